/*
 * Retrofit interface for the account endpoints: captcha fetch, login, registration, password
 * change and two member lists. login, register and updatePassword post form fields, and each sends
 * code, the text the user read from a captcha image that getVerifyCode returned, so the screens
 * fetch a captcha before any of these is sent. The two member calls are GETs keyed by the session
 * token; the second sits under the conference path and adds conference_id. Each call emits the
 * full Response, so the caller sees the status as well as the body.
 */
package cn.velnelix.conference.network.service;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The conference server's user calls; each answer is the raw JSON body.
 */
public interface UserService {

    @GET("user/verifyCode")
    Observable<Response<String>> getVerifyCode(@Query("type") String type);

    @FormUrlEncoded
    @POST("user/login")
    Observable<Response<String>> login(@Field("account") String account,
                                       @Field("password") String password,
                                       @Field("code") String code);

    @FormUrlEncoded
    @POST("user/register")
    Observable<Response<String>> register(@Field("name") String name,
                                          @Field("company") String company,
                                          @Field("mobile") String mobile,
                                          @Field("account_num") String accountNum,
                                          @Field("email") String email,
                                          @Field("qq") String qq,
                                          @Field("code") String code);

    /**
     * Both new_password and confirm_password are sent; the password screen refuses a mismatch
     * itself before any request, as the account tests check.
     */
    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<Response<String>> updatePassword(@Field("account") String account,
                                                @Field("old_password") String oldPassword,
                                                @Field("new_password") String newPassword,
                                                @Field("confirm_password") String confirmPassword,
                                                @Field("code") String code);

    @GET("user/members")
    Observable<Response<String>> getMembers(@Query("token") String token);

    /**
     * Same token query as getMembers, plus conference_id; the picker test passes "1" to preselect
     * that conference's members.
     */
    @GET("conference/members")
    Observable<Response<String>> getMembersInConference(@Query("token") String token,
                                                        @Query("conference_id") String conferenceId);
}

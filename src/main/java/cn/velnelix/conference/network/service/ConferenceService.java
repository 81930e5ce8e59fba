/*
 * Retrofit interface for the two conference endpoints, both keyed by the session token: listing is
 * a GET with the token as a query parameter, and creating posts a form. Each Observable emits the
 * whole Response, so callers can check the HTTP status as well as the body.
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
 * The conference server's conference calls; each answer is the raw JSON body.
 */
public interface ConferenceService {

    @GET("conference/list")
    Observable<Response<String>> getConferences(@Query("token") String token);

    /**
     * participant is one string holding the picked user ids joined by commas; the create test
     * expects "2,4" for users 2 and 4.
     */
    @FormUrlEncoded
    @POST("conference/create")
    Observable<Response<String>> createConferences(@Field("token") String token,
                                                   @Field("meet_name") String meetName,
                                                   @Field("participant") String participant);
}

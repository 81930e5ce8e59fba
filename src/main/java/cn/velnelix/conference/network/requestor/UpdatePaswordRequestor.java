/*
 * Password update request built from the account, old password, new password and code. It needs no
 * token. The call runs on the io scheduler, and FlatMap parses the reply into UpdatePasswordResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.UpdatePasswordResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 更新密码方法的Requestor
 *
 */
public class UpdatePaswordRequestor extends AbstractRequestor<UpdatePasswordResp> {


    private String account;
    private String oldPassword;
    private String password;
    private String code;



    public UpdatePaswordRequestor(String account, String oldPassword,String password,String code) {
        this.account = account;
        this.oldPassword = oldPassword;
        this.password = password;
        this.code = code;
    }



    @Override
    protected Observable<UpdatePasswordResp> getObservable() {
        // The new password is passed twice, filling two adjacent parameters of updatePassword.
        return HttpRequestUtil.getUserService().updatePassword(account, oldPassword,
                password,password,code)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(UpdatePasswordResp.class));
    }
}

/*
 * Login request built from the account, password and code given at construction. It needs no
 * token, so it can run before any user is stored. UserService.login runs on the io scheduler, and
 * FlatMap parses the reply into LoginResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.LoginResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录方法的Requestor
 *
 */
public class LoginRequestor extends AbstractRequestor<LoginResp> {


    private String account;
    private String password;
    private String code;



    public LoginRequestor(String account, String password,String code) {
        this.account = account;
        this.password = password;
        this.code = code;
    }



    @Override
    protected Observable<LoginResp> getObservable() {
        return HttpRequestUtil.getUserService().login(account,password,code)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(LoginResp.class));
    }
}

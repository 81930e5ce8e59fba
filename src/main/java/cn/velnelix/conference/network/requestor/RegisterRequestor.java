/*
 * Registration request holding seven user fields plus a code. It needs no token, so it can run
 * before any user is stored. UserService.register runs on the io scheduler, and FlatMap parses the
 * reply into RegisterResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.RegisterResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册方法的Requestor
 *
 */
public class RegisterRequestor extends AbstractRequestor<RegisterResp> {


    private String name;
    private String company;
    private String mobile;
    private String account_num;
    private String email;
    private String qq;
    private String code;

    /**
     * Arguments are stored as given, in the same order they are passed to register, with no null
     * checks here.
     */
    public RegisterRequestor(String name,
                             String company,
                             String mobile,
                             String account_num,
                             String email,
                             String qq,
                             String code) {
        this.name = name;
        this.company = company;
        this.mobile = mobile;
        this.account_num = account_num;
        this.email = email;
        this.qq = qq;
        this.code = code;
    }



    @Override
    protected Observable<RegisterResp> getObservable() {
        return HttpRequestUtil.getUserService().register(name, company, mobile, account_num, email, qq, code)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(RegisterResp.class));
    }
}

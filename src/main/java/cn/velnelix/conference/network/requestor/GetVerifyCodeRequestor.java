/*
 * Request for a verification code that needs no stored user or token. It passes a fixed argument
 * to the service, runs on the io scheduler, and has FlatMap parse the reply into VerifyCodeResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.VerifyCodeResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取验证码的Requestor
 *
 */
public class GetVerifyCodeRequestor extends AbstractRequestor<VerifyCodeResp> {




    public GetVerifyCodeRequestor() {
    }



    @Override
    protected Observable<VerifyCodeResp> getObservable() {
        return HttpRequestUtil.getUserService().getVerifyCode("")
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(VerifyCodeResp.class));
    }
}

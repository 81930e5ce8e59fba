/*
 * Request for the conference list, authenticated with the stored user's token. The call runs on
 * the io scheduler, and FlatMap parses the reply into ConferencesResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.ConferencesResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取会议列表的Requestor
 *
 */
public class GetConferencesRequestor extends AbstractRequestor<ConferencesResp> {


    public GetConferencesRequestor() {
    }



    @Override
    protected Observable<ConferencesResp> getObservable() {
        // getUser returns null until saveUser runs, so calling this first throws
        // NullPointerException, which sendReq reports through onError.
        String token = UserInfoManager.HOLDER.getUser().token;
        return HttpRequestUtil.getConferenceService().getConferences(token)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(ConferencesResp.class));
    }
}

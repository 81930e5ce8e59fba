/*
 * Request that creates a conference from a name and a members string, authenticated with the
 * stored user's token. getObservable reads the token when it runs, so a user must already be
 * saved. The call runs on the io scheduler, and FlatMap parses the reply into
 * CreateConferenceResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.CreateConferenceResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 创建会议的Requestor
 *
 */
public class CreateConferencesRequestor extends AbstractRequestor<CreateConferenceResp> {

    private String name;
    private String members;

    public CreateConferencesRequestor(String name,String members) {
        this.name = name;
        this.members = members;
    }

    @Override
    protected Observable<CreateConferenceResp> getObservable() {
        String token = UserInfoManager.HOLDER.getUser().token;
        return HttpRequestUtil.getConferenceService().createConferences(token,name,members)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(CreateConferenceResp.class));
    }
}

/*
 * Request for the members of one conference, authenticated with the stored user's token and sent
 * through UserService. The call runs on the io scheduler, and the reply is parsed into
 * MembersResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.MembersResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取会议成员的Requestor
 *
 */
public class GetConferenceMembersRequestor extends AbstractRequestor<MembersResp> {


    /**
     * Public and read only in getObservable, so a change made before sendReq changes the request.
     */
    public String conferenceId;

    public GetConferenceMembersRequestor(String conferenceId) {
        this.conferenceId = conferenceId;
    }



    @Override
    protected Observable<MembersResp> getObservable() {
        String token = UserInfoManager.HOLDER.getUser().token;
        return HttpRequestUtil.getUserService().getMembersInConference(token,conferenceId)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(MembersResp.class));
    }
}

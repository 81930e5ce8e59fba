/*
 * Request for the member list, authenticated with the stored user's token. The call runs on the io
 * scheduler, and FlatMap parses the reply into MembersResp.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.manager.UserInfoManager;
import cn.velnelix.conference.network.FlatMap;
import cn.velnelix.conference.network.HttpRequestUtil;
import cn.velnelix.conference.network.response.MembersResp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取成员列表的Requestor
 *
 */
public class GetMembersRequestor extends AbstractRequestor<MembersResp> {


    public GetMembersRequestor() {
    }



    @Override
    protected Observable<MembersResp> getObservable() {
        String token = UserInfoManager.HOLDER.getUser().token;
        // Goes through UserService, not ConferenceService.
        return HttpRequestUtil.getUserService().getMembers(token)
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMap<>(MembersResp.class));
    }
}

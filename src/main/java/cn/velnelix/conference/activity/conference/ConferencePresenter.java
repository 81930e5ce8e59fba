/*
 * Sits between IConferenceView and ConferenceModel. It turns the view's requests into model calls
 * and maps each HttpCallback outcome to a view method. Creating joins the chosen users' ids into
 * one string before sending. Loading passes the response's data list straight to onLoaded.
 */
package cn.velnelix.conference.activity.conference;

import cn.velnelix.conference.entity.UserInfo;
import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.response.ConferencesResp;
import cn.velnelix.conference.util.StringUtil;
import cn.velnelix.conference.util.ToastUtil;

import java.util.List;

public class ConferencePresenter {

    private ConferenceModel mModel;
    private IConferenceView mView;

    public ConferencePresenter(IConferenceView view) {
        this.mView = view;
        this.mModel = new ConferenceModel();
    }

    public void createConfence(String name, List<UserInfo> contactors) {
        // The loop leaves a trailing comma, so ids 3, 7, 9 give "3,7,9,", and that string is
        // passed to StringUtil.removeLastComma.
        String s = "";
        for (UserInfo item : contactors) {
            s += item.id + ",";
        }
        String userIds = StringUtil.removeLastComma(s);
        mModel.createConfence(name, userIds, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // Reports the name that was requested, not any value from the response.
                mView.onCreateConferenceSuccessed(name);
            }

            @Override
            public void onError(OuYuException e) {
                mView.onCreateConferenceFailed();
                // The view is told first, then the exception's message is shown as a toast.
                ToastUtil.toast(e.getMessage());
            }

            @Override
            public void onLogining() {

            }
        });
    }

    public void loadAllConferences() {
        mModel.loadAllConferences(new HttpCallback<ConferencesResp>() {
            @Override
            public void onSuccess(ConferencesResp resp) {
                mView.onLoaded(resp.data);
            }

            @Override
            public void onError(OuYuException e) {
                // The exception's message is dropped, and the view receives an empty string.
                mView.onError("");
            }

            @Override
            public void onLogining() {

            }
        });
    }
}

/*
 * Connects the view to ContactorModel. Each load hands the model a callback that forwards the
 * response list, or an error, to the view. The full-list load treats any failure as a reason to go
 * to login, while the member load only reports the failure.
 */
package cn.velnelix.conference.activity.contactors;

import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.response.MembersResp;

public class ContactorPresenter {
    private ContactorModel mModel;
    private IContactorView mView;

    public ContactorPresenter(IContactorView view) {
        mView = view;
        mModel = new ContactorModel();
    }

    public void loadContactors() {
        mModel.loadContactors(new HttpCallback<MembersResp>() {
            @Override
            public void onSuccess(MembersResp response) {
                mView.onLoaded(response.data);
            }

            @Override
            public void onError(OuYuException e) {
                // The error is reported first so the view clears its progress dialog and spinner,
                // and then the view opens login.
                mView.onError(e.getMessage());
                mView.toLogin();
            }

            @Override
            public void onLogining() {

            }
        });
    }

    public void loadContactorInMeeting(String conferenceId) {
        mModel.loadContactorsInMeeting(conferenceId, new HttpCallback<MembersResp>() {
            @Override
            public void onSuccess(MembersResp response) {
                mView.loadContactorInConference(response.data);
            }

            @Override
            public void onError(OuYuException e) {
                // Reports the failure with an empty message and does not redirect to login.
                mView.onError("");
            }

            @Override
            public void onLogining() {

            }
        });
    }
}

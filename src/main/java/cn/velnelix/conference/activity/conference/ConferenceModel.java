/*
 * Thin layer that builds one network requestor per call and sends it, handing the result to the
 * caller's HttpCallback. Creating takes the meeting name and a comma-separated id string, and
 * loading takes no arguments.
 */
package cn.velnelix.conference.activity.conference;

import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.requestor.CreateConferencesRequestor;
import cn.velnelix.conference.network.requestor.GetConferencesRequestor;

public class ConferenceModel {
    public void createConfence(String meetName, String userIds, HttpCallback callback) {
        CreateConferencesRequestor requestor = new CreateConferencesRequestor(meetName, userIds);
        requestor.sendReq(callback);
    }

    public void loadAllConferences(HttpCallback callback) {
        GetConferencesRequestor requestor = new GetConferencesRequestor();
        requestor.sendReq(callback);
    }
}

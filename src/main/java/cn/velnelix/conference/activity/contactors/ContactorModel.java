/*
 * Starts the two network requests, one for all members and one for a single conference's members.
 * Each uses a fresh requestor that reports to the given callback.
 */
package cn.velnelix.conference.activity.contactors;

import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.requestor.GetConferenceMembersRequestor;
import cn.velnelix.conference.network.requestor.GetMembersRequestor;

public class ContactorModel {

    public void loadContactors(HttpCallback callback) {
        new GetMembersRequestor().sendReq(callback);
    }

    public void loadContactorsInMeeting(String conferenceId, HttpCallback callback) {
        new GetConferenceMembersRequestor(conferenceId).sendReq(callback);
    }
}

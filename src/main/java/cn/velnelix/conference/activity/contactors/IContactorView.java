/*
 * Callbacks the contact picker receives for preselected members and for login redirects.
 */
package cn.velnelix.conference.activity.contactors;

import cn.velnelix.conference.IBaseView;
import cn.velnelix.conference.entity.UserInfo;

import java.util.List;

public interface IContactorView extends IBaseView<List<UserInfo>> {
    void loadContactorInConference(List<UserInfo> userInfos);
    void toLogin();
}

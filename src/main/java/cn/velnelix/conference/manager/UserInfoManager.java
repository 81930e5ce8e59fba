/*
 * Holds the current user for the whole process in one eagerly created instance, returning whatever
 * saveUser last stored, or null before any save.
 */
package cn.velnelix.conference.manager;

import cn.velnelix.conference.entity.UserInfo;

/**
 * 存放当前用户信息
 *
 */
public class UserInfoManager {

    public static final UserInfoManager HOLDER = new UserInfoManager();
    // 保存当前用户信息
    private UserInfo mUser;

    private UserInfoManager() {
    }


    public void saveUser(UserInfo user) {
        mUser = user;
    }

    public UserInfo getUser() {
        return mUser;
    }

}

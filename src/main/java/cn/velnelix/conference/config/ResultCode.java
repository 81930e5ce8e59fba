/*
 * Two integer result codes, for closing the login page and a successful password change.
 */
package cn.velnelix.conference.config;

public interface ResultCode {
    /**
     * 关闭登录页面
     */
    int finishLoginActivity = 0x12d;

    /**
     * 修改密码成功
     */
    int updatePasswordSuccess = 0x12e;
}

/*
 * One integer request code, commented as a forgot-password click.
 */
package cn.velnelix.conference.config;

public interface RequestCode {
    /**
     * 点击忘记密码
     */
    int ForgetPassword = 0x191;
}

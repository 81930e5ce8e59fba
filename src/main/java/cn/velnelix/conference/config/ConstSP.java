/*
 * Four string key constants, named for account, password, auto-login and user info.
 */
package cn.velnelix.conference.config;

public interface ConstSP {

    String ACCOUNT = "account";

    String PASSWORD = "password";

    String AUTO_LOGIN = "AUTO_LOGIN";

    String USER_INFO = "user_info";
}

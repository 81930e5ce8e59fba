/*
 * Callback that also gets onLogining once the request is subscribed.
 */
package cn.velnelix.conference.network;

public interface HttpCallback<T> extends Callback<T> {


    /**
     * 正在登录中
     */
    void onLogining();

}

package cn.velnelix.conference.network.requestor;

/**
 * requestor的拦截器
 *
 */
public interface RequestorInterceptor<T> {

    /**
     * Called with the parsed entity, or null when the body was a plain string or empty.
     */
    void onReceiveResult(T t);
}

package cn.velnelix.conference.network.requestor;

/**
 * requestor的拦截器
 *
 */
public interface RequestorInterceptor<T> {

    /**
     * Called with the parsed entity (the body itself for a String target), or null when a 2xx
     * other than 204 came without a body.
     */
    void onReceiveResult(T t);
}

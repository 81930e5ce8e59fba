/*
 * Async result callback: a success value, or an OuYuException.
 */
package cn.velnelix.conference.network;

import cn.velnelix.conference.exception.OuYuException;

public interface Callback<T>  {

    void onSuccess(T t);

    void onError(OuYuException e);
}

/*
 * Callbacks a screen receives around one load of T data: loading starts, the data arrives, or a
 * failure message arrives.
 */
package cn.velnelix.conference;

public interface IBaseView<T> {
    void onLoading();

    void onLoaded(T data);

    void onError(String msg);
}

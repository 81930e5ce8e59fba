/*
 * Generic callback pair that reports a confirm or a cancel, each carrying a value of type T.
 */
package cn.velnelix.conference.activity.interfaces;

public interface IConfirmListener<T> {
    void onConfirm(T t);

    void onCancel(T t);
}

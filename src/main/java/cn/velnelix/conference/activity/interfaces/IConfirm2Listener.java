/*
 * Declares one callback with no arguments, for reporting a confirmation.
 */
package cn.velnelix.conference.activity.interfaces;

public
interface IConfirm2Listener {
    void onConfirm();
}

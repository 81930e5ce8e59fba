/*
 * Callback interface to which both handler classes here forward every received Message.
 */
package cn.velnelix.conference.handler;

import android.os.Message;

public interface HandlerMessage {

    void handleMessage(Message msg);
}

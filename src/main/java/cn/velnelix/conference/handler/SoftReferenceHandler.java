/*
 * Handler that holds its HandlerMessage target only through a SoftReference and forwards each
 * message to it. Once the target has been collected, messages are dropped silently; the Looper
 * constructor ties delivery to that looper's thread.
 */
package cn.velnelix.conference.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;

public class SoftReferenceHandler extends Handler {

	private SoftReference<HandlerMessage> mWReference = null;

	public SoftReferenceHandler(HandlerMessage handler) {
		mWReference = new SoftReference<HandlerMessage>(handler);
	}

	public SoftReferenceHandler(HandlerMessage handler, Looper looper) {
		super(looper);
		mWReference = new SoftReference<HandlerMessage>(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		// get() returns null once the collector has cleared the soft referent, so the message is
		// ignored.
		HandlerMessage handler = mWReference == null ? null : mWReference.get();
		if (handler != null) {
			handler.handleMessage(msg);
		}
	}
}

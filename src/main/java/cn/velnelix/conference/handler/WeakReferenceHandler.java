/*
 * Handler that holds its HandlerMessage target only through a WeakReference and forwards each
 * message to it. The target can be collected as soon as nothing else strongly refers to it, after
 * which messages are dropped silently.
 */
package cn.velnelix.conference.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler extends Handler {

	private WeakReference<HandlerMessage> mWReference = null;

	public WeakReferenceHandler(HandlerMessage handler) {
		mWReference = new WeakReference<HandlerMessage>(handler);
	}

	public WeakReferenceHandler(HandlerMessage handler, Looper looper) {
		super(looper);
		mWReference = new WeakReference<HandlerMessage>(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		// get() returns null after the weak referent is cleared, so the message is ignored.
		HandlerMessage handler = mWReference == null ? null : mWReference.get();
		if (handler != null) {
			handler.handleMessage(msg);
		}
	}
}

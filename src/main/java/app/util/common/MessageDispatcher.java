/*
 * Delivers each message posted to this main-thread handler to every registered listener, newest
 * first, through one shared instance that the static holder creates on its first access. Callers
 * add listeners straight to the public vector and send messages to the handler; if no listener is
 * registered when a message arrives, an error is logged instead.
 */
package app.util.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.strings.StringDecoder2;

import java.util.Vector;

public class MessageDispatcher extends Handler {

	public final static String logTag = MessageDispatcher.class
			.getSimpleName();

	public Vector<MessageListener> listeners = new Vector<>();

	public MessageDispatcher() {
		super(Looper.getMainLooper());
		Log.e(logTag, StringDecoder2.decode(
				new byte[] {}, 36));
	}

	public static MessageDispatcher getInstance() {
		return SingletonHolder.get();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int count = listenerCount();
		if (count > 0) {
			notifyListeners(msg);
		} else {
			Log.e(logTag, StringDecoder2.decode(
					new byte[] {}, 44));
		}
	}

	public synchronized int listenerCount() {
		return listeners.size();
	}

	// listeners are notified from the most recently added to the oldest
	public final void notifyListeners(Message msg) {
		// Copying into an array first lets a listener add or remove listeners from inside its
		// callback without breaking this loop.
		Object[] aobj = listeners.toArray();
		for (int i = aobj.length - 1; i >= 0; i--) {
			((MessageListener) aobj[i]).handleMsg(msg);
		}
	}

	public interface MessageListener {
		public void handleMsg(Message msg);
	}

	public static class SingletonHolder {
		public static final MessageDispatcher INSTANCE = new MessageDispatcher();

		public static MessageDispatcher get() {
			return INSTANCE;
		}
	}
}

/*
 * Writes log lines to Android logcat under a fixed base tag, sending each priority to the matching
 * Log method. When the base tag is loggable at that priority, the message gets a prefix with the
 * calling class, method and line number read from the stack. A line is dropped only when this
 * printer is disabled and the tag is also not loggable.
 */
package app.util.log;

import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class LogcatPrinter implements LogPrinter
{
	public String tag;
	public boolean enabled;

	public LogcatPrinter()
	{
		enabled = true;
		tag = StringDecoder2.decode(new byte[]{}, 21);
	}


	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public void print(int priority, String tag, String msg, Throwable tr)
	{
		boolean ret = Log.isLoggable(this.tag, priority);
		if (!enabled && !ret)
			return;
		if (ret) {
			// fixed stack depth of the calling frame
			StackTraceElement st = Thread.currentThread().getStackTrace()[5];
			String aClassName = st.getClassName();
			String aMethodName = st.getMethodName();
			int aLineNumber = st.getLineNumber();
			// Keeps the text after the last occurrence of the decoded separator; if that separator
			// is absent, lastIndexOf returns -1 and the whole name is kept.
			String className = aClassName.substring(aClassName.lastIndexOf(StringDecoder2.decode(new byte[]{}, 218))+1);
			msg = className + StringDecoder2.decode(new byte[]{}, 44)
					+ aMethodName + StringDecoder.decode(new byte[]{22}, 73)
					+ aLineNumber + StringDecoder.decode(new byte[]{-50}, 238) + msg;
		}
		tag = this.tag + tag;

		switch (priority)
		{
			case Log.VERBOSE:
				Log.v(tag, msg, tr);
				break;
			case Log.DEBUG:
				Log.d(tag, msg, tr);
				break;
			case Log.INFO:
				Log.i(tag, msg, tr);
				break;
			case Log.WARN:
				Log.w(tag, msg, tr);
				break;
			case Log.ERROR:
				Log.e(tag, msg, tr);
				break;
			// Priorities outside VERBOSE..ERROR, such as ASSERT, go to info and lose the
			// throwable.
			default:
				Log.i(tag, msg);
				break;
		}
	}

}

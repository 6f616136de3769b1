/*
 * A process-wide logger that passes each line to an optional custom printer and to a logcat
 * printer. The single instance is created on first use with double-checked locking. The custom
 * printer always gets the whole message, while logcat gets it in chunks.
 */
package app.util.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class Logger
{
	public volatile static Logger instance;
	public static ReentrantLock lock = new ReentrantLock();

	public LogPrinter printer;
	public LogcatPrinter logcat;

	public Logger()
	{
		logcat = new LogcatPrinter();
	}

	public static Logger getInstance()
	{
		// The volatile field and the second check under the lock mean only one Logger is built
		// when threads race here.
		if (instance == null)
		{
			lock.lock();
			if (instance == null)
				instance = new Logger();
			lock.unlock();
		}
		return instance;
	}

	public void println(int priority, String tag, String msg, Throwable tr)
	{
		// The custom printer gets the message unsplit, even when it is empty.
		if (printer != null)
			printer.print(priority, tag, msg, tr);

		if (logcat != null && !TextUtils.isEmpty(msg)) {
			// long messages are split into chunks, the last chunk takes the remainder
			int LOG_LIMIT = 3000;
			// For 7500 chars count is 2: chunk 0 is chars 0 to 3000 and chunk 1 takes 3000 to the
			// end, so the last chunk can hold up to 5999 chars; for 2999 chars count is 0 and the
			// message is printed whole.
			int count = msg.length() / LOG_LIMIT;
			if (count >= 1) {
				for (int i=0; i<count; i++) {
					String content;
					if (i == count - 1) {
						content = msg.substring(LOG_LIMIT * i);
					} else {
						content = msg.substring(LOG_LIMIT * i, LOG_LIMIT * (i + 1));
					}
					logcat.print(priority, tag, content, tr);
				}
			} else {
				logcat.print(priority, tag, msg, tr);
			}
		}
	}

	public void setLogcatEnabled(boolean enabled)
	{
		if (logcat != null)
			logcat.setEnabled(enabled);
	}

}

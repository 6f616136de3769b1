/*
 * A log sink that receives priority, tag, message and an optional throwable.
 */
package app.util.log;

public interface LogPrinter
{
	void print(int priority, String tag, String msg, Throwable tr);
}

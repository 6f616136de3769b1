/*
 * Records uncaught exceptions to a file in the app cache directory and reports the saved log as an
 * event the next time the handler is installed. Installing the handler chains it in front of
 * whatever default handler was already set, so crashes still reach that handler after being
 * written. Each saved log is read, deleted and sent once, at install time. Installation can be
 * deferred to a pooled thread and gated by an integer setting.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;
import com.qq.e.comm.plugin.stat.ParamBuilder;

import app.strings.PrimaryStringPool;
import app.strings.SecondaryStringPool;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler
{
  public static void init()
  {
    installUncaughtHandler();
  }
  
  private static void installUncaughtHandler()
  {
    // The earlier default handler is captured before replacement so the new handler can pass each
    // crash on to it.
    final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
    {
      @Override
      public void uncaughtException(Thread thread, Throwable throwable)
      {
        // The trace is written first, because the handler that runs next may end the process.
        CrashHandler.reportCrash(throwable);
        if (previousHandler != null)
        {
          previousHandler.uncaughtException(thread, throwable);
          return;
        }
        // With no earlier handler, the process is killed and exits with status 1.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
      }
    });
    // A log saved by an earlier crash is sent each time the handler is installed.
    reportSavedCrash();
  }
  
  private static void reportSavedCrash()
  {
    File crashFile = getCrashLogFile();
    if ((crashFile != null) && (crashFile.exists()))
    {
      String content = FileUtil2.readString(crashFile);
      // The file is deleted before the content check and the report, so a given log is read at
      // most once, even when it is empty.
      crashFile.delete();
      if (!TextUtils.isEmpty(content))
      {
        Logger.log(PrimaryStringPool.decode(new byte[]{}, 171) + content);
        ParamBuilder params = new ParamBuilder();
        params.put(SecondaryStringPool.decode(new byte[]{}, 203), content);
        // The stack trace text goes out as a single parameter of event 9120017.
        EventDispatcher.report(9120017, new EventListener(), 0, params);
      }
    }
  }
  
  public static void reportCrash(Throwable throwable)
  {
    // This only stores the trace; it is reported on a later install.
    saveCrash(throwable);
  }
  
  private static void saveCrash(Throwable throwable)
  {
    File crashFile = getCrashLogFile();
    if (crashFile != null)
    {
      StringWriter stringWriter = new StringWriter();
      throwable.printStackTrace(new PrintWriter(stringWriter));
      String stackTrace = stringWriter.toString();
      // Traces that lack the marker substring are dropped and never written.
      if ((!TextUtils.isEmpty(stackTrace)) && (stackTrace.contains(SecondaryStringPool.decode(new byte[]{}, 171)))) {
        FileUtil2.writeString(crashFile, stackTrace);
      }
    }
  }
  
  private static File getCrashLogFile()
  {
    // Returns null if the directory neither exists nor can be created, and callers then skip
    // saving and reporting.
    File crashDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), PrimaryStringPool.decode(new byte[]{}, 129));
    if ((crashDir.exists()) || (crashDir.mkdirs())) {
      return new File(crashDir, SecondaryStringPool.decode(new byte[]{}, 30));
    }
    return null;
  }
  
  public static void scheduleCrashReport()
  {
    // The setting defaults to 0, so when it is absent no handler is installed.
    if (GDTADManager.getInstance().getSM().getInteger(SecondaryStringPool.decode(new byte[]{}, 217), 0) != 0)
    {
      ThreadPools.cachedPoolRef.submit(new Runnable()
      {
        @Override
        public void run()
        {
          // Installation waits 3000 ms on a pool thread and never runs on the caller's thread.
          SystemClock.sleep(3000L);
          CrashHandler.init();
        }
      });
    }
  }
}

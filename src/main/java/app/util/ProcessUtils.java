/*
 * Finds the name of the running process by trying three sources in turn: a reflective call to a
 * static method, a file read, and ActivityManager's running process list. Each source returns an
 * empty string on failure, which moves getProcessName to the next one. isMainProcess compares the
 * result to the package name.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        int currentProcessID = android.os.Process.myPid();

        // The service name is a decoded constant, and the cast assumes the service returned is an
        // ActivityManager.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 170));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null; in that case the search yields an empty string.
        if (processes == null) {
            return "";
        }

        // The process is matched by pid against myPid, and the first matching entry wins.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == currentProcessID) {
                return process.processName;
            }
        }

        return "";
    }

    public static String getProcessName(Context context) {
        // The order is reflection, then file, then process list; a later source is used only when
        // every earlier one returned an empty string.
        String processName = getProcessNameByReflection(context);
        if (processName.isEmpty()) {
            processName = getProcessNameFromFile();
            if (processName.isEmpty()) {
                processName = getCurrentProcessName(context);
            }
        }
        return processName;
    }

    public static String getProcessNameByReflection(Context context) {
        Class<?> activityThreadClass;
        try {
            // Passing false loads the class without running its static initializers, using the
            // class loader of Application.
            activityThreadClass = Class.forName(StringDecoder2.decode(new byte[]{}, 4),
                    false, Application.class.getClassLoader());
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        Method currentProcessNameMethod;
        try {
            // getDeclaredMethod with no parameter types finds only a zero-argument method;
            // setAccessible allows calling it even if it is not public.
            currentProcessNameMethod = activityThreadClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 248));
            currentProcessNameMethod.setAccessible(true);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        Object process;
        try {
            // invoke with a null receiver calls it as a static method; a null or non-String result
            // falls through to the empty string.
            process = currentProcessNameMethod.invoke(null);
            if (process instanceof String) {
                return (String) process;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        return "";
    }

    public static String getProcessNameFromFile() {
        FileInputStream file = null;
        try {
            file = new FileInputStream(StringDecoder2.decode(new byte[]{}, 78));
            // The name is capped at 256 bytes.
            byte[] buffer = new byte[256];

            // read bytes to buffer.
            int ch;
            int numRead = 0;
            // Reading stops at end of file (-1), at the first zero byte, or when the buffer is
            // full; for example, the bytes "abc" then 0 give numRead 3 and the string "abc".
            while ((ch = file.read()) > 0 && numRead < buffer.length) {
                buffer[numRead] = (byte) ch;
                ++numRead;
            }
            // convert to string.
            if (numRead > 0) {
                // The charset name is decoded; an unsupported name throws, is caught, and the
                // method returns an empty string.
                return new String(buffer, 0, numRead, StringDecoder.decode(new byte[]{}, 167));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                // close file.
                if (file != null) {
                    // Closing happens in finally so the stream is released on both the success and
                    // the failure path.
                    file.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static boolean isMainProcess(Context context) {
        final String packageName = context.getPackageName();
        final String processName = getProcessName(context);
        // An empty process name never counts as the main process.
        return packageName.equals(processName) && processName.length() > 0;
    }
}

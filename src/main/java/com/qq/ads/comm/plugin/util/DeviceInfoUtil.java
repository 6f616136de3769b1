/*
 * Gathers device and app-state facts: free external storage, screen size, memory, battery charging
 * and plug state, network IP and operator class, screen and keyguard state, and whether this app
 * is in the foreground. Most methods are independent static queries to Android system services,
 * using a passed Context or the one held by GDTADManager. isAppForeground chains several probes in
 * a fixed fallback order: the top running task, then a per-process file read through
 * readFileToString, then the running-process list. isDisabledByConfig computes its answer once
 * from a stored JSON config, the OS level and getMemorySizeMb, and caches it in
 * cachedSdkConfigResult.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.common.Constants;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil {

	/**
	 * Null until isDisabledByConfig first runs; after that, every call returns this value without
	 * reading the config again.
	 */
	private static Boolean cachedSdkConfigResult;

	/**
	 * 普通的外存可用容量，单位Byte
	 * 
	 * @return available bytes, or 0 if unavailable
	 */
	public static long getExternalAvailableSize() {
		String status = Environment.getExternalStorageState();
		long fileSize = 0L;
		// Space is measured only when the storage state equals the decoded constant; any other
		// state returns 0.
		if (StringDecoder.decode(new byte[] {}, 183).equals(status)) {
			File path = Environment.getExternalStorageDirectory();
			try {
				if (path != null && path.exists()) {
					StatFs stat = new StatFs(path.getPath());
					long blockSize = stat.getBlockSize();
					long availableBlocks = stat.getAvailableBlocks();
					// For example, 1,000 available blocks of 4,096 bytes give 4,096,000 bytes; an
					// exception from StatFs leaves the result at 0.
					fileSize = availableBlocks * blockSize;// Byte
				}
			} catch (Exception e) {
			}
		}
		return fileSize;
	}

    /**
     * Reads the whole file line by line, so lines "a" and "b" come back as "a", the separator,
     * then "b", and an empty file gives an empty string; the reader is closed even when reading
     * fails, and the IOException still reaches the caller.
     */
    private static String readFileToString(String fileName) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), Constants.DEFAULT_CHARSET));
            String line = reader.readLine();
            String splitStringNew = "";
            while (line != null) {
                sb.append(splitStringNew).append(line);
                // lines after the first are preceded by the separator
                splitStringNew = StringDecoder.decode(new byte[] {}, 188);
                line = reader.readLine();
            }
            return sb.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    private static boolean isProcessForegroundFromFile(int pid) throws IOException {
        String format = StringDecoder.decode(new byte[] {}, 211);
        // The decoded template is filled with the pid, so each process reads its own entry.
        String content = readFileToString(String.format(format, pid));
        Logger.logWithTag(StringDecoder2.decode(new byte[] {}, 11), StringDecoder2.decode(new byte[] {}, 166), new Object[] {
            content });
        // Empty content is treated as a read failure, which makes isAppForeground move on to its
        // last probe instead of trusting this one.
        if (TextUtils.isEmpty(content)) {
            throw new IOException(StringDecoder2.decode(new byte[] {}, 177));
        } else if (!content.contains(StringDecoder.decode(new byte[] {}, 218))) {
            // True only when the content contains neither decoded marker; if either marker is
            // present the process counts as not in the foreground.
            if (!content.contains(StringDecoder.decode(new byte[] {}, 56))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static boolean isAppInForeground(Context context) {
        boolean isForeGround = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder2.decode(new byte[] {}, 181));
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses == null || runningProcesses.isEmpty()) {
                return isForeGround;
            }
            String currentPackageName = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningProcesses.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo item = iterator.next();
                if (item.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && currentPackageName.equals(item.processName)) {
                    return true;
                }
            }
        }
        return isForeGround;
    }

    public static boolean isChargingIntent(Intent intext) {
        if (intext != null) {
            // A missing extra reads as -1, which matches no case and gives false; both charging
            // and full count as charging.
            switch (intext.getIntExtra(StringDecoder2.decode(new byte[] {}, 28), -1)) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                case BatteryManager.BATTERY_STATUS_FULL:
                    return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static Pair<Integer, Integer> getScreenSize() {
        WindowManager wm = (WindowManager) GDTADManager.getInstance().getAppContext().getSystemService(StringDecoder2.decode(new byte[] {}, 95));
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            disp.getRealMetrics(dm);
        } else {
            disp.getMetrics(dm);
        }
        return new Pair<>(dm.heightPixels, dm.widthPixels);
    }

    private static boolean isProcessForegroundFromFields(int pid) throws IOException {
        String format = StringDecoder2.decode(new byte[] {}, 34);
        // Same per-pid template approach as isProcessForegroundFromFile, but the content is split
        // into fields.
        String content = readFileToString(String.format(format, pid));
        Logger.logWithTag(StringDecoder.decode(new byte[] {}, 3), StringDecoder2.decode(new byte[] {}, 67), new Object[] {
            content });
        if (TextUtils.isEmpty(content)) {
            throw new IOException(StringDecoder.decode(new byte[] {}, 26));
        }
        String[] splits = content.split(StringDecoder2.decode(new byte[] {}, 41));
        // At least 41 fields are required because field index 40 is read; fewer fields raise
        // IOException so the caller falls back.
        if (splits == null || splits.length <= 40) {
            throw new IOException(StringDecoder2.decode(new byte[] {}, 21));
        }
        int code = Integer.parseInt(splits[40]);
        // Only a value of 0 means foreground: for example, a field 40 of "0" gives true and "1"
        // gives false.
        if (code != 0) {
            return false;
        }
        return true;
    }

    /**
     * A null context or an empty task list throws IllegalStateException, which isAppForeground
     * catches to try the file probes; a task with no top activity simply returns false and ends
     * the search.
     */
    private static boolean isTopActivityOwnApp(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(StringDecoder2.decode(new byte[] {}, 80));
        }
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder2.decode(new byte[] {}, 73));
        String pkgName = context.getPackageName();
        // Only the single most recent task is requested, since only its top activity is compared
        // with this package.
        List<ActivityManager.RunningTaskInfo> topActivityInfos = am.getRunningTasks(1);
        if (topActivityInfos == null || topActivityInfos.isEmpty()) {
            throw new IllegalStateException(StringDecoder2.decode(new byte[] {}, 240));
        }
        ComponentName top = topActivityInfos.get(0).topActivity;
        if (top == null || !pkgName.equals(top.getPackageName())) {
            return false;
        }
        return true;
    }

    public static boolean isPluggedIntent(Intent intext) {
        if (intext != null) {
            // AC and USB count as plugged; any other plug type, or a missing extra that reads as
            // -1, gives false.
            switch (intext.getIntExtra(StringDecoder.decode(new byte[] {}, 128), -1)) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                case BatteryManager.BATTERY_PLUGGED_USB:
                    return true;
            }
        }
        return false;
    }

    public static Intent getBatteryIntent(Context contex) {
        if (contex != null) {
            try {
                // Registering a null receiver returns the last sticky broadcast matching the
                // filter without keeping a registration; isChargingIntent and isPluggedIntent read
                // the returned intent, and any failure gives null.
                return contex.registerReceiver(null, new IntentFilter(StringDecoder2.decode(new byte[] {}, 128)));
            } catch (Exception e) {
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    public static String getNetworkIp() {
        // value kept when an exception occurs before an address was obtained
        String ip = StringDecoder2.decode(new byte[] {}, 55);
        try {
            Context context = GDTADManager.getInstance().getAppContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder2.decode(new byte[] {}, 234));
            if (connectivityManager == null) {
                return StringDecoder.decode(new byte[] {}, 100);
            }
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mobNetInfo == null || !mobNetInfo.isConnected()) {
                if (wifiNetInfo == null || !wifiNetInfo.isConnected()) {
                    return StringDecoder.decode(new byte[] {}, 100);
                }
                WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecoder2.decode(new byte[] {}, 201));
                if (wifiManager == null) {
                    return StringDecoder.decode(new byte[] {}, 100);
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return StringDecoder.decode(new byte[] {}, 100);
                }
                ip = intToIpString(wifiInfo.getIpAddress());
                Logger.log(StringDecoder2.decode(new byte[] {}, 248) + ip, new Object[0]);
            } else {
                ip = getLocalIpAddress();
                Logger.log(StringDecoder2.decode(new byte[] {}, 180) + ip, new Object[0]);
            }
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[] {}, 165) + e.getMessage(), new Object[0]);
        }
        return ip;
    }

    /**
     * The integer holds the lowest octet first. For example, 0x0100A8C0 gives 192, 168, 0, 1 in
     * that order, joined by the decoded separators; masking with 0xFF after each shift keeps the
     * top octet in 0 to 255 even when bit 31 is set.
     */
    private static String intToIpString(int ip) {
    	StringBuffer sb = new StringBuffer();
        sb.append(ip & 0xFF).append(StringDecoder.decode(new byte[] {}, 37)).append((ip >> 8) & 0xFF).append(StringDecoder2.decode(new byte[] {}, 96)).append((ip >> 16) & 0xFF).append(StringDecoder.decode(new byte[] {}, 95)).append((ip >> 24) & 0xFF);
        return sb.toString();
    }

    public static int getNetworkType(Context context) {
        String networkOperator = getNetworkOperator(context);
        if (!TextUtils.isEmpty(networkOperator)) {
            // Groups are checked in order and the first match wins; an empty operator code or one
            // in no group gives 0.
            if (networkOperator.equals(StringDecoder.decode(new byte[] {}, 251)) || networkOperator.equals(StringDecoder.decode(new byte[] {}, 156)) || networkOperator.equals(StringDecoder.decode(new byte[] {}, 211)) || networkOperator.equals(StringDecoder.decode(new byte[] {}, 114))) {
                return 1;
            } else if (networkOperator.equals(StringDecoder2.decode(new byte[] {}, 72)) || networkOperator.equals(StringDecoder.decode(new byte[] {}, 162))) {
                return 2;
            } else if (networkOperator.equals(StringDecoder.decode(new byte[] {}, 113)) || networkOperator.equals(StringDecoder.decode(new byte[] {}, 242))) {
                return 3;
            }
        }
        return 0;
    }

    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // Walks every interface in enumeration order and returns the first address that is
            // neither loopback nor IPv6; if none is found, or enumeration throws SocketException,
            // the decoded fallback is returned.
            while (en != null && en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.log(StringDecoder.decode(new byte[] {}, 134) + ex.toString(), new Object[0]);
        }
        return StringDecoder2.decode(new byte[] {}, 249);
    }

    /**
     * The context must be non-null because it is used without a check. Bytes are divided twice by
     * 1024 with integer division, so a totalMem of 3,221,225,472 bytes gives 3072.
     */
    public static int getMemorySizeMb(Context context) {
    	int androidMemorySize = 0;
        ActivityManager an = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 145));
        if (an != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            an.getMemoryInfo(mi);
            // totalMem exists only from API 16, so older devices report available memory instead
            // of total.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                androidMemorySize = (int) (mi.totalMem / 1024 / 1024);
            } else {
                androidMemorySize = (int) (mi.availMem / 1024 / 1024);
            }
        }
        return androidMemorySize;
    }

    /**
     * The cache is set to false before parsing, so a config that fails to parse leaves the answer
     * false for the life of the process.
     */
    public static boolean isDisabledByConfig() {
        if (cachedSdkConfigResult == null) {
            cachedSdkConfigResult = Boolean.valueOf(false);
            JSONObject jo;
            String config = GDTADManager.getInstance().getSM().getString(StringDecoder.decode(new byte[] {}, 178), StringDecoder.decode(new byte[] {}, 242));
            try {
                jo = new JSONObject(config);
                // First test: disabled when the OS API level is at most the first threshold.
                // optInt returns 0 for a missing key, which no real API level meets.
                if (!(cachedSdkConfigResult = android.os.Build.VERSION.SDK_INT <= jo.optInt(StringDecoder.decode(new byte[] {
                    (byte) 104, (byte) 24, (byte) 113, (byte) 39, (byte) 66, (byte) 48, (byte) 67, (byte) 42, (byte) 69, (byte) 43 }, 9)))) {
                    Context ctx = GDTADManager.getInstance().getAppContext();
                    // Second test, reached only when the first fails: disabled when memory in MB
                    // is below the second threshold. For example, with a threshold of 1024 and a
                    // device reporting 768, the result is true; a missing key gives 0, so the test
                    // is false.
                    cachedSdkConfigResult = getMemorySizeMb(ctx) < jo.optInt(StringDecoder2.decode(new byte[] {}, 149));
                }
            } catch (JSONException ex) {
            }
        }
        return cachedSdkConfigResult.booleanValue();
    }

    public static String getNetworkOperator(Context context) {
    	// An empty string is returned when the TelephonyManager is missing or the call throws.
    	String networkOperator = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 203));
            if (tm != null) {
                networkOperator = tm.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger.logThrowable(StringDecoder.decode(new byte[] {}, 137), e);
        }
        return networkOperator;
    }

    public static boolean isInTargetClassStack() {
    	boolean result = false;
        // Reads the main thread's stack; the last element is its outermost frame.
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StackTraceElement lastStack = stackTraceElements[stackTraceElements.length - 1];
            // True only when that outermost frame's class matches the decoded name; an empty stack
            // gives false.
            if (lastStack != null && StringDecoder.decode(new byte[] {}, 227).equals(lastStack.getClassName())) {
                result = true;
            }
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static boolean isAppForeground(Context context) {
    	boolean result = false;
        try {
        	// Any probe that returns without throwing decides the answer, even when it returns
        	// false; only exceptions move the search on to the next probe.
        	result = isTopActivityOwnApp(context);
            return result;
        } catch (SecurityException e) {
            Logger.log(StringDecoder.decode(new byte[] {}, 32), new Object[0]);
        } catch (IllegalStateException ee) {
            Logger.logThrowable(ee.getMessage(), ee);
        }
        int pid = android.os.Process.myPid();
        // The existence of the decoded path chooses between the two file-based probes; whichever
        // is chosen, an IOException falls through to the running-process check.
        if (new File(StringDecoder2.decode(new byte[] {}, 80)).exists()) {
            try {
                result = isProcessForegroundFromFile(pid);
                return result;
            } catch (IOException e2) {
                Logger.log(StringDecoder2.decode(new byte[] {}, 42), new Object[0]);
            }
        } else {
            try {
                result = isProcessForegroundFromFields(pid);
                return result;
            } catch (IOException e3) {
                Logger.log(StringDecoder.decode(new byte[] {}, 159), new Object[0]);
            }
        }
        result = isAppInForeground(context);
        return result;
    }

    public static boolean isKeyguardLocked(Context context) {
        if (context != null) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 50));
            // True when the keyguard currently restricts input; a null context or manager gives
            // false.
            if (km != null && km.inKeyguardRestrictedInputMode()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isScreenOn(Context context) {
        if (context != null) {
            // From API 20, the screen counts as on if any display is in a state other than off. If
            // DisplayManager is unavailable there, the method falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                DisplayManager dm = (DisplayManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 3));
                if (dm != null) {
                    Display[] displays = null;
                    try {
                        displays = dm.getDisplays();
                    } catch (Exception e) {
                    }
                    // A failed or empty display query counts as screen off.
                    if (displays == null || displays.length <= 0) {
                        return false;
                    }
                    for (Display display : displays) {
                        if (display != null && display.getState() != Display.STATE_OFF) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                // Before API 20, the PowerManager screen flag is used instead.
                PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 29));
                if (pm != null && pm.isScreenOn()) {
                    return true;
                }
            }
        }
        return false;
    }
}

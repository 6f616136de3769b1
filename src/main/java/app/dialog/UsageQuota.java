/*
 * Tracks a monthly usage count in SharedPreferences and shows a centered warning dialog when a
 * request would exceed a level-dependent limit. loadPreferences must run first: it opens the
 * preferences, loads count, and calls resetIfNewMonth, which zeroes the count when a saved
 * timestamp falls in a different month. recordUsage adds a bundle's size and saves the current
 * time, and each registered QuotaService may then overwrite count. checkAndWarn refreshes count
 * from those services, caches a level once, picks a message by level band and hands it to
 * showDialog, which builds the dialog on the main thread.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.config.Config;
import com.welnofen.ProviderRegistry;

import app.analytics.base.common.service.api.QuotaService;
import app.config.SplashConfig;
import app.core.ActivityHolder;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.DeviceInfo;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.util.MmkvStore;

import java.util.Calendar;

public class UsageQuota {
    /**
     * Stays null until loadPreferences runs, so every method that reads or edits prefs depends on
     * that call first.
     */
    public SharedPreferences prefs = null;
    /**
     * -1 means the level has not been loaded yet; checkAndWarn fills it once and reuses it on
     * later calls.
     */
    public int cachedLevel = -1;

    /**
     * Limits are compared against raw count and len, but messages show remain / 100.0f; for
     * example 20000 - 15050 = 4950 is shown as 49.5.
     */
    private static final int QUOTA_THRESHOLD_1 = 5000;
    private static final int QUOTA_THRESHOLD_2 = 20000;
    private static final int QUOTA_STEP_1 = 10000;
    private static final int QUOTA_STEP_2 = 40000;

    public int count = 0;

    /**
     * Returns 0 when the key is absent.
     */
    public int readStoredCount() {
        return prefs.getInt(StringDecoder.decode(new byte[]{}, 30), 0);
    }

    public void recordUsage(SettingsBundle bundle) {
        // The reset runs before the size is added, so usage from a past month is not carried into
        // the new total.
        resetIfNewMonth();
        if (bundle.getStatus() == 0) {
            addCount(bundle.getSize());

            SharedPreferences.Editor editor = prefs.edit();
            long currentTime = System.currentTimeMillis();
            // The timestamp saved here is what resetIfNewMonth compares against on its next call.
            editor.putLong(StringDecoder2.decode(new byte[]{}, 163), currentTime).apply();

            try {
                // Each service receives the size, and the last service's getState replaces count;
                // any Throwable is swallowed so recording does not fail because of a service.
                for (QuotaService quotaService : ProviderRegistry.get(QuotaService.class)) {
                    quotaService.setCountdown(bundle.getSize());
                    count = quotaService.getState();
                }
            } catch (Throwable e) {}
        }
    }

    public int getCount() {
        return count;
    }

    public boolean checkAndWarn(int len) {
        String disable = Config.resolve(StringDecoder2.decode(new byte[]{}, 67));
        // The method returns without a warning only when the config value is null or matches the
        // decoded string and the splash config is not dismissible.
        if ((null == disable || disable.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 140))) &&
                !SplashConfig.getInstance().isDismissible()
        ) {
            return false;
        }

        try {
            for (QuotaService quotaService : ProviderRegistry.get(QuotaService.class)) {
                count = quotaService.getState();
            }
        } catch (Throwable e) {}

        // The presence of a stored string decides which key and default are read; Integer.parseInt
        // throws NumberFormatException if that value is not numeric.
        if (-1 == cachedLevel) {
            String levelStr = MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 20), "");
            String defaultLevel = "";
            if (TextUtils.isEmpty(levelStr)) {
                levelStr = StringDecoder.decode(new byte[]{}, 207);
                defaultLevel = StringDecoder2.decode(new byte[]{}, 30);
            } else {
                levelStr = StringDecoder.decode(new byte[]{}, 78);
                defaultLevel = StringDecoder2.decode(new byte[]{}, 101);
            }

            cachedLevel = Integer.parseInt(MmkvStore.getString(levelStr, defaultLevel));
        }
        String logMsg = StringDecoder.decode(new byte[]{}, 36);
        logMsg += count + StringDecoder2.decode(new byte[]{}, 14) + cachedLevel;
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 38), logMsg);

        String msg = "";
        // Below 8 a fixed message is shown regardless of len; from 8 to 17 a warning appears only
        // when len or count + len exceeds that band's limits; 18 and above never warn. Example:
        // level 10, count 18000, len 3000 gives 21000 > 20000, so remain 2000 is shown as 20.0.
        if (0 > cachedLevel) {
            msg = StringDecoder2.decode(new byte[]{}, 20);
        } else if (8 > cachedLevel) {
            msg = StringDecoder.decode(new byte[]{}, 161);
        } else if (16 > cachedLevel) {
            if (len > QUOTA_THRESHOLD_1 || count + len > QUOTA_THRESHOLD_2) {
                // Clamped to 0 so an overshoot never shows a negative remainder.
                int remain = (int)(QUOTA_THRESHOLD_2 - count);
                if (0 > remain) {
                    remain = 0;
                }
                msg = StringDecoder2.decode(new byte[]{}, 138) + (remain / 100.0f) + StringDecoder.decode(new byte[]{}, 235);
            } else {
                return false;
            }
        } else if (18 > cachedLevel) {
            if (len > QUOTA_STEP_1 || count + len > QUOTA_STEP_2) {
                int remain = (int)(QUOTA_STEP_2 - count);
                if (0 > remain) {
                    remain = 0;
                }
                msg = StringDecoder.decode(new byte[]{}, 51) + (remain / 100.0f) + StringDecoder.decode(new byte[]{}, 103);
            } else {
                return false;
            }
        } else {
            return false;
        }

        // Returning true tells the caller a warning was shown.
        showDialog(msg);
        return true;
    }

    public void addCount(int cnt) {
        count += cnt;
        // apply() writes to disk asynchronously, while count has already changed in memory.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(StringDecoder.decode(new byte[]{}, 32), (getCount() + cnt)).apply();

        editor = prefs.edit();
        editor.putInt(StringDecoder2.decode(new byte[]{}, 171), (readStoredCount() + cnt)).apply();
    }

    public final void showDialog(String msg) {
        // Dialog creation is posted to the main thread; msg is captured by the Runnable.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(ActivityHolder.getAppContextHolder().getContext(), R.style.yh5);
                dialog.setCancelable(true);
                // Back cancels the dialog but a touch outside does not; the OK button also cancels
                // it.
                dialog.setCanceledOnTouchOutside(false);
                final Window window = dialog.getWindow();
                if (null != window) {
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    if (null != layoutParams) {
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(layoutParams);
                }

                LinearLayout root = (LinearLayout) LayoutInflater.from(ActivityHolder.getAppContextHolder().getContext()).inflate(R.layout.jg1, null);
                TextView content = root.findViewById(R.id.tv_content);
                TextView confirm = root.findViewById(R.id.tv_OK);
                int screenWidth = DeviceInfo.getScreenSize(ActivityHolder.getAppContextHolder().getContext()).getWidth();
                // Content width is four fifths of the screen; a 1080 px screen gives 864 px.
                dialog.setContentView(root, new LinearLayout.LayoutParams(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                content.setText(msg);
                dialog.show();
            }
        });
    }

    public void resetIfNewMonth() {
        Calendar calendar = Calendar.getInstance();

        long currentTime = System.currentTimeMillis();

        calendar.setTimeInMillis(currentTime);
        int currMonth = calendar.get(Calendar.MONTH);

        // A missing timestamp defaults to the current time, so the months match and nothing is
        // reset.
        calendar.setTimeInMillis(prefs.getLong(StringDecoder2.decode(new byte[]{}, 144), currentTime));
        int pastMonth = calendar.get(Calendar.MONTH);

        if (currMonth != pastMonth) {
            // 月初，重置归零
            prefs.edit().putInt(StringDecoder2.decode(new byte[]{}, 100), 0).apply();
            // The persisted value and the in-memory count are both zeroed.
            count = 0;
        }
    }

    public void loadPreferences(String path) {
        // Opens a private preferences file named by path through the application context.
        prefs = PayManager2.getPayManager().getApplication().getApplicationContext().getSharedPreferences(
                path, Context.MODE_PRIVATE);

        count = prefs.getInt(StringDecoder2.decode(new byte[]{}, 110), 0);
        // Running the reset after loading zeroes a count left over from an earlier month at
        // startup.
        resetIfNewMonth();
    }
}

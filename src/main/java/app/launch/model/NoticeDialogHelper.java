/*
 * Shows a queue of notice dialogs described by a JSON config, one at a time, on the current
 * activity. parseItems turns the JSON array into AppConfig entries kept in itemMap, plus a list of
 * ids sorted largest first. showNextItem takes the head id and finds the matching entry. It then
 * uses the entry's retry count and values kept through ParamUtils to decide whether to show it now
 * or move on. showDialog builds the dialog, whose button either exits the whole app or calls
 * showNextItem again, so the queue advances through repeated calls that share this singleton's
 * fields.
 */
package app.launch.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import app.sdk.core.base.manager.AdManager;
import app.sdk.core.base.manager.service.EventReporter;
import app.config.SplashConfig;
import app.core.ActivityHolder;
import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.util.ParamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queue state lives in instance fields, so every call must go through the same instance, normally
 * the one from getInstance, for consumed ids and the parsed flag to carry over.
 */
public class NoticeDialogHelper {
    public static NoticeDialogHelper instance;
    /**
     * Also passed as the first argument of every ParamUtils read and write below, so the
     * remembered once, daily and count values are stored under it.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, 66);
    public AppConfig currentItem;
    public Dialog dialog;
    public Button actionButton;
    public TextView messageView;
    public TextView titleView;
    /**
     * Ids in the order they appeared in the JSON array; set only by parseItems.
     */
    public Object[] rawIds;
    /**
     * Ids sorted largest first; showNextItem drops the head on each pass, so an empty array means
     * the queue is finished.
     */
    public Integer[] sortedIds;
    /**
     * Parsed entries; showNextItem removes the shown entry, and hasPendingItems reports nothing
     * once this is empty.
     */
    public HashMap<String, AppConfig> itemMap = new HashMap<String, AppConfig>();
    /**
     * Collects ids in array order while parsing; later rebuilt from sortedIds and shortened by one
     * on each showNextItem pass.
     */
    public List<Integer> pendingIds = new ArrayList<Integer>();
    /**
     * Guards parseItems so the JSON is turned into entries only once per instance.
     */
    public boolean parsed = false;
    public static NoticeDialogHelper getInstance() {
        if (instance == null) instance = new NoticeDialogHelper();
        return instance;
    }

    public void showNextItem(String json) {
        // Closes the previous notice first so at most one of these dialogs is on screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        // After the first call this is a no-op, so later calls work only on the already parsed
        // queue regardless of the json passed.
        parseItems(json);
        if (hasPendingItems(json)) {
            // Ids and entries are consumed together, so this ends the chain once every id has been
            // taken.
            if (sortedIds.length > 0) {
                pendingIds = new ArrayList<Integer>(Arrays.asList(sortedIds));
                // Scans for the entry whose version code equals the head id; if several match, the
                // last one met in map iteration order wins.
                for (Map.Entry<String, AppConfig> entry : itemMap.entrySet()) {
                    if (pendingIds.get(0) == entry.getValue().getVersionCode()) {
                        currentItem = entry.getValue();
                    }
                }
                LogUtil.debugInfo(logTag, SecondaryStringDecoder.decode(new byte[]{}, 234) + pendingIds);
                // Consumes the head id and its entry before any display check, so a skipped item
                // is never offered again in this run.
                pendingIds.remove(0);
                itemMap.remove(currentItem.getChannelName());
                // Example: sortedIds [7, 5, 3] becomes [5, 3] after the item for 7 is taken.
                sortedIds = toIntegerArray(pendingIds.toArray());
                LogUtil.debugInfo(logTag, StringDecoder.decode(new byte[]{}, 237) + sortedIds);
                if (null != currentItem) {
                    LogUtil.debugInfo(logTag, StringDecoder.decode(new byte[]{}, 243) + currentItem.getChannelName() + SecondaryStringDecoder.decode(new byte[]{}, 118) + currentItem.getRetryCount());
                    // The rule check and display run on the main thread because they end in dialog
                    // work.
                    MainThreadRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Selects the display rule; any value other than 1001, 1002 or 1003
                            // neither shows a dialog nor advances to the next item.
                            switch (getCurrentItem(NoticeDialogHelper.this).getRetryCount()) {
                                case 1001:
                                    /*仅显示一次*/
                                    if (!ParamUtils.getBoolean(logTag, SecondaryStringDecoder.decode(new byte[]{}, 150) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), false)) {
                                        // The flag is written before the delayed show, so the item
                                        // counts as shown even if showDialog later finds no usable
                                        // activity.
                                        ParamUtils.putBoolean(logTag, SecondaryStringDecoder.decode(new byte[]{}, 229) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), true);
                                        // Shows after a 1000 ms delay; the same delay is used by
                                        // all three rules.
                                        HandlerUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getCurrentItem(NoticeDialogHelper.this), json);
                                            }
                                        }, 1000L);
                                    } else {
                                        // Already shown once, so the chain moves straight to the
                                        // next queued item.
                                        showNextItem(json);
                                    }
                                    break;
                                case 1002:
                                    /*每天第一次启动时*/
                                    int packedDate = ParamUtils.getInt(logTag, SecondaryStringDecoder.decode(new byte[]{}, 125) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), -1);
                                    // Only the day of the year is kept; for example a stored 45
                                    // with today 46 shows the notice and stores 46, while a second
                                    // launch on day 46 skips it.
                                    int currentPackedDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    if (packedDate == -1 || packedDate != currentPackedDate) {
                                        ParamUtils.putInt(logTag, SecondaryStringDecoder.decode(new byte[]{}, 63) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), currentPackedDate);
                                        LogUtil.debugInfo(logTag, StringDecoder.decode(new byte[]{}, 146) + ParamUtils.getInt(logTag, StringDecoder.decode(new byte[]{}, 98), 0));
                                        HandlerUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getCurrentItem(NoticeDialogHelper.this), json);
                                            }
                                        }, 1000L);
                                    } else {
                                        showNextItem(json);
                                    }
                                    break;
                                case 1003:
                                    /*启动前N次*/
                                    int count = ParamUtils.getInt(logTag, SecondaryStringDecoder.decode(new byte[]{}, 140) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), 0);
                                    // Priority holds N here; example with N = 3: counts 0, 1 and 2
                                    // each show the notice and store one more, and from count 3 on
                                    // the item is skipped.
                                    if (count >= getCurrentItem(NoticeDialogHelper.this).getPriority()) {
                                        showNextItem(json);
                                    } else {
                                        // The count is increased before the delayed show, so an
                                        // attempt that never displays still uses up one of the N.
                                        ParamUtils.putInt(logTag, StringDecoder.decode(new byte[]{}, 176) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), count + 1);
                                        LogUtil.debugInfo(logTag, StringDecoder.decode(new byte[]{}, 173) + ParamUtils.getInt(logTag, SecondaryStringDecoder.decode(new byte[]{}, 141) + getCurrentItem(NoticeDialogHelper.this).getChannelName(), 0));
                                        HandlerUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getCurrentItem(NoticeDialogHelper.this), json);
                                            }
                                        }, 1000L);
                                    }
                                    break;
                            }
                        }
                    });

                }
            }
        }

    }

    /**
     * Casts each element; any non-Integer element throws ClassCastException.
     */
    public Integer[] toIntegerArray(Object[] array) {
        Integer[] ret = new Integer[array.length];
        for (int i = 0; i < array.length; i++)
            ret[i] = (Integer) array[i];
        return ret;
    }

    /**
     * Parses the json again on every call; returns true only for non-empty valid JSON whose text
     * contains the marker and while itemMap still holds entries, and false on empty or invalid
     * input.
     */
    public boolean hasPendingItems(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String jsonStr = jsonObject.toString();
                if (jsonStr.contains(SecondaryStringDecoder.decode(new byte[]{}, 229))) {
                    if (itemMap.isEmpty()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            LogUtil.debugTrace(logTag, StringDecoder.decode(new byte[]{}, 134));
            return false;
        }
    }

    /**
     * Needs a live current activity; without one the call returns silently and the queue stops
     * here, since nothing calls showNextItem again.
     */
    public void showDialog(final AppConfig currentItem, final String json) {
        //没有可用的Activity时，不进行dialog的显示
        Activity activity = ActivityHolder.getAppContextHolder().getCurrentActivity();
        // Activity.isDestroyed exists only from API 17, hence the version check before it.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && !activity.isFinishing() && !activity.isDestroyed()) {
            //窗口上报
            HashMap<String, String> extra = new HashMap<>();
            extra.put(SecondaryStringDecoder.decode(new byte[]{}, 186), currentItem.getChannelName());
            extra.put(SecondaryStringDecoder.decode(new byte[]{}, 138), SecondaryStringDecoder.decode(new byte[]{}, 78));
            // The event is reported before the dialog is built, so it is sent for each display
            // attempt that passes the activity check.
            reportEvent(activity, extra);

            //自定义dialog
            SplashConfig.getInstance().hideSystemUi(activity);
            dialog = new Dialog(activity, R.style.o9z);
            // Back press and outside taps cannot close it, so the action button is the only way
            // out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout dialog_contentView;
            // Layout mode 0 uses one layout and any other value uses the second; both must contain
            // the view ids looked up below.
            if (SplashConfig.getInstance().getLayoutMode() == 0) {
                dialog_contentView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.ikk, null);
            } else {
                dialog_contentView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.lg1, null);
            }
            messageView = (TextView) dialog_contentView.findViewById(R.id.eg9);
            titleView = (TextView) dialog_contentView.findViewById(R.id.lm_);
            actionButton = (Button) dialog_contentView.findViewById(R.id.e9l);
            // The message comes from the channel id and the title from the app key; the message
            // view scrolls for long text.
            messageView.setText(currentItem.getChannelId());
            titleView.setText(currentItem.getAppKey());
            messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Timeout value 1 makes the button exit the app and 2 makes it open the next notice;
            // for other values the layout's own label stays and a click only closes the dialog.
            if (currentItem.getTimeoutSeconds() == 1) {
                actionButton.setText(R.string.z4p);
            } else if (currentItem.getTimeoutSeconds() == 2) {
                actionButton.setText(R.string.xq_);
            }
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showNextItem only creates a new dialog inside delayed callbacks, so the
                    // cancel below still acts on this dialog.
                    if (currentItem.getTimeoutSeconds() == 1) {
                        triggerExit(NoticeDialogHelper.this);
                    } else if (currentItem.getTimeoutSeconds() == 2) {
                        showNextItem(json);
                    }
                    NoticeDialogHelper.getDialog(NoticeDialogHelper.this).cancel();
                }
            });

            // The content fills the dialog window, while the inner container below takes full
            // width, wraps its height and is centered.
            FrameLayout.LayoutParams dialog_layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            dialog.setContentView(dialog_contentView, dialog_layoutParams);
            LinearLayout ll_container = (LinearLayout) dialog_contentView.findViewById(R.id.ll_container);
            RelativeLayout.LayoutParams ll_container_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ll_container_layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            ll_container_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_container.setLayoutParams(ll_container_layoutParams);

            dialog.show();
        }


    }

    /**
     * Does nothing when no reporter has been set on AdManager; the application context is cast to
     * Application for the report call.
     */
    public static void reportEvent(Context context, HashMap<String, String> extra) {
        EventReporter reporter = AdManager.eventReporter;
        if (reporter != null) {
            reporter.report((android.app.Application) context.getApplicationContext(), SecondaryStringDecoder.decode(new byte[]{}, 76), extra);
        }
    }

    public static Dialog getDialog(NoticeDialogHelper noticeDialogHelper) {
        return noticeDialogHelper.dialog;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static AppConfig getCurrentItem(NoticeDialogHelper noticeDialogHelper) {
        return noticeDialogHelper.currentItem;
    }

    public static void triggerExit(NoticeDialogHelper noticeDialogHelper) {
        noticeDialogHelper.exitApp();
    }

    /**
     * Finishes and removes every task of the app on API 21 and above, finishes the current
     * activity if it is still running, then ends the process with System.exit(0).
     */
    public final void exitApp() {
        Activity activity = ActivityHolder.getAppContextHolder().getCurrentActivity();
        ActivityManager am = (ActivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 174));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (null != appTasks) {
                for (ActivityManager.AppTask task : appTasks) {
                    LogUtil.debugInfo(logTag, StringDecoder.decode(new byte[]{}, 194) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
        // Runs on every path, so nothing after a call to exitApp executes.
        System.exit(0);
    }

    /**
     * Expects a root object whose nested object holds the item array; if the marker text is
     * absent, nothing is added and the queue stays empty.
     */
    public final void parseItems(String json) {
        if (!parsed) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String jsonStr = jsonObject.toString();
                    byte[] markerBytes = new byte[]{121, 97, 98, 66, 113, 77, 97, 73, 53, 53, 80, 54, 109, 102, 119, 61, 10};
                    if (jsonStr.contains(StringDecoder.decode(markerBytes, 165))) {

                        JSONArray jsonAryEex = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 162)).optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 255));
                        LogUtil.debugInfo(logTag, SecondaryStringDecoder.decode(new byte[]{}, 0) + jsonAryEex.length());
                        for (int i = 0; i < jsonAryEex.length(); i++) {
                            AppConfig appConfig = new AppConfig();
                            JSONObject eex = jsonAryEex.optJSONObject(i);
                            appConfig.setChannelName(eex.optString(SecondaryStringDecoder.decode(new byte[]{}, 81), SecondaryStringDecoder.decode(new byte[]{}, 69)));
                            appConfig.setChannelId(eex.optString(StringDecoder.decode(new byte[]{}, 241), ""));
                            appConfig.setAppKey(eex.optString(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 196)));
                            // Integer.parseInt throws NumberFormatException on non-numeric text;
                            // that is not a JSONException, so it leaves this method before parsed
                            // is set.
                            appConfig.setVersionCode(Integer.parseInt(eex.optString(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 185))));
                            /*动态设置retry的值*/
                            int retryNum = Integer.parseInt(eex.optString(SecondaryStringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 81)));
                            appConfig.setRetryCount(retryNum);

                            // Priority is read only for the first-N-launches rule, the only rule
                            // that uses it.
                            if (retryNum == 1003) {
                                appConfig.setPriority(Integer.parseInt(eex.optString(StringDecoder.decode(new byte[]{}, 213), SecondaryStringDecoder.decode(new byte[]{}, 61))));
                            }

                            appConfig.setTimeoutSeconds(Integer.parseInt(eex.optString(SecondaryStringDecoder.decode(new byte[]{}, 80), SecondaryStringDecoder.decode(new byte[]{}, 197))));
                            // Entries are keyed by their own field; a repeated key replaces the
                            // earlier entry, while its id is still added below.
                            itemMap.put(eex.optString(SecondaryStringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 240)), appConfig);
                            pendingIds.add(Integer.parseInt(eex.optString(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 127))));
                        }
                        rawIds = pendingIds.toArray();
                        sortedIds = toIntegerArray(rawIds);
                        LogUtil.debugInfo(logTag, SecondaryStringDecoder.decode(new byte[]{}, 177) + rawIds.length + SecondaryStringDecoder.decode(new byte[]{}, 142) + sortedIds.length);
                        // sort ids in descending order
                        for (int i = 0; i < sortedIds.length; i++) {
                            // Swaps whenever a later id is larger; example [3, 7, 5]: i=0 swaps 3
                            // and 7 to give [7, 3, 5], then i=1 swaps 3 and 5 to give [7, 5, 3].
                            for (int j = i + 1; j < sortedIds.length; j++) {
                                if (sortedIds[i] < sortedIds[j]) {
                                    int temp = sortedIds[i];
                                    sortedIds[i] = sortedIds[j];
                                    sortedIds[j] = temp;
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Set even when the json was empty or failed to parse, so a later call with good json
            // will not parse it.
            parsed = true;
        }

    }
}

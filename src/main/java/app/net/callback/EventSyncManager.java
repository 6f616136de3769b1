package app.net.callback;

import android.text.TextUtils;

import com.talmetec.Analytics;
import com.reyun.tracking.utils.az;

import analytics.entry.EventAgent;
import app.report.core.ExecutorManager;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.tree.Tree;
import app.util.ByteStringCodec;
import app.util.LogUtil;
import app.util.MmkvStore;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSyncManager {
    public static EventSyncManager instance;
    public Timer timer;
    public MessageCallback callback;
    public DoneCallback listener;

    public boolean timerStarted = false;
    public long sessionSeconds = 0;
    public long activeSeconds = 0;
    public long totalSeconds = 0;
    public long otherSeconds = 0;
    public long lastTickSeconds = 0;

    public static EventSyncManager getInstance() {
        if (instance == null) instance = new EventSyncManager();
        return instance;
    }

    public final String buildPayloadOf(String data) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 202), az.ARJVciWdAIV());
            json.put(StringDecoder2.decode(new byte[]{}, 250), az.RxAUfVfzgvpYYc());
            json.put(StringDecoder2.decode(new byte[]{}, 243), az.rBDcxx());
            json.put(StringDecoder2.decode(new byte[]{}, 208), az.CyfbYRJmiwMOzmNmA());
            json.put(StringDecoder2.decode(new byte[]{}, 46), az.hcqkiVvmZUITxAjGfpAL());
            json.put(StringDecoder2.decode(new byte[]{}, 20), StringDecoder2.decode(new byte[]{}, 198));
            json.put(StringDecoder2.decode(new byte[]{}, 173), data);

            return az.kPpbOdjC(StringDecoder.decode(new byte[]{}, 161), StringDecoder2.decode(new byte[]{}, 97)) +
                    ByteStringCodec.encodeString(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void sendRequestWithRetry(String event, String result, HashMap<String, Object> map, ResultCallback resultCallback) {
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int retry = 3;
                    while (retry > 0) {
                        String payload = buildPayloadOf(event);

                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 248), StringDecoder2.decode(new byte[]{},207)+event+ StringDecoder.decode(new byte[]{},154) +payload);
                        HttpResponse response = HttpClientManager.getInstance().get(payload);

                        if (response.getCode() == HttpURLConnection.HTTP_OK) {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 4) + response.getBody());

                            JSONObject json = new JSONObject(response.getBody());
                            int code = json.optInt(StringDecoder.decode(new byte[]{}, 125));

                            resultCallback.onResult(code, event, result, map);
                            break;
                        }

                        // failed attempts are retried immediately
                        retry--;
                    }
                    Thread.sleep(2000);
                } catch (Throwable e) {
                    if (resultCallback != null) {
                        resultCallback.onResult(204, event, null, map);
                    }

                    LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 37) + e);
                    e.printStackTrace();
                }
            }
        });
    }


    public void uploadEvents(String event, HashMap<String, String> eventMap) {
        if (!ItemManager.getInstance().enabled) return;

        if (event.equals(StringDecoder2.decode(new byte[]{}, 45))) return;
        if (event.equals(StringDecoder.decode(new byte[]{}, 153))) return;
        if (event.equals(StringDecoder.decode(new byte[]{}, 195))) return;

        if (event.contains(StringDecoder.decode(new byte[]{}, 72))) return;
        if (event.contains(StringDecoder.decode(new byte[]{}, 1))) return;

        handleRegistration(event, eventMap);

        CopyOnWriteArrayList<Tree> items = ItemManager.getInstance().items;
        if (items.size() <= 0) return;

        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 56));
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 203));
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 204) + event);

        startTimer();

        for (Tree item : items) {
            List<Tree.Node2> nodes = item.getChildren();
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 194));
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 140) + item.getName());

            for (Tree.Node2 node : nodes) {
                processEvent(event, eventMap, node);
            }

            boolean isDone = isTreeComplete(item);
            if (isDone) updateEventState(false, item);
        }
    }

    public final void dispatchTaskEvents(Tree tree) {
        try {
            int trigger = tree.getLevel();
            if (1 == trigger || 2 == trigger || 5 == trigger) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, 142), tree.getName());
                map.put(StringDecoder.decode(new byte[]{}, 200), tree.getJson());

                sendRequestWithRetry(tree.getName(), tree.getName(), map, new ResultCallback() {
                    @Override
                    public void onResult(int code, String event, String result, HashMap<String, Object> map) {
                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 253) + code + StringDecoder2.decode(new byte[]{}, 240) + result + StringDecoder.decode(new byte[]{}, 68) + map);
                        if (code == 200) Analytics.logEvent(StringDecoder.decode(new byte[]{}, 130), map);
                    }
                });
            } else {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 100) + tree.getName() + StringDecoder2.decode(new byte[]{}, 50));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void startTimer() {
        if (timerStarted) return;

        timerStarted = true;

        if (timer == null) {
            timer = new Timer();

            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 169));

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uploadEvents(StringDecoder.decode(new byte[]{}, 22), null);
                }
            }, 5 * 1000, 5 * 1000);
        }
    }

    public void processEvent(String event, HashMap<String, String> eventParams, Tree.Node2 node) {

        boolean pageHandled = handlePageEvent(node, event, eventParams);

        boolean sessionHandled = handleSessionEvent(node, event, eventParams);

        boolean openHandled = handleOpenEvent(node, event, eventParams);

        boolean installHandled = handleInstallEvent(node, event, eventParams);

        boolean trackHandled = handleTrackEvent(node, event, eventParams);

        boolean pendingHandled = checkEventPending(node, event, eventParams);

        handleTimedTask(node, event, eventParams);

        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 39) + pageHandled + StringDecoder.decode(new byte[]{}, 171) + sessionHandled
                + StringDecoder.decode(new byte[]{}, 185) + openHandled + StringDecoder.decode(new byte[]{}, 107) + trackHandled
                + StringDecoder.decode(new byte[]{}, 139) + pendingHandled + StringDecoder.decode(new byte[]{}, 49) + installHandled);
    }

    public final boolean checkEventPending(Tree.Node2 node, String eventKey, HashMap<String, String> eventParams) {
        int widthType = node.getSortOrder();
        if (4 == widthType) {
            String key = node.getKey();
            String nid = node.getIcon();
            String name = node.getLabel();
            if (key.equalsIgnoreCase(eventKey)) {
                boolean result = checkSessionConditions(node, eventKey, eventParams);

                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 201) + name + StringDecoder.decode(new byte[]{}, 175) + nid
                        + StringDecoder2.decode(new byte[]{}, 61) + key + StringDecoder.decode(new byte[]{}, 31) + result);

                if (result) {
                    String task = node.getTitle();
                    if (StringDecoder2.decode(new byte[]{}, 113).equals(task)) {
                        node.markDone(nid,node);
                    } else {
                        node.markPending(nid,node);
                    }

                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 50) + name + StringDecoder2.decode(new byte[]{}, 238) + nid);
                    return true;
                } else {
                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 15) + name + StringDecoder.decode(new byte[]{}, 71) + nid);
                }
            } else {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 142) + key);
            }
            return false;
        }
        return true;
    }

    public final boolean handleInstallEvent(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        if (event.equals(StringDecoder.decode(new byte[]{}, 240)) && eventParams != null) {
            int widthType = node.getSortOrder();
            String nid = node.getIcon();
            String name = node.getLabel();
            if (7 == node.getSortOrder()) {
                String task = node.getTitle();
                boolean result = checkTypeConditions(node, event, eventParams);

                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 16) + name +
                        StringDecoder.decode(new byte[]{}, 78) + widthType + StringDecoder2.decode(new byte[]{}, 238) + nid +
                        StringDecoder2.decode(new byte[]{}, 231) + result);

                if (result) {
                    if (StringDecoder2.decode(new byte[]{}, 20).equals(task)) {
                        node.markDone(nid,node);
                    } else {
                        node.markPending(nid,node);
                    }

                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 47) + name + StringDecoder.decode(new byte[]{}, 137) + nid);
                    return true;
                } else {
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 202) + name + StringDecoder.decode(new byte[]{}, 230) + nid);
                }

                return false;
            }
        }

        return true;
    }

    public final boolean handlePageEvent(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        if (isValidSource(event, eventParams) && eventParams != null) {
            int widthType = node.getSortOrder();
            String nid = node.getIcon();
            String name = node.getLabel();
            int pageIndex = node.getPageIndex();
            int pageType = resolvePageType(eventParams);
            if (3 == widthType) {
                if (pageIndex != 0 && pageIndex != pageType) {
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 66) + name + StringDecoder2.decode(new byte[]{}, 29) + nid);
                    return false;
                }

                String task = node.getTitle();
                boolean result = checkStartEvent(node, event, eventParams);

                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 120) + name + StringDecoder2.decode(new byte[]{}, 107) + nid +
                        StringDecoder2.decode(new byte[]{}, 237) + widthType + StringDecoder.decode(new byte[]{}, 214) + pageType +
                        StringDecoder.decode(new byte[]{}, 115) + pageIndex + StringDecoder.decode(new byte[]{}, 94) + result);

                if (result) {
                    if (StringDecoder.decode(new byte[]{}, 170).equals(task)) {
                        node.markDone(nid,node);
                    } else {
                        node.markPending(nid,node);
                    }

                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 254), StringDecoder2.decode(new byte[]{}, 137) + name + StringDecoder.decode(new byte[]{}, 209) + nid);
                    return true;
                }

                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 204) + name + StringDecoder2.decode(new byte[]{}, 76) + nid);
                return false;
            }

            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 102), StringDecoder2.decode(new byte[]{}, 0));
        }

        return true;
    }

    public final boolean handleOpenEvent(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        if (isValidSource(event, eventParams) && eventParams != null) {
            int widthType = node.getSortOrder();
            String nid = node.getIcon();
            String name = node.getLabel();
            boolean valid = 6 == widthType && eventParams.containsKey(StringDecoder.decode(new byte[]{}, 149));
            if (valid) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 216) + name + StringDecoder.decode(new byte[]{}, 170) + nid);

                String duration = eventParams.get(StringDecoder.decode(new byte[]{}, 163));
                int mins = Integer.parseInt(duration);

                int remain = addToIntPref(StringDecoder2.decode(new byte[]{}, 126) + node.getIcon(), mins, 0);
                int order = node.getOrder();
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 233), StringDecoder2.decode(new byte[]{}, 67) + remain + StringDecoder2.decode(new byte[]{}, 130) + order);
                if (remain < order) {
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 85) + name + StringDecoder.decode(new byte[]{}, 218) + nid);
                    return false;
                }

                String task = node.getTitle();
                boolean result = checkAllConditions(node, event, eventParams);

                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 193) + name + StringDecoder.decode(new byte[]{}, 214) + nid +
                        StringDecoder2.decode(new byte[]{}, 244) + task + StringDecoder2.decode(new byte[]{}, 232) + result);

                if (!result) {
                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 194) + name + StringDecoder2.decode(new byte[]{}, 111) + nid);
                    return false;
                }

                if (StringDecoder.decode(new byte[]{}, 111).equals(task)) {
                    node.markDone(nid,node);
                } else {
                    node.markPending(nid,node);
                }

                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 93), StringDecoder2.decode(new byte[]{}, 162) + name + StringDecoder2.decode(new byte[]{}, 75) + nid);
            } else {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 95) + name + StringDecoder2.decode(new byte[]{}, 55) + nid);
            }
        }

        return true;
    }

    public final boolean handleSessionEvent(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        if (isValidSource(event, eventParams) && eventParams != null) {
            int widthType = node.getSortOrder();
            String nid = node.getIcon();
            String name = node.getLabel();
            if (2 == widthType) {
                int level = node.getCountType();
                int pageType = resolvePageType(eventParams);
                boolean flag = eventParams.containsKey(StringDecoder2.decode(new byte[]{}, 60));

                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 244) + name +
                        StringDecoder.decode(new byte[]{}, 83) + nid + StringDecoder2.decode(new byte[]{}, 188) + level +
                        StringDecoder.decode(new byte[]{}, 2) + pageType + StringDecoder2.decode(new byte[]{}, 65) + flag);

                if (level == 0 || node.getPageIndex() != pageType || !flag) {
                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 228));
                    return true;
                }

                boolean result = checkCountCondition(level, node, eventParams);
                if (result) {
                    String task = node.getTitle();
                    boolean params = checkCountAndConditions(node, event, eventParams);

                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 80) + result + StringDecoder2.decode(new byte[]{}, 233) + name +
                            StringDecoder.decode(new byte[]{}, 95) + nid + StringDecoder.decode(new byte[]{}, 240) + params);

                    if (params) {
                        if (StringDecoder2.decode(new byte[]{}, 83).equals(task)) {
                            node.markDone(nid,node);
                        } else {
                            node.markPending(nid,node);
                        }

                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 111), StringDecoder2.decode(new byte[]{}, 182) + name + StringDecoder2.decode(new byte[]{}, 82) + nid);
                        return true;
                    } else {
                        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 177) + name + StringDecoder.decode(new byte[]{}, 48) + nid);
                        return false;
                    }
                } else {
                    return result;
                }
            }
        }

        return true;
    }

    public final boolean handleTrackEvent(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        int widthType = node.getSortOrder();
        String nid = node.getIcon();

        if (5 == widthType) {
            int eventType = 0;
            String extracted = "";

            if (event.contains(StringDecoder.decode(new byte[]{}, 65))) {
                eventType = 2;
                extracted = event.replace(StringDecoder.decode(new byte[]{}, 208), "");
            } else if (event.contains(StringDecoder.decode(new byte[]{}, 195))) {
                eventType = 3;
                extracted = event.replace(StringDecoder2.decode(new byte[]{}, 132), "");
            } else if (event.contains(StringDecoder.decode(new byte[]{}, 7))) {
                eventType = 1;
                extracted = event.replace(StringDecoder.decode(new byte[]{}, 84), "");
            }

            if (!TextUtils.isEmpty(extracted)) {
                String name = node.getLabel();
                int requiredType = node.getRank();
                String expectedEvent = node.getSourceUrl();

                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 153) + extracted + StringDecoder.decode(new byte[]{}, 86) +
                        expectedEvent + StringDecoder2.decode(new byte[]{}, 49) + eventType + StringDecoder.decode(new byte[]{}, 201) + requiredType);

                if (eventType != requiredType || !extracted.equalsIgnoreCase(expectedEvent)) return false;

                boolean result = checkSessionEvents(node, event, eventParams);
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 136), StringDecoder2.decode(new byte[]{}, 53) + result);
                if (result) {
                    String task = node.getTitle();
                    if (StringDecoder2.decode(new byte[]{}, 209).equals(task)) {
                        node.markDone(nid,node);
                    } else {
                        node.markPending(nid,node);
                    }

                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 54) + name + StringDecoder2.decode(new byte[]{}, 191) + nid + StringDecoder2.decode(new byte[]{}, 205) + task);
                    return true;
                }

                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 11) + name + StringDecoder.decode(new byte[]{}, 29) + nid);
                return false;
            } else {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 56) + nid + StringDecoder.decode(new byte[]{}, 165));
                return true;
            }
        } else {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 29), StringDecoder2.decode(new byte[]{}, 74) + nid + StringDecoder.decode(new byte[]{}, 183));
        }

        return true;
    }

    public final void updateUsageTime() {
        if (lastTickSeconds > 0) {
            long currentSec = System.currentTimeMillis() / 1000;
            long delta = currentSec - lastTickSeconds;

            if (delta > 0) {
                totalSeconds += delta;
                sessionSeconds += delta;
                MmkvStore.putLong(StringDecoder2.decode(new byte[]{}, 92), sessionSeconds);

                if (isSameDay()) {
                    activeSeconds += delta;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 182), activeSeconds);
                }

                if (isWithinOneDay()) {
                    otherSeconds += delta;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 0), otherSeconds);
                }
            }

            lastTickSeconds = System.currentTimeMillis() / 1000;
        }
    }

    public final void handleTimedTask(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        int widthType = node.getSortOrder();
        if (1 == widthType) {
            updateUsageTime();

            String nid = node.getIcon();
            int level = node.getLevel();
            String task = node.getTitle();
            int timeType = node.getTimeType();

            boolean params = shouldSend(node, eventParams);
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 162) + nid + StringDecoder.decode(new byte[]{}, 78) + task +
                    StringDecoder.decode(new byte[]{}, 156) + timeType + StringDecoder.decode(new byte[]{}, 144) + level);

            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 211) + sessionSeconds + StringDecoder.decode(new byte[]{}, 216) + activeSeconds +
                    StringDecoder2.decode(new byte[]{}, 54) + totalSeconds + StringDecoder.decode(new byte[]{}, 176) + otherSeconds +
                    StringDecoder2.decode(new byte[]{}, 203) + params);

            boolean result = false;

            if (timeType == 1 && sessionSeconds >= level && params) {
                if (!StringDecoder.decode(new byte[]{}, 146).equals(task)) {
                    node.markPending(nid,node);
                } else {
                    node.markDone(nid,node);
                }

                result = true;
            } else if (timeType == 2 && isSameDay() && activeSeconds >= level && params) {
                if (!StringDecoder.decode(new byte[]{}, 163).equals(task)) {
                    node.markPending(nid,node);
                } else {
                    node.markDone(nid,node);
                }

                result = true;
            } else if (timeType == 3 && totalSeconds >= level && params) {
                if (!StringDecoder.decode(new byte[]{}, 142).equals(task)) {
                    node.markPending(nid,node);
                } else {
                    node.markDone(nid,node);
                }

                result = true;
            } else if (timeType == 4 && otherSeconds > level && params) {
                if (!StringDecoder.decode(new byte[]{}, 62).equals(task)) {
                    node.markPending(nid,node);
                } else {
                    node.markDone(nid,node);
                }

                result = true;
            }

            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 241) + result);
        }
    }

    public void init() {
        String str = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 108), "");
        if (TextUtils.isEmpty(str)) {
            String cDate = currentDateString();
            MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 220), cDate);
        }

        lastTickSeconds = System.currentTimeMillis() / 1000;

        sessionSeconds = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 27), 0L);
        activeSeconds = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 240), 0L);
        otherSeconds = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 212), 0L);

        if (!isWithinOneDay()) {
            otherSeconds = 0L;
            MmkvStore.putLong(StringDecoder2.decode(new byte[]{}, 129), otherSeconds);
        }

        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 234) + lastTickSeconds + StringDecoder2.decode(new byte[]{}, 130) + sessionSeconds
                + StringDecoder.decode(new byte[]{}, 57) + activeSeconds + StringDecoder.decode(new byte[]{}, 20) + otherSeconds);
    }

    public final String currentDateString() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 85), Locale.CHINA);
        return format.format(new Date(System.currentTimeMillis()));
    }

    public final int resolvePageType(HashMap<String, String> eventParams) {
        String key = eventParams.get(StringDecoder2.decode(new byte[]{}, 59)).toLowerCase();
        int result;
        if (key.contains(StringDecoder.decode(new byte[]{}, 40))) {
            result = 2;
        } else if (key.contains(StringDecoder.decode(new byte[]{}, 208))) {
            result = 3;
        } else if (key.contains(StringDecoder2.decode(new byte[]{}, 238))) {
            result = 4;
        } else if (key.contains(StringDecoder.decode(new byte[]{}, 65)) && !key.contains(StringDecoder.decode(new byte[]{}, 174))) {
            result = 1;
        } else if (key.contains(StringDecoder2.decode(new byte[]{}, 90)) || key.contains(StringDecoder2.decode(new byte[]{}, 140))) {
            result = 5;
        } else if (key.contains(StringDecoder.decode(new byte[]{}, 61)) || key.contains(StringDecoder.decode(new byte[]{}, 247))) {
            result = 6;
        } else {
            result = -1;
        }

        if (result == -1) {
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 56) + key);
        }

        return result;
    }

    public final boolean checkCountAndConditions(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        return checkEventParams(node, event, eventParams) && shouldSend(node, eventParams);
    }

    public final boolean checkCountCondition(int level, Tree.Node2 node, HashMap<String, String> eventParams) {
        String userId = eventParams.get(StringDecoder.decode(new byte[]{}, 133));
        int uid = Integer.parseInt(userId);
        int cTimes = incrementIntPref(StringDecoder.decode(new byte[]{}, 248) + node.getLabel(), 0);
        switch (level) {
            case 4:
                String key = StringDecoder2.decode(new byte[]{}, 226) + node.getCountType() + node.getIcon();
                int cTimes2 = addToIntPref(key, uid, 0);
                if (cTimes2 >= node.getOrder()) return true;
                break;
            case 3:
                if (cTimes <= node.getLevel()) {
                    String keyC = StringDecoder.decode(new byte[]{}, 244) + node.getCountType() + node.getIcon();
                    int cTimesC = addToIntPref(keyC, uid, 0);
                    float value1 = cTimesC * 1.0f / node.getLevel();
                    if (value1 >= node.getOrder()) return true;
                }
                break;
            case 2:
                String keyB = StringDecoder.decode(new byte[]{}, 148) + node.getLabel() + node.getIcon();
                if (uid >= node.getOrder() && incrementIntPref(keyB, 0) >= node.getLevel()) return true;
                break;
            case 1:
                String keyA = StringDecoder2.decode(new byte[]{}, 176) + node.getLabel() + node.getIcon();
                if (uid >= node.getOrder()) {
                    cTimes = incrementIntPref(keyA, 0);
                    if (cTimes >= node.getLevel()) return true;
                } else {
                    putIntPref(keyA, -1);
                }
                break;
            default:
                break;
        }

        return false;
    }

    public final boolean checkSessionConditions(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        return checkTimedWindow(node, event, eventParams) && shouldSend(node, eventParams);
    }

    public final boolean checkAllConditions(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        return checkEventParams(node, event, eventParams) && checkTimedWindow(node, event, eventParams) && shouldSend(node, eventParams);
    }

    public final boolean checkSessionEvents(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        return checkTimedWindow(node, event, eventParams) && shouldSend(node, eventParams);
    }

    public final boolean checkStartEvent(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        return checkEventParams(node, event, eventParams) && checkTimedWindow(node, event, eventParams) && shouldSend(node, eventParams);
    }

    public final boolean checkEventParams(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        String nid = node.getIcon();
        String eventStr = eventParams.get(StringDecoder.decode(new byte[]{}, 167));
        String event1 = node.getPath();
        if (!TextUtils.isEmpty(eventStr) && !event1.equals(StringDecoder2.decode(new byte[]{}, 102)) && !TextUtils.isEmpty(event1)) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 203) + event + StringDecoder.decode(new byte[]{}, 138) + nid +
                    StringDecoder2.decode(new byte[]{}, 90) + event1 + StringDecoder.decode(new byte[]{}, 63) + eventStr);

            if (eventStr.equals(event1)) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 11));
                return true;
            } else {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 198) + nid);
                return false;
            }
        }

        return true;
    }

    public final boolean checkTimedWindow(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        int timeWindow = node.getLevel();
        if (timeWindow == 0) return true;

        int counter = incrementIntPref(StringDecoder2.decode(new byte[]{}, 232) + node.getLabel() + node.getIcon(), 0);
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 170), StringDecoder2.decode(new byte[]{}, 104) + event + StringDecoder.decode(new byte[]{}, 21) +
                node.getIcon() + StringDecoder2.decode(new byte[]{}, 9) + counter + StringDecoder2.decode(new byte[]{}, 48) + timeWindow);

        if (!(counter < timeWindow)) {
            return true;
        } else {
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 163) + event + StringDecoder2.decode(new byte[]{}, 83) +
                    node.getIcon() + StringDecoder2.decode(new byte[]{}, 148) + counter +
                    StringDecoder2.decode(new byte[]{}, 73) + timeWindow);
            return false;
        }
    }

    public final boolean checkTypeConditions(Tree.Node2 node, String event, HashMap<String, String> eventParams) {
        return checkEventParams(node, event, eventParams) && checkTimedWindow(node, event, eventParams) && shouldSend(node, eventParams);
    }

    public boolean shouldSend(Tree.Node2 node, HashMap<String, String> eventParams) {
        int widthType = node.getWidth();
        int rand = node.getHeight();
        if (rand <= 0 || rand >= 100) rand = 100;
        double ranDouble = Math.random() * 100.0;
        String nid = node.getIcon();
        String name = node.getLabel();

        String key = StringDecoder.decode(new byte[]{}, 173) + name + nid;
        markFirstSeen(key, widthType);

        String keyC = StringDecoder2.decode(new byte[]{}, 37) + name + nid;
        int cTimes = MmkvStore.getInt(keyC, 0);

        boolean sameDay = isSameDay();
        boolean inOneDay = isRecent(key);

        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 219) + nid +
                StringDecoder.decode(new byte[]{}, 237) + rand + StringDecoder.decode(new byte[]{}, 246) + ranDouble +
                StringDecoder2.decode(new byte[]{}, 52) + widthType + StringDecoder.decode(new byte[]{}, 88) + cTimes +
                StringDecoder.decode(new byte[]{}, 107) + sameDay + StringDecoder2.decode(new byte[]{}, 149) + inOneDay);

        boolean result = (1 == widthType && ranDouble <= rand && sameDay && cTimes == 0) ||
                (2 == widthType && ranDouble <= rand && cTimes == 0) ||
                (3 == widthType && ranDouble <= rand && sameDay) ||
                (4 == widthType && ranDouble <= rand) ||
                (5 == widthType && ranDouble <= rand && inOneDay && cTimes == 0) ||
                (6 == widthType && ranDouble <= rand && inOneDay);

        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 116) + nid + StringDecoder.decode(new byte[]{}, 94) + result);

        return result;
    }

    public final boolean isTreeComplete(Tree tree) {
        Iterator<Tree.Node2> iterator = tree.getChildren().iterator();
        boolean branchesDone = true;
        boolean aliasesDone = true;
        while (iterator.hasNext()) {
            Tree.Node2 node = iterator.next();
            ConcurrentHashMap<String, Tree.Node2> expectedBranches = node.getExpectedBranches();
            ConcurrentHashMap<String, Tree.Node2> branches = node.getBranches();
            if (expectedBranches != null && branches != null) {
                int expectedSize = expectedBranches.size();
                int actualSize = branches.size();
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 178));
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 192), StringDecoder2.decode(new byte[]{}, 12));
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 162), StringDecoder2.decode(new byte[]{}, 150));
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 119), node.getLabel() + StringDecoder2.decode(new byte[]{}, 167) + expectedSize
                        + StringDecoder2.decode(new byte[]{}, 67) + actualSize);
                if (expectedSize > 0) {
                    if (expectedSize > actualSize) {
                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 87));
                        branchesDone = false;
                    }
                }
            }

            ConcurrentHashMap<String, Tree.Node2> expectedAliases = node.getExpectedAliases();
            ConcurrentHashMap<String, Tree.Node2> aliases = node.getAliases();
            if (expectedAliases != null && aliases != null) {
                int expectedSize = expectedAliases.size();
                int actualSize = aliases.size();
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 169), node.getLabel() + StringDecoder.decode(new byte[]{}, 196) + expectedSize
                        + StringDecoder2.decode(new byte[]{}, 244) + actualSize);
                if (expectedSize > 0) {
                    // a node with aliases present is done; one without them leaves the tree unfinished
                    if (actualSize > 0) {
                        continue;
                    }
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 168), StringDecoder2.decode(new byte[]{}, 146));
                    aliasesDone = false;
                }
            }
        }

        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 94), tree.getName() + StringDecoder2.decode(new byte[]{}, 157) + branchesDone
                + StringDecoder2.decode(new byte[]{}, 1) + aliasesDone);
        return branchesDone && aliasesDone;
    }

    public void updateEventState(boolean allDone, Tree tree) {
        int version = EventAgent.getInstance().getActiveFlag();
        if (version != 0) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 220), StringDecoder2.decode(new byte[]{}, 172) + version + StringDecoder2.decode(new byte[]{}, 2));
            return;
        }

        if (allDone) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 216) + allDone);

            if (callback != null) {
                MmkvStore.putBoolean(StringDecoder.decode(new byte[]{}, 253), true);
                callback.onMessage(StringDecoder.decode(new byte[]{}, 42));
            }

            if (listener != null) listener.onDone();
        } else {
            if (tree == null) return;

            List<Tree.Node2> list = tree.getChildren();

            if (callback != null) {
                String name = tree.getName();
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 214) + name);

                callback.onMessage(name);
                if (StringDecoder.decode(new byte[]{}, 222).equals(name)) {
                    if (listener != null) listener.onDone();
                }
            }

            dispatchTaskEvents(tree);

            for (Tree.Node2 node : list) {
                ConcurrentHashMap<String, Tree.Node2> branches = node.getBranches();
                if (branches != null && branches.size() > 0) {
                    Set<String> keys = branches.keySet();
                    for (String k : keys) {
                        Tree.Node2 sub = branches.get(k);
                        String subName = sub.getLabel();
                        String nid = sub.getIcon();

                        if (StringDecoder.decode(new byte[]{}, 232).equals(subName)) {
                            MmkvStore.putBoolean(StringDecoder2.decode(new byte[]{}, 14), true);
                        }

                        String key = StringDecoder2.decode(new byte[]{}, 8) + subName + nid;
                        putIntPref(key, 0);
                        node.removeBranch(k);

                        String keyC = StringDecoder.decode(new byte[]{}, 154) + subName + nid;
                        if (1 == node.getWidth() || 2 == node.getWidth() || 5 == node.getWidth()) {
                            MmkvStore.putInt(keyC, 1);
                        }
                    }
                }

                ConcurrentHashMap<String, Tree.Node2> subItems = node.getAliases();
                if (subItems != null && subItems.size() > 0) {
                    Set<String> keys = subItems.keySet();
                    for (String k : keys) {
                        Tree.Node2 sub = subItems.get(k);
                        String subName = sub.getLabel();
                        String nid = sub.getIcon();

                        if (StringDecoder2.decode(new byte[]{}, 2).equals(subName)) {
                            MmkvStore.putBoolean(StringDecoder.decode(new byte[]{}, 160), true);
                        }

                        String key = StringDecoder.decode(new byte[]{}, 225) + subName + nid;
                        putIntPref(key, 0);
                        subItems.remove(k);

                        String keyC = StringDecoder.decode(new byte[]{}, 38) + subName + nid;
                        if (1 == node.getWidth() || 2 == node.getWidth() || 5 == node.getWidth()) {
                            MmkvStore.putInt(keyC, 1);
                        }
                    }
                }
            }
        }
    }

    public final boolean isValidSource(String event, HashMap<String, String> eventParams) {
        if (eventParams != null) {
            String key = eventParams.get(StringDecoder.decode(new byte[]{}, 31));

            if (!TextUtils.isEmpty(key)) {
                if (key.contains(StringDecoder.decode(new byte[]{}, 14))) {
                    return event.equals(StringDecoder.decode(new byte[]{}, 13));
                } else {
                    return event.equals(StringDecoder.decode(new byte[]{}, 121));
                }
            }
        }

        return false;
    }

    public final boolean isRecent(String key) {
        long elapsed = System.currentTimeMillis() - MmkvStore.getLong(key, 0L);
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 81), StringDecoder2.decode(new byte[]{}, 166) + elapsed);
        return elapsed <= 24 * 60 * 60 * 1000;
    }

    public final boolean isWithinOneDay() {
        long oneDay = 24 * 60 * 60 * 1000;
        long elapsed = System.currentTimeMillis() - MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 120), 0L);
        return elapsed > 0 && elapsed <= oneDay;
    }

    public final boolean isSameDay() {
        String val = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 110), "");
        String current = currentDateString();
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 24) + val + StringDecoder.decode(new byte[]{}, 47) + current);
        return val.equals(current);
    }

    public final long addToLongPref(String key, int delta, int defaultValue) {
        long newVal = MmkvStore.getLong(key, (long) defaultValue) + delta;
        MmkvStore.putLong(key, newVal);
        return newVal;
    }

    public final int addToIntPref(String key, int delta, int defaultValue) {
        int newVal = MmkvStore.getInt(key, defaultValue) + delta;
        MmkvStore.putInt(key, newVal);
        return newVal;
    }

    public final int incrementIntPref(String key, int defaultValue) {
        int newVal = MmkvStore.getInt(key, defaultValue) + 1;
        MmkvStore.putInt(key, newVal);
        return newVal;
    }

    public final void putIntPref(String key, int defaultValue) {
        MmkvStore.putInt(key, defaultValue);
    }

    public final void handleRegistration(String event, HashMap<String, String> eventParams) {
        if (event.equals(StringDecoder.decode(new byte[]{}, 252)) && eventParams != null) {
            String regVer = eventParams.get(StringDecoder.decode(new byte[]{}, 214));
            if (!TextUtils.isEmpty(regVer)) {
                int regVerInt = Integer.parseInt(regVer);
                long dayRegs = addToLongPref(StringDecoder.decode(new byte[]{}, 22), regVerInt, 0);
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 40) + dayRegs);
            } else {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 164));
            }
        }
    }

    public final void markFirstSeen(String key, int type) {
        if ((5 == type || 6 == type)) {
            long last = MmkvStore.getLong(key, 0L);
            if (last == 0) MmkvStore.putLong(key, System.currentTimeMillis());
        }
    }

    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }
}

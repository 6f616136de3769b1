/*
 * Sends analytics events and fetches text over HTTP. Every event method funnels into postEvent,
 * which copies the params into a HashMap, writes a debug trace and hands the event to
 * Analytics.logEvent. reportLevel relies on shared static state: the highest level seen so far and
 * the time the first level got through. So a level is skipped once an equal or higher one has been
 * seen, and durations are measured from that first report. fetchData posts to a URL on
 * ExecutorManager's executor and passes the result to a callback.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talmetec.Analytics;

import app.util.LogUtil;
import app.util.MmkvStore;
import app.util.SessionTimer;
import app.report.core.ExecutorManager;
import app.http.HttpApi;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class StatsReporter {
    
    /**
     * Starts at -1 so that a first call with level 0 or above passes the check in reportLevel.
     */
    public static int logLevel = -1;
    public static long startTime;

    public static void reportEvent(String event) {
        // The event name serves as both the single param key and its value.
        reportEventWithValue(event, event);
    }

    public static void reportEventWithValue(String event, String value) {
        ArrayMap<String, String> param= new ArrayMap<>(1);
        param.put(event, value);
        reportWithParams(event, param);
    }
    /**
     * Reports a level only when it is higher than the last one reported.
     */
    public static void reportLevel(int level) {
        // Equal or lower levels are dropped, so calling with 2 and then 1 reports only 2.
        if(level <= logLevel){
            return;
        }
        logLevel = level;
        // Set only by the first level that gets through and never reset here, so later durations
        // share one origin.
        if(startTime==0){
            startTime = System.currentTimeMillis();
        }
        String tip = "";
        switch (logLevel){
            case 1:
                tip = StringDecoder2.decode(new byte[]{}, 231);
                break;
            case 2:
                tip = StringDecoder2.decode(new byte[]{}, 43);
                break;
            case 3:
                tip = StringDecoder.decode(new byte[]{}, 234);
                break;
            default:
                tip = "";
                break;
        }
        // Only levels 1 to 3 yield a tip; any other level still raises logLevel but sends nothing.
        if(tip.length()>0) {
            ArrayMap<String, String> params = new ArrayMap<>(1);
            String abi = Build.CPU_ABI;
            params.put(StringDecoder.decode(new byte[]{}, 12), abi);
            long duration = System.currentTimeMillis()-startTime;
            // Duration is capped at 600000 ms and set to -1 if the clock went backwards. Otherwise
            // it is rounded down to 100 ms, so 1234 becomes 1200.
            final long left = 600000;
            if(duration>left){
                duration = left;
            }else if(duration<0){
                duration = -1;
            }else{
                duration = duration/100*100;
            }
            String time = ""+duration;
            params.put(StringDecoder.decode(new byte[]{}, 203), time);
            // On a match, an extra event with the same params is sent before the tip event itself.
            if(tip.equals(StringDecoder.decode(new byte[]{}, 17))){
                reportWithParams(StringDecoder.decode(new byte[]{}, 123),params);
            }
            reportWithParams(tip, params);
            if(TextUtils.equals(tip,StringDecoder2.decode(new byte[]{}, 79))){
                // This event is sent only while the int read here is 0, which is also the default
                // when nothing is stored.
                int key = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 112),0);
                if(key == 0){
                    HashMap<String,String> out = new HashMap<>();
                    String time1 = ""+SessionTimer.sharedInstance().getElapsedMillis();
                    out.put(StringDecoder2.decode(new byte[]{}, 0), time1);
                    MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 194), 1);
                    reportWithParams(StringDecoder.decode(new byte[]{}, 51),out);
                }
            }
        }
    }

    public static void reportWithParams(String name, Map<String, String> params) {
        postEvent(name, params, false);
    }

    public static void postEvent(String event, Map<String, String> params, boolean realtime) {
        // The params are copied into a new HashMap before being passed on; null params yield an
        // empty map.
        HashMap<String,String> map = new HashMap();
        if(params!=null){
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                map.put(key,params.get(key));
            }
        }
        String key_of = StringDecoder2.decode(new byte[]{}, 49) + event;
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 54), key_of);
        Analytics.logEvent(event, map);
    }

    public static long getStartTime(){
        return startTime;
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public static void fetchData(String url, ResultCallback callback) {
        String value = StringDecoder2.decode(new byte[]{}, 239)+url;
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 85), value);
        // The request runs off the calling thread, and the callback is invoked on the executor's
        // thread, not the caller's.
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                app.http.HttpResponse result = new HttpApi().postText(url, "");
                // Any status other than 200 gives the callback an empty string, the same value an
                // empty body would give.
                if (result.getCode() == HttpURLConnection.HTTP_OK) {
                    String value = StringDecoder2.decode(new byte[]{}, 67) + result.getBody();
                    LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 47), value);
                    if (callback != null) {
                        callback.onResult(result.getBody());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 245));
                }
            }
        });
    }
}

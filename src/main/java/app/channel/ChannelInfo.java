/*
 * Reads the app's channel string once through HumeSDK and caches two forms of it: the raw value in
 * fullChannel and a shortened value in channelName. getFullChannel relies on getChannelName, whose
 * first call runs readChannel, which fills fullChannel as a side effect; both getters turn a
 * missing result into an empty string.
 */
package app.channel;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;

import app.util.LogUtil;
import app.util.instance.InstanceProvider;

public class ChannelInfo extends InstanceProvider {

    public String channelName = null;

    public String fullChannel = null;

    public static ChannelInfo getSharedInstance() {
        return  (ChannelInfo) getInstance(ChannelInfo.class);
    }
    public String getFullChannel(Context context){
        if (fullChannel == null){
            getChannelName(context);
            if (TextUtils.isEmpty(fullChannel))
                fullChannel = "";
        }
        return fullChannel;
    }

    public String getChannelName(Context context){
        if (channelName == null) {
            // The result is cached even when empty, so readChannel runs only once; the log line
            // sees the raw result, which can be null if getChannel returned null and length()
            // threw.
            channelName = readChannel(context);
            LogUtil.debugInfo("", " csj channel : " + channelName);
            if (TextUtils.isEmpty(channelName))
                channelName = "";
        }

        return channelName;
    }
    public final String readChannel(Context context){
        String channel = "";
        try {
            if (context != null) {
                channel = HumeSDK.getChannel(context);
                if (channel.length() <= 0) {
                    return channel;
                } else {
                    // A value longer than 30 characters yields the marker "error_csj" and leaves
                    // fullChannel unset, so getFullChannel later reports an empty string.
                    if (channel.length() > 30) {
                        return "error_csj";
                    } else {
                        fullChannel = channel;
                        // A channel of the form "name_<number>" is reduced to "name"
                        if (channel.contains("_")) {
                            String[] chans;
                            chans = channel.split("_");
                            // Example: "store_12" keeps fullChannel "store_12" and returns
                            // "store"; "a_b", "a_1_2" and "a_99999999999" (too large for an int)
                            // come back unchanged.
                            if (chans.length == 2) {
                                try {
                                    Integer.parseInt(chans[1]);
                                    chans = channel.split("_");
                                    channel = chans[0];
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thr){
            thr.printStackTrace();
        }
        return channel;
    }
}

/*
 * Finds the install channel of the running app off the calling thread. start wraps the app's own
 * package in a ChannelReadTask and runs it on TaskExecutor. The task reads the channel from the
 * installed APK file and passes it to the callback. When the file yields no valid result or
 * anything throws, it hands the same callback to NetChannelReader instead.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.TaskExecutor;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.NetChannelReader;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;

public class ChannelInfoLoader {
    public static void start(Context context, ChannelInfoCallback callback) {
        ChannelReadTask task = new ChannelReadTask(context, context.getPackageName(), callback);
        TaskExecutor.execute(task);
    }

    public static class ChannelReadTask implements Runnable {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Without a callback there is nothing to report to, so neither the file nor the
            // network is read.
            if (callback == null) {
                return;
            }
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                File apkFile = new File(appInfo.sourceDir);
                // The mode returned for the APK picks the reader: 1 uses the V1 reader, 2 the V2
                // reader, and any other value keeps the generic ChannelReaderUtil result.
                int mode = ChannelReaderUtil.getMode(apkFile, packageName);
                ChannalInfo info = ChannelReaderUtil.readChannel(apkFile, packageName);
                // The signing scheme decides which reader extracts the channel
                if (mode == 1) {
                    info = V1ChannelReader.readChannel(apkFile, packageName);
                } else if (mode == 2) {
                    info = V2ChannelReader.readChannl(apkFile, packageName);
                }

                // A null info from a reader would throw here and end in the catch, which also
                // falls back to the network lookup.
                if (info.isRight()) {
                    String channel = info.getChannel();
                    Logger.d(StringDecoder.decode(new byte[]{}, 11),
                            StringDecoder.decode(new byte[]{107, 3, 98, 12, 98, 7, 107, 34, 76, 42, 69, 22, 98, 16, 48, 13, 45}, 8) + channel);
                    callback.onReadResult(channel);
                } else {
                    Exception e = info.mException;
                    // The failure is logged with its exception when the reader recorded one,
                    // otherwise with a plain message.
                    if (e != null) {
                        Logger.d(StringDecoder2.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 234), e);
                    } else {
                        Logger.d(StringDecoder2.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 2));
                    }

                    NetChannelReader.getChannelInfo(context, packageName, callback);
                }
            } catch (Exception e) {
                Logger.e(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 196), e);
                NetChannelReader.getChannelInfo(context, packageName, callback);
            }
        }
    }
}

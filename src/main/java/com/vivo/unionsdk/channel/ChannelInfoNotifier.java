/*
 * Runs on the main thread, posted there by ChannelInfoManager, and passes one result string to
 * every registered callback before emptying the list, so each registration is answered once.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;

/**
 * 渠道信息回调处理，需要在UI线程
 */
public class ChannelInfoNotifier implements Runnable {
    public final String channelInfo;
    public final ChannelInfoManager manager;

    public ChannelInfoNotifier(ChannelInfoManager manager, final String result) {
        this.manager = manager;
        channelInfo = result;
    }

    @Override
    public void run() {
        String info = channelInfo;
        // A null result becomes an empty string; in offline mode (status 1) the manager's stored
        // channel info replaces it.
        if (info == null) {
            info = "";
        }

        if(ChannelInfoManager.getStatus(manager) == 1){
            info = ChannelInfoManager.getChannelInfo(manager);
        }

        for(int i=0; i< ChannelInfoManager.getCallbacks(manager).size();i++){
            ((ChannelInfoCallback)ChannelInfoManager.getCallbacks(manager).get(i)).onReadResult(info);
        }
        // Because the list is cleared, a callback added later gets a fresh delivery through
        // addCallback.
        ChannelInfoManager.getCallbacks(manager).clear();

        Logger.info(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 240) + info);
    }
}

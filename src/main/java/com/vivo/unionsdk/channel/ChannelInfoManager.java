/*
 * Acts as the single entry point for channel info. init loads a cached value from ConfigStore or
 * starts ChannelInfoLoader; onReadResult receives a loaded value, persists it and sends it to the
 * server. Callers register with addCallback. Once reading is done, either a ChannelRequest runs
 * and its ChannelCallbackAdapter sets the status and triggers delivery, or, in offline mode, the
 * stored value is delivered directly. Delivery posts a ChannelInfoNotifier to the main thread,
 * which calls and then clears the registered callbacks. init must run before a request or send,
 * since both use the stored application context.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.session.InitManager;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 渠道信息的统一入口
 */
public class ChannelInfoManager implements ChannelInfoCallback{
    /**
     * 静态内部类
     */
    public static class InstanceHolder
    {
        /**
         * Created when the holder class is first initialized, which the JVM does once.
         */
        private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance()
        {
            return INSTANCE;
        }
    }

    /**
     * Set once a channel value is known, either from the cache in init or from onReadResult; later
     * onReadResult calls are ignored.
     */
    private AtomicBoolean readDone = new AtomicBoolean(false);
    private Context context;
    /**
     * 0 is the initial value and the one set for unrecognized request codes, 1 means offline mode,
     * and 2 means the request succeeded, as set by ChannelCallbackAdapter.
     */
    private int status = 0;
    private String channelInfo;
    private String pendingResult = null;
    private Handler mainHandler = null;

    private List callbacks = null;

    private ChannelInfoManager(){
        mainHandler = new Handler(Looper.getMainLooper());
        // Uses Vector, whose methods are synchronized, because the notifier reads and clears this
        // list on the main thread.
        callbacks = new Vector();
    }

    public static ChannelInfoManager getInstance(){
        return InstanceHolder.getInstance();
    }

    // 供同包的回调类访问内部状态
    public static int getStatus(ChannelInfoManager manager){
        return manager.status;
    }

    public static String getChannelInfo(ChannelInfoManager manager){
        return manager.channelInfo;
    }

    public static List getCallbacks(ChannelInfoManager manager){
        return manager.callbacks;
    }

    public static int setStatus(ChannelInfoManager manager, int status){
        manager.status = status;
        return status;
    }

    public static Context getContext(ChannelInfoManager manager){
        return manager.context;
    }

    public static void deliverResult(ChannelInfoManager manager, String result){
        manager.notifyCallbacks(result);
    }


    public void init(Context context){
        // Keeps the application context rather than the caller's. A non-empty cached value is
        // treated as offline data and also restores the persisted status.
        this.context = context.getApplicationContext();
        channelInfo = ConfigStore.getInstance(this.context).getChannelInfo();
        if(TextUtils.isEmpty(channelInfo)){ //无数据，执行读取

            ChannelInfoLoader.start(this.context, this);
        } else { //此为离线数据
            Logger.info(StringDecoder2.decode(new byte[]{}, 29), StringDecoder2.decode(new byte[]{}, 39));
            readDone.set(true);
            status = ConfigStore.getInstance(this.context).getStatus();

        }

    }
    public void addCallback(ChannelInfoCallback callback){

        callbacks.add(callback);
        // Before reading finishes, the callback just waits in the list; onReadResult later issues
        // one request for all waiting callbacks.
        if(readDone.get()){  //如果在线的渠道验证失败，进入离线模式
            // In offline mode pendingResult is passed, but the notifier substitutes the stored
            // channel info whenever status is 1.
            if(status == 1){
                notifyCallbacks(pendingResult);
            }else{
                requestChannelInfo();
            }
        }else{
            Logger.info(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 123));
        }
    }

    private void requestChannelInfo(){
        // With no channel info, callbacks get null, which the notifier turns into an empty string.
        if(TextUtils.isEmpty(channelInfo)){ //无渠道信息情况，回调为null
            notifyCallbacks(null);
        }else{
            ChannelRequest.request(this.context.getPackageName(), channelInfo, new ChannelCallbackAdapter(this));
        }
    }

    private void sendChannelInfo(){
        // Skipped when there is no value or when InitManager reports alternate use.
        if(!TextUtils.isEmpty(channelInfo) && !InitManager.getInstance().isUseAlternate()){
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(channelInfo);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            Logger.info(StringDecoder2.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 93) + channelInfo);
        }
    }

    private void notifyCallbacks(final String result){

        // With no callbacks there is nothing to post, and the result is not kept.
        if(callbacks.size() == 0){
            return;
        }
        mainHandler.post(new ChannelInfoNotifier(this, result));
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    @Override
    public void onReadResult(String result) {
        Logger.info(StringDecoder2.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 115) + callbacks.size());
        if(readDone.get()){
            Logger.info(StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 2));
            return;
        }
        readDone.set(true);
        channelInfo = result;
        ConfigStore.getInstance(context).saveChannelInfo(channelInfo);
        sendChannelInfo();  //透传一下渠道验证信息
        // The request runs only when someone is already waiting; otherwise addCallback starts it
        // later.
        if(callbacks.size() > 0){
            requestChannelInfo();
        }
    }

    public interface ChannelCallback{
        void onResult(int status, String result);
    }
}

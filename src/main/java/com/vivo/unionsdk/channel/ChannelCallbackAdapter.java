/*
 * Receives the outcome of a channel request, maps its status code onto the owning
 * ChannelInfoManager's status, then hands the result text to that manager for delivery.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.report.ReportUtils;

import app.strings.StringDecoder;

/**
 * 渠道回调适配器，负责处理请求的渠道验证返回的结果保存，以及分发
 */
public class ChannelCallbackAdapter implements ChannelInfoManager.ChannelCallback {
    public final ChannelInfoManager owner;
    public ChannelCallbackAdapter(ChannelInfoManager of){
        owner = of;
    };

    @Override
    public void onResult(int status, String result) {
        // Status 0 sets manager status 2. Status 1 sets 1 and also persists 1 in ConfigStore,
        // which init reads back when a cached value exists. Any other code sets 0 and reports an
        // event carrying the code, e.g. 5 reports "5".
        switch (status){
            case 0:  //成功
               ChannelInfoManager.setStatus(owner,  2);
                break;
            case 1:  //失败，需要执行离线模式
                ChannelInfoManager.setStatus(owner,  1);
                ConfigStore.getInstance(ChannelInfoManager.getContext(owner)).setStatus(1);
                break;
            default:
                ChannelInfoManager.setStatus(owner,  0);
                String info = String.valueOf(status);
                ReportUtils.reportEventWithArgs(ChannelInfoManager.getContext(owner), StringDecoder.decode(new byte[]{}, 207), new String[]{info});
                break;
        }

        // Delivery happens for every status, including failures.
        ChannelInfoManager.deliverResult(owner,result);
    }
}

/*
 * Saves SDK configuration and applies it later. init captures the application context, app key and
 * config info. start marks the manager initialised, passes those values to a provider newly
 * created by InitManager, and reports an init event with type 1. init must run before start,
 * because start dereferences the stored context.
 */
package com.vivo.unionsdk.session;

import android.content.Context;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

 //配置信息
public class ConfigManager {
    //init需要的跟配置相关的成员变量
    private String appKey;
    private Context context;
    private VivoConfigInfo configInfo;
    private boolean initialized = false;


    private ConfigManager() {
    }

    /**
     * The argument is ignored; ConfigHolder passes null.
     */
    public ConfigManager(ConfigManagerAccess access) {
        this();
    }

    public static ConfigManager getInstance() {
        return ConfigManager.ConfigHolder.instance;
    }

    //配置的开始方法，初始化provider和report
    public void start() {
        this.initialized = true;
        Logger.i(StringDecoder.decode(new byte[]{}, 224),
                StringDecoder2.decode(new byte[]{}, 243));
        //初始化Provider
        InitManager.getInstance().createProvider().init(this.context, this.appKey, false, this.configInfo);
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 33));
        //上报初始化
        ReportUtils.reportWithParams(params, this.context, 1, this.context.getPackageName(), (String) null);
    }

    //保存配置信息
    public void init(Context context, String appKey, VivoConfigInfo configInfo) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        //属性configInfo在start中传给initSdk
        this.configInfo = configInfo;
    }

    /**
     * A release build with supported false returns whether start has run; otherwise supported
     * comes back unchanged. For example, false in a debug build gives false, and false in a
     * release build after start gives true.
     */
    public boolean isSupported(boolean supported) {
        return !AppUtils.isDebug() && !supported ? this.initialized : supported;
    }

    //用于设计模式中单例模式
    public static class ConfigHolder {
        //只创建一个实例，实现单例的效果
        public static ConfigManager instance = new ConfigManager(null);
    }
}

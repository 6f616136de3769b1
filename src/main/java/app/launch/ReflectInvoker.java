package app.launch;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.strings.store.StringConfigManager;
import app.util.LogUtil;

/** Calls the debug entry that the app's settings name (a class and its method taking the game's activity). */
public final class ReflectInvoker {
    private static final ReflectInvoker instance = new ReflectInvoker();
    private Activity activity;

    public static ReflectInvoker getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void invokeTarget() {
        String className = StringConfigManager.getShared().getString(StringDecoder.decode(new byte[]{}, 120));
        String methodName = StringConfigManager.getShared().getStringOrDefault(StringDecoder.decode(new byte[]{}, 234), StringDecoder2.decode(new byte[]{}, 1));
        if (TextUtils.isEmpty(methodName)) {
            methodName = StringDecoder2.decode(new byte[]{}, 149);
        }
        try {
            Class<?> target = Class.forName(className);
            Method method = target.getMethod(methodName, Activity.class);
            method.invoke(target.newInstance(), activity);
        } catch (Exception e) {
            LogUtil.debugMessage(ReflectInvoker.class.getSimpleName(), e.toString());
        }
    }
}

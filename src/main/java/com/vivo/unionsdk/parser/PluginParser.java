/*
 * Builds a HostConfig describing the app's own package by parsing its APK through reflection.
 * loadPackageInfo creates an instance of a class whose name is decoded at runtime and invokes a
 * declared method whose signature depends on the API level. It then reads fields from the returned
 * object. The add helpers copy those fields into HostConfig: two activity lists, services,
 * component names and a Bundle. Any reflection failure aborts the whole parse and yields null, so
 * callers get a complete config or none.
 */
package com.vivo.unionsdk.parser;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.HostConfig;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class PluginParser {
    /**
     * Uses getField, so it finds only public fields, inherited ones included, unlike findField.
     */
    private static Field getPublicField(Object target, String fieldName) throws NoSuchFieldException {
        Field field = target.getClass().getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    public static HostConfig loadPackageInfo(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            // Flags 0 requests only basic application info; sourceDir supplies the installed APK
            // path parsed below, and an unknown package leaves applicationInfo null.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (applicationInfo == null) {
            return null;
        }
        try {
            HostConfig hostConfig = new HostConfig();
            // API levels below 21 use a constructor taking the APK path and a four-argument
            // method; newer levels use the no-argument constructor and a (File, int) method.
            boolean isLowerSDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
            Object assetManager = newInstanceOf(StringDecoder2.decode(new byte[]{}, 14), isLowerSDK ? new Class[]{String.class} : null, isLowerSDK ? new Object[]{applicationInfo.sourceDir} : null);
            Method addAssetPathMethod = isLowerSDK ? findMethod(assetManager, StringDecoder2.decode(new byte[]{}, 224), File.class, String.class, DisplayMetrics.class, Integer.TYPE) : findMethod(assetManager, StringDecoder.decode(new byte[]{}, 205), File.class, Integer.TYPE);
            DisplayMetrics metrics = new DisplayMetrics();
            // The metrics object is passed only in the older four-argument call.
            metrics.setToDefaults();
            Object packageResource = isLowerSDK ? addAssetPathMethod.invoke(assetManager, new File(applicationInfo.sourceDir), applicationInfo.sourceDir, metrics, 0) : addAssetPathMethod.invoke(assetManager, new File(applicationInfo.sourceDir), 0);
            // The first list goes to addActivity and the second, with main true, to
            // addMainActivity; each helper skips a null field value.
            addActivities(hostConfig, findField(packageResource, StringDecoder.decode(new byte[]{}, 18)).get(packageResource), false);
            addActivities(hostConfig, findField(packageResource, StringDecoder2.decode(new byte[]{}, 98)).get(packageResource), true);
            addServices(hostConfig, findField(packageResource, StringDecoder.decode(new byte[]{}, 239)).get(packageResource));
            addComponentNames(hostConfig, (ArrayList) findField(packageResource, StringDecoder2.decode(new byte[]{}, 229)).get(packageResource));
            addBundle(hostConfig, (Bundle) findField(packageResource, StringDecoder.decode(new byte[]{}, 129)).get(packageResource));
            return hostConfig;
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 123), e);
            return null;
        }
    }

    private static Object newInstanceOf(String className, Class[] argsTypes, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        // A null argsTypes selects the no-argument constructor and a null args calls it with no
        // arguments, so callers pass both null or both set.
        Constructor constructor = argsTypes == null ? clazz.getDeclaredConstructor(new Class[0]) : clazz.getDeclaredConstructor(argsTypes);
        return args == null ? constructor.newInstance(new Object[0]) : constructor.newInstance(args);
    }

    /**
     * Looks only at fields declared by the runtime class itself, not its superclasses, and makes
     * the field accessible so private values can be read.
     */
    private static Field findField(Object instance, String name) throws NoSuchFieldException {
        Field field = instance.getClass().getDeclaredField(name);
        if (field == null) {
            field = instance.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }

    /**
     * Searches only methods declared by the runtime class itself, and makes the method accessible
     * so non-public methods can be invoked.
     */
    private static Method findMethod(Object instance, String name, Class... parameterTypes) throws NoSuchMethodException {
        Method method = instance.getClass().getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    private static void addBundle(HostConfig hostConfig, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        hostConfig.setBundle(bundle);
    }

    private static void addServices(HostConfig hostConfig, Object services) throws IllegalAccessException, NoSuchFieldException {
        ArrayList serviceList = (ArrayList) services;
        if (serviceList == null) {
            return;
        }
        Iterator it = serviceList.iterator();
        while (it.hasNext()) {
            Object service = it.next();
            // Each element must hold a ServiceInfo in this field; only its name is kept, as a
            // plain ComponentInfo.
            hostConfig.addService(new ComponentInfo(((ServiceInfo) findField(service, StringDecoder.decode(new byte[]{}, 111)).get(service)).name));
        }
    }

    private static void addActivities(HostConfig hostConfig, Object activities, Boolean main) throws IllegalAccessException, NoSuchFieldException {
        ArrayList activityList = (ArrayList) activities;
        if (activityList == null) {
            return;
        }
        Iterator it = activityList.iterator();
        while (it.hasNext()) {
            Object activity = it.next();
            // The element's ActivityInfo supplies the component name and theme resource id.
            ActivityInfo info = (ActivityInfo) findField(activity, StringDecoder.decode(new byte[]{}, 18)).get(activity);
            ActivityComponent component = new ActivityComponent(info.name);
            component.setTheme(info.theme);
            // A null filter list leaves the component with no intent filters.
            ArrayList filters = (ArrayList) getPublicField(activity, StringDecoder2.decode(new byte[]{}, 188)).get(activity);
            if (filters != null) {
                Iterator filterIt = filters.iterator();
                while (filterIt.hasNext()) {
                    component.addIntentFilter((IntentFilter) filterIt.next());
                }
            }
            if (main.booleanValue()) {
                hostConfig.addMainActivity(component);
            } else {
                hostConfig.addActivity(component);
            }
        }
    }

    private static void addComponentNames(HostConfig hostConfig, ArrayList names) {
        if (names == null) {
            return;
        }
        Iterator it = names.iterator();
        while (it.hasNext()) {
            // Each entry must be a String, otherwise the cast throws and loadPackageInfo returns
            // null.
            hostConfig.addComponentName(new ComponentInfo((String) it.next()));
        }
    }
}

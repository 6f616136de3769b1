/*
 * Provides a class-load checker whose every operation is forwarded to gdtadv with a fixed numeric
 * index: singleton lookup, class lists, recording, reporting, logging and fail counts. The Java
 * side only shapes arguments and casts results. Static methods pass flag 1 and take the owner
 * explicitly, while instance methods pass flag 0 and this. ClassCheckTask reads the primary and
 * secondary lists from here and reports each loaded class back through the record methods.
 */
package com.qq.ads.comm.plugin.util;

import app.strings.PrimaryStringDecoder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import yaq.gdtadv;

/**
 * 类加载检查器，各方法的实现由 gdtadv 的本地方法提供
 */
public class ClassLoadChecker {
    private static final String TAG = PrimaryStringDecoder.decode(new byte[]{69}, 21);

    private ConcurrentHashMap<String, Integer> failCounts;
    private String[] fallbackClasses;
    private boolean initialized;
    private String[] primaryClasses;
    private String[] secondaryClasses;
    private String[] backupClasses;
    private CopyOnWriteArrayList<String> loadedClasses;

    /**
     * 私有构造，禁止外部直接实例化
     */
    private ClassLoadChecker() {
        // Construction runs initialize() at once, so gdtadv call 158 receives the instance before
        // any other method can be used on it.
        initialize();
    }

    /**
     * 获取类加载检查器实例
     *
     * @return 类加载检查器实例
     */
    public static ClassLoadChecker getInstance() {
        // Does not use InstanceHolder; it returns whatever gdtadv call 155 yields, cast unchecked,
        // so a result of another type throws ClassCastException here.
        return (ClassLoadChecker) gdtadv.getobjresult(155, 1);
    }

    private void initialize() {
        gdtadv.getVresult(158, 0, this);
    }

    /**
     * 记录主要类加载成功情况
     *
     * @param className 加载成功的类名
     */
    public static void recordPrimaryLoad(ClassLoadChecker owner, String className) {
        // Indices 145 through 162 each belong to exactly one method in this class, so a new method
        // needs an unused index. Its flag must match the pattern: 1 for static, 0 for instance.
        gdtadv.getVresult(146, 1, owner, className);
    }

    /**
     * 记录次要类加载成功情况
     *
     * @param className 加载成功的类名
     */
    public static void recordSecondaryLoad(ClassLoadChecker owner, String className) {
        gdtadv.getVresult(151, 1, owner, className);
    }

    public static void reportStackError(ClassLoadChecker owner, boolean isPrimary, java.lang.StackTraceElement[] rootCauseClass, java.lang.String className, java.lang.String[] loadedClasses, int level) {
        gdtadv.getVresult(147, 1, owner, isPrimary, rootCauseClass, className, loadedClasses, level);
    }

    private void reportEvent(String eventType, String eventName, String eventValue, int timestamp) {
        gdtadv.getVresult(148, 0, this, eventType, eventName, eventValue, timestamp);
    }

    private void reportError(boolean isPrimary, java.lang.StackTraceElement[] rootCauseClass, java.lang.String className, java.lang.String[] loadedClasses, int level) {
        gdtadv.getVresult(149, 0, this, isPrimary, rootCauseClass, className, loadedClasses, level);
    }

    private void logMessage(String level, String tag, String message, int throwable) {
        gdtadv.getVresult(153, 0, this, level, tag, message, throwable);
    }

    private void logWarning(String message) {
        gdtadv.getVresult(152, 0, this, message);
    }

    private void processClassName(String className) {
        gdtadv.getVresult(156, 0, this, className);
    }

    public void resetState() {
        gdtadv.getVresult(162, 0, this);
    }

    public static String getTag() {
        return (String) gdtadv.getobjresult(145, 1);
    }

    /**
     * 获取核心类列表
     */
    public static String[] getPrimaryClasses(ClassLoadChecker owner) {
        // May return null or an empty array; ClassCheckTask checks both before iterating.
        return (String[]) gdtadv.getobjresult(150, 1, owner);
    }

    /**
     * 获取次要类列表
     */
    public static String[] getSecondaryClasses(ClassLoadChecker owner) {
        return (String[]) gdtadv.getobjresult(154, 1, owner);
    }

    public static String[] getBackupClasses(ClassLoadChecker owner) {
        return (String[]) gdtadv.getobjresult(157, 1, owner);
    }

    public static String[] getFallbackClasses(ClassLoadChecker owner) {
        return (String[]) gdtadv.getobjresult(159, 1, owner);
    }

    public int getFailCount(String className) {
        // Uses gdtadv's int-returning entry point rather than getobjresult, so no cast or unboxing
        // happens here.
        return gdtadv.getIresult(160, 0, this, className);
    }

    public void setFailCount(String className, int count) {
        gdtadv.getVresult(161, 0, this, className, count);
    }

    /**
     * 延迟初始化持有者
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely on first access to the holder, not when ClassLoadChecker itself loads.
         */
        private static ClassLoadChecker instance = new ClassLoadChecker();

        public static ClassLoadChecker getInstance() {
            return instance;
        }
    }
}

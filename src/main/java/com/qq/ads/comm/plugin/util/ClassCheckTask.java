/*
 * Runs as a Runnable that tries to load, by name, each class in two lists that ClassLoadChecker
 * supplies for its owner: first the primary list, then the secondary one. Each class that
 * Class.forName loads is logged and recorded back on the same owner through recordPrimaryLoad or
 * recordSecondaryLoad. A class that cannot be found is only logged. The task keeps no state beyond
 * the owner, so all lists and results live behind ClassLoadChecker.
 */
package com.qq.ads.comm.plugin.util;

import app.strings.PrimaryStringDecoder;
import app.strings.SecondaryStringDecoder;

/**
 * 类加载检查任务
 */
public class ClassCheckTask implements Runnable {


    /**
     * Checker whose class lists are read and to which successful loads are reported; run() passes
     * it to every static ClassLoadChecker call it makes.
     */
    public final ClassLoadChecker owner;

    public ClassCheckTask(ClassLoadChecker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 主要类检查
        if (ClassLoadChecker.getPrimaryClasses(owner) != null && ClassLoadChecker.getPrimaryClasses(owner).length > 0) {
            // The list getter is called again for this loop, so each list is read up to three
            // times; a null or empty result skips the phase without error.
            for (String className : ClassLoadChecker.getPrimaryClasses(owner)) {
                try {
                    // Class.forName also initializes the class. Only ClassNotFoundException is
                    // caught, so an Error such as ExceptionInInitializerError or
                    // NoClassDefFoundError leaves run() and the remaining checks do not run.
                    Class.forName(className);
                    Logger.debug(ClassLoadChecker.getTag() + PrimaryStringDecoder.decode(new byte[]{}, 21) + className);
                    // 记录正常加载的类
                    ClassLoadChecker.recordPrimaryLoad(owner, className);
                } catch (ClassNotFoundException e) {
                    Logger.debug(ClassLoadChecker.getTag() + SecondaryStringDecoder.decode(new byte[]{}, 197) + className);
                }
            }
        }

        // 次要类检查
        if (ClassLoadChecker.getSecondaryClasses(owner) != null && ClassLoadChecker.getSecondaryClasses(owner).length > 0) {
            // Runs only after the whole primary list, with the same null or empty guard and the
            // same success and failure handling.
            for (String className : ClassLoadChecker.getSecondaryClasses(owner)) {
                try {
                    Class.forName(className);
                    Logger.debug(ClassLoadChecker.getTag()
                            + SecondaryStringDecoder.decode(
                            new
                                    byte[]{
                                    106,
                                    79,
                                    83,
                                    66,
                                    56,
                                    53,
                                    97,
                                    50,
                                    51,
                                    54,
                                    121,
                                    77,
                                    55,
                                    99,
                                    50,
                                    117,
                                    119,
                                    113,
                                    80,
                                    81,
                                    111,
                                    48,
                                    122,
                                    119,
                                    97,
                                    103,
                                    61,
                                    61,
                                    10},
                            248)
                            + className);
                    // 记录正常加载的类
                    ClassLoadChecker.recordSecondaryLoad(owner, className);
                } catch (ClassNotFoundException e) {
                    Logger.debug(ClassLoadChecker.getTag() + PrimaryStringDecoder.decode(new byte[]{}, 177) + className);
                }
            }
        }
    }
}

// Stand-in for the GDT ad SDK core's ModuleRegistry (the network's SDK core is not part of this project): the core's ad-format modules;
// this app hosts none beyond the plug-in utilities, so registering records only that it happened.
package com.qq.e.comm.plugin.modules;

public class ModuleRegistry {
    private static volatile boolean registered;

    public static void register() {
        registered = true;
    }
}

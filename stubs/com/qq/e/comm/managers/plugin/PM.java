// Stand-in for the GDT ad SDK core's plug-in manager PM (the network's SDK core is not part of this project):
// the hosted plug-in is the one compiled into this app, at one fixed version.
package com.qq.e.comm.managers.plugin;

public class PM {
    public static final int PLUGIN_VERSION = 1;

    public int getPluginVersion() {
        return PLUGIN_VERSION;
    }
}

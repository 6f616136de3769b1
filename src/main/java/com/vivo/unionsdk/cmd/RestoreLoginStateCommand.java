package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.core.PluginInfo;

import java.util.Map;

// Restores the saved login (and its parent account) in the service.
public class RestoreLoginStateCommand extends BaseCommand {
    public RestoreLoginStateCommand() {
        super(10011);
    }

    public void setCommandPrams(PluginInfo info) {
        addParams(info.toParamMap());
    }

    public void addParentParam(PluginInfo parent) {
        Map map = parent.toParamMap();
        for (Object key : map.keySet()) {
            addParam("parent_" + key, String.valueOf(map.get(key)));
        }
    }
}

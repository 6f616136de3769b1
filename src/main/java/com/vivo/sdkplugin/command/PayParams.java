package com.vivo.sdkplugin.command;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

// Sends the verify chain's order to the service.
public class PayParams extends BaseCommand {
    public PayParams() {
        super(50200);
    }

    public void setParams(Map params) {
        addParams(params);
    }
}

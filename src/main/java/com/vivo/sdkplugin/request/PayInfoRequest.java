package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

// Asks the service for the order to pay in the verify chain.
public class PayInfoRequest extends BaseCommand {
    public PayInfoRequest() {
        super(50201);
    }

    public void setParams(Map params) {
        addParams(params);
    }
}

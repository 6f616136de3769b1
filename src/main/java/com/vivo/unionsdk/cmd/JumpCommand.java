package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

// Asks the service to open one of its pages (login 2, pay 3/27/39/40/45, exit 31, ...).
public class JumpCommand extends BaseCommand {
    public static final int ID = 10001;
    public static final String KEY_JUMP_TYPE = "jumpType";

    private final Activity activity;

    public JumpCommand(Activity activity, int jumpType, Map params) {
        super(ID);
        this.activity = activity;
        addParams(params);
        addParam(KEY_JUMP_TYPE, String.valueOf(jumpType));
    }

    public Activity getActivity() {
        return activity;
    }

    public int getJumpType() {
        return Integer.parseInt(getParam(KEY_JUMP_TYPE));
    }
}

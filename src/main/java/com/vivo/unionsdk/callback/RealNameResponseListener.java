package com.vivo.unionsdk.callback;

import com.vivo.unionsdk.net.DataCallback;
import com.vivo.unionsdk.net.DataResult;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

// Hands the real-name answer to the game: certified flag and age range.
public class RealNameResponseListener implements DataCallback {
    private final UnionSdkImpl owner;
    private final VivoRealNameInfoCallback callback;

    public RealNameResponseListener(UnionSdkImpl owner, VivoRealNameInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        callback.onGetRealNameInfoFailed();
    }

    @Override
    public void onDataLoadSucceeded(DataResult result) {
        if (!(result instanceof RealNameResult)) {
            callback.onGetRealNameInfoFailed();
            return;
        }
        RealNameResult realName = (RealNameResult) result;
        int age = 0;
        try {
            age = Integer.parseInt(realName.getAge());
        } catch (Exception e) {
            // no age range
        }
        callback.onGetRealNameInfoSucc(Boolean.parseBoolean(realName.getRealNameState()) || "1".equals(realName.getRealNameState()), age);
    }
}

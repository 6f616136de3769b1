package com.vivo.unionsdk.net;

public interface DataCallback {
    void onDataLoadFailed(LoadError error);

    void onDataLoadSucceeded(DataResult result);
}

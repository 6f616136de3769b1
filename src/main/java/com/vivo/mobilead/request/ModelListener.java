package com.vivo.mobilead.request;

import com.vivo.mobilead.model.AdConfigModel;

public interface ModelListener {
    void onSuccess(AdConfigModel model);

    void onError(int code, String msg);
}

package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;

public interface LoadListener {
    void onSuccess();

    void onFailure(AdError error);
}

package com.vivo.mobilead.request;

import com.vivo.ad.model.AdData;

import java.util.List;

public interface ListListener {
    void onSuccess(List<AdData> ads);

    void onError(int code, String msg);
}

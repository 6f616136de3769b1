package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/** A template view made for one ad, with the VirtualView context that made it. */
public class VafViewModel {
    private final VafContext vafContext;
    private final View view;

    public VafViewModel(VafContext vafContext, View view) {
        this.vafContext = vafContext;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }
}

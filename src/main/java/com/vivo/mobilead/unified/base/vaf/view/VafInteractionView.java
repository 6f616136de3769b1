package com.vivo.mobilead.unified.base.vaf.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdData;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.vaf.VafViewListener;

/**
 * The interactive element of an ad template (a tap area over the video): while running, a tap on it or on the
 * bottom element it is bound with is an interaction click; it keeps where the tap went down and up.
 */
public class VafInteractionView extends NativeViewBase {
    private VafViewListener listener;
    private AdData adData;
    private boolean running = true;
    private double clickDownX;
    private double clickDownY;
    private double clickUpX;

    public VafInteractionView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new FrameLayout(context.forViewConstruction());
    }

    public void setListener(VafViewListener listener) {
        this.listener = listener;
    }

    public void bind(AdData adData, ViewBase bottomClick) {
        this.adData = adData;
        View.OnTouchListener touch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!running || listener == null) return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickDownX = event.getRawX();
                    clickDownY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickUpX = event.getRawX();
                    listener.onInteractionClick(VafInteractionView.this, null, isAutoDL());
                }
                return true;
            }
        };
        __mNative.setOnTouchListener(touch);
        if (bottomClick != null && bottomClick.getNativeView() != null) {
            bottomClick.getNativeView().setOnTouchListener(touch);
        }
        if (listener != null) listener.onInteractionStart();
    }

    public String getSourceKey() {
        return getAction();
    }

    public void resumeInteraction() {
        running = true;
    }

    public void stopInteraction() {
        running = false;
    }

    public void hideInteraction() {
        running = false;
        setVisibility(2);
    }

    public double getClickDownX() {
        return clickDownX;
    }

    public double getClickDownY() {
        return clickDownY;
    }

    public double getClickUpX() {
        return clickUpX;
    }
}

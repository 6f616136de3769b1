package com.vivo.mobilead.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/** Forwards a dialog's show event to a listener without keeping it (the dialog) alive. */
public class OnShowListenerWrapper<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {
    private final WeakReference<T> ref;

    public OnShowListenerWrapper(T listener) {
        this.ref = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        T listener = ref.get();
        if (listener != null) listener.onShow(dialog);
    }
}

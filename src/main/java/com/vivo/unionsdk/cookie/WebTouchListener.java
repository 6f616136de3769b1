package com.vivo.unionsdk.cookie;

import android.view.MotionEvent;
import android.view.View;

// Gives the web view focus on touch, so its input fields get the keyboard.
public class WebTouchListener implements View.OnTouchListener {
    private final WebPage page;

    public WebTouchListener(WebPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}

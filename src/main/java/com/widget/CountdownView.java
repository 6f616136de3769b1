package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows the seconds left; start(ms) counts down once a second until 0. */
public class CountdownView extends TextView {
    private int count;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                setCount(count - 1);
                if (count > 0) {
                    postDelayed(this, 1000);
                }
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        setText(String.valueOf(count));
    }

    public int getCount() {
        return count;
    }

    public void start(long millis) {
        removeCallbacks(tick);
        setCount((int) (millis / 1000));
        postDelayed(tick, 1000);
    }
}

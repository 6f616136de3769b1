package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Title, message and up to two buttons of a CommonDialog.
public class DialogContentView extends LinearLayout {
    public enum Style { NORMAL, TIP }

    final TextView title;
    final TextView message;
    final Button positive;
    final Button negative;

    public DialogContentView(Context context, Style style) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(18);
        title.setGravity(style == Style.TIP ? Gravity.START : Gravity.CENTER);
        addView(title);
        message = new TextView(context);
        message.setPadding(0, pad, 0, pad);
        addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        negative = new Button(context);
        negative.setVisibility(View.GONE);
        positive = new Button(context);
        positive.setVisibility(View.GONE);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

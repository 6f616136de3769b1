package com.vivo.mobilead.unified.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.view.dialog.bean.ClickPoint;
import com.vivo.mobilead.unified.base.view.dialog.callback.DialogActionListener;
import com.vivo.mobilead.util.DensityUtils;

/** A small centred dialog over an ad: a message, then buttons that each dismiss it and report their action. */
public class AdDialog<T> extends Dialog {
    protected final LinearLayout content;
    protected final TextView message;
    protected T data;
    private DialogActionListener actionListener;
    private int touchX;
    private int touchY;

    public AdDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        int pad = DensityUtils.dp2px(context, 16);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        content.setBackground(bg);
        message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        setContentView(content, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 280), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setActionListener(DialogActionListener listener) {
        this.actionListener = listener;
    }

    protected void addButton(int textId, int color, final int type) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dp2px(getContext(), 10);
        button.setPadding(pad, pad, pad, pad);
        button.setBackgroundColor(color);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        content.addView(button, lp);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction(type, new ClickPoint(touchX, touchY));
                }
            }
        });
    }
}

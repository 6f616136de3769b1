package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// Two-button message dialog of the verify pages, built in code.
public class CommonDialog extends Dialog {
    protected Context context;
    protected DialogContentView contentView;
    public boolean clicked;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initContentView();
    }

    public void initContentView() {
        DialogContentView view = new DialogContentView(context, DialogContentView.Style.NORMAL);
        setContentView(view, view.createLayoutParams());
        contentView = view;
    }

    public Context getHostContext() {
        return context;
    }

    public void onHostResume() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            dismiss();
        }
    }

    public void setTitleText(String title) {
        contentView.title.setText(title);
    }

    public void setMessageText(String message) {
        contentView.message.setText(message);
    }

    public View getMessageView() {
        return contentView.message;
    }

    public Button setPositiveButton(String text) {
        contentView.positive.setText(text);
        contentView.positive.setVisibility(View.VISIBLE);
        return contentView.positive;
    }

    public Button setNegativeButton(String text) {
        contentView.negative.setText(text);
        contentView.negative.setVisibility(View.VISIBLE);
        return contentView.negative;
    }
}

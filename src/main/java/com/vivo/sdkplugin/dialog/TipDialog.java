/*
 * Shows a single-button message dialog as a BasePage. onShow builds a MessageDialog from a message
 * taken from the page params, falling back to a default text when that value is empty or missing.
 * The dialog gets a transparent window with a TIP-style DialogContentView. Back presses are
 * swallowed at both levels: the page logs and returns true, and the dialog's override does
 * nothing, so back never closes it through this code.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Map;

public class TipDialog extends BasePage {
    public TipDialog(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(StringDecoder2.decode(new byte[0], 68), StringDecoder.decode(new byte[0], 160));
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        Logger.i(StringDecoder.decode(new byte[0], 227), StringDecoder.decode(new byte[0], 97));
        // super is not called, so the base page's back handling never runs, and true marks the
        // press as handled.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The dialog is not kept in a field, so unlike ExitDialog nothing forwards resume events
        // to it.
        new MessageDialog(activity, (String) params.get(StringDecoder.decode(new byte[0], 144))).show();
    }

    public static class MessageDialog extends CommonDialog {

        public String message;

        @Override
        public void onBackPressed() {
        }

        public MessageDialog(Context context, String message) {
            super(context);
            this.message = message;
            initViews();
        }

        public void initViews() {
            setTitleText(StringDecoder.decode(new byte[0], 183));
            // Fall back to a default message when none was passed
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecoder2.decode(new byte[0], 71);
            }
            setMessageText(this.message);
            View view = getMessageView();
            if (view instanceof TextView) {
                // A left padding of 16dp is converted to pixels with the display density, for
                // example 32px at density 2.0, and is applied only when the message view is a
                // TextView.
                view.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            setPositiveButton(StringDecoder.decode(new byte[0], 143)).setOnClickListener(new TipConfirmClickListener(this));
        }

        @Override
        public void initContentView() {
            // A transparent window background leaves only the DialogContentView visible;
            // contentView is assigned after setContentView so later accesses see this view.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DialogContentView dialogView = new DialogContentView(context, DialogContentView.Style.TIP);
            setContentView(dialogView, dialogView.createLayoutParams());
            contentView = dialogView;
        }
    }
}

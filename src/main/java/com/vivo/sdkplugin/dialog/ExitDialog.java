/*
 * Runs the exit flow as a BasePage. When shown, it reads a type from the page params: one value
 * builds a ConfirmDialog, another builds a RetainDialog, and any other value closes the page and
 * reports failure code 107. The chosen dialog is kept in currentDialog, gets an
 * ExitDialogCancelListener bound to this page and is shown. onResume forwards to that dialog and
 * may close the page with code 102 when a second param matches. The dialogs' buttons are wired to
 * the click listener classes, which log through the static reportEvent helper and report outcomes
 * through the AuthManager singleton.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.session.AuthManager;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Map;

public class ExitDialog extends BasePage {
    /**
     * Null until onShow picks a known dialog type, and it stays null for an unknown type, so the
     * resume forwarding and the show step skip it.
     */
    private CommonDialog currentDialog;

    public ExitDialog(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(StringDecoder2.decode(new byte[0], 145), StringDecoder2.decode(new byte[0], 172));
        CommonDialog dialog = this.currentDialog;
        if (dialog != null) {
            // Lets the visible dialog react to the host page coming back to the foreground.
            dialog.onHostResume();
        }
        // TextUtils.equals accepts null, so a missing key simply fails to match; on a match the
        // page finishes first and then reports code 102.
        if (TextUtils.equals((CharSequence) this.params.get(StringDecoder2.decode(new byte[0], 116)), StringDecoder2.decode(new byte[0], 168))) {
            finish();
            AuthManager.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public int getPageType() {
        // Page type 1, the same value TipDialog returns.
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        Logger.i(StringDecoder.decode(new byte[0], 59), StringDecoder2.decode(new byte[0], 95));
        // Only adds a log line; the actual back handling is left to BasePage.
        return super.onBackPressed();
    }

    @Override
    public void onShow() {
        CommonDialog dialog;
        super.onShow();
        // The raw value may be null, and String.valueOf below turns that into the text "null", so
        // the equals checks cannot throw.
        String str = (String) this.params.get(StringDecoder2.decode(new byte[0], 89));
        String message = StringDecoder.decode(new byte[0], 108) + str;
        Logger.i(StringDecoder2.decode(new byte[0], 203), message);
        String type = String.valueOf(str);
        // The nested checks pick the dialog: the first value gives ConfirmDialog, the second gives
        // RetainDialog, and anything else leaves currentDialog null.
        if (!type.equals(StringDecoder2.decode(new byte[0], 228))) {
            if (!type.equals(StringDecoder2.decode(new byte[0], 18))) {
                finish();
                AuthManager.getInstance().onVerifyFailed(107);
            } else {
                Activity activity = this.activity;
                String[] args = new String[0];
                // The event is sent with an empty argument array, whereas reportEvent always
                // passes exactly one argument.
                ReportUtils.reportEventWithArgs(activity, StringDecoder2.decode(new byte[0], 201), args);
                dialog = new RetainDialog(this.activity);
                this.currentDialog = dialog;
            }
        } else {
            Activity activity = this.activity;
            String[] args = new String[0];
            ReportUtils.reportEventWithArgs(activity, StringDecoder2.decode(new byte[0], 89), args);
            dialog = new ConfirmDialog(this.activity);
            this.currentDialog = dialog;
        }
        CommonDialog shownDialog = this.currentDialog;
        if (shownDialog != null) {
            // The cancel listener is attached here rather than inside the dialog classes, so both
            // dialog types share the same page-level cancel handling.
            shownDialog.setOnCancelListener(new ExitDialogCancelListener(this));
            this.currentDialog.show();
        }
    }

    /**
     * Wraps the single argument in a one-element array; the Confirm and Retain button listeners
     * and both dialogs' back handlers log through it.
     */
    public static void reportEvent(Context context, String str, String arg) {
        ReportUtils.reportEventWithArgs(context, str, new String[]{arg});
    }

    /**
     * Dialog with a pay button and a cancel button; backing out reports code 106, the same code
     * its cancel button reports.
     */
    public static class RetainDialog extends CommonDialog {
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            ExitDialog.reportEvent(getContext(), StringDecoder.decode(new byte[0], 69), StringDecoder2.decode(new byte[0], 20));
            // Runs after super.onBackPressed, so the base class's back handling happens before the
            // event and code are sent.
            AuthManager.getInstance().onVerifyFailed(106);
        }

        /**
         * initViews runs from the constructor, so the title, message and buttons are set before
         * the dialog can be shown.
         */
        public RetainDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleText(StringDecoder.decode(new byte[0], 90));
            setMessageText(StringDecoder.decode(new byte[0], 141));
            // Each listener keeps this dialog so that it can dismiss or cancel it later.
            setPositiveButton(StringDecoder2.decode(new byte[0], 4)).setOnClickListener(new RetainPayClickListener(this));
            setNegativeButton(StringDecoder2.decode(new byte[0], 161)).setOnClickListener(new RetainCancelClickListener(this));
            Logger.i(StringDecoder2.decode(new byte[0], 139), StringDecoder2.decode(new byte[0], 102));
        }
    }

    /**
     * Exit confirmation dialog: a back press and the negative button both report code 101, while
     * the positive button exits the app.
     */
    public static class ConfirmDialog extends CommonDialog {
        public ConfirmDialog(Context context) {
            super(context);
            initViews();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            ExitDialog.reportEvent(getContext(), StringDecoder2.decode(new byte[0], 54), StringDecoder2.decode(new byte[0], 203));
            AuthManager.getInstance().onVerifyFailed(101);
        }

        public void initViews() {
            setTitleText(StringDecoder2.decode(new byte[0], 38));
            setMessageText(StringDecoder.decode(new byte[0], 44));
            setPositiveButton(StringDecoder.decode(new byte[0], 88)).setOnClickListener(new ConfirmClickListener(this));
            setNegativeButton(StringDecoder2.decode(new byte[0], 65)).setOnClickListener(new ConfirmCancelClickListener(this));
            Logger.i(StringDecoder.decode(new byte[0], 214), StringDecoder2.decode(new byte[0], 243));
        }
    }
}

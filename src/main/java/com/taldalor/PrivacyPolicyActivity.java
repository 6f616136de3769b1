/*
 * Shows a consent screen for the agreement and privacy texts and reports the user's choice to the
 * shared PrivacyManager, whose optional callback receives onAccept or onDismiss just before the
 * activity finishes. onCreate reads layout mode, button labels, a type id and a company index from
 * SplashConfig and the launching intent, builds clickable agreement text, and tags the three
 * buttons 1, 2 and 3. onClick dispatches on those tags; close and negative either dismiss at once
 * or, for some remote agreement flags, open a second confirmation dialog that hides the main view
 * until it is answered. The back key is consumed, so leaving the screen goes through a button.
 */
package com.taldalor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ex.xxzmc.vivo.R;

import app.remote.config2.RemoteConfig;
import app.config.SplashConfig;
import app.core.StatsReporter;
import app.util.AppUtils2;
import app.util.LogUtil;
import sdk.privacy.PrivacyManager;
import sdk.privacy.dialog.CustomDialog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PrivacyPolicyActivity extends FragmentActivity implements View.OnClickListener {
    private final String TAG = StringDecoder2.decode(new byte[]{}, 229);
    /**
     * Rebuilt on every showCancelDialog call; its own button listeners read this field to cancel
     * it, so it must be assigned before the dialog is shown.
     */
    private Dialog cancelDialog;
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    /**
     * Assigned in onCreate; made invisible while the confirmation dialog is up and visible again
     * when the user returns from it.
     */
    private View rootView = null;
    private ImageView ageAppropriateTips;
    /**
     * Holds the SplashConfig type id; it picks the image in onCreate and is passed to
     * resolveButtonLabel when that image is tapped.
     */
    public int flag = 0;
    /**
     * Read from the intent extra in onCreate, 0 when absent, and passed to every remote request
     * fired from the clickable links.
     */
    public int companyIndex = 0;

    /**
     * Marks the choice as dismissed, then notifies the callback only if one is set, then finishes;
     * the null check lets the screen close even when no listener is registered.
     */
    private void closeDialog() {
        PrivacyManager.getManager(this).markDismissed();
        if (PrivacyManager.getManager(this).callback != null) {
            PrivacyManager.getManager(this).callback.onDismiss();
        }
        finish();
    }

    /**
     * The body text is always the short variant, index 1, of the link text. A listener is attached
     * only when non-null, so passing null leaves that button with no click handler.
     */
    private Dialog createMyDialog(Context context, String title, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener closeListener) {
        Dialog dialog = new CustomDialog(context, 330.0F, -2.0F, R.layout.uvn, R.style.olz);
        dialog.setContentView(R.layout.uvn);
        TextView contentText = dialog.findViewById(R.id.fch);
        Button positiveButton = dialog.findViewById(R.id.btn_positive);
        Button negativeButton = dialog.findViewById(R.id.btn_negative);
        ImageView closeBtn = (AppCompatImageView) dialog.findViewById(R.id.q6h);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
        // render but never fire.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);

        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
        if (closeListener != null) {
            closeBtn.setOnClickListener(closeListener);
        }
        return dialog;
    }

    /**
     * A remote value of -1 is replaced by 6. With 6, the negative button is shown, both close and
     * negative open the confirmation dialog, and that dialog's negative button dismisses outright.
     */
    private int getAgreementFlag() {
        int agreementFlag = RemoteConfig.obtain().getVersion();
        if (agreementFlag == -1) {
            agreementFlag = 6;
        }
        return agreementFlag;
    }

    /**
     * Offsets are fixed numbers that must line up with the chosen string resource; if a text is
     * shorter than an end offset, setSpan throws IndexOutOfBoundsException. For index 0 the ranges
     * are [7,13), [14,20) and [21,29); for index 1 they become [2,6), [7,11) and [12,18). An empty
     * click URL selects the variant without the third link.
     */
    private SpannableStringBuilder createSpannableString(int index) {
        String url = SplashConfig.getInstance().getClickUrl();
        String content = TextUtils.isEmpty(url) ? getResources().getString(R.string.auj) : getResources().getString(R.string.m28);
        int agreement = 7;
        int privacy = 14;
        int diff = 21;
        int agreeLength = 6;
        int privacyLength = 6;
        int privacyUrlLength = 8;

        if (index == 1) {
            content = TextUtils.isEmpty(url) ? getResources().getString(R.string.vm6) : getResources().getString(R.string.tx1);
            agreement = 2;
            agreeLength = 4;
            privacyLength = 4;
            privacy = 7;
            diff = 12;
            privacyUrlLength = 6;
        }

        // End of the second link, for example 14 + 6 = 20 for index 0, or 7 + 4 = 11 for index 1.
        int privacyDifference = privacy + privacyLength;

        SpannableStringBuilder borderSpan = new SpannableStringBuilder();
        borderSpan.append(content);
        // Without a click URL only two ranges are coloured, matching the text variant that has two
        // links.
        if (TextUtils.isEmpty(url)) {
            borderSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 128))), agreement, agreement + agreeLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            borderSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 37))), privacy, privacyDifference, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            borderSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 252))), agreement, agreement + agreeLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            borderSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 140))), privacy, privacyDifference, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            borderSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 95))), diff, diff + privacyUrlLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // First link over the agreement range: reports an event, then sends the domain request
        // tagged with companyIndex. Its flags value is 0.
        borderSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 159)));
                // Drops the underline that ClickableSpan draws by default, leaving only the
                // colour.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                StatsReporter.reportEvent(StringDecoder.decode(new byte[]{}, 141));
                // companyIndex is read when the link is tapped, after onCreate has already filled
                // it from the intent.
                RemoteConfig.obtain().sendDomainRequest(PrivacyPolicyActivity.this, companyIndex);
            }
        }, agreement, agreement + agreeLength, 0);

        // Second link over the privacy range; here the host request is sent before the event is
        // reported.
        borderSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 236)));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                RemoteConfig.obtain().sendHostRequest(PrivacyPolicyActivity.this, companyIndex);
                StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 120));
            }
        }, privacy, privacy + privacyLength, 0);

        // The third link exists only when a click URL is configured, so its range is never set on
        // the shorter text.
        if (!TextUtils.isEmpty(url)) {
            borderSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 108)));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    RemoteConfig.obtain().sendTrackingRequest(PrivacyPolicyActivity.this, companyIndex);
                    StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 133));
                }
            }, diff, diff + privacyUrlLength, 0);
        }

        return borderSpan;
    }

    /**
     * Opens a confirmation whose positive button accepts just as tag 2 does, whose close button
     * returns to the main view, and whose negative button depends on agreementFlag. The dialog is
     * made non-cancelable so it cannot vanish by back or an outside touch and leave rootView
     * invisible.
     */
    private void showCancelDialog(int agreementFlag) {
        StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 22));
        cancelDialog = createMyDialog(this, "", this.getString(R.string.rs3), this.getString(R.string.a65), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 31));
                // Cancelling the dialog before finish keeps its window from outliving the
                // activity.
                cancelDialog.cancel();
                PrivacyManager.getManager(PrivacyPolicyActivity.this).markAccepted();
                if (PrivacyManager.getManager(PrivacyPolicyActivity.this).callback != null) {
                    PrivacyManager.getManager(PrivacyPolicyActivity.this).callback.onAccept();
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 243));
                // For example, flag 6 ends the screen through closeDialog, while flag 2 or 5
                // reopens the main view for another choice.
                if (agreementFlag == 3 || agreementFlag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 199));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hides the main screen only after the dialog is shown, so just the dialog is visible.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons carry integer tags (1 close, 2 accept, 3 negative); the image has
        // none and falls through to the id check.
        if (view.getTag() != null) {
            int id = (int) view.getTag();
            switch (id) {
                case 1:
                    StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 38));
                    int agreementFlag = getAgreementFlag();
                    // Close asks for confirmation under flags 2, 3, 5 and 6. For example, flag 3
                    // confirms here, while flag 1 or 4 dismisses at once.
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    StatsReporter.reportEvent(StringDecoder.decode(new byte[]{}, 185));
                    // Accepting marks the state first, then notifies the optional callback, then
                    // finishes.
                    PrivacyManager.getManager(this).markAccepted();
                    if (PrivacyManager.getManager(this).callback != null) {
                        PrivacyManager.getManager(this).callback.onAccept();
                    }
                    finish();
                    break;
                case 3:
                    StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 176));
                    int flag = getAgreementFlag();
                    // Negative asks for confirmation only under flags 5 and 6; under flag 4, where
                    // this button is visible, it dismisses directly.
                    if (flag == 5 || flag == 6) {
                        showCancelDialog(flag);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        } else if (view.getId() == R.id.z3v) {
            String url = SplashConfig.getInstance().resolveButtonLabel(this, flag);
            if (!TextUtils.isEmpty(url)) {
                SplashConfig.getInstance().showDialog(this, url);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate. On API 26–27 devices with a target of 28
        // or higher, it is skipped and only a debug message is logged.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P) {
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.O && version < Build.VERSION_CODES.P) {
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 112));
            } else {
                setRequestedOrientation(SplashConfig.getInstance().getLayoutMode());
            }
        } else {
            setRequestedOrientation(SplashConfig.getInstance().getLayoutMode());
        }
        SplashConfig.getInstance().applyFullscreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ark);

        rootView = findViewById(R.id.ro6);
        // Sizes the window to full width and content height, centred on screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView firstTipsText = findViewById(R.id.goo);
        TextView secondTipsText = findViewById(R.id.rbg);
        TextView thirdTipsText = findViewById(R.id.jz5);
        // All three tips start hidden; each label may reveal one or more of them, and a label
        // matching none leaves them hidden.
        firstTipsText.setVisibility(View.GONE);
        secondTipsText.setVisibility(View.GONE);
        thirdTipsText.setVisibility(View.GONE);
        String[] labels = SplashConfig.getInstance().getButtonLabels();
        // With no labels, the second tip is shown by default.
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < SplashConfig.getInstance().getButtonLabels().length; i++) {
                String enterType = SplashConfig.getInstance().getButtonLabels()[i];
                if (enterType.contains(StringDecoder2.decode(new byte[]{}, 185))) {
                    secondTipsText.setVisibility(View.VISIBLE);
                    secondTipsText.setText(getResources().getString(R.string.syt) + getResources().getString(R.string.p8z));
                }
                if (enterType.contains(StringDecoder.decode(new byte[]{}, 165))) {
                    firstTipsText.setVisibility(View.VISIBLE);
                    firstTipsText.setText(getResources().getString(R.string.t3m) + getResources().getString(R.string.c0z));
                }
                if (enterType.contains(StringDecoder.decode(new byte[]{}, 250))) {
                    thirdTipsText.setVisibility(View.VISIBLE);
                    thirdTipsText.setText(getResources().getString(R.string.ghm) + getResources().getString(R.string.fwi));
                }
            }
        } else {
            secondTipsText.setVisibility(View.VISIBLE);
            secondTipsText.setText(getResources().getString(R.string.syt) + getResources().getString(R.string.p8z));
        }

        // 接收传递的公司序号
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent has no such extra.
        companyIndex = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 52), 0);

        TextView tips = findViewById(R.id.r1);
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        // Index 0 selects the longer text and wider offsets for the main screen.
        tips.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.qic);
        // These tags drive the switch in onClick; changing one changes which action the button
        // takes.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.sre);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.ox8);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.z3v);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 15) + SplashConfig.getInstance().getTypeId());
        flag = SplashConfig.getInstance().getTypeId();
        // Type ids 1–3 each show their own image; any other value hides the image, so it cannot be
        // tapped.
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.ny7));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.vy8));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.s_y));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int agreementFlag = getAgreementFlag();
        // The negative button shows only for flags 4, 5 and 6, so tag 3 is reachable only then.
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);

        }
        AppUtils2.hideSystemUi(this);
        StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 122));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the screen is left only through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touch events on the activity unhandled.
        return false;
    }
}

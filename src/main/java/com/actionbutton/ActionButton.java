package com.actionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The call-to-action button of the ad views: a centred text on a rounded two-colour gradient. */
public class ActionButton extends FrameLayout {
    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private int primaryColor = Color.parseColor("#FF6A00");
    private int secondaryColor = Color.parseColor("#FF3D00");

    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        background.setCornerRadius(100f);
        updateBackground();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        updateBackground();
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
        updateBackground();
    }

    private void updateBackground() {
        background.setColors(new int[]{primaryColor, secondaryColor});
        setBackground(background);
    }
}

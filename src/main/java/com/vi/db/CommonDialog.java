/*
 * Shows a dialog whose checkbox starts checked only when az.gnIQG() returns 1. Its label changes
 * as the user toggles it. The q1a button closes the dialog without recording anything. The xha
 * button passes 1 or 0 from the checkbox to az.TMQXwH and then closes.
 */
package com.vi.db;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ex.xxzmc.vivo.R;
import com.reyun.tracking.utils.az;

import app.strings.StringDecoder;
import app.strings.StringTable;

/**
 * Dialog with a checkbox whose state is stored when the confirm button is pressed.
 */
public class CommonDialog extends Dialog {

    /**
     * Set only in onCreate, so it stays null until the dialog has been created.
     */
    public CheckBox checkBox;

    public CommonDialog(Context context) {
        super(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.etp);
        checkBox = findViewById(R.id.inz);
        // Any value other than 1 leaves the box unchecked.
        if (az.gnIQG() == 1) {
            checkBox.setChecked(true);
            checkBox.setText(StringTable.decode(new byte[]{}, 214));
        } else {
            checkBox.setChecked(false);
            checkBox.setText(StringDecoder.decode(new byte[]{}, 21));
        }
        // The listener is registered after the initial setChecked, so the starting state does not
        // fire it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if(isChecked){
                    checkBox.setText(StringDecoder.decode(new byte[]{}, 110));
                }else{
                    checkBox.setText(StringDecoder.decode(new byte[]{}, 247));
                }
            }
        });
        findViewById(R.id.q1a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyframes 0, 1 and 300 are passed as given. dismiss runs right after start, so
                // the dialog closes without waiting for the animation.
                ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA,
                        0f, 1f, 300f);
                anim.start();
                dismiss();

            }
        });
        findViewById(R.id.xha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA,
                        0f, 1f, 300f);
                anim.start();
                // The state is read at press time, so any toggling before confirming is what gets
                // passed on.
                boolean agree = checkBox.isChecked();
                az.TMQXwH(agree?1:0);
                dismiss();
            }
        });
    }

}

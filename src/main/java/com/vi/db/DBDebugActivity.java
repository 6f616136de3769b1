/*
 * Shows a debug screen that stays locked behind a date-dependent passcode dialog unless a static
 * flag already records a correct entry earlier in the process. Once unlocked, its text fields and
 * two-choice spinners start from values returned by az, and the save button passes every edited
 * value back to az in a fixed order. It also runs any typed text through Config.resolve and shows
 * a fixed set of az, holder and Config.resolve results as read-only text. When az.gnIQG() returns
 * 1, it switches on logcat and holder debug output through a RequestOptions built here. All views
 * and listeners are set up in onCreate, and the public fields keep the views that the click
 * listeners read later.
 */
package com.vi.db;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.xxzmc.vivo.R;
import com.reyun.tracking.utils.az;
import com.config.Config;

import app.core.ActivityHolder;
import app.core.RequestOptions;
import app.util.LogUtil;
import app.util.log.Logger;
import app.ui.common.text.codec.AdCallback;
import app.ui.common.text.codec.CDKeyDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DBDebugActivity extends Activity {
    public EditText passwordInput;
    public EditText secondaryInput;
    public Spinner channelSpinner;
    public Spinner typeSpinner;
    public EditText deviceIdInput;
    public Spinner regionSpinner;
    public Spinner stageSpinner;
    public Spinner levelSpinner;
    public EditText tokenInput;
    public Spinner sourceSpinner;
    public EditText nameInput;
    public Spinner targetSpinner;
    public Spinner toggleSpinner;
    public EditText encryptInput;
    public TextView outputView;
    /**
     * Assigned only on the branch that shows the passcode dialog. It is made invisible there and
     * becomes visible only after a correct code, so it stays null when the static flag was already
     * set.
     */
    public View lockOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isf);
        // Inflated with no parent because the view becomes the AlertDialog body through setView.
        // The input is final so the positive-button listener can read it.
        View dialogView = getLayoutInflater().inflate(R.layout.rmq, null);
        final EditText dialogInput = (EditText) dialogView.findViewById(R.id.ze9);
        // DBUtil.isInputPass is static, so one correct entry unlocks every later instance of this
        // activity in the same process.
        if (!DBUtil.isInputPass) {
            lockOverlay = findViewById(R.id.q15);
            lockOverlay.setVisibility(View.INVISIBLE);
            // The date text is formatted once, with the default locale, when the activity is
            // created. The expected code therefore stays fixed for that dialog even if the day
            // changes while it is open.
            final String dateText = new SimpleDateFormat(CDKeyDialog.decode(new byte[]{}, 169), Locale.getDefault()).format(new Date());
            LogUtil.debugInfo(CDKeyDialog.decode(new byte[]{}, 55), AdCallback.decode(new byte[]{}, 23) + dateText);
            AlertDialog startPasswordDialog = new AlertDialog
                    .Builder(this)
                    .setTitle(AdCallback.decode(new byte[]{}, 74)).setView(dialogView)
                    .setNegativeButton(CDKeyDialog.decode(new byte[]{}, 84), new DialogInterface.OnClickListener() {

                        // Cancelling closes the whole activity, not just the dialog, so the screen
                        // cannot be used without the code.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton(AdCallback.decode(new byte[]{}, 167), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Before the input is checked, a field found by name on the dialog's
                            // superclass is set to false. Reflection failures are only printed, so
                            // the comparison below still runs either way.
                            try {
                                Field field = dialog.getClass()
                                        .getSuperclass()
                                        .getDeclaredField(CDKeyDialog.decode(new byte[]{}, 221));
                                field.setAccessible(true);
                                // Flip a flag on the dialog's superclass via reflection
                                field.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String inputString = dialogInput.getText().toString();
                            // The entered text must equal, exactly and case-sensitively, a fixed
                            // prefix followed by the date text captured above. Any other input,
                            // including an empty one, fails.
                            if (inputString.equals(AdCallback.decode(new byte[]{}, 166) + dateText)) {
                                // Success sets the static flag, shows the overlay, sets the same
                                // kind of superclass field back to true, and then dismisses the
                                // dialog.
                                DBUtil.isInputPass = true;
                                lockOverlay.setVisibility(View.VISIBLE);
                                try {
                                    Field field = dialog.getClass()
                                            .getSuperclass()
                                            .getDeclaredField(AdCallback.decode(new byte[]{}, 140));
                                    field.setAccessible(true);
                                    field.set(dialog, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            } else {
                                // On a wrong code only a toast appears. The flag and overlay are
                                // left unchanged, and the field set to false above stays false.
                                Toast.makeText(DBDebugActivity.this, CDKeyDialog.decode(new byte[]{}, 125), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).create();
            // Because the dialog is not cancelable, the back key and outside touches cannot skip
            // it. Only the two buttons lead away from it.
            startPasswordDialog.setCancelable(false);
            startPasswordDialog.show();
        }
        passwordInput = findViewById(R.id.bm6);
        passwordInput.setText(az.mkXrqNFSDwsnWPszpKg());
        secondaryInput = findViewById(R.id.b31);
        secondaryInput.setText(az.CAXYbAjoddDtbY());
        channelSpinner = findViewById(R.id.mcv);
        // Each of these spinners is placed at item 0 when the az value equals a fixed string, and
        // at item 1 for any other value. The spinner entries in the layout must therefore hold at
        // least two items.
        if (az.i111111i().equals(CDKeyDialog.decode(new byte[]{}, 152))) {
            channelSpinner.setSelection(0);
        } else {
            channelSpinner.setSelection(1);
        }
        typeSpinner = findViewById(R.id.a6b);
        if (az.iII1iI().equals(AdCallback.decode(new byte[]{}, 190))) {
            typeSpinner.setSelection(0);
        } else {
            typeSpinner.setSelection(1);
        }
        deviceIdInput = findViewById(R.id.mmx);
        deviceIdInput.setText(az.iI11iI1I());
        regionSpinner = findViewById(R.id.z8f);
        if (az.IiiIii().equals(CDKeyDialog.decode(new byte[]{}, 164))) {
            regionSpinner.setSelection(0);
        } else {
            regionSpinner.setSelection(1);
        }
        stageSpinner = findViewById(R.id.o_w);
        if (az.iiiI1ii().equals(AdCallback.decode(new byte[]{}, 135))) {
            stageSpinner.setSelection(0);
        } else {
            stageSpinner.setSelection(1);
        }
        levelSpinner = findViewById(R.id.r_c);
        if (az.ii1iiiii().equals(CDKeyDialog.decode(new byte[]{}, 225))) {
            levelSpinner.setSelection(0);
        } else {
            levelSpinner.setSelection(1);
        }
        tokenInput = findViewById(R.id.vwh);
        tokenInput.setText(az.iwSrmvwvrQBLk());
        sourceSpinner = findViewById(R.id.osg);
        // Choosing an item copies its text into tokenInput, so the token can be typed by hand or
        // picked from the list.
        sourceSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        tokenInput.setText(String.valueOf(sourceSpinner.getItemAtPosition(position)));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        nameInput = findViewById(R.id.zoy);
        nameInput.setText(az.teXqRKcIkF());
        targetSpinner = findViewById(R.id.abs);
        // The name field is paired with its spinner in the same way as the token field: the
        // selected item's text replaces the typed name.
        targetSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        nameInput.setText(String.valueOf(targetSpinner.getItemAtPosition(position)));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        toggleSpinner = findViewById(R.id.gk);
        // Only the value 1 selects item 1 and enables debug output. Any other value selects item 0
        // and leaves the logging settings as they are.
        if (az.gnIQG() == 1) {
            toggleSpinner.setSelection(1);
            RequestOptions.Builder builder = new RequestOptions.Builder();
            builder.disableCache();
            builder.setDebugMode(true);
            builder.disableFollowRedirects();
            RequestOptions options = builder.build();
            // Logcat output on the Logger singleton follows the debug mode of the freshly built
            // options, which was just set to true.
            if (options != null) {
                Logger.getInstance().setLogcatEnabled(options.getDebugMode());
            }
            ActivityHolder.getAppContextHolder().setDebugEnabled(options.getDebugMode());
        } else {
            toggleSpinner.setSelection(0);
        }
        View saveButton = findViewById(R.id.zft);
        saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every edited value is handed to az in this order when save is pressed.
                        // Spinners pass their selected item text, but the toggle passes its
                        // position, 0 or 1, as an int.
                        az.bhDEZSIZBQfiTctEJMzW(passwordInput.getText().toString());
                        az.nbdJPKjXHxGVfrRsG(secondaryInput.getText().toString());
                        az.iIIi1Iii(channelSpinner.getSelectedItem().toString());
                        az.iiIiI1I1(typeSpinner.getSelectedItem().toString());
                        az.i11i1i(deviceIdInput.getText().toString());
                        az.iiIii1i(regionSpinner.getSelectedItem().toString());
                        az.i1IiIII1(stageSpinner.getSelectedItem().toString());
                        az.ii11IIii(levelSpinner.getSelectedItem().toString());
                        az.i1IIiI11(tokenInput.getText().toString());
                        az.iiiII11I(nameInput.getText().toString());
                        az.TMQXwH(toggleSpinner.getSelectedItemPosition());
                        Toast.makeText(
                                DBDebugActivity.this,
                                CDKeyDialog.decode(new byte[]{}, 99),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
        );
        final View cancelButton = findViewById(R.id.zeu);
        cancelButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Leaves without saving, so edits made since the last save are simply
                        // dropped.
                        finish();
                    }
                }
        );
        encryptInput = findViewById(R.id.yyo);
        outputView = findViewById(R.id.n7f);
        View encryptButton = findViewById(R.id.i5j);
        encryptButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the String.valueOf form of whatever Config.resolve returns for the
                        // typed text. The result is redone on each press and not kept.
                        outputView
                                .setText(
                                        String.valueOf(
                                                Config.resolve(
                                                        encryptInput.getText().toString()
                                                )
                                        )
                                );
                    }
                }
        );
        // From here on the text views are filled once in onCreate and never refreshed, so they
        // show the values as they stood when the screen opened.
        TextView textView = findViewById(R.id.x4b);
        textView.setText(az.rBDcxx());
        textView = findViewById(R.id.fq2);
        textView.setText(az.hAPnOgoHJNSw());
        textView = findViewById(R.id.krv);
        textView.setText(az.CyfbYRJmiwMOzmNmA());
        textView = findViewById(R.id.ivq);
        textView.setText(az.hcqkiVvmZUITxAjGfpAL());
        textView = findViewById(R.id.q2h);
        textView.setText(az.Qecdwu());
        textView = findViewById(R.id.j7h);
        textView.setText(az.iiIi1Iii());
        textView = findViewById(R.id.x0n);
        textView.setText(az.ARJVciWdAIV());
        textView = findViewById(R.id.aya);
        textView.setText(az.HKGfgo());
        textView = findViewById(R.id.pt);
        // Two az values are shown in one view, joined by a fixed separator string.
        textView.setText(az.DzQBlHYCsYhLUB() + AdCallback.decode(new byte[]{}, 175) + az.iIiIIIIi());
        textView = findViewById(R.id.eax);
        textView.setText(az.kPpbOdjC(CDKeyDialog.decode(new byte[]{}, 78), CDKeyDialog.decode(new byte[]{}, 39)));
        textView = findViewById(R.id.m7w);
        // Appending an empty string turns any value into text, and a null reference becomes the
        // text "null" instead of throwing.
        textView.setText(ActivityHolder.getAppContextHolder().getPrimaryInfo() + "");
        textView = findViewById(R.id.w4c);
        textView.setText(ActivityHolder.getAppContextHolder().getSecondaryInfo() + "");
        textView = findViewById(R.id.jgg);
        // Each of these rows shows the Config.resolve result for a fixed key string, converted to
        // text in the same null-tolerant way.
        textView.setText(Config.resolve(AdCallback.decode(new byte[]{}, 52)) + "");
        textView = findViewById(R.id.xea);
        textView.setText(Config.resolve(AdCallback.decode(new byte[]{}, 166)) + "");
        textView = findViewById(R.id.szg);
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 225)) + "");
        textView = findViewById(R.id.ptw);
        textView.setText(Config.resolve(AdCallback.decode(new byte[]{}, 59)) + "");
        textView = findViewById(R.id.q9k);
        textView.setText(Config.resolve(AdCallback.decode(new byte[]{}, 11)) + "");
        textView = findViewById(R.id.kau);
        textView.setText(Config.resolve(AdCallback.decode(new byte[]{}, 60)) + "");
        textView = findViewById(R.id.u0m);
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 55)) + "");
        textView = findViewById(R.id.u1y);
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 90)) + "");
        textView = findViewById(R.id.zi4);
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 146)) + "");
        textView = findViewById(R.id.tkz);
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 52)) + "");
        textView = findViewById(R.id.u82);
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 188)) + "");
        textView = findViewById(R.id.qu_);
        // Last of the fixed Config.resolve rows. Adding or removing a row needs a matching view id
        // in the inflated layout, or findViewById returns null and setText throws.
        textView.setText(Config.resolve(CDKeyDialog.decode(new byte[]{}, 252)) + "");
    }
}

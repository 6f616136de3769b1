/*
 * Shows a dialog with a text field, a close button and a confirm button, built from a layout when
 * the dialog is created. onCreate builds the content first and then sizes the window to 90% of the
 * screen width. Confirm passes non-empty text to the registered InputListener, and empty text
 * shows a short toast instead. Close dismisses the dialog, but submitting does not.
 */
package analytics.bridge;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ex.xxzmc.vivo.R;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class InputDialog extends Dialog implements View.OnClickListener {


    public EditText inputField;
    public ImageView closeButton,confirmButton;
    public LayoutInflater inflater;  //布局填充对象
    public InputListener listener;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Width is screen pixels times ratio, truncated, so a 1080-pixel screen with 0.9 gives 972.
     * Height follows the content.
     */
    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        double screenWidth = displayMetrics.widthPixels;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = (int) (screenWidth * ratio);
        window.setAttributes(windowParams);
    }


    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public void buildView(){

        Context mContext = getContext();
        mContext.getPackageName();
        // The layout is inflated with no parent, so the layout params on its root view are not
        // applied.
        inflater = (LayoutInflater) mContext.getSystemService(StringDecoder2.decode(new byte[]{}, 10));

        ViewGroup rootView= (ViewGroup) inflater.inflate(R.layout.w3, null);


        closeButton = rootView.findViewById(R.id.w93);
        inputField = rootView.findViewById(R.id.gik);
        confirmButton = rootView.findViewById(R.id.rw7);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        setContentView(rootView);
        // A transparent window background lets the layout's own shape show at its edges.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    public void onClick(View v) {
        // 点击渐显动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
        animator.setDuration(300);
        animator.start();

        if(v.getId() == R.id.rw7) {
            String input = inputField.getText().toString();

            // Only zero-length or null text counts as empty, so whitespace-only input is still
            // submitted.
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, 220), Toast.LENGTH_SHORT).show();
                return;
            }

            // If no listener is set, a valid submit does nothing.
            if (listener != null) {
                listener.onSubmit(input);
            }
        }else if(v.getId() == R.id.w93){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public interface InputListener {
        void onSubmit(String input);
    }
}

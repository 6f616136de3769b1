package sdk.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/** A dialog of the given style whose window is width x height dp (negative values are the layout constants, e.g. -2 wrap_content). */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = widthDp > 0 ? (int) (widthDp * density) : (int) widthDp;
            lp.height = heightDp > 0 ? (int) (heightDp * density) : (int) heightDp;
            window.setAttributes(lp);
        }
    }
}

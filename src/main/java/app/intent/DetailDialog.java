package app.intent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/** A dialog with a title, a text and two buttons; each button tells the callback its key and the text. */
public class DetailDialog {
    /** The keys that ActivityHolder.showDetailDialog tells apart. */
    public static final String PRIMARY = StringDecoder2.decode(new byte[]{}, 92);
    public static final String SECONDARY = StringDecoder.decode(new byte[]{}, 62);

    public interface Callback {
        void onResult(String key, String value);

        void onDismiss(DetailDialog dialog);
    }

    private final Activity activity;
    private final String title;
    private final String content;
    private Callback callback;

    public DetailDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result(PRIMARY))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result(SECONDARY))
                .setOnDismissListener(this::dismissed)
                .show();
    }

    private void result(String key) {
        if (callback != null) {
            callback.onResult(key, content);
        }
    }

    private void dismissed(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismiss(this);
        }
    }
}

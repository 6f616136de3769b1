package analytics.report.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import app.strings.StringDecoder;

public class ToastActivity extends Activity {
    public interface MessageCallback {
        void onMessage(String msg);
    }

    public String message = "";
    public Handler handler;
    public ProgressDialog progressDialog;
    public static MessageCallback messageCallback;

    public Runnable showDefaultToastTask = new Runnable() {
        @Override
        public void run() {
            showToast(StringDecoder.decode(new byte[]{}, 232));
        }
    };

    public Runnable showAlternateToastTask = new Runnable() {
        @Override
        public void run() {
            showToast(StringDecoder.decode(new byte[]{}, 231));
        }
    };

    public Runnable showMessageTask = new Runnable() {
        @Override
        public void run() {
            showToast(message);
        }
    };

    public void showToast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ToastActivity.this, text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }
}

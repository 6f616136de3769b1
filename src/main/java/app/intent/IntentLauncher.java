package app.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braratra.WebViewActivity;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/** Opens pages: the in-app web page for a url, or another app for a link or package name. */
public final class IntentLauncher {
    private static final IntentLauncher shared = new IntentLauncher();

    public static IntentLauncher shared() {
        return shared;
    }

    /** Opens url in WebViewActivity under the extras that it reads (title, extra, then the url). */
    public void openDetail(Context context, String url, String title, String extra) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(StringDecoder2.decode(new byte[]{}, 31), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 106), extra);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 121), url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens target: a link in the app that handles it, else an installed app by package name. */
    public void launch(Activity activity, String target) {
        if (activity == null || TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(target);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}

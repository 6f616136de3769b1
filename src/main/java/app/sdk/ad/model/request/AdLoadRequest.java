package app.sdk.ad.model.request;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import adsdk.core.ads.bean.AdContainer;
import adsdk.core.ads.bean.AdViewHolder;
import ads.adapter.ViewHost;

/** Puts a loaded splash ad on a screen: its image in the ad area, its title and text below, registered for clicks. */
public class AdLoadRequest {
    private final Activity activity;
    private final AdContainer ad;
    private LinearLayout textView;

    public AdLoadRequest(Activity activity, AdContainer ad) {
        this.activity = activity;
        this.ad = ad;
    }

    public void setViewHost(ViewHost host) {
        if (ad == null) {
            return;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(ad.getImageBitmap());
        textView = new LinearLayout(activity);
        textView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView desc = new TextView(activity);
        desc.setText(ad.getDesc());
        textView.addView(title);
        textView.addView(desc);
        host.executeScript(image, "");
        ad.registerView(new AdViewHolder((View) image.getParent()), Collections.<View>singletonList(image), null);
    }

    public View getView() {
        return textView;
    }

    public void release() {
        textView = null;
    }
}

package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.image.loader.callback.ImageCallback;
import com.vivo.mobilead.util.imageloader.ImageLoader;

import java.io.File;

/**
 * The plain rendering of a loaded ad: its icon, title and description; a tap opens the
 * ad's landing page (or click link) and is reported to the click listener.
 */
public class SimpleAdView extends FrameLayout {
    private final AdData adData;

    public SimpleAdView(Context context, AdData adData, final Runnable onClick) {
        super(context);
        this.adData = adData;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        final ImageView icon = new ImageView(context);
        row.addView(icon, new LinearLayout.LayoutParams(120, 120));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(adData.getTitle());
        TextView desc = new TextView(context);
        desc.setText(adData.getDescription());
        texts.addView(title);
        texts.addView(desc);
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            ImageLoader.getInstance().loadImage(adData.getIconUrl(), new ImageCallback() {
                @Override
                public void onBitmap(String url, Bitmap bitmap) {
                    icon.setImageBitmap(bitmap);
                }

                @Override
                public void onFile(String url, byte[] bytes, File file) {
                    if (file != null) icon.setImageURI(Uri.fromFile(file));
                }

                @Override
                public void onError(VivoAdError error) {
                    LogUtil.w("SimpleAdView", "icon: " + error);
                }
            });
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanding();
                if (onClick != null) onClick.run();
            }
        });
    }

    public AdData getAdData() {
        return adData;
    }

    private void openLanding() {
        String url = !TextUtils.isEmpty(adData.getDeepLink()) ? adData.getDeepLink()
                : !TextUtils.isEmpty(adData.getLandingUrl()) ? adData.getLandingUrl() : adData.getClickUrl();
        if (TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtil.w("SimpleAdView", "cannot open " + url);
        }
    }
}

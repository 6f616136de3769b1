package com.vivo.mobilead.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.download.DownloadTask;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.InstallButton;
import com.vivo.mobilead.unified.base.view.ad.AdOverlayView;
import com.vivo.mobilead.util.AdClickUtil;

/**
 * An ad's landing page: the AdOverlayView (its web page, ad tag and corner button) over the screen that opened it;
 * the corner button or back closes it. An app ad also gets the install button of its download.
 */
public class LandingActivity extends Activity {
    public static final String EXTRA_AD = "landing_ad";
    public static final String EXTRA_BACK_URL = "landing_back_url";
    private AdOverlayView overlay;
    private DownloadTask downloadTask;
    private InstallButton installButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AdData adData = (AdData) getIntent().getSerializableExtra(EXTRA_AD);
        if (adData == null) {
            finish();
            return;
        }
        RelativeLayout root = new RelativeLayout(this);
        overlay = new AdOverlayView(this);
        overlay.loadAd(adData, adData.getLandingUrl(), (BackUrlInfo) getIntent().getSerializableExtra(EXTRA_BACK_URL), 1, 1);
        overlay.setTagInfo(adData.getIconUrl(), adData.getTitle(), adData.getShopName());
        overlay.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        overlay.addToLayout(root, true);
        if (adData.getLandingConfig() != null && (adData.isDownloadType() || adData.isAppType())) {
            downloadTask = AdClickUtil.getDownloadTask(adData);
            installButton = AdClickUtil.createInstallButton(this, adData);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(installButton, lp);
        }
        setContentView(root);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (overlay != null) overlay.pause();
        if (downloadTask != null) downloadTask.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (overlay != null) overlay.resume();
        if (downloadTask != null) downloadTask.onResume();
    }

    @Override
    protected void onDestroy() {
        if (overlay != null) overlay.release();
        if (downloadTask != null) downloadTask.removeListener(installButton);
        super.onDestroy();
    }
}

package com.vivo.mobilead.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ad.model.AdData;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.container.Container;
import com.vivo.mobilead.model.VafViewModel;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.reward.RewardVideoView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Hosts a reward ad's RewardVideoView full screen: binds the ad with the media's listeners, passes pause, resume
 * and the back key on; the view finishes the activity when the ad closes.
 */
public class RewardVideoActivity extends Activity {
    public static final String EXTRA_AD = "reward_ad";
    private static UnifiedVivoRewardVideoAdListener pendingListener;
    private static MediaListener pendingMediaListener;
    private RewardVideoView rewardView;

    public static void start(Activity from, AdData adData, UnifiedVivoRewardVideoAdListener listener, MediaListener mediaListener) {
        pendingListener = listener;
        pendingMediaListener = mediaListener;
        from.startActivity(new Intent(from, RewardVideoActivity.class).putExtra(EXTRA_AD, adData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdData adData = (AdData) getIntent().getSerializableExtra(EXTRA_AD);
        if (adData == null) {
            finish();
            return;
        }
        // The reward template (a VirtualView tree whose name and elements are hidden) is not in the project:
        // the container shows no elements, so the view finds no video to play.
        VafContext vafContext = new VafContext(this);
        rewardView = new RewardVideoView(this, new VafViewModel(vafContext, new Container(this)), adData.getAdStyle());
        rewardView.setRewardVideoAdListener(pendingListener);
        rewardView.setMediaListener(pendingMediaListener);
        pendingListener = null;
        pendingMediaListener = null;
        rewardView.bindAdData(adData, null, "", 1, 1);
        setContentView(rewardView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rewardView != null) rewardView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardView != null) rewardView.resumePlayback();
    }

    @Override
    public void onBackPressed() {
        if (rewardView != null) {
            rewardView.handleBack();
        } else {
            super.onBackPressed();
        }
    }
}

package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import analytics.report.sync.ApiClient;
import app.config.SplashConfig;
import app.core.ActivityHolder;
import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageQuotaTest {

    private UsageQuota quotaForLevel(String level) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityHolder.getAppContextHolder().application = app;
        MMKV.initialize(app);
        // the level's key is hidden (""), so the stored level sits under ""
        MmkvStore.putString("", level);
        SplashConfig.getInstance().setDismissible(true);
        ApiClient.getInstance().totalCount = 0;                 // the quota service's total: a new month
        UsageQuota quota = new UsageQuota();
        quota.loadPreferences("quota_test");
        return quota;
    }

    @After
    public void limitOff() {
        SplashConfig.getInstance().setDismissible(false);
    }

    @Test
    public void level10LimitsEachPaymentAndTheMonth() {
        UsageQuota quota = quotaForLevel("10");
        assertFalse(quota.checkAndWarn(3000));
        assertTrue(quota.checkAndWarn(6000));          // over 5000 for one payment

        SettingsBundle paid = new SettingsBundle();
        paid.setStatus(0);
        paid.setSize(18000);
        quota.recordUsage(paid);
        assertFalse(quota.checkAndWarn(1500));         // 19500 this month
        assertTrue(quota.checkAndWarn(3000));          // 21000 > 20000
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog());  // the jg1 warning
    }

    @Test
    public void unpaidOrdersDoNotCount() {
        UsageQuota quota = quotaForLevel("16");
        SettingsBundle failed = new SettingsBundle();
        failed.setStatus(1);
        failed.setSize(39000);
        quota.recordUsage(failed);
        assertFalse(quota.checkAndWarn(9000));         // level 16: 10000 / 40000
        assertTrue(quota.checkAndWarn(11000));
    }

    @Test
    public void underEightIsAlwaysBlocked() {
        assertTrue(quotaForLevel("5").checkAndWarn(1));
    }
}

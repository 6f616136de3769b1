package com.vivo.unionsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.q.udl.TrackingClient;
import com.sdk.pay.ChannelSdk;
import com.tencent.mmkv.MMKV;
import com.vivo.plugin.aidl.LocalExecuteService;
import com.vivo.sdkplugin.dialog.ExitDialog;
import com.vivo.unionsdk.session.AuthManager;

import app.core.ActivityHolder;
import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.vivo.init2.VivoSdkInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// The SDK client in service-app mode, with the stand-in service installed and bound as a device would.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoUnionSDKTest {
    private static boolean initialized;
    private static boolean launchedBeforePrivacy;
    // The stand-in service, noting the command keys it receives.
    private static final List<String> commands = new ArrayList<>();
    private static final LocalExecuteService standIn = new LocalExecuteService() {
        @Override
        public void doCommand(String key, String jsonArg, String packageName, int sdkVersion) {
            commands.add(key);
            super.doCommand(key, jsonArg, packageName, sdkVersion);
        }
    };
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start gives ChannelSdk its stores
        ActivityHolder.getAppContextHolder().application = app;
        MMKV.initialize(app);
        PayManager2.getPayManager().init(app);
        // The service app's package name is hidden in this build (empty): it is installed under that name.
        PackageInfo service = new PackageInfo();
        service.packageName = "";
        service.versionCode = 6000;
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), standIn);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!initialized) {
            initialized = true;
            // AppStartup's call, with the app id its hidden manifest key would give; the privacy policy is not accepted yet
            ActivityHolder.getAppContextHolder().policyAccepted = false;
            VivoSdkInitializer.getInstance().init(app, "test-app-id");
            idle();
            launchedBeforePrivacy = commands.contains("10002");
            // ChannelSdk.initialize agrees for the player when the policy was not passed at init
            VivoUnionSDK.onPrivacyAgreed(app);
        }
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }

    private VivoAccountCallback accountCallback() {
        return new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                results.add("login " + openId);
            }

            @Override
            public void onVivoAccountLogout(int code) {
                results.add("logout " + code);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                results.add("cancel");
            }
        };
    }

    @Test
    public void initBindsTheServiceOnceThePrivacyIsAgreed() {
        assertFalse(launchedBeforePrivacy);
        // ClientLaunchCommand and ClientReconnectRemoteCommand reached the bound service
        assertTrue(commands.contains("10002"));
        assertTrue(commands.contains("10003"));
    }

    @Test
    public void loginReachesChannelSdkWithTheLocalAccount() {
        ChannelSdk channel = new ChannelSdk();
        channel.registerAccountListener();
        VivoUnionSDK.login(activity);
        idle();
        assertTrue(channel.loggedIn);
        assertTrue(channel.readStoredToken().startsWith("local-"));
    }

    @Test
    public void payAnswersUnpaidToChannelSdk() {
        ChannelSdk channel = new ChannelSdk();
        SettingsBundle order = new SettingsBundle();
        channel.currentOrder = order;
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId("test-app-id").setCpOrderNo("cp-1").setProductName("gems")
                .setProductDesc("gems").setOrderAmount("600").setVivoSignature("sig").setExtUid("user-1").build();
        VivoUnionSDK.payV2(activity, info, channel.payCallback);
        idle();
        // -1: not paid, ChannelSdk marks the order cancelled
        assertEquals(2, order.getStatus());
    }

    @Test
    public void exitIsConfirmedAndLogsTheAccountOut() {
        VivoUnionSDK.registerAccountCallback(activity, accountCallback());
        VivoUnionSDK.login(activity);
        idle();
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                results.add("exit cancel");
            }

            @Override
            public void onExitConfirm() {
                results.add("exit");
            }
        });
        idle();
        assertEquals("exit", results.get(1));
        assertEquals("logout 0", results.get(2));
    }

    @Test
    public void channelInfoAnswersWhatTheDeviceHas() throws Exception {
        // this APK carries no channel and the device has no channel service: the answer is empty
        final List<String> channel = new ArrayList<>();
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {
                channel.add(channelInfo);
            }
        });
        for (int i = 0; i < 20 && channel.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, channel.size());
        assertTrue(channel.get(0) == null || channel.get(0).isEmpty());
    }

    @Test
    public void missedOrdersAreAskedFromAndReportedToTheService() {
        final List<Object> orders = new ArrayList<>();
        VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
            @Override
            public void process(List list) {
                orders.add(list);
            }
        });
        VivoUnionSDK.queryMissOrderResult("token");
        idle();
        VivoUnionSDK.reportOrderComplete(java.util.Collections.singletonList("trans-1"), true);
        idle();
        assertTrue(orders.isEmpty());
        // QueryOrderCommand and SendCompleteOrderCommand reached the service (the stand-in the SDK bound first)
        assertTrue(ShadowLog.getLogsForTag("LocalExecuteService").stream().anyMatch(l -> l.msg.startsWith("command 10012")));
        assertTrue(ShadowLog.getLogsForTag("LocalExecuteService").stream().anyMatch(l -> l.msg.startsWith("command 10013")));
    }

    @Test
    public void realNameAndRoleGoToTheService() {
        ChannelSdk channel = new ChannelSdk();
        ActivityHolder.getAppContextHolder().setActivity(activity);
        channel.queryRealName();
        channel.reportGameData("role-1", "hero", 3, "s1", "zone", "", 0, 0, "");
        idle();
        // not certified, age unknown: ChannelSdk's real-name event (its names are hidden) with its params
        assertEquals("event  {=}", TrackingClient.recorded.get(TrackingClient.recorded.size() - 1));
        assertTrue(commands.contains("10020"));
    }

    @Test
    public void verifyChainEndsInTheServicesRefusal() {
        VivoUnionSDK.login(activity);
        idle();
        AuthManager.getInstance().authenticate(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                results.add("ok");
            }

            @Override
            public void verifyFailed(int code) {
                results.add("failed " + code);
            }
        }, activity, "test-app-id");
        idle();
        // the stand-in has no ability, so AuthHandler jumps to the verify page. The jump's URL is hidden, and so are the
        // keys of the page type and of the dialog kind it carries, and both kinds the page compares: the page can't pick
        // its retain dialog, which the test shows, pressing its pay button as the player would
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        ExitDialog.RetainDialog retain = new ExitDialog.RetainDialog(activity);
        retain.show();
        ((ViewGroup) ((ViewGroup) retain.getMessageView().getParent()).getChildAt(2)).getChildAt(1).performClick();
        idle();
        // the service has no order to pay (its answer to 50201): verification fails (105)
        assertTrue(commands.contains("50201"));
        assertEquals("[failed 105]", results.toString());
    }
}

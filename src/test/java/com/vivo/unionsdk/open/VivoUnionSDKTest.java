package com.vivo.unionsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.aidl.LocalExecuteService;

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
    // The stand-in service, noting the command keys it receives.
    private static final List<String> commands = new ArrayList<>();
    private static final LocalExecuteService standIn = new LocalExecuteService() {
        @Override
        public void doCommand(String key, String jsonArg, String packageName, int sdkVersion) {
            commands.add(key);
            super.doCommand(key, jsonArg, packageName, sdkVersion);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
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
            VivoUnionSDK.initSdk(app, "test-app-id", false, new VivoConfigInfo());
        }
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void loginAnswersWithTheLocalAccount() {
        final List<String> login = new ArrayList<>();
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                login.add(name);
                login.add(openId);
                login.add(authToken);
            }

            @Override
            public void onVivoAccountLogout(int code) {
            }

            @Override
            public void onVivoAccountLoginCancel() {
                login.add("cancel");
            }
        });
        VivoUnionSDK.login(activity);
        idle();
        assertEquals(3, login.size());
        assertTrue(login.get(1).startsWith("local-"));
        assertEquals(36, login.get(2).length());
    }

    @Test
    public void payAnswersUnpaid() {
        final int[] code = {Integer.MIN_VALUE};
        final OrderResultInfo[] result = new OrderResultInfo[1];
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId("test-app-id").setCpOrderNo("cp-1").setProductName("gems")
                .setProductDesc("gems").setOrderAmount("600").setVivoSignature("sig").setExtUid("user-1").build();
        VivoUnionSDK.payV2(activity, info, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int c, OrderResultInfo i) {
                code[0] = c;
                result[0] = i;
            }
        });
        idle();
        assertEquals(-1, code[0]);
        assertNotNull(result[0]);
        assertEquals("cp-1", result[0].getCpOrderNumber());
    }

    @Test
    public void exitIsConfirmedByTheService() {
        final List<String> exit = new ArrayList<>();
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                exit.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                exit.add("confirm");
            }
        });
        idle();
        assertEquals("[confirm]", exit.toString());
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
}

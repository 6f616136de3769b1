package com.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cyvenix.GameBridgeActivity;
import com.vivo.plugin.aidl.LocalExecuteService;
import com.welnofen.ProviderRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import app.analytics.base.common.service.api.QuotaService;
import app.dialog.PayManager2;
import app.util.instance.InstanceProvider;
import app.vivo.init2.VivoSdkInitializer;
import sun.misc.Unsafe;

// The game's pay and exit calls through the vivo channel, handed in as the hidden channel list would,
// with the service stand-in installed and the SDK started with the app id that hidden meta-data would give.
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    private ActivityController<GameBridgeActivity> screen;
    private GameBridgeActivity game;
    private ChannelSdk channel;

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private static long logged(String tag, String start, String... parts) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)
                && java.util.Arrays.stream(parts).allMatch(l.msg::contains)).count();
    }

    @Before
    public void startTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo service = new PackageInfo();
        service.packageName = "";
        service.versionCode = 6000;
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new LocalExecuteService());
        VivoSdkInitializer.getInstance().init(app, "test-app-id");
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
        PayManager2.channelClassNames.add(ChannelSdk.class.getName());
        screen = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        game = screen.get();
        idle(1);
        channel = (ChannelSdk) PayManager2.getPayManager().findChannel(3);
    }

    @After
    public void leave() {
        screen.pause().stop().destroy();
        LocalExecuteService.paid = false;
        PayManager2.channelClassNames.clear();
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
    }

    // The order number's format is hidden: a pay order gets the number it would have made.
    private ChannelSdk.PayOrder payOrderNumbered() throws Exception {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        ChannelSdk.PayOrder order = (ChannelSdk.PayOrder) ((Unsafe) theUnsafe.get(null)).allocateInstance(ChannelSdk.PayOrder.class);
        Field outer = ChannelSdk.PayOrder.class.getDeclaredField("this$0");
        outer.setAccessible(true);
        outer.set(order, channel);
        order.appId = "";      // read from meta-data under hidden names
        order.signKey = "";
        order.cpOrderNo = "20240101120000123abcd";
        return order;
    }

    // Pays one order from the game: no token is kept (its key is hidden and shared), so the channel logs in first.
    private void payFromTheGame() throws Exception {
        assertThrows(StringIndexOutOfBoundsException.class, () -> game.orderPayWithType(1, 600, 3, "gems"));
        payOrderNumbered().startPay();
        assertThrows(StringIndexOutOfBoundsException.class, () -> idle(1));   // logged in, it pays anew
        ChannelSdk.PayOrder order = payOrderNumbered();
        order.startPay();
        assertTrue(order.progressDialog.isShowing());
        idle(2);
        assertTrue(!order.progressDialog.isShowing());
    }

    @Test
    public void anOrderFromTheGameReachesTheServiceAndItsUnpaidStatusTheGame() throws Exception {
        long sent = logged("UnityPlayer", "UnitySendMessage(");
        long payments = logged("LocalExecuteService", "command 10001 ", "\"jumpType\":\"3\"");
        payFromTheGame();
        assertEquals(payments + 1, logged("LocalExecuteService", "command 10001 ", "\"jumpType\":\"3\""));
        assertEquals(2, channel.currentOrder.getStatus());
        assertEquals(sent + 1, logged("UnityPlayer", "UnitySendMessage("));
        int dialogs = ShadowDialog.getShownDialogs().size();
        game.showPayFailDialog();       // it offers channels 11 and 10, which the project doesn't hold
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aPayFailDialogWithNoChannelToRetryTellsTheGameTheOrderStaysUnpaid() throws Exception {
        payFromTheGame();
        long sent = logged("UnityPlayer", "UnitySendMessage(");
        game.showPayFailDialog();       // neither channel 11 nor 10 is held: the game hears what cancel would tell it
        idle(1);
        assertEquals(sent + 1, logged("UnityPlayer", "UnitySendMessage("));
    }

    @Test
    public void aPaidOrderIsDeliveredAndRecorded() throws Exception {
        LocalExecuteService.paid = true;
        int spent = ProviderRegistry.get(QuotaService.class).get(0).getState();
        payFromTheGame();
        assertEquals(0, channel.currentOrder.getStatus());
        assertEquals(spent + 600, PayManager2.getPayManager().sdkManager.getCount());
    }

    @Test
    public void theGamesRoleReachesTheServiceThroughTheChannel() {
        long reports = logged("LocalExecuteService", "command 10020");
        game.reportUserGameInfo("user-1", "role-1", 5, "hero", "zone-1", "east", 0, 0, "");
        idle(1);
        assertEquals(reports + 1, logged("LocalExecuteService", "command 10020"));
    }

    @Test
    public void missedOrdersAreQueriedEightSecondsAfterTheFirstResume() {
        long queries = logged("LocalExecuteService", "command 10012");
        idle(6);
        assertEquals(queries, logged("LocalExecuteService", "command 10012"));
        idle(2);
        assertEquals(queries + 1, logged("LocalExecuteService", "command 10012"));
    }

    @Test
    public void theGamesExitEndsTheAppThroughTheChannel() {
        // the service confirms the SDK's exit; the channel then kills the process and exits the VM, which the test keeps
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.openExitGame();
            idle(1);
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

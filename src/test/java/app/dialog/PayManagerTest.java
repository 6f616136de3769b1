package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenix.GameBridgeActivity;
import com.ex.xxzmc.vivo.R;
import com.sun.net.httpserver.HttpServer;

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

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.SplashConfig;
import app.util.instance.InstanceProvider;

// The game's pay calls that need no channel: the spending limit, the order checks and the exit dialog.
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private ActivityController<GameBridgeActivity> screen;
    private GameBridgeActivity game;

    private static long sentToTheGame() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().filter(l -> l.msg.startsWith("UnitySendMessage(")).count();
    }

    private static boolean sentToTheGame(String orderId) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.endsWith(orderId + ")"));
    }

    @Before
    public void startTheGame() {
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
        screen = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        game = screen.get();
    }

    @After
    public void leave() {
        screen.pause().stop().destroy();
        SplashConfig.getInstance().setDismissible(false);
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
    }

    @Test
    public void anOrderOverTheLimitFailsWithTheWarning() {
        SplashConfig.getInstance().setDismissible(true);               // the splash config's switch (hidden)
        PayManager2.getPayManager().sdkManager.cachedLevel = 10;        // the stored level (its key is hidden)
        long sent = sentToTheGame();
        game.orderPayWithType(1, 6000, 3, "gems");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(warning.findViewById(R.id.tv_content) instanceof TextView);
        assertEquals(sent + 1, sentToTheGame());
    }

    @Test
    public void anOrderIdIsCheckedWithTheOrderServerAndTheUnshippedListAnswersTheGame() throws Exception {
        final List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // the order server's address is a setting of the tracking library, under a hidden key
            RuntimeEnvironment.getApplication().getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE).edit()
                    .putString("", "http://127.0.0.1:" + server.getAddress().getPort() + "/order?q=").commit();
            game.checkOrderId("trade-7");
            for (int i = 0; i < 50 && !sentToTheGame("trade-7"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, asked.size());
            assertTrue(asked.get(0).startsWith("/order?q="));
            assertTrue(sentToTheGame("trade-7"));     // the order, unpaid: the server's answer keys are hidden
        } finally {
            server.stop(0);
        }
        long sent = sentToTheGame();
        game.getUnshippedOrderListInThread();
        for (int i = 0; i < 50 && sentToTheGame() == sent; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(sent + 1, sentToTheGame());
    }

    @Test
    public void theExitCallWithoutAChannelsExitShowsTheExitDialog() {
        // Robolectric's package manager gives the default icon unless told the app's own, as a device gives it
        PackageManager pm = game.getPackageManager();
        shadowOf(pm).setApplicationIcon(game.getPackageName(), game.getApplicationInfo().loadIcon(pm));
        game.openExitGame();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(exit.isShowing());
    }

    @Test
    public void theExitDialogShowsAnAdaptiveAppIcon() {
        // the app icon as recent Android versions give it: an adaptive icon, not a bitmap
        Drawable icon = new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE), new ColorDrawable(Color.BLUE));
        shadowOf(game.getPackageManager()).setApplicationIcon(game.getPackageName(), icon);
        game.openExitGame();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertSame(icon, ((ImageView) exit.findViewById(R.id.o6v)).getDrawable());
    }
}

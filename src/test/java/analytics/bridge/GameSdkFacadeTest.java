package analytics.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.braratra.WebViewActivity;
import com.cyvenix.GameBridgeActivity;

import java.util.List;

import app.config.SplashConfig;
import app.dialog.PayManager2;
import app.dialog.SettingsBundle;

@RunWith(RobolectricTestRunner.class)
public class GameSdkFacadeTest {

    private static String lastUnityMessage() {
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("UnityPlayer");
        return unity.get(unity.size() - 1).msg;
    }

    @Test
    public void payResultReachesTheGameAndFillsTheLostOrderLists() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = controller.get();
        SettingsBundle order = new SettingsBundle();
        order.setLevel(1);
        order.setName("o-1");
        PayManager2.getPayManager().finishOrder(order); // the pay engine's answer comes back as event 11
        ShadowLooper.idleMainLooper();
        assertTrue(lastUnityMessage().endsWith("o-1)"));

        EventBus.getDefault().post(new EventPayload(11, "", 3, "gem", "o-2")); // "" is the hidden "paid" answer
        assertArrayEquals(new int[]{3}, game.GetPayList());
        assertArrayEquals(new String[]{"o-23"}, game.GetLostTradeIdList());
        assertArrayEquals(new String[]{"o-23gem"}, game.GetLostTradeInfoList());
        game.ClearPayList(3);
        game.ClearTradeIdList("o-2");
        game.ClearTradeInfoList("o-2");
        assertEquals(0, game.GetPayList().length + game.GetLostTradeIdList().length + game.GetLostTradeInfoList().length);
        controller.destroy();
    }

    @Test
    public void gettersReadTheOwningClassesAndAnswersComeBack() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = controller.get();
        SplashConfig.getInstance().getConfigMap().put("channel-note", "n1");
        assertEquals("n1", game.getConfigValue("channel-note"));
        assertEquals("com.ex.xxzmc.vivo", game.getPkgName());
        game.setAccountId("player-7");
        assertEquals("player-7", game.getNativeData("userId")); // the native session keeps it

        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(lastUnityMessage().endsWith("{\"\":[]})"));
        game.reportUserData("lv=3");
        ShadowLooper.idleMainLooper();
        assertTrue(lastUnityMessage().endsWith("lv=3##lv=3)"));

        game.gameSystemLogin("acc", "pw", "nick", 1, 0, 18, 3, "{}", "", "", "");
        assertTrue(ShadowLog.getLogsForTag("NativeBridge").stream().anyMatch(l -> l.msg.startsWith("full event 1001 ,acc,pw,nick")));
        game.openClientCenter("service", "admin-1", true);
        assertEquals(WebViewActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}

package com.u.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.cyvenix.GameBridgeActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SocialAgentManagerTest {

    // The agent classes come from an asset list whose name is hidden; the stand-in is handed in as it would name it.
    @Before
    public void registerAgentAsTheAssetListWould() throws Exception {
        if (SocialAgentManager.getInstance().getAgent(1) == null) {
            Method register = SocialAgentManager.class.getDeclaredMethod("registerAgent", String.class);
            register.setAccessible(true);
            register.invoke(SocialAgentManager.getInstance(), "com.yx.z.LocalSocialAgent");
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static String lastUnityMessage() {
        List<String> unity = logs("UnityPlayer");
        return unity.get(unity.size() - 1);
    }

    @Test
    public void loginReturnsTheAccountOrTheFailureToTheGame() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = controller.get();
        game.loginAndGetUserInfo(1);
        ShadowLooper.idleMainLooper();
        assertTrue(lastUnityMessage().contains("\"nickname\":\"local_player\""));

        game.loginAndGetUserInfo(2); // no agent of that type: the failure goes back
        ShadowLooper.idleMainLooper();
        assertTrue(lastUnityMessage().endsWith(", {})"));
        controller.destroy();
    }

    @Test
    public void userInfoAndLoginResultOfALoggedInAgentAreItsAccount() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        controller.get().loginAndGetUserInfo(1);
        ShadowLooper.idleMainLooper();
        assertEquals("local_player", SocialAgentManager.getInstance().getUserInfo(1).get("nickname"));
        assertEquals("local_player", SocialAgentManager.getInstance().getLoginResult(1).get("nickname"));
        controller.destroy();
    }

    @Test
    public void shareAndInviteReachTheAgentAndTheShareAnswersTheGame() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = controller.get();
        int before = logs("UnityPlayer").size();
        game.share("{\"\":\"1\",\"title\":\"level 3\"}"); // the hidden key that names the agent type
        ShadowLooper.idleMainLooper();
        assertTrue(logs("LocalSocialAgent").contains("share {=1, title=level 3}"));
        assertEquals(before + 1, logs("UnityPlayer").size());

        HashMap<String, String> invite = new HashMap<>();
        invite.put("", "1");
        SocialAgentManager.getInstance().invite(invite);
        ShadowLooper.idleMainLooper();
        assertTrue(logs("LocalSocialAgent").contains("invite " + invite));
        controller.destroy();
    }

    @Test
    public void launchPageOpensTheAppWhenInstalledElseTheUrl() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = controller.get();
        SocialAgentManager.getInstance().launchPage(3, "page/1", "https://127.0.0.1/page/1");
        assertEquals("https://127.0.0.1/page/1", shadowOf(game).getNextStartedActivity().getDataString());

        PackageInfo target = new PackageInfo();
        target.packageName = ""; // the target app's hidden package name
        shadowOf(game.getPackageManager()).installPackage(target);
        SocialAgentManager.getInstance().launchPage(3, "page/1", "https://127.0.0.1/page/1");
        assertEquals("page/1", shadowOf(game).getNextStartedActivity().getDataString());
        controller.destroy();
    }

    @Test
    public void launchPageOpensTheAppOrTheUrlWhenNoScreenIsLeft() {
        Robolectric.buildActivity(GameBridgeActivity.class).setup().pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication(); // the page opens from the application's context
        SocialAgentManager.getInstance().launchPage(3, "page/1", "https://127.0.0.1/page/1");
        assertEquals("https://127.0.0.1/page/1", shadowOf(app).getNextStartedActivity().getDataString());

        PackageInfo target = new PackageInfo();
        target.packageName = ""; // the target app's hidden package name
        shadowOf(app.getPackageManager()).installPackage(target);
        SocialAgentManager.getInstance().launchPage(3, "page/1", "https://127.0.0.1/page/1");
        assertEquals("page/1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void lifecycleReachesEveryLoadedAgent() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        controller.get().onActivityResult(7, 0, null);
        controller.newIntent(new Intent()).pause().stop().destroy();
        assertTrue(logs("LocalSocialAgent").containsAll(List.of("onCreate", "onStart", "onResume", "onActivityResult 7", "onNewIntent", "onPause", "onStop", "onDestroy")));
    }
}

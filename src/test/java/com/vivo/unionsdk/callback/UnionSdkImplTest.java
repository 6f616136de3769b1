package com.vivo.unionsdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.cyvenix.GameBridgeActivity;
import com.sdk.pay.ChannelSdk;
import com.tencent.mmkv.MMKV;
import com.vivo.sdkplugin.order.MissOrderResponseParser;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.cookie.WebPage;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.session.AccountManager;
import com.vivo.unionsdk.session.InitManager;
import com.vivo.unionsdk.ui.PageActivity;

import app.base.core.common.service.api.account.AdEvent;
import app.core.ActivityHolder;
import app.dialog.PayManager2;
import app.dialog.SettingsBundle;
import app.util.instance.InstanceProvider;
import app.vivo.init2.VivoSdkInitializer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// The SDK client with no service app installed: it falls back to its web pages. (Its own sandbox, by graphics mode:
// the SDK's singletons keep one mode per process.)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnionSdkImplTest {
    private static boolean initialized;
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start gives ChannelSdk its stores
        ActivityHolder.getAppContextHolder().application = app;
        MMKV.initialize(app);
        PayManager2.getPayManager().init(app);
        if (!initialized) {
            initialized = true;
            VivoSdkInitializer.getInstance().init(app, "test-app-id");
            VivoUnionSDK.onPrivacyAgreed(app);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // each test has a new Application, and the SDK watches the activities of the first one: this is the current one
        AccountManager.setCurrentActivity(AccountManager.getInstance(), activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    // The login and pay URLs are hidden: the test hands openClientPage a loopback one; the jump to the page host is
    // hidden too, so the test opens the host (PageActivity) with the jump's intent.
    private ActivityController<PageActivity> openPage(int state) {
        AccountManager.getInstance().openClientPage(activity, "http://127.0.0.1/page", state);
        Intent jump = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(PageActivity.class, jump.setClass(activity, PageActivity.class)).setup();
    }

    @Test
    public void initFallsBackToWebPagesWithoutTheService() {
        assertTrue(InitManager.getInstance().getProvider() instanceof UnionSdkImpl);
    }

    @Test
    public void closingTheLoginPageCancelsTheLogin() {
        app.vivo.account.AccountManager.getInstance().registerLogin(activity, new AdEvent() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String name) {
                results.add("login");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                results.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                results.add("cancel");
            }
        });
        VivoUnionSDK.login(activity);
        idle();
        openPage(0).destroy();
        assertEquals("[cancel]", results.toString());
    }

    @Test
    public void closingThePayPageAnswersUnpaid() {
        ChannelSdk channel = new ChannelSdk();
        SettingsBundle order = new SettingsBundle();
        channel.currentOrder = order;
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId("test-app-id").setCpOrderNo("cp-2").setProductName("gems")
                .setProductDesc("gems").setOrderAmount("600").setVivoSignature("sig").setExtUid("user-1").build();
        VivoUnionSDK.payV2(activity, info, channel.payCallback);
        openPage(1).destroy();
        assertEquals(2, order.getStatus());
    }

    @Test
    public void theLoginPageGetsNoCookiesOfAnAddressOutsideTheAllowedOnes() {
        // the allowed domains are hidden (none here): a loopback address stands for any other site
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "session=other-site");
        assertNull(CookieHelper.extractCookie("http://127.0.0.1/"));
    }

    @Test
    public void anImageThatFailsToLoadLeavesThePageShown() {
        ActivityController<PageActivity> screen = openPage(0);
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) layout.getChildAt(0);
        String page = shadowOf(web).getLastLoadedUrl();
        // as the WebView reports an image of the page that its server does not answer
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        WebResourceError notFound = new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "not found"; }
        };
        web.getWebViewClient().onReceivedError(web, image, notFound);
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        screen.destroy();
    }

    @Test
    public void aPageOutsideTheTrustedOnesGetsNoDeviceId() {
        // no trusted page is loaded (the trusted hosts are hidden): the bridge of a page outside them
        WebPage page = new WebPage(activity, new HashMap());
        assertEquals("", page.new JsBridge().getFingerCode());
    }

    @Test
    public void exitDialogConfirms() {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                results.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                results.add("exit");
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[exit]", results.toString());
    }

    @Test
    public void realNameAndMissedOrdersReadTheServersAnswers() throws Exception {
        // the requests stop on DataLoadTask's hidden request method (and hidden addresses): the test hands the parsers
        // the JSON answers, whose keys are hidden (empty) too
        UnionSdkImpl web = (UnionSdkImpl) InitManager.getInstance().getProvider();
        VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
            @Override
            public void process(List list) {
                results.add("orders " + ((OrderResultInfo) list.get(0)).getCpOrderNumber());
            }
        });
        new MissOrderResponseParser(UnionSdkImpl.getMissOrderManager(web)).parseData(new JSONObject("{\"\":[{\"\":\"cp-9\"}]}"));
        new RealNameResponseListener(web, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean certified, int age) {
                results.add(certified + " " + age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                results.add("failed");
            }
        }).onDataLoadSucceeded(new RealNameRequestCallback(web).parseData(new JSONObject("{\"\":\"1\"}")));
        assertEquals("[orders cp-9, true 1]", results.toString());
    }

    @Test
    public void theGameScreenKeepsItsMissedOrderHandlerPastTheQuery() {
        // the channel list is hidden: ChannelSdk is handed in as its entry would be
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
        PayManager2.channelClassNames.add(ChannelSdk.class.getName());
        ActivityController<GameBridgeActivity> screen = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        // ChannelSdk asks the web provider for missed orders 8 s after the first resume
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        assertNotNull(UnionSdkImpl.getMissOrderManager((UnionSdkImpl) InitManager.getInstance().getProvider()));
        screen.pause().stop().destroy();
        PayManager2.channelClassNames.clear();
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
    }
}

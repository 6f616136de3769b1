package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.sdkplugin.dialog.ExitDialog;
import com.vivo.unionsdk.cookie.WebPage;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder2;

import java.util.Map;

// Host of the SDK's own pages: JumpUtils.jumpToClientActivity's jump (its URL is hidden in this build) leads here with
// the page's params in the URL; page type 1002 is the verify chain's dialog (ExitDialog), the others (1001: login and
// pay) are web pages.
public class PageActivity extends Activity {
    private BasePage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Map params = ParamUtils.parseParams(getIntent().getDataString());
        // the key AccountManager.openClientPage puts the page type under
        String type = (String) params.get(StringDecoder2.decode(new byte[]{}, 245));
        page = "1002".equals(type) ? new ExitDialog(this, params) : new WebPage(this, params);
        super.onCreate(savedInstanceState);
        page.onCreate();
        page.onShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        page.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        page.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (!page.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

/*
 * Shows a web page whose address comes from an intent extra, with a progress view, an error panel
 * with a retry button, and a title bar. Other intent extras decide the zoom controls, a portrait
 * text zoom, the title text and whether the close button is removed and the WebView stretched.
 * onCreate attaches PageClient, WebChromeHandler, DownloadHandler and JsBridge to the WebView, and
 * they share the activity's fields. A main-frame error sets progress to 1 so that onPageFinished
 * keeps the error panel shown, and the file callback stored by onShowFileChooser is answered later
 * in onActivityResult. Page script can set the activity result through JsBridge, and the back key,
 * close button and script back request all end in finish().
 */
package com.braratra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.xxzmc.vivo.R;

import app.download.model.DownloadTaskManager;
import app.intent.ShareInfo;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.math.BigDecimal;

public class WebViewActivity extends Activity {
    public TextView retryButton;
    public RelativeLayout errorLayout;
    public WebView webView;
    /**
     * Shown while a page loads and hidden when it finishes or fails; every use is null-checked
     * because findViewById returns null if the layout lacks the id.
     */
    public View progressView = null;
    /**
     * 0 normally, 1 after a load error, and reset to 0 only by the retry button. While it is 1,
     * onPageFinished shows the error panel again after onPageStarted has hidden it for the pages
     * loaded by onReceivedError.
     */
    public int progress = 0;
    /**
     * Set by onShowFileChooser and cleared by onActivityResult once it has been answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Latest load percentage (0–100) reported by onProgressChanged.
     */
    public int pageState;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();

        setContentView(R.layout.hg7);
        progressView = findViewById(R.id.uj4);
        errorLayout = findViewById(R.id.mkh);
        retryButton = findViewById(R.id.siv);
        // The panel starts hidden and is shown only by the error callbacks.
        errorLayout.setVisibility(View.GONE);

        TextView title = findViewById(R.id.nvu);
        if(title != null) {
            // If the device language does not match a decoded language code, the title is replaced
            // by a decoded string; otherwise the layout's text stays.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 180))) {
                title.setText(StringDecoder2.decode(new byte[]{}, 39));
            }
        }


        webView = findViewById(R.id.roi);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the page. File and content access are allowed, but
        // pages loaded from file URLs can read neither other files nor other origins.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // Mixed-content modes exist only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // no http content in https pages
        }
        // The Safe Browsing setting exists only from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            settings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        // Both extras are final so that the retry listener below can capture them.
        final String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 121));
        final String col2 = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 106));

        // titleStr decides the zoom controls here and later fills the title view.
        String titleStr = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 31));
        // Built-in zoom is enabled only when the title equals one of two decoded values; a null or
        // empty title leaves it off.
        if(!TextUtils.isEmpty(titleStr)){
            if(titleStr.equals(StringDecoder2.decode(new byte[]{}, 102)) || titleStr.equals(StringDecoder.decode(new byte[]{}, 254))){
                settings.setBuiltInZoomControls(true);
            }else{
                settings.setBuiltInZoomControls(false);
            }
        }else {
            settings.setBuiltInZoomControls(false);
        }

        // The text zoom is changed only in portrait and only for one title value; landscape keeps
        // the default.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
        } else if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            if(!TextUtils.isEmpty(titleStr)){
                if(titleStr.equals(StringDecoder.decode(new byte[]{}, 150))){
                    int width = getResources().getDisplayMetrics().widthPixels;
                    float standW = 4.0F;
                    // Example: a width of 1080 px gives 1080 / 860 = 1.2558, which rounds to 1.26,
                    // so 250 × 1.26 sets the text zoom to 315. A width of 720 px gives 0.8372,
                    // which rounds to 0.84, giving 210.
                    float per = (float) width / (215 * standW);
                    BigDecimal decimal = new BigDecimal(per);
                    //四捨五入
                    BigDecimal newDecimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double newDouble = newDecimal.doubleValue();
                    // The int cast truncates any fraction left after the multiplication.
                    int textZiseInt = (int) (250 * newDouble);
                    settings.setTextZoom(textZiseInt);
                }
            }
        }

        // With no url, a toast in a language chosen by locale is shown and the activity finishes.
        // finish() does not return, so the listeners and title below are still set up, but nothing
        // is loaded.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(this, getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 194)) ? StringDecoder2.decode(new byte[]{}, 10) : StringDecoder.decode(new byte[]{}, 226), Toast.LENGTH_SHORT).show();
            finish();
        }

        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 68), StringDecoder2.decode(new byte[]{}, 225) + url);
        // Retry fades the button in over 300 ms, hides the error panel, shows the progress view
        // and resets progress to 0 so that onPageFinished does not bring the panel back, then
        // reloads the original url. With an empty url only the panel is hidden.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0F, 1F).setDuration(300);
                animator.start();
                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if(progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        progress=0;
                        webView.loadUrl(url);
                    }
                }
            }
        });

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new WebChromeHandler());
        webView.setDownloadListener(new DownloadHandler());
        // The bridge is exposed to page script under a decoded name.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder2.decode(new byte[]{}, 45));

        // An explicit title from the intent wins; onReceivedTitle uses the page's own title only
        // when the extra is empty.
        if(titleStr != null) {
            TextView titleView = findViewById(R.id.b65);
            titleView.setText(titleStr);
        }


        // When col2 is present, the close button is taken out of its parent and the WebView fills
        // its parent below the view with id s2p, with no margins.
        if (col2 != null) {
            ImageButton net_close_btn = findViewById(R.id.o06);
            if(net_close_btn != null) {
                ViewGroup parent = (ViewGroup) net_close_btn.getParent();
                if(parent != null) {
                    parent.removeView(net_close_btn);
                }
                RelativeLayout.LayoutParams parama = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parama.addRule(RelativeLayout.BELOW, R.id.s2p);
                parama.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(parama);
            }
        }
    }

    /**
     * Completes a pending file-chooser request. RESULT_OK passes the picked Uri as a one-element
     * array, RESULT_CANCELED passes null so the page's file input is released, and any other
     * result code returns without touching the callback.
     */
    @Override
    public void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {
        String cont = StringDecoder2.decode(new byte[]{}, 48) + aRequestCode + StringDecoder2.decode(new byte[]{}, 174);
        Log.d(StringDecoder2.decode(new byte[]{}, 85), cont);
        // Check which request we're responding to
        if (aResultCode == Activity.RESULT_OK) {
            // 36865 must match the request code used by openFileChooser.
            if (aRequestCode != 36865 || filePathCallback == null) return;
            // A missing result intent gives an array holding one null Uri.
            Uri uri = aIntent == null ? null : aIntent.getData();
            filePathCallback.onReceiveValue(new Uri[] { uri });
        } else if (aResultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback == null) return;
            filePathCallback.onReceiveValue(null);
        } else{
            return;
        }

        filePathCallback = null;
    }

    /**
     * Builds a picker intent from a decoded action, category and MIME type and wraps it in a
     * chooser with a decoded title. The pick comes back to onActivityResult with request code
     * 36865.
     */
    public final void openFileChooser() {
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 126));
        intent.addCategory(StringDecoder.decode(new byte[]{}, 36));
        intent.setType(StringDecoder.decode(new byte[]{}, 79));
        startActivityForResult(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, 194)), 36865);
    }

    /**
     * Closes the activity instead of going back in the WebView's history. The back key, the close
     * button and the script's goback all go through here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Methods annotated with JavascriptInterface are called from page script on a WebView
     * background thread, not the UI thread.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void giveReward(String url) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 137), url);
            setResult(2, intent);
        }
        @JavascriptInterface
        public void jumpTo(String url) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder2.decode(new byte[]{}, 169), url);
            setResult(3, intent);
        }

        @JavascriptInterface
        public void goback() {
            onBackPressed();
        }
    }

    public class DownloadHandler implements DownloadListener {

        /**
         * Non-null while a download dialog is open, which keeps a second dialog from stacking;
         * each way of closing it sets it back to null.
         */
        public Dialog dialog;
        public String url;
        @Override
        public void onDownloadStart(String aUrl, String aUA, String aFileName, String aMimeType, long aSize) {
            // Only the url is used; the user agent, file name, MIME type and size are ignored.
            showDownloadDialog(aUrl);
        }

        public final void showDownloadDialog(String aUrl) {
            // The url is stored before the open-dialog check, so a second download started while
            // the dialog is shown replaces the url that Yes will fetch.
            url = aUrl;
            if (dialog != null) return;
            String titleStr = StringDecoder2.decode(new byte[]{}, 214);
            String messageStr = StringDecoder.decode(new byte[]{}, 225);
            String yesStr = StringDecoder.decode(new byte[]{}, 63);
            String noStr = StringDecoder.decode(new byte[]{}, 133);

            // Outside one decoded language, all four dialog texts are swapped together.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 92))) {
                titleStr = StringDecoder.decode(new byte[]{}, 57);
                messageStr = StringDecoder2.decode(new byte[]{}, 211);
                yesStr = StringDecoder.decode(new byte[]{}, 72);
                noStr = StringDecoder.decode(new byte[]{}, 7);
            }
            dialog = new AlertDialog.Builder(WebViewActivity.this).setTitle(titleStr).setMessage(messageStr).setPositiveButton(yesStr,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface aDialog, int aWhich) {
                        // Queues the stored url, not the one captured when the dialog was built.
                        enqueueDownload(url);
                        dialog = null;
                    }
                }).setNegativeButton(noStr,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface aDialog, int aWhich) {
                        dialog = null;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface aDialog) {
                        dialog = null;
                    }
                }).show();
            // A touch outside does not dismiss the dialog; the back key still cancels it through
            // the cancel listener.
            dialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Fills a ShareInfo with zero size, sort order 1 and a file name chosen by language. Only
         * its url and summary reach the TaskConfig, as the download address and file name.
         */
        public final void enqueueDownload(String aUrl) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.width = 0;
            shareInfo.height = 0;
            shareInfo.sortOrder = 1;
            boolean ishk = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 120));
            String name = ishk ? StringDecoder.decode(new byte[]{}, 130) : StringDecoder.decode(new byte[]{}, 63);
            shareInfo.count = 0;
            shareInfo.summary = name;
            shareInfo.url = aUrl;
            DownloadTaskManager dm = DownloadTaskManager.getInstance(WebViewActivity.this);
            DownloadTaskManager.TaskConfig cfg = new DownloadTaskManager.TaskConfig(shareInfo.url);
            cfg.setFileName(shareInfo.summary);
            // unique title for each task
            cfg.setTitle(StringDecoder.decode(new byte[]{}, 228) + System.currentTimeMillis());
            dm.enqueue(cfg);
        }
    }

    public class PageClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(StringDecoder.decode(new byte[]{}, 192), StringDecoder2.decode(new byte[]{}, 172));
            errorLayout.setVisibility(View.GONE);
            if (url.startsWith(StringDecoder2.decode(new byte[]{}, 173)) || url.startsWith(StringDecoder.decode(new byte[]{}, 120))){
                return false;
            }
            try {
                Uri mParsedUri = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 57), mParsedUri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // no app can open this link
            }
            // Reached when startActivity throws, so the WebView tries to load the link itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(StringDecoder2.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 227));
            errorLayout.setVisibility(View.GONE);
            if(progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            Log.d(StringDecoder2.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 252));
            if(progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            // After an error, this shows the panel again for the follow-up page loaded by
            // onReceivedError.
            if(progress==1 && errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            Log.d(StringDecoder.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 200) + s);
            progress=1;
            if(progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (webView != null) {
                // Two decoded addresses are loaded in turn to replace the failed page's content
                // before the panel is shown.
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 134));
                WebViewActivity.this.webView.loadUrl(StringDecoder.decode(new byte[]{}, 155) + StringDecoder2.decode(new byte[]{}, 187));
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 6.0以上
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Log.d(StringDecoder.decode(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 109) + webResourceError);
            // Failures of subresources such as images or scripts are ignored; only a main-frame
            // failure shows the error panel.
            if (!webResourceRequest.isForMainFrame()) return;
            progress=1;
            if(progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (webView != null) {
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 121));
                WebViewActivity.this.webView.loadUrl(StringDecoder.decode(new byte[]{}, 28) + StringDecoder.decode(new byte[]{}, 99));
            }
            if(errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public class WebChromeHandler extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView aView, String aUrl, String aMessage, JsResult aResult) {
            String cont = StringDecoder2.decode(new byte[]{}, 248) + aMessage;
            Log.d(StringDecoder.decode(new byte[]{}, 127), cont);
            AlertDialog.Builder builder = new AlertDialog.Builder(aView.getContext());
            String title = StringDecoder.decode(new byte[]{}, 74);
            String okstr = StringDecoder2.decode(new byte[]{}, 100);


            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 188))) {
                title = StringDecoder.decode(new byte[]{}, 116);
                okstr = StringDecoder.decode(new byte[]{}, 210);
            }

            builder.setTitle(title).setMessage(aMessage).setPositiveButton(okstr, null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface aDialog, int aKeyCode, KeyEvent aEvent) {
                    String cont = StringDecoder2.decode(new byte[]{}, 236) + aKeyCode + StringDecoder2.decode(new byte[]{}, 85) + aEvent;
                    Log.v(StringDecoder.decode(new byte[]{}, 157), cont);
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            aResult.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            String cont = StringDecoder.decode(new byte[]{}, 188) + newProgress;
            Log.d(StringDecoder.decode(new byte[]{}, 70), cont);
            // Recorded on every progress step, from 0 up to 100.
            pageState = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView aWebView, String aTitle) {
            super.onReceivedTitle(aWebView, aTitle);
            String cont = StringDecoder2.decode(new byte[]{}, 185) + aTitle;
            Log.d(StringDecoder2.decode(new byte[]{}, 216), cont);

            Intent intent = getIntent();
            String titleStr = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 213));
            TextView titleView = findViewById(R.id.b65);
            if(null == titleStr || titleStr.length() == 0){
                titleView.setText(aTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> aFilePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 49));
            filePathCallback = aFilePathCallback;
            WebViewActivity.this.openFileChooser();
            return true;
        }

    }

    /**
     * The close button path, which finishes through onBackPressed.
     */
    public void onCloseButtonClick(View view){
        onBackPressed();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回鍵
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Sets result code 2 with no data intent, unlike giveReward, which attaches a url, and then
     * finishes at once.
     */
    public void onFreegetButtonClick(View view) {
        setResult(2);
        finish();
    }
}

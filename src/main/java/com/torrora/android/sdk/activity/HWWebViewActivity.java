/*
 * Callers go through start, openWebPage or openLocalPage, and each of them ends in open. open
 * packs the title, the URL or HTML text, and a local flag into the intent. onCreate reads them
 * back and chooses between loadUrl and loadDataWithBaseURL. The back key steps through the page
 * history before it closes the screen, and onDestroy frees the WebView.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;

/**
 * Shows a web page (a URL) or a local page (HTML text, e.g. an agreement the server sent) under a
 * title bar. With no title given, the page's own title is shown.
 */
public class HWWebViewActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_LOCAL = "local";

    public TextView titleView;
    public WebView webView;

    public static void start(Activity activity, String title, String url) {
        openWebPage(activity, title, url);
    }

    public static void openWebPage(Activity activity, String title, String url) {
        open(activity, title, url, false);
    }

    public static void openLocalPage(Activity activity, String title, String content) {
        open(activity, title, content, true);
    }

    /**
     * A null activity or an empty url or content opens nothing, so no blank page ever shows.
     */
    private static void open(Activity activity, String title, String url, boolean local) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, HWWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // For a local page this extra holds the HTML text itself, not a URL.
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL, local);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_webview);
        titleView = findViewById(R.id.qg_txt_web_title);
        webView = findViewById(R.id.qg_web_view);

        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);
        titleView.setText(title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page's title replaces the bar text only when no title was given; a title that was
        // given stays fixed.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    titleView.setText(pageTitle);
                }
            });
        }
        if (intent.getBooleanExtra(EXTRA_LOCAL, false)) {
            // Here the extra holds HTML text, which is rendered as UTF-8 HTML instead of being
            // fetched.
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView, and the activity closes
        // only when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroying the WebView releases it, and nulling the field makes a later
            // onBackPressed skip it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

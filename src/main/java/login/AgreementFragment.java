/*
 * Puts a title on a web view and fills it with the service agreement. Stored address or markup
 * from AgreementConfig is shown at once; otherwise a request goes out and the answer arrives later
 * through show or the main-thread handler.
 */
package login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

import config.AgreementConfig;
import network.HttpClient;

/**
 * The user agreement inside an SDK screen: shows the stored page, or fetches it first; when the
 * fetch fails, AgreementCallback pops this page off the back stack.
 */
public class AgreementFragment extends EventBusFragment {

    /** what 1 carries the agreement page's address. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // This runs on the main looper, so the WebView is only touched on the UI thread; any other
        // what value is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                show((String) msg.obj);
            }
        }
    };

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qg_activity_webview, container, false);
        ((TextView) view.findViewById(R.id.qg_txt_web_title)).setText(R.string.qg_agreement_service);
        webView = view.findViewById(R.id.qg_web_view);
        // A null or empty value counts as not stored, so a fetch goes out each time the view is
        // created while it stays unset.
        if (TextUtils.isEmpty(AgreementConfig.serviceUrl)) {
            HttpClient.request("/v1/system/getAgreement", null, new AgreementCallback(this));
        } else {
            show(AgreementConfig.serviceUrl);
        }
        return view;
    }

    void show(String page) {
        // After onDestroyView the field is null, so an answer that arrives late is dropped here;
        // an empty page is ignored too.
        if (webView == null || TextUtils.isEmpty(page)) {
            return;
        }
        // The prefix also matches https; anything else is loaded as inline HTML with no base
        // address.
        if (page.startsWith("http")) {
            webView.loadUrl(page);
        } else {
            webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        webView = null;
        super.onDestroyView();
    }
}

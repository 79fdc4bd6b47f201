/*
 * A fragment that shows the share-gift content in either a WebView or an ImageView. Both views
 * come from the same layout, and showWebView, which defaults to true, decides in onActivityCreated
 * which one is made visible. It reports back presses as not handled.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

public class ShareGiftFragment extends EventBusFragment {

    public View rootView;
    /**
     * This must be set before onActivityCreated runs to show the ImageView instead of the WebView.
     */
    public boolean showWebView = true;
    public WebView webView;
    public static final int defaultIndex = 0;

    @Override
    public boolean isBackPressHandled() {
        // Returning false reports that this fragment does not consume the back press.
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment machinery.
        rootView = inflater.inflate(R.layout.hw_fragment_share_gift, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (showWebView) {
            webView = rootView.findViewById(R.id.hw_webview);
            webView.setVisibility(View.VISIBLE);
            WebSettings webSettings = webView.getSettings();
            // Together with overview mode, this lets the page use its viewport width and starts it
            // zoomed out to fit the screen width.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        } else {
            ImageView imageView = rootView.findViewById(R.id.hw_share_image);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}

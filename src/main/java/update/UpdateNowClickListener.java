/*
 * Opens the download target for a new app version when the update button is tapped, taking the URL
 * from UserDataManager.initData.
 */
package update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrora.android.sdk.SdkContextHolder;

import renlaro.UserDataManager;

public class UpdateNowClickListener implements View.OnClickListener {
    public final UpdateTipsFragment fragment;

    public UpdateNowClickListener(UpdateTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Log.d("QGVersionTipsFragment", "downloadBtn onClick");

        String downloadUrl = UserDataManager.initData.getVersion().getDownloadUrl();
        // A null or empty URL does nothing. A URL containing play.google.com is not opened as
        // given; instead, the Play Store package is targeted with a market URI built from this
        // app's own package name, so any id inside the URL is ignored.
        if (!TextUtils.isEmpty(downloadUrl)) {
            try {
                Intent downloadIntent = null;
                if (downloadUrl.contains("play.google.com")) {
                    Uri marketUri = Uri.parse("market://details?id=" + SdkContextHolder.getInstance().getContext().getPackageName());
                    Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                    marketIntent.setPackage("com.android.vending");
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    downloadIntent = marketIntent;
                } else {
                    Uri uri = Uri.parse(downloadUrl);
                    downloadIntent = new Intent("android.intent.action.VIEW", uri);
                }
                this.fragment.startActivity(downloadIntent);
            } catch (Exception e) {
                Log.w("QGVersionTipsFragment", "downloadBtn " + e.getMessage());
            }
        }
    }
}

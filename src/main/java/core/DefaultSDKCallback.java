package core;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

/** Stands where the game has set no SDKCallback: hears everything and does nothing. */
public class DefaultSDKCallback implements QuickGameManager.SDKCallback {
    @Override
    public void onInitFinished(boolean isSuccess, String message) {
    }

    @Override
    public void onLoginFinished(QGUserData userData, QGUserHolder checkResult) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onGooglePlaySub(String goodsId, String orderNo, boolean isAutoRenewing, boolean isAcknowledged) {
    }
}

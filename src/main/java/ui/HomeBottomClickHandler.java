/*
 * Routes bottom-bar taps by id: 1 opens the user center, 2 a web page at the shared web URL, 3
 * customer service, and 4 logs out. Any other id does nothing. For a guest, logout may be replaced
 * by a bind prompt whose cancel button logs out instead.
 */
package ui;

import android.view.View;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.activity.HWWebViewActivity;
import com.torrora.android.sdk.http.bean.UserData;

import account.LogoutDialog;
import usercenter.BottomItemClickListener;
import renlaro.EmptyCustomerServiceCallback;
import renlaro.UserDataManager;

public final class HomeBottomClickHandler implements BottomItemClickListener {
    @Override
    public void onItemClick(View view, short id) {
        if (id == 1) {
            QuickGameManager.getInstance().enterUserCenter(SdkContextHolder.getInstance().getCurrentActivity());
        } else if (id == 2) {
            HWWebViewActivity.start(SdkContextHolder.getInstance().getCurrentActivity(), "", SdkContextHolder.webUrl);
        } else if (id == 3) {
            // When no host callback is registered, the shared empty callback is used, so the call
            // is not made on null.
            QuickGameManager.CustomerServiceCallback customerServiceCallback = SdkContextHolder.getInstance().customerServiceCallback;
            (customerServiceCallback != null ? customerServiceCallback : EmptyCustomerServiceCallback.INSTANCE).onCustomerServiceClicked();
        } else if (id == 4) {
            UserDataManager session = UserDataManager.INSTANCE;
            UserData userData = UserDataManager.userData;
            // Without user data, for a non-guest, or when the config flag is off, control falls
            // through to a direct logout.
            if (userData != null) {
                if (userData.isGuest()) {
                    // Guests are asked to bind their account first when the product config requires it
                    if (UserDataManager.initData.getProductConfig().getGuestShowBind()) {
                        new LogoutDialog(SdkContextHolder.getInstance().getCurrentActivity(), true, new GuestBindDialogListener()).dialog.show();
                        // Returning skips the direct logout below, since the dialog's listener
                        // logs out on cancel.
                        return;
                    }
                }
            }
            SdkContextHolder.getInstance().logout(SdkContextHolder.getInstance().getCurrentActivity());
        }
    }
}

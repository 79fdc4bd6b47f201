/*
 * Sends the account-removal request when the confirm screen's yes button is clicked. It shows the
 * fragment's loading state, picks an endpoint by the fragment's stage flag, and hands the response
 * to a ReferralCallback built on the fragment's presenter; the fragment's showSuccess or
 * showReferralError later hides the loading state.
 */
package lorbedor;

import android.util.Log;
import android.view.View;

import com.torrora.android.sdk.base.BaseLoadingFragment;
import com.torrora.android.sdk.http.bean.UserData;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import renlaro.UserDataManager;

import network.HttpClient;

import presenter.ReferralCallback;
import presenter.ReferralPresenter;

/**
 * 处理注销按钮点击事件
 * 根据不同的阶段调用不同的接口
 */
public final class DestroyAccountClickListener implements View.OnClickListener {
    public final LorbeDorConfirmFragment fragment;

    public DestroyAccountClickListener(LorbeDorConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // Loading is shown before any check, so the not-logged-in branches rely on
        // showReferralError to hide it again.
        BaseLoadingFragment.showLoading$default(this.fragment, null, 1, null);

        Log.d("QGLorbeDorConfirm", "请求cUserTrash接口");

        // Second stage posts uid with tStatus 1 to cUserTrash; first stage posts only uid to
        // rmUser.
        boolean isSecondStage = this.fragment.isSecondStage;
        ReferralPresenter requester = (ReferralPresenter) this.fragment.getPresenter();

        if (isSecondStage) {
            // With no stored user there is no uid to send, so the error is reported locally and no
            // request is made.
            if (UserDataManager.userData == null) {
                ReferralPresenter.View viewCallback = requester.view;
                if (viewCallback != null) {
                    viewCallback.showReferralError("user is not logged in");
                }
            } else {
                HashMap params = new HashMap();

                UserData userData = UserDataManager.userData;
                // userData is read again from the shared static field, and this check throws if it
                // became null after the test above.
                Intrinsics.checkNotNull(userData);
                params.put("uid", userData.getUid());
                params.put("tStatus", Integer.valueOf(1));

                HttpClient.request("/v1/auth/cUserTrash", params, new ReferralCallback(requester));
            }
        } else {
            if (UserDataManager.userData == null) {
                ReferralPresenter.View viewCallback2 = requester.view;
                if (viewCallback2 != null) {
                    viewCallback2.showReferralError("user is not logged in");
                }
            } else {
                HashMap params = new HashMap();
                UserData userData = UserDataManager.userData;
                Intrinsics.checkNotNull(userData);
                params.put("uid", userData.getUid());

                // Both stages answer the same way: showSuccess, or showReferralError with the
                // server's message.
                HttpClient.request("/v1/auth/rmUser", params, new ReferralCallback(requester));
            }
        }
    }
}

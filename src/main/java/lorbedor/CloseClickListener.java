/*
 * Forwards a click on the confirm screen's no button to its listener as onFinish, the same
 * callback used after success or failure, without sending any request.
 */
package lorbedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理关闭按钮点击事件
 */
public final class CloseClickListener implements View.OnClickListener {
    public final LorbeDorConfirmFragment fragment;

    public CloseClickListener(LorbeDorConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.listener.onFinish();
    }
}

/*
 * Forwards a click on the first account-removal screen's no button to that screen's listener as
 * onCancel, doing nothing else.
 */
package lorbedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理取消按钮点击事件
 */
public final class CancelClickListener implements View.OnClickListener {
    public final LorbeDorFragment fragment;

    public CancelClickListener(LorbeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.listener.onCancel();
    }
}

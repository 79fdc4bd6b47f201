/*
 * Forwards a click on the first screen's yes button to its listener as onShowConfirm; the host
 * decides what follows and no request is sent here.
 */
package lorbedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理确认按钮点击事件
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final LorbeDorFragment fragment;

    public ConfirmClickListener(LorbeDorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.listener.onShowConfirm();
    }
}

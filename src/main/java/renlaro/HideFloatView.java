package renlaro;

import android.view.View;

import com.torrora.android.sdk.R;

import callbacks.ViewInitializer;

import kotlin.jvm.internal.Ref;

/** Binds the half-hidden float: its visible half faces the screen on whichever side it is tucked. */
public final class HideFloatView implements ViewInitializer {
    /** True when the float is tucked at the right edge. */
    public final Ref.BooleanRef atRight;

    public HideFloatView(Ref.BooleanRef atRight) {
        this.atRight = atRight;
    }

    @Override
    public void invoke(View view) {
        view.findViewById(R.id.qg_hide_float).setBackgroundResource(
                atRight.element ? R.drawable.qg_float_half_right : R.drawable.qg_float_half_left);
    }
}

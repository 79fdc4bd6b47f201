/*
 * First screen of account removal, a loading-capable fragment with a yes and a no button. Yes
 * reports onShowConfirm and no reports onCancel to the listener passed in; the screen makes no
 * requests itself and keeps no other state.
 */
package lorbedor;

import android.view.View;
import android.widget.Button;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseLoadingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LorbeDorFragment extends BaseLoadingFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Required non-null; the constructor check throws if it is missing, and both click listeners
     * read it directly.
     */
    public final Listener listener;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface Listener {
        void onShowConfirm();

        void onCancel();
    }

    public LorbeDorFragment(Listener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qg_fragment_trash_account;
    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        Button btnConfirm = (Button) view.findViewById(R.id.hw_btn_destroy_account_yes);
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new ConfirmClickListener(this));
        }

        Button btnCancel = (Button) view.findViewById(R.id.hw_btn_destroy_account_mo);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new CancelClickListener(this));
        }
    }

    @Override
    public boolean isBackPressHandled() {
        // Always answers false for back presses; this screen adds no back handling of its own.
        return false;
    }

    @Override
    public void initData() {

    }
}

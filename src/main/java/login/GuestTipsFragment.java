/*
 * Shows the guest-play tips screen. The layout is inflated in onCreateView, and its views are
 * bound and given listeners in onActivityCreated. On every stop the ignore box decides whether the
 * tips show again, saved in shared preferences. Button actions reach the owner through the
 * GuestTipsListener in listener.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

public class GuestTipsFragment extends EventBusFragment {
    // 根View
    public View rootView = null;
    // 继续游戏
    public TextView continueView = null;
    // 注册
    public TextView registerView = null;
    public TextView registerTomatoView;
    // 回调
    public GuestTipsListener listener = null;
    // 忽略复选框
    public CheckBox ignoreCheckBox = null;
    // 是否隐藏复选框
    public boolean hideIgnoreCheckBox = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hw_fragment_gametips, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        continueView = rootView.findViewById(R.id.tv_continue);
        registerView = rootView.findViewById(R.id.tv_register);
        registerTomatoView = rootView.findViewById(R.id.tv_register_tomato);
        // hideIgnoreCheckBox is read only here, so it must be set before onActivityCreated to take
        // effect.
        ignoreCheckBox = rootView.findViewById(R.id.cb_ignore);

        // 是否隐藏复选框
        if (hideIgnoreCheckBox) {
            // view依然占位
            ignoreCheckBox.setVisibility(View.INVISIBLE);
        }

        // The root must be focusable and focused for its key listener to receive key events such
        // as Back.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new GuestTipsKeyListener(this));

        continueView.setOnClickListener(new ContinueClickListener(this));
        // Both register buttons share RegisterTomatoClickListener, so either one ends in
        // listener.onRegister.
        registerView.setOnClickListener(new RegisterTomatoClickListener(this));
        registerTomatoView.setOnClickListener(new RegisterTomatoClickListener(this));
    }

    public void saveTipsShow(boolean show) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("information", Context.MODE_PRIVATE).edit();
        editor.putBoolean("guestTipsShow", show);
        // commit writes synchronously and returns whether it succeeded; that result is not used.
        editor.commit();
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }

    @Override
    public void onStop() {
        // A checked box stores false under guestTipsShow and an unchecked one stores true; this
        // runs on every stop, not only when the screen is left.
        saveTipsShow(!ignoreCheckBox.isChecked());

        super.onStop();
    }

    public interface GuestTipsListener {
        void onConfirm();

        void onCancel();

        void onRegister();
    }
}

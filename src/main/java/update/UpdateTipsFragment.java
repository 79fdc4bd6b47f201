/*
 * Shows the update prompt with the offered and installed version names, colouring each version in
 * orange, and wires the "now" and "later" buttons. Whether the user may leave depends on the
 * version's force-update flag, which is read again from UserDataManager.initData on each back
 * press or "later" tap. The fragment must be hosted by a CheckActivity, and it registers itself
 * there as the current fragment on resume.
 */
package update;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.activity.CheckActivity;
import com.torrora.android.sdk.base.EventBusFragment;
import com.torrora.android.sdk.http.bean.Version;

import renlaro.UserDataManager;
import util.AppUtils;

public class UpdateTipsFragment extends EventBusFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.qg_dialog_update, container, false);
        Button userCancel = view.findViewById(R.id.qg_btn_update_later);
        Button goUpdate = view.findViewById(R.id.qg_btn_update_now);
        Version version = UserDataManager.initData.getVersion();
        // Without version data, the host activity is finished and the inflated view is returned
        // with no click listeners attached.
        if (version == null) {
            requireActivity().finish();
            return view;
        }
        TextView newVersionView = view.findViewById(R.id.qg_txt_new_version);
        String newVersion = (view.getResources().getString(R.string.hw_update_new_version) + " ") + version.getVersionName();
        SpannableStringBuilder span = new SpannableStringBuilder(newVersion);
        // The span runs from the first occurrence of the version name to the end of the text; e.g.
        // with label "New version" and name "2.1", the text is "New version 2.1" and indices 12 to
        // 15 are coloured.
        span.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.qg_txt_orange)), newVersion.indexOf("" + version.getVersionName()), newVersion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newVersionView.setText(span);
        TextView currentVersionView = view.findViewById(R.id.qg_txt_cur_version);
        String currentVersion = AppUtils.getVersionName(getActivity());
        String curVersion = (view.getResources().getString(R.string.hw_update_current_version) + " ") + currentVersion;
        SpannableStringBuilder coloredSpan = new SpannableStringBuilder(curVersion);
        coloredSpan.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.qg_txt_orange)), curVersion.indexOf("" + currentVersion), curVersion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentVersionView.setText(coloredSpan);
        goUpdate.setOnClickListener(new UpdateNowClickListener(this));
        userCancel.setOnClickListener(new UpdateLaterClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enabled from the start and bound to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed. Under a forced update it swallows back presses and leaves the
        // prompt showing.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!UserDataManager.initData.getVersion().isForceUpdate()) {
                    UpdateTipsFragment.this.getActivity().finish();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The cast needs a CheckActivity host; any other activity throws ClassCastException here.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CheckActivity) getActivity()).setCurrentFragment(this);
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }
}

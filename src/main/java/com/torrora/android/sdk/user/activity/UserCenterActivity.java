/*
 * The user center screen: onCreate wires each button, clears the shared static
 * UserDataManager.userCenterData and asks UserCenterPresenter to load it, and the presenter
 * answers through showUserCenter or showMessage. copyUid and showUserCenter read that field and do
 * nothing while it is null, so the page stays blank until the load fills it. The delete button
 * reads it at click time. Sub-screens are added as fragments over qg_main_content or started as
 * their own activities. A true bindEmail extra also opens the bind-email screen right after the
 * load starts.
 */
package com.torrora.android.sdk.user.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.activity.DMAOptionUserCenterActivity;
import com.torrora.android.sdk.http.bean.UserCenterData;
import com.torrora.android.sdk.mvp.MvpBaseActivity;
import com.torrora.android.sdk.switchaccount.SwitchAccountActivity;

import fragment.InfoDialogFragment;
import fragment.ShareGiftFragment;
import login.ToastDialog;
import presenter.UserCenterPresenter;
import renlaro.UserDataManager;

/**
 * The user center: the logged-in account as the SDK server reports it, and what can be done with
 * it (switch account, bind an email, delete the account or cancel its deletion, DMA consent, the
 * share-gift page). Screens opened from here show in qg_main_content or as their own activities.
 */
public class UserCenterActivity extends MvpBaseActivity<UserCenterPresenter> implements UserCenterPresenter.View {
    /**
     * Read in onCreate with a default of false, so an intent without it opens only the page.
     */
    public static final String EXTRA_BIND_EMAIL = "bindEmail";
    /** The bind-email screen (another part of the SDK), made by name so that this page does not need it to build. */
    static final String BIND_EMAIL = "bindemail.BindEmailSendCodeFragment";

    private TextView nameView, uidView, emailView, stateView, messageView, deleteView;
    private View bindView;

    /** Opens the page; bindEmail also opens its bind-email screen at once. */
    public static void start(Activity activity, boolean bindEmail) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra(EXTRA_BIND_EMAIL, bindEmail);
        activity.startActivity(intent);
    }

    @Override
    public UserCenterPresenter createPresenter() {
        // The presenter gets this activity as its View, which is how its results come back to
        // showUserCenter and showMessage.
        return new UserCenterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_user_center);
        nameView = findViewById(R.id.tv_uc_name);
        uidView = findViewById(R.id.tv_uc_uid);
        emailView = findViewById(R.id.tv_uc_email);
        stateView = findViewById(R.id.tv_uc_state);
        messageView = findViewById(R.id.tv_uc_message);
        deleteView = findViewById(R.id.btn_uc_delete);
        bindView = findViewById(R.id.btn_uc_bind_email);
        findViewById(R.id.ib_exit).setOnClickListener(v -> finish());
        uidView.setOnClickListener(v -> copyUid());
        findViewById(R.id.btn_uc_switch).setOnClickListener(v -> SwitchAccountActivity.start(this));
        bindView.setOnClickListener(v -> showBindEmail());
        deleteView.setOnClickListener(v -> {
            // Read on each click, not in onCreate: before the data loads, false is passed, the
            // same as for an account not marked as trash.
            UserCenterData data = UserDataManager.userCenterData;
            LorbeDorActivity.start(this, data != null && data.isTrash());
        });
        findViewById(R.id.btn_uc_delete_info).setOnClickListener(v -> showInfo(getString(R.string.qg_uc_delete_info)));
        findViewById(R.id.btn_uc_dma).setOnClickListener(v -> DMAOptionUserCenterActivity.companion.launch(this));
        View share = findViewById(R.id.btn_uc_share);
        // Depends on UserDataManager.initData being set before this page opens.
        share.setVisibility(UserDataManager.initData.getShowShare() ? View.VISIBLE : View.GONE);
        share.setOnClickListener(v -> showPage(new ShareGiftFragment()));
        // Cleared before loading so that data from an earlier visit is not shown or copied until
        // it is set again.
        UserDataManager.userCenterData = null;
        presenter.loadUserCenter();
        // Runs after the load has started, so the bind-email screen covers the page while the data
        // arrives.
        if (getIntent().getBooleanExtra(EXTRA_BIND_EMAIL, false)) {
            showBindEmail();
        }
    }

    @Override
    public void showMessage(String message) {
        messageView.setText(message);
        // showUserCenter hides this again once the data shows.
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserCenter() {
        UserCenterData data = UserDataManager.userCenterData;
        if (data == null) {
            return;
        }
        messageView.setVisibility(View.GONE);
        nameView.setText(data.getNickName());
        uidView.setText(getString(R.string.qg_uc_uid, data.getDisplayUid()));
        // TextUtils.isEmpty treats null and "" alike: either shows qg_uc_email_none and the bind
        // button.
        boolean hasEmail = !TextUtils.isEmpty(data.getEmail());
        emailView.setText(hasEmail ? data.getEmail() : getString(R.string.qg_uc_email_none));
        bindView.setVisibility(hasEmail ? View.GONE : View.VISIBLE);
        // Trash is checked before guest, so a guest account marked as trash shows the trash state.
        stateView.setText(data.isTrash() ? R.string.qg_uc_state_trash
                : data.isGuest() ? R.string.qg_uc_state_guest : R.string.qg_uc_state_normal);
        // The same flag that the delete click passes on, so the label and the opened screen agree.
        deleteView.setText(data.isTrash() ? R.string.qg_uc_delete_cancel : R.string.qg_uc_delete);
    }

    private void copyUid() {
        UserCenterData data = UserDataManager.userCenterData;
        if (data == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The raw display uid is copied, not the formatted qg_uc_uid text shown in uidView.
        clipboard.setPrimaryClip(ClipData.newPlainText("uid", data.getDisplayUid()));
        new ToastDialog().show(getSupportFragmentManager(), getString(R.string.qg_uc_uid_copied));
    }

    private void showInfo(String content) {
        InfoDialogFragment info = new InfoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        info.setArguments(arguments);
        info.show(getSupportFragmentManager(), "info");
    }

    private void showBindEmail() {
        // FragmentFactory.instantiate throws at run time if no class of that name is in the app.
        showPage(getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), BIND_EMAIL));
    }

    /** Shows a screen over the page; Back closes it. */
    private void showPage(Fragment page) {
        // add, not replace, keeps the page below; the back-stack entry lets Back remove just this
        // screen.
        getSupportFragmentManager().beginTransaction().add(R.id.qg_main_content, page).addToBackStack(null).commit();
    }
}

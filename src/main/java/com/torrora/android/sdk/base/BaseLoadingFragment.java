/*
 * Fragment base that inflates a subclass layout and drives an optional loading overlay inside it.
 * onCreateView inflates getLayoutId and passes the root to initViews. It then looks up the overlay
 * frame and its message text by fixed ids, and after the view exists onViewCreated calls initData.
 * showLoading and hideLoading only switch visibility, so they do nothing when the layout lacks
 * those views or the view is not yet created.
 */
package com.torrora.android.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrora.android.sdk.R;

public abstract class BaseLoadingFragment extends EventBusFragment {

    private FrameLayout loadingView;

    private TextView loadingMessageView;

    public BaseLoadingFragment() {
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(@NonNull View parentView);

    // mask 的最低位为 1 时 message 取默认值 null
    public static void showLoading$default(BaseLoadingFragment baseLoadingFragment, String message, int mask, Object handler) {
        // A non-null handler means a super call was requested with default arguments, which this
        // entry point refuses.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
        } else {
            // Bit 0 of mask marks message as omitted, e.g. mask 1 shows the overlay with the
            // message view hidden.
            if ((mask & 1) != 0) {
                message = null;
            }

            baseLoadingFragment.showLoading(message);
        }

    }

    public final void showLoading(@Nullable String message) {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }

        TextView messageView;
        // A null or empty message hides the text view instead of showing blank text; a non-empty
        // one is made visible and set.
        if (message != null && message.length() > 0) {
            messageView = this.loadingMessageView;
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
            }

            messageView = this.loadingMessageView;
            if (messageView != null) {
                messageView.setText((CharSequence)message);
            }
        } else {
            messageView = this.loadingMessageView;
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only the overlay frame is hidden; the message view keeps its last visibility and text until
     * the next showLoading.
     */
    public final void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }

    }

    @Nullable
    @CallSuper
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(this.getLayoutId(), container, false);
        // initViews runs before the overlay views are looked up, so showLoading called inside it
        // does nothing.
        this.initViews(parentView);
        this.loadingView = (FrameLayout)parentView.findViewById(R.id.loading_view);
        this.loadingMessageView = (TextView)parentView.findViewById(R.id.tv_loading_msg);
        return parentView;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after the view and overlay references exist, so it can call showLoading.
        this.initData();
    }


}

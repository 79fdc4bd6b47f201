/*
 * Shows a star-rating screen and sends only five-star ratings on to the in-app review flow. Cancel
 * closes the screen. OK reads the rating, logs it, and closes the screen unless no star is set.
 * The review helper receives the static listener, so setCallBackListener must run before OK is
 * tapped for a listener to be passed along. Other code opens the screen through start or
 * Companion.start.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.BaseActivity;
import com.torrora.android.sdk.listener.CallBackListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import review.InAppReviewHelper;

public final class GPReviewActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives each one. It stays null until
     * setCallBackListener is called.
     */
    private static CallBackListener callBackListener;
    public static final Companion companion = new Companion(null);
    private RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hw_activity_gp_review);
        this.ratingBar = this.findViewById(R.id.ratingBar);
        if (this.ratingBar != null) {
            this.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                }
            });
        }

        Button cancelButton = this.findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            // The lambda passes this activity to the static handler, which reads the rating bar
            // through that reference.
            cancelButton.setOnClickListener((view) -> {
                onCancelClick(this, view);
            });
        }

        Button okButton = this.findViewById(R.id.btn_ok);
        if (okButton != null) {
            okButton.setOnClickListener((view) -> {
                onOkClick(this, view);
            });
        }

    }

    private static final void onCancelClick(GPReviewActivity activity, View view) {
        activity.finish();
    }

    private static final void onOkClick(GPReviewActivity activity, View view) {
        // The log text is a space followed by the rating, for example " 4.0", or " null" when the
        // layout has no rating bar.
        String message = " " + (activity.ratingBar != null ? Float.valueOf(activity.ratingBar.getRating()) : null);
        StringBuilder builder = new StringBuilder();
        Log.d("QGReviewActivity", builder.append(message).toString());
        RatingBar ratingBar = activity.ratingBar;
        if (ratingBar != null) {
            // With zero stars, OK does nothing and the screen stays open, so the user must choose
            // a rating before it can close this way.
            if (ratingBar.getRating() > 0) {
                // Only a five-star rating is forwarded to the store review flow.
                if ((int)ratingBar.getRating() == 5) {
                    // The cast truncates, so a rating of 4.5 becomes 4 and is not forwarded.
                    Log.d("QGReviewActivity", " rating == 5");
                    InAppReviewHelper.launchReview(activity, callBackListener);
                }

                // Any rating above zero closes the screen, whether or not a review was launched.
                activity.finish();
            }
        }

    }

    public static final void start(Activity activity) {
        companion.start(activity);
    }

    public static final void setCallBackListener(CallBackListener call) {
        callBackListener = call;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, GPReviewActivity.class));
        }

        public final void setCallBackListener(CallBackListener call) {
            GPReviewActivity.setCallBackListener(call);
        }

        /**
         * The static companion field is built with this constructor, and it ignores its argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

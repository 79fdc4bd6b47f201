// Stand-in for the Play In-App Review library: a request succeeds only where the Play Store app
// (com.android.vending) is installed; a launched flow is recorded in memory and completes, as the real one
// does whether or not the store showed its dialog. Nothing is shown.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public final class ReviewManagerFactory {
    /** Activities on which a review flow was launched, for tests. */
    public static final List<Activity> launched = new ArrayList<>();

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(final Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
                try {
                    context.getPackageManager().getPackageInfo("com.android.vending", 0);
                    source.setResult(new ReviewInfo());
                } catch (PackageManager.NameNotFoundException e) {
                    source.setException(new ReviewException(ReviewException.PLAY_STORE_NOT_FOUND));
                }
                return source.getTask();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                if (reviewInfo == null) {
                    source.setException(new ReviewException(ReviewException.PLAY_STORE_NOT_FOUND));
                } else {
                    launched.add(activity);
                    source.setResult(null);
                }
                return source.getTask();
            }
        };
    }
}

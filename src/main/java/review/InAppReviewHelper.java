package review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.torrora.android.sdk.listener.CallBackListener;

import thirdparty.ReviewCompleteListener;

/**
 * Google Play's in-app review: asks the store for a review flow and launches it; the listener hears
 * the end through ReviewCompleteListener, also when the store refused the request.
 */
public final class InAppReviewHelper {
    private InAppReviewHelper() {
    }

    public static void launchReview(final Activity activity, final CallBackListener listener) {
        final ReviewManager manager = ReviewManagerFactory.create(activity.getApplicationContext());
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(activity, request.getResult())
                        .addOnCompleteListener(new ReviewCompleteListener(listener));
            } else {
                Log.w("QGGooglePlayReview", "requestReviewFlow " + request.getException());
                new ReviewCompleteListener(listener).onComplete(request);
            }
        });
    }
}

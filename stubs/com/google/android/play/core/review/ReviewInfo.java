// Stand-in for the Play In-App Review library (com.google.android.play:review): a granted review request.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}

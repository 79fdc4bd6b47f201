/*
 * Adapts the completion of a Play review task to the SDK's CallBackListener. onFinish runs whether
 * the task succeeded or failed, since the task is never inspected, and a null callback is skipped
 * after the log line.
 */
package thirdparty;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torrora.android.sdk.listener.CallBackListener;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final CallBackListener callback;

    public ReviewCompleteListener(CallBackListener callBackListener) {
        callback = callBackListener;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        CallBackListener listener = callback;
        Log.d("QGGooglePlayReview", "OnComplete");
        if (listener != null) {
            listener.onFinish();
        }
    }
}

/*
 * Main-thread heartbeat loop: each run of heartBeatRunnable posts to /v1/auth/asyUonline unless
 * suspended, then reschedules itself on the main-looper handler.
 */
package zendania;

import android.os.Handler;
import android.os.Looper;

public final class HeartBeatHelper {

    // When set, heartbeat requests are skipped while the loop keeps rescheduling itself.
    public static boolean suspended;

    public static final HeartBeatHelper INSTANCE = new HeartBeatHelper();

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (!suspended) {
                ApiClient.post("/v1/auth/asyUonline", null, new HeartBeatCallback());
            }
            // 60000 ms is 60 seconds, counted from the end of this run rather than from when the
            // request finishes.
            handler.postDelayed(this, 60000L);
        }
    };
}

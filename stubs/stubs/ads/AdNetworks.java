// What the ad-network stand-ins (AdMob, Meta Audience Network, ironSource, AppLovin MAX, Tapjoy) answer; no network.
package stubs.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The one switchboard of the ad stand-ins. A load fails with "no fill" unless fill is set; a shown
 * ad opens and closes at once, and a shown rewarded ad is watched to the end (rewarded) only after
 * rewardNext() is called, else the user closes it early. Answers come later on the main looper, as
 * the networks' own callbacks do. calls records what the app asked of the networks that has no
 * answer of its own (starts, pause and resume, user segment, level).
 */
public final class AdNetworks {
    public static final String NO_FILL = "no fill";
    public static final List<String> calls = new ArrayList<>();
    public static boolean fill;
    private static boolean rewardNext;

    private AdNetworks() {
    }

    /** Forgets the settings, the calls and the Tapjoy account. */
    public static void reset() {
        fill = false;
        rewardNext = false;
        calls.clear();
        com.tapjoy.Tapjoy.reset();
    }

    /** The next rewarded ad shown is watched to the end. */
    public static void rewardNext() {
        rewardNext = true;
    }

    /** Whether this showing is watched to the end; uses up rewardNext(). */
    private static boolean watchedToEnd() {
        boolean watched = rewardNext;
        rewardNext = false;
        return watched;
    }

    /** Answers a load: loaded when fill is set, else failed ("no fill"). */
    public static void load(Runnable loaded, Runnable failed) {
        later(fill ? loaded : failed);
    }

    /** One showing: opened, then rewarded when watched to the end (rewarded ads only), then closed. */
    public static void show(Runnable opened, Runnable rewarded, Runnable closed) {
        later(() -> {
            opened.run();
            if (rewarded != null && watchedToEnd()) {
                rewarded.run();
            }
            closed.run();
        });
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

/*
 * Drives a ComponentActivity under Robolectric by dispatching IME insets straight to its decor
 * view, and records what a KeyboardStatusWatcher passes to its callback once it is added as a
 * lifecycle observer. The expected list shows that only changes of the open state are reported,
 * and only while the activity is resumed. A second test asks the package manager which receivers
 * match ACTION_POWER_CONNECTED.
 */
package com.qualevel.game.utils.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.qualevel.game.sdk.SdkPowerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Builds insets whose only value is an IME bottom inset of the given height, so 0 stands for a
     * closed keyboard, then converts them to platform WindowInsets because the view's dispatch
     * method takes those.
     */
    private static void keyboard(View decor, int height) {
        decor.dispatchApplyWindowInsets(new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, height)).build().toWindowInsets());
    }

    @Test
    public void theWatchersReportTheKeyboardWhileTheGameScreenIsInFront() {
        ActivityController<ComponentActivity> game = Robolectric.buildActivity(ComponentActivity.class).setup();
        List<String> seen = new ArrayList<>();
        KeyboardStatusWatcher watcher = new KeyboardStatusWatcher(game.get(), (open, height) -> {
            seen.add(open + " " + height);
            return kotlin.Unit.INSTANCE;
        });
        game.get().getLifecycle().addObserver(watcher);
        View decor = game.get().getWindow().getDecorView();

        keyboard(decor, 600);
        // The keyboard stays open at a new height, and the expected list has no "true 620" entry.
        keyboard(decor, 620);
        keyboard(decor, 0);
        game.pause();
        // After pause the same 600 inset produces no entry, so only the two entries before pause
        // remain.
        keyboard(decor, 600);
        game.stop().destroy();

        assertEquals(List.of("true 600", "false 0"), seen);
    }

    @Test
    public void thePowerReceiverIsRegisteredInTheManifest() {
        List<String> receivers = new ArrayList<>();
        // Flag 0 asks for every receiver whose manifest intent filter matches the intent; each
        // entry's activityInfo.name holds the receiver's class name.
        RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent(Intent.ACTION_POWER_CONNECTED), 0)
                .forEach(info -> receivers.add(info.activityInfo.name));
        assertTrue(receivers.contains(SdkPowerReceiver.class.getName()));
    }
}

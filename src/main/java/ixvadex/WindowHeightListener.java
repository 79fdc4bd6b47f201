/*
 * Measures the visible window height of the controller's decor view on each layout pass and
 * compares it with the height from the pass before.
 */
package ixvadex;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import java.util.Objects;

public class WindowHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final InputFormController controller;
    public final Rect visibleFrame;
    public int lastHeight;

    public WindowHeightListener(InputFormController fragment) {
        this.controller = fragment;
        this.visibleFrame = new Rect();
    }

    // Tracks the visible window height between layout passes
    @Override
    public void onGlobalLayout() {
        this.controller.decorView.getWindowVisibleDisplayFrame(this.visibleFrame);
        int height = this.visibleFrame.height();
        int previousHeight = this.lastHeight;
        // A lastHeight of 0 means no earlier pass, so the first pass only records the height; with
        // 1000 then 1200, 1150 < 1200 holds.
        if (previousHeight != 0 && previousHeight <= height + 150) {
            previousHeight += 150;
            if (previousHeight < height) {
                Objects.requireNonNull(this.controller);
            }
        }
        // Stored on every pass, so each comparison is with the pass just before.
        this.lastHeight = height;
    }
}

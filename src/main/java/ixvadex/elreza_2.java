package ixvadex;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import java.util.Objects;

public class elreza_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final InputFormController spermarydock;
    public final Rect lothobgoblins;
    public int beastclerkloose;

    public elreza_2(InputFormController fragment) {
        this.spermarydock = fragment;
        // One Rect is reused on every layout pass.
        this.lothobgoblins = new Rect();
    }

    // Tracks the visible window height between layout passes
    @Override
    public void onGlobalLayout() {
        this.spermarydock.decorView.getWindowVisibleDisplayFrame(this.lothobgoblins);
        int height = this.lothobgoblins.height();
        // A value of 0 means no earlier pass, so the comparison is skipped.
        int previousHeight = this.beastclerkloose;
        if (previousHeight != 0 && previousHeight <= height + 150) {
            previousHeight += 150;
            if (previousHeight < height) {
                Objects.requireNonNull(this.spermarydock);
            }
        }
        // The height is always stored for the next pass.
        this.beastclerkloose = height;
    }
}

package settings;

import android.view.View;

import callbacks.CallbackDsl;
import callbacks.FloatCallback;
import callbacks.ViewInitializer;

import enums.ShowPattern;
import enums.SidePattern;

import kotlin.Pair;

/**
 * The settings of one float window, which FloatBuilder fills and manager.FloatWindowHelper reads.
 */
public final class FloatConfig {
    /** The mask of the constructor below with every value left to its default. */
    public static final int ALL_DEFAULTS = 536870911;

    public Integer layoutId;
    public View layoutView;
    public String floatTag;
    public boolean dragEnable = true;
    public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    public SidePattern sidePattern = SidePattern.DEFAULT;
    /** Gravity; the offsets count from the top-left corner. */
    public int alignment;
    public Pair<Integer, Integer> offsetPair = new Pair<>(0, 0);
    public ViewInitializer invokeView;
    public CallbackDsl callbackDsl;
    public FloatCallback floatCallback;

    /**
     * The shape of Kotlin's defaults constructor (29 values, then a mask of those left to their
     * defaults) that FloatBuilder calls. Only the all-defaults form is supported: the values
     * passed are not read, the fields keep the defaults above.
     */
    public FloatConfig(Integer layoutId, View layoutView, String floatTag, boolean dragEnable, boolean isDrag,
                       boolean isAnim, boolean isShow, boolean hasEditText, boolean immersionStatusBar,
                       Object sidePattern, Object showPattern, boolean widthMatch, boolean heightMatch, int gravity,
                       Object offsetPair, Object locationPair, int leftBorder, int topBorder, int rightBorder,
                       int bottomBorder, Object invokeView, Object callbacks, Object floatCallbacks,
                       Object floatAnimator, Object appFloatAnimator, Object displayHeight, boolean filterSelf,
                       boolean needShow, int extra, int defaultsMask) {
        if (defaultsMask != ALL_DEFAULTS) {
            throw new IllegalArgumentException("only the all-defaults form is supported");
        }
    }
}

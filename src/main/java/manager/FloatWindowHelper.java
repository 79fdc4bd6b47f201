/*
 * Builds one WindowManager window for a float from its FloatConfig, with the config's view or
 * inflated layout inside a FloatLayout root, and reports creation as true or false instead of
 * throwing. createWindow must run first, since it sets windowManager, params and frameLayout;
 * remove and FloatLayout's touch handling share the added flag. Dragging rewrites params.x and
 * params.y on each move, and with RESULT_HORIZONTAL the float snaps to the nearer screen edge when
 * the finger lifts.
 */
package manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import callbacks.CallbackDsl;

import enums.ShowPattern;
import enums.SidePattern;

import settings.FloatConfig;

/**
 * Puts one float into a window of its own, drags it with the finger and settles it at its side.
 */
public final class FloatWindowHelper {
    public final Context context;
    public final FloatConfig config;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public FloatLayout frameLayout;
    /** In its window, from createWindow until remove. */
    private boolean added;

    public FloatWindowHelper(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The activity window's token, which a float inside the activity must be bound to. */
    public IBinder getWindowToken() {
        Activity activity = getActivity();
        // Null when the context is not an activity or the decor view is not yet attached;
        // DelayedCreateTask waits for layout so that the token exists.
        return activity == null ? null : activity.getWindow().getDecorView().getWindowToken();
    }

    public boolean createWindow() {
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                // A sub-window of the activity, like a PopupWindow: no permission needed.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.token = getWindowToken();
            } else {
                // An overlay above other apps needs the draw-over-apps permission. Without it
                // addView throws, and createWindow returns false.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            // Touches outside the float reach the windows beneath, the float never takes key
            // focus, and it may sit partly beyond the screen edges.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.x = config.offsetPair.getFirst();
            params.y = config.offsetPair.getSecond();
            frameLayout = new FloatLayout(context);
            frameLayout.setTag(config.floatTag);
            if (config.layoutView != null) {
                frameLayout.addView(config.layoutView);
            } else {
                LayoutInflater.from(context).inflate(config.layoutId, frameLayout, true);
            }
            // A missing or stale token makes addView throw WindowManager.BadTokenException, which
            // the catch below turns into false.
            windowManager.addView(frameLayout, params);
            // Set right after addView succeeds, so remove only detaches a view that is attached.
            added = true;
            if (config.invokeView != null) {
                config.invokeView.invoke(frameLayout);
            }
            CallbackDsl.Builder builder = callbacks();
            if (builder != null && builder.show != null) {
                builder.show.invoke(frameLayout);
            }
            return true;
        } catch (RuntimeException e) {
            Log.w("EasyFloat--->", "createWindow " + e);
            return false;
        }
    }

    public void remove() {
        // Guarded by added, so a second remove, or one after a failed create, does nothing.
        if (added) {
            added = false;
            windowManager.removeViewImmediate(frameLayout);
        }
    }

    private CallbackDsl.Builder callbacks() {
        return config.callbackDsl == null ? null : config.callbackDsl.getBuilder();
    }

    /** The float's root: it sees every touch first, and keeps the touches of a drag from its views. */
    public final class FloatLayout extends FrameLayout {
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        FloatLayout(Context context) {
            super(context);
            // The platform's slop distance in pixels; movement within it stays a tap for the child
            // views.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            CallbackDsl.Builder builder = callbacks();
            if (builder != null && builder.touchEvent != null) {
                builder.touchEvent.invoke(this, event);
            }
            if (!added) {
                // The touch handler removed this float.
                return true;
            }
            // Once a move passes the slop, drag sets dragging, the children get ACTION_CANCEL, and
            // that move is consumed. On ACTION_UP drag clears dragging, but wasDragging still
            // keeps the up event from the children.
            boolean wasDragging = dragging;
            drag(event);
            if (dragging && !wasDragging) {
                // The press turned into a drag: the views under the finger see it cancelled.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return dragging || wasDragging || super.dispatchTouchEvent(event);
        }

        private void drag(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Slop is measured from the down point, not from the last move, and only when
                    // dragEnable is set; otherwise every event goes on to the children.
                    if (!dragging && config.dragEnable && (Math.abs(event.getRawX() - downX) > touchSlop
                            || Math.abs(event.getRawY() - downY) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Moves the window by the finger's change since the last event, clamped at
                        // 0: x 50 with a change of -80 gives 0.
                        params.x = Math.max(0, params.x + Math.round(event.getRawX() - lastX));
                        params.y = Math.max(0, params.y + Math.round(event.getRawY() - lastY));
                        windowManager.updateViewLayout(this, params);
                    }
                    // Updated on every move, dragging or not, so the first drag step moves only by
                    // the last change and the float does not jump by the distance covered before
                    // the slop was passed.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        if (config.sidePattern == SidePattern.RESULT_HORIZONTAL) {
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            // Snaps to whichever edge the float's centre is nearer. On a
                            // 1080-pixel-wide screen, a 200-wide float at x 300 has its centre at
                            // 400, which is below 540, so it goes to 0; at x 700 its centre is
                            // 800, so it goes to 1080 - 200 = 880.
                            params.x = params.x + getWidth() / 2 < screenWidth / 2 ? 0 : Math.max(0, screenWidth - getWidth());
                            windowManager.updateViewLayout(this, params);
                        }
                        CallbackDsl.Builder builder = callbacks();
                        if (builder != null && builder.dragEnd != null) {
                            builder.dragEnd.invoke(this);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

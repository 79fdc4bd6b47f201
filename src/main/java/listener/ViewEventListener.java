/*
 * Callback set for view input: touch, click, double-click, long-press and long-touch events, a
 * boolean-and-text result, and a no-argument next step.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Metadata;

@Metadata
public interface ViewEventListener {
    void onResult(boolean result, String content, View view);

    void onTouch(View view, MotionEvent motionEvent);

    void onClick(View view);

    void onDoubleClick(View view);

    void onLongClick(View view);

    void onLongTouch(View view, MotionEvent motionEvent);

    void onNext();
}

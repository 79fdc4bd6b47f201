package renlaro;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDownListener extends capturepainfulprominent.stearinstram.beastclerkloose.renlaro_2
        implements capturepainfulprominent.stearinstram.lothobgoblins.obnorix_2<View, MotionEvent, capturepainfulprominent.suspendreliablededuce_2> {
    public static final TouchDownListener INSTANCE = new TouchDownListener();

    public TouchDownListener() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Only ACTION_DOWN acts. Other actions leave queued messages in place and return the unit
        // value.
        if (((MotionEvent) o2).getAction() == MotionEvent.ACTION_DOWN) {
            FloatManager.INSTANCE.log("touch ACTION_DOWN");
            // Drops every queued message with code 1, so any press cancels one still pending.
            FloatManager.handler.removeMessages(1);
        }
        return capturepainfulprominent.suspendreliablededuce_2.pierceeditiontablet;
    }
}

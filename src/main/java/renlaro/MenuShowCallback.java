package renlaro;

import android.view.View;

public final class MenuShowCallback extends capturepainfulprominent.stearinstram.beastclerkloose.renlaro_2
        implements capturepainfulprominent.stearinstram.lothobgoblins.planelibrarian_2<View, capturepainfulprominent.suspendreliablededuce_2> {
    public static final MenuShowCallback INSTANCE = new MenuShowCallback();

    public MenuShowCallback() {
        super(1);
    }

    /**
     * Sets the shared state to MENU_SHOWING on every call, so repeated shows give the same result.
     * Nothing here resets it.
     */
    @Override
    public Object invoke(Object o) {
        FloatManager.INSTANCE.log("menu show");
        FloatManager.INSTANCE.setState(FloatState.MENU_SHOWING);
        return capturepainfulprominent.suspendreliablededuce_2.pierceeditiontablet;
    }
}

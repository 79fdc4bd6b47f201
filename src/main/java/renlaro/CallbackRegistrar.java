package renlaro;

/**
 * One-argument function. invoke casts its argument, so an object of any other type throws
 * ClassCastException.
 */
public final class CallbackRegistrar extends capturepainfulprominent.stearinstram.beastclerkloose.renlaro_2
        implements capturepainfulprominent.stearinstram.lothobgoblins.planelibrarian_2<callbacks.CallbackDsl.Builder, capturepainfulprominent.suspendreliablededuce_2> {
    public static final CallbackRegistrar INSTANCE = new CallbackRegistrar();

    public CallbackRegistrar() {
        super(1);
    }


    /**
     * Registers three handlers on the same object in this order, with MenuShowCallback second. It
     * returns the unit value, not the object.
     */
    @Override public Object invoke(Object o) {
        ((callbacks.CallbackDsl.Builder) o).touchEvent(TouchDownListener.INSTANCE);
        ((callbacks.CallbackDsl.Builder) o).show(MenuShowCallback.INSTANCE);
        ((callbacks.CallbackDsl.Builder) o).dragEnd(DragEndLambda.INSTANCE);
        return capturepainfulprominent.suspendreliablededuce_2.pierceeditiontablet;
    }
}

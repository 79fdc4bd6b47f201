/*
 * One-argument function object, registered by CallbackRegistrar as the show handler, that logs the
 * event and sets the FloatManager state to FloatState.MENU_SHOWING.
 */
package renlaro;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuShowCallback extends Lambda<Object>
        implements Function1<Object, Object> {
    public static final MenuShowCallback INSTANCE = new MenuShowCallback();

    public MenuShowCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        FloatManager.INSTANCE.log("menu show");
        FloatManager.INSTANCE.setState(FloatState.MENU_SHOWING);
        return Unit.INSTANCE;
    }
}

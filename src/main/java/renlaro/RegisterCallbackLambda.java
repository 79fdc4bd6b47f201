package renlaro;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterCallbackLambda extends Lambda
        implements Function1<compassmurdersignificant.lothobgoblins_2.pierceeditiontablet, Unit> {
    public final Activity activity;

    public RegisterCallbackLambda(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(compassmurdersignificant.lothobgoblins_2.pierceeditiontablet registerCallback) {
        // Registers three callbacks on the argument. The first two are shared singletons; the
        // third is created per call around the captured activity.
        registerCallback.lothobgoblins(FloatStateCallback.INSTANCE);
        registerCallback.beastclerkloose(FloatEventCallback.INSTANCE);
        registerCallback.pierceeditiontablet(new ActivityFloatCallback(activity));
        return Unit.INSTANCE;
    }
}

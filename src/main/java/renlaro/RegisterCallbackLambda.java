package renlaro;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterCallbackLambda extends Lambda<Unit>
        implements Function1<callbacks.CallbackDsl.Builder, Unit> {
    public final Activity activity;

    public RegisterCallbackLambda(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(callbacks.CallbackDsl.Builder builder) {
        // A touch on the half-hidden float brings the whole float back, created around the
        // captured activity.
        builder.touchEvent(new TouchMenuListener(activity));
        return Unit.INSTANCE;
    }
}

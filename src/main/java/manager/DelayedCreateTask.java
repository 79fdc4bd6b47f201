package manager;

/** Creates the float once the activity's content view has been laid out (it then has a window token). */
public final class DelayedCreateTask implements Runnable {
    public final CreateResultCallback callback;
    public final FloatWindowHelper helper;

    public DelayedCreateTask(CreateResultCallback callback, FloatWindowHelper helper) {
        this.callback = callback;
        this.helper = helper;
    }

    @Override
    public void run() {
        callback.onResult(helper.createWindow());
    }
}

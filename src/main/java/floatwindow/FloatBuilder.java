/*
 * Collects a floating window's setup into one FloatConfig through chained setters, then show()
 * checks it and creates the window. show() needs a layout id or a layout view. Unless the show
 * pattern is CURRENT_ACTIVITY or overlay permission is already granted, it adds a
 * PermissionFragment to the activity and waits for permissionResult. createFloat() gives the float
 * a tag ("default" if unset) and refuses a tag already in FloatManager.windowMap; otherwise it
 * builds a FloatWindowHelper and creates the window at once or after the activity's content view
 * is laid out. Failures reach the config's FloatCallback and DSL createResult, and reportError
 * throws for certain messages.
 */
package floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import callbacks.CallbackDsl;
import callbacks.FloatCallback;
import callbacks.PermissionResultCallback;
import callbacks.ViewInitializer;

import enums.ShowPattern;
import enums.SidePattern;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import manager.CreateResultCallback;
import manager.DelayedCreateTask;
import manager.FloatManager;
import manager.FloatWindowHelper;

import permission.FloatPermission;

import request.PermissionFragment;

import settings.FloatConfig;

public final class FloatBuilder implements PermissionResultCallback {
    /**
     * Used for the permission check and window creation; the permission request can only be made
     * when it is an Activity.
     */
    public final Context context;
    /**
     * The single config that every setter writes into and that show, createFloat and reportError
     * read.
     */
    public final FloatConfig config;

    public FloatBuilder(Context context) {
        // A null context is rejected here, before any setter can run.
        Intrinsics.checkNotNullParameter(context, "activity");
        this.context = context;
        // Starts from a config holding all defaults, which the chained setters then fill in place.
        this.config = new FloatConfig(null, null, null, false, false, false, false, false, false, null, null, false, false, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, false, false, 0, 536870911);
    }

    /**
     * Runs the given block against a fresh CallbackDsl.Builder so it can set the listeners it
     * wants, then stores that CallbackDsl in the config; a second call replaces the first.
     */
    public final FloatBuilder registerCallbacks(Function1<? super CallbackDsl.Builder, ?> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        FloatConfig floatConfig = this.config;
        CallbackDsl callbackDsl = new CallbackDsl();
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Builder is an inner class, so this builder is bound to this callbackDsl instance.
        CallbackDsl.Builder dslBuilder = callbackDsl.new Builder();
        // The block fills dslBuilder's listeners before it is attached to callbackDsl.
        builder.invoke(dslBuilder);
        Intrinsics.checkNotNullParameter(dslBuilder, "<set-?>");
        callbackDsl.builder = dslBuilder;
        floatConfig.callbackDsl = callbackDsl;
        return this;
    }

    public final FloatBuilder setAlignment(int gravity, int offsetX, int offsetY) {
        this.config.alignment = gravity;
        // The two offsets are packed as one kotlin Pair, e.g. setAlignment(g, 10, 20) stores
        // offsetPair (10, 20).
        Pair<Integer, Integer> distance = new Pair<>(Integer.valueOf(offsetX), Integer.valueOf(offsetY));
        Intrinsics.checkNotNullParameter(distance, "<set-?>");
        this.config.offsetPair = distance;
        return this;
    }

    /**
     * Setting a layoutId here satisfies show()'s layout check, which accepts either layoutId or
     * layoutView.
     */
    public final FloatBuilder setLayout(int layoutId, ViewInitializer invokeView) {
        this.config.layoutId = layoutId;
        this.config.invokeView = invokeView;
        return this;
    }

    /** The float's tag: FloatManager (manager) keeps it under this name, and a second float with it is refused. */
    public final FloatBuilder setTag(String floatTag) {
        this.config.floatTag = floatTag;
        return this;
    }

    public final FloatBuilder setSidePattern(SidePattern sidePattern) {
        // A null sidePattern throws here instead of being stored.
        Intrinsics.checkNotNullParameter(sidePattern, "sidePattern");
        FloatConfig floatConfig = this.config;
        Intrinsics.checkNotNullParameter(sidePattern, "<set-?>");
        floatConfig.sidePattern = sidePattern;
        return this;
    }

    public final void show() {
        // With neither layout source set, reportError gets the no-layout message, which is one of
        // the messages it throws for, so callbacks are notified and then the exception escapes
        // show().
        if (this.config.layoutId == null && this.config.layoutView == null) {
            reportError("No layout exception. You need to set up the layout file.");
            return;
        }
        // CURRENT_ACTIVITY floats skip the permission check; other patterns go ahead only when
        // FloatPermission reports overlay permission as granted.
        if (this.config.showPattern == ShowPattern.CURRENT_ACTIVITY || FloatPermission.isGranted(this.context)) {
            createFloat();
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(this, "onPermissionResult");
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(this, "onPermissionResult");
            // The answer reaches this builder through the static PermissionFragment.callback,
            // which is set before the fragment is added; a later request overwrites it.
            PermissionFragment.callback = this;
            // The fragment is added with no container and tagged with the activity's local class
            // name; commitAllowingStateLoss lets the commit proceed even after the activity's
            // state is saved.
            activity.getFragmentManager().beginTransaction().add(new PermissionFragment(), activity.getLocalClassName()).commitAllowingStateLoss();
            return;
        }
        // A context that is not an Activity cannot host the fragment; this message is not one that
        // reportError throws for, so show() returns once callbacks are told.
        reportError("Context exception. Request Permission need to pass in a activity context.");
    }

    /** The overlay permission request has been answered: the float is created once it is granted. */
    @Override
    public void permissionResult(boolean isOpen) {
        if (isOpen) {
            createFloat();
        } else {
            // A refusal only reaches the callbacks, because reportError does not throw for this
            // message.
            reportError("No permission exception. You need to turn on overlay permissions.");
        }
    }

    /**
     * Creates the window unless its tag is taken, reporting the outcome through
     * CreateResultCallback or straight to both callback styles.
     */
    public final void createFloat() {
        FloatManager floatManager = FloatManager.INSTANCE;
        Context context = this.context;
        FloatConfig config = this.config;
        // Stays FALSE; it is the boolean passed to the DSL createResult on each failure path.
        Boolean created = Boolean.FALSE;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        // Untagged floats all become "default", so a second untagged float takes the duplicate-tag
        // branch.
        if (config.floatTag == null) {
            config.floatTag = "default";
        }
        String tag = config.floatTag;
        ConcurrentHashMap<String, FloatWindowHelper> windowMap = FloatManager.windowMap;
        Intrinsics.checkNotNull(tag);
        // windowMap is keyed by tag, and an existing key leads to the error branch further down.
        if (!windowMap.containsKey(tag)) {
            FloatWindowHelper helper = new FloatWindowHelper(context, config);
            CreateResultCallback resultCallback = new CreateResultCallback(config, helper);
            Intrinsics.checkNotNullParameter(resultCallback, "callback");
            // Floats that are not CURRENT_ACTIVITY, or that already have a window token, are
            // created at once, and createWindow's boolean goes to the result callback.
            if (helper.config.showPattern != ShowPattern.CURRENT_ACTIVITY || helper.getWindowToken() != null) {
                resultCallback.onResult(helper.createWindow());
                return;
            }
            // Otherwise creation waits for the activity: a DelayedCreateTask is posted to its
            // content view.
            Activity activity = helper.getActivity();
            View contentView = activity != null ? activity.findViewById(android.R.id.content) : null;
            if (contentView != null) {
                // Create the window once the activity's content view has been laid out.
                contentView.post(new DelayedCreateTask(resultCallback, helper));
                return;
            }
            // With no activity or content view the result is false, and both callback styles then
            // get "Activity is null.".
            resultCallback.onResult(false);
            FloatCallback floatCallback = helper.config.floatCallback;
            if (floatCallback != null) {
                floatCallback.onCreateResult(false, "Activity is null.", null);
            }
            CallbackDsl callbackDsl = helper.config.callbackDsl;
            if (callbackDsl != null) {
                CallbackDsl.Builder dslBuilder = callbackDsl.getBuilder();
                Function3 createResult = dslBuilder.createResult;
                if (createResult != null) {
                    createResult.invoke(created, "Activity is null.", null);
                    return;
                }
                return;
            }
            return;
        }
        // Duplicate tag: both callback styles get the tag message with false, no helper is built
        // and the map is left unchanged.
        FloatCallback floatCallback = config.floatCallback;
        if (floatCallback != null) {
            floatCallback.onCreateResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
        }
        CallbackDsl callbackDsl = config.callbackDsl;
        if (callbackDsl != null) {
            CallbackDsl.Builder dslBuilder = callbackDsl.getBuilder();
            Function3 createResult = dslBuilder.createResult;
            if (createResult != null) {
                createResult.invoke(created, "Tag exception. You need to set different EasyFloat tag.", null);
            }
        }
        Intrinsics.checkNotNullParameter("Tag exception. You need to set different EasyFloat tag.", "msg");
        String logMessage = "Tag exception. You need to set different EasyFloat tag.".toString();
        Intrinsics.checkNotNullParameter("EasyFloat--->", "tag");
        Intrinsics.checkNotNullParameter(logMessage, "msg");
    }

    /**
     * Sends false and the message to the FloatCallback and the DSL createResult, then throws for
     * three messages; anything thrown on the way, including from the callbacks, is rethrown
     * unchanged.
     */
    public final void reportError(String message) {
        try {
            FloatCallback floatCallback = this.config.floatCallback;
            if (floatCallback != null) {
                floatCallback.onCreateResult(false, message, null);
            }
            CallbackDsl callbackDsl = this.config.callbackDsl;
            if (callbackDsl != null) {
                CallbackDsl.Builder dslBuilder = callbackDsl.getBuilder();
                Function3 createResult = dslBuilder.createResult;
                if (createResult != null) {
                    createResult.invoke(Boolean.FALSE, message, null);
                }
            }
            Intrinsics.checkNotNullParameter(message, "msg");
            String logMessage = message.toString();
            Intrinsics.checkNotNullParameter("EasyFloat--->", "tag");
            Intrinsics.checkNotNullParameter(logMessage, "msg");
            // Switch-on-string form: the hash only picks a candidate and equals confirms it, so a
            // different message that happens to share a hash is not treated as fatal.
            int hashCode = message.hashCode();
            boolean fatal;
            if (hashCode == 324317221) {
                fatal = message.equals("Context exception. Activity float need to pass in a activity context.");
            } else if (hashCode == 832581388) {
                fatal = message.equals("No layout exception. You need to set up the layout file.");
            } else {
                fatal = hashCode == 952571600 && message.equals("Uninitialized exception. You need to initialize in the application.");
            }
            if (fatal) {
                // A plain Exception is checked, so it leaves through sneakyThrow below instead of
                // being declared.
                throw new Exception(message);
            }
        } catch (Throwable thrown) {
            // Callback failures are rethrown as they are, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Finishes a float's creation: on success it registers the helper under its tag, then reports the
 * outcome to both callback styles the config may carry.
 */
package manager;

import callbacks.CallbackDsl;
import callbacks.FloatCallback;

import settings.FloatConfig;

/** Keeps a created float under its tag and tells the caller's callbacks how creation went. */
public final class CreateResultCallback {
    public final FloatConfig config;
    public final FloatWindowHelper helper;

    public CreateResultCallback(FloatConfig config, FloatWindowHelper helper) {
        this.config = config;
        this.helper = helper;
    }

    public void onResult(boolean created) {
        if (created) {
            // Only created floats are registered, so FloatManager.visible and dismiss can find
            // them by tag. A second float with the same tag replaces the first entry.
            FloatManager.windowMap.put(config.floatTag, helper);
        }
        String message = created ? null : "Create float failed.";
        if (config.floatCallback != null) {
            config.floatCallback.onCreateResult(created, message, helper.frameLayout);
        }
        CallbackDsl.Builder builder = config.callbackDsl == null ? null : config.callbackDsl.getBuilder();
        if (builder != null && builder.createResult != null) {
            builder.createResult.invoke(created, message, helper.frameLayout);
        }
    }
}

package obnorix

import android.util.Log
import net.aihelp.ui.listener.OnAIHelpInitializedCallback

/**
 * AIHelp's init result: AiHelpHelper's calls work from a successful init on.
 */
object AiHelpInitializedCallback : OnAIHelpInitializedCallback {
    override fun onAIHelpInitialized(isSuccess: Boolean, message: String?) {
        Log.d("QGAIHelpHelper", "init $isSuccess $message")
        AiHelpHelper.initialized = isSuccess
    }
}

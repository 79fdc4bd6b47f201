package game.app.support

import android.content.DialogInterface
import android.webkit.SslErrorHandler

/** "Cancel" on the SSL error dialog: the page is not loaded. */
class SslCancelClickListener(val handler: SslErrorHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.cancel()
    }
}

/** The SSL error dialog was dismissed: the page is not loaded. */
class SslDialogCancelListener(val handler: SslErrorHandler) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        handler.cancel()
    }
}

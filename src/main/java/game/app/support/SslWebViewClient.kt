package game.app.support

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qualevel.game.MainActivity
import ui.compat.dialog.AppAlertDialog

class SslWebViewClient(val activity: MainActivity) : WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val dialog = AppAlertDialog.Builder(activity.pronouncekutissteapsins).also { controller ->
            controller.params.message = "ssl error"
            controller.params.negativeText = "Cancel"
            controller.params.negativeListener = SslCancelClickListener(handler)
            controller.params.cancelListener = SslDialogCancelListener(handler)
        }.create()
        dialog.show()
    }

    // 以 file:// 开头且以 .js 结尾的地址返回 true，不交给 WebView 加载
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return url.startsWith("file://") && url.endsWith(".js")
    }

    // 以 file:// 开头且以 .js 结尾的地址返回 true，不交给 WebView 加载
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return url.startsWith("file://") && url.endsWith(".js")
    }
}

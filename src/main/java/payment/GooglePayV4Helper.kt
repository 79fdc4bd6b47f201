/*
 * Keeps one shared BillingClient and connects it on demand before billing work. It finishes
 * purchases by acknowledging or consuming them and routes the result of a purchase screen to the
 * single waiting launchCallback. The client's purchase listener is this object, so every purchase
 * update arrives in onPurchasesUpdated. acknowledgePurchase and consumePurchase need a client from
 * executeWhenConnected first.
 */
package payment

import android.content.Context
import android.util.Log
import billing.PayRequests
import billing.PurchaseConsumeListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import java.util.concurrent.ConcurrentHashMap
import quadevan.PurchaseAcknowledgeListener

/**
 * Google Play Billing v4 (SkuDetails), the pay screen's fallback where Play lacks ProductDetails:
 * one client, connected on demand, the SkuDetails cache and the purchase screen's callback.
 */
object GooglePayV4Helper : PurchasesUpdatedListener {
    private const val TAG = "QGPayGPV4Helper"

    @JvmField
    var billingClient: BillingClient? = null

    /** Hears how the purchase screen that GoogleBillingV4Activity opened ends. */
    @JvmField
    var launchCallback: BillingFlowCallback? = null

    /** SkuDetails by sku, filled by SkuDetailsCacheListener; the purchase screen sells them. */
    @JvmField
    val skuDetailsMap: MutableMap<String, SkuDetails> = ConcurrentHashMap()

    interface ResultCallback<T> {
        fun onSuccess(result: T)

        fun onError(message: String)
    }

    interface BillingFlowCallback {
        fun onCancel()

        fun onSuccess(purchase: Purchase, qkOrderId: String)

        fun onError(message: String)
    }

    /** Runs task (its onSuccess) once the client is connected, connecting first where needed. */
    fun executeWhenConnected(context: Context, task: ResultCallback<Boolean>) {
        val connected = billingClient
        // A ready client is reused; otherwise a new one replaces the reference and connects.
        if (connected != null && connected.isReady) {
            task.onSuccess(true)
            return
        }
        // The application context avoids holding an activity; Billing v4's builder requires
        // enablePendingPurchases before build.
        val client = BillingClient.newBuilder(context.applicationContext).setListener(this).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    task.onSuccess(true)
                } else {
                    // Any code other than OK reaches onError with that code, so the task never
                    // runs after a failed setup.
                    task.onError("billing setup failed, code " + result.responseCode)
                }
            }

            // A lost connection is not retried here; the next executeWhenConnected sees isReady
            // false and builds a new client.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun acknowledgePurchase(context: Context, purchase: Purchase, callback: ResultCallback<Boolean>?) {
        // Without a client nothing is sent, and a non-null callback hears "billing client not
        // ready".
        val client = billingClient ?: return notReady(callback)
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
            PurchaseAcknowledgeListener(callback))
    }

    fun consumePurchase(context: Context, purchase: Purchase, callback: ResultCallback<Boolean>?) {
        val client = billingClient ?: return notReady(callback)
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
            PurchaseConsumeListener(callback))
    }

    private fun notReady(callback: ResultCallback<Boolean>?) {
        callback?.onError("billing client not ready")
    }

    /** A purchase that the server has already delivered is finished so that it stops coming back. */
    fun handleVerifyError(context: Context, purchase: Purchase, errorId: Int) {
        Log.w(TAG, "verify error " + errorId + " " + purchase.purchaseToken)
        if (errorId == PayRequests.ALREADY_DELIVERED) {
            // A receipt whose JSON carries an autoRenewing field is acknowledged; any other is
            // consumed, which also lets a one-time product be bought again. Other error ids are
            // only logged.
            if (purchase.originalJson.contains("\"autoRenewing\":")) {
                acknowledgePurchase(context, purchase, null)
            } else {
                consumePurchase(context, purchase, null)
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Updates with no waiting callback are ignored. The callback is cleared before use, so
        // each purchase screen is answered once.
        val callback = launchCallback ?: return
        launchCallback = null
        val code = result.responseCode
        if (code == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            val purchase = purchases[0]
            callback.onSuccess(purchase, purchase.accountIdentifiers?.obfuscatedProfileId ?: "")
        } else if (code == BillingClient.BillingResponseCode.OK || code == BillingClient.BillingResponseCode.USER_CANCELED) {
            callback.onCancel()
        } else {
            callback.onError("purchase failed, code " + code + ", " + result.debugMessage)
        }
    }
}

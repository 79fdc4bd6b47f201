/*
 * Receives the server's answer to verifying one purchase. On success it reads a sandbox flag from
 * the response and asks the GoogleBillingHelper to consume the purchase, with a PurchaseHandler
 * carrying the profile id. On failure it passes the error code to the helper's error handling.
 */
package quadevan;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import billing.GoogleBillingHelper;
import billing.PurchaseHandler;
import network.RequestCallback;
import network.RequestError;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

 public final class obnorix_2 implements RequestCallback {

        public final Context lothobgoblins;

        public final GoogleBillingHelper pierceeditiontablet;

        public final Purchase beastclerkloose;
        public final String spermarydock;

        public obnorix_2(GoogleBillingHelper manager, Context context, Purchase purchase, String profileId) {
            this.pierceeditiontablet = manager;
            this.lothobgoblins = context;
            this.beastclerkloose = purchase;
            this.spermarydock = profileId;
        }

        @Override
        public void onFailed(RequestError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            try {
                // Any exception thrown while handling the error is caught and dropped, so nothing
                // escapes back into the request code.
                pierceeditiontablet.handleVerifyError(lothobgoblins, beastclerkloose, error.code);
            } catch (Exception unused) {
            }
        }

        @Override
        public void onSuccess(Object obj) {
            JSONObject result = (JSONObject) obj;
            Intrinsics.checkNotNullParameter(result, "result");
            JSONObject optJSONObject = result.optJSONObject("data");
            // For {"data":{"isSandbox":1}} this gives true, while a missing data object or field
            // gives false, because optInt returns 0 when absent.
            boolean isSandbox = optJSONObject != null && optJSONObject.optInt("isSandbox") == 1;
            GoogleBillingHelper manager = this.pierceeditiontablet;
            Context context = this.lothobgoblins;
            Purchase purchase = this.beastclerkloose;
            manager.consumePurchase(context, purchase, new PurchaseHandler(spermarydock, manager, purchase, isSandbox));
        }
    }

/*
 * Handles a three-part result made of a success flag, a list of purchases and a string that is
 * only null-checked. When the flag is true, each purchase in the purchased state is either
 * reported at once to the SDK callback or sent to PayRequests.verifyPurchase for server checking.
 * The GoogleBillingHelper and Context given at construction are shared by every purchase in the
 * list and handed on to an obnorix_2 callback, which carries that purchase's verification result
 * forward. Purchases in any other state are ignored, and so is the whole list when the flag is
 * false.
 */
package quadevan;

import android.content.Context;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.SdkContextHolder;

import billing.GoogleBillingHelper;
import billing.PayRequests;

import core.DefaultSDKCallback;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnfinishedPurchasesCallback extends Lambda<Object> implements Function3<Object, Object, Object, Object> {

        public final GoogleBillingHelper manager;
        public final Context context;

        public UnfinishedPurchasesCallback(GoogleBillingHelper manager, Context context) {
            // The arity of 3 passed to Lambda matches the three arguments that invoke takes as a
            // Function3.
            super(3);
            this.manager = manager;
            this.context = context;
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            // Arguments arrive untyped, so an argument of the wrong type throws ClassCastException
            // here, before any purchase is looked at.
            boolean success = ((Boolean) o).booleanValue();
            List list = (List) o2;
            String str = (String) o3;
            Intrinsics.checkNotNullParameter(list, "purchases");
            Intrinsics.checkNotNullParameter(str, "<anonymous parameter 2>");
            if (success) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    // State 1 is Purchase.PurchaseState.PURCHASED, so pending or unspecified
                    // purchases are never reported or verified.
                    if (purchase.getPurchaseState() == 1) {
                        GoogleBillingHelper manager = this.manager;
                        Context context = this.context;
                        // This one isSubscription result decides two things: whether the immediate
                        // report below can run, and which verification type string is sent.
                        boolean verifyNormalPurchase = manager.isSubscription(purchase);
                        // Only a purchase that passes the manager check and is already
                        // acknowledged is reported straight away; any other goes through
                        // PayRequests.verifyPurchase.
                        if (verifyNormalPurchase && purchase.isAcknowledged()) {
                            QuickGameManager.SDKCallback iPay = SdkContextHolder.getInstance().sdkCallback;
                            // With no callback set in SdkContextHolder, a new DefaultSDKCallback
                            // takes the report instead.
                            if (iPay == null) {
                                iPay = new DefaultSDKCallback();
                            }
                            // Only the first product id is reported, even when a purchase covers
                            // several products.
                            String productId = purchase.getProducts().get(0);
                            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                            iPay.onGooglePlaySub(productId, accountIdentifiers != null ? accountIdentifiers.getObfuscatedProfileId() : null, purchase.isAutoRenewing(), true);
                        } else {
                            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                            // Purchases without account identifiers or a profile id are skipped
                            // and never reach verification.
                            if (accountIdentifiers != null) {
                                String obfuscatedProfileId = accountIdentifiers.getObfuscatedProfileId();
                                if (obfuscatedProfileId != null) {
                                    elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logD("verifyHistoryPurchase ", obfuscatedProfileId, "QGPayGPV5Helper");
                                    // The type is "SUBSCRIPTIONS-V3" when isSubscription was true
                                    // and "SIGNATURE-V3" otherwise, and each call gets its own
                                    // obnorix_2 bound to this purchase and profile id.
                                    PayRequests.verifyPurchase(purchase, verifyNormalPurchase ? "SUBSCRIPTIONS-V3" : "SIGNATURE-V3", new obnorix_2(manager, context, purchase, obfuscatedProfileId));
                                }
                            }
                        }
                    }
                }
            }
            // Kotlin Function3 callers expect Unit back, whatever path was taken.
            return Unit.INSTANCE;
        }
    }

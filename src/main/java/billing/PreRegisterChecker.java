/*
 * Scans a purchase query result for pre-registration reward purchases and acts on the first one it
 * finds. It consumes that purchase and stores a pre-registered flag. When a listener and a
 * logged-in user both exist, it also posts a bind request, whose reply PreRegisterCallback
 * handles. The three arguments arrive untyped and are cast to a success flag, the purchase list
 * and a message string.
 */
package billing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.http.bean.UserData;

import renlaro.UserDataManager;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import quadevan.NoOpConsumeCallback;

public final class PreRegisterChecker extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final Context context;
    public final GoogleBillingHelper helper;

    @Override
    public final Unit invoke(Object s , Object list, Object o2) {
        Boolean bool = (Boolean) s;
        List list1 = (List) list;
        String str = (String) o2;
        Boolean bool2 = bool;
        // Unboxing throws NullPointerException if the flag is null. A false flag returns without
        // reading the list.
        if (bool2) {


            for (Purchase purchase : (List<Purchase>) list1) {

                // A purchased order without order id and profile id is a pre-registration reward
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (TextUtils.isEmpty(purchase.getOrderId()) ) {


                        AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                        // Missing account identifiers are treated the same as an empty profile id.
                        if (TextUtils.isEmpty(accountIdentifiers != null ? accountIdentifiers.getObfuscatedProfileId() : null)) {
                            GoogleBillingHelper helper = this.helper;
                            Objects.requireNonNull(helper);
                            Log.d("QGPayGPV5Helper", "is preReg order " + purchase);


                            // The reward purchase is consumed first. It is then marked pending
                            // until PreRegisterCallback.onSuccess clears the flag.
                            helper.consumePurchase(this.context, purchase, NoOpConsumeCallback.INSTANCE);
                            zendania.QgUtils.setPreRegistered(context.getApplicationContext(), true);


                            final GoogleBillingHelper callbackHelper = this.helper;
                            Objects.requireNonNull(callbackHelper);
                            // The bind request is skipped when no listener is registered or the
                            // user has no uid. In that case the flag set above is not cleared by
                            // anything in this method.
                            if (SdkContextHolder.getInstance().preRegisterListener != null) {
                                UserData userData = UserDataManager.userData;
                                if (userData != null) {
                                    if (!TextUtils.isEmpty(userData.getUid())) {
                                        network.HttpClient.post("/v1/auth/bdPreUser", null, new PreRegisterCallback(callbackHelper));
                                    }
                                }
                            }
                            // Returning here handles at most one reward purchase per call, so any
                            // later matches in the list are left as they are.
                            return Unit.INSTANCE;
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public PreRegisterChecker(GoogleBillingHelper helper, Context context) {
        // 3 is the lambda arity, matching the three arguments that invoke takes.
        super(3);
        this.helper = helper;
        this.context = context;
    }
}

package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * [InAppSkuLoader] dedicated to getting SkuDetails for in-app product.
 */
public final class InAppSkuLoader implements BillingV4Helper.Callback {
    public final BillingV4Helper.Callback<List<SkuDetails>> callback;
    public final List<String> goodsIds;

    public InAppSkuLoader(List<String> goodsIds, BillingV4Helper.Callback<List<SkuDetails>> callback) {
        this.goodsIds = goodsIds;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String message) {
        BillingV4Helper.Callback<List<SkuDetails>> callback = this.callback;
        if (callback != null) {
            callback.onFailed(message);
        }
    }

    @Override
    public void onSuccess(Object ready) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(this.goodsIds).build();
        BillingClient billingClient = BillingV4Helper.billingClient;
        // Throws NullPointerException when billingClient is null, whereas SkuDetailsLoader skips
        // the query in that case.
        Intrinsics.checkNotNull(billingClient);
        billingClient.querySkuDetailsAsync(params, new SkuListCallback(this.callback));
    }
}

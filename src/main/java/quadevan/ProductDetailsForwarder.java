/*
 * Turns a Play Billing product-details response into one call of a three-argument callback that
 * receives a success flag, the product list and a message.
 */
package quadevan;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsForwarder implements ProductDetailsResponseListener {
   public final Function3 callback;

   public void onProductDetailsResponse(BillingResult billingResult, List list) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      Intrinsics.checkNotNullParameter(list, "list");
      // Success needs response code 0 and a non-empty list, so an OK response with no products
      // still counts as a failure.
      if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
         this.callback.invoke(true, list, "success");
      } else {
         // A failure always passes an empty list, never the received one, and appends the raw
         // code, e.g. code 3 gives "query product failed 3".
         this.callback.invoke(false, CollectionsKt.emptyList(), StringUtils.builder("query product failed ").append(billingResult.getResponseCode()).toString());
      }

   }

   public ProductDetailsForwarder(Function3 callback) {
      super();
      this.callback = callback;
   }
}

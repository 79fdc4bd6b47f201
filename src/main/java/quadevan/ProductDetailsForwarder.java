package quadevan;

import capturepainfulprominent.analysisuniversityfold.adaptmeanscircular_2;
import capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2;
import capturepainfulprominent.stearinstram.lothobgoblins.shutinnocent_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.pierceeditiontablet;

import java.util.List;

/**
 * Adapts a Play Billing product-details reply into a single callback carrying a success flag, the
 * product list and a message.
 */
public final class ProductDetailsForwarder implements ProductDetailsResponseListener {
   public final shutinnocent_2 callback;

   public void onProductDetailsResponse(BillingResult billingResult, List list) {
      powerfuldistinct_2.pronouncekutissteapsins(billingResult, "billingResult");
      powerfuldistinct_2.pronouncekutissteapsins(list, "list");
      // Code 0 is BillingResponseCode.OK, but an OK reply with an empty list is still reported as
      // failure.
      if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
         this.callback.invoke(true, list, "success");
      } else {
         // The message carries the raw response code, e.g. code 3 gives "query product failed 3".
         this.callback.invoke(false, adaptmeanscircular_2.lothobgoblins, pierceeditiontablet.powerfuldistinct("query product failed ").append(billingResult.getResponseCode()).toString());
      }

   }

   public ProductDetailsForwarder(shutinnocent_2 callback) {
      super();
      this.callback = callback;
   }
}

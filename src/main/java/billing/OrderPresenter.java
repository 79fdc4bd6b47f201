/*
 * Presenter for a BillingView with a public, mutable signatureVersion string.
 */
package billing;

import mvpbase.BasePresenter;

public final class OrderPresenter extends BasePresenter<BillingView> {

    public String signatureVersion = "SIGNATURE-V3";

    public OrderPresenter(BillingView view) {
        super(view);
    }

}

/*
 * Delivers the order-creation outcome to a VerifyPresenter's view, in the same way as
 * OrderCallback. A failure passes on the error message. A "data" object in the response yields
 * onOrderCreated with the kept order's goods id and the returned order number, and any other
 * response is passed as text to onOrderError. The presenter's view is read at each call and
 * skipped when null.
 */
package billing;

import network.RequestError;
import network.RequestCallback;

import com.torrora.android.sdk.bean.QGOrderInfo;

import org.json.JSONObject;

public final class PresenterOrderCallback implements RequestCallback {
    public final VerifyPresenter presenter;
    public final QGOrderInfo orderInfo;

    public PresenterOrderCallback(VerifyPresenter presenter, QGOrderInfo orderInfo) {
        this.presenter = presenter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onFailed(RequestError error) {
        BillingView view = this.presenter.view;
        if (view != null) {
            view.onOrderError(error.message);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // A response of any type other than JSONObject throws ClassCastException here.
        JSONObject result = (JSONObject) response;
        JSONObject data = result.optJSONObject("data");
        if (data != null) {
            String orderNo = data.optString("orderNo");
            if (orderNo != null) {
                BillingView view = this.presenter.view;
                if (view != null) {
                    String goodsId = this.orderInfo.getGoodsId();
                    view.onOrderCreated(goodsId, orderNo);
                    return;
                }
                // No view means the created order is silently dropped.
                return;
            }
        }
        // No order number in the response: report the raw response as the error
        BillingView view = this.presenter.view;
        if (view != null) {
            String message = result.toString();
            view.onOrderError(message);
        }
    }
}

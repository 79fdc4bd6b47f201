/*
 * Turns the order-creation request's outcome into BillingView calls for an OrderPresenter's view.
 * A failure forwards the error message. A success with a "data" object forwards the goods id from
 * the kept order info and the server's order number; otherwise the whole response text is reported
 * as the order error. Each path reads the presenter's view first and does nothing when it is null.
 */
package billing;

import network.RequestCallback;
import network.RequestError;

import com.torrora.android.sdk.bean.QGOrderInfo;

import org.json.JSONObject;

public final class OrderCallback implements RequestCallback {
    
    public final OrderPresenter presenter;
    public final QGOrderInfo orderInfo;

    public OrderCallback(OrderPresenter presenter, QGOrderInfo orderInfo) {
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
        // The response must be a JSONObject; any other type throws ClassCastException here.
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
                // With no view, the success is dropped and is not reported as an error.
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

package billing;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

/**
 * The pay orders: the one being paid (orderInfo, roleInfo), and the orders still to be finished,
 * each under the SDK order number that its purchase carries as obfuscated profile id. Those are
 * kept in SharedPreferences, so that a purchase finished by a later run still finds its order.
 * The one instance is quadevan.SharedOrderManager.getInstance().
 */
public class OrderManager {
    public QGOrderInfo orderInfo;
    public QGRoleInfo roleInfo;

    public QGOrderInfo getOrderInfo() {
        return orderInfo;
    }

    /** Keeps the current order under orderNo. */
    public void saveOrder(String orderNo) {
        prefs().edit().putString(orderNo, new Gson().toJson(orderInfo)).apply();
    }

    public QGOrderInfo findOrder(String orderNo) {
        String json = prefs().getString(orderNo, null);
        return json == null ? null : new Gson().fromJson(json, QGOrderInfo.class);
    }

    public void removeOrder(String orderNo) {
        prefs().edit().remove(orderNo).apply();
    }

    private static SharedPreferences prefs() {
        return SdkContextHolder.getInstance().getContext().getSharedPreferences("qg_pay_orders", 0);
    }
}

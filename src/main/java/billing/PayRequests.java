package billing;

import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import network.HttpClient;
import network.RequestCallback;

/**
 * The SDK server's order requests: create the order before Play's purchase screen, then have the
 * server verify the purchase (its data and Google's signature) before it is consumed.
 */
public final class PayRequests {
    /** The server's refusal of a purchase whose order it has already delivered. */
    public static final int ALREADY_DELIVERED = 1104;

    private PayRequests() {
    }

    /** Answers {"data":{"orderNo":...}}. */
    public static void createOrder(QGOrderInfo order, QGRoleInfo role, RequestCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("goodsId", order.getGoodsId());
        params.put("productOrderId", order.getProductOrderId());
        params.put("amount", order.getAmount());
        params.put("currency", order.getSuggestCurrency());
        params.put("orderSubject", order.getOrderSubject());
        params.put("skuType", order.getSkuType());
        params.put("extrasParams", order.getExtrasParams());
        if (role != null) {
            params.put("serverName", role.getServerName());
            params.put("roleId", role.getRoleId());
            params.put("roleName", role.getRoleName());
        }
        HttpClient.post("/v1/auth/createOrder", params, callback);
    }

    /** type: SIGNATURE-V3, SUBSCRIPTIONS-V3 or SINGLEPLAYERGAME-V3. Answers {"data":{"isSandbox":0|1,...}}. */
    public static void verifyPurchase(Purchase purchase, String type, RequestCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("verifyType", type);
        params.put("purchaseData", purchase.getOriginalJson());
        params.put("signature", purchase.getSignature());
        HttpClient.post("/v1/auth/verifyPurchase", params, callback);
    }
}

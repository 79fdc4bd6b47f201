// Stand-in for the Google Play Store's billing service behind BillingClient: no network, all in memory.
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * What Google Play knows on this device: the products on sale, the purchases made (owned until
 * consumed, acknowledged or not) and how the next purchase screen ends. A purchase screen ends
 * unpaid, as if the user backed out, unless a test or run calls payNext() first. Play signs each
 * purchase's data; isGenuine() checks it, as a server checks Google's signature (the SDK server
 * stand-in calls it, in the same process).
 */
public final class PlayStore {
    static final class Record {
        final String token, productId, type, orderId, accountId, profileId;
        final long time = System.currentTimeMillis();
        boolean acknowledged, consumed;

        Record(String token, String productId, String type, String orderId, String accountId, String profileId) {
            this.token = token;
            this.productId = productId;
            this.type = type;
            this.orderId = orderId;
            this.accountId = accountId;
            this.profileId = profileId;
        }

        /** The purchase data as Play sends it; autoRenewing only for subscriptions. */
        String json() {
            StringBuilder json = new StringBuilder("{");
            if (!orderId.isEmpty()) {
                json.append("\"orderId\":").append(quote(orderId)).append(',');
            }
            json.append("\"productId\":").append(quote(productId))
                    .append(",\"purchaseTime\":").append(time)
                    .append(",\"purchaseState\":0,\"purchaseToken\":").append(quote(token));
            if (accountId != null) {
                json.append(",\"obfuscatedAccountId\":").append(quote(accountId));
            }
            if (profileId != null) {
                json.append(",\"obfuscatedProfileId\":").append(quote(profileId));
            }
            json.append(",\"quantity\":1");
            if (BillingClient.SkuType.SUBS.equals(type)) {
                json.append(",\"autoRenewing\":true");
            }
            return json.append(",\"acknowledged\":").append(acknowledged).append('}').toString();
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] KEY = new byte[32];
    private static final Map<String, String> products = new LinkedHashMap<>();   // id -> type
    private static final Map<String, Record> purchases = new LinkedHashMap<>();   // token
    /** Connected clients, held as Play's service binding holds them until endConnection. */
    static final Set<BillingClient> connected = ConcurrentHashMap.newKeySet();
    private static boolean payNext;
    private static boolean productDetailsSupported = true;
    private static int nextOrder = 1000;

    static {
        RANDOM.nextBytes(KEY);
    }

    private PlayStore() {
    }

    /** Forgets products, purchases and settings. */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        connected.clear();
        payNext = false;
        productDetailsSupported = true;
    }

    /** Puts a product on sale; type is "inapp" or "subs". */
    public static synchronized void addProduct(String productId, String type) {
        products.put(productId, type);
    }

    /** The next purchase screen ends paid instead of unpaid. */
    public static synchronized void payNext() {
        payNext = true;
    }

    /** Whether this Play version offers ProductDetails (Billing v5); when not, apps fall back to SkuDetails. */
    public static synchronized void setProductDetailsSupported(boolean supported) {
        productDetailsSupported = supported;
    }

    /**
     * Records a purchase made outside this run (an earlier run that stopped before finishing it, or
     * a pre-registration reward: no order id and no account ids). accountId and profileId may be
     * null. Returns its purchase token.
     */
    public static synchronized String buy(String productId, String type, boolean withOrderId, String accountId, String profileId) {
        return record(productId, type, withOrderId, accountId, profileId).token;
    }

    /** Purchase token to product id of every purchase not consumed. */
    public static synchronized Map<String, String> owned() {
        Map<String, String> owned = new LinkedHashMap<>();
        for (Record record : purchases.values()) {
            if (!record.consumed) {
                owned.put(record.token, record.productId);
            }
        }
        return owned;
    }

    public static synchronized boolean isAcknowledged(String token) {
        Record record = purchases.get(token);
        return record != null && (record.acknowledged || record.consumed);
    }

    /** Whether Play signed this purchase data for a purchase that it holds. */
    public static synchronized boolean isGenuine(String purchaseData, String signature) {
        if (purchaseData == null || signature == null
                || !MessageDigest.isEqual(sign(purchaseData).getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8))) {
            return false;
        }
        for (Record record : purchases.values()) {
            if (purchaseData.contains("\"purchaseToken\":" + quote(record.token))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------ for BillingClient

    static synchronized String productType(String productId) {
        return products.get(productId);
    }

    static synchronized boolean productDetailsSupported() {
        return productDetailsSupported;
    }

    /** Ends a purchase screen: the new purchase, or null when it ends unpaid. */
    static synchronized Purchase checkout(String productId, String type, String accountId, String profileId) {
        if (!payNext) {
            return null;
        }
        payNext = false;
        return purchase(record(productId, type, true, accountId, profileId));
    }

    static synchronized boolean owns(String productId) {
        return owned().containsValue(productId);
    }

    static synchronized List<Purchase> ownedPurchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Record record : purchases.values()) {
            if (!record.consumed && record.type.equals(type)) {
                list.add(purchase(record));
            }
        }
        return list;
    }

    /** Consumes (or only acknowledges) an owned purchase; false when the token owns nothing. */
    static synchronized boolean finish(String token, boolean consume) {
        Record record = purchases.get(token);
        if (record == null || record.consumed) {
            return false;
        }
        record.acknowledged = true;
        record.consumed = consume;
        return true;
    }

    private static Record record(String productId, String type, boolean withOrderId, String accountId, String profileId) {
        byte[] token = new byte[24];
        RANDOM.nextBytes(token);
        Record record = new Record(Base64.getUrlEncoder().withoutPadding().encodeToString(token), productId, type,
                withOrderId ? "GPA.3300-0000-0000-" + nextOrder++ : "", accountId, profileId);
        purchases.put(record.token, record);
        return record;
    }

    private static Purchase purchase(Record record) {
        String json = record.json();
        return new Purchase(json, sign(json));
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}

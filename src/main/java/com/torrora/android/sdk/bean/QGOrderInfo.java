package com.torrora.android.sdk.bean;

/**
 * The game's order: its own order id, the Google Play product, price and currency, and the SDK
 * server's order number once the server has made the order.
 */
public class QGOrderInfo {
    private String productOrderId;
    private String goodsId;
    private Double amount;
    private String orderSubject;
    private String suggestCurrency;
    private String extrasParams;
    /** "inapp" or "subs". */
    private String skuType;
    private String qkOrderNo;
    private int payType;

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setSuggestCurrency(String suggestCurrency) {
        this.suggestCurrency = suggestCurrency;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Double getAmount() {
        return amount;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public String getSuggestCurrency() {
        return suggestCurrency;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getQkOrderNo() {
        return qkOrderNo;
    }

    public void setQkOrderNo(String qkOrderNo) {
        this.qkOrderNo = qkOrderNo;
    }

    /** Records how the order is paid; both Google Play pay screens set 30 before paying. */
    public void changeType(int payType) {
        this.payType = payType;
    }
}

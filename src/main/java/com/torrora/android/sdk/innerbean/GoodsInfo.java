package com.torrora.android.sdk.innerbean;

import com.google.gson.annotations.SerializedName;

/** One product of the server's goods list: its Google Play product id. */
public class GoodsInfo {
    @SerializedName("goodsId")
    public String goodsId;
}

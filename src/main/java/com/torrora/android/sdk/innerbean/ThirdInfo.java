package com.torrora.android.sdk.innerbean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.torrora.android.sdk.http.bean.BooleanTypeAdapter;

/** One bindInfo entry: whether that account is bound (0/1), its user id and its name. */
public class ThirdInfo {
    @SerializedName("isBind")
    @JsonAdapter(BooleanTypeAdapter.class)
    private boolean bind;
    @SerializedName("buid")
    private String buid;
    @SerializedName("otherAccountName")
    private String otherAccountName;

    public boolean isBind() {
        return bind;
    }

    public String getBuid() {
        return buid;
    }

    public String getOtherAccountName() {
        return otherAccountName;
    }
}

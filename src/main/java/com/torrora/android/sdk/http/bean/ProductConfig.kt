package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The product's switches from the init data; the server sends each flag as 0/1. A missing key
 * keeps its default.
 */
data class ProductConfig(
    @SerializedName("regMailVerify")
    @JsonAdapter(BooleanTypeAdapter::class)
    val regMailVerify: Boolean = false,
    @SerializedName("regInvite")
    val regInvite: regInvite? = null,
    @SerializedName("logEvtReport")
    @JsonAdapter(BooleanTypeAdapter::class)
    val logEvtReport: Boolean = false,
    @SerializedName("guestShowBind")
    @JsonAdapter(BooleanTypeAdapter::class)
    val guestShowBind: Boolean = false,
    @SerializedName("isSingleGame")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isSingleGame: Boolean = false,
    @SerializedName("adZhifuSwt")
    @JsonAdapter(BooleanTypeAdapter::class)
    val adZhifuSwt: Boolean = false,
    @SerializedName("evtTool")
    val evtTool: evtTool? = null,
    @SerializedName("aihelpConfig")
    val aihelpConfig: AIHelpConfig? = null
)

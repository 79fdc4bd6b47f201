/*
 * Gson-mapped config holding a nullable dev key and an environment field read through
 * BooleanTypeAdapter into production.
 */
package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class AFConfig(
    @SerializedName("devKey")
    val devKey:String?,
    @SerializedName("environment")
    @JsonAdapter(BooleanTypeAdapter::class)
    val production:Boolean
)

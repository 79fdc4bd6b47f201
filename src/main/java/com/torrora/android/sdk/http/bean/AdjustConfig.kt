/*
 * Gson-mapped config holding a nullable app token and an environment field read through
 * BooleanTypeAdapter into production.
 */
package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class AdjustConfig(
    @SerializedName("appToken")
    val appToken:String?,
    @SerializedName("environment")
    @JsonAdapter(BooleanTypeAdapter::class)
    val production:Boolean
)

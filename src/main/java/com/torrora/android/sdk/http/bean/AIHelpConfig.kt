/*
 * Gson-mapped holder for three nullable strings read from the appkey, domain and appid JSON
 * fields.
 */
package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.SerializedName

data class AIHelpConfig(
    @SerializedName("appkey")
    val appkey:String?,
    @SerializedName("domain")
    val domain:String?,
    @SerializedName("appid")
    val appid:String?
)

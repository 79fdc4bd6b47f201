package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The newest app version from the init data; isForceUpdate comes as 0/1.
 */
data class Version(
    @SerializedName("versionName")
    val versionName: String? = "",
    @SerializedName("downloadUrl")
    val downloadUrl: String? = "",
    @SerializedName("isForceUpdate")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isForceUpdate: Boolean = false
)

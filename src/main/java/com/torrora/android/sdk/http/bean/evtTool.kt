package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The event-tracking tools' settings from the init data.
 */
data class evtTool(
    @SerializedName("adjustConfig")
    val adjustConfig: AdjustConfig? = null,
    @SerializedName("afConfig")
    val afConfig: AFConfig? = null
)

package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Invite-code registration; isOpen (0/1) shows the referral code row.
 */
data class regInvite(
    @SerializedName("isOpen")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isOpen: Boolean = false
)

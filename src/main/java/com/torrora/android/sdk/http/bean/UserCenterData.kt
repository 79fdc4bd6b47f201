package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The user-center reply: the logged-in account as the user center page shows it; the is* flags
 * come as 0/1. isTrash is set while the account's deletion is pending.
 */
data class UserCenterData(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("displayUid")
    val displayUid: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("openType")
    val openType: String? = null,
    @SerializedName("isGuest")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isGuest: Boolean = false,
    @SerializedName("isTrash")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isTrash: Boolean = false
)

package com.torrora.android.sdk.http.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.torrora.android.sdk.innerbean.BindInfo

/**
 * The logged-in account as the login paths send it; the is* flags come as 0/1.
 */
data class UserData(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("displayUid")
    val displayUid: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("openType")
    val openType: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("isGuest")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isGuest: Boolean = false,
    @SerializedName("isNewUser")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isNewUser: Boolean = false,
    @SerializedName("isPreRegister")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isPreRegister: Boolean = false,
    @SerializedName("isTrash")
    @JsonAdapter(BooleanTypeAdapter::class)
    val isTrash: Boolean = false,
    @SerializedName("bindInfo")
    val bindInfo: BindInfo? = null
)

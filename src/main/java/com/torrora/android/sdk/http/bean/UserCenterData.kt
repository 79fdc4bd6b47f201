package com.torrora.android.sdk.http.bean

/**
 * The user-center reply; the SDK keeps it but reads none of its fields.
 */
class UserCenterData

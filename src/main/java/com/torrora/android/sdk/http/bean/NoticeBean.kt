package com.torrora.android.sdk.http.bean

/**
 * A notice; UserDataManager keeps a list of them, and nothing reads a field.
 */
class NoticeBean

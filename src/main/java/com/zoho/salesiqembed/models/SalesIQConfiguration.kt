package com.zoho.salesiqembed.models

import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

/**
 * What the app initialises the SDK with: the keys of its SalesIQ app and, optionally, how its
 * visitor is identified.
 */
class SalesIQConfiguration @JvmOverloads constructor(
    val appKey: String,
    val accessKey: String,
    val auth: SalesIQAuth? = null,
    val userId: String? = null,
)

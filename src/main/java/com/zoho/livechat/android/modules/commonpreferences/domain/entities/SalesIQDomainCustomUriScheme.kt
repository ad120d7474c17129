package com.zoho.livechat.android.modules.commonpreferences.domain.entities

import com.zoho.livechat.android.modules.deeplinking.models.SalesIQUriScheme

/**
 * A custom uri scheme of the app whose links open inside the app instead of the browser.
 */
data class SalesIQDomainCustomUriScheme(
    val scheme: String,
    val hosts: Set<String>,
    val paths: List<SalesIQUriScheme.PathMatcher>,
)

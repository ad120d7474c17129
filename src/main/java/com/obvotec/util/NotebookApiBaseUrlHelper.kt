/*
 * Reads the current account's data-center fields and formats them into one address.
 */
package com.obvotec.util

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

/**
 * Resolves the DC-aware Notebook API base URL (`https://.../api/v1/`).
 */
object NotebookApiBaseUrlHelper {

    fun resolveBaseUrl(context: Context): String? {
        val userData = IAMOAuth2SDK.getInstance(context).currentUser
        // No signed-in user or data-center info yields null.
        val dclData = userData?.dclData ?: return null
        val domain = dclData.baseDomain
        val isPrefix = dclData.isPrefixed
        val prefix = dclData.location
        return String.format(
            "https://%snotebook.%s/api/v1/",
            if (isPrefix) prefix else "",
            if (domain.isEmpty()) "zoho.com" else domain,
            "api/v1/"
        )
    }
}

/*
 * Callback contract through which a SalesIQAuth value is handed over once received.
 */
package com.zoho.livechat.android.modules.jwt.ui.models

import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

internal interface AuthTokenListener {
    fun onAuthTokenReceived(salesIQAuth: SalesIQAuth)
}

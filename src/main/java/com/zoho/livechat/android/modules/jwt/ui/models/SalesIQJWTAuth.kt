/*
 * Wraps a JWT token string as a SalesIQAuth by overriding its token with a mutable property.
 */
package com.zoho.livechat.android.modules.jwt.ui.models

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

@Keep
class SalesIQJWTAuth(override var token: String) : SalesIQAuth()

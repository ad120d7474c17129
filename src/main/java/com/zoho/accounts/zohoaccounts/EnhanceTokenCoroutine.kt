/*
 * Returns the given token, or a scope_enhancement_failed error token when it is null.
 */
package com.zoho.accounts.zohoaccounts

internal fun enhanceTokenOrFail(newToken: IAMToken?): IAMToken {
    return newToken ?: IAMToken(IAMErrorCodes.scope_enhancement_failed)
}

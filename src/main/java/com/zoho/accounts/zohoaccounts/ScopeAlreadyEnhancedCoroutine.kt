/*
 * Builds a new IAMToken from the scope_already_enhanced error code on each call.
 */
package com.zoho.accounts.zohoaccounts

internal fun scopeAlreadyEnhancedResult(): IAMToken {
    return IAMToken(IAMErrorCodes.scope_already_enhanced)
}

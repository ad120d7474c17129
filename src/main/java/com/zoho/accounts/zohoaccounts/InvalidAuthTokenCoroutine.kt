/*
 * Builds a new IAMToken from the invalid_authtoken error code on each call.
 */
package com.zoho.accounts.zohoaccounts

internal fun invalidAuthTokenResult(): IAMToken {
    return IAMToken(IAMErrorCodes.invalid_authtoken)
}

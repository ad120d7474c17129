/*
 * Reports a successful token to the given callback, and does nothing when that callback is null.
 */
package com.zoho.accounts.zohoaccounts

class SuccessTokenCallback(private val callback: IAMTokenCallback?, private val iamToken: IAMToken) {
    suspend operator fun invoke() {
            if (this.callback != null) {
                this.callback.onTokenFetchComplete(this.iamToken)
            }
    }
}

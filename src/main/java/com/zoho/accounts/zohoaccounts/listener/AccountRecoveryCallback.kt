/*
 * Reports the outcome of account recovery; both methods default to no-ops.
 */
package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

interface AccountRecoveryCallback {
    fun onSuccess(message: String) {}
    fun onFailure(errorCodes: IAMErrorCodes) {}
}

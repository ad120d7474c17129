/*
 * Receives an app-lock result: success, or a failure with a code and message.
 */
package com.zoho.accounts

interface AppLockListener {
    fun onAuthenticationSuccess()
    fun onAuthenticationFailure(errorCode: Int, errorString: String)
}

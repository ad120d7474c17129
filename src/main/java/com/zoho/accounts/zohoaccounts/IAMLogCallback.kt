/*
 * Callback that receives an IAMLog once it is fetched, possibly null.
 */
package com.zoho.accounts.zohoaccounts

interface IAMLogCallback {
    fun onLogFetched(iamLog: IAMLog?)
}

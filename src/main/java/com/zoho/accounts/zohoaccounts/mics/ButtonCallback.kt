/*
 * Actions a promotion button can request: close, open a deep link, or open a URL.
 */
package com.zoho.accounts.zohoaccounts.mics

interface ButtonCallback {
    fun close()
    fun openDeepLink(deepLink: String)
    fun openUrl(url: String)
}

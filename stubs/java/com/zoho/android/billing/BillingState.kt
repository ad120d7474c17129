// Stand-in for the billing SDK (stubs/): no Play Store here, so every account stays unpaid.
package com.zoho.android.billing

/**
 * Outcome of a store request: [data] on success, [exception] (carrying the store's response code
 * in its data) on failure.
 */
class BillingState<T>(val data: T? = null, val exception: BillingException? = null)

class BillingException(val data: Any?) : Exception()

sealed class AppsFlyerData {
    class Success<T>(val content: T) : AppsFlyerData()
    class Failure(val e: Throwable) : AppsFlyerData()
}

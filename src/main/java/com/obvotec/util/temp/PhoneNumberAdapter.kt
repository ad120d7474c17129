/*
 * Adapter for a phone-number request that passes success and failure to APIUtil.APIUtilAdapter
 * first.
 */
package com.obvotec.util.temp

class PhoneNumberAdapter : APIUtil.APIUtilAdapter() {
    override fun onSuccess() {
        super.onSuccess()
        throw NullPointerException()
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        throw NullPointerException()
    }
}

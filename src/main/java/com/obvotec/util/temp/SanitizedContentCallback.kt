/*
 * Packages sanitized content as a no-argument function that hands it to onSuccess when invoked.
 */
package com.obvotec.util.temp

class SanitizedContentCallback(private val callback: APIUtil.APIUtilAdapter,
                               private val content:String) : () -> Unit {
    override fun invoke() {
        callback.onSuccess(content)
    }
}

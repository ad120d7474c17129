/*
 * Reports success to the callback without passing any result data.
 */
package com.obvotec.util.temp

internal class DeleteEmailInStatusSuccessLaunchAction(
    private val callback: APIUtil.APIUtilAdapter
) {

    suspend operator fun invoke() {
        callback.onSuccess()
    }
}

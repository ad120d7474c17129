/*
 * Reports the failure to the callback with code 10.
 */
package com.obvotec.util.temp

internal class DeleteEmailInStatusFailureLaunchAction(
    private val callback: APIUtil.APIUtilAdapter
) {

    suspend operator fun invoke() {
        callback.onFailure(10)
    }
}

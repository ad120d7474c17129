/*
 * Tells the callback about a failure with code -1, carrying no server status.
 */
package com.obvotec.util.temp


class ResourceFailureTask(private val apiUtilCallback: APIUtil.APIUtilAdapter) {

    suspend operator fun invoke() {
        apiUtilCallback.onFailure(-1)
    }

}

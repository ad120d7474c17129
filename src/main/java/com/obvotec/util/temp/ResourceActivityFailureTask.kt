/*
 * Reports a resource activity download failure to the callback with code -1.
 */
package com.obvotec.util.temp


internal class ResourceActivityFailureTask(private val callback: APIUtil.APIUtilAdapter
) {
    operator fun invoke() {
        callback.onFailure(-1)
    }
}

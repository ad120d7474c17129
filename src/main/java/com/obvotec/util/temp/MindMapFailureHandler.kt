/*
 * Reports a mind map failure to the adapter with the fixed code -1.
 */
package com.obvotec.util.temp


internal fun handleMindMapFailure(callback: APIUtil.APIUtilAdapter) {
    callback.onFailure(-1)
}

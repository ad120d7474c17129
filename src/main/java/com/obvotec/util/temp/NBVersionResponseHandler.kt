/*
 * Entry point for a direct version-resource response. handle returns at once and moves the
 * blocking stream processing onto the IO dispatcher. It passes that coroutine's own scope, so the
 * later main-thread delivery runs as its child.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NBVersionResponseHandler(
    private val util: APIUtil,
    private val resourceId: String,
    private val mimeType: String,
    private val callback: APIUtil.APIUtilAdapter,
) {
    fun handle(response: SuccessResponse<ByteReadChannel>) {
        GlobalScope.launch(Dispatchers.IO) {
            NBVersionResourceProcessor(util, resourceId, response, mimeType, callback).process(this)
        }
    }
}

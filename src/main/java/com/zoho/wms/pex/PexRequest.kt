/*
 * Describes an HTTP-style call carried as a PEX request.
 */
package com.zoho.wms.pex

import io.ktor.http.HttpMethod

internal class PexRequest(
    val productId: String,
    val method: HttpMethod,
    val url: String,
    override val data: Map<String, Any>,
) : PexEvent.Request() {
    /**
     * For example, method GET, product "a" and url "/b" give "req.GET@a:/b".
     */
    override var operation = "req.${method.value}@$productId:$url"
}

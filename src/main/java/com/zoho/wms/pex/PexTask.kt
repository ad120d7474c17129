/*
 * Task request whose operation is built as "teg@productId:type".
 */
package com.zoho.wms.pex

internal class PexTask(val productId: String, val type: String, override val data: Map<String, Any>) : PexEvent.Request() {
    override var operation = "teg@$productId:$type"
}

/*
 * Wraps a reauth payload as a PEX request under a fixed operation name.
 */
package com.zoho.wms.pex

internal class PexReAuthRequest(override val data: Map<String, Any>) : PexEvent.Request() {
    override var operation = "pexreauth@PS:pexreauth"
}

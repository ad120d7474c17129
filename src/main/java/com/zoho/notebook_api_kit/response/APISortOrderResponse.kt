/*
 * Decodes custom_order_list as APISortOrderParams entries; null when the key is missing.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class APISortOrderResponse : BaseResponse() {
    var custom_order_list: List<APISortOrderParams>? = null
}

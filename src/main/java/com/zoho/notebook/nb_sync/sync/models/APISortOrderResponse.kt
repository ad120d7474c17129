/*
 * Status details plus returned order entries; every field defaults to null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISortOrderResponse(
        val code: Int?=null,
        val status: String?=null,
        val message: String?=null,
        val custom_order_list : List<APISortOrderParams>?=null
)

/*
 * Holds a code, message, status and an optional registrations array, null by default.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISyncDeviceItemsResponse(val code: Int, val message: String?, val status: String?, val registrations: Array<com.zoho.notebook.nb_data.zusermodel.APISyncDevice>? = null)

/*
 * Search response envelope holding code, status, message and the returned Resource list.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISearchV2(val code: Int, val status: String,
                       val message: String, val resources: List<Resource>)

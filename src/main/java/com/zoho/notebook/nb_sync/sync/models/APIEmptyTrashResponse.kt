/*
 * Reply to emptying the trash; failures holds any entries the server reports, untyped.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIEmptyTrashResponse(val code: Int, val message: String?, val status: String?, val failures: Array<Any>? = null)

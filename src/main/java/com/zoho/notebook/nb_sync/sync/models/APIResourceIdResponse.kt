/*
 * Response envelope around an Array of resource ids; the generated equals compares that Array by
 * reference, not content.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIResourceIdResponse(val code: Int, val status: String,
                                 val message: String, val resources: Array<APIResourceId>)

/*
 * Response with a status code, status and message, plus a nullable list of APISharePublicKey
 * entries.
 */
package com.zoho.notebook.nb_sync.sync.models

import java.util.ArrayList

data class APISharePublicKeyResponse(val code: Int?, val status: String?, val message: String?,
                                     val public_keys: ArrayList<APISharePublicKey>?)

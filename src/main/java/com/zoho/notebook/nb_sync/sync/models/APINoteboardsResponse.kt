/*
 * Response holding a status code and a list of noteboard records.
 */
package com.zoho.notebook.nb_sync.sync.models

class APINoteboardsResponse {
    var code: Int? = null
    var resources : List<APINoteboard>? = null
}

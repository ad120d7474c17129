/*
 * Share response whose code, status and message are always present, while users and error_response
 * may each be null.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.APIShareUser

data class APIPrivateShareResponse constructor(val code : Int,val status : String,val message : String,val users : List<APIShareUser>?,val error_response : List<APIJSONResponse>?)

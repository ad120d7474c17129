/*
 * Result of a write-lock request: status, message, lock holder, error list and device details may
 * each be null, while code and allowed_size are always present.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.APIShareUser

data class APIPrivateShareWriteLockResponse constructor(val code : Int,
                                                        val status : String?,
                                                        val message : String?,
                                                        val writelock_user_details : APIShareUser?,
                                                        val error_response : List<APIJSONResponse>?,
                                                        val writelock_client_details : APIWriteLockDevice?,
                                                        val allowed_size : Long
                                                        )

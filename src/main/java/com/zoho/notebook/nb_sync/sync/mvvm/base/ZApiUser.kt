/*
 * Holds one user's email address, read from the JSON key email_id.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

class ZApiUser {
    @SerializedName("email_id")
    var emailId: String? = null
}

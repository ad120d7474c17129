/*
 * Request payload carrying a mutable list of email ID strings.
 */
package com.zoho.notebook.nb_sync.sync.models

import java.util.ArrayList

data class APISharePublicKeyRequest(val email_ids: ArrayList<String>)

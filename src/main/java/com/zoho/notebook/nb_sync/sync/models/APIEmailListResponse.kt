/*
 * Holds the email_addresses array of APIEmail entries from a list reply.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIEmailListResponse(val email_addresses: Array<APIEmail>)

/*
 * Wraps a nullable mutable list of contacts, with no code or status.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIUserContactsResponse(val contacts: ArrayList<APIUserContacts>?)

/*
 * Immutable pair of a resource id and its size, which may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIResourceId(val resource_id: String,
                         val size: Long?)

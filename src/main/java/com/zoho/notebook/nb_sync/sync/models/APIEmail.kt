/*
 * One email address, flagged as primary or not; is_primary defaults to false.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIEmail(val email: String, val is_primary: Boolean = false)

/*
 * Immutable value that pairs two Int fields with a URL string, and compares by those three values.
 */
package com.zoho.notebook.social

data class ConnectionAction(val titleRes: Int, val iconRes: Int, val url: String)

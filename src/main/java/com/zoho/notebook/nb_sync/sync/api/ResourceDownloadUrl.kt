/*
 * Builds the resource download URL by adding "/download" to the download domain stored in the user
 * preferences.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_core.NoteBookBaseApplication

internal fun getResourceDownloadUrl(): String = NoteBookBaseApplication.getInstance().getUserPreferences()
    .downloadDomainServer + "/download"

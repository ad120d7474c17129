package com.zoho.notebook.nb_data.html.models

import com.zoho.notebook.nb_data.zusermodel.GuestVersion

/**
 * Input of HtmlTagConverter.htmlToZNEL: the note's HTML and id, the export paths of its resources by
 * resource name, the guest version being written, and whether the export is a Drive backup.
 */
class ParserParams {
    var html: String? = null
    var noteId: Long? = null
    var resourcePathMap: HashMap<String, String>? = null
    var guestVersion: GuestVersion? = null
    @get:JvmName("isDriveBackup")
    var driveBackup: Boolean = false
}

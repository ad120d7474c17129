/*
 * A mutable holder for HTML text, a note id and a guest version, with every field starting as null
 * until set.
 */
package com.obvotec.helper

import com.zoho.notebook.nb_data.zusermodel.GuestVersion

class ParserParams {
    var html: String? = null
    var noteId: Long? = null
    var guestVersion: GuestVersion? = null
}

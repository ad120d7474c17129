/*
 * Mutable response holder whose fields are set after construction; code starts at 0 and every
 * other field at null.
 */
package com.zoho.notebook.nb_sync.sync.models

class APISharedWithMeResponse {
    var code: Int = 0
    var message: String? = null
    var status: String? = null
    var apiNoteBooks: Array<APINoteBook>? = null
    var apiNoteCards: Array<APINoteCard>? = null
    var resources: Array<APINoteCard>? = null

}

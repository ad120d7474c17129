/*
 * Mutable holder for collection change fields; @JvmField exposes each property as a public Java
 * field, and every value stays null unless set.
 */
package com.zoho.notebook.nb_sync.sync.models

import kotlin.jvm.JvmField

class APICollectionRequest {
    @JvmField
    var collection_ids: Array<String>? = null
    @JvmField
    var name: String? = null
    @JvmField
    var is_locked: Boolean? = null
    @JvmField
    var modified_time: Long? = null
    @JvmField
    var notecard_ids: Array<String>? = null
    @JvmField
    var delete_collection_ids: Array<String>? = null

}

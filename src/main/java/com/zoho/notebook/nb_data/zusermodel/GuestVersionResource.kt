/*
 * Mutable holder for one GUESTVERSIONRESOURCE row; every field defaults to null, and id stays null
 * until an insert sets it.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

data class GuestVersionResource(
        var id : Long? = null,
        var noteId : Long? = null,
        var versionId : Long? = null,
        var createdDate : Date? = null,
        var modifiedDate : Date? = null,
        var path : String? = null,
        var resourceName : String? = null,
        var previewPath : String? = null,
        var mimeType : String? = null)

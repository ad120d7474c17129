/*
 * Holds one row of the GUESTVERSIONS table, with all fields nullable and set by GuestVersionDao.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

data class GuestVersion(
        var id: Long? = null,
        var noteId: Long? = null,
        var versionNumber: Int? = null,
        var createdDate: Date? = null,
        var modifiedDate: Date? = null,
        var path: String? = null
)

/*
 * Holds one calendar event's record as a mutable class whose properties are all nullable and
 * default to null.
 */
package com.zoho.notebook.nb_data.zusermodel

import java.util.Date

class ZCalendarEvent (
        var id: Long? = null,
        var remoteId: String? = null,
        var localCalendarAppId: Long? = null,
        var createdDate: Date? = null,
        var modifiedDate: Date? = null,
        var removed: Boolean? = null,
        var constructiveSyncStatus: Int? = null,
        var destructiveSyncStatus: Int? = null,
        var title: String? = null,
        var notes: String? = null,
        var url: String? = null,
        var rrule: String? = null,
        var startDate: Date? = null,
        var endDate: Date? = null,
        var modelId: Long? = null,
        var modelType: Int? = null
){
    /**
     * Delegates to the all-defaults constructor and then sets only id, so every other property
     * stays null.
     */
    constructor(id: Long?) : this() {
        this.id = id
    }
}

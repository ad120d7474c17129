/*
 * Mutable reminder payload with no annotations, so its snake_case property names stand as the keys
 * when serialized by name; most fields are nullable and stay null until set.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIReminderRequest {
    var notebook_id: String? = null
    var notecard_id: String? = null
    var reminder_id: String? = null
    var parent_type: String? = null
    var reminder_time: Long? = null
    var rrule: String? = null
    var type: String? = null
    var resource_id: String? = null
    var created_time: Long? = null
    var modified_time: Long? = null

    /**
     * is_reminder_read and is_reminder_completed are non-null Ints defaulting to 0, so they always
     * carry a value.
     */
    var is_reminder_read: Int = 0
    var completed_due_time: Long? = null
    var is_reminder_completed: Int = 0
    var email_enabled: Boolean? = null
    var latitude: String? = null
    var longitude: String? = null
    var city: String? = null

    fun setIs_reminder_completed(value: Int) {
        is_reminder_completed = value
    }
}

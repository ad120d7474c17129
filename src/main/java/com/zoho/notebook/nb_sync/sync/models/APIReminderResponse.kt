package com.zoho.notebook.nb_sync.sync.models

/**
 * reminders is null, not empty, when the response carries no list.
 */
data class APIReminderResponse(val code: Int, val reminders: List<APIReminder>?)

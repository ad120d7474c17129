/*
 * Reply to adding reminders: a status code and any reminders that were sent.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIAddReminderResponse(val code: Int, val reminders: List<APIReminder>? = null)

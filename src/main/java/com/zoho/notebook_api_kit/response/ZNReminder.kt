/*
 * Holds one reminder record decoded with kotlinx.serialization, where each @SerialName maps a
 * snake_case JSON key onto a mutable property of a BaseResponse subclass. Every property has a
 * default, so a key missing from the payload decodes to null, or to false for emailEnabled.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The completed and read flags are nullable Ints rather than Booleans. Created and modified times
 * are Strings, while the reminder, next-reminder and completed-due times are Longs.
 */
@Serializable
data class ZNReminder(

    @SerialName("created_time")
    var createdTime: String? = null,

    @SerialName("email_enabled")
    var emailEnabled: Boolean = false,

    @SerialName("is_reminder_completed")
    var isReminderCompleted: Int? = null,

    @SerialName("is_reminder_read")
    var isReminderRead: Int? = null,

    @SerialName("modified_time")
    var modifiedTime: String? = null,

    @SerialName("next_reminder_time")
    var nextReminderTime: Long? = null,

    @SerialName("notebook_id")
    var notebookId: String? = null,

    @SerialName("notecard_id")
    var notecardId: String? = null,

    @SerialName("parent_type")
    var parentType: String? = null,

    @SerialName("reminder_id")
    var reminderId: String? = null,

    @SerialName("reminder_time")
    var reminderTime: Long? = null,

    @SerialName("resource_id")
    var resourceId: String? = null,

    @SerialName("type")
    var type: String? = null,

    @SerialName("rrule")
    var rrule: String? = null,

    @SerialName("completed_due_time")
    var completedDueTime: Long? = null,
) : BaseResponse()

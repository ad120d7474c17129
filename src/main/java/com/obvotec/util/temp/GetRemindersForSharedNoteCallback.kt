/*
 * Handles the reminder response for a shared note. success casts the payload to
 * APIReminderResponse and, for code 200, walks its reminders. failure and onFailure receive
 * request errors. Every handler in the class ends by throwing NullPointerException.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIReminderResponse
import okhttp3.Headers
import retrofit2.Call

class GetRemindersForSharedNoteCallback protected constructor() : APICallback(null) {

    override fun success(`object`: Any?, headers: Headers, responseCode: Int) {
        // The nullable cast accepts null, but a non-null object of another type throws
        // ClassCastException.
        val reminderResponse = `object` as APIReminderResponse?
        if (reminderResponse != null && reminderResponse.code == 200) {
            val reminders = reminderResponse.reminders
            // A null or empty reminder list skips the loop.
            if (reminders != null && reminders.size != 0) {
                for (reminder in reminders) {
                    throw NullPointerException()
                }
            }
        }
        throw NullPointerException()
    }

    override fun failure(restError: APIError) {
        throw NullPointerException()
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
        throw NullPointerException()
    }
}

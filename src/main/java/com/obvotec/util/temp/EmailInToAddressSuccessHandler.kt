/*
 * Handles a successful email-in address response; the response itself is never read, and the user
 * preferences value it fetches is discarded.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse

// Always fails after touching the user preferences.
suspend fun emailInToAddressSuccessHandler(response: SuccessResponse<EmailInAddressResponse>) {
    NoteBookBaseApplication.getInstance().userPreferences
    throw NullPointerException()
}

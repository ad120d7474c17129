/*
 * Tells the user by a short toast that applying filter settings failed.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun BoardlistActivity.onSettingsDoneError(response: ErrorResponse){
    Toast.makeText(this, "Filter Setting Failed", Toast.LENGTH_SHORT).show()
}

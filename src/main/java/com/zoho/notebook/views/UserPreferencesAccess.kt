/*
 * Returns the app-wide UserPreferences held by the NoteBookApplication instance.
 */
package com.zoho.notebook.views

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.helper.UserPreferences

fun getUserPreferences(): UserPreferences = NoteBookApplication.getInstance().userPreferences

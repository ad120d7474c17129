/*
 * A no-argument function that returns the application's UserPreferences, for callers that take a
 * supplier.
 */
package com.zoho.notebook.search.fragment

import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication

object RecentSearchUserPreferences : () -> UserPreferences {
    override fun invoke(): UserPreferences {
        return NoteBookBaseApplication.getInstance().userPreferences
    }
}

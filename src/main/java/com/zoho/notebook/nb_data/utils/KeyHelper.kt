package com.zoho.notebook.nb_data.utils

import android.content.Context
import com.zoho.notebook.nb_core.NoteBookBaseApplication

/**
 * The key store helper of the app's preferences, for callers that hold only a context.
 */
object KeyHelper {
    @JvmStatic
    fun getInstance(context: Context?): com.zoho.notebook.db.platform.KeyHelper {
        return com.zoho.notebook.db.platform.KeyHelper.getInstance(context ?: NoteBookBaseApplication.getContext(),
            NoteBookBaseApplication.getInstance().appPreferences)
    }
}

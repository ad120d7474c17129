/*
 * Logs one public-share analytics event chosen by the note's template type string.
 */
package com.zoho.notebook.helper

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote

object ZAnalyticsHelper {

    fun addPublicShareAnalytics(note: ZNote) {
        // A null type, or any type not listed below, logs nothing; each listed type logs exactly
        // one event, for example note/checklist logs NOTE_CHECK.public_share.
        note.zNoteTypeTemplate.type?.let {
            when (it) {
                "note/mixed" -> Analytics.logEvent(ZAEvents.NOTE_TEXT.PUBLIC_SHARE)
                "note/image" -> Analytics.logEvent(ZAEvents.NOTE_IMAGE.public_share)
                "note/checklist" -> Analytics.logEvent(ZAEvents.NOTE_CHECK.public_share)
                "note/sketch" -> Analytics.logEvent(ZAEvents.NOTE_SKETCH.public_share)
                "note/audio" -> Analytics.logEvent(ZAEvents.NOTE_AUDIO.public_share)
                "note/password" -> Analytics.logEvent(ZAEvents.NOTE_PASSWORD.PUBLIC_SHARE)
                "note/bookmark" -> Analytics.logEvent(ZAEvents.NOTE_BOOKMARK.public_share)
                "note/document" -> Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PUBLIC_SHARE)
                "note/file" -> Analytics.logEvent(ZAEvents.NOTE_FILE.public_share)
            }
        }
    }


}

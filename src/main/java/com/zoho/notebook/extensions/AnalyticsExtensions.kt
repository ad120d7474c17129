/*
 * Picks the remove-location analytics event that matches a note's type string and logs it.
 */
package com.zoho.notebook.extensions

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.nb_data.analytics.Analytics

fun Analytics.addRemoveLocationAnalytics(noteType: String) {
    // Any unmatched type falls back to the text-note event, so "note/audio" logs
    // NOTE_TEXT.REMOVE_LOCATION.
    val event = when (noteType) {
        "note/mixed" -> ZAEvents.NOTE_TEXT.REMOVE_LOCATION
        "note/sketch" -> ZAEvents.NOTE_SKETCH.REMOVE_LOCATION
        "note/checklist" -> ZAEvents.NOTE_CHECK.REMOVE_LOCATION
        "note/contact" -> ZAEvents.NOTE_CONTACT.REMOVE_LOCATION
        "note/bookmark" -> ZAEvents.NOTE_BOOKMARK.REMOVE_LOCATION
        "note/file" -> ZAEvents.NOTE_FILE.REMOVE_LOCATION
        "note/image" -> ZAEvents.NOTE_IMAGE.REMOVE_LOCATION
        else -> ZAEvents.NOTE_TEXT.REMOVE_LOCATION
    }
    logEvent(event)
}

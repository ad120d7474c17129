package com.zoho.notebook.nb_data.analytics

import com.zoho.notebook.nb_core.analytics.Tags as TagNames

/**
 * Allow-list of event tags that Analytics also forwards to the internal analytics endpoint (with
 * an action from Action.getActionsThatNeedsToBeSentToLenses()). The tag strings themselves live in
 * nb_core's Tags. The list holds the note-type tags, so creating or updating a note of any type is
 * reported; other tags go to Apptics only.
 */
object Tags {
    @JvmStatic
    val tagsThatNeedsToBeSentToLenses: List<String> = listOf(
        TagNames.NOTE_TEXT,
        TagNames.NOTE_CHECK,
        TagNames.NOTE_IMAGE,
        TagNames.NOTE_SKETCH,
        TagNames.NOTE_FILE,
        TagNames.NOTE_AUDIO,
        TagNames.NOTE_CONTACT,
        TagNames.NOTE_RECIPE,
        TagNames.NOTE_BOOKMARK,
        TagNames.NOTE_CARD
    )
}

/*
 * Holds string event names, each made of the prefix "WATCH_ACTION-" and an action label. As const
 * vals, they are copied into the code that uses them, so a changed value only takes effect in code
 * rebuilt against it.
 */
package com.zoho.notebook.nb_watch_utils

object WatchAnalyticsConstants {

    const val EVENT_OPEN_NOTE = "WATCH_ACTION-OPEN_NOTE"
    const val EVENT_PAUSE_RECORDING = "WATCH_ACTION-PAUSE_RECORDING"
    const val EVENT_START_RECORDING = "WATCH_ACTION-START_RECORDING"
    const val EVENT_CREATE_AUDIO_NOTE = "WATCH_ACTION-CREATE_AUDIO_NOTE"
    const val EVENT_CREATE_CHECKLIST_NOTE = "WATCH_ACTION-CREATE_CHECKLIST_NOTE"
    const val EVENT_CREATE_TEXT_NOTE = "WATCH_ACTION-CREATE_TEXT_NOTE"
    const val EVENT_DELETE_NOTE = "WATCH_ACTION-DELETE_NOTE"
    /**
     * The suffix is lower case here, and in the open-watch-settings and note-listing events,
     * unlike the other events. The strings are case-sensitive, so matching them needs the exact
     * text.
     */
    const val EVENT_ADD_NOTE = "WATCH_ACTION-add_note"
    const val EVENT_CONFIRM_DELETE = "WATCH_ACTION-CONFIRM_DELETE"
    const val EVENT_FAVORITE_NOTE = "WATCH_ACTION-FAVORITE_NOTE"
    const val EVENT_ADD_CHECKLIST_ITEM = "WATCH_ACTION-ADD_CHECKLIST_ITEM"
    const val EVENT_UNCHECK_ITEM = "WATCH_ACTION-UNCHECK_ITEM"
    const val EVENT_UNFAVOURITE_NOTE = "WATCH_ACTION-UNFAVOURITE_NOTE"
    const val EVENT_PLAY_AUDIO = "WATCH_ACTION-PLAY_AUDIO"
    const val EVENT_PAUSE_AUDIO = "WATCH_ACTION-PAUSE_AUDIO"
    const val EVENT_SHOW_OPTIONS = "WATCH_ACTION-SHOW_OPTIONS"
    const val EVENT_OPEN_NOTE_IN_PHONE = "WATCH_ACTION-OPEN_NOTE_IN_PHONE"
    const val EVENT_OPEN_WATCH_SETTINGS = "WATCH_ACTION-open_watch_settings"
    /**
     * The value is the sync_fav_to_watch label, not one built from the constant's name.
     */
    const val EVENT_NOTE_LISTING_PREF = "WATCH_ACTION-sync_fav_to_watch"
    const val EVENT_SEARCH_NOTE = "WATCH_ACTION-SEARCH_NOTE"
    const val EVENT_TAP_SPEECH_TO_TEXT = "WATCH_ACTION-TAP_SPEECH_TO_TEXT"
    const val EVENT_CHECK_ITEM = "WATCH_ACTION-CHECK_ITEM"
}

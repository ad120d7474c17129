package com.zoho.notebook.nb_data.analytics

/**
 * Where an event was triggered from; Analytics.logEvent sends the string under the "SOURCE" key.
 * The reported values are the strings below, so renaming one changes the data that is sent.
 */
class Source(val source: String) {

    companion object {
        @JvmField val WIDGET = Source("WIDGET")
        @JvmField val WIDGET_TOOL_BAR = Source("WIDGET_TOOL_BAR")
        @JvmField val QUICK_NOTES = Source("QUICK_NOTES")
        @JvmField val CARD_OPTIONS = Source("CARD_OPTIONS")

        @JvmField val NOTEBOOK_GRID = Source("NOTEBOOK_GRID")
        @JvmField val SWIPE_OPTIONS = Source("SWIPE_OPTIONS")
        @JvmField val TITLE_BAR = Source("TITLE_BAR")
        @JvmField val NOTEBOOK_INFO = Source("NOTEBOOK_INFO")

        @JvmField val SHORTCUT = Source("SHORTCUT")
        @JvmField val BOTTOM_BAR = Source("BOTTOM_BAR")
        @JvmField val SHARE_INTENT = Source("SHARE_INTENT")

        /**
         * A plain string, not a Source, so it cannot be passed to the Source overload of logEvent.
         */
        const val CHOOSE_EXISTING_TAG = "CHOOSE_EXISTING_TAG"
        @JvmField val TAGS_POPUP = Source("TAGS_POPUP")
        @JvmField val TAG_INPUT_FIELD = Source("TAG_INPUT_FIELD")
        @JvmField val TAG_SUGGESTION = Source("TAG_SUGGESTION")
        @JvmField val TAG_CREATE_DIALOG = Source("TAG_CREATE_DIALOG")
        @JvmField val TAG_NAV_LIST = Source("TAG_NAV_LIST")

        @JvmField val NOTE_LIST = Source("NOTE_LIST")
        @JvmField val NOTE_GRID = Source("NOTE_GRID")
    }
}

/*
 * Static tag helpers: check a label against TAG_REGEX, strip '#' and spaces from a title, compare
 * labels ignoring case, ask the data helper whether a note carries a tag, and log one analytics
 * event per distinct disallowed character. The data helper is fetched from the application on each
 * access.
 */
package com.zoho.notebook.tags

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

/**
 * Tag label rules: a tag is "#" followed by letters, digits, "_" or "-".
 */
class TagUtils {

    companion object {
        /**
         * The whole string must match: "#café_2" and "#x-1" pass, while "abc" and "#a b" fail.
         */
        const val TAG_REGEX = "#[\\p{L}\\p{N}_-]+"

        private const val MODEL_TYPE_NOTE = 1

        @JvmStatic
        val mZNoteDataHelper: ZNoteDataHelper
            get() = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper

        @JvmStatic
        fun isValidTagPattern(tag: String?): Boolean {
            return tag != null && tag.matches(Regex(TAG_REGEX))
        }

        @JvmStatic
        fun parseTagLabel(title: String): String {
            return title.trim().trimStart('#').trim()
        }

        @JvmStatic
        fun isTagPresentInList(tags: List<String>, tag: String): Boolean {
            return tags.any { it.equals(tag, ignoreCase = true) }
        }

        @JvmStatic
        fun isTagAssociatedWithNote(noteId: Long, tagId: Long): Boolean {
            return mZNoteDataHelper.getTagsIdForModelTypeAndId(MODEL_TYPE_NOTE, noteId)?.contains(tagId) == true
        }

        @JvmStatic
        fun addSpecialCharactersAnalytics(tagLabel: String) {
            // Duplicates collapse through toSet, so "a!!b?" logs '!' and '?' once each.
            tagLabel.filterNot { it.isLetterOrDigit() || it == '_' || it == '-' }.toSet().forEach {
                Analytics.logEvent(ZAEvents.TAGS.TAG_PATTERN_ERROR, "TAGS", "SPECIAL_CHARACTER", it.toString())
            }
        }
    }
}

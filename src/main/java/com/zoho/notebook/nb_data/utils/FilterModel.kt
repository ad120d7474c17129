/*
 * Holds the note-list filter state for the current screen as one serializable object. Callers set
 * mCurrentScreen, and refresh then resets the flags to that screen's defaults. Toggles such as
 * selectedNoteType change the selection, and isApplied and the isOnly checks read it to decide how
 * to filter.
 */
package com.zoho.notebook.nb_data.utils

import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import java.io.Serializable

class FilterModel: Serializable {

    var mParentNoteId: Long = 0
    var mCurrentScreen: Int = CURRENT_SCREEN_NONE
    var isReminders: Boolean = false
    var isFavourite: Boolean = false
    var isCollection: Boolean = false
    var isLinkedNotes: Boolean = false
    var isSharedByMe: Boolean = false
    var isSharedWithMe: Boolean = false
    var isConsideredSharedWithMe: Boolean = true

    /**
     * Ids of selected note-type templates; selectedNoteType adds each id at most once.
     */
    var mNoteTypeTemplate: ArrayList<Long> = ArrayList()

    /**
     * Counts only what the user adds beyond a screen's defaults. On the favourites screen, refresh
     * already sets isFavourite, so only reminders or templates make the filter applied. The
     * shared-with-me screen falls to the else branch, so its preset isSharedWithMe is ignored
     * there too. isLinkedNotes never counts.
     */
    val isApplied: Boolean
        get() {
            return when(mCurrentScreen){
                CURRENT_SCREEN_FAVOURITE ->{
                    isReminders || !mNoteTypeTemplate.isNullOrEmpty()
                }
                CURRENT_SCREEN_TAGS ->{
                    isSharedWithMe || isFavourite || isReminders || !mNoteTypeTemplate.isNullOrEmpty()
                }
                CURRENT_SCREEN_REMINDER_NOTIFICATION ->{
                    isSharedWithMe || !mNoteTypeTemplate.isNullOrEmpty()
                }
                else -> {
                    isSharedByMe || isFavourite || isReminders || isCollection || !mNoteTypeTemplate.isNullOrEmpty()
                }
            }
        }

    /**
     * A null id gives false, since the list holds only non-null ids.
     */
    fun isNoteTemplateTypePresent(noteTemplateId: Long?): Boolean {
        return mNoteTypeTemplate.contains(noteTemplateId)
    }

    fun isOnlyCollection(): Boolean {
        return isCollection
                && !isFavourite
                && !isReminders
                && !isSharedByMe
                && !isSharedWithMe
                && mNoteTypeTemplate.isNullOrEmpty()
    }

    fun isOnlyCollectionAndFavOrReminder(): Boolean {
        return isCollection
                && !isSharedByMe
                && mNoteTypeTemplate.isNullOrEmpty()
                && (isFavourite || isReminders)
    }

    /**
     * Unlike isOnlyCollection, this ignores isSharedWithMe, so it still holds on a screen where
     * that flag is preset.
     */
    fun isOnlyCollectionForSharedWithMe(): Boolean {
        return isCollection
                && !isFavourite
                && !isReminders
                && !isSharedByMe
                && mNoteTypeTemplate.isNullOrEmpty()
    }

    fun isOnlyNoteTypeTemplate(): Boolean {
        return !isCollection
                && !isFavourite
                && !isReminders
                && !isSharedByMe
                && !isSharedWithMe
                && !mNoteTypeTemplate.isNullOrEmpty()
    }

    fun refresh() {
        mParentNoteId = 0
        // Only the screen's own flag survives the reset: screen 1 leaves isFavourite true and
        // clears everything else.
        isFavourite = mCurrentScreen == CURRENT_SCREEN_FAVOURITE
        isSharedWithMe = mCurrentScreen == CURRENT_SCREEN_SHARED_WITH_ME
        isReminders = false
        isSharedByMe = false
        isCollection = false
        mNoteTypeTemplate.clear()
        isLinkedNotes = mCurrentScreen == CURRENT_SCREEN_LINKED_NOTES
    }

    fun selectedNoteType(type: ZNoteTypeTemplate?) {
        type?.let {
            when {
                mNoteTypeTemplate.contains(it.id) -> mNoteTypeTemplate.remove(it.id)
                else -> mNoteTypeTemplate.add(it.id)
            }
        }
    }

    companion object {
        const val CURRENT_SCREEN_NONE = 0
        const val CURRENT_SCREEN_FAVOURITE = 1
        const val CURRENT_SCREEN_ALL_NOTES = 2
        const val CURRENT_SCREEN_SHARED_WITH_ME = 3
        const val CURRENT_SCREEN_TAGS = 4
        const val CURRENT_SCREEN_LINKED_NOTES = 5
        const val CURRENT_SCREEN_REMINDER_NOTIFICATION = 6
        const val CURRENT_SCREEN_WHITEBOARD = 7
    }

    var isBookOrGroupShared: Boolean = false
}

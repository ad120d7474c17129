/*
 * Shows a bookmark note in one of two modes, chosen by an intent flag. In editor-only mode it
 * displays a BookmarkNotesBottomSheet with no layout of its own. Otherwise it hosts a
 * BookmarkFragment in a container. onCreate resolves the note id and finishes early when the id is
 * not positive or the note is missing. The flag it stores decides both back handling and destroy
 * handling. In editor-only mode, dismissing the sheet ends the activity with RESULT_OK, and
 * destroy asks the sheet to persist notes.
 */
package com.zoho.notebook.bookmarkcard.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.bookmarkcard.BookmarkNotesBottomSheet
import com.zoho.notebook.fragments.BookmarkFragment
import com.zoho.notebook.fragments.getAccessMode
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.utils.ThemeUtils

@StabilityInferred(parameters = 0)
class BookmarkNotesActivity : BaseActivity() {

    /**
     * Set in onCreate only once a valid note is found, so an early finish leaves it false.
     */
    private var notesEditorOnly = false

    override fun onDestroy() {
        // If the sheet is missing or of another type, the ?. call does nothing.
        if (notesEditorOnly) {
            (supportFragmentManager.findFragmentByTag(TAG_SHEET) as? BookmarkNotesBottomSheet)
                ?.persistNotesIfNeeded()
        }
        super.onDestroy()
    }

    /**
     * The lint warning is suppressed because some paths return without calling
     * super.onBackPressed(): a sheet dismissal and a back press the fragment consumes.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (notesEditorOnly) {
            val sheet = supportFragmentManager.findFragmentByTag(TAG_SHEET) as? BookmarkNotesBottomSheet
            if (sheet?.isAdded == true) {
                sheet.dismiss()
            } else {
                super.onBackPressed()
            }
            return
        }
        val bookmarkFrag =
            supportFragmentManager.findFragmentByTag(TAG_BOOKMARK_FRAGMENT_JAVA) as? BookmarkFragment
        // A true result means the fragment handled the press and the activity stays open. False,
        // or no fragment, falls through to the default handling.
        if (bookmarkFrag?.consumeBookmarkBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to everything created
        // afterwards.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        super.onCreate(savedInstanceState)
        val id = intent.getLongExtra("id", 0L)
        val noteId = intent.getLongExtra("noteId", 0L)
        // "id" wins over "noteId". For example, id=0 and noteId=42 gives 42. Both absent gives the
        // defaults 0, which finishes the activity.
        val bookmarkId =
            when {
                id > 0 -> id
                noteId > 0 -> noteId
                else -> 0L
            }
        if (bookmarkId <= 0) {
            finish()
            return
        }

        val note = getZNoteDataHelper().getNoteForId(bookmarkId)
        if (note == null) {
            finish()
            return
        }

        notesEditorOnly =
            intent.getBooleanExtra(EXTRA_NOTES_EDITOR_ONLY, false)

        if (notesEditorOnly) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val restoredSheet =
                supportFragmentManager.findFragmentByTag(TAG_SHEET) as? BookmarkNotesBottomSheet
            // A new sheet is created only on first launch. After recreation the restored sheet is
            // reused and only its dismiss listener is attached again.
            if (supportFragmentManager.findFragmentByTag(TAG_SHEET) == null) {
                val startEdit = intent.getBooleanExtra("startEditMode", false)
                // An explicit "accessMode" extra wins. resolveAccessMode is still evaluated as the
                // default argument even when the extra is present.
                val accessMode =
                    intent.getIntExtra("accessMode", resolveAccessMode(bookmarkId))
                val sheet = BookmarkNotesBottomSheet.newInstance(
                    bookmarkId = bookmarkId,
                    editorOnly = true,
                    showBottomToolbar = !startEdit,
                    accessMode = accessMode,
                )
                sheet.setOnDismissListener {
                    setResult(RESULT_OK)
                    finish()
                }
                sheet.show(supportFragmentManager, TAG_SHEET)
            } else {
                restoredSheet?.setOnDismissListener {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            // Returning here skips setContentView, so editor-only mode never inflates the fragment
            // container.
            return
        }

        setContentView(R.layout.activity_bookmark_card)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is kept.
        if (supportFragmentManager.findFragmentById(R.id.bookmark_fragment_container) == null) {
            val args = intent.extras ?: Bundle()
            // All launch extras go to the fragment. "id" is added only when the key is absent, so
            // an explicit "id" extra passes through unchanged.
            if (!args.containsKey("id")) {
                args.putLong("id", bookmarkId)
            }
            val fragment = BookmarkFragment().apply { arguments = args }
            supportFragmentManager.beginTransaction()
                .replace(R.id.bookmark_fragment_container, fragment, BookmarkNotesActivity.TAG_BOOKMARK_FRAGMENT_JAVA)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Notes shared with the user, directly or through a parent, take their mode from getAccessMode
     * with argument 1. All other notes get the fixed constant.
     */
    private fun resolveAccessMode(bookmarkId: Long): Int {
        val helper = PrivateShareDataHelper(getZNoteDataHelper())
        return if (helper.isNoteOrParentSharedWithMe(bookmarkId)) {
            getAccessMode(bookmarkId, 1)
        } else {
            805306368
        }
    }

    companion object {
        const val EXTRA_NOTES_EDITOR_ONLY = "bookmark_notes_editor_only"
        private const val TAG_SHEET = "BookmarkNotesBottomSheet"

        const val TAG_BOOKMARK_FRAGMENT_JAVA = "BookmarkFragment"

        /**
         * Sets only "noteId", so onCreate falls back to it, and the flag selects editor-only mode.
         */
        @JvmStatic
        fun intentForNotesEditor(context: Context, noteId: Long, startEditMode: Boolean): Intent =
            Intent(context, BookmarkNotesActivity::class.java).apply {
                putExtra("noteId", noteId)
                putExtra(EXTRA_NOTES_EDITOR_ONLY, true)
                putExtra("startEditMode", startEditMode)
            }
    }
}

/*
 * Bottom sheet that loads a note by the id in its arguments and shows its additional notes either
 * as plain text or in an editable field, chosen by the access mode given to newInstance. All
 * settings come from the arguments bundle read through requireArguments, which throws when none
 * were set, so the sheet needs newInstance or an equal bundle. On dismiss, persistNotesIfNeeded
 * compares the trimmed field text with the stored notes and saves only a change. After that, the
 * after-save runnable runs only when a save happened, and the dismiss listener runs every time.
 */
package com.zoho.notebook.bookmarkcard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * Shows and edits the notes kept with a bookmark (the note's additional notes). Read-only access
 * modes only show the text.
 */
class BookmarkNotesBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Resolved on first use, so the application instance is only read once a note is loaded or
     * saved.
     */
    private val zNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * Set in onCreateView and stays null when no note has the given id, which makes
     * persistNotesIfNeeded return at once.
     */
    private var note: ZNote? = null
    /**
     * Set only in the editable mode; in a read-only mode it stays null, so persistNotesIfNeeded
     * writes nothing.
     */
    private var editText: EditText? = null
    /**
     * Becomes true only after a save that changed the notes; onDismiss reads it to decide whether
     * onAfterSaveDismissRunnable runs.
     */
    private var isSaved = false
    private var onDismissListener: (() -> Unit)? = null

    /** Runs when the sheet closes after its notes were saved. */
    @JvmField
    var onAfterSaveDismissRunnable: Runnable? = null

    /**
     * Read from the arguments on each use; true when the access mode equals one of
     * READ_ONLY_ACCESS_MODES.
     */
    private val isReadOnly: Boolean
        get() = requireArguments().getInt(KEY_ACCESS_MODE) in READ_ONLY_ACCESS_MODES

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_bookmark_notes, container, false)
        note = zNoteDataHelper.getNoteForId(requireArguments().getLong(KEY_BOOKMARK_ID))
        // A note without notes, or no note at all, shows empty text.
        val notes = note?.additionalNotes ?: ""
        val preview = view.findViewById<TextView>(R.id.text_preview)
        val edit = view.findViewById<EditText>(R.id.edit_bookmark_notes)
        preview.text = notes
        // The layout holds both views, and one is hidden so only the preview or the editor shows.
        if (isReadOnly) {
            edit.visibility = View.GONE
        } else {
            preview.visibility = View.GONE
            edit.setText(notes)
            // Passes this sheet to the companion handler, which hides the keyboard on focus loss.
            edit.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(this, v, hasFocus) }
            editText = edit
        }
        view.findViewById<Toolbar>(R.id.toolbar_bookmark_notes).visibility =
            if (requireArguments().getBoolean(KEY_SHOW_BOTTOM_TOOLBAR)) View.VISIBLE else View.GONE
        return view
    }

    override fun onStart() {
        super.onStart()
        // In editor-only mode the sheet opens fully expanded rather than at its collapsed height.
        if (requireArguments().getBoolean(KEY_EDITOR_ONLY)) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Saves the edited notes when they differ from the stored ones; the note is marked for a patch
     * update so sync sends it.
     */
    fun persistNotesIfNeeded() {
        val zNote = note ?: return
        val edit = editText ?: return
        val text = edit.text.toString().trim()
        // Both sides are trimmed first, so stored "idea" and typed " idea  " count as unchanged
        // and nothing is saved; a null stored value matches an empty field.
        if (text == (zNote.additionalNotes ?: "").trim()) return
        zNote.setAdditionalNotes(text)
        // The note is marked dirty and set as a patch update before it is saved, so the saved note
        // carries both marks.
        zNote.dirty = true
        zNoteDataHelper.setConstructiveStatusAsPatchUpdate(zNote)
        zNoteDataHelper.saveNote(zNote)
        isSaved = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Saving before the checks below is what sets isSaved for them.
        persistNotesIfNeeded()
        super.onDismiss(dialog)
        if (isSaved) {
            onAfterSaveDismissRunnable?.run()
        }
        onDismissListener?.invoke()
    }

    companion object {
        private const val KEY_BOOKMARK_ID = "bookmarkId"
        private const val KEY_EDITOR_ONLY = "editorOnly"
        private const val KEY_SHOW_BOTTOM_TOOLBAR = "showBottomToolbar"
        private const val KEY_ACCESS_MODE = "accessMode"

        /** Access modes in which the bookmark may not be edited. */
        private val READ_ONLY_ACCESS_MODES = intArrayOf(256, 65536, 16, 273)

        /**
         * The id, flags and access mode go into the arguments bundle rather than fields, so they
         * survive recreation of the fragment.
         */
        @JvmStatic
        fun newInstance(bookmarkId: Long, editorOnly: Boolean, showBottomToolbar: Boolean, accessMode: Int): BookmarkNotesBottomSheet {
            return BookmarkNotesBottomSheet().apply {
                arguments = Bundle().apply {
                    putLong(KEY_BOOKMARK_ID, bookmarkId)
                    putBoolean(KEY_EDITOR_ONLY, editorOnly)
                    putBoolean(KEY_SHOW_BOTTOM_TOOLBAR, showBottomToolbar)
                    putInt(KEY_ACCESS_MODE, accessMode)
                }
            }
        }

        /** Hides the keyboard once the notes field loses focus. */
        @JvmStatic
        fun onFocusChanged(sheet: BookmarkNotesBottomSheet, view: View, hasFocus: Boolean) {
            // Acts only when focus is lost; gaining focus leaves the keyboard as it is.
            if (!hasFocus) {
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}

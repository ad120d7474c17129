/*
 * Routes bookmark-card actions, delivered as Intent extras, to the matching screen or flow. handle
 * reads a note id and an integer action code, loads the note, and then does one of three things:
 * starts an activity, shows a sheet or dialog through BookmarkCardOptionsHelper, or opens the
 * reader view. Helpers that need a BaseActivity do nothing when the context is not one. The
 * reader-view path reads the bookmark URL from the note's BOOKMARK_JSON structured content and
 * checks readability on the default dispatcher. It stores a successful result on the note and
 * posts failure toasts back to the main dispatcher.
 */
package com.zoho.notebook.bookmarkcard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.bookmarkcard.activity.BookmarkNotesActivity
import com.zoho.notebook.bookmarkcard.utils.BookmarkReaderViewUrlCompare
import com.zoho.notebook.fragments.getAccessMode
import com.zoho.notebook.fragments.tryShowSharedEditPaidAlertsForBookmarkNotes
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.readerview.ReaderViewActivity
import com.zoho.zreaderview.ReaderViewUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BookmarkInAppActions {


    /**
     * Resolved lazily on first use, so the application instance must exist before any action is
     * handled; every method here shares this one helper.
     */
    private val zNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }
    private val readerViewUtils by lazy { ReaderViewUtils() }
    private val paidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }
    /**
     * Main is used only to show toasts from the background reader-view coroutine; Default runs the
     * readability check and content fetch off the caller's thread.
     */
    private val mainDispatcher = Dispatchers.Main
    private val defaultDispatcher = Dispatchers.Default

    /**
     * A missing noteId extra becomes 0, and when getNoteForId returns null the call ends with no
     * feedback. An absent action extra (default -1) or any unlisted code falls into the empty else
     * branch.
     */
    @JvmStatic
    fun handle(context: Context, intent: Intent) {
        val noteId = intent.getLongExtra("noteId", 0)
        val note = zNoteDataHelper.getNoteForId(noteId) ?: return
        // Bookmark card action codes
        when (intent.getIntExtra("action", -1)) {
            12 -> {
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "MOVE_OPEN")
                moveActivity(context, note)
            }
            // The copy branch checks the storage quota before logging or opening the picker; the
            // move branch has no such check here.
            13 -> {
                if (paidFrameworkUtils.isStorageSizeExceeded()) {
                    context.toast(R.string.storage_size_exceeded)
                    return
                }
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "COPY_OPEN")
                copyActivity(context, note)
            }
            46 -> {
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "EXPORT_AS_ZNOTE")
                // Export needs a BaseActivity host; from any other context this branch only logs
                // the event.
                val base = requireBaseActivity(context) ?: return
                BookmarkCardOptionsHelper.BookmarkExportListener(base).exportAsZNote(base, note)
            }
            2 -> {
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "VIEW_INFO")
                // The extra shared-with-me event is logged only when the note is shared with the
                // current user; the info screen opens either way.
                val sharedWithMe = PrivateShareDataHelper(zNoteDataHelper).isNoteSharedWithMe(note.id)
                if (sharedWithMe) {
                    Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO)
                }
                startNoteCardInfoActivity(context, noteId)
            }
            28 -> {
                showTitleEditor(context, noteId, intent.getStringExtra("noteTitle"))
            }
            673 -> {
                openBookmarkNotes(context, noteId)
            }
            80 -> {
                // readerUrl is the link that was tapped. It is compared with the bookmark's own
                // URL, using alternativeUrl when non-empty and url otherwise. Example:
                // alternativeUrl is empty and url matches readerUrl under
                // BookmarkReaderViewUrlCompare, so openReaderView is launched for the whole
                // bookmark; a non-matching readerUrl shows the sublink alert instead.
                val readerUrl = intent.getStringExtra("readerViewURL")
                val bookmarkContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(
                    note, "BOOKMARK_JSON"
                ) ?: return
                // A null structure object is passed as an empty string; a null parse result ends
                // the branch without feedback.
                var bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(
                    bookmarkContent.getStructureObject(context)?.toString() ?: ""
                ) ?: return
                val url = if (TextUtils.isEmpty(bookmarkSmartContent!!.alternativeUrl)) {
                    bookmarkSmartContent.url
                } else {
                    bookmarkSmartContent.alternativeUrl
                }
                if (isValidString(readerUrl)) {
                    if (BookmarkReaderViewUrlCompare.areSameBookmarkForReaderView(readerUrl, url)) {
                        CoroutineScope(defaultDispatcher).launch { openReaderView(context, noteId) }
                    } else {
                        handleSublinkReaderView(context, noteId, readerUrl!!)
                    }
                } else {
                    // With no valid reader URL extra, the bookmark itself is opened in the reader
                    // view.
                    CoroutineScope(defaultDispatcher).launch { openReaderView(context, noteId) }
                }
            }
            668 -> {
                showPrivateShare(context, noteId)
            }
            29 -> {
                showExport(context, noteId)
            }
            else -> {}
        }
    }

    private fun handleSublinkReaderView(context: Context, noteId: Long, readerUrl: String) {
        // The sublink event is logged even when the context is not a BaseActivity and no alert can
        // be shown.
        Analytics.logEvent(ZAEvents.NOTE_BOOKMARK.SUBLINK_READER_VIEW)
        val base = requireBaseActivity(context) ?: return
        BookmarkCardOptionsHelper.showSublinkReaderAlert(base, noteId, readerUrl)
    }

    private fun moveActivity(context: Context, note: ZNote) {
        // Requires a saved note (id non-null and non-zero) inside a notebook that has an id;
        // otherwise the call returns silently.
        if (note.id == null || note.id == 0L || note.zNotebook == null || note.zNotebook!!.id == null) {
            return
        }
        val notebooksExceptId = zNoteDataHelper.getNotebooksExceptId(
            note.zNotebook!!.id
        )
        // Moving needs at least one other notebook, so an empty result shows a toast instead of
        // opening the picker.
        if (notebooksExceptId.size <= 0) {
            Toast.makeText(
                context,
                NoteBookApplication.getContext().resources.getString(
                    R.string.no_notes_to_move_notebook
                ),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "MOVE_OPEN")
        val intent = Intent(context, NoteCardMoveCopyActivity::class.java)
        intent.putExtra("noteId", note.id)
        intent.putExtra("noteIsMove", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun copyActivity(context: Context, note: ZNote) {
        // Same precondition as moveActivity, but without the other-notebook check; noteIsMove is
        // passed as false instead of true.
        if (note.id == null || note.id == 0L || note.zNotebook == null || note.zNotebook!!.id == null) {
            return
        }
        val intent = Intent(context, NoteCardMoveCopyActivity::class.java)
        intent.putExtra("noteId", note.id)
        intent.putExtra("noteIsMove", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens Bookmark Notes. Uses [BookmarkNotesBottomSheet] when context is
     * [FragmentActivity]; otherwise [BookmarkNotesActivity] with the access mode extra.
     */
    private fun openBookmarkNotes(context: Context, noteId: Long) {
        if (noteId <= 0L) return
        Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "OPEN")
        val note = zNoteDataHelper.getNoteForId(noteId) ?: return
        // The access mode is computed before the alert check so the same value reaches either the
        // bottom sheet or the activity.
        val accessMode = resolveAccessModeForNote(noteId)
        (context as? AppCompatActivity)?.let { appCompat ->
            if (tryShowSharedEditPaidAlertsForBookmarkNotes(
                    appCompat,
                    appCompat.supportFragmentManager,
                    zNoteDataHelper,
                    note
                )
            ) {
                // A true result from tryShowSharedEditPaidAlertsForBookmarkNotes stops here, so
                // neither the sheet nor the activity opens.
                return
            }
        }
        val activity = context as? FragmentActivity
        if (activity != null) {
            BookmarkNotesBottomSheet.newInstance(
                noteId,
                false,
                true,
                accessMode,
            )
                .show(activity.supportFragmentManager, "BookmarkNotesBottomSheet")
        } else {
            val intent = Intent(context, BookmarkNotesActivity::class.java).apply {
                putExtra("noteId", noteId)
                // Contexts that are not a FragmentActivity get the activity instead, with
                // bookmark_notes_editor_only set to true.
                putExtra("bookmark_notes_editor_only", true)
                putExtra("accessMode", accessMode)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private suspend fun openReaderView(context: Context, noteId: Long) {
        // A note already marked readerable skips every check and opens the reader directly.
        val note = zNoteDataHelper.getNoteForId(noteId) ?: return
        if (note.isReaderable) {
            openReaderViewActivity(context, noteId)
            return
        }
        val content = NoteBookApplication.getInstance().getzNoteDataHelper()
            .getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON") ?: return
        val bookmarkSmartContent = SmartCardUtils().getBookmarkSmartContent(
            content.getStructureObject(context)?.toString() ?: ""
        )
        if (bookmarkSmartContent == null) {
            CoroutineScope(mainDispatcher).launch { context.toast(R.string.reader_content_unavailable) }
            return
        }
        // Only url is used here, not alternativeUrl; it is trimmed, and a null becomes an empty
        // string that fails the validity check.
        val url = bookmarkSmartContent.url?.trim() ?: ""
        if (!isValidString(url)) {
            CoroutineScope(mainDispatcher).launch { context.toast(R.string.reader_content_unavailable) }
            return
        }
        // A URL containing any listed recipe-site link counts as a match; a null list means no
        // match.
        val isExceptionUrl = NoteBookActivity.getRecipeSiteLinks()?.any { url.contains(it) } ?: false
        var readerableStatus = 0L
        if (isExceptionUrl) {
            // Matching URLs get status 2 without calling isReaderable, so they always end with the
            // unavailable toast below.
            readerableStatus = 2
        } else {
            readerableStatus = readerViewUtils.isReaderable(context, url)
        }
        // Only status 1 continues. Any other value, an unparsable bookmark or a blank URL all show
        // reader_content_unavailable.
        if (readerableStatus != 1L) {
            CoroutineScope(mainDispatcher).launch { context.toast(R.string.reader_content_unavailable) }
            return
        }
        // The status is saved only after it equals 1; a failed check leaves the stored note
        // unchanged.
        note.readerableStatus = readerableStatus
        zNoteDataHelper.saveNote(note)
        // The fetched contents are only null-checked here; ReaderViewActivity receives just the
        // note id and access mode.
        val contents = readerViewUtils.getReaderContents(context, url)
        if (contents != null) {
            Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CREATE)
            openReaderViewActivity(context, noteId)
        } else {
            CoroutineScope(mainDispatcher).launch { context.toast(R.string.something_wrong) }
        }
    }

    /**
     * The as? cast yields null for any context that is not a BaseActivity, and callers turn that
     * into a silent no-op.
     */
    private fun requireBaseActivity(context: Context): BaseActivity? = context as? BaseActivity

    private fun showExport(context: Context, noteId: Long) {
        val base = requireBaseActivity(context) ?: return
        BookmarkCardOptionsHelper.showExportBottomSheet(base, noteId)
    }

    private fun showPrivateShare(context: Context, noteId: Long) {
        val base = requireBaseActivity(context) ?: return
        BookmarkCardOptionsHelper.showPrivateSharingBottomSheet(base, noteId)
    }

    private fun showTitleEditor(context: Context, noteId: Long, currentTitle: String?) {
        // Guards run in a fixed order: invalid id, then storage quota (with a toast), then
        // analytics, then the host check.
        if (noteId <= 0L) return
        if (paidFrameworkUtils.isStorageSizeExceeded()) {
            context.toast(R.string.storage_size_exceeded)
            return
        }
        Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "TITLE_CLICK")
        val base = requireBaseActivity(context) ?: return
        BookmarkCardOptionsHelper.showTitleEditor(base, noteId, currentTitle)
    }

    private fun startNoteCardInfoActivity(context: Context, noteId: Long) {
        // Non-positive ids are ignored without feedback.
        if (noteId > 0) {
            val intent = Intent(context, NoteCardInfoActivity::class.java)
            intent.putExtra("noteId", noteId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun resolveAccessModeForNote(noteId: Long): Int {
        // A note that is shared, or whose parent is shared, gets its mode from getAccessMode with
        // 1 as the second argument; every other note gets the fixed default constant.
        val sharedWithMe = PrivateShareDataHelper(zNoteDataHelper)
            .isNoteOrParentSharedWithMe(noteId)
        return if (sharedWithMe) {
            getAccessMode(
                noteId,
                1
            )
        } else {
            // default access mode for notes not shared with the user
            805306368
        }
    }

    @JvmStatic
    fun openReaderViewActivity(context: Context, noteId : Long) {
        // A note that cannot be loaded counts as not shared, and the activity still launches with
        // the default access mode.
        val note = zNoteDataHelper.getNoteForId(noteId)
        val noteIdVal = note?.id
        val sharedWithMe = noteIdVal != null &&
            PrivateShareDataHelper(zNoteDataHelper).isNoteOrParentSharedWithMe(noteIdVal)
        val accessMode = if (sharedWithMe) {
            getAccessMode(
                noteIdVal!!,
                1
            )
        } else {
            // default access mode for notes not shared with the user
            805306368
        }
        // The Intent targets the application context, but it is started with the given context;
        // NEW_TASK allows a start from outside an activity.
        val intent = Intent(NoteBookApplication.getContext(), ReaderViewActivity::class.java)
        intent.putExtra("id", noteId)
        intent.putExtra("accessMode", accessMode)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

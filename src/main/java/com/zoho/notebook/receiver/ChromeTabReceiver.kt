/*
 * Receives broadcasts for a bookmarked note, usually from custom-tab actions, and turns each
 * integer "action" extra into an activity launch, a toast, or an update of the current custom-tab
 * session's secondary toolbar. onReceive first loads the note named by the "noteId" extra and
 * drops the broadcast if there is none, then dispatches by action code to private helpers.
 * Reader-view requests compare the requested URL with the bookmark's own URL: a match runs
 * openReaderView on a background coroutine, and any other link goes to the sublink path. Every
 * activity start adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
 * from a non-activity context such as a receiver.
 */
package com.zoho.notebook.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.bookmarkcard.activity.BookmarkOptionsActivity
import com.zoho.notebook.bookmarkcard.activity.BookmarkTitleChangeActivity
import com.zoho.notebook.bookmarkcard.utils.BookMarkCardSessionHelper
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.readerview.ReaderViewActivity
import com.zoho.notebook.utils.ChromeTabUtil
import com.zoho.zreaderview.ReaderViewData
import com.zoho.zreaderview.ReaderViewUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ChromeTabReceiver : BroadcastReceiver() {

    /**
     * Resolved on first access from the application singleton; onReceive touches it first, on
     * every broadcast.
     */
    private val zNoteDataHelper : ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    private val mReaderViewUtils: ReaderViewUtils by lazy { ReaderViewUtils() }

    private val mFunctionalHelper: FunctionalHelper by lazy { FunctionalHelper(NoteBookApplication.getContext()) }

    private val mPaidFrameworkUtils: PaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }

    /**
     * Toasts raised inside openReaderView are launched on this dispatcher because that method runs
     * on the default dispatcher.
     */
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val defaultDipatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Does nothing unless the note has a non-zero id and belongs to a notebook with an id.
     */
    private fun copyActivity(context: Context, note: ZNote) {
        if (note.id != null && note.id!! != 0L && note.zNotebook != null && note.zNotebook!!.id != null) {
            Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "COPY_OPEN")
            val copyIntent = Intent(context, NoteCardMoveCopyActivity::class.java)
            copyIntent.putExtra("noteId", note.id!!)
            // The same activity serves move and copy; false selects copy.
            copyIntent.putExtra("noteIsMove", false)
            copyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(copyIntent)
        }
    }

    /**
     * Besides the id checks in copyActivity, a move needs another notebook to go to: if
     * getNotebooksExceptId returns an empty list, only a toast is shown.
     */
    private fun moveActivity(context: Context, note: ZNote) {
        if (note.id != null && note.id!! != 0L && note.zNotebook != null && note.zNotebook!!.id != null) {
            if (zNoteDataHelper.getNotebooksExceptId(note.zNotebook!!.id!!).size > 0) {
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "MOVE_OPEN")
                val moveIntent = Intent(context, NoteCardMoveCopyActivity::class.java)
                moveIntent.putExtra("noteId", note.id!!)
                moveIntent.putExtra("noteIsMove", true)
                moveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(moveIntent)
            } else {
                Toast.makeText(context, NoteBookApplication.getContext().resources.getString(R.string.no_notes_to_move_notebook), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The action code is passed through unchanged as actionType, so the options activity decides
     * what to show.
     */
    private fun openBookmarkOptions(context: Context, noteId: Long, actionType: Int) {
        val intent = Intent(context, BookmarkOptionsActivity::class.java)
        intent.putExtra("noteId", noteId)
        intent.putExtra("actionType", actionType)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Runs off the main thread. A note already marked readerable opens at once; otherwise the
     * bookmark's stored smart content supplies the URL to check and fetch.
     */
    private suspend fun openReaderView(context: Context, noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        if (note.isReaderable) {
            openReaderViewActivity(context, noteId)
        } else {
            val helper = SmartCardUtils()
            // The BOOKMARK_JSON structured content is turned to a string and parsed into the
            // bookmark model; a null model ends with a toast.
            val bookmarkJson = NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON").getStructureObject(context)
            val model = helper.getBookmarkSmartContent(bookmarkJson.toString())
            if (model == null) {
                CoroutineScope(mainDispatcher).launch {
                    Toast.makeText(context, R.string.reader_content_unavailable, Toast.LENGTH_SHORT).show()
                }
                return
            }

            // Links to recipe sites are never opened in reader view
            var isRecipeSite = false
            // The list may be null, in which case no site counts as a recipe site; a match is any
            // substring of the URL.
            val recipeSiteLinks = NoteBookActivity.getRecipeSiteLinks()
            recipeSiteLinks?.let { sites ->
                for (site in sites) {
                    if (model.url.toString().contains(site)) {
                        isRecipeSite = true
                    }
                }
            }
            // Only a status of 1 lets the note open, so forcing recipe sites to 2 routes them to
            // the toast without calling isReaderable.
            val isReaderable = if (isRecipeSite) {
                2L
            } else {
                mReaderViewUtils.isReaderable(context, model.url!!)
            }
            if (isReaderable != 1L) {
                CoroutineScope(mainDispatcher).launch {
                    Toast.makeText(context, R.string.reader_content_unavailable, Toast.LENGTH_SHORT).show()
                }
            } else {
                // The status is saved before the content fetch, so it stays stored even if
                // getReaderContents then returns null.
                note.readerableStatus = isReaderable
                zNoteDataHelper.saveNote(note)
                // The fetched data is only tested for null; ReaderViewActivity receives just the
                // note id.
                val readerViewData : ReaderViewData? = mReaderViewUtils.getReaderContents(context, model.url!!)
                if (readerViewData != null) {
                    Analytics.logEvent(ZAEvents.NOTE_READER_VIEW.CREATE)
                    openReaderViewActivity(context, noteId)
                } else {
                    CoroutineScope(mainDispatcher).launch {
                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    /**
     * Ignores ids of 0 or less and blocks editing when storage is over quota. It starts the title
     * editor with actionType 28, the same code this receiver handles for title edits.
     */
    private fun rest(context: Context, noteId: Long, title: String?) {
        if (noteId > 0) {
            if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
                Toast.makeText(context, R.string.storage_size_exceeded, Toast.LENGTH_SHORT).show()
                return
            }
            Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "TITLE_CLICK")
            val intent = Intent(context, BookmarkTitleChangeActivity::class.java)
            intent.putExtra("actionType", 28)
            intent.putExtra("noteId", noteId)
            intent.putExtra("noteTitle", title)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * Ids of 0 or less are ignored.
     */
    private fun startNoteCardInfoActivity(context: Context, noteId: Long) {
        if (noteId > 0) {
            Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "VIEW_INFO")
            val intent = Intent(context, NoteCardInfoActivity::class.java)
            intent.putExtra("noteId", noteId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }



    /**
     * Used for links inside the bookmark that differ from its own URL; actionType 669 with linkURL
     * tells the options activity which link to open.
     */
    fun handleSublinkReaderView(context: Context, noteId: Long, url: String) {
        Analytics.logEvent(ZAEvents.NOTE_BOOKMARK.SUBLINK_READER_VIEW)
        val intent = Intent(context, BookmarkOptionsActivity::class.java)
        intent.putExtra("actionType", 669)
        intent.putExtra("noteId", noteId)
        intent.putExtra("linkURL", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives 0, and the broadcast is dropped unless a note is found for that
        // id.
        val noteId = intent.getLongExtra("noteId", 0)
        val note = zNoteDataHelper.getNoteForId(noteId) ?: return

        // A missing action gives -1, which matches no branch, so nothing happens.
        when (intent.getIntExtra("action", -1)) {
            2 -> {
                    Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "VIEW_INFO")
                    // An extra event is logged only when the note is shared with the current user.
                    if (PrivateShareDataHelper(zNoteDataHelper).isNoteSharedWithMe(note.id)) {
                        Analytics.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO)
                    }
                    startNoteCardInfoActivity(context, noteId)
                }
            28 -> {
                rest(context, noteId, intent.getStringExtra("noteTitle"))
            }
            // Copy is refused with a toast while storage is over quota.
            13 -> {
                if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
                    Toast.makeText(context, R.string.storage_size_exceeded, Toast.LENGTH_SHORT).show()
                    return
                }
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "COPY_OPEN")
                copyActivity(context, note)
            }
            12 -> {
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "MOVE_OPEN")
                moveActivity(context, note)
            }
            668 -> {
                openBookmarkOptions(context, noteId, 668)
            }
            29 -> openBookmarkOptions(context, noteId, 29)

            80 -> {
                val linkURL = intent.getStringExtra("readerViewURL")
                // Nothing happens unless the broadcast carries a URL that passes isValidString.
                if (linkURL.isValidString()) {
                    // If the bookmark JSON cannot be parsed into a model, the broadcast ends here.
                    val model = SmartCardUtils().getBookmarkSmartContent(
                            zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
                                    .getStructureObject(context).toString()
                    ) ?: return
                    // A non-empty alternativeUrl takes precedence; for example, with
                    // alternativeUrl empty and url "a", only a request for "a" takes the reader
                    // path.
                    val url = if (TextUtils.isEmpty(model.alternativeUrl)) model.url else model.alternativeUrl
                    if (linkURL == url) {
                        // Launched on the default dispatcher so that openReaderView's database and
                        // reader-content work runs away from the main thread.
                        CoroutineScope(defaultDipatcher).launch {
                            openReaderView(context, noteId)
                        }
                    } else {
                        // linkURL is non-null here because isValidString passed above.
                        handleSublinkReaderView(context, noteId, linkURL!!)
                    }
                }
            }
            46 -> {
                Analytics.logEvent("BOOKMARK", "NOTE_BOOKMARK", "EXPORT_AS_ZNOTE")
                // A fresh helper is built from the receiver's context rather than the lazy field.
                FunctionalHelper(context).performExportAsZNoteAction(context, note)
            }

            57 -> {
                // With no active custom-tab session the action does nothing.
                val session = BookMarkCardSessionHelper.currentSession
                session?.run {
                    val tabUtil = ChromeTabUtil(context)
                    val remoteView = tabUtil.createRemoteViews(context, note.title)
                    // The pending intent is built with code 28, the same code as the title-edit
                    // branch of this receiver.
                    val clickHandler = tabUtil.createPendingIntent(28, note.id!!)
                    // Taps on either listed view fire clickHandler, replacing the session's
                    // secondary toolbar with one that shows the note's title.
                    setSecondaryToolbarViews(remoteView, intArrayOf(R.id.title_edittxt, R.id.bottom_bar_view), clickHandler)
                }

            }
        }
    }


    /**
     * The intent is built with the application context but started with the caller's context; the
     * note id travels under "id" here, not "noteId".
     */
    fun openReaderViewActivity(context: Context, noteId: Long) {
        val intent = Intent(NoteBookApplication.getContext(), ReaderViewActivity::class.java)
        intent.putExtra("id", noteId)
        intent.putExtra("accessMode", 805306368)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }



}

package com.zoho.notebook.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener, RatingListener, SyncListener {

    private var mViewMode: Int = 0
    private var mFilterModel: FilterModel? = FilterModel()
    private var mNoteBookId: Long = -1
    private lateinit var selectInfo: CustomTextView
    private lateinit var mQuoteContainer: View
    private lateinit var quote: List<String>
    private var optionsPopup: PopupWindow? = null
    private var actionFilter: MenuItem? = null
    private var actionLockNow: MenuItem? = null
    private lateinit var actionSelect: MenuItem
    private lateinit var actionView: MenuItem
    private var isFetching: Boolean = false
    private var isEligibleForNextFetch = true
    private var isCustomArgument = false
    internal var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    internal var supportNoteGroupList: SupportNoteGroupList? = null
    private var mImageNoteData: Intent? = null
    private lateinit var mAllFragInterface: AllFragInterface
    private lateinit var mTitle: NonAdapterTitleTextView
    private var arguments: Bundle? = null

    /**
     * Gallery results go to whichever view matches the current mode. If that view is null, the
     * pending intent is not processed.
     */
    private fun processGalleryResults() {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.imageProcessFromCameraOrHandDraw(mImageNoteData, true, "note/image")
            }
        } else if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.imageProcessFromCameraOrHandDraw(mImageNoteData, true, "note/image")
            }
        }
    }

    private fun refreshAdapterViews() {
        if (supportNoteGroupGrid != null) {
            supportNoteGroupGrid!!.refreshAdapter()
            supportNoteGroupGrid!!.refresh()
        }
        if (supportNoteGroupList != null) {
            supportNoteGroupList!!.refreshAdapter()
        }
    }

    /**
     * The active view scrolls to the top before its adapter is refreshed.
     */
    internal fun refreshListOrGrid() {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.gridView.smoothScrollToPosition(0)
                supportNoteGroupGrid!!.refreshAdapter()
            }
        } else if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.listView.smoothScrollToPosition(0)
                supportNoteGroupList!!.refreshAdapter()
            }
        }
    }

    private fun refreshSnapPath() {
        // Cached snapshot paths are reset for each group and its notes, so thumbnails are
        // regenerated. Null or empty groups are skipped.
        for (i in 0 until getNoteGroupList().size) {
            val zNoteGroup = getNoteGroupList()[i]
            if (zNoteGroup != null && zNoteGroup.notes != null && zNoteGroup.notes.size > 0) {
                zNoteGroup.resetViewSnapPath()
                for (j in 0 until zNoteGroup.notes.size) {
                    val note = zNoteGroup.notes[j]
                    note.resetViewSnapPath()
                }
            }
        }
    }

    private fun refreshUI() {

        // Shortcut launches carry the account they were made for. If the extra matches neither the
        // current email nor the zuid, the activity closes before any notebook data is shown.
        if (mActivity.intent.getBooleanExtra("isFromShortcut", false)) {
            if (AccountUtil().userEmail != mActivity.intent.getStringExtra("userId")
                    && AccountUtil().zuid != mActivity.intent.getStringExtra("userId")) {
                Toast.makeText(context, R.string.notebook_access_denied_notebook, Toast.LENGTH_SHORT).show()
                mActivity.finish()
                return
            }
        }
        // A notebook id other than -1 with no stored notebook means it was deleted, so the screen
        // closes instead of showing an empty book.
        if (mNoteBookId != -1L) {
            if (getCurrentNoteBook() == null) {
                Toast.makeText(context,
                        R.string.NOTEBOOK_TEXT_NOTEBOOK_DELETED, Toast.LENGTH_SHORT).show()
                mActivity.finish()
                return
            }
        }

        // Paging flags are reset on every refresh so the next scroll can fetch again.
        setFetching(false)
        setEligibleForNextFetch(true)
        setNoteBookTitle(getCurrentNoteBook())
        // In grid mode (500), the grid adapter is rebuilt only when custom arguments were
        // supplied. Otherwise only the sync listener is attached. List mode (501) always rebuilds
        // its adapter.
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null && isCustomArgument) {
                supportNoteGroupGrid!!.setCustomArguments(arguments)
                supportNoteGroupGrid!!.setGridAapter()
            } else if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.setSyncListener(this)
            }
        } else if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.setCustomArguments(arguments)
                supportNoteGroupList!!.getAndSetAdapter()
            }
        }
    }

    private fun saveBookTitle() {
        updateTitle()
        if (mNoteBookId != -1L) {
            // The field is filled back with the localized "untitled" string when the parsed title
            // is empty. Null is then treated as empty.
            var title = parseTitle(mTitle.text.toString())
            mTitle.setText(
                    if (!TextUtils.isEmpty(title))
                        title
                    else
                        mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED))
            if (title == null) {
                title = ""
            }
            // An empty title is stored as the localized "untitled" string, then the notebook, its
            // view and search data are updated and a sync is queued.
            if (TextUtils.isEmpty(title)) {
                setDataModified(true)
                getCurrentNoteBook()!!.setTitle(mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED))
                getNoteDataHelper().updateNotebook(getCurrentNoteBook())
                zNoteDataHelper.updateViewPojoAndSearchPojo(getCurrentNoteBook())
                Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "UPDATE_TITLE")
                // This dereferences the current notebook and its id with !!. It requires
                // mNoteBookId != -1, which the enclosing check enforces only for the id.
                sendSyncCommand(105, getCurrentNoteBook()!!.id!!.toLong(), false)
            } else if (!TextUtils.isEmpty(title) && getCurrentNoteBook()!!.title != null && getCurrentNoteBook()!!.title != title) {
                setDataModified(true)
                getCurrentNoteBook()!!.title = title
                getNoteDataHelper().updateNotebook(getCurrentNoteBook())
                zNoteDataHelper.updateViewPojoAndSearchPojo(getCurrentNoteBook())
                Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "UPDATE_TITLE", Source.TITLE_BAR)
                sendSyncCommand(105, getCurrentNoteBook()!!.id!!.toLong(), false)
            }
        }
    }

    private fun setActionBar() {
        getToolBarView()
        mTitle.setCustomFont(mActivity,
                resources.getString(R.string.font_notebook_bold_default))
        mTitle.setOnClickListener(this)
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen editor in
        // landscape, so the title is edited in place.
        mTitle.imeOptions = mTitle.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        setTitleListener()
    }

    private fun setEligibleForNextFetch(eligibleForNextFetch: Boolean) {
        isEligibleForNextFetch = eligibleForNextFetch
    }

    private fun setEmptyNoteActionItems() {
        refreshMenu()
    }

    private fun setFetching(fetching: Boolean) {
        isFetching = fetching
    }

    private fun setFilterIcon() {
        if (actionFilter != null) {
            // A null filter model counts as not applied.
            if (mFilterModel?.isApplied == true) {
                actionFilter!!.setIcon(R.drawable.ic_filter_selected)
            } else {
                actionFilter!!.setIcon(R.drawable.ic_filter)
            }
            setActionbarMenuItemColor(actionFilter!!.icon, Color.BLACK)
        }
    }

    private fun setLockNowOptionVisibility() {
        if (actionLockNow != null) {
            // The lock-now item is shown only for a locked notebook that does not currently need
            // the lock screen. Otherwise it is hidden.
            if (getCurrentNoteBook() != null && !isNeedToShowLockActivity(getCurrentNoteBook()!!)) actionLockNow!!.setVisible(getCurrentNoteBook()!!.isLocked)
            else actionLockNow!!.setVisible(false)
        }
    }

    private fun setMoreOptionsView() {
        (mActivity as NoteBookActivity).moreOptionsLayout.setOnClickListener(this)
        (mActivity as NoteBookActivity).editNoteGroupTitleBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).copyNoteBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).moveNoteBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).deleteNoteBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).shareNoteGroupBtn.setOnClickListener(this)
    }

    private fun setNoAvailSpaceMsg(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            val msgTextView = requireView().findViewById<TextView>(R.id.tip_msg)
            msgTextView.setTextColor(mActivity.resources.getColor(R.color.space_error_txt_color))
            val clickableText = mActivity.resources.getString(R.string.CONSTANTS_SUPPORT)
            val length = clickableText.length
            // The support link is the trailing part of the message
            val startIndexOfLink = msg!!.length - length
            val endIndexOfLink = msg.length
            val spannableString = SpannableString(msg)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    hideTipView()
                    val buggyIntent = Intent(mActivity, ZFeedbackActivity::class.java)
                    mActivity.startActivity(buggyIntent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // This keeps the link's clickable look but removes the underline ClickableSpan
                    // draws by default. Color and bold come from the separate spans below.
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(clickableSpan, startIndexOfLink,
                    endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The value -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white. It colors only the
            // link part of the message.
            spannableString.setSpan(ForegroundColorSpan(-0x1), startIndexOfLink, endIndexOfLink, 0)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndexOfLink, endIndexOfLink, 0)
            msgTextView.text = spannableString
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the support link would not respond.
            msgTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setNoteBookTitle(mNoteBook: ZNotebook?) {
        setTitleVisibility()
        if (mTitle != null) {
            // The notebook id is read from the arguments again here. A value of -1 means "All
            // notes", where the title is fixed and not editable.
            mNoteBookId = arguments!!.getLong("notebookId")
            if (mNoteBookId == -1L) {
                mTitle.setText(mActivity.resources.getString(R.string.ALLNOTES_TEXT_ALL_NOTES))
                mTitle.isEnabled = false
            } else {
                mTitle.isEnabled = true
                if (mNoteBook != null) {
                    val mNoteBookTitle = mNoteBook.title
                    mTitle.setText(mNoteBookTitle)
                    mTitle.isEnabled = true
                }
            }
        }
    }

    private fun setTipContent(title: String?, msg: String?, icon: Drawable?, color: Int) {
        if (icon != null) {
            requireView().findViewById<ImageView>(R.id.tip_img).setImageDrawable(icon)
        }
        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tip_title).text = title
        }
        if (!TextUtils.isEmpty(msg)) {
            requireView().findViewById<TextView>(R.id.tip_msg).text = msg
        }
        requireView().findViewById<View>(R.id.tip_container).setBackgroundColor(color)
    }

    private fun setTitleListener() {
        mTitle.setOnEditTextImeBackListener(ImeBackListener(this))
        mTitle.setOnEditorActionListener(EditorActionListener(this))
        mTitle.onFocusChangeListener = FocusChangeListener(this)
    }

    private fun setTitleVisibility() {
        if (mTitle.visibility != View.VISIBLE) {
            mTitle.visibility = View.VISIBLE
        }
        mAllFragInterface.onHideToolBookTitle()
    }

    /**
     * This toggles between view modes. 501 switches to grid (500), anything else switches to list
     * (501). The choice is saved under "viewMode" so it persists.
     */
    private fun setViewMode() {
        if (mViewMode == 501) {
            actionView.title = mActivity.resources.getString(R.string.list_view_notebook)
            actionView.setIcon(R.drawable.ic_listview_all_black_24dp)
            // -0x1000000 is 0xFF000000, which is opaque black, the same color setFilterIcon passes
            // as Color.BLACK.
            setActionbarMenuItemColor(actionView.icon, -0x1000000)
            mViewMode = 500
            userPreferences.setIntValue("viewMode", 500)

            supportNoteGroupGrid!!.refreshAdapter()
            supportNoteGroupGrid!!.refreshAdapter()
            supportNoteGroupGrid!!.setCustomArguments(arguments)
            supportNoteGroupGrid!!.gridView.visibility = View.VISIBLE
            supportNoteGroupGrid!!.listView.visibility = View.GONE
            supportNoteGroupGrid!!.onConfigurationChanged()
            if (mNoteBookId == -1L) {
                Analytics.logEvent("NOTE_GRID", "ALL_NOTES",
                        "VIEW_CHANGED_TO_GRID")
            } else {
                Analytics.logEvent("NOTE_GRID", "NOTE_CARD",
                        "VIEW_CHANGED_TO_GRID")
            }
        } else {
            actionView.title = mActivity.resources.getString(R.string.grid_view_notebook)
            actionView.setIcon(R.drawable.ic_gridview_all_black__outline_24dp)
            setActionbarMenuItemColor(actionView.icon, -0x1000000)
            mViewMode = 501
            userPreferences.setIntValue("viewMode", 501)

            supportNoteGroupList!!.refreshAdapter()
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.refreshAdapter()
                supportNoteGroupList!!.setCustomArguments(arguments)
                supportNoteGroupList!!.gridView.visibility = View.GONE
                supportNoteGroupList!!.listView.visibility = View.VISIBLE
            }
            if (mNoteBookId == -1L) {
                Analytics.logEvent("NOTE_GRID", "ALL_NOTES",
                        "VIEW_CHANGED_TO_LIST")
            } else {
                Analytics.logEvent("NOTE_GRID", "NOTE_CARD",
                        "VIEW_CHANGED_TO_LIST")
            }
        }
    }

    private fun shareQuote() {
        val shareintent = Intent(Intent.ACTION_SEND)
        shareintent.type = "text/plain"
        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Notebook Quote")
        // The quote list must hold at least two entries. Index 0 is shared as the text and index 1
        // follows after a dash.
        shareintent.putExtra(Intent.EXTRA_TEXT, quote[0] + " - " + quote[1])
        startActivity(Intent.createChooser(shareintent,
                mActivity.resources.getString(R.string.share_using)))
    }

    private fun showArrowToHamburger(show_drawer_icon: Boolean, needToAnimate: Boolean) {
        try {
            // The drawer is shown and unlocked when asked, and always on the "All notes" view (id
            // -1). Exceptions here are only logged.
            if (show_drawer_icon || mNoteBookId == -1L) {
                mAllFragInterface.onShowDrawer(needToAnimate)
                mAllFragInterface.onUnLockDrawer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLoadingView(processStatusListener: ProcessStatusListener, noteType: String) {
        // Loading work runs on a new plain thread, so LoadingRunnable must post any UI changes
        // back to the main thread itself.
        val thread = Thread(LoadingRunnable(this, noteType, processStatusListener))
        thread.start()
    }

    private fun showPopupMenu() {
        val xofset: Int
        val position: IntArray
        if (optionsPopup == null) {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.quote_options_menu, null)
            val popup = PopupWindow(context)
            optionsPopup = popup
            popup.contentView = layout
            // A non-null background is set together with isOutsideTouchable so that a touch
            // outside the popup dismisses it.
            optionsPopup!!.setBackgroundDrawable(BitmapDrawable())
            optionsPopup!!.isOutsideTouchable = true
            optionsPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            optionsPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            optionsPopup!!.setAnimationStyle(R.style.alert_dialog_animation)
            position = IntArray(2)
            mQuoteContainer.getLocationOnScreen(position)
            // measure(0, 0) uses UNSPECIFIED specs so measuredWidth is the content's natural width
            // before the popup has been shown.
            optionsPopup!!.contentView.measure(0, 0)
            // Center the popup horizontally over the quote container
            xofset = position[0] + mQuoteContainer.width / 2 - optionsPopup!!.contentView.measuredWidth / 2
            layout.findViewById<View>(R.id.popup_add_note).setOnClickListener(this)
            layout.findViewById<View>(R.id.popup_copy_quote).setOnClickListener(this)
            layout.findViewById<View>(R.id.popup_share_quote).setOnClickListener(this)

        } else {
            position = IntArray(2)
            mQuoteContainer.getLocationOnScreen(position)
            optionsPopup!!.contentView.measure(0, 0)
            // Position is measured again on every show because the quote container may have
            // scrolled or moved since the popup was first built.
            xofset = position[0] + mQuoteContainer.width / 2 - optionsPopup!!.contentView.measuredWidth / 2
        }
        popupShow(position[1], xofset)

    }

    private fun showShortcutdialog() {
        val shortcutMessage: String
        if (getCurrentNoteBook() == null) {
            shortcutMessage = mActivity.resources.getString(
                    R.string.shorcut_message_notebook)
        } else {
            // An empty title field falls back to the localized "untitled" text, both in the
            // message and in the shortcut that gets created.
            val title: String = if (TextUtils.isEmpty(mTitle.text.toString()))
                mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
            else
                mTitle.text.toString()
            shortcutMessage = mActivity.resources.getString(
                    R.string.shorcut_message_without_name_notebook) + " '" + title + "'"
        }
        DeleteAlert(context, shortcutMessage, mActivity.resources.getString(R.string.COM_NOTEBOOK_OK),
                mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {

            override fun onYes() {
                Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "ADD_SHORTCUT")
                mAllFragInterface.onAddNBShortCut(getCurrentNoteBook(), if (TextUtils.isEmpty(mTitle.text.toString()))
                    mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
                else
                    mTitle.text.toString())
            }

            override fun onNo() {}
        })

    }

    /**
     * This leaves multi-select on both grid and list, restores the title in place of the selection
     * count, and brings back bottom bar, menu and drawer state.
     */
    private fun stopMultiSelectionProcess() {
        mAllFragInterface.onShowBottomBar()
        // Either view may be absent, so each is checked before its multi-select flag is cleared.
        if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.gridView != null)
            supportNoteGroupGrid!!.gridView.setMultiSelectStauts(false)
        if (supportNoteGroupList != null && supportNoteGroupList!!.listView != null)
            supportNoteGroupList!!.listView.setMultiSelectStauts(false)
        refreshMenu()
        mTitle.visibility = View.VISIBLE
        selectInfo.visibility = View.GONE
        actionSelect.setTitle(mActivity.resources.getString(R.string.COM_NOTEBOOK_SELECT))
        showBottomBar()
        enableMenuDuringDrag()
        showArrowToHamburger(mNoteBookId == -1L, true)
    }

    private fun updateAndsendLockOperationSync(noteIdList: List<Long>?, isAddLock: Boolean) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                // This runs on a thread-pool thread, off the UI thread. A null or empty id list
                // does nothing and sends no sync commands.
                if (noteIdList != null && noteIdList.size > 0) {
                    // Lock state is written locally for all notes first, then one sync command is
                    // queued per note id.
                    getNoteDataHelper().changeLockStatusAtMultiselect(noteIdList, isAddLock)
                    for (noteId in noteIdList) {
                        sendSyncCommand(322, noteId)
                    }
                }
                return null
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}

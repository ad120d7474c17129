/*
 * Shows a note's public share link and lets the user copy it, share it to other apps, delete it,
 * or add, change or remove its expiry date. initViews loads the note named by the "noteId" extra
 * and fills the link and expiry views. Each expiry or delete action is saved locally first and
 * then pushed remotely. When the note or its parent is shared with the current user, the push goes
 * through direct APIUtil calls with inline callbacks. Otherwise it goes as a sync command, and the
 * result returns through mCloudAdapter. The progress dialog is shown before each remote step and
 * hidden in whichever callback answers it.
 */
package com.zoho.notebook.publicshare.activities

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.publicshare.component.ZPublicShareBottomSheetDialogFragment
import com.zoho.notebook.publicshare.listeners.ZPublicShareBottomSheetListener
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import java.util.Calendar

/**
 * One click listener serves the copy, share, delete and expiry buttons, and onClick dispatches
 * them by view id.
 */
class ShareLinkActivity : BaseActivity(), View.OnClickListener {

    private var mLinkTv: CustomTextView? = null
    private var mExpiryDateTv: CustomTextView? = null
    private var mExpiryDateCaption: CustomTextView? = null
    private var mZNote: ZNote? = null
    /**
     * Cached bottom sheet, built on first use by the zPublicShareDialogFragment getter below.
     */
    private var mZPublicShareDialogFragment: ZPublicShareBottomSheetDialogFragment? = null

    /**
     * The fragment is created once and gets its listener then, so repeated taps reuse the same
     * instance and its tag.
     */
    private val zPublicShareDialogFragment: ZPublicShareBottomSheetDialogFragment?
        get() {
            if (mZPublicShareDialogFragment == null) {
                mZPublicShareDialogFragment = ZPublicShareBottomSheetDialogFragment()
                mZPublicShareDialogFragment?.setListener(mZPublicShareBottomSheetListener)
            }
            return mZPublicShareDialogFragment
        }

    /**
     * Receives the bottom sheet's choices, which only appear when the note already has an expiry
     * date.
     */
    private val mZPublicShareBottomSheetListener = object : ZPublicShareBottomSheetListener {
        override fun onChangeDate() {
            Analytics.logEvent("PUBLIC_SHARE", "UPDATE_EXPIRY_DATE_TAP")
            showDatePicker()
        }

        // Clears the expiry and saves it locally before updateShareLink, so the remote update
        // reads the null date and sends -1.
        override fun onDeleteExpiryDate() {
            mZNote?.shareExpireDate = null
            zNoteDataHelper.saveNote(mZNote)
            mExpiryDateTv?.visibility = View.GONE
            mExpiryDateCaption?.text = this@ShareLinkActivity.resources.getString(R.string.set_expiry_text)
            // Update in cloud
            progressDialog?.show()
            updateShareLink()
            Analytics.logEvent("PUBLIC_SHARE", "DELETE_EXPIRY_DATE_TAP")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme has to be applied before setContentView so the layout inflates with dark-mode
        // attributes.
        if(ThemeUtils.isDarkMode()) setTheme(R.style.AppTheme_Dark)

        setForTabletDevices()
        setContentView(R.layout.share_link_view)

        setActionBar()
        setStatusBarColor(ColorUtil.getColorByThemeAttr(
                this, R.attr.colorPrimary, R.color.application_container_background_color), true)

        initViews()
    }

    override fun finish() {
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
        super.finish()
    }

    /**
     * Home closes the screen through finish, which plays the slide-down transition, but the method
     * still returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.id_copy_btn -> onCopyLink()
            R.id.id_share_btn -> onShare()
            R.id.delete_link_tv -> onDeleteLink()
            // With no expiry date the picker opens directly. With a date set, the bottom sheet
            // offers change or delete instead.
            R.id.expiry_date_btn -> {
                if (isOnline()) {
                    if (mZNote?.shareExpireDate == null) {
                        showDatePicker()
                        Analytics.logEvent("PUBLIC_SHARE", "ADD_EXPIRY_DATE_TAP")
                    } else {
                        zPublicShareDialogFragment?.show(supportFragmentManager, zPublicShareDialogFragment?.tag)
                    }
                } else {
                    Toast.makeText(applicationContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initViews() {
        mLinkTv = findViewById<View>(R.id.link_tv) as CustomTextView
        mExpiryDateTv = findViewById<View>(R.id.expiry_date_tv) as CustomTextView
        mExpiryDateCaption = findViewById<View>(R.id.expiry_date_caption) as CustomTextView
        findViewById<View>(R.id.id_copy_btn).setOnClickListener(this)
        findViewById<View>(R.id.id_share_btn).setOnClickListener(this)
        findViewById<View>(R.id.delete_link_tv).setOnClickListener(this)
        findViewById<View>(R.id.expiry_date_btn).setOnClickListener(this)

        // The extras are read once here. Only a positive id loads the note and fills the views.
        val id = if (intent.extras != null) intent.extras?.getLong("noteId") else null
        if (id!! > 0) {
            mZNote = zNoteDataHelper.getNoteForId(id)

            val accountUtil = AccountUtil()
            // The fallback link is built from the account's domain and prefix, so a logged-out
            // user has the screen closed.
            if (accountUtil.isLoggedIn()) {
                var shareUrl: CharSequence? = mZNote?.publicShareUrl
                // A stored share URL is preferred. A null or empty one is rebuilt from the note's
                // remoteId and the account's URL settings.
                if (shareUrl == null || shareUrl.isEmpty()) {
                    shareUrl = NBUtil.getPublicShareLink(mZNote?.remoteId, accountUtil.getBaseDomain(), accountUtil.getUrlPrefix(), accountUtil.isPrefix())
                }

                mLinkTv?.text = shareUrl
                // With no expiry, the date view is hidden and the caption prompts the user to set
                // one. Otherwise the saved date is formatted with its year.
                if (mZNote?.shareExpireDate == null) {
                    mExpiryDateTv?.visibility = View.GONE
                    mExpiryDateCaption?.text = this.resources.getString(R.string.set_expiry_text)
                } else {
                    mExpiryDateTv?.text = DateUtils.getModifiedDateWithYear(mZNote?.shareExpireDate)
                }

                // Must run after the text is set, because it rewrites the spans of whatever text
                // the view currently holds.
                removeUnderlines(mLinkTv)
            } else {
                finish()
            }
        }
    }

    /**
     * Copies the shown link to the system clipboard and also records it in the user preferences'
     * clipBoardData.
     */
    private fun onCopyLink() {
        val urlText = mLinkTv?.text.toString()
        if (!TextUtils.isEmpty(urlText)) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Link", mLinkTv?.text.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, resources.getString(R.string.COM_NOTEBOOK_COPIED_CLIPBOARD), Toast.LENGTH_SHORT).show()
            NoteBookBaseApplication.getInstance().userPreferences.clipBoardData = urlText
            Analytics.logEvent("PUBLIC_SHARE", "COPY")
        }
    }

    /**
     * Offline, the screen closes with a toast. Online, the progress dialog stays up until one of
     * the two delete paths reports back. Success on either path ends in performDeleteLinkProcess.
     */
    private fun onDeleteLink() {
        if (isOnline) {
            progressDialog?.show()

            val isNoteOrParentSharedWithMe : Boolean? = mZNote?.id?.let {
                it.isNoteOrParentSharedWithMe()
            }
            // A null id yields null here, and null is treated the same as not shared with me.
            if(isNoteOrParentSharedWithMe != null && isNoteOrParentSharedWithMe) {
                APIUtil(this, zNoteDataHelper).publicShareLinkDeleteByCoOwner(mZNote!!, object : APIUtil.APIUtilAdapter() {
                    override fun onFailure(errorCode: Int) {
                        progressDialog?.hide()
                        with(KtExtensions) { this@ShareLinkActivity.toast(R.string.something_wrong) }
                    }

                    override fun onSuccess() {
                        performDeleteLinkProcess()
                    }
                })
            } else {
                // The sync result arrives later through mCloudAdapter.onNoteShareDelete.
                sendSyncCommand(SyncType.SYNC_PUBLIC_SHARE_DELETE_NOTE, mZNote!!.id!!)
            }
            Analytics.logEvent("PUBLIC_SHARE", "DELETE_SHARE_LINK_TAP")
        } else {
            finish()
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onShare() {
        val urlText = mLinkTv?.text.toString()
        if (!TextUtils.isEmpty(urlText)) {
            ShareHelper.shareUrlWithOtherApps(this, urlText)
            Analytics.logEvent("PUBLIC_SHARE", "SHARE")
        }
    }

    /**
     * Marks the note dirty and saves it, then returns RESULT_OK with "isDelete" set to true so the
     * caller can react to the removed link.
     */
    private fun performDeleteLinkProcess() {
        progressDialog?.hide()
        mZNote?.setDirty(true)
        zNoteDataHelper.saveNote(mZNote)
        Toast.makeText(applicationContext, R.string.shared_link_delete, Toast.LENGTH_SHORT).show()
        val intent = Intent()
        intent.putExtra("isDelete", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Swaps every URLSpan for a URLSpanNoUnderline over the same start and end, with flags 0.
     * Plain text with no URLSpan passes through the loop unchanged, and empty text returns early.
     */
    private fun removeUnderlines(textView: TextView?) {
        if (TextUtils.isEmpty(textView?.text)) {
            return
        }

        val spannable = SpannableString(textView?.text)
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            val noUnderlineSpan = URLSpanNoUnderline(span.url)
            spannable.setSpan(noUnderlineSpan, start, end, 0)
        }

        textView?.text = spannable
    }

    /**
     * Installs the toolbar as the action bar with a custom view, and bolds its caption while
     * keeping the current typeface.
     */
    private fun setActionBar() {
        setSupportActionBar(findViewById<View>(R.id.tool_bar) as Toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_common_activity)
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.elevation = 0f
            (actionBar.customView.findViewById<View>(R.id.caption) as TextView).apply { setTypeface(typeface, Typeface.BOLD); setText(R.string.sharable_link) }
        }
    }

    /**
     * Keeps URLSpan's click behaviour but replaces its drawing. Because super is not called, only
     * the underline setting is applied to the paint.
     */
    inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(tp: TextPaint) {
            tp.isUnderlineText = false
        }
    }

    /**
     * The picker opens on tomorrow, and minDate is set to the same moment, so today and earlier
     * days cannot be picked. Adding to DAY_OF_YEAR rolls the month and year over, so the last day
     * of a month opens on the 1st of the next month.
     */
    private fun showDatePicker() {
        if (isOnline) {
            val calSelected = Calendar.getInstance()
            calSelected.add(Calendar.DAY_OF_YEAR, 1)
            val year = calSelected.get(Calendar.YEAR)
            val monthOfYear = calSelected.get(Calendar.MONTH)
            val dayOfMonth = calSelected.get(Calendar.DAY_OF_MONTH)

            val ctw: Context
            if (ThemeUtils.isDarkMode())
                ctw = ContextThemeWrapper(this, R.style.CalendarDatePickerDialogDark)
            else
                ctw = ContextThemeWrapper(this, R.style.CalendarDatePickerDialog)

            val datePickerDialog = DatePickerDialog(ctw,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    if (isOnline()) {
                        mExpiryDateTv?.visibility = View.VISIBLE
                        mExpiryDateCaption?.text = this@ShareLinkActivity.resources.getString(R.string.expiry_date)
                        // DatePicker months are zero-based, so month index 0 on day 5 displays as
                        // "5-1-" followed by the year.
                        mExpiryDateTv?.text = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year
                        progressDialog?.show()
                        // The Calendar keeps the current time of day. Only year, month and day are
                        // replaced, so the stored expiry carries the time at which the date was
                        // picked.
                        val expireCal = Calendar.getInstance()
                        expireCal.set(year, monthOfYear, dayOfMonth)
                        mZNote?.shareExpireDate = expireCal.time
                        zNoteDataHelper.saveNote(mZNote)
                        updateShareLink()
                    } else {
                        Toast.makeText(this@ShareLinkActivity.applicationContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }, year, monthOfYear, dayOfMonth)

            datePickerDialog.datePicker.minDate = calSelected.timeInMillis
            datePickerDialog.show()
        } else {
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both paths send the expiry in epoch milliseconds, or -1 when there is none. The direct API
     * gets a number and the sync command gets its string form, so a removed expiry is sent as
     * "-1".
     */
    private fun updateShareLink() {
        val isNoteOrParentSharedWithMe : Boolean? = mZNote?.id?.let {
            it.isNoteOrParentSharedWithMe()
        }
        if(isNoteOrParentSharedWithMe != null && isNoteOrParentSharedWithMe) {
            APIUtil(this, zNoteDataHelper).publicShareLinkUpdateByCoOwner(
                    mZNote!!, mZNote?.shareExpireDate?.time ?: -1,
                    object : APIUtil.APIUtilAdapter() {
                        override fun onFailure(errorCode: Int) {
                            progressDialog?.hide()
                            with(KtExtensions) { this@ShareLinkActivity.toast(R.string.something_wrong) }
                        }
                        override fun onSuccess() {
                            progressDialog?.hide()
                            with(KtExtensions) { this@ShareLinkActivity.toast(R.string.shared_link_update) }
                        } })
        } else {
            // The sync result arrives later through mCloudAdapter.onNoteShareUpdate, which hides
            // the progress dialog.
            sendSyncCommand(SyncType.SYNC_PUBLIC_SHARE_UPDATE_NOTE,
                    mZNote!!.id!!,
                    (mZNote?.shareExpireDate?.time ?: -1L).toString())
        }
    }

    /**
     * Handles sync responses for the delete and update commands sent by this screen, and is wired
     * in through executeSyncResponse.
     */
    private val mCloudAdapter = object : CloudAdapter() {
        override fun onNoteShareDelete(zNote: ZNote?): Boolean {
            performDeleteLinkProcess()
            return true
        }

        override fun onNoteShareUpdate(permission: Int, zNote: ZNote?): Boolean {
            progressDialog!!.hide()
            Toast.makeText(applicationContext, R.string.shared_link_update, Toast.LENGTH_SHORT).show()
            return true
        }

        // Share creation is not started from this screen, so the callback only acknowledges it.
        override fun onNoteShareCreate(permission: Int, zNote: ZNote): Boolean {
            return true
        }
    }

    /**
     * The argument is ignored and true is always passed, so this screen always registers for sync
     * communication.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * The adapter and ping level passed in are ignored. mCloudAdapter and level 3 are always used
     * instead.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(mCloudAdapter, 3)
    }

    /**
     * Paired with logScreenOut in onPause, so each visible period is logged as one screen session.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen("PUBLIC_SHARE")
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("PUBLIC_SHARE")
    }
}

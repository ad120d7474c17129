/*
 * Shows a note whose type cannot be displayed, with a toolbar titled from the note and a button
 * that opens the app's store listing. The note id arrives in the fragment arguments, and
 * onViewCreated loads the note and builds the action bar. For a note with a remote id whose
 * template type is "note/yetToKnow", it also requests the note's details through a sync command.
 * Taps on the locked view, app-lock activity results and lock-session broadcasts all lead to the
 * base class's lock or unlock processing. The receiver is registered in onResume and unregistered
 * in onPause, so broadcasts are handled only while the fragment is resumed.
 */
package com.zoho.notebook.unsupportednote

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.FragmentUnsupportedNoteBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.editor.applyCustomActionBar
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.nb_core.sync.SyncType

class UnsupportedNoteFragment : BaseCardFragmentKotlin(), View.OnClickListener {
    /**
     * -1 means no id was passed, and in that case no note is looked up.
     */
    private var mNoteId: Long = -1
    private var toolBar: Toolbar? = null
    private var actionBarView: View? = null
    private lateinit var binding: FragmentUnsupportedNoteBinding
    /**
     * Set by the first broadcast that qualifies and never cleared here, so broadcasts trigger at
     * most one lock or unlock per fragment instance.
     */
    private var isAlreadyReceivedBroadcast: Boolean = false

    private fun setTitleMaxLength(length: Int, mTitle: TextView?) {
        // A single LengthFilter replaces any filters the title already had, which caps its text at
        // the given length.
        val FilterArray = arrayOfNulls<InputFilter>(1)
        FilterArray[0] = InputFilter.LengthFilter(length)
        mTitle?.filters = FilterArray
    }

    private fun showUpdateDialog() {
        // If no activity can handle the view intent or starting it fails, a toast is shown and the
        // exception is logged instead of propagating.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.notebook")
                )
            )
        } catch (e: Exception) {
            mActivity?.let { it.toast(R.string.something_wrong) }
            NoteBookApplication.logException(e)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK result that carries data with action type 20 triggers unlocking; 20 is
            // the same value onClick passes to showAppLockActivityForResult, and any other result
            // is ignored.
            if (requestCode == NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE && data.getIntExtra("actionType", -1) == 20) {
                performUnlockProcess()
            }
        }
    }
    override fun onClick(view: View) {
        when(view.id) {
            R.id.locked_view, R.id.locked_view_container -> {
                // When no lock screen is needed the note is unlocked at once; otherwise unlocking
                // waits for the result in onActivityResult.
                if(isNeedToShowLockActivity(mZNote)) {
                    showAppLockActivityForResult(mActivity, NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE, mZNote, 20)
                } else {
                    performUnlockProcess()
                }
            }
            R.id.update -> {
                showUpdateDialog()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUnsupportedNoteBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                mActivity?.finish()
            }
        }
        // Returns true for every item, so the event counts as handled even when it is not the home
        // button.
        return true
    }
    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("UNSUPPORTED_NOTE")
        unRegisterForLockResponse(mLockSessionBroadcastReceiver)
    }
    override fun onResume() {
        super.onResume()
        Analytics.logScreen("UNSUPPORTED_NOTE")
        registerForLockResponse(mLockSessionBroadcastReceiver)
    }
    override fun isValidateNote(): Boolean {
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mScreenName = "UNSUPPORTED_NOTE"
        mTag = "NOTE_UNSUPPORTED"
        binding.update?.setOnClickListener(this)
        // Missing arguments and a missing key both resolve to -1.
        mNoteId = arguments?.getLong("id", -1) ?: -1
        if (mNoteId != -1L) {
            mZNote = getZNoteDataHelper().getNoteForId(mNoteId)
        }
        setActionBar(view)
        val remoteId = mZNote?.remoteId
        // A detail fetch is requested only when the remote id is non-empty and the template type
        // is still "note/yetToKnow"; the local id is what goes with the sync command.
        if (remoteId.isNullOrEmpty().not()) {
            if (mZNote?.zNoteTypeTemplate?.type == "note/yetToKnow") {
                mZNote?.id?.let { sendSyncCommand(SyncType.SYNC_GET_NOTE_DETAIL, it) }
            }
        }
    }
    fun setActionBar(view: View) {
        toolBar = view.findViewById(R.id.tool_bar) as Toolbar?
        val activity = mActivity
        // Requires mActivity to be set; the !! throws if it is null.
        activity!!.setSupportActionBar(toolBar)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBarView =
                    actionBar.applyCustomActionBar(R.layout.actionbar_note_card_add, true, 0.0f)
            toolBar?.setBackgroundColor(
                ContextCompat
                    .getColor(
                        mActivity!!,
                        R.color.unsupported_note_background
                    )
            )
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }
        // The title view comes from the custom action bar layout. It is null when there is no
        // support action bar, and the title setup below is then skipped through safe calls.
        mTitle =
                actionBarView
                    ?.findViewById<View>(R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView?
        mTitle?.let{
            mTitle!!
                    .setTypeface(mTitle!!.typeface, Typeface.BOLD)
        }
        // With a loaded note, an empty or null title hides the view. The one-line, end-ellipsized,
        // black, length-capped styling is still applied either way.
        if (mZNote != null) {
            if (!mZNote!!.title.isNullOrEmpty()) {
                mTitle?.setText(mZNote?.title)
            } else {
                mTitle?.visibility = View.GONE
            }
            mTitle?.maxLines = 1
            mTitle?.ellipsize = TextUtils.TruncateAt.END
            mTitle?.setTextColor(Color.BLACK)
            setTitleMaxLength(resources.getInteger(R.integer.note_title_character_limit), mTitle)
        }
    }

    private val mLockSessionBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent?
            ) {
                // The broadcast is ignored until a note is loaded, and also when the intent is
                // null.
                if (mZNote != null && intent != null) {
                    val isBroadcastNotified = intent.getBooleanExtra("upFrontBroadCast", false)
                    val shouldUpdateInForeground  = intent.getBooleanExtra("updateAtForeground", false)
                    // Example: the first broadcast with "upFrontBroadCast" true sets the flag and
                    // then locks or unlocks. A later broadcast with either extra true goes to the
                    // else branch and only marks the note to generate a snapshot. Any broadcast
                    // with both extras false is handled the same way.
                    if((isBroadcastNotified || shouldUpdateInForeground) && !isAlreadyReceivedBroadcast){
                        this@UnsupportedNoteFragment.isAlreadyReceivedBroadcast = true
                        if(isNeedToShowLockActivity(mZNote)) {
                            performLockProcess()
                        }else{
                            performUnlockProcess()
                        }
                    }else{
                        mZNote?.setShouldGenerateSnapshot(true)
                    }
                }
            }
        }
}

/*
 * Shows one video attached to a note, picks how to play it, and runs the player, the editable
 * title, picture-in-picture control and a transcript panel. setFileDetails chooses the resource,
 * either by resourceName or as the first resource, and then picks a playback mode: a local file, a
 * stream from recordingUrl, streaming while downloading, waiting for note detail, or a download
 * prompt. initializeVideoView builds a new ExoPlayer for the chosen path or URL, and releasePlayer
 * saves position, window and play state so the next player resumes where the last one stopped.
 * onCreateView must load mZNote before onViewCreated builds the action bar and calls
 * setFileDetails. The PiP receiver registered in onViewCreated is unregistered in onDestroyView
 * under the same API check.
 */
package com.zoho.notebook.videocard

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.obvotec.util.VideoDocsDownloadUrlBuilder
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.audio.AudioPlaybackHelper
import com.zoho.notebook.audio.StreamingOfflineRetryHelper
import com.zoho.notebook.audio.ZohoStreamingAuthHeaderFetcher
import com.zoho.notebook.extensions.reverseTransformSmartTranscriptHtml
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.transcript.ZSmartTranscriptCallback as SmartTranscriptCallback
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.pip.PipConstants
import com.zoho.notebook.pip.updatePictureInPictureParams
import com.zoho.notebook.transcript.SmartTranscriptViewProvider
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.videocard.databinding.FragmentVideoBinding
import com.zoho.notebook.views.IAWebView
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ProgressDialog
import java.io.File
import java.io.FileWriter
import java.util.Date

/**
 * Handles its own clicks for the download prompt, the video surface and the action bar title, and
 * forwards menu, sync and transcript callbacks through the objects declared below.
 */
class VideoFragment : BaseCardFragmentKotlin(), View.OnClickListener {

    companion object {
        /**
         * Log tag shared by every playback-mode and player-start message, so one filter shows
         * which branch setFileDetails took.
         */
        private const val TAG_VIDEO_PLAYBACK = "VideoPlayback"
        @JvmStatic
        fun newInstance(bundle: Bundle): VideoFragment {
            val fragment = VideoFragment()
            fragment.mScreenName = "FILE_NOTE"
            fragment.mTag = "NOTE_FILE"
            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * Holds the player view and its surrounding layout; it is looked up in onViewCreated.
     */
    internal var mVideoContainer: LinearLayout? = null
    /**
     * Overlay that shows the note title only while in picture-in-picture, because the toolbar is
     * hidden then.
     */
    private var pipTitleView: CustomTextView? = null
    internal var mVideoView: PlayerView? = null
    /**
     * Progress dialog that the back handling cancels first, before any other back action runs.
     */
    internal var mNoteDetailsProgressDialog: ProgressDialog? = null
    private var mSnackbar: Snackbar? = null
    private var actionBar: ActionBar? = null
    private var toolBar: Toolbar? = null
    /**
     * Tracks whether the action bar is hidden; tapping the video view flips it through
     * enterFullScreenMode and exitFullScreenMode.
     */
    private var fullscreen: Boolean = false

    internal var exoPlayer: ExoPlayer? = null
    /**
     * Playback state saved by releasePlayer and passed back into VideoStreamPlayerHelper.prepare,
     * so a player rebuilt after a pause or stop resumes at the same window, position and
     * play-or-pause state.
     */
    private var playWhenReady = true
    private var currentWindow: Int = 0
    private var playbackPosition: Long = 0
    /**
     * The resource that setFileDetails last resolved; onResume uses it to decide whether and how
     * to rebuild the player.
     */
    internal var videoResource: ZResource? = null
    internal lateinit var binding : FragmentVideoBinding
    /**
     * Set when the title text differs from the stored title, and when the cloud adapter reloads
     * the note.
     */
    private var isUpdate: Boolean = false
    /**
     * Taken from the "isVersions" argument; it blocks transcript auto-open and makes back simply
     * finish the activity.
     */
    private var isVersions: Boolean = false
    /**
     * When true, the back result always asks for a snapshot update, whatever the note's snapshot
     * flag says.
     */
    var isVersionUpdated: Boolean = false
    /**
     * Set only after saveTitle reports a change; it makes saveNote raise the update score and
     * makes back return RESULT_OK.
     */
    private var isTitleModified: Boolean = false
    /**
     * Names the resource to show; null or empty means the note's first resource is used.
     */
    private var resourceName : String? = null
    /**
     * Set before a download is started for opening the file elsewhere; the cloud adapter's
     * saveNote then opens the file 800 ms after the note reloads.
     */
    internal var isNeedToOpenFile = false
    internal var tempNote: TempNote? = null
    internal var transcriptView: ComposeView? = null
    internal var transcriptContainer: RelativeLayout? = null

    /** Whether the transcript is in edit mode. */
    internal var isInTranscriptEditMode: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Becomes true only when the show animation ends and false only when the hide animation ends,
     * so it lags the panel while an animation runs.
     */
    private var isTranscriptVisible = false

    /**
     * Makes smartTranscriptPreChecks open the panel by itself at most once for this fragment
     * instance.
     */
    private var hasAutoOpenedTranscript = false
    /**
     * Holds the pending "retry when online" callback; it is cancelled when a stream starts or the
     * view is destroyed.
     */
    private val streamingOfflineRetryHelper = StreamingOfflineRetryHelper()
    /**
     * Records whether the current player plays an HTTP stream and from which URL, so
     * setFileDetails can skip rebuilding a player already streaming that same URL.
     */
    internal var isStreamPlayback = false
    internal var streamSourceUrl: String? = null

    /**
     * Gives the resource a reference to the current note; it does nothing when there is no note,
     * and a null resource is left alone.
     */
    internal fun attachNoteToResource(resource: ZResource?) {
        val note = mZNote ?: return
        resource?.zNote = note
    }

    /**
     * Waits until the device is back online and then runs setFileDetails again, which picks the
     * playback mode afresh.
     */
    private fun deferStreamUntilOnline() {
        val activity = mActivity ?: return
        if (activity.isFinishing) {
            return
        }
        // The toast only shows when no retry is armed yet, so repeated offline attempts show one
        // toast instead of one per call.
        val alreadyArmed = streamingOfflineRetryHelper.isArmed
        if (!alreadyArmed) {
            Toast.makeText(
                activity,
                R.string.video_stream_offline_toast,
                Toast.LENGTH_SHORT
            ).show()
        }
        Log.d(
            TAG_VIDEO_PLAYBACK,
            "deferStreamUntilOnline armed=$alreadyArmed"
        )
        // The callback can fire after the fragment has left its activity, so it checks again that
        // the fragment is still added and the activity is not finishing before touching views.
        streamingOfflineRetryHelper.arm(activity) {
            if (!isAdded || mActivity == null || mActivity!!.isFinishing) {
                return@arm
            }
            setFileDetails()
        }
    }

    /**
     * Maps menu actions from the toolbar onto this fragment's delete, open-elsewhere, back and
     * reminder behaviour.
     */
    private var mMenuFunctionalListener: MenuFunctionalListener =
        object : VideoFragmentMenuFunctionalListener(this) {

            override fun onHomeBackpressed() {
                onBackPressed()
            }

            fun performAddResource() {

            }

            fun performSearch() {

            }

            // Goes through performDeleteNote so the delete score and analytics are recorded before
            // the base delete runs.
            override fun onDelete() {
                this@VideoFragment.performDeleteNote()
            }

            override fun onOpenInOtherApp() {
                openFileCardInOtherApps()
            }

            fun selectNotes() {

            }

            fun performSearchCancel() {

            }

            fun selectAllNotes() {

            }

            fun performPrint() {
            }

            fun performViewNteINGeneral() {

            }

            fun performEmail() {
            }

            fun performMerge() {
            }

            // Logs the menu source of the reminder before the shared reminder action, unlike
            // setReminder, which logs the tap source.
            override fun onReminder() {
                Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "ADD_LEFT_MENU")
                performReminderAction()
            }

            // Runs the base removal first, then hides the reminder strip so the view matches the
            // removed reminder.
            override fun onDeleteReminder() {
                super.onDeleteReminder()
                hideReminderView()
            }
        }

    /**
     * Requires mGuestVersionNote to be non-null; a null value throws here.
     */
    internal fun setGuestVersionFileDetails() {
        mTitle?.setText(mGuestVersionNote!!.title)
    }

    /**
     * Plays a version's local file from the arguments and disables the title, so a version cannot
     * be renamed from this screen.
     */
    private fun setVersionsVideo(filePath: String, title: String) {
        initializeVideoView(filePath)
        setupTranscriptIcon()
        mTitle?.setText(title)
        mTitle?.isEnabled = false
    }

    /**
     * Acts only on "pip_control" broadcasts that arrive while the fragment is added. A type of 1
     * plays, 2 pauses, and any other value, including the default of -1 when the extra is missing,
     * toggles the current state.
     */
    private val pipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, p1: Intent?) {
            p1?.let { intent ->
                if (intent.action == "pip_control" && isAdded) {
                    try {
                        val controlType = intent.getIntExtra("pip_control_type", -1)
                        //  Handle play/pause based on control type
                        exoPlayer?.apply {
                            when (controlType) {
                                1 -> {
                                    play()
                                }
                                2 -> {
                                    pause()
                                }
                                else -> {
                                    if (isPlaying) pause() else play()
                                }
                            }
                            // In picture-in-picture the controls are hidden again after each
                            // action, so only the PiP window's own actions stay on screen.
                            if (PipConstants.IS_PIP_ACTIVE) {
                                mVideoView?.hideController()
                            }
                            // Pushes the new playing state into the PiP parameters so the play or
                            // pause action shown in the PiP window matches the player.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isAdded) {
                                (requireActivity() as? AppCompatActivity)?.updatePictureInPictureParams(isMediaPlayerPlaying(), true, true)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure, including a cast or player error, is logged rather than
                        // thrown out of the broadcast receiver.
                        Log.logException(e)
                    }
                }
            }
        }
    }

    /**
     * Smooth animation to transition transcript to the final expanded height.
     */
    internal fun animateTranscriptToExpandedHeight() {
        // Grows or shrinks the transcript panel from its current height to 70% of the display
        // height. The height only changes when the container's layout params are
        // LinearLayout.LayoutParams; with other params the animation runs without any visible
        // effect.
        val container = transcriptContainer ?: return
        val currentHeight = container.height

        val targetHeight = getExpandedTranscriptHeight()

        // Returns at once when already at the target, which avoids a zero-length overshoot
        // animation.
        if (currentHeight == targetHeight) return

        val animator = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = 250
            // A tension of 0.5 makes it pass the target slightly and settle back, as noted here.
            interpolator = OvershootInterpolator(0.5f)  // gentle bounce
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val params = container.layoutParams as? LinearLayout.LayoutParams
                params?.let {
                    it.height = value
                    container.layoutParams = it
                    container.requestLayout()
                }
            }
        }
        animator.start()
    }

    /**
     * Truncates 70% of the display height; for example, 2340 px gives 1638 px.
     */
    private fun getExpandedTranscriptHeight(): Int {
        return (resources.displayMetrics.heightPixels * 0.7).toInt()
    }

    /**
     * Resets the card to the downloading look: progress at 0, the icon dimmed to 20% opacity, and
     * the file size and name hidden until the download finishes.
     */
    internal fun showProgress() {
        binding.tapToView.setText(R.string.GENERAL_TEXT_DOWNLOADING)
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.progress = 0
        binding.fileTypeIcon.alpha = 0.2f
        binding.fileSize.visibility = View.GONE
        binding.fileNameView.visibility = View.GONE
    }

    /**
     * Entry point for the reminder tap; it logs the tap source and then runs the shared reminder
     * flow.
     */
    internal fun setReminder() {
        Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "ADD_TAP")
        performReminderAction()
    }

    /**
     * Receives sync results for this screen; executeSyncResponse always hands this adapter to the
     * base class.
     */
    private val cloudAdapter: CloudAdapter = object : VideoFragmentCloudAdapter(this) {
        // Hides the general progress and also cancels the note-details dialog when it is showing.
        fun cancelProgress() {
            hideProgressDialog()
            if (mNoteDetailsProgressDialog != null && mNoteDetailsProgressDialog!!.isShowing) {
                mNoteDetailsProgressDialog!!.cancel()
            }
        }

        fun showToast(message: String) {
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }

        // Reloads the note by id, marks the screen updated and re-resolves playback, so a download
        // or detail fetch that just finished can switch the card to local or stream playback.
        fun saveNote(id: Long) {
            isUpdate = true

            mZNote = getZNoteDataHelper().getNoteForId(id)

            setFileDetails()

            // The 800 ms delay lets setFileDetails finish its view updates before the file is
            // handed to another app.
            if (isNeedToOpenFile) {
                Handler().postDelayed({ openFile() }, 800)
            }

        }

        fun saveNotes(noteIds: String?) {}

        // Acknowledges a sync result only when both the notebook id and the note id match the open
        // note; with no note loaded, or any id mismatch, it returns false.
        override fun onAck(notebookId: String, noteId: String): Boolean {
            return if (mZNote == null) {
                false
            } else {
                if (mZNote!!.zNoteGroup.id.toString() == notebookId && mZNote!!.id.toString() == noteId) {
                    // While the note is locked, an acknowledged sync raises the score to at least
                    // the screen-lock action, so the lock is reported on exit.
                    if (mLockStatus) {
                        Log.d("SmartTranscriptDebug", "VideoFragment.onAck adjustScore SCREEN_LOCK, mScore=$mScore constructiveSyncStatus=${mZNote?.constructiveSyncStatus}")
                        mScore = CommonUtils.getWinningActionScore(mScore, ScreenHelper.SCREEN_LOCK)
                    }
                    true
                } else {
                    false
                }
            }
        }

        fun closeActivity(aborted: Boolean) {}

        // Shows a short toast from a string resource, and only while the fragment has a context.
        fun showToastWithIntReference(errorResID: Int) {
            context?.let { with(KtExtensions) { it.toast(errorResID) } }
        }

        fun finishActivity(isAborted: Boolean) {
            mActivity?.finish()
        }

        fun sendInitImportNotes(filePath: String?, progress: Int) {}

        fun confirmImportNotes(fileId: String?, noteList: String?, notebookId: String?) {}

        fun sendImportProgress(progress: Int) {}

        fun setCardProgressFinish() {}

        fun closeWithConfirmation() {}

        fun showFixTextIntroConfirmation() {}

    }

    /**
     * Marks the screen updated only when the new title is non-empty and differs from the stored
     * one, so clearing the field or retyping the same title does not count.
     */
    var mTitleTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (mZNote == null || mTitle == null) {
                return
            }
            if (!TextUtils.isEmpty(mTitle!!.text.toString()) && mTitle!!.text.toString() != mZNote!!.title) {
                isUpdate = true
            }
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Handles lock-state broadcasts on the UI thread: it raises the score, reads "isLocked" (false
     * when missing), reloads the note by id, re-resolves playback and then runs the lock process.
     * It assumes the context is an AppCompatActivity and that mZNote is already loaded.
     */
    private val mLockSessionBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (context as AppCompatActivity).runOnUiThread {
                mScore = CommonUtils.getWinningActionScore(mScore, ScreenHelper.SCREEN_LOCK)
                Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "LOCK")
                mLockStatus = intent.getBooleanExtra("isLocked", false)
                mZNote = getZNoteDataHelper().getNoteForId(mZNote!!.id.toLong())
                setFileDetails()
                performLockProcess()
            }
        }
    }

    /**
     * Paints the toolbar black and uses the white back arrow, so the bar matches the black video
     * background.
     */
    private fun setToolBarColor() {
        if (toolBar != null) {
            toolBar!!.setBackgroundColor(resources.getColor(R.color.black, mActivity.theme))
        }

        if (actionBar != null) {
            actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }
        // Sets the overflow button colour to suit the dark bar.
        BaseFragment.setOverflowButtonColor(activity, false)
    }

    /**
     * Installs the layout toolbar as the support action bar and fills it with a custom view whose
     * title is an editable text field.
     */
    private fun setActionBar(view: View) {

        toolBar = view.findViewById<Toolbar>(R.id.tool_bar)
        // In dark mode the overflow popup uses the dark overlay theme, so menu text stays
        // readable.
        if (ThemeUtils.isDarkMode()) {
            toolBar?.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        }
        val compatActivity = activity as AppCompatActivity?
        compatActivity?.setSupportActionBar(toolBar)
        actionBar = compatActivity?.supportActionBar
        if (actionBar != null) {

            actionBar?.setCustomView(R.layout.actionbar_note_card_add)
            actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)

            // mTitle exists only after this lookup, so setFileDetails and the other title writers
            // must run after setActionBar.
            mTitle = actionBar!!.customView.findViewById<NonAdapterTitleTextView>(R.id.note_card_action_bar_title_edittext)

            mTitle?.allowEmoji(true)

            mTitle?.addTextChangedListener(mTitleTextWatcher)

            mTitle?.setCustomFont(mActivity, mActivity.resources.getString(R.string.font_notebook_bold_default))
            mTitle?.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f))

            mTitle?.setOnClickListener(this)

            (mActivity as BaseActivity).setMultiwindowDragItem(mTitle,multiWindowAbstractDragListener)
            // Closing the keyboard with back ends editing and saves, but only when saveTitle
            // reports a real change.
            mTitle?.setmOnImeBack(object : EditTextImeBackListener {
                override fun onImeBack(ctrl: View) {
                    mTitle?.isFocusable = false
                    if (saveTitle(mZNote, mTitle?.text.toString())) {
                        isTitleModified = true
                        saveNote()
                    }
                }
            })

            // Returning false keeps the system's default Done handling, such as closing the
            // keyboard, after the save.
            mTitle?.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTitle?.isFocusable = false
                    if (saveTitle(mZNote, mTitle?.text.toString())) {
                        isTitleModified = true
                        saveNote()
                    }
                }
                false
            }

            // Runs on every focus change, gaining focus as well as losing it; saveTitle decides
            // whether anything is saved.
            mTitle?.onFocusChangeListener =
                View.OnFocusChangeListener { view, b ->
                    if (saveTitle(mZNote, mTitle?.text.toString())) {
                        isTitleModified = true
                        saveNote()
                    }
                }

            // Stops the keyboard from taking over the whole screen with its own edit box in
            // landscape, so the video stays visible.
            mTitle?.let { it.imeOptions = it.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI }
            if (mZNote != null) {
                mTitle?.setText(mZNote!!.title)
            }

            mTitle?.setTextColor(Color.WHITE)

            setToolBarColor()
        }
    }

    /**
     * Writes the title and edit bookkeeping to the note and queues a view and search refresh. The
     * update score is raised only for a real title change.
     */
    private fun saveNote() {
        if (isTitleModified) {
            setUpdateNoteScore(mZNote)
        }
        if (mZNote != null && mTitle != null) {
            getZNoteDataHelper().refreshNote(mZNote)
            mZNote?.let { note ->
                note.setLastModifiedDate(Date())
                setNoteGroupLastModifiedDate(note)
                note.setDirty(true)
                note.setShouldGenerateSnapshot(true)
                note.setTitle(mTitle?.text.toString())
                val constructiveSyncStatus = note.constructiveSyncStatus
                // A null status or any value other than 2 becomes 4; for example, 2 stays 2, and
                // both null and 0 become 4.
                if (constructiveSyncStatus == null || constructiveSyncStatus != 2) {
                    note.setConstructiveSyncStatus(4)
                }
                // Replaces the cached snapshot image for this note, since the snapshot flag was
                // just set.
                ImageCacheUtils.replaceSnap(mZNote)
            }
            getZNoteDataHelper().saveNote(mZNote)
            getZNoteDataHelper().updateViewPojoAndSearchPojoAsync(mZNote!!)
        }
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        mVideoView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun getResourceName(): String? {
        return resourceName
    }

    fun setResourceName(resourceName: String?) {
        this.resourceName = resourceName
    }

    fun getToolBar(): Toolbar? {
        return toolBar
    }

    fun setToolBar(toolBar: Toolbar?) {
        this.toolBar = toolBar
    }

    /**
     * Shrinks the screen to the PiP window: it hides the toolbar, the controls and the reminder
     * strip, and shows the title overlay only when the note has a non-empty title.
     */
    private fun enterVideoPipMode() {
        toolBar?.gone()
        mVideoView?.hideController()
        if (!TextUtils.isEmpty(mZNote?.title)) {
            pipTitleView?.let {
                it.text = mZNote?.title
                it.visible()
            }
        }
        hideReminderView()
    }

    /**
     * Brings back everything enterVideoPipMode hid and shows the controls again.
     */
    private fun exitVideoPipMode() {
        toolBar?.visible()
        pipTitleView?.gone()
        mVideoView?.showController()
        showReminderView()
    }

    /**
     * Hides the action bar and the reminder strip; the fullscreen flag makes the next tap on the
     * video call exitFullScreenMode.
     */
    private fun enterFullScreenMode() {
        fullscreen = true
        if (actionBar != null) actionBar!!.hide()
        hideReminderView()
    }

    private fun exitFullScreenMode() {
        fullscreen = false
        if (actionBar != null) actionBar!!.show()

        showReminderView()
    }

    /**
     * Updates the shared PiP flag first, because pipReceiver and the controller listener read it.
     * The views are swapped only when the lifecycle is exactly STARTED. The base class is called
     * after the try block, so it runs even when the view swap throws.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        try {
            PipConstants.IS_PIP_ACTIVE = isInPictureInPictureMode
            setPipMode(isInPictureInPictureMode)
            if (lifecycle.currentState == Lifecycle.State.STARTED) {
                if (isInPictureInPictureMode) {
                    enterVideoPipMode()
                    // While in PiP, a response from the PiP window runs the normal back handling;
                    // the callback's return value is always null.
                    registerForPipResponse {
                        onBackPressed()
                        null
                    }
                } else {
                    exitVideoPipMode()
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Inflates the layout and loads the note before the view exists, because onViewCreated and
     * setFileDetails expect mZNote to be set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentVideoBinding.inflate(inflater, container, false)

        val bundle = arguments
        var noteId: Long = -1

        if (null!=bundle) {
            // A missing bundle or id leaves noteId at -1.
            noteId = bundle.getLong("id", -1)
            resourceName = getArguments()?.getString("resourceName", "")
        }
        mZNote = getZNoteDataHelper().getNoteForId(noteId)
        // A guest version is created only for a real id, never for the -1 default.
        if (noteId != -1L) {
            mZNote = getZNoteDataHelper().getNoteForId(noteId)
            createGuestVersionForExistingNote()
        }
        // Registers the note type and the menu listener with the base fragment.
        setFields("note/file", mMenuFunctionalListener)

        return binding.getRoot()
    }

    /**
     * Always reports the note as valid, so no content check applies to this card.
     */
    override fun isValidateNote(): Boolean {
        return true
    }

    /**
     * Sets up the action bar before anything that writes the title, looks up the player and
     * transcript views, then chooses between version playback and normal resolution.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBar(view)


        //video fields

        mVideoView = view.findViewById<View>(com.zoho.notebook.videocard.R.id.videoView) as PlayerView
        mVideoContainer = view.findViewById<View>(com.zoho.notebook.videocard.R.id.video_container) as LinearLayout
        pipTitleView = view.findViewById(com.zoho.notebook.videocard.R.id.pip_title)
        transcriptView = view.findViewById<View>(com.zoho.notebook.videocard.R.id.transcript) as ComposeView
        transcriptContainer = view.findViewById<View>(com.zoho.notebook.videocard.R.id.transcript_container) as RelativeLayout
        mVideoView?.setOnClickListener(this)

        binding.tapToView.setOnClickListener(this)

        // When online, asks sync to refresh the chosen resource with command 405: the named
        // resource when resourceName is set, otherwise the first one. A null resource id is sent
        // as -1.
        if (isOnline() && mZNote != null) {
            val resources = mZNote?.resources
            if (resources != null && resources.size > 0) {
                val resourceName = getResourceName()
                if (!TextUtils.isEmpty(resourceName)) {
                    val zNoteDataHelper: ZNoteDataHelper = getZNoteDataHelper()
                    val actualResource = zNoteDataHelper.getResourceForName(resourceName, mZNote!!.id.toLong())
                    sendSyncCommand(
                        405,
                        actualResource.id ?: -1
                    )
                } else {
                    val actualResource = resources[0]
                    sendSyncCommand(
                        405,
                        actualResource.id ?: -1
                    )
                }
            }
        }

        initializeLockViews(view)
        // Version mode plays a file path given in the arguments instead of the note's own resource
        // and hides all menu options.
        isVersions = arguments?.getBoolean("isVersions", false) ?: false
        if (isVersions) {
            val filePath = arguments?.getString("filePath", "") ?: ""
            val title = arguments?.getString("title", "") ?: ""
            // An invalid path shows a generic error toast and plays nothing.
            if (filePath.isValidFilePath()) {
                hideAllMenuOptions()
                setVersionsVideo(filePath, title)
            } else {
                with(KtExtensions) { mActivity?.toast(R.string.something_wrong) }
            }
        } else {
            setFileDetails()
        }

        //  Register PiP broadcast receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 13 on, an explicit export flag is required; NOT_EXPORTED limits
            // delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(pipReceiver, IntentFilter("pip_control"), Context.RECEIVER_NOT_EXPORTED)
            } else {
                requireActivity().registerReceiver(pipReceiver, IntentFilter("pip_control"))
            }
        }

    }

    /**
     * Resolves the resource and the UI in priority order: an active local video file; a stream
     * from recordingUrl; streaming while downloading; waiting for note detail; then the downloaded
     * or download-prompt states. Every branch that returns early still sets the title and the
     * transcript icon. It is called again after sync reloads, lock changes and the offline retry.
     */
    internal fun setFileDetails() {

        // A note without resources leaves the card untouched, with no title set and no transcript
        // check.
        if (mZNote?.resources == null || mZNote!!.resources.isEmpty()) {
            return
        }

        val resourceName = getResourceName()
        val resource: ZResource?
        if (!TextUtils.isEmpty(resourceName) && resourceName!!.isNotEmpty()) {
            val zNoteDataHelper: ZNoteDataHelper = getZNoteDataHelper()
            resource = zNoteDataHelper.getResourceForName(resourceName, mZNote!!.id.toLong())
        } else {
            resource = mZNote!!.resources[0]
        }
        attachNoteToResource(resource)
        this.videoResource = resource

        val noteId = mZNote?.id
        val resourceId = resource?.id
        val remoteId = resource?.remoteId
        val docsResourceId = resource?.docsResourceId
        val embedSource = resource?.embedSource
        // Collected only for the debug line below; the decisions further down read the resource
        // directly.
        val hasRecordingUrl = !resource?.recordingUrl.isNullOrBlank()
        val isDownloaded = resource?.isDownloaded
        val path = resource?.path

        val onlineStatus = isOnline()

        Log.d(
            TAG_VIDEO_PLAYBACK,
            "Open video card: resolve playback noteId=$noteId resourceId=$resourceId remoteId=$remoteId " +
                "docsResourceId=$docsResourceId embedSource=$embedSource hasRecordingUrl=$hasRecordingUrl " +
                "isDownloaded=$isDownloaded path=$path isOnline=$onlineStatus alreadyStreaming=$isStreamPlayback"
        )

        // A playable local copy wins over any stream, but only when the resource is active and its
        // MIME type is video.
        if (AudioPlaybackHelper.hasPlayableLocalFile(resource)
            && resource?.isActive == true
            && ZResource.isVideo(resource.getMimeType())
        ) {
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: LOCAL_FILE path=${resource.path}"
            )
            binding.tapToView.visibility = View.GONE
            setVideoSurfaceVisible(true)
            initializeVideoView(resource.path!!, false)
            setupTranscriptIcon()
            mTitle?.setText(mZNote?.title)
            return
        }

        // Direct streaming needs a non-blank recordingUrl and a video MIME type. If these fail,
        // resolution falls through to the download-based branches.
        if (AudioPlaybackHelper.shouldStreamRecording(resource)
            || AudioPlaybackHelper.hasStreamableEmbedRecording(resource)
        ) {
            val streamUrl = resource?.recordingUrl
            if (!streamUrl.isNullOrBlank() &&
                ZResource.isVideo(resource?.getMimeType())
            ) {
                // Offline, the player surface is shown while the retry waits for the network, and
                // nothing else is attempted.
                if (!isOnline()) {
                    Log.d(
                        TAG_VIDEO_PLAYBACK,
                        "Playback mode: DIRECT_STREAMING deferred (offline) url=$streamUrl"
                    )
                    binding.tapToView.visibility = View.GONE
                    setVideoSurfaceVisible(true)
                    deferStreamUntilOnline()
                    setupTranscriptIcon()
                    mTitle?.setText(mZNote?.title)
                    return
                }
                Log.d(
                    TAG_VIDEO_PLAYBACK,
                    "Playback mode: DIRECT_STREAMING (recording_url) url=$streamUrl skipReinit=${isStreamPlayback && streamSourceUrl == streamUrl}"
                )
                binding.tapToView.visibility = View.GONE
                setVideoSurfaceVisible(true)
                // A player already streaming this exact URL is kept, so a repeat call after a sync
                // reload does not restart playback.
                if (!isStreamPlayback || streamSourceUrl != streamUrl) {
                    initializeVideoView(streamUrl, true)
                }
                setupTranscriptIcon()
                mTitle?.setText(mZNote?.title)
                return
            }

        }

        // The docs domain decides whether a download URL can be built for streaming while the file
        // downloads.
        val docsDomain = NoteBookBaseApplication.getInstance().userPreferences.docsDomain

        // Offline, this only arms the retry and does not return, so the later branches still show
        // the downloaded or download-prompt state.
        if (!isOnline() &&
            AudioPlaybackHelper.shouldStreamWhileDownloadingVideo(resource, docsDomain) &&
            ZResource.isVideo(resource?.getMimeType())
        ) {
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: STREAMING_WHILE_DOWNLOADING deferred (offline)"
            )
            deferStreamUntilOnline()
        }

        if (isOnline() &&
            AudioPlaybackHelper.shouldStreamWhileDownloadingVideo(resource, docsDomain) &&
            ZResource.isVideo(resource?.getMimeType())
        ) {
            // Builds the URL from the resource and the docs domain; it may be null or blank, which
            // falls through to the download-only path.
            val streamUrl = VideoDocsDownloadUrlBuilder.buildDownloadUrlForResource(
                mActivity,
                resource!!,
                docsDomain
            )
            if (!streamUrl.isNullOrBlank()) {
                Log.d(
                    TAG_VIDEO_PLAYBACK,
                    "Playback mode: STREAMING_WHILE_DOWNLOADING (downloadUrl) " +
                        "url=$streamUrl docsDomain=$docsDomain skipReinit=${isStreamPlayback && streamSourceUrl == streamUrl}"
                )
                binding.tapToView.visibility = View.GONE
                setVideoSurfaceVisible(true)
                if (!isStreamPlayback || streamSourceUrl != streamUrl) {
                    initializeVideoView(streamUrl, true)
                }
                setupTranscriptIcon()
                // Also queues a real download while streaming, so the next open can use the local
                // file; it does nothing when a download is already running.
                startDocsDownloadIfNeeded(resource)
                mTitle?.setText(mZNote?.title)
                return
            }
            // No usable URL: execution goes on to the note-detail and download-prompt branches
            // below.
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: DOWNLOAD_ONLY (downloadUrl unavailable) docsDomain=$docsDomain " +
                    "docsResourceId=${resource.docsResourceId} remoteId=${resource.remoteId}"
            )
        }

        // This waits for note detail only when no download URL can be built yet.
        if (isOnline() && AudioPlaybackHelper.shouldFetchNoteDetailForStreaming(resource) &&
            !AudioPlaybackHelper.hasVideoDownloadUrlInputs(resource, docsDomain)
        ) {
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: WAITING_NOTE_DETAIL (embed without recording_url yet) " +
                    "embedSource=${resource?.embedSource} resourceId=${resource?.id}"
            )
            // Asks sync for the note detail with command 405, passing false as the third argument.
            resource?.id?.let {
                sendSyncCommand(405, it, false)
            }
            // The progress UI is skipped when a stream is already playing, so a running stream is
            // not covered by the downloading look.
            if (!isStreamPlayback) {
                showProgress()
            }
            binding.tapToView.visibility = View.GONE
            setVideoSurfaceVisible(false)
            setupTranscriptIcon()
            mTitle?.setText(mZNote?.title)
            return
        }

        // Reached for a downloaded resource with a valid path that skipped the earlier branches,
        // for example an inactive resource or an active one that is not a video.
        if (resource!!.isDownloaded && resource.getPath().isValidFilePath()) {
            if (resource.getPath().isValidFilePath()) {
                // An inactive resource shows its capitalised file name and the deleted message in
                // cyan, and hides both the download prompt and the player.
                if (!resource.isActive) {
                    var fileName = FileCardUtils.changeFirstLetterAsCapital(resource.fileName)
                    binding.fileNameView.text = fileName
                    if (!resource.isActive) {
                        binding.fileSize.text = mActivity.resources.getString(R.string.detail_view_file_deleted_text)
                        binding.fileSize.visibility = View.VISIBLE
                        binding.fileSize.setTextColor(Color.CYAN)
                        binding.tapToView.visibility = View.INVISIBLE
                        setVideoSurfaceVisible(false)
                    } else {
                        var fileSize = resource.getFileSize()
                        if (fileSize == 0L && !TextUtils.isEmpty(resource.getPath())) {
                            val file = File(resource.getPath())
                            fileSize = FileCardUtils.getFileSizeInBytes(file)
                        }
                        fileName = FileCardSupportUtils.getReadableFileSize(fileSize)
                        binding.fileSize.text = fileName
                    }

                    var drawable: Drawable
                    if (!resource.isActive) {
                        drawable = mActivity.resources.getDrawable(R.drawable.icn_file_error_detail)
                    } else {
                        drawable = FileCardUtils.getDrawableBasedOnExtension(resource.getMimeType(), true)
                    }

                    // The progress bar width is 40% of the icon's smaller minimum side on phones
                    // and 50% on tablets; for example, a 200×160 drawable gives 64 px on a phone
                    // and 80 px on a tablet.
                    var size: Int
                    if(!isTablet()){
                        val drawableWidth = drawable.minimumWidth
                        val drawableHeight = drawable.minimumHeight
                        size = if(drawableWidth>drawableHeight){
                            (drawableHeight*40)/100
                        }else{
                            (drawableWidth*40)/100
                        }
                        setProgressBarParams(size)
                    } else {
                        val drawableWidth = drawable.minimumWidth
                        val drawableHeight = drawable.minimumHeight
                        size = if(drawableWidth>drawableHeight){
                            (drawableHeight*50)/100
                        }else{
                            (drawableWidth*50)/100
                        }
                        setProgressBarParams(size)
                    }
                    binding.fileTypeIcon.setImageDrawable(drawable)
                    binding.fileTypeIcon.alpha = 1.0f
                }else{
                    // An active local file plays only when its MIME type is video; other types
                    // leave the card as it is.
                    if(resource.getPath().isValidFilePath()) {
                        if (ZResource.isVideo(resource.getMimeType())) {
                            Log.d(
                                TAG_VIDEO_PLAYBACK,
                                "Playback mode: LOCAL_FILE path=${resource.path}"
                            )
                            binding.tapToView.visibility = View.GONE
                            setVideoSurfaceVisible(true)
                            initializeVideoView(resource.getPath()!!)
                            setupTranscriptIcon()
                        }
                    }
                }
            }
        }

        else {

            // Not downloaded, or the path is invalid: the player is hidden and the tap-to-download
            // prompt is shown.
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: DOWNLOAD_ONLY isDownloaded=${resource.isDownloaded} path=${resource.path}"
            )
            setVideoSurfaceVisible(false)

            binding.tapToView.text = mActivity.resources.getString(R.string.GENERAL_TEXT_DOWNLOAD)
            binding.tapToView.setTextColor(
                mActivity.resources.getColor(
                    R.color.allnotes_color
                )
            )
            binding.tapToView.visibility = View.VISIBLE
            // A path on a mounted SD card whose file is missing shows an error icon and message
            // instead of the download prompt, as the editor's SD-card placeholder does.
            if (!TextUtils.isEmpty(resource.path) && StorageUtils.isSDCardMounted(resource.path)) {

                var drawable = mActivity.getResources().getDrawable(R.drawable.icn_file_error_detail, null)

                // Same icon-based sizing as the downloaded branch: 40% of the smaller side on
                // phones, 50% on tablets.
                var size: Int
                if(!isTablet()){
                    val drawableWidth = drawable.minimumWidth
                    val drawableHeight = drawable.minimumHeight
                    size = if(drawableWidth>drawableHeight){
                        (drawableHeight*40)/100
                    }else{
                        (drawableWidth*40)/100
                    }
                    setProgressBarParams(size)
                } else {
                    val drawableWidth = drawable.minimumWidth
                    val drawableHeight = drawable.minimumHeight
                    size = if(drawableWidth>drawableHeight){
                        (drawableHeight*50)/100
                    }else{
                        (drawableWidth*50)/100
                    }
                    setProgressBarParams(size)
                }

                binding.fileTypeIcon.setImageDrawable(drawable)
                binding.fileTypeIcon.alpha = 1.0f
                binding.fileTypeIcon.visibility = View.VISIBLE
                binding.tapToView.visibility = View.INVISIBLE
                binding.fileSize.setText(R.string.sd_card_file_error_for_file)
            }
        }

        // Only the fall-through paths reach here, so these last two steps match what the
        // early-return branches already did.
        mTitle?.setText(mZNote?.title)

        setupTranscriptIcon()
    }

    private fun setNote(note: ZNote) {
        if (note.resources != null && note.resources.isNotEmpty()) {
            val resource = note.resources[0]
            this.videoResource = resource
            if (resource != null && resource.isDownloaded) {
                if (!videoResource!!.isActive) {
                    setVideoSurfaceVisible(false)
                    binding.fileSize.text = mActivity.resources.getString(R.string.detail_view_file_deleted_text)
                    binding.tapToView.visibility = View.GONE
                    setupTranscriptIcon()
                    return
                }
                if (videoResource?.path.isValidFilePath()) {
                    initializeVideoView(videoResource?.path!!)
                }
                setupTranscriptIcon()
                return
            }
            showProgress()
            getResourceFromCloud()
            setupTranscriptIcon()
            return
        }

        if (isOnline()) {
            mNoteDetailsProgressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme)
            mNoteDetailsProgressDialog?.setOnCancelListener {
                mActivity.setResult(Activity.RESULT_CANCELED, Intent())
                Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE")
                mActivity.finish()
            }
            mNoteDetailsProgressDialog?.show()

            Handler().postDelayed({
                sendSyncCommand(
                    309,
                    mZNote!!.id.toLong(),
                    false
                )
            }, 500)
        }
        setupTranscriptIcon()
    }

    /**
     * Gives the progress bar the computed width, the fixed height from resources, bottom-centre
     * placement with a bottom margin, and the download-progress background.
     */
    private fun setProgressBarParams(size: Int) {

        val layoutParam = FrameLayout.LayoutParams(size, mActivity.resources.getDimension(
            R.dimen.progressbar_height).toInt(),Gravity.CENTER or Gravity.BOTTOM)
        val bottomMargin = mActivity.resources.getDimension(R.dimen.progressbar_bottom_margin).toInt()

        layoutParam.setMargins(0,0,0,bottomMargin)
        binding.progressBar.setLayoutParams(layoutParam)

        binding.progressBar.background = mActivity.resources.getDrawable(R.drawable.filedownloadprogress)
    }

    /**
     * Shows or hides the transcript button inside the player controls, and always runs the
     * transcript checks afterwards.
     */
    private fun setupTranscriptIcon() {
        // When the transcript feature is hidden, the button is hidden at once and no click handler
        // is set.
        if (PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript")) {
            val transcriptIcon = mVideoView?.findViewById<ImageView>(com.zoho.notebook.videocard.R.id.exo_transcript_icon)
            transcriptIcon?.visibility = View.GONE
        } else {
            // The button is looked up 500 ms later, after the player view has had time to lay out
            // its controls; each call posts another lookup and sets the click handler again.
            Handler().postDelayed({
                val transcriptIcon = mVideoView?.findViewById<ImageView>(com.zoho.notebook.videocard.R.id.exo_transcript_icon)
                transcriptIcon?.let { icon ->
                    icon.visibility = View.VISIBLE
                    icon.setOnClickListener {
                        icon.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        showOrHideSmartTranscript()
                    }
                }
            }, 500)
        }

        smartTranscriptPreChecks()
    }

    /**
     * Toggles the panel; it does nothing without a note or when the note has no resources.
     */
    private fun showOrHideSmartTranscript() {
        val note = mZNote ?: return
        if (note.resources.isEmpty()) return
        if (isTranscriptVisible) {
            hideTranscriptWithAnimation()
        } else {
            showTranscriptWithAnimation()
        }
    }

    /**
     * Shrinks the panel to zero height over 350 ms, then sets it to GONE and clears the visible
     * flag when the animation ends.
     */
    internal fun hideTranscriptWithAnimation() {
        val container = transcriptContainer ?: return


        val animator = ValueAnimator.ofInt(container.height, 0).apply {
            duration = 350
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                val params = container.layoutParams
                params.height = animation.animatedValue as Int
                container.layoutParams = params
                container.requestLayout()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.visibility = View.GONE
                    isTranscriptVisible = false
                }
            })
        }
        animator.start()
    }

    /**
     * Shows the transcript panel with a smooth height animation.
     * Animates from 0 to 70% of screen height using ValueAnimator.
     */
    private fun showTranscriptWithAnimation() {
        // Makes the panel visible at zero height and grows it to 70% of the display height over
        // 400 ms.
        val container = transcriptContainer ?: return
        container.visibility = View.VISIBLE
        val startParams = container.layoutParams
        startParams.height = 0
        container.layoutParams = startParams
        container.requestLayout()

        // Calculate 70% of screen height
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a 2000 px tall display gives a 1400 px panel.
        val targetHeight = (screenHeight * 0.7).toInt()

        val animator = ValueAnimator.ofInt(0, targetHeight).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val params = container.layoutParams
                params.height = animation.animatedValue as Int
                container.layoutParams = params
                container.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                // The transcript content is set as the panel starts to open, so it is already
                // filled while the panel grows.
                override fun onAnimationStart(animation: Animator) {
                    // Set up the smart transcript view as the panel starts opening
                    setupSmartTranscriptView()
                }
                override fun onAnimationEnd(animation: Animator) {
                    isTranscriptVisible = true
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    /**
     * Brings the resource's transcript flags in line with the files on disk, and opens the panel
     * once when either transcript exists. It is skipped after one auto-open, while the panel is
     * visible, in version mode, and when the feature is hidden.
     */
    private fun smartTranscriptPreChecks(){
        if(hasAutoOpenedTranscript || isTranscriptVisible || isVersions){
            return
        }

        if(PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript")){
            return
        }

        // Uses the same resource choice as setFileDetails: the named resource, otherwise the first
        // one.
        val resource = getVideoResource()?:return

        var isSmartTranscript = resource.isSmartTranscript == true
        var isTranscript = resource.transcript == true

        // An existing rich-text HTML file marks the resource as having a smart transcript with
        // status 2; a missing file or record clears the flag and sets status 1. The resource is
        // saved only when the flag actually changes.
        val structuredContent = getZNoteDataHelper().getStructuredContentForResource(resource.id, "RICHTEXT_HTML")
        if (structuredContent != null && !TextUtils.isEmpty(structuredContent.path)) {
            val file = File(structuredContent.path)
            if (file.exists()) {
                if (!isSmartTranscript){
                    isSmartTranscript = true
                    resource.isSmartTranscript = isSmartTranscript
                    resource.smartTranscriptStatus = 2
                    getZNoteDataHelper().saveResource(resource)
                }
            }else{
                if (isSmartTranscript) {
                    isSmartTranscript = false
                    resource.isSmartTranscript = isSmartTranscript
                    resource.smartTranscriptStatus = 1
                    getZNoteDataHelper().saveResource(resource)
                }
            }
        }else{
            if(isSmartTranscript){
                isSmartTranscript = false
                resource.isSmartTranscript = isSmartTranscript
                resource.smartTranscriptStatus = 1
                getZNoteDataHelper().saveResource(resource)
            }
        }

        // A transcript JSON file only ever turns the plain transcript flag on, with status 2; this
        // code never clears it.
        val transcriptJson = getZNoteDataHelper().getStructuredContentForResource(resource.id, "TRANSCRIPT_JSON")
        if (transcriptJson != null && !TextUtils.isEmpty(transcriptJson.path)) {
            val file = File(transcriptJson.path)
            if (file.exists()) {
                if (!isTranscript) {
                    isTranscript = true
                    resource.transcript = true
                    resource.transcriptStatus = 2
                    getZNoteDataHelper().saveResource(resource)
                }
            }
        }

        // Setting the flag before the animation stops later calls from opening the panel again.
        if(isSmartTranscript || isTranscript){
            hasAutoOpenedTranscript = true
            showTranscriptWithAnimation()
        }
    }

    /**
     * Rebinds the transcript content and re-checks auto-open, for use after transcript data
     * changes.
     */
    internal fun refreshTranscriptUI() {
        setupSmartTranscriptView()
        smartTranscriptPreChecks()
    }

    /**
    * Exits edit mode and saves the content.
    */
    private fun exitEditModeAndSaveContent(webView: IAWebView) {

        webView.getIAResponse { result ->
            if (!result.isNullOrEmpty() && result.isNotEmpty()) {
                // Remove JSON string quotes
                var cleanContent = if (result.startsWith("\"") && result.endsWith("\"")) {
                    // The web view returns a JSON string literal, so a single pair of surrounding
                    // quotes is removed.
                    result.drop(1).dropLast(1)
                } else {
                    result
                }

                // Unescape JSON string escapes
                cleanContent = cleanContent
                    .replace("\\\\", "\u0000")
                    .replace("\\u003C", "<")
                    .replace("\\u003E", ">")
                    .replace("\\n", "\n")
                    .replace("\\t", "\t")
                    .replace("\\\"", "\"")
                    .replace("\\'", "'")
                    .replace("\u0000", "\\")

                // Converts the display HTML back to the stored transcript form before writing it.
                saveSmartTranscriptContent(cleanContent.reverseTransformSmartTranscriptHtml())
            }

            // Notify Compose that edit mode is complete
            smartTranscriptCallback.onExitEditModeAndSaveContent()
        }
    }

    /**
     * Writes the edited transcript HTML to the note's rich-text structured content and marks the
     * note for sync. It acts only on the first resource, and only when that resource already has
     * the smart-transcript flag.
     */
    private fun saveSmartTranscriptContent(content: String) {
        if (mZNote == null) return
        if (mZNote!!.resources == null || mZNote!!.resources.isEmpty()) return

        val resource = mZNote!!.resources[0]
        if (!resource!!.isSmartTranscript) return

        // Get or create structured content
        var structuredContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(
            mZNote, "RICHTEXT_HTML")

        var file: File? = null
        // With no existing record, a new one is created for the first resource, with type
        // RICHTEXT_HTML and a new HTML file path under the note's name.
        if (structuredContent == null) {
            structuredContent = ZStructuredContent()
            structuredContent.setName(StorageUtils.getFileName())
            structuredContent.setParentName(mZNote!!.name)
            structuredContent.setNoteId(mZNote!!.id)
            structuredContent.setStructureType("RICHTEXT_HTML")
            structuredContent.setModelId(resource.id)
            structuredContent.setModelType(2L)
            structuredContent.setCreatedDate(Date())
            val fileName = StorageUtils.getFileName()
            file = StorageUtils.getInstance().getHtmlFile(mZNote!!.name, fileName)
            structuredContent.setPath(file.absolutePath)
        }

        structuredContent.setModifiedDate(Date())
        // The record is saved before the file is written, so a write failure still leaves the
        // record and its updated date in place.
        getZNoteDataHelper().saveZStructureContent(structuredContent)

        // Write content to file
        try {
            file = File(structuredContent.path)
            // Overwrites the whole file; any error is logged, and the note is still marked for
            // sync below.
            FileWriter(file).use { writer -> writer.write(content) }
        } catch (e: Exception) {
            Log.logException(e)
        }

        updateNoteForSync()
    }

    /**
     * Marks the note changed and sends sync command 338. Unlike saveNote, it sets the sync status
     * to 4 unconditionally and also updates the viewed time.
     */
    private fun updateNoteForSync() {
        if (mZNote == null) return

        setUpdateNoteScore(mZNote)
        mZNote!!.setLastModifiedDate(Date())
        setNoteGroupLastModifiedDate(mZNote)
        mZNote!!.setConstructiveSyncStatus(4)
        mZNote!!.setShouldGenerateSnapshot(true)
        getZNoteDataHelper().saveNote(mZNote)
        getZNoteDataHelper().updateViewedTime(mZNote)
        getZNoteDataHelper().updateViewPojoAndSearchPojoAsync(mZNote!!)
        sendSyncCommand(338, mZNote!!.id.toLong())
    }

    /**
     * Always passes this fragment's cloudAdapter and ping level 3 to the base class, whatever the
     * caller supplied.
     */
    override fun executeSyncResponse(adapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(cloudAdapter, 3)
    }

    /**
     * Binds the Compose transcript to the note's first resource, the note colour, the live
     * playback position, the callback and the shared edit-mode state.
     */
    private fun setupSmartTranscriptView() {
        // Setup smart transcript view if available
        if (mZNote == null || mZNote!!.resources == null || mZNote!!.resources.isEmpty()) return

        val transcriptView = this.transcriptView ?: return

        val resource = mZNote!!.resources[0]
        val color: Int =  mZNote!!.getColor()

        SmartTranscriptViewProvider.setContent(composeView = transcriptView,
            note = mZNote!!, zResource = resource, currentTimeMillisInAudio = currentPositionLiveData,
            zSmartTranscriptCallback = smartTranscriptCallback, isEditMode = isInTranscriptEditMode, noteColor = color)
    }


    /**
     * Most transcript callbacks are delegated to this helper; the object below overrides the
     * exit-edit callback.
     */
    private val smartTranscriptCallbackImpl = VideoFragmentSmartTranscriptCallback(this)

    /**
     * Implements the transcript callback interface by delegating to the helper, except for the
     * members declared here.
     */
    private val smartTranscriptCallback = object : SmartTranscriptCallback by smartTranscriptCallbackImpl {
        fun scrollToPosition(position: Long) {
            // Seek to position
            exoPlayer?.seekTo(position)
            // Set time
            currentPositionLiveData.value = position
        }

        fun showMediaPosition(length: Long, type: Int, position: Long) {
        }

        fun highlightTranscriptPosition(position: Long, duration: Long) {
        }

        fun isMediaPlayerPlaying(onIsMediaPlayerPlaying: (Boolean) -> Unit) {
            // Check if player is playing
            val isPlaying = exoPlayer?.isPlaying ?: false
            onIsMediaPlayerPlaying(isPlaying)
        }

        fun hideAllMenuOptions() {
        }

        fun showSnackBar(handler: Handler?, msg: String) {
            this@VideoFragment.showSnackBar(handler, msg)
        }

        fun returnHome(msg: String?, intentExtra: Boolean?) {
            onBackPressed()
        }

        // Clears the local edit-mode state before the helper runs its own exit handling.
        override fun onExitEditModeAndSaveContent() {
            // Exit edit mode
            isInTranscriptEditMode.value = false
            smartTranscriptCallbackImpl.onExitEditModeAndSaveContent()
        }
    }

    /**
     * Handles back in strict order: it cancels an open details dialog, finishes at once in version
     * mode, builds the activity result, saves transcript edits if needed, then finishes. With no
     * note loaded, back does nothing after the first two checks.
     */
    fun onBackPressed() {
        if (null!=mNoteDetailsProgressDialog && mNoteDetailsProgressDialog!!.isShowing) {
            if(mNoteDetailsProgressDialog != null) mNoteDetailsProgressDialog!!.cancel()
            return
        }

        if (isVersions) {
            mActivity.finish()
            return
        }

        if(null==mZNote) return

        // Onboarding notes never return an update result; other notes return one when the title,
        // lock, version, snapshot flag or copy state has changed.
        if (!mZNote!!.isOnboarding && (isTitleModified || mLockStatus || isVersionUpdated
                    || mZNote!!.isShouldGenerateSnapshot || isNoteCopied)
        ) {
            Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "UPDATE")
            addUniqueUpdateEvent(ZAEvents.NOTE_FILE.UNIQUE_UPDATE)
            val returnIntent = Intent()
            returnIntent.putExtra("noteGroupId", mZNote!!.zNoteGroup.id.toLong())
            returnIntent.putExtra("noteId", mZNote!!.id.toLong())
            returnIntent.putExtra("noteCopied", isNoteCopied)
            returnIntent.putExtra("score", mScore)
            returnIntent.putExtra("lockStatus", mLockStatus)
            returnIntent.putExtra("noteType", "note/file")
            if(mZNote!!.getIsEncrypted()){
                returnIntent.putExtra("isEncryptedOrDecrypted",true)
            }
            // Link cards also record note action 5001 in the screen helper, plus 5008 when locked,
            // before the helper is put into the result.
            if (isLinkCard) {
                screenHelper.addNoteAction(
                    mZNote!!.id.toLong(),
                    5001
                )
                if (mLockStatus) {
                    screenHelper.addNoteAction(mZNote!!.id.toLong(), 5008)
                }
            }
            returnIntent.putExtra("screenHelper", screenHelper)
            returnIntent.putExtra("favouriteStatus", mFavouriteStatus)
            // Asks for a snapshot update whenever a version was updated, otherwise only when the
            // note's snapshot flag is set.
            if(!isVersionUpdated){
                if (mZNote!!.isShouldGenerateSnapshot) {
                    returnIntent.putExtra("isUpdateSnap", true)
                }
            } else {
                returnIntent.putExtra("isUpdateSnap", true)
            }
            mActivity.setResult(Activity.RESULT_OK, returnIntent)
        } else if (mFavouriteStatus) {
            val returnIntent = Intent()
            returnIntent.putExtra("favouriteStatus", mFavouriteStatus)
            returnIntent.putExtra("noteId", mZNote!!.id.toLong())
            mActivity.setResult(Activity.RESULT_OK, returnIntent)
        }

        //Save and exit from edit mode if enabled
        if (isInTranscriptEditMode.value) {
            if(transcriptView != null && transcriptView!!.visibility == View.VISIBLE){
                val rootChild = transcriptView?.getChildAt(0)
                if (rootChild != null) {
                    val webView = findWebViewInView(rootChild)
                    if (webView is IAWebView) {
                        exitEditModeAndSaveContent(webView)
                        return
                    }
                }
            }
        }

        // Tablets clear the status bar colour and use a slide-down exit animation; phones finish
        // normally.
        if (isTablet()) {
            setStatusBarColor(resources.getColor(R.color.transparent), true)
            Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE")
            mActivity.finish()
            mActivity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
        } else {
            Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "CLOSE")
            mActivity.finish()
        }

        Handler().postDelayed({
            mActivity.finish()
        }, 500)
    }

    /**
     * The download prompt opens the file in another app, a tap on the video toggles fullscreen,
     * and a tap on the title goes to the title's own click handling.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            com.zoho.notebook.videocard.R.id.tapToView -> openFileCardInOtherApps()

            com.zoho.notebook.videocard.R.id.videoView -> if (fullscreen) {
                exitFullScreenMode()
            } else {
                enterFullScreenMode()
            }

            R.id.note_card_action_bar_title_edittext -> mTitle?.onclick()
        }
    }


    /**
     * Searches the view tree depth-first and returns the first IAWebView it finds, or null when
     * there is none.
     */
    private fun findWebViewInView(view: View): View? {
        if (view is IAWebView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findWebViewInView(view.getChildAt(i))
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }


    /**
     * Shows an indefinite snackbar whose action sends message -1 to the given handler. It requires
     * the activity to be a VideoActivity with a coordinator view; otherwise the cast or the
     * non-null assertion throws.
     */
    internal fun showSnackBar(handler: Handler?, message: String) {

        mSnackbar = Snackbar.make((mActivity as VideoActivity).getCoordinatorView()!!, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.snackbar_action_reload_notebook) { handler?.sendEmptyMessage(-1) }
        mSnackbar!!.show()
    }

    /**
     * Registers the lock receiver on every resume, then rebuilds the player for a video resource
     * when the platform is older than N or no player exists.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen("VIDEO_CARD")
        registerForLockResponse(mLockSessionBroadCast)
        if (videoResource==null) {
            return
        }
        if (!ZResource.isVideo(videoResource!!.getMimeType())) {
            return
        }
        if (Util.SDK_INT < Build.VERSION_CODES.N || exoPlayer == null) {
            // Rebuild order: a playable local file first, then the stream URL last used, then any
            // valid file path.
            if (AudioPlaybackHelper.hasPlayableLocalFile(videoResource)) {
                initializeVideoView(videoResource!!.getPath()!!, false)
            } else if (isStreamPlayback && !streamSourceUrl.isNullOrBlank()) {
                initializeVideoView(streamSourceUrl!!, true)
            } else if (videoResource!!.getPath().isValidFilePath()) {
                initializeVideoView(videoResource!!.getPath()!!)
            }
        }

    }

    /**
     * Before Android N the player is released on pause; from N on it is released in onStop,
     * because a paused activity can still be visible in multi-window mode.
     */
    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("VIDEO_CARD")
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    /**
     * Cancels the offline retry so it cannot run setFileDetails after the view is gone, and
     * unregisters the PiP receiver under the same API check used to register it.
     */
    override fun onDestroyView() {
        streamingOfflineRetryHelper.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().unregisterReceiver(pipReceiver)
        }
        super.onDestroyView()
    }

    /**
     * Replaces any current player with a new one for a local path or an HTTP stream. Streams need
     * the device to be online and fetch auth headers before they are prepared.
     */
    internal fun initializeVideoView(videoSourcePath: String, isHttpStream: Boolean = false) {
        // Offline streams are not started; the retry runs setFileDetails again once the device is
        // online.
        if (isHttpStream && !NetworkUtil.isOnline()) {
            deferStreamUntilOnline()
            return
        }
        if (isHttpStream) {
            streamingOfflineRetryHelper.cancel()
        } else {
            hideVideoStreamLoadingState()
        }
        // Used only for logging: a stream counts as direct when the URL equals the resource's
        // recordingUrl; any other stream is streaming while downloading.
        val playbackSource = when {
            !isHttpStream -> "LOCAL_FILE"
            !videoResource?.recordingUrl.isNullOrBlank() &&
                videoSourcePath == videoResource?.recordingUrl -> "DIRECT_STREAMING"
            else -> "STREAMING_WHILE_DOWNLOADING"
        }
        Log.d(
            TAG_VIDEO_PLAYBACK,
            "Start ExoPlayer: source=$playbackSource isHttpStream=$isHttpStream " +
                "pathOrUrl=$videoSourcePath"
        )
        // Release runs first, so the new player resumes from the position, window and play state
        // the old one had.
        releasePlayer()
        if (isHttpStream) {
            showVideoStreamLoadingState()
        }
        // The stream flags are recorded before the asynchronous header fetch, so a setFileDetails
        // call in the meantime sees this URL and does not start a second player.
        isStreamPlayback = isHttpStream
        streamSourceUrl = if (isHttpStream) videoSourcePath else null
        val builder = SimpleExoPlayer.Builder(mActivity)
        // The seek-forward button jumps 10 seconds.
        builder.setSeekForwardIncrementMs(10_000L)
        exoPlayer = builder.build()
        mVideoView?.player = exoPlayer
        mVideoView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        val appName = mActivity.getString(R.string.notebook_app_name)
        // Attached after prepare. The loading spinner hides when playback becomes ready, the
        // toolbar follows controller visibility (shown 100 ms later, and never during PiP), and
        // during PiP the controls are hidden again whenever they appear.
        val attachUiListeners = {
            mVideoView?.player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        hideVideoStreamLoadingState()
                    }
                }
            })
            mVideoView?.setControllerVisibilityListener { visibility ->
                if (visibility == View.GONE) {
                    toolBar?.gone()
                } else {
                    if (!PipConstants.IS_PIP_ACTIVE) {
                        Handler().postDelayed({
                            toolBar?.visible()
                        }, 100)
                    }
                }

                if (isPipMode && visibility == View.VISIBLE) {
                    mVideoView?.hideController()
                }
            }
            exoPlayer?.playWhenReady = playWhenReady
        }
        // Streams are prepared only after auth headers arrive; the player already exists but stays
        // unprepared until then.
        if (isHttpStream) {
            ZohoStreamingAuthHeaderFetcher.fetchAuthHeaders(
                streamUrl = videoSourcePath,
                onSuccess = { headers ->
                    if (!isAdded || mActivity.isFinishing) {
                        return@fetchAuthHeaders
                    }
                    mActivity.runOnUiThread {
                        // A release during the fetch sets exoPlayer to null, so the check runs
                        // again on the UI thread before preparing.
                        if (!isAdded || exoPlayer == null) {
                            return@runOnUiThread
                        }
                        VideoStreamPlayerHelper.prepare(
                            context = mActivity,
                            player = exoPlayer!!,
                            source = videoSourcePath,
                            isHttpStream = true,
                            authHeaders = headers,
                            currentWindow = currentWindow,
                            playbackPosition = playbackPosition,
                            appName = appName
                        )
                        attachUiListeners()
                    }
                },
                onFailure = {
                    Log.d(TAG_VIDEO_PLAYBACK, "OAuth header fetch failed for stream")
                    if (isAdded && !mActivity.isFinishing) {
                        mActivity.runOnUiThread {
                            hideVideoStreamLoadingState()
                            Toast.makeText(
                                mActivity,
                                R.string.something_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            )
        } else {
            VideoStreamPlayerHelper.prepare(
                context = mActivity,
                player = exoPlayer!!,
                source = videoSourcePath,
                isHttpStream = false,
                authHeaders = null,
                currentWindow = currentWindow,
                playbackPosition = playbackPosition,
                appName = appName
            )
            attachUiListeners()
        }
    }

    /**
     * Gives the lock overlay a black background to match the video screen, when the layout
     * contains one.
     */
    fun initializeLockViews(view: View) {
        val lockView = view.findViewById<View>(R.id.locked_view_container)
        if (lockView != null) {
            lockView.setBackgroundColor(Color.BLACK)
        }
    }

    /**
     * Saves the play-when-ready flag, position and window before releasing, then clears the
     * reference. These saved values feed the next prepare whatever source it uses.
     */
    private fun releasePlayer() {
        hideVideoStreamLoadingState()
        if (exoPlayer != null) {

            playWhenReady = exoPlayer!!.playWhenReady
            playbackPosition = exoPlayer!!.currentPosition
            currentWindow = exoPlayer!!.currentWindowIndex
            exoPlayer!!.release()
            exoPlayer = null
        }
    }

    /**
     * Does nothing until the binding is inflated, because release and stream callbacks can run
     * outside the view's lifetime.
     */
    internal fun hideVideoStreamLoadingState() {
        if (!this::binding.isInitialized) {
            return
        }
        binding.videoStreamProgressBar.visibility = View.GONE
    }

    /**
     * Also shows the player surface and brings the spinner in front of the player inside its
     * container.
     */
    internal fun showVideoStreamLoadingState() {
        if (!this::binding.isInitialized) {
            return
        }
        setVideoSurfaceVisible(true)
        binding.videoStreamProgressBar.apply {
            visibility = View.VISIBLE
            bringToFront()
        }
        binding.videoPlayerContainer.bringChildToFront(binding.videoStreamProgressBar)
    }

    /**
     * Changes the player view and its container together; hidden means GONE, not INVISIBLE.
     */
    internal fun setVideoSurfaceVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        mVideoView?.visibility = visibility
        if (this::binding.isInitialized) {
            binding.videoPlayerContainer.visibility = visibility
        }
    }

    /**
     * Returns null without a note or resources; otherwise the named resource, or the first one
     * when resourceName is null or empty.
     */
    private fun getVideoResource(): ZResource? {
        val note = mZNote ?: return null
        if (note.resources.isEmpty()) return null

        return if (resourceName.isNullOrEmpty()) {
            note.resources[0]
        } else {
            getZNoteDataHelper().getResourceForName(resourceName, note.id.toLong())
        }
    }


    //multiwindow dragListener
    private val multiWindowAbstractDragListener = object : MultiWindowAbstractDragListener() {
        override fun onDragText(view: View?, text: String?) {
            super.onDragText(view, text)
            handleDragText(view,text!!)
        }

        override fun onDragLink(view: View?, link: String?) {
            super.onDragLink(view, link)
            handleDragText(view,link!!)
        }

    }

    /**
     * Accepts dragged text only on the title field and keeps at most 40 characters; for example, a
     * 55-character link becomes its first 40 characters.
     */
    fun handleDragText(v: View?, text: String) {
        if(v != null && !TextUtils.isEmpty(text) && v.id == R.id.note_card_action_bar_title_edittext) {
            var title: String = text
            if (title.length > 40) {
                title = title.substring(0, 40)
            }
            mTitle?.setText(title)
            Analytics.logEvent(
                "FILE_NOTE",
                "NOTE_FILE",
                "DRAG_AND_DROP_TITLE"
            )
        }
    }

    /**
     * Raises the score to at least 5004 for a copied note, or 5003 otherwise, and logs trash with
     * the link-card variant, before the base delete.
     */
    internal fun performDeleteNote() {
        mScore = CommonUtils.getWinningActionScore(
            mScore, if (isNoteCopied) {
                5004
            } else {
                5003
            }
        )
        if (isLinkCard) {
            Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "LINK_CARD_TRASH")
        } else {
            Analytics.logEvent("FILE_NOTE", "NOTE_FILE", "TRASH")
        }
        onDeleteNote(mZNote, isLinkCard, screenHelper)
    }

    /**
     * A temp note opens its resource file through the app's FileProvider; otherwise the first
     * resource opens as a file card, but only when it is not deleted, is active and is not an
     * image.
     */
    internal fun openFile() {
        if (null != tempNote) {
            if (null != tempNote!!.resourceDetail) {
                val resource = tempNote!!.resourceDetail
                if (!TextUtils.isEmpty(resource.path)) {
                    val target = mActivity.resources.getString(R.string.notebook_provider)
                    val file = File(resource.path)
                    val path = FileProvider.getUriForFile(mActivity, target, file)
                    // Returns quietly when no content URI comes back for the file.
                    if (null == path) {
                        return
                    }
                    FileCardUtils.openFileFromPath(mActivity, path, resource.mimeType)
                }
            }
        } else {
            if (mZNote?.resources == null || mZNote!!.resources.size <= 0) {
                return
            }
            val resource = mZNote!!.resources[0]

            if (!resource.isDeleted && resource.isActive && !ZResource.isImage(resource.mimeType)) {
                FileCardUtils.openFileCard(mActivity, mZNote, resourceName)
            } else {
                with(KtExtensions) { mActivity?.toast(R.string.file_deleted_in_docs) }
            }
        }
    }

    /**
     * A temp note asks sync with command 406 for the remote file. The data is notebook, note,
     * resource and version ids joined by "|", with version "1.0" when there is no resource detail;
     * for example "nb1|n2|r3|1.0".
     */
    internal fun openFileCardInOtherApps() {
        val tempNote = this.tempNote
        if (tempNote != null) {
            if (isOnline()) {
                // The flag makes the cloud adapter open the file once the note has reloaded.
                isNeedToOpenFile = true
                showProgress()
                val notebookRemoteId = mZNote!!.zNotebook.remoteId
                val noteRemoteId = mZNote!!.remoteId
                val resourceId = tempNote.resourceDetail?.remoteId
                val docsRemoteId = if (tempNote.resourceDetail == null) {
                    "1.0"
                } else {
                    tempNote.resourceDetail.version
                }
                val data = "" + notebookRemoteId + "|" + noteRemoteId + "|" + resourceId + "|" + docsRemoteId
                sendSyncCommand(406, data, false)
            } else {
                Toast.makeText(
                    mActivity, mActivity.resources.getString(R.string.no_internet), Toast
                        .LENGTH_SHORT
                ).show()
            }
        } else {
            // An existing local copy opens at once; otherwise the resource status is set to 8004
            // and saved, and a download starts when online or a no-internet toast shows.
            val resource = mZNote!!.resources[0]
            if (resource.isDownloaded && !TextUtils.isEmpty(resource.path) && File(resource.path).exists()) {
                openFile()
            } else {
                resource.status = 8004
                getZNoteDataHelper().saveResource(resource)
                if (isOnline()) {
                    isNeedToOpenFile = true
                    showProgress()
                    getResourceFromCloud()
                } else {
                    Toast.makeText(
                        mActivity, mActivity.resources.getString(R.string.no_internet), Toast
                            .LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Fills the card from a temp note's resource: it sets the download prompt text and colour,
     * plays a local video when the path is valid, and sets the temp title. A temp note without
     * resource detail is ignored.
     */
    internal fun setTempFileDetails(tempNote: TempNote) {
        if(tempNote.resourceDetail == null){
            return
        }
        val resourceDetail = tempNote.resourceDetail
        binding.tapToView.setText(mActivity.resources.getString(R.string.GENERAL_TEXT_DOWNLOAD))
        binding.tapToView.setTextColor(
            mActivity.resources.getColor(
                R.color.allnotes_color
            )
        )
        if (ZResource.isVideo(resourceDetail.mimeType)) {
            if (resourceDetail.path.isValidFilePath()) {
                initializeVideoView(resourceDetail.path)
                setupTranscriptIcon()
            }
        }
        mTitle?.setText(tempNote.title)
    }

    /**
     * Requests the first resource from the cloud with command 407, 500 ms after the file-size
     * check calls back. It does nothing offline, without resources, or for onboarding notes.
     */
    private fun getResourceFromCloud() {
        if (mZNote != null && mZNote!!.resources != null && mZNote!!.resources.size != 0 && isOnline()) {
            if (mZNote!!.isOnboarding) return
            val resource = mZNote!!.resources[0]
            APIUtil.checkFileSizeExceedPreferedSize(resource, mBaseActivity) {
                Handler().postDelayed({
                    sendSyncCommand(
                        407,
                        resource.id.toLong(),
                        false
                    )
                }, 500)
            }
        }
    }

    /**
     * A first resource with status 8008 only gets the progress UI; any other status also starts a
     * cloud download.
     */
    internal fun startDownloadResource() {
        if(mZNote != null && mZNote!!.resources != null && mZNote!!.resources.size != 0){
            val resource = mZNote!!.resources[0]
            if(resource.status == 8008){
                showProgress()
            }else{
                showProgress()
                getResourceFromCloud()
            }
        }
    }

    /**
     * Queues the resource download unless its status already shows one running, so repeated calls
     * while streaming do not start it twice.
     */
    private fun startDocsDownloadIfNeeded(resource: ZResource) {
        if (AudioPlaybackHelper.isDownloadInProgress(resource.status)) {
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Download already in progress; skip re-enqueue"
            )
            return
        }
        Log.d(
            TAG_VIDEO_PLAYBACK,
            "Enqueue SYNC_DOWNLOAD_DOCS_FILE resourceId=${resource.id}"
        )
        // Sets status 8004 and saves it before the request; getResourceFromCloud always uses the
        // note's first resource.
        resource.status = 8004
        getZNoteDataHelper().saveResource(resource)
        getResourceFromCloud()
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Always registers, whatever the caller asks.
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * Live data to track current playback position.
     */
    internal val currentPositionLiveData = MutableLiveData<Long>()

    /**
     * Reports false when no player exists; the PiP receiver uses it to refresh the PiP action
     * state.
     */
    fun isMediaPlayerPlaying(): Boolean {
        return exoPlayer?.isPlaying ?: false
    }
}

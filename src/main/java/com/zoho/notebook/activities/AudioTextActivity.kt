/*
 * Shows the transcript of the audio resource attached to one note, and downloads it or asks the
 * server to create it when needed. initializeControls loads the note from the "noteId" extra. It
 * picks a visible state from the first resource's transcript flag, its stored transcript JSON file
 * and its transcript status. loadContent and initTranscript call APIUtil and return to the UI
 * thread to store a new status on the resource and update the views, while mCloudAdapter re-enters
 * loadContent when sync reports a transcript. On a trial plan the remaining transcription time is
 * fetched and shown, and lock broadcasts and the lock screen result switch between the locked view
 * and the content.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.google.gson.Gson
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.TimeUnit

/**
 * Implements View.OnClickListener for the locked-view container; the transcript text view
 * registers this listener too, but onClick only acts on the locked container id.
 */
class AudioTextActivity : BaseActivity(), View.OnClickListener {

    /**
     * Note loaded in initializeControls and replaced by a fresh read when the generate button is
     * tapped; every transcript path in this class works on resources[0] of this note.
     */
    var mZNote: ZNote? = null
    var mProgressBar: ProgressBar? = null
    var mGenerateBtn: Button? = null
    /**
     * Lets the lock broadcast trigger the lock check only once per resume; onPause sets it back to
     * false.
     */
    var isAlreadyReceivedBroadcast: Boolean = false
    private var noteTitle: String? = null
    private var mLockedViewContainer: View? = null
    private var mRootContainerView: View? = null
    private var mInProgressLayout: View? = null
    private var mAudioContent: CustomTextView? = null
    private var mGeneratingText: CustomTextView? = null
    private var durationSnackbarView: View? = null
    private var mFunctionalHelper: FunctionalHelper? = null
    private var mZNoteDataHelper: ZNoteDataHelper? = null

    private var mParentLayout: View? = null
    /**
     * Set once a note card has been created from the transcript; back and home then return
     * RESULT_OK with "isRefreshNoteList" so the caller can refresh.
     */
    private var isNotecardCreated = false
    /**
     * Remaining time text from formatTime, filled in asynchronously by
     * showFeatureConsumptionDialog and quoted in the re-initiate alert; it stays empty until a
     * matching consumption entry arrives.
     */
    private var audioLimit: String = ""
    /**
     * Built on first use with the application context; only showFeatureConsumptionDialog uses it,
     * while loadContent and initTranscript each create their own local APIUtil bound to this
     * activity.
     */
    private val mApiUtils: APIUtil by lazy {
        APIUtil(NoteBookApplication.getContext(), NoteBookApplication.getInstance().getzNoteDataHelper())
    }

    /**
     * Evaluated while the activity object is constructed, from the current plan stored under
     * "NoteBookIA"; true only when that plan's id equals the trial id string. It gates the
     * consumption banner in onCreate and the confirmation alert before re-initiating.
     */
    private val isZiaTrialEnabled =
        zNoteDataHelper.getCurrentPlan("NoteBookIA")?.notebook_plan_id == "com.zoho.notebook.askzia.trial"

    /**
     * Sync callback handed to the base class by executeSyncResponse. On a transcript event it
     * marks resources[0] as transcribed and saves it, whatever resourceId it receives.
     */
    private var mCloudAdapter = object : CloudAdapter() {
        override fun onTranscript(resourceId: String): Boolean {
            mZNote?.getResources()!![0].setTranscript(true)
            getZNoteDataHelper().saveResource(mZNote?.getResources()!![0])
            // The status change to 2, the reload and the menu refresh happen only when the note
            // has a remote id; without one, only the transcript flag is saved.
            mZNote?.getRemoteId()?.let {
                val size: Int = mZNote?.getResources()?.size ?: 0
                if (size > 0) {
                    mZNote?.getResources()!![0].setTranscriptStatus(2)
                    getZNoteDataHelper().saveResource(mZNote?.getResources()!![0])
                    loadContent(mZNote?.getResources()!![0])
                    invalidateOptionsMenu()
                }
            }
            return true
        }
    }

    /**
     * Ignores the argument and always passes true, so this screen stays registered for sync
     * events.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * Replaces whatever adapter and level the caller passed with this screen's mCloudAdapter and
     * level 3, so sync results reach the handler above.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(mCloudAdapter, 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView inflates the layout, otherwise the views
        // keep the default theme's styling.
        if (ThemeUtils.isDarkMode()) setTheme(R.style.AppTheme_Dark)
        setForTabletDevices()
        setContentView(R.layout.audio_text_layout)
        Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_OPEN)
        setActionBar()
        initializeControls()
        // The banner starts hidden; showFeatureConsumptionDialog shows it again only when some
        // transcription time remains.
        durationSnackbarView?.gone()
        if (isZiaTrialEnabled) showFeatureConsumptionDialog()
    }

    private fun initializeControls() {
        // Needs the launching intent to carry a "noteId" extra, because the !! throws when there
        // are no extras; if the lookup gives null, the state logic below is skipped.
        mZNote = zNoteDataHelper.getNoteForId(intent.extras!!.getLong("noteId"))
        mAudioContent = findViewById(R.id.audio_content)
        mLockedViewContainer = findViewById<View>(R.id.locked_view_container)
        mParentLayout = findViewById<View>(R.id.parent_layout)
        mRootContainerView = findViewById<View>(R.id.audio_content_parent_layout)
        mInProgressLayout = findViewById<View>(R.id.transcript_inprogress_layout)
        mGenerateBtn = findViewById(R.id.generate_btn)
        mGeneratingText = findViewById(R.id.generating_txt)
        mProgressBar = findViewById(R.id.progress_bar)
        durationSnackbarView = findViewById(R.id.snackbar_audio_premium)
        mLockedViewContainer?.setOnClickListener(this)
        mAudioContent?.isSingleLine = false
        mAudioContent?.setCustomFont(this, resources.getString(R.string.font_notebook_default))

        mAudioContent?.setOnClickListener(this)

        // Moves the content below the banner only when the inflated layout already shows the
        // banner; the root container's layout params must be RelativeLayout params or the cast
        // throws.
        if (durationSnackbarView?.visibility == View.VISIBLE) {
            val params: RelativeLayout.LayoutParams =
                mRootContainerView?.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, durationSnackbarView?.id!!)
            mRootContainerView?.layoutParams = params
        }

        if (null != mZNote) {
            noteTitle = mZNote?.getTitle()
            val size: Int = mZNote?.getResources()?.size ?: 0
            if (size > 0) {
                // For resources[0]: if it is transcribed and its transcript JSON file exists, the
                // text or a not-available message is shown. If it is transcribed but the file is
                // missing, loadContent downloads it. If it is not transcribed, the generate button
                // is offered only when online.
                val resource = mZNote?.getResources()?.get(0)
                val transcript = resource?.getTranscript()
                if (transcript!!) {
                    val zStructuredContent = getZNoteDataHelper().getStructuredContentForResource(resource.id, "TRANSCRIPT_JSON")
                    if (!TextUtils.isEmpty(zStructuredContent?.path) &&
                        File(zStructuredContent?.path).exists()) {
                        // An existing file whose extracted text is empty shows the not-available
                        // message and no button, instead of an empty transcript view.
                        if (zStructuredContent?.getAudioTranscriptContent().isNullOrEmpty()) {
                            hideTranscriptView()
                            Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_NOT_AVAILABLE)
                            mGeneratingText?.setText(R.string.no_transcription_available)
                            mGenerateBtn?.setVisibility(View.GONE)
                        } else {
                            showTranscriptView()
                            Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_AVAILABLE)
                            mAudioContent?.setText(zStructuredContent?.getAudioTranscriptContent())
                            // Hands the transcript text to the note's view and search records
                            // asynchronously, so the note's stored records carry the spoken
                            // content.
                            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(resource.zNote, zStructuredContent?.getAudioTranscriptContent()!!)
                        }
                    } else {
                        loadContent(resource)
                    }
                } else {
                    if (isOnline()) {
                        mGenerateBtn?.setVisibility(View.VISIBLE)
                        mGenerateBtn?.setText(R.string.text_generate)
                        mGeneratingText?.setText(R.string.generate_transcript)
                    } else {
                        mGeneratingText?.setText(R.string.no_internet)
                        mGenerateBtn?.setVisibility(View.GONE)
                    }
                }

                // 1: transcript being generated, 3: generation failed
                when (resource?.getTranscriptStatus()) {
                    1 -> {
                        mGeneratingText?.setText(R.string.text_generating_transcript)
                        mGenerateBtn?.setVisibility(View.GONE)
                    }
                    3 -> {
                        mGeneratingText?.setText(R.string.transcript_generation_error)
                        mGenerateBtn?.setVisibility(View.GONE)
                    }
                    else -> {
                        if (!transcript && isOnline()) {
                            mGenerateBtn?.setVisibility(View.VISIBLE)
                            mGenerateBtn?.setText(R.string.text_generate)
                            mGeneratingText?.setText(R.string.generate_transcript)
                        }
                    }
                }
            }
        }
        // Reads the note again on each tap, so remote ids assigned by sync since onCreate are
        // seen. Generation needs remote ids on both the note and its first resource; until both
        // exist, a toast reports that creation is still in progress.
        mGenerateBtn?.setOnClickListener {
            val zNote = zNoteDataHelper.getNoteForId(intent.extras!!.getLong("noteId"))
            when {
                zNote.remoteId.isNullOrBlank() -> {
                    Toast.makeText(this, R.string.transcript_note_creation_in_progress, Toast.LENGTH_SHORT).show()
                }
                // mZNote takes the fresh copy here even though no work starts, so later reads of
                // the resource use the newer record.
                zNote.resources?.get(0)?.remoteId.isNullOrBlank() -> {
                    mZNote = zNote
                    Toast.makeText(this, R.string.transcript_note_creation_in_progress, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    mZNote = zNote

                    val size: Int = mZNote?.resources?.size ?: 0
                    if (size > 0) {
                        mGeneratingText?.setText(R.string.text_generating_transcript)
                        mGenerateBtn?.visibility = View.GONE
                        loadContent(mZNote?.resources!![0])
                    }
                }
            }
        }
    }

    /**
     * Offline it only shows the no-internet message. For a transcribed resource it downloads the
     * transcript JSON when the file is missing and then displays the content; for a resource that
     * is not transcribed it asks the server to start transcription through initTranscript with
     * isReinitiate false.
     */
    fun loadContent(zResource: ZResource?) {
        if (isOnline()) {
            if (zResource != null) {
                if (zResource.getTranscript()) {
                    val zStructuredContent = getZNoteDataHelper().getStructuredContentForResource(zResource.id, "TRANSCRIPT_JSON")
                    // Downloads when the path is empty or the file is gone. The recursive call in
                    // onSuccess reads the record again, finds the file and skips straight to the
                    // display step.
                    if (TextUtils.isEmpty(zStructuredContent?.path) || !File(zStructuredContent?.path).exists()) {
                        showProgressDialog()
                        val mApiUtils = APIUtil(this, zNoteDataHelper)
                        mApiUtils.getTranscript(zResource, object : APIUtil.APIUtilAdapter() {
                            override fun onFailure(code: Int) {
                                runOnUiThread {
                                    hideProgressDialog()
                                    hideTranscriptView()
                                    mGeneratingText?.setText(R.string.transcript_generation_error)
                                    mGenerateBtn?.setVisibility(View.GONE)
                                }
                            }

                            override fun onSuccess() {
                                // Status 2 is saved on the callback thread before the UI work, so
                                // the recursive loadContent sees a resource whose download has
                                // finished.
                                zResource.setTranscriptStatus(2)
                                getZNoteDataHelper().saveResource(zResource)
                                runOnUiThread {
                                    hideProgressDialog()
                                    loadContent(zResource)
                                    invalidateOptionsMenu()
                                }
                            }
                        })
                    }

                    // This display step also runs on the first call, using whatever record existed
                    // before the download. A null record hides the transcript view, empty text
                    // ends on the not-available message, and otherwise the text is shown and
                    // indexed.
                    if (zStructuredContent != null) {
                        showTranscriptView()
                        if (zStructuredContent.getAudioTranscriptContent().isNullOrEmpty()) {
                            hideTranscriptView()
                            Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_NOT_AVAILABLE)
                            mGeneratingText?.setText(R.string.no_transcription_available)
                            mGenerateBtn?.setVisibility(View.GONE)
                        } else {
                            Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_AVAILABLE)
                            mAudioContent?.setText(zStructuredContent.getAudioTranscriptContent())
                            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(zResource.zNote, zStructuredContent.getAudioTranscriptContent()!!)
                        }
                    } else {
                        hideTranscriptView()
                    }
                } else {
                    initTranscript(zResource, false)
                }
            }
        } else {
            mGeneratingText?.setText(R.string.no_internet)
        }
    }

    /**
     * Installs the toolbar as the support action bar with a custom layout and an up arrow;
     * supportActionBar is set by the call just before, which the !! relies on.
     */
    private fun setActionBar(): ActionBar {
        setSupportActionBar(findViewById<Toolbar?>(R.id.tool_bar))
        val actionBar = supportActionBar!!
        actionBar.setCustomView(R.layout.actionbar_audio_content)
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.elevation = 0f
        actionBar.customView
        return actionBar
    }


    /**
     * Builds a duration string from whole hours and minutes, using the singular form for 1. For
     * example (2, 5) gives "2 hours and 5 minutes", (1, 0) gives "1 hour", (0, 1) gives "1
     * minute", and (0, 0) or negative values give an empty string.
     */
    fun formatTime(hours: Long, minutes: Long): String {
        var timeStr = ""
        val hoursStr: String = when {
            hours > 0 -> "$hours " + if (hours == 1L) "hour" else "hours"
            else -> ""
        }
        val minutesStr: String = when {
            minutes > 0 -> "$minutes " + if (minutes == 1L) "minute" else "minutes"
            else -> ""
        }

        timeStr = when {
            hours > 0 && minutes > 0 -> {
                "$hoursStr and $minutesStr"
            }
            hours > 0 -> {
                hoursStr
            }
            minutes > 0 -> {
                minutesStr
            }
            else -> {
                ""
            }
        }

        return timeStr
    }

    /**
     * Fetches feature consumption and finds the transcript feature's entry for this note's media
     * type. Remaining seconds are the plan limit minus the spent value: a limit of 7200 with 1500
     * spent leaves 5700 s, which is 1 hour and 35 minutes. That text fills the banner and
     * audioLimit. With nothing left the transcript controls are hidden; otherwise the banner is
     * shown.
     */
    private fun showFeatureConsumptionDialog() {
        val contentType = mZNote?.zNoteTypeTemplate?.type
        // Only the "note/audio" type selects the audio entry; any other type, or a missing one,
        // uses the video duration entry.
        val textIndex = if (contentType == "note/audio") "AUDIO_DURATION" else "VIDEO_DURATION"
        var spentLimit = 0L
        var remainingLimit = 0L
        val totalLimit = PaidFrameworkUtils.getInstance().getAudioTranscriptDurationLimit()
        mApiUtils.getFeatureConsumptions(object : APIUtil.APIUtilAdapter() {
            override fun onGetFeatureConsumptions(apiFeatureConsumptions: Array<APIFeatureConsumption>?) {
                if (apiFeatureConsumptions != null) {
                    super.onGetFeatureConsumptions(apiFeatureConsumptions)
                    if (apiFeatureConsumptions.isNotEmpty()) {
                        for (consumption in apiFeatureConsumptions) {
                            if (consumption.feature_id == "com.zoho.notebook.askzia.transcript") {

                                if (consumption.consumptions.isNotEmpty()) {
                                    for (apiFeatureLimit in consumption.consumptions) {
                                        if (apiFeatureLimit.name == textIndex) {
                                            spentLimit = apiFeatureLimit.value.toInt().toLong()
                                            remainingLimit = totalLimit - spentLimit
                                            val hours = TimeUnit.SECONDS.toHours(remainingLimit)
                                            // Minutes are taken modulo 60 so they add to the hour
                                            // count; a negative remainder, such as -100 s, gives 0
                                            // hours and -1 minutes, which formatTime turns into an
                                            // empty string.
                                            val minutes = TimeUnit.SECONDS.toMinutes(remainingLimit) % 60
                                            val tv: CustomTextView? = durationSnackbarView?.findViewById(R.id.textView)
                                            audioLimit = formatTime(hours, minutes)
                                            tv?.text = getResources().getString(R.string.transcript_premium_tip, audioLimit)
                                            // If the matching entry appears more than once, each
                                            // match overwrites the text and visibility, so the
                                            // last match decides the result.
                                            runOnUiThread {
                                                // No transcript time left: hide all transcript controls
                                                if (remainingLimit <= 0L) {
                                                    mRootContainerView?.gone()
                                                    mInProgressLayout?.gone()
                                                    mGenerateBtn?.gone()
                                                } else {
                                                    durationSnackbarView?.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, true)
        // The close button only hides the banner; it is wired right away and does not wait for the
        // asynchronous reply.
        val closeBtn: View? = durationSnackbarView?.findViewById(R.id.closeBtn)
        closeBtn?.setOnClickListener {
            durationSnackbarView?.visibility = View.GONE
        }
    }


    /**
     * The transcript view and the in-progress layout are kept exclusive: whichever one this pair
     * of methods shows, the other is hidden.
     */
    private fun showTranscriptView() {
        mRootContainerView?.visibility = View.VISIBLE
        mInProgressLayout?.visibility = View.GONE
    }

    fun hideTranscriptView() {
        mRootContainerView?.visibility = View.GONE
        mInProgressLayout?.visibility = View.VISIBLE
    }

    /**
     * Asks the server to start transcription, or to restart it when isReinitiate is true, sending
     * the audio length in whole seconds read from the resource file. The progress bar stays
     * visible until a reply arrives, and the reply code then decides which status is saved on the
     * resource.
     */
    private fun initTranscript(zResource: ZResource, isReinitiate: Boolean) {
        val durationInMilli: Long = DisplayUtils.getDurationOfAudio(zResource.path)
        // TimeUnit conversion truncates, so 95500 ms becomes 95 s.
        val durationOfAudio: Long = TimeUnit.MILLISECONDS.toSeconds(durationInMilli)
        mProgressBar?.visibility = View.VISIBLE
        if (isReinitiate) {
            Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_REGENERATE)
        } else {
            Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_INITIATED)
        }

        val mApiUtils = APIUtil(this, getZNoteDataHelper())
        mApiUtils.initTranscript(zResource, object : APIUtil.APIUtilAdapter() {
            override fun onFailure(code: Int) {
                runOnUiThread {
                    mProgressBar?.visibility = View.GONE
                    hideTranscriptView()
                    mGeneratingText?.setText(R.string.transcript_generation_error)
                    mGenerateBtn?.setVisibility(View.GONE)
                }
            }

            override fun onSuccess(response: Any?) {
                runOnUiThread {
                    // Parses the response's string form with Gson to read its code field, which
                    // selects a branch below.
                    val code = Gson().fromJson(response.toString(), APIJSONResponse::class.java).code
                    // The response code decides the stored transcript status and the visible state
                    when (code) {
                        4559 -> {
                            mRootContainerView?.gone()
                            mInProgressLayout?.gone()
                            mGenerateBtn?.gone()
                            mProgressBar?.visibility = View.GONE
                        }
                        2300, 2303, 2350, 2353 -> {
                            // Saving status 1 makes initializeControls show the generating message
                            // and no button when the screen is opened again.
                            zResource.setTranscriptStatus(1)
                            getZNoteDataHelper().saveResource(zResource)
                        }
                        2301, 2351 -> {
                            zResource.setTranscript(true)
                            getZNoteDataHelper().saveResource(zResource)
                            // The resource is now flagged as transcribed, so loadContent takes its
                            // download-and-display path instead of calling initTranscript again.
                            loadContent(zResource)
                            mProgressBar?.visibility = View.GONE
                        }
                        2302, 2304, 2352 -> {
                            hideTranscriptView()
                            mGeneratingText?.setText(R.string.transcript_generation_error)
                            mGenerateBtn?.setVisibility(View.GONE)
                            zResource.setTranscriptStatus(3)
                            getZNoteDataHelper().saveResource(zResource)
                            mProgressBar?.visibility = View.GONE
                        }
                        else -> {
                            // Any code not listed only hides the progress bar and leaves the
                            // current message and views as they are.
                            mProgressBar?.visibility = View.GONE
                        }
                    }
                }
            }
        }, isReinitiate, durationOfAudio)

    }


    private fun downloadTranscriptAsText() {
        try {
            val data = mAudioContent?.text.toString()
            val fileName = mZNote?.title ?: ""
            val downloadsDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            val file = File(downloadsDirectory, fileName + "_transcript.txt")

            FileOutputStream(file).use { outputStream ->
                OutputStreamWriter(outputStream).use { writer ->
                    writer.write(data)
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Created on the first call and reused afterwards; the note-card action relies on it to create
     * the text note.
     */
    fun getFunctionalHelper(): FunctionalHelper? {
        if (mFunctionalHelper == null) {
            mFunctionalHelper = FunctionalHelper(this@AudioTextActivity)
        }
        return mFunctionalHelper
    }

    /**
     * Takes the application's shared helper on the first call and caches it for later calls.
     */
    override fun getZNoteDataHelper(): ZNoteDataHelper {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return mZNoteDataHelper!!
    }

    /**
     * overridePendingTransition is called right after finish so the slide-down exit animation
     * applies to this close; the close event is logged in between.
     */
    override fun finish() {
        super.finish()
        Analytics.logEvent(ZAEvents.AUDIO_TRANSCRIPTION.TRANSCRIPT_CLOSE)
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom)
    }

    /**
     * Resets the broadcast guard and unregisters the lock receiver; onResume registers it again,
     * which keeps registration balanced across pause and resume. An exception from unregistering
     * is only printed.
     */
    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("AUDIO_CONTENT")
        try {
            isAlreadyReceivedBroadcast = false
            unRegisterForLockResponse(mLockSessionBroadCast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles lock-session broadcasts that carry "upFrontBroadCast" or "updateAtForeground" set to
     * true, at most once per resume, and replaces the content with the locked view when uiOpenUtil
     * says this note needs the lock screen.
     */
    private val mLockSessionBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread(Runnable {
                if (mZNote != null && (intent.getBooleanExtra(
                        "upFrontBroadCast",
                        false
                    ) || intent.getBooleanExtra(
                        "updateAtForeground",
                        false
                    )) && !isAlreadyReceivedBroadcast
                ) {
                    isAlreadyReceivedBroadcast = true
                    if (mZNote != null && uiOpenUtil.isNeedToShowLockActivity(mZNote)) {
                        mLockedViewContainer?.visible()
                        mRootContainerView?.gone()
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("AUDIO_CONTENT")
        registerForLockResponse(mLockSessionBroadCast)
    }

    /**
     * Handles the result the same way as the home button, so a created note card makes the caller
     * receive "isRefreshNoteList".
     */
    override fun onBackPressed() {
        if (isNotecardCreated) {
            val intent = Intent()
            intent.putExtra("isRefreshNoteList", true)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Request 1040 is the lock screen that onClick starts with action 20. Only an OK result
     * carrying action 20 shows the content again; any other result keeps the locked view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 1040) {
            val actionType: Int? = data?.getIntExtra("actionType", -1)
            if (actionType != null && actionType == 20) {
                mLockedViewContainer?.gone()
                mRootContainerView?.visible()
            }
        }
    }

    /**
     * Share and note-card items are made visible only when the transcript text isn't blank, and
     * re-initiate is hidden when resources[0] is not transcribed. The invalidateOptionsMenu calls
     * in the callbacks rerun this after the text or the flag changes.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.transcript_menu, menu)
        mAudioContent?.let {
            if (!it.text.isNullOrBlank()) {
                menu.findItem(R.id.share_as_text).isVisible = true
                menu.findItem(R.id.create_notecard).isVisible = true
            }
        }

        if (!mZNote?.getResources()!![0].transcript) {
            menu.findItem(R.id.re_initiate).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isNotecardCreated) {
                    val intent = Intent()
                    intent.putExtra("isRefreshNoteList", true)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
            R.id.share_as_text -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, mAudioContent?.text.toString())
                startActivity(Intent.createChooser(shareIntent, "Share"))
            }
            // Looks up the notebook for this note's id and creates a text note there holding the
            // transcript. It then sends sync command 338 for that note and sets isNotecardCreated
            // so back and home report a refresh.
            R.id.create_notecard -> {
                val noteBookId = zNoteDataHelper.getNoteBookIdByNoteId(
                    mZNote?.getId() ?: zNoteDataHelper.defaultNotebookId
                )
                val noteCard = getFunctionalHelper()!!.createTextNote(
                    noteBookId,
                    0,
                    mAudioContent?.text.toString(),
                    ""
                )
                sendSyncCommand(338, noteCard.getId())
                isNotecardCreated = true
                Toast.makeText(this, R.string.text_note_created_notebook, Toast.LENGTH_SHORT)
                    .show()
            }
            // Trial users first confirm through an alert that quotes audioLimit; everyone else
            // starts right away. Both paths switch to the generating state, refresh the menu and
            // call initTranscript with isReinitiate true.
            R.id.re_initiate -> {
                if (isZiaTrialEnabled) {
                    val alert = CustomAlert(this)
                    alert.setPositiveBtnCaption(resources.getString(R.string.proceed))
                    alert.setNegativeBtnCaption(resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                    alert.hideTitle()
                    alert.setCustomMessage(resources.getString(R.string.transcript_premium_tip, audioLimit))
                    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onCancel() {
                            alert.cancelDialog()
                        }

                        override fun onDismiss() {
                            alert.cancelDialog()
                        }

                        override fun onNegativeBtnClicked() {
                            alert.cancelDialog()
                        }

                        override fun onPositiveBtnClicked() {
                            if (mZNote != null) {
                                val size: Int = mZNote?.resources?.size ?: 0
                                if (size > 0) {
                                    hideTranscriptView()
                                    invalidateOptionsMenu()
                                    mGeneratingText?.setText(R.string.text_generating_transcript)
                                    mGenerateBtn?.visibility = View.GONE
                                    initTranscript(mZNote?.resources?.get(0)!!, true)
                                }
                            }
                        }
                    })
                    alert.showAlertDialog(this)
                } else {
                    val size: Int = mZNote?.resources?.size ?: 0
                    if (mZNote != null && size > 0) {
                        hideTranscriptView()
                        invalidateOptionsMenu()
                        mGeneratingText?.setText(R.string.text_generating_transcript)
                        mGenerateBtn?.visibility = View.GONE
                        initTranscript(mZNote?.resources?.get(0)!!, true)
                    }
                }
            }
        }

        return true
    }

    /**
     * Only the locked container reacts, opening the lock screen with request 1040 and action 20;
     * taps on the transcript text do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.locked_view_container -> {
                uiOpenUtil.showAppLockActivityForResult(this, 1040, mZNote, 20)
            }
        }
    }
}

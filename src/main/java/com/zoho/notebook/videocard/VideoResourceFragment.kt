/*
 * Shows one video resource of a note on its own card and picks a way to play it: a local file, a
 * stream of the recording URL, a stream of a docs download URL while the file downloads, or a
 * download button. setResourceDetails makes that choice. It runs from onViewCreated and again when
 * an offline retry fires. initializeVideoView releases any old player, keeping its position, and
 * builds a new ExoPlayer bound to the PlayerView. The player is released in onPause or onStop,
 * depending on SDK level, and onResume rebuilds it. A transcript panel slides over the player, and
 * while it is in edit mode, back navigation saves the edited HTML and marks the note for sync.
 */
package com.zoho.notebook.videocard

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.obvotec.util.VideoDocsDownloadUrlBuilder
import com.zoho.notebook.audio.AudioPlaybackHelper
import com.zoho.notebook.audio.StreamingOfflineRetryHelper
import com.zoho.notebook.audio.ZohoStreamingAuthHeaderFetcher
import com.zoho.notebook.extensions.getAudioTranscriptContent
import com.zoho.notebook.extensions.getSmartTranscriptPlainText
import com.zoho.notebook.extensions.reverseTransformSmartTranscriptHtml
import com.zoho.notebook.fragments.BaseCardFragmentKotlin
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.notemenu.MenuItemData
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.transcript.SmartTranscriptViewProvider
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.videocard.databinding.FragmentVideoBinding
import com.zoho.notebook.views.IAWebView

import java.io.File
import java.io.FileWriter
import java.util.Date

/**
 * The note is read from the base class field mZNote, which onCreateView sets. Menu actions, sync
 * responses, player events and transcript callbacks are handled by helper objects that hold this
 * fragment.
 */
class VideoResourceFragment : BaseCardFragmentKotlin() {
    /**
     * Set in onCreateView. Methods that can run from player or retry callbacks check isInitialized
     * before touching it.
     */
    private lateinit var binding: FragmentVideoBinding

    private var toolBar: Toolbar? = null
    private var actionBar: ActionBar? = null
    /**
     * Set in setActionBar from the toolbar color. It picks black icons on a bright toolbar and
     * white icons otherwise, for the back arrow and the action icons.
     */
    private var brightColor = false
    internal var mVideoView: PlayerView? = null
    internal var transcriptView: ComposeView? = null
    internal var transcriptContainer: RelativeLayout? = null
    /**
     * Turns true only when the show animation ends. showOrHideSmartTranscript reads it to choose
     * between showing and hiding the panel.
     */
    internal var isTranscriptVisible = false

    /**
     * Handed to the transcript view as the current playback time. This file never posts a value to
     * it, so the writer lives with the code that gets this fragment.
     */
    internal val currentPositionLiveData = MutableLiveData<Long>()
    /**
     * Compose state shared with the transcript view. onBackPressed reads it to decide whether back
     * saves the edit or closes the screen.
     */
    internal val isInTranscriptEditMode = mutableStateOf(false)

    /**
     * Each helper gets this fragment, so it can call the internal members here.
     */
    private val mMenuFunctionalListener = VideoResourceFragmentMenuFunctionalListener(this)
    private val cloudAdapter: CloudAdapter = VideoResourceFragmentCloudAdapter(this)
    private val smartTranscriptCallback = VideoResourceFragmentSmartTranscriptCallback(this)

    companion object {
        private const val TAG_VIDEO_PLAYBACK = "VideoPlayback"

        @JvmStatic
        fun newInstance(bundle: Bundle): VideoResourceFragment {
            return VideoResourceFragment().apply {
                this.arguments = bundle
            }
        }
    }
    /**
     * Loaded in onCreateView from the resourceId argument and reloaded from the database in
     * refreshTranscriptUI.
     */
    @JvmField
    var videoResource: ZResource? = null
    // ExoPlayer
    internal var exoPlayer: ExoPlayer? = null
    /**
     * isStreamPlayback and streamSourceUrl record the last HTTP source. setResourceDetails uses
     * them to skip rebuilding a player for the same URL, and onResume uses them to rebuild the
     * stream.
     */
    internal var isStreamPlayback = false
    private var streamSourceUrl: String? = null
    /**
     * Armed while offline so that setResourceDetails runs again later. It is cancelled when a
     * stream starts and in onDestroyView.
     */
    private val streamingOfflineRetryHelper = StreamingOfflineRetryHelper()
    /**
     * These three values are copied from the player in releasePlayer and passed to prepare, so a
     * rebuilt player resumes where the old one stopped. A first start plays at once from window 0
     * and position 0.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        // With no arguments or a missing key, both ids fall back to -1.
        val note_id = arguments?.getLong("id", -1L) ?: -1L
        val resourceId = arguments?.getLong("resourceId", -1L) ?: -1L

        mZNote = getZNoteDataHelper().getNoteForId(note_id)
        // A resource id of -1 means no resource is loaded, and setResourceDetails then returns at
        // once.
        if (resourceId != -1L) {
            videoResource = getZNoteDataHelper().getResourceForId(resourceId)
            // The note is linked onto the resource only when both lookups return a value.
            if (mZNote != null && videoResource != null) {
                videoResource?.zNote= mZNote
            }
        }
        return binding.root
    }

    fun isMediaPlayerPlaying(): Boolean {
        // Returns false when no player exists.
        return exoPlayer?.isPlaying?:false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The same listener goes to the base field and to the functional helper, so menu actions
        // from either path reach one object.
        mMenuListener = mMenuFunctionalListener
        functionalHelper.setMenuFunctionalListener(mMenuFunctionalListener)
        setActionBar(view)
        mVideoView = view.findViewById<PlayerView>(R.id.videoView)
        transcriptView = view.findViewById<ComposeView>(R.id.transcript)
        transcriptContainer =  view.findViewById<RelativeLayout>(R.id.transcript_container)

        // The download button shows a progress dialog and enqueues the download.
        // startDocsDownloadIfNeeded skips the enqueue if a download is already in progress.
        binding.tapToView.setOnClickListener {
            showProgressDialog()
            startDocsDownloadIfNeeded(videoResource)
        }

        // Sends sync command 405 only when online. A resource without an id sends -1.
        if (isOnline()) {
            videoResource?.let {
                sendSyncCommand(405, it.id ?: -1L)
            }
        }
        setResourceDetails()
    }

    /**
     * Checks the playback modes in a fixed order, and the first match that returns wins: a
     * playable local file, then the recording URL, then streaming while downloading, and last a
     * downloaded file or the download button. Some branches log or arm a retry and fall through to
     * later checks instead of returning.
     */
    internal fun setResourceDetails() {
        val resource = videoResource ?: return
        val view = binding
        val resolveNoteId = mZNote?.id
        val resolveResourceId = resource.id
        val resolveRemoteId = resource.remoteId
        val resolveDocsResourceId = resource.docsResourceId
        val resolveEmbedSource = resource.embedSource
        val hasRecordingUrl = !resource.recordingUrl.isNullOrBlank()
        val resolveIsDownloaded = resource.isDownloaded
        val resolvePath = resource.path
        val resolveIsActive = resource.isActive
        val resolveOnline = isOnline()
        // A player already streaming is kept when its URL equals the one chosen below. This
        // matters when a retry or sync calls the method again.
        val alreadyStreaming = isStreamPlayback && exoPlayer != null

        Log.d(
            TAG_VIDEO_PLAYBACK,
            "Open video resource: resolve playback noteId=$resolveNoteId resourceId=$resolveResourceId " +
                "remoteId=$resolveRemoteId docsResourceId=$resolveDocsResourceId embedSource=$resolveEmbedSource " +
                "hasRecordingUrl=$hasRecordingUrl isDownloaded=$resolveIsDownloaded " +
                "path=$resolvePath isOnline=$resolveOnline alreadyStreaming=$alreadyStreaming"
        )

        // A playable local file wins over any stream, but only for an active resource with a video
        // mime type.
        if (AudioPlaybackHelper.hasPlayableLocalFile(resource) &&
            resolveIsActive &&
            ZResource.isVideo(resource.mimeType)
        ) {
            Log.d(TAG_VIDEO_PLAYBACK, "Playback mode: LOCAL_FILE path=${resource.path}")
            view.tapToView.visibility = View.GONE
            setVideoSurfaceVisible(true)
            // Local playback never needs the network, so no retry is armed on this path.
            initializeVideoView(resource.path!!, isHttpStream = false)
            setupTranscriptIcon()
            return
        }

        // When the recording URL is blank or the mime type is not video, nothing in this block
        // runs and the checks go on to the download-URL modes.
        if (AudioPlaybackHelper.shouldStreamRecording(resource) ||
            AudioPlaybackHelper.hasStreamableEmbedRecording(resource)
        ) {
            val recordingUrl = resource.recordingUrl
            if (!recordingUrl.isNullOrBlank() && ZResource.isVideo(resource.mimeType)) {
                // Offline, the player surface is still shown and a retry is armed. The retry calls
                // this method again once the network returns.
                if (!isOnline()) {
                    Log.d(TAG_VIDEO_PLAYBACK, "Playback mode: DIRECT_STREAMING deferred (offline) url=$recordingUrl")
                    view.tapToView.visibility = View.GONE
                    setVideoSurfaceVisible(true)
                    deferStreamUntilOnline()
                    setupTranscriptIcon()
                    return
                }
                Log.d(
                    TAG_VIDEO_PLAYBACK,
                    "Playback mode: DIRECT_STREAMING (recording_url) url=$recordingUrl skipReinit=" +
                        "${alreadyStreaming && streamSourceUrl == recordingUrl}"
                )
                view.tapToView.visibility = View.GONE
                setVideoSurfaceVisible(true)
                // For example, if the player already streams URL A and recordingUrl is A, the
                // player is kept. If recordingUrl is B, the player is rebuilt for B.
                if (!alreadyStreaming || streamSourceUrl != recordingUrl) {
                    initializeVideoView(recordingUrl, isHttpStream = true)
                }
                setupTranscriptIcon()
                return
            }
        }

        val docsDomain = NoteBookBaseApplication.getInstance().userPreferences.docsDomain
        // This offline case arms the retry but does not return. The checks below can still show a
        // downloaded file or the download button.
        if (!isOnline() &&
            AudioPlaybackHelper.shouldStreamWhileDownloadingVideo(resource, docsDomain) &&
            ZResource.isVideo(resource.mimeType)
        ) {
            Log.d(TAG_VIDEO_PLAYBACK, "Playback mode: STREAMING_WHILE_DOWNLOADING deferred (offline)")
            deferStreamUntilOnline()
        }

        if (isOnline() &&
            AudioPlaybackHelper.shouldStreamWhileDownloadingVideo(resource, docsDomain) &&
            ZResource.isVideo(resource.mimeType)
        ) {
            // With no context the whole method stops, and the later local-file and download-button
            // checks are skipped.
            val ctx = context ?: return
            val downloadUrl = VideoDocsDownloadUrlBuilder.buildDownloadUrlForResource(ctx, resource, docsDomain)
            if (!downloadUrl.isNullOrBlank()) {
                Log.d(
                    TAG_VIDEO_PLAYBACK,
                    "Playback mode: STREAMING_WHILE_DOWNLOADING (downloadUrl) url=$downloadUrl " +
                        "docsDomain=$docsDomain skipReinit=" +
                        "${alreadyStreaming && streamSourceUrl == downloadUrl}"
                )
                view.tapToView.visibility = View.GONE
                setVideoSurfaceVisible(true)
                if (!alreadyStreaming || streamSourceUrl != downloadUrl) {
                    initializeVideoView(downloadUrl, isHttpStream = true)
                }
                setupTranscriptIcon()
                // The file is downloaded while the stream plays, so the local-file branch can be
                // used on a later open.
                startDocsDownloadIfNeeded(resource)
                return
            }
            // When no download URL can be built, only this log runs and the checks go on to the
            // later modes.
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: DOWNLOAD_ONLY (downloadUrl unavailable) " +
                    "docsDomain=$docsDomain docsResourceId=${resource.docsResourceId} remoteId=${resource.remoteId}"
            )
        }

        // When streaming needs note details that are missing, command 405 is sent with false as
        // its third argument. The checks go on, so the download button can still appear below.
        if (isOnline() &&
            AudioPlaybackHelper.shouldFetchNoteDetailForStreaming(resource) &&
            !AudioPlaybackHelper.hasVideoDownloadUrlInputs(resource, docsDomain)
        ) {
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: WAITING_NOTE_DETAIL (embed without recording_url yet) " +
                    "embedSource=${resource.embedSource} resourceId=${resource.id}"
            )
            resource.id?.let { sendSyncCommand(405, it, false) }
        }

        // The last choice: a downloaded file at a valid path plays locally, and anything else
        // shows the download button.
        if (resource.isDownloaded && isValidFilePath(resource.path)) {
            // If the file is inactive or not a video, the method returns and leaves the views as
            // they are.
            if ((!isValidFilePath(resource.path)) || !resource.isActive || !ZResource.isVideo(resource.mimeType)) {
                return
            }
            Log.d(TAG_VIDEO_PLAYBACK, "Playback mode: LOCAL_FILE path=${resource.path}")
            view.tapToView.visibility = View.GONE
            setVideoSurfaceVisible(true)
            initializeVideoView(resource.path!!, isHttpStream = false)
            setupTranscriptIcon()
        } else {
            Log.d(
                TAG_VIDEO_PLAYBACK,
                "Playback mode: DOWNLOAD_ONLY isDownloaded=${resource.isDownloaded} path=${resource.path}"
            )
            // The player surface is hidden and the same button that starts the download is shown,
            // with the download label.
            setVideoSurfaceVisible(false)
            view.tapToView.text = getString(com.zoho.notebook.R.string.GENERAL_TEXT_DOWNLOAD)
            view.tapToView.setTextColor(requireContext().resources.getColor(com.zoho.notebook.R.color.allnotes_color, requireActivity().theme))
            view.tapToView.visibility = View.VISIBLE
        }
    }

    fun onBackPressed() {
        // While editing the transcript, leave edit mode and save instead of closing the screen.
        val inEditMode = isInTranscriptEditMode.value
        if (inEditMode) {
            // The search starts at the transcript container when it exists and at the compose view
            // otherwise.
            val container = transcriptContainer ?: transcriptView
            val webView = container?.let { findWebViewInView(it) } as? IAWebView
            if (webView != null) {
                exitEditModeAndSaveContent(webView)
                return
            }
        }
        // Closes the screen when not in edit mode, and also when edit mode is on but no IAWebView
        // is found.
        requireActivity().finish()
    }

    /**
     * Reads the edited transcript HTML from the WebView, saves it for the resource
     * and then notifies the transcript callback.
     */
    private fun exitEditModeAndSaveContent(webView: IAWebView) {
        // The result arrives as a JSON-encoded string literal, so the surrounding quotes are
        // stripped and the escapes are undone before the HTML is stored. Escaped backslashes are set
        // aside first and restored last so that an escaped "\\n" is not read as "\n". For example, "\"<p>a\\nb</p>\""
        // becomes "<p>a", a newline, then "b</p>".
        webView.evaluateJavascript("javascript:document.getElementById('responseContainer').innerHTML;") { result ->
            if (!result.isNullOrEmpty()) {
                val unquoted = if (result.startsWith("\"") && result.endsWith("\"")) {
                    result.drop(1).dropLast(1)
                } else {
                    result
                }
                val content = unquoted
                    .replace("\\\\", "\u0000")
                    .replace("\\u003C", "<")
                    .replace("\\u003E", ">")
                    .replace("\\n", "\n")
                    .replace("\\t", "\t")
                    .replace("\\\"", "\"")
                    .replace("\\'", "'")
                    .replace("\u0000", "\\")
                    .reverseTransformSmartTranscriptHtml()
                // Empty results skip saving, but the callback below still runs, so edit mode is
                // left either way.
                saveSmartTranscriptContentForResource(content)
            }
            smartTranscriptCallback.onExitEditModeAndSaveContent()
        }
    }

    /**
     * Searches the view tree depth-first and returns the first IAWebView it finds, or null.
     */
    private fun findWebViewInView(view: View): View? {
        if (view is IAWebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findWebViewInView(view.getChildAt(i))
                if (found != null) return found
            }
        }
        return null
    }

    /** Writes the transcript HTML to the resource's structured content file and marks the note for sync. */
    private fun saveSmartTranscriptContentForResource(htmlContent: String) {
        val note = mZNote ?: return
        val resource = videoResource ?: return
        // An existing RICHTEXT_HTML record for the resource is reused. Otherwise a new one is
        // built with a file path under the note's HTML storage.
        var structuredContent = getZNoteDataHelper().getStructuredContentForResource(resource.id, "RICHTEXT_HTML")
        if (structuredContent == null) {
            structuredContent = ZStructuredContent().apply {
                setName(StorageUtils.getFileName())
                setParentName(note.name)
                setNoteId(note.id)
                setStructureType("RICHTEXT_HTML")
                setModelId(resource.id)
                setModelType(2L)
                setCreatedDate(Date())
                setPath(
                    StorageUtils.getInstance()
                        .getHtmlFile(note.name, StorageUtils.getFileName()).absolutePath
                )
            }
        }
        structuredContent.setModifiedDate(Date())
        // The record is saved before the file is written. A write failure is only logged, and the
        // resource and note are still updated below.
        getZNoteDataHelper().saveZStructureContent(structuredContent)
        try {
            FileWriter(File(structuredContent.path)).use { writer ->
                writer.write(htmlContent)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        // The resource is marked as having a smart transcript, with status 2, before it is saved.
        resource.setIsSmartTranscript(true)
        resource.setSmartTranscriptStatus(2)
        getZNoteDataHelper().saveResource(resource)
        updateNoteForSync()
    }

    /**
     * Marks the note as changed: it updates the score and modified dates, sets sync status 4, asks
     * for a new snapshot, saves the note and refreshes the viewed time and search data. It then
     * sends sync command 338 for the note.
     */
    private fun updateNoteForSync() {
        val note = mZNote ?: return
        setUpdateNoteScore(note)
        note.setLastModifiedDate(Date())
        setNoteGroupLastModifiedDate(note)
        note.setConstructiveSyncStatus(4)
        note.setShouldGenerateSnapshot(true)
        getZNoteDataHelper().saveNote(note)
        getZNoteDataHelper().updateViewedTime(note)
        getZNoteDataHelper().updateViewPojoAndSearchPojoAsync(note)
        sendSyncCommand(338, note.id)
    }

    private fun setActionBar(view: View) {
        toolBar = view.findViewById(com.zoho.notebook.R.id.tool_bar)
        // In dark mode the overflow popup uses the dark AppCompat overlay.
        val uiMode = ThemeUtils.isDarkMode(requireContext())
        if (uiMode) {
            toolBar?.popupTheme = com.zoho.notebook.R.style.ThemeOverlay_AppCompat_Dark
        }
        (activity as? AppCompatActivity)?.setSupportActionBar(toolBar)
        actionBar = (activity as? AppCompatActivity)?.supportActionBar
        
        val toolbarColor = getThemeColor()
        // brightColor must be set before updateToolbarBackIcon runs, because that method reads it
        // to choose the arrow and tint.
        brightColor = ColorUtil.isBrightColor(toolbarColor)
        
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
            setTitle("")
            updateToolbarBackIcon()
        }
        
        // Set background after setting the back icon
        toolBar?.setBackgroundColor(toolbarColor)
    }

    /**
     * The same color also goes to the transcript view as noteColor. It is a dark color in dark
     * mode and white otherwise.
     */
    private fun getThemeColor(): Int {
        val context = requireContext()
        return if (ThemeUtils.isDarkMode(context)) {
            "#010101".toColorInt()
        } else {
            "#FFFFFF".toColorInt()
        }
    }

    private fun setupTranscriptIcon() {
        // When the transcript feature is hidden, the icon in the player controls is hidden and no
        // click listener is set.
        if (PaidFrameworkUtils.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript")) {
            mVideoView?.findViewById<ImageView>(R.id.exo_transcript_icon)?.visibility = View.GONE
            return
        }
        // The icon is looked up 500 ms later on the main thread. If the player view has no such
        // icon by then, nothing changes. Each call posts a new lookup that sets the listener
        // again.
        Handler(requireContext().mainLooper).postDelayed({
            val transcriptIcon =  mVideoView?.findViewById<ImageView>(R.id.exo_transcript_icon)
            transcriptIcon?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    showOrHideSmartTranscript()
                }
            }
        }, 500L)
    }

    private fun showOrHideSmartTranscript() {
        // Without a resource the tap does nothing.
        if (videoResource == null) return

        if (isTranscriptVisible) {
            hideTranscriptWithAnimation()
        } else {
            showTranscriptWithAnimation()
        }
    }

    /**
     * The height is reset to 0 before it grows, so the panel always opens from closed. The content
     * is filled when the animation starts, and the visible flag turns true only when it ends.
     */
    private fun showTranscriptWithAnimation() {
        transcriptContainer?.let { container ->
            container.visibility = View.VISIBLE
            val params = container.layoutParams
            params.height = 0
            container.layoutParams = params
            container.requestLayout()

            // On a screen 2000 px tall, the panel grows to 1400 px over 400 ms.
            val targetHeight = getExpandedTranscriptHeight()
            ValueAnimator.ofInt(0, targetHeight).apply {
                duration = 400L
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val p = container.layoutParams
                    p.height = animation.animatedValue as Int
                    container.layoutParams = p
                    container.requestLayout()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        updateTranscriptContent()
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        isTranscriptVisible = true
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    /**
     * Shrinks the panel from its current measured height to 0 over 350 ms.
     * HideTranscriptAnimatorListener gets the container and this fragment for when the animation
     * ends.
     */
    internal fun hideTranscriptWithAnimation() {
        transcriptContainer?.let { container ->
            val startHeight = container.height

            ValueAnimator.ofInt(startHeight, 0).apply {
                duration = 350L
                interpolator = AccelerateInterpolator()
                addUpdateListener { animation ->
                    val p = container.layoutParams
                    p.height = animation.animatedValue as Int
                    container.layoutParams = p
                    container.requestLayout()
                }
                addListener(HideTranscriptAnimatorListener(container, this@VideoResourceFragment))
                start()
            }
        }
    }

    /** Animates an open transcript panel to its expanded height (only with LinearLayout params). */
    internal fun animateTranscriptToExpandedHeight() {
        val container = transcriptContainer ?: return
        val startHeight = container.height
        val targetHeight = getExpandedTranscriptHeight()
        // Does nothing when the panel is already at its target height. OvershootInterpolator with
        // tension 0.5 lets the height briefly pass the target before it settles.
        if (startHeight == targetHeight) return
        ValueAnimator.ofInt(startHeight, targetHeight).apply {
            duration = 250L
            interpolator = OvershootInterpolator(0.5f)
            addUpdateListener { animation ->
                (container.layoutParams as? LinearLayout.LayoutParams)?.let { p ->
                    p.height = animation.animatedValue as Int
                    container.layoutParams = p
                    container.requestLayout()
                }
            }
            start()
        }
    }

    /**
     * Always 70 percent of the display height in pixels, so a 1000 px screen gives 700.
     */
    private fun getExpandedTranscriptHeight(): Int {
        val screenHeight = resources.displayMetrics.heightPixels
        return (screenHeight * 0.7).toInt()
    }

    private fun initializeVideoView(videoSourcePath: String, isHttpStream: Boolean = false) {
        // An HTTP source while offline only arms the retry. No player is built, and any current
        // player is kept.
        if (isHttpStream && !NetworkUtil.isOnline()) {
            deferStreamUntilOnline()
            return
        }
        // A starting stream cancels a pending retry. A local file has no network wait, so the
        // loading spinner is hidden.
        if (isHttpStream) {
            streamingOfflineRetryHelper.cancel()
        } else {
            hideVideoStreamLoadingState()
        }
        // Used only for the log below. With recordingUrl set to U, source U logs DIRECT_STREAMING,
        // and any other URL logs STREAMING_WHILE_DOWNLOADING, as does any URL when recordingUrl is
        // blank.
        val sourceKind = when {
            !isHttpStream -> "LOCAL_FILE"
            videoResource?.recordingUrl.isNullOrBlank() -> "STREAMING_WHILE_DOWNLOADING"
            videoSourcePath == videoResource?.recordingUrl -> "DIRECT_STREAMING"
            else -> "STREAMING_WHILE_DOWNLOADING"
        }
        Log.d(
            TAG_VIDEO_PLAYBACK,
            "Start ExoPlayer: source=$sourceKind isHttpStream=$isHttpStream " +
                "pathOrUrl=$videoSourcePath"
        )
        // Releasing first saves the old position, window and playWhenReady into the fields that
        // prepare reads below.
        releasePlayer()
        if (isHttpStream) {
            showVideoStreamLoadingState()
        }
        // Recorded before preparing, so setResourceDetails and onResume see the new source even
        // while the auth headers are still loading.
        isStreamPlayback = isHttpStream
        streamSourceUrl = if (isHttpStream) videoSourcePath else null
        val currentContext = requireContext()

        // The player's seek-forward step is 10 seconds.
        exoPlayer = SimpleExoPlayer.Builder(currentContext)
            .setSeekForwardIncrementMs(10000L)
            .build()

        mVideoView?.player = exoPlayer
        val streamPlayer = exoPlayer
        mVideoView?.resizeMode = RESIZE_MODE_FIT
        val userAgent = getString(com.zoho.notebook.R.string.notebook_app_name)
        // Runs only after prepare. It adds the event listener and applies the saved playWhenReady,
        // so a paused player stays paused after a rebuild.
        val startPlaybackWhenReady = {
            exoPlayer?.addListener(VideoResourceFragmentPlayerListener(this, currentContext))
            exoPlayer?.playWhenReady = playWhenReady
        }
        if (isHttpStream) {
            // Stream requests need auth headers, which arrive asynchronously, so preparing waits
            // for them and the spinner stays up meanwhile.
            ZohoStreamingAuthHeaderFetcher.fetchAuthHeaders(
                streamUrl = videoSourcePath,
                onSuccess = { authHeaders ->
                    if (isAdded) {
                        activity?.runOnUiThread {
                            if (isAdded) {
                                // Prepares only if this same player is still current. If a later
                                // call or releasePlayer replaced or cleared it while the headers
                                // loaded, nothing is prepared.
                                exoPlayer?.takeIf { it === streamPlayer }?.let { player ->
                                    VideoStreamPlayerHelper.prepare(
                                        context = currentContext,
                                        player = player,
                                        source = videoSourcePath,
                                        isHttpStream = true,
                                        authHeaders = authHeaders,
                                        currentWindow = currentWindow,
                                        playbackPosition = playbackPosition,
                                        appName = userAgent
                                    )
                                    startPlaybackWhenReady()
                                }
                            }
                        }
                    }
                },
                onFailure = {
                    Log.d(TAG_VIDEO_PLAYBACK, "OAuth header fetch failed for stream")
                    if (isAdded) {
                        // On failure the spinner is hidden and a toast is shown. No retry is
                        // armed, and the player stays unprepared.
                        activity?.runOnUiThread {
                            hideVideoStreamLoadingState()
                            Toast.makeText(
                                currentContext,
                                com.zoho.notebook.R.string.something_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            )
        } else {
            // Local files need no headers and are prepared at once.
            exoPlayer?.let { player ->
                VideoStreamPlayerHelper.prepare(
                    context = currentContext,
                    player = player,
                    source = videoSourcePath,
                    isHttpStream = false,
                    authHeaders = null,
                    currentWindow = currentWindow,
                    playbackPosition = playbackPosition,
                    appName = userAgent
                )
                startPlaybackWhenReady()
            }
        }
    }

    private fun deferStreamUntilOnline() {
        // Does nothing when the activity is gone or finishing.
        val activity = activity ?: return
        if (activity.isFinishing) return
        // The offline toast shows only when the retry is not yet armed, so repeated calls while
        // offline toast once.
        if (!streamingOfflineRetryHelper.isArmed) {
            Toast.makeText(activity, com.zoho.notebook.R.string.video_stream_offline_toast, Toast.LENGTH_SHORT).show()
        }
        Log.d(TAG_VIDEO_PLAYBACK, "deferStreamUntilOnline armed=${streamingOfflineRetryHelper.isArmed}")
        // When the retry fires, the full mode choice runs again, unless the fragment was removed
        // or the activity is finishing.
        streamingOfflineRetryHelper.arm(activity) {
            if (isAdded && !activity.isFinishing) {
                setResourceDetails()
            }
        }
    }

    internal fun showVideoStreamLoadingState() {
        // Returns quietly if it is called before onCreateView.
        if (!::binding.isInitialized) return
        setVideoSurfaceVisible(true)
        val view = binding
        view.videoStreamProgressBar.apply {
            visibility = View.VISIBLE
            bringToFront()
        }
        // The spinner is raised above the player inside the container so that it is not drawn
        // under the video surface.
        view.videoPlayerContainer.bringChildToFront(view.videoStreamProgressBar)
    }

    internal fun hideVideoStreamLoadingState() {
        if (::binding.isInitialized) {
            binding.videoStreamProgressBar.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the player view and its container together. The container is skipped before
     * binding exists.
     */
    internal fun setVideoSurfaceVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        mVideoView?.visibility = visibility
        if (::binding.isInitialized) {
            binding.videoPlayerContainer.visibility = visibility
        }
    }

    private fun startDocsDownloadIfNeeded(resource: ZResource?) {
        if (resource == null) return
        // Skips the enqueue while a download is already in progress, so repeated taps or re-checks
        // do not queue the same file twice.
        if (AudioPlaybackHelper.isDownloadInProgress(resource.status)) {
            Log.d(TAG_VIDEO_PLAYBACK, "Download already in progress; skip re-enqueue")
            return
        }
        Log.d(TAG_VIDEO_PLAYBACK, "Enqueue SYNC_DOWNLOAD_DOCS_FILE resourceId=${resource.id}")
        // Status 8004 is saved on the resource before sync command 407 is sent with false as its
        // third argument.
        resource.setStatus(8004)
        getZNoteDataHelper().saveResource(resource)
        sendSyncCommand(407, resource.id ?: -1L, false)
    }

    /**
     * Also hides the spinner. The playback state is copied before release, and the player is
     * cleared even when none exists.
     */
    private fun releasePlayer() {
        hideVideoStreamLoadingState()
        exoPlayer?.let { player ->
            playWhenReady = player.playWhenReady
            playbackPosition = player.currentPosition
            currentWindow = player.currentWindowIndex
            player.release()
        }
        exoPlayer = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("VIDEO_CARD")
        // On the first resume, onViewCreated has already built a player through
        // setResourceDetails, so this returns. A rebuild happens only after releasePlayer cleared
        // the player in onPause or onStop.
        if (exoPlayer != null) return
        videoResource?.let { videoResource ->
            when {
                // A playable local file is preferred over the last stream URL. Without either, no
                // player is built.
                ZResource.isVideo(videoResource.mimeType) &&
                    AudioPlaybackHelper.hasPlayableLocalFile(videoResource) -> {
                    initializeVideoView(videoResource.path!!, isHttpStream = false)
                    setupTranscriptIcon()
                }
                isStreamPlayback && !streamSourceUrl.isNullOrBlank() -> {
                    initializeVideoView(streamSourceUrl!!, isHttpStream = true)
                    setupTranscriptIcon()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("VIDEO_CARD")
        // Below SDK N the player is released in onPause, and from N on in onStop. Only one of the
        // two runs for a given device.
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

    override fun onDestroyView() {
        // Cancelled before the view goes away, so a late retry cannot run setResourceDetails
        // against a destroyed view.
        streamingOfflineRetryHelper.cancel()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // After super returns, every item in the menu except the export action is hidden.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        for (index in 0 until menu.size()) {
            val menuItem = menu.getItem(index)
            when (menuItem.itemId) {
                com.zoho.notebook.R.id.action_export_via_other_apps -> {
                    menuItem.isVisible = true
                }
                else -> {
                    menuItem.isVisible = false
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Both actions go to the functional helper with the item's title, or an empty title.
            // They return true even when no note is loaded.
            com.zoho.notebook.R.id.action_askZia, com.zoho.notebook.R.id.action_export_via_other_apps -> {
                mZNote?.let { note ->
                    val title = item.title?.toString() ?: ""
                    functionalHelper.onOverMenuSelected(
                        requireActivity(),
                        this,
                        note,
                        MenuItemData(title, null, item.itemId)
                    )
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The icons are tinted only while the fragment has a context.
        if (context != null) {
            updateToolbarActionIcons(menu)
        }
    }

    /**
     * Updates toolbar action icons (Ask Zia and Share) color based on theme.
     */
    private fun updateToolbarActionIcons(menu: Menu) {
        val actionAskZia = menu.findItem(com.zoho.notebook.R.id.action_askZia)
        if (actionAskZia?.isVisible == true) {
            ContextCompat.getDrawable(requireContext(), com.zoho.notebook.R.drawable.zia_icon)?.let { drawable ->
                if (!brightColor) {
                    // mutate gives this drawable its own state, so the white tint does not change
                    // other uses of the same resource. Bright toolbars keep the original drawable.
                    val mutatedDrawable = drawable.mutate()
                    mutatedDrawable.setTint(Color.WHITE)
                    actionAskZia.icon = mutatedDrawable
                } else {
                    actionAskZia.icon = drawable
                }
            }
        }

        val actionShare = menu.findItem(com.zoho.notebook.R.id.action_export_via_other_apps)
        if (actionShare?.isVisible == true) {
            ContextCompat.getDrawable(requireContext(), com.zoho.notebook.R.drawable.ic_share_grey600_24dp)?.let { drawable ->
                if (!brightColor) {
                    val mutatedDrawable = drawable.mutate()
                    mutatedDrawable.setTint(Color.WHITE)
                    actionShare.icon = mutatedDrawable
                } else {
                    actionShare.icon = drawable
                }
            }
        }
    }

    /**
     * Sets the back arrow and tints the Toolbar's internal navigation icon
     * (AppCompatImageButton) black on bright toolbars and white otherwise.
     */
    private fun updateToolbarBackIcon() {
        val tb = toolBar ?: return
        val textColor = if (brightColor) Color.BLACK else Color.WHITE
        // Icon and tint follow brightColor. For example, a bright toolbar gets the black arrow and
        // a black tint.
        tb.setNavigationIcon(
            if (brightColor) com.zoho.notebook.R.drawable.ic_arrow_back_black_24dp else com.zoho.notebook.R.drawable.ic_arrow_back_white_24dp
        )
        // Runs in a posted block after the icon above is set. It tints only the first
        // AppCompatImageButton child and then stops the loop.
        tb.post {
            for (i in 0 until tb.childCount) {
                (tb.getChildAt(i) as? AppCompatImageButton)?.let { imageButton ->
                    imageButton.imageTintList = ColorStateList.valueOf(textColor)
                    return@post
                }
            }
        }
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Always passes true to the base class, whatever argument it gets.
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * Null when no resource is loaded.
     */
    fun getResourceIdForMindMap(): Long? = videoResource?.id

    override fun getTranscriptContentForTagGeneration(): String? =
        getTranscriptFromResource(videoResource)

    /** The rich-text transcript's plain text, else the JSON transcript's content; null without a resource. */
    private fun getTranscriptFromResource(resource: ZResource?): String? {
        val id = resource?.id ?: return null
        // Rich-text HTML wins when it exists. The transcript JSON is read only when there is no
        // HTML record.
        val htmlContent = zNoteDataHelper.getStructuredContentForResource(id, "RICHTEXT_HTML")
        return if (htmlContent != null) htmlContent.getSmartTranscriptPlainText()
        else zNoteDataHelper.getStructuredContentForResource(id, "TRANSCRIPT_JSON")?.getAudioTranscriptContent()
    }

    /**
     * Always reports the note as valid.
     */
    override fun isValidateNote(): Boolean = true

    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, consequentialPingLevel: Int) {
        // Ignores the adapter it receives and always passes this fragment's own adapter with level
        // 3.
        super.executeSyncResponse(this.cloudAdapter, 3)
    }

    /**
     * Reloads the video resource from the database and refreshes the transcript view.
     */
    internal fun refreshTranscriptUI() {
        // Reload videoResource to get the latest transcript content from database
        videoResource?.let {
            val resourceId = it.id
            if (resourceId != null) {
                // A resource without an id keeps the current object instead of being reloaded.
                videoResource = getZNoteDataHelper().getResourceForId(resourceId)
            }
        }
        updateTranscriptContent()
    }

    /** Updates the transcript compose view with the current note and videoResource. */
    internal fun updateTranscriptContent() {
        // Returns quietly when the note, the resource or the compose view is missing.
        val msgDetail = mZNote ?: return
        val pojo = videoResource ?: return
        transcriptView?.let { composeView ->
            SmartTranscriptViewProvider.setContent(
                composeView = composeView,
                note = msgDetail,
                zResource = pojo,
                currentTimeMillisInAudio = currentPositionLiveData,
                zSmartTranscriptCallback = smartTranscriptCallback,
                isEditMode = this.isInTranscriptEditMode,
                noteColor = getThemeColor(),
            )
        }
    }
}

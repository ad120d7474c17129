/*
 * Renders an audio shape as a fixed-size player card. The card has a square play/pause button on
 * the left and a column holding a clip-or-voice-note label, the shape's name, elapsed and total
 * time, and a seek bar. Construction lays out the views and restores play state when
 * PlayerViewSingleton already holds this shape. It then takes the last bookmark's name as the
 * audio URL, fetches request headers and builds an ExoPlayer source on the main thread.
 * playerStateForUI picks the button icon, while isPlaying and currentValue record whether audio
 * runs and where playback resumes, and play, pause and progress all go through PlayerViewSingleton
 * with a 500 ms handler loop refreshing the seek bar.
 */
package com.zoho.shapes.view

import Show.Fields

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.zoho.common.MediaAssociationProtos
import com.zoho.common.MediaPropertiesProtos
import com.zoho.notebook.R
import com.zoho.shapes.AudioStatusCallBack
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeProtos
import com.zoho.shapes.util.PlayerViewSingleton

import android.text.TextUtils

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps the shape proto as a var so updatePosition can swap in a rebuilt copy; mediaAssociation is
 * read only during construction, for the upload type, the duration and the seek range.
 */
class AudioView(private val audioViewListener: AudioViewListener, mediaAssociation: MediaAssociationProtos.MediaAssociation?, context: Context, var shape: ShapeProtos.Shape, shapeNetworkRequestApi: ShapeNetworkRequestApi, scale: Float, isSlideshow: ShapeApiImpl.SlideType) :
    BaseShapeView(context, shapeNetworkRequestApi, scale, isSlideshow) {

    /**
     * Set only inside startStreaming, after the header request succeeds; until then any access
     * throws, so the click handler and resetPlayer check isInitialized first.
     */
    lateinit var simpleExoPlayer: SimpleExoPlayer
    /**
     * Drives the button icon, not playback itself: PLAY and ENDED show the play icon, PAUSE the
     * pause icon and BUFFERING the close icon, and INIT also hides the time row and seek bar.
     */
    internal var playerStateForUI: PlayerStateForUI = PlayerStateForUI.INIT
    internal var isPlaying = false
    /**
     * Position in milliseconds handed to PlayerViewSingleton.play; set from seek drops and player
     * callbacks, and zeroed on end or reset so the next play starts over.
     */
    internal var currentValue: Long = 0L
    // Data
    private var isUploaded = true

    // repetitive data
    private val padding = 5
    /**
     * Side in pixels of the square button box; the text column's left margin is padding * 3 +
     * this, so 5 * 3 + 90 = 105.
     */
    private val audioShapeDim = 90
    private val playPauseDim = 60
    private val audioClipDrawable = ContextCompat.getDrawable(context,
            R.drawable.audio_clip)
    private val voiceNoteDrawable = ContextCompat.getDrawable(context,
            R.drawable.voice_note)
    private val playAudioDrawable = ContextCompat.getDrawable(context,
            R.drawable.ic_audio_play)
    private val pauseAudioDrawable = ContextCompat.getDrawable(context,
            R.drawable.ic_audio_pause)
    /**
     * Shown on the button while the state is BUFFERING.
     */
    private val bufferAudioDrawable = ContextCompat.getDrawable(context,
            R.drawable.ic_close)

    // UI views
    val audioActionHolder = LinearLayout(context)
    /**
     * Right-hand text column: the icon and label row, the name, the time row and the seek bar, in
     * the order reRender adds them.
     */
    val linearLayout = LinearLayout(context)
    val audioDataHolder = LinearLayout(context)
    /**
     * Holds the elapsed time on the left, the Buffering label in the centre and the total time on
     * the right.
     */
    val timeHolder = RelativeLayout(context)
    val audioClip = TextView(context)
    val currentTime = TextView(context)
    val bufferingView = TextView(context)
    val totalTime = TextView(context)
    val audioName = TextView(context)
    val seekBarHolder = RelativeLayout(context)
    val seekBar = SeekBar(context)

    enum class PlayerStateForUI {
        INIT, PLAY, PAUSE, BUFFERING, ENDED
    }

    /**
     * One tick of the progress loop. It refreshes only while the shared player view exists and
     * plays, and since updateProgress re-posts this runnable through looper, the loop ends on the
     * first tick that finds playback stopped.
     */
    private val runnableProgress = Runnable {
        val playerViewSingleton = PlayerViewSingleton

        if (playerViewSingleton.playerView != null) {
            if ((playerViewSingleton.playerView!!.player as SimpleExoPlayer).isPlaying) {
                updateProgress()
            }
        }
    }

    init {
        val playerViewSingleton = PlayerViewSingleton

        // A view rebuilt for the shape the singleton already holds takes over its state: a running
        // player gives the pause icon with isPlaying true, otherwise the play icon, so the time
        // row and seek bar show instead of the INIT layout.
        if (playerViewSingleton.shapeId == shapeId && playerViewSingleton.playerView != null) {
            if ((playerViewSingleton.playerView!!.player as SimpleExoPlayer).isPlaying) {
                playerStateForUI = PlayerStateForUI.PAUSE
                isPlaying = true
            } else {
                playerStateForUI = PlayerStateForUI.PLAY
                isPlaying = false
            }
        }
        // Without an association isUploaded stays true, so the card reads "Audio Clip" with the
        // clip icon.
        if (mediaAssociation != null) {
            isUploaded = mediaAssociation?.mediaProps?.type == MediaPropertiesProtos.MediaProperties.MediaInsertType.UPLOADED
        }

        // The card size is fixed in pixels, 400 by 100, and the shape's left and top are applied
        // as translation rather than as layout position.
        this.layoutParams = FrameLayout.LayoutParams(400, 100)
        this.background = ContextCompat.getDrawable(context,
                R.drawable.rounded_rect_for_audio)
        this.translationX = shapeLeft
        this.translationY = shapeTop

        audioActionHolder.orientation = LinearLayout.VERTICAL
        audioActionHolder.layoutParams = LinearLayout.LayoutParams(audioShapeDim, audioShapeDim).apply {
            setMargins(padding, padding, padding, padding)
        }
        audioActionHolder.background = ContextCompat.getDrawable(context,
                R.drawable.rounded_rect_for_audio)
        audioActionHolder.backgroundTintList = ColorStateList.valueOf(Color.BLUE)
        audioActionHolder.gravity = Gravity.CENTER
        // Taps are ignored while buffering, and a play tap before the player exists. Otherwise the
        // icon state and isPlaying are flipped together, so isPlaying true always pairs with PAUSE.
        audioActionHolder.setOnClickListener {
            if (playerStateForUI == PlayerStateForUI.BUFFERING) {
                return@setOnClickListener
            }
            if (isPlaying) {
                playerStateForUI = PlayerStateForUI.PLAY
                pauseAudio()

            } else {
                if (!::simpleExoPlayer.isInitialized) return@setOnClickListener
                playerStateForUI = PlayerStateForUI.PAUSE
                playAudio()
            }
            isPlaying = !isPlaying
            reRenderAudioUi()
        }

        linearLayout.orientation = LinearLayout.VERTICAL
        // 280 wide plus the 105 left margin ends at 385, inside the 400-pixel card.
        linearLayout.layoutParams = LinearLayout.LayoutParams(280, audioShapeDim).apply {
            setMargins(padding * 3 + audioShapeDim, padding, 0, 0)
        }

        audioDataHolder.orientation = LinearLayout.HORIZONTAL
        audioDataHolder.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The time row and seek bar start hidden; reRenderAudioUi shows them once the state leaves
        // INIT.
        timeHolder.visibility = GONE
        timeHolder.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        audioClip.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        audioClip.text = if (isUploaded) "Audio Clip" else "Voice Note"
        audioClip.textSize = 4f

        currentTime.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        currentTime.text = getReadableTime(0.0)
        currentTime.textSize = 4f

        bufferingView.visibility = GONE
        bufferingView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        bufferingView.text = "Buffering..."
        bufferingView.textSize = 4f

        totalTime.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        // Duration is read as milliseconds, matching getReadableTime and the seek bar range set
        // below; with no association it shows 0:00.
        totalTime.text = getReadableTime(mediaAssociation?.mediaProps?.duration?.toDouble() ?: 0.0)
        totalTime.textSize = 4f

        audioName.isSingleLine = true
        audioName.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        audioName.text = shape.nvOProps.nvDProps.name
        audioName.setTextColor(Color.BLACK)
        audioName.textSize = 5f

        seekBarHolder.visibility = GONE
        seekBarHolder.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // This local shape is the seek thumb drawable, a 20 by 20 blue oval, and it shadows the
        // shape property only inside init.
        val shape = ShapeDrawable(OvalShape())
        shape.paint.color = Color.BLUE
        shape.intrinsicHeight = 20
        shape.intrinsicWidth = 20
        seekBar.thumb = shape
        seekBar.progressTintList = ColorStateList.valueOf(Color.BLUE)
        seekBar.secondaryProgressTintList = ColorStateList.valueOf(Color.DKGRAY)
        seekBar.setPadding(padding * 2, 0, padding * 2, 0)
        seekBar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        // Seek bar units are milliseconds, so progress maps straight to a player position; with no
        // duration the max is 0.
        seekBar.max = mediaAssociation?.mediaProps?.duration?.toDouble()?.roundToInt() ?: 0

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and for the progress loop's updates alike, which keeps the
            // elapsed label in step with the bar.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@AudioView.currentTime.text = getReadableTime(progress.toDouble())
            }

            // Pauses for the drag but leaves isPlaying true, so onStopTrackingTouch knows to
            // resume; only the icon flips to play.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (isPlaying) {
                    playerStateForUI = PlayerStateForUI.PLAY
                    reRenderAudioUi()
                    pauseAudio()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The drop point becomes the resume position that playAudio passes to the player,
                // whether or not playback restarts now.
                currentValue = seekBar!!.progress.toLong()
                if (isPlaying) {
                    playerStateForUI = PlayerStateForUI.PAUSE
                    reRenderAudioUi()
                    playAudio()
                }
            }
        })

        // This is only the first icon; reRenderAudioUi and reRender both clear the holder and add
        // a fresh one, so the shown icon always follows the current state.
        val playPauseIcon = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(playPauseDim, playPauseDim)

            when (playerStateForUI) {
                PlayerStateForUI.INIT, PlayerStateForUI.PLAY, PlayerStateForUI.ENDED -> setImageDrawable(playAudioDrawable)
                PlayerStateForUI.PAUSE -> setImageDrawable(pauseAudioDrawable)
                PlayerStateForUI.BUFFERING -> setImageDrawable(bufferAudioDrawable)
            }
        }
        audioActionHolder.addView(playPauseIcon)

        // reRenderAudioUi sets visibility and the icon, renderAudio starts the async player setup,
        // and reRender then builds the child tree; setWillNotDraw(false) lets this ViewGroup's
        // onDraw run.
        reRenderAudioUi()
        renderAudio()
        reRender()
        setWillNotDraw(false)
    }

    fun setProgress(progress: Long) {

    }

    interface AudioViewListener {
        /**
         * progress defaults to -1 when a caller has no position to report.
         */
        fun updatePlayerData(isPlaying: Boolean, shapeId: String, progress: Long = -1L)
    }

    /**
     * Serves as the callback from play and pause: it stores the reported position so the next play
     * resumes there, and it forwards the state tagged with this shape's id.
     */
    internal fun currentPlayerDataCallback(playing: Boolean, currentPosition: Long) {
        currentValue = currentPosition
        audioViewListener.updatePlayerData(playing, shapeId, currentPosition)
    }

    /**
     * Builds a DASH source for the URL with the mime type left unset.
     */
    private fun getDashMediaSource(linkToAudio: String, dataSourceFactory: DataSource.Factory)
            : DashMediaSource {

        val audioMediaItem = MediaItem.Builder()
                .setUri(linkToAudio)
                .setMimeType(null)
                .build()

        return DashMediaSource.Factory(dataSourceFactory).createMediaSource(audioMediaItem)
    }

    /**
     * Wraps the URL in a progressive source that reads through the given factory, which carries
     * the request headers from setAudioPlayer.
     */
    private fun getProgressiveMediaSource(linkToAudio: String, dataSourceFactory: DataSource.Factory)
            : ProgressiveMediaSource {

        val audioMediaItem = MediaItem.Builder()
                .setUri(linkToAudio)
                .build()

        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(audioMediaItem)
    }

    /**
     * Formats milliseconds as m:ss, or as h:m:ss from one hour up, using the default locale.
     * Example: 65,000 gives 0 hours, 1 min and 5 sec, so 1:05; 3,725,000 gives 1 hour with 125,000
     * left, 2 min and 5 sec, so 1:2:05, with the minutes not padded.
     */
    private fun getReadableTime(duration: Double): String {
        val millisInHour = 3600000.0
        val hour: Long = (duration / millisInHour).toLong()

        val remainderAfterHours = duration % millisInHour
        val min = (remainderAfterHours / 60000.0).toLong()

        // remainderAfterHours is already under an hour, so this modulo leaves it unchanged; the
        // seconds come from the part under a minute.
        val remainderForSeconds = remainderAfterHours % millisInHour
        val sec = (remainderForSeconds % 60000 / 1000).toLong()

        return if (hour < 1) {
            java.lang.String.format(Locale.getDefault(), "%d:%02d", min, sec)
        } else {
            java.lang.String.format(Locale.getDefault(), "%d:%d:%02d", hour, min, sec)
        }
    }

    /**
     * Removing before posting keeps a single pending tick of runnableProgress on the shared
     * handler, however often updateProgress is called.
     */
    private fun looper() {
        val playerViewSingleton = PlayerViewSingleton
        playerViewSingleton.handler.removeCallbacks(runnableProgress)
        playerViewSingleton.handler.postDelayed(runnableProgress, 500L)
    }

    private fun renderAudio() {
        // Does nothing, and leaves simpleExoPlayer unset, unless the shape has an embed with a
        // media object and at least one bookmark; the last bookmark's name is used as the URL.
        if (shape.nvOProps.nvProps.hasEmbed()) {
            val embed = shape.nvOProps.nvProps.embed

            if (embed.hasMediaObject()) {
                val bookmarksList = embed.mediaObject.bookMarksList

                if (bookmarksList.isNotEmpty()) {
                    val maxBookmark = bookmarksList[bookmarksList.size - 1]
                    val audioUrl = maxBookmark.name

                    setAudioPlayer(audioUrl)
                }
            }
        }
    }

    private fun setAudioPlayer(url: String) {
        // The player is built only inside this callback, after the headers arrive; each header
        // becomes a default request property on every HTTP request the source makes.
        shapeNetworkRequestApi.getHeadersForAudio(object : AudioStatusCallBack {
            override fun onSuccess(map: HashMap<String, String>) {

                val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
                defaultHttpDataSourceFactory.setDefaultRequestProperties(map)

                var mediaSource: MediaSource? = getProgressiveMediaSource(url, defaultHttpDataSourceFactory)

                if (mediaSource == null) {
                    mediaSource = getDashMediaSource(url, defaultHttpDataSourceFactory)
                }
                startStreaming(mediaSource)
            }
        })
    }

    private fun startStreaming(mediaSource: MediaSource) {
        // Runs on the main dispatcher, so the player is created and the views are touched on the
        // UI thread whichever thread delivered the headers.
        GlobalScope.launch(Dispatchers.Main) {
            val playerViewSingleton = PlayerViewSingleton
            // If the singleton already holds this shape, its player is adopted as-is, with no
            // source, preparation or listener added here. Otherwise a fresh player is prepared
            // with repeat off and music/media attributes, without handling audio focus.
            if (playerViewSingleton.shapeId == shapeId) {
                simpleExoPlayer = playerViewSingleton.exoPlayer
            } else {
                simpleExoPlayer = SimpleExoPlayer.Builder(context).build()
                simpleExoPlayer.setMediaSource(mediaSource)
                simpleExoPlayer.repeatMode = Player.REPEAT_MODE_OFF
                simpleExoPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build(), false)
                simpleExoPlayer.prepare()

                simpleExoPlayer.addListener(object : Player.Listener {
                    // Each start or stop restarts the progress loop; while playing, the name
                    // scrolls as a marquee, which needs the view to be selected.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        updateProgress()

                        if (isPlaying) {
                            audioName.ellipsize = TextUtils.TruncateAt.MARQUEE
                            audioName.isSelected = true
                        } else {
                            audioName.ellipsize = null
                            audioName.isSelected = false
                        }
                    }

                    @RequiresApi(Build.VERSION_CODES.P)
                    override fun onPlaybackStateChanged(state: Int) {
                        // READY after buffering moves to PAUSE, the playing icon. ENDED clears
                        // isPlaying and zeroes currentValue, so the next tap starts from the
                        // beginning. Other states keep the current icon.
                        if (state == Player.STATE_READY && playerStateForUI == PlayerStateForUI.BUFFERING) {
                            playerStateForUI = PlayerStateForUI.PAUSE
                        } else if (state == Player.STATE_ENDED) {
                            playerStateForUI = PlayerStateForUI.ENDED
                            isPlaying = false
                            currentValue = 0L
                        } else if (state == Player.STATE_BUFFERING) {
                            playerStateForUI = PlayerStateForUI.BUFFERING
                        }

                        reRenderAudioUi()
                        // The Buffering label in the time row shows only for STATE_BUFFERING and
                        // hides on every other state change.
                        if (state == Player.STATE_BUFFERING) {
                            bufferingView.visibility = VISIBLE
                        } else {
                            bufferingView.visibility = GONE
                        }
                    }
                })
            }
        }
    }

    internal fun updateProgress() {
        // Only the view whose shape the singleton holds copies its progress; every call still
        // re-posts the tick, and the tick itself stops once playback is not running.
        if (PlayerViewSingleton.shapeId == shapeId) {
            PlayerViewSingleton.getProgress { position, duration ->
                seekBar.progress = position.toInt()
                seekBar.secondaryProgress = duration.toInt()
            }
        }
        looper()
    }

    /**
     * Writes the given left and top into the shape; buildPartial skips the
     * required-field check.
     */
    override fun updatePosition(initLeft: Float, initTop: Float) {
        // Replaces the shape field only; the view moves when reRender next sets its translation.
        this.shape = this.shape.toBuilder().apply {
            propsBuilder.transformBuilder.posBuilder.apply {
                this.left = initLeft
                this.top = initTop
            }
        }.buildPartial()
    }

    override fun reRender() {
        // Rebuilds the whole child tree each time; every holder is emptied first because a view
        // still attached to one parent cannot be added to another.
        removeAllViews()
        translationX = shapeLeft
        translationY = shapeTop

        audioActionHolder.removeAllViews()
        audioDataHolder.removeAllViews()
        linearLayout.removeAllViews()
        timeHolder.removeAllViews()
        seekBarHolder.removeAllViews()

        audioActionHolder.addView(ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(playPauseDim, playPauseDim)

            when (playerStateForUI) {
                PlayerStateForUI.INIT, PlayerStateForUI.PLAY, PlayerStateForUI.ENDED -> setImageDrawable(playAudioDrawable)
                PlayerStateForUI.PAUSE -> setImageDrawable(pauseAudioDrawable)
                PlayerStateForUI.BUFFERING -> setImageDrawable(bufferAudioDrawable)
            }
        })

        audioDataHolder.addView(ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(20, 20).apply {
                setMargins(0, 0, padding, 0)
            }

            setImageDrawable(if (isUploaded) audioClipDrawable else voiceNoteDrawable)
        })
        audioDataHolder.addView(audioClip)

        timeHolder.addView(currentTime)
        timeHolder.addView(bufferingView)
        timeHolder.addView(totalTime)

        seekBarHolder.addView(seekBar)
        // Refreshes the seek bar for the shown state and restarts the tick.
        updateProgress()

        linearLayout.addView(audioDataHolder)
        linearLayout.addView(audioName)
        linearLayout.addView(timeHolder)
        linearLayout.addView(seekBarHolder)

        addView(audioActionHolder)
        addView(linearLayout)
    }

    override fun removeFocus() {}

    fun playAudio() {
        // Does nothing in INIT; taps and seek drops set PAUSE before calling, so they always get
        // through. simpleExoPlayer must already be set, since it is passed to the singleton.
        if (playerStateForUI == PlayerStateForUI.INIT) return
        PlayerViewSingleton.play(context, shapeId, simpleExoPlayer, currentValue) { playing, position ->
            currentPlayerDataCallback(playing, position)
        }
    }

    fun pauseAudio() {
        PlayerViewSingleton.pause { playing, position ->
            currentPlayerDataCallback(playing, position)
        }
    }

    /**
     * Applies playerStateForUI to the views: INIT hides the time row and seek bar, any other state
     * shows them, and the button icon is replaced to match.
     */
    fun reRenderAudioUi() {
        when (playerStateForUI) {
            PlayerStateForUI.INIT -> {
                timeHolder.visibility = GONE
                seekBarHolder.visibility = GONE
            }
            else -> {
                timeHolder.visibility = VISIBLE
                seekBarHolder.visibility = VISIBLE
            }
        }

        audioActionHolder.removeAllViews()
        audioActionHolder.addView(ImageView(context).apply {
            this.layoutParams = RelativeLayout.LayoutParams(playPauseDim, playPauseDim)

            when (playerStateForUI) {
                PlayerStateForUI.INIT, PlayerStateForUI.PLAY, PlayerStateForUI.ENDED -> setImageDrawable(playAudioDrawable)
                PlayerStateForUI.PAUSE -> setImageDrawable(pauseAudioDrawable)
                PlayerStateForUI.BUFFERING -> setImageDrawable(bufferAudioDrawable)
            }
        })
    }

    /**
     * Without a player nothing changes. Otherwise it seeks to 0, stops play-when-ready and returns
     * the card to INIT, which hides the time row and seek bar.
     */
    fun resetPlayer() {
        if (::simpleExoPlayer.isInitialized) {
            simpleExoPlayer.seekTo(0)
            simpleExoPlayer.setPlayWhenReady(false)
            isPlaying = false
            currentValue = 0L
            playerStateForUI = PlayerStateForUI.INIT
            reRenderAudioUi()
        }
    }

    override fun fakeUpdateShapeLeft(left: Float) {
    }

    override fun fakeUpdateShapeTop(top: Float) {
    }

    override fun fakeUpdateWidth(width: Float) {
    }

    override fun fakeUpdateHeight(height: Float) {
    }

    override fun fakeUpdateRotation(rotation: Float) {
    }

    /**
     * Every point inside the view's bounds counts as a hit on the shape.
     */
    override fun isTouchOnShapePath(x: Float, y: Float): Boolean = true

    override fun fakeUpdateBgLeft(left: Float) {
    }

    override fun fakeUpdateBgRight(right: Float) {
    }

    override fun fakeUpdateBgTop(top: Float) {
    }

    override fun fakeUpdateBgBottom(bottom: Float) {
    }

    override fun fakeUpdateBgScaleX(scaleX: Float) {
    }

    override fun fakeUpdateBgScaleY(scaleY: Float) {
    }

    override fun fakeUpdateBgOffsetX(offsetX: Float) {
    }

    override fun fakeUpdateBgOffsetY(offsetY: Float) {
    }

    override fun fakeUpdateStrokeColor(color: Int) {
    }

    override fun fakeUpdateStrokeWidth(width: Float) {
    }

    override fun fakeUpdateStrokeTransparency(transparency: Float) {
    }

    override fun fakeUpdatePictureTransparency(transparency: Float) {
    }

    override fun fakeUpdateFillTransparency(transparency: Float) {
    }

    override fun fakeUpdateFillGradientTransparency(transparency: Float, gradientStop: Int) {
    }

    override fun fakeUpdateTextShadowColor(color: Int) {
    }

    override fun fakeUpdateTextShadowTransparency(transparency: Float) {
    }

    override fun fakeUpdateTextShadowAngle(angle: Float) {
    }

    override fun fakeUpdateTextShadowDistance(distance: Float) {
    }

    override fun fakeUpdateFillGradientStopPosition(positionValue: Float, position: Int) {
    }

    override fun fakeUpdateFillGradientColor(color: Int, gradientStop: Int) {
    }

    override fun fakeUpdateFillGradientAngle(angle: Int) {
    }

    override fun fakeUpdateShadowTransparency(transparency: Float) {
    }

    override fun fakeUpdateShadowAngle(angle: Float) {
    }

    override fun fakeUpdateShadowDistance(distance: Float) {
    }

    override fun fakeUpdateShadowBlur(radius: Float) {
    }

    override fun fakeUpdateShadowFill(color: Int) {
    }

    override fun fakeUpdateFillColor(color: Int) {
    }

    override fun fakeUpdateFillPatterScale(scale: Float) {
    }

    override fun fakeUpdateFillPatternForegroundColor(color: Int) {
    }

    override fun fakeUpdateFillPatternBackgroundColor(color: Int) {
    }

    override fun fakeUpdateFillPatternRotation(rotateAngle: Float) {
    }

    override fun fakeUpdateReflectionSize(size: Float) {
    }

    override fun fakeUpdateReflectionDistance(distance: Float) {
    }

    override fun fakeUpdateReflectionTransparency(transparency: Float) {
    }

    override fun fakeUpdateFlipH(flipH: Boolean) {
    }

    override fun fakeUpdateFlipV(flipV: Boolean) {
    }

    override fun fakeUpdateLeft(left: Int) {
    }

    override fun fakeUpdateTop(top: Int) {
    }

    override fun fakeUpdateShapePictureTransparency(value: Float) {
    }

    override fun fakeUpdateTextBoxBottom(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextBoxLeft(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextBoxRight(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextBoxTop(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextFontColor(color: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextFontSize(size: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextIndentBefore(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextIndentSpecial(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextLineSpace(value: Double, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextParaSpaceAfter(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun fakeUpdateTextParaSpaceBefore(value: Int, startIndex: Int, endIndex: Int) {
    }

    override fun getFlipH(): Boolean {
        return shape.props.transform.fliph
    }

    override fun getFlipV(): Boolean {
        return shape.props.transform.flipv
    }

    /**
     * Sum of the reflection end scaled by 100 and the reflection's distance radius, or 0 without
     * effects or reflection; an end of 0.5 and a radius of 10 give 60.
     */
    override fun getReflectionSize(): Float {
        var reflectionSize = 0f
        if (shape.props.hasEffects() && shape.props.effects.hasReflection()) {
            reflectionSize = shape.props.effects.reflection.pos.end * 100 + shape.props.effects.reflection.distance.radius
        }
        return reflectionSize
    }

    override fun getShadowAngle(): Float {
        // Reads the shadow without a presence check, so a shape without one yields the proto
        // defaults.
        return shape.props.effects.shadow.distance.angle.toFloat()
    }

    override fun getShadowRadius(): Float {
        return shape.props.effects.shadow.distance.radius
    }

    override fun getShapeHeight(): Float {
        return shape.props.transform.dim.height
    }

    /**
     * This id ties the view to PlayerViewSingleton's shapeId in init, startStreaming and
     * updateProgress.
     */
    override fun getShapeId(): String {
        return shape.nvOProps.nvDProps.id
    }

    override fun getShapeLeft(): Float {
        return shape.props.transform.pos.left
    }

    override fun getShapeRotation(): Float {
        // rotAngle wins when both are set, rotate is the integer fallback, and with neither the
        // rotation is 0.
        return when {
            shape.props.transform.hasRotAngle() -> shape.props.transform.rotAngle
            shape.props.transform.hasRotate() -> shape.props.transform.rotate.toFloat()
            else -> {
                0f
            }
        }
    }

    override fun getRotationValue(): Int {
        return 0
    }

    override fun getShapeTop(): Float {
        return shape.props.transform.pos.top
    }

    override fun getShapeType(): ShapeNodeTypeProtos.ShapeNodeType {
        return ShapeNodeTypeProtos.ShapeNodeType.SHAPE
    }

    override fun getShapeWidth(): Float {
        return shape.props.transform.dim.width
    }

    override fun getStrokeWidth(): Float {
        // A stroke counts only when it is present with a fill type other than NONE; otherwise the
        // width is 0.
        return if (shape.props.hasStroke() && shape.props.stroke.fill.type != Fields.FillField.FillType.NONE) {
            shape.props.stroke.width
        } else {
            0f
        }
    }

    override fun hasShadow_2(): Boolean {
        return if (shape.props.hasEffects()) {
            shape.props.effects.hasShadow() // if effects is there wont always mean there is shadow
        } else {
            false
        }
    }

    override fun isAspectRatioMaintained(): Boolean {
        // True when the no-aspect-change lock is set, or when the embed holds an embed object or a
        // media object; an audio shape carrying a media object keeps its ratio whatever the lock
        // says.
        return shape.nvOProps.nvODProps.hasLocks() && shape.nvOProps.nvODProps.locks.hasNoAspectChange() && shape.nvOProps.nvODProps.locks.noAspectChange ||
                shape.nvOProps.hasNvProps() && shape.nvOProps.nvProps.hasEmbed() && shape.nvOProps.nvProps.embed.hasEmbedObject() ||
                shape.nvOProps.hasNvProps() && shape.nvOProps.nvProps.hasEmbed() && shape.nvOProps.nvProps.embed.hasMediaObject()
    }

    override fun isShapeLocked(): Boolean {
        // Reads noModify without checking hasLocks, so a missing locks message gives the default,
        // false.
        return shape.nvOProps.nvODProps.locks.noModify
    }

}

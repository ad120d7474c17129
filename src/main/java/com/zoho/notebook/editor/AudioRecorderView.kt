/*
 * A recording strip that sits in the note editor: it inflates a layout holding a waveform, a
 * duration label, a stop button and a pause button, and drives the AudioRecorder held in
 * `recorder`. While recording, a 100 ms fixed-rate timer counts ticks, smooths the recorder's
 * amplitude into `amplitudes`, redraws the wave and label on the UI thread, and enforces the
 * plan's duration limit. Stopping flows from stopAndAddAudioAttachment through performStop and
 * stopAudioRecording into callRecorderFinish, which stamps the duration on `audioResource`, saves
 * it and notifies the listener. The pause button does not pause locally; it sends a command to the
 * audio head service, and pauseRecording and continueRecording react to that. `elapsedTicks` is
 * shared across pauses and resumes, and is the single source for every duration the view reports.
 */
package com.zoho.notebook.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.aac_encoder.AudioRecorder
import com.zoho.notebook.audio.AudioHeadServiceCommunicator
import com.zoho.notebook.audio.NewAudioHeadService
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.widgets.AudioDurationExceedSnackBar
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.ComposeAudioWaveViewProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Added to the host as a plain FrameLayout; the inflated layout becomes its only child at the end
 * of init.
 */
class AudioRecorderView(private val mActivity: AppCompatActivity, private val parentView: View, private val audioHeadServiceCommunicator: AudioHeadServiceCommunicator) : FrameLayout(mActivity), View.OnClickListener {

    private var mRecordBtn: ImageView? = null
    private var mPauseBtn: ImageView? = null
    /**
     * Root of the inflated layout; every child view is looked up from it rather than from this
     * FrameLayout.
     */
    private var recoderview: View? = null
    private var mWaveView: ComposeView? = null
    private var mDurationTxt: TextView? = null
    /**
     * Anyone can read it, but only this class can assign it; the methods that use !! on it require
     * it to be non-null once recording is in progress.
     */
    var recorder: AudioRecorder? = null
        private set
    private var audioDurationSnackbar: AudioDurationExceedSnackBar? = null
    private var audioPremiumTipSnackbar: AudioDurationExceedSnackBar? = null

    /**
     * Makes stopAudioRecording run its body at most once, so a limit stop and a click stop cannot
     * both finish the resource; startAudioRecording clears it.
     */
    private var isRecordingStopped = false

    private var timer: Timer? = null
    /**
     * Timer period in milliseconds, and also the factor that turns ticks into durations, so
     * changing it alters both the refresh rate and every reported length.
     */
    private val interval = 100L
    // Number of timer ticks (of `interval` ms) since recording started
    private var elapsedTicks = 0L
    private val recordingWaveColor = ContextCompat.getColor(mActivity, R.color.wave_view_overlay)
    /**
     * Weight of each new sample in the exponential smoothing: 0.2 moves the curve a fifth of the
     * way toward the raw value.
     */
    private val recordingSmoothingAlpha = 0.2f
    /**
     * Gains one point per tick and is only cleared in updateWaveAndDuration; it is written on the
     * timer thread and drawn on the UI thread.
     */
    private val amplitudes = mutableListOf<Float>()
    /**
     * The resource that finishing saves; while it is null, callRecorderFinish does nothing and no
     * listener is notified.
     */
    var audioResource: ZResource? = null
    private var audioRecorderListener: AudioRecorderListener? = null

    companion object {
        const val RECORDER_MODE_NOTE = 0
        const val RECORDER_MODE_RESOURCE = 1
    }

    /**
     * onStarted fires only on a fresh start, not on a resume; onFinished fires after the resource
     * is saved and carries the finish listener along.
     */
    interface AudioRecorderListener {

        fun onStarted(rs: ZResource?)

        fun onFinished(rs: ZResource?, listener: AudioRecorderFinishListener?)
    }

    interface AudioRecorderFinishListener {
        fun onAudioRecordFinish()
    }

    init {
        init()
    }

    private fun init() {
        // Inflated without a parent, then attached with addView at the end of init.
        recoderview = getLayoutInflater().inflate(R.layout.editor_audio_record_view2, null)
        mWaveView = recoderview?.findViewById(R.id.editor_audio_recorder_wave_view2)
        // Draws an empty wave so the strip is not blank before the first sample.
        updateRecordingWaveView(emptyList())
        mDurationTxt = recoderview?.findViewById(R.id.editor_audio_record_duration2)
        mRecordBtn = recoderview?.findViewById(R.id.editor_audio_record_button)
        mPauseBtn = recoderview?.findViewById(R.id.pause_btn)
        mPauseBtn?.setOnClickListener(this)
        mRecordBtn?.setOnClickListener(this)
        initializeServiceBinding()
        addView(recoderview)
    }

    private fun initializeServiceBinding() {
    }

    /**
     * isContinuing suppresses onStarted, so resuming after a pause is not reported as a new
     * recording.
     */
    private fun startRecording(isContinuing: Boolean) {
        Log.d("AudioRecorderView", "record start")

        // Local to this call, so each resume resets them, and the warning and the limit alert can
        // appear again after a pause.
        var warningToastShown = false
        var errorToastShown = false

        recorder!!.setResuming(true)
        // The recorder's own stop signal goes through the same stop path as the stop button.
        recorder!!.setRecorderListener {
            stopAndAddAudioAttachment(null)
        }
        recorder!!.start(object : AudioRecorder.OnStartListener {
            override fun onStarted() {
                if (audioRecorderListener != null && !isContinuing) {
                    audioRecorderListener?.onStarted(audioResource)
                }
                // A new Timer for every start; the previous one is cancelled when pausing or
                // stopping.
                timer = Timer()
                timer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Runs on the timer thread; the count is never reset here, so it keeps
                        // growing across pauses.
                        elapsedTicks++
                        val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(interval * elapsedTicks)
                        // Seconds within the current minute: 754 ticks is 75400 ms, which gives 1
                        // minute and 75 − 60 = 15 seconds, shown as "01 : 15".
                        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(interval * elapsedTicks) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(interval * elapsedTicks))
                        val voiceFrequency = recorder!!.getMaxAmplitude().toFloat()
                        addSmoothedAmplitude(voiceFrequency)
                        KtExtensions.runOnUiThread(context) {
                            updateRecordingWaveView(amplitudes)
                            mDurationTxt!!.text = String.format("%02d : %02d", elapsedMinutes, elapsedSeconds)
                            val isForAudioCard = false
                            val audioCardDurationLimit = NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(isForAudioCard)
                            val elapsedTime = elapsedMinutes * 60 + elapsedSeconds
                            // The limit is in seconds, since the alert below divides it by 60 for
                            // minutes; with a limit of 1800 the warning appears at 1500 seconds.
                            if (elapsedTime >= audioCardDurationLimit - 300) {
                                // Shown once per start call, and only on the "ps" variant or for a
                                // logged-in user.
                                if (!warningToastShown && (CommonUtils.isPsVariant("ps") || isUserLoggedIn())) {
                                    val duration = NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit()
                                    audioDurationSnackbar = AudioDurationExceedSnackBar.make(parentView, context.resources.getString(R.string.audio_upgrade, duration.toString()), {
                                        PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.supportFragmentManager, "com.zoho.notebook.audiocard", null, null)
                                    }) {
                                    }
                                    audioDurationSnackbar?.show()
                                    warningToastShown = true
                                }
                            }
                            // The flag stops repeat alerts, because the timer can tick again
                            // before the stop takes effect.
                            if (elapsedTime >= audioCardDurationLimit) {
                                if (!errorToastShown) {
                                    NBToast.makeText(mActivity, String.format(context.getString(R.string.audio_card_max_duration_alert), audioCardDurationLimit / 60), Toast.LENGTH_LONG, ThemeUtils.isDarkMode()).show()
                                    stopAndAddAudioAttachment(null)
                                    errorToastShown = true
                                }
                            }
                        }
                    }

                }, 0, interval)
            }

            // A failed start goes through the normal stop path, stops the head service if it is
            // running, and guards the toast so a toast failure is only logged.
            override fun onException(e: Exception) {
                stopAndAddAudioAttachment(null)
                if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
                    mActivity.stopService(Intent(mActivity, NewAudioHeadService::class.java))
                }
                try {
                    Toast.makeText(context, R.string.audio_record_failed_notebook, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        })
    }

    fun setAudioRecorderListener(audioRecorderListener: AudioRecorderListener?) {
        this.audioRecorderListener = audioRecorderListener
    }

    fun setMode(mode: Int) {
    }

    /**
     * Stops through stopAudioRecording while the recorder is recording; with sendListenerToStop
     * false the finish listener is dropped in that case. Otherwise it finishes directly with the
     * listener. Snackbars are dismissed in every case.
     */
    private fun performStop(listener: AudioRecorderFinishListener?, sendListenerToStop: Boolean) {
        recorder?.let {
            if (recorder!!.isRecording) {
                if (sendListenerToStop) {
                    stopAudioRecording(listener)
                } else {
                    stopAudioRecording(null)
                }
            } else {
                callRecorderFinish(listener)
            }
        } ?: callRecorderFinish(listener)
        dismissAudioSnackBar()
    }

    /**
     * Recordings shorter than one second (fewer than 10 ticks) are stopped one second later. A
     * Handler() built on a thread without a Looper throws, and the catch then stops immediately.
     */
    fun stopAndAddAudioAttachment(listener: AudioRecorderFinishListener?) {
        if (elapsedTicks * interval < 1000) {
            try {
                Handler().postDelayed({
                    performStop(listener, false)
                    audioHeadServiceCommunicator.unbindService()
                }, 1000)
            } catch (e: Exception) {
                performStop(listener, false)
                audioHeadServiceCommunicator.unbindService()
                Log.logException(e)
            }

        } else {
            performStop(listener, true)
            audioHeadServiceCommunicator.unbindService()
        }
    }

    /**
     * Finishes by pausing rather than stopping the recorder, passing the elapsed whole seconds,
     * and completes in onPaused. If the recorder is already paused, it finishes at once; in that
     * branch the timer is not cancelled here.
     */
    private fun stopAudioRecording(listener: AudioRecorderFinishListener?) {
        if (!isRecordingStopped) {
            isRecordingStopped = true
            if (!recorder!!.isPaused) {
                timer?.cancel()
                recorder!!.pause(object : AudioRecorder.OnPauseListener {
                    override fun onPaused(activeRecordFileName: String) {
                        callRecorderFinish(listener)
                    }

                    override fun onException(e: Exception) {

                    }

                }, TimeUnit.MILLISECONDS.toSeconds(elapsedTicks * interval))
            } else {
                callRecorderFinish(listener)
            }
        }
    }

    /**
     * Duration in milliseconds: 125 ticks gives 12500 ms. The resource is saved before the
     * listener hears about it.
     */
    private fun callRecorderFinish(listener: AudioRecorderFinishListener?) {
        audioResource?.let {
            audioResource!!.mediaDuration = elapsedTicks * interval
            NoteBookApplication.getInstance().getzNoteDataHelper().saveResource(audioResource!!)
            audioRecorderListener?.onFinished(audioResource, listener)
        }
    }

    private fun getLayoutInflater(): LayoutInflater {
        return mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * The stop button logs an analytics event and finishes; the pause button defers to the head
     * service.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.editor_audio_record_button -> {
                Analytics.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_RECORD_STOP")
                stopAndAddAudioAttachment(null)
            }
            R.id.pause_btn -> {

                handlePauseClick()
            }
        }
    }

    /**
     * Asks the head service to toggle pause or resume, and it drives the local state from there.
     */
    private fun handlePauseClick() {
        val intent = Intent("com.zoho.notebook.audiohead.audioNote.clientCommand")
        intent.putExtra("audioNotePauseOrResume", true)
        audioHeadServiceCommunicator.sendAudioHeadCommand(intent, 1)
    }

    /**
     * Shows the pause icon while recording and the mic icon otherwise.
     */
    fun updateButton(isRecording: Boolean) {
        findViewById<ImageView>(R.id.pause_btn).setImageResource(if (isRecording) R.drawable.ic_pause_black_24dp else R.drawable.ic_mic_black_24dp)
    }

    /**
     * Resets the stop guard and looks the views up again, but does not start the recorder itself.
     * The premium tip appears until its second callback records it as shown, and only for users
     * without the paid audio feature.
     */
    fun startAudioRecording() {
        isRecordingStopped = false
        mWaveView = recoderview?.findViewById(R.id.editor_audio_recorder_wave_view2)
        mDurationTxt = recoderview?.findViewById(R.id.editor_audio_record_duration2)
        if (!NoteBookApplication.getInstance().userPreferences.audioPremiumTipShown && !PaidPlanHelper(NoteBookApplication.getInstance().getzNoteDataHelper()).isFeatureMetaPaid("com.zoho.notebook.audiocard") && (CommonUtils.isPsVariant("ps") || isUserLoggedIn())) {
            val duration = NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit()
            audioPremiumTipSnackbar = AudioDurationExceedSnackBar.make(parentView, context.resources.getString(R.string.audio_premium_tip, duration.toString()), {
                PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.supportFragmentManager, "com.zoho.notebook.audiocard", null, null)
            },{
                NoteBookApplication.getInstance().userPreferences.audioPremiumTipShown = true
            })
            audioPremiumTipSnackbar?.show()
        }
    }

    private fun updateRecordingWaveView(waveData: List<Float>) {
        val waveView = mWaveView ?: return
        // Passes a copy, so the Compose content gets a snapshot rather than the live list that the
        // timer keeps appending to.
        val data = if (waveData.isEmpty()) emptyList() else waveData.toList()
        ComposeAudioWaveViewProvider.setContent(
            waveView,
            data,
            0f,
            recordingWaveColor,
            recordingWaveColor,
            0,
            null,
            null,
            true
        )
    }

    private fun addSmoothedAmplitude(rawAmplitude: Float) {
        // The first sample has no predecessor and is stored as it is; with previous 100 and raw
        // 600 the stored value is 100 + 0.2 × 500 = 200.
        val previous = amplitudes.lastOrNull() ?: rawAmplitude
        val smoothed = previous + recordingSmoothingAlpha * (rawAmplitude - previous)
        amplitudes.add(smoothed)
    }

    fun dismissAudioSnackBar() {
        audioDurationSnackbar?.dismiss()
        audioPremiumTipSnackbar?.dismiss()
    }

    /**
     * Rebuilds the wave from the service's raw samples, smoothing them afresh, and takes the
     * duration text as given; it returns null when extras is null.
     */
    fun updateWaveAndDuration(extras: Bundle?) = extras?.let {
        val waveData = it.getFloatArray("waveData")
        if (waveData?.isNotEmpty()==true) {
            amplitudes.clear()
            waveData.forEach { value -> addSmoothedAmplitude(value) }
            updateRecordingWaveView(amplitudes)
        } else {
            updateRecordingWaveView(emptyList())
        }
        mDurationTxt?.text = it.getString("audioDuration")

    }

    /**
     * Elapsed recording time in milliseconds, pauses excluded.
     */
    fun getDuration() = elapsedTicks * interval

    /**
     * Acts only while recording: it cancels the timer so ticks stop and, once paused, tells a
     * running head service. Any exception, including a null timer, is only logged.
     */
    fun pauseRecording() {
        Log.d("AudioRecorderView", "isRecording")
        try {
            if (recorder?.isRecording == true) {
                findViewById<ImageView>(R.id.pause_btn).setImageResource(R.drawable.ic_mic_black_24dp)
                timer!!.cancel()
                recorder!!.pause(object : AudioRecorder.OnPauseListener {
                    override fun onPaused(activeRecordFileName: String) {
                        if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
                            val audioRecorderResponse = Intent("com.zoho.notebook.audio.response")
                            audioRecorderResponse.putExtra("audioHeadForeGroundPause", true)
                            audioHeadServiceCommunicator.sendAudioRecorderResponse(audioRecorderResponse)
                        }
                    }

                    override fun onException(e: Exception) {

                    }

                }, TimeUnit.MILLISECONDS.toSeconds(elapsedTicks * interval))
            }
        } catch (e: Exception) {
            Log.logException(e)
        }


    }

    /**
     * Resumes from a paused or ready recorder with isContinuing true, then tells a running head
     * service that it is no longer paused.
     */
    fun continueRecording() {
        Log.d("AudioRecorderView", "isPaused")
        recorder?.let {
            if (recorder!!.isPaused || recorder!!.isReady) {
                findViewById<ImageView>(R.id.pause_btn).setImageResource(R.drawable.ic_pause_black_24dp)
                startRecording(true)
                if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
                    val audioRecorderResponse = Intent("com.zoho.notebook.audio.response")
                    audioRecorderResponse.putExtra("audioHeadForeGroundPause", false)
                    audioHeadServiceCommunicator.sendAudioRecorderResponse(audioRecorderResponse)
                }
            }
        }
    }
}

/*
 * Records a video through the scanner library's camera view and returns the recorded file to the
 * calling screen. onCreate binds each button to onClick and builds the camera view with a
 * chronometer overlay. onClick sends each button to a private handler that drives the camera
 * manager and swaps which buttons are visible. The lifecycle callbacks start, pause and stop the
 * camera manager. When a recording ends, the library calls onVideoRecorded, which either finishes
 * with a RESULT_OK intent holding the file URI or shows a toast.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.Chronometer.OnChronometerTickListener
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zoho.apptics.analytics.ZAEvents.note_video
import com.zoho.notebook.R
import com.zoho.notebook.databinding.ActivityVideoRecorderBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.scanner.ZCameraViewManager
import com.zoho.scanner.listeners.ZCameraCallback
import java.io.File

class VideoRecorderActivity : BaseActivity(), View.OnClickListener, ZCameraCallback.CameraxVideoCallBack {

    /**
     * Mirrors the flash state set through switchOnFlash and switchOffFlash, so toggleFlash knows
     * which way to flip.
     */
    private var isFlashOn = false
    private var mCameraViewManager: ZCameraViewManager? = null
    private lateinit var mBinding: ActivityVideoRecorderBinding
    /**
     * Starts on the back lens, which matches the flash button being shown at first; it changes
     * only in switchCameraFacing.
     */
    private var mCurrentCameraFacing = CAMERA_FACING_BACK
    private var mChronometer: Chronometer? = null
    /**
     * Read once when the activity is built and compared with elapsed milliseconds in the tick
     * listener; a value of 0 turns the limit off.
     */
    private var maxAllowedVideoDuration = PaidFrameworkUtils.getInstance().getVideoDurationLimit(true)

    companion object {
        const val CAMERA_FACING_BACK = 0
        const val CAMERA_FACING_FRONT = 1
    }

    /**
     * Must run after mBinding is inflated, because it adds the chronometer and camera views into
     * the bound layout; onCreate calls it right after setContentView.
     */
    private fun initializeCamera() {
        mCameraViewManager = ZCameraViewManager(this, true)
        mCameraViewManager?.setVideoRecordCallBack(this)
        mCameraViewManager?.setAspectRatio("4:3")
        val params = FrameLayout.LayoutParams(DisplayUtils.dpToPx(this, 40), FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        mChronometer = mCameraViewManager?.setUpChronometer(params)
        // Stops the recording once the allowed duration is reached (0 means no limit)
        mChronometer?.onChronometerTickListener =
            OnChronometerTickListener {
                // Elapsed time is the current elapsed realtime minus the chronometer base, so with
                // a base of 1000000 and a limit of 60000, a tick at 1060000 gives 60000 and stops
                // the recording.
                val elapsedMillis = SystemClock.elapsedRealtime() - mChronometer!!.base
                if (maxAllowedVideoDuration != 0L) {
                    if (elapsedMillis >= maxAllowedVideoDuration) {
                        mCameraViewManager?.stopVideoRecording()
                    }
                }
            }
        mChronometer?.setTextColor(Color.WHITE)
        mChronometer?.gravity = Gravity.CENTER
        // These RelativeLayout params replace the FrameLayout params given to setUpChronometer
        // before the view is added to mBinding.chronometer.
        val params1 = RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this, 40), ViewGroup.LayoutParams.WRAP_CONTENT)
        params1.addRule(RelativeLayout.CENTER_IN_PARENT)
        mChronometer?.layoutParams = params1
        mBinding.chronometer.addView(mChronometer)
        mBinding.cameraContainer.addView(mCameraViewManager)
    }

    /**
     * Acts as a toggle: while recording it pauses and shows the resume button, otherwise it
     * resumes and shows the pause button. The !! throws if the manager or its flag is null.
     */
    private fun pauseRecording() {
        val isVideoRecording = mCameraViewManager?.isVideoRecording!!
        if (isVideoRecording) {
            mCameraViewManager?.pauseVideoRecording()
            mBinding.pauseRecording.gone()
            mBinding.resumeRecording.visible()
        } else {
            mCameraViewManager?.resumeVideoRecording()
            mBinding.pauseRecording.visible()
            mBinding.resumeRecording.gone()
        }
    }

    /**
     * Resumes only when the manager reports a recording in progress, then puts the pause button
     * back.
     */
    private fun resumeRecording() {
        val isVideoRecording = mCameraViewManager?.isVideoRecording!!
        if (isVideoRecording) {
            mCameraViewManager?.resumeVideoRecording()
            mBinding.pauseRecording.visible()
            mBinding.resumeRecording.gone()
        }
    }

    private fun startVideoRecording() {
         // The check stops a repeated tap from starting a second recording while one is running.
         val isVideoRecording = mCameraViewManager?.isVideoRecording!!
        if (!isVideoRecording) {
            mCameraViewManager?.let {
                // Writes to a file in temporary storage; the finished path comes back through
                // onVideoRecorded, not from this call.
                it.startVideoRecording(StorageUtils.getInstance().fileFromTemporaryStoragePath.absolutePath)
                mBinding.pauseRecording.visible()
                // Switching camera is hidden while recording and shown again in
                // stopVideoRecording.
                mBinding.switchCamera.gone()
                mBinding.stopRecordingBtn.visible()
                mBinding.startRecordingBtn.gone()
                mBinding.chronometer.visible()
            }
        }
    }

    /**
     * Asks the manager to stop; the result and the closing of the screen come later through
     * onVideoRecorded.
     */
    private fun stopVideoRecording() {
        val isVideoRecording = mCameraViewManager?.isVideoRecording!!
        if (isVideoRecording) {
            mCameraViewManager?.stopVideoRecording()
            mBinding.pauseRecording.gone()
            mBinding.switchCamera.visible()
        }
    }

    private fun switchCameraFacing() {
        // Going to the front lens turns the flash off and hides its button. Going back shows the
        // button, but the flash stays off until the user toggles it.
        if (mCurrentCameraFacing == CAMERA_FACING_BACK) {
            Analytics.logEvent(note_video.CAMERA_FRONT)
            mCurrentCameraFacing = CAMERA_FACING_FRONT
            switchOffFlash()
            mBinding.flashBtn.gone()
            mCameraViewManager?.setLenceFacing(mCurrentCameraFacing)
        } else {
            Analytics.logEvent(note_video.CAMERA_BACK)
            mCurrentCameraFacing = CAMERA_FACING_BACK
            mBinding.flashBtn.visible()
            mCameraViewManager?.setLenceFacing(mCurrentCameraFacing)
        }
    }

    private fun toggleFlash() {
        if (isFlashOn)  {
            switchOffFlash()
            Analytics.logEvent(note_video.FLASH_OFF)
        } else {
            switchOnFlash()
            Analytics.logEvent(note_video.FLASH_ON)
        }
    }

    /**
     * Updates the flag, the icon and the manager together so all three stay in step.
     */
    fun switchOnFlash() {
        isFlashOn = true
        mBinding.flashBtn.setImageResource(R.drawable.ic_flash_on)
        mCameraViewManager?.setFlashEnable(true)
    }

    fun switchOffFlash() {
        isFlashOn = false
        mBinding.flashBtn.setImageResource(R.drawable.ic_flash_off)
        mCameraViewManager?.setFlashEnable(false)
    }

    override fun onBackPressed() {
        // While a recording is running, back stops it instead of leaving, so the file can still be
        // returned through onVideoRecorded.
        if (mCameraViewManager != null && mCameraViewManager!!.isVideoRecording!!) {
            stopVideoRecording()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.startRecordingBtn -> {
                Analytics.logEvent(note_video.START_RECORDING)
                startVideoRecording()
            }
            R.id.stopRecordingBtn -> {
                Analytics.logEvent(note_video.STOP_RECORDING)
                stopVideoRecording()
            }
            R.id.switchCamera -> switchCameraFacing()
            R.id.pauseRecording -> {
                Analytics.logEvent(note_video.PAUSE_RECORDING)
                pauseRecording()
            }
            R.id.resumeRecording -> {
                Analytics.logEvent(note_video.RESUME_RECORDING)
                resumeRecording()
            }
            R.id.flashBtn -> toggleFlash()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityVideoRecorderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.startRecordingBtn.setOnClickListener(this)
        mBinding.stopRecordingBtn.setOnClickListener(this)
        mBinding.pauseRecording.setOnClickListener(this)
        mBinding.resumeRecording.setOnClickListener(this)
        mBinding.flashBtn.setOnClickListener(this)
        mBinding.switchCamera.setOnClickListener(this)
        initializeCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the camera manager is released when the screen goes
        // away.
        mCameraViewManager?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the camera when the screen leaves the foreground; onResume starts it again.
        mCameraViewManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        mCameraViewManager?.start()
    }

    override fun onVideoRecorded(videoPath: String?) {
        // On a valid path, the caller gets the file URI as intent data plus the isRecordedVideo
        // flag set to true. Otherwise the screen stays open and a toast is shown.
        if (videoPath.isValidFilePath()) {
            val intent = Intent()
            intent.data = Uri.fromFile(File(videoPath!!))
            intent.putExtra("isRecordedVideo", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            with(KtExtensions) { toast(R.string.something_wrong) }
        }
    }
}

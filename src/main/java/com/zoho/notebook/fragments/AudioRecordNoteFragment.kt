/*
 * Records a new audio note, either in-process or by handing the recording to NewAudioHeadService.
 * In-process, a MediaRecorder (or the AudioRecorder wrapper) writes an .m4a into a per-note
 * folder. A ScheduleTimerTask ticks every interval milliseconds to feed the smoothed wave view and
 * the duration label. In service mode the fragment starts the service, binds to it in onResume,
 * and sends commands as Intent extras through AudioHeadServiceCommunicator; wave data, duration,
 * color and stop events come back through MessageHandler. Title edits, the color picker and the
 * record and done buttons all act on shared state: mZNote, mColor, recording, paused and the
 * reused extras Bundle.
 */
package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.aac_encoder.AudioRecorder
import com.zoho.notebook.audio.AudioBitmapIntentService
import com.zoho.notebook.audio.AudioHeadServiceCommunicator
import com.zoho.notebook.audio.NewAudioHeadService
import com.zoho.notebook.interfaces.AudioRecordListener
import com.zoho.notebook.interfaces.ColorChangeListener
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.AudioDurationExceedSnackBar
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PaidPlanHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.ComposeAudioWaveViewProvider
import com.zoho.notebook.views.NoteColorView
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/**
 * Listens for clicks on the title, record, done and picker-done views, and receives color picks
 * from NoteColorView through ColorChangeListener.
 */
class AudioRecordNoteFragment: BaseCardFragmentKotlin(), View.OnClickListener, ColorChangeListener {

    /**
     * Built fresh in startAudioRecording on the MediaRecorder path; internal so ScheduleTimerTask
     * can read maxAmplitude from it on every tick.
     */
    internal var androidRecorder: MediaRecorder? = null

    private var actionBar: ActionBar? = null
    private var toolBar: Toolbar? = null
    private var extras: Bundle? = null
    private var audioRecordListener: AudioRecordListener? = null
    private var actionColor: MenuItem? = null
    /**
     * True while the color sheet or popup is open; back, home and title clicks close it before
     * doing anything else.
     */
    private var colorChooser: Boolean = false
    /**
     * Holds the bright-color flag when changeTheme runs before the options menu exists, so
     * onCreateOptionsMenu can apply it later.
     */
    private var isThemeLight = false
    private var mIsRecent: Boolean = false
    private var mColor: Int = 0
    private var isColorChanged = false
    private var rootView: View? = null
    /**
     * Internal so ScheduleTimerTask can write the "MM : SS" label from the UI thread.
     */
    internal var mDurationTxt: TextView? = null
    internal var recorder: AudioRecorder? = null
    /**
     * True only while audio is being captured; it drives the pause/mic icon and decides whether a
     * save must stop the recorder first.
     */
    private var recording: Boolean = false
    /**
     * Set by pauseAudioRecording and cleared on resume; with recording it tells
     * saveAudioAndFinishActivity whether a recorder still has to be stopped.
     */
    private var paused: Boolean = false
    private var mService: Messenger? = null
    /**
     * One action Intent reused for every command to the audio head service; each command replaces
     * its extras with the cleared and refilled extras Bundle.
     */
    private var audioHeadBroadcastIntent: Intent? = null
    private var mRecordBtn: ImageView? = null
    private var mWaveView: ComposeView? = null
    private var brightColor: Boolean = false
    private var actionColorView: View? = null
    private var colorPopup: PopupWindow? = null
    /**
     * Screen position of the tablet color popup, computed once when the popup is built and reused
     * on later shows until a configuration change drops the popup.
     */
    private var targetX: Int = 0
    private var targetY: Int = 0
    /**
     * Timer ticks counted while recording; times interval it gives elapsed milliseconds, e.g. 25
     * ticks × 100 = 2500 ms. The timer is cancelled on pause and the count is kept, so paused time
     * is not counted.
     */
    var elapsedTicks: Long = 0
    /**
     * Smoothed amplitude samples, one per tick, that the wave view draws.
     */
    private  var amplitudes: MutableList<Float> = mutableListOf()
    /**
     * A cancelled java.util.Timer cannot take new tasks, so every start or resume assigns a new
     * Timer before calling scheduleTimer.
     */
    private var timer: Timer = Timer()
    /**
     * Tick period in milliseconds, shared by the fragment and ScheduleTimerTask for all
     * elapsed-time math.
     */
    val interval = 100L;
    private var useAudioHead = false
    /**
     * Chooses the audio head service mode; onCreateView sets it to true when the service is
     * already running.
     */
    private var useService = true
    private var noteColorView: NoteColorView? = null
    /**
     * Read from the arguments and forwarded to NewAudioHeadService together with mWidgetType when
     * the service is started.
     */
    private var isQuickNote: Boolean = false
    private var mWidgetType = -1
    private var audioHeadServiceCommunicator: AudioHeadServiceCommunicator? = null
    private var audioPremiumTipSnackbar: AudioDurationExceedSnackBar? = null
    /**
     * Internal so ScheduleTimerTask can store the near-limit snackbar here, and onColorPickerShow
     * can dismiss it.
     */
    internal var audioDurationSnackbar: AudioDurationExceedSnackBar? = null
    /**
     * Folder of the note's files; the recording is written to path/audioFileName.m4a.
     */
    private var path: String? = null
    private var audioFileName: String? = null
    /**
     * File path passed to addAudioResource when the note is saved; set when recording pauses or
     * stops.
     */
    private var audioResourceName: String? = null
    /**
     * Weight given to each new sample in addSmoothedAmplitude: 0.2 new, 0.8 previous.
     */
    private val recordingSmoothingAlpha = 0.2f
    /**
     * Black or white, chosen in applyColor to contrast with the note background; used for both the
     * wave and its progress.
     */
    private var recordingWaveColor = Color.WHITE

    /**
     * Toolbar callbacks handed to the base class through setFields in onCreateView.
     */
    internal var mMenuFunctionalListener: MenuFunctionalListener = object : MenuFunctionalListener() {
        override fun onColorPick() {
            Analytics.logEvent("AUDIO_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW", "AUDIO_RECORD")
            onColorPickerShow()
        }

        // onColorChooserHide clears colorChooser first, so backPressed then goes on to its normal
        // exit path instead of stopping at the picker check.
        override fun onHomeBackpressed() {
            if (colorChooser) {
                onColorChooserHide()
            }
            backPressed()
        }

        override fun onSave() {
            stopAudioServiceAndGotoReadMode()
        }
    }

    /**
     * Exponential smoothing. With previous 100 and raw 600 the stored value is 100 + 500 × 0.2 =
     * 200. On an empty list the previous value is the raw value, so the first sample is stored
     * unchanged.
     */
    internal fun addSmoothedAmplitude(rawAmplitude: Float) {
        val previous = amplitudes.lastOrNull() ?: rawAmplitude
        amplitudes.add(previous + (rawAmplitude - previous) * recordingSmoothingAlpha)
    }

    /**
     * Paints the status bar, root and toolbar with the note color, then picks black or white text,
     * hint, wave and icon colors by the color's brightness. The tablet flag is passed through to
     * setStatusBarColor.
     */
    private fun applyColor(color: Int) {
        if (isTablet()) {
            setStatusBarColor(color, true)
        } else {
            setStatusBarColor(color, false)
        }
        // Shared with setRecordBtnImg and changeTheme, which choose their black or white drawables
        // from it.
        brightColor = ColorUtil.isBrightColor(color)
        rootView!!.setBackgroundColor(color)
        toolBar!!.setBackgroundColor(color)
        if (brightColor) {
            mTitle!!.setTextColor(Color.BLACK)
            mTitle!!.setHintTextColor(
                ColorUtil.getColorWithAlpha(
                    Color.BLACK,
                    0.3f
                )
            )
            recordingWaveColor = Color.BLACK
            mDurationTxt?.setTextColor(Color.BLACK)
        } else {
            mTitle!!.setTextColor(Color.WHITE)
            mTitle!!.setHintTextColor(
                ColorUtil.getColorWithAlpha(
                    Color.WHITE,
                    0.3f
                )
            )
            recordingWaveColor = Color.WHITE
            mDurationTxt?.setTextColor(Color.WHITE)
        }
        // The wave color is fixed when the Compose content is set, so the view has to be set again
        // for the new color to show.
        updateRecordingWaveView()
        setRecordBtnImg()
        changeTheme(brightColor)
    }

    /**
     * Switches the up arrow, color icon and overflow button between black and white. Before the
     * menu is inflated actionColor is null, so the flag is only stored.
     */
    private fun changeTheme(value: Boolean) {
        if (actionColor == null) {
            isThemeLight = value
            return
        }
        if (value) {
            actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            actionColor!!.setIcon(R.drawable.ic_format_color_fill_black_24dp)
        } else {
            actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            actionColor!!.setIcon(R.drawable.ic_format_color_fill_white_24dp)
        }
        setOverflowButtonColor(activity, value)
    }

    /**
     * Outside taps dismiss the popup; routing the dismiss through onColorChooserHide keeps
     * colorChooser and the title in step with the screen.
     */
    private fun colorPopupDismissListener() {
        colorPopup!!.setOnDismissListener {
            onColorChooserHide()
        }
    }

    /**
     * Handles a Bundle sent back by the audio head service through MessageHandler. The flags are
     * tested in a fixed order and only the first match runs.
     */
    private fun handleAudioHeadResponseForAudioNote(bundle: Bundle?) {
        // Handles AudioHeadService commands
        if (bundle != null) {
            // A wave update is applied only when the flag, the wave array and the duration string
            // are all present.
            if (bundle.getBoolean("updateWaveview") && bundle.getFloatArray("waveData") != null && bundle.getString("audioDuration") != null) {
                updateWaveDataFromArray(bundle.getFloatArray("waveData"))
                mDurationTxt!!.text = bundle.getString("audioDuration")
            } else if (bundle.getBoolean("audioNoteStopAndSaveAudio")) {
                Log.d("AudioHeadService", "AUDIO_NOTE_STOP_AND_SAVE_AUDIO")
                // Sets the activity result, and stops and unbinds the service if it is still
                // running.
                setIntentValue(bundle.getBoolean("isAudioSaved"), bundle.getLong("noteId"))
                // Then runs the in-process save: it returns at once if the refreshed note already
                // has a resource; otherwise it picks the result from elapsedTicks and finishes the
                // activity.
                setIntentValue()
                // Hands control to the host activity through AudioRecordListener.onRecorded.
                stopAudioServiceAndGotoReadMode()
            } else if (bundle.getBoolean("audioNoteApplyColor")) {
                // Color chosen on the service side; it is applied here without being sent back to
                // the service.
                mColor = bundle.getInt("audioNoteColorCode")
                setNoteColorView(mColor)
                applyColor(mColor)
                Log.d("AudioHeadService", "AUDIO_NOTE_APPLY_COLOR")
            } else if (bundle.getBoolean("audioNoteSetrecordBtn")) {
                // Mirrors the service's recording state on the record button.
                recording = bundle.getBoolean("audioNoteIsRecording")
                setRecordBtnImg()
                Log.d("AudioHeadService", "AUDIO_NOTE_SET_RECORD_BUTTON")
            } else if (bundle.getBoolean("audioNoteUpdateTitle")) {
                try {
                    bundle.putBoolean("audioNoteUpdateTitle", true)
                    bundle.putString("noteTitle", mTitle!!.text.toString())
                    val title = mTitle!!.text.toString()
                    // Saves only a non-empty title that differs from the stored one, so an empty
                    // field never clears an existing title.
                    if (mZNote != null && !TextUtils.isEmpty(title) && title != mZNote!!.title) {
                        mZNote!!.setTitle(title)
                        getZNoteDataHelper().saveNote(mZNote)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }

                Log.d("AudioHeadService", "AUDIO_NOTE_UPDATE_TITLE")
            }
        }
    }

    /**
     * Commits the title, then closes the picker: it dismisses the popup on tablets and slides the
     * sheet down on phones. If a color was picked it is recorded in the recent colors. The
     * keyboard is reopened if the title still has focus.
     */
    private fun onColorChooserHide() {
        if (!colorChooser) return
        updateTitle()
        if (isTablet()) {
            if (colorPopup != null) {
                colorPopup!!.dismiss()
            }
        } else {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom)
            mColorPickerContainer!!.visibility = View.GONE
            mColorPickerContainer!!.startAnimation(animation)
        }
        colorChooser = false
        // isColorChanged is set by onColorChange, so the recents are touched only after an actual
        // pick.
        if (isColorChanged) {
            noteColorView?.setRecentColors(mColor, mIsRecent)
            noteColorView?.refreshRecentColors()
        }

        if (mTitle!!.hasFocus()) {
            KeyBoardUtil.showSoftKeyboard(mTitle!!.context, mTitle)
        }
    }

    /**
     * Dismisses both snackbars so they do not cover the picker, and commits any title edit. The
     * picker opens only if it is not already open.
     */
    private fun onColorPickerShow() {
        audioDurationSnackbar?.dismiss()
        audioPremiumTipSnackbar?.dismiss()
        hideAndChangeFocusForTitle()
        if (!colorChooser) {
            if (isTablet()) {
                showPopupMenu()
            } else {
                noteColorView!!.setColor(mColor)
                val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom)
                mColorPickerContainer!!.visibility = View.VISIBLE
                mColorPickerContainer!!.startAnimation(animation)
            }
            colorChooser = true
        }
    }

    /**
     * Cancels the timer, so elapsedTicks freezes, and pauses the recorder. The MediaRecorder keeps
     * writing the same file, so its path becomes the resource name.
     */
    private fun pauseAudioRecording() {
        recording = false
        paused = true
        timer.cancel()
        if(shouldUseAndroidAudioRecorder()) {
            androidRecorder!!.pause()
            audioResourceName = path + File.separator + audioFileName + ".m4a"

        } else {
            // The AudioRecorder gets elapsed whole seconds, truncated: 37 ticks → 3700 ms → 3 s.
            recorder!!.pause(object : AudioRecorder.OnPauseListener {
                override fun onPaused(activeRecordFileName: String) {
                    audioResourceName = activeRecordFileName
                }

                override fun onException(error: Exception) {

                }
            }, TimeUnit.MILLISECONDS.toSeconds(elapsedTicks * interval))
            // Set right away; onPaused may replace it later with the file name the recorder
            // reports.
            audioResourceName = recorder!!.getRecordFileName()
        }
        setRecordBtnImg()
    }

    /**
     * Takes y before x, while showAtLocation takes x then y; callers pass (targetY, targetX) to
     * match.
     */
    private fun popupShow(y: Int, x: Int) {
        noteColorView!!.setColor(mColor)
        colorPopup!!.showAtLocation(colorPopup!!.contentView, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * Ignores the call while already recording. The MediaRecorder path resumes the same recorder
     * on a new Timer; the other path builds and starts a new AudioRecorder.
     */
    private fun resumeRecording() {
        if (recording) {
            Log.d("Notes","Already in record mode")
            return
        }

        if(shouldUseAndroidAudioRecorder()) {
            recording = true
            paused = false
            androidRecorder!!.resume()
            timer = Timer()
            scheduleTimer()

            setRecordBtnImg()
        } else {
            startAudioRecording()

        }
    }

    /**
     * With nothing recording or paused, the note is saved at once. Otherwise the recorder is
     * stopped first, and the Handler saves only when the stop message arrives on the looper, after
     * the file is closed and its duration can be read.
     */
    fun saveAudioAndFinishActivity(isNeedToFinish: Boolean = true) {
        Analytics.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CREATE")

        if (!recording && !paused) {
            setIntentValue(isNeedToFinish)

        } else {
            object : Handler() {
                override fun handleMessage(message: Message) {
                    super.handleMessage(message)
                    setIntentValue(isNeedToFinish)
                }
            }.let { stopAudioRecording(it) }
        }
    }

    private fun sendMessage(intent: Intent) {
        // Create a Message from the Intent to send to the service.
        val msg = Message.obtain(null, 1, intent)

        // Send the Message to the Service.
        try {
            mService!!.send(msg)
        } catch (e: RemoteException) {
            Log.logException(e)
        }

    }

    /**
     * Installs the fragment's toolbar as the support action bar with the custom title layout;
     * mTitle comes from that custom view, so everything that uses mTitle depends on this running
     * first.
     */
    private fun setActionBar() {
        toolBar = rootView!!.findViewById<View>(R.id.tool_bar) as Toolbar?
        val appCompatActivity = activity as AppCompatActivity?
        appCompatActivity!!.setSupportActionBar(toolBar)
        actionBar = appCompatActivity.supportActionBar
        if (actionBar == null) return
        actionBar!!.setCustomView(R.layout.actionbar_note_card_add)
        actionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.elevation = 0f
        mTitle = actionBar!!.customView.findViewById<View>(R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView?
        mTitle?.setCustomFont(requireActivity(),resources.getString(R.string.font_notebook_bold_default))
        mTitle?.setPrivateImeOptions("nm");
        mTitle?.setImeOptions(mTitle?.getImeOptions()!! or 0x10000000); // IME_FLAG_NO_EXTRACT_UI: no fullscreen extract view for the title

    }

    /**
     * Checks the refreshed note's resources first: if it already has any, the method returns
     * without setting a result or finishing, so a second call adds no second resource.
     */
    private fun setIntentValue(isNeedToFinish: Boolean = true) {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle)
        getZNoteDataHelper().refreshNote(mZNote);
        var note = mZNote

        if (note!!.resources.size != 0) return
        // only recordings of at least one second are saved
        if (elapsedTicks * interval >= 1000) {
            updateTitle()
            getZNoteDataHelper().setOrderNoteGroup(note.zNoteGroup)
            getZNoteDataHelper().setOrderNSaveNote(note)
            // Any failure reading the file's duration is logged and stored as 0; the resource is
            // still added.
            var durationOfAudio: Long = 0;
            try {
                if(shouldUseAndroidAudioRecorder()) {
                    durationOfAudio = DisplayUtils.getDurationOfAudio(path + File.separator + audioFileName + ".m4a");

                } else {
                    if (!TextUtils.isEmpty(recorder!!.recordFileName)) {
                        durationOfAudio = DisplayUtils.getDurationOfAudio(recorder!!.recordFileName);
                    }

                }
            }
            catch (ex: Exception){
                Log.logException(ex)
                durationOfAudio = 0;
            }

            getZNoteDataHelper().addAudioResource(audioResourceName, audioFileName, durationOfAudio, note)
            startAudioBitmapIntentService(note)
            val intent = Intent()
            // The caller receives the note id and a flag marking it as an audio recording.
            intent.putExtra("noteId", note.id.toLong())
            intent.putExtra("noteAudioRecord", true)
            activity?.setResult(Activity.RESULT_OK, intent)
        } else {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
        }
        // Passing false sets the result but leaves the activity open.
        if (isNeedToFinish) {
            activity?.finish()
        }
    }

    /**
     * Picks the black or white outline from brightColor, and the pause icon while recording or the
     * mic icon otherwise.
     */
    private fun setRecordBtnImg() {
        if(shouldUseAndroidAudioRecorder() ) {
            if (brightColor) {
                mRecordBtn!!.setBackgroundResource(R.drawable.circle_outline_black)
                if (recording) mRecordBtn!!.setImageResource(R.drawable.ic_pause_black_36dp)
                else mRecordBtn!!.setImageResource(R.drawable.ic_mic_black_36dp)
            } else {
                mRecordBtn!!.setBackgroundResource(R.drawable.circle_outline_white)
                if (recording) mRecordBtn!!.setImageResource(R.drawable.ic_pause_white_36dp)
                else mRecordBtn!!.setImageResource(R.drawable.ic_mic_white_36dp)
            }
        } else {
            if (brightColor){
                mRecordBtn!!.setBackgroundResource(R.drawable.circle_outline_black)
                if (recording) mRecordBtn!!.setImageResource(R.drawable.ic_pause_black_36dp)
                else mRecordBtn!!.setImageResource(R.drawable.ic_mic_black_36dp)
            }
            else{
                mRecordBtn!!.setBackgroundResource(R.drawable.circle_outline_white)
                if (recording) mRecordBtn!!.setImageResource(R.drawable.ic_pause_white_36dp)
                else mRecordBtn!!.setImageResource(R.drawable.ic_mic_white_36dp)
            }
        }
    }

    /**
     * Marks a note that is not yet created with constructive sync status 2, then saves it and
     * refreshes its view and search data.
     */
    private fun setSyncStatusCreate() {
        val note = mZNote
        if (note != null) {
            if (!note.isCreated) {
                note.setConstructiveSyncStatus(2)
            }
            getZNoteDataHelper().saveNote(note)
            getZNoteDataHelper().updateViewPojoAndSearchPojoAsync(note)
        }
    }

    /**
     * Builds the tablet popup on first use and anchors it under the color action view, right edges
     * aligned. Example: view at x 900, width 48, popup measured 300 wide gives targetX = 900 + 48
     * − 300 = 648.
     */
    private fun showPopupMenu() {
        if (colorPopup == null) {
            val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.color_picker_popup, null)
            colorPopup = PopupWindow(context)
            colorPopup!!.contentView = layout
            colorPopup!!.setBackgroundDrawable(BitmapDrawable())
            colorPopup!!.isOutsideTouchable = true
            colorPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            colorPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            colorPopup!!.animationStyle = R.style.alert_dialog_animation

            val viewLocation = IntArray(2)
            actionColorView?.getLocationOnScreen(viewLocation)
            // measure(0, 0) measures with unspecified bounds, so measuredWidth is the content's
            // natural width used for the right-edge alignment.
            colorPopup?.contentView?.measure(0, 0)
            targetX = viewLocation[0] + actionColorView!!.width - colorPopup!!.contentView.measuredWidth
            targetY = viewLocation[1] + actionColorView!!.height

            noteColorView = layout.findViewById<View>(R.id.noteColorView1) as NoteColorView?
            noteColorView?.setColorChangeListener(this)
            noteColorView?.setViewContent(activity, mColor, false)
            popupShow(targetY, targetX)
            colorPopupDismissListener()
        } else {
            // Reuses the cached position; onConfigurationChanged nulls the popup, so it is rebuilt
            // and placed again after a rotation.
            popupShow(targetY, targetX)
        }
    }

    /**
     * Starts AudioBitmapIntentService for the saved note, passing its id and the audio_note flag.
     */
    private fun startAudioBitmapIntentService(note: ZNote?) {
        val intent = Intent(Intent.ACTION_SYNC, null,
                context, AudioBitmapIntentService::class.java)
        intent.putExtra("note_id", note!!.id.toLong())
        intent.putExtra("audio_note", true)
        requireContext().startService(intent)
    }

    /**
     * Marks recording and updates the button before the recorder starts. The MediaRecorder takes
     * source, format and encoder in that required order before prepare: AAC at 128 kbps and 44.1
     * kHz into an MPEG-4 .m4a.
     */
    private fun startAudioRecording() {
        recording = true
        setRecordBtnImg()
        if (shouldUseAndroidAudioRecorder()) {
            androidRecorder = MediaRecorder()
            androidRecorder!!.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(128000);
                setAudioSamplingRate(44100);
                setOutputFile(path + File.separator + audioFileName + ".m4a");
                // A failure in prepare or start is only logged; the timer below is still
                // scheduled.
                try {
                    prepare()
                    start();
                } catch (ex: Exception){
                    Log.logException(ex)
                }

                timer = Timer()
                scheduleTimer()

            }
        } else {
            // On this path the timer starts only in onStarted. A start failure shows a toast and
            // leaves through backPressed.
            recorder = AudioRecorder.build(context, path + File.separator + audioFileName + ".m4a")

            recorder?.setRecorderListener {
                // Saves and finishes only when the recorder's callback arrives while recording is
                // still true.
                if(recording) saveAudioAndFinishActivity()
            }

            recorder?.start(object : AudioRecorder.OnStartListener {
                override fun onStarted() {
                    timer = Timer()
                    scheduleTimer()
                }

                override fun onException(e: Exception) {
                    Toast.makeText(activity, R.string.audio_record_failed_notebook, Toast.LENGTH_SHORT).show()
                    backPressed()
                }
            })

        }
    }

    /**
     * Service-mode start. It resolves the notebook (-1 means the default notebook), creates and
     * orders an empty audio note and applies its color. It then starts NewAudioHeadService on the
     * UI thread with the note id, group, quick-note and widget details.
     */
    private fun startAudioRecordingWithService() {
        var noteBookId = requireArguments().getLong("notebookId", -1)
        if (noteBookId == -1L) {
            noteBookId = getZNoteDataHelper().getDefaultNoteBook().getId().toLong()
        }
        val noteGroupId = requireArguments().getLong("noteGroupId", 0)
        mZNote = NoteBookApplication.getInstance().getzNoteDataHelper().createEmptyNote(noteBookId, noteGroupId, "note/audio")
        mColor = mZNote!!.color.toInt()
        setNoteColorView(mColor)
        applyColor(mColor)
        getZNoteDataHelper().setOrderNoteGroup(mZNote!!.zNoteGroup)
        mZNote = getZNoteDataHelper().setOrderNSaveNote(mZNote)
        recording = true
        setRecordBtnImg()
        try {
            activity?.runOnUiThread {
                val intent = Intent(activity,
                        NewAudioHeadService::class.java)
                intent.putExtra("isAudioNote", true)
                intent.putExtra("noteId", mZNote!!.id.toLong())
                intent.putExtra("noteGroupId", noteGroupId)
                intent.putExtra("startForeground", true)
                intent.putExtra("isQuickNote", isQuickNote)
                intent.putExtra("widgetType", mWidgetType)
                activity?.startService(intent)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        // Created only here and in onActivityCreated; the commands that use it with !! expect one
        // of these to have run.
        audioHeadBroadcastIntent = Intent("com.zoho.notebook.audiohead.audioNote.clientCommand")
    }

    /**
     * Stops capture. The MediaRecorder path stops and releases the recorder, so the next start
     * needs a new one, then posts the file path to handler. If stop throws, the exception is
     * logged and no message is sent.
     */
    private fun stopAudioRecording(handler: Handler) {
        recording = false
        timer.cancel()
        if(shouldUseAndroidAudioRecorder()) {
            try {
                androidRecorder!!.stop()
                androidRecorder!!.release()
                audioResourceName = path + File.separator + audioFileName + ".m4a"
                val message = Message()
                message.obj = path + File.separator + audioFileName + ".m4a"
                handler.sendMessage(message)
            }
            catch (ex: Exception){
                Log.logException(ex)
            }
        } else {
            // The AudioRecorder path pauses with elapsed whole seconds and reports through
            // StopAudioRecordingListener.
            recorder!!.pause(StopAudioRecordingListener(handler), TimeUnit.MILLISECONDS.toSeconds(elapsedTicks * interval))
            audioResourceName = recorder!!.getRecordFileName()
        }
        setRecordBtnImg()
    }

    /**
     * Sends command 1 to the service. pause = true asks it to toggle pause or resume; false asks
     * it to stop and save. Nothing is sent while the communicator is null.
     */
    private fun stopAudioRecordingWithService(pause: Boolean) {
        if (pause) {
            extras?.clear()
            extras?.putBoolean("audioNotePauseOrResume", true)
            audioHeadBroadcastIntent?.replaceExtras(extras)
            if(audioHeadServiceCommunicator!=null){
                audioHeadServiceCommunicator?.sendAudioHeadCommand(audioHeadBroadcastIntent!!, 1)
            }
        } else {
            extras?.clear()
            extras?.putBoolean("audioNoteStopAndSaveAudio", true)
            audioHeadBroadcastIntent?.replaceExtras(extras)
            if(audioHeadServiceCommunicator!=null){
                audioHeadServiceCommunicator?.sendAudioHeadCommand(audioHeadBroadcastIntent!!, 1)
            }
        }

    }

    private fun stopAudioServiceAndGotoReadMode() {
        audioRecordListener?.onRecorded()
    }

    /**
     * Returns if the wave view is not bound yet. It passes a copy of the data, so later appends to
     * amplitudes do not change what the Compose content already holds.
     */
    internal fun updateRecordingWaveView(waveData: List<Float> = amplitudes) {
        val waveView = mWaveView ?: return
        val safeData = if (waveData.isEmpty()) emptyList() else ArrayList(waveData)
        ComposeAudioWaveViewProvider.setContent(
            composeView = waveView,
            waveData = safeData,
            progress = 0f,
            waveColor = recordingWaveColor,
            progressColor = recordingWaveColor,
            backgroundColor = Color.TRANSPARENT,
            onWaveClick = null,
            onWaveLoaded = null,
            isRecording = true,
        )
    }

    /**
     * Hides the keyboard and makes the title non-focusable. It stores the parsed title on the
     * note, and in service mode also sends it to the service as audioNoteSetTitle.
     */
    private fun updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle)
        mTitle!!.isFocusable = false
        var noteTitle = parseTitle(mTitle!!.text.toString());

        if (mZNote != null) {
            if (noteTitle != mZNote!!.title) {
                mZNote!!.setTitle(noteTitle)
            }

            if (useService) {
                extras!!.clear()
                extras!!.putString("audioNoteSetTitle", noteTitle)
                audioHeadBroadcastIntent!!.replaceExtras(extras)
                if(audioHeadServiceCommunicator!=null){
                    audioHeadServiceCommunicator?.sendAudioHeadCommand(audioHeadBroadcastIntent!!, 1)
                }
            } else {
                if (noteTitle != mZNote!!.title) {
                    mZNote!!.setTitle(noteTitle)
                }
            }
        }
    }

    /**
     * Rebuilds amplitudes from the service's full array on each update, smoothing from the first
     * value. An empty or null array draws an empty wave and leaves amplitudes as they were.
     */
    private fun updateWaveDataFromArray(datas: FloatArray?) {
        if (datas != null && datas.isNotEmpty()) {
            amplitudes.clear()
            datas.forEach {
                addSmoothedAmplitude(it)
            }
            updateRecordingWaveView(amplitudes)
        }else{
            updateRecordingWaveView(emptyList())
        }
    }

    /**
     * Closes an open picker and stops there. Otherwise: audio head mode just finishes; service
     * mode asks the host to wrap up while the service runs, or finishes when it does not; local
     * mode saves before finishing.
     */
    fun backPressed(isNeedToFinish: Boolean = true) {
        if (colorChooser) {
            onColorChooserHide()
            return
        }
        if (useAudioHead) {
            if (isNeedToFinish) {
                activity?.finish()
            }
        } else if (useService) {
            Log.d("AudioHeadService", "backpress stopService")
            if (NoteBookBaseApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
                stopAudioServiceAndGotoReadMode()
            } else if (isNeedToFinish) {
                activity?.finish()
            }
        } else {
            saveAudioAndFinishActivity(isNeedToFinish)
        }
    }

    /**
     * Commits only while the title is still focusable, that is, after editing began; updateTitle
     * clears the flag, so repeated calls do nothing.
     */
    fun hideAndChangeFocusForTitle() {
        if (mTitle!!.isFocusable) {
            updateTitle()
        }
    }

    override fun isValidateNote(): Boolean {
        return true
    }

    /**
     * Starts or restores recording after the view exists: it restores the views of a recording the
     * service already owns, starts a new service recording, or records locally.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (useService) {
            if (requireArguments().getBoolean("audioNoteCurrentlyRecording")) { // The audio head service is already recording this note, so only restore the views
                if (!NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) { // finish if the service is no longer running
                    activity?.finish()
                }
                // Restores the color, recording flag, wave, duration and title passed in the
                // arguments by the running service.
                mColor = requireArguments().getInt("noteColorCode")
                setNoteColorView(mColor)
                applyColor(mColor)
                audioHeadBroadcastIntent = Intent("com.zoho.notebook.audiohead.audioNote.clientCommand")
                recording = requireArguments().getBoolean("audioNoteIsRecording")
                if (requireArguments().getFloatArray("waveData") != null) {
                    // The wave restore runs 100 ms later on the main looper rather than at once.
                    Handler().postDelayed({ updateWaveDataFromArray(requireArguments().getFloatArray("waveData")) }, 100)
                }
                if (requireArguments().getString("audioDuration") != null) {
                    mDurationTxt?.text = requireArguments().getString("audioDuration")
                }
                if (requireArguments().getString("noteTitle") != null) {
                    mTitle?.setText(requireArguments().getString("noteTitle"))
                }
                setRecordBtnImg()
            } else {
                startAudioRecordingWithService()
            }
        } else {
            startAudioRecording()
        }
        if (!userPreferences.audioPremiumTipShown) {
            // Premium tip snackbar for the audio duration limit, shown until the user dismisses it
            if (!PaidPlanHelper(getZNoteDataHelper()).isFeatureMetaPaid("com.zoho.notebook.audiocard") && (CommonUtils.isPsVariant("ps") || AccountUtil().isUserLoggedIn())) {
                Analytics.logEvent(ZAEvents.NOTE_AUDIO.MAX_DURATION_WARNING)
                audioPremiumTipSnackbar = AudioDurationExceedSnackBar.make(rootView!!, mActivity.resources.getString(R.string.audio_premium_tip, NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit().toString()), { v ->
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTE_AUDIO_DURATION")
                    val mFragmentManager = mActivity.supportFragmentManager
                    PaidUtils.showPaidFeaturesBottomSheet(mActivity, mFragmentManager, "com.zoho.notebook.audiocard", null, object : PaidUtils.PaidUtilImpl() {
                        // A purchase lifts the duration limit, so the tip no longer applies.
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            audioPremiumTipSnackbar?.dismiss()
                        }
                    })
                }, { v ->
                    userPreferences.audioPremiumTipShown = true
                })
                audioPremiumTipSnackbar?.show()
            }
        }
    }
    /**
     * Returns true, so every caller and ScheduleTimerTask take the MediaRecorder branch.
     */
    internal fun shouldUseAndroidAudioRecorder(): Boolean {
        return true;
    }

    override fun onAlphaChange(alpha: Int) {
        TODO("Not yet implemented")
    }

    /**
     * The host activity must implement AudioRecordListener; otherwise this cast throws
     * ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        audioRecordListener = activity as AudioRecordListener
    }

    override fun onClick(view: View) {
        when (view.id) {
            // In service mode the record button only sends the pause/resume toggle; the service
            // replies through audioNoteSetrecordBtn to update the icon.
            R.id.record_btn -> if (useService) {
                stopAudioRecordingWithService(true)
            } else {
                if(shouldUseAndroidAudioRecorder()) {
                    if(recording) pauseAudioRecording()
                    else{
                        resumeRecording();
                    }
                } else {
                    if (recording) pauseAudioRecording();
                    else resumeRecording();

                }
            }
            R.id.done_btn -> if (useService) {
                stopAudioRecordingWithService(false)
            } else if (recording || paused) {
                // The Handler has no handleMessage override, so the path message is discarded:
                // this stops and releases the recorder but sets no result.
                stopAudioRecording(Handler())
            }
            R.id.note_card_action_bar_title_edittext -> {
                if (colorChooser) {
                    onColorChooserHide()
                }
                // Closes the picker before title editing begins, so the two do not show together.
                mTitle!!.onclick()
            }
            R.id.add_note_color_picker_done_btn -> {
                Analytics.logEvent("AUDIO_NOTE", "COLOR_PICKER", "COLOR_PICKER_HIDE", "AUDIO_RECORD")
                onColorChooserHide()
            }
        }
    }

    /**
     * Stores the pick, marks it for the recent colors and applies it. Service mode forwards it to
     * the service; local mode writes it to the note and asks for a new snapshot.
     */
    override fun onColorChange(color: Int, isColorPicker: Boolean,
                               isRecent: Boolean, isForManualShape: Boolean) {
        mColor = color
        mIsRecent = isRecent
        isColorChanged = true
        if (useService) {
            extras!!.clear()
            extras!!.putBoolean("audioNoteApplyColor", true)
            extras!!.putInt("audioNoteColorCode", mColor)
            audioHeadBroadcastIntent!!.replaceExtras(extras)
            if(audioHeadServiceCommunicator!=null){
                audioHeadServiceCommunicator?.sendAudioHeadCommand(audioHeadBroadcastIntent!!, 1)
            }

        } else {
            mZNote!!.color = mColor
            mZNote!!.setShouldGenerateSnapshot(true)
        }
        applyColor(color)
        // Recent picks and stock grid picks are logged apart; wheel picks are logged in
        // onColorFocus.
        if (isRecent) {
            Analytics.logEvent("AUDIO_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_RECENT", color.toString())
        } else if (!isColorPicker) {
            Analytics.logEvent("AUDIO_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_STOCK", color.toString())
        }
    }

    /**
     * Passes the wheel's focus to the view; when the wheel loses focus it clears the grid
     * selection and logs the chosen color.
     */
    override fun onColorFocus(isFocus: Boolean, color: Int) {
        noteColorView!!.setPagingAction(isFocus)
        if (!isFocus) {
            noteColorView!!.removeGridColorSelect()
            Analytics.logEvent("AUDIO_NOTE", "COLOR_PICKER", "WHEEL", color.toString())
        }
    }

    override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Drops the popup so its anchor position is recomputed for the new layout on the next show.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (colorPopup != null) {
            if (colorPopup!!.isShowing) colorPopup!!.dismiss()
            colorPopup = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        actionColor = menu.findItem(R.id.action_color_picker)
        // Applies any theme stored by changeTheme before the menu existed.
        changeTheme(isThemeLight)
    }

    /**
     * setFields and setActionBar must run before anything uses mTitle. Local mode creates the
     * note, color and recording path here; service mode leaves them to onActivityCreated or to the
     * service.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.audio_record_note_fragment, parent, false)
        extras = Bundle()

        useAudioHead = false
        // Only forces service mode on; otherwise useService keeps its default.
        if (NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
            useService = true
        }

        if (!useService) {
            // Local mode reads notebookId and noteGroupId from the arguments through extras.
            extras = getArguments();
        }

        setFields("note/audio", mMenuFunctionalListener)
        setActionBar()

        mTitle!!.setOnClickListener(this)
        // Clears samples from an earlier view so a new recording starts with an empty wave.
        amplitudes.clear()
        if (arguments != null) {
            isQuickNote = requireArguments().getBoolean("isQuickNote", false)
            mWidgetType = requireArguments().getInt("widgetType", -1)
        }

        if (!useService) {
            var noteBookId = extras!!.getLong("notebookId", -1)
            val noteGroupId = extras!!.getLong("noteGroupId", 0)
            if (noteBookId == -1L) {
                noteBookId = getZNoteDataHelper().getDefaultNoteBook().getId().toLong()
            }

            mZNote = getZNoteDataHelper().createEmptyNote(noteBookId, noteGroupId, "note/audio")
        }

        mWaveView = rootView?.findViewById<ComposeView>(R.id.audio_recorder_wave_view)
        updateRecordingWaveView(emptyList())

        mColorPickerContainer = rootView?.findViewById<View>(R.id.add_note_color_picker_container) as LinearLayout?
        rootView?.findViewById<View>(R.id.add_note_color_picker_done_btn)?.setOnClickListener(this)

        if (!useService) {
            mColor = mZNote?.color ?: -1
            setNoteColorView(mColor)
        }

        mDurationTxt = rootView?.findViewById<View>(R.id.duration) as TextView?
        mRecordBtn = rootView?.findViewById<View>(R.id.record_btn) as ImageView?

        rootView?.findViewById<View>(R.id.done_btn)?.setOnClickListener(this)
        // Service replies arrive through this Messenger on the main thread and are handled by
        // MessageHandler.
        val messenger = Messenger(MessageHandler())
        val context:Context = NoteBookApplication.getContext()
        audioHeadServiceCommunicator = AudioHeadServiceCommunicator(context, messenger)
        mRecordBtn?.setOnClickListener(this)

        setTitle()
        if (!useService) {
            applyColor(mZNote!!.getColor().toInt())

        }
        if (!useService) {
            if (mZNote != null) {
                // The folder is named after the note, and audioFileName must be set here before
                // onActivityCreated starts the local recording.
                this.path = StorageUtils.getInstance().getStoragePath() + "/" + mZNote!!.getName()
                StorageUtils.makeFileDir(StorageUtils.getInstance().getStoragePath(), mZNote!!.getName())
                audioFileName = StorageUtils.getFileName()
            }

        }

        return rootView
    }

    /**
     * Commits the title first. It also looks up the color item's view for the tablet popup anchor
     * before acting on the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        updateTitle();
        val currentActivity: Activity? = getActivity()
        actionColorView = currentActivity?.findViewById<View>(R.id.action_color_picker)
        when (item.itemId) {
            android.R.id.home -> {
                if (colorChooser) {
                    onColorChooserHide()
                }
                backPressed()
            }

            R.id.action_color_picker -> {
                Analytics.logEvent("AUDIO_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW", "AUDIO_RECORD")
                onColorPickerShow()
            }


        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Service mode can show the audio head at the record button's top and always unbinds, leaving
     * the service recording. Local mode goes through backPressed, which saves and finishes, so
     * leaving the screen ends the recording.
     */
    override fun onPause() {
        super.onPause()
        if (useService) {
            if (useAudioHead) {
                extras?.clear()
                extras?.putBoolean("showAudioHead", true)
                extras?.putInt("audioHeadinitialHeadPos", mRecordBtn!!.getTop())
                audioHeadBroadcastIntent?.replaceExtras(extras)
                if(audioHeadServiceCommunicator!=null){
                    audioHeadServiceCommunicator?.sendAudioHeadCommand(audioHeadBroadcastIntent!!, 1)
                }

            }
            audioHeadServiceCommunicator?.unbindService()
            hideAndChangeFocusForTitle()
        } else {
            backPressed()
        }
    }

    /**
     * Binds to the service on each resume, matched by the unbind in onPause and in setIntentValue.
     */
    override fun onResume() {
        super.onResume()
        val intent = Intent(mActivity, NewAudioHeadService::class.java)
        audioHeadServiceCommunicator?.bindService(intent);
    }


    /**
     * Starts ticking at once and then every interval ms. New flags are made on each schedule, so
     * after a pause and resume the near-limit snackbar can show again.
     */
    fun scheduleTimer(){
        val callRewindApi = Ref.BooleanRef()
        val isEndTricking = Ref.BooleanRef()

        timer.scheduleAtFixedRate(ScheduleTimerTask(this, callRewindApi, isEndTricking), 0, interval)
    }

    fun setNote(note: ZNote?) {
        mZNote = note
    }

    /**
     * Sizes the picker container to getColorViewHeight and pins it to the bottom (-1 is
     * RelativeLayout.TRUE). It also binds the NoteColorView in the layout to this fragment at the
     * given color.
     */
    fun setNoteColorView(color: Int) {
        val colorChooserHeight = getColorViewHeight(activity);
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, colorChooserHeight)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)

        noteColorView = rootView?.findViewById<View>(R.id.noteColorView1) as NoteColorView?
        noteColorView?.setColorChangeListener(this)
        noteColorView?.setViewContent(activity, color, false)
        mColorPickerContainer!!.layoutParams = layoutParams
    }

    /**
     * A back key while the keyboard is open and the IME Done action both commit the title. The
     * listener returns false so default handling still runs.
     */
    fun setTitle() {
        mTitle!!.setOnClickListener(this)

        mTitle!!.setOnEditTextImeBackListener(object : EditTextImeBackListener{
            override fun onImeBack(ctrl: View) {
                hideAndChangeFocusForTitle()
            }
        })

        mTitle!!.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideAndChangeFocusForTitle()
            }
            false
        }
    }

    /**
     * Sets RESULT_OK after committing the title and sync status, or RESULT_CANCELED. In service
     * mode it also stops and unbinds NewAudioHeadService if it is still running.
     */
    private fun setIntentValue(setResult: Boolean, noteId: Long) {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle)
        if (setResult) {
            updateTitle()
            setSyncStatusCreate()
            val intent = Intent()
            activity?.setResult(Activity.RESULT_OK, intent)
        } else {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
        }
        if (useService && NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) {
            Log.d("AudioHeadService", "setIntentValue  stop service")
            activity?.stopService(Intent(activity, NewAudioHeadService::class.java))
            audioHeadServiceCommunicator?.unbindService()
        }
    }

    /**
     * Receives the service's replies through the Messenger; only what == 3 carries a response
     * Bundle, and all other messages are ignored.
     */
    inner class MessageHandler: Handler() {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            if (message.what == 3) {
                handleAudioHeadResponseForAudioNote(message.data)
            }
        }
    }
}

/**
 * Ticks every [AudioRecordNoteFragment.interval] ms while recording: it counts the tick, adds the
 * recorder's amplitude to the wave and shows the elapsed time. [warningShown] keeps the upgrade
 * snackbar (shown when 300 seconds or less of the audio limit remain) to one showing, and
 * [limitReached] keeps the limit toast and the stop-and-save from running twice on ticks that
 * arrive before the timer is cancelled.
 */
internal class ScheduleTimerTask(
    private val fragment: AudioRecordNoteFragment,
    private val warningShown: Ref.BooleanRef,
    private val limitReached: Ref.BooleanRef
) : TimerTask() {
    /**
     * Runs on the Timer thread: it counts the tick and reads the amplitude there, then moves view
     * work to the UI thread.
     */
    override fun run() {
        fragment.elapsedTicks++
        val elapsedMillis = fragment.interval * fragment.elapsedTicks
        // Example: 754 ticks → 75400 ms → 1 minute, and 75 − 60 = 15 s, shown as "01 : 15".
        val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(elapsedMinutes)
        val amplitude = try {
            if (fragment.shouldUseAndroidAudioRecorder()) fragment.androidRecorder?.maxAmplitude ?: 0
            else fragment.recorder?.getMaxAmplitude() ?: 0
        } catch (e: Exception) {
            // MediaRecorder throws when read outside the recording state (e.g. just after stop).
            0
        }
        // Once the fragment has no activity the tick is still counted, but nothing is drawn.
        val activity = fragment.activity as? AppCompatActivity ?: return
        activity.runOnUiThread {
            // Skips view work if the fragment was removed between scheduling and running.
            if (!fragment.isAdded) return@runOnUiThread
            fragment.addSmoothedAmplitude(amplitude.toFloat())
            fragment.updateRecordingWaveView()
            fragment.mDurationTxt?.text = String.format("%02d : %02d", elapsedMinutes, elapsedSeconds)
            val limit = NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit(false)
            // Elapsed whole seconds, compared with the limit in seconds.
            val elapsedTime = elapsedMinutes * 60 + elapsedSeconds
            // Example: with a 600 s limit the snackbar appears from 300 s onward, once per
            // schedule.
            if (elapsedTime >= limit - 300 && !warningShown.element
                && (CommonUtils.isPsVariant("ps") || AccountUtil().isUserLoggedIn())) {
                val parent = fragment.view
                // Without a view the flag stays false, so a later tick tries again.
                if (parent != null) {
                    val duration = NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit()
                    fragment.audioDurationSnackbar = AudioDurationExceedSnackBar.make(parent, activity.resources.getString(R.string.audio_upgrade, duration.toString()), {
                        PaidUtils.showPaidFeaturesBottomSheet(activity, activity.supportFragmentManager, "com.zoho.notebook.audiocard", null, null)
                    }) {
                    }
                    fragment.audioDurationSnackbar?.show()
                    warningShown.element = true
                }
            }
            // Example: a 600 s limit shows the toast with 600 / 60 = 10. Then
            // saveAudioAndFinishActivity runs; with recording still true it stops the recorder
            // before saving.
            if (elapsedTime >= limit && !limitReached.element) {
                limitReached.element = true
                NBToast.makeText(activity, String.format(activity.getString(R.string.audio_card_max_duration_alert), limit / 60), Toast.LENGTH_LONG, ThemeUtils.isDarkMode()).show()
                fragment.saveAudioAndFinishActivity()
            }
        }
    }
}

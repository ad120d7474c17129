/*
 * Records microphone audio into a note's resource file and reports progress to one client over a
 * Messenger, working as both a bound and a started service. onStartCommand picks text-note or
 * audio-note mode from the intent extras, loads the note, finds or creates the ZResource whose
 * path is the output file, can go foreground, and starts a MediaRecorder plus a Timer that ticks
 * every interval milliseconds. Each tick sends waveform amplitudes and a formatted duration
 * through sendReplyBackToClient, and the tick count k also decides whether a recording is long
 * enough to save. IncomingHandler routes client and notification commands to the pause, resume,
 * title, colour, query and stop handlers. Stopping goes through stopService or
 * saveAudioAndStopService, which finish the recorder before setIntentValue updates the note and
 * resource and replies; onDestroy also queues an AudioSplitter job for the resource.
 */
package com.zoho.notebook.audio

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.fragments.isNoteOrParentSharedWithMe
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * The Timer task runs on the Timer's own thread and reads recorder, amplitudes and k, while the
 * command handlers change the same fields from the thread that created the service.
 */
class NewAudioHeadService: Service() {
    /**
     * Set from the replyTo of the latest incoming message that carried one; until that happens
     * every reply is dropped, because sending goes through a safe call.
     */
    private var clientMessenger: Messenger? = null
    /**
     * Returned as the binder from onBind and also handed to the notifications, so bound clients
     * and notification actions reach the same IncomingHandler.
     */
    private val mMessenger = Messenger(IncomingHandler())

    /**
     * Assigned only after start succeeds in startAudioRecording, and set back to null in
     * stopAudioRecording after release.
     */
    internal var recorder: MediaRecorder? = null
    private var isQuickNote = false
    internal var isAudioNote = false
    private var timer: Timer? = null
    /**
     * Incremented once per timer tick, so k * interval is the elapsed recording time in
     * milliseconds; the save paths treat a product of 1000 or more as a recording worth keeping.
     */
    internal var k = 0
    private var mNotificationManager: NotificationManager? = null
    /**
     * Tick period in milliseconds, which gives ten amplitude samples and duration updates per
     * second.
     */
    internal val interval = 100L
    private var zResource: ZResource? = null
    private var windowManager: WindowManager? = null
    /**
     * recording and paused together form the state: both false means stopped or never started,
     * which saveAudioAndStopService uses to skip stopping the recorder.
     */
    private var recording = false
    private var paused = false
    /**
     * Set once a delayed save is posted, so onDestroy does not start a second save.
     */
    private var saveRequested = false
    /**
     * Last formatted elapsed time from the timer, such as 01 : 15.
     */
    var duration: String? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var mWidgetType: Int = -1
    internal var note: ZNote? = null
    private var audioResourceName: String? = null
    private var resourceName: String? = null
    private var mZNoteDataHelper: ZNoteDataHelper? = null
    /**
     * Reset to an empty list on each start command; each tick appends one sample and the whole
     * list is copied into the reply, so the payload grows with the recording.
     */
    internal var amplitudes: MutableList<Float>? = null

    /**
     * Marks the service as running before handing out the binder; scheduleTimer checks this flag
     * once a recorder exists.
     */
    override fun onBind(intent: Intent): IBinder? {
        NoteBookBaseApplication.getInstance().getPreferenceCache().setAudioHeadServiceRunning(true)
        return mMessenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zohonotebook://wakelocktag")
        // A partial wake lock keeps the CPU on while recording with the screen off; the timeout
        // lets the system release it if onDestroy is never reached.
        wakeLock?.acquire(3600000L)

        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Only sets the running flag when the intent has no extras or neither isTextNote nor
     * isAudioNote is true. START_NOT_STICKY keeps the system from recreating the service with a
     * null intent after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        NoteBookBaseApplication.getInstance().getPreferenceCache().setAudioHeadServiceRunning(true)
        if(intent?.extras != null) {
            val bundle = intent.extras!!
            isQuickNote = bundle.getBoolean("isQuickNote", false)
            mWidgetType = bundle.getInt("widgetType", -1)
            // Text-note mode reuses an existing resource when audioResourceName names one for this
            // note, and only otherwise creates a new one.
            if (bundle.getBoolean("isTextNote")) {
                isAudioNote= false
                amplitudes = mutableListOf()
                // getLong without a default reads a missing noteId as 0, while the audio-note
                // branch uses -1.
                note = getZNoteDataHelper()?.getNoteForId(bundle.getLong("noteId"))
                if (note != null) {
                    // The note's folder must exist under the storage path before the recorder
                    // writes into it.
                    StorageUtils.makeFileDir(StorageUtils.getInstance().storagePath, note!!.name)
                }

                // note?.id ?: 0L passes 0 when no note was loaded; a null lookup result or a
                // missing helper falls through to createAudioResource, which returns null when
                // note is null.
                zResource = getZNoteDataHelper()?.getResourceForName(bundle.getString("audioResourceName"), note?.id ?: 0L) ?: createAudioResource()
                // An empty id is stored if no resource could be found or created, or the resource
                // has no name.
                NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId = zResource?.name ?: ""

                // Going foreground before recording happens only when the caller asks for it;
                // startForegroundWithType adds the microphone type on newer platforms.
                if(bundle.getBoolean("startForeground", false))
                    startForegroundWithType((ZNotificationUtils(NoteBookApplication.getContext()).getAudioRecordNotification(false, mMessenger)))

                startAudioRecording()
            } else if(bundle.getBoolean("isAudioNote")) {
                isAudioNote= true
                amplitudes = mutableListOf()
                note = getZNoteDataHelper()?.getNoteForId(bundle.getLong("noteId", -1))
                if(note != null)
                    StorageUtils.makeFileDir(StorageUtils.getInstance().storagePath, note!!.name)

                // Audio-note mode always creates a fresh resource and, unlike text-note mode,
                // stores no current recording id.
                zResource = createAudioResource()
                if(bundle.getBoolean("startForeground", false))
                    startForegroundWithType(ZNotificationUtils(NoteBookApplication.getContext()).getAudioRecordNotification(false, mMessenger))

                startAudioRecording()
            }
        }

        return START_NOT_STICKY
    }

    /**
     * Logs one CREATE event whose source is chosen by quick-note mode first, then widget type 1 or
     * 2, else no source; notes shared with the user get an extra event.
     */
    private fun addCreateAnalytics() {
        if (isQuickNote)
            Analytics.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CREATE", Source.QUICK_NOTES)
        else when (mWidgetType) {
            1 -> {
                Analytics.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CREATE", Source.WIDGET_TOOL_BAR)
            }
            2 -> {
                Analytics.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CREATE", Source.WIDGET)
            }
            else -> Analytics.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CREATE")
        }
        note?.id?.let {
            if (it.isNoteOrParentSharedWithMe()) {
                Analytics.logEvent(ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_NOTE_CREATE)
            }
        }
    }

    /**
     * The action string matters little here, because sendReplyBackToClient sends only the extras
     * and picks the message type from isAudioNote.
     */
    internal fun getIntentBasedOnNote(): Intent {
        return if (isAudioNote) Intent("com.zoho.notebook.audiohead.audioNote.serviceResponse")
         else Intent("com.zoho.notebook.audiohead.textNote.serviceResponse")
    }

    /**
     * Acts on the first matching key only, checked in the order pause or resume, stop and save,
     * set title, apply colour.
     */
    private fun handleAudioHeadCommandForAudioNote(data: Bundle?) {
        if(data != null){
            if(data.getBoolean("audioNotePauseOrResume")){
                Log.d("AudioHeadService", "AUDIO_NOTE_PAUSE_OR_RESUME")
                // The recording flag chooses the direction: true pauses, false resumes.
                if(recording) {
                    Analytics.logEvent("AUDIO_HEAD_NOTIFICATION", "NOTE_AUDIO", "AUDIO_RECORD_PAUSE")
                    pauseAudioRecording()
                    ZNotificationUtils(NoteBookApplication.getContext()).showAudioRecordNotification(true, mMessenger)
                } else {
                    Analytics.logEvent("AUDIO_HEAD_NOTIFICATION", "NOTE_AUDIO", "AUDIO_RECORD_RESUME")
                    resumeRecording()
                }
            }
            else if(data.getBoolean("audioNoteStopAndSaveAudio")){
                Log.d("AudioHeadService", "AUDIO_NOTE_STOP_AND_SAVE_AUDIO")
                saveAudioAndStopService()

            }
            else if( data.getString("audioNoteSetTitle") != null){
                if(note != null) {
                    try {
                        // Saves only when the title differs, so sending the same title again
                        // causes no write.
                        if (data.getString("audioNoteSetTitle") != note!!.title) {
                            note!!.title = data.getString("audioNoteSetTitle")
                            getZNoteDataHelper()!!.saveNote(note)
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
            else if(note != null && data.getBoolean("audioNoteApplyColor")){
                note!!.color = data.getInt("audioNoteColorCode")
                note!!.setShouldGenerateSnapshot(true)
                getZNoteDataHelper()!!.saveNote(note)
            }
        }
    }

    /**
     * Answers resource queries from a text-note client and stops the service when that client asks
     * to stop and save for this service's note.
     */
    fun handleAudioHeadCommandForTextNote(data: Bundle?){
        if(data != null){
            if(data.getBoolean("audioHeadQueryCurrentResource", false)){
                // The same bundle is filled in with the current resource name and note id and sent
                // back to the client.
                data.putBoolean("audioHeadQueryCurrentResource", true)
                resourceName = zResource?.name
                data.putString("audioResourceName", resourceName)
                // noteId is added only when a note is loaded, so a reply may carry just the
                // resource name.
                if(note != null) data.putLong("noteId", note!!.id!!)
                sendReplyBackToClient(getIntentBasedOnNote().putExtras(data))
            }
            else if(data.getBoolean("stopAndSaveAudioCommandFromTextNote")){
                try {
                    // Stops only if the request names this service's note; stopSelf leads to
                    // onDestroy, which starts the save through stopService.
                    if (note != null && note!!.id != null && note!!.id == data.getLong("noteId")) {
                        stopSelf()
                    }
                }catch (e: Exception){
                    Log.logException(e)
                }
            }
        }
    }

    /**
     * Cancels the Timer rather than pausing it, so k stops advancing and resumeRecording must
     * build a new Timer; audioResourceName keeps the output path, which setIntentValue later
     * writes back to the resource.
     */
    private fun pauseAudioRecording() {
        recording = false
        paused = true
        timer?.cancel()
        recorder?.pause()
        audioResourceName = zResource?.path
        setRecordBtnImg()
        ZNotificationUtils(NoteBookApplication.getContext()).showAudioRecordNotification(true, mMessenger)
    }

    /**
     * k is never reset on resume, so a new Timer continues counting from where the pause left it.
     */
    private fun resumeRecording() {
        if (recording) {
            Log.d("Notes", "Already in record mode")
            return
        }

        recording = true
        paused = false
        recorder?.resume()
        // A cancelled java.util.Timer cannot schedule tasks again, so a new one is required.
        timer = Timer()
        scheduleTimer()
        setRecordBtnImg()
        ZNotificationUtils(NoteBookApplication.getContext()).showAudioRecordNotification(false, mMessenger)
    }

    // Recordings shorter than a second are saved after a one second delay
    @SuppressLint("HandlerLeak")
    private fun saveAudioAndStopService(){
        // For example, k = 7 gives 700 ms and a 1000 ms delay, while k = 10 gives exactly 1000 ms
        // and no delay.
        val delay =if(k * interval >= 1000) 0L else 1000L
        saveRequested = true
        // Handler() uses the calling thread's looper; every caller here reaches this method from
        // the main thread.
        Handler().postDelayed({
            Analytics.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_RECORD_STOP")
            addCreateAnalytics()
            // With nothing recording or paused the recorder is already finished, so the result is
            // built at once; otherwise stopAudioRecording sends a message to this inner handler
            // and setIntentValue runs when it arrives.
            if (!recording && !paused) setIntentValue()
            else {
                stopAudioRecording(object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        setIntentValue()
                    }
                })
            }
            Log.d("HAND_HOLD_LOG_SYNC", " SAVED AUDIO SUCCESS!!! ")
        }, delay)
    }

    /**
     * Sends the audio-note result, releases the wake lock, queues splitting and starts the save if
     * none is pending; each cleanup failure is logged so later steps still run.
     */
    override fun onDestroy() {
        Log.d("AudioHeadService", "onDestroy")
        NoteBookBaseApplication.getInstance().getPreferenceCache().setAudioHeadServiceRunning(false)
        try {
            try {
                if(isAudioNote){
                    // Audio-note mode sends the result broadcast before the save starts, reading
                    // the same k and note that the save uses.
                    sendResultBroadcast()
                    mNotificationManager?.cancel(100)
                }
            } catch (e: Exception) {
                Log.logException(e)
            }

            wakeLock?.release()

        } catch (e: Exception) {
            Log.logException(e)
        }

        // Queues the splitter job whenever the resource has an id, even for recordings under a
        // second.
        splitAudio()

        // Unless a save was already started, stopService saves the tick-based duration and then
        // starts the delayed save, which still runs after this service is destroyed.
        if (!saveRequested) stopService()

        ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext).dismissNotification(99999)

        super.onDestroy()
    }

    /**
     * Passes the resource id to AudioSplitter as WorkManager input data and returns the enqueue
     * Operation, or null when the resource or its id is missing.
     */
    private fun splitAudio(): Operation? {
        if(zResource?.id != null) {
            val data = Data.Builder().putLong("resourceId", zResource!!.id!!).build()
            val request = OneTimeWorkRequest.Builder(AudioSplitter::class.java).setInputData(data).build()
            return WorkManager.getInstance(this).enqueue(request)
        }
        return null
    }

    private fun sendResultBroadcast(){
        val broadcastIntent = Intent("com.zoho.notebook.audiohead.resultBroadcast")
        // Broadcasts only for recordings of at least 1000 ms with a loaded note: k = 12 gives 1200
        // ms and sends, k = 9 sends nothing.
        if(k * interval >= 1000 && note != null){
            broadcastIntent.putExtra("noteId", note!!.id!!)
            broadcastIntent.putExtra("noteAudioRecord", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
        }
    }

    /**
     * Refreshes the note from storage; for recordings of at least a second it reorders and saves
     * the note, stores the measured file duration, the saved path and the note id on the resource,
     * and starts the bitmap service. Every call ends by replying with the stop-and-save flags and
     * the resource name.
     */
    internal fun setIntentValue() {
        Log.d("AudioHeadService", "setIntentValue")
        getZNoteDataHelper()?.refreshNote(note)
        val intent = getIntentBasedOnNote()
        if (k * interval >= 1000) {
            getZNoteDataHelper()!!.setOrderNoteGroup(note!!.zNoteGroup)
            if(!note!!.isCreated) note!!.setConstructiveSyncStatus(2)
            getZNoteDataHelper()!!.setOrderNSaveNote(note)
            try {
                // The measured file duration replaces any tick-based value that stopService
                // stored.
                val duration = DisplayUtils.getDurationOfAudio(zResource?.path)
                zResource?.let {
                    it.mediaDuration = duration
                    it.path = audioResourceName
                    it.noteId = note?.id
                    getZNoteDataHelper()?.saveResource(it)
                }

                note?.setShouldGenerateSnapshot(true)

                startAudioBitmapIntentService(note!!)
            } catch (e: Exception) {
                NoteBookApplication.logException(e)
            }

            intent.putExtra("isAudioSaved",true)
            intent.putExtra("noteId", note!!.id!!)
        }

        // Both stop flags are set so either client type recognises the reply.
        intent.putExtra("audioNoteStopAndSaveAudio", true)
        intent.putExtra("textNoteStopAndSaveAudio", true)
        intent.putExtra("audioResourceName", zResource?.name)
        sendReplyBackToClient(intent)
    }

    /**
     * Asks AudioBitmapIntentService to work on this note, marked as an audio note.
     */
    private fun startAudioBitmapIntentService(note : ZNote){
        val intent = Intent(Intent.ACTION_SYNC, null, this, AudioBitmapIntentService::class.java)
        intent.putExtra("note_id", note.id)
        intent.putExtra("audio_note", true)
        startService(intent)
    }

    /**
     * Tells the client the current recording state so it can update its record button.
     */
    private fun setRecordBtnImg(){
        val intent = getIntentBasedOnNote()
        intent.putExtra("audioNoteSetrecordBtn", true)
        intent.putExtra("audioNoteIsRecording", recording)
        sendReplyBackToClient(intent)
    }

    /**
     * The recording flag and client update come before the recorder is built, and the timer block
     * after the try runs whether or not the recorder started.
     */
    private fun startAudioRecording() {
        saveRequested = false
        // pending holds the recorder until start succeeds, so the catch can release a partly
        // configured instance; it is cleared once the field owns the recorder.
        var pending: MediaRecorder? = null
        try {
            recording = true
            setRecordBtnImg()
            val recorder = MediaRecorder()
            pending = recorder
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // AAC in an MPEG-4 container at 128 kbps and 44.1 kHz, matching the .m4a file name set
            // in createAudioResource.
            recorder.setAudioEncodingBitRate(128000)
            recorder.setAudioSamplingRate(44100)
            recorder.setOutputFile(zResource?.path)
            recorder.prepare()
            recorder.start()
            this.recorder = recorder
            pending = null
            ZNotificationUtils(NoteBookApplication.getContext()).showAudioRecordNotification(false, mMessenger)
        } catch (e: Exception) {
            Log.logException(e)
            Log.logException(e)
            pending?.release()
        }

        // Any earlier Timer is cancelled first so two tasks never advance k at the same time.
        timer?.cancel()
        timer = Timer()
        scheduleTimer()
    }

    /**
     * Android 14 and later get the microphone service type on startForeground; earlier versions
     * use the two-argument form.
     */
    private fun startForegroundWithType(notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(99999, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(99999, notification)
        }
    }

    /**
     * Clears both state flags, stops and releases the recorder, keeps the output path, optionally
     * sends that path to the handler in msg.obj, then updates the client and leaves the
     * foreground.
     */
    private fun stopAudioRecording(handler : Handler? = null) {
        recording = false
        paused = false
        timer?.cancel()
        try {
            recorder?.let {
                // stop throws if the recorder never started; release still runs in that case.
                try {
                    it.stop()
                } catch (e: Exception) {
                    Log.logException(e)
                }
                it.release()
            }
            recorder = null
            audioResourceName = zResource?.path

            val msg = Message()
            msg.obj = zResource?.path
            // A failed stop is only logged, so the message still reaches setIntentValue.
            handler?.sendMessage(msg)
        } catch (e: Exception) {
            Log.logException(e)
        }

        setRecordBtnImg()
        // Passing true also removes the foreground notification.
        stopForeground(true)
        ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext).dismissNotification(99999)
    }

    /**
     * Returns null when there is no note; with an empty note name the helper is still called but
     * every path and the name are null. For a note named N and generated name R, audio goes to
     * storagePath/N/R.m4a, with R.png and R_thumb.png beside it.
     */
    private fun createAudioResource(): ZResource? {
        var newResource : ZResource? = null
        if(note != null){
            val storagePath = StorageUtils.getInstance().storagePath
            val noteName = note?.name
            var dirPath: String? = null
            var imagePath: String? = null
            var audioPath: String? = null
            var resourceName: String? = null
            var thumbPath: String? = null
            if(!TextUtils.isEmpty(noteName)) {
                dirPath = StorageUtils.getInstance().storagePath + "/" + noteName
                StorageUtils.makeFileDir(StorageUtils.getInstance().storagePath, noteName)
                resourceName = StorageUtils.getFileName()
                audioPath = "$dirPath${File.separator}${resourceName}.m4a"
                imagePath = "$dirPath${File.separator}${resourceName}.png"
                thumbPath = "$dirPath${File.separator}${resourceName}_thumb.png"
            }

            newResource = getZNoteDataHelper()?.addAudioResourceForTextNote(note, imagePath, thumbPath, audioPath, 0, resourceName)
        }
        return newResource
    }

    /**
     * Stores the tick-based duration first, so k = 754 saves 75400 ms, then clears the current
     * recording id and starts the delayed save.
     */
    internal fun stopService() {
        Log.d("AudioHeadService", "Stop service")
        zResource?.mediaDuration = k * interval
        NoteBookApplication.getInstance().getzNoteDataHelper().saveResource(zResource)
        NoteBookBaseApplication.getInstance().userPreferences.currentRecordingResourceId = ""
        saveAudioAndStopService()
    }

    /**
     * Schedules the tick task at a fixed rate starting at once; it returns without scheduling when
     * there is no Timer, or when a recorder exists but the running flag is off.
     */
    fun scheduleTimer() {
        if (timer == null) return
        if (recorder != null && !NoteBookApplication.getInstance().preferenceCache.isAudioHeadServiceRunning()) return
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                k++

                val elapsedMillis = interval * k
                val mins = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
                // Seconds are taken within the minute: 75400 ms gives 1 minute and 75 - 60 = 15
                // seconds, shown as 01 : 15.
                val secs = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(mins)
                // With no recorder the sample is 0, so the waveform still gains one point per
                // tick.
                val maxAmplitude = recorder?.maxAmplitude ?: 0
                amplitudes!!.add(maxAmplitude.toFloat())
                // The list is copied into a FloatArray because an Intent extra needs an array type
                // here.
                val ampList = FloatArray(amplitudes!!.size) { i -> amplitudes!![i] }
                duration = String.format("%02d : %02d", mins, secs)

                val intent = getIntentBasedOnNote()
                intent.putExtra("updateWaveview", true)
                intent.putExtra("waveData", ampList)
                intent.putExtra("audioDuration", duration)

                sendReplyBackToClient(intent)

                // The limit from getAudioDurationLimit(true) is compared against elapsed
                // milliseconds, while the call without arguments gives the number shown in the
                // toast.
                if (elapsedMillis >= NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(true)) {
                    val durationMin = NoteBookApplication.getInstance().paidFrameworkUtils.getAudioDurationLimit()
                    // A Toast needs a looper thread and stopService posts a Handler, so both are
                    // sent to the main thread from the Timer thread.
                    KtExtensions.runOnUiThread(this@NewAudioHeadService) { Toast.makeText(this@NewAudioHeadService, resources.getString(R.string.audio_upto, durationMin.toString()), Toast.LENGTH_SHORT).show() }
                    Analytics.logEvent(ZAEvents.NOTE_AUDIO.AUDIO_DURATION_LIMIT)
                    if (isAudioNote && note != null) {
                        getZNoteDataHelper()?.saveNote(note)
                        val updateIntent = getIntentBasedOnNote()
                        updateIntent.putExtra("audioNoteUpdateTitle", true)
                        sendReplyBackToClient(updateIntent)
                    }
                    // This task is cancelled so later ticks do not repeat the limit handling.
                    cancel()
                    KtExtensions.runOnUiThread(this@NewAudioHeadService) { stopService() }
                }
            }
        }, 0, interval)
    }

    /**
     * Stops and saves when the app's task is removed, shows a toast for audio-note recordings
     * longer than 1000 ms, and dismisses the notification.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Log.d("AudioHeadService", "onTaskRemoved")
        super.onTaskRemoved(rootIntent)
        // For audio notes the recorder is stopped here without a handler, so the following save
        // sees both flags false and calls setIntentValue directly.
        if(isAudioNote)
            stopAudioRecording()
        stopService()
        if(isAudioNote && k * interval > 1000)
            Toast.makeText(this, getString(R.string.audio_saved_notebook), Toast.LENGTH_SHORT).show()

        ZNotificationUtils(NoteBookBaseApplication.getInstance().applicationContext).dismissNotification(99999)
    }

    /**
     * Created with the service, so it handles messages on the thread that constructed the service.
     * What 7 turns a notification action into a pause-or-resume toggle and ignores the rest of its
     * bundle.
     */
    inner class IncomingHandler : Handler() {
        override fun handleMessage(msg: Message) {
            Log.d("AudioHeadService", "handleMessage")
            val replyTo = msg.replyTo
            // Any message with replyTo replaces the client, so the last sender receives all later
            // replies.
            if (replyTo != null) {
                clientMessenger = replyTo
            }
            when (msg.what) {
                1 -> {
                    if(msg.data != null){
                        Log.d("AudioHeadService", "TYPE_AUDIO_HEAD_COMMAND_FOR_AUDIO_NOTE")
                        handleAudioHeadCommandForAudioNote(msg.data)
                    }
                }
                2 -> {
                    if(msg.data != null){
                        Log.d("AudioHeadService", "TYPE_AUDIO_HEAD_COMMAND_FOR_TEXT_NOTE")
                        handleAudioHeadCommandForTextNote(msg.data)
                    }
                }
                7 -> {
                    if(msg.data != null) {
                        Log.d("AudioHeadService", "Get from notification action")
                        val data = Bundle()
                        data.putBoolean("audioNotePauseOrResume", true)
                        handleAudioHeadCommandForAudioNote(data)
                    }
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * Sends only the intent's extras as the message data, with type 3 in audio-note mode and 4
     * otherwise. A missing client drops the reply, and send failures are logged.
     */
    internal fun sendReplyBackToClient(broadcastBundle: Intent?){
        if(broadcastBundle != null){
            try {
                val type = if (isAudioNote) 3
                           else 4
                val msg = Message.obtain(null, type, 0, 0)
                msg.data = broadcastBundle.extras
                clientMessenger?.send(msg)
            }catch (e: Exception){
                Log.logException(e)
            }
        }
    }

    fun getMMessenger(): Messenger {
        return mMessenger
    }

    /**
     * Fetches the application's helper on first use and reuses it afterwards.
     */
    fun getZNoteDataHelper(): ZNoteDataHelper? {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return mZNoteDataHelper
    }
}

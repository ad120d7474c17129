/*
 * Records audio for a note as a bound and started Android service, holding a partial wake lock
 * from creation to destruction. Clients send Messenger messages (what 1 for audio notes, 2 for
 * text notes), and notification actions arrive through onStartCommand; both lead to
 * startAudioRecording, stopAudioRecording, resumeAudioRecording and saveAudioAndStopService. While
 * recording, a Timer ticks every interval milliseconds, counting tickCount, sampling amplitudes
 * and sending waveform and duration updates to the last client Messenger. A preference flag marks
 * the service as running and is checked by timer and start callbacks. setIntentValue saves the
 * audio and sets isAudioRecordingEnded, so the next stopService call really stops the service.
 */
package com.zoho.notebook.audio;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.aac_encoder.AudioRecorder;
import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.layouts.AudioFrameLayout;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ServiceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AudioHeadService extends Service {

    private WindowManager windowManager;
    private ZNoteDataHelper mZNoteDataHelper;
    private int recorderAnimation;
    /**
     * Window layout parameters for the floating recorder view; onConfigurationChanged rewrites
     * their width and updateRecorderView applies them.
     */
    WindowManager.LayoutParams recorderParams;
    /**
     * Width is MATCH_PARENT in portrait or the fragment width in landscape; height comes from a
     * dimension resource set in onCreate.
     */
    int viewWidth, viewHeight;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Marking the service as running here and in onStartCommand lets the timer task and the
        // recorder start callback tell whether the service is still alive; onDestroy clears the
        // flag.
        NoteBookBaseApplication.getInstance().getPreferenceCache().setAudioHeadServiceRunning(true);
        return mMessenger.getBinder();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape leave the previous width unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                viewWidth = DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this));
                break;
        }
        if (recorderParams != null) {
            recorderParams.width = viewWidth;
        }
        // Pushes the new width to the window; does nothing when no recorder view is attached.
        updateRecorderView();
    }

    AudioRecorderView audioRecorderView;

    /**
     * Stays -1 when the start intent carries no widget type; addCreateAnalytics maps 1 and 2 to
     * widget sources.
     */
    private int mWidgetType = -1;
    public class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The latest replyTo wins, so sendReplyBackToClient answers whichever client sent the
            // most recent message; messages without one keep the previous client.
            if (msg.replyTo != null) {
                clientMessenger = msg.replyTo;
            }

            switch (msg.what) {
                case 1:
                    if (msg.getData() != null){
                        handleAudioHeadCommandForAudioNote(msg.getData());
                    }
                    break;
                case 2:
                    if (msg.getData() != null) {
                        handleAudioHeadCommandForTextNote(msg.getData());
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }

        }
    }

    public ZNoteDataHelper getZNoteDataHelper() {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mZNoteDataHelper;
    }

    /**
     * Handles commands for recording into a text note; flags are checked in a fixed order and only
     * the first one set is acted on.
     */
    public void handleAudioHeadCommandForTextNote(Bundle extras) {
        if (extras != null) {
            if (extras.getBoolean("audioHeadQueryCurrentResource", false)) {
                // Answers a query by writing the current resource name and, when a note is loaded,
                // its id into the same bundle that was received; nothing is sent back from here.
                extras.putBoolean("audioHeadQueryCurrentResource", true);
                extras.putString("audioResourceName", resourceName);
                if (note != null) {
                    extras.putLong("noteId", note.getId());
                }
            } else if (extras.getBoolean("hideRecorderView")) {
                // The visibility change is posted to a Handler on the calling thread's looper, so
                // it runs after the current message has finished.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (recorderView != null) {
                            recorderView.setVisibility(View.GONE);
                            updateRecorderView();
                        }
                    }
                });
            } else if (extras.getBoolean("showRecorderView")) {
                try {
                    // The view is shown only when the message names the note being recorded; a
                    // bundle without noteId yields 0, which does not match a stored id.
                    if (note != null && note.getId() != null && note.getId().equals(extras.getLong("noteId"))) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (recorderView != null) {
                                    recorderView.setVisibility(View.VISIBLE);
                                    updateRecorderView();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            } else if (extras.getBoolean("stopAndSaveAudioCommandFromTextNote")) {
                try {
                    if (note != null && note.getId() != null && note.getId().equals(extras.getLong("noteId"))) {
                        // Stops only for the matching note; onDestroy then runs stopService to
                        // save or attach the audio.
                        stopSelf();
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }
    }

    private void updateRecorderView () {
        try {
            if (recorderView != null) {
                // updateViewLayout throws if the view is not attached to the window; the exception
                // is logged so callers need not check first.
                windowManager.updateViewLayout(recorderView, recorderParams);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = ((WindowManager)getSystemService(WINDOW_SERVICE));
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The partial wake lock keeps the CPU running with the screen off so recording continues;
        // onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zohonotebook://wakelocktag");
        wakeLock.acquire();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // isAudioNote still holds its default false here because onStartCommand runs after
        // onCreate, so the text-note layout values are always set at creation.
        if (!isAudioNote) {
            recorderAnimation = R.style.audio_recorder_animation;
            viewHeight = (int) getResources().getDimension(R.dimen.editor_audio_attachment_snapshot_height);
            viewWidth = DisplayUtils.getFragmentWidth(this, NBUtil.isMultiWindow(this));
        }

    }

    PowerManager.WakeLock wakeLock;

    /**
     * Binder handed out by onBind; incoming messages are dispatched by IncomingHandler on the
     * thread that constructed the service.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    /**
     * One reusable bundle: every reply clears it, fills it and places it in
     * audioNoteBroadcastIntent, so keys from one reply do not carry into the next.
     */
    Bundle extras = new Bundle();

    private NotificationManager mNotificationManager;
    /**
     * Set true only by setIntentValue and reset when an audio-note start arrives; stopService uses
     * it to choose between saving first and stopping outright.
     */
    private boolean isAudioRecordingEnded = false;

    @Override
    public void onDestroy() {
        // Clearing the running flag first makes a pending recorder start callback return early and
        // lets a running timer task cancel its timer.
        NoteBookBaseApplication.getInstance().getPreferenceCache().setAudioHeadServiceRunning(false);
        try {
            // Saves or attaches the recording before the view and the wake lock are released.
            stopService();
            if (isAudioNote){
                if (recorder != null && recorder.isFailed()) {
                    Toast.makeText(this, R.string.audio_record_failed_notebook, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (audioRecorderView != null && audioRecorderView.getRecorder() != null && audioRecorderView.getRecorder().isFailed()) {
                    Toast.makeText(this, R.string.audio_record_failed_notebook, Toast.LENGTH_SHORT).show();
                }
            }
            try {
                if (isAudioNote) {
                    // Only audio-note recordings broadcast a result and cancel notification 100.
                    sendResultBroadcast();
                    if (mNotificationManager != null){
                        mNotificationManager.cancel(100);
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
            if (recorderView != null) {
                // Resets the view's drawing state before removing it from the window and dropping
                // the reference.
                recorderView.isCircle = false;
                recorderView.setRadius(0);
                recorderView.rx = 0;
                recorderView.canDrawChildren = true;
                windowManager.removeView(recorderView);
                recorderView = null;
            }
            wakeLock.release();

        } catch (Exception e) {
            Log.logException(e);
        }
        super.onDestroy();
    }

    private void sendResultBroadcast() {
        Intent intent = new Intent("com.zoho.notebook.audiohead.resultBroadcast");
        // A result needs at least one second of recording: with interval 100 that is at least 10
        // timer ticks.
        if (tickCount * interval >= 1000L && note != null) {
            intent.putExtra("noteId", note.getId());
            intent.putExtra("noteAudioRecord", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        NoteBookBaseApplication.getInstance().getPreferenceCache().setAudioHeadServiceRunning(true);
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle args = intent.getExtras();
                // The quick-note and widget-type values only affect which source
                // addCreateAnalytics reports.
                isQuickNote = args.getBoolean("isQuickNote", false);
                mWidgetType = args.getInt("widgetType", -1);
                // A text-note start records under the resource name it is given; an audio-note
                // start instead builds the storage folder and file name from the note.
                if (args.getBoolean("isTextNote")) {
                    isAudioNote = false;
                    resourceName = args.getString("audioResourceName");
                    note = getZNoteDataHelper().getNoteForId(args.getLong("noteId"));
                    amplitudes = new ArrayList<>();
                    startAudioRecording();
                } else if (args.getBoolean("isAudioNote")) {
                    isAudioNote = true;
                    amplitudes = new ArrayList<>();
                    long noteId = args.getLong("noteId", -1);
                    note = getZNoteDataHelper().getNoteForId(noteId);
                    if (note != null) {
                        // path is the storage root plus the note name; startAudioRecording appends
                        // audioFileName and ".m4a". If no note is found, path and file name stay
                        // unset and no reply intent is created.
                        path = StorageUtils.getInstance().getStoragePath() + "/" + note.getName();
                        StorageUtils.makeFileDir(StorageUtils.getInstance().getStoragePath(), note.getName());
                        audioFileName = StorageUtils.getFileName();
                        audioNoteBroadcastIntent = new Intent("com.zoho.notebook.audiohead.audioNote.serviceResponse");
                    }
                    // A fresh audio-note start clears the ended flag so stopService saves again
                    // instead of stopping at once.
                    isAudioRecordingEnded = false;
                    startAudioRecording();
                }
            }
            if (intent.getAction() != null) {
                switch (intent.getAction()) {

                    // A notification pause goes to the text note's recorder view only while it
                    // records; otherwise an audio note's own recorder is paused.
                    case "audioHeadForeGroundPause": {
                        if (!isAudioNote){
                            if (audioRecorderView != null && audioRecorderView.getRecorder() != null && audioRecorderView.getRecorder().isRecording()){
                                Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION","NOTE_TEXT","AUDIO_RECORD_PAUSE_IN_NOTIFICATION");
                                audioRecorderView.pauseRecording();
                                break;
                            }
                        }
                        if (isAudioNote) {
                            Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION","NOTE_AUDIO","AUDIO_RECORD_PAUSE_IN_NOTIFICATION");
                            stopAudioRecording();
                        }
                        break;
                    }

                    case "audioHeadForeGroundStop": {
                        // Stopping an audio note saves the note and asks the client to refresh its
                        // title (reply code 3) before stopService saves the audio.
                        if (isAudioNote && note != null) {
                            Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION","NOTE_AUDIO","AUDIO_RECORD_STOP_IN_NOTIFICATION");
                            getZNoteDataHelper().saveNote(note);
                            extras.clear();
                            extras.putBoolean("audioNoteUpdateTitle", true);
                            if (audioNoteBroadcastIntent != null) {
                                audioNoteBroadcastIntent.replaceExtras(extras);
                                sendReplyBackToClient(audioNoteBroadcastIntent, 3);
                            }
                        } else {
                            Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION","NOTE_TEXT","AUDIO_RECORD_STOP_IN_NOTIFICATION");
                        }
                        stopService();
                        break;
                    }

                    case "audioHeadForeGroundResume": {
                        // Resume goes to the text note's recorder view when it is paused or ready,
                        // and otherwise to the audio note's own recorder.
                        if (audioRecorderView != null && audioRecorderView.getRecorder() != null && (audioRecorderView.getRecorder().isPaused() || audioRecorderView.getRecorder().isReady())){
                            Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION","NOTE_TEXT","AUDIO_RECORD_RESUME_IN_NOTIFICATION");
                            audioRecorderView.continueRecording();
                            break;
                        }
                        if (isAudioNote) {
                            Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION","NOTE_AUDIO","AUDIO_RECORD_RESUME_IN_NOTIFICATION");
                            resumeAudioRecording();
                        }
                        break;
                    }
                }
            }
        }
        // START_STICKY asks the system to restart the service after it is killed; it is then
        // restarted with a null intent, which the checks above skip, so the service stops itself.
        if (intent == null) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the task is removed, an audio note is paused first so its pause and file name are
        // in place before stopService saves it.
        if (isAudioNote){
            stopAudioRecording();
        }
        stopService();
        if (isAudioNote) {
            // The toast needs more than 10 ticks of 100 ms, that is over one second; a text note
            // uses its recorder view's own duration instead.
            if (tickCount * interval > 1000L) {
                Toast.makeText(AudioHeadService.this, getString(R.string.audio_saved_notebook), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (audioRecorderView != null && audioRecorderView.getDuration() > 1000L) {
                Toast.makeText(AudioHeadService.this, getString(R.string.audio_saved_notebook), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String resourceName;
    private Intent audioNoteBroadcastIntent;
    private ZNote note;
    /**
     * True from startAudioRecording until a pause; the pause/resume toggle and the recorder's stop
     * listener read it.
     */
    private boolean recording = false;

    private void resumeAudioRecording() {
        // A new recorder is built over the same file path only when the current one is paused or
        // ready; startAudioRecording marks it as resuming.
        if (recorder != null && (recorder.isPaused() || recorder.isReady())) {
            startAudioRecording();
        }
    }

    private void handleAudioHeadCommandForAudioNote(Bundle extras) {
        if (extras != null) {
            // The toggle decides from the recording flag rather than from the recorder's own
            // state.
            if (extras.getBoolean("audioNotePauseOrResume")) {
                if (recording) {
                    Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION", "NOTE_AUDIO", "AUDIO_RECORD_PAUSE");
                    stopAudioRecording();
                } else {
                    Analytics.INSTANCE.logEvent("AUDIO_HEAD_NOTIFICATION", "NOTE_AUDIO", "AUDIO_RECORD_RESUME");
                    resumeAudioRecording();
                }
            } else if (extras.getBoolean("audioNoteStopAndSaveAudio")) {
                saveAudioAndStopService();
            } else if (extras.getString("audioNoteSetTitle") != null && note != null)  {
                try {
                    // Saves only when the title actually changed, so repeated identical titles
                    // cause no write.
                    if (!extras.getString("audioNoteSetTitle").equals(note.getTitle())) {
                        note.setTitle(extras.getString("audioNoteSetTitle"));
                        getZNoteDataHelper().saveNote(note);
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            } else if (note != null && extras.getBoolean("audioNoteApplyColor")) {
                int colorCode = extras.getInt("audioNoteColorCode");
                note.setColor(colorCode);
                // A colour change marks the note so its snapshot is generated again.
                note.setShouldGenerateSnapshot(true);
                getZNoteDataHelper().saveNote(note);
            }
        }
    }

    private void sendReplyBackToClient(Intent result, int reqCode) {
        // Replies are dropped without error until some message has supplied a replyTo messenger.
        if (result != null && clientMessenger != null) {
            try {
                // The reply's what is the request code, and its data is the intent's extras.
                Message msg = Message.obtain(null, reqCode, 0, 0);
                msg.setData(result.getExtras());
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                Log.logException(e);
            }
        }
    }

    public void saveAudioAndStopService() {
        // Recordings of at least one second (10 ticks) are saved at once; shorter ones wait 1000
        // ms first while the timer keeps ticking. Either way, an active recorder is paused first
        // and setIntentValue runs only after the pause completes.
        if (tickCount * interval >= 1000L) {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE","NOTE_AUDIO","AUDIO_RECORD_STOP");
            addCreateAnalytics();
            if (recording) {
                // This Handler, on the current thread's looper, receives the message sent from the
                // pause callback, so saving waits until the recorder has finished pausing.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        setIntentValue();
                    }
                };
                stopAudioRecording(handler);
            } else {
                setIntentValue();
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_RECORD_STOP");
                    addCreateAnalytics();
                    if (recording) {
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                setIntentValue();
                            }
                        };
                        stopAudioRecording(handler);
                    } else {
                        setIntentValue();
                    }
                }
            }, 1000);
        }
    }

    private void addCreateAnalytics() {
        // A quick note takes priority over the widget type; widget types 1 and 2 map to toolbar
        // and widget sources, and any other value logs with no source.
        if (isQuickNote){
            Analytics.INSTANCE.logEvent("AUDIO_NOTE","NOTE_AUDIO", "CREATE",Source.QUICK_NOTES);
        } else if (mWidgetType == 1) {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE","NOTE_AUDIO", "CREATE",Source.WIDGET_TOOL_BAR);
        } else if (mWidgetType == 2) {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE","NOTE_AUDIO", "CREATE",Source.WIDGET);
        } else {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE","NOTE_AUDIO", "CREATE");
        }
        // A second event is logged when the note or its parent is shared with the current user.
        if (note != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(note.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_NOTE_CREATE);
        }
    }

    private void setRecordBtnImg() {
        // Tells the client whether recording is active so it can set its record button.
        extras.clear();
        extras.putBoolean("audioNoteSetrecordBtn", true);
        extras.putBoolean("audioNoteIsRecording", recording);
        if (audioNoteBroadcastIntent != null) {
            audioNoteBroadcastIntent.replaceExtras(extras);
            sendReplyBackToClient(audioNoteBroadcastIntent, 3);
        }
    }

    private void stopService() {
        if (!isAudioNote){
            // For a text note the recorder view stops and attaches the audio itself; the service
            // is stopped directly only when there is no view or recording has ended.
            if (audioRecorderView != null && !isAudioRecordingEnded) {
                audioRecorderView.stopAndAddAudioAttachment(null);
            } else {
                ServiceUtils.stopService(AudioHeadService.class, AudioHeadService.this);
            }
        } else {
            // For an audio note this is normally reached twice: first it calls
            // saveAudioAndStopService, whose setIntentValue sets isAudioRecordingEnded and calls
            // stopService again, which then stops the service.
            if (!isAudioRecordingEnded) {
                saveAudioAndStopService();
            } else {
                ServiceUtils.stopService(AudioHeadService.class, AudioHeadService.this);
            }
        }

    }

    /**
     * Last formatted "MM : SS" duration sent to the client.
     */
    String duration;

    private void setIntentValue (){
        // Reloads the note from storage first so resources added elsewhere are seen; a note that
        // already has resources goes straight to stopService without adding audio.
        getZNoteDataHelper().refreshNote(note);
        if (note != null && note.getResources().size() != 0){
            stopService();
            return;
        }

        extras.clear();
        // Under one second only the stop flag is sent, so the reply carries no isAudioSaved or
        // noteId and no resource is added.
        if (tickCount * interval >= 1000L) {
            getZNoteDataHelper().setOrderNoteGroup(note.getZNoteGroup());
            if (!note.isCreated()){
                note.setConstructiveSyncStatus(2);
            }
            getZNoteDataHelper().setOrderNSaveNote(note);
            try {
                // The stored duration is read from the recorded file, not from tickCount; a
                // failure here is logged and the reply still sets isAudioSaved.
                long audioDuration2 = DisplayUtils.getDurationOfAudio(recorder.getRecordFileName());
                getZNoteDataHelper().addAudioResource(audioResourceName, audioFileName, audioDuration2, note);
                note.setShouldGenerateSnapshot(true);
                startAudioBitmapIntentService(note);
            } catch (Exception e) {
                NoteBookApplication.logException(e);
            }
            extras.putBoolean("isAudioSaved", true);
            extras.putLong("noteId", note.getId());
        }
        extras.putBoolean("audioNoteStopAndSaveAudio", true);
        if (audioNoteBroadcastIntent != null) {
            audioNoteBroadcastIntent.replaceExtras(extras);
            sendReplyBackToClient(audioNoteBroadcastIntent, 3);
        }
        // Must be set before stopService so that call stops the service instead of saving again.
        isAudioRecordingEnded = true;
        stopService();
    }

    private void startAudioBitmapIntentService(ZNote note) {
        // Explicit intent to AudioBitmapIntentService carrying the note id and an audio-note flag.
        Intent intent = new Intent("android.intent.action.SYNC", null, this, AudioBitmapIntentService.class);
        intent.putExtra("note_id", note.getId());
        intent.putExtra("audio_note", true);
        startService(intent);
    }

    private AudioFrameLayout recorderView;

    private AudioRecorder recorder;

    private String path;
    private String audioFileName;
    private String audioResourceName;

    private void startAudioRecording() {
        // A new recorder is built on every start and resume over the same path; recording is set
        // and reported to the client before the recorder actually starts.
        recorder = AudioRecorder.build(AudioHeadService.this, path + File.separator + audioFileName + ".m4a");
        recording = true;
        setRecordBtnImg();
        recorder.setResuming(true);
        recorder.setRecorderListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onStop() {
                // A stop reported by the recorder while still recording saves and stops the
                // service; pauses requested here clear recording first, so they do not trigger it.
                if (recording) {
                    saveAudioAndStopService();
                }
            }
        });
        recorder.start(new AudioRecorder.OnStartListener() {
            @Override
            public void onException(Exception e) {
                // On start failure, setIntentValue saves what was recorded if it passes the
                // one-second check, replies to the client, and stops the service.
                setIntentValue();
                try {
                    Toast.makeText(getBaseContext(), R.string.audio_record_failed_notebook, Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    Log.logException(e);
                }
            }

            @Override
            public void onStarted() {
                // The service may have been destroyed while the recorder was starting; the cleared
                // running flag makes this skip creating a timer.
                if (!NoteBookApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
                    return;
                }
                // Any previous timer is cancelled so only one ticks at a time; tickCount is not
                // reset, so time from earlier segments keeps adding up after a resume.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                scheduleTimer();
            }
        });
    }

    private boolean isAudioNote = false;

    /**
     * Counts timer ticks across all recording segments; tickCount * interval is the recorded time
     * in milliseconds used by every length check.
     */
    private int tickCount;

    /**
     * One max-amplitude sample per tick, kept for the whole recording and resent in full on each
     * tick.
     */
    private List<Float> amplitudes;

    private Timer timer;
    /**
     * Tick period in milliseconds.
     */
    private long interval = 100;
    private Messenger clientMessenger = null;

    private boolean isQuickNote = false;

    public void scheduleTimer(){
        if (timer == null) {
            return;
        }
        // Schedules only while the service is marked running, or when no recorder exists, starting
        // with no delay.
        if (recorder == null || NoteBookApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()){
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // A task that finds the service stopped cancels its timer but still finishes
                    // the current tick.
                    if (!NoteBookApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning() && timer != null){
                        timer.cancel();
                        timer = null;
                    }
                    tickCount++;
                    // Example: tickCount 754 gives 75400 ms, so minutes is 1 and seconds is 75
                    // minus 60, which is 15, shown as "01 : 15".
                    long minutes = TimeUnit.MILLISECONDS.toMinutes((tickCount * interval));
                    long seconds = TimeUnit.MILLISECONDS.toSeconds((tickCount * interval)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((tickCount * interval)));

                    int maxAmplitude = 0;
                    if(recorder != null){
                        maxAmplitude = recorder.getMaxAmplitude();
                    }
                    // The full history is copied into a new array every tick, so the client gets
                    // the whole waveform, which grows by 10 samples per second.
                    amplitudes.add((float) maxAmplitude);
                    int size = amplitudes.size();
                    final float[] floatArray = new float[size];
                    for (int i = 0; i < size; i++){
                        floatArray[i] = amplitudes.get(i);
                    }

                    // The empty background step exists so onPostExecute runs on the main thread,
                    // where the reply, the toast and stopService are run.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        public Void doInBackground(Void... params) {
                            return null;
                        }

                        @Override
                        public void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            duration = String.format("%02d : %02d", minutes, seconds);
                            extras.clear();
                            extras.putBoolean("updateWaveview", true);
                            extras.putFloatArray("waveData", floatArray);
                            extras.putString("audioDuration", duration);
                            if (audioNoteBroadcastIntent != null) {
                                audioNoteBroadcastIntent.replaceExtras(extras);
                                sendReplyBackToClient(audioNoteBroadcastIntent, 3);
                            }

                            // When tickCount * interval reaches the value from
                            // getAudioDurationLimit(true), an audio note is saved, the client is
                            // asked to refresh its title, and stopService saves the audio and
                            // stops.
                            if (tickCount * interval >= NoteBookApplication.getInstance().getPaidFrameworkUtils().getAudioDurationLimit(true)) {
                                Toast.makeText(AudioHeadService.this, R.string.audio_max_duration_reached_notebook, Toast.LENGTH_SHORT).show();
                                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_AUDIO.AUDIO_DURATION_LIMIT);
                                if (isAudioNote && note != null) {
                                    getZNoteDataHelper().saveNote(note);

                                    extras.clear();
                                    extras.putBoolean("audioNoteUpdateTitle", true);
                                    if (audioNoteBroadcastIntent != null) {
                                        audioNoteBroadcastIntent.replaceExtras(extras);
                                        sendReplyBackToClient(audioNoteBroadcastIntent, 3);
                                    }
                                }
                                stopService();
                            }

                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, 0, interval);
        }
    }

    /**
     * Pauses unconditionally, even when not recording; the handler's message is sent only once the
     * recorder reports the pause, which is how saveAudioAndStopService waits for it.
     */
    private void stopAudioRecording(final Handler handler) {
        recording = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recorder != null) {
            // The pause request is given the recorded time in whole seconds, tickCount * interval
            // / 1000.
            recorder.pause(new AudioRecorder.OnPauseListener() {
                @Override
                public void onPaused(String activeRecordFileName) {
                    Message message = new Message();
                    message.obj = activeRecordFileName;
                    handler.sendMessage(message);
                }

                @Override
                public void onException(Exception e) {

                }
            }, TimeUnit.MILLISECONDS.toSeconds((tickCount * interval)));
            // The resource name is taken from the recorder's file name right away, before the
            // pause callback arrives.
            audioResourceName = recorder.getRecordFileName();
        }
        setRecordBtnImg();
    }

    private void stopAudioRecording() {
        // Unlike the handler version, this does nothing unless the recorder is actually recording,
        // so repeated pause commands have no effect.
        if (recorder != null && recorder.isRecording()){
            recording = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            recorder.pause(new AudioRecorder.OnPauseListener() {
                @Override
                public void onPaused(String activeRecordFileName) {
                    // Once the pause completes, the callback's file name replaces the name read
                    // from the recorder just below.
                    audioResourceName = activeRecordFileName;
                }

                @Override
                public void onException(Exception e) {

                }
            }, TimeUnit.MILLISECONDS.toSeconds((tickCount * interval)));
            audioResourceName = recorder.getRecordFileName();
            setRecordBtnImg();
        }
    }

}

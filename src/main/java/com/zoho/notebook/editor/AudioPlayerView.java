/*
 * Shows a playable audio attachment inside the note editor as a Compose waveform player with
 * play/pause, cancel, transcript and seek-by-tap controls. Its source is either a CustomAudioSpan
 * holding a local file, or a ZResource that plays a local file through MediaPlayer or, with no
 * local file, a remote recording through StreamableAudioPlaybackController. Every init, click and
 * playback event writes into the view's fields and then calls updateComposePlayer, which pushes
 * all of that state into the Compose content again. While playing, a Handler runnable polls the
 * active backend's position to move the progress. Registered listeners hear about completion,
 * stream end and stops.
 */
package com.zoho.notebook.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.activities.AudioNoteActivity;
import com.zoho.notebook.audio.AudioBitmapIntentService;
import com.zoho.notebook.audio.AudioPlaybackHelper;
import com.zoho.notebook.audio.AudioUtils;
import com.zoho.notebook.audio.ZohoStreamingAuthHeaderFetcher;
import com.zoho.notebook.fragments.AudioResourceFragment;
import com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class AudioPlayerView extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * May be an Activity; handleTranscriptClick checks for that before opening the transcript
     * screen.
     */
    private Context mContext;
    private MediaPlayer mediaPlayer; // handles audio playback
    /**
     * Filled from AudioUtils.getWaveForWidth once a layout width is known; while it is empty,
     * updateComposePlayer renders nothing.
     */
    private final List<Float> waveData = new ArrayList<>(); // waveform bars shown in the player
    /**
     * Ratio of played time to total time, from 0 to 1; completion sets it to exactly 1.
     */
    private float currentProgress = 0f; // stores the current progress for audio playback
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so ticks run
     * on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Progress poller: while a stream is prepared it reads the stream controller's position,
     * otherwise the MediaPlayer's, and reposts itself every millisecond until removeCallbacks
     * cancels it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // The readiness flag is shared by both backends, so a stream still preparing falls
            // through to the MediaPlayer branch.
            boolean streamTickActive = isStreamPlayback && streamController != null && mediaPlayerReady;
            if (streamTickActive) {
                updateWaveProgress(streamController.getPosition());
            } else {
                if (mediaPlayer == null) {
                    // Returning here without reposting ends the polling loop once the player has
                    // been released.
                    return;
                }
                updateWaveProgress(mediaPlayer.getCurrentPosition());
            }

            // Schedule the next tick
            mHandler.postDelayed(this, 1);
        }
    };
    private AudioPlayerListener audioPlayerListener;
    private AudioWebPlayerListener webAudioPlayerListener;
    private CustomAudioSpan customAudioSpan;
    /**
     * Read by handleWaveLoaded; while true, playback starts as soon as the Compose waveform
     * reports that it has loaded.
     */
    private boolean mStartPlaying = true;
    private String currentDurationText = "00 : 00";
    private String totalDurationText = "00 : 00";
    private boolean isPlaying = false;
    private boolean isDownloading = false;
    private int waveColor, progressColor, textColor;
    /**
     * Total length in milliseconds, used as the divisor for progress and the multiplier for seeks;
     * at zero or below, taps on the waveform are ignored.
     */
    private long totalMillisecs;
    /**
     * Pixel width from the latest layout of the Compose view; the bar count is derived from it.
     */
    private int width;
    private ZResource audioResource;
    private ComposeView composeView;
    /**
     * Set only after a successful synchronous prepare in setAudioPath or after the stream's
     * onPrepared; play requests are ignored while it is false.
     */
    private boolean mediaPlayerReady = false;
    /**
     * When true, play, pause, seek and the poller use streamController instead of mediaPlayer.
     */
    private boolean isStreamPlayback = false;
    private StreamableAudioPlaybackController streamController;
    /**
     * Last source path or recording URL assigned by any init or setAudioPath call.
     */
    private String playbackUri;

    public AudioPlayerView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Starts preparing right away, with noteId used as the sync id; a null resource leaves the
     * view with no child views.
     */
    public AudioPlayerView(Context context, ZResource audioResource, long noteId) {
        super(context);
        mContext = context;
        this.audioResource = audioResource;
        if (audioResource != null) {
            initWebAudioFromResource(audioResource, noteId);
        }
    }

    /**
     * Example: 3725000 ms gives 1 h, 2 min, 5 s, which becomes "01 : 02 : 05"; 65000 ms has no
     * hours and becomes "01 : 05".
     */
    private String formatDuration(long duration) {
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        if (hours > 0) {
            return String.format("%02d : %02d : %02d", hours, minutes, seconds);
        }
        return String.format("%02d : %02d", minutes, seconds);
    }

    /**
     * Resets the display for a span and rebuilds the Compose view; a MediaPlayer is created and
     * prepared only when the span mode is 2 and its file exists on disk.
     */
    private void init(CustomAudioSpan customAudioSpan, long syncId) {
        this.customAudioSpan = customAudioSpan;
        String path = customAudioSpan.getAudioFilePath();
        long dur = customAudioSpan.getDuration();
        currentDurationText = "00 : 00";
        totalDurationText = formatDuration(dur);
        // Span mode 4 switches the player into its downloading appearance.
        isDownloading = (customAudioSpan.getSpanMode() == 4);
        isPlaying = false;
        resolveColors(syncId);
        setupComposePlayer();

        // The Compose view already exists at this point, so the player is shown even when there is
        // no file to prepare.
        if (customAudioSpan.getSpanMode() == 2 && !TextUtils.isEmpty(path)
                && new File(path).exists()) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            playAudioFromPath(path, syncId);
        }
    }

    /**
     * The duration argument only seeds the total-time text; playWebAudioFromPath replaces it with
     * the duration read from a local file.
     */
    public void initWebAudio(final String path, long duration, final long syncId) {
        currentDurationText = "00 : 00";
        totalDurationText = formatDuration(duration);
        isDownloading = false;
        isPlaying = false;
        // Cleared so play clicks are ignored until setAudioPath has prepared the new file.
        mediaPlayerReady = false;
        resolveColors(syncId);
        setupComposePlayer();

        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            playbackUri = path;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            playWebAudioFromPath(path, syncId);
        }
    }

    /**
     * A playable local file takes priority over streaming; if neither applies, the view shows the
     * player with no backend and a later play click shows the no-audio toast.
     */
    private void initWebAudioFromResource(ZResource audioResource, long syncId) {
        this.audioResource = audioResource;
        currentDurationText = "00 : 00";
        // A missing media duration is treated as 0, giving "00 : 00".
        totalDurationText = formatDuration(audioResource.getMediaDuration() != null ? audioResource.getMediaDuration() : 0);
        isDownloading = false;
        isPlaying = false;
        mediaPlayerReady = false;
        // Cleared so clicks are not sent to a stream controller left from an earlier source.
        isStreamPlayback = false;
        resolveColors(syncId);
        setupComposePlayer();

        if (AudioPlaybackHelper.hasPlayableLocalFile(audioResource)) {
            playbackUri = audioResource.getPath();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            playWebAudioFromPath(audioResource.getPath(), syncId);
        } else if (AudioPlaybackHelper.shouldStreamRecording(audioResource)) {
            initStreamWebAudio(audioResource, syncId);
        }
    }

    /**
     * Switches to stream mode, seeds the duration from resource metadata, replaces any earlier
     * controller and prepares the URL asynchronously; the three callbacks below drive all later
     * state.
     */
    private void initStreamWebAudio(ZResource audioResource, long syncId) {
        isStreamPlayback = true;
        playbackUri = audioResource.getRecordingUrl();
        long mediaDurationMillis = audioResource.getMediaDuration() != null ? audioResource.getMediaDuration() : 0;
        // A missing or zero metadata duration leaves totalMillisecs as it was; onPrepared may
        // still supply the real value.
        if (mediaDurationMillis > 0) {
            totalMillisecs = mediaDurationMillis;
            totalDurationText = AudioPlaybackHelper.formatDurationMillis(mediaDurationMillis);
        }

        updateComposePlayer();
        // Any earlier controller is released before the field is replaced, so at most one
        // controller is held.
        if (streamController != null) {
            streamController.release();
        }
        streamController = StreamableAudioPlaybackController.create(mContext, ZohoStreamingAuthHeaderFetcher.getInstance());
        streamController.prepare(audioResource.getRecordingUrl(), new StreamableAudioPlaybackController.PrepareListener() {
            @Override
            public void onPrepared(long durationMillis) {
                // Preparing does not start playback; playback starts on the next play click or on
                // the wave-loaded callback.
                mediaPlayerReady = true;
                // The duration reported by the stream replaces the metadata value only when it is
                // positive.
                if (durationMillis > 0) {
                    totalMillisecs = durationMillis;
                    totalDurationText = AudioPlaybackHelper.formatDurationMillis(durationMillis);
                }
                updateComposePlayer();
            }

            @Override
            public void onError(Exception e) {
                if (e != null) {
                    Log.logException(e);
                }
                // Preparation failures release the controller and player, so the next play click
                // goes through the lazy path in handlePlayPauseClick and prepares the stream again.
                release();
                Toast.makeText(mContext, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }

            // Mirrors onCompletion for streams: progress is shown as full, polling stops and only
            // the web listener is told.
            @Override
            public void onPlaybackEnded() {
                isPlaying = false;
                currentProgress = 1f;
                currentDurationText = totalDurationText;
                mHandler.removeCallbacks(mUpdateTimeTask);
                updateComposePlayer();
                // This also clears isStreamPlayback, so the next play click takes the lazy path in
                // handlePlayPauseClick and prepares the stream again.
                releaseStreamController();
                if (webAudioPlayerListener != null && AudioPlayerView.this.audioResource != null) {
                    webAudioPlayerListener.onFinished(AudioPlayerView.this.audioResource);
                }
            }
        });
    }

    /**
     * Needs customAudioSpan and mediaPlayer to be set. It reads the real duration from the file
     * and, when the span has no thumbnail file, asks AudioBitmapIntentService to build one, at
     * most once per resource. It then prepares the player synchronously.
     */
    public void playAudioFromPath(String path, long syncId) {
        totalMillisecs = DisplayUtils.getDurationOfAudio(path);
        totalDurationText = formatDuration(totalMillisecs);
        updateComposePlayer();

        if (customAudioSpan.getAudioThumbPath() == null || !new File(customAudioSpan.getAudioThumbPath()).exists()) {
            ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
            if (!TextUtils.isEmpty(customAudioSpan.getName())) {
                ZResource zResource = zNoteDataHelper.getResourceForName(customAudioSpan.getName(),
                        syncId);
                if (zResource != null) {
                    // The flag is saved before the service starts, so later calls for the same
                    // resource skip the request.
                    if (!zResource.getDeservedFeaturePoked()) {
                        zResource.setDeservedFeaturePoked(true);
                        zNoteDataHelper.saveResource(zResource);
                        Intent intent = new Intent(Intent.ACTION_SYNC, null, getContext(), AudioBitmapIntentService.class);
                        intent.putExtra("audio_note", false);
                        intent.putExtra("audio_resource_name", zResource.getName());
                        getContext().startService(intent);
                    }
                }
            }

        }
        setAudioPath(path);
    }

    /**
     * Same flow as playAudioFromPath, but it keys on audioResource and reads the duration only
     * from local paths.
     */
    public void playWebAudioFromPath(String path, long syncId) {
        playbackUri = path;
        // For streaming URLs the total time stays whatever metadata or onPrepared last set.
        if (!AudioPlaybackHelper.isStreamingUrl(path)) {
            totalMillisecs = DisplayUtils.getDurationOfAudio(path);
            totalDurationText = formatDuration(totalMillisecs);
        }
        updateComposePlayer();

        // The thumbnail request is skipped entirely when no resource is attached.
        if (audioResource != null && (audioResource.getThumbPath() == null || !new File(audioResource.getThumbPath()).exists())) {
            ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
            if (!TextUtils.isEmpty(audioResource.getName())) {
                ZResource zResource = zNoteDataHelper.getResourceForName(audioResource.getName(),
                        syncId);
                if (zResource != null) {
                    if (!zResource.getDeservedFeaturePoked()) {
                        zResource.setDeservedFeaturePoked(true);
                        zNoteDataHelper.saveResource(zResource);
                        Intent intent = new Intent(Intent.ACTION_SYNC, null, getContext(), AudioBitmapIntentService.class);
                        intent.putExtra("audio_note", false);
                        intent.putExtra("audio_resource_name", zResource.getName());
                        getContext().startService(intent);
                    }
                }
            }

        }
        setAudioPath(path);
    }

    /**
     * The colours are fixed; the sync id does not change them.
     */
    private void resolveColors(long syncId) {
        waveColor = getContext().getResources().getColor(R.color.alpha_black);
        progressColor = Color.BLACK;
        textColor = Color.BLACK;
    }

    /**
     * Each call makes a new ComposeView and replaces every existing child with it.
     */
    private void setupComposePlayer() {
        composeView = new ComposeView(mContext, null, 6);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        composeView.setLayoutParams(params);
        composeView.setBackgroundResource(R.drawable.note_editor_audio_attachment_bg3);
        removeAllViews();
        addView(composeView);

        composeView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Example: a layout from left 0 to right 720 gives width 720, and the bars are
                // regenerated for 720 pixels.
                width = right - left;
                if (width > 0) {
                    waveData.clear();
                    waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
                }
                updateComposePlayer();
            }
        });
        // Before the first layout the width is 0, so this renders only if waveData still holds
        // bars from an earlier setup.
        updateComposePlayer();
    }

    /**
     * Pushes every state field and the click callbacks into the Compose content; it does nothing
     * when there is no Compose view or no bars yet.
     */
    private void updateComposePlayer() {
        if (composeView == null) {
            return;
        }

        // Fills the bars lazily when a width is known but the list has not been filled yet.
        if (width > 0 && waveData.isEmpty()) {
            waveData.clear();
            waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
        }
        // State changes made before the first layout are not lost; they appear when the layout
        // listener calls this again.
        if (waveData.isEmpty()) {
            return;
        }

        // The callbacks are Kotlin function types, so each lambda returns Unit.INSTANCE.
        EditorAudioPlayerComposeProvider.setContent(
                composeView,
                waveData,
                currentProgress,
                waveColor,
                progressColor,
                textColor,
                currentDurationText,
                totalDurationText,
                isPlaying,
                isDownloading,
                () -> {
                    handlePlayPauseClick();
                    return Unit.INSTANCE;
                },
                () -> {
                    handleCancelClick();
                    return Unit.INSTANCE;
                },
                () -> {
                    handleTranscriptClick();
                    return Unit.INSTANCE;
                },
                seekRatio -> {
                    handleWaveClick(seekRatio);
                    return Unit.INSTANCE;
                },
                () -> {
                    handleWaveLoaded();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * The span block and the resource block are checked independently; each toggles between pause
     * and play according to its own backend's isPlaying.
     */
    private void handlePlayPauseClick() {
        if (customAudioSpan != null) {
            if (!TextUtils.isEmpty(customAudioSpan.getAudioFilePath())) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PAUSE");
                    pauseAudio();
                } else {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PLAY");
                    playAudio();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_audio_found, Toast.LENGTH_SHORT).show();
            }
        }

        if (audioResource != null) {
            // In stream mode a click on a controller that is still preparing does nothing, because
            // mediaPlayerReady is false.
            if (isStreamPlayback && streamController != null) {
                if (streamController.isPlaying()) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PAUSE");
                    pauseAudio();
                } else if (mediaPlayerReady) {
                    Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PLAY");
                    playAudio();
                }
            } else if (AudioPlaybackHelper.hasPlayableLocalFile(audioResource)
                    || AudioPlaybackHelper.shouldStreamRecording(audioResource)) {
                try {
                    // This lazy path runs after release() has cleared both backends, for example
                    // after completion or a stream error.
                    if (mediaPlayer == null && !isStreamPlayback) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setOnCompletionListener(this);
                        mediaPlayer.setOnErrorListener(this);
                        if (AudioPlaybackHelper.hasPlayableLocalFile(audioResource)) {
                            setAudioPath(audioResource.getPath());
                        } else {
                            // Stream preparation is asynchronous, so this returns without playing;
                            // a later click plays once onPrepared has set mediaPlayerReady.
                            initStreamWebAudio(audioResource, 0);
                            return;
                        }
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PAUSE");
                        pauseAudio();
                    } else if (mediaPlayerReady) {
                        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "AUDIO_PLAY");
                        playAudio();
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_audio_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For span mode 4 the listener is told without stopping anything; mode 2 and any web resource
     * go through the full stopAudio reset.
     */
    private void handleCancelClick() {
        if (customAudioSpan != null) {
            if (customAudioSpan.getSpanMode() == 4) {
                if (audioPlayerListener != null) {
                    audioPlayerListener.onFinished(customAudioSpan);
                }
            } else if (customAudioSpan.getSpanMode() == 2) {
                stopAudio();
            }
        }
        if (audioResource != null) {
            stopAudio();
        }
    }

    /**
     * Works only when the context is an Activity and a resource is attached. Inside
     * AddNoteActivity it shows the transcript fragment on the back stack; anywhere else it starts
     * AudioNoteActivity with the same extras.
     */
    private void handleTranscriptClick() {
        if (mContext instanceof Activity && audioResource != null) {
            Activity activity = (Activity) mContext;
            if (activity instanceof AddNoteActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                Fragment audioFragment = new AudioResourceFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("resourceId", audioResource.getId());
                // The note id is passed only when the resource belongs to a note.
                if (audioResource.getZNote() != null) {
                    bundle.putLong("noteId", audioResource.getZNote().getId());
                }
                bundle.putBoolean("is_transcript_mode", true);
                audioFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_up_in, R.anim.slide_down_out, R.anim.slide_up_in, R.anim.slide_down_out);
                fragmentTransaction.replace(R.id.add_note_frag_container, audioFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                Intent intent = new Intent(mContext, AudioNoteActivity.class);
                intent.putExtra("resourceId", audioResource.getId());
                if (audioResource.getZNote() != null) {
                    intent.putExtra("noteId", audioResource.getZNote().getId());
                }
                intent.putExtra("is_transcript_mode", true);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Example: a tap at ratio 0.25 on a 200000 ms recording seeks to 50000 ms. Playback then
     * starts if it was paused; otherwise polling is restarted.
     */
    private void handleWaveClick(Float seekRatio) {
        if (totalMillisecs <= 0) {
            return;
        }
        long seekPositionMillis = (long) (seekRatio * totalMillisecs);
        // A stream that is still preparing ignores taps and does not fall through to the
        // MediaPlayer branch while mediaPlayer is null.
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            try {
                streamController.seekTo(seekPositionMillis);
                updateWaveProgress(seekPositionMillis);
                if (streamController.isPlaying()) {
                    updateProgressBar();
                } else {
                    playAudio();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        } else if (mediaPlayer != null) {
            // MediaPlayer seeks take an int of milliseconds, which covers durations up to about
            // 24.8 days.
            int seekPosition = (int) seekPositionMillis;
            try {
                mediaPlayer.seekTo(seekPosition);
                updateWaveProgress(seekPositionMillis);
                if (mediaPlayer.isPlaying()) {
                    updateProgressBar();
                } else {
                    playAudio();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Called by the Compose player once its waveform has loaded.
     */
    private void handleWaveLoaded() {
        if (mStartPlaying) {
            playAudio();
        }
    }

    /**
     * Without a ready backend this changes nothing, so the play icon only flips after a successful
     * start.
     */
    private void playAudio() {
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            isPlaying = true;
            streamController.play();
            updateProgressBar();
            updateComposePlayer();
        } else if (mediaPlayer != null && mediaPlayerReady) {
            isPlaying = true;
            mediaPlayer.start();
            updateProgressBar();
            updateComposePlayer();
        }
    }

    /**
     * Example: 30000 ms into a 120000 ms recording gives progress 0.25 and the text "00 : 30"; an
     * unknown total keeps progress at 0.
     */
    private void updateWaveProgress(long currentPosition) {
        if (totalMillisecs > 0) {
            currentProgress = (float) currentPosition / (float) totalMillisecs;
        } else {
            currentProgress = 0f;
        }
        currentDurationText = formatDuration(currentPosition);
        updateComposePlayer();
    }

    /**
     * Public entry for binding a resource after construction; it rebuilds the player from scratch.
     */
    public void setWebAudioPlayer(ZResource zResource, long syncId) {
        audioResource = zResource;
        initWebAudioFromResource(zResource, syncId);
    }

    /**
     * Acts only while a MediaPlayer is held, so it does nothing during stream playback. It then
     * rebuilds the whole view from the resource, leaving it prepared and paused at the start.
     */
    public void stopWebAudio(ZResource audioResource, long syncId) {
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.stop();
            updateProgressBar();
            mHandler.removeCallbacks(mUpdateTimeTask);
            mediaPlayer.release();
            mediaPlayer = null;
            this.audioResource = audioResource;
            initWebAudioFromResource(audioResource, syncId);
        }
    }

    /**
     * Keeps the current position, so playAudio resumes from there; the stream controller is used
     * whenever stream mode is on.
     */
    public void pauseAudio() {
        isPlaying = false;
        if (isStreamPlayback && streamController != null) {
            streamController.pause();
        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        updateComposePlayer();
    }

    /**
     * Span version of stopWebAudio: frees the current player and re-runs init, which prepares a
     * new one for the same file.
     */
    public void stopAudio(CustomAudioSpan audioSpan, long syncId) {
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.stop();
            updateProgressBar();
            mHandler.removeCallbacks(mUpdateTimeTask);
            mediaPlayer.release();
            mediaPlayer = null;
            init(audioSpan, syncId);
        }
    }

    /**
     * Rewinds the display to the start, stops whichever backend is active, frees both, then
     * notifies both listeners.
     */
    public void stopAudio() {
        isPlaying = false;
        currentProgress = 0f;
        currentDurationText = "00 : 00";
        if (isStreamPlayback && streamController != null) {
            streamController.stop();
        } else if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        updateProgressBar();
        // release() also removes the tick that updateProgressBar just posted, so polling does not
        // continue after the stop.
        release();
        updateComposePlayer();
        if (audioPlayerListener != null && customAudioSpan != null) {
            audioPlayerListener.onFinished(customAudioSpan);
        }
        if (webAudioPlayerListener != null && audioResource != null) {
            webAudioPlayerListener.onFinished(audioResource);
        }
    }

    /**
     * Posts one tick; the runnable keeps itself going by reposting.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 1);
    }

    /**
     * When playback finished
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        currentProgress = 1f;
        currentDurationText = totalDurationText;
        mHandler.removeCallbacks(mUpdateTimeTask);
        updateComposePlayer();
        release();
        if (audioPlayerListener != null && customAudioSpan != null) {
            audioPlayerListener.onFinished(customAudioSpan);
        }
        if (webAudioPlayerListener != null && audioResource != null) {
            webAudioPlayerListener.onFinished(audioResource);
        }
    }

    /**
     * Stops polling and frees both backends; the stream flag is cleared too, but isPlaying and the
     * Compose content are left as they are.
     */
    public void release() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        releaseStreamController();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Public entry for binding a span; it runs the full init for it.
     */
    public void setAudioPlayerSpan(CustomAudioSpan customAudioSpan, long syncId) {
        this.customAudioSpan = customAudioSpan;
        init(customAudioSpan, syncId);
    }

    /**
     * The stream flag is cleared even when no controller is held, so routing falls back to
     * MediaPlayer.
     */
    private void releaseStreamController() {
        if (streamController != null) {
            streamController.release();
            streamController = null;
        }
        isStreamPlayback = false;
    }

    /**
     * Needs mediaPlayer to be set. It prepares synchronously on the calling thread; on an
     * IOException readiness stays false, and other exceptions from setDataSource or prepare are
     * not caught here.
     */
    public void setAudioPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        playbackUri = path;
        mediaPlayerReady = false;
        // Resetting returns the player to its idle state, the only state in which setDataSource is
        // allowed, even if it was already prepared.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayerReady = true;
        } catch (IOException e) {
            Log.logException(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion, which
     * frees the player and notifies the listeners.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public void setAudioPlayerListener(AudioPlayerListener audioPlayerListener) {
        this.audioPlayerListener = audioPlayerListener;
    }

    public void setWebAudioPlayerListener(AudioWebPlayerListener webAudioPlayerListener) {
        this.webAudioPlayerListener = webAudioPlayerListener;
    }

    /**
     * Told on completion and on a full stop, and by the cancel click for a span in mode 4.
     */
    public interface AudioPlayerListener {
        void onFinished(CustomAudioSpan customAudioSpan);
    }

    /**
     * Told on MediaPlayer completion, on stream end and on a full stop.
     */
    public interface AudioWebPlayerListener {
        void onFinished(ZResource zResource);
    }
}

/*
 * onCreateView loads the resource and note from the database and builds the views and a fresh
 * MediaPlayer; onViewCreated then picks a playback path through loadResource. Every player call is
 * guarded by mediaPlayerReady and routed by isStreamPlayback to either the MediaPlayer or the
 * stream controller. While audio plays, a main-thread ticker fires every 100 ms and pushes the
 * position to the wave, the elapsed timer, the skip buttons and a LiveData handed to the
 * transcript view. Offline streaming parks the resource, URL and position, and re-enters through
 * retryDeferredStreamPlayback once the device is online. The transcript panel is resized through
 * layout weights, and both back and destroy end in release.
 */
package com.zoho.notebook.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.notebook.R;
import com.zoho.notebook.audio.AudioPlaybackHelper;
import com.zoho.notebook.audio.AudioUtils;
import com.zoho.notebook.audio.StreamingOfflineRetryHelper;
import com.zoho.notebook.audio.ZohoStreamingAuthHeaderFetcher;
import com.zoho.notebook.extensions.ZStructureContentExtensionKt;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.transcript.SmartTranscriptViewProvider;
import com.zoho.notebook.transcript.ZSmartTranscriptCallback;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.views.ComposeAudioWaveViewProvider;
import com.zoho.notebook.views.IAWebView;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Plays one audio resource of a note (arguments "resourceId" and "noteId") with its transcript,
 * opened from the editor's audio player in transcript mode. A downloaded file plays through a
 * MediaPlayer; a resource with a recording URL streams through a StreamableAudioPlaybackController
 * (isStreamPlayback); otherwise the resource is downloaded and plays once the download finishes.
 */
public class AudioResourceFragment extends BaseCardFragmentKotlin implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Layout weight pairs for the top area and the wave area, with the transcript collapsed and
     * expanded; drags and animations move between these pairs.
     */
    private static final float COLLAPSED_TOP_WEIGHT = 1.0f;
    private static final float COLLAPSED_WAVE_WEIGHT = 1.3f;
    private static final float EXPANDED_TOP_WEIGHT = 4.3f;
    private static final float EXPANDED_WAVE_WEIGHT = 4.0f;
    /**
     * Alpha of a skip button that cannot move any further.
     */
    private static final float SKIP_BUTTON_DISABLED_ALPHA = 0.4f;
    private static final String TAG_AUDIO_PLAYBACK = "AudioPlayback";

    ZResource mZResource;
    int mColor;
    private View rootView;
    private Toolbar toolBar;
    private boolean brightColor;

    private MediaPlayer mediaPlayer;
    /**
     * Set only for streamed playback and replaced on each new stream; the old one is released
     * before replacement and in release.
     */
    StreamableAudioPlaybackController streamController;
    private final StreamingOfflineRetryHelper streamingOfflineRetryHelper = new StreamingOfflineRetryHelper();
    /**
     * When true, every play, pause, seek and position call goes to the stream controller; when
     * false, it goes to the MediaPlayer.
     */
    boolean isStreamPlayback = false;
    /**
     * The fragment's own play flag; for local files it is the only playing signal consulted.
     */
    boolean isPlaying = false;
    /**
     * False until a player has prepared; play, speed changes and position reads are skipped until
     * then.
     */
    boolean mediaPlayerReady = false;
    boolean pendingAutoPlayAfterReconnect = false;
    /**
     * Position to resume a deferred stream from; -1 means none is pending.
     */
    long pendingResumePositionMs = -1L;
    /**
     * Total length in ms; 0 means unknown, which turns off seeking and wave progress.
     */
    long totalMillisecs;
    ZResource deferredStreamResource;
    private String deferredStreamUrl;
    private String path;

    private ImageView playBtn, skipBackward, skipForward, transcriptBtn;
    private FrameLayout playbackSpeed;
    private CustomTextView playBackSpeedTxt;
    private ProgressBar audioDownloadProgressBar;
    CustomTextView mDurationTxt, totalDurationTxt;
    public ComposeView transcript;
    private ComposeView mWaveView;
    RelativeLayout waveContainerTopView;
    RelativeLayout waveContainer;

    /**
     * Bound to the main looper, so the ticker and its LiveData updates run on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Runnable mUpdateTimeTask = new UpdateTimeTask();
    /**
     * Playback position in ms, updated by the ticker and handed to the transcript view.
     */
    private final MutableLiveData<Long> currentPosition = new MutableLiveData<>(0L);
    /**
     * Wave bar values for the current view width, rebuilt when the width changes.
     */
    private final List<Float> waveData = new ArrayList<>();
    private int width;
    private float currentProgress = 0f;
    float currentDragProgress = 0f;
    /**
     * The speed button cycles in this order: 1.0x, 1.5x, 2.0x, 0.5x, then back to 1.0x.
     */
    private final float[] playbackSpeeds = {1.0f, 1.5f, 2.0f, 0.5f};
    private int currentSpeedIndex = 0;

    final ZSmartTranscriptCallback smartTranscriptCallback = new AudioResourceFragment$3(this);
    private final MenuFunctionalListener mMenuFunctionalListener = new AudioResourceFragment$1(this);
    /**
     * The adapter given to the base sync handling in executeSyncResponse, so resource download
     * events reach this fragment.
     */
    private final CloudAdapter cloudAdapter = new ResourceCloudAdapter();

    public AudioResourceFragment() {
        mScreenName = "AUDIO_NOTE";
        mTag = "NOTE_AUDIO";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the toolbar's home button arrives in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.audio_resource_fragment, container, false);
        Bundle args = getArguments();
        // A missing argument reads as -1 and skips that lookup.
        long resourceId = args != null ? args.getLong("resourceId", -1L) : -1L;
        long noteId = args != null ? args.getLong("noteId", -1L) : -1L;
        if (resourceId != -1L) {
            mZResource = getZNoteDataHelper().getResourceForId(resourceId);
        }
        if (noteId != -1L) {
            mZNote = getZNoteDataHelper().getNoteForId(noteId);
        }
        // Without a note id, the note comes from the resource itself.
        if (mZNote == null && mZResource != null) {
            mZNote = mZResource.getZNote();
        }
        if (mZNote != null && mZResource != null) {
            // The resource is pointed at the same note object the fragment uses.
            mZResource.setZNote(mZNote);
        }
        // The backdrop is the note's colour; with no note it is a fixed dark colour in dark mode
        // and white otherwise. brightColor then picks black or white controls.
        mColor = mZNote != null ? mZNote.getColor() : (ThemeUtils.isDarkMode() ? Color.parseColor("#010101") : Color.WHITE);
        brightColor = ColorUtil.isBrightColor(mColor);
        setFields(mZNote != null && mZNote.getZNoteTypeTemplate() != null ? mZNote.getZNoteTypeTemplate().getType() : null, mMenuFunctionalListener);
        setActionBar();
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyColor();
        // With no resource, only a toast shows and the player stays idle.
        if (mZResource == null) {
            Toast.makeText(mActivity, R.string.no_audio_found, Toast.LENGTH_SHORT).show();
            return;
        }
        loadResource(mZResource);
        refreshTranscriptUI();
        // The screen opens with the transcript shown and fully expanded, without animation.
        if (transcript.getVisibility() != View.VISIBLE) {
            transcript.setVisibility(View.VISIBLE);
            normalizeTranscriptExpandedState();
        }
    }

    private void setActionBar() {
        toolBar = rootView.findViewById(R.id.tool_bar);
        if (ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        AppCompatActivity activity = mActivity;
        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            actionBar.setTitle(mZNote != null ? mZNote.getTitle() : "");
        }
    }

    private void initViews() {
        transcript = rootView.findViewById(R.id.transcript);
        playBtn = rootView.findViewById(R.id.editor_audio_player_btn);
        transcriptBtn = rootView.findViewById(R.id.editor_transcript_btn);
        skipBackward = rootView.findViewById(R.id.editor_skip_backward_btn);
        skipForward = rootView.findViewById(R.id.editor_skip_forward_btn);
        playbackSpeed = rootView.findViewById(R.id.editor_playback_speed_btn);
        playBackSpeedTxt = rootView.findViewById(R.id.editor_playback_speed_btn_txt);
        mWaveView = rootView.findViewById(R.id.editor_audio_player_wave_view);
        mDurationTxt = rootView.findViewById(R.id.editor_audio_player_duration);
        totalDurationTxt = rootView.findViewById(R.id.editor_audio_player_total_duration);
        waveContainerTopView = rootView.findViewById(R.id.waveContainerTopView);
        waveContainer = rootView.findViewById(R.id.wave_container);
        audioDownloadProgressBar = rootView.findViewById(R.id.audio_download_progress_bar);
        playBtn.setOnClickListener(this);
        transcriptBtn.setOnClickListener(this);
        skipBackward.setOnClickListener(this);
        skipForward.setOnClickListener(this);
        playbackSpeed.setOnClickListener(this);
        mDurationTxt.setText("00 : 00");
        if (PaidFrameworkUtils.Companion.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript")) {
            transcriptBtn.setVisibility(View.GONE);
        }
        // Wave data depends on the view width, so it is rebuilt only when a new non-zero width
        // arrives, such as on first layout or after rotation.
        mWaveView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int newWidth = right - left;
            if (newWidth > 0 && newWidth != width) {
                width = newWidth;
                waveData.clear();
                waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
                updateComposeWaveView();
            }
        });
        // A player left from an earlier view of this fragment is released before a new one is
        // made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    private void applyColor() {
        rootView.findViewById(R.id.audio_resource_container).setBackgroundColor(mColor);
        toolBar.setBackgroundColor(mColor);
        setStatusBarColor();
        setHomeUpIndicator();
        setPlayBtnImg();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.editor_audio_player_btn) {
            playOrPause();
        } else if (id == R.id.editor_transcript_btn) {
            transcriptBtn.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            showOrHideTranscript();
        } else if (id == R.id.editor_skip_forward_btn) {
            // Skips are ignored while the button is disabled at either end of the audio; each skip
            // moves 5 seconds.
            if (skipForward.isEnabled()) {
                skipForward.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                skipAudioBy(5000);
            }
        } else if (id == R.id.editor_skip_backward_btn) {
            if (skipBackward.isEnabled()) {
                skipBackward.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                skipAudioBy(-5000);
            }
        } else if (id == R.id.editor_playback_speed_btn) {
            playbackSpeed.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            cyclePlaybackSpeed();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back logic, so transcript edits are saved first.
            return onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A downloaded file plays locally; a recording URL streams; anything else is downloaded and
     * played when the download finishes (see ResourceCloudAdapter).
     */
    private void loadResource(ZResource resource) {
        if (AudioPlaybackHelper.hasPlayableLocalFile(resource)) {
            Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: LOCAL_FILE");
            isStreamPlayback = false;
            hideAudioLoadingState();
            try {
                // A failed duration read is logged and leaves the previous total (0 on first
                // load), which keeps seeking off.
                totalMillisecs = DisplayUtils.getDurationOfAudio(resource.getPath());
                totalDurationTxt.setText(DisplayUtils.getDisplayDurationForAudioWithHours(resource.getPath()));
            } catch (Exception e) {
                Log.logException(e);
            }
            setAudioPath(resource.getPath());
            updateComposeWaveView();
            updateSkipButtonsState();
            return;
        }
        if (AudioPlaybackHelper.shouldStreamRecording(resource) || AudioPlaybackHelper.hasStreamableEmbedRecording(resource)) {
            Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: DIRECT_STREAMING (recording_url)");
            initStreamPlayback(resource, resource.getRecordingUrl());
            return;
        }
        downloadAudioResource(resource);
    }

    private void downloadAudioResource(ZResource resource) {
        showAudioLoadingState();
        // If a download is already running, only the loading state shows; the download callback
        // ends it later.
        if (AudioPlaybackHelper.isDownloadInProgress(resource.getStatus())) {
            Log.d(TAG_AUDIO_PLAYBACK, "Download already in progress; skip re-enqueue");
            return;
        }
        Log.d(TAG_AUDIO_PLAYBACK, "Enqueue SYNC_DOWNLOAD_RESOURCE resourceId=" + resource.getId());
        // The new status is saved before the download sync command is sent.
        resource.setStatus(8004);
        getZNoteDataHelper().saveResource(resource);
        sendSyncCommand(400, resource.getId());
    }

    private void initStreamPlayback(ZResource resource, String streamUrl) {
        // An empty URL does nothing and leaves the UI as it is.
        if (TextUtils.isEmpty(streamUrl)) {
            return;
        }
        // Offline, the stream is only marked and deferred, resuming from any pending position.
        if (!NetworkUtil.isOnline()) {
            isStreamPlayback = true;
            deferredStreamUrl = streamUrl;
            deferStreamUntilOnline(resource, pendingResumePositionMs);
            return;
        }
        // The device is online now, so any armed offline retry is dropped.
        streamingOfflineRetryHelper.cancel();
        isStreamPlayback = true;
        path = streamUrl;
        mediaPlayerReady = false;
        // The length comes from the resource's stored duration, because the stream is not prepared
        // yet; without one, the total stays as it was.
        Long durationMs = resource.getMediaDuration();
        if (durationMs != null && durationMs > 0) {
            totalMillisecs = durationMs;
            totalDurationTxt.setText(AudioPlaybackHelper.formatDurationMillis(durationMs));
        }
        showAudioLoadingState();
        // Only one controller lives at a time; the old one is released first.
        if (streamController != null) {
            streamController.release();
        }
        streamController = StreamableAudioPlaybackController.create(mActivity, ZohoStreamingAuthHeaderFetcher.getInstance());
        streamController.prepare(streamUrl, new AudioResourceFragment$10(this));
    }

    private void showAudioLoadingState() {
        setPlayerUiVisibility(View.GONE);
        if (audioDownloadProgressBar != null) {
            int tint = brightColor ? Color.BLACK : Color.WHITE;
            if (audioDownloadProgressBar.getIndeterminateDrawable() != null) {
                audioDownloadProgressBar.getIndeterminateDrawable().setColorFilter(tint, PorterDuff.Mode.SRC_IN);
            }
            audioDownloadProgressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideAudioLoadingState() {
        if (audioDownloadProgressBar != null) {
            audioDownloadProgressBar.setVisibility(View.GONE);
        }
        setPlayerUiVisibility(View.VISIBLE);
    }

    private void setPlayerUiVisibility(int visibility) {
        // Controls hidden or shown together while loading; null views are skipped.
        View[] views = {mWaveView, playBtn, skipBackward, skipForward, playbackSpeed, mDurationTxt, totalDurationTxt};
        for (View v : views) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    /**
     * Prepares the MediaPlayer synchronously; mediaPlayerReady is true only if every step succeeds.
     */
    private void setAudioPath(String audioPath) {
        this.path = audioPath;
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        try {
            // Cleared first, so a failure in reset, setDataSource or prepare leaves the player
            // marked unusable.
            mediaPlayerReady = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayerReady = true;
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    private void playOrPause() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested on every tap, pause included. Without focus, or with the player not
        // prepared, the tap does nothing.
        int result = audioManager != null ? audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) : 0;
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED || !mediaPlayerReady) {
            return;
        }
        // Reached only when a player is ready but no path was recorded.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(mActivity, R.string.no_audio_found, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isMediaPlayerPlaying()) {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_PAUSE");
            pauseAudio();
        } else {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_PLAY");
            playAudio();
        }
    }

    private boolean isMediaPlayerPlaying() {
        // For streams, the controller's own state counts too, so playback it reports while
        // isPlaying is false still reads as playing.
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            return isPlaying || streamController.isPlaying();
        }
        return mediaPlayerReady && isPlaying;
    }

    /**
     * Streaming while offline does not start: the position is kept and playback is deferred until
     * the device is online again.
     */
    final void playAudio() {
        try {
            if (isStreamPlayback && !NetworkUtil.isOnline()) {
                // Resumes from the pending position, or else from the live or wave-derived one.
                long resumeMs = pendingResumePositionMs >= 0 ? pendingResumePositionMs : getStreamResumePositionMs();
                isPlaying = false;
                setPlayBtnImg();
                // Prefers the resource kept by an earlier deferral.
                deferStreamUntilOnline(deferredStreamResource != null ? deferredStreamResource : mZResource, resumeMs);
                return;
            }
            isPlaying = true;
            setPlayBtnImg();
            if (isStreamPlayback && streamController != null && mediaPlayerReady) {
                streamController.play();
            } else {
                mediaPlayer.start();
            }
            // Removing first keeps a single ticker chain even when play is pressed twice.
            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.post(mUpdateTimeTask);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    private void pauseAudio() {
        // Cleared before the player call, so the UI reads as paused even if the call throws.
        isPlaying = false;
        try {
            if (isStreamPlayback && streamController != null) {
                streamController.pause();
            } else if (mediaPlayer != null && mediaPlayerReady) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        // Focus is given back on pause, completion and release.
        abandonAudioFocus();
        setPlayBtnImg();
    }

    private void abandonAudioFocus() {
        // mActivity is checked because this also runs from release during destroy.
        AudioManager audioManager = mActivity != null ? (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE) : null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    final void setPlayBtnImg() {
        if (playBtn == null) {
            return;
        }
        playBtn.setImageResource(isMediaPlayerPlaying() ? R.drawable.ic_pause_black_36dp : R.drawable.ic_play_arrow_black_36dp);
        // Controls are black on a bright note colour and white on a dark one; the skip buttons'
        // enabled state is refreshed at the end.
        int tint = brightColor ? Color.BLACK : Color.WHITE;
        playBtn.setBackgroundResource(brightColor ? R.drawable.circle_outline_black : R.drawable.circle_outline_white);
        ImageUtil.changeBitmapColor(playBtn, tint);
        ImageUtil.changeBitmapColor(skipBackward, tint);
        ImageUtil.changeBitmapColor(skipForward, tint);
        ImageUtil.changeBitmapColor(transcriptBtn, tint);
        playBackSpeedTxt.setTextColor(tint);
        mDurationTxt.setTextColor(tint);
        totalDurationTxt.setTextColor(tint);
        updateSkipButtonsState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        // At the end of a track, the wave is left full and the timer is reset to 00 : 00.
        currentProgress = 1.0f;
        updateComposeWaveView();
        mHandler.removeCallbacks(mUpdateTimeTask);
        abandonAudioFocus();
        setPlayBtnImg();
        mDurationTxt.setText("00 : 00");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after an error, so the UI resets the
        // same way.
        return false;
    }

    /**
     * Ticker that moves the wave progress, the elapsed time and the transcript position while
     * audio plays.
     */
    private final class UpdateTimeTask implements Runnable {
        @Override
        public void run() {
            try {
                long position;
                if (isStreamPlayback && streamController != null && mediaPlayerReady) {
                    position = streamController.getPosition();
                } else {
                    position = mediaPlayer.getCurrentPosition();
                }
                currentPosition.setValue(position);
                updateWaveProgress(position);
                updateDurationTextForPosition(position);
                updateSkipButtonsState();
                // Reschedules itself every 100 ms only while playing; a pause or completion ends
                // the chain.
                if (isMediaPlayerPlaying()) {
                    mHandler.postDelayed(this, 100);
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    private void updateComposeWaveView() {
        if (mWaveView == null || getContext() == null) {
            return;
        }
        // Refills the wave lazily when the width is known but the data was cleared.
        if (width > 0 && waveData.isEmpty()) {
            waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
        }
        if (waveData.isEmpty()) {
            return;
        }
        int playedColor, notPlayedColor;
        // Played and unplayed colours come from the note colour, with separate palettes for bright
        // and dark notes.
        if (brightColor) {
            playedColor = ColorUtil.getShadeColorForAudioWaveView(mColor);
            notPlayedColor = getContext().getResources().getColor(R.color.wave_play_view_color_bright);
        } else {
            playedColor = ColorUtil.getTintForAudioWaveColor(mColor);
            notPlayedColor = getContext().getResources().getColor(R.color.wave_play_view_color_dark);
        }
        ComposeAudioWaveViewProvider.setContent(mWaveView, waveData, currentProgress, playedColor, notPlayedColor, 0, seekProgress -> {
            // A tap or drag at a fraction of the wave seeks to that share of the length; for
            // example, 0.5 of 120,000 ms seeks to 60,000 ms. It is ignored while the length is
            // unknown.
            if (totalMillisecs > 0) {
                seekPlaybackTo((long) (seekProgress * totalMillisecs));
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    /**
     * Progress is the position as a fraction of the total length; nothing moves while the length
     * is unknown.
     */
    final void updateWaveProgress(long positionMs) {
        if (totalMillisecs > 0) {
            // For example, 30,000 ms of 120,000 ms gives 0.25.
            currentProgress = (float) positionMs / totalMillisecs;
            updateComposeWaveView();
        }
    }

    final void updateDurationTextForPosition(long positionMs) {
        if (mDurationTxt == null) {
            return;
        }
        // Hours show only when non-zero: 3,725,000 ms reads 01 : 02 : 05, and 65,000 ms reads 01 :
        // 05.
        long hrs = TimeUnit.MILLISECONDS.toHours(positionMs);
        long min = TimeUnit.MILLISECONDS.toMinutes(positionMs) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(positionMs) % 60;
        if (hrs > 0) {
            mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", hrs, min, sec));
        } else {
            mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d", min, sec));
        }
    }

    final void updateSkipButtonsState() {
        if (skipBackward == null || skipForward == null) {
            return;
        }
        long position = 0;
        // Without a ready player, the position is 0 and the duration falls back to totalMillisecs.
        // Back is then off, and forward depends only on a known length.
        long duration = totalMillisecs;
        try {
            if (isStreamPlayback && streamController != null && mediaPlayerReady) {
                position = streamController.getPosition();
                duration = streamController.getDuration();
            } else if (mediaPlayer != null && mediaPlayerReady) {
                position = mediaPlayer.getCurrentPosition();
                duration = mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        boolean canSkipBack = position > 0;
        // At 0 of 60,000 ms, back is disabled and forward enabled; at 60,000 ms, forward is
        // disabled too.
        boolean canSkipForward = duration > 0 && position < duration;
        skipBackward.setEnabled(canSkipBack);
        skipForward.setEnabled(canSkipForward);
        skipBackward.setAlpha(canSkipBack ? 1.0f : SKIP_BUTTON_DISABLED_ALPHA);
        skipForward.setAlpha(canSkipForward ? 1.0f : SKIP_BUTTON_DISABLED_ALPHA);
    }

    private void skipAudioBy(int ms) {
        long position;
        // Offline streams skip from the kept or derived position rather than asking the
        // controller.
        if (isStreamPlayback && !NetworkUtil.isOnline()) {
            position = pendingResumePositionMs >= 0 ? pendingResumePositionMs : getStreamResumePositionMs();
        } else if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            position = streamController.getPosition();
        } else if (mediaPlayer != null && mediaPlayerReady) {
            position = mediaPlayer.getCurrentPosition();
        } else {
            // No ready player means there is nothing to skip.
            return;
        }
        // seekPlaybackTo clamps the target: 3,000 ms minus 5,000 becomes 0, and 58,000 plus 5,000
        // on a 60,000 ms track becomes 60,000.
        seekPlaybackTo(position + ms);
    }

    /**
     * Clamps to [0, totalMillisecs] and plays from there. Offline streaming only moves the UI and
     * keeps the position for the reconnect.
     */
    final void seekPlaybackTo(long positionMs) {
        // With an unknown length, seeking is ignored entirely.
        if (totalMillisecs <= 0) {
            return;
        }
        long seekPosition = Math.max(0, Math.min(positionMs, totalMillisecs));
        try {
            if (isStreamPlayback) {
                if (!NetworkUtil.isOnline()) {
                    // Offline, the wave and timer show the new spot and the stream waits to resume
                    // from it.
                    updateWaveProgress(seekPosition);
                    updateDurationTextForPosition(seekPosition);
                    isPlaying = false;
                    setPlayBtnImg();
                    deferStreamUntilOnline(deferredStreamResource != null ? deferredStreamResource : mZResource, seekPosition);
                    return;
                }
                if (streamController != null && mediaPlayerReady) {
                    streamController.seekTo(seekPosition);
                    updateWaveProgress(seekPosition);
                    updateDurationTextForPosition(seekPosition);
                    // A seek also starts playback when paused.
                    if (!isMediaPlayerPlaying()) {
                        playAudio();
                    }
                }
                return;
            }
            if (mediaPlayer != null && mediaPlayerReady) {
                mediaPlayer.seekTo((int) seekPosition);
                updateWaveProgress(seekPosition);
                updateDurationTextForPosition(seekPosition);
                // Here the player's own isPlaying is used, unlike in the stream branch.
                if (!mediaPlayer.isPlaying()) {
                    playAudio();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The live controller position, else the position rebuilt from the wave progress, else 0.
     */
    final long getStreamResumePositionMs() {
        if (streamController != null && mediaPlayerReady) {
            try {
                return Math.max(0, streamController.getPosition());
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        // For example, progress 0.25 of 80,000 ms gives 20,000 ms.
        if (totalMillisecs > 0 && currentProgress > 0) {
            return Math.max(0, (long) (currentProgress * totalMillisecs));
        }
        return 0;
    }

    /**
     * Keeps the resource and the position (a negative one keeps any pending position) and retries
     * the stream, auto-playing, once the device is online again.
     */
    final void deferStreamUntilOnline(ZResource resource, long resumePositionMs) {
        // For example, 42,000 replaces any pending value; -1 keeps a pending value or, if there is
        // none, derives one.
        if (resumePositionMs >= 0) {
            pendingResumePositionMs = resumePositionMs;
        } else if (pendingResumePositionMs < 0) {
            pendingResumePositionMs = getStreamResumePositionMs();
        }
        deferredStreamResource = resource != null ? resource : mZResource;
        // URL precedence: one already kept, then the current path if it is an http or https
        // address, then the resource's recording URL.
        if (TextUtils.isEmpty(deferredStreamUrl)) {
            if (!TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))) {
                deferredStreamUrl = path;
            } else if (deferredStreamResource != null) {
                deferredStreamUrl = deferredStreamResource.getRecordingUrl();
            }
        }
        pendingAutoPlayAfterReconnect = true;
        if (mActivity != null && !mActivity.isFinishing()) {
            // The toast shows only when no retry is armed, so repeated offline taps do not stack
            // toasts.
            if (!streamingOfflineRetryHelper.isArmed()) {
                Toast.makeText(mActivity, R.string.audio_stream_offline_toast, Toast.LENGTH_SHORT).show();
            }
            streamingOfflineRetryHelper.arm(mActivity, () -> {
                retryDeferredStreamPlayback();
                return Unit.INSTANCE;
            });
        }
    }

    private void retryDeferredStreamPlayback() {
        // A retry that arrives after the screen is gone or finishing is dropped.
        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
            return;
        }
        ZResource resource = deferredStreamResource != null ? deferredStreamResource : mZResource;
        String streamUrl = deferredStreamUrl;
        // The deferred values are cleared before use, so a later deferral starts fresh.
        deferredStreamResource = null;
        deferredStreamUrl = null;
        if (resource == null) {
            return;
        }
        // If the file was downloaded in the meantime, local playback wins and the pending resume
        // is dropped.
        if (AudioPlaybackHelper.hasPlayableLocalFile(resource)) {
            pendingAutoPlayAfterReconnect = false;
            pendingResumePositionMs = -1L;
            loadResource(resource);
        } else if (!TextUtils.isEmpty(streamUrl)) {
            initStreamPlayback(resource, streamUrl);
        } else {
            // With neither a local file nor a URL, loadResource decides again, which may start a
            // download.
            loadResource(resource);
        }
    }

    private void cyclePlaybackSpeed() {
        // Speed changes need a prepared player.
        if (!mediaPlayerReady) {
            return;
        }
        boolean wasPlaying = isMediaPlayerPlaying();
        currentSpeedIndex = (currentSpeedIndex + 1) % playbackSpeeds.length;
        float nextSpeed = playbackSpeeds[currentSpeedIndex];
        try {
            if (isStreamPlayback && streamController != null) {
                streamController.setSpeed(nextSpeed);
                if (!wasPlaying) {
                    streamController.pause();
                }
            } else {
                // MediaPlayer starts playing when given a non-zero speed, so a player that was
                // paused is paused again afterwards.
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(nextSpeed));
                if (!wasPlaying) {
                    mediaPlayer.pause();
                    isPlaying = false;
                }
            }
            // The label shows one decimal, for example 1.5x.
            playBackSpeedTxt.setText(String.format(Locale.ENGLISH, "%.1fx", nextSpeed));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        // Pauses on permanent or transient focus loss; a loss that allows ducking keeps playing.
        if (getContext() != null && (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
            pauseAudio();
        }
    };

    public LiveData<Long> getCurrentPositionLiveData() {
        return currentPosition;
    }

    /**
     * Re-reads the resource, so transcript content and states saved elsewhere show, and sets the
     * transcript view's content.
     */
    public void refreshTranscriptUI() {
        if (!isAdded() || mZNote == null || mZResource == null || transcript == null) {
            return;
        }
        ZResource fresh = getZNoteDataHelper().getResourceForId(mZResource.getId());
        if (fresh != null) {
            // The re-read resource is linked to the fragment's note; if the record is gone, the
            // old resource stays.
            fresh.setZNote(mZNote);
            mZResource = fresh;
        }
        SmartTranscriptViewProvider.setContent(transcript, mZNote, mZResource, getCurrentPositionLiveData(), smartTranscriptCallback, AudioResourceFragmentExtensionKtKt.getIsInTranscriptEditMode(this), mColor);
    }

    private void showOrHideTranscript() {
        if (transcript.getVisibility() == View.VISIBLE) {
            animateToCollapsedState();
        } else {
            refreshTranscriptUI();
            transcript.setVisibility(View.VISIBLE);
            // Starts one full height down, so the panel slides up into place.
            transcript.setTranslationY(transcript.getHeight());
            animateToExpandedState();
        }
    }

    private void normalizeTranscriptExpandedState() {
        // Clears any leftover drag or animation offset.
        transcript.setTranslationY(0f);
        transcript.setAlpha(1f);
        setWeights(EXPANDED_TOP_WEIGHT, EXPANDED_WAVE_WEIGHT);
        currentDragProgress = 0f;
    }

    private void setWeights(float topWeight, float waveWeight) {
        // New layout params each time, since only the weight changes.
        waveContainerTopView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, topWeight));
        waveContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, waveWeight));
    }

    /**
     * Maps drag progress, 0 expanded to 1 collapsed, onto the weights through a smoothstep curve;
     * the transcript slides down by its height times the progress and fades by at most 30%.
     */
    final void updateLayoutWeightsForDrag(float progress) {
        if (waveContainerTopView == null || waveContainer == null || mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            // Smoothstep example: at progress 0.5, eased is 0.5, and both weights become 2.65 (4.3
            // toward 1.0 and 4.0 toward 1.3, each halfway).
            float eased = (3.0f - 2.0f * progress) * progress * progress;
            setWeights((COLLAPSED_TOP_WEIGHT - EXPANDED_TOP_WEIGHT) * eased + EXPANDED_TOP_WEIGHT,
                    (COLLAPSED_WAVE_WEIGHT - EXPANDED_WAVE_WEIGHT) * eased + EXPANDED_WAVE_WEIGHT);
            if (transcript != null && transcript.getVisibility() == View.VISIBLE && transcript.getHeight() > 0) {
                transcript.setTranslationY(transcript.getHeight() * progress);
                transcript.setAlpha(1.0f - progress * 0.3f);
            }
        });
    }

    final void animateToExpandedState() {
        animateWeights(EXPANDED_TOP_WEIGHT, EXPANDED_WAVE_WEIGHT, false);
    }

    final void animateToCollapsedState() {
        animateWeights(COLLAPSED_TOP_WEIGHT, COLLAPSED_WAVE_WEIGHT, true);
    }

    /**
     * Animates the weights from where they are to the target; collapsing slides the transcript out
     * and hides it at the end, expanding slides it back in.
     */
    private void animateWeights(float endTopWeight, float endWaveWeight, boolean collapse) {
        if (waveContainerTopView == null || waveContainer == null || mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            // Starts from the current weights and offset, so an animation after a partial drag
            // continues from there.
            float startTopWeight = ((LinearLayout.LayoutParams) waveContainerTopView.getLayoutParams()).weight;
            float startWaveWeight = ((LinearLayout.LayoutParams) waveContainer.getLayoutParams()).weight;
            float startTranslationY = transcript.getTranslationY();
            float startAlpha = transcript.getAlpha();
            // Collapsing slides at least a full height, or twice the current offset if larger; for
            // example, height 600 at offset 400 ends at 800.
            float endTranslationY = collapse ? Math.max(transcript.getHeight(), 2.0f * startTranslationY) : 0f;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(250);
            // Expanding overshoots slightly and settles; the end action snaps the weights to their
            // exact targets.
            animator.setInterpolator(collapse ? new AccelerateDecelerateInterpolator() : new OvershootInterpolator(0.5f));
            animator.addUpdateListener(animation -> {
                float progress = (float) animation.getAnimatedValue();
                setWeights((endTopWeight - startTopWeight) * progress + startTopWeight,
                        (endWaveWeight - startWaveWeight) * progress + startWaveWeight);
                transcript.setTranslationY((endTranslationY - startTranslationY) * progress + startTranslationY);
                // Collapse fades from the current alpha to 0; expand raises it to 1.
                transcript.setAlpha(collapse ? (1f - progress) * startAlpha : (1f - startAlpha) * progress + startAlpha);
            });
            animator.addListener(new AnimationEnd(() -> {
                if (collapse) {
                    transcript.setVisibility(View.GONE);
                }
                // Offset and alpha are reset at the end so the next show starts clean; a collapsed
                // panel is already hidden by then.
                transcript.setTranslationY(0f);
                transcript.setAlpha(1f);
                setWeights(endTopWeight, endWaveWeight);
            }));
            animator.start();
        });
    }

    private static final class AnimationEnd extends AnimatorListenerAdapter {
        private final Runnable endAction;

        AnimationEnd(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Also runs after a cancel, since the platform calls onAnimationEnd then too.
            endAction.run();
        }
    }

    /**
     * Back first leaves transcript edit mode, saving the edited transcript; otherwise it stops
     * playback and closes this screen. Always consumes the back press.
     */
    public boolean onBackPressed() {
        if (Boolean.TRUE.equals(AudioResourceFragmentExtensionKtKt.getIsInTranscriptEditMode(this).getValue())
                && transcript != null && transcript.getVisibility() == View.VISIBLE) {
            // Edit mode saves only when the transcript holds an IAWebView; otherwise back falls
            // through to closing.
            View webView = findWebViewInView(transcript);
            if (webView instanceof IAWebView) {
                exitEditModeAndSaveContent((IAWebView) webView);
                return true;
            }
        }
        release();
        // Pops this fragment if it is on a back stack; otherwise finishes the activity.
        if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else if (mActivity != null) {
            mActivity.finish();
        }
        return true;
    }

    private View findWebViewInView(View view) {
        // Depth-first search that returns the first IAWebView found.
        if (view instanceof IAWebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findWebViewInView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void exitEditModeAndSaveContent(IAWebView webView) {
        // evaluateJavascript returns the HTML as a JSON string literal, quoted and escaped, so it
        // is unwrapped here.
        webView.evaluateJavascript("javascript:document.getElementById('responseContainer').innerHTML;", content -> {
            if (content != null && !content.isEmpty()) {
                String clean = content.startsWith("\"") && content.endsWith("\"") ? content.substring(1, content.length() - 1) : content;
                clean = clean.replace("\\\\", "\0")
                        .replace("\\u003C", "<")
                        .replace("\\u003E", ">")
                        .replace("\\n", "\n")
                        .replace("\\t", "\t")
                        .replace("\\\"", "\"")
                        .replace("\\'", "'")
                        .replace("\0", "\\");
                saveSmartTranscriptContent(ZStructureContentExtensionKt.reverseTransformSmartTranscriptHtml(clean));
            }
            // The callback is told that edit mode ends even when nothing was read.
            smartTranscriptCallback.onExitEditModeAndSaveContent();
        });
    }

    /**
     * Writes the edited transcript HTML to the resource's RICHTEXT_HTML content (made if missing)
     * and marks the note for sync.
     */
    private void saveSmartTranscriptContent(String html) {
        if (mZNote == null || mZResource == null) {
            return;
        }
        // One RICHTEXT_HTML content per resource; a missing one is created with a new file path in
        // the note's storage.
        ZStructuredContent structuredContent = getZNoteDataHelper().getStructuredContentForResource(mZResource.getId(), "RICHTEXT_HTML");
        if (structuredContent == null) {
            structuredContent = new ZStructuredContent();
            structuredContent.setName(StorageUtils.getFileName());
            structuredContent.setParentName(mZNote.getName());
            structuredContent.setNoteId(mZNote.getId());
            structuredContent.setStructureType("RICHTEXT_HTML");
            structuredContent.setModelId(mZResource.getId());
            structuredContent.setModelType(2L);
            structuredContent.setCreatedDate(new Date());
            structuredContent.setPath(StorageUtils.getInstance().getHtmlFile(mZNote.getName(), StorageUtils.getFileName()).getAbsolutePath());
        }
        structuredContent.setModifiedDate(new Date());
        // The record is saved before the file is written; a write failure is logged, and the
        // resource and note are still marked.
        getZNoteDataHelper().saveZStructureContent(structuredContent);
        try (Writer writer = new FileWriter(new File(structuredContent.getPath()))) {
            writer.write(html);
        } catch (Exception e) {
            Log.logException(e);
        }
        mZResource.setIsSmartTranscript(true);
        mZResource.setSmartTranscriptStatus(2);
        getZNoteDataHelper().saveResource(mZResource);
        mZNote.setLastModifiedDate(new Date());
        mZNote.setConstructiveSyncStatus(4);
        // The note is flagged for a new snapshot, saved, then sent to sync with its id.
        mZNote.setShouldGenerateSnapshot(true);
        getZNoteDataHelper().saveNote(mZNote);
        sendSyncCommand(338, mZNote.getId());
    }

    /**
     * Stops the ticker and the offline retry and releases both players.
     */
    private void release() {
        // The ticker stops first, so it does not read players that are being released.
        mHandler.removeCallbacks(mUpdateTimeTask);
        streamingOfflineRetryHelper.cancel();
        deferredStreamResource = null;
        deferredStreamUrl = null;
        pendingAutoPlayAfterReconnect = false;
        pendingResumePositionMs = -1L;
        isPlaying = false;
        abandonAudioFocus();
        if (streamController != null) {
            streamController.release();
            streamController = null;
        }
        isStreamPlayback = false;
        mediaPlayerReady = false;
        // Null checks and nulling let this run again from onDestroy after back has already called
        // it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback; the player keeps its position.
        if (isMediaPlayerPlaying()) {
            pauseAudio();
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        // Registration is always requested, whatever the caller passes.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void executeSyncResponse(CloudAdapter adapter, int pingLevel) {
        // Always hands the base class this fragment's own adapter at level 3, ignoring the
        // arguments.
        super.executeSyncResponse(cloudAdapter, 3);
    }

    @Override
    public boolean isValidateNote() {
        return true;
    }

    /**
     * Download callbacks of this resource: 8000 shows the loading state, 8002 (downloaded) plays the
     * local file unless a stream is already playing.
     */
    private final class ResourceCloudAdapter extends CloudAdapter {
        @Override
        public boolean onResourceDownload(int status, ZResource resource, int progress) {
            // Only events for this fragment's resource are handled, and they are handled on the UI
            // thread.
            if (mZResource != null && resource != null && mZResource.getId().equals(resource.getId()) && mActivity != null) {
                mActivity.runOnUiThread(() -> onResourceDownloadStatus(status, resource));
            }
            return true;
        }
    }

    private void onResourceDownloadStatus(int status, ZResource resource) {
        if (!isAdded()) {
            return;
        }
        if (status == 8000) {
            // During streaming, download progress leaves the player UI visible.
            if (!isStreamPlayback) {
                showAudioLoadingState();
            }
        } else if (status == 8002) {
            // Re-read so the path saved by the download is used; the event's copy is the fallback.
            ZResource fresh = getZNoteDataHelper().getResourceForId(resource.getId());
            mZResource = fresh != null ? fresh : resource;
            if (mZNote != null) {
                mZResource.setZNote(mZNote);
            }
            if (AudioPlaybackHelper.shouldRestartPlaybackAfterDownload(isStreamPlayback)) {
                loadResource(mZResource);
            }
            // The transcript is refreshed whether or not playback restarts.
            refreshTranscriptUI();
        }
    }
}

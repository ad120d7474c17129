/*
 * Shows one audio note card. It loads the note named by the fragment arguments and takes its first
 * resource. It plays that resource from a local file through MediaPlayer or from a URL through a
 * StreamableAudioPlaybackController, and asks sync commands to download it when neither is
 * possible yet. A small set of fields (path, mediaPlayerReady, isPlaying, isStreamPlayback,
 * totalMillisecs, currentProgress) holds the playback state that every control, the waveform, the
 * skip buttons and the position ticker read. When a stream goes offline, its URL, resource and
 * resume position are set aside and a retry helper restarts playback once the network is back. The
 * card also slides a transcript panel in and out by shifting two layout weights, handles note
 * colour, title editing, menu actions, picture-in-picture and PDF export, writes pending edits
 * back on pause and back press, and frees both players in release().
 */
package com.zoho.notebook.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvotec.util.ResourceDownloadUrlBuilder;
import com.obvotec.util.temp.APIUtil;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.AudioNoteActivity;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.audio.AudioPlaybackHelper;
import com.zoho.notebook.audio.AudioUtils;
import com.zoho.notebook.audio.StreamingOfflineRetryHelper;
import com.zoho.notebook.audio.ZohoStreamingAuthHeaderFetcher;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.editor.WebNoteEditorChecks;
import com.zoho.notebook.transcript.TranscriptType;
import com.zoho.notebook.utils.ActivityResultRepositoryKt;
import kotlin.jvm.functions.Function0;
import com.zoho.notebook.extensions.ZStructureContentExtensionKt;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.interfaces.AudioRecordListener;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.mediaplayer.StreamableAudioPlaybackController;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtilsKt;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.NetworkUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl;
import com.zoho.notebook.nb_sync.sync.models.APITranscriptResponse;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.pip.PipConstants;
import com.zoho.notebook.pip.PipExtensionKt;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.transcript.SmartTranscriptViewProvider;
import com.zoho.notebook.transcript.ZSmartTranscriptCallback;
import com.zoho.notebook.utils.DragAndDropExtensionKt;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.ComposeAudioWaveViewProvider;
import com.zoho.notebook.views.IAWebView;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet;
import com.zoho.notebook_api_kit.response.NetworkResponse;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.text.Charsets;
import lombok.SneakyThrows;

public class AudioNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, ColorChangeListener, RatingListener {

    public boolean isRecord;
    /**
     * Layout weights of the top area and the wave area. The collapsed pair (1.0 and 1.3) applies
     * while the transcript is hidden, and the expanded pair (4.3 and 4.0) while it is shown. Drag
     * progress 0 maps to the expanded pair and 1 to the collapsed pair, so a half-way drag lands
     * between them.
     */
    private static final float COLLAPSED_TOP_WEIGHT = 1.0f;
    private static final float COLLAPSED_WAVE_WEIGHT = 1.3f;
    private static final float EXPANDED_TOP_WEIGHT = 4.3f;
    private static final float EXPANDED_WAVE_WEIGHT = 4.0f;
    /**
     * Alpha given to a skip button that updateSkipButtonsState has disabled, because the playhead
     * is already at that end of the audio.
     */
    private static final float SKIP_BUTTON_DISABLED_ALPHA = 0.4f;
    /**
     * Log tag for every message that traces which playback mode was chosen and how streaming,
     * deferral and download progress.
     */
    private static final String TAG_AUDIO_PLAYBACK = "AudioPlayback";

    private Toolbar toolBar;
    /**
     * The fragment's own playing flag. playAudio sets it before starting a player, and pauseAudio,
     * stopAudio and reset clear it. For local playback it is the only thing isMediaPlayerPlaying
     * reads, so a MediaPlayer started some other way does not count as playing.
     */
    protected boolean isPlaying = false;
    private MediaPlayer mediaPlayer;
    /**
     * Armed by deferStreamUntilOnline while the device is offline so that it can call
     * retryDeferredStreamPlayback later. Stream preparation and release() cancel it.
     */
    private final StreamingOfflineRetryHelper streamingOfflineRetryHelper = new StreamingOfflineRetryHelper();
    /**
     * Stream position in milliseconds to seek to once a stream is prepared again. The value -1
     * means none. deferStreamUntilOnline fills it, and onPrepared consumes it and sets it back to
     * -1.
     */
    long pendingResumePositionMs = -1;

    private ImageView playBtn, skipBackward, skipForward, transcriptBtn;
    private FrameLayout playbackSpeed;
    private CustomTextView playBackSpeedTxt;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. It drives mUpdateTimeTask and is also used to cancel it.
     */
    Handler mHandler = new Handler();
    private String path;
    CustomTextView mDurationTxt, totalDurationTxt;
    /**
     * Shared by both playback modes. It is false while a source is being reset, prepared or
     * streamed in, and playOrPause, skips, seeks and speed changes do nothing until it turns true.
     */
    boolean mediaPlayerReady = false;
    protected boolean mIsRecent;
    private int mColor;
    /**
     * Playback position handed to the transcript views through getCurrentPositionLiveData. The
     * ticker feeds it only during local playback.
     */
    private final MutableLiveData<Long> currentPosition = new MutableLiveData<>(0L);

    public ComposeView transcript;
    public APITranscriptResponse transcriptData;
    private Bundle extras;
    private View rootView;
    /** The note's status strip; coloured with the note like mLockedView, when the layout has one. */
    View mNoteStatusView;
    private LinearLayout mColorPickerContainer;
    private NoteColorView noteColorView;
    /**
     * True while the colour picker is shown, either as the bottom panel on phones or as the popup
     * on tablets. Back press and most menu actions close it first.
     */
    boolean colorChooser;
    /**
     * True when the current note colour is bright. Foregrounds then switch to black instead of
     * white, and the waveform switches to the bright colour pair.
     */
    private boolean brightColor;
    private PopupWindow colorPopup;
    /**
     * The hosting activity, cast in onAttach. The fragment calls it to finish the card.
     */
    AudioRecordListener audioRecordListener = null;
    /**
     * Passed to every setStatusBarColor call. applyColor turns it on for tablets.
     */
    private boolean isStaustbarTransparent = false;
    /**
     * Lets only the first lock-session broadcast after each resume enter write mode. onPause
     * clears it again.
     */
    boolean isAlreadyReceivedBroadcast = false;
    /**
     * Read from the "actionType" argument. The value 1032 changes back-press handling and skips
     * the resume and pause bookkeeping.
     */
    private int actionType;
    RelativeLayout waveContainerTopView;
    RelativeLayout waveContainer;
    protected boolean isColorChanged;
    private ComposeView mWaveView;
    /**
     * Measured width of the wave view in pixels. It stays 0 until a layout pass reports it, and
     * the wave data is only computed for a width above 0.
     */
    private int width;
    /**
     * Bar heights from AudioUtils.getWaveForWidth for the current width. The list object is kept
     * and refilled in place, so the Compose content always receives the same instance.
     */
    private List<Float> waveData = new ArrayList<>();
    /**
     * Fraction of the audio already played, from 0 to 1, used to colour the waveform.
     * updateWaveProgress derives it from position / totalMillisecs, and reset() sets it to 1 when
     * playback completes.
     */
    private float currentProgress = 0f;
    /**
     * Last drag fraction reported by the transcript handle. Setting the expanded layout returns it
     * to 0.
     */
    float currentDragProgress = 0f;
    /**
     * Speeds in the order a tap on the speed button cycles through them. After 2.0x the next tap
     * wraps to 0.5x, and the one after that back to 1.0x.
     */
    private final float[] playbackSpeeds = {1.0f, 1.5f, 2.0f, 0.5f};
    private int currentSpeedIndex = 0;
    /**
     * Set once smartTranscriptPreChecks has opened the panel by itself. Later checks then never
     * reopen a panel the user has closed.
     */
    private boolean hasAutoOpenedTranscript = false;
    private ProgressBar audioDownloadProgressBar;
    /**
     * Makes the note-detail request for streaming a one-time attempt. A second request reports an
     * error instead of syncing again.
     */
    private boolean hasRequestedStreamNoteDetail = false;
    /**
     * Stream URL and resource set aside while offline. retryDeferredStreamPlayback takes both and
     * clears them.
     */
    private String deferredStreamUrl;
    private ZResource deferredStreamResource;
    /**
     * Set whenever a stream is deferred. A stream that finishes preparing while the fragment is
     * resumed starts playing by itself and clears the flag.
     */
    boolean pendingAutoPlayAfterReconnect = false;

    /**
     * True from the moment initStreamPlayback starts a stream. The rest of the class then reads
     * position, duration and play state from streamController instead of mediaPlayer.
     */
    boolean isStreamPlayback = false;
    /**
     * Replaced on every initStreamPlayback call after the previous one is released. release()
     * drops it.
     */
    StreamableAudioPlaybackController streamController;

    /**
     * The rating and alpha hooks of the implemented interfaces do nothing on this card.
     */
    @Override
    public void showRating() {

    }

    @Override
    public void onAlphaChange(int alpha) {

    }

    /**
     * Screen name and tag are base-class fields that identify this card type.
     */
    public AudioNoteFragment() {
        mScreenName = "AUDIO_NOTE";
        mTag = "NOTE_AUDIO";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for onCreateOptionsMenu calls, which this card uses to rebuild its action bar menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@Nullable Menu menu, @Nullable MenuInflater inflater) {
        // Empties the menu before the base class builds it, so the items of the previous state do
        // not stay alongside the new ones.
        if (menu != null) {
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Notes", "A1");
        rootView = inflater.inflate(R.layout.audio_note_fragment, container, false);
        Log.d("Notes", "A2");

        // The argument bundle is read right away: "actionType" and "isLinkCard" here, and later
        // "id", "setGenerateSnap" and "isFromWidget".
        extras = getArguments();
        setActionBar();
        // A cancel action that does nothing, so cancelling the progress dialog only closes it.
        setProgressDialogCancel(() -> {
        });

        View audioNoteContainer = rootView.findViewById(R.id.audio_note_container);

        actionType = extras.getInt("actionType", 0);
        isLinkCard = extras.getBoolean("isLinkCard", false);
        // setNoteData waits for the first layout pass. By then onViewCreated has run init(), so
        // the views are found and mZNote is loaded before the note data fills them.
        audioNoteContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not load the note
                // again.
                audioNoteContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setNoteData(mZNote);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Frees both players, the ticker, the retry helper and audio focus before the base class
        // tears the fragment down.
        release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the pipReceiver registration in init(), which happens only on the same API
        // levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().unregisterReceiver(pipReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement AudioRecordListener, because the cast throws otherwise.
        super.onAttach(context);
        if (getActivity() != null) {
            audioRecordListener = (AudioRecordListener) getActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu tap first saves the title and drops its focus. Any item other than the colour
        // picker also closes an open picker.
        updateTitle();
        if (item.getItemId() != R.id.action_color_picker) {
            onColorChooserHide();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Every control in the layout uses this fragment as its click listener. Ids not handled
        // here go to the base class.
        switch (view.getId()) {
            case R.id.editor_audio_player_btn:
                playOrPause();
                break;

            case R.id.editor_audio_player_cancel_btn:
                stopAudio();
                break;

            case R.id.editor_transcript_btn:
                transcriptBtn.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                showOrHideSmartTranscript();
                break;

            case R.id.editor_skip_forward_btn:
                // updateSkipButtonsState disables a skip button at the matching end of the audio.
                // This guard ignores a click that still reaches the fragment.
                if (!skipForward.isEnabled()) {
                    break;
                }
                skipForward.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // A skip moves the position by 5000 ms. skipAudioBy clamps the result to the
                // audio's bounds.
                skipAudioBy(5000);
                break;

            case R.id.editor_skip_backward_btn:
                if (!skipBackward.isEnabled()) {
                    break;
                }
                skipBackward.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                skipAudioBy(-5000);
                break;

            case R.id.editor_playback_speed_btn:
                playbackSpeed.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                cyclePlaybackSpeed();
                break;

            // The picker's done button closes the picker and brings back the reminder view that
            // the picker covered.
            case R.id.add_note_color_picker_done_btn:
                Analytics.INSTANCE.logEvent("AUDIO_NOTE", "COLOR_PICKER", "COLOR_PICKER_HIDE");
                onColorChooserHide();
                showReminderView();
                break;
            case R.id.note_card_action_bar_title_edittext:
                // A locked note whose lock preference applies goes through the app lock activity
                // with request code 1040. Otherwise write mode is requested with the
                // "updateSharedTitle" action, which onWriteLockAcquired turns into editTitle once
                // the write lock is held.
                if (mZNote.isLocked() && isEligiblePrefForShowLock()) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 28);
                } else {
                    onWriteMode(mZNote, new SharingParams("updateSharedTitle"));
                }
                break;
            case R.id.locked_view:
            case R.id.locked_view_container:
                // Depending on isNeedToShowLockActivity, the note is unlocked either through the
                // app lock activity or in place by performUnlockProcess.
                if (isNeedToShowLockActivity(mZNote)) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 20);
                } else {
                    performUnlockProcess();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void init() {
        mTitle.setOnClickListener(this);
        // The note is reloaded by the "id" argument, so the card always works on the stored copy
        // rather than on whatever the base class held.
        mZNote = getZNoteDataHelper().getNoteForId(extras.getLong("id"));
        applySecureSettings();
        // mColor seeds the waveform colours before applyColor runs from setNoteData.
        mColor = mZNote.getColor();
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
        mColorPickerContainer = rootView.findViewById(R.id.add_note_color_picker_container);
        waveContainerTopView = rootView.findViewById(R.id.waveContainerTopView);
        waveContainer = rootView.findViewById(R.id.wave_container);
        pipTitleView = rootView.findViewById(R.id.pip_title);
        audioDownloadProgressBar = rootView.findViewById(R.id.audio_download_progress_bar);
        // The colour picker and the waveform are set up before any click listener, so that a tap
        // never reaches views that are not ready.
        setNoteColorView();
        initializeComposeWaveView();
        playBtn.setOnClickListener(this);
        transcriptBtn.setOnClickListener(this);
        skipBackward.setOnClickListener(this);
        skipForward.setOnClickListener(this);
        playbackSpeed.setOnClickListener(this);
        rootView.findViewById(R.id.add_note_color_picker_done_btn).setOnClickListener(this);

        // A MediaPlayer from an earlier init() is released before it is replaced, so its native
        // resources are not left open.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // From Android Q on, the playback is marked as capturable by any app
        // (AudioAttributes.ALLOW_CAPTURE_BY_ALL).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
                            .build()
            );
        }
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);

        // Picture-in-picture controls arrive as "pip_control" broadcasts. From API 33 the receiver
        // is registered as not exported, so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(pipReceiver, new IntentFilter("pip_control"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireActivity().registerReceiver(pipReceiver, new IntentFilter("pip_control"));
            }
        }
        // Opens the transcript panel at once when the first resource already has a transcript.
        smartTranscriptPreChecks();
    }

    /**
     * The picker panel gets the height the base class gives colour views and sits at the bottom of
     * its RelativeLayout.
     */
    public void setNoteColorView() {
        int colorViewHeight = BaseFragment.getColorViewHeight(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, colorViewHeight);
        // -1 is RelativeLayout.TRUE, the value that switches a layout rule on.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        noteColorView = rootView.findViewById(R.id.noteColorView1);
        noteColorView.setColorChangeListener(this);
        noteColorView.setViewContent(mActivity, mZNote.getColor(), false);
        mColorPickerContainer.setLayoutParams(params);
    }

    private void setActionBar() {
        toolBar = rootView.findViewById(R.id.tool_bar);
        // In dark mode the overflow popup uses the dark overlay, so its text stays readable.
        if (ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        AppCompatActivity activity = mActivity;
        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            // The title is an editable view inside the custom action bar layout. It is found only
            // when getSupportActionBar returns a bar.
            mTitle = (NonAdapterTitleTextView) actionBar.getCustomView().findViewById(R.id.note_card_action_bar_title_edittext);
            mTitle.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_bold_default));
            // The title's length limit comes from the note_title_character_limit integer resource.
            setEditTextMaxLength(getResources().getInteger(R.integer.note_title_character_limit), mTitle);
            mTitle.allowEmoji(true);
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its fullscreen extract editor
            // in landscape, so the title is edited in place.
            mTitle.setImeOptions(mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            ((BaseActivity) mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        }
    }

    /**
     * Chooses how the card gets its audio, from the first resource of an audio-type note. If the
     * audio can play now (local file or streamable URL) and its MIME type is supported, it plays.
     * If the type is supported but the audio cannot play yet, the card fetches note details for
     * streaming or downloads the file. An unsupported type offers to open it elsewhere. A note
     * with no resources yet is synced first. The note colour is applied in every case where mZNote
     * is not null.
     */
    private void setNoteData(ZNote data) {
        mZNote = data;
        setTitle(data);
        // The position text starts at zero before any source is known.
        mDurationTxt.setText("00 : 00");
        if (mZNote != null) {
            if (mZNote.getResources() != null && mZNote.getZNoteTypeTemplate() != null && "note/audio".equals(mZNote.getZNoteTypeTemplate().getType())) { // the note type is its type template's (getType() is the old numeric type)
                if (mZNote.getResources().size() > 0) {
                    ZResource resource = mZNote.getResources().get(0);
                    // Any one of three sources counts as playable: a downloaded local file, a
                    // recording URL to stream, or a streamable embedded recording.
                    boolean hasPlayableAudio = AudioPlaybackHelper.hasPlayableLocalFile(resource)
                            || AudioPlaybackHelper.shouldStreamRecording(resource)
                            || AudioPlaybackHelper.hasStreamableEmbedRecording(resource);
                    if (hasPlayableAudio && ZResource.isSupportedMimeType(resource.getMimeType())) {
                        playAudioFromResource(resource);
                        // In these three access modes the title cannot be edited.
                        if (mAccessMode == 16777216 || mAccessMode == 256 || mAccessMode == 65536) {
                            if (mTitle != null) {
                                mTitle.setEnabled(false);
                            }
                        }
                    } else if (ZResource.isSupportedMimeType(resource.getMimeType())) {
                        // The first branch needs fresh note details before a stream URL exists, so
                        // it requests sync command 309 for the note instead of downloading.
                        if (AudioPlaybackHelper.shouldFetchNoteDetailForStreaming(resource)) {
                            requestNoteDetailForStreamingPlayback();
                        } else if (resource.isDownloaded() && !TextUtils.isEmpty(resource.getPath())) {
                            // A resource marked downloaded whose file is missing can only be
                            // downloaded again when the user is logged in and the resource has a
                            // remote id. Otherwise the card shows the SD-card error and finishes.
                            if (!isLoggedIn() || TextUtils.isEmpty(resource.getRemoteId())) {
                                if (mActivity != null) {
                                    if (!mActivity.isFinishing()) {
                                        Toast.makeText(mActivity, R.string.sd_card_file_error_for_media, Toast.LENGTH_SHORT).show();
                                    }
                                    if (this.audioRecordListener != null) {
                                        this.audioRecordListener.onFinishActivity();
                                    }
                                }
                            } else {
                                downloadAudioResource(resource);
                            }
                        } else {
                            // A resource that was never downloaded goes straight to
                            // downloadAudioResource.
                            downloadAudioResource(resource);
                        }
                    } else {
                        Log.d("Notes", "Unsupported audio : " + resource.getMimeType());

                        // An unsupported MIME type cannot be played here. The dialog's button
                        // finishes the card and hands the resource to other apps.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity));
                        builder.setMessage(mActivity.getString(R.string.unsupported_audio));
                        builder.setPositiveButton(R.string.GENERAL_TEXT_OPEN, (dialogInterface, which) -> {
                            if (audioRecordListener != null) {
                                audioRecordListener.onFinishActivity();
                            }
                            ShareHelper.openResourceInOtherApps(resource, getContext());
                        });
                        builder.show();
                    }
                } else {
                    // No resources yet: the player texts are hidden behind a progress dialog, and
                    // sync command 309 is sent after 500 ms. onWriteLockAcquired hides the dialog
                    // and runs setNoteData again.
                    showProgressDialog();
                    mDurationTxt.setVisibility(View.GONE);
                    totalDurationTxt.setVisibility(View.GONE);
                    new Handler().postDelayed(() -> sendSyncCommand(309, mZNote.getId(), false), 500);
                }
            }
            // setNoteData passes refreshTab true, so the status bar colour follows 500 ms later
            // and the locked and status views take the note's stored colour.
            applyColor(mZNote.getColor(), true);
        }
    }

    @Override
    public void onWriteLockAcquired(ZNote note) {
        // Once the write lock is held, the progress dialog from setNoteData is dropped and the
        // card reloads from the note it received.
        super.onWriteLockAcquired(note);
        hideProgressDialog();
        setNoteData(note);
    }

    /**
     * Starts playback for a resource. A playable local file wins over streaming, so a downloaded
     * recording never streams. A resource with neither a local file nor a streamable URL is left
     * as it is.
     */
    private void playAudioFromResource(ZResource resource) {
        if (AudioPlaybackHelper.hasPlayableLocalFile(resource)) {
            Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: LOCAL_FILE");
            String path = resource.getPath();

            // With no measured width yet, the wave is computed when the wave view reports a
            // layout. The listener stays attached, so each later layout recomputes it for the new
            // width.
            if (width == 0) {
                mWaveView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    width = right - left;
                    waveData.clear();
                    waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
                    updateComposeWaveView();
                });
            } else {
                waveData.clear();
                waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
                updateComposeWaveView();
            }
            // totalMillisecs comes from the file itself. If reading it fails, the old value stays,
            // and seeks and skips fall back to it or stay off while it is 0.
            try {
                totalMillisecs = DisplayUtils.getDurationOfAudio(path);
            } catch (Exception e) {
                Log.logException(e);
            }
            // setAudioPath prepares the player synchronously, so mediaPlayerReady is settled
            // before the duration text and transcript checks that follow.
            setAudioPath(path);
            try {
                totalDurationTxt.setText(DisplayUtils.getDisplayDurationForAudioWithHours(path));
            } catch (Exception e) {
                Log.logException(e);
            }

            // Runs the transcript check again now that the note has audio, in case transcripts
            // were saved alongside it.
            smartTranscriptPreChecks();
            return;
        }

        if (AudioPlaybackHelper.shouldStreamRecording(resource)
                || AudioPlaybackHelper.hasStreamableEmbedRecording(resource)) {
            Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: DIRECT_STREAMING (recording_url)");
            initStreamPlayback(resource, resource.getRecordingUrl());
        }
    }

    /**
     * Starts fetching a resource that is not playable yet. If the resource allows streaming while
     * downloading and a download URL can be built, it first starts a stream from that URL, so the
     * user can listen while the file arrives. After that it enqueues a download with sync command
     * 400, unless the resource's status says a download is already running. The loading spinner is
     * shown only when no stream is playing.
     */
    private void downloadAudioResource(ZResource resource) {
        boolean streamWhileDownloading = AudioPlaybackHelper.shouldStreamWhileDownloading(resource);
        boolean downloadInProgress = AudioPlaybackHelper.isDownloadInProgress(resource.getStatus());

        if (streamWhileDownloading) {
            String downloadUrl = buildAudioDownloadUrl(resource);
            // A stream already running is not started again when a later status update calls this
            // method.
            if (!TextUtils.isEmpty(downloadUrl) && !isStreamPlayback) {
                Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: STREAMING_WHILE_DOWNLOADING (downloadUrl)");
                initStreamPlayback(resource, downloadUrl);
            } else if (TextUtils.isEmpty(downloadUrl)) {
                Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: DOWNLOAD_ONLY (downloadUrl unavailable)");
            }
        } else {
            Log.d(TAG_AUDIO_PLAYBACK, "Playback mode: DOWNLOAD_ONLY");
        }

        // A running download is not enqueued a second time. The card only keeps showing the
        // loading state until processDownloadedResource reports the file.
        if (downloadInProgress) {
            Log.d(TAG_AUDIO_PLAYBACK, "Download already in progress; skip re-enqueue");
            if (!isStreamPlayback) {
                showAudioLoadingState();
            }
            return;
        }

        if (!isStreamPlayback) {
            showAudioLoadingState();
        }

        Log.d(TAG_AUDIO_PLAYBACK, "Enqueue SYNC_DOWNLOAD_RESOURCE resourceId=" + resource.getId());
        // The resource is marked as waiting for its download (8004) and saved before the sync
        // command is sent.
        resource.setStatus(8004);
        getZNoteDataHelper().saveResource(resource);
        // The lambda handed to the file-size check sends sync command 400 for the resource after a
        // 500 ms delay.
        APIUtil.Companion.checkFileSizeExceedPreferedSize(resource, mBaseActivity, () -> {
            new Handler().postDelayed(() -> sendSyncCommand(400, resource.getId(), false), 500);
            return Unit.INSTANCE;
        });
    }

    @Nullable
    @SneakyThrows
    private String buildAudioDownloadUrl(ZResource resource) {
        if (resource == null || TextUtils.isEmpty(resource.getRemoteId())) {
            return null;
        }
        String downloadDomainServer = NoteBookBaseApplication.getInstance().getUserPreferences().getDownloadDomainServer();
        boolean isShared = resource.getNoteId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(resource.getNoteId());
        String parentRemoteId = resource.getZNote() != null ? resource.getZNote().getRemoteId() : null;
        ResourceDownloadUrlBuilder.UdResourceDownloadRequest request =
                ResourceDownloadUrlBuilder.INSTANCE.buildUdResourceDownloadRequest(
                        downloadDomainServer,
                        resource.getRemoteId(),
                        "notebook",
                        parentRemoteId,
                        isShared);
        if (request == null) {
            return null;
        }
        // Each of the three query values is URL-encoded as UTF-8, because the client message is
        // JSON and would otherwise break the query string.
        String encodedService = URLEncoder.encode(request.getXService(), Charsets.UTF_8.name());
        String encodedEventId = URLEncoder.encode(request.getEventId(), Charsets.UTF_8.name());
        String encodedCliMsg = URLEncoder.encode(request.getCliMsgJson(), Charsets.UTF_8.name());
        return request.getBaseUrl()
                + "?x-service=" + encodedService
                + "&event-id=" + encodedEventId
                + "&x-cli-msg=" + encodedCliMsg;
    }

    /**
     * Hides every player control and shows the download spinner, tinted to contrast with the note
     * colour. The transcript check runs too, so a transcript can open while the audio is still
     * arriving.
     */
    private void showAudioLoadingState() {
        hideAudioPlayerUi();
        updateAudioDownloadProgressColor();
        if (audioDownloadProgressBar != null) {
            audioDownloadProgressBar.setVisibility(View.VISIBLE);
        }
        smartTranscriptPreChecks();
    }

    /**
     * Every control is null-checked, because this can run from stream and download callbacks
     * before init() has looked the views up.
     */
    private void showAudioPlayerUi() {
        if (mWaveView != null) {
            mWaveView.setVisibility(View.VISIBLE);
        }
        if (playBtn != null) {
            playBtn.setVisibility(View.VISIBLE);
        }
        if (transcriptBtn != null) {
            transcriptBtn.setVisibility(View.VISIBLE);
        }
        if (skipBackward != null) {
            skipBackward.setVisibility(View.VISIBLE);
        }
        if (skipForward != null) {
            skipForward.setVisibility(View.VISIBLE);
        }
        if (playbackSpeed != null) {
            playbackSpeed.setVisibility(View.VISIBLE);
        }
        if (mDurationTxt != null) {
            mDurationTxt.setVisibility(View.VISIBLE);
        }
        if (totalDurationTxt != null) {
            totalDurationTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showAudioPlayerUi, so the player controls and the spinner are never shown
     * together.
     */
    private void hideAudioPlayerUi() {
        if (mWaveView != null) {
            mWaveView.setVisibility(View.GONE);
        }
        if (playBtn != null) {
            playBtn.setVisibility(View.GONE);
        }
        if (transcriptBtn != null) {
            transcriptBtn.setVisibility(View.GONE);
        }
        if (skipBackward != null) {
            skipBackward.setVisibility(View.GONE);
        }
        if (skipForward != null) {
            skipForward.setVisibility(View.GONE);
        }
        if (playbackSpeed != null) {
            playbackSpeed.setVisibility(View.GONE);
        }
        if (mDurationTxt != null) {
            mDurationTxt.setVisibility(View.GONE);
        }
        if (totalDurationTxt != null) {
            totalDurationTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the spinner and brings back the player controls. It runs when a stream is prepared
     * or fails, and when a download finishes.
     */
    final void hideAudioLoadingState() {
        if (audioDownloadProgressBar != null) {
            audioDownloadProgressBar.setVisibility(View.GONE);
        }
        showAudioPlayerUi();
    }

    /**
     * The spinner is black on a bright colour and white on a dark one. The note's colour is used
     * when a note is loaded, otherwise the cached brightColor. A white note, for example, gets a
     * black spinner.
     */
    private void updateAudioDownloadProgressColor() {
        if (audioDownloadProgressBar == null) {
            return;
        }
        int tintColor = (mZNote != null ? ColorUtil.isBrightColor(mZNote.getColor()) : brightColor) ? Color.BLACK : Color.WHITE;
        if (audioDownloadProgressBar.getIndeterminateDrawable() != null) {
            audioDownloadProgressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Asks sync command 309 for the note so that a stream URL can arrive, and shows the loading
     * state meanwhile. The hasRequestedStreamNoteDetail flag allows this once per fragment. A
     * second call means the details did not make the audio streamable, so it restores the player
     * UI and shows the generic error.
     */
    private void requestNoteDetailForStreamingPlayback() {
        if (mZNote == null) {
            return;
        }
        if (hasRequestedStreamNoteDetail) {
            hideAudioLoadingState();
            if (mActivity != null && !mActivity.isFinishing()) {
                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        hasRequestedStreamNoteDetail = true;
        showAudioLoadingState();
        new Handler().postDelayed(() ->
                sendSyncCommand(309, mZNote.getId(), false), 500);
    }

    /**
     * Prepares streamed playback of streamUrl. Offline, it defers the stream and returns. Online,
     * it marks stream mode and takes the duration from the resource's metadata if that is known.
     * It replaces any previous controller and prepares a new one with the shared streaming auth
     * header fetcher. Preparation runs asynchronously: until its listener fires, mediaPlayerReady
     * stays false and the loading spinner is shown.
     */
    private void initStreamPlayback(ZResource resource, String streamUrl) {
        if (TextUtils.isEmpty(streamUrl)) {
            Log.d(TAG_AUDIO_PLAYBACK, "initStreamPlayback skipped: empty streamUrl");
            return;
        }
        if (!NetworkUtil.isOnline()) {
            deferStreamUntilOnline(resource, streamUrl);
            return;
        }
        // A retry armed by an earlier offline spell is dropped, since the stream is starting now.
        streamingOfflineRetryHelper.cancel();
        Log.d(TAG_AUDIO_PLAYBACK, "initStreamPlayback streamUrl=" + streamUrl);
        isStreamPlayback = true;
        if (width == 0) {
            mWaveView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                width = right - left;
                waveData.clear();
                waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
                updateComposeWaveView();
            });
        } else {
            waveData.clear();
            waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
            updateComposeWaveView();
        }
        // path holds the URL from here on, so resolveCurrentStreamUrl can find it again if the
        // network drops mid-play.
        path = streamUrl;
        mediaPlayerReady = false;

        Long durationMs = resource.getMediaDuration();
        // The resource's stored media duration fills the total text before preparation finishes. A
        // stored value of 0 or null waits for onPrepared.
        if (durationMs != null && durationMs > 0) {
            totalMillisecs = durationMs;
            totalDurationTxt.setText(AudioPlaybackHelper.formatDurationMillis(durationMs));
        }

        showAudioLoadingState();
        if (streamController != null) {
            streamController.release();
        }
        streamController = StreamableAudioPlaybackController.create(mActivity, ZohoStreamingAuthHeaderFetcher.getInstance());
        streamController.prepare(streamUrl, new StreamableAudioPlaybackController.PrepareListener() {
            @Override
            public void onPrepared(long durationMs) {
                // Runs when the stream is ready. It marks the player ready, brings back the
                // controls and trusts a positive prepared duration over the stored one. It then
                // seeks to a position saved while offline and starts playing if a deferral asked
                // for it.
                Log.d(TAG_AUDIO_PLAYBACK, "Stream prepared success durationMs=" + durationMs);
                streamingOfflineRetryHelper.cancel();
                mediaPlayerReady = true;
                hideAudioLoadingState();
                if (durationMs > 0) {
                    totalMillisecs = durationMs;
                    totalDurationTxt.setText(AudioPlaybackHelper.formatDurationMillis(durationMs));
                }
                updateComposeWaveView();
                // The position text shows the saved resume point, or 0 when there is none, before
                // the seek below moves the stream there.
                updateDurationTextForPosition(
                        pendingResumePositionMs >= 0 ? pendingResumePositionMs : 0);
                updateSkipButtonsState();
                smartTranscriptPreChecks();
                // A position saved while offline is consumed exactly once: it is reset to -1
                // before seeking. For example, a stream dropped at 42000 ms resumes at 42000 ms
                // and shows "00 : 42".
                if (pendingResumePositionMs >= 0) {
                    long resumePosition = pendingResumePositionMs;
                    pendingResumePositionMs = -1;
                    streamController.seekTo(resumePosition);
                    updateWaveProgress(resumePosition);
                    updateDurationTextForPosition(resumePosition);
                    updateSkipButtonsState();
                }
                // Auto-play after reconnecting happens only while the fragment is resumed.
                // Otherwise the flag stays set for a later prepare.
                if (pendingAutoPlayAfterReconnect && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    pendingAutoPlayAfterReconnect = false;
                    playAudio();
                }
            }

            @Override
            public void onError(@Nullable String message, @Nullable Throwable throwable) {
                // A failure that looks like a network loss defers the stream instead of showing an
                // error, so the retry helper can pick it up once the device is back online.
                if (throwable != null && AudioPlaybackHelper.isLikelyNetworkFailure(throwable)) {
                    Log.d(TAG_AUDIO_PLAYBACK, "Stream prepare offline while streaming; defer reconnect");
                    deferStreamUntilOnline(resource, streamUrl);
                    return;
                }
                Log.d(TAG_AUDIO_PLAYBACK, "Stream prepare error: " + message);
                hideAudioLoadingState();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Toggles play and pause. It first needs audio focus for STREAM_MUSIC, and nothing happens
     * when focus is refused or no AudioManager exists. It then needs a prepared source and a
     * non-empty path. The pause-or-play choice follows isMediaPlayerPlaying, so both playback
     * modes share the one button. If toggling throws, the exception is logged and playback is
     * attempted anyway.
     */
    private void playOrPause() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager != null ? audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) : 0;
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }
        if (!mediaPlayerReady) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(path)) {
                if (isMediaPlayerPlaying()) {
                    Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_PAUSE");
                    pauseAudio();
                } else {
                    Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_PLAY");
                    playAudio();
                }
            } else {
                Toast.makeText(mActivity, R.string.no_audio_found, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Log.logException(e);
            playAudio();
        }
    }

    /**
     * Pauses only the local MediaPlayer, and only once prepared, because pausing an unprepared
     * player throws IllegalStateException. The position ticker is always stopped.
     */
    private void pauseMedia() {
        if (mediaPlayer != null && mediaPlayerReady) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                Log.logException(e);
            }
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * In stream mode a prepared controller counts as playing if either the fragment flag or the
     * controller says so. In local mode only the fragment flag counts, and only after preparation.
     */
    public boolean isMediaPlayerPlaying() {
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            return isPlaying || streamController.isPlaying();
        }
        return mediaPlayerReady && isPlaying;
    }

    /**
     * Starts playback. An offline stream cannot start, so it records where to resume (the pending
     * position or the current one), shows the play icon and defers the stream. Otherwise the
     * playing flag is set before the player starts, so the waveform, the ticker and the button
     * icon all see the playing state.
     */
    public void playAudio() {
        try {
            if (isStreamPlayback && !NetworkUtil.isOnline()) {
                long resumeMs = pendingResumePositionMs >= 0 ? pendingResumePositionMs : getStreamResumePositionMs();
                isPlaying = false;
                setPlayBtnImg();
                deferStreamUntilOnline(resolveCurrentStreamResource(), resolveCurrentStreamUrl(), resumeMs);
                return;
            }
            isPlaying = true;
            updateComposeWaveView();
            updateProgressBar();
            setPlayBtnImg();
            if (isStreamPlayback && streamController != null && mediaPlayerReady) {
                streamController.play();
                return;
            }
            // Local playback starts the MediaPlayer that setAudioPath prepared.
            mediaPlayer.start();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * The flag is cleared before the icon is redrawn, so setPlayBtnImg shows the play icon.
     */
    public void pauseAudio() {
        isPlaying = false;
        pauseMedia();
        setPlayBtnImg();
    }

    /**
     * Stops whichever player is active, but only if it is playing, and runs the ticker once more
     * so the text catches up. isPlaying is cleared in every case.
     */
    private void stopAudio() {
        try {
            if (isStreamPlayback && streamController != null) {
                if (streamController.isPlaying()) {
                    streamController.stop();
                    updateProgressBar();
                }
            } else if (isMediaPlayerPlaying()) {
                mediaPlayer.stop();
                updateProgressBar();
            }
            isPlaying = false;
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Total audio length in milliseconds. It comes from the file, the resource metadata or the
     * prepared stream. While it is 0, seeks are ignored and the wave progress stays where it is.
     */
    long totalMillisecs;

    /**
     * Updates the position text, the waveform progress and the skip buttons from whichever player
     * is active, then reposts itself. It stops only when something removes it from mHandler:
     * pause, reset, release, or the check in updateProgressBar.
     */
    Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            try {
                long currentDuration;
                if (isStreamPlayback && streamController != null && mediaPlayerReady) {
                    currentDuration = streamController.getPosition();
                } else {
                    currentDuration = mediaPlayer.getCurrentPosition();
                }
                updateWaveProgress(currentDuration);

                // The position splits into hours, minutes and seconds. For 3725000 ms that gives 1
                // h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as "01 : 02 : 05". Without hours,
                // 65000 ms shows as "01 : 05".
                long hrs = TimeUnit.MILLISECONDS.toHours(currentDuration);
                long min = TimeUnit.MILLISECONDS.toMinutes(currentDuration) % 60;
                long sec = TimeUnit.MILLISECONDS.toSeconds(currentDuration) % 60;

                if (!isStreamPlayback) {
                    currentPosition.setValue((long) mediaPlayer.getCurrentPosition());
                }
                if (hrs > 0) {
                    mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", hrs, min, sec));
                } else {
                    mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d", min, sec));
                }
                updateSkipButtonsState();
                // The task reposts itself 1000 / 1000 = 1 ms later, so it runs again as soon as
                // the looper is free.
                mHandler.postDelayed(this, 1000 / 1000);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    };

    /**
     * Links the transcript panel to this card. Handle drags reshape the layout weights, a drag end
     * settles the panel into the expanded or collapsed layout, and leaving edit mode clears the
     * shared edit flag.
     */
    ZSmartTranscriptCallback smartTranscriptCallback = new ZSmartTranscriptCallback() {
        @Override
        public void onDragProgress(float progress) {
            currentDragProgress = progress;
            // The fraction drives updateLayoutWeightsForDrag, where 0 means fully expanded and 1
            // fully collapsed.
            updateLayoutWeightsForDrag(progress);
        }

        @Override
        public void onDragEnd(boolean collapse) {
            if (collapse) {
                animateToCollapsedState();
            } else {
                animateToExpandedState();
            }
        }

        @Override
        public void onExitEditModeAndSaveContent() {
            // Clearing the edit flag also ends the back-press path that saves transcript edits,
            // because backPressed only saves while this flag is true.
            AudioNoteFragmentExtensionKt.isInTranscriptEditMode(AudioNoteFragment.this).setValue(false);
        }

        // The callbacks not handled above are those of the fragment's full transcript callback
        // (AudioNoteFragment$2).
        private final ZSmartTranscriptCallback transcriptCallback = new AudioNoteFragment$2(AudioNoteFragment.this);

        @Override
        public void onTranscriptItemClicked(String time) {
            transcriptCallback.onTranscriptItemClicked(time);
        }

        @Override
        public void hideProgress() {
            transcriptCallback.hideProgress();
        }

        @Override
        public void showProgress() {
            transcriptCallback.showProgress();
        }

        @Override
        public void showPaidFeatureBottomSheet(String featureId, PaidUtils.PaidUtilImpl paidUtilCallback) {
            transcriptCallback.showPaidFeatureBottomSheet(featureId, paidUtilCallback);
        }

        @Override
        public void onTranscriptReinitiateClicked(TranscriptType type) {
            transcriptCallback.onTranscriptReinitiateClicked(type);
        }

        @Override
        public void onEditSmartTranscriptClicked() {
            transcriptCallback.onEditSmartTranscriptClicked();
        }

        @Override
        public void onNewNoteCreated(String content, String title) {
            transcriptCallback.onNewNoteCreated(content, title);
        }

        @Override
        public void onRecordingParticipantsClicked(String url) {
            transcriptCallback.onRecordingParticipantsClicked(url);
        }

        @Override
        public void onRequestTranscriptRefetch(long resourceId) {
            transcriptCallback.onRequestTranscriptRefetch(resourceId);
        }

        @Override
        public void showSummaryErrorAlert(String message, Function0<Unit> onAck) {
            transcriptCallback.showSummaryErrorAlert(message, onAck);
        }
    };

    /**
     * Sets up the waveform once in init(). Unlike updateComposeWaveView, it installs the content
     * even when there is no wave data yet, so the view has content before any width is known.
     */
    private void initializeComposeWaveView() {
        if (mWaveView != null) {
            if (width > 0) {
                waveData.clear();
                waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
            }
            int playedColor, notPlayedColor;
            // A bright note gets a shaded played colour on the bright unplayed colour. A dark note
            // gets a tinted played colour on the dark one.
            if (brightColor) {
                playedColor = ColorUtil.getShadeColorForAudioWaveView(mColor);
                notPlayedColor = getContext().getResources().getColor(R.color.wave_play_view_color_bright);
            } else {
                playedColor = ColorUtil.getTintForAudioWaveColor(mColor);
                notPlayedColor = getContext().getResources().getColor(R.color.wave_play_view_color_dark);
            }
            ComposeAudioWaveViewProvider.setContent(
                    mWaveView, waveData, currentProgress, playedColor, notPlayedColor,
                    0, seekProgress -> {
                        if (totalMillisecs > 0) {
                            seekPlaybackTo((long) (seekProgress * totalMillisecs));
                        }
                        return Unit.INSTANCE;
                    }, () -> {
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * Pushes the current wave data, progress and colours into the Compose wave view. It fills the
     * wave data first if the width is known but no data was computed yet. With no data at all it
     * leaves the view as it is.
     */
    private void updateComposeWaveView() {
        if (mWaveView == null) {
            return;
        }
        if (width > 0 && waveData.isEmpty()) {
            waveData.clear();
            waveData.addAll(AudioUtils.INSTANCE.getWaveForWidth(width));
        }
        if (waveData.isEmpty()) {
            return;
        }
        int playedColor, notPlayedColor;
        if (brightColor) {
            playedColor = ColorUtil.getShadeColorForAudioWaveView(mColor);
            notPlayedColor = getContext().getResources().getColor(R.color.wave_play_view_color_bright);
        } else {
            playedColor = ColorUtil.getTintForAudioWaveColor(mColor);
            notPlayedColor = getContext().getResources().getColor(R.color.wave_play_view_color_dark);
        }
        ComposeAudioWaveViewProvider.setContent(
                mWaveView, waveData, currentProgress, playedColor, notPlayedColor,
                0, seekProgress -> {
                    if (totalMillisecs > 0) {
                        seekPlaybackTo((long) (seekProgress * totalMillisecs));
                    }
                    return Unit.INSTANCE;
                }, () -> {
                    return Unit.INSTANCE;
                });
    }

    /**
     * Turns a position into the played fraction, for example 45000 ms of 90000 ms gives 0.5. A
     * duration of 0 leaves the progress and the view unchanged, which also avoids dividing by
     * zero.
     */
    final void updateWaveProgress(long currentDuration) {
        if (totalMillisecs > 0) {
            currentProgress = (float) currentDuration / totalMillisecs;
            updateComposeWaveView();
        }
    }

    /**
     * Uses the same text format as mUpdateTimeTask. It serves places that show a position without
     * waiting for the ticker, such as paused seeks and stream resumes.
     */
    final void updateDurationTextForPosition(long positionMs) {
        if (mDurationTxt == null) {
            return;
        }
        long hrs = TimeUnit.MILLISECONDS.toHours(positionMs);
        long min = TimeUnit.MILLISECONDS.toMinutes(positionMs) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(positionMs) % 60;
        if (hrs > 0) {
            mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", hrs, min, sec));
        } else {
            mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d", min, sec));
        }
    }

    /**
     * Loads a local file into the MediaPlayer with a synchronous prepare. mediaPlayerReady stays
     * false while that runs and stays false if it throws, so the play button ignores a file that
     * cannot be prepared. An empty path only clears the stored path.
     */
    public void setAudioPath(String path) {
        this.path = path;
        if (TextUtils.isEmpty(path)) return;
        try {
            mediaPlayerReady = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayerReady = true;
        } catch (Exception e) {
            Log.logException(e);
        }

    }

    /**
     * After completion the button shows play, so the next tap starts the audio again.
     */
    private void setReplayBtn() {
        playBtn.setImageResource(R.drawable.ic_play_arrow_black_36dp);
        changeImageColor();
    }

    /**
     * Recolours every player control to match the note: black foregrounds and outlines on a bright
     * note, white on a dark one. The spinner tint follows.
     */
    private void changeImageColor() {
        if (brightColor) {
            playBtn.setBackgroundResource(R.drawable.circle_outline_black);
            ImageUtil.changeBitmapColor(playBtn, Color.BLACK);
            ImageUtil.changeBitmapColor(skipBackward, Color.BLACK);
            ImageUtil.changeBitmapColor(skipForward, Color.BLACK);
            ImageUtil.changeBitmapColor(transcriptBtn, Color.BLACK);
            playBackSpeedTxt.setTextColor(Color.BLACK);
            Drawable drawable = playBackSpeedTxt.getBackground();
            if (drawable instanceof GradientDrawable) {
                // mutate() gives the speed label's background its own drawable state, so changing
                // its stroke does not recolour other views that share the same background
                // resource.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                gradientDrawable.setStroke(
                        DisplayUtilsKt.dpToPx(2),
                        Color.BLACK
                );
            }
        } else {
            playBtn.setBackgroundResource(R.drawable.circle_outline_white);
            ImageUtil.changeBitmapColor(playBtn, Color.WHITE);
            ImageUtil.changeBitmapColor(skipBackward, Color.WHITE);
            ImageUtil.changeBitmapColor(skipForward, Color.WHITE);
            ImageUtil.changeBitmapColor(transcriptBtn, Color.WHITE);
            playBackSpeedTxt.setTextColor(Color.WHITE);
            Drawable drawable = playBackSpeedTxt.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                gradientDrawable.setStroke(
                        DisplayUtilsKt.dpToPx(2),
                        Color.WHITE
                );
            }
        }
        updateAudioDownloadProgressColor();
    }

    /**
     * Fires when local playback reaches the end, and also after an error, because onError below
     * returns false.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        reset();
    }

    /**
     * Ends a play-through. The waveform is fully coloured (progress 1.0), the play icon returns,
     * the ticker stops and the position text goes back to "00 : 00". The skip buttons are then
     * re-evaluated.
     */
    public void reset() {
        isPlaying = false;
        currentProgress = 1.0f;
        updateComposeWaveView();
        setReplayBtn();
        mHandler.removeCallbacks(mUpdateTimeTask);
        mDurationTxt.setText("00 : 00");
        updateSkipButtonsState();
    }

    /**
     * Returning false means the error is not handled here, so MediaPlayer goes on to call
     * onCompletion, which resets the controls.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    /**
     * Applies a colour picked in the picker. It stores the colour on the note and redraws the
     * transcript panel in it. It flags the note for a new snapshot, so that pause or back press
     * saves it. Then it recolours the card at once (refreshTab false). Analytics record whether
     * the colour came from the recent or the stock palette. The shared colour-change event is
     * logged unless the change was to be ignored and not recent.
     */
    @Override
    public void onColorChange(int color, boolean ignoreColorChange, boolean isRecent, boolean isToRefresh) {
        mColor = color;
        mIsRecent = isRecent;
        isColorChanged = true;
        mZNote.setColor(mColor);
        if (mZNote != null && !mZNote.getResources().isEmpty()) {
            SmartTranscriptViewProvider.setContent(
                    transcript, mZNote, mZNote.getResources().get(0),
                    getCurrentPositionLiveData(),
                    smartTranscriptCallback,
                    AudioNoteFragmentExtensionKt.isInTranscriptEditMode(AudioNoteFragment.this),
                    mColor
            );
        }
        setUpdateNoteScore(mZNote);
        refreshColor(color);
        mZNote.setShouldGenerateSnapshot(true);
        applyColor(color, false);
        if (isRecent) {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_RECENT", String.valueOf(color));
        } else if (!ignoreColorChange) {
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "COLOR_PICKER", "DEFAULT_NOTE_COLOR_CHANGE_STOCK", String.valueOf(color));
        }
        if (isRecent || !ignoreColorChange) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "COLOR_CHANGE");
        }
    }

    @Override
    public void onColorPickerDestroy(boolean isRecent, boolean isToRefresh) {

    }

    @Override
    public void onColorFocus(boolean isFocus, int color) {
        // The colour view's paging is switched on or off with the focus. When focus leaves, the
        // grid selection is cleared and the wheel colour is logged.
        noteColorView.setPagingAction(isFocus);
        if (!isFocus) {
            noteColorView.removeGridColorSelect();
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "COLOR_PICKER", "WHEEL", String.valueOf(color));
        }
    }

    /**
     * Recolours the whole card for a colour. brightColor is recomputed first, because everything
     * below picks black or white from it. With refreshTab true, the status bar colour follows
     * after 500 ms, and the locked and status views take the note's stored colour instead of the
     * argument. Otherwise both change immediately to the given colour.
     */
    public void applyColor(int color, boolean refreshTab) {
        brightColor = ColorUtil.isBrightColor(color);
        // Tablets always get a transparent status bar in the setStatusBarColor calls that follow.
        if (isTablet())
            isStaustbarTransparent = true;
        if (refreshTab) {
            refreshColor(color);
            new Handler().postDelayed(() -> setStatusBarColor(color, isStaustbarTransparent), 500);
        } else {
            refreshColor(color);
            setStatusBarColor(color, isStaustbarTransparent);
        }
        // The window background follows the note only when the scene transition resource is
        // "NORMAL".
        if (mActivity.getResources().getString(R.string.scene_transition).equals("NORMAL")) {
            setWindowBackgroundColor(color);
        }
        if (mLockedView != null && mZNote != null) {
            mLockedView.setBackgroundColor(refreshTab ? mZNote.getColor() : color);
        }
        if (mNoteStatusView != null && mZNote != null) {
            mNoteStatusView.setBackgroundColor(refreshTab ? mZNote.getColor() : color);
        }
        setLockOrUnLockIcon();
        updateComposeWaveView();
        rootView.findViewById(R.id.audio_note_container).setBackgroundColor(color);
        toolBar.setBackgroundColor(color);
        mTitle.setTextColor(brightColor ? Color.BLACK : Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(brightColor ? Color.BLACK : Color.WHITE, 0.3f));
        setPlayBtnImg();
        changeTheme(brightColor);
    }

    /**
     * Closes the picker if it is open. Tablets dismiss the popup and phones slide the panel down.
     * Recent colours are recorded only when a colour was actually changed. If the title still has
     * focus, its keyboard comes back.
     */
    public void onColorChooserHide() {
        if (colorChooser) {
            if (isTablet()) {
                if (colorPopup != null) {
                    colorPopup.dismiss();
                }
            } else {
                Animation bottomDown = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
                mColorPickerContainer.setVisibility(View.GONE);
                mColorPickerContainer.startAnimation(bottomDown);
            }
            colorChooser = false;
            if (isColorChanged) {
                noteColorView.setRecentColors(mColor, mIsRecent);
                noteColorView.refreshRecentColors();
            }
            if (mTitle.hasFocus()) {
                KeyBoardUtil.showSoftKeyboard(mActivity, mTitle);
            }
        }
    }

    /**
     * Toggles the picker. On phones it opens the bottom panel preset to the note colour, and on
     * tablets the popup. A second call closes it. The title is saved first, so editing ends before
     * the picker covers the card.
     */
    public void onColorPickerShow() {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "COLOR_PICKER", "COLOR_PICKER_SHOW");
        if (!colorChooser) {
            updateTitle();
            if (isTablet()) {
                showPopupMenu();
            } else {
                noteColorView.setColor(mZNote.getColor());
                Animation slideUp = AnimationUtils.loadAnimation(mActivity, R.anim.slide_from_bottom);
                mColorPickerContainer.setVisibility(View.VISIBLE);
                mColorPickerContainer.startAnimation(slideUp);
            }
            colorChooser = true;
        } else {
            onColorChooserHide();
        }
    }

    /**
     * Builds the tablet popup the first time and reuses it after that. Building it points
     * noteColorView at the popup's colour view, so later setColor calls act on the popup.
     */
    private void showPopupMenu() {
        if (colorPopup == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.color_picker_popup, null);
            colorPopup = new PopupWindow(getContext());
            colorPopup.setContentView(popupView);
            // A background drawable is set so that outside taps can dismiss the popup.
            colorPopup.setBackgroundDrawable(new BitmapDrawable());
            colorPopup.setOutsideTouchable(true);
            colorPopup.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
            colorPopup.setAnimationStyle(R.style.alert_dialog_animation);
            noteColorView = popupView.findViewById(R.id.noteColorView1);
            noteColorView.setColorChangeListener(this);
            noteColorView.setViewContent((mActivity), mZNote.getColor(), false);
            popupShow();
            colorPopupDismissListener();
        } else {
            popupShow();
        }
    }

    /**
     * The popup is preset to the note's current colour each time and shown centred in the window.
     */
    private void popupShow() {
        noteColorView.setColor(mZNote.getColor());
        colorPopup.showAtLocation(colorPopup.getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Closing the popup in any way, including an outside tap, runs the same hide logic as the done
     * button.
     */
    private void colorPopupDismissListener() {
        colorPopup.setOnDismissListener(() -> onColorChooserHide());
    }

    /**
     * A popup open during a configuration change is dismissed after 200 ms, dropped and rebuilt,
     * so it is inflated again for the new configuration. A closed popup is only dropped, and the
     * next showPopupMenu rebuilds it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (colorPopup != null && colorPopup.isShowing()) {
            new Handler().postDelayed(() -> {
                colorPopup.dismiss();
                colorPopup = null;
                showPopupMenu();
            }, 200);
        } else {
            colorPopup = null;
        }
    }

    /**
     * After the panel opens automatically, this posts a tiny drag (0.001) and then a drag end that
     * keeps it expanded. The layout goes through the same drag and expand path a real drag would
     * take, and ends with the panel's translation and alpha reset.
     */
    private void applyInitialDragHandleStabilization() {
        if (transcript == null) return;
        transcript.post(() -> {
            try {
                smartTranscriptCallback.onDragProgress(0.001f);
                smartTranscriptCallback.onDragEnd(false);
            } catch (Exception e) {
                Log.logException(e);
            }
        });
    }

    /**
     * Puts the panel straight into the expanded layout with no animation: no translation, full
     * alpha, the expanded weights 4.3 and 4.0, and drag progress 0.
     */
    private void normalizeTranscriptExpandedState() {
        if (transcript != null) {
            transcript.setTranslationY(0f);
            transcript.setAlpha(1f);
        }

        if (waveContainerTopView != null && waveContainer != null) {
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, EXPANDED_TOP_WEIGHT);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, EXPANDED_WAVE_WEIGHT);
            waveContainerTopView.setLayoutParams(topParams);
            waveContainer.setLayoutParams(bottomParams);
        }
        currentDragProgress = 0f;
    }

    /**
     * Maps a drag fraction to the two weights and the panel offset. For progress 0.5, the eased
     * value is (3 - 1) * 0.25 = 0.5, and both weights come out at 2.65. For progress 0.25 it is
     * 0.15625, which gives a top weight of about 3.78, a panel offset of a quarter of its height
     * and an alpha of 0.925.
     */
    final void updateLayoutWeightsForDrag(float progress) {
        if (waveContainerTopView != null && waveContainer != null && mActivity != null) {
            // The layout params change on the UI thread, whichever thread reports the drag.
            mActivity.runOnUiThread(() -> {
                float progressSquared = progress * progress;
                try {
                    // smoothstep easing of the drag progress
                    float eased = (3.0f - 2.0f * progress) * progressSquared;
                    LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                            (COLLAPSED_TOP_WEIGHT - EXPANDED_TOP_WEIGHT) * eased + EXPANDED_TOP_WEIGHT);
                    LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                            eased * (COLLAPSED_WAVE_WEIGHT - EXPANDED_WAVE_WEIGHT) + EXPANDED_WAVE_WEIGHT);
                    waveContainerTopView.setLayoutParams(topParams);
                    waveContainer.setLayoutParams(bottomParams);
                    // Only a visible, measured panel moves. A height of 0 would move it nowhere.
                    if (transcript != null && transcript.getVisibility() == View.VISIBLE) {
                        int height = transcript.getHeight();
                        if (height > 0) {
                            transcript.setTranslationY(height * progress);
                            transcript.setAlpha(1.0f - progress * 0.3f);
                        }
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            });
        }
    }

    /**
     * Animates from whatever weights and panel offset the drag left behind back to the expanded
     * layout, over 250 ms. The overshoot interpolator (tension 0.5) makes the weights go slightly
     * past their target before settling. At the end the panel's translation and alpha are set
     * exactly, since the overshoot can leave them off.
     */
    final void animateToExpandedState() {
        if (waveContainerTopView != null && waveContainer != null && mActivity != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) waveContainerTopView.getLayoutParams();
                    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) waveContainer.getLayoutParams();
                    float startTopWeight = topParams.weight;
                    float startBottomWeight = bottomParams.weight;
                    float startTranslationY = transcript != null ? transcript.getTranslationY() : 0f;
                    float startAlpha = transcript != null ? transcript.getAlpha() : 1f;
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(250);
                    animator.setInterpolator(new OvershootInterpolator(0.5f));
                    animator.addUpdateListener(animation -> {
                        float progress = (float) animation.getAnimatedValue();
                        // The weights are linear blends from the captured start to the expanded
                        // targets. The start values are read once, so the animation still reaches
                        // its target if the layout changes meanwhile.
                        float currentTopWeight = (EXPANDED_TOP_WEIGHT - startTopWeight) * progress + startTopWeight;
                        float currentBottomWeight = (EXPANDED_WAVE_WEIGHT - startBottomWeight) * progress + startBottomWeight;
                        LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentTopWeight);
                        LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentBottomWeight);
                        waveContainerTopView.setLayoutParams(topParams1);
                        waveContainer.setLayoutParams(bottomParams1);
                        if (transcript != null) {
                            transcript.setTranslationY((1f - progress) * startTranslationY);
                            transcript.setAlpha((1f - startAlpha) * progress + startAlpha);
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (transcript != null) {
                                transcript.setTranslationY(0f);
                                transcript.setAlpha(1f);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                } catch (Exception e) {
                    Log.logException(e);
                }
            });
        }
    }

    /**
     * Animates to the collapsed layout over 250 ms with acceleration and deceleration. The panel
     * slides down while fading to 0. At the end the panel is hidden, its transform reset for the
     * next show, and the collapsed weights set exactly.
     */
    final void animateToCollapsedState() {
        if (waveContainerTopView != null && waveContainer != null && mActivity != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) waveContainerTopView.getLayoutParams();
                    LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) waveContainer.getLayoutParams();
                    float startTopWeight = topParams.weight;
                    float startBottomWeight = bottomParams.weight;
                    float startTranslationY = transcript != null ? transcript.getTranslationY() : 0f;
                    float startAlpha = transcript != null ? transcript.getAlpha() : 1f;
                    // The height is captured before the animation starts, so every frame slides
                    // toward the same end offset.
                    int transcriptHeight = transcript != null ? transcript.getHeight() : 0;
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(250);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addUpdateListener(animation -> {
                        float progress = (float) animation.getAnimatedValue();
                        float currentTopWeight = (COLLAPSED_TOP_WEIGHT - startTopWeight) * progress + startTopWeight;
                        float currentBottomWeight = (COLLAPSED_WAVE_WEIGHT - startBottomWeight) * progress + startBottomWeight;
                        LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentTopWeight);
                        LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentBottomWeight);
                        waveContainerTopView.setLayoutParams(topParams1);
                        waveContainer.setLayoutParams(bottomParams1);
                        if (transcript != null && transcript.getVisibility() == View.VISIBLE) {
                            // slide the transcript out by its own height, or twice its current offset when not measured yet
                            float endTranslationY = transcriptHeight > 0 ? transcriptHeight : 2.0f * startTranslationY;
                            transcript.setTranslationY((endTranslationY - startTranslationY) * progress + startTranslationY);
                            transcript.setAlpha((1f - progress) * startAlpha);
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (transcript != null) {
                                transcript.setVisibility(View.GONE);
                                transcript.setTranslationY(0f);
                                transcript.setAlpha(1f);
                            }
                            LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, COLLAPSED_TOP_WEIGHT);
                            LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, COLLAPSED_WAVE_WEIGHT);
                            waveContainerTopView.setLayoutParams(topParams1);
                            waveContainer.setLayoutParams(bottomParams1);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                } catch (Exception e) {
                    Log.logException(e);
                }
            });
        }
    }

    /**
     * Toggles the transcript panel. First it installs the panel content for the first resource in
     * the note's colour. A visible panel then animates out. A hidden panel is made visible before
     * its show animation, so the animation can measure and move it.
     */
    public void showOrHideSmartTranscript() {
        if (mZNote != null && mZNote.getResources() != null) {
            if (mZNote != null && (!mZNote.getResources().isEmpty())) {
                SmartTranscriptViewProvider.setContent(
                        transcript, mZNote, mZNote.getResources().get(0),
                        getCurrentPositionLiveData(),
                        smartTranscriptCallback,
                        AudioNoteFragmentExtensionKt.isInTranscriptEditMode(AudioNoteFragment.this),
                        mZNote.getColor()
                );
            }
            if (transcript.getVisibility() == View.VISIBLE) {
                performJointHideAnimation();
            } else {
                transcript.setVisibility(View.VISIBLE);
                performJointShowAnimation();
            }
        }
    }

    /**
     * Opens the panel over 400 ms with deceleration. The panel starts one height below its place
     * and rises to 0 while the weights move to 4.3 and 4.0, the expanded values. A panel that was
     * never measured has height 0 and appears without sliding.
     */
    private void performJointShowAnimation() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) waveContainerTopView.getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) waveContainer.getLayoutParams();
        float startTopWeight = topParams.weight;
        float startBottomWeight = bottomParams.weight;
        float endTopWeight = 4.3f;
        float endBottomWeight = 4f;
        transcript.setTranslationY(transcript.getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            float currentTopWeight = startTopWeight + (endTopWeight - startTopWeight) * progress;
            float currentBottomWeight = startBottomWeight + (endBottomWeight - startBottomWeight) * progress;
            LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentTopWeight);
            LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentBottomWeight);
            waveContainerTopView.setLayoutParams(topParams1);
            waveContainer.setLayoutParams(bottomParams1);
            float translationY = transcript.getHeight() * (1 - progress);
            transcript.setTranslationY(translationY);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                transcript.setTranslationY(0);
                LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, endTopWeight);
                LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, endBottomWeight);
                waveContainerTopView.setLayoutParams(topParams1);
                waveContainer.setLayoutParams(bottomParams1);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Closes the panel over 400 ms with acceleration. The panel sinks by its height while the
     * weights move to 1 and 1.3, the collapsed values. It is hidden and its offset cleared only
     * once the animation ends.
     */
    private void performJointHideAnimation() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) waveContainerTopView.getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) waveContainer.getLayoutParams();
        float startTopWeight = topParams.weight;
        float startBottomWeight = bottomParams.weight;
        float endTopWeight = 1f;
        float endBottomWeight = 1.3f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            float currentTopWeight = startTopWeight + (endTopWeight - startTopWeight) * progress;
            float currentBottomWeight = startBottomWeight + (endBottomWeight - startBottomWeight) * progress;
            LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentTopWeight);
            LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, currentBottomWeight);
            waveContainerTopView.setLayoutParams(topParams1);
            waveContainer.setLayoutParams(bottomParams1);
            float translationY = transcript.getHeight() * progress;
            transcript.setTranslationY(translationY);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                transcript.setVisibility(View.GONE);
                transcript.setTranslationY(0);
                LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, endTopWeight);
                LinearLayout.LayoutParams bottomParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, endBottomWeight);
                waveContainerTopView.setLayoutParams(topParams1);
                waveContainer.setLayoutParams(bottomParams1);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Makes the resource's transcript flags match the files on disk, and opens the panel by itself
     * the first time a transcript exists. It does nothing once it has opened the panel or while
     * the panel is shown. When the transcript feature is hidden, the transcript button is removed
     * instead.
     */
    public void smartTranscriptPreChecks() {
        if (hasAutoOpenedTranscript || (transcript != null && transcript.getVisibility() == View.VISIBLE)) return;
        if (!PaidFrameworkUtils.Companion.getInstance().isFeatureHidden("com.zoho.notebook.askzia.transcript")) {
            if (mZNote != null && mZNote.getResources() != null && (mZNote != null && (!mZNote.getResources().isEmpty()))) {
                ZResource currentResource = mZNote.getResources().get(0);
                boolean isSmartTranscript = currentResource.getIsSmartTranscript(),
                        hasTranscript = currentResource.getTranscript();
                // A RICHTEXT_HTML record with an existing file marks a smart transcript (status
                // 2). A record whose file is gone, or a flag without any record, clears it (status
                // 1). Each change is saved on the resource at once.
                ZStructuredContent smartContent = getZNoteDataHelper().getStructuredContentForResource(currentResource.getId(), "RICHTEXT_HTML");
                if (smartContent != null && !TextUtils.isEmpty(smartContent.getPath())) {
                    File file = new File(smartContent.getPath());
                    if (file.exists() && !isSmartTranscript) {
                        currentResource.setIsSmartTranscript(true);
                        currentResource.setSmartTranscriptStatus(2);
                        getZNoteDataHelper().saveResource(currentResource);
                        isSmartTranscript = true;
                    } else if (!file.exists() && isSmartTranscript) {
                        currentResource.setIsSmartTranscript(false);
                        currentResource.setSmartTranscriptStatus(1);
                        getZNoteDataHelper().saveResource(currentResource);
                        isSmartTranscript = false;
                    }
                } else if (isSmartTranscript) {
                    currentResource.setIsSmartTranscript(false);
                    currentResource.setSmartTranscriptStatus(1);
                    getZNoteDataHelper().saveResource(currentResource);
                    isSmartTranscript = false;
                }
                // A TRANSCRIPT_JSON record with an existing file turns the transcript flag on
                // (status 2). This part never turns the flag off.
                ZStructuredContent apiContent = getZNoteDataHelper().getStructuredContentForResource(currentResource.getId(), "TRANSCRIPT_JSON");
                if (apiContent != null && !TextUtils.isEmpty(apiContent.getPath())) {
                    File file = new File(apiContent.getPath());
                    if (file.exists() && !hasTranscript) {
                        currentResource.setTranscript(true);
                        currentResource.setTranscriptStatus(2);
                        getZNoteDataHelper().saveResource(currentResource);
                        hasTranscript = true;
                    }
                }
                if (isSmartTranscript || hasTranscript) {
                    if (mZNote != null && !mZNote.getResources().isEmpty()) {
                        SmartTranscriptViewProvider.setContent(
                                transcript, mZNote, mZNote.getResources().get(0),
                                getCurrentPositionLiveData(),
                                smartTranscriptCallback,
                                AudioNoteFragmentExtensionKt.isInTranscriptEditMode(AudioNoteFragment.this),
                                mZNote.getColor()

                        );
                    }
                    // The flag is set before the panel opens, so a later call, for example when a
                    // download finishes, does not reopen it after the user closes it.
                    hasAutoOpenedTranscript = true;
                    transcript.setVisibility(View.VISIBLE);
                    normalizeTranscriptExpandedState();
                    applyInitialDragHandleStabilization();
                }
            }
        } else {
            transcriptBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the playhead by ms, 5000 forward or -5000 back, clamped to the audio's bounds. An
     * offline stream only computes the new position and hands it to seekPlaybackTo, which saves it
     * for the reconnect. A prepared online stream seeks its controller. Local playback seeks the
     * MediaPlayer and updates the display when the seek completes.
     */
    private void skipAudioBy(int ms) {
        if (isStreamPlayback) {
            if (!NetworkUtil.isOnline()) {
                long currentPosition = getStreamResumePositionMs();
                if (pendingResumePositionMs >= 0) {
                    currentPosition = pendingResumePositionMs;
                }
                // Offline example: resuming from 3000 ms and skipping -5000 gives -2000, clamped
                // to 0. Skipping +5000 from 118000 ms of a 120000 ms total is capped at 120000.
                long newPosition = currentPosition + ms;
                if (newPosition < 0) {
                    newPosition = 0;
                }
                long streamDuration = totalMillisecs;
                if (streamDuration > 0 && newPosition > streamDuration) {
                    newPosition = streamDuration;
                }
                seekPlaybackTo(newPosition);
                return;
            }
            if (streamController != null && mediaPlayerReady) {
                long currentPosition = streamController.getPosition();
                long streamDuration = streamController.getDuration();
                long newPosition = currentPosition + ms;
                if (newPosition < 0) {
                    newPosition = 0;
                }
                if (streamDuration > 0 && newPosition >= streamDuration) {
                    newPosition = Math.max(0, streamDuration);
                }
                streamController.seekTo(newPosition);
                updateWaveProgress(newPosition);
                // While playing, the ticker takes over the display. While paused, the ticker is
                // stopped and the text jumps straight to the new position.
                if (isMediaPlayerPlaying()) {
                    updateProgressBar();
                } else {
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    updateDurationTextForPosition(newPosition);
                }
                updateSkipButtonsState();
                return;
            }
        }
        if (mediaPlayer == null || !mediaPlayerReady) {
            return;
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Example: at 8000 ms of a 10000 ms file, skipping +5000 gives 13000, which is capped at
        // 10000. At 3000 ms, skipping back gives -2000, raised to 0.
        int newPosition = currentPosition + ms;
        if (newPosition < 0) {
            newPosition = 0;
        }
        if (newPosition >= duration) {
            newPosition = Math.max(0, duration);
        }
        Log.d("AudioNoteFragment", "Seeking to " + newPosition + " current position is " + currentPosition);
        // The display is updated only once the player reports the finished seek, because
        // getCurrentPosition can still return the old position until then. The one-shot listener
        // then removes itself.
        mediaPlayer.setOnSeekCompleteListener(player -> {
            long newPos = player.getCurrentPosition();
            updateWaveProgress(newPos);
            if (isMediaPlayerPlaying()) {
                updateProgressBar();
            } else {
                mHandler.removeCallbacks(mUpdateTimeTask);
                long hrs = TimeUnit.MILLISECONDS.toHours(newPos);
                long min = TimeUnit.MILLISECONDS.toMinutes(newPos) % 60;
                long sec = TimeUnit.MILLISECONDS.toSeconds(newPos) % 60;
                if (hrs > 0) {
                    mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d : %02d", hrs, min, sec));
                } else {
                    mDurationTxt.setText(String.format(Locale.ENGLISH, "%02d : %02d", min, sec));
                }
            }
            updateSkipButtonsState();
            mediaPlayer.setOnSeekCompleteListener(null);
        });
        try {
            mediaPlayer.seekTo(newPosition);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Enables skip-back when the position is above 0, and skip-forward when a known duration is
     * still ahead of the position. Without a prepared player the position counts as 0, so back is
     * off, and forward depends only on totalMillisecs. The millisecond values are cast to int.
     */
    final void updateSkipButtonsState() {
        if (skipBackward == null || skipForward == null) {
            return;
        }
        int currentPosition = 0;
        int duration = (int) totalMillisecs;
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            try {
                currentPosition = (int) streamController.getPosition();
                duration = (int) streamController.getDuration();
            } catch (Exception e) {
                Log.logException(e);
            }
        } else if (mediaPlayer != null && mediaPlayerReady) {
            try {
                currentPosition = mediaPlayer.getCurrentPosition();
                duration = mediaPlayer.getDuration();
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        boolean canSkipBack = currentPosition > 0;
        boolean canSkipForward = duration > 0 && currentPosition < duration;
        skipBackward.setEnabled(canSkipBack);
        skipForward.setEnabled(canSkipForward);
        skipBackward.setAlpha(canSkipBack ? 1.0f : SKIP_BUTTON_DISABLED_ALPHA);
        skipForward.setAlpha(canSkipForward ? 1.0f : SKIP_BUTTON_DISABLED_ALPHA);
    }

    /**
     * Seeks to a position clamped to 0..totalMillisecs and starts playback if it was paused, so a
     * tap on the waveform also plays. For example, 150000 ms on a 120000 ms recording becomes
     * 120000, and -5 becomes 0. With an unknown duration it does nothing. An offline stream only
     * moves the display and stores the position for the reconnect.
     */
    final void seekPlaybackTo(long positionMs) {
        if (totalMillisecs <= 0) {
            return;
        }
        long seekPosition = Math.max(0, Math.min(positionMs, totalMillisecs));
        try {
            if (isStreamPlayback) {
                if (!NetworkUtil.isOnline()) {
                    updateWaveProgress(seekPosition);
                    updateDurationTextForPosition(seekPosition);
                    deferStreamUntilOnline(resolveCurrentStreamResource(), resolveCurrentStreamUrl(), seekPosition);
                    isPlaying = false;
                    setPlayBtnImg();
                    return;
                }
                if (streamController != null && mediaPlayerReady) {
                    streamController.seekTo(seekPosition);
                    updateWaveProgress(seekPosition);
                    if (!isMediaPlayerPlaying()) {
                        playAudio();
                    }
                    return;
                }
            }
            if (mediaPlayer != null && mediaPlayerReady) {
                mediaPlayer.seekTo((int) seekPosition);
                updateWaveProgress(seekPosition);
                if (!mediaPlayer.isPlaying()) {
                    playAudio();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Where a stream should resume. A prepared controller's position is used first. Otherwise the
     * position is worked out from the played fraction, for example 0.25 of 120000 ms gives 30000
     * ms. Otherwise 0.
     */
    final long getStreamResumePositionMs() {
        if (streamController != null && mediaPlayerReady) {
            try {
                return Math.max(0, streamController.getPosition());
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        if (totalMillisecs > 0 && currentProgress > 0) {
            return Math.max(0, (long) (currentProgress * totalMillisecs));
        }
        return 0;
    }

    private void deferStreamUntilOnline(ZResource resource, String streamUrl) {
        deferStreamUntilOnline(resource, streamUrl, -1);
    }

    /**
     * Sets a stream aside until the device is online. An explicit position of 0 or more replaces
     * the pending one. -1 keeps a pending position, or computes one when there is none. The
     * resource and URL fall back to the current ones. Auto-play is requested. The offline toast
     * shows only when the retry helper is not armed yet, so repeated taps while offline do not
     * stack toasts. The helper is armed only while the activity is alive.
     */
    final void deferStreamUntilOnline(ZResource resource, String streamUrl, long resumePositionMs) {
        if (resumePositionMs >= 0) {
            pendingResumePositionMs = resumePositionMs;
        } else if (pendingResumePositionMs < 0) {
            pendingResumePositionMs = getStreamResumePositionMs();
        }
        deferredStreamResource = resource != null ? resource : resolveCurrentStreamResource();
        if (!TextUtils.isEmpty(streamUrl)) {
            deferredStreamUrl = streamUrl;
        } else if (TextUtils.isEmpty(deferredStreamUrl)) {
            deferredStreamUrl = resolveCurrentStreamUrl();
        }
        pendingAutoPlayAfterReconnect = true;
        if (mActivity != null && !mActivity.isFinishing()) {
            if (!streamingOfflineRetryHelper.isArmed()) {
                Toast.makeText(mActivity, R.string.audio_stream_offline_toast, Toast.LENGTH_SHORT).show();
            }
            Log.d(TAG_AUDIO_PLAYBACK, "deferStreamUntilOnline streamUrl=" + deferredStreamUrl
                    + " resumeMs=" + pendingResumePositionMs);
            streamingOfflineRetryHelper.arm(mActivity, () -> {
                retryDeferredStreamPlayback();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The resource set aside for a deferred stream wins. Otherwise it is the note's first
     * resource, or null when the note has none.
     */
    final ZResource resolveCurrentStreamResource() {
        if (deferredStreamResource != null) {
            return deferredStreamResource;
        }
        if (mZNote != null && mZNote.getResources() != null && !mZNote.getResources().isEmpty()) {
            return mZNote.getResources().get(0);
        }
        return null;
    }

    /**
     * The URL to stream again: first the one set aside, then the current path if it is an http or
     * https URL (a local path is skipped), then the resource's recording URL, else null.
     */
    @Nullable
    final String resolveCurrentStreamUrl() {
        if (!TextUtils.isEmpty(deferredStreamUrl)) {
            return deferredStreamUrl;
        }
        if (!TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        ZResource resource = resolveCurrentStreamResource();
        if (resource != null && !TextUtils.isEmpty(resource.getRecordingUrl())) {
            return resource.getRecordingUrl();
        }
        return null;
    }

    /**
     * Runs when the network returns. It does nothing once the fragment is detached or the activity
     * is finishing. The set-aside URL and resource are cleared before use, so one reconnect
     * consumes them once. If the file was downloaded meanwhile, local playback wins and the
     * stream's resume position and auto-play are dropped. Otherwise the stream is prepared again,
     * or the note's first resource starts over.
     */
    private void retryDeferredStreamPlayback() {
        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
            return;
        }
        ZResource resource = deferredStreamResource;
        String streamUrl = deferredStreamUrl;
        deferredStreamResource = null;
        deferredStreamUrl = null;
        if (resource != null && AudioPlaybackHelper.hasPlayableLocalFile(resource)) {
            pendingAutoPlayAfterReconnect = false;
            pendingResumePositionMs = -1;
            playAudioFromResource(resource);
            return;
        }
        if (resource != null && !TextUtils.isEmpty(streamUrl)) {
            initStreamPlayback(resource, streamUrl);
            return;
        }
        if (mZNote != null && mZNote.getResources() != null && !mZNote.getResources().isEmpty()) {
            playAudioFromResource(mZNote.getResources().get(0));
        }
    }

    /**
     * Starts the ticker after 1 ms, and 3 ms later stops it again if nothing is playing. While
     * paused, a seek that calls this still refreshes the position and waveform a few times before
     * the ticker halts and the button is redrawn.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 1000 / 1000);
        new Handler().postDelayed(() -> {
            try {
                if (!isMediaPlayerPlaying()) {
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    setPlayBtnImg();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }, 3);
    }

    /**
     * Enters picture-in-picture with the current play state, so the window's control shows play or
     * pause to match.
     */
    final void startPipMode() {
        startPipMode(isMediaPlayerPlaying(), true, true);
    }

    /**
     * Slims the card for the picture-in-picture window. The toolbar, play button and duration
     * texts are hidden, and the note title is shown when it is not empty. An open transcript panel
     * is closed with its normal animation.
     */
    public void enterPipMode() {
        if (toolBar != null) {
            toolBar.setVisibility(View.GONE);
        }
        if (playBtn != null) {
            playBtn.setVisibility(View.GONE);
        }
        if (mDurationTxt != null) {
            mDurationTxt.setVisibility(View.GONE);
        }
        if (totalDurationTxt != null) {
            totalDurationTxt.setVisibility(View.GONE);
        }

        if (pipTitleView != null) {
            if (mZNote != null && !TextUtils.isEmpty(mZNote.getTitle())) {
                pipTitleView.setText(mZNote.getTitle());
                pipTitleView.setVisibility(View.VISIBLE);
            }
        }

        if (transcript.getVisibility() == View.VISIBLE) {
            showOrHideSmartTranscript();
        }

        hideReminderView();
    }

    /**
     * Undoes enterPipMode. An open transcript panel closed on entry stays closed.
     */
    public void exitPipMode() {
        if (toolBar != null) {
            toolBar.setVisibility(View.VISIBLE);
        }
        if (playBtn != null) {
            playBtn.setVisibility(View.VISIBLE);
        }
        if (mDurationTxt != null) {
            mDurationTxt.setVisibility(View.VISIBLE);
        }
        if (totalDurationTxt != null) {
            totalDurationTxt.setVisibility(View.VISIBLE);
        }

        if (pipTitleView != null) {
            pipTitleView.setVisibility(View.GONE);
        }
        showReminderView();
    }

    private BroadcastReceiver pipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Control type 1 plays and type 2 pauses. Any other value only refreshes the window. A
            // fragment that is no longer added ignores the broadcast.
            if (intent != null && intent.getAction().equals("pip_control")) {
                if (isAdded()) {
                    try {
                        int controlType = intent.getIntExtra("pip_control_type", -1);
                        if (controlType == 1) {
                            playAudio();
                        } else if (controlType == 2) {
                            pauseAudio();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The picture-in-picture params are rebuilt with the new play state,
                            // so the window's action button follows the last command.
                            PipExtensionKt.updatePictureInPictureParams((AppCompatActivity) requireActivity(), isMediaPlayerPlaying(), true, true);
                        }
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
            }
        }
    };

    /**
     * On a permanent loss of audio focus, playback stops unless the card is in picture-in-picture.
     * A transient loss pauses it. Other focus changes, such as regaining focus, are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        if (getContext() == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                if (!isPipMode) {
                    stopAudio();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pauseAudio();
                break;
            default:
                break;
        }
    };

    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int msgId) {
        // The base class gets this fragment's own AudioNoteCloudAdapter and message id 3.
        super.executeSyncResponse(getCloudAdapter(), 3);
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    /**
     * The adapter is handed this fragment. It is declared after the methods but initialised with
     * the other fields when the fragment is constructed.
     */
    private CloudAdapter cloudAdapter = new AudioNoteCloudAdapter(this);

    /**
     * Reacts to download status for a resource. Resources of any other note are ignored. A status
     * that ends in "download finished" either keeps an ongoing stream, when the helper says not to
     * restart, or switches to local playback of the downloaded file. A supported MIME type plays
     * at once and an unsupported one offers other apps. Status 8000 shows the loading state unless
     * a stream is playing.
     */
    final void processDownloadedResource(int syncStatus, ZResource zResource, int status) {
        if (mZNote == null || zResource.getZNote() == null || !zResource.getZNote().getId().equals(mZNote.getId())) {
            return;
        }
        switch (syncStatus) {
            case 8002:
                hideProgressDialog();
                if (!AudioPlaybackHelper.shouldRestartPlaybackAfterDownload(isStreamPlayback)) {
                    Log.d(TAG_AUDIO_PLAYBACK, "Download finished; keep STREAMING_WHILE_DOWNLOADING playback");
                    smartTranscriptPreChecks();
                    break;
                }
                Log.d(TAG_AUDIO_PLAYBACK, "Download finished; start LOCAL_FILE playback");
                hideAudioLoadingState();
                if (mDurationTxt != null) {
                    mDurationTxt.setVisibility(View.VISIBLE);
                }
                if (totalDurationTxt != null) {
                    totalDurationTxt.setVisibility(View.VISIBLE);
                }
                if (ZResource.isSupportedMimeType(zResource.getMimeType())) {
                    playAudioFromResource(zResource);
                } else {
                    Log.d("Notes", "Unsupported audio : " + zResource.getMimeType());
                    AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity));
                    builder.setMessage(mActivity.getString(R.string.unsupported_audio));
                    builder.setPositiveButton(R.string.GENERAL_TEXT_OPEN, (dialogInterface, which) -> {
                        if (audioRecordListener != null) {
                            audioRecordListener.onFinishActivity();
                        }
                        ShareHelper.openResourceInOtherApps(zResource, getContext());
                    });
                    builder.show();
                }
                smartTranscriptPreChecks();
                break;
            case 8000:
                if (!isStreamPlayback) {
                    showAudioLoadingState();
                }
                break;
        }

    }

    /**
     * Handles back. With actionType 1032 it finishes at once with RESULT_OK and no save. Otherwise
     * an open picker, or transcript edit mode, takes the press and the card stays. Otherwise the
     * title is saved, playback stops, and the result for the caller is chosen by what changed.
     * Then the card closes with the transition named by the scene_transition resource, and link
     * cards always use NORMAL.
     */
    public void backPressed(boolean isDelete) {
        // Tablets finish and slide down. Phones close through the reveal animation, centred at the
        // "x", "y" and "radius" extras that opened the card.
        if (actionType == 1032) {
            mActivity.setResult(Activity.RESULT_OK, new Intent());
            setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), isStaustbarTransparent);
            setWindowBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            if (isTablet()) {
                setStatusBarColor(mActivity.getResources().getColor(R.color.transparent), true);
                if (audioRecordListener != null)
                    audioRecordListener.onFinishActivity();
                mActivity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
            } else {
                ((BaseActivity) mActivity).exitReveal(rootView.findViewById(R.id.audio_note_container), mActivity.getIntent().getIntExtra("x", 0), mActivity.getIntent().getIntExtra("y", 0), mActivity.getIntent().getIntExtra("radius", 0));
            }
            return;
        }
        if (colorChooser) {
            onColorChooserHide();
            showReminderView();
            return;
        }

        // In transcript edit mode, back saves the HTML in the panel's web view and leaves edit
        // mode, and the card stays open.
        if (Boolean.TRUE.equals(AudioNoteFragmentExtensionKt.isInTranscriptEditMode(this).getValue())) {
            if (transcript != null && transcript.getVisibility() == View.VISIBLE) {
                View hostView = transcript.getChildAt(0);
                if (hostView != null) {
                    View webViewView = findWebViewInView(hostView);
                    if (webViewView instanceof IAWebView) {
                        IAWebView webView = (IAWebView) webViewView;
                        exitEditModeAndSaveContent(webView);
                        return;
                    }
                }
            }
        }

        updateTitle();
        stopAudio();
        // A note flagged for a snapshot, or with a lock status change, is saved first. The result
        // then carries the score, ids, flags and screen helper the caller uses to refresh its
        // list. Link cards also record note actions 5001 and, when locked, 5008.
        if (mZNote != null && (mZNote.isShouldGenerateSnapshot() || mLockStatus)) {
            updateNote(false);
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "UPDATE");
            addUniqueUpdateEvent(ZAEvents.NOTE_AUDIO.UNIQUE_UPDATE);
            Intent data = new Intent();
            data.putExtra("score", mScore);
            data.putExtra("isDelete", isDelete);
            data.putExtra("noteId", mZNote.getId());
            data.putExtra("lockStatus", mLockStatus);
            data.putExtra("noteCopied", isNoteCopied);
            data.putExtra("favouriteStatus", mFavouriteStatus);
            data.putExtra("score", mScore);
            data.putExtra("isRefreshNoteList", isRefreshNoteList());
            if (isLinkCard) {
                getScreenHelper().addNoteAction(mZNote.getId(), 5001);
                if (mLockStatus) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                }
            }
            data.putExtra("screenHelper", getScreenHelper());
            data.putExtra("isNoteAlone", getZNoteDataHelper().isGroupNotes(mZNote));
            if (mZNote.getIsEncrypted()) {
                data.putExtra("isEncryptedOrDecrypted", true);
            }
            if (mZNote.isShouldGenerateSnapshot()) {
                data.putExtra("isUpdateSnap", true);
            }
            mActivity.setResult(Activity.RESULT_OK, data);
        } else if (mFavouriteStatus) {
            Intent data = new Intent();
            data.putExtra("favouriteStatus", mFavouriteStatus);
            mActivity.setResult(Activity.RESULT_OK, data);
        } else if (isRefreshNoteList()) {
            Intent data = new Intent();
            data.putExtra("isRefreshNoteList", true);
            mActivity.setResult(Activity.RESULT_OK, data);
        } else {
            Intent data = new Intent();
            data.putExtra("screenHelper", getScreenHelper());
            mActivity.setResult(Activity.RESULT_OK, data);
        }
        switch (isLinkCard ? "NORMAL" : getResources().getString(R.string.scene_transition)) {
            case "REVEAL":
                Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CLOSE");
                setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), isStaustbarTransparent);
                setWindowBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                ((BaseActivity) mActivity).exitReveal(rootView.findViewById(R.id.audio_note_container), mActivity.getIntent().getIntExtra("x", 0), mActivity.getIntent().getIntExtra("y", 0), mActivity.getIntent().getIntExtra("radius", 0));
                break;
            case "ZOOM":
                Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CLOSE");
                mActivity.supportFinishAfterTransition();
                break;
            case "NORMAL":
                Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "CLOSE");
                if (audioRecordListener != null)
                    audioRecordListener.onFinishActivity();
                if (isLinkCard) {
                    if (isTablet()) {
                        mActivity.overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
                    } else {
                        mActivity.overridePendingTransition(R.anim.enter_from_right_anim,
                                R.anim.exit_to_right_anim);
                    }
                }
                break;
        }
    }

    /**
     * Ends title editing only when the title is focusable, which it is while being edited.
     */
    public void hideAndChangeFocusForTitle() {
        if (mTitle.isFocusable()) {
            updateTitle();
        }
    }

    /**
     * Closes the picker first, so it does not cover the title while it is being edited.
     */
    final void editTitle() {
        if (colorChooser) {
            onColorChooserHide();
        }
        mTitle.onclick();
    }

    /**
     * Hides the keyboard, takes focus away from the title and saves its text through saveTitle.
     * mTitle is read right after the null check, so the title view has to exist.
     */
    private void updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle);
        if (mTitle != null) {
            mTitle.setFocusable(false);
        }
        saveTitle(mZNote, mTitle.getText().toString());
    }

    /**
     * Shows the note's title and wires its editing. Losing focus saves the title and brings back
     * the card menu, and gaining focus swaps in the reduced menu. The keyboard's Done saves the
     * title and updates it through the data helper.
     */
    public void setTitle(ZNote note) {
        mTitle.setText(note.getTitle());
        mTitle.setOnEditTextImeBackListener(view -> hideAndChangeFocusForTitle());
        mTitle.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                updateTitle();
                setActionControlVisible(true);
            } else {
                setActionControlVisible(false);
            }
        });
        mTitle.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideAndChangeFocusForTitle();
                getZNoteDataHelper().updateImageNote(note, mTitle.getText().toString());
            }
            return false;
        });
    }

    /** Title editing is over: the card's action-bar menu is rebuilt from note_card_menu. */
    private void showAudioCardMenu() {
        if (mActivity != null) {
            mActivity.invalidateOptionsMenu();
        }
    }

    /** While the title is written the bar items are hidden except those the note itself calls for. */
    private void showCreateModeMenu() {
        hideAllMenuOptions();
        showMenuBasedOnNote();
    }

    /** Shows or hides a bar item; an item the menu does not have (null) is skipped. */
    private void setVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /**
     * True restores the full card menu and the lock item. False shows only the items the note
     * needs while its title is being edited.
     */
    public void setActionControlVisible(boolean visible) {
        if (visible) {
            showAudioCardMenu();
            showOrHideAddRemoveLockOption();
        } else {
            showCreateModeMenu();
        }
    }

    /**
     * The lock item is shown only when lock mode is on and the note is locked.
     */
    private void showOrHideAddRemoveLockOption() {
        if (WebNoteEditorChecks.isLockModeEnabled()) {
            setVisible(mActionLockOrUnlock, mZNote.isLocked());
        } else {
            setVisible(mActionLockOrUnlock, false);
        }
    }

    /**
     * Slides the versions panel down only if it is visible, and swaps the revert menu back out.
     */
    public void hideVersionsView() {
        if (mVersionContainer.getVisibility() == View.VISIBLE) {
            Animation bottomDown = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
            mVersionContainer.setVisibility(View.GONE);
            mVersionContainer.startAnimation(bottomDown);
            setVersionsActionBar(false);
        }
    }

    private void setVersionsActionBar(boolean showRevert) {
        if (showRevert) {
            showRevertMenu();
        } else {
            hideRevertMenu();
        }
    }

    /**
     * Picks the pause or play icon from isMediaPlayerPlaying, then recolours the controls and
     * re-evaluates the skip buttons, since both depend on the current state.
     */
    public void setPlayBtnImg() {
        if (isMediaPlayerPlaying()) {
            playBtn.setImageResource(R.drawable.ic_pause_black_36dp);
        } else {
            playBtn.setImageResource(R.drawable.ic_play_arrow_black_36dp);
        }
        changeImageColor();
        updateSkipButtonsState();
    }

    /**
     * Frees everything playback holds: the ticker, the armed retry, the deferred stream fields,
     * the stream controller and the MediaPlayer, and gives up audio focus. The deferred fields are
     * cleared before the controller is released, so a late reconnect finds nothing to restart.
     */
    public void release() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        streamingOfflineRetryHelper.cancel();
        deferredStreamResource = null;
        deferredStreamUrl = null;
        pendingAutoPlayAfterReconnect = false;
        pendingResumePositionMs = -1;
        if (streamController != null) {
            streamController.release();
            streamController = null;
        }
        isStreamPlayback = false;
        mediaPlayer.release();
        AudioManager audioManager = mActivity != null ? (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE) : null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    /**
     * Used before deleting the note: the picker is closed, the title saved and playback stopped.
     * The note is written only when it is flagged for a snapshot, and that write also replaces the
     * snapshot.
     */
    private void saveNoteOnChanged() {
        if (colorChooser) {
            onColorChooserHide();
        }
        updateTitle();
        stopAudio();
        if (mZNote.isShouldGenerateSnapshot()) {
            updateNote(true);
        }
    }

    /**
     * Writes the note back. It updates the score, refreshes the modification dates of the note and
     * its group, sets the constructive sync status to 4, saves, and updates the viewed time and
     * the search data in the background. The snapshot image is replaced when the "setGenerateSnap"
     * argument asks for it or isIgnoreUserAccess is true.
     */
    private void updateNote(boolean isIgnoreUserAccess) {
        setUpdateNoteScore(mZNote);
        mZNote.setLastModifiedDate(new Date());
        setNoteGroupLastModifiedDate(mZNote);
        mZNote.setConstructiveSyncStatus(4);
        getZNoteDataHelper().saveNote(mZNote);
        getZNoteDataHelper().updateViewedTime(mZNote);
        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
        if (getArguments().getBoolean("setGenerateSnap", false) || isIgnoreUserAccess) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
    }

    /**
     * Exposed read-only, so the transcript views can follow the position without writing it.
     */
    public LiveData<Long> getCurrentPositionLiveData() {
        return currentPosition;
    }

    /**
     * Carries out the edit that asked for the write lock. When storage is full, only the
     * paid-storage sheet is shown. "colorChange" opens the picker and "updateSharedTitle" starts
     * title editing. "transcripedText" needs a network connection and then chooses between an
     * announcement sheet, the transcription screen and a paid or trial path.
     */
    @Override
    public void onWriteLockAcquired(@Nullable ZNote zNote, @Nullable SharingParams params) {
        super.onWriteLockAcquired(zNote, params);
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            return;
        }

        if (params != null && !TextUtils.isEmpty(params.getActionType())) {
            switch (params.getActionType()) {
                case "colorChange":
                    onColorPickerShow();
                    break;
                case "updateSharedTitle":
                    editTitle();
                    break;
                case "transcripedText":
                    boolean isFreePlanAllowedAskZia = PaidFrameworkUtils.Companion.getInstance().isFeatureEnabled("com.zoho.notebook.askzia.transcript");
                    if (NetworkUtil.isOnline()) {
                        // With the feature checked here enabled, the announcement sheet opens in
                        // its existing-BYOK form. Otherwise, if the free plan allows
                        // transcription, the transcription screen opens directly.
                        boolean zon = PaidFrameworkUtils.Companion.getInstance().isFeatureEnabled("com.zoho.notebook.ia.cg");
                        if (zon) {
                            ZiaAnnouncementBottomSheet ziaAnnouncementBottomSheet = new ZiaAnnouncementBottomSheet();
                            ziaAnnouncementBottomSheet.setIsExistingBYOK(true);
                            ziaAnnouncementBottomSheet.show(mActivity.getSupportFragmentManager(), ziaAnnouncementBottomSheet.getTag());
                        } else if (isFreePlanAllowedAskZia) {
                            Analytics.INSTANCE.logEvent("FILE_NOTE", "NOTE_FILE", "TRANSCRIPT_OPEN");
                            ActivityResultRepositoryKt.launchAudioTranscribeActivity(AudioNoteFragment.this, mZNote);
                        } else {
                            // Otherwise the trial check decides. A response code of 200 shows the
                            // announcement sheet. Any other code, or a failed call, shows the
                            // paid-feature sheet, and a purchase made there opens the
                            // transcription screen.
                            APIUtil apiUtil = new APIUtil(getContext(), getZNoteDataHelper());
                            apiUtil.isTrialAllowed(new APIUtilCallbackImpl() {
                                @Override
                                public void onSuccess(Object data) {
                                    super.onSuccess(data);
                                    if (data instanceof NetworkResponse) {
                                        NetworkResponse response = (NetworkResponse) data;
                                        if (response.getCode() == 200) {
                                            ZiaAnnouncementBottomSheet ziaAnnouncementBottomSheet = new ZiaAnnouncementBottomSheet();
                                            ziaAnnouncementBottomSheet.show(mActivity.getSupportFragmentManager(), ziaAnnouncementBottomSheet.getTag());
                                        } else {
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSCRIPT");
                                            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.askzia.transcript", null, new PaidUtils.PaidUtilImpl() {
                                                @Override
                                                public void onBannerCancel() {
                                                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_TRANSCRIPT");
                                                }

                                                @Override
                                                public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_TRANSCRIPT");
                                                    ActivityResultRepositoryKt.launchAudioTranscribeActivity(AudioNoteFragment.this, mZNote);
                                                }
                                            }, true, "PURCHASE", "NoteBookIA");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode) {
                                    super.onFailure(statusCode);
                                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSCRIPT");
                                    PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.askzia.transcript", null, new PaidUtils.PaidUtilImpl() {
                                        @Override
                                        public void onBannerCancel() {
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_TRANSCRIPT");
                                        }

                                        @Override
                                        public void onPurchaseSuccess(@Nullable Bundle bundle) {
                                            ActivityResultRepositoryKt.launchAudioTranscribeActivity(AudioNoteFragment.this, mZNote);
                                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_TRANSCRIPT");
                                        }
                                    }, true, "PURCHASE", "NoteBookIA");
                                }
                            });
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /** Write mode asked for without a particular edit (menu update, lock-session broadcast). */
    public void onWriteMode(ZNote note) {
        onWriteMode(note, new SharingParams());
    }

    // The note menu's actions (info, tags, reminder, favourite, delete, ...) are AudioNoteFragment$3's.
    MenuFunctionalListener mMenuFunctionalListener = new AudioNoteFragment$3(this) {
        @Override
        public void editTitle() {
            // Title editing from the menu also goes through write mode. editTitle runs only once
            // onWriteLockAcquired sees the "updateSharedTitle" action.
            onWriteMode(mZNote, new SharingParams("updateSharedTitle"));
        }

        @Override
        public void update() {
            // A menu update asks for write mode without naming an edit, so onWriteLockAcquired
            // only takes the lock.
            onWriteMode(mZNote);
        }

        @Override
        public void cancel() {
            cancelNoteUpdate();
        }

        @Override
        public void duplicate() {
            // The menu's duplicate starts with the app lock check still to be passed.
            duplicateNote(false);
        }

        @Override
        public void moveTo() {
            moveToMenuOption();
        }

        @Override
        public void favourite() {
            // The requested state is the opposite of the note's current favourite flag.
            makeOrUndoNoteAsFavourite(mZNote, !mZNote.getFavorite());
        }

        @Override
        public void exportPdf(PdfConversionListener pdfConversionListener) {
            performExportAsPdf(pdfConversionListener);
        }

        @Override
        public void restoreThisVersion() {
            restoreVersion();
        }

        @Override
        public void lock() {
            performLockProcess();
        }

        @Override
        public void unlock() {
            performUnlockProcess();
        }

        @Override
        public void addReminder() {
            AudioNoteFragment.this.setReminder();
        }

        @Override
        public void deleteNote() {
            AudioNoteFragment.this.performDeleteNote();
        }
    };

    /** The note menu's cancel of an update: the write lock taken for it goes back to the server. */
    private void cancelNoteUpdate() {
        revokeWriteLock();
    }

    /**
     * The note menu's duplicate: the copy picker (NoteCardMoveCopyActivity), behind the app lock
     * when the note needs it, unless the lock was already passed (isUnlocked).
     */
    private void duplicateNote(boolean isUnlocked) {
        if (mZNote == null) {
            return;
        }
        if (!isUnlocked && isNeedToShowLockActivity(mZNote)) {
            showAppLockActivityForResult(mActivity, 1040, mZNote, 13);
        } else {
            ActivityResultRepositoryKt.launchCopyActivity(this, mZNote);
        }
    }

    /** The note menu's move: the notebook picker, behind the app lock when the note needs it. */
    private void moveToMenuOption() {
        if (mZNote == null) {
            return;
        }
        if (isNeedToShowLockActivity(mZNote)) {
            showAppLockActivityForResult(mActivity, 1040, mZNote, 12);
        } else {
            ActivityResultRepositoryKt.launchMoveActivity(this, mZNote);
        }
    }

    /** Marks the card's note as a favourite (true) or takes the mark off (false). */
    private void makeOrUndoNoteAsFavourite(ZNote note, boolean favourite) {
        // Only the card's own note object is acted on. Any other note, even one with the same id,
        // is ignored.
        if (note == null || note != mZNote) {
            return;
        }
        if (favourite) {
            performFavourite("AUDIO_NOTE", "NOTE_AUDIO");
        } else {
            performUnfavourite("AUDIO_NOTE", "NOTE_AUDIO");
        }
    }

    /** Restores the server version picked in the versions panel and closes the panel. */
    private void restoreVersion() {
        hideVersionsView();
        if (mZNote != null) {
            onVersionConfirmedRevert();
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "REVERT_VERSION");
        }
    }

    /**
     * Logs the reminder tap, then lets the base class run the reminder flow.
     */
    final void setReminder() {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "REMINDER");
        performReminderAction();
    }

    /**
     * The score keeps the winning action, 5004 for a copied note and 5003 otherwise. Trash
     * analytics are told apart for link cards and private shares.
     */
    final void performDeleteNote() {
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("AUDIO_NOTE");
        deleteAudio();
    }

    /**
     * Pending edits are saved before the note is handed to onDeleteNote, along with the link-card
     * flag and the screen helper.
     */
    public void deleteAudio() {
        saveNoteOnChanged();
        onDeleteNote(mZNote, isLinkCard, getScreenHelper());
    }

    /**
     * Only swaps the note reference. Nothing on screen is redrawn.
     */
    public void setNote(ZNote data) {
        mZNote = data;
    }

    /**
     * Moves to the next speed in playbackSpeeds and shows it with one decimal, for example index 0
     * to 1 shows "1.5x". Setting a speed on a prepared MediaPlayer also starts it, so a player
     * that was paused is paused again right away. The stream branch restores a paused state the
     * same way.
     */
    private void cyclePlaybackSpeed() {
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            boolean isPlaying = streamController.isPlaying();
            currentSpeedIndex = (currentSpeedIndex + 1) % playbackSpeeds.length;
            float nextSpeed = playbackSpeeds[currentSpeedIndex];
            streamController.setSpeed(nextSpeed);
            playBackSpeedTxt.setText(String.format(Locale.ENGLISH, "%.1fx", nextSpeed));
            if (!isPlaying) {
                streamController.pause();
            }
            return;
        }
        if (mediaPlayer != null && mediaPlayerReady) {
            boolean isPlaying = isMediaPlayerPlaying();

            currentSpeedIndex = (currentSpeedIndex + 1) % playbackSpeeds.length;
            float nextSpeed = playbackSpeeds[currentSpeedIndex];
            try {
                // The speed is changed through the player's current PlaybackParams, so its other
                // settings are kept.
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(nextSpeed));
                playBackSpeedTxt.setText(String.format(Locale.ENGLISH, "%.1fx", nextSpeed));

                if (!isPlaying) {
                    mediaPlayer.pause();
                    this.isPlaying = false;
                }
            } catch (Exception e) {
                Log.logException(e);
                cyclePlaybackSpeed();
            }
        } else {
            Log.d("AudioNoteFragment", "MediaPlayer is not ready or null, cannot change playback speed.");
        }
    }

    /**
     * Export needs the transcript panel to be visible, since the PDF is printed from its web view.
     * Otherwise a generic error is shown.
     */
    final void performExportAsPdf(PdfConversionListener pdfConversionListener) {
        Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "EXPORT_AS_PDF");
        if (mZNote != null) {
            if (transcript != null && transcript.getVisibility() == View.VISIBLE) {
                exportSmartTranscriptAsPdf(mZNote, pdfConversionListener);
            } else {
                Toast.makeText(getContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Prints the transcript panel's web view to a PDF named after the note, or "Untitled", in the
     * app storage folder. It reads the panel's HTML first, runs the page's
     * prepareSmartTranscriptForPDF script, waits 100 ms for the page to change, and prints. When
     * the PDF is done, the saved HTML is put back.
     */
    private void exportSmartTranscriptAsPdf(ZNote zNote, PdfConversionListener listener) {
        if (zNote == null || mActivity == null) return;

        IAWebView webView = getSmartTranscriptWebView();
        if (webView == null) {
            Toast.makeText(getContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
            return;
        }

        String noteTitle = !TextUtils.isEmpty(zNote.getTitle()) ? zNote.getTitle() : "Untitled";
        // The title is cleaned to a valid file name before ".pdf" is added, and pdfPath joins it
        // to the storage folder.
        String pdfFileName = CommonUtils.INSTANCE.getValidFileName(noteTitle) + ".pdf";
        String pdfFolderPath = StorageUtils.getInstance().getStoragePath();
        String pdfPath = StorageUtils.getInstance().getStoragePath() + File.separator +
                CommonUtils.INSTANCE.getValidFileName(noteTitle) + ".pdf";

        if (mActivity != null && !mActivity.isFinishing()) {
            showProgressDialog();
        }

        getSmartTranscriptContent(webView, content -> {

            String originalContent = content;

            webView.executeJavascript("javascript:prepareSmartTranscriptForPDF();", null);

            new Handler().postDelayed(() -> {
                executePdfExport(webView, pdfFileName, pdfFolderPath, pdfPath, originalContent, listener);
            }, 100);
        });
    }

    /**
     * evaluateJavascript returns a JSON string literal. This removes the surrounding quotes and
     * undoes the common escapes. Backslash pairs are set aside first and restored last, so neither
     * half is read as the start of another escape.
     */
    private void getSmartTranscriptContent(IAWebView webView, Consumer<String> callback) {
        webView.evaluateJavascript("javascript:document.getElementById('responseContainer').innerHTML;", content -> {
            if (content != null && !content.isEmpty()) {
                String cleanContent;
                if (content.startsWith("\"") && content.endsWith("\"")) {
                    cleanContent = content.substring(1, content.length() - 1);
                } else {
                    cleanContent = content;
                }
                cleanContent = cleanContent.replace("\\\\", "\0")
                        .replace("\\u003C", "<")
                        .replace("\\u003E", ">")
                        .replace("\\n", "\n")
                        .replace("\\t", "\t")
                        .replace("\\\"", "\"")
                        .replace("\\'", "'")
                        .replace("\0", "\\");

                callback.accept(cleanContent);
            } else {
                callback.accept("");
            }
        });
    }

    /**
     * Saves the panel's edited HTML and leaves edit mode. The HTML is unescaped as in
     * getSmartTranscriptContent and reverse-transformed before saving. Edit mode ends even when
     * the page returns nothing, and then nothing is saved.
     */
    private void exitEditModeAndSaveContent(IAWebView webView) {
        webView.evaluateJavascript("javascript:document.getElementById('responseContainer').innerHTML;", content -> {
            if (content != null && !content.isEmpty()) {
                String cleanContent;
                if (content.startsWith("\"") && content.endsWith("\"")) {
                    cleanContent = content.substring(1, content.length() - 1);
                } else {
                    cleanContent = content;
                }
                cleanContent = cleanContent.replace("\\\\", "\0")
                        .replace("\\u003C", "<")
                        .replace("\\u003E", ">")
                        .replace("\\n", "\n")
                        .replace("\\t", "\t")
                        .replace("\\\"", "\"")
                        .replace("\\'", "'")
                        .replace("\0", "\\");

                saveSmartTranscriptContent(ZStructureContentExtensionKt.reverseTransformSmartTranscriptHtml(cleanContent));
            }
            smartTranscriptCallback.onExitEditModeAndSaveContent();
        });
    }

    /**
     * Writes transcript HTML to the note's RICHTEXT_HTML record, but only for a resource flagged
     * as a smart transcript. A missing record is created with a new file path under the note's
     * storage, linked to the resource with model type 2. The record is saved before the file is
     * written, and a write failure is only logged. The note is then flagged for a snapshot and
     * saved.
     */
    private void saveSmartTranscriptContent(String html) {
        if (mZNote != null && mZNote.getResources() != null && !mZNote.getResources().isEmpty()) {
            ZResource resource = mZNote.getResources().get(0);
            if (resource.getIsSmartTranscript()) {
                ZStructuredContent structuredContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(mZNote, "RICHTEXT_HTML");
                if (structuredContent == null) {
                    structuredContent = new ZStructuredContent();
                    structuredContent.setName(StorageUtils.getFileName());
                    structuredContent.setParentName(mZNote.getName());
                    structuredContent.setNoteId(mZNote.getId());
                    structuredContent.setStructureType("RICHTEXT_HTML");
                    structuredContent.setModelId(resource.getId());
                    structuredContent.setModelType(2L);
                    structuredContent.setCreatedDate(new Date());
                    String fileName = StorageUtils.getFileName();
                    structuredContent.setPath(StorageUtils.getInstance().getHtmlFile(mZNote.getName(), fileName).getAbsolutePath());
                }
                structuredContent.setModifiedDate(new Date());
                getZNoteDataHelper().saveZStructureContent(structuredContent);
                try (Writer writer = new FileWriter(new File(structuredContent.getPath()))) {
                    writer.write(html);
                } catch (Exception e) {
                    Log.logException(e);
                }
                mZNote.setShouldGenerateSnapshot(true);
                getZNoteDataHelper().saveNote(mZNote);
            }
        }
    }

    /**
     * Prints on A4 at 600 dpi. PrintAttributes margins are in mils, so 70 is 0.07 inch on each
     * side. The completion callback runs on the UI thread: it restores the panel, hides the dialog
     * and tells the caller where the PDF is. Nothing happens once the activity is finishing.
     */
    private void executePdfExport(IAWebView webView, String pdfFileName, String pdfFolderPath,
                                  String pdfPath, String originalContent, PdfConversionListener listener) {

        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(new PrintAttributes.Margins(70, 70, 70, 70)).build();

        File pdfFile = new File(pdfPath);
        new PdfPrint(attributes).createPDF(webView.createPrintDocumentAdapter(), pdfFileName, pdfFolderPath, pdfFile, new PdfConversionListener() {
            @Override
            public void pdfConversionCompleted(String pdfFolderPath, String pdfFileName) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> {
                        restoreSmartTranscriptContent(webView, originalContent);

                        hideProgressDialog();
                        if (listener != null) {
                            listener.pdfConversionCompleted(pdfFolderPath, pdfFileName);
                        }
                    });
                }
            }
        });
    }

    /**
     * Puts the saved HTML back inside a single-quoted JavaScript string. Single and double quotes
     * are backslash-escaped so they do not end the string. Empty content leaves the page as the
     * print left it.
     */
    private void restoreSmartTranscriptContent(IAWebView webView, String originalContent) {
        if (!TextUtils.isEmpty(originalContent)) {
            String escapedContent = originalContent.replace("'", "\\'").replace("\"", "\\\"");
            webView.executeJavascript("javascript:document.getElementById('responseContainer').innerHTML = '" + escapedContent + "';", null);
        }
    }

    /**
     * The panel's web view is nested inside the Compose host, so it is searched from the host's
     * first child. A hidden panel, or one with no web view, gives null.
     */
    private IAWebView getSmartTranscriptWebView() {
        if (transcript != null && transcript.getVisibility() == View.VISIBLE) {
            View childView = transcript.getChildAt(0);
            if (childView != null) {
                View webView = findWebViewInView(childView);
                if (webView instanceof IAWebView) {
                    return (IAWebView) webView;
                }
            }
        }
        return null;
    }

    /**
     * A depth-first search that returns the first IAWebView found, counting the view itself.
     */
    private View findWebViewInView(View view) {
        if (view instanceof IAWebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                View webView = findWebViewInView(childView);
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    /**
     * The home arrow, the picker icon and the overflow button are recoloured for the note's
     * brightness.
     */
    public void changeTheme(boolean brightColor) {
        setHomeUpIndicator();
        setColorPickerIcon();
        BaseFragment.setOverflowButtonColor(mActivity, brightColor);
    }

    /**
     * Seeks from an external position in milliseconds, to the stream controller when one is
     * prepared and otherwise to the MediaPlayer. When paused, updateProgressBar refreshes the text
     * once. Unlike seekPlaybackTo, this neither clamps nor starts playback.
     */
    public void onSeekPositionChange(int seekPosition) {
        if (isStreamPlayback && streamController != null && mediaPlayerReady) {
            streamController.seekTo(seekPosition);
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_SEEK");
            updateWaveProgress(seekPosition);
            if(!isMediaPlayerPlaying()){
                updateProgressBar();
            }
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekPosition);
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "AUDIO_SEEK");
            updateWaveProgress(seekPosition);
            if(!isMediaPlayerPlaying()){
                updateProgressBar();
            }

        }
    }

    /**
     * Takes a title changed elsewhere only when the user is not editing the title and the text
     * differs. The note is then flagged for a snapshot, so the change is saved.
     */
    public void refreshTitle(ZNote zNote) {
        if (mTitle != null && !mTitle.hasFocus() && !mTitle.getText().toString().equals(zNote.getTitle())) {
            mTitle.setText(zNote.getTitle());
            zNote.setShouldGenerateSnapshot(true);
        }
    }

    /**
     * Every note counts as valid on this card.
     */
    @Override
    public boolean isValidateNote() {
        return true;
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * The host must be an AudioNoteActivity, because the download snackbar is anchored to its sync
     * coordinator view.
     */
    @Override
    public void requestNoteDownload() {
        super.requestNoteDownload();
        showNoteDownloadSnackbar(((AudioNoteActivity) mActivity).getSyncCoordinatorView());
    }

    /**
     * Shown only in picture-in-picture, where it replaces the hidden toolbar title.
     */
    private CustomTextView pipTitleView;

    /**
     * Publishes the mode and stores it for the rest of the card. When the lifecycle is only
     * CREATED at this point, the card closes through backPressed(false). When STARTED, the UI
     * switches layout, and on entry a response hook is registered that also closes the card.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        try {
            PipConstants.Companion.setIS_PIP_ACTIVE(isInPictureInPictureMode);
            setPipMode(isInPictureInPictureMode);
            Lifecycle.State currentState = getLifecycle().getCurrentState();
            if (currentState == Lifecycle.State.CREATED) {
                backPressed(false);
            } else if (currentState == Lifecycle.State.STARTED) {
                if (isInPictureInPictureMode) {
                    enterPipMode();
                    registerForPipResponse(() -> backPressed(false));
                } else {
                    exitPipMode();
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With actionType 1032 there is no screen logging or lock-session listener.
        if (actionType != 1032) {
            Analytics.INSTANCE.logScreen("AUDIO_NOTE");
            registerForLockResponse(mLockSessionBroadCast);
        }
    }

    /**
     * After a resume, only the first lock-session broadcast asks for write mode. More broadcasts
     * are ignored until onPause clears the flag.
     */
    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAlreadyReceivedBroadcast) {
                isAlreadyReceivedBroadcast = true;
                onWriteMode(mZNote);
            }
        }
    };

    /**
     * Pauses audio unless the card is in picture-in-picture, where playback goes on. Unless
     * actionType is 1032, it saves the title, writes a note flagged for a snapshot, and marks the
     * note's group dirty when it holds more than one note. Failures while saving are logged and do
     * not stop the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("AUDIO_NOTE");
        isAlreadyReceivedBroadcast = false;
        unRegisterForLockResponse(mLockSessionBroadCast);
        if (isMediaPlayerPlaying() && !isPipMode) {
            pauseAudio();
        }
        if (actionType != 1032) {
            updateTitle();
            try {
                if (mZNote != null && mZNote.isShouldGenerateSnapshot()) {
                    updateNote(false);
                    if (getZNoteDataHelper() != null && mZNote.getZNoteGroup()!=null && mZNote.getZNoteGroup().getId()!=null) {
                        ZNoteGroup group = getZNoteDataHelper().getNoteGroupForId(mZNote.getZNoteGroup().getId());
                        if (group != null && group.getNotes().size() > 1) {
                            group.setDirty(true);
                            getZNoteDataHelper().saveNoteGroup(group);
                        }
                    }
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() must run before setFields and before the layout listener from onCreateView calls
        // setNoteData, because both use the note and the views it loads.
        init();
        setFields("note/audio", mMenuFunctionalListener);
        if (mRootView != null && mZNote != null && mZNote.getResources() != null && mZNote.getResources().size() > 0) {
            // In multi-window mode a long press drags the downloaded audio file to another app.
            // The listener returns false, so the long press is not consumed.
            mRootView.setOnLongClickListener(pressedView -> {
                if (isInMultiWindowModeActive()) {
                    ZResource resource = mZNote.getResources().get(0);
                    if (resource != null && resource.isDownloaded() && !TextUtils.isEmpty(resource.getResourcePath())) {
                        DragAndDropExtensionKt.dropFileToOtherApps(pressedView, resource.getPath());
                    }
                }
                return false;
            });
        }
    }

    /**
     * Rebuilds the transcript panel from the note's first resource and runs the checks again, for
     * example after a transcript arrives. It does nothing without resources or a panel.
     */
    public void refreshTranscriptUI(){
        if (mZNote != null && mZNote.getResources() != null && !mZNote.getResources().isEmpty() && transcript != null) {
            SmartTranscriptViewProvider.setContent(
                    transcript,
                    mZNote,
                    mZNote.getResources().get(0),
                    getCurrentPositionLiveData(),
                    smartTranscriptCallback,
                    AudioNoteFragmentExtensionKt.isInTranscriptEditMode(AudioNoteFragment.this),
                    mZNote.getColor()
            );
            smartTranscriptPreChecks();
        }

    }

    /**
     * Text dropped on the title in multi-window mode goes through handleDragText.
     */
    private MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {
        @Override
        public void onDragText(View view, String text) {
            super.onDragText(view, text);
            handleDragText(view, text);
        }
    };

    /**
     * Only the title takes dropped text, cut to its first 40 characters. For example, a
     * 55-character drop keeps 40. Drops on other views are ignored.
     */
    private void handleDragText(View view, String text) {
        if (view == null || TextUtils.isEmpty(text)){
            return;
        }
        if (view.getId() == R.id.note_card_action_bar_title_edittext){
            if (text.length() > 40){
                text = text.substring(0, 40);
            }
        } else {
            return;
        }
        if (mTitle != null){
            mTitle.setText(text);
            Analytics.INSTANCE.logEvent("AUDIO_NOTE", "NOTE_AUDIO", "DRAG_AND_DROP_TITLE");
        }
    }
}

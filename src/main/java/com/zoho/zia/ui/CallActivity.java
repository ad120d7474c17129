/*
 * Runs a hands-free voice conversation with a chat bot in a full-screen call window. The speech
 * recognizer turns speech into text, sendToZia posts it to a backend session, and each reply is
 * added to the message list and read aloud by text-to-speech. The usual loop runs speak, then the
 * utterance listener's onDone, then continueListening, then startListening. The ZIA_STATE field
 * (active, waiting for a card response, muted or shutdown) gates each step of that loop. Startup
 * goes from onCreate through the microphone permission to initializeEverything, which has to run
 * before the recognizer, TTS or audio manager are touched; disconnectCall ends the call with a
 * beep and onDestroy releases the speech and audio resources.
 */
package com.zoho.zia.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zia.InternalAccess;
import com.zoho.zia.R;
import com.zoho.zia.Zia;
import com.zoho.zia.constants.ZiaSdkConstants;
import com.zoho.zia.dao.ZiaDataProvider;
import com.zoho.zia.graphics.UserMentionSpan;
import com.zoho.zia.handlers.AudioFocusChangeHandler;
import com.zoho.zia.handlers.ImagePreviewHandler;
import com.zoho.zia.handlers.OnHelpItemClickListener;
import com.zoho.zia.handlers.PreviewAnimationHandler;
import com.zoho.zia.model.CurrentSessionMessage;
import com.zoho.zia.model.ZiaOnBoardingSentence;
import com.zoho.zia.model.ZiaUser;
import com.zoho.zia.networking.GetSessionTask;
import com.zoho.zia.networking.SendMessageTask;
import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.receiver.HeadphonesPlugReceiver;
import com.zoho.zia.suggestion.ZiaChatSuggestionsCoordinator;
import com.zoho.zia.suggestion.ZiaChatSuggestionsFragment;
import com.zoho.zia.suggestion.ZiaChatSuggestionsListener;
import com.zoho.zia.theme.Input;
import com.zoho.zia.ui.adapter.CallInvocationsAdapter;
import com.zoho.zia.ui.adapter.ChatMessageAdapter;
import com.zoho.zia.ui.listener.OnMessageItemClickListener;
import com.zoho.zia_sdk.ui.views.CallEditText;
import com.zoho.zia_sdk.ui.views.ChatEditText;
import com.zoho.zia.utils.ChatMessageAdapterUtil;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ContextHelper;
import com.zoho.zia.utils.MarkDownUtil;
import com.zoho.zia.utils.PermissionUtil;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaPreferenceUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

/**
 * CallActivity - To handle voice integrated bot in Zia
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class CallActivity extends AppCompatActivity implements RecognitionListener,
        OnHelpItemClickListener, PermissionUtil.DialogOnClickListener, TextWatcher, ZiaChatSuggestionsListener {
    private static final String TAG = "CallActivity";
    private static final boolean DEBUG = false;
    //speech recognizer variables
    private SpeechRecognizer speechRecognizer;
    /**
     * Built once in setSpeechRecognizer and reused by every startListening call in this class; it
     * stays null until the microphone permission has been granted.
     */
    private Intent recognizerIntent;
    /**
     * listenStartTime is stamped in continueListening and onResume; onError subtracts it from
     * listenEndTime to learn how long the recognizer ran before failing.
     */
    long listenStartTime, listenEndTime;

    /**
     * Shows the call transcript. The help bottom sheet's slide offset drives its alpha, so the
     * list fades out as the sheet opens.
     */
    private RecyclerView reply_recyclerview;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Created only when the onboarding fetch returns at least one sentence; it stays null
     * otherwise.
     */
    CallInvocationsAdapter callInvocationsAdapter;
    private TextToSpeech textToSpeech;
    private PowerManager powerManager;
    /**
     * Created lazily by activateSensor and released by deactivateSensor, so it is held only while
     * audio goes to the earpiece.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Holds the ring player created in setTTS, and is later replaced by the beep player that
     * disconnectCall creates.
     */
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private AudioFocusChangeHandler audioFocusChangeHandler;
    public LinearLayout callBackGround;
    private Context context;
    public RelativeLayout callInvocBottomSheet;
    public BottomSheetBehavior callInvocBottomSheetBehavior;
    private TextView callInvocEmpty;
    public RecyclerView callInvocationsRecyclerview;
    public ProgressBar callInvocationsProgressBar;
    private LinearLayout mute_parent;
    private ImageView mute_imageview;
    private LinearLayout bottomSheetButtonParent;
    private LinearLayout loudspeaker_parent;
    private ImageView loudspeaker_imageview;
    public Float top;
    private FloatingActionButton call_disconnect_button;
    private String skillName, welcomeSentence;
    /**
     * Registered in onResume and unregistered in onPause, so headphone events arrive only while
     * the call window is in the foreground.
     */
    private HeadphonesPlugReceiver mHeadphonesPlugReceiver = new HeadphonesPlugReceiver();
    /**
     * Set to true once the onboarding-sentence fetch finishes, whether or not it returned any
     * sentences.
     */
    public boolean isInvocationsLoaded = false;
    /**
     * When true, onDestroy switches the speakerphone off before it unmutes the music stream.
     */
    public boolean isAnotherCallGoing = false;
    private CallEditText mInputEditText;
    private ConstraintLayout mMessageInputContainer;
    private ImagePreviewHandler imagePreviewHandler;
    Animation invocationsComeDownAnimation;
    Animation invocationsCameUpAnimation;

    /**
     * The suggestions fragment itself, held through its coordinator interface; it is set in
     * setSuggestionFragment before the text watcher can call into it.
     */
    private ZiaChatSuggestionsCoordinator mZiaChatSuggestionsCoordinator;
    private ConstraintLayout mSuggestionsContainer;

    /**
     * Creates the recognizer with this activity as its listener and prepares the one intent that
     * every later startListening call reuses.
     */
    private void setSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);

        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // The recognition language comes from getAvailableEnLocale, so it is English even when the
        // device language is not.
        Locale locale = getAvailableEnLocale();

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, locale.toLanguageTag());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Up to three candidate transcripts are requested; processSpeechResults acts on the first
        // one and only logs the others.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
        // Dictation mode is passed through a raw extra key because RecognizerIntent has no
        // constant for it.
        recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        // The same 7000 ms value is passed as the minimum input length and as both silence
        // windows. These extras are hints, and the recognition service may ignore them.
        Long timeout = 7000L;
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, timeout);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, timeout);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, timeout);
    }


    /**
     * The RecognitionListener callbacks below with empty bodies exist only to satisfy the
     * interface; this class reacts to errors and final results alone.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        ZiaLog.i(TAG, "Started speaking...");
    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * Decides whether to prompt the user or retry quietly after a failure. Seconds are truncated:
     * a start at 1000 ms and an error at 12500 ms gives 11, so a no-match prompts "come again",
     * while an error at 9000 ms gives 8 and the recognizer restarts silently. Nothing restarts
     * while the call is on hold.
     */
    @Override
    public void onError(int error) {
        listenEndTime = System.currentTimeMillis();
        int duration = (int) ((listenEndTime - listenStartTime) / 1000);
        if (getZiaState() == CallWindowStates.STATE_MUTE)
            return;

        switch (error) {
            case SpeechRecognizer.ERROR_NO_MATCH:
                if (duration >= 10) {
                    speak(getString(R.string.zia_sdk_voice_error_comeagain));
                } else {
                    // Quiet restarts are skipped while a help sentence is being sent, so the
                    // recognizer does not compete with that request.
                    if (!mIsHelpTextSelected) {
                        // The music stream is muted before restarting. speak unmutes it before any
                        // reply, and onDestroy unmutes it when the activity goes away.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                        else
                            audioManager.setStreamMute (AudioManager.STREAM_MUSIC, true);
                        speechRecognizer.startListening(recognizerIntent);
                    }
                }
                break;

            // A timeout with no speech is answered with a spoken prompt. The utterance's onDone
            // then calls continueListening, which restarts the recognizer.
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                if (!mIsHelpTextSelected)
                    speak(getString(R.string.zia_sdk_voice_error_comeagain));
                break;
        }

        // Every code is logged except ERROR_CLIENT. Codes other than no-match and timeout get no
        // retry here, so listening stays off until another path restarts it.
        if (error!= SpeechRecognizer.ERROR_CLIENT) {
            ZiaLog.e(TAG, "Speech recognizer error occurred " + error);
        }
    }

    /**
     * Results are processed only in the active state. Late results that arrive after a hold, while
     * a card is waiting or during shutdown are dropped.
     */
    @Override
    public void onResults(Bundle results) {
        speechRecognizer.stopListening();

        ArrayList<String> arrayText = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        if (getZiaState() == CallWindowStates.STATE_ACTIVE && arrayText != null)
            processSpeechResults(arrayText);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    /**
     * The first candidate is treated as what the user said. A goodbye phrase ends the call
     * locally; any other text goes to the backend.
     */
    private void processSpeechResults(ArrayList<String> data){
        final String text = data.get(0);

        if(callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Only whole-utterance matches count, ignoring case. For example "Goodbye" ends the call,
        // while "bye for now" is sent to the backend as ordinary text.
        if (text.equalsIgnoreCase("bye") || text.equalsIgnoreCase("bye bye") || text.equalsIgnoreCase("good bye")
                || text.equalsIgnoreCase("okay bye") || text.equalsIgnoreCase("goodbye")) {
            setZiaState(CallWindowStates.STATE_SHUTDOWN);
            disconnectCall();
            return;
        }

        // All candidates are joined one per line for the debug log only; none of them besides the
        // first is sent.
        StringBuilder Logtext = new StringBuilder();
        for (String text1 : data) {
            Logtext.append(text1).append("\n");
        }
        ZiaLog.d(TAG, "Processing output for the text \"" + Logtext + "\"");
        // A null option id makes actualSendToZia send the spoken text itself.
        sendToZia(text, null);
    }

    /**
     * Sends a tapped suggestion sentence as if it had been spoken. Any speech in progress is cut
     * off, a held call is resumed first so the state becomes active, and the open sheet is
     * collapsed.
     */
    @Override
    public void onHelpItemSelected(String helpText) {
        if (textToSpeech != null)
            textToSpeech.stop();

        if (getZiaState() == CallWindowStates.STATE_MUTE)
            resumeZiaListening();
        if(callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        if (getZiaState() == CallWindowStates.STATE_ACTIVE) {
            // This flag suppresses onError's retries and prompts until continueListening clears it
            // after the reply has been spoken.
            mIsHelpTextSelected = true;
            speechRecognizer.stopListening();
            sendToZia(helpText, null);
        }
    }

    /**
     * Called when a user is picked from the mention suggestions. Clearing mReplaceSpan makes the
     * text change caused by inserting the name skip the mention-edit check.
     */
    @Override
    public void onItemSelected(ZiaUser selectedItem) {
        mReplaceSpan = false;
        placeUserName(selectedItem);
    }

    /**
     * Integer codes stored in ZIA_SPEAKER_STATE; the private constructor prevents instances.
     */
    public final class CallSpeakerStates {
        final static int STATE_EARPIECE = 0;
        final static int STATE_LOUDSPEAKER = 1;

        private CallSpeakerStates() {
        }
    }

    /**
     * Codes stored in ZIA_STATE. ACTIVE listens and speaks; WAITING_FOR_USER_RESPONSE means a card
     * awaits an on-screen answer, so resumeZiaListening does not start the recognizer; MUTE is the
     * hold state; SHUTDOWN makes continueListening and the ring completion end the call.
     */
    public final class CallWindowStates {
        final static int STATE_ACTIVE = 0;
        final static int STATE_WAITING_FOR_USER_RESPONSE = 1;
        final static int STATE_MUTE = 2;
        final static int STATE_SHUTDOWN = 3;

        private CallWindowStates() {
        }
    }

    /**
     * Both fields start at 0, which is STATE_ACTIVE and STATE_EARPIECE. initializeEverything then
     * sets the active state and switches to the loudspeaker.
     */
    private int ZIA_STATE, ZIA_SPEAKER_STATE;
    /**
     * Counts consecutive failed session attempts; getSession gives up at three, and a successful
     * session resets it to zero.
     */
    private int getSessionRetryCount;
    private void setSpeakerState(int state) {
        ZIA_SPEAKER_STATE = state;
    }

    private int getSpeakerState() {
        return ZIA_SPEAKER_STATE;
    }

    private void setZiaState(int state) {
        ZIA_STATE = state;
    }

    private int getZiaState() {
        return ZIA_STATE;
    }

    /**
     * Routes audio to the loudspeaker, releases the wake lock held for earpiece use, swaps the
     * icon and records the state. Without an audio manager nothing changes.
     */
    private void onLoudSpeaker() {
        if(audioManager !=null) {
            if (!audioManager.isSpeakerphoneOn())
                audioManager.setSpeakerphoneOn(true);
            deactivateSensor();
            // The icon view is looked up here if it has not been bound yet, since headphone
            // broadcasts can call this method directly.
            if( loudspeaker_imageview == null )
                loudspeaker_imageview = findViewById(R.id.loudspeaker_imageview);
            loudspeaker_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_loud_speaker_white));
            setSpeakerState(CallSpeakerStates.STATE_LOUDSPEAKER);
        }
    }

    /**
     * Takes the call off hold. When a card is awaiting an on-screen answer the recognizer is not
     * started, but the state still becomes active and a "listening" line is added to the
     * transcript.
     */
    private void resumeZiaListening() {
        if (getZiaState() != CallWindowStates.STATE_WAITING_FOR_USER_RESPONSE)
            speechRecognizer.startListening(recognizerIntent);

        mute_imageview.setImageDrawable(getDrawable(R.drawable.zia_ic_zia_call_un_hold));
        setZiaState(CallWindowStates.STATE_ACTIVE);
        isZiaPaused = false;

        addListeningText();

    }

    /**
     * Routes audio to the earpiece and acquires the wake lock through activateSensor. The icon
     * view must already be bound here.
     */
    private void offLoudSpeaker() {
        if(audioManager !=null) {
            audioManager.setSpeakerphoneOn(false);
            activateSensor();
            loudspeaker_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_cancel_loud_speaker_white));
            setSpeakerState(CallSpeakerStates.STATE_EARPIECE);
        }
    }

    /**
     * Toggles between earpiece and loudspeaker based on the recorded speaker state.
     */
    private ImageView.OnClickListener LoudSpeakerIconClickHandler = new ImageView.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getSpeakerState() == CallSpeakerStates.STATE_EARPIECE)
                onLoudSpeaker();
            else
                offLoudSpeaker();
        }
    };

    /**
     * Hold toggle: only the mute state resumes; any other state, including waiting for a card
     * answer, puts the call on hold.
     */
    private ImageView.OnClickListener ClipIconClickHandler = new ImageView.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getZiaState() == CallWindowStates.STATE_MUTE)
                resumeZiaListening();
            else
                pauseZiaListening();
        }
    };

    /**
     * Speaks text through TTS. The recognizer is stopped first so it does not transcribe the bot's
     * own voice. If audio focus is refused, nothing is spoken and control jumps straight to
     * continueListening.
     */
    private void speak(String text) {
        speechRecognizer.stopListening();
        if (CommonUtil.requireAudioFocus(this)) {
            // In shutdown or mute nothing is queued. With no utterance, onDone never fires, so
            // listening is not resumed from here.
            if (getZiaState() != CallWindowStates.STATE_SHUTDOWN && getZiaState() != CallWindowStates.STATE_MUTE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                else
                    audioManager.setStreamMute (AudioManager.STREAM_MUSIC, false);
                // The engine is told to play on the music stream, the same stream whose volume the
                // hardware keys control.
                Bundle bundle = new Bundle();
                bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
                bundle.putInt(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);
                // QUEUE_ADD plays after any utterance already in progress, so a reply and its
                // follow-up prompt are heard in order. Every utterance shares the id "ID", and the
                // progress listener does not tell them apart.
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, bundle, "ID");
            }
        } else {
            continueListening();
        }
    }

    /**
     * Creates the TTS engine. Its asynchronous onInit sets British English at normal rate and
     * pitch, then plays the ring sound whose completion speaks the welcome sentence. The progress
     * listener set afterwards drives the listen-after-speak loop.
     */
    private void setTTS() {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.UK);
                    textToSpeech.setSpeechRate(1F);
                    textToSpeech.setPitch(1F);
                    // The ring plays on the voice-call stream, unlike TTS and the beep, which use
                    // the music stream.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                    try {
                        mediaPlayer.setDataSource(CallActivity.this, Uri.parse("android.resource://" + getPackageName() + "/raw/ziasdk_ring"));
                    } catch (IOException e) {
                        ZiaLog.e(TAG, e.getMessage());
                    }
                    // Preparation is asynchronous; onPrepared starts playback once the resource is
                    // loaded.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                        }
                    });
                    // If the call was ended during the ring, the completion finishes
                    // disconnecting. Otherwise the permission flag is cleared so onResume may
                    // resume listening again, and the welcome sentence is spoken at most once.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (getZiaState() == CallWindowStates.STATE_SHUTDOWN) {
                                disconnectCall();
                            } else {
                                mIsAskingPermission = false;
                                if (!mIsWelcomeSentenceSpoken){
                                    mIsWelcomeSentenceSpoken = true;
                                    speak(welcomeSentence);
                                }
                            }
                        }
                    });
                }
            }
        });
        // The progress callbacks are not on the UI thread, so the recognizer calls and
        // continueListening are posted to the main thread.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the recognizer when playback really begins, covering any listening
                        // that started between the speak call and audio output.
                        speechRecognizer.stopListening();
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                // Focus is released after each utterance. continueListening then decides whether
                // to listen again, disconnect or stay idle.
                CommonUtil.releaseAudioFocus(getBaseContext());
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        continueListening();
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    /**
     * Wires the end-call, loudspeaker and hold buttons. It relies on initializeEverything having
     * bound these views.
     */
    private void assignClickListeners(){
        call_disconnect_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectCall();
            }


        });

        loudspeaker_parent.setOnClickListener(LoudSpeakerIconClickHandler);
        mute_parent.setOnClickListener(ClipIconClickHandler);
    }

    /**
     * Ends the call. The shutdown state is set first, so any pending onDone or continueListening
     * sees it and does not restart listening. The ring player, TTS and recognizer are then
     * stopped, the host is notified, a beep is played and the activity finishes.
     */
    private void disconnectCall(){
        setZiaState(CallWindowStates.STATE_SHUTDOWN);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (textToSpeech != null)
            textToSpeech.stop();
        if (speechRecognizer != null)
            speechRecognizer.stopListening();

        CommonUtil.callEndedCallBack();

        // A new player is created for the beep. The ring player is stopped and released.
        mediaPlayer = new MediaPlayer();
        // The beep plays on the music stream through a fresh player. Its completion listener
        // releases it and clears the field only if the field still points to that player.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/raw/ziasdk_beep"));
        } catch (IOException e) {
            ZiaLog.e(TAG, e.getMessage());
        }

        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if (mediaPlayer == mp)
                    mediaPlayer = null;
                finish();
            }
        });
        // Asks the regular chat message list to refresh with the messages from this call.
        ChatMessageAdapterUtil.refreshMessageList("refresh_list");
        // The activity finishes right away without waiting for the beep; the beep's completion
        // listener handles its own cleanup.
        finish();
    }

    /**
     * Only the microphone request is handled. A grant of RECORD_AUDIO starts the call; anything
     * else shows the denial toast and closes the window.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_CODE_MIC) {
            if (permissions.length>=1 && permissions[0].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onPermissionReceived();
            else {
                Toast.makeText(context, getString(R.string.zia_sdk_error_permission_mic), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * When a result with the microphone request code comes back, the permission is checked again
     * instead of relying on the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionUtil.REQUEST_CODE_MIC) {
            if (!PermissionUtil.isMicAllowed()) {
                Toast.makeText(context, getString(R.string.zia_sdk_error_permission_mic), Toast.LENGTH_LONG).show();
                finish();
            } else {
                onPermissionReceived();
            }
        }
    }

    /**
     * Filter for the local broadcasts that mute, resume and end the call
     * and that report headphone changes.
     */
    private IntentFilter mLocalBroadCastFilter;
    /**
     * Builds the filter for the local control broadcasts. onResume registers the receiver only
     * when this filter exists, so it is not registered if onCreate returned early.
     */
    private void setBroadCast(){
        mLocalBroadCastFilter =new IntentFilter();
        mLocalBroadCastFilter.addAction("MUTE_CALL");
        mLocalBroadCastFilter.addAction("UN_HOLD_CALL");
        mLocalBroadCastFilter.addAction("END_CALL");
        mLocalBroadCastFilter.addAction("HEADPHONES_PLUGGED_IN");
        mLocalBroadCastFilter.addAction("HEADPHONES_PLUGGED_OUT");

    }

    /**
     * Reacts to the local call-control broadcasts. MUTE_CALL stops speech and listening and sets
     * the mute state, but leaves the hold icon and isZiaPaused unchanged.
     */
    private final BroadcastReceiver mLocalBroadCastReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "MUTE_CALL":
                        speechRecognizer.stopListening();
                        textToSpeech.stop();
                        setZiaState(CallWindowStates.STATE_MUTE);
                        break;

                    case "UN_HOLD_CALL":
                        // Unhold only acts on a muted call, so it cannot start a second
                        // recognition session during an active one.
                        if (getZiaState() == CallWindowStates.STATE_MUTE) {
                            speechRecognizer.startListening(recognizerIntent);
                            setZiaState(CallWindowStates.STATE_ACTIVE);
                        }

                        break;

                    case "END_CALL":
                        disconnectCall();
                        break;

                    // Plugging headphones in moves audio off the loudspeaker; unplugging moves it
                    // back.
                    case "HEADPHONES_PLUGGED_IN":
                        offLoudSpeaker();
                        break;

                    case "HEADPHONES_PLUGGED_OUT":
                        onLoudSpeaker();
                        break;

                }
            }
        }
    };

    /**
     * Puts the audio system in call mode and makes the hardware volume keys control the music
     * stream used for TTS.
     */
    private void setAudioManager(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (audioManager != null){
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Puts a new suggestions fragment into its container and keeps it as the coordinator. The text
     * watcher and sendMessage call it, and it reports back through this activity as listener.
     */
    private void setSuggestionFragment (){
        ZiaChatSuggestionsFragment fragment = new ZiaChatSuggestionsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.zia_call_suggestions_container, fragment,null);
        fragmentTransaction.commit();

        mZiaChatSuggestionsCoordinator = fragment;
        fragment.setZiaChatSuggestionsListener(this);
    }

    // 101: loading, 102: no sentences, 103: sentences loaded
    private void setInvocationState(int state) {
        // The state is copied into a final local so the UI-thread runnable can read it; this lets
        // background callbacks call the method.
        final int mState = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mState) {
                    case 101:
                        callInvocEmpty.setVisibility(View.GONE);
                        callInvocationsProgressBar.setVisibility(View.VISIBLE);
                        break;

                    case 102:
                        callInvocEmpty.setVisibility(View.VISIBLE);
                        callInvocationsProgressBar.setVisibility(View.GONE);
                        callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;

                    case 103:
                        callInvocEmpty.setVisibility(View.GONE);
                        callInvocationsProgressBar.setVisibility(View.GONE);
                        callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;

                }
            }
        });
    }

    /**
     * Links the help sheet to its behavior. As the sheet slides open the transcript fades, e.g. an
     * offset of 0.25 gives the list an alpha of 0.75.
     */
    private void setHelpBottomSheet(){
        callInvocBottomSheetBehavior = BottomSheetBehavior.from(callInvocBottomSheet);
        callInvocBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                reply_recyclerview.setAlpha((1 - slideOffset));
            }
        });
    }

    /**
     * Applies each call-window theme color only when the theme defines it; undefined colors keep
     * the layout defaults. The background color goes to the window, both bottom views and the help
     * button's parent.
     */
    private void setCallColorTheme() {
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND) != null){
            int backgroundColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND);
            callBackGround.setBackgroundColor(backgroundColor);
            findViewById(R.id.bottom_sheet).setBackgroundColor(backgroundColor);
            findViewById(R.id.bottom_view).setBackgroundColor(backgroundColor);
            bottomSheetButtonParent.setBackgroundColor(backgroundColor);
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_STATUS_BAR_COLOR) != null)
            getWindow().setStatusBarColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_STATUS_BAR_COLOR));
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ICON_TINT_COLOR) != null){
            ((ImageView)findViewById(R.id.bottom_sheet_image)).setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ICON_TINT_COLOR));
            mute_imageview.setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ICON_TINT_COLOR));
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR) != null){
            ((TextView) findViewById(R.id.bottom_sheet_title)).setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR));
        }

        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_NAVIGATION_BAR) != null)
            getWindow().setNavigationBarColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_NAVIGATION_BAR));
    }

    /**
     * Order matters: the SDK handler is checked first, then the network, and only then are the
     * layout, broadcasts and help sheet set up. onGDPRReceived then starts the permission flow
     * that leads to initializeEverything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a handler the SDK is treated as uninitialized and the window closes before any
        // view exists.
        if(CommonUtil.getZiaHandler() == null){
            InternalAccess.setInitializationStatus(null);
            finish();
            return;
        }

        // With no network only the alert is shown; no layout, permission request or call setup
        // happens.
        if (! isNetworkAvailable()) {
            showNoNetworkAlert();
            return;
        }
        InternalAccess.setCurrentMode(2);
        setContentView(R.layout.ziasdk_activity_call);
        context = this;
        setView();
        setBroadCast();
        setHelpBottomSheet();
        onGDPRReceived();
        ContextHelper.getInstance().setCurrentActivity(this);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = (connectivityManager != null) ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    int[] locationOnScreen = new int[2];
    /**
     * Binds the views, reads the skill name that actualSendToZia sends with every message,
     * configures the text input, and decides whether the help sheet is hidden, invisible, or
     * visible with its sentences loading.
     */
    private void setView(){
        getWindow().setStatusBarColor(getResources().getColor(R.color.ziasdk_primaryDark_call_status));
        callInvocationsRecyclerview = findViewById(R.id.callInvocationsRecyclerview);
        callInvocBottomSheet = findViewById(R.id.bottom_sheet);
        callInvocEmpty = findViewById(R.id.invocationEmpty);
        callInvocationsProgressBar = findViewById(R.id.callInvocLoader);
        callBackGround = findViewById(R.id.call_back_ground);

        Intent intent = getIntent();
        skillName = intent.getStringExtra("skillname");
        reply_recyclerview = findViewById(R.id.reply_recyclerview);
        mMessageInputContainer = findViewById(R.id.zia_call_message_input_container);
        mSuggestionsContainer = findViewById(R.id.zia_call_suggestions_container);

        mInputEditText = findViewById(R.id.zia_call_edit_text);

        mInputEditText.addTextChangedListener(this);

        // Dismissing the keyboard returns the call to voice mode with listening turned on.
        mInputEditText.setKeyBoardDismissListener(new ChatEditText.KeyBoardDismissListener() {
            @Override
            public void onKeyboardDismiss() {
               closeKeyboardAndReturnListening(true);
            }
        });

        // The keyboard's send action submits the typed text; other editor actions are left to the
        // default handling.
        mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean var = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    var = true;
                }
                return var;
            }
        });

        // The input's text style and background come from the voice theme's input settings.
        Input inputTheme = InternalAccess.getVoiceTheme().getInput();
        mInputEditText.setTextColor(inputTheme.getTextColor());
        mInputEditText.setTypeface(inputTheme.getTypeface());
        mInputEditText.setTextSize(inputTheme.getTextSize());
        mInputEditText.setHintTextColor(inputTheme.getHintTextColor());
        findViewById(R.id.zia_call_edit_text_container).setBackgroundColor(inputTheme.getBackgroundColor());

        setSuggestionFragment();

        callInvocBottomSheet.getLocationOnScreen(locationOnScreen);
        invocationsComeDownAnimation = AnimationUtils.loadAnimation (this, R.anim.ziasdk_call_invocations_come_down_animation);
        invocationsCameUpAnimation = AnimationUtils.loadAnimation(this, R.anim.ziasdk_call_invocations_come_up_animation);

        // An unset or GONE visibility hides the sheet. INVISIBLE keeps its space without loading
        // sentences. Any other value shows the loader and fetches the sentences.
        if (ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES) != null && ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES).intValue() != View.GONE) {
            if (ZiaTheme.getInstance().get(ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES).intValue() == View.INVISIBLE)
                callInvocBottomSheet.setVisibility(View.INVISIBLE);
            else {
                setInvocationState(101);
                callInvocBottomSheet.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // The fetch is posted to the main looper, so it starts after the current setup has
                // finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getInvocationSentences();
                    }
                });
            }
        } else {
            callInvocBottomSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the call at once if the microphone is allowed. Otherwise mIsAskingPermission blocks
     * onResume from resuming listening during the flow. The system prompt is used on first run or
     * when a rationale should be shown; in other cases this app's own dialog explains the need
     * instead.
     */
    private void onGDPRReceived() {
        if (PermissionUtil.isMicAllowed()) {
            onPermissionReceived();
        } else {
            mIsAskingPermission = true;
            // The first-run flag is read and then cleared, so the direct system request path is
            // taken this way only once per installation.
            boolean isFirstRun = ZiaPreferenceUtil.getBoolean("ziasdk_first_run", true);
            boolean shouldShowPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO);
            if (isFirstRun) {
                ZiaPreferenceUtil.putBoolean("ziasdk_first_run", false);
            }
            mCurrentPermissionDeniedMessage = getString(R.string.zia_sdk_error_permission_mic);
            if (shouldShowPermission || isFirstRun) {
                PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, PermissionUtil.REQUEST_CODE_MIC);
            } else {
                PermissionUtil.showPermissionDialog(this,PermissionUtil.REQUEST_CODE_MIC,getString(R.string.zia_sdk_permission_mic_desc));
            }
        }
    }

    /**
     * Runs after permission is confirmed; listeners are assigned after initialization because they
     * need the views it binds.
     */
    private void onPermissionReceived() {
        initializeEverything();
        assignClickListeners();
    }
    private String mCurrentPermissionDeniedMessage = "";
    /**
     * Guards the welcome sentence so it is spoken at most once for this activity.
     */
    private boolean mIsWelcomeSentenceSpoken = false;

    /**
     * Dialog callback: whichever button was pressed, the window shows the stored denial message
     * and closes.
     */
    @Override
    public void onClick(boolean purpose, int requestCode) {
        Toast.makeText(context, mCurrentPermissionDeniedMessage, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Order matters here. The audio manager and power manager must exist before onLoudSpeaker and
     * any later activateSensor; the welcome text must be set before setTTS and initializeAdapter
     * read it; and setTTS comes late because its onInit plays the ring and then speaks.
     */
    private void initializeEverything(){
        call_disconnect_button = (FloatingActionButton) findViewById(R.id.call_disconnect_button);
        bottomSheetButtonParent = (LinearLayout) findViewById(R.id.bottom_sheet_image_parent);

        loudspeaker_parent = findViewById(R.id.loudspeaker_parent);
        loudspeaker_imageview = (ImageView) findViewById(R.id.loudspeaker_imageview);
        // The help button opens keyboard mode, whether its icon currently shows help or keyboard.
        bottomSheetButtonParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableKeyboard();

            }
        });
        // The loudspeaker button is hidden, and the end-call button shows a close icon in this
        // layout.
        loudspeaker_parent.setVisibility(View.GONE);
        call_disconnect_button.setImageDrawable(getResources().getDrawable(R.drawable.zia_ic_close_black_24dp));
        bottomSheetButtonParent.setVisibility(View.VISIBLE);

        mute_imageview = (ImageView) findViewById(R.id.classic_mute_image);
        mute_parent = (LinearLayout) findViewById(R.id.classic_mute_parent);
        mute_parent.setVisibility(View.VISIBLE);
        setAudioManager();
        setCallColorTheme();
        setImagePreviewHandler();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        getSessionRetryCount = 0;
        setZiaState(CallWindowStates.STATE_ACTIVE);
        isZiaPaused = false;
        setWelcomeText();
        // Calls start on the loudspeaker, which releases any wake lock.
        onLoudSpeaker();

        setSpeechRecognizer();
        setTTS();
        initializeAdapter();
    }

    /**
     * Creates the image preview and keeps the status bar color in step with it: restored on close,
     * black when its actions hide, and the given color when they show.
     */
    private void setImagePreviewHandler(){
        View imagePreviewParent = findViewById(R.id.image_preview_parent);

        imagePreviewHandler = new ImagePreviewHandler(this, imagePreviewParent, new PreviewAnimationHandler() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                getWindow().setStatusBarColor(getResources().getColor(R.color.ziasdk_primaryDark_call_status));
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onActionHide() {
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }

            @Override
            public void onActionVisible(int color) {
                getWindow().setStatusBarColor(color);
            }
        });
    }

    /**
     * Chooses an English locale for recognition. A device already in English keeps its default
     * (en_GB stays en_GB). Otherwise it searches for an English locale with the device's country,
     * e.g. de_DE finds an English-Germany locale if one is available, and falls back to en_US.
     * Names are compared as display strings in the default language.
     */
    private Locale getAvailableEnLocale(){
        Locale locale = Locale.US;
        if(!locale.getDisplayLanguage().equals(Locale.getDefault().getDisplayLanguage())){
            Locale[] available = Locale.getAvailableLocales();
            for(Locale l : available) {
                if(locale.getDisplayLanguage().equals(l.getDisplayLanguage()) && Locale.getDefault().getDisplayCountry().equals(l.getDisplayCountry())) {
                    locale = l;
                    break;
                }
            }
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Seeds the transcript with one message: the welcome sentence as a completed bot message if
     * there is one, otherwise a "listening" line shown as the user's.
     */
    private void initializeAdapter() {
        ArrayList<CurrentSessionMessage> messageList = new ArrayList<>();
        if(CommonUtil.getZiaHandler() != null) {
            chatMessageAdapter = new ChatMessageAdapter();
        }
        reply_recyclerview.setAdapter(chatMessageAdapter);
        chatMessageAdapter.setAdapterType(102);
        if(welcomeSentence != null && welcomeSentence.length() > 0) {
            CurrentSessionMessage customerMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, welcomeSentence, CurrentSessionMessage.Sender.ZIA, null, "action_completion", null);
            messageList.add(customerMessage);
        } else {
            CurrentSessionMessage message = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, getResources().getString(R.string.zia_sdk_call_listeningalert), CurrentSessionMessage.Sender.USER, null, "action_listening", null);
            messageList.add(message);
        }
        chatMessageAdapter.setCallData(messageList);
        chatMessageAdapter.setClickListener(new AdapterClickEventsListener());
    }

    /**
     * Loads the onboarding sentences for the help sheet, preferring each one's display text over
     * its actual sentence. The list is built in the callback; the adapter and sheet state are
     * updated on the UI thread. Taps on a sentence go to onHelpItemSelected.
     */
    private void getInvocationSentences() {
        final OnHelpItemClickListener listener = this;
        ZiaDataProvider.getInstance().getOnBoardingSentences(new Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>>() {
            @Override
            public void onResult(ArrayList<ZiaOnBoardingSentence> data) {
                final ArrayList<String> sentences = new ArrayList<>();
                for (ZiaOnBoardingSentence sentence : data) {
                    if (sentence.getDisplaySentence() != null)
                        sentences.add(sentence.getDisplaySentence());
                    else
                        sentences.add(sentence.getActualSentence());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sentences.size() > 0){
                            callInvocationsAdapter = new CallInvocationsAdapter(sentences);
                            setInvocationState(103);
                            if (callInvocationsAdapter != null) {
                                callInvocationsRecyclerview.setAdapter(callInvocationsAdapter);
                                callInvocationsAdapter.setItemClickListener(listener);
                            }

                        } else {
                            setInvocationState(102);
                        }
                        isInvocationsLoaded = true;
                    }
                });
            }
        });
    }

    /**
     * Puts the call on hold. The isZiaPaused flag makes repeat calls no-ops. The "on hold" line is
     * added only once the hold icon is bound, that is after initializeEverything.
     */
    private void pauseZiaListening() {
        if (isZiaPaused)
            return;

        if (textToSpeech != null)
            textToSpeech.stop();
        if (speechRecognizer != null)
            speechRecognizer.stopListening();

        if(mute_imageview != null) {
            mute_imageview.setImageDrawable(getDrawable(R.drawable.zia_ic_zia_call_hold));
            addHoldText();
        }

        setZiaState(CallWindowStates.STATE_MUTE);
        isZiaPaused = true;
    }

    private void hideHelpButton() {
        bottomSheetButtonParent.setVisibility(View.INVISIBLE);
    }

    private void showHelpButton() {
        bottomSheetButtonParent.setVisibility(View.VISIBLE);
    }

    private void hideHoldButton() {
        mute_parent.setVisibility(View.INVISIBLE);

    }

    private void hideHoldAndHelpButton() {
        hideHoldButton();
        bottomSheetButtonParent.setVisibility(View.INVISIBLE);
    }

    /**
     * The help button doubles as the keyboard button; this swaps its icon and shows it, and
     * clicking it still opens keyboard mode.
     */
    private void showKeyboardButton() {
        showHelpButton();
        mIsKeyBoardIconEnabled = true;
        ((ImageView)findViewById(R.id.bottom_sheet_image)).setImageResource(R.drawable.zia_ic_zia_call_keyboard_black);
    }

    /**
     * Restores the help icon on the shared button without changing its visibility.
     */
    private void hideKeyboardButton() {
        mIsKeyBoardIconEnabled = false;
        ((ImageView)findViewById(R.id.bottom_sheet_image)).setImageResource(R.drawable.zia_ic_help_outline_black_24dp);
    }

    private void showHoldButton() {
        mute_parent.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes hideHoldAndHelpButton after the user answers a card.
     */
    private void showHoldAndHelpButton() {
        showHoldButton();
        bottomSheetButtonParent.setVisibility(View.VISIBLE);
    }

    /**
     * Handles actions on cards in the transcript. Each submit sends the answer, then turns the
     * card into a plain-text message built from its content, so it cannot be submitted again, and
     * shows the buttons that were hidden while waiting.
     */
    public final class AdapterClickEventsListener implements OnMessageItemClickListener {

        @Override
        public void onRadioButtonSubmit(View v, Hashtable response, String label, int pos) {
            // An empty selection only shows a toast; the card stays as it is.
            if (response.isEmpty()) {
                Toast.makeText(v.getContext(), getString(R.string.zia_sdk_error_option), Toast.LENGTH_LONG).show();
            } else {
                textToSpeech.stop();
                // With an id present, the label is shown in the transcript while actualSendToZia
                // sends the id instead.
                if (response.containsKey("id"))
                    sendToZia(CommonUtil.getString(response.get("label")), CommonUtil.getString(response.get("id")));
                else
                    sendToZia(CommonUtil.getString(response.get("label")), null);

                CurrentSessionMessage customerMessage = chatMessageAdapter.getItem(pos);
                Hashtable currentHash = customerMessage.getCard().get(0);
                SpannableString spannableString = new SpannableString(CommonUtil.getString(currentHash.get("content")));
                SpannableStringBuilder currentString = new SpannableStringBuilder(spannableString);
                customerMessage.setMessage(processMarkDownAlgorithm(currentString).toString());
                customerMessage.setMsgtype(CurrentSessionMessage.MsgType.TEXT);
                chatMessageAdapter.notifyItemChanged(pos);
                showHoldAndHelpButton();
            }
        }

        /**
         * Joins several checked options with commas. For example labels [Red, Blue] with ids [7,
         * 9] show "Red,Blue" and send "7,9". The id list is indexed by label position, so both
         * lists must be the same length.
         */
        @Override
        public void onCheckBoxSubmit(View v, Hashtable response, String label, int position) {
            if (response.isEmpty()) {
                Toast.makeText(v.getContext(), getString(R.string.zia_sdk_error_option), Toast.LENGTH_LONG).show();
            } else {
                textToSpeech.stop();
                ArrayList id_array;
                if (response.containsKey("id"))
                    id_array = (ArrayList) response.get("id");
                else
                    id_array = null;
                ArrayList res_arr = (ArrayList) response.get("label");
                StringBuilder sbLabel = null;
                StringBuilder sbId = null;
                int size = res_arr.size();
                for (int i = 0; i < size; i++) {
                    if(sbLabel == null){
                        sbLabel= new StringBuilder((String) res_arr.get(i));

                        if(id_array != null)
                            sbId = new StringBuilder((String) id_array.get(i));
                    }
                    else {
                        sbLabel.append(",").append((String) res_arr.get(i));
                        if(id_array != null)
                            sbId.append(",").append((String) id_array.get(i));
                    }
                }
                // With no labels nothing is sent, but the card below is still converted to text.
                if(id_array != null){
                    if(sbLabel != null)
                         sendToZia(sbLabel.toString(), sbId.toString());
                } else {
                    if(sbLabel != null)
                        sendToZia(sbLabel.toString(), null);
                }

                CurrentSessionMessage customerMessage = chatMessageAdapter.getItem(position);
                Hashtable currentHash = customerMessage.getCard().get(0);
                SpannableString spannableString = new SpannableString(CommonUtil.getString(currentHash.get("content")));
                SpannableStringBuilder currentString = new SpannableStringBuilder(spannableString);
                customerMessage.setMessage(processMarkDownAlgorithm(currentString).toString());
                customerMessage.setMsgtype(CurrentSessionMessage.MsgType.TEXT);
                chatMessageAdapter.notifyItemChanged(position);
                showHoldAndHelpButton();
            }
        }

        @Override
        public void onImageClick(String message, Rect bound, int pos) {

        }

        /**
         * Converts screen rectangles to coordinates relative to the call background. With the
         * background at global (0, 80), an image at (10, 300) becomes (10, 220).
         */
        @Override
        public void onImagePreview(File file, Rect rect) {
            Rect visibleRect = new Rect();
            Point point = new Point();

            callBackGround.getGlobalVisibleRect(visibleRect, point);

            rect.offset(-point.x, -point.y);
            visibleRect.offset(-point.x, -point.y);

            imagePreviewHandler.showPreview(file, rect, visibleRect);
        }

        @Override
        public void onContentClick(HashMap tags) {

        }

        @Override
        public void onContentLongClick(HashMap tags, View v, boolean b, int c, int d) {

        }

        /**
         * Sends the literal text "stop" to the backend, then collapses the card like a submit.
         */
        @Override
        public void onDiscardButtonClick(int position) {
            textToSpeech.stop();
            sendToZia("stop", null);
            CurrentSessionMessage customerMessage = chatMessageAdapter.getItem(position);
            Hashtable currentHash = customerMessage.getCard().get(0);
            SpannableString spannableString = new SpannableString(CommonUtil.getString(currentHash.get("content")));
            SpannableStringBuilder currentString = new SpannableStringBuilder(spannableString);
            customerMessage.setMessage(processMarkDownAlgorithm(currentString).toString());
            customerMessage.setMsgtype(CurrentSessionMessage.MsgType.TEXT);
            chatMessageAdapter.notifyItemChanged(position);
            showHoldAndHelpButton();
        }


    }

    /**
     * Adds the user's message to the transcript before any network call. A new session is created
     * first if none is stored.
     */
    private void sendToZia(String message, String mBotOptionId) {
        CurrentSessionMessage customerMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, message, CurrentSessionMessage.Sender.USER, null, "action_start", null);
        chatMessageAdapter.addItem(customerMessage);
        if (ZiaSdkConstants.session == null) {
            getSession(message, mBotOptionId);
        } else {
            actualSendToZia(message, mBotOptionId, null);
        }
    }

    /**
     * After three failures in a row it speaks the "unavailable" message and switches to shutdown.
     * When that utterance ends, continueListening sees shutdown and disconnects the call.
     */
    private void getSession(final String msg, final String mBotOptionId) {
        if (getSessionRetryCount == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    proceed(getString(R.string.zia_sdk_voice_unavailable));
                    setZiaState(CallWindowStates.STATE_SHUTDOWN);
                }
            });
            return;
        }
        // Client session data is fetched without the flag set and passed on; an empty result
        // creates the session without it.
        CommonUtil.getClientSessionData(Boolean.FALSE, new Zia.ResultHandler<JSONObject>() {
            @Override
            public void onResult(JSONObject mData) {
                createSessionWith(msg, mBotOptionId, mData);
            }
        });
    }

    /**
     * Creates the backend session. Every failure increments the counter and goes back through
     * getSession, so the retries stop at the limit.
     */
    private void createSessionWith(final String msg, final String mBotOptionId, JSONObject data) {
        final GetSessionTask getSessionTask;
        if(data != null && data.length()>0) {
            getSessionTask = new GetSessionTask("call", "mobile", "android", CommonUtil.getContext().getPackageName(), data);
        } else
            getSessionTask = new GetSessionTask("call", "mobile", "android", CommonUtil.getContext().getPackageName());

        ZiaExecutor.execute(getSessionTask, new ZiaTask.Listener(){
            @Override
            public void failed(ZiaResponse zr){
                getSessionRetryCount++;
                getSession(msg, mBotOptionId);
            }

            @Override
            public void completed(ZiaResponse ziaResponse) {
                    try {
                        // The new session id goes into the shared ZiaSdkConstants.session field,
                        // so later messages skip session creation. A parse failure counts as a
                        // failed attempt.
                        Hashtable session = (Hashtable) HttpDataWrapper.getObject(CommonUtil.getString((String) ziaResponse.getData()));
                        Hashtable sessions = (Hashtable) session.get("sessions");
                        ZiaSdkConstants.session = CommonUtil.getString(sessions.get("id"));
                        actualSendToZia(msg, mBotOptionId, null);
                        // The counter is reset only after a session is stored and the pending
                        // message has been sent.
                        getSessionRetryCount = 0;
                    } catch (Exception e) {
                        ZiaLog.e(TAG, e.getMessage());
                        getSessionRetryCount++;
                        getSession(msg, mBotOptionId);
                    }
            }

        });
    }

    /**
     * Sends one message and handles the reply. The option id takes the place of the text when
     * given; data is non-null only for the session_prompt resend, where message and id are both
     * null.
     */
    private void actualSendToZia(final String msg, final String mBotOptionId, JSONObject data) {
        SendMessageTask task = new SendMessageTask(ZiaSdkConstants.session, skillName, mBotOptionId != null ? mBotOptionId : msg,data);
        // Card types that a param_prompt reply may contain; a card of any other type turns the
        // reply into an action_completion.
        final ArrayList<String> paramPromptTypes = new ArrayList<>();
        paramPromptTypes.add("note");
        paramPromptTypes.add("title");
        paramPromptTypes.add("ARRAY_CHECKBOX");
        paramPromptTypes.add("ARRAY_RADIO");

        ZiaExecutor.execute(task, new ZiaTask.Listener(){
            @Override
            public void initiated(){
                setZiaState(CallWindowStates.STATE_ACTIVE);
            }

            // INVALID_DATA drops the stored session and retries the same message on a new one. Any
            // other error, or one that cannot be parsed, speaks the network error.
            @Override
            public void failed(ZiaResponse ziaResponse) {
                try {
                    Hashtable response = (Hashtable) HttpDataWrapper.getObject((String) ziaResponse.getData());
                    String code = CommonUtil.getString(response.get("code"));
                    if ("INVALID_DATA".equalsIgnoreCase(code)) {
                        CommonUtil.deleteSessionVariables();
                        getSession(msg, mBotOptionId);
                        return;
                    }
                } catch (Exception e) {
                    ZiaLog.e(TAG,e.getMessage());
                }
                proceed(null);
            }

            // Parses the transcript and its reply. The fields shown and spoken are extracted here,
            // and the UI work is posted to the main looper.
            @Override
            public void completed(ZiaResponse ziaResponse) {
                    final String statusParamPrompt = "param_prompt";

                    Hashtable transcriptWrapper = (Hashtable) HttpDataWrapper.getObject(
                            CommonUtil.getString((String) ziaResponse.getData()));
                    Hashtable transcript = (Hashtable) transcriptWrapper.get("transcript");
                    String id = CommonUtil.getString(transcript.get("id"));
                    CommonUtil.getLong(transcript.get("time"));

                    Hashtable reply = (Hashtable) transcript.get("reply");
                    final String replyMessageId = CommonUtil.getString(reply.get("id"));
                    // The reply text is kept in a local variable, so each posted runnable reads
                    // its own reply.
                    final String replyText = CommonUtil.getString(reply.get("message"));

                    final ArrayList card = (ArrayList) reply.get("card");
                    final ArrayList suggestions = (ArrayList) reply.get("suggestions");

                    Hashtable data = (Hashtable) reply.get("data");

                    String message_mode = CommonUtil.getString(reply.get("mode"));
                    String content_type = CommonUtil.getString(reply.get("content_type"));
                    String sender = CommonUtil.getString(reply.get("sender"));
                    Hashtable replyUser = (Hashtable) reply.get("user");
                    String timeString = CommonUtil.getString(reply.get("time"));
                    Long replyTime = Long.parseLong(timeString);

                    // Flags set inside the runnable: index 0 means an input card was shown, 1 a
                    // text-only parameter prompt, 2 a completion. An array is used so the
                    // anonymous runnable can write to it.
                    final boolean[] variables = {false, false, false};

                    // An optional follow-up prompt that is shown and spoken after the main reply.
                    final Hashtable extraTranscript = (Hashtable) transcript.get("followup_prompt");


                    String message_status = CommonUtil.getString(reply.get("status"));

                    // For example, a param_prompt with cards of types [note, table] has "table"
                    // outside the allowed list, so its status becomes action_completion. The new
                    // status is written back into the reply, and finalOptions below reads it from
                    // there.
                    if (statusParamPrompt.equals(message_status) && card != null && !card.isEmpty()) {

                        // for param_prompt type it should have type of [ "note", "title", "ARRAY_CHECKBOX", "ARRAY_RADIO"] only . For all other types, status will be as action_completion.
                        boolean hasOtherType = false;
                        Iterator cdIterator = card.iterator();
                        while (cdIterator.hasNext()) {
                            Hashtable cardData = (Hashtable) cdIterator.next();
                            String type = (String) cardData.get("type");
                            if (!paramPromptTypes.contains(type)) {
                                hasOtherType = true;
                                break;
                            }
                        }
                        if (hasOtherType) {
                            message_status = "action_completion";
                            reply.put("status", message_status);
                        }
                    }

                    // A session_prompt reply is not displayed. Client data is fetched with the
                    // flag set and sent back with no text, and the answer to that resend is
                    // handled as a normal reply.
                    if ("session_prompt".equals(message_status)) {
                        CommonUtil.getClientSessionData(Boolean.TRUE, new Zia.ResultHandler<org.json.JSONObject>() {
                            @Override
                            public void onResult(org.json.JSONObject data) {
                                actualSendToZia(null, null, data);
                            }
                        });
                        return;
                    }

                    final String finalOptions = CommonUtil.getString(reply.get("status"));

                    final Hashtable customData = data;

                    Handler handler = new Handler(context.getMainLooper());
                    // A delay of zero only moves the work onto the main thread, where the adapter
                    // and views may be changed.
                    handler.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            String message = replyText;

                            // The spoken text is the markdown-processed reply; the transcript
                            // keeps the raw reply text unless a card replaces it below.
                            String responseMessage = MarkDownUtil.processText(message).toString();

                            // A reply carrying both "function" and "data" is handed to
                            // CommonUtil.handleResponse before anything is displayed.
                            if (customData != null && customData.containsKey("function") && customData.containsKey("data"))
                                CommonUtil.handleResponse((String) customData.get("function"), HttpDataWrapper.getString(customData.get("data")));

                            CurrentSessionMessage.MsgType replyMsgType;

                            // action_resolution shows the first card as an input card and waits
                            // for an on-screen answer. Blank reply text is replaced with a spoken
                            // hint to check the screen.
                            if ("action_resolution".equalsIgnoreCase(finalOptions)) {
                                replyMsgType = CurrentSessionMessage.MsgType.INPUT_CARD;
                                Hashtable options = (Hashtable) card.get(0);
                                message = CommonUtil.getString(options.get("content"));
                                setZiaState(CallWindowStates.STATE_WAITING_FOR_USER_RESPONSE);
                                if(!responseMessage.trim().isEmpty()) {
                                    proceed(responseMessage);
                                } else { proceed("Please check your screen"); }

                                variables[0] = true;


                            } else if ("param_prompt".equalsIgnoreCase(finalOptions) || "param_reprompt".equalsIgnoreCase(finalOptions)) {
                                if(card != null) {
                                    setZiaState(CallWindowStates.STATE_WAITING_FOR_USER_RESPONSE);
                                    Hashtable options = (Hashtable) card.get(0);
                                    replyMsgType = CurrentSessionMessage.MsgType.INPUT_CARD;
                                    message = CommonUtil.getString(options.get("content"));
                                    if(!responseMessage.trim().isEmpty()) {
                                        proceed(responseMessage);
                                    } else { proceed("Please check your screen"); }
                                    variables[0] = true;
                                } else {
                                    // A parameter prompt without a card speaks its suggestions
                                    // after the text. For example "Pick one" with [A, B] is spoken
                                    // as "Pick one ,A ,B", while the transcript keeps the original
                                    // text.
                                    if (suggestions != null) {
                                        replyMsgType = CurrentSessionMessage.MsgType.TEXT;
                                        StringBuilder sb = new StringBuilder(responseMessage);

                                        int size = suggestions.size();
                                        for (int i = 0; i < size; i++) {
                                            sb.append(" ,").append(suggestions.get(i));
                                        }
                                        proceed(sb.toString());

                                        variables[1] = true;
                                    } else {
                                        replyMsgType = CurrentSessionMessage.MsgType.TEXT;
                                        proceed(responseMessage);
                                        variables[1] = true;
                                    }
                                }

                            } else if ("action_completion".equalsIgnoreCase(finalOptions)) {
                                // A completion with cards shows them with empty text and speaks
                                // the reply, or a hint when the reply is blank.
                                if(card != null && card.size() > 0) {
                                    replyMsgType = CurrentSessionMessage.MsgType.CARD;
                                    if(!responseMessage.trim().isEmpty()) {
                                        proceed(responseMessage);
                                    } else { proceed("Please check your screen"); }
                                    message = "";
                                } else {
                                    replyMsgType = CurrentSessionMessage.MsgType.TEXT;
                                    proceed(responseMessage);
                                }
                                variables[2] = true;
                            } else {
                                replyMsgType = CurrentSessionMessage.MsgType.TEXT;
                                proceed(responseMessage);
                            }
                            // When the theme flag is set, a no-action reply opens the help sheet
                            // so the user can see sentences that work.
                            if("no_action_found".equalsIgnoreCase(finalOptions)) {
                                if(ZiaTheme.getInstance().get(ZiaTheme.paramsAction.ZIA_CALL_NO_ACTION_INVOCATIONS) != null && ZiaTheme.getInstance().get(ZiaTheme.paramsAction.ZIA_CALL_NO_ACTION_INVOCATIONS)) {
                                    callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            }

                            // The final status is stored on the message; adapter checks such as
                            // isLastCardMessage rely on it.
                            CurrentSessionMessage sessionMessage = new CurrentSessionMessage(replyMsgType, replyMessageId, message, CurrentSessionMessage.Sender.ZIA, card, finalOptions, customData);
                            chatMessageAdapter.addItem(sessionMessage);
                            reply_recyclerview.smoothScrollToPosition(reply_recyclerview.getAdapter().getItemCount()-1);

                            if (extraTranscript != null) {
                                String extraTranscriptId = CommonUtil.getString(extraTranscript.get("id"));
                                String extraMessage = CommonUtil.getString(extraTranscript.get("message"));
                                Long timez = Long.parseLong(CommonUtil.getString(extraTranscript.get("time")));

                                final CurrentSessionMessage sessionMessage_ = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT,
                                        extraTranscriptId, extraMessage, CurrentSessionMessage.Sender.ZIA, null, statusParamPrompt, null);
                                chatMessageAdapter.addItem(sessionMessage_);
                                reply_recyclerview.smoothScrollToPosition(reply_recyclerview.getAdapter().getItemCount()-1);
                                // Two utterances are now queued. This flag makes the
                                // continueListening after the first one skip starting the
                                // recognizer and reset itself, so listening starts only after the
                                // follow-up has been spoken.
                                mShouldStartListening = false;
                                proceed(extraMessage);
                            }

                            // Only the first set flag applies: input cards hide hold and help,
                            // text parameter prompts hide help, completions show help. Other
                            // statuses leave the buttons as they are.
                            if(variables[0]) {
                                hideHoldAndHelpButton();
                            } else if(variables[1]) {
                                hideHelpButton();
                            } else if(variables[2]) {
                                showHelpButton();
                            }

                            // The keyboard icon is offered only for a parameter prompt without a
                            // card; every other reply restores the help icon.
                            if("param_reprompt".equalsIgnoreCase(finalOptions) || "param_prompt".equalsIgnoreCase(finalOptions)) {
                                if(card == null) {
                                    showKeyboardButton();
                                } else {
                                    hideKeyboardButton();
                                }
                            } else {
                                hideKeyboardButton();
                            }
                        }
                    }, 0L);
            }
        });
    }

    String responseMessage;

    /**
     * A null message means a failed request and speaks the network error. Otherwise the text is
     * adjusted for speech by processUrlsForCall, the list scrolls to the end, and the text is
     * spoken.
     */
    private void proceed(final String message) {
        final String msg = message;
        if (msg == null) {
            speak(getString(R.string.zia_sdk_voice_general_networkerror));
        } else {
            String proceedContent = MarkDownUtil.processUrlsForCall(msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reply_recyclerview.smoothScrollToPosition(chatMessageAdapter.getItemCount() - 1);
                }
            });
            speak(proceedContent);
        }
    }

    /**
     * Runs after each utterance, or at once when audio focus is refused. Shutdown disconnects. In
     * the active state a "listening" line is added unless the last message is a card, and
     * listening restarts on the main thread unless one start is being skipped. In the waiting or
     * mute state nothing happens, so the recognizer stays off.
     */
    private void continueListening() {
        if (getZiaState() == CallWindowStates.STATE_SHUTDOWN) {
            disconnectCall();
        }

        else if (getZiaState() == CallWindowStates.STATE_ACTIVE) {

            if(chatMessageAdapter != null && !chatMessageAdapter.isLastCardMessage()) {
                if (mIsHelpTextSelected) {
                    mIsHelpTextSelected = false;
                }
                addListeningText();
            }

            if(mShouldStartListening) {
                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listenStartTime = System.currentTimeMillis();
                        speechRecognizer.startListening(recognizerIntent);
                    }
                });
            } else {
                mShouldStartListening = true;
            }
        }
    }

    /**
     * The adapter's addListenAlert receives the placeholder line. The scroll target never goes
     * below zero, so an empty list scrolls to position 0.
     */
    private void addListeningText() {
        CurrentSessionMessage sessionMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, getResources().getString(R.string.zia_sdk_call_listeningalert), CurrentSessionMessage.Sender.USER, null, "action_listening", null);
        chatMessageAdapter.addListenAlert(sessionMessage);
        int pos = chatMessageAdapter.getItemCount() > 0 ? chatMessageAdapter.getItemCount() - 1 : 0;
        reply_recyclerview.smoothScrollToPosition(pos);
    }

    /**
     * Same as addListeningText but with the "on hold" line and status action_held.
     */
    private void addHoldText() {
        CurrentSessionMessage sessionMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, getResources().getString(R.string.zia_sdk_call_on_hold), CurrentSessionMessage.Sender.USER, null, "action_held", null);
        chatMessageAdapter.addHoldAlert(sessionMessage);
        int pos = chatMessageAdapter.getItemCount() > 0 ? chatMessageAdapter.getItemCount() - 1 : 0;
        reply_recyclerview.smoothScrollToPosition(pos);
    }

    /**
     * True between enableKeyboard and closeKeyboardAndReturnListening; onPause and onBackPressed
     * use it to leave keyboard mode first.
     */
    private boolean mIsKeyboardEnabled = false;
    /**
     * Set during the permission flow and cleared when the ring finishes; while it is set, onResume
     * does not resume listening.
     */
    private boolean mIsAskingPermission = false;

    /**
     * Switches to typed input. An active call is put on hold, but a call waiting for a card answer
     * keeps that state. The bottom views are hidden, the list margin is removed and the keyboard
     * is forced open.
     */
    final void enableKeyboard() {
        mIsKeyboardEnabled = true;
        if(getZiaState() == CallWindowStates.STATE_ACTIVE) {
            pauseZiaListening();
        }

        // hide the bottom views so the message list covers the full screen
        findViewById(R.id.bottom_view).setVisibility(View.GONE);
        callInvocBottomSheet.setVisibility(View.GONE);
        ((CoordinatorLayout.LayoutParams)callBackGround.getLayoutParams()).setMargins(0, 0, 0, 0);

        showMessageInputView();
        mInputEditText.setText("");
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(mgr != null)
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // The scroll runs 500 ms later, after the keyboard has had time to resize the list.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                reply_recyclerview.smoothScrollToPosition(chatMessageAdapter.getItemCount()-1);
            }
        }, 500);
    }

    /**
     * Leaves keyboard mode and restores the list's bottom margin. With enableListening true it
     * resumes through resumeZiaListening. With false it only sets the active state, the icon and a
     * listening line without starting the recognizer, which suits sendMessage, whose reply
     * restarts it.
     */
    private void closeKeyboardAndReturnListening(boolean enableListening) {
        mIsKeyboardEnabled = false;
        View v = this.getCurrentFocus();
        InputMethodManager mMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        hideMessageInputView();
        if(mMethodManager != null && v != null){
            mMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        findViewById(R.id.bottom_view).setVisibility(View.VISIBLE);
        callInvocBottomSheet.setVisibility(View.VISIBLE);
        ((CoordinatorLayout.LayoutParams)callBackGround.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.call_recycler_view_bottom_margin));
        reply_recyclerview.setLayoutFrozen(false);

        if(enableListening)  resumeZiaListening(); else {
            addListeningText();
            setZiaState(CallWindowStates.STATE_ACTIVE);
            mute_imageview.setImageDrawable(getDrawable(R.drawable.zia_ic_zia_call_un_hold));
            isZiaPaused = false;
        }
    }

    /**
     * Turns the typed text into a message. Each mention span is rewritten as "@[name:id]". The
     * offset grows by 4 plus the id length, since "@[", ":" and "]" are added around text already
     * holding the name. For example "hi Ann" with Ann id 42 becomes "hi @[Ann:42]", and the offset
     * becomes 6.
     */
    private void sendMessage() {
        if (! isNetworkAvailable()) {
            showNoNetworkAlert();
            return;
        }

        String message;
        Editable editable = mInputEditText.getText();
        StringBuilder userIdCombinedString = new StringBuilder();
        if (editable instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) editable;
            UserMentionSpan[] spans = spannableStringBuilder.getSpans(1, spannableStringBuilder.length(), UserMentionSpan.class);
            if(spans != null && spans.length > 0) {
                userIdCombinedString.append(spannableStringBuilder.toString());
                int appended = 0;
                int userIdKeyLength = 4;
                for (UserMentionSpan span : spans) {
                    int start = spannableStringBuilder.getSpanStart(span);
                    int end = spannableStringBuilder.getSpanEnd(span);
                    String replacementString = "@["+span.getName()+":"+span.getId()+"]";
                    userIdCombinedString.replace(start + appended, end + appended, replacementString);

                    appended += userIdKeyLength + span.getId().length();
                }
                message = userIdCombinedString.toString();
                message = message.trim();
            } else {
                message = editable.toString();
                message = message.trim();
            }
        }  else {
            message = editable.toString();
            message = message.trim();
        }

        // Text that is empty after trimming is ignored. Otherwise the keyboard closes without
        // listening, the recognizer is stopped, the chosen mentions are cleared and the text is
        // sent.
        if(! message.isEmpty()) {
            closeKeyboardAndReturnListening(false);
            speechRecognizer.stopListening();
            showHoldButton();
            mZiaChatSuggestionsCoordinator.removeSelectedUsers();
            sendToZia(message, null);
        }
    }


    private void hideMessageInputView() {
        mMessageInputContainer.setVisibility(View.GONE);
    }

    private void showMessageInputView() {
        mMessageInputContainer.setVisibility(View.VISIBLE);
        mInputEditText.requestFocus();
    }

    private void showNoNetworkAlert() {
        CommonUtil.getNoNetworkAlertDialog(this).show();
    }


    private boolean mIsHelpTextSelected = false;
    boolean mIsKeyBoardIconEnabled = false;


    /**
     * Picks a random welcome sentence from the stored user data's client contract. A sentence
     * containing "{0}" is replaced entirely by a greeting using the handler's user name, but stays
     * unchanged when there is no handler. Missing data leaves welcomeSentence null, and the
     * transcript then starts with a listening line.
     */
    public void setWelcomeText() {

        if (ZiaPreferenceUtil.containsKey("ziasdk_current_user_data", false)) {
            String userData = ZiaPreferenceUtil.getString("ziasdk_current_user_data");

            Hashtable mData = (Hashtable) HttpDataWrapper.getObject(userData);

            Hashtable clientContract = (Hashtable) mData.get("clientcontract");
            if (clientContract != null && clientContract.containsKey("welcome_sentences")) {
                ArrayList welcome_sentences = (ArrayList) clientContract.get("welcome_sentences");
                if (welcome_sentences != null && welcome_sentences.size() > 0) {

                    String sentence = (String) welcome_sentences.get(new Random().nextInt(welcome_sentences.size()));
                    if (sentence != null && sentence.length() > 0) {
                        if (sentence.contains("{0}")) {
                            if (CommonUtil.getZiaHandler() != null) {
                                if (CommonUtil.getZiaHandler().setUserName() != null) {
                                    sentence = "Hi " + CommonUtil.getZiaHandler().setUserName() + ", how may I help you?";
                                } else {
                                    sentence = "Hi, how may I help you?";
                                }
                            }
                            welcomeSentence = sentence;
                        } else {
                            welcomeSentence = sentence;
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves keyboard mode, lets the screen turn off and puts the call on hold. That sets
     * isZiaPaused, which onResume uses to resume. All three receivers are unregistered.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mIsKeyboardEnabled)
            closeKeyboardAndReturnListening(false);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pauseZiaListening();
        setZiaState(CallWindowStates.STATE_MUTE);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadCastReceiver);
        unregisterReceiver(mHeadphonesPlugReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ziaOperationsReceiver);
    }

    /**
     * Resumes listening only if the call was paused, no permission flow is in progress and the
     * recognizer exists. A manual hold is therefore also lifted on return. Receivers are
     * registered again here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (CommonUtil.getZiaHandler() == null) {
            InternalAccess.setInitializationStatus(null);
            finish();
        }

        if (isZiaPaused && !mIsAskingPermission && speechRecognizer != null)
            resumeZiaListening();

        listenStartTime = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mLocalBroadCastFilter != null)
            LocalBroadcastManager.getInstance(this).registerReceiver(this.mLocalBroadCastReceiver,
                    mLocalBroadCastFilter);
        registerReceiver(mHeadphonesPlugReceiver, HeadphonesPlugReceiver.getIntentFilter());
        LocalBroadcastManager.getInstance(this).registerReceiver(ziaOperationsReceiver, new IntentFilter("zia_operations"));
    }

    private boolean isZiaPaused = false;
    /**
     * Releases the wake lock only if it is held.
     */
    public void deactivateSensor() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }

    /**
     * Creates the wake lock once and acquires it when it is not held, with a timeout of 10 * 60 *
     * 1000 = 600000 ms, ten minutes.
     */
    public void activateSensor() {
        if (wakeLock == null ) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "zia:in_call");
        }

        if(wakeLock != null && !wakeLock.isHeld()) {
            long timeOut = 10 * 60 * 1000L;
            wakeLock.acquire(timeOut);
        }
    }

    /**
     * Releases call resources. The music stream muted by onError's quiet retries is unmuted, the
     * session is deleted, TTS is shut down and the recognizer is destroyed when recognition is
     * available.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(isAnotherCallGoing && audioManager != null)
            audioManager.setSpeakerphoneOn(false);
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            else
                audioManager.setStreamMute (AudioManager.STREAM_MUSIC, false);
        }
        if (chatMessageAdapter != null)
            chatMessageAdapter.clearCustomViewCache();

        CommonUtil.deleteSession();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (null != speechRecognizer && SpeechRecognizer.isRecognitionAvailable(getApplicationContext())) {
            speechRecognizer.destroy();
        }

        deactivateSensor();
        ContextHelper.getInstance().clearCurrentActivity();
        ZiaDataProvider.getInstance().clearCache();
        InternalAccess.setCurrentMode(0);
    }

    /**
     * Back closes keyboard mode first, then an open image preview; only after that does it end the
     * call.
     */
    @Override
    public void onBackPressed() {
        if(mIsKeyboardEnabled) {
            closeKeyboardAndReturnListening(true);
        } else if(imagePreviewHandler != null && imagePreviewHandler.isVisible()) {
            imagePreviewHandler.hidePreview();
            supportInvalidateOptionsMenu();
        } else {
            disconnectCall();
        }
    }

    /**
     * One-shot skip flag. When it is false, the next removeUserMentionSpanIfEdited only sets it
     * back to true, so edits made in code by placeUserName or the span removal are not checked as
     * user edits.
     */
    private boolean mReplaceSpan = true;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Recalculates the suggestion view's maximum height on each change, hides suggestions when the
     * text becomes empty, and runs the mention-edit check when the coordinator's afterTextChanged
     * returns false.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setHeightForSuggestionView();
        String text = s.toString();
        if (text.isEmpty())
            onRequiredHeightChange(0);

        if (mZiaChatSuggestionsCoordinator != null && !mZiaChatSuggestionsCoordinator.afterTextChanged(text)) {
            removeUserMentionSpanIfEdited(s);
        }

    }

    /**
     * The maximum is the visible window height minus 100 dp; for example a 1800 px frame at
     * density 3 gives 1800 - 300 = 1500 px.
     */
    private void setHeightForSuggestionView() {
        Rect displayFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        mZiaChatSuggestionsCoordinator.setAvailableMaxHeight(displayFrame.height() - CommonUtil.dpToPx(100));
    }

    /**
     * Collapses the help sheet, then applies only a zero height or a height requested while the
     * text holds an "@"; other heights are ignored.
     */
    @Override
    public void onRequiredHeightChange(int height) {
        callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if(height == 0 || mInputEditText.getText().toString().contains("@")) {
            setSuggestionContainerHeight(height);
        }
    }

    /**
     * Keeps the running height animation so setSuggestionContainerHeight can cancel it.
     */
    private ValueAnimator mSuggestionsAnimator;

    public final void setSuggestionContainerHeight(int height) {
        // Zero hides the container at once. Other heights are animated over 500 ms from the
        // current height. A running animation is cancelled first, so it cannot show the container
        // again after a zero.
        if(mSuggestionsAnimator != null) {
            mSuggestionsAnimator.cancel();
            mSuggestionsAnimator = null;
        }
        if(height == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSuggestionsContainer.getLayoutParams();
            layoutParams.height = height;
            mSuggestionsContainer.setLayoutParams(layoutParams);
            mSuggestionsContainer.setVisibility(View.GONE);
        } else {
            ValueAnimator heightValueAnimator = ValueAnimator.ofInt(((ConstraintLayout.LayoutParams) mSuggestionsContainer.getLayoutParams()).height, height);
            heightValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSuggestionsContainer.getLayoutParams();
                    layoutParams.height = value;
                    mSuggestionsContainer.setLayoutParams(layoutParams);
                    mSuggestionsContainer.setVisibility(View.VISIBLE);
                }
            });
            heightValueAnimator.setDuration(500);
            mSuggestionsAnimator = heightValueAnimator;
            heightValueAnimator.start();
        }
    }

    private boolean mShouldStartListening = true;

    /**
     * Only the plain text passes through MarkDownUtil, so spans on the input are not carried over.
     */
    public final SpannableStringBuilder processMarkDownAlgorithm(SpannableStringBuilder spannableStringBuilder) {
        return MarkDownUtil.processText(spannableStringBuilder.toString());
    }

    /**
     * Handles "zia_operations" broadcasts by their "action" extra. Missing boolean extras count as
     * true. Disabling input holds the call, removes the adapter's last item and hides the hold
     * button; a send request goes through sendToZia with its optional option id.
     */
    private BroadcastReceiver ziaOperationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            if(action != null) {
                switch (action) {
                    case "action_input":
                        if( intent.getBooleanExtra("key_input", true) ) {
                            resumeZiaListening();
                            showHoldButton();
                        } else {
                            pauseZiaListening();
                            if(chatMessageAdapter != null) {
                                chatMessageAdapter.removeLastItem();
                            }
                            hideHoldButton();
                        }
                        break;
                    case "action_help":
                        if(intent.getBooleanExtra("key_help", true)) {
                            showHelpButton();
                        } else {
                            hideHelpButton();
                        }
                        break;
                    case "action_send_message":
                        String message = intent.getStringExtra("message");
                        String option_id = intent.getStringExtra("option_id");
                        if(message != null)
                            sendToZia(message, option_id);
                        break;
                }
            }
        }
    };

    private void placeUserName(final ZiaUser selectedItem) {
        Editable editable = mInputEditText.getText();
        int start = editable.toString().lastIndexOf("@");
        if(start == -1) {
            return;
        }

        mZiaChatSuggestionsCoordinator.addSelectedUser(selectedItem.getZuID());

        if(editable instanceof SpannableStringBuilder) {
            SpannableStringBuilder editableProper = (SpannableStringBuilder) editable;
            mReplaceSpan = false;
            editableProper.replace(start, editableProper.length(), getUserMentionSpanString(selectedItem));
            mReplaceSpan = false;
            mInputEditText.setText(editableProper);
            mInputEditText.setSelection(editableProper.length());
        } else {
            String currentText = editable.toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(currentText.substring(0, start - 1));
            builder.append(getUserMentionSpanString(selectedItem));
            mReplaceSpan = false;
            mInputEditText.setText(builder);
        }
    }

    /**
     * The span covers the whole name and carries the user, so sendMessage can read the name and id
     * back when it builds the message.
     */
    private SpannableStringBuilder getUserMentionSpanString (ZiaUser user) {
        String name = user.getUserName();
        SpannableStringBuilder builder = new SpannableStringBuilder(name);

        final int color = InternalAccess.getVoiceTheme().getSuggestions().getUserMentionTextColor();
        builder.setSpan(new UserMentionSpan(color, user), 0, name.length(), 0);
        return builder;
    }

    private void removeUserMentionSpanIfEdited(Editable s) {
        if(! mReplaceSpan) {
            mReplaceSpan = true;
            return;
        }

        String text = s.toString();

        // Text ending in a newline is left alone.
        if(text.lastIndexOf("\n") == text.length() - 1) {
            return;
        }

        if(s instanceof SpannableStringBuilder) {

            int lastSpaceIndex = text.lastIndexOf(" ");
            UserMentionSpan[] spans = s.getSpans(0, s.length(), UserMentionSpan.class);
            if(spans == null || spans.length == 0){
                return;
            }
            SpannableStringBuilder builderProper = (SpannableStringBuilder) s;
            UserMentionSpan spanToDetectChange = spans[spans.length - 1];

            int spanStartIndex = builderProper.getSpanStart(spanToDetectChange);
            int spanEndIndex = builderProper.getSpanEnd(spanToDetectChange);
            if(spanEndIndex >= builderProper.length() && lastSpaceIndex <= spanEndIndex -1) {
                if (spanEndIndex - spanStartIndex != spanToDetectChange.getName().length()) {
                    // Cleared before the replace below, so the text change it triggers skips this
                    // check.
                    mReplaceSpan = false;
                    mZiaChatSuggestionsCoordinator.removeSelectedUser(spanToDetectChange.getId());
                    builderProper.removeSpan(spanToDetectChange);
                    // The slice runs to the end of the text, so the whole edited name is kept in
                    // the rebuilt "@" text.
                    CharSequence noTagSpan = builderProper.subSequence(spanStartIndex, builderProper.length());
                    builderProper.replace(spanStartIndex, spanEndIndex, "@" + noTagSpan);

                }
            }
        }
    }
}

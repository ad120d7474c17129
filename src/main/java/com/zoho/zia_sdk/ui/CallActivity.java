/*
 * Runs a full-screen voice call with the assistant. Speech captured by an Android SpeechRecognizer
 * is sent as a chat message over a server session, and each reply is stored, shown in a
 * RecyclerView and read aloud by TextToSpeech; when an utterance finishes, listening restarts. The
 * integer field ZIA_STATE is the shared call state. Recognizer callbacks, the speech progress
 * listener, local broadcasts and buttons all read and set it, so listening does not reopen after a
 * hold or hang-up. Setup happens in two stages: onCreate builds the views, the suggestions
 * fragment and the invocations sheet, and onPermissionReceived creates the audio, recognizer and
 * speech objects once the microphone is allowed. Typed text with @-mentions, help invocations from
 * the bottom sheet and answers to option cards all reach the server through sendToZia, as spoken
 * input does.
 */
package com.zoho.zia_sdk.ui;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.constants.ZiaSdkConstants;
import com.zoho.zia_sdk.dataprovider.ZiaDataProvider;
import com.zoho.zia_sdk.graphics.UserMentionSpan;
import com.zoho.zia_sdk.handlers.ImagePreviewHandler;
import com.zoho.zia_sdk.handlers.OnHelpItemClickListener;
import com.zoho.zia_sdk.handlers.SystemCallHandler;
import com.zoho.zia_sdk.model.CurrentSessionMessage;
import com.zoho.zia_sdk.model.ZiaUser;
import com.zoho.zia_sdk.networking.GetInvocationsTask;
import com.zoho.zia_sdk.networking.GetSessionTask;
import com.zoho.zia_sdk.networking.SendMessageTask;
import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.networking.authentication.Credential;
import com.zoho.zia_sdk.provider.CursorUtility;
import com.zoho.zia_sdk.provider.ZiaSdkContract;
import com.zoho.zia_sdk.receiver.HeadphonesPlugReceiver;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsCoordinator;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsFragment;
import com.zoho.zia_sdk.suggestion.ZiaChatSuggestionsListener;
import com.zoho.zia_sdk.theme.Input;
import com.zoho.zia_sdk.ui.adapter.CallInvocationsAdapter;
import com.zoho.zia_sdk.ui.adapter.ChatMessageAdapter;
import com.zoho.zia_sdk.ui.listener.OnMessageItemClickListener;
import com.zoho.zia_sdk.ui.views.CallEditText;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.PermissionUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;
import com.zoho.zia_sdk.utils.ZiaTheme.paramsAction;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as its own recognition listener, input text watcher, suggestion listener, help-item
 * listener, permission-dialog listener and phone-call callback target, so all these callbacks
 * share the activity's fields directly. Most fields are public and assigned in onCreate or
 * onPermissionReceived. Code that runs before the permission is granted must not reach the
 * recognizer, the speech engine or the audio manager, because they are still null then.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class CallActivity extends AppCompatActivity implements RecognitionListener, SystemCallHandler.NonZiaCallBacks, OnHelpItemClickListener, PermissionUtil.DialogOnClickListener, TextWatcher, ZiaChatSuggestionsListener {

    public static boolean on_call;
    public SpeechRecognizer speechRecognizer;
    public FloatingActionButton call_disconnect_button;
    public TextToSpeech textToSpeech;
    public MediaPlayer mediaPlayer;
    public Chronometer chronometer;
    public RecyclerView reply_recyclerview;
    /**
     * Call state as the code uses it: 0 while listening or ready to listen; 1 after a reply whose
     * card awaits an on-screen answer; 2 while on hold (paused, muted by broadcast, backgrounded,
     * or after a speech error); 3 once the call has ended. ZIA_SPEAKER_STATE is 1 on the
     * loudspeaker and 0 on the earpiece.
     */
    public int ZIA_STATE, ZIA_SPEAKER_STATE;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public AudioManager audioManager;
    public ImageView mute_imageview, loudspeaker_imageview;
    public String skillName, welcomeSentence;
    public Intent recognizerIntent;
    public String responseMessage;
    /**
     * Counts consecutive failed session requests in getSession. At 3 the pending message is marked
     * failed, and a session that is read successfully resets it to 0.
     */
    public int getSessionRetryCount;
    /**
     * Wall-clock milliseconds taken when listening starts. onError divides the time elapsed since
     * then by 1000 to decide whether a no-match came after a long silence.
     */
    public long listenStartTime, listenEndTime;
    public LinearLayout mute_parent, loudspeaker_parent;
    public LinearLayout bottomSheetButtonParent;
    public LinearLayout top_view;
    public LinearLayout callBackGround;
    public ChatMessageAdapter chatMessageAdapter;
    public IntentFilter mLocalBroadCastFilter;
    public BottomSheetBehavior callInvocBottomSheetBehavior;
    public RecyclerView callInvocationsRecyclerview;
    public RelativeLayout callInvocBottomSheet;
    public ProgressBar callInvocationsProgressBar;
    public TextView callInvocEmpty;
    public boolean isInvocationsLoaded;
    public ImagePreviewHandler imagePreviewHandler;
    public ConstraintLayout mMessageInputContainer;
    public ConstraintLayout mSuggestionsContainer;
    public ZiaChatSuggestionsCoordinator mZiaChatSuggestionsCoordinator;
    public CallInvocationsAdapter callInvocationsAdapter;
    public CallEditText mInputEditText;
    /**
     * Context used for toasts, system services and other UI tasks.
     */
    public Context context;
    /**
     * Registered with the system in onResume using its own intent filter and unregistered in
     * onPause, so it is active only while the activity is in the foreground.
     */
    public HeadphonesPlugReceiver mHeadphonesPlugReceiver = new HeadphonesPlugReceiver();
    /**
     * Receives the phone's call-state changes from onCreate until onDestroy, where it is detached
     * with LISTEN_NONE. This activity is passed to it as its callback target.
     */
    private SystemCallHandler systemCallHandler;
    /**
     * Set when another phone call is in progress.
     */
    public boolean isAnotherCallGoing = false;
    /**
     * Set while Zia's listening is on hold.
     */
    public boolean isZiaPaused = false;
    /**
     * Filled with the bottom sheet's on-screen x and y in onCreate.
     */
    public int[] locationOnScreen = new int[2];
    /**
     * mIsKeyBoardIconEnabled makes the bottom button open the keyboard after a text prompt.
     * mIsKeyboardEnabled is true while the typing panel is open. mIsAskingPermission keeps
     * onResume from resuming while the microphone permission is pending. mIsHelpTextSelected stops
     * onError from restarting or reprompting right after a help item was sent.
     */
    public boolean mIsHelpTextSelected = false, mIsKeyBoardIconEnabled = false, mIsKeyboardEnabled = false, mIsAskingPermission = false;
    /**
     * Toast text that onClick shows when the permission dialog is dismissed; onCreate sets it
     * before any dialog appears.
     */
    public String mCurrentPermissionDeniedMessage = "";
    public boolean mIsWelcomeSentenceSpoken = false;
    /**
     * Boolean to check whether we should start listening once the text is spoken.
     */
    public boolean mShouldStartListening = true;
    /**
     * Boolean to prevent the lastly deleted UserMentionSpan from being regenerated
     */
    public boolean mReplaceSpan = true;
    /**
     * Handles local broadcasts for the actions added to mLocalBroadCastFilter. MUTE_CALL holds the
     * call by stopping both engines and setting state 2. UN_HOLD_CALL restarts the recognizer only
     * while the state is still 2, so an un-hold when the call is not held does nothing. The
     * headphone actions switch the audio route.
     */
    public final BroadcastReceiver mLocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored, which also keeps the String switch from
            // throwing on null.
            if (action == null) {
                return;
            }
            switch (action) {
                case "MUTE_CALL":
                    speechRecognizer.stopListening();
                    textToSpeech.stop();
                    ZIA_STATE = 2;
                    break;
                case "UN_HOLD_CALL":
                    if (ZIA_STATE == 2) {
                        speechRecognizer.startListening(recognizerIntent);
                        ZIA_STATE = 0;
                    }
                    break;
                case "END_CALL":
                    disconnectCall();
                    break;
                case "HEADPHONES_PLUGGED_IN":
                    onEarPiece();
                    break;
                case "HEADPHONES_PLUGGED_OUT":
                    onLoudSpeaker();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit of the input field. It limits the suggestions list to the visible
     * window height minus 100 dp, collapses the suggestion panel when the field is empty, and lets
     * the suggestions coordinator handle the text first. Only when the coordinator returns false
     * does it check whether the user has deleted characters inside the last mention span.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Rect r = new Rect();
        View contentView = getWindow().getDecorView();
        contentView.getWindowVisibleDisplayFrame(r);
        int primaryScreenHeight = r.height();
        int availableMaxHeight = primaryScreenHeight - ChatMessageAdapterUtil.dpToPx(100);

        mZiaChatSuggestionsCoordinator.setAvailableMaxHeight(availableMaxHeight);
        String currentQueryString = s.toString();

        if (currentQueryString.isEmpty()) {
            onRequiredHeightChange(0);
        }
        if (mZiaChatSuggestionsCoordinator != null) {
            if (!mZiaChatSuggestionsCoordinator.afterTextChanged(currentQueryString)) {
                // The replace at the end of this method fires afterTextChanged again. This flag
                // makes that nested call return once and reset itself instead of processing its
                // own edit.
                if (!mReplaceSpan) {
                    mReplaceSpan = true;
                    return;
                }
                String fullString = s.toString();
                // An edit that leaves a newline as the last character is not checked for shortened
                // mentions.
                if (fullString.lastIndexOf("\n") == fullString.length() - 1) {
                    return;
                }
                if (!(s instanceof SpannableStringBuilder)) {
                    return;
                }
                int startIndex = 0;
                // Index of the last space in the text. The check below uses it to tell whether the
                // user has typed past the mention.
                int curPos = fullString.lastIndexOf(" ");
                UserMentionSpan[] spans = s.getSpans(startIndex, s.length(), UserMentionSpan.class);
                if (spans == null || spans.length == 0) {
                    return;
                }

                SpannableStringBuilder afterSpanText = (SpannableStringBuilder) s;
                UserMentionSpan lastSpan = spans[spans.length - 1];
                int spanStart = afterSpanText.getSpanStart(lastSpan);
                int spanEnd = afterSpanText.getSpanEnd(lastSpan);
                // The span is kept in three cases: it does not reach the end of the text, the last
                // space lies at or past its last character, or its length still equals the user's
                // name length, meaning nothing inside it was deleted. Only a shortened span at the
                // very end of the text goes on to be replaced.
                if (spanEnd < afterSpanText.length() || curPos > (spanEnd - 1) || ((spanEnd - spanStart) == lastSpan.getName().length())) {
                    return;
                }

                mReplaceSpan = false;
                // The mention is turned back into plain "@" text, so suggestions search again. For
                // example, a span that now reads "Alic" becomes "@Alic".
                String lastSpanName = afterSpanText.subSequence(spanStart, afterSpanText.length()).toString();
                // The mention's id is removed from the coordinator before the span is removed, so
                // the coordinator's selected mentions match what remains in the text.
                mZiaChatSuggestionsCoordinator.removeSelectedMention(lastSpan.getId());
                afterSpanText.removeSpan(lastSpan);
                afterSpanText.replace(spanStart, spanEnd, "@" + lastSpanName);
            }
        }
    }

    /**
     * Closes the keyboard and return to the listening view
     */
    public final void closeKeyboardAndReturnListening(boolean startListening) {
        // Undoes what the keyboard click in onPermissionReceived sets up: the input is hidden, the
        // bottom bar and sheet come back, the bottom margin is restored and the reply list is
        // unfrozen. With startListening true it goes through resumeZiaListening. Otherwise it only
        // adds the listening item and sets state 0 without starting the recognizer, as on keyboard
        // dismissal or in onPause.
        mIsKeyboardEnabled = false;
        // Focus is read before the input container is hidden, because closing the keyboard needs
        // the focused view's window token.
        View currentFocus = getCurrentFocus();

        mMessageInputContainer.setVisibility(View.GONE);
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        findViewById(R.id.bottom_view).setVisibility(View.VISIBLE);
        callInvocBottomSheet.setVisibility(View.VISIBLE);
        ((CoordinatorLayout.LayoutParams)callBackGround.getLayoutParams()).setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.call_recycler_view_bottom_margin));
        reply_recyclerview.setLayoutFrozen(false);
        if (startListening) {
            resumeZiaListening();
        } else {
            addListeningText();
            ZIA_STATE = 0;

            if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
                mute_imageview.setImageDrawable(getDrawable(R.drawable.zia_ic_zia_call_un_hold));
            } else {
                mute_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_mic_on));
            }
            isZiaPaused = false;
        }
    }

    /**
     * Sends one message over the current session on the shared thread pool. When optionID is
     * present it is sent instead of the text, as for a chosen card option. msg_id is the local row
     * id returned by sendToZia; the completed callback updates that row and the failed callback
     * deletes it.
     */
    public final void actualSendToZia(final String message, final String optionID, final String msg_id) {
        ZiaTask dataTask = new SendMessageTask(ZiaSdkConstants.session, skillName, optionID != null ? optionID : message);
        // Card types that a param_prompt reply may carry and still be handled as a prompt. Any
        // other card type turns the reply into action_completion below.
        final ArrayList<String> paramPromptCards = new ArrayList<>();
        paramPromptCards.add("note");
        paramPromptCards.add("title");
        paramPromptCards.add("ARRAY_CHECKBOX");
        paramPromptCards.add("ARRAY_RADIO");
        dataTask.setListener(new ZiaTask.Listener() {
            // The task reports that it has started, and the call is set back to state 0.
            public void initiated() {
                ZIA_STATE = 0;
            }

            // Reads the reply on the task's callback thread, then posts all view, database and
            // speech work to the main looper. Besides the reply itself, the transcript may carry
            // an optional followup_prompt that is handled after it.
            public void completed(ZiaResponse resp) {

                final String responseData = (String) resp.data;
                Hashtable response_hashtable = (Hashtable) CameraUpdateFactory.getObject1(ChatMessageAdapterUtil.getString((Object) responseData));
                // A response that does not yield a Hashtable stops here with a
                // NullPointerException instead of carrying on with missing fields.
                Objects.requireNonNull(response_hashtable);
                Hashtable transcript = (Hashtable) response_hashtable.get("transcript");

                final String server_msg_id = ChatMessageAdapterUtil.getString(transcript.get("id"));
                final long server_msg_time = ChatMessageAdapterUtil.getLong(transcript.get("time"));

                Hashtable jsonObject = (Hashtable) transcript.get("reply");

                final String reply_id = ChatMessageAdapterUtil.getString(jsonObject.get("id"));
                final String reply_message = ChatMessageAdapterUtil.getString(jsonObject.get("message"));
                responseMessage = reply_message;
                final ArrayList card = (ArrayList) jsonObject.get("card");
                final ArrayList reply_status_suggestions = (ArrayList) jsonObject.get("suggestions");

                final Hashtable custom_handling_data = (Hashtable) jsonObject.get("data");
                final String reply_mode = ChatMessageAdapterUtil.getString(jsonObject.get("mode"));
                final String reply_content_type = ChatMessageAdapterUtil.getString(jsonObject.get("content_type"));
                final String reply_sender = ChatMessageAdapterUtil.getString(jsonObject.get("sender"));
                final Hashtable reply_user = (Hashtable) jsonObject.get("user");
                // The reply time is read as a string and parsed, so a non-numeric value throws
                // NumberFormatException.
                final long reply_time = Long.parseLong(ChatMessageAdapterUtil.getString(jsonObject.get("time")));

                // One flag per reply kind chosen in run(): index 0 for a card awaiting an
                // on-screen answer, 1 for a text prompt, 2 for a completed action. The first flag
                // that is set decides which buttons are hidden afterwards.
                final boolean[] buttonsVisibilityStatus = {false, false, false};

                final Hashtable followup_prompt = (Hashtable) transcript.get("followup_prompt");
                String status = ChatMessageAdapterUtil.getString(jsonObject.get("status"));
                // Example: a param_prompt reply with one title card and one card of another type
                // is rewritten to action_completion when the loop reaches that other type, while a
                // reply whose cards are all note or ARRAY_RADIO stays a prompt. The status is
                // changed inside jsonObject itself and read again into reply_status.
                if ("param_prompt".equals(status) && card != null && !card.isEmpty()) {
                    for (Object value : card) {
                        Hashtable card_hashtable = (Hashtable) value;
                        String card_type = (String) card_hashtable.get("type");
                        if (!paramPromptCards.contains(card_type)) {
                            jsonObject.put("status", "action_completion");
                            break;
                        }
                    }
                }
                final String reply_status = ChatMessageAdapterUtil.getString(jsonObject.get("status"));
                // Posting to a Handler on the main looper with a delay of 0 moves the work off the
                // network thread. Everything in run touches views, the adapter, the database
                // helper or the speech engine.
                Handler mHandler = new Handler(context.getMainLooper());
                Runnable myRunnable = new Runnable() {


                    public void run() {

                        CurrentSessionMessage.MsgType msgType = CurrentSessionMessage.MsgType.INPUT_CARD;
                        CursorUtility cursorUtility = CursorUtility.INSTANCE;

                        CurrentSessionMessage.Sender sender = CurrentSessionMessage.Sender.ZIA;
                        paramsAction noActionInvocations = paramsAction.ZIA_CALL_NO_ACTION_INVOCATIONS;
                        // Stored and shown message; the spoken text is the parsed responseMessage
                        String content = responseMessage;
                        responseMessage = ChatMessageAdapterUtil.parseText(responseMessage).toString();
                        // Passes the reply's transcript id and time, with status SENT, for the row
                        // stored under msg_id, the temporary id of the user's message. The
                        // remaining arguments are passed as null.
                        cursorUtility.insertorUpdateMessages(server_msg_id, null, null, null, null, null, null, null, null, server_msg_time, ZiaSdkContract.MSG_STATUS.SENT, msg_id);
                        // Custom data goes to the app's Zia.ziaHandler only when it names both a
                        // function and its data. The data is first converted with
                        // CameraUpdateFactory.getString1.
                        if (custom_handling_data != null && custom_handling_data.containsKey("function") && custom_handling_data.containsKey("data")) {
                            String functionName = (String) custom_handling_data.get("function");
                            String jsonInputString = CameraUpdateFactory.getString1(custom_handling_data.get("data"));
                            if (Zia.ziaHandler != null) {
                                Zia.ziaHandler.handleResponse(functionName, jsonInputString);
                            }
                        }
                        ChatMessageAdapterUtil.e("Call SendDataTaskResponse: " + responseData);

                        // A resolution reply shows its first card's content instead of the message
                        // and sets state 1, so resumeZiaListening does not start the recognizer
                        // while the card waits. An empty spoken reply is replaced by a fixed
                        // request to look at the screen.
                        if ("action_resolution".equalsIgnoreCase(reply_status)) {
                            content = ChatMessageAdapterUtil.getString(((Hashtable<String, Object>) card.get(0)).get("content"));
                            ZIA_STATE = 1;
                            if (!responseMessage.trim().isEmpty()) {
                                speakResponse(responseMessage);
                            } else {
                                speakResponse("Please check your screen");
                            }
                            buttonsVisibilityStatus[0] = true;
                        } else if ("param_prompt".equalsIgnoreCase(reply_status) || "param_reprompt".equalsIgnoreCase(reply_status)) {
                            if (card != null) {
                                ZIA_STATE = 1;
                                content = ChatMessageAdapterUtil.getString(((Hashtable<String, Object>) card.get(0)).get("content"));

                                if (!responseMessage.trim().isEmpty()) {
                                    speakResponse(responseMessage);
                                } else {
                                    speakResponse("Please check your screen");
                                }
                                buttonsVisibilityStatus[0] = true;
                            } else {
                                if (reply_status_suggestions != null) {
                                    StringBuilder buf = new StringBuilder(responseMessage);
                                    for (int i = 0, s = reply_status_suggestions.size(); i < s; i++) {
                                        buf.append(" ,");
                                        buf.append(reply_status_suggestions.get(i));
                                    }
                                    speakResponse(buf.toString());
                                    buttonsVisibilityStatus[1] = true;
                                } else {
                                    speakResponse(responseMessage);
                                    buttonsVisibilityStatus[1] = true;
                                }
                                msgType = CurrentSessionMessage.MsgType.TEXT;
                            }
                        } else if ("action_completion".equalsIgnoreCase(reply_status)) {
                            if (card != null && card.size() > 0) {

                                msgType = CurrentSessionMessage.MsgType.CARD;
                                if (!responseMessage.trim().isEmpty()) {
                                    speakResponse(responseMessage);
                                } else {
                                    speakResponse("Please check your screen");

                                }
                                content = "";

                            } else {
                                speakResponse(responseMessage);
                                msgType = CurrentSessionMessage.MsgType.TEXT;
                            }
                            buttonsVisibilityStatus[2] = true;
                        } else {
                            // Any other status, including no_action_found, is spoken and shown as
                            // text.
                            speakResponse(responseMessage);
                            msgType = CurrentSessionMessage.MsgType.TEXT;
                        }


                        // For no_action_found, the invocations sheet opens only when the theme
                        // maps ZIA_CALL_NO_ACTION_INVOCATIONS to true. A missing entry counts as
                        // false.
                        if ("no_action_found".equalsIgnoreCase(reply_status) && ZiaTheme.getInstance().paramsAction.get(noActionInvocations) != null && ZiaTheme.getInstance().paramsAction.get(noActionInvocations)) {
                            callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }

                        CursorUtility cursorUtility1 = CursorUtility.INSTANCE;

                        // Prompt and resolution rows are stored without their cards, because their
                        // content is already the first card's content. Other replies keep the card
                        // list as the string from CameraUpdateFactory.getString1.
                        if ("action_resolution".equalsIgnoreCase(reply_status) || "param_prompt".equalsIgnoreCase(reply_status) || "param_reprompt".equalsIgnoreCase(reply_status)) {
                            cursorUtility1.insertorUpdateMessages(reply_id, content, null, ChatMessageAdapterUtil.getString(custom_handling_data), reply_sender, ChatMessageAdapterUtil.getString(reply_user), reply_status, reply_mode, reply_content_type, reply_time, ZiaSdkContract.MSG_STATUS.SENT);
                        } else {
                            cursorUtility1.insertorUpdateMessages(reply_id, content, CameraUpdateFactory.getString1(card), CameraUpdateFactory.getString1(custom_handling_data), reply_sender, ChatMessageAdapterUtil.getString(reply_user), reply_status, reply_mode, reply_content_type, reply_time, ZiaSdkContract.MSG_STATUS.SENT);
                        }
                        CurrentSessionMessage currentSessionMessage = new CurrentSessionMessage(msgType, reply_id, content, sender, card, reply_status, custom_handling_data);
                        chatMessageAdapter.addItem(currentSessionMessage);
                        // Scrolls to the item that was just added at the end.
                        reply_recyclerview.smoothScrollToPosition(reply_recyclerview.getAdapter().getItemCount() - 1);
                        // A followup prompt is stored and shown as its own param_prompt text item
                        // after the reply, and it is spoken after the reply because speak queues
                        // utterances. mShouldStartListening set to false makes the reply's onDone
                        // skip restarting the recognizer once, so the microphone stays closed
                        // between the reply and the followup and opens after the followup.
                        if (followup_prompt != null) {

                            String follow_id = ChatMessageAdapterUtil.getString(followup_prompt.get("id"));
                            String follow_message = ChatMessageAdapterUtil.getString(followup_prompt.get("message"));
                            long follow_time = Long.parseLong(ChatMessageAdapterUtil.getString(followup_prompt.get("time")));
                            cursorUtility1.insertorUpdateMessages(follow_id, follow_message, null, null, reply_sender, CameraUpdateFactory.getString1(reply_user), "param_prompt", reply_mode, reply_content_type, follow_time, ZiaSdkContract.MSG_STATUS.SENT);


                            CurrentSessionMessage currentSessionMessage1 = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, follow_id, follow_message, sender, null, "param_prompt", null);

                            chatMessageAdapter.addItem(currentSessionMessage1);
                            reply_recyclerview.smoothScrollToPosition(reply_recyclerview.getAdapter().getItemCount() - 1);

                            mShouldStartListening = false;
                            speakResponse(follow_message);
                        }
                        // Card replies hide both the mute and bottom buttons until the card is
                        // answered, when AdapterClickEventsListener shows them again. Text prompts
                        // hide the bottom button here, and the next block shows it again as a
                        // keyboard opener.
                        if (buttonsVisibilityStatus[0]) {
                            mute_parent.setVisibility(View.INVISIBLE);
                            bottomSheetButtonParent.setVisibility(View.INVISIBLE);
                        } else if (buttonsVisibilityStatus[1]) {
                            bottomSheetButtonParent.setVisibility(View.INVISIBLE);
                        } else if (buttonsVisibilityStatus[2]) {
                            bottomSheetButtonParent.setVisibility(View.VISIBLE);
                        }
                        // A prompt without a card turns the bottom button into a keyboard opener,
                        // so the user can type the answer. Every other reply sets it back to the
                        // help icon, which toggles the invocations sheet.
                        if (("param_reprompt".equalsIgnoreCase(reply_status) || "param_prompt".equalsIgnoreCase(reply_status)) && card == null) {
                            bottomSheetButtonParent.setVisibility(View.VISIBLE);
                            mIsKeyBoardIconEnabled = true;
                            ((ImageView) findViewById(R.id.bottom_sheet_image)).setImageResource(R.drawable.zia_ic_zia_call_keyboard_black);
                        } else {
                            mIsKeyBoardIconEnabled = false;
                            ((ImageView) findViewById(R.id.bottom_sheet_image)).setImageResource(R.drawable.zia_ic_help_outline_black_24dp);
                        }
                    }
                };

                mHandler.postDelayed(myRunnable, 0);
            }

            // An INVALID_DATA error code clears the stored session values and goes through
            // getSession, which fetches a new session and resends the same message under the same
            // local id. Any other failure, or a response that cannot be read, deletes the pending
            // row and speaks the network error on the UI thread.
            public void failed(ZiaResponse resp) {
                try {
                    String responseData = (String) resp.data;
                    Hashtable response_hashtable = (Hashtable) CameraUpdateFactory.getObject1(responseData);
                    if ("INVALID_DATA".equalsIgnoreCase(ChatMessageAdapterUtil.getString(response_hashtable.get("code")))) {
                        ChatMessageAdapterUtil.deleteSessionVariables();
                        getSession(message, optionID, msg_id);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The pending row is matched by its MSGID column, and observers of the messages
                // URI are notified so that their lists reload.
                InternalAccess.getContext().getContentResolver().delete(ZiaSdkContract.Messages.CONTENT_URI, "MSGID =? ", new String[]{msg_id});
                InternalAccess.getContext().getContentResolver().notifyChange(ZiaSdkContract.Messages.CONTENT_URI, null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speak(getString(R.string.zia_sdk_voice_general_networkerror));
                    }
                });
            }
        });
        // The task runs on the shared ZiaTask thread pool, so the listener callbacks do not run on
        // the UI thread.
        ZiaTask.threadPoolExecutor.submit(dataTask);
    }

    /**
     * Speaks a reply of Zia, reading markdown links as their text only.
     * A null reply is spoken as a network error.
     */
    private void speakResponse(String message) {
        if (message == null) {
            speak(getString(R.string.zia_sdk_voice_general_networkerror));
            return;
        }
        // Whole markdown links are collected first and rewritten in a second loop, so the
        // replacements do not disturb the running matcher.
        Matcher linkMatcher = Pattern.compile("\\[(.*?)]\\((.*?)\\)").matcher(message);
        ArrayList<String> links = new ArrayList<>();
        while (linkMatcher.find()) {
            links.add(linkMatcher.group());
        }
        for (String link : links) {
            Matcher urlMatcher = Patterns.WEB_URL.matcher(link);
            if (urlMatcher.find()) {
                // The label ends two characters before the URL, where "](" sits. For "[Help]("
                // followed by a URL and ")", the URL starts at index 7, so substring(1, 5) keeps
                // "Help". A link whose target does not match a web URL is spoken unchanged.
                message = message.replace(link, link.substring(1, link.indexOf(urlMatcher.group()) - 2));
            }
        }
        // The help flag is cleared on the UI thread before speaking, so after the reply to a help
        // item is read, onError again restarts or reprompts as usual.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsHelpTextSelected = false;
            }
        });
        speak(message);
    }

    /**
     * Method to add the Listening Message to the session data
     */
    public final void addListeningText() {
        // The listening line is a USER item with status action_listening. This placeholder status,
        // together with action_held, is how this method and pauseZiaListening find the item to
        // replace.
        CurrentSessionMessage currentMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, getResources().getString(R.string.zia_sdk_call_listeningalert), CurrentSessionMessage.Sender.USER, null, "action_listening", null);
        // Replaces a trailing listening or held message
        if (!chatMessageAdapter.sessionData.isEmpty()) {
            int lastIndex = chatMessageAdapter.sessionData.size() - 1;
            String replyStatus = chatMessageAdapter.sessionData.get(lastIndex).replyStatus;
            if (replyStatus != null && (replyStatus.equals("action_listening") || replyStatus.equals("action_held"))) {
                chatMessageAdapter.sessionData.remove(lastIndex);
                chatMessageAdapter.notifyItemRemoved(lastIndex);
            }
        }
        // Removal and insertion are reported one item at a time, so the list can animate both.
        chatMessageAdapter.sessionData.add(currentMessage);
        chatMessageAdapter.notifyItemInserted(chatMessageAdapter.sessionData.size() - 1);
        int position = chatMessageAdapter.getItemCount() > 0 ? chatMessageAdapter.getItemCount() - 1 : 0;
        reply_recyclerview.smoothScrollToPosition(position);
    }

    /**
     * Listens to the event when Error was occurred when processing the Audio by Voice Recognizer
     */

    @Override
    public void onError(int errorCode) {
        String errorMessage;
        // Seconds since listening started, truncated to a whole number. A gap of 12,400 ms gives
        // 12, which is at least 10, so a no-match reprompts. A gap of 9,900 ms gives 9, and
        // listening restarts silently.
        listenEndTime = System.currentTimeMillis();
        int listenTime = (int) ((listenEndTime - listenStartTime) / 1000);

        // While the call is held, errors from the stopped recognizer are ignored, so nothing is
        // spoken or restarted.
        if (ZIA_STATE == 2) {
            return;
        }
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage = "Client side error";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessage = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessage = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage = "No match";
                if (listenTime >= 10) {
                    speak(getString(R.string.zia_sdk_voice_error_comeagain));
                } else if (!mIsHelpTextSelected) {
                    // A short no-match restarts the recognizer with the music stream muted, and
                    // speak unmutes it before the next utterance. API 23 and later use
                    // ADJUST_MUTE; older versions use setStreamMute.
                    if (Build.VERSION.SDK_INT >= 23) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                    } else {

                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    }

                    speechRecognizer.startListening(recognizerIntent);
                }
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage = "error from server";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                // A silence timeout asks the user to say it again, and that utterance's onDone
                // restarts listening. When a help item was just sent, nothing is spoken.
                if (!mIsHelpTextSelected) {
                    speak(getString(R.string.zia_sdk_voice_error_comeagain));
                    errorMessage = "No speech input";
                } else {
                    errorMessage = "";
                }
                break;
            default:
                errorMessage = "Didn't understand, please try again.";
                break;
        }
        // 5 is the value of SpeechRecognizer.ERROR_CLIENT, so client errors are not logged.
        if (errorCode != 5) {
            ChatMessageAdapterUtil.e("ERROR: " + errorMessage);

        }
    }

    /**
     * Ends the call. State 3 stops speak and the speech-done listener from doing anything further.
     * The timer, player, speech engine and recognizer then stop, and the app's handler is told
     * that the call ended. A beep resource is prepared asynchronously and played. finish is called
     * right away, and again when the beep completes, which also releases that player.
     */
    public final void disconnectCall() {
        ZIA_STATE = 3;
        if (chronometer != null) {
            chronometer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        if (InternalAccess.getZiaHandler() != null) {
            InternalAccess.getZiaHandler().onCallEnded();
        }


        // A new player is created because any previous one was stopped and released above.
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/raw/ziasdk_beep"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                mediaPlayer = null;
                finish();
            }
        });
        ChatMessageAdapterUtil.refreshMessageList("refresh_list");
        finish();
    }

    /**
     * Gets a call session for the mobile android client of this package, adding the app's custom
     * client data when there is any, and then sends the pending message. Each failure, whether the
     * task fails or the answer cannot be read, increments the retry count and calls this method
     * again. With the count starting at 0 there are three attempts; after that the message is
     * marked FAILED and the unavailable prompt is spoken with state 3.
     */
    public final void getSession(final String message, final String option_id, final String msg_id) {
        if (getSessionRetryCount == 3) {
            CursorUtility.INSTANCE.insertorUpdateMessages(msg_id, null, null, null, null, null, null, null, null, 0L, ZiaSdkContract.MSG_STATUS.FAILED);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    speakResponse(getString(R.string.zia_sdk_voice_unavailable));
                    ZIA_STATE = 3;
                }
            });
            return;
        }
        ZiaTask dataTask;
        final JSONObject customClientDataJSON = InternalAccess.getZiaHandler().customClientData();

        // A JSON object with no keys counts as having no custom data.
        if (customClientDataJSON == null || customClientDataJSON.length() <= 0) {
            dataTask = new GetSessionTask("call", "mobile", "android", Zia.appContext.getPackageName());
        } else {
            dataTask = new GetSessionTask("call", "mobile", "android", Zia.appContext.getPackageName(), customClientDataJSON);
        }
        dataTask.setListener(new ZiaTask.Listener() {
            public void completed(ZiaResponse resp) {
                try {
                    Hashtable jsonObject = (Hashtable) CameraUpdateFactory.getObject1(ChatMessageAdapterUtil.getString((Object) (String) resp.data));
                    jsonObject = (Hashtable) jsonObject.get("sessions");
                    // The session id is saved in ZiaSdkConstants.session. sendToZia checks that
                    // field to skip this step for later messages.
                    ZiaSdkConstants.session = ChatMessageAdapterUtil.getString(jsonObject.get("id"));
                    actualSendToZia(message, option_id, msg_id);
                    getSessionRetryCount = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    getSessionRetryCount++;
                    getSession(message, option_id, msg_id);
                }
            }

            public void failed(ZiaResponse resp) {
                getSessionRetryCount++;
                getSession(message, option_id, msg_id);
            }
        });
        ZiaTask.threadPoolExecutor.submit(dataTask);
    }

    /**
     * Request code 200 is the app-settings screen opened from the permission dialog. On return,
     * the microphone permission is checked again, and the activity finishes if it is still
     * missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (!ChatMessageAdapterUtil.isMicAllowed()) {
                Toast.makeText(context, getString(R.string.zia_sdk_error_permission_mic), Toast.LENGTH_LONG).show();
                finish();
            } else {
                onPermissionReceived();
            }
        }
    }

    /**
     * Back first closes the typing panel and resumes listening, then closes an open image preview,
     * and only otherwise hangs up.
     */
    @Override
    public void onBackPressed() {
        if (mIsKeyboardEnabled) {
            closeKeyboardAndReturnListening(true);
        } else if (imagePreviewHandler != null && imagePreviewHandler.isVisible()) {
            imagePreviewHandler.hidePreview();
            supportInvalidateOptionsMenu();
        } else {
            disconnectCall();
        }
    }

    /**
     * Listens to the event when Speech Recognizer Returns the results by processing the speech and gives alternate messages in the same order
     */
    @Override
    public void onResults(Bundle results) {
        // The recognizer is stopped before handling, so it does not keep listening while the reply
        // is fetched. Results count only in state 0. The first alternative is the one sent; the
        // others are only logged.
        speechRecognizer.stopListening();
        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (ZIA_STATE == 0) {
            if (data != null) {
                String result = data.get(0);
                if (callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // A top result that is exactly one of these farewells, in any letter case, ends
                // the call instead of being sent. "bye now", for example, is sent as a normal
                // message.
                if (result.equalsIgnoreCase("bye") || result.equalsIgnoreCase("bye bye") || result.equalsIgnoreCase("good bye") || result.equalsIgnoreCase("okay bye") || result.equalsIgnoreCase("goodbye")) {
                    ZIA_STATE = 3;
                    disconnectCall();
                } else {
                    StringBuilder results_message = new StringBuilder();
                    for (String eachData : data) {
                        results_message.append(eachData);
                        results_message.append("\n");
                    }
                    ChatMessageAdapterUtil.e("You said: " + results_message);
                    sendToZia(result, null);
                }
            }
        }
    }

    /**
     * Builds the call screen. It finishes at once when no app handler is registered, or when the
     * phone is ringing or already in a call. Otherwise it wires the input field, the suggestions
     * fragment, the invocations sheet and the local broadcast filter, then either continues to
     * onPermissionReceived or starts the microphone permission flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (InternalAccess.getZiaHandler() == null) {
            Zia.sResponseCode = null;
            this.finish();
            return;
        }
        // Set to 2 while the call screen runs; onDestroy resets it to 0.
        Zia.sCurrentMode = 2;
        setContentView(R.layout.ziasdk_activity_call);

        getWindow().setStatusBarColor(getResources().getColor(R.color.ziasdk_primaryDark_call_status));
        context = this;
        TelephonyManager mPhoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int state = 0;
        if (mPhoneManager != null) {
            state = mPhoneManager.getCallState();
        }
        // A phone call that is ringing or in progress blocks Zia calls, and the rest of the setup
        // is skipped.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING) {
            isAnotherCallGoing = true;
            Toast.makeText(this, getString(R.string.zia_sdk_voice_error_onanothercall), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        systemCallHandler = new SystemCallHandler(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The phone-state listener is attached only after the busy-line check has passed, and
        // onDestroy removes it.
        Objects.requireNonNull(telephonyManager).listen(systemCallHandler, PhoneStateListener.LISTEN_CALL_STATE);
        // Actions the local receiver handles. The filter is registered in onResume and
        // unregistered in onPause.
        mLocalBroadCastFilter = new IntentFilter();
        mLocalBroadCastFilter.addAction("MUTE_CALL");
        mLocalBroadCastFilter.addAction("UN_HOLD_CALL");
        mLocalBroadCastFilter.addAction("END_CALL");
        mLocalBroadCastFilter.addAction("HEADPHONES_PLUGGED_IN");
        mLocalBroadCastFilter.addAction("HEADPHONES_PLUGGED_OUT");

        ZiaTheme.visibility visibilityDefaultValues = ZiaTheme.visibility.ZIA_CHAT_INVOCATIONS_SENTENCES;

        callInvocationsRecyclerview = findViewById(R.id.callInvocationsRecyclerview);
        callInvocBottomSheet = findViewById(R.id.bottom_sheet);
        callInvocEmpty = findViewById(R.id.invocationEmpty);
        callInvocationsProgressBar = findViewById(R.id.callInvocLoader);
        top_view = findViewById(R.id.top_view);
        callBackGround = findViewById(R.id.call_back_ground);

        skillName = getIntent().getStringExtra("skillname");

        reply_recyclerview = findViewById(R.id.reply_recyclerview);
        mMessageInputContainer = findViewById(R.id.zia_call_message_input_container);
        mSuggestionsContainer = findViewById(R.id.zia_call_suggestions_container);
        mInputEditText = findViewById(R.id.zia_call_edit_text);
        mInputEditText.addTextChangedListener(this);
        // Dismissing the keyboard returns to the listening view without starting the recognizer.
        mInputEditText.setKeyBoardDismissListener(new CallEditText.KeyBoardDismissListener() {
            @Override
            public void onKeyboardDismissed() {
                closeKeyboardAndReturnListening(false);
            }
        });
        // The send key sends non-blank text, cancels any pending suggestion lookup first, and
        // returns to listening. Other actions and blank text return false and fall through to the
        // default handling.
        mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String queryText = v.getText().toString().trim();
                    if (!queryText.isEmpty()) {
                        if (mZiaChatSuggestionsCoordinator != null) {
                            mZiaChatSuggestionsCoordinator.getDataProvider().cancel();
                        }
                        sendToZia(queryText, null);
                        closeKeyboardAndReturnListening(true);
                        return true;
                    }
                }
                return false;
            }
        });

        Input inputTheme = InternalAccess.getVoiceTheme().input;
        mInputEditText.setTextColor(inputTheme.getTextColor());
        mInputEditText.setTypeface(inputTheme.getTypeFace());
        mInputEditText.setTextSize(inputTheme.getTextSize());
        mInputEditText.setHintTextColor(inputTheme.getHintTextColor());

        findViewById(R.id.zia_call_edit_text_container).setBackgroundColor(inputTheme.getBackgroundColor());
        // The suggestions fragment is placed in its container and also kept as the coordinator
        // that afterTextChanged and the mention code call. This activity receives its height and
        // selection callbacks.
        ZiaChatSuggestionsFragment ziaChatSuggestionsFragment = new ZiaChatSuggestionsFragment();
        FragmentManager activityFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = activityFragmentManager.beginTransaction();
        transaction.replace(R.id.zia_call_suggestions_container, ziaChatSuggestionsFragment);
        transaction.commit();
        mZiaChatSuggestionsCoordinator = ziaChatSuggestionsFragment;
        ziaChatSuggestionsFragment.setZiaChatSuggestionsListener(this);

        ViewTreeObserver viewTreeObserver = top_view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // A one-shot layout listener shows the top view after the first layout pass and then
            // removes itself.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    top_view.setVisibility(View.VISIBLE);
                    top_view.requestLayout();
                    top_view.invalidate();
                    ViewTreeObserver viewTreeObserver = top_view.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        callInvocBottomSheet.getLocationOnScreen(locationOnScreen);
        AnimationUtils.loadAnimation(this, R.anim.ziasdk_call_invocations_come_down_animation);
        AnimationUtils.loadAnimation(this, R.anim.ziasdk_call_invocations_come_up_animation);


        // The theme's visibility for invocation sentences decides the sheet. No entry or GONE
        // hides it, and INVISIBLE keeps its space. Any other value shows the loader and starts
        // fetching invocations for the current skill on the thread pool, with the results
        // delivered to CallInocResponseListener.
        if (ZiaTheme.getInstance().visibilityDataSet.get(visibilityDefaultValues) != null && ZiaTheme.getInstance().visibilityDataSet.get(visibilityDefaultValues) != View.GONE) {
            if (ZiaTheme.getInstance().visibilityDataSet.get(visibilityDefaultValues) == View.INVISIBLE) {
                callInvocBottomSheet.setVisibility(View.INVISIBLE);
            } else {
                runOnUiThread(new PopulateInvocations(101));
                callInvocBottomSheet.setVisibility(View.VISIBLE);
                if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
                    findViewById(R.id.zia_help_invocation_button).setVisibility(View.INVISIBLE);
                }
                ZiaDataProvider dataProvider = ZiaDataProvider.INSTANCE;
                InvocationsResponseHandler responseHandler = new CallInocResponseListener(this);
                String skillName = InternalAccess.getSkillName();
                ZiaTask ziaTask = new GetInvocationsTask(skillName);
                ziaTask.setListener(new ZiaDataProvider.CallBacks(dataProvider, responseHandler));
                ZiaTask.threadPoolExecutor.submit(ziaTask);
            }
        } else {
            callInvocBottomSheet.setVisibility(View.GONE);
        }
        if (ChatMessageAdapterUtil.isMicAllowed()) {
            onPermissionReceived();
        } else {
            // mIsAskingPermission stays true until onPermissionReceived, so onResume does not
            // resume listening in the meantime.
            mIsAskingPermission = true;
            boolean isFirstRun = true;
            SharedPreferences preferences = ChatMessageAdapterUtil.getPreferences();
            if (preferences != null) {
                isFirstRun = preferences.getBoolean("ziasdk_first_run", true);
            }
            boolean doIShowReason = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
            // The first-run flag is cleared the first time it is read, so only later launches can
            // reach the settings dialog.
            if (isFirstRun) {
                ChatMessageAdapterUtil.setValue("ziasdk_first_run", false);
            }
            mCurrentPermissionDeniedMessage = getString(R.string.zia_sdk_error_permission_mic);
            // On later runs, when Android will show no rationale, a new permission request may
            // return denied without asking. In that case a dialog sends the user to this app's
            // settings screen with request code 200, and dismissing the dialog ends the call
            // through onClick. In every other case the system request is made and answered in
            // onRequestPermissionsResult.
            if (!doIShowReason && !isFirstRun) {
                String message = getString(R.string.zia_sdk_permission_mic_desc);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.zia_sdk_dialog_permission_positivetext), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(settingsIntent, 200);
                    }
                });
                builder.setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallActivity.this.onClick(false, 200);
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
            } else {
                String[] permissionsToBeRequested = {Manifest.permission.RECORD_AUDIO};
                ActivityCompat.requestPermissions(this, permissionsToBeRequested, 200);
            }
        }
        // The sheet callback switches the bottom button's icon between help and arrow-down. On
        // collapse it shows the loader again while invocations are not yet loaded.
        callInvocBottomSheetBehavior = BottomSheetBehavior.from(callInvocBottomSheet);
        callInvocBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (!isInvocationsLoaded)
                            runOnUiThread(new PopulateInvocations(101));
                        ((ImageView) findViewById(R.id.bottom_sheet_image)).setImageResource(R.drawable.zia_ic_help_outline_black_24dp);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ((ImageView) findViewById(R.id.bottom_sheet_image)).setImageResource(R.drawable.zia_ic_keyboard_arrow_down_black_24dp);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

    }

    /**
     * Going to the background holds the call. The typing panel closes without listening,
     * keep-screen-on is cleared, and state 2 stops the speech-done listener from reopening the
     * microphone. isZiaPaused, set by pauseZiaListening, lets onResume resume the call.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mIsKeyboardEnabled) {
            closeKeyboardAndReturnListening(false);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pauseZiaListening();
        ZIA_STATE = 2;
        // Both receivers registered in onResume are unregistered here, keeping the registrations
        // paired.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadCastReceiver);
        unregisterReceiver(mHeadphonesPlugReceiver);
    }

    /**
     * Second stage of setup, run once the microphone is allowed. The STANDARD call theme uses the
     * classic mute controls, no loudspeaker toggle, a close icon, the theme colors that are set,
     * and an optional welcome sentence. Other themes use the default mute controls and a listening
     * placeholder. The method then creates the audio routing, recognizer, speech engine and
     * adapter, and wires the buttons.
     */
    public final void onPermissionReceived() {
        mIsAskingPermission = false;
        CurrentSessionMessage.MsgType msgType = CurrentSessionMessage.MsgType.TEXT;
        ZiaTheme.CallTheme callTheme = ZiaTheme.CallTheme.STANDARD;
        chronometer = findViewById(R.id.chronometer);
        call_disconnect_button = findViewById(R.id.call_disconnect_button);
        bottomSheetButtonParent = findViewById(R.id.bottom_sheet_image_parent);
        loudspeaker_parent = findViewById(R.id.loudspeaker_parent);
        loudspeaker_imageview = findViewById(R.id.loudspeaker_imageview);
        View imagePreviewView = findViewById(R.id.image_preview_parent);
        TextView callHeading = findViewById(R.id.zia_sdk_call_heading);
        TextView callDescriptionHeading = findViewById(R.id.skill_decription);

        if (ZiaTheme.getInstance().callTheme != null && ZiaTheme.getInstance().callTheme == callTheme) {
            setCallHelpText();
            loudspeaker_parent.setVisibility(View.GONE);
            call_disconnect_button.setImageDrawable(getResources().getDrawable(R.drawable.zia_ic_close_black_24dp));
            bottomSheetButtonParent.setVisibility(View.VISIBLE);
            mute_imageview = findViewById(R.id.classic_mute_image);
            mute_parent = findViewById(R.id.classic_mute_parent);
            mute_parent.setVisibility(View.VISIBLE);
            top_view.setVisibility(View.GONE);
            ZiaTheme.color ziaTextColor = ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR;
            ZiaTheme.color statusBarColor = ZiaTheme.color.ZIA_CALL_STATUS_BAR_COLOR;
            ZiaTheme.color ziaThemeCallBg = ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND;
            ZiaTheme.color ziaThemeCallMuteTint = ZiaTheme.color.ZIA_CALL_ICON_TINT_COLOR;

            // Each theme color is applied only when the theme defines it; otherwise the layout's
            // own colors stay.
            if (ZiaTheme.getInstance().colorDataSet.get(ziaThemeCallBg) != null) {
                int themeColor = ZiaTheme.getInstance().colorDataSet.get(ziaThemeCallBg);
                callBackGround.setBackgroundColor(themeColor);
                top_view.setBackgroundColor(themeColor);
                findViewById(R.id.bottom_sheet).setBackgroundColor(themeColor);
                findViewById(R.id.bottom_view).setBackgroundColor(themeColor);
                bottomSheetButtonParent.setBackgroundColor(themeColor);
            }
            if (ZiaTheme.getInstance().colorDataSet.get(statusBarColor) != null) {
                getWindow().setStatusBarColor(ZiaTheme.getInstance().colorDataSet.get(statusBarColor));
            }
            if (ZiaTheme.getInstance().colorDataSet.get(ziaThemeCallMuteTint) != null) {
                ((ImageView) findViewById(R.id.bottom_sheet_image)).setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ziaThemeCallMuteTint));
                mute_imageview.setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ziaThemeCallMuteTint));
            }
            if (ZiaTheme.getInstance().colorDataSet.get(ziaTextColor) != null) {
                ((TextView) findViewById(R.id.bottom_sheet_title)).setTextColor(ZiaTheme.getInstance().colorDataSet.get(ziaTextColor));
            }

        } else {
            mute_parent = findViewById(R.id.mute_parent);
            mute_imageview = findViewById(R.id.mute_imageview);
            mute_parent.setVisibility(View.VISIBLE);
            top_view.setVisibility(View.VISIBLE);
        }
        // The bottom button toggles the invocations sheet. After a text prompt it opens the typing
        // panel instead: listening is paused, and the reply list is scrolled and frozen. After the
        // next layout pass the bottom area is hidden and the keyboard is shown.
        bottomSheetButtonParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsKeyBoardIconEnabled) {
                    if (callInvocationsAdapter != null) {
                        callInvocationsAdapter.notifyDataSetChanged();
                    }

                    if (callInvocBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                } else {
                    pauseZiaListening();
                    mIsKeyboardEnabled = true;
                    mMessageInputContainer.setVisibility(View.VISIBLE);

                    reply_recyclerview.smoothScrollToPosition(reply_recyclerview.getAdapter().getItemCount());
                    reply_recyclerview.setLayoutFrozen(true);
                    ViewTreeObserver viewTreeObserver = reply_recyclerview.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewTreeObserver viewTreeObserver1 = reply_recyclerview.getViewTreeObserver();
                                if (viewTreeObserver1.isAlive()) {
                                    viewTreeObserver1.removeOnGlobalLayoutListener(this);
                                }
                                ((CoordinatorLayout.LayoutParams)callBackGround.getLayoutParams()).setMargins(0,0,0,0);
                                callBackGround.requestLayout();
                                callInvocBottomSheet.setVisibility(View.GONE);
                                findViewById(R.id.bottom_view).setVisibility(View.GONE);
                                // An @ is inserted into the field only when the test flag is set
                                // and the data provider does not report DO_NOT_DETECT_MENTION.
                                int hasZiaChatSuggestions = mZiaChatSuggestionsCoordinator.getDataProvider().hasZiaChatSuggestions();
                                if (ZiaDataProvider.TEST_AT_CONTROL_OBJECT && hasZiaChatSuggestions != ZiaDataProvider.DO_NOT_DETECT_MENTION) {
                                    mInputEditText.insertMention();
                                }
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.showSoftInput(mInputEditText, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                        });
                    }
                }
            }
        });
        getSessionRetryCount = 0;
        ZIA_STATE = 0;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The audio mode is set to MODE_IN_CALL with the loudspeaker on by default. The hardware
        // volume keys then control STREAM_MUSIC, the stream that speak uses.
        Objects.requireNonNull(audioManager).setMode(AudioManager.MODE_IN_CALL);
        onLoudSpeaker();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);

        // Recognizer settings: English with an en-IN preference, the free-form model, up to 3
        // alternatives, no partial results, and 7000 ms requested for the minimum input length and
        // for both silence limits.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-IN");


        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
        recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, Long.valueOf(7000L));
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, Long.valueOf(7000L));
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, Long.valueOf(7000L));


        // The chronometer counts the call's duration from this moment.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            // Each finished utterance is handled on the UI thread. Unless the call is held or
            // ended, it reopens the recognizer and sets state 0. When mShouldStartListening has
            // been cleared, it only sets the flag back, so the next utterance restarts listening
            // instead.
            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ZIA_STATE != 2 && ZIA_STATE != 3) {
                            if (mShouldStartListening) {
                                listenStartTime = System.currentTimeMillis();
                                speechRecognizer.startListening(recognizerIntent);
                                ZIA_STATE = 0;
                            } else {
                                mShouldStartListening = true;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                // A speech engine error puts the call on hold.
                ZIA_STATE = 2;
            }
        });

        ArrayList<CurrentSessionMessage> sessionData = new ArrayList<>();

        // An adapter supplied by the app's handler is used when there is one. It is cast, so it
        // must be a ChatMessageAdapter.
        if (InternalAccess.getZiaHandler() != null) {
            if (InternalAccess.getZiaHandler().getCustomUIAdapter() != null) {
                chatMessageAdapter = (ChatMessageAdapter) InternalAccess.getZiaHandler().getCustomUIAdapter();
            } else {
                chatMessageAdapter = new ChatMessageAdapter();
            }
        }
        reply_recyclerview.setAdapter(chatMessageAdapter);
        chatMessageAdapter.setAdapterType(102);
        // STANDARD starts with the welcome sentence from setCallHelpText, when there is one, shown
        // as a completed reply. Other themes start with the listening placeholder.
        if (ZiaTheme.getInstance().callTheme == callTheme) {
            if (welcomeSentence != null && welcomeSentence.length() > 0) {
                sessionData.add(new CurrentSessionMessage(msgType, null, welcomeSentence, CurrentSessionMessage.Sender.ZIA, null, "action_completion", null));
            }
        } else {
            sessionData.add(new CurrentSessionMessage(msgType, null, getResources().getString(R.string.zia_sdk_call_listeningalert), CurrentSessionMessage.Sender.USER, null, "action_listening", null));

        }
        chatMessageAdapter.setSessionData(sessionData);
        chatMessageAdapter.setItemClickListener(new AdapterClickEventsListener());
        imagePreviewHandler = new ImagePreviewHandler(this, imagePreviewView, new CallViewVisibilityListener());
        call_disconnect_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disconnectCall();
            }
        });
        loudspeaker_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ZIA_SPEAKER_STATE decides which way the audio route toggles.
                if (ZIA_SPEAKER_STATE == 1) {
                    onEarPiece();
                } else {
                    onLoudSpeaker();
                }
            }
        });
        mute_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mute button holds the call in any state other than 2 and resumes it from 2.
                if (ZIA_STATE != 2) {
                    pauseZiaListening();
                } else {
                    resumeZiaListening();
                }
            }
        });
    }

    /**
     * Leaves hold. The recognizer starts unless the state is 1, where a card awaits an answer. The
     * listening icon and item are then shown, the state becomes 0, and isZiaPaused is cleared.
     */
    public final void resumeZiaListening() {
        if (ZIA_STATE != 1) {
            listenStartTime = System.currentTimeMillis();
            speechRecognizer.startListening(recognizerIntent);
        }
        if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
            mute_imageview.setImageDrawable(getDrawable(R.drawable.zia_ic_zia_call_un_hold));
        } else {
            mute_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_mic_on));
        }
        ZIA_STATE = 0;
        isZiaPaused = false;
        addListeningText();
    }

    /**
     * Shows the message in the call, stores it with a temporary ID of the form "<b>___</b>" + current time in milliseconds
     * and sends it to Zia, getting a session first when there is none.
     *
     * @param message the message that has to be sent to Zia
     * @param optionID the ID of the selected option, or null to send the message itself
     */
    public final void sendToZia(String message, String optionID) {
        // The message is shown at once with status action_start, before the server answers.
        CurrentSessionMessage currentMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, message, CurrentSessionMessage.Sender.USER, null, "action_start", null);
        chatMessageAdapter.addItem(currentMessage);
        String user_messageId = "___" + System.currentTimeMillis();
        CursorUtility cursorUtility = CursorUtility.INSTANCE;
        user_messageId = cursorUtility.insertorUpdateMessages(user_messageId, message, null, null, "user", null, null, "call", "text", System.currentTimeMillis(), ZiaSdkContract.MSG_STATUS.SENDING);
        if (ZiaSdkConstants.session == null) {
            getSession(message, optionID, user_messageId);
        } else {
            actualSendToZia(message, optionID, user_messageId);
        }
    }

    /**
     * Listens to the event when the services of speech recognition is ready
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    /**
     * Listens to the event when begins to process the received speech
     */
    @Override
    public void onBeginningOfSpeech() {
        ChatMessageAdapterUtil.e("Speaking . . . ");
    }

    /**
     * Listens to the change in the level of Speech given by user
     */
    @Override
    public void onRmsChanged(float rmsdB) {
    }

    /**
     * Buffer received
     */
    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    /**
     * Listens to the event when the speech input ended
     */
    @Override
    public void onEndOfSpeech() {
    }

    /**
     * Listens to the event when partial Recognition Results are Arrived which can be used to show them but here in Call they are not in use
     */
    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    /**
     * Listens to the other events specific to the spoken language and might be helpful in specific use cases
     */
    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    /**
     * Cleans up in this order: the speakerphone is turned off when the call was refused for
     * another phone call, the phone listener is detached, the adapter's view cache is cleared, the
     * session is deleted, the speech engine is shut down, the recognizer is destroyed when
     * recognition is available, and the wake lock is released. The database is then cleared when
     * the handler's credential type is NONE.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isAnotherCallGoing && audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
        }
        if (systemCallHandler != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(systemCallHandler, PhoneStateListener.LISTEN_NONE);
            }
        }
        if (chatMessageAdapter != null) {
            chatMessageAdapter.mCustomViewCache.clear();
        }
        ChatMessageAdapterUtil.deleteSession();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (speechRecognizer != null) {
            if (SpeechRecognizer.isRecognitionAvailable(getApplicationContext())) {
                speechRecognizer.destroy();
            }
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (InternalAccess.getZiaHandler() != null && Zia.ziaHandler.getCredentialType() == Credential.Type.NONE) {
            ChatMessageAdapterUtil.clearDB();
        }

        Zia.sCurrentMode = 0;
    }

    /**
     * Sends a chosen help sentence as if it were spoken. Speech stops, a hold is lifted and the
     * sheet closes. The text is sent only in state 0, so nothing is sent while a card awaits an
     * answer (state 1) or after hang-up. mIsHelpTextSelected keeps onError from restarting or
     * reprompting when the recognizer is stopped here.
     */
    @Override
    public void onHelpItemSelected(String helpText) {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        if (ZIA_STATE == 2) {
            resumeZiaListening();
        }
        if (callInvocBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        if (ZIA_STATE == 0) {
            mIsHelpTextSelected = true;
            speechRecognizer.stopListening();
            sendToZia(helpText, null);
        }
    }

    /**
     * Both permission-refusal paths end here, whatever button was pressed: a toast shows
     * mCurrentPermissionDeniedMessage and the activity finishes.
     */
    @Override
    public void onClick(boolean positive, int permissionCode) {
        Toast.makeText(context, mCurrentPermissionDeniedMessage, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Sizes the suggestions panel when the coordinator asks for a new height. A nonzero height is
     * ignored unless the field contains @. A height of 0 hides the panel at once. Any other height
     * animates from the current height over 500 ms, for example from 0 to 600 px.
     */
    @Override
    public void onRequiredHeightChange(int requiredHeight) {
        callInvocBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        String currentQueryString = mInputEditText.getText().toString();
        if (requiredHeight != 0 && !currentQueryString.contains("@")) {
            return;
        }
        if (requiredHeight == 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSuggestionsContainer.getLayoutParams();
            params.height = requiredHeight;
            mSuggestionsContainer.setLayoutParams(params);
            mSuggestionsContainer.setVisibility(View.GONE);
        } else {
            ValueAnimator anim = ValueAnimator.ofInt(((ConstraintLayout.LayoutParams) mSuggestionsContainer.getLayoutParams()).height, requiredHeight);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer val;
                    ViewGroup.LayoutParams layoutParams;
                    if (valueAnimator.getAnimatedValue() instanceof Integer) {
                        val = (Integer) valueAnimator.getAnimatedValue();
                        layoutParams = mSuggestionsContainer.getLayoutParams();
                        layoutParams.height = val;
                        mSuggestionsContainer.setLayoutParams(layoutParams);
                    }
                }
            });
            anim.setDuration(500);
            anim.start();
        }
    }

    /**
     * Replaces the text from the last @ to the end with the chosen user's name as a mention span
     * and records the user's id with the coordinator. mReplaceSpan is cleared so that the
     * afterTextChanged call triggered by this edit does not treat the new span as shortened. When
     * the text has no @, nothing changes.
     */
    @Override
    public void onItemSelected(ZiaUser selectedUser) {
        mReplaceSpan = false;
        Editable finalString = mInputEditText.getText();
        int curPos = finalString.toString().lastIndexOf("@");
        if (curPos != -1) {
            mZiaChatSuggestionsCoordinator.addSelectedMention(selectedUser.getZUID());
            if (finalString instanceof SpannableStringBuilder) {
                SpannableStringBuilder emailToChange = (SpannableStringBuilder) finalString;
                mReplaceSpan = false;
                // For "hi @al", the @ is at index 3, so characters 3 to 5 become the span.
                emailToChange.replace(curPos, emailToChange.length(), getUserMentionSpanString(selectedUser));
                mReplaceSpan = false;
                mInputEditText.setText(emailToChange);
                mInputEditText.setSelection(emailToChange.length());
            } else {
                String queryString = finalString.toString();
                SpannableStringBuilder emailToChange = new SpannableStringBuilder(queryString.substring(0, curPos - 1));
                emailToChange.append(getUserMentionSpanString(selectedUser));
                mReplaceSpan = false;

                mInputEditText.setText(emailToChange);
            }
        }
    }

    /**
     * Builds a string of the user's name with one UserMentionSpan over all of it, colored by the
     * suggestions theme. afterTextChanged compares the span's length with lastSpan.getName() to
     * detect edits inside it.
     */
    public final SpannableStringBuilder getUserMentionSpanString(ZiaUser user) {
        String name = user.getUserName();
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        int colorCode = InternalAccess.getVoiceTheme().suggestions.mUserMentionTextColor;
        sb.setSpan(new UserMentionSpan(colorCode, user), 0, name.length(), 0);
        return sb;
    }

    /**
     * Fills welcomeSentence from the stored current user data, using the first entry of
     * clientcontract's welcome_sentences when it is not empty. A sentence containing the {0}
     * placeholder is replaced as a whole by a fixed greeting, which includes the name from the
     * handler's setUserName after "Hi" when that call returns one.
     */
    public void setCallHelpText() {
        if (ChatMessageAdapterUtil.containsKey("ziasdk_current_user_data", false)) {
            Hashtable userData = (Hashtable) CameraUpdateFactory.getObject1(ChatMessageAdapterUtil.getString("ziasdk_current_user_data"));
            Hashtable clientcontract = (Hashtable) Objects.requireNonNull(userData).get("clientcontract");
            if (clientcontract != null) {
                if (clientcontract.containsKey("welcome_sentences")) {
                    ArrayList welcome_sentences = (ArrayList) clientcontract.get("welcome_sentences");
                    if (welcome_sentences != null && welcome_sentences.size() > 0) {
                        String help_text = (String) welcome_sentences.get(0);
                        if (help_text != null && help_text.length() > 0) {
                            welcomeSentence = help_text;
                        }
                        if (help_text != null && help_text.contains("{0}")) {
                            if (InternalAccess.getZiaHandler() != null) {
                                if (InternalAccess.getZiaHandler().setUserName() != null) {
                                    help_text = "Hi " + InternalAccess.getZiaHandler().setUserName() + ", how may I help you?";
                                } else {
                                    help_text = "Hi, how may I help you?";
                                }
                            }
                            welcomeSentence = help_text;
                        }
                    }
                }

            }
        }
    }

    /**
     * Speaks the passed message by the Text To Speech Engine
     */
    public final void speak(String message) {
        // The recognizer is stopped first so the spoken reply is not captured as input. Nothing is
        // spoken while the call is held or ended.
        speechRecognizer.stopListening();
        if (ZIA_STATE == 3 || ZIA_STATE == 2) {
            return;
        }

        // The music stream is unmuted here because onError's silent restart mutes it.
        if (Build.VERSION.SDK_INT >= 23) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        Bundle params = new Bundle();
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        params.putInt(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);

        // QUEUE_ADD queues the message behind any current utterance instead of cutting it off.
        // Every utterance uses the id "ID", so the progress listener cannot tell them apart.
        textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, params, "ID");

    }

    /**
     * Routes the audio to the earpiece and turns the screen off near the ear.
     */
    private void onEarPiece() {
        // Does nothing before audio setup. A single wake lock is created on first use and held for
        // at most 10 * 60 * 1000 = 600,000 ms, ten minutes. The speaker state is then set to 0.
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "zia:in_call");
            }
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(10 * 60 * 1000L);
            }
            loudspeaker_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_cancel_loud_speaker_white));
            ZIA_SPEAKER_STATE = 0;
        }
    }

    /**
     * Turns the speakerphone on if it is off, releases the earpiece wake lock, and sets the
     * speaker state to 1. It is the default route chosen in onPermissionReceived and the route
     * taken on HEADPHONES_PLUGGED_OUT, and it does nothing before audioManager is set.
     */
    public final void onLoudSpeaker() {
        if (audioManager != null) {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);

            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            loudspeaker_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_loud_speaker_white));
            ZIA_SPEAKER_STATE = 1;
        }
    }

    /**
     * Keeps the screen on while visible and registers the two receivers that onPause removes. A
     * call held by onPause is resumed unless the permission flow is still running. If no app
     * handler exists, the activity finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (InternalAccess.getZiaHandler() == null) {
            Zia.sResponseCode = null;
            this.finish();
        }
        if (isZiaPaused && !mIsAskingPermission) {
            resumeZiaListening();
        }
        // The listening clock restarts so the time spent in the background does not count toward
        // onError's silence threshold.
        listenStartTime = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadCastReceiver, mLocalBroadCastFilter);
        registerReceiver(mHeadphonesPlugReceiver, HeadphonesPlugReceiver.getIntentFilter());
    }

    /**
     * For request 200, the call proceeds only when the first result is RECORD_AUDIO and granted.
     * An empty result, as when the request is interrupted, counts as a denial and is checked
     * before grantResults is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (permissions.length < 1 || !permissions[0].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO) || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, getString(R.string.zia_sdk_error_permission_mic), Toast.LENGTH_LONG).show();
                finish();
            } else {
                onPermissionReceived();
            }
        }
    }

    /**
     * Stops the Text To Speech Engine and the recognizer and puts the call on hold
     */
    public final void pauseZiaListening() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        // View changes happen only once the mute icon exists, which is after onPermissionReceived.
        // The state still becomes 2 before that.
        if (mute_imageview != null) {
            if (ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
                mute_imageview.setImageDrawable(getDrawable(R.drawable.zia_ic_zia_call_hold));
            } else {
                mute_imageview.setImageDrawable(getDrawable(R.drawable.ziasdk_ic_mic_off));

            }
            // The held item replaces a trailing listening or held placeholder in the same way
            // addListeningText does.
            CurrentSessionMessage currentSessionMessage = new CurrentSessionMessage(CurrentSessionMessage.MsgType.TEXT, null, getResources().getString(R.string.zia_sdk_call_on_hold), CurrentSessionMessage.Sender.USER, null, "action_held", null);
            // Replaces a trailing listening or held message
            if (!chatMessageAdapter.sessionData.isEmpty()) {
                int lastIndex = chatMessageAdapter.sessionData.size() - 1;
                String replyStatus = chatMessageAdapter.sessionData.get(lastIndex).replyStatus;
                if (replyStatus != null && (replyStatus.equals("action_listening") || replyStatus.equals("action_held"))) {
                    chatMessageAdapter.sessionData.remove(lastIndex);
                    chatMessageAdapter.notifyItemRemoved(lastIndex);
                }
            }
            chatMessageAdapter.sessionData.add(currentSessionMessage);
            chatMessageAdapter.notifyItemInserted(chatMessageAdapter.sessionData.size() - 1);
            int position = chatMessageAdapter.getItemCount() > 0 ? chatMessageAdapter.getItemCount() - 1 : 0;
            reply_recyclerview.smoothScrollToPosition(position);
        }
        ZIA_STATE = 2;
        isZiaPaused = true;

    }

    /**
     * Formats text through ChatMessageAdapterUtil.parseText. It is used when an answered or
     * discarded card is turned into plain text.
     */
    public final SpannableStringBuilder processMarkDownAlgorithm(SpannableStringBuilder builder) {
        return ChatMessageAdapterUtil.parseText(builder.toString());
    }

    /**
     * Puts the invocations sheet in its loading look: the loader is shown, and the list and the
     * empty text are hidden.
     */
    private class PopulateInvocations implements Runnable {
        int numberOfInvocations;

        PopulateInvocations(int numberOfInvocations) {
            this.numberOfInvocations = numberOfInvocations;
        }

        @Override
        public void run() {
            callInvocEmpty.setVisibility(View.GONE);
            callInvocationsProgressBar.setVisibility(View.VISIBLE);
            callInvocationsRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Receives invocation results. It holds the activity through a weak reference and drops
     * results once the activity is gone or finishing, since the fetch can complete after the
     * activity has closed.
     */
    private final class CallInocResponseListener implements CallActivity.InvocationsResponseHandler {
        WeakReference<CallActivity> callInvocationWeakReference;

        CallInocResponseListener(CallActivity callReference) {
            callInvocationWeakReference = new WeakReference<>(callReference);
        }

        @Override
        public void onResponse(ArrayList<Hashtable<String, Object>> data, int totalInvocations) {
            CallActivity callReference = callInvocationWeakReference.get();
            if (callReference == null || callReference.isFinishing()) {
                return;
            }

            // The first response builds the adapter, a pre-caching layout manager and a snap
            // helper. Later responses only replace the list.
            if (callReference.callInvocationsAdapter == null) {
                LinearSnapHelper snapHelper = new LinearSnapHelper();
                callReference.callInvocationsAdapter = new CallInvocationsAdapter(callReference, callReference.callInvocationsRecyclerview, data, totalInvocations);
                callReference.callInvocationsRecyclerview.setLayoutManager(new PreCachingLayoutManager(callReference));
                callReference.callInvocationsRecyclerview.setNestedScrollingEnabled(false);
                callReference.callInvocationsRecyclerview.setAdapter(callReference.callInvocationsAdapter);
                snapHelper.attachToRecyclerView(callReference.callInvocationsRecyclerview);
            } else {
                callReference.callInvocationsAdapter.setInvocationsList(data, totalInvocations);
            }
            callReference.callInvocationsProgressBar.setVisibility(View.GONE);
            callReference.callInvocationsRecyclerview.setVisibility(View.VISIBLE);
            callReference.callInvocEmpty.setVisibility(View.GONE);
        }

        /**
         * On failure, the empty-invocations text is shown in place of the list.
         */
        @Override
        public void onFailure(int errorCode) {
            CallActivity callReference = callInvocationWeakReference.get();
            if (callReference == null || callReference.isFinishing()) {
                return;
            }
            callReference.callInvocationsProgressBar.setVisibility(View.GONE);
            callReference.callInvocationsRecyclerview.setVisibility(View.GONE);
            callReference.callInvocEmpty.setVisibility(View.VISIBLE);
            callReference.callInvocEmpty.setText(callReference.getString(R.string.zia_sdk_dashboard_invocations_empty));
        }
    }
    /**
     * Handles taps inside reply items. Card answers send the choice with sendToZia, replace the
     * answered card with plain text from its first card's content, and show the mute and bottom
     * buttons that a card reply hid.
     */
    public final class AdapterClickEventsListener implements OnMessageItemClickListener {
        @Override
        public void onContentLongClick(HashMap add, View copyView, boolean writePermission, int position, int type) {
        }
        @Override
        public void onImagePreview(File file, Rect clickedItemBounds) {
            // Converts the tapped item's global bounds and the container's global bounds into
            // container coordinates. With the container's offset at (0, 120), an item whose top is
            // 400 gets top 280, and the container's own top becomes 0.
            Rect containerBounds = new Rect();
            Point containerOffset = new Point();
            callBackGround.getGlobalVisibleRect(containerBounds, containerOffset);
            clickedItemBounds.offset(-containerOffset.x, -containerOffset.y);
            containerBounds.offset(-containerOffset.x, -containerOffset.y);
            imagePreviewHandler.showPreview(file, clickedItemBounds, containerBounds, true);
        }
        @Override
        public void onCheckBoxSubmit(View view, Hashtable optionsSelected, String sendText, int adapterVisibleItemPosition) {

            int pos_adapter = adapterVisibleItemPosition;
            // An empty selection only shows a toast; nothing is sent and the card stays.
            if (optionsSelected.isEmpty()) {
                Toast.makeText(view.getContext(), getString(R.string.zia_sdk_error_option), Toast.LENGTH_LONG).show();
            } else {
                textToSpeech.stop();
                ArrayList optionsID = null;
                if (optionsSelected.containsKey("id")) {
                    optionsID = (ArrayList) optionsSelected.get("id");
                }
                ArrayList optionsLabel = (ArrayList) optionsSelected.get("label");
                StringBuilder optionsLabelString = null;
                StringBuilder option_id = null;
                // Labels and ids are joined with commas in the same order. For example, labels
                // [Red, Blue] with ids [7, 9] give "Red,Blue", sent with option id "7,9", which
                // actualSendToZia sends instead of the labels.
                int optionSize = optionsLabel.size();
                for (int i = 0; i < optionSize; i++) {
                    if (optionsLabelString == null) {
                        optionsLabelString = new StringBuilder((String) optionsLabel.get(i));
                        if (optionsID != null) {
                            option_id = new StringBuilder((String) optionsID.get(i));
                        }
                    } else {
                        optionsLabelString.append(",").append((String) optionsLabel.get(i));
                        if (optionsID != null) {
                            option_id.append(",").append((String) optionsID.get(i));
                        }
                    }
                }
                if (optionsID != null) {
                    if (optionsLabelString != null) {
                        sendToZia(optionsLabelString.toString(), option_id.toString());
                    }
                } else {
                    if (optionsLabelString != null) {
                        sendToZia(optionsLabelString.toString(), null);
                    }
                }
                // The message at the position the adapter reported is turned into text from its
                // first card's content, so the card can no longer be answered.
                CurrentSessionMessage currentSessionMessage = chatMessageAdapter.sessionData.get(adapterVisibleItemPosition);
                ArrayList<Hashtable<String, Object>> cards = currentSessionMessage.card;
                Hashtable<String, Object> card = cards.get(0);
                SpannableString stringObject = new SpannableString(ChatMessageAdapterUtil.getString(card.get("content")));
                SpannableStringBuilder ssb = new SpannableStringBuilder(stringObject);
                currentSessionMessage.message = processMarkDownAlgorithm(ssb).toString();
                currentSessionMessage.msg_type = CurrentSessionMessage.MsgType.TEXT;
                chatMessageAdapter.notifyItemChanged(pos_adapter);
                mute_parent.setVisibility(View.VISIBLE);
                bottomSheetButtonParent.setVisibility(View.VISIBLE);
            }
        }
        /**
         * Discarding a card sends "stop" and turns the card into text in the same way as an
         * answer.
         */
        @Override
        public void onDiscardButtonClick(int position) {
            textToSpeech.stop();
            sendToZia("stop", null);
            int pos_adapter = position;
            CurrentSessionMessage currentSessionMessage = chatMessageAdapter.sessionData.get(pos_adapter);
            ArrayList<Hashtable<String, Object>> cards = currentSessionMessage.card;
            Hashtable<String, Object> card = cards.get(0);
            SpannableString stringObject = new SpannableString(ChatMessageAdapterUtil.getString(card.get("content")));
            SpannableStringBuilder ssb = new SpannableStringBuilder(stringObject);
            currentSessionMessage.message = processMarkDownAlgorithm(ssb).toString();
            currentSessionMessage.msg_type = CurrentSessionMessage.MsgType.TEXT;
            chatMessageAdapter.notifyItemChanged(pos_adapter);
            mute_parent.setVisibility(View.VISIBLE);
            bottomSheetButtonParent.setVisibility(View.VISIBLE);
        }
        @Override
        public void onRadioButtonSubmit(View view, Hashtable optionsSelected, String sendText, int adapterVisibleItemPosition) {
            // A radio answer is a single label and, when present, a single id, so no joining is
            // needed.
            if (optionsSelected.isEmpty()) {
                Toast.makeText(view.getContext(), getString(R.string.zia_sdk_error_option), Toast.LENGTH_LONG).show();
            } else {
                textToSpeech.stop();
                if (optionsSelected.containsKey("id")) {
                    sendToZia(ChatMessageAdapterUtil.getString(optionsSelected.get("label")), ChatMessageAdapterUtil.getString(optionsSelected.get("id")));
                } else {
                    sendToZia(ChatMessageAdapterUtil.getString(optionsSelected.get("label")), null);
                }

                CurrentSessionMessage currentSessionMessage = chatMessageAdapter.sessionData.get(adapterVisibleItemPosition);

                ArrayList<Hashtable<String, Object>> cards = currentSessionMessage.card;
                Hashtable<String, Object> card = cards.get(0);
                SpannableString stringObject = new SpannableString(ChatMessageAdapterUtil.getString(card.get("content")));
                SpannableStringBuilder ssb = new SpannableStringBuilder(stringObject);
                currentSessionMessage.message = processMarkDownAlgorithm(ssb).toString();
                currentSessionMessage.msg_type = CurrentSessionMessage.MsgType.TEXT;
                chatMessageAdapter.notifyItemChanged(adapterVisibleItemPosition);
                mute_parent.setVisibility(View.VISIBLE);
                bottomSheetButtonParent.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Callbacks for the result of the <code>GetInvocationsTask</code>
     */
    private interface InvocationsResponseHandler {
        /**
         * Called with the invocations on a successful response
         *
         * @param invocationsList the invocations
         * @param totalInvocations total number of invocations available in the connected Skill
         */
        void onResponse(ArrayList<Hashtable<String, Object>> invocationsList, int totalInvocations);

        /**
         * Called on an unsuccessful response
         *
         * @param errorCode the Error Code
         */
        void onFailure(int errorCode);
    }
    /**
     * Passed to ImagePreviewHandler; both of its callbacks do nothing on this screen.
     */
    private final class CallViewVisibilityListener implements ImagePreviewHandler.ImagePreviewInterface {
        @Override
        public void resetToolbar(boolean visibility) {
        }
        @Override
        public void doAdapterNavigationPathview(boolean hideToolbarComponents) {

        }
    }

}

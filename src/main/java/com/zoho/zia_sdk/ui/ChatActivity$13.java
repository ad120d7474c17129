/*
 * Handles the server's answer to one sent chat message. On completion it reads the transcript and
 * reply maps and stores the user's message as sent under the transcript id. It then sets the
 * activity's help, input and reprompt flags from the reply status, hands any function data to the
 * registered handler, and stores the reply and any follow-up prompt. After that, UI runnables show
 * the rows and apply the flags. On failure it either resends through a new session when the server
 * reports INVALID_DATA, or stores and shows a local error reply.
 */
package com.zoho.zia_sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.constants.ZiaSdkConstants;
import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.provider.CursorUtility;
import com.zoho.zia_sdk.provider.ZiaSdkContract$MSG_STATUS;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ChatActivity$13 extends ZiaTask.Listener
{
    public final ChatActivity activity;
    /**
     * Card type names counted as prompt cards; a param_prompt reply with any other card type is
     * downgraded below.
     */
    public final ArrayList paramPromptCards;
    /**
     * Local id of the outgoing message; it is passed to both stores of the user's message and
     * compared with newConversationMsgId.
     */
    public final String msgId;
    /**
     * Together with optionId, read only by failed, which hands them back to getSession for a
     * resend.
     */
    public final String message;
    public final String optionId;
    
    public ChatActivity$13(final ChatActivity activity, final ArrayList paramPromptCards, final String msgId, final String message, final String optionId) {
        this.activity = activity;
        this.paramPromptCards = paramPromptCards;
        this.msgId = msgId;
        this.message = message;
        this.optionId = optionId;
    }
    
    @Override
    public void completed(final ZiaResponse ziaResponse) {
        final ZiaTheme.paramsAction noActionTooltip = ZiaTheme.paramsAction.ZIA_CHAT_NO_ACTION_TOOLTIP;
        final ZiaSdkContract$MSG_STATUS sent = ZiaSdkContract$MSG_STATUS.SENT;
        final CursorUtility cursorUtility = CursorUtility.INSTANCE;
        try {
            // Any missing key or wrong type in the response lands in the catch below, so the reply
            // is dropped after a stack trace and isZiaThinking is cleared.
            final String data = (String)ziaResponse.data;
            ChatMessageAdapterUtil.e("Chat SendDataTaskResponse: " + data);
            // The raw response string, converted by CameraUpdateFactory.getObject1, is cast to a
            // Hashtable whose "transcript" map holds the ids, times, reply and optional follow-up
            // prompt read below.
            final Hashtable response = (Hashtable)CameraUpdateFactory.getObject1(ChatMessageAdapterUtil.getString((Object)data));
            final Hashtable transcript = (Hashtable)response.get("transcript");
            final String transcriptId = ChatMessageAdapterUtil.getString(transcript.get("id"));
            final long transcriptTime = ChatMessageAdapterUtil.getLong(transcript.get("time"));
            final Hashtable reply = (Hashtable)transcript.get("reply");
            final String replyId = ChatMessageAdapterUtil.getString(reply.get("id"));
            String replyMessage = ChatMessageAdapterUtil.getString(reply.get("message"));
            final ArrayList cards = (ArrayList)reply.get("card");
            final Hashtable replyData = (Hashtable)reply.get("data");
            final String mode = ChatMessageAdapterUtil.getString(reply.get("mode"));
            final String contentType = ChatMessageAdapterUtil.getString(reply.get("content_type"));
            final String sender = ChatMessageAdapterUtil.getString(reply.get("sender"));
            final Hashtable user = (Hashtable)reply.get("user");
            // Unlike the transcript time, which goes through getLong, the reply time is read as a
            // string and parsed with Long.parseLong.
            final long replyTime = Long.parseLong(ChatMessageAdapterUtil.getString(reply.get("time")));
            String replyStatus = ChatMessageAdapterUtil.getString(reply.get("status"));
            final Hashtable followupPrompt = (Hashtable)transcript.get("followup_prompt");
            // These three flags are reset for every reply, so only the status branches below can
            // set them again. The final UI runnable reads them.
            this.activity.ifParamReprompt = false;
            this.activity.mShouldDisableInput = false;
            this.activity.mShouldHideHelp = false;
            // A param prompt carrying a card type that is not a known prompt card is treated as a completed action
            if ("param_prompt".equals(replyStatus) && cards != null && !cards.isEmpty()) {
                final Iterator iterator = cards.iterator();
                while (iterator.hasNext()) {
                    if (!this.paramPromptCards.contains((String)((Hashtable)iterator.next()).get("type"))) {
                        reply.put("status", "action_completion");
                        replyStatus = "action_completion";
                        break;
                    }
                }
            }
            // When this message opened a new conversation, the stored id moves to the transcript
            // id so later comparisons still match the renamed row.
            if (this.msgId.equals(ZiaSdkConstants.newConversationMsgId)) {
                ZiaSdkConstants.newConversationMsgId = transcriptId;
            }
            // Stores the user's message with the transcript id, transcript time and SENT status,
            // with the local msgId as an extra last argument; the reply gets its own call further
            // down.
            cursorUtility.insertorUpdateMessages(transcriptId, null, null, null, null, null, null, null, null, transcriptTime, sent, this.msgId);
            this.activity.updateDatabaseToConversationId();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gives the adapter's last row the server transcript id and SENT status,
                    // mirroring the stored row.
                    ChatActivity$13.this.activity.chatMessageAdapter.updateLastMessage(transcriptId, ZiaSdkContract$MSG_STATUS.SENT);
                }
            });
            // For a resolution, the text shown and stored is the first card's content rather than
            // the reply message.
            if ("action_resolution".equalsIgnoreCase(replyStatus)) {
                replyMessage = ChatMessageAdapterUtil.getString(((Hashtable)cards.get(0)).get("content"));
            }
            else if ("param_prompt".equalsIgnoreCase(replyStatus)) {
                // A param prompt always hides help; the input is disabled and the text taken from
                // the first card only when cards exist.
                this.activity.mShouldHideHelp = true;
                if (cards != null) {
                    replyMessage = ChatMessageAdapterUtil.getString(((Hashtable)cards.get(0)).get("content"));
                    this.activity.mShouldDisableInput = true;
                }
            }
            else if ("action_completion".equalsIgnoreCase(replyStatus)) {
                // A completion with at least one card stores and shows an empty text, so only the
                // cards carry content. Without cards, the reply message stays.
                if (cards != null && cards.size() > 0) {
                    replyMessage = "";
                }
            }
            else if ("param_reprompt".equalsIgnoreCase(replyStatus)) {
                this.activity.mShouldHideHelp = true;
                // Counts param reprompts across replies. Two in a row bring the count to 2, which
                // allows the tooltip on the second one.
                ++this.activity.paramRepromptCount;
                this.activity.ifParamReprompt = true;
                // After repeated reprompts, slide in the tooltip and slide it back out five seconds later
                if (this.activity.paramRepromptCount >= 2 && ZiaTheme.getInstance().paramsAction.get(noActionTooltip) != null && ZiaTheme.getInstance().paramsAction.get(noActionTooltip)) {
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ifTipParentClosed stops a second slide-in while the tooltip is out.
                            // It turns false as the show starts and true only after the close
                            // animation ends.
                            if (ChatActivity$13.this.activity.ifTipParentClosed) {
                                ChatActivity$13.this.activity.tipParent.setVisibility(0);
                                // The Handler is built on the UI thread inside this runnable, so
                                // the delayed close also runs there.
                                final Handler handler = new Handler();
                                // Slides tipParent down by 35 dp over 200 ms; the close animation
                                // later returns translationY to 0 with the same duration.
                                final ObjectAnimator showAnimation = ObjectAnimator.ofFloat(ChatActivity$13.this.activity.tipParent, "translationY", new float[] { ChatMessageAdapterUtil.dpToPx(35) });
                                showAnimation.setDuration(200L);
                                showAnimation.start();
                                ChatActivity$13.this.activity.ifTipParentClosed = false;
                                showAnimation.addListener(new AnimatorListenerAdapter() {
                                    public void onAnimationEnd(final Animator animator) {
                                        super.onAnimationEnd(animator);
                                        showAnimation.cancel();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                final ObjectAnimator closeAnimation = ObjectAnimator.ofFloat(ChatActivity$13.this.activity.tipParent, "translationY", new float[] { 0.0f });
                                                closeAnimation.setDuration(200L);
                                                closeAnimation.start();
                                                closeAnimation.addListener(new AnimatorListenerAdapter() {
                                                    public void onAnimationEnd(final Animator animator) {
                                                        super.onAnimationEnd(animator);
                                                        closeAnimation.cancel();
                                                        ChatActivity$13.this.activity.tipParent.clearAnimation();
                                                        ChatActivity$13.this.activity.ifTipParentClosed = true;
                                                        // After closing, the tooltip is set to GONE and the
                                                        // animator's listeners are removed.
                                                        ChatActivity$13.this.activity.tipParent.setVisibility(8);
                                                        closeAnimation.removeAllListeners();
                                                    }
                                                });
                                            }
                                        }, 5000L);
                                    }
                                    
                                    public void onAnimationStart(final Animator animator) {
                                        super.onAnimationStart(animator);
                                    }
                                });
                            }
                        }
                    });
                }
                // A reprompt disables input only when it carries cards; help stays hidden either
                // way.
                if (cards != null) {
                    this.activity.mShouldDisableInput = true;
                }
            }
            // Any reply that is not a param reprompt resets the counter, so only consecutive
            // reprompts count. For example, reprompt, completion, reprompt leaves the count at 1.
            if (!this.activity.ifParamReprompt && this.activity.paramRepromptCount != 0) {
                this.activity.paramRepromptCount = 0;
            }
            // Both the "function" and "data" keys must be present. The data, converted by
            // getString1, goes to the handler only when one is registered; otherwise it is skipped
            // silently.
            if (replyData != null && replyData.containsKey("function") && replyData.containsKey("data")) {
                final String function = (String)replyData.get("function");
                final String functionData = CameraUpdateFactory.getString1(replyData.get("data"));
                if (Zia.ziaHandler != null) {
                    Zia.ziaHandler.handleResponse(function, functionData);
                }
            }
            // Stores the reply with cards, data and user converted by getString1, using the
            // possibly rewritten status and text from the branches above.
            cursorUtility.insertorUpdateMessages(replyId, replyMessage, CameraUpdateFactory.getString1(cards), CameraUpdateFactory.getString1(replyData), sender, CameraUpdateFactory.getString1(user), replyStatus, mode, contentType, replyTime, sent);
            // A follow-up prompt hides help even when the reply status alone would allow it.
            if (followupPrompt != null) {
                this.activity.mShouldHideHelp = true;
            }
            this.activity.updateDatabaseToConversationId();
            // The final copy lets the runnable capture the text, since replyMessage is reassigned
            // above.
            final String messageToShow = replyMessage;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ZiaSdkContract$MSG_STATUS sent = ZiaSdkContract$MSG_STATUS.SENT;
                    ChatActivity$13.this.activity.isZiaThinking = false;
                    // The status comes from the reply map, which already holds any downgrade to
                    // action_completion. The last argument is true here and false for the
                    // follow-up row.
                    ChatActivity$13.this.activity.chatMessageAdapter.addReplyMessage(replyId, messageToShow, CameraUpdateFactory.getString1(cards), CameraUpdateFactory.getString1(replyData), sender, CameraUpdateFactory.getString1(user), ChatMessageAdapterUtil.getString((Object)reply.get("status")), mode, contentType, replyTime, sent, true);
                    // The follow-up is stored and shown after the reply, as a param_prompt message
                    // that reuses the reply's sender, user, mode and content type.
                    if (followupPrompt != null) {
                        final String followupId = ChatMessageAdapterUtil.getString(followupPrompt.get("id"));
                        final String followupMessage = ChatMessageAdapterUtil.getString((Object)followupPrompt.get("message"));
                        final long followupTime = Long.parseLong(ChatMessageAdapterUtil.getString((Object)followupPrompt.get("time")));
                        CursorUtility.INSTANCE.insertorUpdateMessages(followupId, followupMessage, null, null, sender, CameraUpdateFactory.getString1(user), "param_prompt", mode, contentType, followupTime, sent);
                        ChatActivity$13.this.activity.chatMessageAdapter.addReplyMessage(followupId, followupMessage, null, null, sender, CameraUpdateFactory.getString1(user), "param_prompt", mode, contentType, followupTime, sent, false);
                    }
                }
            });
            // Posted after the runnable that adds the rows, so the scroll to position 0 and the
            // enabling below run after the new messages are in the adapter.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatActivity$13.this.activity.chatViewHolder.chatRecyclerView.smoothScrollToPosition(0);
                    if (ChatActivity$13.this.activity.mShouldHideHelp) {
                        // Visibility 0 is View.VISIBLE; an open invocation panel is closed before
                        // help is disabled.
                        if (ChatActivity$13.this.activity.chatInvocationLayout.getVisibility() == 0) {
                            ChatActivity$13.this.activity.closeInvocation();
                        }
                        ChatActivity$13.this.activity.chatViewHolder.chatbottom_help_parent.setEnabled(false);
                    }
                    else {
                        ChatActivity$13.this.activity.chatViewHolder.chatbottom_help_parent.setEnabled(true);
                    }
                    // This block runs after the help block, so disabled input also disables help,
                    // and enabled input re-enables help only when mShouldHideHelp is not set.
                    if (ChatActivity$13.this.activity.mShouldDisableInput) {
                        if (ChatActivity$13.this.activity.chatInvocationLayout.getVisibility() == 0) {
                            ChatActivity$13.this.activity.closeInvocation();
                        }
                        ChatActivity$13.this.activity.chatViewHolder.chatbottom_help_parent.setEnabled(false);
                        ChatActivity$13.this.activity.chatViewHolder.msgEditText.setEnabled(false);
                    }
                    else {
                        ChatActivity$13.this.activity.chatViewHolder.chatbottom_help_parent.setEnabled(!ChatActivity$13.this.activity.mShouldHideHelp);
                        ChatActivity$13.this.activity.chatViewHolder.msgEditText.setEnabled(true);
                    }
                }
            });
        }
        catch (final Exception ex) {
            // No row is stored or shown here; clearing isZiaThinking on the UI thread is the only
            // visible effect.
            ex.printStackTrace();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChatActivity$13.this.activity.isZiaThinking = false;
                }
            });
        }
    }
    
    @Override
    public void failed(final ZiaResponse ziaResponse) {
        final ZiaSdkContract$MSG_STATUS sent = ZiaSdkContract$MSG_STATUS.SENT;
        final CursorUtility cursorUtility = CursorUtility.INSTANCE;
        try {
            final Hashtable response = (Hashtable)CameraUpdateFactory.getObject1((String)ziaResponse.data);
            // On INVALID_DATA the session variables are deleted and the same message, option and
            // id are handed to getSession, with no error row written. A body that cannot be read
            // falls through to the error path.
            if (response != null && "INVALID_DATA".equalsIgnoreCase(ChatMessageAdapterUtil.getString(response.get("code")))) {
                ChatMessageAdapterUtil.deleteSessionVariables();
                this.activity.getSession(this.message, this.optionId, this.msgId);
                return;
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        // Example: at messageTime 1000 the message id is built from "___" and 1000, and the reply
        // time is at least 1001.
        final long messageTime = System.currentTimeMillis();
        // Local ids use the "___" prefix with the current millis; the reply time is kept later
        // than the message time so the two ids always differ.
        final String messageId = GeneratedOutlineSupport.outline88("___", messageTime);
        // Stores the outgoing message under the local id, passing msgId last just as completed
        // does.
        cursorUtility.insertorUpdateMessages(messageId, null, null, null, null, null, null, null, null, messageTime, sent, this.msgId);
        final long replyTime = Math.max(System.currentTimeMillis(), messageTime + 1);
        final String replyId = GeneratedOutlineSupport.outline88("___", replyTime);
        // The error reply is stored with sender "zia", mode "chat", content type "text" and no
        // status, cards, data or user.
        cursorUtility.insertorUpdateMessages(replyId, "Something went wrong. Please try again later.", null, null, "zia", null, null, "chat", "text", replyTime, sent);
        this.activity.updateDatabaseToConversationId();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ZiaSdkContract$MSG_STATUS sent = ZiaSdkContract$MSG_STATUS.SENT;
                // Same order as completed: the last row is updated, the thinking flag is cleared,
                // then the error reply is added.
                ChatActivity$13.this.activity.chatMessageAdapter.updateLastMessage(messageId, sent);
                ChatActivity$13.this.activity.isZiaThinking = false;
                ChatActivity$13.this.activity.chatMessageAdapter.addReplyMessage(replyId, "Something went wrong. Please try again later.", null, null, "zia", null, null, "chat", "text", replyTime, sent, true);
            }
        });
    }
}

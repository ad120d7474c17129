/*
 * Binds one SalesIQChat to a recycled conversation-list row and keeps the row's views, timers and
 * click handling in step with that chat. The constructor looks up the child views once. render()
 * resets shared state, stores the chat, and branches on the chat's numeric status: open chats get
 * a status tag, a last-message preview, an end-chat clock, unread badge, queue text or a waiting
 * timer, while statuses 3 and 4 get a visit-id title and a missed or offline marker. render() then
 * re-anchors the subtext in the ConstraintLayout. The timer callbacks and the click listener read
 * the chat field that render() last assigned, so render() has to run before any of them.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.api.MissedVisitor;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.modules.conversations.ui.utils.ConversationsWaitingTimerUtil;
import com.zoho.livechat.android.modules.conversations.ui.viewholders.ConversationBaseViewHolder;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;
import com.zoho.livechat.android.parser.SmileyParser;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.ChatWaitingTimer;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener;
import com.zoho.livechat.android.ui.listener.QueueTimerListener;
import com.zoho.livechat.android.utils.DateUtil;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ContextExtensionsKt;
import com.zoho.salesiqembed.ktx.DrawableExtensionsKt;
import com.zoho.salesiqembed.ktx.NumberExtensionsKt;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Row holder for a single chat; it registers itself as the waiting-timer listener and acts on
 * queue-timer callbacks for whichever chat it holds at that moment.
 */
public class ConversationViewHolder extends ConversationBaseViewHolder implements QueueTimerListener, ChatWaitingTimerListener {

    /**
     * Receives onChatClicked with the bound chat whenever the row is tapped.
     */
    private ConversationFragment.ConversationClickListener clickListener;
    private ImageView attenderView;
    /**
     * These views are reused across binds. render() resets or overwrites each one so that nothing
     * carries over from the previously bound chat.
     */
    private TextView questionView,  subtextView, timeView, statusView,  badgeView;
    private ImageView sessionclock, statusIcon;
    private ProgressBar progressBar;
    private ConstraintLayout listparent;
    /**
     * At most one waiting countdown per holder. render() and handleWaitingTimer cancel it before
     * replacing it, so a recycled row never keeps ticking for an earlier chat.
     */
    private ChatWaitingTimer waitingTimer;
    private ImageView chatStatusImageView;

    /**
     * Finds every child view once and applies the fixed fonts and the badge background. Per-chat
     * content is left to render().
     */
    public ConversationViewHolder(View itemView, ConversationFragment.ConversationClickListener conversationClickListener) {
        super(itemView);
        clickListener=conversationClickListener;
        listparent = (ConstraintLayout) itemView.findViewById(R.id.siq_conversationlist_parent);
        attenderView = (ImageView) itemView.findViewById(R.id.siq_conversation_imageview);
        chatStatusImageView = (ImageView) itemView.findViewById(R.id.siq_chat_status_image_view);

        questionView = (TextView) itemView.findViewById(R.id.siq_conversation_title);
        questionView.setTypeface(DeviceConfig.getMediumFont());

        subtextView = (TextView) itemView.findViewById(R.id.siq_conversation_subtext);
        // Keeps the subtext line at least 20dp tall, because render() clears its text first and
        // some paths leave it empty.
        subtextView.setMinimumHeight(NumberExtensionsKt.dpToPx(20));
        timeView = (TextView) itemView.findViewById(R.id.siq_conversation_time);
        timeView.setTypeface(DeviceConfig.getRegularFont());

        progressBar = (ProgressBar) itemView.findViewById(R.id.siq_conversation_progressbar);
        sessionclock = (ImageView) itemView.findViewById(R.id.sessionclock);
        badgeView = (TextView) itemView.findViewById(R.id.siq_conversation_badge);
        badgeView.setTypeface(DeviceConfig.getRegularFont());
        // The unread badge becomes an oval filled with the theme's unread-badge colour. It is set
        // once here because it does not depend on the chat.
        badgeView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.OVAL, ResourceUtil.getColorAttribute(badgeView.getContext(), R.attr.siq_conversation_unreadbadge_backgroundcolor)));
        statusView = (TextView) itemView.findViewById(R.id.siq_conversation_status);
        statusView.setTypeface(DeviceConfig.getRegularFont());
        statusIcon = (ImageView)itemView.findViewById(R.id.siq_conversation_statusIcon);
    }

    /**
     * Turns a message's raw content into styled text. The markdowns stored on the message are
     * applied using the theme's link and bullet colours at the given text size, then
     * matchAndReplaceLine is run for the "___" marker. Callers pass the target view's text size so
     * the inline spans match the preview line.
     */
    private SpannableStringBuilder formatMessage(Context context, Message message, float size) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message.getContent());
        int linkColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_linkcolor);
        int mediumLinkColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_bulletcolor);
        spannableStringBuilder = MarkDownUtil.applyMarkdowns(context, spannableStringBuilder, linkColor, 0, mediumLinkColor, true, size, true, message.getMarkdowns());
        spannableStringBuilder = MarkDownUtil.matchAndReplaceLine(spannableStringBuilder, "___");
        return spannableStringBuilder;
    }

    /**
     * Builds a title such as the localized "in <department>" followed by "with <attender>". Each
     * part is skipped when its name is null or empty. If both are missing, the view gets empty
     * text.
     */
    private void handleDepartmentText(TextView departmentNameTextView, SalesIQChat chat) {
        String department = chat.getDepartmentName();
        // A null department counts as length 0, so the department phrase and its span are skipped
        // rather than throwing.
        int departmentNameLength = department == null ? 0 : department.length();
        SpannableStringBuilder departmentWithInString = new SpannableStringBuilder();
        if (departmentNameLength > 0) {
            departmentWithInString.append(departmentNameTextView.getContext().getString(R.string.livechat_conversation_in_dept, department));
            // The bold span covers the last departmentNameLength characters of the builder. This
            // assumes the localized format ends with the name. For example, "Sales" in a
            // 14-character phrase is bolded from 9 to 14.
            departmentWithInString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), departmentWithInString.length() - (departmentNameLength), departmentWithInString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(!TextUtils.isEmpty(chat.getAttenderName())){
            departmentWithInString.append(departmentNameTextView.getContext().getString(R.string.livechat_conversation_with_attender, chat.getAttenderName()));
            // The span is measured from the new end of the builder, after the attender phrase was
            // appended, so only the attender name is bolded and the department bolding is left as
            // it was.
            departmentWithInString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), departmentWithInString.length() - (chat.getAttenderName().length()), departmentWithInString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        departmentNameTextView.setText(departmentWithInString);
    }

    /**
     * Writes a one-line preview into the given view. Despite the parameter name, render() passes
     * subtextView or questionView here, never the timeView field. It also toggles statusIcon and
     * badgeView for the chat's own last message. Any exception is logged, and the view then keeps
     * whatever render() put there.
     */
    private void handleLastMessageInfo(TextView timeView, SalesIQChat salesIQChat) {
        SpannableStringBuilder lastQuestion = new SpannableStringBuilder();

        try {
            // Waiting chats (status 1 or 5) show the visitor's original question with HTML
            // unescaped and smileys applied. The method returns before the status icon logic runs.
            if (salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 5) {
                timeView.setText(SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat.getQuestion())));
                return;
            }
            Message lastMessage = salesIQChat.getLastMessage();
            // With no last message, the target view is never written, so a subtext cleared by
            // render() stays empty.
            if (lastMessage != null) {
                // Info messages contribute no content here. They are described by the InfoMessage
                // branch further down.
                if (lastMessage.getContent() != null && lastMessage.getMessageType() != Message.Type.InfoMessage) {
                    // A sender starting with "$" is treated as the local user. The content gets a
                    // localized "You: " prefix and is appended without markdown. Every other
                    // sender's content goes through formatMessage.
                    if(lastMessage.getSender() != null && lastMessage.getSender().startsWith("$")) {
                        lastQuestion.append(timeView.getContext().getString(R.string.livechat_messages_you) + ": ");
                        lastQuestion.append(lastMessage.getContent());
                    } else {
                        lastQuestion.append(formatMessage(itemView.getContext(), lastMessage, timeView.getTextSize()));
                    }
                }

                Message.Attachment attachment = lastMessage.getAttachment();
                // A deleted message discards everything built so far and shows only the localized
                // deleted-message text, partly italicised.
                if (lastMessage.isDeleted() == Boolean.TRUE) {
                    String deletedMsg = timeView.getContext().getString(R.string.mobilisten_this_message_has_been_deleted);
                    lastQuestion = new SpannableStringBuilder(deletedMsg);
                    int indexOfStart = StringsKt.indexOf(lastQuestion, '\u29b8', 0, false);
                    int start = 0;
                    int end = lastQuestion.length();
                    if(indexOfStart == 0) {
                        start = 2;
                    }
                    if(indexOfStart != 0) {
                        end = lastQuestion.length() - 2;
                    }
                    // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow with text inserted at its end.
                    // So when end equals the length, the space appended next is italic as well.
                    lastQuestion.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    lastQuestion.append(" ");
                } else {
                    // The attachment label is appended after any text already built, such as the
                    // "You: " prefix or the message content.
                    if (attachment != null) {
                        if (lastMessage.getSender() != null && lastMessage.getSender().startsWith("$")) {
                            lastQuestion.append(timeView.getContext().getString(R.string.livechat_messages_you) + ": ");
                        }
                        // A non-empty file name is preferred as the label. Otherwise each type
                        // branch below supplies a generic localized label.
                        String fileMsg = null;
                        if (attachment.getFileName() != null && !attachment.getFileName().isEmpty()) {
                            fileMsg = attachment.getFileName();
                        }

                        Drawable drawable;
                        // The order of these checks decides the icon. A type containing "gif" wins
                        // even if dimensions are set. Any non-null dimensions then mean an image.
                        // After that come audio (voice notes get a microphone icon), then video.
                        // Everything else falls back to a generic file icon.
                        if (attachment.getType() != null && attachment.getType().contains("gif")) {
                            drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.ic_gif_box_black);
                            if (drawable != null) {
                                drawable.setColorFilter(new PorterDuffColorFilter(ResourceUtil.getColorAttribute(timeView.getContext(), R.attr.siq_chat_image_gif_icon_color), PorterDuff.Mode.SRC_ATOP));
                            }
                            if (fileMsg == null || fileMsg.isEmpty()) {
                                fileMsg = timeView.getContext().getString(R.string.livechat_conversation_filetype_gif);
                            }
                        } else if (attachment.getDimensions() != null) {
                            drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.salesiq_vector_image);
                            if (fileMsg == null || fileMsg.isEmpty()) {
                                fileMsg = timeView.getContext().getString(R.string.livechat_conversation_filetype_image);
                            }
                        } else if (attachment.getType() != null && attachment.getType().contains("audio")) {
                            if(attachment.getAttachmentType() == Message.Attachment.AttachmentType.VoiceNote){
                                drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.ic_microphone);
                            } else {
                                drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.salesiq_ic_audio);
                            }

                            if (fileMsg == null || fileMsg.isEmpty()) {
                                fileMsg = timeView.getContext().getString(R.string.livechat_conversation_filetype_audio);
                            }
                        } else if (attachment.getType() != null && attachment.getType().contains("video")) {
                            drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.salesiq_ic_video);
                            if (fileMsg == null || fileMsg.isEmpty()) {
                                fileMsg = timeView.getContext().getString(R.string.livechat_conversation_filetype_video);
                            }
                        } else {
                            drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.ic_salesiq_file_filled);
                            if (fileMsg == null || fileMsg.isEmpty()) {
                                fileMsg = timeView.getContext().getString(R.string.livechat_conversation_filetype_others);
                            }
                        }
                        // Every attachment icon is recoloured to the tertiary text colour and
                        // given 16dp bounds. ImageSpan needs explicit bounds to draw.
                        drawable = DrawableExtensionsKt.changeColor(drawable, ResourceUtil.getColorAttribute(itemView.getContext(), R.attr.siq_text_tertiary_color));
                        drawable.setBounds(0, 0,  DeviceConfig.dpToPx(16f), DeviceConfig.dpToPx(16f));
                        // Two leading spaces: the ImageSpan replaces character 0 with the icon,
                        // and character 1 stays as a gap. For example, "photo.png" becomes the
                        // icon, a space, then "photo.png".
                        SpannableStringBuilder attachMsg = new SpannableStringBuilder("  " + fileMsg);
                        ImageSpan iconSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        attachMsg.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        lastQuestion.append(attachMsg);
                    }
                    // Type-specific text is added after any attachment text. A log request appends
                    // the localized request notice.
                    if (lastMessage.getMessageType() == Message.Type.RequestLog) {
                        lastQuestion.append(timeView.getContext().getString(R.string.mobilisten_operator_has_requested_for_app_log));
                    } else if (lastMessage.getMessageType() == Message.Type.Article) {
                        Drawable drawable = AppCompatResources.getDrawable(timeView.getContext(), R.drawable.ic_salesiq_article_filled);
                        drawable = DrawableExtensionsKt.changeColor(drawable, ResourceUtil.getColorAttribute(itemView.getContext(), R.attr.siq_text_tertiary_color));
                        drawable.setBounds(0, 0,  DeviceConfig.dpToPx(16f), DeviceConfig.dpToPx(16f));

                        SpannableStringBuilder articleMsg = new SpannableStringBuilder("  " + lastMessage.getContent());
                        ImageSpan iconSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        articleMsg.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // An article preview clears everything built so far, including any "You: "
                        // prefix. It shows only the article icon and the message content, using
                        // the same two-space icon layout.
                        lastQuestion.clear();
                        lastQuestion.append(articleMsg);
                    } else if (lastMessage.getInfoMessage() != null && lastMessage.getInfoMessage().getMode() != null) {
                        try {
                            // Info messages that have a mode are rendered by
                            // MessagesUtil.InfoMessage using the chat's status. A null result or
                            // an exception leaves the preview as it was.
                            Spannable infoMessage = MessagesUtil.InfoMessage.getMessage(timeView.getContext(), salesIQChat.getStatus(), lastMessage,false,false);
                            if (infoMessage != null) {
                                lastQuestion.append(infoMessage);
                            }
                        } catch (Exception e) {

                        }
                    }
                    // Delivery ticks appear only when the last message is the user's own, the chat
                    // has status 2, and no end-chat time remains. The badge is hidden because an
                    // own message is never unread. Bot-attended chats and info messages hide the
                    // icon again.
                    if (lastMessage.getSender() != null && lastMessage.getSender().startsWith("$") && salesIQChat.getStatus() == 2 && salesIQChat.getRemainingTime() <= 0) {
                        statusIcon.setVisibility(View.VISIBLE);
                        badgeView.setVisibility(View.GONE);
                        if (salesIQChat.isBotAttender() || lastMessage.getMessageType() == Message.Type.InfoMessage) {
                            statusIcon.setVisibility(View.GONE);
                        } else {
                            handleStatusView(statusIcon, lastMessage.getStatus(), Boolean.TRUE.equals(lastMessage.isRead()));
                        }
                    } else {
                        statusIcon.setVisibility(View.GONE);
                    }
                }
                // The preview is written only when the last message exists and nothing above threw
                // an exception.
                timeView.setText(lastQuestion);
            }

        } catch (Exception e) {
            LiveChatUtil.log(e);
        }

    }

    /**
     * Restarts the waiting countdown for the bound chat. The seconds left are computed from the
     * start time and waiting time, and the old timer is always cancelled. A new timer is created
     * only when time remains, ticking every second: for example, 45 seconds left gives a 45000 ms
     * timer. It reads the salesIQChat field, so render() must assign that field before calling
     * this.
     */
    private void handleWaitingTimer(long startTime, long waitingTime) {
        int remainTime = LiveChatUtil.getTimeRemaining(startTime, LiveChatUtil.getInteger(waitingTime));
        if(waitingTimer != null) {
            waitingTimer.cancel();
        }
        if (remainTime > 0) {
            waitingTimer = new ChatWaitingTimer(salesIQChat.getChid(), remainTime * 1000, 1000);
            waitingTimer.addListener(this);
            waitingTimer.start();
            // Once a countdown is running, the chat is also handed to the shared waiting-timer
            // queue helper.
            ConversationsWaitingTimerUtil.addToWaitingTimerQueueIfNeeded(salesIQChat);
        }
    }

    /**
     * Chooses the delivery icon for the user's last message. The default is the timer drawable in
     * the sending colour. Sent shows a double tick (read) or a single tick. WaitingForWms, Sending
     * and Uploading show the timer. Failed states show the untinted failed icon. Any other status
     * keeps the default drawable without changing the content description.
     */
    public void handleStatusView(@NonNull ImageView siqConversationItemStatusIcon, @NonNull Message.Status messageStatus, @NonNull Boolean isMessageRead) {
        Drawable statusDrawables;
        statusDrawables = LiveChatUtil.changeDrawableColor(siqConversationItemStatusIcon.getContext(),R.drawable.ic_salesiq_mobilisten_timer, ResourceUtil.getColorAttribute(siqConversationItemStatusIcon.getContext(), R.attr.siq_conversation_item_message_status_sending));

        if (messageStatus == Message.Status.Sent) {
            // A read message shows the double tick only when the Read message action is enabled.
            // Otherwise it shows the single sent tick.
            if (MessagesUtil.isActionEnabled(MessageAction.Read) && isMessageRead) {
                siqConversationItemStatusIcon.setContentDescription("Message read");
                statusDrawables = LiveChatUtil.changeDrawableColor(siqConversationItemStatusIcon.getContext(),R.drawable.ic_salesiq_mobilisten_double_tick, ResourceUtil.getColorAttribute(siqConversationItemStatusIcon.getContext(), R.attr.siq_conversation_item_message_status_read));
            } else {
                siqConversationItemStatusIcon.setContentDescription("Message sent");
                statusDrawables = LiveChatUtil.changeDrawableColor(siqConversationItemStatusIcon.getContext(),R.drawable.ic_salesiq_mobilisten_tick, ResourceUtil.getColorAttribute(siqConversationItemStatusIcon.getContext(), R.attr.siq_conversation_item_message_status_sent));
            }
        } else if (messageStatus == Message.Status.WaitingForWms || messageStatus == Message.Status.Sending || messageStatus == Message.Status.Uploading) {
            siqConversationItemStatusIcon.setContentDescription("Message sending");
            statusDrawables = LiveChatUtil.changeDrawableColor(siqConversationItemStatusIcon.getContext(),R.drawable.ic_salesiq_mobilisten_timer, ResourceUtil.getColorAttribute(siqConversationItemStatusIcon.getContext(), R.attr.siq_conversation_item_message_status_sending));
        } else if (Message.Status.isFailed(messageStatus)) {
            siqConversationItemStatusIcon.setContentDescription("Message sending failed");
            statusDrawables = ContextCompat.getDrawable(siqConversationItemStatusIcon.getContext(), R.drawable.salesiq_failed_icon);
        }
        siqConversationItemStatusIcon.setImageDrawable(statusDrawables);
    }

    /**
     * When the queue timer ends, the chat's queue start time is set to the current server time and
     * the chat is synced through CursorUtility.
     */
    @Override
    public void onQueueFinish() {
        salesIQChat.setQueueStartTime(LDChatConfig.getServerTime());
        CursorUtility.INSTANCE.syncConversation(salesIQChat);
    }

    /**
     * Ticks need no per-second update in this row.
     */
    @Override
    public void onQueueTick(long millisUntilFinished) {

    }


    /**
     * When the wait ends, a background thread reloads the chat by id. If the chat is still in
     * status 1 or 5, a missed-visitor request is sent for its visitor. The thread reads the
     * salesIQChat field when it runs, not when the timer finished.
     */
    @Override
    public void onWaitingTimerFinish() {
        new Thread() {
            @Override
            public void run() {
                SalesIQChat chat = LiveChatUtil.getChat(salesIQChat.getChid());
                if(chat != null && (chat.getStatus() == 1 || chat.getStatus() == 5)) {
                    new MissedVisitor(salesIQChat.getVisitorid(), true).request();
                }
            }
        }.start();
    }

    /**
     * Ticks are ignored, so the row text does not change during the countdown.
     */
    @Override
    public void onWaitingTimerTick(long millisUntilFinished) {

    }


    /**
     * Fully rebinds the row for a chat. Because the holder is recycled, it first resets the
     * subtext, its colour, the progress bar, the status icons and any running timer, then fills
     * the views according to the chat status.
     */
    public void render(SalesIQChat salesIQChat) {
        bind(salesIQChat);
        // The field is stored right after bind(). Later steps such as handleWaitingTimer, the
        // timer callbacks and the click listener all read it.
        this.salesIQChat = salesIQChat;
        loadOperatorImage(attenderView);
        subtextView.setText(null);
        subtextView.setTextColor(ContextExtensionsKt.getColorAttribute(getContext(), R.attr.siq_conversation_subtitle_textcolor));
        progressBar.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        chatStatusImageView.setVisibility(View.GONE);
        if (waitingTimer != null) {
            waitingTimer.cancel();
        }

        // Statuses other than 3 and 4 take the open path: a visible status tag with a rounded 10dp
        // background.
        if (isOpen(salesIQChat.getStatus())) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(statusView.getContext(), R.attr.siq_conversation_status_backgroundcolor), DeviceConfig.dpToPx(10f), 0, 0));
            statusView.setText(R.string.livechat_conversation_status);
            // Status 2: the title is the attender name, and the subtext previews the last message.
            if(salesIQChat.getStatus() == 2) {
                questionView.setText(LiveChatUtil.unescapeHtml(salesIQChat.getAttenderName()));
                handleLastMessageInfo(subtextView, salesIQChat);
            } else if (salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 5) {
                handleLastMessageInfo(questionView, salesIQChat);
                String proActiveChatId = DeviceConfig.getPreferences().getString("proactive_chid", null);
                if(salesIQChat.getChid() != null && (salesIQChat.getChid().equalsIgnoreCase("temp_chid") ||
                        salesIQChat.isTriggeredChat() ||
                        (proActiveChatId != null && salesIQChat.getChid().equalsIgnoreCase(proActiveChatId) && LiveChatUtil.isProActiveFormContextStarted()) ||
                        (salesIQChat.getConvID() != null && salesIQChat.getConvID().equals(salesIQChat.getChid())))){
                    progressBar.setVisibility(View.VISIBLE);
                    subtextView.setText(subtextView.getContext().getString(R.string.livechat_conversation_subtitle_waiting_details));
                }
                else {
                    subtextView.setText(subtextView.getContext().getString(R.string.livechat_operator_waiting_response));
                }
            } else {
                handleLastMessageInfo(subtextView, salesIQChat);

                if (salesIQChat.getAttenderName() != null && salesIQChat.getAttenderName().length() > 0) {
                    questionView.setText(LiveChatUtil.unescapeHtml(salesIQChat.getAttenderName()));
                } else if (salesIQChat.getDepartmentName() != null && salesIQChat.getDepartmentName().length() > 0) {
                    handleDepartmentText(questionView, salesIQChat);
                } else {
                    questionView.setText(SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat.getQuestion())));
                }
            }
            // This block can overwrite the preview from above. A status 2 chat with end-chat time
            // left shows a clock and the countdown text in the timer colour, and hides the badge.
            if (salesIQChat.getStatus() == 2 && salesIQChat.getRemainingTime() > 0) {
                sessionclock.setVisibility(View.VISIBLE);
                sessionclock.setColorFilter(ResourceUtil.getColorAttribute(sessionclock.getContext(), R.attr.siq_conversation_timer_iconcolor));
                subtextView.setText(subtextView.getContext().getString(R.string.livechat_conversation_endchat_timer, DateUtil.getEndChatTimerTime(salesIQChat.getRemainingTime()).trim()));
                subtextView.setTextColor(ResourceUtil.getColorAttribute(subtextView.getContext(), R.attr.siq_conversation_timer_textcolor));
                badgeView.setVisibility(View.GONE);
            } else if (salesIQChat.getUnreadCount() > 0 && salesIQChat.getLastMessage() != null && salesIQChat.getLastMessage().getSender() != null && !salesIQChat.getLastMessage().getSender().equals(LiveChatUtil.getAnnonID())) {
                subtextView.setTextColor(ContextExtensionsKt.getColorAttribute(getContext(), R.attr.siq_conversation_sub_title_text_color_bold));
                sessionclock.setVisibility(View.GONE);
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(String.valueOf(salesIQChat.getUnreadCount()));
            } else {
                sessionclock.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
                subtextView.setTextColor(ResourceUtil.getColorAttribute(subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
            }

            if (salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 5 || salesIQChat.getStatus() == 2) {
                // Queue text replaces the subtext when queueing is allowed and the position is
                // positive. The "00" format pads to two digits, so 3 becomes "03" while 12 and 123
                // are unchanged.
                if(salesIQChat.canShowQueue() && salesIQChat.getQueuePosition() > 0) {
                    NumberFormat formatter = new DecimalFormat("00");
                    List<Channel.Department> validChatDepartments = DepartmentsUtil.getValidChatDepartments(salesIQChat.getStatus() == 5, null, salesIQChat.getConvID());
                    SpannableStringBuilder departmentString = new SpannableStringBuilder();
                    // With more than one valid department, the department name is prefixed and
                    // only the queue part is coloured. Otherwise the whole subtext is queue text
                    // in the queue colour. Either way, the text is the position string or the
                    // generic queue title, depending on canShowQueuePosition.
                    if(validChatDepartments != null && validChatDepartments.size() > 1) {
                        String departmentAndQueuePosition = salesIQChat.getDepartmentName() + " | " + (ConversationsHelper.canShowQueuePosition() ? this.subtextView.getContext().getResources().getString(R.string.livechat_conversation_subtitle_queue_position, formatter.format(salesIQChat.getQueuePosition())) :this.subtextView.getContext().getString(R.string.livechat_chat_queue_banner_title));
                        departmentString.append(departmentAndQueuePosition);
                        // The colour span starts after the department name plus the three
                        // characters of " | ", so only the queue text is coloured. With a
                        // department "Sales" (5 chars) the span starts at 8. A null department
                        // name prints as "null" in the string and is measured the same way here.
                        departmentString.setSpan(new ForegroundColorSpan(ContextExtensionsKt.getColorAttribute(this.subtextView.getContext(),R.attr.siq_conversation_subtitle_queue_text_color)),String.valueOf(salesIQChat.getDepartmentName()).length()+3,departmentAndQueuePosition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subtextView.setTextColor(ContextExtensionsKt.getColorAttribute(this.subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
                    }
                    else {
                        departmentString.append((ConversationsHelper.canShowQueuePosition() ? this.subtextView.getContext().getResources().getString(R.string.livechat_conversation_subtitle_queue_position, formatter.format(salesIQChat.getQueuePosition()))  : this.subtextView.getContext().getString(R.string.livechat_chat_queue_banner_title)));
                        subtextView.setTextColor(ResourceUtil.getColorAttribute(subtextView.getContext(), R.attr.siq_conversation_subtitle_queue_text_color));
                    }
                    subtextView.setText(departmentString);
                } else {
                    // Because && binds tighter than ||, status 5 always reaches
                    // handleWaitingTimer, while status 1 does so only when a positive waiting time
                    // is configured.
                    if(LiveChatUtil.getChatWaitingTime() > 0 && salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 5) {
                        handleWaitingTimer(salesIQChat.getWaitingTimerStartTime(), LiveChatUtil.getChatWaitingTime());
                    }
                }
                // A status 2 chat keeps no waiting timer running on this row.
                if(salesIQChat.getStatus() == 2 && waitingTimer != null) {
                    waitingTimer.cancel();
                }
            }
        } else {
            // Closed chats (status 3 or 4) hide the status tag. The title becomes "#<visit id> |
            // <question>" when a visit id exists, so visit "42" with question "Hi" gives "#42 |
            // Hi". Otherwise the title is just the question.
            statusView.setVisibility(View.GONE);
            Spannable ques = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat.getQuestion()));
            String title = (salesIQChat.getVisitid() != null && salesIQChat.getVisitid().length() > 0) ? "#" + salesIQChat.getVisitid() + " | " + ques : "" + ques;
            questionView.setText(title);
            if(salesIQChat.getStatus() == 3) {
                chatStatusImageView.setVisibility(View.VISIBLE);
                // For status 3, equal missed time and last-initiated time select the offline
                // subtitle and block icon. Any difference selects the missed-chat subtitle and
                // icon.
                if(salesIQChat.getMissedTime() == salesIQChat.getChatLastInitiatedTime()) {
                    subtextView.setText(subtextView.getContext().getString(R.string.siq_conversation_offline_sub_title));
                    chatStatusImageView.setImageResource(R.drawable.ic_salesiq_block_stroked);
                } else {
                    subtextView.setText(subtextView.getContext().getString(R.string.siq_conversation_missed_chat_sub_title));
                    chatStatusImageView.setImageResource(R.drawable.ic_salesiq_missed_stroked);
                }
                subtextView.setTextColor(ResourceUtil.getColorAttribute(subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
            } else {
                // For status 4, an attender name becomes the subtext. Without one, a status key of
                // "open" (any case) shows the missed marker, and any other key shows the offline
                // marker.
                if (salesIQChat.getAttenderName() != null && !salesIQChat.getAttenderName().isEmpty()) {
                    Spannable attenderName = SmileyParser.getInstance().addSmileySpans(LiveChatUtil.unescapeHtml(salesIQChat.getAttenderName()));
                    subtextView.setText(attenderName);
                    subtextView.setTextColor(ResourceUtil.getColorAttribute(subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
                } else {
                    chatStatusImageView.setVisibility(View.VISIBLE);
                    if ("open".equalsIgnoreCase(salesIQChat.getStatusKey())) {
                        subtextView.setText(subtextView.getContext().getString(R.string.siq_conversation_missed_chat_sub_title));
                        chatStatusImageView.setImageResource(R.drawable.ic_salesiq_missed_stroked);
                    } else {
                        subtextView.setText(subtextView.getContext().getString(R.string.siq_conversation_offline_sub_title));
                        chatStatusImageView.setImageResource(R.drawable.ic_salesiq_block_stroked);
                    }
                    subtextView.setTextColor(ResourceUtil.getColorAttribute(subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
                }
            }

            // Closed chats never show an unread badge or the end-chat clock.
            badgeView.setVisibility(View.GONE);
            sessionclock.setVisibility(View.GONE);
        }
        setLastModifiedTime(timeView);
        // A new listener is set on every bind. It reads the field when clicked, so a tap always
        // reports the chat currently bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onChatClicked(salesIQChat);
            }
        });
        // The current constraints are cloned so only the subtext's start anchor changes. The
        // subtext starts after the progress bar when the progress bar or the session clock is
        // visible, and lines up with the title otherwise.
        ConstraintSet set = new ConstraintSet();
        set.clone(listparent);
        if (progressBar.getVisibility() == View.VISIBLE || sessionclock.getVisibility() == View.VISIBLE) {
            set.connect(R.id.siq_conversation_subtext, ConstraintSet.START, R.id.siq_conversation_progressbar, ConstraintSet.END);
        }
        else {
            set.connect(R.id.siq_conversation_subtext, ConstraintSet.START, R.id.siq_conversation_title, ConstraintSet.START);
        }
        set.applyTo(listparent);
    }
    /**
     * Only statuses 3 and 4 count as closed. Every other value, including ones render() has no
     * special branch for, takes the open path.
     */
    private boolean isOpen(int status) {
        return status != 4 && status != 3;
    }
}

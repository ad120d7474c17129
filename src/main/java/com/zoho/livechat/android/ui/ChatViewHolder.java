/*
 * Looks up the chat screen's widgets once from one inflated root view, styles them with the
 * configured fonts and theme-attribute colors, and hands them out through getters so other code
 * can show, hide and fill them. The constructor does every lookup and all styling in one pass, and
 * it ends by running the connection-banner check. handleNoInternetLayout can be called again later
 * to refresh that banner from the live chat status, network state and foreground state.
 * setConnectedToBannerTextWithPickedUpUserName fills the connected-to banner with a formatted line
 * in which the display name carries smiley spans and is bolded. The holder keeps no state other
 * than the view references.
 */
package com.zoho.livechat.android.ui;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.parser.SmileyParser;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

public class ChatViewHolder {
    private ConstraintLayout parentLayout;
    private RecyclerView chatRecyclerView;
    private LinearLayout bottomLayout;
    private LinearLayout timerLayout;
    private TextView timerTextView;
    private ImageView actionButton;
    private RelativeLayout actionLayout;
    private TextView offlineMessageView;
    private ImageView sendButton;
    private RelativeLayout sendLayout;
    private ProgressBar messageLoadingView;
    private EditText msgEditText;
    private LinearLayout botChatTransferLayout;
    private TextView botChatTransferTextView;
    private ConstraintLayout layoutEditReply;
    private MobilistenTextView textEditOrReplyTitle, textEditOrReplySubText;
    private ImageView editOrReplyAttachmentTypeImageView, editOrReplyCloseIcon, editOrReplyAttachmentPreviewImageView;
    private LinearLayout botChatTransferAcceptLayout;
    private TextView botChatTransferAcceptTextView;
    private ConstraintLayout queueParent;
    private TextView queueTitle;
    private TextView queueSubTitle;
    private TextView queuePosition;
    private TextView queuePositionSubTitle;
    private ConstraintLayout queuePositionParent;
    private RelativeLayout inputParentLayout;
    private LinearLayout noInternetLayout;
    private TextView noInternetTextView;
    private LinearLayout recordCancelLayout;
    private RelativeLayout recordAudioAnimView;
    private RelativeLayout recordButtonLayout;
    private ImageView recordButtonIcon;
    private FrameLayout recordAudioParentView;
    private View recordTimeIconView;
    private TextView recordTimeView;
    private TextView recordCancelTextView;
    private ImageView recordCancelSwipeIcon;
    private TextView reopenButtonText;
    private Group reopenGroup;
    private LinearLayout advertiseBadgeParent;
    private LinearLayout advertiseBadgeLayout;
    private View separatorView;
    private ConstraintLayout connectedToBanner;
    private TextView connectedToBannerText;
    private FloatingActionButton scrollToEndFabButton;

    /**
     * Each lookup expects its ID to exist under the given view. Several lookups are followed at
     * once by a font, color or background call on the result, so a missing ID there ends in a
     * NullPointerException during construction. Colors are resolved from theme attributes against
     * each widget's own context, and fonts come from DeviceConfig.
     */
    public ChatViewHolder(View view) {
        parentLayout = view.findViewById(R.id.chat_parent_layout);
        bottomLayout = view.findViewById(R.id.siq_bottom_layout);
        timerLayout = view.findViewById(R.id.siq_timer_layout);
        timerTextView = view.findViewById(R.id.siq_timerclocktext);
        timerTextView.setTypeface(DeviceConfig.getRegularFont());
        msgEditText = view.findViewById(R.id.siq_msg_input);
        msgEditText.setTypeface(DeviceConfig.getRegularFont());
        actionLayout = view.findViewById(R.id.siq_action_layout);
        actionButton = view.findViewById(R.id.siq_action_button);
        chatRecyclerView =  view.findViewById(R.id.siq_chatmessagesrecylerview);
        // With no item animator, the message list applies inserts, removals and changes in place,
        // without RecyclerView's default animations.
        chatRecyclerView.setItemAnimator(null);
        sendLayout = view.findViewById(R.id.siq_send_layout);
        sendButton = view.findViewById(R.id.siq_send_button);
        messageLoadingView =  view.findViewById(R.id.siq_messages_progress);
        // SRC_ATOP keeps the spinner drawable's shape and alpha but paints it in the accent color.
        // The same mode is used for the other tinted backgrounds below.
        messageLoadingView.getIndeterminateDrawable().setColorFilter(ResourceUtil.fetchAccentColor(messageLoadingView.getContext()), PorterDuff.Mode.SRC_ATOP);
        offlineMessageView = view.findViewById(R.id.siq_offline_message);
        offlineMessageView.setTypeface(DeviceConfig.getRegularFont());
        inputParentLayout =  view.findViewById(R.id.siq_text_file_input);
        botChatTransferLayout =  view.findViewById(R.id.siq_transfer_operator_layout);
        botChatTransferTextView =  view.findViewById(R.id.siq_transfer_content);
        botChatTransferTextView.setTypeface(DeviceConfig.getRegularFont());
        botChatTransferAcceptLayout =  view.findViewById(R.id.siq_transfer_yes);
        botChatTransferAcceptTextView =  view.findViewById(R.id.siq_transfer_yes_text);
        botChatTransferAcceptTextView.setTypeface(DeviceConfig.getMediumFont());
        noInternetLayout =  view.findViewById(R.id.siq_noInternet_layout);
        noInternetTextView =  view.findViewById(R.id.siq_no_internet_text_view);
        // This call must come after both noInternet fields are assigned, because
        // handleNoInternetLayout reads them.
        handleNoInternetLayout();
        recordAudioParentView =  view.findViewById(R.id.siq_audio_input);
        // The audio recording panel starts hidden.
        recordAudioParentView.setVisibility(View.GONE);
        recordTimeIconView =  view.findViewById(R.id.siq_recording_icon);
        recordTimeIconView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(recordTimeIconView.getContext(), R.attr.siq_chat_record_timer_indicatorcolor), PorterDuff.Mode.SRC_ATOP);
        recordTimeView =  view.findViewById(R.id.siq_recording_time);
        recordTimeView.setTypeface(DeviceConfig.getRegularFont());
        recordTimeView.setTextColor(ResourceUtil.getColorAttribute(recordTimeView.getContext(), R.attr.siq_chat_record_timer_textcolor));
        recordCancelTextView =  view.findViewById(R.id.siq_record_cancel_text);
        recordCancelTextView.setTextColor(ResourceUtil.getColorAttribute(recordCancelTextView.getContext(), R.attr.siq_chat_recordslide_textcolor));
        recordCancelTextView.setTypeface(DeviceConfig.getRegularFont());
        recordCancelSwipeIcon =  view.findViewById(R.id.siq_record_cancel_swipe_icon);
        recordCancelSwipeIcon.setColorFilter(ResourceUtil.getColorAttribute(recordCancelSwipeIcon.getContext(), R.attr.siq_chat_recordslide_iconcolor),PorterDuff.Mode.SRC_ATOP);
        recordButtonLayout =  view.findViewById(R.id.siq_record_button_layout);
        recordButtonLayout.getBackground().setColorFilter(ResourceUtil.getColorAttribute(recordButtonLayout.getContext(),R.attr.siq_chat_recordbutton_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        recordButtonIcon =  view.findViewById(R.id.siq_record_button);
        recordCancelLayout =  view.findViewById(R.id.siq_slidecancel_view);
        recordAudioAnimView =  view.findViewById(R.id.siq_record_audio_anim_view);
        // This background uses the accent color after ResourceUtil.getOverlayColor has processed
        // it with 64. It is blended with MULTIPLY, so the drawable's own colors are multiplied by
        // that color instead of being replaced.
        recordAudioAnimView.getBackground().setColorFilter(ResourceUtil.getOverlayColor(ResourceUtil.getColorAttribute(recordAudioAnimView.getContext(), com.zoho.scanner.R.attr.colorAccent), 64),PorterDuff.Mode.MULTIPLY);
        reopenButtonText =  view.findViewById(R.id.siq_reopen_button_text);
        reopenGroup =  view.findViewById(R.id.siq_reopen_group);
        // The reopen button gets a rectangular shape background from
        // ResourceUtil.getBackgroundShape, filled with the theme's reopen-button color and given a
        // 4dp value.
        reopenButtonText.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(reopenButtonText.getContext(), R.attr.siq_chat_reopenbutton_backgroundcolor),DeviceConfig.dpToPx(4f),0,0));
        reopenButtonText.setTypeface(DeviceConfig.getMediumFont());
        advertiseBadgeParent =  view.findViewById(R.id.siq_advertise_badge_parent);
        advertiseBadgeLayout =  view.findViewById(R.id.siq_advertise_badge_layout);
        queueParent =  view.findViewById(R.id.siq_queue_parent);
        queueTitle =  view.findViewById(R.id.siq_queue_title);
        queueTitle.setTextColor(ResourceUtil.getColorAttribute(queueTitle.getContext(), R.attr.siq_chat_queuebanner_title_textcolor));
        queueTitle.setTypeface(DeviceConfig.getMediumFont());
        queueSubTitle =  view.findViewById(R.id.siq_queue_subtitle);
        // When the estimated queue time is configured as hidden, the subtitle is set to GONE and
        // left unstyled. Setting its text later through getQueueTimerTextView does not change that
        // visibility.
        if (ConversationsHelper.getHideEstimatedTimeInQueueLayout()) {
            queueSubTitle.setVisibility(View.GONE);
        } else {
            queueSubTitle.setTextColor(ResourceUtil.getColorAttribute(queueSubTitle.getContext(), R.attr.siq_chat_queuebanner_subtitle_textcolor));
            queueSubTitle.setTypeface(DeviceConfig.getRegularFont());
        }
        queuePositionParent =  view.findViewById(R.id.siq_queue_position_parent);
        queuePositionParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(queuePositionParent.getContext(),R.attr.siq_chat_queuebanner_position_backgroundcolor),PorterDuff.Mode.SRC_ATOP);
        queuePosition =  view.findViewById(R.id.siq_queue_position);
        queuePosition.setTextColor(ResourceUtil.getColorAttribute(queuePosition.getContext(),R.attr.siq_chat_queuebanner_position_textcolor));
        // The regular font is requested in its bold style so the queue position number stands out
        // from the texts around it.
        queuePosition.setTypeface(DeviceConfig.getRegularFont(), Typeface.BOLD);
        queuePositionSubTitle = view.findViewById(R.id.siq_queue_position_subtitle);
        queuePositionSubTitle.setTextColor(ResourceUtil.getColorAttribute(queuePositionSubTitle.getContext(),R.attr.siq_chat_queuebanner_position_subtitle_textcolor));
        queuePositionSubTitle.setTypeface(DeviceConfig.getRegularFont());
        separatorView = view.findViewById(R.id.siq_bottom_layout_separator);
        connectedToBanner = view.findViewById(R.id.siq_connected_to_banner);
        layoutEditReply = view.findViewById(R.id.layout_edit_reply);
        // The edit/reply panel gets rounded corners and the theme's edit-reply background color.
        // In the eight-value radius array, the first four values are 12dp and the last four are 0.
        // The attachment preview below passes no array and a single 8dp value instead.
        ViewExtensionsKt.applyRoundedCorners(layoutEditReply, new float[]{DeviceConfig.dpToPx(12f), DeviceConfig.dpToPx(12f), DeviceConfig.dpToPx(12f), DeviceConfig.dpToPx(12f), 0, 0, 0, 0}, null, ResourceUtil.getColorAttribute(layoutEditReply.getContext(), R.attr.siq_edit_reply_layout_background));
        connectedToBannerText = view.findViewById(R.id.siq_connected_to_banner_text);
        textEditOrReplyTitle = view.findViewById(R.id.edit_or_reply_title_text);
        textEditOrReplySubText = view.findViewById(R.id.edit_or_reply_message_sub_text);
        editOrReplyAttachmentTypeImageView = view.findViewById(R.id.edit_or_reply_attachment_type_image);
        editOrReplyAttachmentPreviewImageView = view.findViewById(R.id.edit_or_reply_image_preview);
        ViewExtensionsKt.applyRoundedCorners(editOrReplyAttachmentPreviewImageView, null, DeviceConfig.dpToPx(8f));
        editOrReplyCloseIcon = view.findViewById(R.id.edit_or_reply_close);
        scrollToEndFabButton = view.findViewById(R.id.fab_scroll_to_end);
        // This reply image is only positioned here and is not kept in a field. Its translation is
        // +24dp in RTL and -24dp in LTR, so in both layouts it is pushed 24dp toward the start
        // edge.
        AppCompatImageView imageView = view.findViewById(R.id.image_reply);
        float offset = DeviceConfig.dpToPx(24f);
        if (MobilistenUtil.isRtl()) {
            imageView.setTranslationX(offset);
        } else {
            imageView.setTranslationX(-offset);
        }
    }

    public ImageView getActionButton() {
        return actionButton;
    }

    public RelativeLayout getActionLayout() {
        return actionLayout;
    }

    public LinearLayout getAdvertiseBadgeLayout() {
        return advertiseBadgeLayout;
    }

    public LinearLayout getAdvertiseBadgeParent() {
        return advertiseBadgeParent;
    }

    public LinearLayout getBotChatTransferAcceptLayout() {
        return botChatTransferAcceptLayout;
    }

    public TextView getBotChatTransferAcceptTextView() {
        return botChatTransferAcceptTextView;
    }

    public LinearLayout getBotChatTransferLayout() {
        return botChatTransferLayout;
    }

    public TextView getBotChatTransferTextView() {
        return botChatTransferTextView;
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public RecyclerView getChatRecyclerView() {
        return chatRecyclerView;
    }

    public ConstraintLayout getConnectedToBanner() {
        return connectedToBanner;
    }

    public ImageView getEditOrReplyAttachmentPreviewImageView() {
        return editOrReplyAttachmentPreviewImageView;
    }

    public ImageView getEditOrReplyAttachmentTypeImageView() {
        return editOrReplyAttachmentTypeImageView;
    }

    public ImageView getEditOrReplyCloseIcon() {
        return editOrReplyCloseIcon;
    }

    public ConstraintLayout getEditOrReplyLayout() {
        return layoutEditReply;
    }

    public RelativeLayout getInputParentLayout() {
        return inputParentLayout;
    }

    public ProgressBar getMessageLoadingView() {
        return messageLoadingView;
    }

    public EditText getMsgEditText() {
        return msgEditText;
    }

    public TextView getOfflineMessageView() {
        return offlineMessageView;
    }

    public ConstraintLayout getParentLayout() {
        return parentLayout;
    }

    public ConstraintLayout getQueueParent() {
        return queueParent;
    }

    public ConstraintLayout getQueuePositionParent() {
        return queuePositionParent;
    }

    public TextView getQueuePositionText() {
        return queuePosition;
    }

    /**
     * Returns the queue subtitle view. It may be GONE when the estimated queue time is configured
     * as hidden.
     */
    public TextView getQueueTimerTextView() {
        return queueSubTitle;
    }

    public TextView getQueueTitle() {
        return queueTitle;
    }

    public RelativeLayout getRecordAudioAnimView() {
        return recordAudioAnimView;
    }

    public FrameLayout getRecordAudioParentView() {
        return recordAudioParentView;
    }

    public ImageView getRecordButtonIcon() {
        return recordButtonIcon;
    }

    public RelativeLayout getRecordButtonLayout() {
        return recordButtonLayout;
    }

    public LinearLayout getRecordCancelLayout() {
        return recordCancelLayout;
    }

    public TextView getRecordCancelTextView() {
        return recordCancelTextView;
    }

    public View getRecordTimeIconView() {
        return recordTimeIconView;
    }

    public TextView getRecordTimeView() {
        return recordTimeView;
    }

    public TextView getReopenChatButtonText() {
        return reopenButtonText;
    }

    public Group getReopenGroup() {
        return reopenGroup;
    }

    public FloatingActionButton getScrollToEndFabButton() {
        return scrollToEndFabButton;
    }

    public ImageView getSendButton() {
        return sendButton;
    }

    public RelativeLayout getSendLayout() {
        return sendLayout;
    }

    public View getSeparatorView() {
        return separatorView;
    }

    public MobilistenTextView getTextEditOrReplySubText() {
        return textEditOrReplySubText;
    }

    public MobilistenTextView getTextEditOrReplyTitle() {
        return textEditOrReplyTitle;
    }

    public LinearLayout getTimerLayout() {
        return timerLayout;
    }

    public TextView getTimerTextView() {
        return timerTextView;
    }

    /**
     * The layout is first made visible, and then the first matching case decides. If the status is
     * CONNECTED and internet is available, the layout is hidden. If the app is in the foreground
     * with no internet, it shows the waiting-for-connection text. If the status is CONNECTING, it
     * shows the connecting text. Otherwise it is hidden. For example, CONNECTED with no internet
     * in the foreground shows the waiting text. CONNECTING with no internet in the background
     * skips the second case and shows the connecting text.
     */
    public void handleNoInternetLayout() {
        // Both text cases rely on this earlier VISIBLE, because they change only the text. Only
        // the first and last cases hide the layout.
        noInternetLayout.setVisibility(View.VISIBLE);
        if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED && DeviceConfig.isConnectedToInternet()) {
            noInternetLayout.setVisibility(View.GONE);
        } else if (SalesIQActivitiesManager.isAppInForeground() && !DeviceConfig.isConnectedToInternet()) {
            noInternetTextView.setText(R.string.livechat_message_waitingforconnection);
        } else if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTING) {
            noInternetTextView.setText(R.string.siq_message_connecting_to_server);
        }else {
            noInternetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The display name is inserted into the localized template, then its first occurrence in the
     * result is swapped for the smiley-parsed version and bolded. If getText() returns null, no
     * span is applied and the formatted text is shown as it is.
     */
    public void setConnectedToBannerTextWithPickedUpUserName(Message.DisplayName displayName) {
        String baseText = connectedToBannerText.getContext().getString(R.string.mobilisten_chat_connected_to_operator_or_bot);
        String text = String.format(baseText, displayName.getText());

        SpannableStringBuilder spannableTitle = new SpannableStringBuilder();
        Spannable spannable = SmileyParser.getInstance().addSmileySpans(displayName);
        int startIndex = -1;
        int endIndex = -1;
        spannableTitle.append(text);
        String replacableText = displayName.getText();
        if (replacableText != null) {
            // indexOf finds the first match in the formatted text. For example, if the result were
            // "Connected to Ana", the name would span indexes 13 to 16.
            startIndex = spannableTitle.toString().indexOf(replacableText);
            endIndex = startIndex + replacableText.length();
        }

        // A name that is not found gives startIndex -1, and that case skips the span work
        // entirely.
        if (startIndex != -1 && endIndex != -1) {
            spannableTitle.replace(startIndex, endIndex, spannable);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name from
            // becoming bold.
            spannableTitle.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        connectedToBannerText.setText(spannableTitle);
    }
}

/*
 * Callback contract through which message list items report user actions to whichever component
 * implements it: retries, load-more, images and bot cards, files, reopening a chat, transcripts,
 * long presses, input card focus, cancel and rating icons. The interface holds no state or
 * behavior of its own.
 */
package com.zoho.livechat.android.ui.listener;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

public interface MessagesItemClickListener {
    void onLoadMoreClick(@NonNull Message msg);
    void onRetry(Message msg);
    void onMessageFailedIconClick(Message msg, int position);
    void onImageClick(ImageView icon, Message msg);
    void onBotCardImageClick(Message msg);
    void onCarouselBotCardImageClick(Message msg, int position);
    void onReopenClick(String chatid, String appId, String visitorId);
    void onEmailTranscriptClick();
    void onRequestLog();
    void onRepliedBackgroundClick(@NonNull Message msg);
    void onMessageLongClick(Message chatMsg);
    void onInlineForm();
    void onFileClick(File file);
    void onFileNotFound(@NonNull Message msg);
    void onMessageInputCardFocusChanged(boolean focus);
    void onCancelIconClick(String messageId, String cancelCardTxt);
    void onRatingIconClick(@NonNull Message msg);
    void onBotFileUploadCardClick(@NonNull Message msg);
}

/*
 * Binds an audio attachment message to a chat list row and switches it between download,
 * in-progress, failed and playable states. render decides the state: a sent or read message
 * becomes playable when its complete local file exists, and otherwise shows a download button or
 * an indeterminate ring while a download runs. An unsent message shows either a resend icon or a
 * transferring ring. Playback state lives in the static AudioPlayer and AudioSeekbarHandler, keyed
 * by the attachment URL, so each bind re-reads the stored progress and registers a progress
 * listener for that URL. render stores the bound chat and message in fields that the click
 * handlers and updateProgress read later, so it must run before those are called.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.AudioPlayer;
import com.zoho.livechat.android.utils.AudioSeekbarHandler;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.LongExtensionsKt;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

public class MessagesAudioViewHolder extends MessagesBaseViewHolder {
    /**
     * Status icon inside the audio row's own time bar, used only when the message has no comment
     * and is right-aligned.
     */
    public AppCompatImageView audioStatusIcon;
    private RelativeLayout downloadprogressParent;
    private RelativeLayout actionParent;
    private CircularProgressIndicator downloadProgressView;
    private ImageView cancelIconView;
    private ImageView actionButton;
    private RelativeLayout downloadParent;
    private SeekBar seekBar;
    private TextView audioDurationView;
    private ConstraintLayout audioStatusParent;
    private MobilistenTextView audioTimeView;
    private LinearLayout audioLayout;
    private MobilistenTextView audioMessageEditedTagTextView;
    /**
     * The last chat and message passed to render. Both are null until the first bind;
     * updateProgress dereferences message and the progress-area click listener reads both.
     */
    private SalesIQChat salesIQChat;
    private Message message;

    /**
     * Views are looked up once. The progress-area listener reads the salesIQChat and message
     * fields at click time, so it always acts on whichever message was bound most recently.
     */
    public MessagesAudioViewHolder(View itemView, ConstraintLayout innerViewGroup,
                                   MessagesItemClickListener messagesItemClickListener, Function1<Boolean, Unit> swipeListener) {
        super(itemView, messagesItemClickListener);

        setInnerViewGroup(innerViewGroup);
        setSwipeListener(swipeListener);

        audioMessageEditedTagTextView = itemView.findViewById(R.id.siq_audio_message_edited);
        audioLayout = itemView.findViewById(R.id.siq_audio_layout);
        actionButton = itemView.findViewById(R.id.siq_audio_action_icon);
        downloadParent = itemView.findViewById(R.id.siq_audio_download_parent);
        downloadprogressParent = itemView.findViewById(R.id.siq_audio_download_progress_parent);
        actionParent = itemView.findViewById(R.id.siq_action_parent);
        downloadProgressView = itemView.findViewById(R.id.siq_audio_progressbar);
        cancelIconView = itemView.findViewById(R.id.siq_audio_cancel_icon);
        seekBar = itemView.findViewById(R.id.siq_audio_seekbar);
        audioDurationView = itemView.findViewById(R.id.siq_audio_duration);
        audioDurationView.setTypeface(DeviceConfig.getMediumFont());
        audioStatusParent = itemView.findViewById(R.id.siq_audio_status_layout);
        audioTimeView = itemView.findViewById(R.id.siq_audio_timeView);
        audioTimeView.setTypeface(DeviceConfig.getRegularFont());
        audioStatusIcon = itemView.findViewById(R.id.siq_audio_status_icon);
        // Tapping the progress area goes to the base class's handleActionIconClick; when its
        // callback reports shouldRender true, the row is rendered again with the clicked message.
        downloadprogressParent.setOnClickListener(v -> handleActionIconClick(salesIQChat, message, cancelIconView, messagesItemClickListener, (shouldRender, clickedMessage) -> onActionIconHandled(shouldRender, clickedMessage)));
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message message) {
        // The base bind runs first; the fields are stored afterwards so that later callbacks see
        // the current message.
        super.render(salesIQChat, message);
        this.message = message;
        this.salesIQChat = salesIQChat;

        // Without an attachment nothing below runs, and the audio views are left as they were set
        // before.
        if (message.getAttachment() != null) {
            if (isLeft()) {
                getMessageStatusIcon().setVisibility(View.GONE);
            } else {
                getMessageStatusIcon().setVisibility(View.VISIBLE);
                handleStatus(message);
            }
            // Clears the position left over from any clip shown earlier in this row before the
            // stored progress for this URL is applied.
            seekBar.setProgress(0);
            HttpUrl.Builder builder = getAttachmentUrlBuilder(salesIQChat, message.getAttachment());
            // The URL string is the key for AudioPlayer and AudioSeekbarHandler; when no builder
            // is available the key is an empty string.
            final String url = builder != null ? builder.toString() : "";
            final String formattedClientTime = message.getFormattedClientTime();


            // With a comment, the audio row's own status bar is hidden and the time and status
            // show in the base message views, with 10 dp padding on every side. Without a comment,
            // the row shows its own time bar and the bottom padding is 0.
            if (message.getHasComment()) {
                audioStatusParent.setVisibility(View.GONE);
                audioLayout.setPadding(get_10DpInPixels(), get_10DpInPixels(), get_10DpInPixels(), get_10DpInPixels());
                handleCommentAndTime(message);
                if (isLeft()) {
                    downloadProgressView.setIndicatorColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbar_color_operator_with_comment), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(1, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_action_icon_background_color_operator_with_comment)));
                    getTextMessageView().setTextColor(ResourceUtil.getColorAttribute(getContext(), android.R.attr.textColorPrimary));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_timer_text_color_operator_with_comment));
                    seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_operator_with_comment));
                } else {
                    downloadProgressView.setIndicatorColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbar_color_visitor_with_comment), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(1, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_action_icon_background_color_visitor_with_comment)));
                    getTextMessageView().setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_timer_text_color_visitor_with_comment));
                    seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbar_thumb_color_visitor_with_comment));
                }
                if (isLeft()) {
                    getMessageStatusIcon().setVisibility(View.GONE);
                } else {
                    getMessageStatusIcon().setVisibility(View.VISIBLE);
                    handleStatus(message);
                }
                // Rounds the audio block's corners with a 10 dp radius over the theme background
                // colour, so it stands apart from the comment text.
                ViewExtensionsKt.applyRoundedCorners(audioLayout, null, get_10DpInPixels(), ResourceUtil.getColorAttribute(getContext(), R.attr.siq_backgroundcolor));
            } else {
                // Clears any rounded background that a previous comment bind applied to this
                // recycled row.
                audioLayout.setBackground(null);
                audioStatusParent.setVisibility(View.VISIBLE);
                ViewExtensionsKt.hide(getTimeTextView());
                ViewExtensionsKt.hide(getMessageStatusIcon());
                audioLayout.setPadding(get_10DpInPixels(), get_10DpInPixels(), get_10DpInPixels(), 0);
                audioTimeView.setText(formattedClientTime);
                if (isLeft()) {
                    downloadProgressView.setIndicatorColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(1, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
                    audioTimeView.setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_message_time_textcolor_operator));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_timertextcolor_operator));
                    seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
                } else {
                    downloadProgressView.setIndicatorColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    cancelIconView.setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
                    seekBar.getProgressDrawable().setColorFilter(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ResourceUtil.getBackgroundShape(1, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
                    audioTimeView.setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                    audioDurationView.setTextColor(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_timertextcolor_visitor));
                    seekBar.getThumb().setTint(ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
                }
                // The row's own status icon only shows for right-aligned messages; handleStatus
                // fills it in.
                if (isLeft()) {
                    audioStatusIcon.setVisibility(View.GONE);
                } else {
                    audioStatusIcon.setVisibility(View.VISIBLE);
                    handleStatus(message);
                }
            }

            // Sent or read messages can be downloaded or played; any other status means the upload
            // is still pending or has failed.
            if (message.getStatus() == Message.Status.Sent || Boolean.TRUE.equals(message.isRead())) {

                File file = null;

                // The local copy comes from the path stored in the message extras; with no path,
                // file stays null and the download branch is taken.
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null)
                    file = new File(message.getExtras().getLocalFilePath());

                // A download is needed when the file is missing or shorter than the attachment.
                // For example, a local size of 40000 against an attachment size of 52000 counts as
                // incomplete.
                if (file == null || !file.exists() || message.getAttachment() == null || message.getExtras().getLocalFileSize() < message.getAttachment().getSize()) {
                    // Until the file is local, the duration slot shows the attachment size instead
                    // of a play time.
                    audioDurationView.setText(LongExtensionsKt.toFormattedFileSize(message.getAttachment().getSize()));

                    setSeekBarEnabled(false);
                    // While a download for this message id is running, the row shows an
                    // indeterminate ring until updateProgress supplies numbers. The download
                    // button's listener is removed so a tap cannot start a second download.
                    if (FileDownloader.getInstance().isAlreadyDownloading(message.getId())) {
                        downloadprogressParent.setVisibility(View.VISIBLE);
                        actionParent.setVisibility(View.GONE);
                        // The cancel icon's colour depends on side and comment: operator colour on
                        // the left, the accent colour for a right-side message with a comment, and
                        // the visitor colour otherwise.
                        if (isLeft())
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                        else if (message.getHasComment())
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(getContext(), com.zoho.scanner.R.attr.colorAccent)));
                        else
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));

                        downloadProgressView.setVisibility(View.VISIBLE);
                        if (!downloadProgressView.isIndeterminate()) {
                            downloadProgressView.setIndeterminate(true);
                        }
                        downloadParent.setOnClickListener(null);
                    } else {
                        downloadprogressParent.setVisibility(View.GONE);
                        actionParent.setVisibility(View.VISIBLE);
                        actionButton.setImageDrawable(getDownloadDrawable(isLeft(), message.getHasComment()));
                        // The download listener captures this bind's message, builder and chat.
                        downloadParent.setOnClickListener(v -> onDownloadClick(message, builder, salesIQChat));
                    }
                } else {
                    // The complete file is local, so the row becomes playable and the seek bar
                    // accepts drags.
                    downloadprogressParent.setVisibility(View.GONE);
                    actionParent.setVisibility(View.VISIBLE);
                    setSeekBarEnabled(true);

                    // The icon follows the shared player state for this URL, so a row that is
                    // rebound mid-playback still shows pause.
                    if (AudioPlayer.isPlaying(url))
                        actionButton.setImageDrawable(getPauseDrawable(isLeft(), message.getHasComment()));
                    else
                        actionButton.setImageDrawable(getPlayDrawable(isLeft(), message.getHasComment()));

                    File finalFile = file;
                    // The media duration is a string that must parse as an int, or parseInt
                    // throws. It is in milliseconds, since getFormattedMediaDuration divides by
                    // 1000.
                    seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(message.getExtras().getMediaDuration())));

                    // A stored progress of -1 means no saved position, in which case the full
                    // duration text is shown instead of a time.
                    int progress = AudioSeekbarHandler.getProgress(url);
                    seekBar.setProgress(0);
                    if (progress > -1) {
                        seekBar.setProgress(progress);
                        audioDurationView.setText(getFormattedMediaDuration(progress + ""));
                    } else {
                        audioDurationView.setText(message.getExtras().getMediaDurationText());
                    }

                    // Progress updates arrive for this URL. The callback returns early when the
                    // activity is gone or the holder is no longer bound, so a detached row's views
                    // are not touched. The context is cast to ChatActivity, so this row must live
                    // inside one.
                    AudioSeekbarHandler.setListener(url, (progress1, isComplete) -> {
                        ChatActivity chatActivity = (ChatActivity) itemView.getContext();
                        if (chatActivity == null || !LiveChatUtil.isActivityLive(chatActivity) || getBindingAdapterPosition() == RecyclerView.NO_POSITION)
                            return;
                        seekBar.setProgress(progress1);
                        // -1 resets the label to the full duration text; any other value is shown
                        // as m:ss.
                        if (progress1 != -1) {
                            audioDurationView.setText(getFormattedMediaDuration(progress1 + ""));
                        } else {
                            audioDurationView.setText(message.getExtras().getMediaDurationText());
                        }

                        // isComplete switches the icon back to play; any other update means
                        // playback is running, so pause is shown.
                        if (isComplete) {
                            actionButton.setImageDrawable(getPlayDrawable(isLeft(), message.getHasComment()));
                        } else {
                            actionButton.setImageDrawable(getPauseDrawable(isLeft(), message.getHasComment()));
                        }
                    });

                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                            // Only drags by the user are handled, so the setProgress calls made by
                            // the progress listener do not loop back into the player.
                            if (fromUser) {
                                AudioSeekbarHandler.updateSeekProgress(url, i);
                                if (i > -1) {
                                    audioDurationView.setText(getFormattedMediaDuration(i +""));
                                } else {
                                    audioDurationView.setText(message.getExtras().getMediaDurationText());
                                }

                                // Seeking while the clip plays restarts the player at the dragged
                                // position; when the clip is paused, only the stored progress
                                // changes.
                                if (AudioPlayer.isPlaying(url))
                                    AudioPlayer.initMediaPlayer(message.getId(), url, Uri.fromFile(finalFile), i);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                    // The play and pause listener captures this bind's URL, message and file.
                    downloadParent.setOnClickListener(v -> onAudioActionClick(url, message, finalFile));
                }
            } else {
                // Unsent messages show the media duration text and a seek bar that cannot be
                // dragged.
                audioDurationView.setText(message.getExtras().getMediaDurationText());
                setSeekBarEnabled(false);
                if (Message.Status.isFailed(message.getStatus())) {
                    setFailureView();
                } else {
                    applyTransferringView();
                }
            }
        }
    }

    /**
     * Returns Unit so it can serve as a Kotlin Function2; the row is rebound with the given
     * message only when shouldRender is true.
     */
    Unit onActionIconHandled(Boolean shouldRender, Message message) {
        if (shouldRender) {
            render(salesIQChat, message);
        }
        return Unit.INSTANCE;
    }

    /**
     * Toggles playback for url, first marking any other clip that was playing as finished at its
     * current position.
     */
    void onAudioActionClick(String url, Message message, File file) {
        // Another clip was playing: show it as stopped at its current position
        String previous = AudioPlayer.getCurrentlyPlaying();
        if (previous != null && !previous.equals(url)) {
            AudioSeekbarHandler.SeekBarListener previousListener = AudioSeekbarHandler.getListener(previous);
            if (previousListener != null) {
                // The previous clip's listener gets isComplete true, so its row shows the play
                // icon, and its progress is stored again so it can resume from that point.
                previousListener.onProgress(AudioSeekbarHandler.getProgress(previous), true);
                AudioSeekbarHandler.updateSeekProgress(previous, AudioSeekbarHandler.getProgress(previous));

            }
        }
        // When this URL is already playing, the icon turns to play and initMediaPlayer gets -1
        // instead of a position. Otherwise the icon turns to pause and playback starts from the
        // seek bar's current position.
        if (AudioPlayer.isPlaying(url)) {
            actionButton.setImageDrawable(getPlayDrawable(isLeft(), message.getHasComment()));
            AudioPlayer.initMediaPlayer(message.getId(), url, Uri.fromFile(file), -1);
        } else {
            actionButton.setImageDrawable(getPauseDrawable(isLeft(), message.getHasComment()));
            AudioPlayer.initMediaPlayer(message.getId(), url, Uri.fromFile(file), seekBar.getProgress());
        }
    }

    /**
     * Starts the download under the chat and message ids, naming the file from the attachment name
     * and the message id read as a long, then shows the progress ring. The closing render finds
     * the download in progress and may replace the white cancel icon set just before with a themed
     * one.
     */
    void onDownloadClick(Message message, HttpUrl.Builder builder, SalesIQChat salesIQChat) {
        FileDownloader.getInstance().downloadFile(message.getChatId(), message.getId(), builder, ImageUtils.INSTANCE.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId())), message.getAttachment().getSize());
        downloadprogressParent.setVisibility(View.VISIBLE);
        actionParent.setVisibility(View.GONE);
        cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, Color.WHITE));
        downloadProgressView.setVisibility(View.VISIBLE);
        render(salesIQChat, message);
    }


    /**
     * Turns a millisecond string into m:ss: "75000" becomes 75 seconds, which is "1:15", and
     * "65000" becomes "1:05". Minutes are not wrapped at 60, so "3725000" gives "62:05". A null
     * input returns null, and a non-numeric string throws from Long.valueOf.
     */
    private static String getFormattedMediaDuration(String duration) {

        String mediaDurationText = null;

        if (duration != null) {
            long temp = (Long.valueOf(duration) / 1000);
            long minutes = temp / 60;
            long seconds = temp % 60;
            mediaDurationText = minutes + "";
            mediaDurationText += ":";
            mediaDurationText += (seconds < 10 ? "0" : "") + seconds;
        }

        return mediaDurationText;
    }

    /**
     * Applies a progress value only while the bound message is uploading or the given id is
     * downloading, the id matches the bound message, the holder is bound, and the value is not
     * negative. The first valid value switches the ring from indeterminate to determinate. message
     * must already be set by render.
     */
    public void updateProgress(@NonNull String messageId, int progressInt) {
        if (message.getStatus() == Message.Status.Uploading || FileDownloader.getInstance().isAlreadyDownloading(messageId)) {
            if (message.getId().equals(messageId) && getAdapterPosition() != RecyclerView.NO_POSITION && progressInt > -1) {

                if (downloadProgressView.isIndeterminate()) {
                    downloadProgressView.setIndeterminate(false);
                }
                downloadProgressView.setProgress(progressInt);
            }
        }

    }

    /**
     * When enabled, touching the seek bar turns off row swiping on press and turns it back on at
     * release or cancel. The handler returns false so the SeekBar still handles the drag. When
     * disabled, every touch is consumed, so the bar cannot be moved.
     */
    private void setSeekBarEnabled(boolean enabled) {
        if (enabled) {
            seekBar.setOnTouchListener((v, event) -> {
                if (event != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        getSwipeListener().invoke(false);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        getSwipeListener().invoke(true);
                }
                return false;
            });
        } else {
            seekBar.setOnTouchListener((v, event) -> {
                return true;
            });
        }
    }

    /**
     * The download, play and pause icons are tinted with the theme colour chosen by
     * getActionIconColorResourceId for the row's side and comment state.
     */
    private Drawable getDownloadDrawable(boolean isLeft, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), R.drawable.icn_media_download, ResourceUtil.getColorAttribute(getContext(), getActionIconColorResourceId(isLeft, hasComment)));
    }

    private Drawable getPlayDrawable(boolean isLeft, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_play, ResourceUtil.getColorAttribute(getContext(), getActionIconColorResourceId(isLeft, hasComment)));
    }

    private Drawable getPauseDrawable(boolean isLeft, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_pause, ResourceUtil.getColorAttribute(getContext(), getActionIconColorResourceId(isLeft, hasComment)));
    }

    /**
     * Chooses one of four theme attributes: operator or visitor side, each with or without a
     * comment.
     */
    private static int getActionIconColorResourceId(boolean isLeft, boolean hasComment) {
        if (isLeft) {
            if (hasComment) {
                return R.attr.siq_chat_audio_action_icon_color_operator_with_comment;
            } else {
                return R.attr.siq_chat_audio_actioniconcolor_operator;
            }
        } else {
            if (hasComment) {
                return R.attr.siq_chat_audio_action_icon_color_visitor_with_comment;
            } else {
                return R.attr.siq_chat_audio_actioniconcolor_visitor;
            }
        }
    }

    /**
     * Runs only for right-aligned rows. The audio row's own status icon is passed to the base
     * class only when the bound message has no comment; otherwise null is passed. Failed and
     * uploading statuses then replace the action area with the resend or transferring view.
     */
    @Override
    public void handleStatus(@NonNull Message message, boolean isRead, ImageView messageStatusIcon) {
        if (isRightAlignedView()) {
            super.handleStatus(message, isRead, getMessage().getComment() == null ? audioStatusIcon : null);
            if (Message.Status.isFailed(message.getStatus())) {
                setFailureView();
            } else if (message.getStatus() == Message.Status.Uploading) {
                applyTransferringView();
            }
        }
    }

    /**
     * Shows the progress area with an indeterminate ring and a side-coloured cancel icon in place
     * of the action button.
     */
    private void applyTransferringView() {
        downloadprogressParent.setVisibility(View.VISIBLE);
        actionParent.setVisibility(View.GONE);
        downloadProgressView.setVisibility(View.VISIBLE);
        if (isLeft()) {
            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
        } else {
            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_cancel_light, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
        }
        if (!downloadProgressView.isIndeterminate()) {
            downloadProgressView.setIndeterminate(true);
        }
    }

    /**
     * Hides both status icons and the ring and puts a resend icon where the cancel icon was, so
     * the progress area's click listener acts on a failed message.
     */
    private void setFailureView() {
        audioStatusIcon.setVisibility(View.GONE);
        getMessageStatusIcon().setVisibility(View.GONE);
        downloadprogressParent.setVisibility(View.VISIBLE);
        actionParent.setVisibility(View.GONE);
        downloadProgressView.setVisibility(View.GONE);
        cancelIconView.setImageResource(R.drawable.salesiq_ic_resend);
    }

    /**
     * Floors to a multiple of 1000: 2750 gives 2000, and -1500 gives -2000 because Math.floor
     * rounds toward negative infinity.
     */
    private static int roundUpBeforeNearestThousand(int num) {
        return (int) (Math.floor(num / 1000.0) * 1000);
    }

    /**
     * Exposes the audio row's own time view, so the base class can write the time there when the
     * row has no comment.
     */
    @Nullable
    @Override
    public MobilistenTextView getSecondaryTimeTextView() {
        return audioTimeView;
    }

    /**
     * Exposes the audio row's own edited tag, which the base class can use in place of its default
     * tag.
     */
    @Nullable
    @Override
    public MobilistenTextView getSecondaryEditedMessageTag() {
        return audioMessageEditedTagTextView;
    }
}

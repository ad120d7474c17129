/*
 * Shows a bot message that offers a time-slot picker in the chat list. render fills in the text,
 * an optional card image and a button, and tapping the button opens a dialog fragment that sends
 * the chosen slot back through the widget listener. render must run before any tap, because the
 * click handler reads the message saved by the latest render. The button appears only on the last
 * message of a chat whose status is 2, 5 or 6.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.fragments.WidgetTimeSlotDialogFragement;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.notebook.editor.WebNoteEditor$$ExternalSyntheticOutline0;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

public class MessagesWidgetTimeslotViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    /**
     * Tappable button area; onClick tells its taps apart by comparing against this view's id.
     */
    private View buttonView;
    private TextView buttontextView;
    private ImageView messageImageView;

    private MessagesWidgetListener widgetListener;

    /**
     * Message bound by the latest render; the delayed click task reads its meta, so it stays null
     * until render runs.
     */
    private Message message;

    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetTimeslotViewHolder(View itemView, ConstraintLayout constraintLayout, MessagesWidgetListener widgetListener, MessagesItemClickListener itemClickListener) {
        super(itemView);
        setInnerViewGroup(constraintLayout);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        this.itemClickListener = itemClickListener;

        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        ViewExtensionsKt.applyRoundedCorners(messageImageView,getImageViewTopCornerRadii());
        buttonView = itemView.findViewById(R.id.siq_timeslot_button_view);
        // Tints the button's background drawable with the theme's card-button colour, and SRC_ATOP
        // keeps the drawable's own shape and alpha.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
    }

    @Override
    public void onClick(View v) {
        // Only the time-slot button reaches this branch, because render registers this holder as
        // that button's click listener.
        if(v.getId() == buttonView.getId()) {
            // Opens the dialog 200 ms after the tap, posted to the looper of the current thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The button's context is cast to AppCompatActivity; any other context type
                    // throws ClassCastException here.
                    FragmentManager fragmentManager = ((AppCompatActivity)buttonView.getContext()).getSupportFragmentManager();
                    WidgetTimeSlotDialogFragement timeSlotDialogFragement = new WidgetTimeSlotDialogFragement();
                    timeSlotDialogFragement.setCalendarWidgetPicker(new CalendarWidgetPicker() {
                        @Override
                        public void onCalendarInfoPicked(String text, Message.Type type, String msgId, String payload) {
                            // A picked slot goes out as a new message, and if no widget listener
                            // is set the pick is dropped.
                            if (widgetListener != null)
                                widgetListener.doSendMessage(text, type, msgId, payload);
                        }
                    });
                    Bundle args = new Bundle();
                    // The dialog gets the whole message meta as JSON under the "data" key, taken
                    // from whatever message is bound when the delayed task runs.
                    args.putString("data", DataModule.getGson().toJson(message.getMeta()));
                    timeSlotDialogFragement.setArguments(args);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Adding the dialog to the back stack lets Back remove it, and
                    // commitAllowingStateLoss commits even after the activity state has been
                    // saved.
                    transaction.add(R.id.siq_articles_framelayout, timeSlotDialogFragement, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }, 200);
        }
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        this.message = message;
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message,isLeft(), true);

        // The image shows only when the meta, its display card and a resolved image are all
        // present; otherwise it is hidden so a recycled view does not keep an earlier message's
        // image.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && WebNoteEditor$$ExternalSyntheticOutline0.getMessageImage(message)!=null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, WebNoteEditor$$ExternalSyntheticOutline0.getMessageImage(message), 10f);
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // The listener is set even when the image is hidden, and it captures the message from this
        // render.
        messageImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onBotCardImageClick(message);
                    }
                }
        );
        // For example, the last message in a chat with status 6 shows the button, but once a newer
        // message arrives isLastMessage is false and the button is hidden.
        if(message.isLastMessage() && chat!=null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            buttonView.setVisibility(View.VISIBLE);
            String label = message.getMeta().getInputCard().getLabel();
            // With no label on the input card, the default time-slot string resource is used
            // instead.
            if (label == null) {
                buttontextView.setText(R.string.livechat_widgets_timeslot_button);
            } else {
                buttontextView.setText(label);
            }
            buttonView.setOnClickListener(this);
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }
}

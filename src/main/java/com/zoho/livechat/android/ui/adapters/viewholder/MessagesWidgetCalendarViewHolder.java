/*
 * Renders a bot message that carries a calendar input card. It shows the formatted message text,
 * an optional display-card image and a schedule button. render shows the button only on the last
 * message of a chat whose status is 2, 5 or 6. Tapping the button opens
 * WidgetCalenderDialogFragement 200 ms later, with the message meta passed as JSON. The values
 * picked in that dialog go to the widget listener's doSendMessage. Taps on the image go to the
 * item click listener's onBotCardImageClick.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zoho.livechat.android.ui.fragments.WidgetCalenderDialogFragement;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesWidgetCalendarViewHolder extends MessagesBaseViewHolder implements
        View.OnClickListener {
    private TextView timeTextView;
    private TextView buttontextView;
    private ImageView buttonIcon, messageImageView;
    /**
     * Kept here as well as through setWidgetListener, because the dialog callback reads this field
     * when the user picks a value.
     */
    MessagesWidgetListener widgetListener;
    private MessagesItemClickListener itemClickListener;
    LinearLayout buttonView;

    public MessagesWidgetCalendarViewHolder(View view, ConstraintLayout innerView, MessagesWidgetListener widgetListener, MessagesItemClickListener itemClickListener) {
        // The base holder is built without the item click listener; this class keeps it in its own
        // field for image taps.
        super(view);
        setInnerViewGroup(innerView);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        this.itemClickListener = itemClickListener;
        messageImageView = (ImageView) view.findViewById(R.id.siq_chat_card_image);
        buttonView = (LinearLayout) view.findViewById(R.id.siq_chat_card_button);
        timeTextView = (TextView) view.findViewById(R.id.siq_calendar_timetextview);
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView = (TextView) view.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttonIcon = (ImageView) view.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(ResourceUtil.getColorAttribute(view.getContext(), R.attr.siq_chat_card_button_iconcolor));
    }

    private void handleImageClick(Message message, View view) {
        itemClickListener.onBotCardImageClick(message);
    }

    @Override
    public void onClick(View view) {
        // Only the button is registered for this listener; any other view id is ignored.
        if (view.getId() == buttonView.getId()) {
            // The no-argument Handler posts to the looper of the calling thread, here the UI
            // thread that delivered the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requires the button's context to be an AppCompatActivity, or the cast
                    // throws.
                    FragmentManager fragmentManager = ((AppCompatActivity) buttonView.getContext()).getSupportFragmentManager();
                    WidgetCalenderDialogFragement fragmentDialogPicker = new WidgetCalenderDialogFragement();
                    // A null widget listener makes the pick a no-op instead of a crash.
                    fragmentDialogPicker.setCalendarWidgetPicker((text, type, value, info) -> {
                        if (widgetListener != null) {
                            widgetListener.doSendMessage(text, type, value, info);
                        }
                    });
                    Bundle args = new Bundle();
                    // The meta is read when the runnable runs, so the dialog gets whichever
                    // message is bound at that moment.
                    args.putString("data", DataModule.getGson().toJson(getMessage().getMeta()));
                    fragmentDialogPicker.setArguments(args);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The dialog is added into the siq_articles_framelayout container and placed
                    // on the back stack, so Back removes it. commitAllowingStateLoss does not
                    // throw if the activity has already saved its state.
                    fragmentTransaction.add(R.id.siq_articles_framelayout, fragmentDialogPicker, null).addToBackStack(null).commitAllowingStateLoss();
                }
            }, 200);
        }
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // The time is shown only when both the button and the image are hidden.
        boolean showMessageTime = false;
        boolean withoutImage = true;
        TextView textMessageView = getTextMessageView();
        // The last argument is true for every message except the last one.
        MessagesAdapter.setFormattedTextToTextView(textMessageView, message.getContent(), message, isLeft(), !message.isLastMessage());
        if (message.getMeta() != null && (message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null)) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 10f);
            withoutImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // The image listener is set even when the image is hidden, so a hidden image never
        // receives taps.
        messageImageView.setOnClickListener(v -> handleImageClick(message, v));
        if (message.isLastMessage() && chat!=null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            String meta_label;
            // This branch requires the meta and its input card to be non-null; a null label falls
            // back to the default "schedule" text.
            meta_label = message.getMeta().getInputCard().getLabel();
            if (meta_label == null) {
                buttontextView.setText(R.string.livechat_widgets_calendar_schedule);
            } else {
                buttontextView.setText(meta_label);
            }
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(this);
        } else {
            buttonView.setVisibility(View.GONE);
            showMessageTime = withoutImage;
        }
        // Passes the message bound at this moment and the computed flag to the base class's time
        // display.
        setTime(getMessage(), showMessageTime, timeTextView);
    }
}

/*
 * Renders a bot chat card made of formatted text, an optional image and a button that opens a
 * location picker, and sends the picked location as a chat message. `render` stores the bound
 * message, and `onClick` reads it later, so a click acts on whatever message this holder was last
 * bound to. The button is shown only on the last message of a chat whose status is 2, 5 or 6.
 * Pressing it adds a `WidgetLocationDialogFragment` that receives the message meta as JSON. The
 * fragment reports back through a `LocationWidgetPicker`, whose result goes to
 * `MessagesWidgetListener.doSendMessage`.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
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
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;
import com.zoho.livechat.android.ui.listener.LocationWidgetPicker;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesWidgetLocationViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    private LinearLayout buttonView;
    private TextView buttontextView;
    private ImageView buttonIcon;
    private ImageView messageImageView;
    private MessagesWidgetListener widgetListener;
    /**
     * Set on every `render` and read by `onClick`; because holders are reused, it always refers to
     * the most recent binding.
     */
    private Message message;
    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetLocationViewHolder(View itemView, ConstraintLayout innerViewParent, MessagesWidgetListener mWidgetListener, MessagesItemClickListener messagesItemClickListener) {
        super(itemView);
        setInnerViewGroup(innerViewParent);
        setWidgetListener(mWidgetListener);
        this.widgetListener = mWidgetListener;
        this.itemClickListener = messagesItemClickListener;
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        buttonView = itemView.findViewById(R.id.siq_chat_card_button);
        // Tints the button's background drawable with the theme color; SRC_ATOP keeps the
        // drawable's shape and alpha but replaces its color.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttonIcon = itemView.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(ResourceUtil.fetchAccentColor(itemView.getContext()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == buttonView.getId()) {
            if (message.getMeta() != null) {
                // The button's context must be an `AppCompatActivity`, otherwise the cast throws
                // `ClassCastException`.
                FragmentManager fragmentManager = ((AppCompatActivity) buttonView.getContext()).getSupportFragmentManager();
                WidgetLocationDialogFragment fragment = new WidgetLocationDialogFragment();
                Bundle bundle = new Bundle();
                // The meta is serialised with Gson and passed under the key "data", so the
                // fragment rebuilds it from its arguments rather than holding the `Message`
                // object.
                String metaJson = DataModule.getGson().toJson(message.getMeta());
                bundle.putString("data", metaJson);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Uses `add`, not `replace`, so the chat stays underneath; the back-stack entry
                // lets Back remove the dialog.
                fragmentTransaction.add(R.id.siq_articles_framelayout, fragment, WidgetLocationDialogFragment.class.getName());
                fragmentTransaction.addToBackStack(WidgetLocationDialogFragment.class.getName());
                fragmentTransaction.commit();
                // The picker is attached right after `commit`, which only schedules the
                // transaction rather than running it at once.
                fragment.setLocationWidgetPicker(new LocationWidgetPicker() {
                    @Override
                    public void onLocationPicked(String name, Message.Type type, Object input, String label) {
                        // A pick with a null name sends nothing.
                        if (widgetListener != null && name != null) {
                            widgetListener.doSendMessage(name, type, input, label);
                        }
                    }
                });
            }
        }
    }

    private void onImageClicked(Message message, View view) {
        itemClickListener.onBotCardImageClick(message);
    }

    @Override
    public void render(SalesIQChat salesIqChat, Message message) {
        super.render(salesIqChat, message);
        this.message = message;
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), true);
        // The image shows only when meta, display card and image URL are all non-null; every other
        // branch hides it, so a recycled holder never keeps an earlier message's image.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String imgURL = message.getMeta().getDisplayCard().getImage();
            if (imgURL != null) {
                messageImageView.setVisibility(View.VISIBLE);
                MobilistenImageUtil.loadImage(messageImageView, imgURL, 10f);
            } else {
                messageImageView.setVisibility(View.GONE);
            }
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // Re-set on every render so the click reports the message bound now, not a previous one.
        messageImageView.setOnClickListener(view -> {
            onImageClicked(message, view);
        });
        // statuses in which the card still accepts input
        if (message.isLastMessage() && salesIqChat != null && (salesIqChat.getStatus() == 2 || salesIqChat.getStatus() == 6 || salesIqChat.getStatus() == 5)) {
            buttonView.setVisibility(View.VISIBLE);
            // A null label falls back to the localized default text, for example "select location"
            // style wording from `livechat_widgets_location_select`.
            String label = message.getMeta().getInputCard().getLabel();
            if (label == null) {
                buttontextView.setText(R.string.livechat_widgets_location_select);
            } else {
                buttontextView.setText(label);
            }
            if (salesIqChat.getStatus() == 4 || salesIqChat.getStatus() == 3) {
                buttonView.setVisibility(View.GONE);
            } else {
                // The holder itself handles the click; `onClick` checks the view id before acting.
                buttonView.setOnClickListener(this);
            }
        } else {
            // Older messages hide the button, so only the latest card can still be answered.
            buttonView.setVisibility(View.GONE);
        }
    }
}

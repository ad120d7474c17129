/*
 * Renders a bot chat message that asks for the user's name: the message text, an optional card
 * image, and a reply row with an edit box and a tinted send button. The reply row appears only for
 * the chat's last message, when the chat has status 2, 5 or 6 and the meta holds an input card.
 * While the holder is registered as a TextWatcher, each edit is copied into the adapter's shared
 * input-widget data under "value". render restores the box from that data, and the send click
 * submits the trimmed value if it is not blank.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;
import java.util.List;

/**
 * The same instance acts as the edit box's TextWatcher once enableTextWatcher attaches it.
 */
public class MessagesWidgetInputNameViewHolder extends MessagesBaseViewHolder implements TextWatcher {

    private MessagesWidgetListener messagesWidgetListener;
    /**
     * Source and sink of the draft: render reads the "value" entry from it, edits overwrite it,
     * and a successful send clears it.
     */
    private MessagesAdapter messagesAdapter;
    private ImageView messageImageView;
    private EditText inputEditText;
    private RelativeLayout sendButtonView;
    private ImageView sendButtonIcon;
    private TextView errorView;
    private TextView inputNameTimeView;
    private LinearLayout inputNameParent;

    public MessagesWidgetInputNameViewHolder(View view, ConstraintLayout innerView, MessagesWidgetListener messagesWidgetListener, MessagesAdapter messagesAdapter, MessagesItemClickListener itemClickListener) {
        super(view, itemClickListener);
        setInnerViewGroup(innerView);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;
        messageImageView = (ImageView) view.findViewById(R.id.siq_chat_card_image);
        inputEditText = (EditText) view.findViewById(R.id.siq_chat_card_input_name_edittext);
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, 0));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());
        handleInputCardUX(inputEditText);
        inputNameTimeView = view.findViewById(R.id.siq_input_name_timetextview);
        inputNameTimeView.setTypeface(DeviceConfig.getRegularFont());
        inputNameParent = view.findViewById(R.id.siq_chat_card_input_name_parent);
        sendButtonView = view.findViewById(R.id.siq_chat_card_input_send_button);
        sendButtonIcon = view.findViewById(R.id.siq_chat_card_input_send_button_icon);
        // Tints the send icon with the theme's input-card send-button icon colour.
        sendButtonIcon.setColorFilter(ResourceUtil.getColorAttribute(sendButtonIcon.getContext(), R.attr.siq_chat_message_inputcard_sendbutton_iconcolor));
        errorView = view.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat liveChat,Message message) {
        super.render(liveChat, message);
        // Becomes false when the image or the reply row is shown, and is passed to setTime at the
        // end.
        boolean hideTime = true;
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 10f);
            hideTime = false;
        }
        else {
            messageImageView.setVisibility(View.GONE);
            hideTime = true;
        }
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { getItemClickListener().onBotCardImageClick(message); }
        });

        // Any failed check hides the reply row: not the last message, no chat, a status other than
        // 2, 5 or 6, no meta, or no input card.
        if (!message.isLastMessage() || liveChat == null || (liveChat.getStatus() != 2 && liveChat.getStatus() != 6 && liveChat.getStatus() != 5) || message.getMeta() == null || message.getMeta().getInputCard() == null) {
            inputNameParent.setVisibility(View.GONE);
        }
        else {
            hideTime = false;
            inputNameParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            // Every bind starts with the error hidden, and no check runs until send is pressed.
            errorView.setVisibility(View.GONE);
            // A stored draft takes priority over the card's preset value. The preset is written
            // into the adapter as well, because the send click reads only the adapter.
            Hashtable<String, String> inputData = messagesAdapter.getInputWidgetData();
            String inputValue = inputData != null ? inputData.get("value") : null;
            if (inputValue != null) {
                this.inputEditText.setText(inputValue);
                // Moves the cursor to the end of the restored text, e.g. position 3 for "Bob".
                this.inputEditText.setSelection(this.inputEditText.getText().toString().length());
            }
            else if(message.getMeta().getInputCard().getValue() != null){
                Hashtable<String, String> data = new Hashtable<>();
                data.put("value", message.getMeta().getInputCard().getValue());
                messagesAdapter.setInputWidgetData(data);
                this.inputEditText.setText(message.getMeta().getInputCard().getValue());
                this.inputEditText.setSelection(this.inputEditText.getText().toString().length());
            }
            else {
                this.inputEditText.setText(null);
            }

            showKeyboardWithInputCard(inputEditText);

            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3), com.zoho.scanner.R.attr.colorAccent);
            sendButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the value from the adapter's draft, not from the EditText.
                    Hashtable<String, String> inputWidgetData = messagesAdapter.getInputWidgetData();
                    String inputString = inputWidgetData != null ? inputWidgetData.get("value") : null;
                    // The only check is a non-blank trimmed value, so "  " is rejected while " Ann
                    // " is sent as "Ann".
                    if(inputString != null && inputString.trim().length() > 0) {
                        messagesWidgetListener.doSendMessage(inputString.trim(), Message.Type.WidgetInputName, inputString.trim(), null);
                        // Drops the draft so a rebind of this card falls back to the preset value
                        // or an empty box.
                        messagesAdapter.setInputWidgetData(null);
                    }
                    else {
                        errorView.setVisibility(View.VISIBLE);
                        // Uses the input card's first error message if the card supplies one, else
                        // the default name error string.
                        List<String> input_error = message.getMeta().getInputCard().getError();
                        if(input_error != null && input_error.size() > 0) {
                            errorView.setText(String.valueOf(input_error.get(0)));
                        }
                        else {
                            errorView.setText(R.string.livechat_messages_prechatform_traditional_name_error);
                        }
                    }
                }
            });
        }
        setTime(message, hideTime, inputNameTimeView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the full current text as a new single-entry table, replacing any earlier draft.
        Hashtable<String, String> data = new Hashtable<>();
        data.put("value", s.toString());
        messagesAdapter.setInputWidgetData(data);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error line until the next failed send.
        errorView.setVisibility(View.GONE);
    }

    /**
     * After this, text changes in the box no longer reach the adapter or hide the error line.
     */
    public void disableTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    /**
     * Registers this holder as the box's watcher; each call adds another registration.
     */
    public void enableTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }
}

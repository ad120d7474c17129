/*
 * Shows a bot password-input card in the chat list: message text, an optional card image, a masked
 * field with a show/hide toggle, a submit button, an error line and a time label. The constructor
 * looks up and styles the views once, and render rebinds them for each message. Typed text is kept
 * in the adapter's input-widget data through the TextWatcher callbacks, so it can be restored when
 * the holder is rebound. enableTextWatcher and disableTextWatcher attach and detach those
 * callbacks and are called from outside this class.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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

/**
 * The holder is its own TextWatcher, so the same instance is added to and removed from the field.
 */
public class MessagesWidgetInputPasswordViewHolder extends MessagesBaseViewHolder implements TextWatcher {

    private ConstraintLayout messagePasswordParent;
    private ImageView messageImageView;
    private LinearLayout inputParent;
    private EditText inputEditText;
    private TextView submitButtonTextView;
    private LinearLayout submitButtonView;
    private TextView errorView;
    private TextView inputPasswordTimeView;
    private RelativeLayout visibilityLayout;
    private ImageView visibilityIcon;
    private MessagesWidgetListener messagesWidgetListener;
    /**
     * Shared adapter that keeps the in-progress input across rebinds; render reads it, and
     * onTextChanged and submit write it.
     */
    private MessagesAdapter messagesAdapter;

    public MessagesWidgetInputPasswordViewHolder(View itemView, ConstraintLayout innerViewGroup, MessagesWidgetListener messagesWidgetListener, MessagesAdapter messagesAdapter, MessagesItemClickListener messagesItemClickListener) {
        super(itemView, messagesItemClickListener);
        this.setInnerViewGroup(innerViewGroup);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;

        messagePasswordParent = itemView.findViewById(R.id.siq_chat_card_type_input_password);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        inputParent = itemView.findViewById(R.id.siq_chat_card_input_password_parent);
        inputEditText = itemView.findViewById(R.id.siq_chat_card_input_password_edittext);
        // Transparent fill with a border in the card button color and a 4dp corner radius.
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, 0));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());
        handleInputCardUX(inputEditText);

        submitButtonView = itemView.findViewById(R.id.siq_chat_card_button);
        // Tints the button's existing background drawable instead of replacing it, so its shape
        // stays as the layout defines it.
        submitButtonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(submitButtonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        submitButtonTextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        submitButtonTextView.setTextColor(ResourceUtil.getColorAttribute(submitButtonView.getContext(), R.attr.colorAccent));
        submitButtonTextView.setTypeface(DeviceConfig.getMediumFont());

        visibilityLayout = itemView.findViewById(R.id.siq_chat_card_input_password_visibilityLayout);
        visibilityIcon = itemView.findViewById(R.id.siq_chat_card_input_password_visibilityIcon);
        visibilityIcon.setColorFilter(ResourceUtil.getColorAttribute(visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);

        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());

        inputPasswordTimeView = itemView.findViewById(R.id.siq_input_password_timetextview);
        inputPasswordTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // Rounds the card corners and uses the operator bubble color as the card background.
        applyRounderCorners(messagePasswordParent, R.attr.siq_chat_message_backgroundcolor_operator);

        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());

        // The time label stays visible only for a plain card; an image or an active input field
        // hides it.
        boolean isTimeTextViewVisible = true;
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null){
            messageImageView.setVisibility(View.VISIBLE);
            isTimeTextViewVisible = false;
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 10f);
        }else{
            messageImageView.setVisibility(View.GONE);
        }
        // The click listener is set even when the image is hidden, and a hidden view receives no
        // clicks.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItemClickListener().onBotCardImageClick(message);
            }
        });

        // The input appears only on the last message, when the chat status is 2, 5 or 6 and the
        // message carries an input card; every other case takes the else branch and hides the
        // field and the button.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            isTimeTextViewVisible = false;
            inputParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            submitButtonView.setVisibility(View.VISIBLE);
            // Clears any error left from an earlier bind, because views are recycled.
            errorView.setVisibility(View.GONE);
            // Restores text the user typed before the view was recycled. A missing map or an empty
            // value clears the field. If the watcher is attached while these setText calls run,
            // onTextChanged writes the restored value back into the adapter.
            Hashtable<String,String> widgetValuesDict = messagesAdapter.getInputWidgetData();
            String value = null;
            if (widgetValuesDict != null) {
                value = widgetValuesDict.get("value");
            }
            if (value != null && value.length() > 0) {
                inputEditText.setText(value);
                // Puts the cursor after the restored text rather than at the start.
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else {
                inputEditText.setText(null);
            }

            visibilityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null transformation means the text is shown plainly. This click masks it
                    // again and shows the visibility icon, and the else branch unmasks it and
                    // shows the visibility-off icon.
                    if (inputEditText.getTransformationMethod() == null) {
                        inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Moves the cursor back to the end after the transformation changes, so
                        // typing continues after the last character.
                        inputEditText.setSelection(inputEditText.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(R.drawable.salesiq_visibility));
                        // Reapplies the tint, because the new drawable does not carry the filter
                        // set on the previous one.
                        visibilityIcon.setColorFilter(ResourceUtil.getColorAttribute(visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        inputEditText.setTransformationMethod(null);
                        inputEditText.setSelection(inputEditText.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(R.drawable.salesiq_visibility_off));
                        visibilityIcon.setColorFilter(ResourceUtil.getColorAttribute(visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            });

            submitButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input is refused and the error text is shown instead. afterTextChanged
                    // hides the error again on the next edit.
                    if (inputEditText != null && inputEditText.getText() != null && inputEditText.getText().length() > 0) {
                        // A fixed string of asterisks is passed as the visible message, and the
                        // typed password is passed as a separate argument.
                        messagesWidgetListener.doSendMessage("********", Message.Type.WidgetInputPassword, inputEditText.getText().toString(), null);
                        // Clears the stored input after sending, so a later bind starts with an
                        // empty field.
                        messagesAdapter.setInputWidgetData(null);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(R.string.livechat_widgets_input_password_error);
                    }
                }
            });
        } else {
            inputParent.setVisibility(View.GONE);
            submitButtonView.setVisibility(View.GONE);
        }
        // Runs for every bind, including binds where the field was hidden.
        showKeyboardWithInputCard(inputEditText);
        // Passes the visibility decided above, so the time is hidden when an image or the input
        // field is showing.
        setTime(message, isTimeTextViewVisible, inputPasswordTimeView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke replaces the whole map with a new one holding only the current text under
        // "value", the key that render reads back.
        Hashtable<String, String> widgetValuesDict = new Hashtable<String, String>();
        widgetValuesDict.put("value", s.toString());
        messagesAdapter.setInputWidgetData(widgetValuesDict);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the empty-input error from a failed submit.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Stops edits from reaching the adapter. While detached, setText calls leave the stored value
     * unchanged.
     */
    public void disableTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    /**
     * Adds this holder as a listener. Calling it twice without a remove in between registers it
     * twice.
     */
    public void enableTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }
}

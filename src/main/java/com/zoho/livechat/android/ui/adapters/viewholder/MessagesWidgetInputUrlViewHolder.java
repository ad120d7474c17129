/*
 * Renders a bot message that asks the visitor for a URL: an optional card image, the message text,
 * and, on the last message of a chat in an allowed status, an input field with a send button and
 * an error line. The text being typed is kept in the adapter's input widget data under the key
 * "value", not in this holder. That lets render restore it when the holder is rebound. Send reads
 * the same stored value, checks it against Patterns.WEB_URL, and either shows the error line or
 * sends the URL and clears the stored data. Edits reach the adapter only while enableTextWatcher
 * has registered this holder as the field's TextWatcher.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;
import java.util.List;

public class MessagesWidgetInputUrlViewHolder extends MessagesBaseViewHolder implements TextWatcher {

    private LinearLayout inputNameParent;
    private ImageView messageImageView;
    private EditText inputEditText;
    private RelativeLayout sendButtonView;
    private TextView errorView;

    private TextView inputUrlTimeView;

    private MessagesWidgetListener messagesWidgetListener;
    /**
     * The adapter owns the input state this holder reads and writes, so the typed value outlives
     * any single holder instance.
     */
    private MessagesAdapter messagesAdapter;

    /**
     * The item click listener goes to the base class; the image click later fetches it back
     * through getItemClickListener.
     */
    public MessagesWidgetInputUrlViewHolder(View itemView, ConstraintLayout innerViewGroup, MessagesWidgetListener messagesWidgetListener, MessagesAdapter messagesAdapter, MessagesItemClickListener messagesItemClickListener) {
        super(itemView, messagesItemClickListener);
        setInnerViewGroup(innerViewGroup);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;
        messageImageView=itemView.findViewById(R.id.siq_chat_card_image);
        inputEditText=itemView.findViewById(R.id.siq_chat_card_input_url_edittext);
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE,ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, Color.TRANSPARENT));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());
        handleInputCardUX(inputEditText);
        inputNameParent=itemView.findViewById(R.id.siq_chat_card_input_url_parent);
        sendButtonView=itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView =itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());
        inputUrlTimeView = itemView.findViewById(R.id.siq_input_url_timetextview);
        inputUrlTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * When an error is shown, its text is the first server-supplied error of the input card, or
     * the default string if that list is null or empty. If the meta has no input card, the view
     * becomes visible but keeps whatever text it had before.
     */
    private void handleErrorView(boolean showError, Message.Meta meta) {
        if(showError) {
            errorView.setVisibility(View.VISIBLE);
            if(meta.getInputCard()!=null) {
                List<String> inputCardErrors=meta.getInputCard().getError();
                if(inputCardErrors!=null && inputCardErrors.size()>0)
                    errorView.setText(String.valueOf(inputCardErrors.get(0)));
                else
                    errorView.setText(R.string.livechat_widgets_input_url_error);
            }
        }
        else
            errorView.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change replaces the adapter's data with a fresh table holding only "value". Typing
        // "b" after "a" stores {"value":"ab"}, and any other keys are dropped.
        Hashtable<String, String> inputValues=new Hashtable<>();
        inputValues.put("value",s.toString());
        messagesAdapter.setInputWidgetData(inputValues);
    }

    @Override
    public void render(SalesIQChat salesIQChat,final Message message) {
        super.render(salesIQChat,message);

        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());

        // Passed to setTime at the end. It is true only when there is no card image and the input
        // card is not shown.
        boolean mediaHidden;
        if(message.getMeta()!=null && message.getMeta().getDisplayCard()!=null && ((message.getMeta().getDisplayCard().getImage()!=null))) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(),10f);
            mediaHidden=false;
        } else {
            messageImageView.setVisibility(View.GONE);
            mediaHidden=true;
        }

        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItemClickListener().onBotCardImageClick(message);
            }
        });

        // chat statuses for which the input card is shown
        if (message.isLastMessage() && salesIQChat != null && (salesIQChat.getStatus() == 2 ||
                salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5) && message.getMeta()!=null && message.getMeta().getInputCard()!=null) {
            mediaHidden=false;
            inputNameParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            // Restore order: a value already stored in the adapter wins, then the card's own
            // default value, else the field is cleared.
            Hashtable<String, String> chatSession=messagesAdapter.getInputWidgetData();
            String value = null;
            if(chatSession!=null)
                value=chatSession.get("value");
            if(value!=null)
            {
                inputEditText.setText(value);
                // Puts the cursor after the restored text.
                inputEditText.setSelection(inputEditText.getText().toString().length());
            }
            else if(message.getMeta().getInputCard().getValue()!=null) {
                // The default is also written to the adapter, so pressing send without typing
                // still finds a value to check.
                Hashtable<String, String> inputValues=new Hashtable<>();
                inputValues.put("value",message.getMeta().getInputCard().getValue());
                messagesAdapter.setInputWidgetData(inputValues);
                inputEditText.setText(message.getMeta().getInputCard().getValue());
                inputEditText.setSelection(inputEditText.getText().toString().length());
            }
            else
                inputEditText.setText(null);

            // Queued on the view's message queue, so focus and the keyboard are requested after
            // render has returned.
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });

            // Checked after setText, so this result is what shows even if the watcher's
            // afterTextChanged hid the error during setText.
            String url=inputEditText.getText().toString().trim();
            // An empty or blank field shows no error here. A trimmed value that is non-empty and
            // fails WEB_URL shows one.
            handleErrorView(!(url.length() <= 0 || (Patterns.WEB_URL.matcher(url).matches())), message.getMeta());

            showKeyboardWithInputCard(inputEditText);
            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3), R.attr.colorAccent);
            sendButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Hashtable<String, String> chatSession=messagesAdapter.getInputWidgetData();
                    String value = null;
                    if(chatSession!=null)
                    {
                        value=chatSession.get("value");
                    }
                    // The stored value is matched and sent trimmed, the same as the earlier check.
                    if(value==null || value.trim().length()<=0 || !(Patterns.WEB_URL.matcher(value.trim()).matches()))
                    {
                        handleErrorView(true, message.getMeta());
                    }
                    else
                    {
                        messagesWidgetListener.doSendMessage(value.trim(), Message.Type.WidgetInputUrl, value.trim(), null);

                        // Cleared after sending, so the next input card starts from its own
                        // default or an empty field.
                        messagesAdapter.setInputWidgetData(null);
                    }
                }
            });
        } else {
            inputNameParent.setVisibility(View.GONE);
        }
        setTime(message,mediaHidden,inputUrlTimeView);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides the error. It shows again only on a failed send or the next render.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Removes this holder as the field's watcher, so later setText calls stop writing into the
     * adapter and stop hiding the error.
     */
    public void disableTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    public void enableTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }
}

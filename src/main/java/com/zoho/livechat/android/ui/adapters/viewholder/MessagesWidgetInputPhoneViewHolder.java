/*
 * Renders a bot message that asks for a phone number. It shows the message text and an optional
 * card image. For the last message of a chat whose status is 2, 5 or 6 and that carries an input
 * card, it also shows a number field, a country-code picker and a send button. The typed number
 * and code live in the adapter's input-widget table under "value" and "ccode". Typing, picking a
 * country and prefilling in render all write to that table, and a later bind restores from it.
 * Sending checks code plus number against a phone pattern, then either shows an error or passes
 * "code number" to the widget listener and clears the table.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.CountryPhoneCode;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.CountryPhoneCodeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.notebook.editor.WebNoteEditor$$ExternalSyntheticOutline0;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * View holder for the phone-input bot card; it is also the TextWatcher for its own number field,
 * so each edit is copied into the adapter's shared draft.
 */
public class MessagesWidgetInputPhoneViewHolder extends MessagesBaseViewHolder implements TextWatcher {

    private ImageView messageImageView, inputCCodeDropDownIcon;
    private LinearLayout inputCCodeParentView, inputPhoneParent;
    private TextView inputCCodeTextView, errorView, inputPhoneTimeView;
    private RelativeLayout sendButtonView;
    private EditText inputEditText;
    private MessagesWidgetListener messagesWidgetListener;
    private MessagesAdapter messagesAdapter;

    /**
     * Looks up every child view once and applies the regular font; the number field gets a
     * transparent fill with a 4dp-radius shape stroked in the card button colour attribute.
     */
    public MessagesWidgetInputPhoneViewHolder(View itemView, ConstraintLayout layout, MessagesWidgetListener messagesWidgetListener, MessagesAdapter messagesAdapter, MessagesItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        setInnerViewGroup(layout);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;

        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        inputCCodeParentView = itemView.findViewById(R.id.siq_chat_card_input_ccode);
        inputCCodeTextView = itemView.findViewById(R.id.siq_chat_card_input_ccode_text);
        inputCCodeTextView.setTypeface(DeviceConfig.getRegularFont());
        inputCCodeDropDownIcon = itemView.findViewById(R.id.siq_chat_card_input_ccode_dropdown);

        inputEditText = itemView.findViewById(R.id.siq_chat_card_input_phone_edittext);
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, 0));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());
        handleInputCardUX(inputEditText);

        inputPhoneParent = itemView.findViewById(R.id.siq_chat_card_input_phone_parent);
        sendButtonView = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());
        inputPhoneTimeView = itemView.findViewById(R.id.siq_input_phone_timetextview);
        inputPhoneTimeView.setTypeface(DeviceConfig.getRegularFont());

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reuses the adapter's table or creates one, then writes the whole current text and the
        // code shown beside it. Each keystroke therefore stores the pair together, and because the
        // table is held by the adapter, render can restore it on a later bind of any holder.
        Hashtable<String, String> data = messagesAdapter.getInputWidgetData();
        if (data == null) {
            data = new Hashtable<String, String>();
        }
        data.put("value", charSequence.toString());
        data.put("ccode", inputCCodeTextView.getText().toString());
        messagesAdapter.setInputWidgetData(data);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any text change hides the error, including changes made by setText while this watcher is
        // attached.
        errorView.setVisibility(View.GONE);
    }

    /**
     * While the watcher is detached, setText on the field leaves the adapter's table untouched;
     * while it is attached, render's setText calls pass through onTextChanged and are written into
     * the table.
     */
    public void disableTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    public void enableTextWatcher() {

        inputEditText.addTextChangedListener(this);
    }

    /**
     * Prefers the network country of the SIM's carrier and falls back to the locale's country when
     * the telephony service gives null or empty. Any exception is logged and the lookup still runs with
     * whatever value was reached, possibly null.
     */
    private String getCurrentCountryMobileCode() {
        // Stays null if the telephony lookup throws before either assignment, and that null is
        // still passed to getPhoneCode below.
        String countryCodeValue = null;
        try {
            TelephonyManager tm = (TelephonyManager) inputEditText.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                countryCodeValue = tm.getNetworkCountryIso();
            }
            if (countryCodeValue == null || countryCodeValue.isEmpty()) {
                countryCodeValue = inputEditText.getContext().getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }

        return CountryPhoneCodeUtil.getPhoneCode(countryCodeValue);

    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);

        // The bubble is formatted through the adapter's shared helper; the last argument is true
        // for every message except the chat's last one.
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());

        inputCCodeDropDownIcon.setColorFilter(ResourceUtil.getColorAttribute(inputCCodeDropDownIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));

        boolean isSetTimeToTextview = true;

        // The image shows only when the meta has a display card and
        // WebNoteEditor$$ExternalSyntheticOutline0.m(message) gives a non-null value, which is
        // then loaded with a 10F radius argument. Showing the image also clears the flag passed to
        // setTime.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null) {
            messageImageView.setVisibility(View.GONE);
        } else if (WebNoteEditor$$ExternalSyntheticOutline0.m(message) != null) {
            messageImageView.setVisibility(View.VISIBLE);
            isSetTimeToTextview = false;
            MobilistenImageUtil.loadImage(messageImageView, WebNoteEditor$$ExternalSyntheticOutline0.m(message), 10F);
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItemClickListener().onBotCardImageClick(message);
            }
        });
        // The input row appears only on the chat's last message, for a non-null chat with status
        // 2, 5 or 6, and only when the meta carries an input card; all other cases fall to the
        // else branch that hides it.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            isSetTimeToTextview = false;
            inputPhoneParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            Hashtable<String, String> data = messagesAdapter.getInputWidgetData();
            String savedText = null;
            String savedCCode = null;
            if (data != null) {
                savedText = data.get("value");
                savedCCode = data.get("ccode");
            }
            // Full country list, captured by the picker dialog below as its starting data.
            ArrayList<CountryPhoneCode> countryPhoneCodes = CountryPhoneCodeUtil.getCountries();
            // A saved draft value wins over the card's prefill. A table that holds only "ccode",
            // as the country picker can leave before any typing, does not take this branch.
            if (savedText != null) {
                inputEditText.setText(savedText);
                inputEditText.setSelection(inputEditText.getText().toString().length());
                inputCCodeTextView.setText(savedCCode);
            } else if (message.getMeta() != null && message.getMeta().getInputCard() != null && (message.getMeta().getInputCard().getValue() != null || message.getMeta().getInputCard().getCountryCode() != null)) {
                Hashtable<String, String> entry = new Hashtable<>();
                if (message.getMeta().getInputCard().getValue() != null) {
                    String tempStr = message.getMeta().getInputCard().getValue();
                    // The country code is shown separately, so strip it from the number
                    if (message.getMeta().getInputCard().getCountryCode() != null && tempStr.contains(message.getMeta().getInputCard().getCountryCode())) {
                        tempStr = tempStr.replace(message.getMeta().getInputCard().getCountryCode(), "");
                    }
                    entry.put("value", tempStr);
                    savedText = tempStr;
                }
                if (message.getMeta().getInputCard().getCountryCode() != null) {
                    entry.put("ccode", message.getMeta().getInputCard().getCountryCode());
                    savedCCode = message.getMeta().getInputCard().getCountryCode();
                } else {
                    savedCCode = getCurrentCountryMobileCode();
                    if (savedCCode != null) {
                        entry.put("ccode", savedCCode);
                    }
                }
                // The entry is stored before setText so the draft holds the card's prefill; if the
                // card gives no country code, the device-derived code is shown and, when one is
                // found, stored as "ccode" too.
                messagesAdapter.setInputWidgetData(entry);
                inputEditText.setText(savedText);
                inputEditText.setSelection(inputEditText.getText().toString().length());
                inputCCodeTextView.setText(savedCCode);
            } else {
                // No draft and no prefill: the field is cleared and the device-derived code is
                // only displayed. It reaches the table once onTextChanged runs, because that
                // method copies the shown code.
                inputEditText.setText(null);
                inputCCodeTextView.setText(getCurrentCountryMobileCode());
            }

            // Posted so focus and keyboard are requested after the current layout pass rather than
            // during binding.
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });

            // Despite its name, this holds the number text. At render only the field text, without
            // the code, is tested; an empty field never shows an error. For example, a restored
            // "12345" fails the pattern and shows the error at once.
            String timeString = inputEditText.getText().toString().trim();
            handleErrorView(timeString.length() > 0 ? !Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(timeString).matches() : false, message.getMeta());
            showKeyboardWithInputCard(inputEditText);
            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3), com.zoho.scanner.R.attr.colorAccent);
            applyRightEndCornerRadii(inputEditText, DeviceConfig.dpToPx(3), R.attr.siq_chat_card_button_backgroundcolor);
            applyRightEndCornerRadii(inputCCodeParentView, DeviceConfig.dpToPx(3), R.attr.siq_chat_card_button_backgroundcolor);

            // Validation reads the adapter's table, not the views, so it sees exactly what the
            // watchers and picker stored.
            sendButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Hashtable<String, String> cachedData = messagesAdapter.getInputWidgetData();
                    String timeString = null;
                    String cCode = null;
                    if (cachedData != null) {
                        timeString = cachedData.get("value");
                        cCode = cachedData.get("ccode");
                    }
                    // Code and number are trimmed and joined without a space before matching. For
                    // example, "+91" and "9876543210" give "+919876543210", which matches as a 1-3
                    // digit prefix followed by 3, 3 and 4 digits. A missing code, blank number or
                    // failed match shows the error instead of sending.
                    if (timeString == null || timeString.trim().length() <= 0 || cCode == null || !Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(cCode.trim() + timeString.trim()).matches()) {
                        handleErrorView(true, message.getMeta());
                    } else {
                        // The text sent is the code, a space and the number, e.g. "+91
                        // 9876543210"; the same string goes as both the message and its payload
                        // argument.
                        String botPhoneNumber = cCode.trim() + " " + timeString.trim();
                        messagesWidgetListener.doSendMessage(botPhoneNumber, Message.Type.WidgetInputTelephone, botPhoneNumber, null);
                        // Clearing the table after sending means a later bind starts again from
                        // the card's prefill or the device code.
                        messagesAdapter.setInputWidgetData(null);
                    }
                }
            });

            inputCCodeParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view's context must be an AppCompatActivity; any other context makes
                    // these casts throw.
                    AlertDialog.Builder builder = MobilistenAlertDialog.getAlertDialogBuilder((AppCompatActivity) view.getContext());
                    LayoutInflater inflater = ((AppCompatActivity) view.getContext()).getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.siq_dialog_phone_countries, null);
                    builder.setView(dialogView);
                    EditText searchTextView = dialogView.findViewById(R.id.siq_chat_card_input_phone_countries_search);
                    searchTextView.setTypeface(DeviceConfig.getRegularFont());
                    searchTextView.requestFocus();
                    handleInputCardUX(searchTextView);
                    RecyclerView recyclerView = dialogView.findViewById(R.id.siq_chat_card_input_phone_countries);
                    final AlertDialog alertDialog = builder.create();
                    // A pick updates the shown code and the draft's "ccode" without touching
                    // "value", then closes the dialog.
                    final CountryPhoneCodesAdapter countryPhoneCodesAdapter = new CountryPhoneCodesAdapter(countryPhoneCodes, new OnItemClickListener() {
                        @Override
                        public void onClick(CountryPhoneCode countryPhoneCode) {
                            inputCCodeTextView.setText(countryPhoneCode.getCode());
                            Hashtable<String, String> data = messagesAdapter.getInputWidgetData();
                            if (data == null) {
                                data = new Hashtable<String, String>();
                            }
                            data.put("ccode", countryPhoneCode.getCode());
                            messagesAdapter.setInputWidgetData(data);
                            alertDialog.dismiss();
                        }
                    });

                    recyclerView.setAdapter(countryPhoneCodesAdapter);
                    // Fixed size is declared because filtering swaps the data but never changes
                    // the list's own bounds.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

                    searchTextView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // A non-blank trimmed query replaces the list with the filtered
                            // countries; clearing the query restores the full list.
                            if (charSequence.toString().trim().length() > 0) {
                                countryPhoneCodesAdapter.updateData(CountryPhoneCodeUtil.getCountries(charSequence.toString().trim()));
                            } else {
                                countryPhoneCodesAdapter.updateData(CountryPhoneCodeUtil.getCountries());
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    // The dialog window is pinned to the top of the screen before it is shown.
                    WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                    wmlp.gravity = Gravity.TOP;
                    alertDialog.getWindow().setAttributes(wmlp);
                    alertDialog.show();

                    InputMethodManager inputManager = (InputMethodManager) inputCCodeTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state rather than forcing it
                    // open, so the result depends on whether the keyboard was already visible.
                    inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                }
            });
        } else {
            inputPhoneParent.setVisibility(View.GONE);
        }

        // The flag is false when the card image is shown or when the input row is shown, and stays
        // true otherwise.
        setTime(message, isSetTimeToTextview, inputPhoneTimeView);
    }

    /**
     * When asked to show the error, the view becomes visible and, if the meta has an input card,
     * takes the card's first error string or falls back to the library's phone error text. Without
     * an input card it becomes visible with whatever text it last held. The meta must be non-null
     * in the showing case.
     */
    private void handleErrorView(boolean isNeedToInflate, Message.Meta meta) {

        if (isNeedToInflate) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> errorList = meta.getInputCard().getError();
                if (errorList != null && errorList.size() > 0) {

                    errorView.setText(String.valueOf(errorList.get(0)));
                } else {
                    errorView.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }

    }


    /**
     * Callback used by the picker's rows to report the chosen country back to the dialog code in
     * render.
     */
    public interface OnItemClickListener {
        void onClick(CountryPhoneCode countryPhoneCode);
    }

    /**
     * Inner, non-static adapter for the country picker dialog; each row shows "name (code)" and
     * forwards a tap to the given listener.
     */
    public class CountryPhoneCodesAdapter extends RecyclerView.Adapter<CountryPhoneCodesAdapter.CountryPhoneCodesViewHolder> {
        ArrayList<CountryPhoneCode> countryPhoneCodes;
        OnItemClickListener onItemClickListener;

        public CountryPhoneCodesAdapter(ArrayList<CountryPhoneCode> countries, OnItemClickListener onItemClickListener) {
            this.countryPhoneCodes = countries;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the dialog can show before any data is present.
            return countryPhoneCodes == null ? 0 : countryPhoneCodes.size();
        }

        /**
         * Swaps the whole list reference and redraws every row; the passed list is kept as given.
         */
        public void updateData(ArrayList<CountryPhoneCode> countryPhoneCodes) {
            this.countryPhoneCodes = countryPhoneCodes;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull CountryPhoneCodesViewHolder holder, int position) {
            // Each bind sets a new click listener that captures this row's country, so a recycled
            // row always reports the item it currently shows.
            CountryPhoneCode countryPhoneCode = countryPhoneCodes.get(position);
            holder.countryNameView.setText(countryPhoneCode.getName() + " (" + countryPhoneCode.getCode() + ")");
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onClick(countryPhoneCode);
                }
            });
        }

        @NonNull
        @Override
        public CountryPhoneCodesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CountryPhoneCodesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_countries, parent, false));
        }

        /**
         * Row holder; the text colour comes from the theme's phone-code list attribute, resolved
         * once when the row is created.
         */
        public class CountryPhoneCodesViewHolder extends RecyclerView.ViewHolder {
            LinearLayout parentView;
            TextView countryNameView;

            public CountryPhoneCodesViewHolder(@NonNull View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_countries_parent);
                countryNameView = itemView.findViewById(R.id.siq_countries_name);
                countryNameView.setTypeface(DeviceConfig.getRegularFont());
                countryNameView.setTextColor(ResourceUtil.getColorAttribute(countryNameView.getContext(), R.attr.siq_forms_phone_code_list_text_color));
            }
        }
    }

}

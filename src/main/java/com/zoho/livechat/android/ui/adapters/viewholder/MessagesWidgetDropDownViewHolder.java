/*
 * Renders a chat bot message that carries a drop-down input card and runs the selection dialog
 * that sends the user's choice back as a reply. render shows the message text, an optional card
 * image and, when the input card is active, a tappable placeholder that opens the dialog.
 * showDropDownDialog builds a searchable list from the card's JSON options using
 * DropDownListAdapter. It also builds a strip of chips for the current picks. The holder's
 * chipLabelList and preSelectedLabel fields are shared by the row handlers, the chip handlers and
 * the Done button, so every tap updates the same selection that Done later sends.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagesWidgetDropDownViewHolder extends MessagesBaseViewHolder {
    private TextView dropDownTimeView;
    private ImageView messageImageView;
    private TextView placeholderText;
    private LinearLayout inputNameParent;
    private RelativeLayout dropDownButtonParent;
    private ImageView sendButtonIcon;
    private MessagesItemClickListener itemClickListener;
    private MessagesWidgetListener messagesWidgetListener;
    /**
     * Option objects from the input card, each read through the "label", "value" and "selected"
     * keys; set to null by render when the card has no options.
     */
    private JsonArray labelsList = new JsonArray();
    /**
     * Current selection for the open dialog; the adapter rows, chip cancel icons and Done button
     * all read and change this one list, and it is cleared when the dialog opens, on Cancel and
     * after a send.
     */
    private ArrayList<Message.RespondedMessage.Value> chipLabelList = new ArrayList<>();
    private static final String LABEL = "label";
    private static final String VALUE = "value";
    private static final String SELECTED = "selected";
    private String selectLabel;
    DropDownListAdapter dropDownListAdapter = null;
    /**
     * True allows several picks within the min/max limits; false makes each pick replace the
     * previous one.
     */
    boolean isMultiple = true;
    /**
     * Upper bound on picks in multiple mode; 0 means no upper bound, because the row handlers only
     * refuse a pick when the list size equals a non-zero limit.
     */
    int maxSelectionLimit = 0;
    int minSelectionLimit = 0;
    /**
     * Option flagged "selected" in the card; the chip redraw listener re-adds it to the selection
     * whenever it is missing, so any path that deselects it must also null this field.
     */
    Message.RespondedMessage.Value preSelectedLabel = null;


    /**
     * Looks up the card image, placeholder, drop-down row, arrow button and time views once, and
     * styles them here so render only has to fill in data.
     */
    public MessagesWidgetDropDownViewHolder(View view, ConstraintLayout innerViewGroup, MessagesWidgetListener messagesWidgetListener, MessagesItemClickListener itemClickListener) {
        super(view);
        setInnerViewGroup(innerViewGroup);
        this.itemClickListener = itemClickListener;
        this.messagesWidgetListener = messagesWidgetListener;
        messageImageView = view.findViewById(R.id.siq_chat_card_image);
        placeholderText = view.findViewById(R.id.siq_chat_card_dropdown_edittext);
        placeholderText.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(placeholderText.getContext(),R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, Color.TRANSPARENT));
        placeholderText.setTypeface(DeviceConfig.getRegularFont());
        inputNameParent = view.findViewById(R.id.siq_chat_card_dropdown_parent);
        dropDownButtonParent = view.findViewById(R.id.siq_chat_card_dropdown_button_parent);

        sendButtonIcon = view.findViewById(R.id.siq_chat_card_dropdown_button);
        sendButtonIcon.setColorFilter(ResourceUtil.getColorAttribute(sendButtonIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor), PorterDuff.Mode.SRC_ATOP);

        dropDownTimeView = view.findViewById(R.id.siq_dropdown_timetextview);
        dropDownTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Filters options by a case-insensitive literal substring match on their label; Pattern.quote
     * keeps characters such as "." or "(" in the query from acting as regex syntax. For example,
     * "app" keeps "Apple" and "Pineapple" but not "Pear". Elements that are not objects or have no
     * "label" key are dropped, and the result is a new array holding the same option objects.
     */
    public JsonArray getDropDownList(CharSequence str, JsonArray jsonArray) {
        JsonArray tempArray = new JsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement jsonElement = jsonArray.get(i);
            if (jsonElement instanceof JsonObject) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.get(LABEL) != null && jsonObject.get(LABEL).getAsString() != null) {
                    Pattern pattern = Pattern.compile(Pattern.quote(str.toString()), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(jsonObject.get(LABEL).getAsString());
                    boolean matchFound = matcher.find();
                    if (matchFound) {
                        tempArray.add(jsonObject);
                    }
                }
            }
        }
        return tempArray;
    }

    /**
     * Builds a selection entry from an option's "value" and "label" strings; both keys must be
     * present, since Gson's get returns null for a missing key.
     */
    private Message.RespondedMessage.Value getValue(JsonObject jsonObject) {
        return new Message.RespondedMessage.Value(jsonObject.get(VALUE).getAsString(), jsonObject.get(LABEL).getAsString());
    }

    /**
     * Only reached from chip cancel icons, which exist only after showDropDownDialog has created
     * dropDownListAdapter.
     */
    private void refreshAdapter() {
        dropDownListAdapter.notifyDataSetChanged();
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);

        TextView dropDownMessageView = getTextMessageView();

        //Content
        MessagesAdapter.setFormattedTextToTextView(dropDownMessageView, message.getContent(), message, true, !message.isLastMessage());
        // Time is hidden unless a card image or the active drop-down input is shown below.
        boolean hasToHideTime = true;


        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 10f);
            hasToHideTime = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // Set on every bind, even when the image is hidden, so a recycled holder always reports
        // the message it currently shows.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBotCardImageClick(message);
            }
        });

        // The input is offered only on the last message, only when it has an input card, and only
        // for chat statuses 2, 5 or 6; otherwise the drop-down row is hidden.
        if (message.isLastMessage() && message.getMeta() != null && message.getMeta().getInputCard() != null && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) ) {
            // Time stays visible while the drop-down input is shown
            hasToHideTime = false;
            inputNameParent.setVisibility(View.VISIBLE);
            placeholderText.setText(message.getMeta().getInputCard().getPlaceholder());
            labelsList = message.getMeta().getInputCard().getOptions() != null ? message.getMeta().getInputCard().getOptions().getAsJsonArray() : null;
            // Reset first so a recycled holder does not keep a pre-selection from an earlier
            // message; if several options are flagged, the last one flagged wins.
            preSelectedLabel = null;
            if(labelsList != null) {
                for (int i = 0; i < labelsList.size(); i++) {
                    JsonElement jsonElement = labelsList.get(i);
                    if (jsonElement instanceof JsonObject) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject.has(SELECTED)) {
                            if (Boolean.TRUE.equals(jsonObject.get(SELECTED).getAsBoolean())) {
                                preSelectedLabel = getValue(jsonObject);
                            }
                        }
                    }
                }
            }

            // A missing multiple flag counts as single-select.
            isMultiple = message.getMeta().getInputCard().isMultiple() != null && Boolean.TRUE.equals(message.getMeta().getInputCard().isMultiple());
            maxSelectionLimit = message.getMeta().getInputCard().getMaximumSelection();
            minSelectionLimit = message.getMeta().getInputCard().getMinimumSelection();
            selectLabel = message.getMeta().getInputCard().getSelectLabel();
            // Snapshot of the pre-selection at bind time; the dialog opened by either click target
            // starts with this value as a chip.
            Message.RespondedMessage.Value selectedValue = preSelectedLabel;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDropDownDialog(selectedValue, v);
                }
            };
            inputNameParent.setOnClickListener(clickListener);
            dropDownButtonParent.setOnClickListener(clickListener);
        } else {
            inputNameParent.setVisibility(View.GONE);
        }
        setTime(message, hasToHideTime, dropDownTimeView);
    }

    private void showDropDownDialog(Message.RespondedMessage.Value preSelectedLabel, View view) {

        // Each opening starts from an empty selection before the pre-selected value, if any, is
        // added back.
        chipLabelList.clear();

        AlertDialog.Builder builder = MobilistenAlertDialog.getAlertDialogBuilder(view.getContext());
        // The view's context must be an AppCompatActivity here, otherwise this cast throws
        // ClassCastException.
        LayoutInflater inflater = ((AppCompatActivity) view.getContext()).getLayoutInflater();
        View dropDownparentView = inflater.inflate(R.layout.siq_dialog_dropdown, null);
        builder.setView(dropDownparentView);

        View separatorView = dropDownparentView.findViewById(R.id.siq_dialog_dropdown_separatorview);
        FlowLayout flowLayout = dropDownparentView.findViewById(R.id.siq_dropdown_flowlayout);
        TextView doneTextView = dropDownparentView.findViewById(R.id.siq_dialog_dropdown_submit);
        // The card's select label replaces the Done text only when it is non-empty; otherwise the
        // layout's own text stays.
        if(selectLabel != null && selectLabel.length() > 0) {
            doneTextView.setText(selectLabel);
        }
        doneTextView.setTypeface(DeviceConfig.getMediumFont());
        // Done starts in the tertiary (dim) colour; the chip redraw below switches it to the
        // accent colour once any chip is shown.
        doneTextView.setTextColor(ResourceUtil.getColorAttribute(doneTextView.getContext(),android.R.attr.textColorTertiary));
        TextView cancelTextView = dropDownparentView.findViewById(R.id.siq_dialog_dropdown_cancel);
        cancelTextView.setTypeface(DeviceConfig.getMediumFont());
        cancelTextView.setTextColor(ResourceUtil.getColorAttribute(cancelTextView.getContext(),android.R.attr.textColorTertiary));

        cancelTextView.setPadding(get_12DpInPixels(),get_10DpInPixels(),get_12DpInPixels(),get_10DpInPixels());
        doneTextView.setPadding(get_12DpInPixels(),get_10DpInPixels(),get_12DpInPixels(),get_10DpInPixels());
        LiveChatUtil.applySelectableItemBackground(cancelTextView);
        LiveChatUtil.applySelectableItemBackground(doneTextView);

        EditText searchEditText = dropDownparentView.findViewById(R.id.siq_dialog_dropdown_searchview);
        searchEditText.setTypeface(DeviceConfig.getRegularFont());
        RelativeLayout doneTextViewParent = dropDownparentView.findViewById(R.id.siq_dialog_dropdown_submit_parent);
        doneTextViewParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(doneTextViewParent.getContext(),R.attr.siq_dialog_background_color), PorterDuff.Mode.SRC_ATOP);
        TextView emptyViewTextView = dropDownparentView.findViewById(R.id.siq_dropdown_emptyview_text);
        emptyViewTextView.setVisibility(View.GONE);
        RecyclerView dropDownRecyclerView = dropDownparentView.findViewById(R.id.siq_dialog_dropdown_recyclerview);

        AlertDialog dialog = builder.create();
        if(dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.siq_dialog_background);
        }

        // A pre-selected value with an empty or null label is ignored, so it never becomes a blank
        // chip.
        if(preSelectedLabel != null && preSelectedLabel.getLabel() != null && preSelectedLabel.getLabel().length() > 0 ) {
            if(!chipLabelList.contains(preSelectedLabel)) {
                chipLabelList.add(preSelectedLabel);
            }
        }
        // The adapter starts with the full option list; the search box later swaps in filtered
        // arrays.
        JsonArray tempLabelList = labelsList;
        // Redraws the chip strip from the selection and is called by rows when bound or tapped and
        // by chip cancel icons. It clears the strip, then shows the separator when nothing is
        // selected. If the pre-selected value is missing from the list, it adds it, draws its chip
        // and calls itself again. On that second pass the value is already present, so it falls
        // through to the loop, which clears the strip again and draws one chip per selected entry,
        // the pre-selected one included.
        OnItemClickListener onItemClickListenerOuter = new OnItemClickListener() {
            @Override
            public void onClick(ArrayList<Message.RespondedMessage.Value> chipLabelList, OnItemClickListener onItemClickListener) {
                // Read from the field at call time, not the snapshot passed in, so a deselection
                // that nulled the field stops the value from being re-added.
                Message.RespondedMessage.Value finalPreSelectedValue = MessagesWidgetDropDownViewHolder.this.preSelectedLabel;
                flowLayout.removeAllViews();
                separatorView.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.GONE);
                doneTextView.setTextColor(ResourceUtil.getColorAttribute(doneTextView.getContext(), android.R.attr.textColorTertiary));
                if(finalPreSelectedValue != null && finalPreSelectedValue.getLabel() != null && finalPreSelectedValue.getLabel().length() > 0 ) {
                    if(!chipLabelList.contains(finalPreSelectedValue)) {
                        chipLabelList.add(finalPreSelectedValue);
                        doneTextView.setTextColor(ResourceUtil.getColorAttribute(doneTextView.getContext(), R.attr.colorAccent));
                        View chipView = LayoutInflater.from(MessagesWidgetDropDownViewHolder.this.itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );

                        LinearLayout chipLayout = chipView.findViewById(R.id.siq_dropdown_chipview_layout);
                        chipLayout.setLayoutParams(layoutParams);
                        chipLayout.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(chipLayout.getContext(),R.attr.siq_dialog_background_color), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(chipLayout.getContext(),R.attr.siq_dropdown_chipview_strokecolor)));
                        ImageView cancelImageView = chipView.findViewById(R.id.siq_dropdown_chipview_icon);
                        cancelImageView.setColorFilter(ResourceUtil.getColorAttribute(cancelImageView.getContext(),R.attr.siq_cancel_iconcolor));
                        TextView chipTextView = chipView.findViewById(R.id.siq_dropdown_chipview_text);
                        chipTextView.setTextColor(ResourceUtil.getColorAttribute(chipTextView.getContext(),android.R.attr.textColorPrimary));
                        chipTextView.setTypeface(DeviceConfig.getRegularFont());

                        chipTextView.setText(finalPreSelectedValue.getLabel());

                        separatorView.setVisibility(View.INVISIBLE);
                        flowLayout.setVisibility(View.VISIBLE);
                        flowLayout.addView(chipView);

                        cancelImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshAdapter();
                                if(!chipLabelList.contains(finalPreSelectedValue)) {
                                    chipLabelList.add(finalPreSelectedValue);
                                }
                                else {
                                    chipLabelList.remove(finalPreSelectedValue);
                                }
                                if (chipLabelList.isEmpty()) {
                                    MessagesWidgetDropDownViewHolder.this.preSelectedLabel = null;
                                }
                            }
                        });
                        onItemClickListener.onClick(chipLabelList, onItemClickListener);
                        return;
                    }
                }
                // One chip per selected entry in selection order; Done turns accent-coloured as
                // soon as one chip exists.
                for(int i=0; i<chipLabelList.size(); i++) {
                    doneTextView.setTextColor(ResourceUtil.getColorAttribute(doneTextView.getContext(),R.attr.colorAccent));
                    View chipView = LayoutInflater.from(MessagesWidgetDropDownViewHolder.this.itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview,null);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                            );

                        LinearLayout chipLayout = chipView.findViewById(R.id.siq_dropdown_chipview_layout);
                        chipLayout.setLayoutParams(layoutParams);
                        chipLayout.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(chipLayout.getContext(),R.attr.siq_dialog_background_color), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(chipLayout.getContext(),R.attr.siq_dropdown_chipview_strokecolor)));
                    ImageView cancelImageView = chipView.findViewById(R.id.siq_dropdown_chipview_icon);
                    cancelImageView.setColorFilter(ResourceUtil.getColorAttribute(cancelImageView.getContext(),R.attr.siq_cancel_iconcolor));
                    TextView chipTextView = chipView.findViewById(R.id.siq_dropdown_chipview_text);
                    chipTextView.setTextColor(ResourceUtil.getColorAttribute(chipTextView.getContext(),android.R.attr.textColorPrimary));
                    chipTextView.setTypeface(DeviceConfig.getRegularFont());

                    chipTextView.setText(chipLabelList.get(i).getLabel());

                    separatorView.setVisibility(View.INVISIBLE);
                    flowLayout.setVisibility(View.VISIBLE);
                    flowLayout.addView(chipView);
                    // The chip's position is captured at draw time; each redraw rebuilds all
                    // chips, so positions are renewed after every change.
                    int finalI = i;
                    cancelImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows are rebound so their checkboxes follow the selection after the
                            // chip is removed.
                            refreshAdapter();
                            Message.RespondedMessage.Value value = chipLabelList.get(finalI);
                            if(!chipLabelList.contains(value)) {
                                chipLabelList.add(value);
                            }
                            else {
                                chipLabelList.remove(value);
                            }
                            // Removing the pre-selected value also nulls the field, otherwise the
                            // next redraw would re-add it.
                            if(chipLabelList.isEmpty() || value.equals(MessagesWidgetDropDownViewHolder.this.preSelectedLabel)) {
                                MessagesWidgetDropDownViewHolder.this.preSelectedLabel = null;
                            }
                            // Redraws the strip so the removed chip disappears.
                            onItemClickListener.onClick(chipLabelList, onItemClickListener);
                        }
                    });
                }
            }
        };
        // Built fresh on each opening and stored in the field so refreshAdapter and the
        // single-select row handlers can reach it.
        dropDownListAdapter = new DropDownListAdapter(tempLabelList, onItemClickListenerOuter);
        dropDownRecyclerView.setAdapter(dropDownListAdapter);
        dropDownRecyclerView.setHasFixedSize(true);
        dropDownRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // A blank or whitespace-only query restores the full list; otherwise the matches
                // replace the list and the empty-result text shows when nothing matches. For
                // example, with options "Red" and "Blue", typing "x" shows the empty text and an
                // empty list.
                if(labelsList != null && sequence.toString().trim().length() > 0) {
                    if (getDropDownList(sequence, labelsList).size() == 0) {
                        emptyViewTextView.setVisibility(View.VISIBLE);
                    } else {
                        emptyViewTextView.setVisibility(View.GONE);
                    }
                    dropDownListAdapter.updateData(getDropDownList(sequence, labelsList));
                } else {
                    dropDownListAdapter.updateData(labelsList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

                // Validates the selection and sends it. An empty selection shows the base class's
                // minimum-selection toast. A non-empty selection below minSelectionLimit shows a
                // toast quoting the minimum. Otherwise the dialog closes and the labels are sent
                // as the reply text, joined with ", " (for example "Red, Blue"), with the same
                // list sent as JSON. The selection is then cleared for the next opening.
                doneTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chipLabelList.size() > 0) {
                            if (chipLabelList.size() < minSelectionLimit) {
                                Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.minimum_selections_are_required, minSelectionLimit), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                dialog.dismiss();
                                messagesWidgetListener.doSendMessage(TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(chipLabelList)), Message.Type.WidgetInputDropdown, DataModule.getGson().toJson(chipLabelList), null);
                                chipLabelList.clear();
                            }
                        }
                        else {
                            showMinimumSelectionsRequiredToast(minSelectionLimit);
                        }
                    }
                });

                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Discards unsent picks so they do not carry over into a later opening.
                        chipLabelList.clear();
                        dialog.dismiss();
                    }
                });

                dialog.show();
                // Sizes the shown dialog to the device width and height, each minus 50dp.
                if(dialog.getWindow() != null){
                    dialog.getWindow().setLayout(DeviceConfig.getDeviceWidth() - DeviceConfig.dpToPx(50),DeviceConfig.getDeviceHeight() - DeviceConfig.dpToPx(50));
                }
    }

    /**
     * Lists the option objects as checkable rows and turns taps into changes to the holder's
     * shared selection, reporting each change to the chip redraw listener. Its data can be swapped
     * for filtered arrays by the search box; a null array shows no rows.
     */
    public class DropDownListAdapter extends RecyclerView.Adapter<DropDownListAdapter.DropDownViewHolder> {

        JsonArray labelList;
        OnItemClickListener onItemClickListener;

        public DropDownListAdapter(JsonArray labelList, OnItemClickListener onItemClickListener) {
            this.labelList = labelList;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            if(labelList == null) {
                return 0;
            }
            return labelList.size();
        }

        /**
         * Replaces the whole array and rebinds every row, so filtered results and the full list
         * share the same selection state.
         */
        public void updateData(JsonArray newLabelList) {
            this.labelList = newLabelList;
            notifyDataSetChanged();
        }

        /**
         * Sets the checkbox from membership in the shared selection on each bind, because holders
         * are recycled across options. A selected row also triggers a chip redraw, which is how
         * chips for the pre-selected value appear when the dialog opens. The click handlers
         * capture this row's label and entry, and a JSON-null label shows as empty text.
         */
        @Override
        public void onBindViewHolder(MessagesWidgetDropDownViewHolder.DropDownListAdapter.DropDownViewHolder holder, int position) {
            JsonElement jsonElement = labelList.get(position);
            if(jsonElement instanceof JsonObject) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String label = jsonObject.get(LABEL).isJsonNull() ? null : jsonObject.get(LABEL).getAsString();
                Message.RespondedMessage.Value value = getValue(jsonObject);
                holder.labelNameView.setText(label);
                if(!chipLabelList.contains(value)) {
                    holder.checkBox.setChecked(false);
                }
                else {
                    holder.checkBox.setChecked(true);
                    onItemClickListener.onClick(chipLabelList, onItemClickListener);
                }

                holder.parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Multiple mode toggles this row only. A new pick is refused with a toast
                        // once the selection size equals a non-zero maxSelectionLimit; for
                        // example, with a limit of 3, the fourth pick is refused. Unpicking also
                        // clears the pre-selection when its label matches case-insensitively, so
                        // the chip redraw does not add it back.
                        if(isMultiple)  {
                            if(!chipLabelList.contains(value)) {
                                if(maxSelectionLimit == 0 || chipLabelList.size() != maxSelectionLimit) {
                                    holder.checkBox.setChecked(true);
                                    chipLabelList.add(value);
                                }
                                else {
                                    Toast.makeText(holder.parentView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                holder.checkBox.setChecked(false);
                                chipLabelList.remove(value);
                                if(preSelectedLabel != null && preSelectedLabel.getLabel() != null && preSelectedLabel.getLabel().equalsIgnoreCase(label)) {
                                    preSelectedLabel = null;
                                }
                            }
                        }
                        else {
                            // Single mode keeps at most one entry: picking replaces the selection
                            // and picking the same row again empties it. A full rebind then
                            // unchecks the row that was checked before.
                            preSelectedLabel = null;
                            if(!chipLabelList.contains(value)) {
                                chipLabelList.clear();
                                chipLabelList.add(value);
                                holder.checkBox.setChecked(true);
                            }
                            else {
                                chipLabelList.clear();
                                holder.checkBox.setChecked(false);
                            }
                            dropDownListAdapter.notifyDataSetChanged();
                        }
                        // Redraws the chips after every tap, whichever mode changed the selection.
                        onItemClickListener.onClick(getOuter().chipLabelList, onItemClickListener);
                    }
                });

                // Same rules as the row tap. The checkbox has already toggled itself before this
                // listener runs, so each branch sets the checked state explicitly, including
                // unchecking it when the limit refuses the pick.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isMultiple)  {
                            if (!chipLabelList.contains(value)) {
                                if (maxSelectionLimit == 0 || chipLabelList.size() != maxSelectionLimit) {
                                    holder.checkBox.setChecked(true);
                                    chipLabelList.add(value);
                                } else {
                                    Toast.makeText(holder.parentView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                    holder.checkBox.setChecked(false);
                                }

                            } else {
                                holder.checkBox.setChecked(false);
                                chipLabelList.remove(value);
                                if(preSelectedLabel != null && preSelectedLabel.getLabel() != null && preSelectedLabel.getLabel().equalsIgnoreCase(label)) {
                                    preSelectedLabel = null;
                                }
                            }
                        }
                        else {
                            preSelectedLabel = null;
                            if(!chipLabelList.contains(value)) {
                                chipLabelList.clear();
                                chipLabelList.add(value);
                                holder.checkBox.setChecked(true);
                            }
                            else {
                                chipLabelList.clear();
                                holder.checkBox.setChecked(false);
                                if(preSelectedLabel != null && preSelectedLabel.getValue() != null && preSelectedLabel.getValue().equalsIgnoreCase(label)) {
                                    preSelectedLabel = null;
                                }
                            }
                            dropDownListAdapter.notifyDataSetChanged();
                        }
                        // Redraws the chips so the strip matches the checkbox just changed.
                        onItemClickListener.onClick(getOuter().chipLabelList, onItemClickListener);

                    }
                });

            }
        }

        @NonNull
        @Override
        public DropDownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DropDownViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_dropdown, parent, false));
        }



        /**
         * Holds one option row's views; font and text colour are set once here rather than on
         * every bind.
         */
        public class DropDownViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout parentView;
            AppCompatCheckBox checkBox;
            TextView labelNameView;

            public DropDownViewHolder(@NonNull View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_dropdown_item_parent);
                checkBox = itemView.findViewById(R.id.siq_dropdown_checkbox);

                labelNameView = itemView.findViewById(R.id.siq_dropdown_label_name);
                labelNameView.setTypeface(DeviceConfig.getRegularFont());
                labelNameView.setTextColor(ResourceUtil.getColorAttribute(labelNameView.getContext(),R.attr.siq_forms_phone_code_list_text_color));
            }
        }

        /**
         * Returns the enclosing message holder, whose selection list the row handlers pass to the
         * chip redraw listener.
         */
        final MessagesWidgetDropDownViewHolder getOuter() {
            return MessagesWidgetDropDownViewHolder.this;
        }
    }

    /**
     * Callback for selection changes; it receives the current selection and itself, so an
     * implementation can call itself again, as the chip redraw listener does after adding the
     * pre-selected value.
     */
    public interface OnItemClickListener{
        public void onClick(ArrayList<Message.RespondedMessage.Value> chipLabelList, OnItemClickListener onItemClickListener);
    }
}

/*
 * Renders a chat message that offers option chips, with an optional card image or video thumbnail,
 * a submit button and a time label, and turns chip taps into outgoing replies. render resets the
 * selection state and builds one chip per input-card option through getChipView. In single
 * selection a chip tap sends its text and id at once through the widget listener. In multiple
 * selection, taps toggle entries in selections (plain-string options) or selectionListWithID
 * (object options with id and text), and the submit button sends the list that selectionWithID
 * points to. The button text's alpha holds the enabled state: chip taps set it to 1 or 0.38
 * against the minimum, and onClick sends only when it is exactly 1.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Type;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class MessagesWidgetSelectionViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    /**
     * Texts of chosen plain-string options, in tap order; emptied at the start of every render.
     */
    private ArrayList<String> selections = new ArrayList<String>();
    /**
     * Chosen object options, each a table with ID and TEXT keys, in tap order; emptied at the
     * start of every render.
     */
    private ArrayList<Hashtable<String, String>> selectionListWithID = new ArrayList<Hashtable<String, String>>();
    /**
     * Set by render when any option is a JSON object; onClick then submits selectionListWithID
     * instead of selections.
     */
    private boolean selectionWithID = false;
    /**
     * Only read for the toast in onClick; chip handlers and render compare against the input
     * card's minimum directly.
     */
    private int minimumRequiredSelection = 1;
    private MessagesWidgetListener listener;
    /**
     * Fixed at construction; decides the chip colors and whether a chip tap sends at once or
     * toggles a selection.
     */
    private Type messageType;
    private ImageView messageImageView;
    private FlexboxLayout optionsView;
    private final ConstraintLayout centerLayout;
    private final RelativeLayout actionLayout;
    private ImageView actionIconView;
    private LinearLayout buttonView;
    private MessagesItemClickListener itemClickListener;
    private TextView selectionTimeView;
    private TextView buttontextView;
    /**
     * These keys serve both for reading option JSON objects and for the entries kept in
     * selectionListWithID, whose TEXT values onClick joins for display.
     */
    private static final String ID = "id";
    private static final String TEXT = "text";

    public MessagesWidgetSelectionViewHolder(View itemView, ConstraintLayout innerViewGroup, MessagesWidgetListener listener, Type messageType, MessagesItemClickListener itemClickListener) {
        super(itemView);
        setInnerViewGroup(innerViewGroup);
        setWidgetListener(listener);
        this.listener = listener;
        this.messageType = messageType;
        this.itemClickListener = itemClickListener;
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        optionsView = itemView.findViewById(R.id.siq_chat_card_options);
        centerLayout = itemView.findViewById(R.id.siq_msg_att_img_middleview);
        actionLayout = itemView.findViewById(R.id.siq_imgactionview);
        actionIconView = itemView.findViewById(R.id.siq_imgactionimage);
        buttonView = itemView.findViewById(R.id.siq_chat_card_button);
        // The button background is tinted with the themed color using SRC_ATOP, and this holder
        // handles the button's clicks in onClick.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonView.setOnClickListener(this);
        buttontextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        selectionTimeView = itemView.findViewById(R.id.siq_selection_widget_timetextview);
	selectionTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Builds one chip: a wrap-content RelativeLayout holding a flat, transparent, rounded CardView
     * around a clickable LinearLayout with the label. Every chip starts with unselected colors,
     * matching the lists render has just emptied. The click listener captures text, id and both
     * limits, so each chip keeps the values of the render that built it.
     */
    private View getChipView(String text, String id, int minimumSelection, int maximumSelection) {
        RelativeLayout relativeLayout = new RelativeLayout(optionsView.getContext());
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        CardView cardView = new CardView(optionsView.getContext(), null);
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardView.setRadius(get_16DpInPixels());
        cardView.setCardElevation(0);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        LinearLayout linearLayout = new LinearLayout(optionsView.getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LiveChatUtil.applySelectableItemBackground(linearLayout);
        // A 42dp minimum width keeps very short labels tappable at a reasonable size.
        linearLayout.setMinimumWidth(DeviceConfig.dpToPx(42));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (messageType == Type.WidgetSingleSelection) {
            linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_chat_card_singleselection_backgroundcolor));
        } else {
            linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
        }
        linearLayout.setClickable(true);
        TextView textView = new TextView(optionsView.getContext());
        textView.setTypeface(DeviceConfig.getRegularFont());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(get_12DpInPixels(), get_8DpInPixels(), get_12DpInPixels(), get_8DpInPixels());
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (messageType == Type.WidgetSingleSelection) {
            textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_single_selection_chip_textcolor));
        } else {
            textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
        }
        textView.setText(text);
        textView.setTypeface(DeviceConfig.getRegularFont());
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single selection sends at once, passing the label as both the shown text and the
                // value, plus the id, which is null for plain-string options.
                if (messageType == Type.WidgetSingleSelection) {
                    if (listener != null) {
                        listener.doSendMessage(text, Type.WidgetSingleSelection, text, id);
                    }
                } else {
                    // A non-null id means the option came from a JSON object, so its state lives
                    // in selectionListWithID; plain options use selections.
                    if (id != null) {
                        boolean removed = false;
                        for (int i = 0; i < selectionListWithID.size(); i++) {
                            Hashtable<String, String> hashtable = selectionListWithID.get(i);
                            if (hashtable != null) {
                                // Chips with an id are matched by exact id and text, so each option
                                // toggles only its own entry.
                                if (id.equals(hashtable.get(ID)) && text.equals(LiveChatUtil.getString(hashtable.get(TEXT)))) {
                                    selectionListWithID.remove(i);
                                    removed = true;
                                    linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                                    textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
                                    break;
                                }
                            }
                        }
                        // A new pick is refused with a toast once the maximum is reached: with
                        // maximum 3 and three chosen, a fourth tap leaves the list and colors
                        // unchanged. A maximum of 0 means no upper limit.
                        if (!removed) {
                            if (maximumSelection != 0 && selectionListWithID.size() == maximumSelection) {
                                Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                            } else {
                                Hashtable<String, String> hashtable = new Hashtable<>();
                                hashtable.put(ID, id);
                                hashtable.put(TEXT, text);
                                selectionListWithID.add(hashtable);
                                linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));

                            }
                        }
                        // The alpha is recomputed after every tap. With minimum 2 and one chosen
                        // it becomes 0.38, so onClick shows the minimum toast instead of sending.
                        if (selectionListWithID.size() < minimumSelection) {
                            buttontextView.setAlpha((float) 0.38);
                        } else {
                            buttontextView.setAlpha((float) 1);
                        }
                    } else {
                        // Plain options are matched by text alone, so two options with equal text
                        // toggle the same entry.
                        if (selections.contains(text)) {
                            selections.remove(text);
                            linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                            textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
                        } else {
                            if (maximumSelection != 0 && selections.size() == maximumSelection) {
                                Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                            } else {
                                selections.add(text);
                                linearLayout.setBackgroundColor(ResourceUtil.getColorAttribute(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));
                            }
                        }
                        if (selections.size() < minimumSelection) {
                            buttontextView.setAlpha((float) 0.38);
                        } else {
                            buttontextView.setAlpha((float) 1);
                        }
                    }

                }
            }
        });
        // The views nest as RelativeLayout, CardView, LinearLayout, TextView, and the outer
        // RelativeLayout is what render adds to the flexbox.
        linearLayout.addView(textView);
        cardView.addView(linearLayout);
        relativeLayout.addView(cardView);
        return relativeLayout;
    }

    private void onCardClick(Message message, View view) {
        // The link URL opens only when an item click listener is set and every step from meta down
        // to the link URL is present.
        if (itemClickListener != null && message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getUrl() != null) {
            LiveChatUtil.openUrl(LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getUrl()));
        }
    }

    private void setBottomMarginForTimeView(int margin) {
        // The time view's layout params must be MarginLayoutParams, or this cast throws a
        // ClassCastException. The margin is given in dp and converted to pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) selectionTimeView.getLayoutParams();
        params.bottomMargin = DeviceConfig.dpToPx(margin);
        selectionTimeView.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled here, since chips use their own listeners.
        if (view.getId() == buttonView.getId()) {
            // Alpha exactly 1 means the chip handlers, or render, found the minimum met. Any other
            // value only shows the minimum-selection toast.
            if (buttontextView.getAlpha() == 1) {
                if (selectionWithID) {
                    // An empty list sends nothing even when the alpha is 1, as happens with a
                    // minimum of 0.
                    if (!selectionListWithID.isEmpty() && listener != null) {
                        ArrayList<String> temp = new ArrayList<>();
                        for (int i = 0; i < selectionListWithID.size(); i++) {
                            temp.add(selectionListWithID.get(i).get(TEXT));
                        }
                        // The shown text joins the chosen labels, so entries Red and Blue become
                        // "Red, Blue". The value is the whole table list passed through
                        // HttpDataWraper.getString, and no id is sent.
                        listener.doSendMessage(TextUtils.join(", ", temp), Type.WidgetMultipleSelection, HttpDataWraper.getString(selectionListWithID), null);
                    }
                } else {
                    // Plain options send the joined labels as text and the string list, passed
                    // through HttpDataWraper.getString, as the value.
                    if (!selections.isEmpty() && listener != null)
                        listener.doSendMessage(TextUtils.join(", ", selections), Type.WidgetMultipleSelection, HttpDataWraper.getString(selections), null);
                }
            } else {
                showMinimumSelectionsRequiredToast(minimumRequiredSelection);
            }
        }
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // Clearing all three selection fields first keeps picks from an earlier render from
        // carrying into this message's chips and submit.
        selections.clear();
        selectionListWithID.clear();
        selectionWithID = false;
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());
        // The play overlay stays hidden unless the display card turns out to be a video.
        centerLayout.setVisibility(View.GONE);
        boolean isImageViewNeedToBeHidden = true;
        // An image is shown when the display card has an image or its link has a thumbnail. For a
        // video card the link thumbnail replaces the image, and the overlay opens the link.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && (message.getMeta().getDisplayCard().getImage() != null || (message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl() != null))) {
            isImageViewNeedToBeHidden = false;
            String image = message.getMeta().getDisplayCard().getImage();
            if (Type.Companion.getType(message.getMeta().getDisplayCard().getType()) == Type.Video) {
                if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getLinkInfo() != null) {
                    image = LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl());
                }
                centerLayout.setVisibility(View.VISIBLE);
                actionIconView.setImageResource(R.drawable.ic_play);
                actionIconView.setPadding(0, 0, 0, 0);
                actionLayout.setOnClickListener(v -> onCardClick(message, v));
            }
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, image, 10f);
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // The image click listener is set whether or not the image is visible.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });
        // Options and the submit button start hidden and without padding, and are shown only when
        // the condition below holds.
        optionsView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
        optionsView.setPadding(0, 0, 0, 0);
        // Options are only offered on the last message of an ongoing chat
        if (message.getMeta() != null && message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta().getInputCard() != null) {
            // Kept for the toast in onClick. The chips receive the minimum directly as a
            // parameter.
            minimumRequiredSelection = message.getMeta().getInputCard().getMinimumSelection();
            // Chips from the previous render are removed so they do not pile up in the flexbox.
            optionsView.removeAllViews();
            JsonArray jsonArray = null;
            if (message.getMeta().getInputCard().getOptions() != null) {
                jsonArray = message.getMeta().getInputCard().getOptions().getAsJsonArray();
            }
            if (jsonArray != null) {
                if (jsonArray.size() > 0) {
                    isImageViewNeedToBeHidden = false;
                    optionsView.setPadding(0, 0, 0, get_10DpInPixels());
                    optionsView.setVisibility(View.VISIBLE);
                    if (messageType == Type.WidgetMultipleSelection) {
                        buttonView.setVisibility(View.VISIBLE);
                        // selections was just cleared, so this compares 0 with the minimum: a
                        // minimum of 1 starts the button at 0.38, and a minimum of 0 starts it at
                        // 1.
                        if (selections.size() < message.getMeta().getInputCard().getMinimumSelection()) {
                            buttontextView.setAlpha((float) 0.38);
                        } else {
                            buttontextView.setAlpha((float) 1);
                        }
                    }
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement jsonElement = jsonArray.get(i);
                        View view = null;
                        // Null entries are skipped. An object option gives its text and id
                        // members, and any other element becomes a chip labelled with its string
                        // form and a null id.
                        if (jsonElement != null && !(jsonElement instanceof JsonNull)) {
                            if (jsonElement instanceof JsonObject) {
                                // A single object option switches the whole message to id-based
                                // submission.
                                selectionWithID = true;
                                view = getChipView(jsonElement.getAsJsonObject().get(TEXT).getAsString(), jsonElement.getAsJsonObject().get(ID).getAsString(), message.getMeta().getInputCard().getMinimumSelection(), message.getMeta().getInputCard().getMaximumSelection());
                            } else if (!jsonElement.isJsonNull()) {
                                view = getChipView(jsonElement.getAsString(), null, message.getMeta().getInputCard().getMinimumSelection(), message.getMeta().getInputCard().getMaximumSelection());
                            }
                        }
                        if (view != null) {
                            optionsView.addView(view);
                        }
                    }
                }
            }
        }
        // The flag is false when an image or options are shown, and setTime receives it along with
        // the time view.
        setTime(message, isImageViewNeedToBeHidden, selectionTimeView);
        // The time label sits 4dp above the bottom when the submit button is visible, and 10dp
        // otherwise.
        if (buttonView.getVisibility() == View.VISIBLE) {
            setBottomMarginForTimeView(4);
        } else {
            setBottomMarginForTimeView(10);
        }
    }
}

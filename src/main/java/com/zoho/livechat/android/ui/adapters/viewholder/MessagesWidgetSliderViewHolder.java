/*
 * Shows a chat card that lets the user pick one value or a range of values from a message's
 * input-card list and send the choice back. The constructor finds and styles the views once and
 * wires the listeners. For each message, render decides whether to show the image and the slider,
 * and picks either the single Slider or the RangeSlider from the message type fixed at
 * construction. Each thumb position is an index into the values list, so the change listeners that
 * refresh the indicator text and the done button that builds the outgoing message all map indices
 * back to entries of that list.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.CollectionsExtensionsKt;
import com.zoho.salesiqembed.ktx.NumberExtensionsKt;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every position on either slider is a whole-number index into getSliderValues(getMessage()), from
 * 0 to size - 1.
 */
public class MessagesWidgetSliderViewHolder extends MessagesBaseViewHolder {

    private LinearLayout buttonView, sliderParentView;
    private ConstraintLayout widgetSliderParent;
    private TextView buttontextView, seekbarEndView, seekbarStartView, seekbarIndicatorTextView, widgetSliderTimeView;
    private RelativeLayout seekbarIndicatorLayout;
    private Slider slider;
    private RangeSlider rangeSlider;
    /**
     * Fixed for the holder's lifetime. WidgetSlider selects the single Slider, and any other type
     * selects the RangeSlider.
     */
    private Message.Type messageType;
    private ImageView messageImageView;
    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetSliderViewHolder(View itemView, ConstraintLayout innerViewGroup, MessagesWidgetListener widgetListener, Message.Type messageType, MessagesItemClickListener itemClickListener) {
        super(itemView);
        setInnerViewGroup(innerViewGroup);
        setWidgetListener(widgetListener);
        this.messageType = messageType;
        this.itemClickListener = itemClickListener;
        widgetSliderParent = itemView.findViewById(R.id.siq_chat_card_type_slider);
        // Clears any click listener on the card container itself.
        widgetSliderParent.setOnClickListener(null);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        sliderParentView = itemView.findViewById(R.id.siq_chat_card_slider_parent);
        buttonView = itemView.findViewById(R.id.siq_chat_card_button);
        buttontextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        // Tints the button's existing background with the themed card button colour using
        // SRC_ATOP, which keeps the drawable's shape.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttontextView.setText(R.string.livechat_widgets_done);
        buttontextView.setTextColor(ResourceUtil.fetchAccentColor(buttontextView.getContext()));
        slider = itemView.findViewById(R.id.siq_slider);
        rangeSlider = itemView.findViewById(R.id.siq_range_slider);
        seekbarIndicatorLayout = itemView.findViewById(R.id.siq_chat_card_slider_indicator);
        seekbarIndicatorLayout.setBackground(getIndicatorBackground());
        seekbarIndicatorTextView = itemView.findViewById(R.id.siq_chat_card_slider_indicator_text);
        seekbarIndicatorTextView.setTypeface(DeviceConfig.getRegularFont());
        seekbarStartView = itemView.findViewById(R.id.siq_slider_seekbar_start);
        seekbarStartView.setTypeface(DeviceConfig.getRegularFont());
        seekbarEndView = itemView.findViewById(R.id.siq_slider_seekbar_end);
        seekbarEndView.setTypeface(DeviceConfig.getRegularFont());
        widgetSliderTimeView = itemView.findViewById(R.id.siq_slider_widget_timetextview);
        widgetSliderTimeView.setTypeface(DeviceConfig.getRegularFont());
        // Fires on every value change, including the setValue calls in render, because fromUser is
        // ignored. The float value is truncated to the index used for lookup.
        slider.addOnChangeListener((slider, value, fromUser) -> {
            int currentValue = (int) value;
            setSelectedValueToTextView(currentValue);
        });
        // Reads both thumbs from the slider so the indicator shows the whole range after either
        // thumb moves.
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            setSelectedRangeToTextView(slider);
        });
        // The lambda passes the constructor's messageType, which matches the field.
        buttonView.setOnClickListener(v -> sendSelectedValue(widgetListener, messageType, v));
        messageImageView.setOnClickListener(v -> onImageClicked(itemClickListener,v));
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        applyRounderCorners(widgetSliderParent, R.attr.siq_chat_message_backgroundcolor_operator);
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());
        // Stays true only when neither the card image nor the slider is shown. It is handed to
        // setTime together with this card's own time view.
        boolean handleTime = true;
        Message.Meta meta = message.getMeta();
        // An image is shown only when the display card carries a non-null image URL. Otherwise the
        // image view is removed from layout with GONE.
        if (meta != null && message.getMeta().getDisplayCard() != null) {
            String imageUrl = message.getMeta().getDisplayCard().getImage();
            if (imageUrl != null) {
                messageImageView.setVisibility(View.VISIBLE);
                MobilistenImageUtil.loadImage(messageImageView, imageUrl, 10.0f);
                handleTime = false;
            } else {
                messageImageView.setVisibility(View.GONE);
            }
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // The slider input is only offered on the last message while the chat is in one of these states
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && !getSliderValues(message).isEmpty()) {
            sliderParentView.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.VISIBLE);

            // The inactive track and inactive tick colours are overlays of the themed thumb
            // colour, and the tick colour is an overlay of opaque white.
            int thumbColor = ResourceUtil.getColorAttribute(itemView.getContext(), R.attr.siq_chat_card_slider_thumbcolor);
            int trackInactiveColor = ResourceUtil.getOverlayColor(thumbColor, 14);
            int tickInactiveColor = ResourceUtil.getOverlayColor(thumbColor, 54);
            int tickColor = ResourceUtil.getOverlayColor(0xFFFFFFFF, 54);
            // The bounds and the edge labels below all come from this list, which the condition
            // above has already checked is non-empty.
            List<Object> values = getSliderValues(message);

            if(messageType==Message.Type.WidgetSlider) {
                ViewExtensionsKt.hide(rangeSlider);
                ViewExtensionsKt.show(slider);
                // Given these arguments, ticks use tickColor, inactive ticks tickInactiveColor,
                // the inactive track trackInactiveColor, and the active track and thumb
                // thumbColor.
                applySliderAttributes(tickColor, tickInactiveColor, trackInactiveColor, thumbColor);
                slider.setStepSize(1);
                slider.setValueFrom(0);
                // With step 1 and this bound, a list of 3 values gives thumb positions 0, 1 and 2.
                slider.setValueTo(values.size() - 1);
                if (message.getMeta() != null && message.getMeta().getInputCard() != null && message.getMeta().getInputCard().getDefaultValue() != null) {
                    // Looks for an entry that is the same object as the default value, using ==. A
                    // result of -1 means no match, and the thumb then starts at index 0.
                    int selectedIndex = CollectionsExtensionsKt.aliasIndexOf(values, o -> o == message.getMeta().getInputCard().getDefaultValue());
                    if (selectedIndex > -1) {
                        slider.setValue(selectedIndex);
                    } else {
                        slider.setValue(0f);
                    }
                } else {
                    slider.setValue(0f);
                }
                // Updates the indicator directly from the value that was just set.
                setSelectedValueToTextView((int) slider.getValue());
            } else{
                ViewExtensionsKt.hide(slider);
                ViewExtensionsKt.show(rangeSlider);
                // Uses the same colour mapping as the single slider.
                applyRangeSliderAttributes(tickColor, tickInactiveColor, trackInactiveColor, thumbColor);
                rangeSlider.setStepSize(1);
                rangeSlider.setValueFrom(0);
                rangeSlider.setValueTo(values.size() - 1);
                // Thumbs start on the first two indices and the indicator is filled. For example,
                // values ["10","20","30"] give the text "10 - 20". With a single value the thumbs
                // are left untouched.
                if(values.size()>1) {
                    rangeSlider.setValues(0f, 1f);
                    setSelectedRangeToTextView(rangeSlider);
                }
                // Keeps the two thumbs at least one index apart, so a range never collapses to one
                // value.
                rangeSlider.setMinSeparationValue(1);
            }
            // The edge labels show the first and last entries as text, whatever their type.
            seekbarStartView.setText(values.get(0).toString());
            seekbarEndView.setText(values.get(values.size()-1).toString());
            handleTime = false;
        }else{
            buttonView.setVisibility(View.GONE);
            sliderParentView.setVisibility(View.GONE);
        }
        // Called on every bind, whether or not the slider is shown.
        setTime(message, handleTime, widgetSliderTimeView);
    }

    /**
     * The parameter names do not match what the caller passes. The first argument tints all ticks,
     * the second the inactive ticks, the third the inactive track, and the fourth both the active
     * track and the thumb. Value labels are turned off because the separate indicator view shows
     * the selection.
     */
    private void applySliderAttributes(int thumbColor, int stopIndicatorColor, int trackIndicatorColor, int trackColor) {
        slider.setTickActiveTintList(ColorStateList.valueOf(thumbColor));
        slider.setTickInactiveTintList(ColorStateList.valueOf(stopIndicatorColor));
        slider.setTickTintList(ColorStateList.valueOf(thumbColor));
        slider.setTickActiveRadius(NumberExtensionsKt.dpToPx(2));
        slider.setTickInactiveRadius(NumberExtensionsKt.dpToPx(2));
        slider.setTrackTintList(ColorStateList.valueOf(trackIndicatorColor));
        slider.setTrackActiveTintList(ColorStateList.valueOf(trackColor));
        slider.setTrackHeight(NumberExtensionsKt.dpToPx(4));
        slider.setThumbTintList(ColorStateList.valueOf(trackColor));
        slider.setThumbRadius(NumberExtensionsKt.dpToPx(8));
        slider.setHaloRadius(NumberExtensionsKt.dpToPx(18));
        slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
    }

    /**
     * Mirrors applySliderAttributes for the RangeSlider, with the same argument-to-part mapping.
     */
    private void applyRangeSliderAttributes(int thumbColor, int stopIndicatorColor, int trackIndicatorColor, int trackColor) {
        rangeSlider.setTickActiveTintList(ColorStateList.valueOf(thumbColor));
        rangeSlider.setTickInactiveTintList(ColorStateList.valueOf(stopIndicatorColor));
        rangeSlider.setTickTintList(ColorStateList.valueOf(thumbColor));
        rangeSlider.setTickActiveRadius(NumberExtensionsKt.dpToPx(2));
        rangeSlider.setTickInactiveRadius(NumberExtensionsKt.dpToPx(2));
        rangeSlider.setTrackTintList(ColorStateList.valueOf(trackIndicatorColor));
        rangeSlider.setTrackActiveTintList(ColorStateList.valueOf(trackColor));
        rangeSlider.setTrackHeight(NumberExtensionsKt.dpToPx(4));
        rangeSlider.setThumbTintList(ColorStateList.valueOf(trackColor));
        rangeSlider.setThumbRadius(NumberExtensionsKt.dpToPx(8));
        rangeSlider.setHaloRadius(NumberExtensionsKt.dpToPx(18));
        rangeSlider.setLabelBehavior(LabelFormatter.LABEL_GONE);
    }

    /**
     * Builds the rounded background for the selection indicator, with a 4dp radius and the themed
     * indicator colour.
     */
    private GradientDrawable getIndicatorBackground(){
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setCornerRadius(NumberExtensionsKt.dpToPx(4));
        gradientDrawable.setColor(ResourceUtil.getColorAttribute(itemView.getContext(),R.attr.siq_chat_card_slider_indicator_backgroundcolor));
        return gradientDrawable;
    }

    @NonNull
    private static List<Object> getSliderValues(Message message) {
        // A message without meta or an input card yields an empty list, and callers check for that
        // before indexing.
        return message.getMeta()!=null && message.getMeta().getInputCard()!=null? message.getMeta().getInputCard().getValues():new ArrayList<>();
    }

    /**
     * Builds the outgoing message from the current thumb positions. Nothing is sent when the
     * values list is empty, the listener is null, or the title comes out empty. For a single
     * slider the title and subtitle are both the selected entry.
     */
    private void sendSelectedValue(MessagesWidgetListener widgetListener,Message.Type  messageType,View view) {
        List<Object> values = getSliderValues(getMessage());
        if (!values.isEmpty() && widgetListener != null) {
            String title = null;
            String subTitle = null;
            if(messageType==Message.Type.WidgetSlider) {
                 messageType = Message.Type.WidgetSlider;
                int currentValue= (int) slider.getValue();
                // Entries are cast to String, so a list holding other types fails here.
                title = (String) values.get(currentValue);
                subTitle = title;
            }else{
                 messageType = Message.Type.WidgetRangeSlider;
                // Thumb floats are truncated to list indices.
                List<Integer> values1 = CollectionsExtensionsKt.aliasMap(rangeSlider.getValues(), MessagesWidgetSliderViewHolder::rangeValueToInteger);
                if(values1.size()>1) {
                    List<Object> values2 = getSliderValues(getMessage());
                    NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                    // Each entry must be a String that parses as an integer, otherwise parseInt or
                    // the cast throws. The two numbers are formatted for the default locale, so in
                    // a US locale "1000" becomes "1,000".
                    title = format.format(Integer.parseInt((String) values2.get(values1.get(0))))+" - "+ format.format(Integer.parseInt((String) values2.get(values1.get(1))));
                    // The subtitle carries the thumb indices, not the values. With thumbs at 0 and
                    // 2 it is the JSON array ["0","2"].
                    subTitle = DataModule.getGson().toJson(CollectionsExtensionsKt.aliasMap(rangeSlider.getValues(),MessagesWidgetSliderViewHolder::floatToString));
                }
            }
            // The range branch leaves title null when fewer than two thumb values are present, and
            // nothing is sent in that case.
            if(title!=null && !TextUtils.isEmpty(title)) {
                widgetListener.doSendMessage(title, messageType, subTitle, null);
            }
        }
    }
    /**
     * Passes the bound message to the item click listener. The clicked view is not used.
     */
    private void onImageClicked(MessagesItemClickListener itemClickListener, View v) {
        itemClickListener.onBotCardImageClick(getMessage());
    }

    /**
     * Truncates toward zero, so 2.0f gives "2".
     */
    private static String floatToString(Float f){return String.valueOf(f.intValue());}
    private static Integer rangeValueToInteger(Float f){
        return f.intValue();
    }
    /**
     * Has the same precondition as the range branch of sendSelectedValue: the entries at both
     * thumb indices must be integer strings. The indicator is left unchanged when fewer than two
     * values are present.
     */
    private void setSelectedRangeToTextView(RangeSlider slider) {
        List<Integer> values1 = CollectionsExtensionsKt.aliasMap(slider.getValues(), MessagesWidgetSliderViewHolder::floatToInteger);
        if(values1.size()>1) {
            List<Object> values = getSliderValues(getMessage());
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            seekbarIndicatorTextView.setText(format.format(Integer.parseInt((String) values.get(values1.get(0)))) + " - " + format.format(Integer.parseInt((String) values.get(values1.get(1)))));
        }
    }

    private static Integer floatToInteger(Float value){
        return value.intValue();
    }

    /**
     * Only the single-slider card writes here, so a range card's indicator is not overwritten by
     * this path. The index must lie within the list, which the slider bounds set in render ensure.
     */
    private void setSelectedValueToTextView(int currentValue) {
        List<Object> values = getSliderValues(getMessage());
        if (!values.isEmpty() && messageType==Message.Type.WidgetSlider) {
            seekbarIndicatorTextView.setText((String) values.get(currentValue));
        }
    }
}

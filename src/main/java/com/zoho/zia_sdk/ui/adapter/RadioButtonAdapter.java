/*
 * Shows a list of radio-button options inside an input card, keeping at most one of them selected
 * in the shared selectedItemPosition and copying that choice into each option's "isChecked" map
 * entry. onCreateViewHolder styles each row once from isReadOnly. onBindViewHolder fills in the
 * label, tag and tint and wires the clicks, and a click rebinds the new and the previous row
 * through notifyItemChanged. A click also restyles the owning card's bottom bar, and
 * getSelectedItem hands the chosen option map back to callers.
 */
package com.zoho.zia_sdk.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.viewholder.InputCardViewHolder;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.FontUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.Hashtable;

public class RadioButtonAdapter extends RecyclerView.Adapter {
    /**
     * Each entry is an option map read by key: "id" becomes the row's tag, "label" its text, and
     * "isChecked" the stored selection flag.
     */
    public ArrayList<Hashtable<String, Object>> radioButtonList;
    /**
     * Index into radioButtonList of the chosen option, where -1 means none; clicks set it, and
     * binding also takes it from any entry flagged isChecked.
     */
    public int selectedItemPosition = -1;
    public InputCardViewHolder inputCardViewHolder;
    /**
     * Read when rows are created and when they are bound, so set it before the list is shown; rows
     * already created keep the style they were built with.
     */
    public boolean isReadOnly;

    public RadioButtonAdapter(ArrayList radioButtonList,
                              InputCardViewHolder inputCardViewHolder) {
        this.radioButtonList = radioButtonList;
        this.inputCardViewHolder = inputCardViewHolder;
    }

    @Override
    public int getItemCount() {
        return radioButtonList.size();
    }

    /**
     * Writes isChecked true into the chosen entry before returning it, so the list itself records
     * the answer; with nothing chosen it returns a new empty Hashtable rather than null.
     */
    public Hashtable getSelectedItem() {
        if (selectedItemPosition > -1) {
            radioButtonList.get(selectedItemPosition).put("isChecked", true);
            return radioButtonList.get(selectedItemPosition);
        }
        return new Hashtable();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RadioButtonItemViewHolder radioButtonItemViewHolder = (RadioButtonItemViewHolder) holder;
        ZiaTheme.color tintColor = ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR;
        Hashtable<String, Object> radioButton = radioButtonList.get(position);
        radioButtonItemViewHolder.radio_item_text.setTag(ChatMessageAdapterUtil.getString(radioButton.get("id")));
        radioButtonItemViewHolder.radio_item_text.setText(ChatMessageAdapterUtil.getString(radioButton.get("label")));

        // Lets stored data restore a selection; if several entries are flagged, the last one bound
        // takes the position.
        if (ChatMessageAdapterUtil.getBoolean(radioButton.get("isChecked"))) {
            selectedItemPosition = position;
        }

        if (selectedItemPosition == position) {
            radioButtonItemViewHolder.radio_item_radio.setChecked(true);
            // A theme override color takes precedence; otherwise the SDK primary color tints the
            // checked button.
            if (ZiaTheme.getInstance().colorDataSet.get(tintColor) != null)
                radioButtonItemViewHolder.radio_item_radio.setButtonTintList(
                        ColorStateList.valueOf(ZiaTheme.getInstance().colorDataSet.get(
                                tintColor)));
            else
                radioButtonItemViewHolder.radio_item_radio.setButtonTintList(
                        ColorStateList.valueOf(radioButtonItemViewHolder.radio_item_parent.getContext().getResources().getColor(R.color.ziasdk_primary)));
        } else {

            // When the theme gives no override, unchecked read-only rows use a faded text color
            // instead of the primary color.
            if (isReadOnly) {
                if (ZiaTheme.getInstance().colorDataSet.get(tintColor) != null) {

                    radioButtonItemViewHolder.radio_item_radio.setButtonTintList(
                            ColorStateList.valueOf(ZiaTheme.getInstance().colorDataSet.get(
                                    tintColor)));

                } else {
                    radioButtonItemViewHolder.radio_item_radio.setButtonTintList(
                            ColorStateList.valueOf(radioButtonItemViewHolder.radio_item_parent.getContext().getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));

                }
            } else if (ZiaTheme.getInstance().colorDataSet.get(tintColor) != null) {
                radioButtonItemViewHolder.radio_item_radio.setButtonTintList(
                        ColorStateList.valueOf(ZiaTheme.getInstance().colorDataSet.get(
                                tintColor)));
            } else
                radioButtonItemViewHolder.radio_item_radio.setButtonTintList(
                        ColorStateList.valueOf(radioButtonItemViewHolder.radio_item_parent.getContext().getResources().getColor(R.color.ziasdk_primary)));
            // The explicit uncheck matters because a recycled holder may still show the state of
            // the row it bound before.
            radioButtonItemViewHolder.radio_item_radio.setChecked(false);
        }

        if (!isReadOnly) {
            radioButtonItemViewHolder.radio_item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZiaTheme.color colorType = ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE;
                    if (ZiaTheme.getInstance().colorDataSet.get(colorType) != null) {
                        // Any click restyles the input card's bottom bar with the theme's
                        // submit-enabled color, or with the ripple drawable when the theme sets
                        // none.
                        inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(colorType));
                    } else {
                        inputCardViewHolder.input_card_bottom_parent.setBackground(radioButtonItemViewHolder.itemView.getContext().getDrawable(R.drawable.ziasdk_ripple_custom));
                    }

                    radioButton.put("isChecked", true);

                    // position is the value captured at bind time. On a first pick the row is
                    // checked at once and recorded, and the delayed rebind then redraws it from
                    // the updated state; clicking the row that is already selected falls through
                    // both branches.
                    if (selectedItemPosition == -1) {
                        radioButtonItemViewHolder.radio_item_radio.setChecked(true);
                        selectedItemPosition = position;
                        // new Handler() binds to the current thread's looper, here the UI thread
                        // that delivered the click.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                notifyItemChanged(position);

                            }
                        }, 200);

                    } else if (position != selectedItemPosition) {

                        radioButtonItemViewHolder.radio_item_radio.setChecked(true);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                notifyItemChanged(position);
                            }
                        }, 200);
                        // Uncheck the previously selected option
                        int prevPosition = selectedItemPosition;
                        // Example: with option 1 selected, tapping option 3 sets
                        // selectedItemPosition to 3, clears isChecked on entry 1 and rebinds row 1
                        // right away so it draws unchecked, while row 3 is rebound 200 ms later.
                        selectedItemPosition = position;
                        radioButtonList.get(prevPosition).put("isChecked", false);
                        notifyItemChanged(prevPosition);
                    }
                }
            });
        } else {
            // Clearing the listener keeps a recycled row from carrying a click handler bound for
            // an editable list.
            radioButtonItemViewHolder.radio_item_parent.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_radio_button, parent, false);
        return new RadioButtonItemViewHolder(view, isReadOnly);
    }

    public static class RadioButtonItemViewHolder extends RecyclerView.ViewHolder {

        public TextView radio_item_text;

        public AppCompatRadioButton radio_item_radio;

        public ConstraintLayout radio_item_parent;

        /**
         * Styling is fixed here from isReadOnly: read-only rows get muted text on a
         * call-background fill, and other rows get a white-tinted ripple with black text.
         */
        public RadioButtonItemViewHolder(@NonNull View itemView, boolean isReadOnly) {
            super(itemView);
            radio_item_parent = itemView.findViewById(R.id.radio_item_parent);
            radio_item_text = itemView.findViewById(R.id.radio_item_text);
            radio_item_radio = itemView.findViewById(R.id.radio_item_radio);
            radio_item_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));

            Context context = itemView.getContext();
            if (isReadOnly) {
                radio_item_text.setTextColor(ContextCompat.getColor(context, R.color.ziasdk_primary_alpha_text_color));
                radio_item_parent.setBackgroundResource(R.color.ziasdk_primary_call_bg);
                radio_item_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_call_bg)));
            } else {
                radio_item_parent.setBackground(context.getDrawable(R.drawable.ziasdk_ripple_custom));
                radio_item_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
                radio_item_text.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

}

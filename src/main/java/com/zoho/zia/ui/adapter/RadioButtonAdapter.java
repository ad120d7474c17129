/*
 * Renders the options of an input card as a single-choice radio list and tracks the chosen one by
 * position. Each option is a Hashtable with "label", "id" and "isChecked" keys, and binding adopts
 * any option whose "isChecked" is true as the selection. A tap moves the selection, updates the
 * keys of the old and new options, refreshes both rows and gives the card's submit bar in the
 * InputCardViewHolder its enabled look. getSelectedItem returns the chosen option for submission.
 */
package com.zoho.zia.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.ui.viewholder.InputCardViewHolder;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.FontUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.Hashtable;

public class RadioButtonAdapter extends RecyclerView.Adapter<RadioButtonAdapter.RadioButtonItemViewHolder> {
    private ArrayList<Hashtable<String, Object>> radioButtonList;
    private InputCardViewHolder inputCardViewHolder;
    /**
     * Position of the chosen option, or -1 while none is chosen.
     */
    private int selectedItemPosition = -1;
    private boolean isReadOnly;

    public RadioButtonAdapter(ArrayList arrayList, InputCardViewHolder inputCardViewHolder1) {
        radioButtonList = arrayList;
        inputCardViewHolder = inputCardViewHolder1;
    }

    @Override
    public int getItemCount() {
        return radioButtonList.size();
    }

    /**
     * Marks the chosen option as checked and returns that same Hashtable from the list; with no
     * choice it returns a new, empty Hashtable.
     */
    public Hashtable getSelectedItem() {
        if (selectedItemPosition > -1) {
            radioButtonList.get(selectedItemPosition).put("isChecked", Boolean.TRUE);
            return radioButtonList.get(selectedItemPosition);
        }
        return new Hashtable();
    }

    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    @Override
    public void onBindViewHolder(RadioButtonItemViewHolder holder, int position) {
        Hashtable option = radioButtonList.get(position);

        holder.radio_item_text.setTag(CommonUtil.getString(option.get("id")));
        holder.radio_item_text.setText(CommonUtil.getString(option.get("label")));

        // Binding can only move the selection onto a checked option, never clear it; if several
        // options arrive checked, the one bound last wins.
        if (CommonUtil.getBoolean(option.get("isChecked"))) {
            selectedItemPosition = position;
        }

        if (selectedItemPosition == position) {
            holder.radio_item_radio.setChecked(true);
            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR) != null) {
                holder.radio_item_radio.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR)));
            } else {
                holder.radio_item_radio.setButtonTintList(ColorStateList.valueOf(holder.radio_item_parent.getContext().getResources().getColor(R.color.ziasdk_primary)));
            }
        } else {
            // Unchecked rows use the faded text color when read-only and the primary color when
            // editable, unless the theme sets a radio color.
            if (isReadOnly) {
                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR) != null) {
                    holder.radio_item_radio.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR)));
                } else {
                    holder.radio_item_radio.setButtonTintList(ColorStateList.valueOf(holder.radio_item_parent.getContext().getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
                }
            } else {
                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR) != null) {
                    holder.radio_item_radio.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_RADIO_BUTTON_COLOR)));
                } else {
                    holder.radio_item_radio.setButtonTintList(ColorStateList.valueOf(holder.radio_item_parent.getContext().getResources().getColor(R.color.ziasdk_primary)));
                }
            }
            holder.radio_item_radio.setChecked(false);
        }

        // A listener is set on each bind to capture this row's option, holder and position;
        // read-only rows get null so recycled holders lose any earlier listener.
        if (!isReadOnly) {
            holder.radio_item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any tap, even on the row already chosen, gives the submit bar its enabled
                    // look: the theme's enabled color, or the ripple drawable.
                    if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE) != null) {
                        inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE));
                    } else {
                        inputCardViewHolder.input_card_bottom_parent.setBackground(holder.itemView.getContext().getDrawable(R.drawable.ziasdk_ripple_custom));
                    }
                    // The tapped option is marked checked before the cases below; tapping the
                    // chosen row changes nothing else.
                    option.put("isChecked", Boolean.TRUE);

                    if (selectedItemPosition == -1) {
                        holder.radio_item_radio.setChecked(true);
                        selectedItemPosition = position;
                        // The row is rebound 200 ms after the tap, through a Handler made on the
                        // main thread where the click listener runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        }, 200);
                    } else if (position != selectedItemPosition) {
                        // Example: with row 1 chosen, tapping row 3 checks row 3 at once and sets
                        // the selection to 3. It then stores FALSE in option 1 and rebinds row 1
                        // right away so it unchecks, and rebinds row 3 after 200 ms.
                        holder.radio_item_radio.setChecked(true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        }, 200);

                        int prevPosition = selectedItemPosition;
                        selectedItemPosition = position;
                        // FALSE must be stored in the old option, or its next bind would read
                        // "isChecked" as true and take the selection back.
                        radioButtonList.get(prevPosition).put("isChecked", Boolean.FALSE);
                        notifyItemChanged(prevPosition);
                    }
                }
            });
        } else {
            holder.radio_item_parent.setOnClickListener(null);
        }
    }

    @Override
    public RadioButtonItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_radio_button, parent, false);
        // The current isReadOnly is handed to the holder, whose styling is fixed at creation.
        return new RadioButtonAdapter.RadioButtonItemViewHolder(view, isReadOnly);
    }

    public static class RadioButtonItemViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout radio_item_parent;
        TextView radio_item_text;
        AppCompatRadioButton radio_item_radio;

        public RadioButtonItemViewHolder(View view, boolean isReadOnly) {
            super(view);
            radio_item_parent = view.findViewById(R.id.radio_item_parent);
            radio_item_text = view.findViewById(R.id.radio_item_text);
            radio_item_radio = view.findViewById(R.id.radio_item_radio);

            radio_item_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
            Context context = view.getContext();
            // Read-only rows get faded text and the call background; editable rows get the ripple
            // background tinted white and black text.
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

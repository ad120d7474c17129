/*
 * Renders the options of an input card as checkboxes and tracks which ones are chosen. Each option
 * is a Hashtable with "label", optional "id" and "isChecked" keys. Binding adds pre-checked
 * options to the selectedItems and selectedIDs lists. Taps toggle an option, update those lists
 * and the option's "isChecked" key, and recolor the card's submit bar in the InputCardViewHolder.
 * getSelectedItems hands the two lists back for submission. setReadOnly should be called before
 * rows are created, since the read-only look is fixed in each holder's constructor.
 */
package com.zoho.zia.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.ui.viewholder.InputCardViewHolder;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.FontUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.Hashtable;

public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.CheckBoxItemViewHolder> {
    /**
     * Raw list of option Hashtables; each element is cast to Hashtable when bound.
     */
    private ArrayList checkboxList;
    private InputCardViewHolder inputCardViewHolder;
    /**
     * Labels and ids of checked options, in the order they were added; both are filled by binding
     * and by taps.
     */
    private ArrayList<String> selectedItems;
    private ArrayList<String> selectedIDs;
    private boolean isReadOnly;

    public CheckBoxAdapter(ArrayList arrayList, InputCardViewHolder inputCardViewHolder1) {
        checkboxList = arrayList;
        inputCardViewHolder = inputCardViewHolder1;
        selectedItems = new ArrayList<>();
        selectedIDs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return checkboxList.size();
    }

    /**
     * Returns the adapter's own lists under "label" and "id"; a key is left out when its list is
     * empty, so with nothing checked the result is an empty Hashtable.
     */
    public Hashtable getSelectedItems() {
        Hashtable selectedHash = new Hashtable();
        if (!selectedItems.isEmpty()) {
            selectedHash.put("label", selectedItems);
        }
        if (!selectedIDs.isEmpty()) {
            selectedHash.put("id", selectedIDs);
        }
        return selectedHash;
    }

    /**
     * Also read on every bind, where it decides the tint and whether a tap listener is set; holder
     * styling uses the value that was current when onCreateViewHolder ran.
     */
    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    @Override
    public void onBindViewHolder(CheckBoxItemViewHolder holder, int position) {
        Hashtable option = (Hashtable) checkboxList.get(position);

        // A checked row adds its id and label only when they are not already in the selection
        // lists, so scrolling a checked row back into view adds no duplicates.
        if (CommonUtil.getBoolean(option.get("isChecked"))) {
            // Like the click handler, the id is added only when the option has an "id" key.
            if (option.containsKey("id") && !selectedIDs.contains(CommonUtil.getString(option.get("id")))) {
                selectedIDs.add(CommonUtil.getString(option.get("id")));
            }
            if (!selectedItems.contains(CommonUtil.getString(option.get("label")))) {
                selectedItems.add(CommonUtil.getString(option.get("label")));
            }
            holder.checkbox_item_checkbox.setChecked(true);
            // Checked rows use the theme checkbox color, or the primary color when the theme sets
            // none.
            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHECKBOX_COLOR) != null) {
                holder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHECKBOX_COLOR)));
            } else {
                holder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(holder.checkbox_item_checkbox.getContext().getResources().getColor(R.color.ziasdk_primary)));
            }
        } else {
            // Unchecked rows fall back to the faded text color when read-only and to the primary
            // color when editable; a theme color overrides both.
            if (isReadOnly) {
                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHECKBOX_COLOR) != null) {
                    holder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHECKBOX_COLOR)));
                } else {
                    holder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(holder.checkbox_item_checkbox.getContext().getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
                }
            } else {
                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHECKBOX_COLOR) != null) {
                    holder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHECKBOX_COLOR)));
                } else {
                    holder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(holder.checkbox_item_checkbox.getContext().getResources().getColor(R.color.ziasdk_primary)));
                }
            }
            holder.checkbox_item_checkbox.setChecked(false);
        }

        holder.checkbox_item_text.setTag(CommonUtil.getString(option.get("id")));
        holder.checkbox_item_text.setText(CommonUtil.getString(option.get("label")));

        // A new listener is set on every bind so it captures this row's option and holder;
        // read-only rows get null so a recycled holder drops any earlier listener.
        if (!isReadOnly) {
            holder.checkbox_item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The visible checkbox state, not the option's "isChecked" key, decides which
                    // way the tap toggles.
                    if (holder.checkbox_item_checkbox.isChecked()) {
                        holder.checkbox_item_checkbox.setChecked(false);
                        selectedItems.remove(CommonUtil.getString(option.get("label")));
                        if (option.containsKey("id")) {
                            selectedIDs.remove(CommonUtil.getString(option.get("id")));
                        }
                        option.remove("isChecked");
                        // The submit bar gets its disabled look only when the last label is
                        // unchecked. Example: with two checked, unchecking one returns here, and
                        // unchecking the second recolors the bar.
                        if (selectedItems.size() > 0)
                            return;
                        else {
                            // The disabled look is the theme's disabled color, or plain white
                            // without one.
                            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE) != null) {
                                inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE));
                            } else {
                                inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ziasdk_white));
                            }
                        }
                    } else {
                        holder.checkbox_item_checkbox.setChecked(true);
                        selectedItems.add(CommonUtil.getString(option.get("label")));
                        if (option.containsKey("id")) {
                            selectedIDs.add(CommonUtil.getString(option.get("id")));
                        }
                        // Storing TRUE in the option lets a later bind of this row restore the
                        // checkmark and keep the entry in the selection lists.
                        option.put("isChecked", Boolean.TRUE);
                        if (selectedItems.size() > 0) {
                            // The enabled look is the theme's enabled color, or the ripple
                            // drawable without one.
                            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE) != null) {
                                inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE));
                            } else {
                                inputCardViewHolder.input_card_bottom_parent.setBackground(holder.itemView.getContext().getDrawable(R.drawable.ziasdk_ripple_custom));
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                }
            });
        } else {
            holder.checkbox_item_parent.setOnClickListener(null);
        }
    }

    @Override
    public CheckBoxItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_checkbox, parent, false);
        // The current isReadOnly is passed so the holder's fixed styling matches it.
        return new CheckBoxAdapter.CheckBoxItemViewHolder(view, isReadOnly);
    }

    public static class CheckBoxItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout checkbox_item_parent;
        FontTextView checkbox_item_text;
        CheckBox checkbox_item_checkbox;

        public CheckBoxItemViewHolder(View view, boolean isReadOnly) {
            super(view);
            checkbox_item_parent = view.findViewById(R.id.checkbox_item_parent);
            checkbox_item_text = view.findViewById(R.id.checkbox_item_text);
            checkbox_item_checkbox = view.findViewById(R.id.checkbox_item_checkbox);

            // Font and colors here are set once per holder, since binding never changes them.
            checkbox_item_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
            Context context = view.getContext();
            // Read-only rows get faded text, the call background and a disabled checkbox; editable
            // rows get a ripple background tinted white, black text and an enabled checkbox.
            if (isReadOnly) {
                checkbox_item_text.setTextColor(ContextCompat.getColor(context, R.color.ziasdk_primary_alpha_text_color));
                checkbox_item_parent.setBackgroundResource(R.color.ziasdk_primary_call_bg);
                checkbox_item_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_call_bg)));
                checkbox_item_checkbox.setEnabled(false);
            } else {
                checkbox_item_parent.setBackground(context.getDrawable(R.drawable.ziasdk_ripple_custom));
                checkbox_item_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
                checkbox_item_text.setTextColor(Color.parseColor("#000000"));
                checkbox_item_checkbox.setEnabled(true);
            }
        }
    }
}

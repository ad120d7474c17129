/*
 * Renders the options of an input card as a list of checkboxes and keeps a list of selected labels
 * and a list of selected ids in step with each row's Hashtable. Each row table holds "id", "label"
 * and an optional "isChecked" flag. Binding reads the flag to set the box and seed the selection
 * lists, and tapping toggles the box, writes the flag back into the table and updates the lists.
 * The owning InputCardViewHolder's bottom bar is recolored to show whether anything is selected,
 * and getSelectedItems packages the lists for the caller. The isReadOnly flag must be set before
 * rows are created, because each holder fixes its look from it at construction.
 */
package com.zoho.zia_sdk.ui.adapter;

import static com.zoho.zia_sdk.utils.ChatMessageAdapterUtil.getBoolean;
import static com.zoho.zia_sdk.utils.ChatMessageAdapterUtil.getString;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.viewholder.InputCardViewHolder;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.FontUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.util.ArrayList;
import java.util.Hashtable;

public class CheckBoxAdapter extends RecyclerView.Adapter {
    /**
     * Rows are Hashtables keyed by "id", "label" and "isChecked". The tables are edited in place
     * on tap, so a rebound row keeps its state.
     */
    public ArrayList checkboxList;
    /**
     * Labels and ids of the checked rows. On tap, an id is added or removed only when the row
     * table has an "id" key, so the two lists can differ in length.
     */
    public ArrayList<String> selectedItems,selectedIDs;
    public InputCardViewHolder inputCardViewHolder;
    /**
     * Read both when a holder is created and on each bind; when true, rows cannot be toggled and
     * use muted colors.
     */
    public boolean isReadOnly;


    public CheckBoxAdapter(ArrayList checkboxList, InputCardViewHolder inputCardViewHolder) {
        this.checkboxList = checkboxList;
        this.inputCardViewHolder=inputCardViewHolder;
        selectedItems = new ArrayList<>();
        selectedIDs = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_checkbox, parent, false);
        // The holder styles itself from isReadOnly now, so a later change to the flag does not
        // restyle holders already made.
        CheckBoxItemViewHolder checkBoxItemViewHolder=new CheckBoxItemViewHolder(view,isReadOnly);
        return checkBoxItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckBoxItemViewHolder checkBoxItemViewHolder = (CheckBoxItemViewHolder) holder;
        ZiaTheme.color colorKey = ZiaTheme.color.ZIA_CHECKBOX_COLOR;
        Hashtable table = (Hashtable) checkboxList.get(position);
        // A checked row's id and label are appended only when its id is not already selected, so
        // rebinding the same row adds no duplicates.
        if (getBoolean(table.get("isChecked"))) {
            if (!selectedIDs.contains(getString(table.get("id")))) {
                selectedIDs.add(getString(table.get("id")));
                selectedItems.add(getString(table.get("label")));
            }
            // Checked rows take the theme checkbox color, or the primary color when the theme has
            // none.
            checkBoxItemViewHolder.checkbox_item_checkbox.setChecked(true);
            if (ZiaTheme.getInstance().colorDataSet.get(colorKey) != null) {
                checkBoxItemViewHolder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().colorDataSet.get(colorKey)));
            } else {
                checkBoxItemViewHolder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(checkBoxItemViewHolder.checkbox_item_checkbox.getContext().getResources().getColor(R.color.ziasdk_primary)));

            }

        } else {
            // An unchecked row falls back to a muted color when read-only and to the primary color
            // otherwise. A theme color, when set, wins in both cases.
            if (isReadOnly) {

                if (ZiaTheme.getInstance().colorDataSet.get(colorKey) != null) {
                    checkBoxItemViewHolder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().colorDataSet.get(colorKey)));
                } else {
                    checkBoxItemViewHolder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(checkBoxItemViewHolder.checkbox_item_checkbox.getContext().getResources().getColor(R.color.ziasdk_primary_alpha_text_color)));
                }
            }

            else {
                if (ZiaTheme.getInstance().colorDataSet.get(colorKey) != null) {
                    checkBoxItemViewHolder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(ZiaTheme.getInstance().colorDataSet.get(colorKey)));
                } else {
                    checkBoxItemViewHolder.checkbox_item_checkbox.setButtonTintList(ColorStateList.valueOf(checkBoxItemViewHolder.checkbox_item_checkbox.getContext().getResources().getColor(R.color.ziasdk_primary)));
                }
            }

            checkBoxItemViewHolder.checkbox_item_checkbox.setChecked(false);
        }
        // The id is kept as the label view's tag alongside the shown text.
        checkBoxItemViewHolder.checkbox_item_text.setTag(getString(table.get("id")));
        checkBoxItemViewHolder.checkbox_item_text.setText(getString(table.get("label")));
        if (!isReadOnly) {
            checkBoxItemViewHolder.checkbox_item_parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ZiaTheme.color colorKeyForButtonBg = ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE;
                    ZiaTheme.color colorKeyForButtonEnableBg=ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_ENABLE;
                    // The toggle is decided from the box's current state, not the table, and then
                    // the table flag is updated to match so a later bind shows the same state.
                    // Example: rows A (id 1, checked) and B (id 2). After binding, the lists hold
                    // [A] and [1]. Tapping B gives [A, B] and [1, 2], and tapping A then gives [B]
                    // and [2].
                    if (checkBoxItemViewHolder.checkbox_item_checkbox.isChecked()) {
                        checkBoxItemViewHolder.checkbox_item_checkbox.setChecked(false);
                        selectedItems.remove(getString(table.get("label")));
                        if (table.containsKey("id")) {
                            selectedIDs.remove(getString(table.get("id")));
                        }
                        table.remove("isChecked");
                        // Once the last selection is cleared, the bottom bar takes the disabled
                        // theme color, or white when the theme has none.
                        if (selectedItems.size() <= 0) {
                            if (ZiaTheme.getInstance().colorDataSet.get(colorKeyForButtonBg) != null) {
                                inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(colorKeyForButtonBg));
                            } else {
                                inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(checkBoxItemViewHolder.itemView.getContext().getResources().getColor(R.color.ziasdk_white));
                            }
                        }
                    } else {
                        checkBoxItemViewHolder.checkbox_item_checkbox.setChecked(true);
                        selectedItems.add(getString(table.get("label")));
                        if (table.containsKey("id")) {
                            selectedIDs.add(getString(table.get("id")));
                        }
                        table.put("isChecked", true);
                        // Any selection gives the bottom bar the enabled theme color, or the
                        // ripple drawable when the theme has none.
                        if (selectedItems.size() > 0) {
                            if (ZiaTheme.getInstance().colorDataSet.get(colorKeyForButtonEnableBg) != null) {
                                inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(colorKeyForButtonEnableBg));
                            } else {
                                inputCardViewHolder.input_card_bottom_parent.setBackground(checkBoxItemViewHolder.itemView.getContext().getDrawable(R.drawable.ziasdk_ripple_custom));
                            }
                        }
                    }
                }
            });
        }
        else {
            // Holders are recycled, so a listener left from an earlier editable bind is cleared
            // here.
            checkBoxItemViewHolder.checkbox_item_parent.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return checkboxList.size();
    }

    /**
     * Returns a new table with "label" and "id" mapped to the live selection lists, each key
     * present only when its list is non-empty; with nothing selected the table is empty. In the
     * example above, it returns label [B] and id [2].
     */
    public Hashtable getSelectedItems() {
        Hashtable nestedOptionTable = new Hashtable();
        if (!selectedItems.isEmpty()) {
            nestedOptionTable.put("label", selectedItems);
        }
        if (!selectedIDs.isEmpty()) {
            nestedOptionTable.put("id", selectedIDs);
        }
        return nestedOptionTable;

    }
    public static class  CheckBoxItemViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout checkbox_item_parent;
        public FontTextView checkbox_item_text;
        public CheckBox checkbox_item_checkbox;
        /**
         * Read-only holders get the muted text color, the call background and a disabled box.
         * Editable ones get the ripple background, a white tint, black text and an enabled box.
         */
        public CheckBoxItemViewHolder(@NonNull View itemView,boolean isreadonly) {
            super(itemView);
            checkbox_item_parent=itemView.findViewById(R.id.checkbox_item_parent);
            checkbox_item_text = itemView.findViewById(R.id.checkbox_item_text);
            checkbox_item_checkbox = itemView.findViewById(R.id.checkbox_item_checkbox);
            checkbox_item_text.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
            Context context = itemView.getContext();
            if (isreadonly) {
                checkbox_item_text.setTextColor(ContextCompat.getColor(context, R.color.ziasdk_primary_alpha_text_color));
                checkbox_item_parent.setBackgroundResource(R.color.ziasdk_primary_call_bg);
                checkbox_item_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_primary_call_bg)));
                checkbox_item_checkbox.setEnabled(false);
            }
            else
            {
                checkbox_item_parent.setBackground(context.getDrawable(R.drawable.ziasdk_ripple_custom));
                checkbox_item_parent.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.ziasdk_white)));
                checkbox_item_text.setTextColor(Color.parseColor("#000000"));
                checkbox_item_checkbox.setEnabled(true);
            }

        }
    }
}

/*
 * Rebuilds itself from scratch on each setCheckList call. The old rows are removed, and one row is
 * inflated per Check in list order, copying the check state, the text and a strike-through for
 * checked items. The minimum row height is a grid or list dimension picked from the layout code.
 * The text colour comes from the note's snapshot colour, or black when the note has none.
 */
package com.zoho.notebook.widgets.checklist;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import java.util.List;

/**
 * Rows of a checklist note's snapshot: a check box and the item's text, struck through when done.
 */
public class CheckListSnapView extends LinearLayout {

    public CheckListSnapView(Context context) {
        this(context, null);
    }

    public CheckListSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCheckList(List<Check> checks, ZNote note, int layout) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Layout codes 0, 1, 6 and 7 take the grid row height; any other code takes the list
        // height.
        boolean grid = layout == 0 || layout == 1 || layout == 6 || layout == 7;
        int rowHeight = (int) getResources().getDimension(grid ? R.dimen.check_snap_grid_item_height : R.dimen.check_snap_list_item_height);
        int textColor = note.getColorForSnap() != null ? ColorUtil.getTextColor(note.getColorForSnap()) : getResources().getColor(R.color.black);
        for (Check check : checks) {
            View row = inflater.inflate(R.layout.check_grid_snap_item, this, false);
            CheckBox checkBox = row.findViewById(R.id.check_box_btn);
            TextView text = row.findViewById(R.id.check_text);
            checkBox.setChecked(check.isChecked());
            text.setText(check.getText());
            text.setTextColor(textColor);
            if (check.isChecked()) {
                // Strike-through is only ever added, which is enough because every row here is
                // freshly inflated.
                text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            row.setMinimumHeight(rowHeight);
            addView(row);
        }
    }
}

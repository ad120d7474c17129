/*
 * getView builds each cell from the colour list, the selected position and the two display flags.
 * Each setter that changes one of these redraws the grid, except setNoteColors, whose caller must
 * redraw. The selection is a single index, where -1 means none, and a lookup by colour returns the
 * first match in the list.
 */
package com.zoho.notebook.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.widgets.CircularView;

import java.util.List;

/**
 * Grid adapter of colour circles for the colour pickers. The selected cell gets a border (when
 * borders are highlighted) and a tick (when ticks are enabled). In flex mode the cell size comes
 * from the grid itself, otherwise from the screen or dialog width.
 */
public class NoteColorsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Held as passed, not copied, so the grid shows whatever list it was given.
     */
    private List<Integer> noteColors;
    private boolean isTickEnabled;
    private boolean isBorderHighlighted;
    private final boolean isDialogFragment;
    private final boolean isFlexMode;
    private int selectedPosition = -1;

    public NoteColorsAdapter(Context context, List<Integer> colors, boolean isTickEnabled, boolean isBorderHighlighted,
                             boolean isDialogFragment, boolean isFlexMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.noteColors = colors;
        this.isTickEnabled = isTickEnabled;
        this.isBorderHighlighted = isBorderHighlighted;
        this.isDialogFragment = isDialogFragment;
        this.isFlexMode = isFlexMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell keeps its earlier settings, which is why the border colour is reset to
        // transparent below.
        View rowView = view != null ? view : inflater.inflate(R.layout.default_note_color_recents_grid_item, parent, false);
        // Flex mode sizes the cell from the grid parent alone. Otherwise the size also depends on
        // dialog use and, for an Activity context, on multi-window mode.
        int size = isFlexMode ? DisplayUtils.Companion.getColorViewSingleGridWidth(context, parent)
                : DisplayUtils.getColorViewSingleGridWidth(context, isDialogFragment, parent,
                context instanceof Activity && ((Activity) context).isInMultiWindowMode());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // -1 is RelativeLayout.TRUE, so the circle is centred in its cell.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        int color = getItem(position);
        CircularView colorView = rowView.findViewById(R.id.color_view);
        colorView.setCircleRadiusOffset((int) context.getResources().getDimension(
                isDialogFragment ? R.dimen.circular_view_offset_for_fragments : R.dimen.circular_view_offset));
        colorView.setLayoutParams(params);
        // Reset first, because a recycled cell may still carry a selection border.
        colorView.setCircleBorderColor(context.getResources().getColor(R.color.transparent));
        if (isBorderHighlighted && position == selectedPosition) {
            // A white cell gets a dark border so the selection stays visible.
            colorView.setCircleBorderColor(context.getResources().getColor(
                    color == context.getResources().getColor(R.color.white) ? R.color.header_alpha_black : R.color.white));
            colorView.setCircleBorderWidth((int) context.getResources().getDimension(R.dimen.settings_default_note_color_border_selected));
        }
        // Runs after the selection branch, so a black cell gets a white border whether or not it
        // is selected, the same colour a selected black cell gets above.
        if (isBorderHighlighted && color == context.getResources().getColor(R.color.black)) {
            colorView.setCircleBorderColor(context.getResources().getColor(R.color.white));
        }
        colorView.setBackgroundCircleColor(color);

        ImageView tickView = rowView.findViewById(R.id.item_tick);
        if (isTickEnabled && position == selectedPosition) {
            // Black tick on bright colours, white on dark ones.
            tickView.setImageResource(ColorUtil.isBrightColor(color) ? R.drawable.ic_done_black_24dp : R.drawable.ic_done_white_24dp);
            tickView.setVisibility(View.VISIBLE);
        } else {
            tickView.setVisibility(View.GONE);
        }
        return rowView;
    }

    @Override
    public Integer getItem(int position) {
        // Callers that store the result in an int unbox it.
        return noteColors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return noteColors == null ? 0 : noteColors.size();
    }

    public List<Integer> getNoteColors() {
        return noteColors;
    }

    /** The caller redraws the grid with notifyDataSetChanged. */
    public void setNoteColors(List<Integer> colors) {
        this.noteColors = colors;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** -1 clears the selection; the grid is redrawn. */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /** The first position of the colour, or -1 when the grid does not hold it. */
    public int getPositionForItem(int item) {
        // indexOf compares the boxed colour with equals. Example: in [red, blue, red], red gives 0
        // and green gives -1.
        return noteColors == null ? -1 : noteColors.indexOf(item);
    }

    public void setIsTickEnabled(boolean isTickEnabled) {
        this.isTickEnabled = isTickEnabled;
        notifyDataSetChanged();
    }

    public void setIsBorderHighlighted(boolean isBorderHighlighted) {
        this.isBorderHighlighted = isBorderHighlighted;
        notifyDataSetChanged();
    }
}

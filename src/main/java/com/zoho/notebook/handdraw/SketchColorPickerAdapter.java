/*
 * A ViewPager adapter for choosing a sketch colour. One page holds a grid of stock colours plus a
 * grid of recently used colours, and the other holds a freeform ColorPicker. When isTablet is true
 * and this is not a settings view, a single page shows both halves side by side. Calls that arrive
 * before a page exists are stored as flags and replayed once the page is instantiated. These calls
 * are setGridColor, removeGridColorSelect, setGridTickEnabled and setDefaultColorView. A selection
 * in one grid clears the other, each pick is reported to the ColorChangeListener, and the recent
 * colours are kept in user preferences with the newest first.
 */
package com.zoho.notebook.handdraw;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteColorsAdapter;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.widgets.ColorPicker;

import java.util.ArrayList;

public class SketchColorPickerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private GridView recentColors;
    private View viewItem;
    private LinearLayout gridViewLayout;
    private FrameLayout colorPickerViewLayout;
    private GridView gridView;
    private ZNoteDataHelper noteDataHelper;
    private NoteColorsAdapter noteColorsAdapter;
    private ColorPicker colorPickerView;
    private ColorChangeListener mListener;
    private com.zoho.notebook.widgets.CircularView colorPreview;
    private NoteColorsAdapter recentColorAdapter;
    private boolean isDialogFragment;
    private boolean isDefault;
    private boolean isTablet;
    private boolean isSettingView;
    private boolean gridTickEnabled;
    /**
     * setGridColor and removeGridColorSelect are pending-request flags that loadColors checks and
     * clears once both grid adapters exist.
     */
    private boolean setGridColor;
    /**
     * Holds the colour from a deferred setGridColor call, and it is also what the picker and the
     * default preview are set to when they are shown.
     */
    private int color;
    private int recentPosition;
    private boolean removeGridColorSelect;

    public SketchColorPickerAdapter(Context context, ColorChangeListener listener, boolean isDialogFragment) {
        super();
        this.context = context;
        this.isDialogFragment = isDialogFragment;
        mListener = listener;
        isTablet = false;
    }

    /**
     * Builds fresh adapters from the stock colours and the stored recent colours, then replays
     * pending requests. The adapters must be attached first, because otherwise setGridColor and
     * removeGridColorSelect would defer again.
     */
    private void loadColors() {
        noteColorsAdapter = new NoteColorsAdapter(context,
                noteDataHelper.getStockNoteColors(), true, false, isDialogFragment, false);
        gridView.setAdapter(noteColorsAdapter);
        recentColorAdapter = new NoteColorsAdapter(context,
                NoteBookBaseApplication.getInstance().getUserPreferences().getSketchRecentColors(), true, false, isDialogFragment, false);
        recentColors.setAdapter(recentColorAdapter);
        if (setGridColor) {
            setGridColor(color);
        }
        // New adapters start with no tick state, so after the selection is cleared, the stored
        // tick flag is applied again.
        if (removeGridColorSelect) {
            removeGridColorSelect();
            showTickInPicker(false);
            setGridTickEnabled(gridTickEnabled);
        }
    }

    private void setColorPickerViewHide() {
        colorPickerViewLayout.setVisibility(View.GONE);
        colorPickerView.setVisibility(View.GONE);
    }

    private void setColorPickerViewShow() {
        colorPickerViewLayout.setVisibility(View.VISIBLE);
        colorPickerView.setVisibility(View.VISIBLE);
        // The picker reports its own changes straight to the same listener that the grid clicks
        // use.
        colorPickerView.setOnColorChangeListener(mListener);
        colorPickerView.setColor(color);
    }

    private void setTabletView() {
        if (isTablet) {
            // Both halves get weight 1 with zero width, so each takes half of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            colorPickerViewLayout.setLayoutParams(layoutParams);
            gridViewLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // There is one combined page in the tablet layout, and two pages otherwise: grids at
        // position 0 and picker at position 1.
        if (isTablet && !isSettingView) {
            return 1;
        }
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a new page and overwrites the shared view fields, so those fields
        // always point to the page instantiated most recently.
        LayoutInflater inflater = LayoutInflater.from(context);
        viewItem = inflater.inflate(R.layout.item_color_picker_pager, container,
                false);
        gridViewLayout = viewItem.findViewById(R.id.color_grid_layout);
        colorPickerViewLayout = viewItem.findViewById(R.id.color_picker_layout);
        colorPickerView = viewItem.findViewById(R.id.color_picker);
        gridView = viewItem.findViewById(R.id.color_grid_view);
        recentColors = viewItem.findViewById(R.id.color_recently_used_grid);
        colorPreview = (com.zoho.notebook.widgets.CircularView) viewItem.findViewById(R.id.default_note_color_preview);
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        if (isTablet && !isSettingView) {
            gridViewLayout.setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(this);
            recentColors.setOnItemClickListener(this);
            loadColors();
            setColorPickerViewShow();
            setTabletView();
            container.addView(viewItem);
        } else {
            if (position == 1) {
                gridViewLayout.setVisibility(View.GONE);
                setColorPickerViewShow();
                // A setDefaultColorView call that came before the picker existed is applied now.
                if (isDefault) {
                    setDefaultColorView();
                }
                container.addView(viewItem);
            } else {
                gridViewLayout.setVisibility(View.VISIBLE);
                setColorPickerViewHide();
                gridView.setOnItemClickListener(this);
                recentColors.setOnItemClickListener(this);
                loadColors();
                container.addView(viewItem);
            }
        }
        return viewItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // A stock-grid pick reports (colour, false, false, false), and a recent-grid pick sets the
        // third argument to true. Either pick also moves the picker to that colour.
        switch (parent.getId()) {
            case R.id.color_grid_view:
                setGridSelectedColor(position);
                colorPickerView.setColor(noteColorsAdapter.getItem(position));
                if (mListener != null) { mListener.onColorChange(noteColorsAdapter.getItem(position), false, false, false); }
                break;
            case R.id.color_recently_used_grid:
                recentPosition = position;
                setRecentGridSelectedColor(position);
                colorPickerView.setColor(recentColorAdapter.getItem(position));
                if (mListener != null) { mListener.onColorChange(recentColorAdapter.getItem(position), false, true, false); }
                break;
        }
    }

    /**
     * Reloads the recent list from preferences, and does nothing until the grids have been loaded.
     */
    public void refreshRecentColors() {
        if (recentColorAdapter != null) {
            recentColorAdapter.setNoteColors(NoteBookBaseApplication.getInstance().getUserPreferences().getSketchRecentColors());
            recentColorAdapter.notifyDataSetChanged();
        }
    }

    public void removeGridColorSelect() {
        if (recentColorAdapter == null || noteColorsAdapter == null) {
            removeGridColorSelect = true;
            return;
        }
        // A position of -1 means nothing is selected in either grid.
        recentColorAdapter.setSelectedPosition(-1);
        noteColorsAdapter.setSelectedPosition(-1);
        removeGridColorSelect = false;
    }

    public void setColor(int color) {
        setGridColor(color);
        if (colorPickerView != null) {
            colorPickerView.setColor(color);
        }
    }

    public void setColorPreview(int color) {
        if (colorPreview != null) {
            colorPreview.setBackgroundCircleColor(color);
        }
    }

    /**
     * If no picker is inflated yet, the call marks this as a settings view, which forces two
     * pages, and sets isDefault so that page 1 applies the layout later. Otherwise the picker gets
     * weight 4, its row is right-aligned with 40 px of right padding, and the colour preview
     * circle is shown.
     */
    public void setDefaultColorView() {
        if (colorPickerView == null) {
            isSettingView = true;
            isDefault = true;
            return;
        }
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,4f);
        colorPickerView.setLayoutParams(layoutParams);
        ((LinearLayout) viewItem.findViewById(R.id.color_picker_linear_layout)).setGravity(Gravity.RIGHT);
        viewItem.findViewById(R.id.color_picker_linear_layout).setPadding(0, 0, 40, 0);
        colorPreview.setVisibility(View.VISIBLE);
        colorPreview.setBackgroundCircleColor(color);
        isDefault = false;
    }

    public void setGridColor(int color) {
        if (recentColorAdapter == null || noteColorsAdapter == null) {
            this.color = color;
            setGridColor = true;
            return;
        }
        // To handle all type of colors either it is in recent or gridview.
        if (noteColorsAdapter.getPositionForItem(color) != -1) {
            setGridSelectedColor(noteColorsAdapter.getPositionForItem(color));
        } else if (recentColorAdapter.getPositionForItem(color) != -1) {
            setRecentGridSelectedColor(recentColorAdapter.getPositionForItem(color));
        }
        setGridColor = false;
    }

    public void setGridSelectedColor(int position) {
        noteColorsAdapter.setSelectedPosition(position);
        recentColorAdapter.setSelectedPosition(-1);
    }

    public void setGridTickEnabled(boolean enabled) {
        // The value is stored first so that loadColors can apply it again to new adapters.
        gridTickEnabled = enabled;
        if (recentColorAdapter == null || noteColorsAdapter == null) {
            return;
        }
        recentColorAdapter.setIsTickEnabled(enabled);
        noteColorsAdapter.setIsTickEnabled(enabled);
    }

    /**
     * Moves the colour to the front of the persisted recent list. The capacity is the
     * note_color_column_counts integer. With a capacity of 4, adding E to [A,B,C,D] gives
     * [E,A,B,C], and adding C gives [C,A,B,D].
     */
    public void setRecentColors(int color, boolean remove) {
        ArrayList<Integer> recentColors = new ArrayList<>();
        recentColors = NoteBookBaseApplication.getInstance().getUserPreferences().getSketchRecentColors();
        if (remove) {
            recentColors.remove(Integer.valueOf(color));
        } else {
            int defaultRecentColorSize = context.getResources().getInteger(R.integer.note_color_column_counts);
            if (recentColors.contains(color)) {
                recentColors.remove(Integer.valueOf(color));
            } else if (recentColors.size() == defaultRecentColorSize) {
                recentColors.remove(defaultRecentColorSize - 1);
            }
        }
        recentColors.add(0, color);
        NoteBookBaseApplication.getInstance().getUserPreferences().setSketchRecentColors(recentColors);
    }

    public void setRecentGridSelectedColor(int position) {
        recentColorAdapter.setSelectedPosition(position);
        noteColorsAdapter.setSelectedPosition(-1);
    }

    /**
     * Does nothing before any page has been inflated, and otherwise toggles the tick on the most
     * recently inflated page.
     */
    public void showTickInPicker(boolean isExist) {
        if (viewItem == null) {
            return;
        }
        if (isExist) {
            viewItem.findViewById(R.id.tick_image).setVisibility(View.VISIBLE);
        } else {
            viewItem.findViewById(R.id.tick_image).setVisibility(View.GONE);
        }
    }
}

/*
 * Two-page ViewPager adapter for choosing a sketch colour. Each page is a grid holding one slice
 * of the stock sketch colours. A grid tap sets the colour on the picker view and reports it to the
 * ColorChangeListener. Calls that set the selection, the tick mode or the default view can arrive
 * before the pages exist. In that case their values are stored in fields and replayed by
 * loadColors or setColorPickerViewShow once the views are built. The view fields always point at
 * the most recently instantiated page, and the two grid adapters are shared between setGridColor
 * and setGridSelectedColor.
 */
package com.zoho.notebook.adapters;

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
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.widgets.CircularView;
import com.zoho.notebook.widgets.ColorPicker;

import java.util.ArrayList;
import java.util.List;

public class SketchColorPickerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener{

    private Context context;
    private FrameLayout colorPickerViewLayout;
    private ColorPicker colorPickerView;
    /**
     * These view references are overwritten on each instantiateItem call, so after both pages are
     * built they belong to the last page created.
     */
    private View viewItem;
    private GridView gridView;
    private NoteColorsAdapter noteColorsAdapter;
    private NoteColorsAdapter noteColorsAdapter1;
    /**
     * Pending-work flags: setGridColor and removeGridColorSelect record that an action is waiting
     * for the grid adapters. gridTickEnabled keeps the last requested tick mode for reapplying.
     */
    private boolean setGridColor, removeGridColorSelect, gridTickEnabled;
    private int recentPosition;
    private ZNoteDataHelper noteDataHelper;
    private int color;
    private LinearLayout gridViewLayout;
    private boolean isDefault, isSettingView;



    private CircularView colorPreview;
    private ColorChangeListener mListener;
    /**
     * Fixed at false, so getCount returns 2 and instantiateItem always builds and attaches the
     * grid page.
     */
    private final boolean isTablet = false;
    private boolean isDialogFragment;

    public SketchColorPickerAdapter(Context context, ColorChangeListener listener, boolean isDialogFragment) {
        this.context = context;
        this.isDialogFragment = isDialogFragment;
        mListener = listener;
    }


    @Override
    public int getCount() {
        // A single page would be used only for a tablet outside the settings view; with isTablet
        // false this branch never runs.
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
        // A fresh page view is inflated each time, and all view fields are rebound to it,
        // replacing references to the other page.
        viewItem = LayoutInflater.from(context).inflate(R.layout.sketch_color_picker_pager_item, container, false);
        gridViewLayout = viewItem.findViewById(R.id.color_grid_layout);
        colorPickerViewLayout = viewItem.findViewById(R.id.color_picker_layout);
        colorPickerView = viewItem.findViewById(R.id.color_picker);
        gridView = viewItem.findViewById(R.id.color_grid_view);
        colorPreview = viewItem.findViewById(R.id.default_note_color_preview);
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        // The page index is stored on the grid so onItemClick can tell which page, and so which
        // colour adapter, a tap came from.
        gridView.setTag(position);
        if (!isTablet) {
            setColorPickerViewHide();
            gridViewLayout.setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(this);
            loadColors(position);
            container.addView(viewItem);
        }
        return viewItem;
    }

    private void loadColors(int position) {
        // The stock list must hold at least twice the column count, or the second subList throws.
        List<Integer> colors = noteDataHelper.getStockNoteColorsSketch();
        int columnCount = context.getResources().getInteger(R.integer.note_color_column_counts);
        if (position == 0) {
            // Page 0 takes the first columnCount colours; with a count of 6 that is indices 0 to
            // 5.
            noteColorsAdapter = new NoteColorsAdapter(context, colors.subList(0, (0 + columnCount)), false, true, isDialogFragment, false);
            gridView.setAdapter(noteColorsAdapter);
        } else if (position == 1) {
            // Page 1 takes the next columnCount colours; with a count of 6 that is indices 6 to
            // 11.
            noteColorsAdapter1 = new NoteColorsAdapter(context, colors.subList(columnCount, columnCount+columnCount), false, true, isDialogFragment, false);
            gridView.setAdapter(noteColorsAdapter1);
        }

        // A colour queued by setGridColor is replayed here. After page 0 it is still deferred,
        // because adapter 1 is null. After page 1 both adapters exist and it is applied.
        if (setGridColor) {
            setGridColor(color);
        }

        if (removeGridColorSelect) {
            removeGridColorSelect();
            showTickInPicker(false);
            setGridTickEnabled(gridTickEnabled);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void setColorPickerViewHide() {
        colorPickerViewLayout.setVisibility(View.GONE);
        colorPickerView.setVisibility(View.GONE);
    }

    private void setColorPickerViewShow() {
        colorPickerViewLayout.setVisibility(View.VISIBLE);
        colorPickerView.setVisibility(View.VISIBLE);
        colorPickerView.setOnColorChangeListener(mListener);
        colorPickerView.setColor(color);
        if (isDefault) {
            setDefaultColorView();
        }
    }

    private void setTabletView() {
        if (isTablet) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            colorPickerViewLayout.setLayoutParams(params);
            gridViewLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's tag is the page index set in instantiateItem; any tag other than 0 or 1 is
        // ignored.
        int tag = (int) parent.getTag();
        switch (tag) {
            case 0:
                colorPickerView.setColor(noteColorsAdapter.getItem(position));
                if (null != mListener) {
                    mListener.onColorChange(noteColorsAdapter.getItem(position), false, false, false);
                }
                break;
            case 1:
                colorPickerView.setColor(noteColorsAdapter1.getItem(position));
                if (null != mListener) {
                    mListener.onColorChange(noteColorsAdapter1.getItem(position), false, false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the first page's adapter is cleared here, and the pending flag is reset so loadColors
     * does not repeat it.
     */
    public void removeGridColorSelect() {
        noteColorsAdapter.setSelectedPosition(-1);
        removeGridColorSelect = false;
    }

    public void setColor(int color) {
        setGridColor(color);
        if(colorPickerView != null) {
            colorPickerView.setColor(color);
        }
    }

    public void setColorPreview(int color) {

        colorPreview.setBackgroundCircleColor(color);
    }

    /**
     * Before any page exists this only records the request. setColorPickerViewShow applies it
     * later through the isDefault flag.
     */
    public void setDefaultColorView() {
        if (colorPickerView == null) {
            isDefault = true;
            isSettingView = true;
        } else {
            // A weight of 4 gives the picker a larger share of the row, next to the colour preview
            // circle that is made visible.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4.0f);
            colorPickerView.setLayoutParams(params);
            LinearLayout linear = viewItem.findViewById(R.id.color_picker_linear_layout);
            linear.setGravity(Gravity.RIGHT);
            // setPadding takes pixels, so the 40 right padding is not scaled by screen density.
            viewItem.findViewById(R.id.color_picker_linear_layout).setPadding(0, 0, 40, 0);
            colorPreview.setVisibility(View.VISIBLE);
            colorPreview.setBackgroundCircleColor(color);
            isDefault = false;
        }
    }

    public void setGridColor(int color) {

        // Until both grid adapters exist, the colour is stored and flagged so loadColors can apply
        // it once page 1 is built.
        if (noteColorsAdapter == null || noteColorsAdapter1 == null) {
            this.color = color;
            setGridColor = true;
        } else {
            // Page 0 is searched first, so a colour found on both pages is selected on page 0.
            if (noteColorsAdapter.getPositionForItem(color) != -1) {
                setGridSelectedColor(noteColorsAdapter.getPositionForItem(color), true);

            } else if (noteColorsAdapter1.getPositionForItem(color) != -1) {
                setGridSelectedColor(noteColorsAdapter1.getPositionForItem(color), false);

            }
            setGridColor = false;
        }
    }

    /**
     * Selecting on one grid clears the other with -1, so at most one page shows a selected colour.
     */
    public void setGridSelectedColor(int position, boolean isGridOne) {
        if (isGridOne) {
            noteColorsAdapter.setSelectedPosition(position);
            noteColorsAdapter1.setSelectedPosition(-1);
        } else {
            noteColorsAdapter1.setSelectedPosition(position);
            noteColorsAdapter.setSelectedPosition(-1);
        }
    }

    public void setGridTickEnabled(boolean isEnabled) {
        // Stored first so the mode is kept even while the adapters are not built yet.
        gridTickEnabled = isEnabled;
        if(noteColorsAdapter != null && noteColorsAdapter1 != null) {
            noteColorsAdapter.setIsTickEnabled(isEnabled);
            noteColorsAdapter.setIsBorderHighlighted(isEnabled);
            noteColorsAdapter1.setIsTickEnabled(isEnabled);
            noteColorsAdapter1.setIsBorderHighlighted(isEnabled);
        }

    }

    /**
     * Keeps a most-recent-first list capped at columnCount. A repeated colour moves to the front;
     * a new one drops the last entry when full; removeColor deletes the colour from the list. The
     * recentColors list here is never used.
     */
    public void setRecentColors(int color, boolean removeColor) {
        ArrayList<Integer> recentColors = new ArrayList<>();
        ArrayList<Integer> userRecentColor = NoteBookBaseApplication.getInstance().getUserPreferences().getSketchRecentColors();
        if(removeColor){
            // Boxing the colour makes this remove(Object), deleting by value; a bare int would be
            // taken as an index.
            userRecentColor.remove(new Integer(color));
        }else{
            int columnCount = context.getResources().getInteger(R.integer.note_color_column_counts);
            if (userRecentColor.contains(color)) {
                userRecentColor.remove(new Integer(color));
            } else {
                if (userRecentColor.size() == columnCount) {
                    // With a count of 6 and a full list a–f, adding g drops f and gives
                    // g,a,b,c,d,e; adding an existing c instead gives c,a,b,d,e,f.
                    userRecentColor.remove(columnCount - 1);
                }
            }
            userRecentColor.add(0, color);
        }
        NoteBookBaseApplication.getInstance().getUserPreferences().setSketchRecentColors(userRecentColor);
    }

    public void showTickInPicker(boolean showTick) {
        // Guards calls made before any page has been instantiated.
        if(viewItem == null)
            return;
        if (showTick) {
            viewItem.findViewById(R.id.tick_image).setVisibility(View.VISIBLE);
        } else {
            viewItem.findViewById(R.id.tick_image).setVisibility(View.GONE);
        }
    }
}

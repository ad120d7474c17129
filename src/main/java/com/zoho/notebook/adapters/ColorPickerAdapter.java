/*
 * Builds the two pager pages on demand and holds references to their grids, adapters and picker
 * views while each page exists; destroyItem drops them again. Each public setter checks those
 * references first. When the page it needs is not built, it records the request in a pending flag
 * and the shared color field, and instantiateItem replays it, through loadColors for page 0. Grid
 * clicks, setColor and setGridColor all write the same color field, so the grids, the picker and
 * the preview are driven by one value. Recent colours are read from and saved to the user
 * preferences.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.widgets.CircularView;
import com.zoho.notebook.widgets.ColorPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-page pager of the note colour picker (NoteColorView): page 0 holds the stock colour grid and
 * the recently used colours, page 1 the free colour picker with its preview. Each page's root is
 * tagged with its index. Requests made before the grids exist are kept and applied when page 0 is
 * built.
 */
public class ColorPickerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

    /** Font colour mode of NoteColorView.ColorPickerMode: black leads the stock colours. */
    private static final int FONT_COLOR_MODE = 3;
    /**
     * Cap on the saved recent list used by setRecentColors; when a new colour arrives at the cap,
     * the oldest entry is dropped to make room.
     */
    private static final int MAX_RECENT_COLORS = 10;

    private final Context context;
    private ColorChangeListener mListener;
    private final boolean isDialogFragment;
    private int colorPickerMode;

    private NoteColorsAdapter noteColorsAdapter;
    private NoteColorsAdapter recentColorsAdapter;
    private GridView colorGrid;
    private GridView recentGrid;
    private ColorPicker colorPickerView;
    private CircularView colorPreview;
    private View pickerPage;

    /**
     * The last colour set or picked. It seeds the picker and preview when page 1 is built, and it
     * is the colour replayed by a pending grid request.
     */
    private int color;
    /**
     * Each flag is set when its request arrives before the views it needs exist, and it is cleared
     * once the request is applied.
     */
    private boolean pendingGridColor, pendingRemoveSelection, pendingDefaultView;
    /**
     * Kept so that adapters built later by loadColors start with the current tick setting.
     */
    private boolean gridTickEnabled = true;

    public ColorPickerAdapter(Context context, ColorChangeListener listener, boolean isDialogFragment, int colorPickerMode) {
        this.context = context;
        this.mListener = listener;
        this.isDialogFragment = isDialogFragment;
        this.colorPickerMode = colorPickerMode;
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.color_picker_pager_item, container, false);
        viewItem.setTag(position);
        LinearLayout gridViewLayout = viewItem.findViewById(R.id.color_grid_layout);
        FrameLayout colorPickerLayout = viewItem.findViewById(R.id.color_picker_layout);
        GridView grid = viewItem.findViewById(R.id.color_grid_view);
        GridView recents = viewItem.findViewById(R.id.color_recently_used_grid);
        ColorPicker picker = viewItem.findViewById(R.id.color_picker);
        View preview = viewItem.findViewById(R.id.default_note_color_preview);
        View tick = viewItem.findViewById(R.id.tick_image);
        // Both pages share one layout, so each page hides the other page's views.
        if (position == 0) {
            colorPickerLayout.setVisibility(View.GONE);
            picker.setVisibility(View.GONE);
            preview.setVisibility(View.GONE);
            tick.setVisibility(View.GONE);
            colorGrid = grid;
            recentGrid = recents;
            // Both grids send clicks to onItemClick, which tells them apart by the parent view.
            colorGrid.setOnItemClickListener(this);
            recentGrid.setOnItemClickListener(this);
            // Runs after both grid fields are set, because loadColors returns early when either is
            // null.
            loadColors();
        } else {
            gridViewLayout.setVisibility(View.GONE);
            grid.setVisibility(View.GONE);
            recents.setVisibility(View.GONE);
            pickerPage = viewItem;
            colorPickerView = picker;
            colorPreview = viewItem.findViewById(R.id.default_note_color_preview);
            // The picker keeps the listener held at build time; a later setColorChangeListener
            // reaches the picker only when page 1 is built again.
            colorPickerView.setOnColorChangeListener(mListener);
            // color holds any value set while this page was absent, so the picker and preview
            // start from it.
            colorPickerView.setColor(color);
            colorPreview.setBackgroundCircleColor(color);
            if (pendingDefaultView) {
                setDefaultColorView();
            }
        }
        // The page root is also the key object that isViewFromObject matches by identity.
        container.addView(viewItem);
        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // With the adapters dropped, later grid requests become pending until page 0 is built
        // again. Selections stored in the old adapters go with them.
        if (position == 0) {
            colorGrid = null;
            recentGrid = null;
            noteColorsAdapter = null;
            recentColorsAdapter = null;
        } else {
            pickerPage = null;
            colorPickerView = null;
            colorPreview = null;
        }
    }

    private List<Integer> getStockColors() {
        ZNoteDataHelper noteDataHelper = ZNoteDataHelper.getInstance();
        // Copied so the insert below leaves the helper's list untouched. Example: in font mode,
        // stock colours [c1, c2] become [BLACK, c1, c2], so each stock position moves up by one.
        List<Integer> colors = new ArrayList<>(noteDataHelper.getStockNoteColors());
        if (colorPickerMode == FONT_COLOR_MODE) {
            colors.add(0, Color.BLACK);
        }
        return colors;
    }

    private List<Integer> getRecentColors() {
        List<Integer> recent = NoteBookBaseApplication.getInstance().getUserPreferences().getRecentColors();
        // A missing preference becomes an empty list, so the recent grid shows no cells.
        return recent == null ? new ArrayList<>() : recent;
    }

    private void loadColors() {
        if (colorGrid == null || recentGrid == null) {
            return;
        }
        // New adapters start with nothing selected; the pending requests below restore or clear
        // the mark.
        noteColorsAdapter = new NoteColorsAdapter(context, getStockColors(), gridTickEnabled, true, isDialogFragment, false);
        recentColorsAdapter = new NoteColorsAdapter(context, getRecentColors(), gridTickEnabled, true, isDialogFragment, false);
        colorGrid.setAdapter(noteColorsAdapter);
        recentGrid.setAdapter(recentColorsAdapter);
        refreshGridCount(colorGrid);
        refreshGridCount(recentGrid);
        // The selection request runs before the clear request, so when both are pending the clear
        // wins.
        if (pendingGridColor) {
            setGridColor(color);
        }
        if (pendingRemoveSelection) {
            removeGridColorSelect();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent is compared with the recent grid by reference; any other grid counts as the
        // stock grid.
        boolean fromRecent = parent == recentGrid;
        NoteColorsAdapter adapter = fromRecent ? recentColorsAdapter : noteColorsAdapter;
        // After destroyItem both adapters are null, so a late click is ignored.
        if (adapter == null) {
            return;
        }
        int picked = adapter.getItem(position);
        if (fromRecent) {
            // Marking a recent cell clears the stock grid, so one cell stays marked across both
            // grids.
            recentColorsAdapter.setSelectedPosition(position);
            if (noteColorsAdapter != null) noteColorsAdapter.setSelectedPosition(-1);
        } else {
            setGridSelectedColor(position);
        }
        // Stored before the listener runs, so a later page 1 build or a pending request uses the
        // picked colour.
        color = picked;
        if (colorPickerView != null) {
            colorPickerView.setColor(picked);
        }
        if (mListener != null) {
            // The third argument tells the listener whether the colour came from the recent grid.
            mListener.onColorChange(picked, false, fromRecent, false);
        }
    }

    /** The column count is a resource that differs by orientation; the grids are redrawn. */
    public void onConfigChanged(int orientation) {
        refreshGridCount(colorGrid);
        refreshGridCount(recentGrid);
    }

    public void refreshGridCount(GridView gridView) {
        if (gridView == null) {
            return;
        }
        // The column count is read from resources on each call, so after a configuration change
        // the current value applies.
        gridView.setNumColumns(context.getResources().getInteger(R.integer.note_color_column_counts));
        // Redrawing makes getView compute the cell size again from the grid and the screen width.
        if (gridView.getAdapter() instanceof NoteColorsAdapter) {
            ((NoteColorsAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setGridTickEnabled(boolean isEnabled) {
        gridTickEnabled = isEnabled;
        if (noteColorsAdapter != null) {
            noteColorsAdapter.setIsTickEnabled(isEnabled);
        }
        if (recentColorsAdapter != null) {
            recentColorsAdapter.setIsTickEnabled(isEnabled);
        }
    }

    public void removeGridColorSelect() {
        // loadColors and destroyItem set and clear the two adapters together, so either both exist
        // or the request is kept.
        if (noteColorsAdapter == null || recentColorsAdapter == null) {
            pendingRemoveSelection = true;
            return;
        }
        noteColorsAdapter.setSelectedPosition(-1);
        recentColorsAdapter.setSelectedPosition(-1);
        pendingRemoveSelection = false;
    }

    /**
     * Selects the colour in the stock grid, else in the recent grid; a colour in neither clears
     * both. Before the grids exist the colour is kept for later.
     */
    public void setGridColor(int color) {
        // Stored even when the grids are missing, so loadColors can replay this colour.
        this.color = color;
        if (noteColorsAdapter == null || recentColorsAdapter == null) {
            pendingGridColor = true;
            return;
        }
        int stockPosition = noteColorsAdapter.getPositionForItem(color);
        int recentPosition = recentColorsAdapter.getPositionForItem(color);
        // A colour in both grids is marked in the stock grid only. Example: with stock [red, blue]
        // and recent [blue, green], blue marks stock position 1 and clears the recent grid.
        if (stockPosition != -1) {
            setGridSelectedColor(stockPosition);
        } else if (recentPosition != -1) {
            recentColorsAdapter.setSelectedPosition(recentPosition);
            noteColorsAdapter.setSelectedPosition(-1);
        } else {
            noteColorsAdapter.setSelectedPosition(-1);
            recentColorsAdapter.setSelectedPosition(-1);
        }
        pendingGridColor = false;
    }

    /**
     * Scrolls the stock grid, else the recent grid, to its marked colour; before page 0 is built
     * nothing is marked and nothing scrolls.
     */
    public void scrollToSelected() {
        // The stock grid's mark is checked first; the recent grid scrolls only when the stock grid
        // has none.
        if (colorGrid != null && noteColorsAdapter != null && noteColorsAdapter.getSelectedPosition() != -1) {
            colorGrid.setSelection(noteColorsAdapter.getSelectedPosition());
        } else if (recentGrid != null && recentColorsAdapter != null && recentColorsAdapter.getSelectedPosition() != -1) {
            recentGrid.setSelection(recentColorsAdapter.getSelectedPosition());
        }
    }

    /** Selects a stock grid position; the recent grid is cleared so one cell stays marked. */
    public void setGridSelectedColor(int position) {
        if (noteColorsAdapter != null) {
            noteColorsAdapter.setSelectedPosition(position);
        }
        if (recentColorsAdapter != null) {
            recentColorsAdapter.setSelectedPosition(-1);
        }
    }

    public void refreshRecentColors() {
        if (recentColorsAdapter != null) {
            // Reloaded from preferences so the grid matches the list that setRecentColors has just
            // saved.
            recentColorsAdapter.setNoteColors(getRecentColors());
            recentColorsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the colour at the front of the saved recent colours (at most ten). A colour already in
     * the list, as one picked from the recent grid is, moves to the front.
     */
    public void setRecentColors(int color, boolean isRecent) {
        // The edits work on a copy, which is then saved back whole.
        ArrayList<Integer> recentColors = new ArrayList<>(getRecentColors());
        if (isRecent || recentColors.contains(color)) {
            // Passing an Integer removes by value, where remove(int) would remove by index.
            // Example: [red, blue, green] with blue becomes [red, green], and then [blue, red,
            // green] after the insert below.
            recentColors.remove(Integer.valueOf(color));
        } else if (recentColors.size() >= MAX_RECENT_COLORS) {
            // A new colour on a full list drops the last, oldest entry. Example: ten colours c1 to
            // c10 plus a new x give [x, c1 to c9].
            recentColors.remove(recentColors.size() - 1);
        }
        recentColors.add(0, color);
        NoteBookBaseApplication.getInstance().getUserPreferences().setRecentColors(recentColors);
        // When page 0 exists, the recent grid shows the new order at once.
        refreshRecentColors();
    }

    /** Shows the colour preview beside the picker; kept for later when the page is not built. */
    public void setDefaultColorView() {
        if (colorPickerView == null || pickerPage == null) {
            pendingDefaultView = true;
            return;
        }
        // instantiateItem sets colorPreview together with the two references checked above, so it
        // is non-null here.
        colorPreview.setVisibility(View.VISIBLE);
        colorPreview.setBackgroundCircleColor(color);
        pendingDefaultView = false;
    }

    public void setColorPreview(int color) {
        // No pending flag here: a preview colour sent while page 1 is absent is dropped, and a
        // rebuilt page shows color instead.
        if (colorPreview != null) {
            colorPreview.setBackgroundCircleColor(color);
        }
    }

    public void showTickInPicker(boolean showTick) {
        if (pickerPage != null) {
            // The tick is looked up in the picker page on each call. Without that page the call
            // does nothing, and unlike setDefaultColorView it is not kept for later.
            pickerPage.findViewById(R.id.tick_image).setVisibility(showTick ? View.VISIBLE : View.GONE);
        }
    }

    public void setColor(int color) {
        // The grid selection may be deferred. The picker is updated only if it is built; otherwise
        // it reads color when page 1 is created.
        setGridColor(color);
        if (colorPickerView != null) {
            colorPickerView.setColor(color);
        }
    }

    /** A new mode reloads the stock colours (the font mode adds black). */
    public void setColorPickerMode(int mode) {
        if (colorPickerMode != mode) {
            colorPickerMode = mode;
            // Checked before loadColors, because loadColors replaces both adapters and drops their
            // selections with them.
            boolean hadSelection = noteColorsAdapter != null && recentColorsAdapter != null
                    && (noteColorsAdapter.getSelectedPosition() != -1 || recentColorsAdapter.getSelectedPosition() != -1);
            loadColors();
            if (hadSelection) {
                // Restores the mark at the colour's new position, since adding or removing black
                // at the front shifts every stock position.
                setGridColor(color);
            }
        }
    }
}

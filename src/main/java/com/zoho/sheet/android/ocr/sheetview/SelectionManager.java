/*
 * Keeps the OCR sheet view's on-screen selection box in step with the current Range and drives the
 * menus offered for it. Touch events go to onDown, onMove, onTap and onUp, which pass them to a
 * SelectionResolver2 that updates or returns the range and tracks the held point. The manager then
 * turns that range into view bounds, sizes the box with room for its handles, and switches layers
 * of the box's LayerDrawable background on or off. curRange is shared state that must be set by
 * setCurrentSelection, restoreState or a tap before most methods run, since they read it without a
 * null check. Clear, delete, merge and join choices are routed to MenuActionsNew, either through
 * bottom-sheet dialogs or through a RecyclerView bottom bar whose order showContextMenu rebuilds
 * on each call.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.sheet.android.ocr.contextmenu.ContextMenu;
import com.zoho.sheet.android.tableview.TabularView;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager {

    public static final String TAG = "SelectionManager";

    /**
     * Current selection, saved under the key cur_selection; it is replaced by onTap and
     * setCurrentSelection, edited in place by gotoCell and gotoRange, and passed to the resolver
     * on down and move events.
     */
    Range curRange;

    View fxbarContainer;

    /**
     * Its background is cast to LayerDrawable throughout, so it must carry layers with the six
     * handle ids and the content id.
     */
    View selectionBox;
    /**
     * Bound to menu_container in the constructor; setupTopBarListMenu rebinds it to the join
     * options list, and hideContextMenu and showContextMenu toggle whichever view it then holds.
     */
    View menuContainer;

    /**
     * Both dialogs are built once in the constructor, and their option rows call MenuActionsNew
     * listeners.
     */
    BottomSheetDialog deleteOptionsDialog;
    BottomSheetDialog mergeOptionsDialog;

    View bottomSheetContent;
    View mergeDialogLayout;

    /**
     * Floating menu that showClearContextMenu places next to the box; clicking it clears text.
     */
    View clearContextMenu;
    TextLayoutManager manager;
    /**
     * Declared as the interface but built as SelectionResolver2 in the constructor; it maps
     * touches to ranges and ranges to view bounds.
     */
    SelectionResolver resolver;
    SheetViewActivity activity;

    /*placeholder for default position and size of selectionBox, selectionBox is expanded or contracted from these default parameters when scaled*/
    float defX;
    float defY;
    int defWidth;
    int defHeight;

    /**
     * Handle diameter in pixels; the box is grown by this amount and shifted left and up by half
     * of it, so handles centred on the range edges stay inside the view.
     */
    int diameter;

    /**
     * Created in the constructor with this manager and the grid manager; the clear, shift and join
     * listeners used in this class come from it.
     */
    MenuActionsNew menuActions;
    ContextMenu contextMenu;
    RecyclerView        bottomBarMenu;
    MenuAdapter         menuAdapter;
    /**
     * Resource id of the theme's selectableItemBackground, used as the background of enabled
     * bottom-bar rows only.
     */
    int                 rippleResId;

    /**
     * Hides the floating menus, then opens the merge dialog showing only joins that fit the range:
     * one column wide hides options 2 and 3 (join left and right), one row tall hides options 4
     * and 5 (join above and below).
     */
    View.OnClickListener mergeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideContextMenu();
            if (curRange.colSpan() == 1) {
                mergeDialogLayout.findViewById(R.id.option2).setVisibility(View.GONE);
                mergeDialogLayout.findViewById(R.id.option3).setVisibility(View.GONE);
            } else {
                mergeDialogLayout.findViewById(R.id.option2).setVisibility(View.VISIBLE);
                mergeDialogLayout.findViewById(R.id.option3).setVisibility(View.VISIBLE);
            }
            if (curRange.rowSpan() == 1) {
                mergeDialogLayout.findViewById(R.id.option4).setVisibility(View.GONE);
                mergeDialogLayout.findViewById(R.id.option5).setVisibility(View.GONE);
            } else {
                mergeDialogLayout.findViewById(R.id.option4).setVisibility(View.VISIBLE);
                mergeDialogLayout.findViewById(R.id.option5).setVisibility(View.VISIBLE);
            }
            mergeOptionsDialog.show();
        }
    };

    /**
     * Calls the unmerge action directly, with no dialog.
     */
    View.OnClickListener unmergeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuActions.performUnmerge();
        }
    };

    /**
     * Closes the floating menus first so they are not left on screen behind the delete dialog.
     */
    View.OnClickListener delOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideContextMenu();
            deleteOptionsDialog.show();
        }
    };

    /**
     * Order matters: menuActions is created first because the listeners attached below come from
     * it, and selectionBox is looked up before the resolver, which takes it as an argument.
     */
    public SelectionManager(TextLayoutManager manager) {
        this.manager = manager;
        this.activity = manager.activity;
        menuActions = new MenuActionsNew(activity, manager, this, manager.gridManager);
        this.selectionBox = activity.findViewById(R.id.selection_box2);

        // -1 is the default returned when the extra is absent, and in that case the drawable keeps
        // its own tint.
        int selectionBoxColor = activity.getIntent().getIntExtra("selection_box_color",-1);
        if (selectionBoxColor != -1) {
            this.selectionBox.setBackgroundTintList(ColorStateList.valueOf(selectionBoxColor));
        }

        bottomBarMenu = activity.findViewById(R.id.bottom_bar_menu);
        clearContextMenu = activity.findViewById(R.id.clear_context_menu);
        // The same clear listener is also used by option1 of the delete dialog and by the Clear
        // row of the bottom bar.
        clearContextMenu.setOnClickListener(menuActions.getClearTextOnClickListener());

        menuContainer = activity.findViewById(R.id.menu_container);
        this.resolver = new SelectionResolver2(manager, (TabularView) activity.findViewById(R.id.tabular_view), selectionBox);
        // getDimension returns pixels as a float, and the cast truncates: 24.6 px becomes 24.
        diameter = (int) manager.activity.getResources().getDimension(R.dimen.ocr_crop_view_selection_handle_diameter);
        contextMenu = new ContextMenu(activity);
        this.bottomSheetContent = activity.findViewById(R.id.bottom_sheet_content_layout);

        deleteOptionsDialog = new BottomSheetDialog(activity);
        View deleteOptionsDialogLayout = View.inflate(activity, R.layout.ocr_delete_options, null);
        deleteOptionsDialogLayout.findViewById(R.id.option1).setOnClickListener(menuActions.getClearTextOnClickListener());
        deleteOptionsDialogLayout.findViewById(R.id.option2).setOnClickListener(menuActions.getShiftLeftOnClickListener());
        deleteOptionsDialog.setContentView(deleteOptionsDialogLayout);

        mergeOptionsDialog = new BottomSheetDialog(activity);
        mergeDialogLayout = View.inflate(activity, R.layout.ocr_merge_options, null);
        // The merge layout's first option stays hidden, so only the four directional joins are
        // offered.
        mergeDialogLayout.findViewById(R.id.option1).setVisibility(View.GONE);
        mergeDialogLayout.findViewById(R.id.option2).setOnClickListener(menuActions.getJoinLeft());
        mergeDialogLayout.findViewById(R.id.option3).setOnClickListener(menuActions.getJoinRight());
        mergeDialogLayout.findViewById(R.id.option4).setOnClickListener(menuActions.getJoinAbove());
        mergeDialogLayout.findViewById(R.id.option5).setOnClickListener(menuActions.getJoinBelow());


        mergeOptionsDialog.setContentView(mergeDialogLayout);

        menuAdapter = new MenuAdapter();
        bottomBarMenu.setAdapter(menuAdapter);

        // The ripple attribute is resolved once to a resource id, so binding a row only has to set
        // a background resource.
        TypedValue outValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        rippleResId = outValue.resourceId;
    }

    /**
     * This holds the position of the point from SelectionResolver2 with which the user is trying to
     * move the selection box.
     * {@link com.zoho.sheet.android.ocr.sheetview.SelectionResolver}
     *
     * @return int which is the value in SelectionResolver specifying the point
     */
    public int getCircle() {
        return resolver.getPoint();
    }

    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    public Range getCurRange() {
        return curRange;
    }
    public BottomSheetDialog getDeleteOptionsDialog() {
        return deleteOptionsDialog;
    }
    public BottomSheetDialog getMergeOptionsDialog() {
        return mergeOptionsDialog;
    }
    public View getSelectionBox() {
        return selectionBox;
    }

    /*wires the join options of the top bar list menu*/
    private void setupTopBarListMenu() {
        // This replaces the menuContainer found in the constructor, so after this call
        // hideContextMenu and showContextMenu act on the join list.
        this.menuContainer = activity.findViewById(R.id.ocr_text_join_options_list);
        this.fxbarContainer = activity.findViewById(R.id.fxbar_container);
        menuContainer.findViewById(R.id.join_left).setOnClickListener(menuActions.getJoinLeft());
        menuContainer.findViewById(R.id.join_above).setOnClickListener(menuActions.getJoinAbove());
        menuContainer.findViewById(R.id.join_right).setOnClickListener(menuActions.getJoinRight());
        menuContainer.findViewById(R.id.join_below).setOnClickListener(menuActions.getJoinBelow());
    }

    /**
     * Positions and sizes the selectionBox, leaving room for the selection handles on every side.
     *
     * @param left float value of the left side of the selection
     * @param top float value of the top side of the selection
     * @param width int width of the selection
     * @param height int height of the selection
     */
    private void setSelectionSize(float left, float top, int width, int height) {
        // Example: with diameter 24, a range at left 100 and top 50 that is 80 wide and 40 tall
        // gives a box at (88, 38) sized 104 by 64.
        selectionBox.setX(left - (diameter / 2f));
        selectionBox.setY(top - (diameter / 2f));
        // Layout params are changed in place, so the new size appears only after a later
        // requestLayout.
        selectionBox.getLayoutParams().width = width + diameter;
        selectionBox.getLayoutParams().height = height + diameter;
    }

    /**
     * Places the clearContextMenu horizontally centered on the selectionBox, above it if there is
     * room, otherwise below it, and over the middle of the selectionBox if it would not fit below
     * within the window.
     */
    private void showClearContextMenu() {
        Rect anchorRect = Util.getAnchorRect(selectionBox);

        clearContextMenu.setVisibility(View.VISIBLE);

        /*center the clearContextMenu horizontally on the selectionBox*/
        if (anchorRect.width() > clearContextMenu.getMeasuredWidth()) {
            // Example: an anchor at left 100 that is 200 wide, with a 60-wide menu, gives x = 100
            // + 100 - 30 = 170.
            clearContextMenu.setX(anchorRect.left + anchorRect.width() / 2f - clearContextMenu.getMeasuredWidth() / 2f);
        } else {
            clearContextMenu.setX(anchorRect.left - clearContextMenu.getMeasuredWidth() / 2f + anchorRect.width() / 2f);
        }

        int[] anchorLocationInWindow = new int[2];

        // Subtracting the window y of the bottom-sheet content moves the anchor's top and bottom
        // into coordinates measured from the top of that content.
        bottomSheetContent.getLocationInWindow(anchorLocationInWindow);

        anchorRect.top -= anchorLocationInWindow[1];
        anchorRect.bottom -= anchorLocationInWindow[1];

        // Candidate y above the box, with a 12 dp gap. Example: top 300, menu height 120 and a 36
        // px gap give 144, which is kept; a result under 10 means there is too little room above.
        float END = anchorRect.top - clearContextMenu.getMeasuredHeight() - Util.dptopx(activity, 12);

        if (END < 10) {
            /*value E places the clearContextMenu below the selectionBox*/
            float E = anchorRect.bottom + Util.dptopx(activity, 12);

            /*checks if the menu still fits within the window's decor view*/
            if (E + clearContextMenu.getMeasuredHeight() > activity.getWindow().getDecorView().getMeasuredHeight()) {
                END = anchorRect.top + anchorRect.height() / 2f;
            } else {
                END = E;
            }
        }

        clearContextMenu.setY(END);
    }

    /**
     * Stores the range's view bounds as the default geometry that scaleSelectionbox scales from,
     * then animates the box's translation to that spot offset by half the handle diameter; the
     * box's layout size is not changed here.
     */
    public void animateSelectionMove(){
        float[] bounds = this.resolver.getViewBoundsForRange(curRange);
        defWidth = (int) bounds[2];
        defHeight = (int) bounds[3];
        defX = bounds[0];
        defY = bounds[1];
        selectionBox.animate().translationX(defX - diameter/2 ).translationY(defY - diameter/2).start();
    }

    public void gotoCell(int cellPosition) {
        // Collapses the selection to one cell in place: the chained assignments make the start and
        // end rows equal, and likewise the columns.
        curRange.enRow = curRange.stRow = CompatUtil.getRowFromPos(manager, cellPosition);
        curRange.enCol = curRange.stCol = CompatUtil.getColFromPos(manager, cellPosition);

        // A null result leaves the box where it was, even though the range has already moved to
        // the new cell.
        RectF boundsForRange = manager.gridManager.getOnScreenLocation(curRange);
        if(boundsForRange != null) {
            // The box is sized by the width and height of the range bounds.
            setSelectionSize(boundsForRange.left, boundsForRange.top, Math.round(boundsForRange.width()), Math.round(boundsForRange.height()));
            selectionBox.requestLayout();
        }
    }

    public void gotoRange(int stRow, int stCol, int enRow, int enCol) {
        // Range.set takes rows before columns (stRow, enRow, stCol, enCol), unlike the parameter
        // order of this method.
        curRange.set(stRow, enRow, stCol, enCol);

        // Bounds are read as left, top, width, height, and the float width and height are
        // truncated to ints.
        float[] bounds = manager.selectionManager.resolver.getViewBoundsForRange(curRange);
        setSelectionSize(bounds[0], bounds[1], (int) bounds[2], (int) bounds[3]);
        selectionBox.requestLayout();
    }

    /**
     * Hides both the floating clear menu and the menu container; this runs at the start of every
     * onDown and before either dialog opens.
     */
    public void hideContextMenu(){
        clearContextMenu.setVisibility(View.GONE);
        menuContainer.setVisibility(View.GONE);
    }

    public void hideSelectionHandles() {
        // Handles are made fully transparent rather than removed, so setting their alpha back is
        // enough to show them again.
        LayerDrawable drawable = (LayerDrawable) selectionBox.getBackground();
        drawable.findDrawableByLayerId(R.id.left_top).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.right_bottom).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.top_mid).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.bottom_mid).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.left_mid).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.right_mid).setAlpha(0);
        selectionBox.requestLayout();
    }

    public void initializeSelectionBox() {
        // Needs a current range with a non-null on-screen location. An empty rectangle, with zero
        // or negative width or height, skips all of the setup below.
        RectF bounds = manager.gridManager.getOnScreenLocation(curRange);
        Log.d(TAG, "initializeSelectionBox: left="+bounds.left+" top="+bounds.top+" bottom="+bounds.bottom+" right="+bounds.right);
        if (!bounds.isEmpty()) {
            // Passes row 0 and column 0 to Util, as onTap passes the range's start cell.
            Util.showSelectionHandles(0, 0, (LayerDrawable) selectionBox.getBackground());

            // Sizes are rounded here, not truncated as in onTap: a range 79.6 wide gives 80 plus
            // the diameter.
            selectionBox.getLayoutParams().width = Math.round(bounds.right - bounds.left) + diameter;
            selectionBox.getLayoutParams().height = Math.round(bounds.bottom - bounds.top) + diameter;

            selectionBox.setX(bounds.left - (diameter/2f));
            selectionBox.setY(bounds.top - (diameter/2f));

            selectionBox.setVisibility(View.VISIBLE);

            showSelectionBoxInsideColor(true);
            selectionBox.requestLayout();

            // In the RecyclerView layout, the formula bar gets the grid value at spanCount + 1
            // with the cursor after its last character; that index does not depend on curRange.
            if (CompatUtil.isRecyclerView) {
                int pos = manager.gridManager.getSpanCount() + 1;
                String value = manager.gridManager.getValues().get(pos);
                manager.gridManager.getFormulaBar().setText(value);
                manager.gridManager.getFormulaBar().setSelection(value.length());
            }
        }
    }

    /**
     * Any touch first hides the menus; returns true only when the resolver reports a point other
     * than NO_POINT (-1).
     */
    public boolean onDown(MotionEvent e) {
        hideContextMenu();
        return resolver.onDown(curRange, e) !=  - 1;
    }

    /**
     * After the resolver has handled the move, the box is recomputed from curRange and the
     * interior colour is applied; the method always reports the event as handled.
     */
    public boolean onMove(MotionEvent e) {
        resolver.onMove(curRange, e);
        recalculateSelectionBox();
        determineHeaderBackground();
        showSelectionBoxInsideColor(true);
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        // The key must match restoreState, and Range must be Parcelable for this to compile.
        outState.putParcelable("cur_selection", curRange);
    }

    /**
     * Tapping the range that is already selected, outside edit mode, opens the bottom menu. Any
     * tapped range then becomes current: the box is resized with its interior colour off and
     * handles drawn for its start cell. Returns false, changing nothing, when the resolver finds
     * no range.
     */
    public boolean onTap(MotionEvent e) {
        Range range = resolver.onTap(e);
        Log.d(TAG, "onTap: "+e.getAction()+" "+range);
        if (range != null) {

            if (range.equals(curRange) && !(TextLayoutManager.isInEditMode())) {
                Log.d(TAG, "onTap: showing context menu");
                showContextMenu(!curRange.isCell(), false, true);
            }

            this.curRange = range;
            float[] bounds = resolver.getViewBoundsForRange(range);
            setSelectionSize(bounds[0], bounds[1], (int) bounds[2], (int) bounds[3]);
            showSelectionBoxInsideColor(false);
            Util.showSelectionHandles(curRange.stRow, curRange.stCol, (LayerDrawable) selectionBox.getBackground());
            determineHeaderBackground();
            selectionBox.requestLayout();
            resolver.setPoint(SelectionResolver.NO_POINT);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses the merge and unmerge flags for showContextMenu from where the range starts and from
     * the grid's RangeManager, then resets the held point and turns the interior colour on.
     */
    public void onUp(MotionEvent e) {
        Log.d(TAG, "onUp: ");


        if(CompatUtil.isRecyclerView) {
            // A range starting in row 0 gets neither merge nor unmerge.
            if(curRange.stRow == 0){
                showContextMenu(false, false, true);
            } else if(curRange.stCol == 0) {

                boolean unmergeEnabled = false;
                if (curRange.rowSpan() == 1) {
                    // Works on a clone so curRange keeps column 0; for example, columns 0 to 4 in
                    // one row are checked as columns 1 to 4.
                    Range _range = curRange.clone().setStCol(curRange.stCol + 1);

                    unmergeEnabled = manager.gridManager.getRangeManager().has(_range);
                }

                boolean mergeEnabled = false;
                // Merge needs a one-row range that is not already registered and does not
                // intersect any existing range.
                if (!unmergeEnabled && (curRange.rowSpan() == 1)) mergeEnabled = !manager.gridManager.getRangeManager().intersects(curRange);

                showContextMenu(mergeEnabled, unmergeEnabled, true);
            } else {

                // Elsewhere, a one-row range gets unmerge when RangeManager has exactly that range
                // and merge otherwise; taller ranges get neither.
                boolean unmergeEnabled = false;
                if (curRange.rowSpan() == 1) {
                    unmergeEnabled = manager.gridManager.getRangeManager().has(curRange);
                }

                boolean mergeEnabled = false;
                if (!unmergeEnabled && (curRange.rowSpan() == 1)) {
                    mergeEnabled = true;
                }

                Log.d(TAG, "onUp: unmergeEnabled "+ unmergeEnabled);

                showContextMenu(mergeEnabled, unmergeEnabled, true);
            }
        } else {
            Log.d(TAG, "onUp: new grid");
            // Outside the RecyclerView layout, merge is offered whenever unmerge is not, which
            // includes every range taller than one row.
            boolean unmerge = false;
            if (curRange.rowSpan() == 1) {
                unmerge = manager.gridManager.getRangeManager().has(curRange);
            }
            showContextMenu(!unmerge, unmerge, true);
        }

        resolver.setPoint(SelectionResolver.NO_POINT);

        /*Arrange the color so we can differentiate this part from other*/
        showSelectionBoxInsideColor(true);
    }

    /***
     * Recalculates the size and position of selectionBox from the view bounds of the current range,
     * ignoring bounds with a 0 width or height.
     */
    public void recalculateSelectionBox() {
        float[] bounds = resolver.getViewBoundsForRange(curRange);
        // A 0 width or height is taken as "no bounds" and the box is left where it is. A left or
        // top edge of exactly 0 is a valid position.
        if (bounds[2] != 0 && bounds[3] != 0) {
            defWidth = (int) bounds[2];
            defHeight = (int) bounds[3];
            defX = bounds[0];
            defY = bounds[1];
            setSelectionSize(defX, defY, defWidth, defHeight);
            selectionBox.requestLayout();
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // Reads back what onSaveInstanceState wrote; if the key is absent, getParcelable returns
        // null and curRange becomes null.
        curRange = savedInstanceState.getParcelable("cur_selection");
        setCurrentSelection(curRange);
    }

    /**
     * Scales from the stored defaults, not the current box, so repeated calls do not compound.
     * Example: defaults (40, 20, 100, 50) at scale 1.5 give left 60, top 30 and size 150 by 75,
     * before handle padding.
     */
    public void scaleSelectionbox(float currentScale) {
        setSelectionSize((defX * currentScale), (defY * currentScale), (int) (defWidth * currentScale), (int) (defHeight * currentScale));
    }

    public void setCurrentSelection(Range curRange) {
        this.curRange = curRange;
    }

    /**
     * Adds the cell count minus one: merging 2 columns by 3 rows turns 6 cells into one, so the
     * count grows by 5.
     */
    public void setNumberOfMergedCells(Range range) {
        int newCellCount = range.colSpan()*range.rowSpan();
        manager.gridManager.setMergeCellsCount(manager.gridManager.getMergeCellsCount() + (newCellCount - 1));
    }

    /**
     * Items 1 and 2 (join left and right) are disabled for a one-column range, and items 3 and 4
     * (join above and below) for a one-row range. The list is then rebuilt with enabled items
     * first, each group in array order. For a single cell only Clear stays enabled, so it leads
     * and the four joins follow greyed out.
     */
    public void showContextMenu(boolean merge, boolean unmerge, boolean delete) {
        Log.d(TAG, "showContextMenu() called with: mergeEnabled = [" + merge + "], unmergeEnabled = [" + unmerge + "], deleteEnabled = [" + delete + "]");
        menuContainer.setVisibility(View.VISIBLE);
        if (curRange.colSpan() == 1) {
            menuAdapter.items[1].enabled = false;
            menuAdapter.items[2].enabled = false;
        } else {
            menuAdapter.items[1].enabled = true;
            menuAdapter.items[2].enabled = true;
        }

        if (curRange.rowSpan() == 1) {
            menuAdapter.items[3].enabled = false;
            menuAdapter.items[4].enabled = false;
        } else {
            menuAdapter.items[3].enabled = true;
            menuAdapter.items[4].enabled = true;
        }

        // ordered is rebuilt from scratch; without this clear it would grow by five entries on
        // each call.
        menuAdapter.ordered.clear();

        for (int i = 0; i < menuAdapter.items.length; i++) {
            MenuItem item = menuAdapter.items[i];
            if (item.enabled) menuAdapter.ordered.add(item);
        }

        for (int i = 0; i < menuAdapter.items.length; i++) {
            MenuItem item = menuAdapter.items[i];
            if (!item.enabled) menuAdapter.ordered.add(item);
        }

        // Scrolls back to the start so the first enabled item is visible, then rebinds every row.
        bottomBarMenu.scrollToPosition(0);
        menuAdapter.notifyDataSetChanged();
    }
    /**
     * The content layer is opaque only when select is true and the range spans more than one cell;
     * otherwise it is transparent.
     */
    public void showSelectionBoxInsideColor(boolean select) {
        if (select) {
            if (curRange.isCell()) {
                ((LayerDrawable) selectionBox.getBackground()).findDrawableByLayerId(R.id.content).setAlpha(0);
            } else {
                ((LayerDrawable) selectionBox.getBackground()).findDrawableByLayerId(R.id.content).setAlpha(255);
            }
        } else {
            ((LayerDrawable) selectionBox.getBackground()).findDrawableByLayerId(R.id.content).setAlpha(0);
        }
    }

    /**
     * Shows only the top-left and bottom-right handles and hides the four mid handles.
     */
    public void showSelectionHandles(){
        LayerDrawable drawable = (LayerDrawable) selectionBox.getBackground();
        drawable.findDrawableByLayerId(R.id.left_top).setAlpha(255);
        drawable.findDrawableByLayerId(R.id.right_bottom).setAlpha(255);
        drawable.findDrawableByLayerId(R.id.top_mid).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.bottom_mid).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.left_mid).setAlpha(0);
        drawable.findDrawableByLayerId(R.id.right_mid).setAlpha(0);
        selectionBox.requestLayout();
    }

    public void determineHeaderBackground() {
    }

    /**
     * One bottom-bar entry. enabled is rewritten by showContextMenu, and id equals the entry's
     * index in items, though clicks are matched by title text rather than by id.
     */
    public class MenuItem {
        @DrawableRes    int     iconId;
        @StringRes      int     title;
        boolean                 enabled;
        int                     id;

        public MenuItem(@DrawableRes int iconId, @StringRes int title, boolean enabled, int id) {
            this.iconId = iconId;
            this.title = title;
            this.enabled = enabled;
            this.id = id;
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuItemHolder> {

        /**
         * Fixed order: Clear, join left, join right, join above, join below. showContextMenu
         * addresses entries by these indexes, so reordering the array changes which entries the
         * span checks disable.
         */
        MenuItem[] items = new MenuItem[] {
                new MenuItem(R.drawable.ocr_ic_delete_outline, R.string.clear, true, 0),
                new MenuItem(R.drawable.ocr_ic_join_left, R.string.join_left, false, 1),
                new MenuItem(R.drawable.ocr_ic_join_right, R.string.join_right, true, 2),
                new MenuItem(R.drawable.ocr_ic_join_above, R.string.join_above, true, 3),
                new MenuItem(R.drawable.ocr_ic_join_below, R.string.join_below, true, 4)
        };

        /**
         * Display order used by onBindViewHolder and the click handler; showContextMenu fills it.
         */
        List<MenuItem> ordered = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuItemHolder holder, int position) {
            holder.icon.setImageResource(ordered.get(position).iconId);
            holder.title.setText(ordered.get(position).title);

            // A disabled entry shows its icon at 38 percent opacity, a disabled title and no
            // ripple (background resource 0).
            holder.icon.setAlpha(ordered.get(position).enabled ? 1.0f : (float) 0.38);
            holder.title.setEnabled(ordered.get(position).enabled);

            holder.itemView.setBackgroundResource(ordered.get(position).enabled ? rippleResId : 0);
        }

        @NonNull
        @Override
        public MenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_menu_list_item, parent, false));
        }

        public class MenuItemHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView title;

            public MenuItemHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.menu_option_icon);
                title = itemView.findViewById(R.id.menu_option_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against a holder that is no longer bound (getAdapterPosition
                        // returns -1) or a position past the end of ordered.
                        if (getAdapterPosition() >= 0 && getAdapterPosition() < ordered.size()) {
                            if (ordered.get(getAdapterPosition()).enabled) {
                                // The action is chosen by comparing the row's displayed title with
                                // each string resource, ignoring case; a title that matches none
                                // runs no action but still hides the menus.
                                TextView titleTV = v.findViewById(R.id.menu_option_title);
                                String title = titleTV.getText().toString();
                                if (v.getContext().getString(R.string.join_left).equalsIgnoreCase(title)) menuActions.getJoinLeft().onClick(v);
                                else if (v.getContext().getString(R.string.join_right).equalsIgnoreCase(title)) menuActions.getJoinRight().onClick(v);
                                else if (v.getContext().getString(R.string.join_above).equalsIgnoreCase(title)) menuActions.getJoinAbove().onClick(v);
                                else if (v.getContext().getString(R.string.join_below).equalsIgnoreCase(title)) menuActions.getJoinBelow().onClick(v);
                                else if (v.getContext().getString(R.string.clear).equalsIgnoreCase(title)) menuActions.getClearTextOnClickListener().onClick(v);
                                hideContextMenu();
                            }
                        }
                    }
                });
            }
        }
    }
}

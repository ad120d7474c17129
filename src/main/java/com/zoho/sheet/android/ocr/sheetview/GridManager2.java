/*
 * Connects a TabularView grid of OCR-extracted cells to a formula bar edit field and to the
 * selection overlay held by a TextLayoutManager. init builds the table metadata from the row
 * lists, and every method that reads dataImpl depends on init having run first. Touch and gesture
 * callbacks registered in the constructor send taps, drags and double taps to the selection
 * manager and record lastSelectedCell. Entering edit mode copies that cell into lastEditedCell and
 * shows the bar and keyboard. The text watcher then mirrors each change in the bar into that
 * cell's span and redraws the grid.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;
import com.zoho.sheet.android.ocr.custom.CustomEditText;
import com.zoho.sheet.android.ocr.custom.SimpleAnimatorListener;
import com.zoho.sheet.android.tableview.TabularView;
import com.zoho.sheet.android.tableview.model.CellContent;
import com.zoho.sheet.android.tableview.model.CellMeta;

import java.util.ArrayList;
import java.util.List;

public class GridManager2 implements GridController{
    public static final String TAG = "GridManager2";
    SheetViewActivity activity;
    TextLayoutManager textLayoutManager;
    OcrTableMetaDataImpl dataImpl;
    TabularView tabularView;
    MergeRangeManager rangeManager;
    /**
     * Set true on the first onScroll of a gesture so onScrollStart runs once; cleared on ACTION_UP
     * or ACTION_CANCEL when no selection drag was in progress.
     */
    boolean isScrolling;
    /**
     * True while the selection manager's onMove reports it is handling a drag; on finger up it
     * routes the event to onUp and consumes it.
     */
    boolean isSelectionBoxMoving;
    int focusedColor,unfocusedColor;
    ObjectAnimator elevateDown;
    ObjectAnimator elevateUp;
    /**
     * The same list instance is handed to rangeManager, so ranges added or removed through either
     * object are seen by both.
     */
    List<Range> mergeList = new ArrayList<>();
    int mergeCellsCount=0;
    View topBar;
    float fxbarHeight;
    CustomEditText formulaBar;
    /**
     * lastSelectedCell is the cell whose value the bar shows; lastEditedCell is non-null only
     * while the text watcher should write the bar's text back into a cell.
     */
    CellMeta lastEditedCell=null, lastSelectedCell=null;
    boolean hidefx = false; //Do not show formulabar programatically
    /**
     * Overwritten by onScale, saved under "gridZoomValue" and read back by restoreState.
     */
    float zoom = 1.0f; //default zoom is 1 i.e normal
    boolean isItemReordering = false;
    boolean isFormulabarVisible = false;

    public GridManager2(SheetViewActivity activity, TextLayoutManager selectionManager) {
        this.activity = activity;
        this.textLayoutManager = selectionManager;
        tabularView = activity.findViewById(R.id.tabular_view);
        // Shares mergeList by reference rather than copying it.
        rangeManager = new MergeRangeManager(mergeList);
        focusedColor = ContextCompat.getColor(activity, R.color.theme_green);
        unfocusedColor = ContextCompat.getColor(activity, R.color.dark_pink);
        setupItemTouchListener();
        formulaBar = activity.findViewById(R.id.fxbar);
        formulaBar.setEventListener(editTextEventListener);
        topBar = activity.findViewById(R.id.topbar);
        formulaBar.setAcceptFocus(true);
        formulaBar.addTextChangedListener(textWatcher);
        fxbarHeight = activity.getResources().getDimension(R.dimen.ocr_formula_bar_height);
        formulaBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts editing when not already editing, and it edits lastSelectedCell, so
                // a cell must have been picked by a tap or by initFormulabar first.
                if(!TextLayoutManager.isInEditMode()) {
                    textLayoutManager.selectionManager.menuActions.dismissSnack();
                    lastEditedCell = lastSelectedCell;
                    enterEditMode();
                    Bundle bundle = new Bundle();
                    bundle.putString("RANGE", lastEditedCell.getRow() + " " + lastEditedCell.getCol());
                    OcrAnalytics.sendEvent(activity, "FORMULA_BAR_CLICKED", bundle);
                }
            }
        });
    }

    private void onScrollEnd() {
    }


    private void onScrollStart() {
    }

    @Override
    public List<List<CustomCellContent>> getGridData(){
        return dataImpl.getData();
    }

    @Override
    public EditText getFormulaBar() {
        return formulaBar;
    }

    CustomEditText.EventListener editTextEventListener = new CustomEditText.EventListener() {
        @Override
        public void onEnterPressed() {
            Log.d(TAG, "onEnterPressed: called");
            onEditTextBackPressed();
            hideKeyboard(formulaBar.getWindowToken());
        }

        @Override
        public void onEditTextBackPressed() {
            Log.d(TAG, "onEditTextBackPress: ");
            TextLayoutManager.setInEditMode( false);
            textLayoutManager.selectionManager.showSelectionHandles();
            textLayoutManager.selectionManager.showSelectionBoxInsideColor(true);
            formulaBar.clearFocus();
            lastEditedCell = null;
        }

        @Override
        public void onTextPasted() {

        }
    };


    /**
     * Raises the top bar once the grid has scrolled past one eighth of the bar's measured height,
     * for example past 20px when the bar is 160px tall, and lowers it otherwise.
     */
    private void elevateTopBar(){
        if(tabularView.getScrollY()>topBar.getMeasuredHeight()/8) {
            if (topBar.getElevation() == 0) {
                // Animators are built lazily and reused. The isRunning checks stop a call made
                // during a scroll from restarting an animation already in progress.
                if (elevateUp == null) {
                    elevateUp = ObjectAnimator.ofFloat(topBar, "elevation", 0f, activity.getResources().getDimension(R.dimen.ocr_topbar_elevation));
                    elevateUp.setDuration(50);
                }
                if (!elevateUp.isRunning()) {
                    elevateUp.start();
                }
            }
        } else {
            if(topBar.getElevation() > 0) {
                if (elevateDown == null) {
                    // The start value is the elevation read when this animator is first created,
                    // and later runs reuse it.
                    elevateDown = ObjectAnimator.ofFloat(topBar, "elevation", topBar.getElevation(), 0f);
                    elevateDown.setDuration(50);
                }
                if (!elevateDown.isRunning()) {
                    elevateDown.start();
                }
            }
        }
    }

    /**
     * Replaces the whole content of the cell's span with the edit text, then redraws the grid.
     */
    public void commitData(CellMeta meta, EditText text) {
        dataImpl.getData().get(meta.getRow()).get(meta.getCol()).value.clear();
        dataImpl.getData().get(meta.getRow()).get(meta.getCol()).value.append(text.getText().toString());
        tabularView.invalidate();
    }

    @Override
    public void enterEditMode() {
        // The edit flag is static on TextLayoutManager, so it is shared by every instance, not
        // just this one.
        TextLayoutManager.setInEditMode(true);
        textLayoutManager.selectionManager.hideContextMenu();
        textLayoutManager.selectionManager.showSelectionBoxInsideColor(false);
        textLayoutManager.selectionManager.hideSelectionHandles();
        View selectionBox = textLayoutManager.selectionManager.selectionBox;
        setFormulabarDisabled(false);
        // showFormulaBar calls the listener synchronously with a null animator and plays no
        // animation. When hidefx is true it never calls it, and the bar gets no focus, text or
        // keyboard.
        showFormulaBar(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                formulaBar.requestFocus();
                // setText fires textWatcher, and because callers set lastEditedCell first, the
                // cell is rewritten with its own value.
                formulaBar.setText(lastSelectedCell.getData().getStringValue());
                formulaBar.setSelection(formulaBar.length());
                showKeyboard(formulaBar);
            }
        });
    }

    @Override
    public OcrTableMetaDataImpl getDataImpl() {
        return dataImpl;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Nothing is written unless a cell is being edited, which keeps selection-only setText
            // calls from altering data.
            if(lastEditedCell!=null){
                if(lastEditedCell.getData()!=null){
                        // The watcher is detached during the copy so it is not called again while
                        // the span is rebuilt, and it is reattached after the redraw.
                        formulaBar.removeTextChangedListener(this);
                        SpannableStringBuilder span = tabularView.getTableData().getCellData(lastEditedCell.getRow(),lastEditedCell.getCol()).value;
                        // The span is cleared and refilled from the bar's full text, so after
                        // every change the cell matches the bar exactly.
                        span.clear();
                        for(int j=0;j<charSequence.length();j++) {
                            span.append(charSequence.charAt(j));
                        }
                        tabularView.invalidate();
                        formulaBar.addTextChangedListener(this);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    public int getItemCount() {
        // Rows times columns, for example 5 rows by 3 columns gives 15.
        return dataImpl.getData().size()*dataImpl.getColumns();
    }

    @Override
    public CellMeta getLastSelectedCell() {
        return lastSelectedCell;
    }

    @Override
    public int getMergeCellsCount() {
        return mergeCellsCount;
    }

    @Override
    public List<Range> getMergeList() {
        return mergeList;
    }

    @Override
    public RectF getOnScreenLocation(Range range) {
        RectF r = tabularView.getScreenLocationOfRange(range.stRow,range.stCol,range.enRow,range.enCol);
        // Shrinks the right and bottom edges by edge_width so the returned rectangle excludes that
        // border strip.
        r.right-=activity.getResources().getDimension(R.dimen.edge_width);
        r.bottom-=activity.getResources().getDimension(R.dimen.edge_width);
        return r;
    }

    @Override
    public MergeRangeManager getRangeManager() {
        return rangeManager;
    }

    @Override
    public int getSpanCount() {
        return dataImpl.getColumns();
    }

    @Override
    public TabularView getTabularView() {
        return tabularView;
    }

    @Override
    public List<String> getValues() {
        return CompatUtil.getTabularDataAsValueArray(dataImpl.getData());
    }

    @Override
    public float getZoom(){
        return zoom;
    }

    public void hideFormulabar(final SimpleAnimatorListener simpleAnimatorListener){
        // The callback is invoked immediately with a null animator whether or not the bar was
        // visible.
        if(isFormulabarVisible) {
            formulaBar.setVisibility(View.GONE);
            isFormulabarVisible=false;
            if(simpleAnimatorListener!=null)
                simpleAnimatorListener.onAnimationEnd(null);
        } else if(simpleAnimatorListener!=null)
            simpleAnimatorListener.onAnimationEnd(null);
    }

    public void showFormulaBar(SimpleAnimatorListener simpleAnimatorListener){
        // When hidefx is set, the bar stays hidden and the callback is not called.
        if(!hidefx)
            if (!isFormulabarVisible) {
                formulaBar.setVisibility(View.VISIBLE);
                isFormulabarVisible=true;
                if(simpleAnimatorListener!=null)
                    simpleAnimatorListener.onAnimationEnd(null);
            } else if(simpleAnimatorListener!=null)
                simpleAnimatorListener.onAnimationEnd(null);
    }

    @Override
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager!=null)
            inputManager.hideSoftInputFromWindow(windowToken, 0);
        // The analytics event is sent even when no input manager is available.
        OcrAnalytics.sendEvent(activity, "KEYBOARD_CLOSED", null);
    }

    @Override
    public void init(List<List<CustomCellContent>> data, int col){
        // Creates dataImpl, which getGridData, getItemCount, getSpanCount, getValues and
        // isTableEmpty read without a null check.
        dataImpl = new OcrTableMetaDataImpl(activity.getApplicationContext(), data, col);
        tabularView.setTableMetaData(dataImpl);
        tabularView.setVisibility(View.VISIBLE);
        tabularView.setHorizontalPadding(activity.getResources().getDimension(R.dimen.cell_padding_left));
        tabularView.setVerticalPadding(activity.getResources().getDimension(R.dimen.cell_padding_vertical));
        tabularView.postInvalidate();
    }

    @Override
    public void initFormulabar(Range range) {
        // Only the top-left cell of the range becomes the selected cell.
        CellContent dataValue = tabularView.getTableData().getCellData(range.stRow,range.stCol);
        lastSelectedCell = new CellMeta(dataValue, range.stRow, range.stCol);
        // The refresh is posted so it runs after the current message on the bar's UI thread.
        formulaBar.post(new Runnable() {
            @Override
            public void run() {
                refreshFormulaBarContent();
            }
        });
    }

    @Override
    public boolean isFxHidden() {
        return hidefx;
    }

    @Override
    public boolean isGridReordering() {
        return isItemReordering;
    }

    @Override
    public boolean isTableEmpty() {
        return dataImpl.getData().size()==0;
    }

    @Override
    public void notifyDataSetChanged() {
        refreshFormulaBarContent();
        tabularView.invalidate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat("gridZoomValue",zoom);
    }

    @Override
    public void recalculateColWidth(int from, int to) {
        // Both bounds are inclusive, and nothing is recalculated when from is greater than to.
        for(int i=from;i<=to;i++)
            dataImpl.recalculateWidth(i);
    }

    @Override
    public void recalculateRowHeight(int from, int to) {
        for(int i=from;i<=to;i++){
            dataImpl.recalculateHeight(i);
        }
    }

    @Override
    public void refreshFormulaBarContent() {
        if(this.lastSelectedCell!=null){
            if(this.lastSelectedCell.getData()!=null){
                // Moves the cursor to the end after replacing the text.
                this.formulaBar.setText(this.lastSelectedCell.getData().getStringValue());
                this.formulaBar.setSelection(this.formulaBar.length());
            }
        }
    }

    @Override
    public void resetZoom() {
        zoom = 1.0f;
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Bundle.getFloat returns 0 when the key is missing.
        zoom =  savedState.getFloat("gridZoomValue");
    }

    @Override
    public void setFormulaBarHidden(boolean hidden) {
        this.hidefx=hidden;
        // Hiding takes effect at once. Clearing the flag does not show the bar again, and only a
        // later showFormulaBar does that.
        if(hidefx)
            formulaBar.setVisibility(View.GONE);
    }

    @Override
    public void setFormulabarDisabled(boolean disabled) {
        if(disabled){
            // Dims the bar to 38% opacity while it is disabled.
            formulaBar.setAlpha(0.38f);
            formulaBar.setEnabled(false);
        } else {
            formulaBar.setAlpha(1f);
            formulaBar.setEnabled(true);
        }
    }

    @Override
    public void setLastEditedCell() {
        lastEditedCell = lastSelectedCell;
    }

    @Override
    public void setMergeCellsCount(int count) {
        this.mergeCellsCount = count;
    }

    @Override
    public void showKeyboard(EditText view) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager!=null){
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setupItemTouchListener(){
        tabularView.setTouchEventCallback(new TabularView.TouchEventCallback() {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                Log.d(TAG, "onTouchEvent: "+ event.getAction());
                // The mask drops the pointer index bits, so multi-touch actions compare against
                // their base codes.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        // Any value other than -1 from getCircle sends the move to the selection
                        // manager and disables the bar until a tap or edit re-enables it.
                        if(textLayoutManager.selectionManager.getCircle()!=-1){
                            isSelectionBoxMoving = textLayoutManager.selectionManager.onMove(event);
                            setFormulabarDisabled(true);
                            return isSelectionBoxMoving;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:{
                        if(isSelectionBoxMoving) {
                            textLayoutManager.selectionManager.onUp(event);
                            isItemReordering= false;
                            isSelectionBoxMoving=false;
                            return true;
                        }
                        isScrolling=false;
                        onScrollEnd();
                    }
                }
                return false;
            }
        });
        tabularView.setGestureEventCallback(new GestureDetector.SimpleOnGestureListener(){
            // Remembers the last successfully tapped cell for onDoubleTap, and stays null until
            // the first such tap.
            CellMeta cell;
            @Override
            public boolean onDown(MotionEvent e) {
                textLayoutManager.selectionManager.onDown(e);
                // Returning true on down keeps the detector delivering the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                boolean isCellTapped = textLayoutManager.selectionManager.onTap(e);
                if(isCellTapped) {
                    cell = tabularView.findCellUnderXY(e.getX(), e.getY());
                    // Outside edit mode a tap only shows the cell's value and enables the bar
                    // without focusing it.
                    if(!TextLayoutManager.isInEditMode()) {
                        setFormulabarDisabled(false);
                        formulaBar.setText(cell.getData().getStringValue());
                        formulaBar.clearFocus();
                    } else {
                        // lastEditedCell is nulled before setText so the watcher does not copy the
                        // new cell's text into the previously edited cell. It is then pointed at
                        // the new cell.
                        lastEditedCell = null;
                        textLayoutManager.selectionManager.hideSelectionHandles();
                        formulaBar.setText(cell.getData().getStringValue());
                        formulaBar.setSelection(cell.getData().value.length());
                        lastEditedCell = cell;
                        Bundle bundle = new Bundle();
                        bundle.putString("RANGE", lastEditedCell.getRow()+" "+lastEditedCell.getCol());
                        OcrAnalytics.sendEvent(activity, "TAPPED_ON_ANOTHER_CELL_UNDER_EDIT_MODE", bundle);
                    }
                    lastSelectedCell = cell;
                    // The bottom sheet is told about every tapped cell, whether or not editing is
                    // active.
                    activity.bottomSheetManager.onSingleTap(lastSelectedCell);
                }
                return isCellTapped;
            }

            @Override
            public boolean onDoubleTap(MotionEvent ev) {
                // A double tap before any successful single tap is ignored.
                if(cell == null) {
                    return false;
                }
                textLayoutManager.selectionManager.menuActions.dismissSnack();
                lastEditedCell = cell;
                enterEditMode();
                Bundle bundle = new Bundle();
                bundle.putString("RANGE", lastEditedCell.getRow()+" "+lastEditedCell.getCol());
                OcrAnalytics.sendEvent(activity, "CELL_DOUBLE_TAPPED", bundle);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        });
        tabularView.setGestureCompleteListener(new TabularView.GestureCompleteListener() {
            @Override
            public void onScale(float focusX, float focusY) {
                zoom = focusY;
                // The selection box is recalculated after each scale so it stays aligned with the
                // rescaled cells.
                textLayoutManager.selectionManager.recalculateSelectionBox();
            }

            @Override
            public void onScroll(float dx, float dy) {
                // onScrollStart runs once per gesture, and isScrolling is reset in the touch
                // callback on finger up.
                if(!isScrolling){
                    onScrollStart();
                    isScrolling=true;
                }
                moveSelectionBox(dx, dy);
                elevateTopBar();
            }

            @Override
            public void onFling(float velX, float velY) {
                moveSelectionBox(velX,velY);
                elevateTopBar();
            }
            public void moveSelectionBox(float dx, float dy){
                View box = textLayoutManager.selectionManager.selectionBox;
            }
        });
    }

}

/*
 * Every touch passes through dispatchTouchEvent. While a hover bitmap exists, the drag handling
 * takes each event and GridView gets none; otherwise the gesture detectors and the two-finger tap
 * timing report to NoteCardGridViewListener, and the event goes on to GridView. A long press
 * either starts a drag, where a snapshot of the cell follows the finger and each change of
 * position is reported through onReorder, or starts multi-select. The selection lives in
 * BaseZNGridAdapter's position list, which this view edits directly and then notifies. Animations
 * raise animationPlaying until their end action clears it, and a private scroll listener passes
 * scrolling on and adds direction, midway and last-item callbacks.
 */
package com.zoho.notebook.widgets.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.interfaces.NoteDragReorderListAdapter;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of note, note group and notebook cards. Besides laying out and scrolling its adapter's
 * cards, it reports taps, long presses, pinches, two-finger double taps and scrolling to its
 * listener, lets a card be dragged to a new place, keeps a multi-select state in its
 * BaseZNGridAdapter, and animates cards as they are added and removed.
 */
public class ZNGridView extends GridView {

    /**
     * Length in milliseconds of the add, remove, expand and collapse animations.
     */
    private static final long ANIMATION_DURATION = 250;
    /**
     * actionType values for deleteMultiSelectItem: 2 sends the picked cards to trash, and 4 folds
     * them into the first picked card.
     */
    private static final int MULTI_SELECT_DELETE = 2;
    private static final int MULTI_SELECT_GROUP = 4;
    /**
     * Thresholds on the pinch's total scale: above 1.3 counts as a pinch out and below 0.75 as a
     * pinch in; anything between reports nothing.
     */
    private static final float PINCH_OUT_SCALE = 1.3f;
    private static final float PINCH_IN_SCALE = 0.75f;

    private NoteCardGridViewListener listener;
    /**
     * setOnScrollListener stores an outside listener here instead of replacing the grid's own
     * ScrollListener, which forwards each call to it.
     */
    private OnScrollListener externalScrollListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private boolean joinNeeded = true;
    private boolean reorderNeeded = true;
    /**
     * Read only when a drag ends; it decides whether a drag dropped in place starts multi-select.
     */
    private boolean multiSelectNeeded = true;
    private boolean flingToShowControlsNeeded = true;
    private boolean multiSelectEnable;
    /**
     * True from the start of an animation until finish or the last end action clears it. Long
     * presses are ignored while it is set.
     */
    private boolean animationPlaying;
    private boolean isOnboarding;
    private boolean isInGroupView;
    private boolean groupExpanded;
    private boolean shrinkEnabled;
    private boolean needToDisplayToast = true;
    private long currentGroupId = -1;

    /**
     * The total count for which the last-item callbacks last fired, so they fire once per total.
     */
    private int preLast;
    /**
     * The end-of-visible count that triggers onReachedMidWay; the owner moves it forward with
     * setNextMidway.
     */
    private int nextMidway = 50;
    /**
     * The threshold last reported, so each nextMidway value fires only once.
     */
    private int lastMidwayNotified = -1;
    /**
     * -1 until the first non-empty scroll callback, which only records a baseline and reports no
     * direction.
     */
    private int lastFirstVisible = -1;
    private int lastFirstTop;

    /**
     * Set by the first event of a gesture with two or more pointers, and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean multiTouch;
    private long twoFingerDownTime;
    private long lastTwoFingerTapTime;
    /**
     * The product of the scale factors since onScaleBegin, so a pinch is judged as a whole rather
     * than per event.
     */
    private float pinchScale = 1f;
    /**
     * The cell under the pinch focus when the pinch began, or INVALID_POSITION.
     */
    private int pinchPosition = INVALID_POSITION;

    /**
     * A snapshot of the dragged cell. A non-null value means a drag is in progress.
     */
    private BitmapDrawable hoverCell;
    /**
     * Where the snapshot is drawn, in grid coordinates, moved by each finger delta.
     */
    private final Rect hoverBounds = new Rect();
    /**
     * Where the dragged card is now, updated as it passes over other cells. dragStartPosition
     * keeps where it began.
     */
    private int dragPosition = INVALID_POSITION;
    private int dragStartPosition = INVALID_POSITION;
    /**
     * The last finger coordinates, used to turn each move into a delta.
     */
    private float dragLastX, dragLastY;

    public ZNGridView(Context context) {
        this(context, null);
    }

    public ZNGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public ZNGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Goes through super because this class's setOnScrollListener only stores the outside
        // listener.
        super.setOnScrollListener(new ScrollListener());
    }

    public void setNoteCardGridViewListener(NoteCardGridViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        externalScrollListener = listener;
    }

    /**
     * Returns null when the adapter is not a BaseZNGridAdapter; the multi-select methods then do
     * nothing.
     */
    private BaseZNGridAdapter gridAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof BaseZNGridAdapter ? (BaseZNGridAdapter) adapter : null;
    }

    // region flags

    public boolean isJoinNeeded() {
        return joinNeeded;
    }

    public void setJoinNeeded(boolean joinNeeded) {
        this.joinNeeded = joinNeeded;
    }

    public boolean isReorderNeeded() {
        return reorderNeeded;
    }

    public void setReorderNeeded(boolean reorderNeeded) {
        this.reorderNeeded = reorderNeeded;
    }

    public boolean isMultiSelectNeeded() {
        return multiSelectNeeded;
    }

    public void setMultiSelectNeeded(boolean multiSelectNeeded) {
        this.multiSelectNeeded = multiSelectNeeded;
    }

    public boolean isFlingToShowControlsNeeded() {
        return flingToShowControlsNeeded;
    }

    public void setFlingToShowControlsNeeded(boolean flingToShowControlsNeeded) {
        this.flingToShowControlsNeeded = flingToShowControlsNeeded;
    }

    public void setIsOnboarding(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public void setIsInGroupView(boolean isInGroupView) {
        this.isInGroupView = isInGroupView;
    }

    public void setCurrentGroupId(long currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    public void setIsNeedToDisplayToast(boolean needToDisplayToast) {
        this.needToDisplayToast = needToDisplayToast;
    }

    /**
     * While expanded, a further pinch out on the group is not reported again.
     */
    public void setGroupExpanded(boolean groupExpanded) {
        // onScaleEnd sets this to true on each reported pinch out, so the owner must set it back
        // to false before another pinch out is reported.
        this.groupExpanded = groupExpanded;
    }

    /**
     * Lets a pinch in collapse the group being shown.
     */
    public void setShrinkEnabled(boolean shrinkEnabled) {
        this.shrinkEnabled = shrinkEnabled;
    }

    public boolean isAnimationPlaying() {
        return animationPlaying;
    }

    public int getPreLastCount() {
        return preLast;
    }

    public void setPreLast(int preLast) {
        // Setting it to a value other than the current total lets the last-item callbacks fire
        // again for that total.
        this.preLast = preLast;
    }

    public int getNextMidway() {
        return nextMidway;
    }

    public void setNextMidway(int nextMidway) {
        // Because lastMidwayNotified holds the last reported threshold, a new value fires once,
        // when the end of the visible cards reaches it.
        this.nextMidway = nextMidway;
    }

    // endregion

    // region multi-select

    public boolean isMultiSelectEnable() {
        return multiSelectEnable;
    }

    /**
     * Turns multi-select on or off; turning it off drops the selection.
     */
    public void setMultiSelectStauts(boolean enable) {
        // The flag also blocks long presses and double-tap reports while set.
        multiSelectEnable = enable;
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter != null) {
            if (!enable) {
                // Clears the adapter's live list directly; the notify after it redraws the cards
                // either way.
                adapter.getMultiSelectedPositionList().clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void addOrRemoveItemForMultiselect(int position) {
        BaseZNGridAdapter adapter = gridAdapter();
        // Positions outside the adapter's range are ignored.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        List<Integer> selected = adapter.getMultiSelectedPositionList();
        // remove(Integer.valueOf(position)) removes by value; remove(int) would remove the entry
        // at that index instead.
        if (selected.contains(position)) {
            selected.remove(Integer.valueOf(position));
        } else {
            selected.add(position);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only note groups can be picked for ungrouping.
     */
    public void addOrRemoveItemForMultiselectForUngroup(int position) {
        // isGroup is false for any adapter that is not a NoteDragReorderListAdapter, so nothing
        // can be picked then.
        if (isGroup(position)) {
            addOrRemoveItemForMultiselect(position);
        }
    }

    private boolean isGroup(int position) {
        ListAdapter adapter = getAdapter();
        return adapter instanceof NoteDragReorderListAdapter && ((NoteDragReorderListAdapter) adapter).isGroup(position);
    }

    /**
     * Picks every cell and returns how many are picked.
     */
    public int selectAllItems() {
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter != null) {
            adapter.selectAll();
            // Returns the adapter's count, since selectAll picks every position.
            return adapter.getMultiSelectedPositionList().size();
        }
        return 0;
    }

    public void selectAllItemsForNoteBook() {
        selectAllItems();
    }

    public void selectAllItemsForUngroup() {
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter == null) {
            return;
        }
        List<Integer> selected = adapter.getMultiSelectedPositionList();
        selected.clear();
        // Picks only group positions. For example, groups at 0 and 3 of 5 cards give [0, 3].
        for (int i = 0; i < adapter.getCount(); i++) {
            if (isGroup(i)) {
                selected.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void deselectAllItems() {
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter != null) {
            adapter.clearMultiSelectedList();
        }
    }

    public boolean isSelectAllItem() {
        BaseZNGridAdapter adapter = gridAdapter();
        // An empty grid never counts as all selected.
        return adapter != null && adapter.getCount() > 0
                && adapter.getMultiSelectedPositionList().size() == adapter.getCount();
    }

    // endregion

    // region cells

    public View findViewByPosition(int position) {
        // Children are offset by the first visible position. With 12 first visible, position 14 is
        // child 2, and an off-screen position gives null.
        int index = position - getFirstVisiblePosition();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    public View getViewForId(long itemId) {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Only on-screen cells are checked, matched through the adapter's stable ids.
            if (adapter.getItemId(first + i) == itemId) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Gives the cell's centre on screen and a radius of a quarter of its width. For example, a 200
     * by 300 cell at screen (100, 400) gives x 200, y 550 and radius 50. Off-screen gives null.
     */
    private Bundle boundsBundle(int position) {
        View cell = findViewByPosition(position);
        if (cell == null) {
            return null;
        }
        int[] location = new int[2];
        cell.getLocationOnScreen(location);
        Bundle bundle = new Bundle();
        bundle.putInt("x", location[0] + cell.getWidth() / 2);
        bundle.putInt("y", location[1] + cell.getHeight() / 2);
        bundle.putInt("radius", cell.getWidth() / 4);
        return bundle;
    }

    // endregion

    // region animations

    private void finish(ZNAnimationListener animationListener) {
        // Clears the animation flag before reporting, so the listener can start the next animation
        // from onAnimationEnd.
        animationPlaying = false;
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    /**
     * Shrinks away the given cells, then runs the action.
     */
    private void animateOut(List<Integer> positions, Runnable onEnd) {
        // The flag is raised before anything else, so a long press during the animation is
        // ignored.
        animationPlaying = true;
        List<View> cells = new ArrayList<>();
        for (int position : positions) {
            View cell = findViewByPosition(position);
            if (cell != null) {
                cells.add(cell);
            }
        }
        // With no visible cell, onEnd runs at once, so the data change still happens.
        if (cells.isEmpty()) {
            onEnd.run();
            return;
        }
        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            // All cells start together with one duration, and only the last one's end action runs
            // onEnd, so it runs once.
            boolean last = i == cells.size() - 1;
            cell.animate().alpha(0f).scaleX(0.6f).scaleY(0.6f).setDuration(ANIMATION_DURATION).withEndAction(() -> {
                // GridView reuses these views for other cards, so they are put back to full size
                // and opacity; a reused view would otherwise stay invisible.
                cell.setAlpha(1f);
                cell.setScaleX(1f);
                cell.setScaleY(1f);
                if (last) {
                    onEnd.run();
                }
            });
        }
    }

    /**
     * Grows the cell at the position in, once it is laid out.
     */
    private void animateIn(int position, ZNAnimationListener animationListener) {
        animationPlaying = true;
        // Posted so it runs after the layout pass that the adapter's notify triggers has put the
        // new cell on screen.
        post(() -> {
            View cell = findViewByPosition(position);
            // A cell that is not on screen skips the animation but still reports the end.
            if (cell == null) {
                finish(animationListener);
                return;
            }
            cell.setAlpha(0f);
            cell.setScaleX(0.6f);
            cell.setScaleY(0.6f);
            cell.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION)
                    .withEndAction(() -> finish(animationListener));
        });
    }

    private void removePositions(List<Integer> positions) {
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter == null) {
            return;
        }
        // Removing from the highest position down keeps the lower ones valid. Going up through [1,
        // 3] would remove 1 and then the card that was at 4.
        List<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.reverseOrder());
        List<Object> items = adapter.getItems();
        for (int position : sorted) {
            if (position >= 0 && position < items.size()) {
                // position is a primitive int here, so this removes by index.
                items.remove(position);
            }
        }
        // The selection is cleared because the removed cards shifted every later position.
        adapter.getMultiSelectedPositionList().clear();
        adapter.notifyDataSetChanged();
    }

    public void removeGridCell(int position, ZNAnimationListener animationListener) {
        List<Integer> positions = Collections.singletonList(position);
        animateOut(positions, () -> {
            removePositions(positions);
            finish(animationListener);
        });
    }

    public void addNoteCardGridCell(Object item, ZNAnimationListener animationListener, int position) {
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter != null) {
            // The adapter clamps the position into range; animateIn looks up the cell at the
            // position as given.
            adapter.add(position, item);
        }
        animateIn(position, animationListener);
    }

    /**
     * Adds the card like {@link #addNoteCardGridCell(Object, ZNAnimationListener, int)}; when its
     * animation ends the listener gets the card's note: the first note of a note group card, else
     * the added item itself.
     */
    public void addNoteCardGridCell(Object item, OnCellAddedListener cellAddedListener, int position) {
        // The cast gives the lambda its type and sends the call to the ZNAnimationListener
        // overload instead of back into this one. A null listener passes null.
        addNoteCardGridCell(item, cellAddedListener == null ? null : (ZNAnimationListener) () -> {
            Object added = item;
            if (item instanceof ZNoteGroup) {
                List<?> notes = ((ZNoteGroup) item).getNotes();
                // An empty group reports nothing.
                added = notes.isEmpty() ? null : notes.get(0);
            }
            if (added != null) {
                cellAddedListener.onCellAdded(added);
            }
        }, position);
    }

    /**
     * Told, once the added card's animation ends, which note the card holds. It extends
     * ZNAnimationListener so that a null listener still picks one overload.
     */
    public interface OnCellAddedListener extends ZNAnimationListener {
        void onCellAdded(Object note);

        /**
         * The empty default leaves onCellAdded as the only abstract method, so a lambda can
         * implement this interface.
         */
        @Override
        default void onAnimationEnd() {
        }
    }

    public void newNoteAnimation(ZNAnimationListener animationListener, int position) {
        // Only animates the cell at the position; it adds nothing to the adapter.
        animateIn(position, animationListener);
    }

    public void deleteMultiSelectItem(ZNAnimationListener animationListener) {
        // 2 is MULTI_SELECT_DELETE, so this overload sends the picked cards to trash.
        deleteMultiSelectItem(animationListener, 2);
    }

    /**
     * Removes the selected cards. When they are being grouped, the first selected card stays and
     * the others fold into it.
     */
    public void deleteMultiSelectItem(ZNAnimationListener animationListener, int actionType) {
        BaseZNGridAdapter adapter = gridAdapter();
        if (adapter == null) {
            // With no grid adapter, the listener still hears the end so its caller can go on.
            finish(animationListener);
            return;
        }
        List<Integer> positions = new ArrayList<>(adapter.getMultiSelectedPositionList());
        // A sorted copy puts the lowest position first. For example, picks [5, 2, 7] become [2, 5,
        // 7], and a group action drops 2, leaving [5, 7] to fold into 2.
        Collections.sort(positions);
        if (actionType == MULTI_SELECT_GROUP && !positions.isEmpty()) {
            positions.remove(0);
        }
        // Data deletion happens here, before any cell animates out.
        if (actionType == MULTI_SELECT_DELETE) {
            trashItems(adapter.getItems(), positions);
        }
        // Any other action type, or a group action on another adapter, falls through to removing
        // the cards from the grid only.
        if (actionType == MULTI_SELECT_GROUP && adapter instanceof NoteGroupGridAdapter && !positions.isEmpty()) {
            groupItems((NoteGroupGridAdapter) adapter, positions, animationListener);
            return;
        }
        deletePositions(positions, animationListener);
    }

    /**
     * Multi-select group: the notes of the other picked cards join the first picked card's group
     * (the adapter's join, which takes the emptied groups out); the listener hears of the group to sync it.
     */
    private void groupItems(NoteGroupGridAdapter adapter, List<Integer> others, ZNAnimationListener animationListener) {
        // The target is the lowest picked position, which is also the one dropped from others, so
        // every other position is above it.
        int target = Collections.min(adapter.getMultiSelectedPositionList());
        animateOut(others, () -> {
            // Going from the highest position down keeps the positions still to join, and the
            // target below them all, on the same cards as the emptied groups are taken out.
            for (int i = others.size() - 1; i >= 0; i--) {
                adapter.joinNotes(target, others.get(i));
            }
            // Cleared after the joins because the removed groups shifted the picked positions.
            adapter.getMultiSelectedPositionList().clear();
            adapter.notifyDataSetChanged();
            if (listener != null) {
                // Reads the card now at the target after the joins.
                listener.onMultiSelectGroup(adapter.getItems().get(target));
            }
            finish(animationListener);
        });
    }

    /**
     * Multi-select delete: the picked notebooks, note groups (with their notes) and notes go to
     * trash, each as its own delete does; the listener hears of each one to sync it.
     */
    private void trashItems(List<Object> items, List<Integer> positions) {
        DataHelper dataHelper = new DataHelper(getContext());
        ZNoteDataHelper zNoteDataHelper = dataHelper.getZNoteDataHelper();
        for (int position : positions) {
            // Positions out of range give null and are skipped.
            Object item = position >= 0 && position < items.size() ? items.get(position) : null;
            if (item instanceof ZNotebook) {
                zNoteDataHelper.deleteNoteBook((ZNotebook) item);
            } else if (item instanceof ZNoteGroup) {
                zNoteDataHelper.deleteNoteGroup((ZNoteGroup) item);
                // Iterates a copy, so the loop is not affected if deleting a note changes the
                // group's own list.
                for (ZNote note : new ArrayList<>(((ZNoteGroup) item).getNotes())) {
                    dataHelper.deleteNote(note);
                }
            } else if (item instanceof ZNote) {
                zNoteDataHelper.deleteNoteFromMultiSelect((ZNote) item);
            }
            // Reported for each item after its own delete call, in ascending position order.
            if (item != null && listener != null) {
                listener.onMultiSelectDelete(item);
            }
        }
    }

    private void deletePositions(List<Integer> positions, ZNAnimationListener animationListener) {
        animateOut(positions, () -> {
            removePositions(positions);
            finish(animationListener);
        });
    }

    public void deleteMultipleItems(List<?> items, List<Integer> positions, ZNAnimationListener animationListener) {
        deletePositions(positions, animationListener);
    }

    /**
     * Multi-select form: the cards at the given positions go, except that for a group action the
     * lowest position stays (the others fold into it), as in deleteMultiSelectItem. Linked cards go
     * through deleteMultipleLinkedCards.
     */
    public void deleteMultipleItems(List<?> items, List<Integer> positions, ZNAnimationListener animationListener,
                                    int actionType, boolean isLinkedCards) {
        // Follows the same lowest-stays rule as deleteMultiSelectItem, but this method does no
        // trash or join, only removal from the grid.
        List<Integer> toDelete = new ArrayList<>(positions);
        Collections.sort(toDelete);
        if (actionType == MULTI_SELECT_GROUP && !toDelete.isEmpty()) {
            toDelete.remove(0);
        }
        if (isLinkedCards) {
            // Both branches end in an animated removal of the same positions.
            deleteMultipleLinkedCards(toDelete, animationListener);
        } else {
            deleteMultipleItems(items, toDelete, animationListener);
        }
    }

    public void deleteMultipleLinkedCards(List<Integer> positions, ZNAnimationListener animationListener) {
        deletePositions(positions, animationListener);
    }

    public void deleteMultipleLinkedCardsInsideNoteGroup(List<?> items, List<Integer> positions, ZNAnimationListener animationListener) {
        deletePositions(positions, animationListener);
    }

    /**
     * Drops a drag in progress, then tells the listener the grid is at rest.
     */
    public void hideGridControls(ZNAnimationListener animationListener) {
        // Ends the drag as not dropped, so the listener gets onDragEnded and neither a reorder nor
        // a multi-select start.
        if (hoverCell != null) {
            endDrag(false);
        }
        finish(animationListener);
    }

    /**
     * Cards fly from where the opened group's card was to their places in the grid.
     */
    public void expandViewsFromFirstPositionBm(int position) {
        // Child 0 is the first visible cell. Each cell starts shifted onto it and slides back to
        // 0. For example, a cell at left 400, top 300 with the first at (0, 0) starts at
        // translation (-400, -300).
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        animationPlaying = true;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            cell.setTranslationX(first.getLeft() - cell.getLeft());
            cell.setTranslationY(first.getTop() - cell.getTop());
            // Only the last cell's end action clears animationPlaying.
            cell.animate().translationX(0f).translationY(0f).setDuration(ANIMATION_DURATION)
                    .withEndAction(i == getChildCount() - 1 ? () -> animationPlaying = false : null);
        }
    }

    /**
     * Cards gather onto the first card, then the handler gets message 0.
     */
    public void collapseViewsToFirstPositionBm(int position, Handler handler, boolean isOpenedFromGroup) {
        View first = getChildAt(0);
        // With no children, or just one, there is nothing to gather, so the handler is told at
        // once.
        if (first == null || getChildCount() == 1) {
            handler.sendEmptyMessage(0);
            return;
        }
        animationPlaying = true;
        // Starts at 1, so the first card stays put while the others slide onto it and fade out.
        for (int i = 1; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            boolean last = i == getChildCount() - 1;
            cell.animate().translationX(first.getLeft() - cell.getLeft()).translationY(first.getTop() - cell.getTop())
                    .alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(last ? () -> {
                        animationPlaying = false;
                        handler.sendEmptyMessage(0);
                    } : null);
        }
    }

    // endregion

    // region touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During a drag, every event goes to the drag handler and is consumed, so GridView neither
        // scrolls nor clicks.
        if (hoverCell != null) {
            return onDragTouch(ev);
        }
        // The gestures see each event before GridView does.
        handleGestures(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void handleGestures(MotionEvent ev) {
        if (listener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onTouchDown();
            }
            listener.onTouchListener(ev);
        }
        // Reported once per gesture, on the first event with two or more pointers.
        if (ev.getPointerCount() > 1 && !multiTouch) {
            multiTouch = true;
            if (listener != null) {
                listener.onMultiTouchStart();
            }
        }
        // Both detectors get every event, so a pinch and a tap or long press are tracked side by
        // side.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Two fingers put down and lifted quickly are a two-finger tap; a second one soon after is a double tap.
        if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 2) {
            // The pointer count still includes the finger being lifted, so ACTION_POINTER_UP with
            // a count of 2 means one of two fingers went up.
            twoFingerDownTime = ev.getEventTime();
        } else if (action == MotionEvent.ACTION_POINTER_UP && ev.getPointerCount() == 2
                && ev.getEventTime() - twoFingerDownTime <= ViewConfiguration.getDoubleTapTimeout()) {
            // The pair time resets to 0 after a double, so a third quick tap starts a new pair.
            // For example, with a 300 ms timeout, two-finger taps at 1000 ms and 1200 ms make a
            // double tap.
            if (lastTwoFingerTapTime > 0 && ev.getEventTime() - lastTwoFingerTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                lastTwoFingerTapTime = 0;
                if (listener != null) {
                    listener.onDoubleTapWithDoubleFinger();
                }
            } else {
                lastTwoFingerTapTime = ev.getEventTime();
            }
        }
        // Multi-touch ends only when the last finger lifts or the gesture is cancelled, not when
        // the second finger lifts.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && multiTouch) {
            multiTouch = false;
            if (listener != null) {
                listener.onMultiTouchEnd();
            }
        }
    }

    /**
     * Gets every event handleGestures feeds the GestureDetector, and maps touch points to card
     * positions.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Confirmed only after the double-tap timeout passes, so the first tap of a double tap
            // is never also reported as a single tap.
            int position = pointToPosition((int) e.getX(), (int) e.getY());
            if (listener != null && position != INVALID_POSITION) {
                listener.onTap(position, boundsBundle(position));
            }
            return position != INVALID_POSITION;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int position = pointToPosition((int) e.getX(), (int) e.getY());
            // Double taps are not reported while multi-select is on.
            if (listener != null && position != INVALID_POSITION && !multiSelectEnable) {
                listener.onDoubleTap(position);
            }
            return position != INVALID_POSITION;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // No drag or multi-select starts during a multi-finger gesture, an animation or
            // multi-select.
            if (multiTouch || animationPlaying || multiSelectEnable) {
                return;
            }
            int position = pointToPosition((int) e.getX(), (int) e.getY());
            if (position == INVALID_POSITION) {
                return;
            }
            if (listener != null) {
                // Reported before either path, whether the press turns into a drag or into
                // multi-select.
                listener.onItemLongClicked();
            }
            // A drag that is dropped where it started still leads to multi-select through endDrag.
            if (reorderNeeded && isReorderable(position)) {
                startDrag(position, e.getX(), e.getY());
            } else if (listener != null) { // multiSelectNeeded governs the drag dropped in place (endDrag); the tag screen turns it off and starts here
                listener.onMultiSelectStart(position);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // handleGestures ignores the return value, and the event still reaches GridView, which
            // does its own fling scrolling.
            if (flingToShowControlsNeeded && listener != null) {
                listener.onFling();
            }
            return false;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Reset for each pinch, and the start position is taken from the focus point.
            pinchScale = 1f;
            pinchPosition = pointToPosition((int) detector.getFocusX(), (int) detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factors multiply. For example, three steps of 1.1 give 1.331, which is above 1.3
            // and counts as a pinch out.
            pinchScale *= detector.getScaleFactor();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (listener == null) {
                return;
            }
            // A pinch out needs a cell under the starting focus and no group already expanded. It
            // sets groupExpanded so it is not reported twice.
            if (pinchScale > PINCH_OUT_SCALE && pinchPosition != INVALID_POSITION && !groupExpanded) {
                groupExpanded = true;
                listener.pinchOut(pinchPosition);
            } else if (pinchScale < PINCH_IN_SCALE && shrinkEnabled) {
                listener.onGroupCollapse();
            }
        }
    }

    // endregion

    // region drag

    private boolean isReorderable(int position) {
        ListAdapter adapter = getAdapter();
        // Adapters that are not NoteDragReorderListAdapter let every position be dragged and
        // passed over.
        return !(adapter instanceof NoteDragReorderListAdapter) || ((NoteDragReorderListAdapter) adapter).isReOrderableItem(position);
    }

    private void startDrag(int position, float x, float y) {
        View cell = findViewByPosition(position);
        // Needs a cell that is on screen and measured, since the snapshot bitmap takes the cell's
        // size.
        if (cell == null || cell.getWidth() == 0 || cell.getHeight() == 0) {
            return;
        }
        // The cell is drawn into a bitmap once; dispatchDraw paints it over the children for the
        // rest of the drag.
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        hoverCell = new BitmapDrawable(getResources(), bitmap);
        hoverBounds.set(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        hoverCell.setBounds(hoverBounds);
        // Alpha 200 of 255 leaves the snapshot slightly see-through.
        hoverCell.setAlpha(200);
        dragPosition = position;
        dragStartPosition = position;
        dragLastX = x;
        dragLastY = y;
        // The real cell is hidden so only the moving snapshot shows.
        cell.setVisibility(INVISIBLE);
        // Stops scrolling parents from taking the following move events.
        getParent().requestDisallowInterceptTouchEvent(true);
        // A made-up cancel ends GridView's own press and scroll handling for this gesture. From
        // here on, dispatchTouchEvent sends every event to onDragTouch.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (listener != null) {
            listener.onDragStart();
        }
        invalidate();
    }

    private boolean onDragTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The snapshot moves by the finger's change since the last event, cut to whole
                // pixels.
                hoverBounds.offset((int) (ev.getX() - dragLastX), (int) (ev.getY() - dragLastY));
                hoverCell.setBounds(hoverBounds);
                dragLastX = ev.getX();
                dragLastY = ev.getY();
                // Bounds are updated before the target check, so the cell under the snapshot's new
                // centre decides the move.
                moveDraggedCell();
                scrollWhileDragging();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // ACTION_UP drops the card. ACTION_CANCEL abandons the drag. Other actions, such
                // as a second finger, are swallowed.
                endDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void moveDraggedCell() {
        // The target is the cell under the snapshot's centre; a cell that cannot be reordered
        // stops the move there.
        int target = pointToPosition(hoverBounds.centerX(), hoverBounds.centerY());
        if (target == INVALID_POSITION || target == dragPosition || !isReorderable(target)) {
            return;
        }
        if (listener != null) {
            // The grid rearranges no data itself. It reports each step and then treats the target
            // as the dragged card's new place.
            listener.onReorder(dragPosition, target);
        }
        dragPosition = target;
        // Hides the child now at dragPosition and shows the rest, so after the listener moves the
        // card the gap follows it.
        hideDraggedCell();
    }

    private void hideDraggedCell() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(first + i == dragPosition ? INVISIBLE : VISIBLE);
        }
    }

    private void scrollWhileDragging() {
        // The step is an eighth of the snapshot's height, for example 30 px for a 240 px cell,
        // applied once per move event while the snapshot sticks out above or below the grid.
        int step = hoverBounds.height() / 8;
        if (hoverBounds.top < 0 && canScrollVertically(-1)) {
            // A duration of 0 makes each step happen at once.
            smoothScrollBy(-step, 0);
        } else if (hoverBounds.bottom > getHeight() && canScrollVertically(1)) {
            smoothScrollBy(step, 0);
        }
    }

    private void endDrag(boolean dropped) {
        // Cleared first, so dispatchTouchEvent goes back to normal gestures and dispatchDraw stops
        // painting the snapshot.
        hoverCell = null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        int start = dragStartPosition;
        int end = dragPosition;
        dragPosition = INVALID_POSITION;
        dragStartPosition = INVALID_POSITION;
        invalidate();
        if (listener == null) {
            return;
        }
        // A drop where it started, for example 3 to 3, gives onMultiSelectStart(3) and no
        // onDragEnded. A drop from 3 to 6 gives onReorderComplete(3, 6) and then onDragEnded. A
        // cancel gives only onDragEnded.
        if (dropped && start == end && multiSelectNeeded) {
            listener.onMultiSelectStart(start);
        } else {
            if (dropped && start != end) {
                listener.onReorderComplete(start, end);
            }
            listener.onDragEnded();
        }
    }

    @Override
    protected void layoutChildren() {
        // A layout can rebind children to other positions, for example after an auto-scroll, so
        // the dragged card's cell is hidden again after each layout.
        super.layoutChildren();
        if (hoverCell != null) {
            hideDraggedCell();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painted after the children so the snapshot stays on top of them.
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }

    // endregion

    private class ScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The outside listener is called first and gets each call unchanged.
            if (externalScrollListener != null) {
                externalScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (externalScrollListener != null) {
                externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // With no listener or no cards, the extra callbacks are skipped and the baseline is
            // left as it was.
            if (listener == null || totalItemCount == 0) {
                return;
            }
            View first = getChildAt(0);
            // The first child's top tells scrolling within a row apart from staying still; with no
            // child it counts as 0.
            int firstTop = first != null ? first.getTop() : 0;
            if (lastFirstVisible != -1 && (firstVisibleItem != lastFirstVisible || firstTop != lastFirstTop)) {
                listener.onScroll();
                // Scrolling down means the first visible index grew, or stayed while its top moved
                // up. For example, first 4 at top -10 then first 4 at top -30 is down.
                boolean down = firstVisibleItem > lastFirstVisible
                        || (firstVisibleItem == lastFirstVisible && firstTop < lastFirstTop);
                if (down) {
                    listener.onScrollDown();
                } else {
                    listener.onScrollUp();
                }
            }
            lastFirstVisible = firstVisibleItem;
            lastFirstTop = firstTop;
            // One past the last visible index. For example, first 40 with 12 visible gives 52,
            // which is at least 50, so the midway callback fires once.
            int lastVisible = firstVisibleItem + visibleItemCount;
            if (lastVisible >= nextMidway && lastMidwayNotified != nextMidway) {
                lastMidwayNotified = nextMidway;
                listener.onReachedMidWay();
            }
            // Reached when the visible end equals the total; preLast stops repeats. The loading
            // flag is true only when the cards do not all fit, for example false for 8 of 8
            // visible.
            if (lastVisible == totalItemCount && preLast != totalItemCount) {
                preLast = totalItemCount;
                listener.onEligibleToShowLoading(totalItemCount > visibleItemCount);
                listener.onReachedLastItem();
            }
        }
    }
}

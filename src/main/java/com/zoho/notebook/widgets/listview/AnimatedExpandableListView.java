/*
 * An ExpandableListView that turns raw touches into NoteCardListListener callbacks and runs the
 * row animations for adding, removing, grouping and folding. dispatchTouchEvent routes every
 * event: while a group row is being dragged, all events go to onDragTouch; otherwise the listener
 * sees the touch, handleMultiTouch tracks two-finger gestures, and the GestureDetector turns taps,
 * double taps and long presses into callbacks. A long press may start that drag. Multi-select
 * state lives in the adapter's two lists, flat touch positions and picked positions, which the
 * selection methods toggle and clear. Until setData supplies an adapter, those methods do nothing.
 */
package com.zoho.notebook.widgets.listview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List of note groups whose notes fold open under the group. It reports taps, long presses,
 * scrolling and the two-finger spread that folds a group open to its listener; the picked rows
 * of multi-select are kept in its AnimatedExpandableAdapter; rows are animated as they come and
 * go.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Told when a row removed by deleteView has finished leaving.
     */
    public interface DeleteViewListener {
        /**
         * Called from the slide-out's end action on the UI thread, after the row's translation and
         * alpha have been restored.
         */
        void onViewDeleted();
    }

    /**
     * Milliseconds for the slide-out and onboarding animations; addItemAnimation takes its
     * duration from its caller instead.
     */
    private static final long ANIMATION_DURATION = 300;
    /**
     * Action type for which both multi-select delete paths keep the first picked row and, in
     * deleteMultiSelectItem, join the picked groups.
     */
    private static final int MULTI_SELECT_GROUP = 4;

    private NoteCardListListener listener;
    private AnimatedExpandableAdapter adapter;
    private DeleteViewListener deleteViewListener;
    private final GestureDetector gestureDetector;

    private boolean multiSelectEnable;
    private boolean reorderNeeded = true;
    /**
     * When false, a long press on a group row opens multi-select instead of starting a drag.
     */
    private boolean joinNeeded = true;
    private boolean needToShowControls = true;
    /**
     * When true, this also blocks the drag, so a long press goes straight to multi-select.
     */
    private boolean isInGroupView;
    private boolean snackBarShowing;
    private long currentGroupId = -1;

    /**
     * Set by the second finger's ACTION_POINTER_DOWN and cleared on UP or CANCEL; while it is set,
     * single taps and long presses are ignored.
     */
    private boolean multiTouch;
    /**
     * Group position under the first finger when the two-finger gesture began; move and release
     * are reported only when it is 0 or more.
     */
    private int multiTouchPosition = INVALID_POSITION;
    private int foldHeight;
    private int foldTranslation;
    /**
     * Finger spread recorded at the first updateFold call of a gesture; -1 means no baseline yet,
     * so the next call only records one.
     */
    private float foldStartSpread = -1;
    /**
     * foldTranslation at the moment the baseline was taken; later spreads are added to it.
     */
    private int foldStartTranslation;

    // The group row being dragged (flat position) and where the drag started.
    private int dragPosition = INVALID_POSITION;
    private float dragStartY;

    /**
     * First visible position and its row top from the previous onScroll, used to tell scroll
     * direction; -1 until the first callback, so that callback reports no direction.
     */
    private int lastFirstVisible = -1;
    private int lastFirstTop;
    // Row animations started by this list and not yet ended.
    private int runningAnimations;

    public AnimatedExpandableListView(Context context) {
        this(context, null);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector is fed every event from dispatchTouchEvent, including during a drag.
        gestureDetector = new GestureDetector(context, new GestureListener());
        // AbsListView keeps only one scroll listener, so an outside setOnScrollListener call would
        // replace this one and stop the scroll callbacks.
        setOnScrollListener(new ScrollListener());
    }

    /**
     * Without the adapter, selection and join methods return early; without the listener, no touch
     * callbacks are sent and multi-touch is not tracked.
     */
    public void setData(NoteCardListListener listener, AnimatedExpandableAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    public void setNoteCardListListener(NoteCardListListener listener) {
        this.listener = listener;
    }

    public void setOndeleteViewListener(DeleteViewListener listener) {
        deleteViewListener = listener;
    }

    public void setReorderNeeded(boolean reorderNeeded) {
        this.reorderNeeded = reorderNeeded;
    }

    public void setJoinNeeded(boolean joinNeeded) {
        this.joinNeeded = joinNeeded;
    }

    public void setNeedToShowControls(boolean needToShowControls) {
        this.needToShowControls = needToShowControls;
    }

    public void setIsInGroupView(boolean isInGroupView) {
        this.isInGroupView = isInGroupView;
    }

    public void setCurrentGroupId(long currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    /**
     * While an undo bar is showing, long presses do not start multi-select.
     */
    public void setSnackBarShowing(boolean snackBarShowing) {
        this.snackBarShowing = snackBarShowing;
    }

    // region positions

    public int getGroupPosition(int flatPosition) {
        // Flat positions count every shown group and note row; with group 0 expanded to two notes,
        // flat 3 is group 1's row, so this returns 1.
        return getPackedPositionGroup(getExpandableListPosition(flatPosition));
    }

    /**
     * The note's place inside its group, or -1 when the row is the group itself.
     */
    public int getChildPosition(int flatPosition) {
        // With group 0 expanded to two notes, flat 2 gives 1 and flat 3, group 1's row, gives -1.
        long packed = getExpandableListPosition(flatPosition);
        return getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD ? getPackedPositionChild(packed) : -1;
    }

    public View findViewByPosition(int flatPosition) {
        // Only on-screen rows have views, so the index is relative to the first visible position:
        // first visible 10 and flat 12 give child 2. Off-screen rows give null, which the
        // animations treat as nothing to move.
        int index = flatPosition - getFirstVisiblePosition();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    // endregion

    // region multi-select

    public boolean isMultiSelectEnable() {
        return multiSelectEnable;
    }

    public void setMultiSelectStauts(boolean enable) {
        multiSelectEnable = enable;
        // Turning off clears both selection lists; turning on only asks the adapter to rebind,
        // leaving earlier picks in place.
        if (!enable) {
            setDefaultValuesForMultiSelect();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves multi-select with nothing picked.
     */
    public void setDefaultValuesForMultiSelect() {
        // Empties both adapter lists, the touched flat positions and the picked positions.
        multiSelectEnable = false;
        if (adapter != null) {
            adapter.getTouchPositionList().clear();
            adapter.clearMultiSelectedList();
        }
    }

    private static void toggle(List<Integer> list, int value) {
        if (list.contains(value)) {
            // Removing by Integer.valueOf removes the value; remove(int) would remove by index,
            // taking the wrong entry or throwing when the value is past the end.
            list.remove(Integer.valueOf(value));
        } else {
            list.add(value);
        }
    }

    public void addOrRemoveTouchPosition(int flatPosition) {
        if (adapter != null) {
            // These flat positions are the rows deleteMultiSelectItem slides away; they stay
            // unsorted until then.
            toggle(adapter.getTouchPositionList(), flatPosition);
        }
    }

    public void addOrRemoveItemForMultiselect(int position) {
        if (adapter != null && position >= 0) {
            // Picks [2,5]: toggling 5 leaves [2], toggling 7 gives [2,7]. Negative positions are
            // ignored.
            toggle(adapter.getMultiselectedList(), position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only groups that hold notes can be picked for ungrouping.
     */
    public void addOrRemoveItemForMultiselectForUngroup(int groupPosition) {
        // The range check comes first, so getChildrenCount is never asked about a group that isn't
        // there.
        if (adapter != null && groupPosition >= 0 && groupPosition < adapter.getGroupCount()
                && adapter.getChildrenCount(groupPosition) > 0) {
            addOrRemoveItemForMultiselect(groupPosition);
        }
    }

    public void selectAllItemsForUngroup() {
        if (adapter == null) {
            return;
        }
        List<Integer> selected = adapter.getMultiselectedList();
        // The pick is replaced, not extended, so groups without notes are dropped even if they
        // were picked before.
        selected.clear();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getChildrenCount(i) > 0) {
                selected.add(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks every group of the list, as the multi-select "select all" does, and returns how many
     * are picked.
     */
    public int selectAllItems() {
        if (adapter == null) {
            return 0;
        }
        // Only the picked list is refilled; the touch-position list is left as it was.
        List<Integer> selected = adapter.getMultiselectedList();
        selected.clear();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            selected.add(i);
        }
        adapter.notifyDataSetChanged();
        return selected.size();
    }

    public void deselectAllItems() {
        if (adapter != null) {
            // Clears the same lists as setDefaultValuesForMultiSelect but leaves multi-select on.
            adapter.getTouchPositionList().clear();
            adapter.clearMultiSelectedList();
        }
    }

    public boolean isSelectAllItem() {
        // An empty list never counts as all selected; only the sizes are compared, so three groups
        // with three picks gives true.
        return adapter != null && adapter.getGroupCount() > 0
                && adapter.getMultiselectedList().size() == adapter.getGroupCount();
    }

    // endregion

    // region animations

    private void animateRowsOut(List<Integer> flatPositions, Runnable onEnd) {
        List<View> rows = new ArrayList<>();
        for (int position : flatPositions) {
            View row = findViewByPosition(position);
            if (row != null) {
                rows.add(row);
            }
        }
        // When no listed row is on screen, the end callback runs at once, so callers' end
        // listeners still fire.
        if (rows.isEmpty()) {
            onEnd.run();
            return;
        }
        // The counter goes up once for the whole batch and down once, in the last row's end
        // action, so isAnimationPlaying stays true until the batch is over.
        runningAnimations++;
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            // All rows start together with the same duration, so the last row's end action marks
            // the end of the batch.
            boolean last = i == rows.size() - 1;
            row.animate().translationX(-row.getWidth()).alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(() -> {
                // List rows are recycled, so the view is put back in place and made opaque; a
                // reused view would otherwise stay off-screen and invisible.
                row.setTranslationX(0f);
                row.setAlpha(1f);
                if (last) {
                    runningAnimations--;
                    onEnd.run();
                }
            });
        }
    }

    /**
     * True while a row of this list is sliding in or out.
     */
    public boolean isAnimationPlaying() {
        return runningAnimations > 0;
    }

    private static void end(ZNAnimationListener animationListener) {
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    /**
     * Slides the row at the flat position in once it is laid out.
     */
    public void addItemAnimation(int flatPosition, int duration, ZNAnimationListener animationListener) {
        // Posting defers the lookup to a later UI-thread message, so the inserted row can be laid
        // out first; if it is still off-screen, the listener is told at once.
        post(() -> {
            View row = findViewByPosition(flatPosition);
            if (row == null) {
                end(animationListener);
                return;
            }
            row.setAlpha(0f);
            // The row starts fully transparent, half its height above its place: a 200-pixel row
            // starts at -100 and slides to 0.
            row.setTranslationY(-row.getHeight() / 2f);
            // Counted per row here, unlike the batch count in animateRowsOut.
            runningAnimations++;
            row.animate().alpha(1f).translationY(0f).setDuration(duration).withEndAction(() -> {
                runningAnimations--;
                end(animationListener);
            });
        });
    }

    /**
     * Slides the row away, then tells the delete-view listener.
     */
    public void deleteView(int flatPosition, int childPosition, int touchPosition) {
        animateRowsOut(Collections.singletonList(flatPosition), () -> {
            if (deleteViewListener != null) {
                deleteViewListener.onViewDeleted();
            }
        });
    }

    /**
     * Slides the picked rows away; when they are being grouped, the first picked row stays and the
     * notes of the other picked groups join it (the adapter's join); the listener hears of the group
     * to sync it.
     */
    public void deleteMultiSelectItem(ZNAnimationListener animationListener, int actionType) {
        // Copied so the adapter's list is not reordered, then sorted so the smallest flat position
        // is the row that stays: touched [7,3,5] becomes [3,5,7], and 5 and 7 slide out.
        List<Integer> positions = adapter != null ? new ArrayList<>(adapter.getTouchPositionList()) : new ArrayList<>();
        Collections.sort(positions);
        if (actionType == MULTI_SELECT_GROUP && !positions.isEmpty()) {
            positions.remove(0);
        }
        // Groups are joined only when the first pick is not a note row; otherwise the list stays
        // empty and only the animation and end listener run.
        List<Integer> groups = adapter != null && actionType == MULTI_SELECT_GROUP && !adapter.isFirstSelectedItemIsChild()
                ? new ArrayList<>(adapter.getMultiselectedList()) : new ArrayList<>();
        Collections.sort(groups);
        animateRowsOut(positions, () -> {
            // Joins each picked group, from the last down to index 1, into the smallest one: picks
            // [1,4,6] join 6, then 4, into 1.
            for (int i = groups.size() - 1; i > 0; i--) {
                adapter.joinNotes(groups.get(0), groups.get(i));
            }
            // Joining happens only when two or more groups were picked, so the listener hears
            // about it only then.
            if (groups.size() > 1) {
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onMultiSelectGroup(adapter.getItem(groups.get(0)));
                }
            }
            end(animationListener);
        });
    }

    public void deleteMultipleItems(List<?> items, List<Integer> flatPositions, ZNAnimationListener animationListener) {
        animateRowsOut(flatPositions, () -> end(animationListener));
    }

    /**
     * Multi-select form: the rows the user touched (flat list positions) slide away; when none were
     * recorded the given positions are used. For a group action the first row stays, as in
     * deleteMultiSelectItem. Linked cards go through deleteMultipleLinkedCards.
     */
    public void deleteMultipleItems(List<?> items, List<Integer> positions, ZNAnimationListener animationListener,
                                    int actionType, List<Integer> touchPositions, boolean isLinkedCards) {
        // Touched positions are used when any exist; copying keeps the caller's list unsorted.
        List<Integer> flatPositions = new ArrayList<>(touchPositions != null && !touchPositions.isEmpty() ? touchPositions : positions);
        Collections.sort(flatPositions);
        // [9,2,4] sorts to [2,4,9]; for a group action, 2 stays on screen.
        if (actionType == MULTI_SELECT_GROUP && !flatPositions.isEmpty()) {
            flatPositions.remove(0);
        }
        if (isLinkedCards) {
            deleteMultipleLinkedCards(flatPositions, animationListener);
        } else {
            deleteMultipleItems(items, flatPositions, animationListener);
        }
    }

    public void deleteMultipleLinkedCards(List<Integer> flatPositions, ZNAnimationListener animationListener) {
        animateRowsOut(flatPositions, () -> end(animationListener));
    }

    /**
     * Closes any fold in progress, then tells the listener the list is at rest.
     */
    public void hideListControls(ZNAnimationListener animationListener) {
        // With the baseline reset, the next updateFold starts a new gesture instead of continuing
        // the old spread.
        foldStartSpread = -1;
        end(animationListener);
    }

    /**
     * Onboarding: the group's notes drop into the group row.
     */
    public void onBoardingGroupAnimation(ZNAnimationListener animationListener) {
        List<Integer> positions = new ArrayList<>();
        // Every visible row below the first is collected; the first visible row is the one the
        // others drop into.
        for (int i = 1; i < getChildCount(); i++) {
            positions.add(getFirstVisiblePosition() + i);
        }
        View first = getChildAt(0);
        // With fewer than two rows there is nothing to drop, so the listener is told at once.
        if (first == null || positions.isEmpty()) {
            end(animationListener);
            return;
        }
        for (int i = 1; i < getChildCount(); i++) {
            View row = getChildAt(i);
            boolean last = i == getChildCount() - 1;
            // Each row moves by the gap between its top and the first row's top: a row at 400
            // under a first row at 100 moves up 300 while fading out.
            row.animate().translationY(first.getTop() - row.getTop()).alpha(0f).setDuration(ANIMATION_DURATION)
                    .withEndAction(() -> {
                        row.setTranslationY(0f);
                        row.setAlpha(1f);
                        if (last) {
                            // Only the last row's end action tells the listener, once every row
                            // has been restored.
                            end(animationListener);
                        }
                    });
        }
    }

    /**
     * Onboarding: the rows from the start position spread out of the group row.
     */
    public void onBoardingUngroupAnimation(int startPosition, boolean isGroupAvailable) {
        // The row just above startPosition is the anchor; if it is off-screen, no row moves.
        View anchor = findViewByPosition(startPosition - 1);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (getFirstVisiblePosition() + i < startPosition || anchor == null) {
                continue;
            }
            // Each row from startPosition jumps up onto the anchor and animates back down. When a
            // group is available, it also fades in from transparent. No end listener or counter is
            // used.
            row.setTranslationY(anchor.getTop() - row.getTop());
            row.setAlpha(isGroupAvailable ? 0f : 1f);
            row.animate().translationY(0f).alpha(1f).setDuration(ANIMATION_DURATION);
        }
    }

    // endregion

    // region fold

    /**
     * Full height of the notes of the group being folded open.
     */
    public void setHeight(int height) {
        foldHeight = height;
    }

    /**
     * How far the notes are still tucked up under the group row (negative while folded).
     */
    public void setTranslation(int translation) {
        foldTranslation = translation;
        // Also clears the baseline, so the new value is not offset by a spread taken before it.
        foldStartSpread = -1;
    }

    /**
     * Follows the two fingers: as they spread apart the notes unfold, as they close the notes
     * fold back. The visible height is reported to the listener.
     */
    public void updateFold(float firstY, float secondY) {
        // Only the vertical distance between the two fingers counts.
        float spread = Math.abs(secondY - firstY);
        // The first call of a gesture records the spread and the starting translation and moves
        // nothing.
        if (foldStartSpread < 0) {
            foldStartSpread = spread;
            foldStartTranslation = foldTranslation;
            return;
        }
        // Each pixel of added spread adds a pixel of translation, clamped to [-foldHeight, 0].
        // With height 600 and a start of -600, a spread growing from 100 to 350 gives -350, and
        // the listener hears 250.
        int translation = (int) (foldStartTranslation + (spread - foldStartSpread));
        foldTranslation = Math.max(-foldHeight, Math.min(0, translation));
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // Moves only on-screen rows that are a FoldingLayoutWorking or contain a fold_view;
            // other rows stay put.
            if (row instanceof FoldingLayoutWorking || row.findViewById(com.zoho.notebook.R.id.fold_view) != null) {
                View fold = row instanceof FoldingLayoutWorking ? row : row.findViewById(com.zoho.notebook.R.id.fold_view);
                fold.setTranslationY(foldTranslation);
            }
        }
        if (listener != null) {
            listener.onHeightChangeListener(foldHeight + foldTranslation);
        }
    }

    // endregion

    // region touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A drag takes the whole event stream: neither the list's own handling nor the listener
        // sees it, but the detector still does.
        if (dragPosition != INVALID_POSITION) {
            gestureDetector.onTouchEvent(ev);
            return onDragTouch(ev);
        }
        // Without a listener, multi-touch is not tracked at all.
        if (listener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onDown();
            }
            listener.onTouchListener(ev);
            handleMultiTouch(ev);
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void handleMultiTouch(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only the first ACTION_POINTER_DOWN counts; a third finger does not restart the gesture.
        if (ev.getPointerCount() > 1 && action == MotionEvent.ACTION_POINTER_DOWN && !multiTouch) {
            multiTouch = true;
            // The row under the first finger is reduced to its group, so a note row maps to the
            // group that holds it.
            multiTouchPosition = getPackedPositionGroup(getExpandableListPosition(
                    pointToPosition((int) ev.getX(0), (int) ev.getY(0))));
            listener.onMultiTouchStart();
        }
        // Each move reports the first two fingers' Y while two or more are down.
        if (multiTouch && ev.getPointerCount() > 1 && action == MotionEvent.ACTION_MOVE && multiTouchPosition >= 0) {
            listener.onMultiTouchOccur(multiTouchPosition, false, ev.getY(0), ev.getY(1));
        }
        // Only ACTION_UP, when the last finger lifts, or CANCEL ends the gesture; lifting one of
        // several fingers keeps multiTouch set, which keeps blocking taps and long presses.
        if (multiTouch && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            multiTouch = false;
            foldStartSpread = -1;
            if (multiTouchPosition >= 0) {
                listener.onMultiTouchRelease(multiTouchPosition, false);
            }
            listener.onMultiTouchEnd();
            multiTouchPosition = INVALID_POSITION;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Confirmed single taps wait out the double-tap window, so a double tap never also
            // sends onTap.
            int position = pointToPosition((int) e.getX(), (int) e.getY());
            if (listener != null && position != INVALID_POSITION && !multiTouch) {
                listener.onTap(position, getGroupPosition(position), getChildPosition(position), boundsBundle(position));
            }
            return position != INVALID_POSITION;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int position = pointToPosition((int) e.getX(), (int) e.getY());
            // Double taps are not reported in multi-select.
            if (listener != null && position != INVALID_POSITION && !multiSelectEnable) {
                listener.onDoubleTapItem(position);
            }
            return position != INVALID_POSITION;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int position = pointToPosition((int) e.getX(), (int) e.getY());
            if (listener == null || position == INVALID_POSITION || multiTouch || snackBarShowing) {
                return;
            }
            // The listener hears of every accepted long press before the choice between drag and
            // multi-select.
            listener.onItemLongClicked();
            // A drag starts only on a group row, outside multi-select, with joining allowed and
            // not in a group view; other cases open multi-select unless it is already on.
            if (!multiSelectEnable && joinNeeded && !isInGroupView && adapter != null && getChildPosition(position) == -1) {
                dragPosition = position;
                dragStartY = e.getY();
                // A copy turned into CANCEL and given to the base class ends its own press and
                // scroll handling for this gesture; from here, events go to onDragTouch.
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                AnimatedExpandableListView.super.onTouchEvent(cancel);
                cancel.recycle();
            } else if (!multiSelectEnable) {
                listener.onMultiSelectStart(position);
            }
        }
    }

    /**
     * The group row follows the finger; dropped on another group row, its notes join that group
     * (the adapter's join) and the listener hears of it to sync it; dropped in place, multi-select
     * starts with the row picked.
     */
    private boolean onDragTouch(MotionEvent ev) {
        View row = findViewByPosition(dragPosition);
        if (row != null) {
            // The row follows the finger only on MOVE; every other action, the end included, puts
            // it back at 0.
            row.setTranslationY(ev.getActionMasked() == MotionEvent.ACTION_MOVE ? ev.getY() - dragStartY : 0f);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            int start = dragPosition;
            // Cleared before the callbacks, so the next event takes the normal route.
            dragPosition = INVALID_POSITION;
            // A CANCEL has no target, so it neither joins groups nor starts multi-select.
            int target = ev.getActionMasked() == MotionEvent.ACTION_UP ? pointToPosition((int) ev.getX(), (int) ev.getY()) : INVALID_POSITION;
            if (target == start) {
                listener.onMultiSelectStart(start);
            } else if (target != INVALID_POSITION && getChildPosition(target) == -1) {
                // The dragged group's notes go into the target group, matching the argument order
                // used in deleteMultiSelectItem.
                Bundle bundle = adapter.joinNotes(getGroupPosition(target), getGroupPosition(start));
                adapter.notifyDataSetChanged();
                listener.onJoin(bundle);
            }
            listener.onDragEnded();
        }
        // Every drag event is consumed.
        return true;
    }

    /**
     * Gives the row's centre on screen and a quarter of its width as the radius: a 1080-wide,
     * 300-high row at (0, 500) gives x 540, y 650, radius 270. Returns null for off-screen rows.
     */
    private Bundle boundsBundle(int position) {
        View row = findViewByPosition(position);
        if (row == null) {
            return null;
        }
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        Bundle bundle = new Bundle();
        bundle.putInt("x", location[0] + row.getWidth() / 2);
        bundle.putInt("y", location[1] + row.getHeight() / 2);
        bundle.putInt("radius", row.getWidth() / 4);
        return bundle;
    }

    private class ScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (listener != null) {
                listener.onScrollStateChange(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (listener == null) {
                return;
            }
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            View first = getChildAt(0);
            int firstTop = first != null ? first.getTop() : 0;
            // A direction is reported only when the first visible row or its top has changed since
            // the previous call.
            if (lastFirstVisible != -1 && (firstVisibleItem != lastFirstVisible || firstTop != lastFirstTop)) {
                // Down means the content moved up: a later first row, or the same row with a
                // smaller top, such as 0 to -40; anything else is up.
                if (firstVisibleItem > lastFirstVisible || (firstVisibleItem == lastFirstVisible && firstTop < lastFirstTop)) {
                    listener.onScrollDown();
                } else {
                    listener.onScrollUp();
                }
            }
            lastFirstVisible = firstVisibleItem;
            lastFirstTop = firstTop;
        }
    }

    // endregion
}

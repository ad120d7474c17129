/*
 * Feeds an expandable list with note groups. Child position n of a group is the group's note n+1,
 * because the first note stands for the group row. Rows are built with data binding, and the
 * binding is kept in the view's tag for reuse. Their buttons report to NoteCardListListener with
 * flat list positions worked out through the attached AnimatedExpandableListView. Fold state is
 * set from outside through the public setters, and expandWithAnimation eases the children's raise
 * down to zero and then clears that state. mTouchPositionList holds flat positions of touched
 * rows, and only its first entry decides how mMultiselectedList is read.
 */
package com.zoho.notebook.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.databinding.ListChildItemBinding;
import com.zoho.notebook.databinding.NoteListGroupParentItemHorizontalBinding;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import com.zoho.notebook.widgets.listview.FoldingLayoutWorking;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Note groups of the list view: a group row shows the group (its first note), and its other notes
 * are the children that fold open under it. The fold follows the pinch in
 * AnimatedExpandableListView and is finished here with an animation when the fingers are lifted
 * or a group is double tapped. Multi-select keeps group positions, or child positions of one group
 * when the first row picked was a note inside a group.
 */
public class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Length of the expand animation in milliseconds.
     */
    private static final long FOLD_DURATION = 300;

    /**
     * Height of one list row, used as each child's share of the fold offset. It is static, so
     * every new adapter overwrites it for all of them.
     */
    public static int mDefaultHeight;

    private final Activity mActivity;
    private final NoteCardListListener mListener;
    private final NoteBookEventListener mBookEventListener;
    private long mNoteBookId;
    private ZNotebook mZNotebook;
    private List<ZNoteGroup> mItems;
    private AnimatedExpandableListView mListView;

    /**
     * Group positions, or child positions of the selected group; see isFirstSelectedItemIsChild.
     */
    private final List<Integer> mMultiselectedList = new ArrayList<>();
    /**
     * Flat list positions of touched rows; only the first one is read here.
     */
    private final List<Integer> mTouchPositionList = new ArrayList<>();
    /**
     * The notes behind the current selection, rebuilt by parentExpandedSelectionChanged.
     */
    private final List<ZNote> mMultiSelectedNoteList = new ArrayList<>();

    /**
     * Group being folded or animated, or -1 for none.
     */
    private int mGroupPosition = -1;
    private boolean isGroupExpanded;
    private boolean isAutomaticAnim;
    private boolean isAnimationPlaying;
    /**
     * Pixels by which the folded group's children are drawn raised.
     */
    private int mFoldingTranslation;
    private int mFolderViewContainerHeight;
    /**
     * Fallback row count for calcDisplayChildCount when the list has no height yet; -1 means
     * unknown.
     */
    private int mLastVisiblePos = -1;
    private boolean isGroupView;
    private long mGroupId = -1;
    private boolean isOnboarding;
    private boolean isLinkCardResults;
    private boolean hasMoreOptionChoose;
    /**
     * Group whose title is editable, or -1 for none.
     */
    private int mRenamePosition = -1;
    private int mItemWidth;

    public AnimatedExpandableAdapter(Activity activity, long noteBookId, List<ZNoteGroup> items,
                                     NoteCardListListener listener, NoteBookEventListener bookEventListener) {
        mActivity = activity;
        mNoteBookId = noteBookId;
        // The caller's list is kept itself, not copied, so changes made to it show here; null
        // becomes an empty list.
        mItems = items != null ? items : new ArrayList<>();
        mListener = listener;
        mBookEventListener = bookEventListener;
        // Resets the shared row height from this activity's display.
        mDefaultHeight = DisplayUtils.getNoteCardListHeight(activity);
        setDefaultWidth();
    }

    public AnimatedExpandableAdapter(Activity activity, long noteBookId, List<ZNoteGroup> items,
                                     NoteCardListListener listener) {
        this(activity, noteBookId, items, listener, null);
    }

    @BindingAdapter({"loadListNote"})
    public static void loadListNote(ImageView view, Object object) {
        // A group of exactly one note is drawn like that note; groups with null notes, no notes or
        // several notes use the group loader with their more-option view.
        if (object instanceof ZNote) {
            ImageCacheUtils.Companion.loadListNote((ZNote) object, view);
        } else if (object instanceof ZNoteGroup) {
            ZNoteGroup noteGroup = (ZNoteGroup) object;
            if (noteGroup.getNotes() != null && noteGroup.getNotes().size() == 1) {
                ImageCacheUtils.Companion.loadListNote(noteGroup.getNotes().get(0), view);
            } else {
                ImageCacheUtils.Companion.loadListNoteGroup(noteGroup, view, noteGroup.getMoreOptionView());
            }
        }
    }

    // region data

    /**
     * The notebook the list shows, kept as the grid adapter keeps it.
     */
    public void setCurrentNotebook(ZNotebook notebook) {
        mZNotebook = notebook;
    }

    public List<ZNoteGroup> getItems() {
        return mItems;
    }

    public void setItems(List<ZNoteGroup> items) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setData(ArrayList<ZNoteGroup> items) {
        setItems(items);
    }

    public List<Object> getObjectList() {
        return new ArrayList<>(mItems);
    }

    public ZNoteGroup getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /**
     * Puts the changed note in its group: removed (by id), added at the top, or
     * replaced by id. In group view, or with no notebook, the group must also hold the note.
     */
    public void refreshItem(ZNoteGroup noteGroup, ZNote note, long noteBookId, boolean isRemoved, boolean isAdd) {
        mNoteBookId = noteBookId;
        ZNoteGroup targetGroup = null;
        // The first group with a matching id wins. In group view, or when noteBookId is -1, that
        // group also has to hold a note with the note's id, or the search goes on.
        for (ZNoteGroup item : mItems) {
            if (item.getId() != null && item.getId().equals(noteGroup.getId())) {
                if (isGroupView || noteBookId == -1L) {
                    for (ZNote groupNote : item.getNotes()) {
                        if (groupNote.getId() != null && groupNote.getId().equals(note.getId())) {
                            targetGroup = item;
                            break;
                        }
                    }
                } else {
                    targetGroup = item;
                }
            }
            if (targetGroup != null) {
                break;
            }
        }
        // If no group matches, nothing changes, but the list is still redrawn.
        if (targetGroup != null) {
            if (isRemoved) {
                for (int i = 0; i < targetGroup.getNotes().size(); i++) {
                    if (note.getId() != null && note.getId().equals(targetGroup.getNotes().get(i).getId())) {
                        targetGroup.getNotes().remove(i);
                        break;
                    }
                }
            } else if (!isAdd) {
                for (int i = 0; i < targetGroup.getNotes().size(); i++) {
                    // Replacement is by note id, in place, so the note keeps its position in the
                    // group.
                    if (targetGroup.getNotes().get(i).getId().equals(note.getId())) {
                        targetGroup.getNotes().set(i, note);
                        break;
                    }
                }
            } else {
                // An added note goes to the top of the group.
                targetGroup.getNotes().add(0, note);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Moves every note of the group at currentNoteGroupIndex into the group at selectedPosition and
     * deletes the emptied source group, as the grid adapter's joinNotes does. Returns the target and
     * the moved note ids.
     */
    public Bundle joinNotes(int selectedPosition, int currentNoteGroupIndex) {
        ZNoteDataHelper noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        ArrayList<Long> notesIdList = new ArrayList<>();
        // Both indexes must be valid positions in mItems, or get throws. Both groups are reloaded
        // from storage before the merge.
        ZNoteGroup target = mItems.get(selectedPosition);
        ZNoteGroup source = mItems.get(currentNoteGroupIndex);
        noteDataHelper.refreshNoteGroup(target);
        noteDataHelper.refreshNoteGroup(source);
        String targetTitle = target.getTitle();
        String sourceTitle = source.getTitle();
        // A target with no remote id takes the source's; the sync status is then 2 if neither
        // group had one, and 22 otherwise.
        if (TextUtils.isEmpty(target.getRemoteId())) {
            target.setRemoteId(source.getRemoteId());
        }
        target.setConstructiveSyncStatus(TextUtils.isEmpty(target.getRemoteId()) ? 2 : 22);
        // Orders continue past the target's old maximum. With a max of 4 and 3 source notes, the
        // max becomes 7. The source notes are walked from last to first and get 5, 6 and 7, each
        // inserted at the top. The source's first note therefore ends up first, with order 7, and
        // the old target notes follow.
        int targetMaxOrder = target.getNoteMaxOrder();
        target.setNoteMaxOrder(target.getNoteMaxOrder() + source.getNotes().size());
        List<ZNote> notesTobeUpdatedList = new ArrayList<>();
        for (int i = source.getNotes().size() - 1; i >= 0; i--) {
            ZNote note = source.getNotes().get(i);
            noteDataHelper.refreshNote(note);
            notesIdList.add(note.getId());
            note.setZNoteGroup(target);
            note.setOrder(++targetMaxOrder);
            notesTobeUpdatedList.add(note);
            target.getNotes().add(0, note);
        }
        // All moved notes are saved in one bulk call.
        noteDataHelper.saveBulkNotes(notesTobeUpdatedList);
        // Exactly two notes now, as when two single-note groups are joined, resets the created
        // date. Otherwise, when several notes moved into an untitled target, the source title
        // becomes the sorting column.
        if (target.getNotes().size() == 2) {
            target.setCreatedDate(new Date());
        } else if (notesIdList.size() > 1 && TextUtils.isEmpty(target.getTitle()) && !TextUtils.isEmpty(sourceTitle)) {
            target.setSortingColumn(sourceTitle);
        }
        target.setLastModifiedDate(new Date());
        noteDataHelper.updateNotebookLastModifiedDate(target.getZNotebook());
        // targetTitle was read before the merge; an empty or "Untitled" title (any case) is
        // replaced by a non-empty source title.
        if ((TextUtils.isEmpty(targetTitle) || targetTitle.equalsIgnoreCase("Untitled")) && !TextUtils.isEmpty(sourceTitle)) {
            target.setTitle(sourceTitle);
        }
        target.setCreatedBy(1);
        noteDataHelper.saveNoteGroup(target);
        // The source is emptied and removed from storage, then from the list by index. The adapter
        // is not notified here, so the caller has to refresh the view.
        source.getNotes().clear();
        source.resetNotes();
        source.resetAllNotes();
        noteDataHelper.removeNoteGroup(source);
        mItems.remove(currentNoteGroupIndex);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notegroupObject", target);
        bundle.putSerializable("notesId", notesIdList);
        return bundle;
    }

    public void refreshSyncStatus() {
        notifyDataSetChanged();
    }

    public void setLinkCardResults(boolean linkCardResults) {
        isLinkCardResults = linkCardResults;
    }

    // endregion

    // region setup

    public void setListView(AnimatedExpandableListView listView) {
        mListView = listView;
        if (listView != null) {
            listView.setData(mListener, this);
        }
    }

    public void isGroupView(boolean isGroupView) {
        this.isGroupView = isGroupView;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
        if (mListView != null) {
            mListView.setCurrentGroupId(groupId);
        }
    }

    public void setIsOnboarding(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public void setLastVisiblePos(int lastVisiblePos) {
        mLastVisiblePos = lastVisiblePos;
    }

    public void setDefaultWidth() {
        mItemWidth = DisplayUtils.getDisplayWidth(mActivity, false);
    }

    public void setHasMoreOptionChoose(boolean hasMoreOptionChoose) {
        this.hasMoreOptionChoose = hasMoreOptionChoose;
    }

    /**
     * Makes the group's title editable; the edited title is handed to the NoteBookEventListener
     * when the title loses focus.
     */
    public void renameGroup(int position) {
        // Redrawing makes only this group's title focusable, after which the listener is told
        // which position is being renamed.
        mRenamePosition = position;
        notifyDataSetChanged();
        if (mBookEventListener != null) {
            mBookEventListener.onTitleClick(position);
        }
    }

    // endregion

    // region expandable list

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    /**
     * The first note of a group stands for the group row; the rest are its children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        ZNoteGroup group = getItem(groupPosition);
        // A null, empty or one-note group has no children; 4 notes give 3 children.
        if (group == null || group.getNotes() == null || group.getNotes().size() <= 1) {
            return 0;
        }
        return group.getNotes().size() - 1;
    }

    @Override
    public ZNoteGroup getGroup(int groupPosition) {
        return getItem(groupPosition);
    }

    @Override
    public ZNote getChild(int groupPosition, int childPosition) {
        // Skips the first note, which is the group row: child 0 is note 1.
        return getItem(groupPosition).getNotes().get(childPosition + 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so rows are not tracked across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NoteListGroupParentItemHorizontalBinding binding;
        // A recycled view is reused only when its tag holds this binding type; otherwise a new row
        // is inflated and tagged.
        if (convertView != null && convertView.getTag() instanceof NoteListGroupParentItemHorizontalBinding) {
            binding = (NoteListGroupParentItemHorizontalBinding) convertView.getTag();
        } else {
            binding = NoteListGroupParentItemHorizontalBinding.inflate(LayoutInflater.from(mActivity), parent, false);
            binding.getRoot().setTag(binding);
        }
        ZNoteGroup noteGroup = getItem(groupPosition);
        binding.setNoteGroup(noteGroup);
        binding.executePendingBindings();
        // The group mask shows only when the selection holds group positions and this group is
        // among them.
        binding.maskView.setVisibility(!isFirstSelectedItemIsChild() && mMultiselectedList.contains(groupPosition)
                ? View.VISIBLE : View.GONE);
        boolean isRenaming = groupPosition == mRenamePosition;
        binding.noteGroupTitle.setHasMoreOptionChoose(isRenaming && hasMoreOptionChoose);
        // Only the renaming row is focusable. Rows are recycled, so the others have their focus
        // listener cleared and cannot end a rename from an old binding.
        binding.noteGroupTitle.setFocusable(isRenaming);
        binding.noteGroupTitle.setFocusableInTouchMode(isRenaming);
        if (isRenaming) {
            binding.noteGroupTitle.setOnFocusChangeListener((view, hasFocus) -> {
                // Losing focus while still the renaming row ends the rename and hands the edited
                // text to the listener.
                if (!hasFocus && mRenamePosition == groupPosition) {
                    mRenamePosition = -1;
                    hasMoreOptionChoose = false;
                    if (mBookEventListener != null) {
                        mBookEventListener.onEditorFocus(binding.noteGroupTitle.getText().toString(), groupPosition, false, true);
                    }
                }
            });
            binding.noteGroupTitle.requestFocus();
        } else {
            binding.noteGroupTitle.setOnFocusChangeListener(null);
        }
        // -1 as the child position marks the group row itself.
        setControls(binding.noteCardListMoreOptions, binding.noteCardInfoListBtn, binding.noteCardLockListBtn,
                binding.noteCardShareListBtn, binding.noteCardDeleteListBtn, groupPosition, -1);
        // A requested automatic expand starts once, when this collapsed group's row is bound while
        // no animation runs. The flag is cleared first so later binds do not start it again, and
        // the expand is posted so it runs after this bind.
        if (isAutomaticAnim && groupPosition == mGroupPosition && !isGroupExpanded && !isAnimationPlaying) {
            isAutomaticAnim = false;
            binding.getRoot().post(() -> expandWithAnimation(groupPosition));
        }
        return binding.getRoot();
    }

    /**
     * Each child row sits in a FoldingLayoutWorking, which AnimatedExpandableListView moves while
     * the group is being folded.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FoldingLayoutWorking foldView;
        ListChildItemBinding binding;
        // Reused only when the view is a FoldingLayoutWorking carrying this binding; otherwise a
        // new fold layout wraps a new row.
        if (convertView instanceof FoldingLayoutWorking && convertView.getTag() instanceof ListChildItemBinding) {
            foldView = (FoldingLayoutWorking) convertView;
            binding = (ListChildItemBinding) convertView.getTag();
        } else {
            foldView = new FoldingLayoutWorking(mActivity);
            binding = ListChildItemBinding.inflate(LayoutInflater.from(mActivity), foldView, false);
            foldView.addView(binding.getRoot());
            foldView.setTag(binding);
        }
        binding.setNote(getChild(groupPosition, childPosition));
        binding.executePendingBindings();
        // The child mask shows only for a child selection in this same group.
        binding.maskView.setVisibility(isFirstSelectedItemIsChild() && groupPosition == getSelectedGroupPosition()
                && mMultiselectedList.contains(childPosition) ? View.VISIBLE : View.GONE);
        // While this group is folded and not animating, its children are drawn raised by the fold
        // offset. During the animation the animator sets their offset, so a bind leaves it at 0.
        foldView.setTranslationY(groupPosition == mGroupPosition && !isAnimationPlaying ? -mFoldingTranslation : 0);
        setControls(binding.noteCardListMoreOptions, binding.noteCardInfoListBtn, binding.noteCardLockListBtn,
                binding.noteCardShareListBtn, binding.noteCardDeleteListBtn, groupPosition, childPosition);
        return foldView;
    }

    private void setControls(View moreOptions, View info, View lock, View share, View delete, int groupPosition, int childPosition) {
        // Listeners are set on every bind so they capture this row's current positions.
        moreOptions.setOnClickListener(view -> mListener.onMoreOptions(getFlatPosition(groupPosition, childPosition), view));
        info.setOnClickListener(view -> mListener.onInfoClick(getItem(groupPosition), groupPosition, childPosition,
                getFlatPosition(groupPosition, childPosition)));
        lock.setOnClickListener(view -> mListener.onShowLockActivity(getItem(groupPosition), groupPosition));
        share.setOnClickListener(view -> mListener.onShare(getFlatPosition(groupPosition, childPosition)));
        delete.setOnClickListener(view -> mListener.onDelete());
    }

    /**
     * Without a list view the group position is returned, even for a child row. Otherwise the
     * packed position is turned into a flat one: with group 0 expanded to 2 children, group 1 is
     * at flat position 3.
     */
    private int getFlatPosition(int groupPosition, int childPosition) {
        if (mListView == null) {
            return groupPosition;
        }
        long packed = childPosition == -1 ? ExpandableListView.getPackedPositionForGroup(groupPosition)
                : ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        return mListView.getFlatListPosition(packed);
    }

    // endregion

    // region fold

    public void setGroupPosition(int groupPosition) {
        mGroupPosition = groupPosition;
    }

    public void setGroupExpanOrCollapseStatus(boolean isExpanded) {
        isGroupExpanded = isExpanded;
    }

    public void setAutomaticAnim(boolean automaticAnim) {
        isAutomaticAnim = automaticAnim;
    }

    public boolean isAnimationPlaying() {
        return isAnimationPlaying;
    }

    public void setFoldingTranslation(int foldingTranslation) {
        mFoldingTranslation = foldingTranslation;
    }

    public void setFolderViewContainerHeight(int folderViewContainerHeight) {
        mFolderViewContainerHeight = folderViewContainerHeight;
    }

    /**
     * How many of the children fit on the screen while folding; rows past the last visible one
     * are not animated.
     */
    public int calcDisplayChildCount(int childCount) {
        int visibleRows;
        // With a list 1000 pixels high and rows of 300 pixels, 1000 / 300 + 1 gives 4 rows, so 6
        // children are cut to 4. Without a measured list, the last visible position is used, and
        // with neither, every child counts.
        if (mListView != null && mListView.getHeight() > 0 && mDefaultHeight > 0) {
            visibleRows = mListView.getHeight() / mDefaultHeight + 1;
        } else if (mLastVisiblePos >= 0) {
            visibleRows = mLastVisiblePos + 1;
        } else {
            return childCount;
        }
        return Math.min(childCount, visibleRows);
    }

    /**
     * The fingers were lifted: a group that was collapsed at the start of the pinch is opened,
     * its children sliding down from under the group row.
     */
    public void onMultiTouchReleaseAction(int groupPosition, boolean fromAction) {
        // Ignored with no list view, an out-of-range group, or an animation already running.
        if (mListView == null || groupPosition < 0 || groupPosition >= getGroupCount() || isAnimationPlaying) {
            return;
        }
        if (!isGroupExpanded) {
            expandWithAnimation(groupPosition);
        } else {
            // A group that was already expanded only loses its fold offset and is redrawn at rest.
            mFoldingTranslation = 0;
            mGroupPosition = -1;
            notifyDataSetChanged();
        }
    }

    private void expandWithAnimation(int groupPosition) {
        if (mListView == null) {
            return;
        }
        ZNoteGroup group = getItem(groupPosition);
        if (group != null) {
            // The group model is marked as no longer collapsed.
            group.setCollapsed(false);
        }
        // Starts from the offset the pinch left, if any; otherwise from the full height of the
        // visible children, for example 300 × 3 = 900 pixels.
        int start = mFoldingTranslation > 0 ? mFoldingTranslation : mDefaultHeight * calcDisplayChildCount(getChildrenCount(groupPosition));
        mGroupPosition = groupPosition;
        mFoldingTranslation = start;
        mListView.expandGroup(groupPosition);
        isAnimationPlaying = true;
        ValueAnimator animator = ValueAnimator.ofInt(start, 0);
        animator.setDuration(FOLD_DURATION);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Each frame raises every visible fold row of this group by the current value. A row's
            // group is found from its flat position, the first visible position plus its index.
            for (int i = 0; i < mListView.getChildCount(); i++) {
                View row = mListView.getChildAt(i);
                if (row instanceof FoldingLayoutWorking
                        && mListView.getGroupPosition(mListView.getFirstVisiblePosition() + i) == groupPosition) {
                    row.setTranslationY(-value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the fold state is cleared and the rows are rebound at rest.
                isAnimationPlaying = false;
                mFoldingTranslation = 0;
                mGroupPosition = -1;
                notifyDataSetChanged();
            }
        });
        animator.start();
    }

    // endregion

    // region multi-select

    public List<Integer> getMultiselectedList() {
        // The live list is returned, so changes made by the caller change the selection.
        return mMultiselectedList;
    }

    public List<Integer> getTouchPositionList() {
        return mTouchPositionList;
    }

    public void clearMultiSelectedList() {
        // Only the positions and notes are cleared; the touched positions stay.
        mMultiselectedList.clear();
        mMultiSelectedNoteList.clear();
        notifyDataSetChanged();
    }

    /**
     * True when the first row picked in multi-select is a note inside a group; the selection then
     * holds child positions of that group only.
     */
    public boolean isFirstSelectedItemIsChild() {
        // The first touched flat position mapping to a child means the selection holds child
        // positions.
        return mListView != null && !mTouchPositionList.isEmpty()
                && mListView.getChildPosition(mTouchPositionList.get(0)) != -1;
    }

    public int getSelectedGroupPosition() {
        if (mListView == null || mTouchPositionList.isEmpty()) {
            return -1;
        }
        // Group of the first touched row, or -1 when nothing was touched or there is no list view.
        return mListView.getGroupPosition(mTouchPositionList.get(0));
    }

    /**
     * The selection becomes this one group; a position outside the groups leaves it empty.
     */
    public void updateSelectedGroup(int position) {
        mTouchPositionList.clear();
        mMultiselectedList.clear();
        if (position >= 0 && position < getGroupCount()) {
            mMultiselectedList.add(position);
            mTouchPositionList.add(getFlatPosition(position, -1));
        }
        notifyDataSetChanged();
    }

    public void selectAllMultiSelectList() {
        mMultiselectedList.clear();
        // Selects every child of the selected group, or every group. A group of 5 notes gives
        // child positions 0 to 3.
        int count = isFirstSelectedItemIsChild() ? getChildrenCount(getSelectedGroupPosition()) : getGroupCount();
        for (int i = 0; i < count; i++) {
            mMultiselectedList.add(i);
        }
        parentExpandedSelectionChanged();
    }

    /**
     * Brings the picked notes in line with the picked positions.
     */
    public void parentExpandedSelectionChanged() {
        mMultiSelectedNoteList.clear();
        if (isFirstSelectedItemIsChild()) {
            int groupPosition = getSelectedGroupPosition();
            for (int position : mMultiselectedList) {
                // Positions past the group's child count are skipped.
                if (position < getChildrenCount(groupPosition)) {
                    mMultiSelectedNoteList.add(getChild(groupPosition, position));
                }
            }
        } else {
            for (int position : mMultiselectedList) {
                ZNoteGroup group = getItem(position);
                if (group != null && group.getNotes() != null) {
                    // Picking a group picks all of its notes, including the first one shown as the
                    // group row.
                    mMultiSelectedNoteList.addAll(group.getNotes());
                }
            }
        }
    }

    public List<ZNote> getMultiSelectedNoteList() {
        // Rebuilt on every call, so it always matches the current positions.
        parentExpandedSelectionChanged();
        return mMultiSelectedNoteList;
    }

    // endregion
}

/*
 * Binds one horizontal note-group row to a ZNoteGroup. The constructor gathers sixteen views
 * through mapBindings, hands them to the superclass and queues a first bind. setNoteGroup or
 * setVariable stores the group and sets flag 0, and invalidateAll sets flag 1; each ends by
 * requesting a rebind. executeBindings then takes and clears the flags under the object lock,
 * reads two resource ids and three booleans from the group, and pushes them onto six views through
 * static adapter helpers. mDirtyFlags is the state these paths share, and each method that touches
 * it does so inside synchronized(this).
 */
package com.zoho.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;

public class NoteListGroupParentItemHorizontalBindingImpl extends com.zoho.notebook.databinding.NoteListGroupParentItemHorizontalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array. Slots 0 to 6 are not listed: they hold the root and the six views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.note_card_list_group_container, 7);
        sViewsWithIds.put(R.id.note_card_list_group_controls, 8);
        sViewsWithIds.put(R.id.note_card_delete_list_btn, 9);
        sViewsWithIds.put(R.id.note_card_share_list_btn, 10);
        sViewsWithIds.put(R.id.list_item_container, 11);
        sViewsWithIds.put(R.id.note_card_list_more_options, 12);
        sViewsWithIds.put(R.id.syncStatusContainer, 13);
        sViewsWithIds.put(R.id.progressParent, 14);
        sViewsWithIds.put(R.id.progressImageView, 15);
    }
    @NonNull
    private final android.widget.LinearLayout boundRootView;

    public NoteListGroupParentItemHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the array mapBindings fills, one slot for each index 0 to 15 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NoteListGroupParentItemHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields tracked, which matches onFieldChange always
        // returning false. Each slot is cast to its view type, so a layout with a different view
        // type at a slot fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (com.zoho.notebook.widgets.GroupTitleTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Clears the binding tags that mapBindings read to find these views.
        this.fakeImageListGroup.setTag(null);
        this.groupIndicatorContainer.setTag(null);
        this.maskView.setTag(null);
        // The root comes from slot 0 and is kept in a private field.
        this.boundRootView = (android.widget.LinearLayout) bindings[0];
        this.boundRootView.setTag(null);
        this.noteCardInfoListBtn.setTag(null);
        this.noteCardLockListBtn.setTag(null);
        this.noteGroupTitle.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll then forces a first full
        // bind even before any group is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it drops a pending flag 0 and the all-ones
                // start value. Nothing is lost, because executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same id that setNoteGroup passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false, telling the caller the variable was not taken.
        if (4 == variableId) {
            setNoteGroup((com.zoho.notebook.nb_data.zusermodel.ZNoteGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoteGroup(@Nullable com.zoho.notebook.nb_data.zusermodel.ZNoteGroup NoteGroup) {
        // Only the dirty flag is guarded. executeBindings reads whichever group was stored last
        // when it runs.
        this.mNoteGroup = NoteGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one locked step means a setNoteGroup that arrives
        // during a bind sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int noteGroupLockResourceId = 0;
        int noteGroupFavResourceId = 0;
        com.zoho.notebook.nb_data.zusermodel.ZNoteGroup noteGroup = mNoteGroup;
        boolean noteGroupIsShowMoreOption = false;
        boolean noteGroupIsSelected = false;
        boolean noteGroupIsShowGroupIndicator = false;

        // 0x3L covers flag 0 and flag 1, so a new group and a full invalidate take the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null group all five values stay 0 or false. For example, the mask and the
                // title are given visible status false, and both buttons get resource id 0.
                if (noteGroup != null) {
                    // read noteGroup.lockResourceId
                    noteGroupLockResourceId = noteGroup.getLockResourceId();
                    // read noteGroup.favResourceId
                    noteGroupFavResourceId = noteGroup.getFavResourceId();
                    // read noteGroup.showMoreOption
                    noteGroupIsShowMoreOption = noteGroup.isShowMoreOption();
                    // read noteGroup.selected
                    noteGroupIsSelected = noteGroup.isSelected();
                    // read noteGroup.showGroupIndicator
                    noteGroupIsShowGroupIndicator = noteGroup.isShowGroupIndicator();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadListNote receives the group itself, including null.
            com.zoho.notebook.adapters.AnimatedExpandableAdapter.loadListNote(this.fakeImageListGroup, noteGroup);
            // The indicator container follows showGroupIndicator, the mask follows selected and
            // the title follows showMoreOption.
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.groupIndicatorContainer, noteGroupIsShowGroupIndicator);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.maskView, noteGroupIsSelected);
            // The info button gets the favourite resource and the lock button gets the lock
            // resource.
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardInfoListBtn, noteGroupFavResourceId);
            com.zoho.notebook.adapters.NoteGroupGridAdapter.setImageResource(this.noteCardLockListBtn, noteGroupLockResourceId);
            com.zoho.notebook.utils.DataBindingUtils.setViewVisibleStatus(this.noteGroupTitle, noteGroupIsShowMoreOption);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noteGroup
        flag 1 (0x2L): null
    flag mapping end*/
}

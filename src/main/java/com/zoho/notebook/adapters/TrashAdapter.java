/*
 * Shows trashed items in a grid: single notes, note groups and notebooks, all drawn from one
 * shared item layout. The constructor or setListItems wraps each incoming item in a MixedModel,
 * dropping note groups that hold no trashed notes. getView then routes each position by its view
 * type to a note, group or notebook builder, which sizes the recycled view, loads its image and
 * binds the model through data binding. setWidthAndHeight computes card sizes and raises a config
 * version, and each view holder remembers the version it was sized for, so stale recycled views
 * are resized on their next bind. Selected positions are kept as a list of integers that
 * customView copies into each model's isSelected flag.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zoho.notebook.R;
import com.zoho.notebook.databinding.TrashGridItemBinding;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.glide.ImageLoaderTask;
import com.zoho.notebook.interfaces.NoteDragReorderListAdapter;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

public class TrashAdapter extends BaseAdapter implements NoteDragReorderListAdapter {

    private Context mContext;

    /**
     * Wrapped items the grid actually shows; the position passed to every getter indexes into this
     * list.
     */
    private List<MixedModel> trashList = new ArrayList<>();
    /**
     * Card width and height in pixels, always set equal in setWidthAndHeight; mMarginSpace is
     * subtracted from them for the inner note image.
     */
    private int mNoteCardHeight;
    private int mNoteCardWidth;
    private int mMarginSpace;
    /**
     * Positions currently selected, toggled by setSelection; each position appears at most once,
     * in the order it was selected.
     */
    private List<Integer> selectedList;
    /**
     * Raw items kept after filtering and before wrapping; convertTrashList clears and refills it
     * on each call.
     */
    private List<Object> mTrashObject = new ArrayList<>();
    private boolean isConfigChanged = false;
    /**
     * Incremented on every resize and compared against GridViewHolder.appliedConfigVersion to
     * decide whether a recycled view needs new layout params.
     */
    private int configVersion = 0;
    /**
     * Margin around notebook covers, derived from a percentage resource and the multi-window
     * state.
     */
    private int bookPadding;

    /**
     * Filters and wraps the items before computing card sizes. Computing the sizes raises
     * configVersion to 1, so every new holder, which starts at -1, is sized on its first bind.
     */
    public TrashAdapter(Context aContext, List aTrashList, int gridSpanSize, int widthForTab, int spaceBetweenAdapters) {
        mContext = aContext;
        convertTrashList(aTrashList);
        selectedList = new ArrayList<>();
        int paddingPercentage = aContext.getResources().getInteger(R.integer.note_book_margin_perc_dialog);
        bookPadding = DisplayUtils.getVerticalSpacing(paddingPercentage, mContext, NBUtil.isMultiWindow(mContext));
        setWidthAndHeight(spaceBetweenAdapters);
    }

    /**
     * Groups with a null or empty trashed-note list are skipped, and every other item is kept as
     * is; for example, a group with 2 notes, an empty group and a notebook yield two entries.
     * Models are appended to trashList without clearing it, so a caller replacing content must
     * clear trashList first, as setListItems does.
     */
    private void convertTrashList(List aTrashList) {
        mTrashObject.clear();
        for (Object trashItem : aTrashList) {
            if (trashItem instanceof ZNoteGroup) {
                ZNoteGroup group = (ZNoteGroup) trashItem;
                if (group.getTrashedNotes() != null && group.getTrashedNotes().size() > 0) {
                    mTrashObject.add(trashItem);
                }
            } else {
                mTrashObject.add(trashItem);
            }
        }
        for (Object object : mTrashObject) {
            MixedModel model = new MixedModel();
            model.setModelObj(object);
            trashList.add(model);
        }
    }

    /**
     * Returns 1, the group view, only for groups whose creator flag is 1. Other groups and every
     * item that is not a notebook get 0, the single-note view, and notebooks get 2. All three
     * values must stay below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = trashList.get(position).getModelObj();
        if (object instanceof ZNoteGroup) {
            if (((ZNoteGroup) object).getCreatedBy() == 1) {
                return 1;
            }
            return 0;
        } else if (object instanceof ZNotebook) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return customView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isReOrderableItem(int position) {
        return true;
    }

    public void emptySelectedList() {
        selectedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getTrashList().size();
    }

    /**
     * Casts the item to a group and returns its first trashed note, or null when the group has
     * none.
     */
    public ZNote getNote(int position) {
        ZNoteGroup noteGroup = (ZNoteGroup) trashList.get(position).getModelObj();
        List<ZNote> notes = noteGroup.getTrashedNotes();
        if (notes != null && notes.size() > 0) {
            return notes.get(0);
        }
        return null;
    }

    public ZNoteGroup getNoteGroup(int position) {
        return (ZNoteGroup) trashList.get(position).getModelObj();
    }

    public ZNotebook getNoteBook(int position) {
        return (ZNotebook) trashList.get(position).getModelObj();
    }

    public int getNumColumns() {
        return mContext.getResources().getInteger(R.integer.note_card_column_counts);
    }

    public List<Integer> getSelectedList() {
        return selectedList;
    }

    @Override
    public MixedModel getItem(int position) {
        return trashList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * True exactly when getItemViewType returns 1 for this position.
     */
    public boolean isGroup(int position) {
        if (trashList.get(position).getModelObj() instanceof ZNoteGroup) {
            if (((ZNoteGroup) trashList.get(position).getModelObj()).getCreatedBy() == 1) {
                return true;
            }
        }
        return false;
    }

    //this method will use invalidate view if required.
    public void refreshItem(ZNote zNote) {
        // Matches by id against loose notes and against every note inside groups, and flags each
        // group that holds a match for cache invalidation. If several entries match, only the last
        // one found gets the final flag below. Nothing is redrawn when no entry matches.
        ZNote existingItem = null;
        for (MixedModel temp : trashList) {
            Object modelObj = temp.getModelObj();
            if (modelObj instanceof ZNote && zNote.getId().equals(((ZNote) modelObj).getId())) {
                existingItem = (ZNote) modelObj;
            } else if (modelObj instanceof ZNoteGroup && ((ZNoteGroup) modelObj).getTrashedNotes() != null) {
                for (ZNote note : ((ZNoteGroup) modelObj).getTrashedNotes()) {
                    if (zNote.getId().equals(note.getId())) {
                        existingItem = note;
                        ((ZNoteGroup) modelObj).setShouldInvalidateCache(true);
                    }
                }
            }
        }
        if (existingItem != null) {
            existingItem.setShouldInvalidateCache(true);
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        trashList.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        trashList.clear();
        notifyDataSetChanged();
    }

    /**
     * trashList must be emptied first because convertTrashList only appends to it.
     */
    public void setListItems(List aObjectList) {
        trashList.clear();
        convertTrashList(aObjectList);
        notifyDataSetChanged();
    }

    /**
     * Toggles membership. Integer.valueOf makes remove drop the value rather than the element at
     * that index: with [3, 5] and pos 3 the list becomes [5].
     */
    public void setSelection(int pos) {
        if (!selectedList.contains(pos)) {
            selectedList.add(pos);
        } else {
            selectedList.remove(Integer.valueOf(pos));
        }
        notifyDataSetChanged();
    }

    /**
     * The selection flag is written into the model on every bind, so a recycled view never keeps
     * an old highlight. Binding runs after the type-specific builder, so values that builder sets
     * on the model, such as isShowTitle, are already in place.
     */
    private View customView(int position, View convertView, ViewGroup mGrid) {
        View itemView;
        int noteType = getItemViewType(position);
        MixedModel zModel = (MixedModel) getTrashList().get(position);
        switch (noteType) {
            case 0:
                itemView = getNoteView(position, convertView, mGrid);
                break;
            case 1:
                itemView = getNoteGroupView(position, convertView, mGrid);
                break;
            case 2:
                itemView = getNoteBookView(position, convertView, mGrid);
                break;
            default:
                itemView = getNoteView(position, convertView, mGrid);
                break;
        }
        GridViewHolder viewHolder = (GridViewHolder) itemView.getTag();
        if (selectedList.contains(position))

            zModel.isSelected = true;

        else
            zModel.isSelected = false;
        // Binds the existing root view to a binding instance; the null check covers a view that
        // carries no binding.
        TrashGridItemBinding itemBinding = DataBindingUtil.bind(viewHolder.view);
        if(itemBinding != null){
            itemBinding.setZtrash(zModel);
            itemBinding.executePendingBindings();
        }
        return itemView;
    }

    /**
     * A newly inflated holder is sized in the first branch and again by the version check, because
     * its appliedConfigVersion starts at -1.
     */
    private View getNoteView(int position, View convertView, ViewGroup parent) {

        boolean isInflateNeeded = false;
        if (convertView == null) {
            isInflateNeeded = true;
        }

        View itemView = inflateTrashViews(convertView, parent);
        GridViewHolder viewHolder = (GridViewHolder) itemView.getTag();

        if (isInflateNeeded) {
            viewHolder.fakeImage.setDoNotAddShadow(true);
            setNoteParams(viewHolder);
        }
        // isConfigChanged is cleared only when the last position is bound. Each holder tracks the
        // config version it was sized for, so recycled rows re-apply params when reused.
        if (viewHolder.appliedConfigVersion != configVersion) {
            setNoteParams(viewHolder);
            viewHolder.appliedConfigVersion = configVersion;
            if (position == getCount() - 1) isConfigChanged = false;
        }
        // The snapshot loads after sizing so it fits the current card, and the note's invalidate
        // flag is cleared once its load has been requested.
        ZNote note = getNote(position);
        if (note != null) {
            note.setViewedFrom(4);
            ImageLoaderTask.INSTANCE.loadGridNoteSnap(note, viewHolder.fakeImage);
            note.setShouldInvalidateCache(false);
        }
        return itemView;
    }

    private View getNoteGroupView(int position, View convertView, ViewGroup parent) {
        boolean isInflateNeeded = false;
        if (convertView == null) {
            isInflateNeeded = true;
        }

        View itemView = inflateTrashViews(convertView, parent);
        GridViewHolder viewHolder = (GridViewHolder) itemView.getTag();

        if (isInflateNeeded) {
            viewHolder.fakeImage.setDoNotAddShadow(true);
            setGroupParams(viewHolder);
        }
        if (viewHolder.appliedConfigVersion != configVersion) {
            setGroupParams(viewHolder);
            viewHolder.appliedConfigVersion = configVersion;
            if (position == getCount() - 1) isConfigChanged = false;
        }
        ZNoteGroup zNoteGroup = getNoteGroup(position);
        if (zNoteGroup != null) {
            // getTrashedNotes is non-null here because convertTrashList admits only groups with at
            // least one trashed note.
            for (ZNote note : zNoteGroup.getTrashedNotes()) {
                note.setViewedFrom(4);
            }
            ImageLoaderTask.INSTANCE.loadGridNoteGroup(zNoteGroup, viewHolder.fakeImage, null);
            // An "Untitled" or empty title clears and hides the label, so a recycled view does not
            // show the title of an earlier group.
            if (!TextUtils.isEmpty(zNoteGroup.getTitle()) && !zNoteGroup.getTitle().equalsIgnoreCase("Untitled")) {
                viewHolder.noteGroupTitle.setText(zNoteGroup.getTitle());
                viewHolder.noteGroupTitle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noteGroupTitle.setText("");
                viewHolder.noteGroupTitle.setVisibility(View.GONE);
            }
            zNoteGroup.setShouldInvalidateCache(false);
        }
        return itemView;
    }

    private View getNoteBookView(int position, View convertView, ViewGroup parent) {

        boolean isInflateNeeded = false;
        if (convertView == null) {
            isInflateNeeded = true;
        }
        // Fetched before inflation; the cast relies on view type 2, which getItemViewType gives
        // only for notebooks.
        ZNotebook zNotebook = getNoteBook(position);

        View itemView = inflateTrashViews(convertView, parent);
        GridViewHolder viewHolder = (GridViewHolder) itemView.getTag();

        if (isInflateNeeded) {
            setBookParams(viewHolder);
        }
        if (viewHolder.appliedConfigVersion != configVersion) {
            setBookParams(viewHolder);
            viewHolder.appliedConfigVersion = configVersion;
            if (position == getCount() - 1) isConfigChanged = false;
        }
        // The lock badge shows only when the notebook is locked, the lock session has expired and
        // lock mode is on. If any of these is false the badge is hidden, which also resets a
        // recycled view.
        boolean isLockedAndVisible = zNotebook.isLocked() && NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()
                && WebNoteEditorOutline.isLockModeEnabled();
        viewHolder.lockImage.setVisibility(isLockedAndVisible ? View.VISIBLE : View.GONE);
        viewHolder.trashBookTitle.setText(zNotebook.getTitle());
        MixedModel mixedModel = (MixedModel) getTrashList().get(position);
        // Set before customView binds the model, so the bound layout can show the notebook title.
        mixedModel.isShowTitle = true;
        // With no cover or an empty preview path, a placeholder image is set so a recycled view
        // drops the previous cover.
        if (zNotebook.getZCover() != null && !TextUtils.isEmpty(zNotebook.getZCover().getPreviewPath())) {
            ImageCacheUtils.Companion.loadNotebookCovers(zNotebook.getZCover().getPreviewPath(), viewHolder.fakeImage);
        } else
            viewHolder.fakeImage.setImageResource(R.drawable.broken_image_black);
        return itemView;
    }

    /**
     * Inner note size is the card side minus the margin, e.g. 300 - 20 = 280 pixels.
     */
    private int getNoteCardHeight() {
        return mNoteCardHeight - mMarginSpace;
    }

    private int getNoteCardWidth() {
        return mNoteCardWidth - mMarginSpace;
    }

    private List getTrashList() {
        return trashList;
    }

    /**
     * A new view is inflated with attachToRoot false because the grid adds it itself, and its
     * holder is stored as the tag that every builder reads back. A reused view is made visible
     * again and gets new root params if it was sized under an older config version. The holder's
     * version is updated afterwards by the type-specific builder.
     */
    private View inflateTrashViews(View aConvertView, ViewGroup aParentView) {
        View itemView = null;
        GridViewHolder viewHolder;
        if (aConvertView == null) {
            TrashGridItemBinding gridItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.trash_grid_item, aParentView, false, null);
            itemView = gridItemBinding.getRoot();
            viewHolder = new GridViewHolder();
            viewHolder.view = itemView;
            viewHolder.fakeImage = gridItemBinding.fakeImage;
            viewHolder.tickImage = gridItemBinding.tickImage;
            viewHolder.trashBookTitle = gridItemBinding.trashBookTitle;
            viewHolder.lockImage = gridItemBinding.lockedImage;
            viewHolder.noteCardItemContainer = gridItemBinding.noteCardItemContainer;
            viewHolder.noteGroupTitle = gridItemBinding.noteGroupTitle;
            setRootViewParams(viewHolder.noteCardItemContainer);
            itemView.setTag(viewHolder);
        } else {
            itemView = aConvertView;
            itemView.setVisibility(View.VISIBLE);
            viewHolder = (GridViewHolder) itemView.getTag();
            if (viewHolder.appliedConfigVersion != configVersion)
                setRootViewParams(viewHolder.noteCardItemContainer);
        }
        return itemView;
    }

    /**
     * Cover, title and lock icon share one params object that fills the cell, inset by bookPadding
     * at the sides and a quarter of it at top and bottom: a padding of 40 gives margins 40, 10,
     * 40, 10. The tick background is cleared for notebooks.
     */
    private void setBookParams(GridViewHolder viewHolder) {
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imgParams.setMargins(bookPadding, bookPadding / 4, bookPadding, bookPadding / 4);
        viewHolder.fakeImage.setLayoutParams(imgParams);
        viewHolder.trashBookTitle.setLayoutParams(imgParams);
        viewHolder.lockImage.setLayoutParams(imgParams);
        viewHolder.tickImage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The group image uses the full card size. Its title strip takes the inner width, is 40dp
     * tall, is pinned to the image bottom and is lifted by half the margin. The tick overlay uses
     * the inner note size.
     */
    private void setGroupParams(GridViewHolder viewHolder) {
        setImageParamsForGroup(viewHolder.fakeImage);
        int textHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(getNoteCardWidth(), textHeight);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewHolder.fakeImage.getId());
        textParams.setMargins(0, 0, 0, mMarginSpace / 2);
        viewHolder.noteGroupTitle.setLayoutParams(textParams);
        setImageParamsForNote(viewHolder.tickImage);
    }

    private void setImageParamsForGroup(View imageView) {
        RelativeLayout.LayoutParams fakeImgParams = new RelativeLayout.LayoutParams(mNoteCardWidth, mNoteCardHeight);
        fakeImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(fakeImgParams);
    }

    private void setImageParamsForNote(View imageView) {
        int noteWidth = getNoteCardWidth();
        int noteHeight = getNoteCardHeight();
        RelativeLayout.LayoutParams fakeImgParams = new RelativeLayout.LayoutParams(noteWidth, noteHeight);
        fakeImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(fakeImgParams);
    }

    private void setNoteParams(GridViewHolder viewHolder) {
        setImageParamsForNote(viewHolder.fakeImage);
        setImageParamsForNote(viewHolder.tickImage);
    }

    /**
     * Sizes the cell container to the full square card, without subtracting the margin.
     */
    private void setRootViewParams(FrameLayout noteCardContainer) {
        noteCardContainer.setLayoutParams(new AbsListView.LayoutParams(mNoteCardWidth, mNoteCardHeight));
    }

    /**
     * Raising configVersion marks every existing holder as stale. Tablets size cards from the
     * padding argument, and phones from the context and multi-window state. The result is always
     * square.
     */
    public void setWidthAndHeight(int paddingDecreased) {
        isConfigChanged = true;
        configVersion++;
        mMarginSpace = DisplayUtils.getNoteCardMargin(mContext, NBUtil.isMultiWindow(mContext));
        int noteCardWidth = 0;
        if (DisplayUtils.isTablet(mContext)) {
            noteCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMarginForTab(paddingDecreased);
        } else {
            noteCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, NBUtil.isMultiWindow(mContext));
        }
        mNoteCardWidth = mNoteCardHeight = noteCardWidth;
    }

    /**
     * Replaces only the raw list; trashList and the grid are left as they are, and the next
     * convertTrashList clears whichever list was set here.
     */
    public void setmTrashObject(List<Object> mTrashObject) {
        this.mTrashObject = mTrashObject;
    }

    public List<?> getmTrashObject() {
        return mTrashObject;
    }

    /**
     * Views of one grid cell, kept as the cell's tag so that recycling skips view lookups.
     */
    public class GridViewHolder {
        public View view;
        public ShadowImageView fakeImage;
        public ImageView tickImage;
        public FrameLayout noteCardItemContainer;
        public CustomTextView noteGroupTitle;
        public CustomTextView trashBookTitle;
        public ImageView lockImage;
        /**
         * -1 never equals configVersion, which is at least 1 after construction, so each new
         * holder is sized on its first bind.
         */
        public int appliedConfigVersion = -1;

    }
}

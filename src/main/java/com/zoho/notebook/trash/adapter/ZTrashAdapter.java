/*
 * Shows trashed notes, note groups and notebooks as grid cards and tracks which positions the user
 * has tapped. getItemViewType classifies each ZTrash by the object it wraps, and
 * onCreateViewHolder uses that type to size the inflated card to a square of the shared grid width
 * and pad it for that kind. onBindViewHolder attaches the item and a click handler that toggles
 * selection. Selection is kept twice, as positions in mSelectedList and as each item's isSelected
 * flag, and the listener gets the new count after every toggle.
 */
package com.zoho.notebook.trash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.databinding.ZtrashItemBinding;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.zn.ZTrash;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.trash.interfaces.TrashSelectionListener;
import com.zoho.notebook.utils.NBUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ZTrashAdapter extends RecyclerView.a_2<ZTrashAdapter.PreparationViewHolder> {

    private List<ZTrash> mItemList;
    private Context mContext;
    private TrashSelectionListener mListener;

    /**
     * Returned only for an item with no wrapped object whose isLoading() is true;
     * onCreateViewHolder has no case for it, so such rows keep the inflated layout unchanged.
     */
    public static final int TYPE_LOADING = 4;
    private final int typeNote = 1;
    private final int typeNotebook = 2;
    private final int typeNotegroup = 3;

    /**
     * Holds indexes into mItemList in the order they were tapped, not the items themselves.
     */
    private List<Integer> mSelectedList = new ArrayList<>();

    /**
     * Static, so every adapter instance shares one width and each constructor call overwrites it.
     */
    private static int mItemWidth;
    private boolean isTablet;
    /**
     * Percentage of the item width that becomes card padding, read from an integer resource.
     */
    private int mNoteBookMarginPerc;

    public ZTrashAdapter(Context context, ArrayList<ZTrash> items, TrashSelectionListener listener) {
        mContext = context;
        mItemList = items;
        mListener = listener;
        isTablet = DisplayUtils.isTablet(context);
        mNoteBookMarginPerc = context.getResources().getInteger(R.integer.note_book_margin_perc);

        // Must run before any holder is created, because the three param methods size cards from
        // mItemWidth.
        setWidthAndHeight();
    }

    /**
     * Sizing applies only when the container sits in a LinearLayout. With width 300 and 10
     * percent, a phone gets padding 30 and a tablet (int)(30 * 0.6) = 18; the integer division by
     * 100 happens before the fractional scale.
     */
    private void setNoteCardParams(ZtrashItemBinding binding) {
        RelativeLayout parentLayout = binding.noteBookContainer;
        if (parentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)parentLayout.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemWidth;

            int margin;
            if (isTablet) {
                margin = ((int) (((mItemWidth * mNoteBookMarginPerc) / 100) * 0.6));
            } else {
                margin = ((mItemWidth * mNoteBookMarginPerc) / 100);
            }
            parentLayout.setPadding(margin, margin, margin, margin);
        }
    }

    /**
     * Note groups use smaller padding than single notes: width 300 and 10 percent gives 18 on a
     * phone and 12 on a tablet. The tick and title inset is 4 percent of the remaining inner
     * width, so a phone gets (300 - 36) * 4 / 100 = 10.
     */
    private void setNoteGroupParams(ZtrashItemBinding binding) {
        RelativeLayout parentLayout = binding.noteBookContainer;
        if (parentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)parentLayout.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemWidth;

            int margin;
            if (isTablet) {
                margin = ((int) (((mItemWidth * mNoteBookMarginPerc) / 100) * 0.4));
            } else {
                margin = ((int) (((mItemWidth * mNoteBookMarginPerc) / 100) * 0.6));
            }
            parentLayout.setPadding(margin, margin, margin, margin);

            int tickMargin = ((mItemWidth - (margin * 2)) * 4) / 100;
            if (binding.tickImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) binding.tickImage.getLayoutParams()).setMargins(tickMargin, tickMargin, tickMargin, tickMargin);
            }

            // The title gets no top margin, only side and bottom insets.
            if (binding.noteGroupTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) binding.noteGroupTitle.getLayoutParams()).setMargins(tickMargin, 0, tickMargin, tickMargin);
            }
        }
    }

    /**
     * Notebook padding is wider than it is tall: width 300 and 10 percent on a phone gives margin
     * 30, vertical padding 15 and horizontal padding 30 + 7 = 37. The tick and title inset uses
     * the unsplit margin, (300 - 60) * 4 / 100 = 9.
     */
    private void setNotebookParams(ZtrashItemBinding binding) {
        RelativeLayout parentLayout = binding.noteBookContainer;
        if (parentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)parentLayout.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemWidth;

            int margin;
            if (isTablet) {
                margin = ((int) (((mItemWidth * mNoteBookMarginPerc) / 100) * 0.7));
            } else {
                margin = ((mItemWidth * mNoteBookMarginPerc) / 100);
            }

            int verticalMargin = margin/2;
            int horizontalMargin = margin + ((margin * 25) / 100);
            parentLayout.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

            if (binding.tickImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                int tickMargin = ((mItemWidth - (margin * 2)) * 4) / 100;
                ((RelativeLayout.LayoutParams) binding.tickImage.getLayoutParams()).setMargins(tickMargin, tickMargin, tickMargin, tickMargin);
            }

            if (binding.trashBookTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                int tickMargin = ((mItemWidth - (margin * 2)) * 4) / 100;
                ((RelativeLayout.LayoutParams) binding.trashBookTitle.getLayoutParams()).setMargins(tickMargin, tickMargin, tickMargin, tickMargin);
            }
        }
    }

    @Override
    public PreparationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ZtrashItemBinding binding = ZtrashItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Applied to every view type before the per-type adjustments.
        binding.fakeImage.setmBGTransparent(true);

        switch (viewType) {
            case typeNotebook:
                setNotebookParams(binding);
                break;
            case typeNote:
                // Notes and note groups turn off the shadow; notebooks keep the default.
                binding.fakeImage.setDoNotAddShadow(true);
                setNoteCardParams(binding);
                break;
            case typeNotegroup:
                binding.fakeImage.setDoNotAddShadow(true);
                setNoteGroupParams(binding);
                break;
        }

        PreparationViewHolder viewHolder = new PreparationViewHolder(binding);
        return viewHolder;
    }

    class PreparationViewHolder extends RecyclerView.w {
        private ZtrashItemBinding binding;

        PreparationViewHolder(ZtrashItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(ZTrash item) {
            binding.setZtrash(item);
            binding.executePendingBindings();
        }
    }

    @Override
    public void onBindViewHolder(final PreparationViewHolder holder, int position) {
        ZTrash item = mItemList.get(position);
        Object object = item.getObject();

        // When this lookup yields null, the row is left as it was and gets no click handler.
        ZtrashItemBinding binding = f_2.a(holder.itemView);
        if (binding != null) {

            binding.setZtrash(item);
            // Re-tagged on every bind so the click handler reads the position the row currently
            // shows rather than a value captured when the handler was made.
            binding.getRoot().setTag(position);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view != null) {
                        // Without a listener, taps change nothing, not even the selection.
                        if (mListener != null) {
                            setSelection((Integer) view.getTag());
                            mListener.onSeletcedItemCount(mSelectedList.size());
                        }
                    }
                }
            });

            binding.executePendingBindings();
        }
    }

    /**
     * Toggles one position: an unselected position is appended and flagged, and a selected one is
     * removed and unflagged. Positions at or past the list size are ignored.
     */
    private void setSelection(int position) {
        if (position < mItemList.size()) {
            ZTrash item = mItemList.get(position);
            if (mSelectedList.contains(position)) {
                // Removal goes through indexOf so the stored value is removed, not the element at
                // that index: with [5, 2] selected, tapping 2 removes index 1 and leaves [5].
                mSelectedList.remove(mSelectedList.indexOf(position));
                item.isSelected = false;
            } else {
                mSelectedList.add(position);
                item.isSelected = true;
            }
            // Rebinds just this row so its card reflects the new isSelected flag.
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the adapter's own list, so changes made by callers alter its selection state.
     */
    public List<Integer> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Any row may have been selected, so the whole list is refreshed after both the flags and the
     * positions are reset.
     */
    public void clearSelectedList() {
        for (ZTrash item : mItemList) item.isSelected = false;
        mSelectedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }


    /**
     * A note group holding exactly one trashed note loads that note's snapshot, marking it viewed
     * from 4 first. Any other group loads a group preview, and a notebook loads its cover preview.
     * A null object, or any other type, loads nothing.
     */
    public static void setSearchResult(ImageView skittleImage, Object object) {
        if (object != null) {
            if (object instanceof ZNoteGroup) {
                ZNoteGroup noteGroup = (ZNoteGroup) object;
                List<ZNote> zNotes = noteGroup.getTrashedNotes();
                if (zNotes != null && zNotes.size() == 1) {
                    zNotes.get(0).setViewedFrom(4);
                    ImageCacheUtils.Companion.loadGridNoteSnap(zNotes.get(0), skittleImage);
                } else {
                    ImageCacheUtils.Companion.loadGridNoteGroup(noteGroup, skittleImage, null);
                }
            } else if (object instanceof ZNotebook) {
                ZNotebook notebook = (ZNotebook)object;
                ImageCacheUtils.Companion.loadNotebookCovers(notebook.getZCover().getPreviewPath(), skittleImage);
            }
        }
    }

    /**
     * Defaults to the note group type, which is also returned for a null item. A notebook maps to
     * the notebook type, and a note group with exactly one trashed note maps to the note type,
     * which mirrors how setSearchResult picks images. An item with no object is a loading row if
     * isLoading() says so and a note group otherwise.
     */
    public int getViewType(int position) {
        int type = typeNotegroup;
        ZTrash item = mItemList.get(position);

        if (item == null) {
            return type;
        }

        Object object = null;
        if (item.getObject() != null) {
            object = item.getObject();

            if (object instanceof ZNotebook) {
                type = typeNotebook;
            } else if (object instanceof ZNoteGroup) {
                ZNoteGroup noteGroup = (ZNoteGroup)object;
                List<ZNote> notes = noteGroup.getTrashedNotes();
                if (notes != null && notes.size() == 1) {
                    type = typeNote;
                }
            } else {
                type = typeNotegroup;
            }
        } else {
            if(item.isLoading()){
                type = TYPE_LOADING;
            } else {
                type = typeNotegroup;
            }
        }

        return type;
    }

    /**
     * The width comes from the display and changes when the app runs in multi-window mode.
     */
    private void setWidthAndHeight() {
        mItemWidth = DisplayUtils.getGridItemWidthWithoutMargin(mContext, NBUtil.isMultiWindow(mContext));
    }
}

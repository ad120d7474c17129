/*
 * Supplies notebook cover views for a Gallery, marking with a tick the cover whose id equals
 * noteCoverID and routing each delete icon's tap to OnCoverDeleteListener. The constructor
 * measures the notebook size once and derives static cover dimensions and centring layout params
 * that every row reuses. remove, undoCover and deleteCustomCover share the deletedCoverIsSelected
 * flag. remove sets it when it removes the selected cover and moves the selection to a neighbour,
 * and undoCover gives the selection back to the reinserted cover only while the flag is set. The
 * static loadCovers draws a cover's preview image or, lacking one, a camera placeholder.
 */
package com.zoho.notebook.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.databinding.NoteBookCoverItemBinding;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.interfaces.OnCoverDeleteListener;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.ShadowImageView;

import d.m.f_2;

import java.util.List;

public class CoversFlowAdapter extends BaseAdapter {


    public Context mContext;
    public List<ZCover> coverItems;
    public long noteCoverID;
    public int mDefaultWidth, mDefaultHeight;
    public int marginPerc;
    /**
     * Static, so every adapter instance shares one custom cover id, which the static loadCovers
     * compares against.
     */
    public static long mCustomCoverId;
    /**
     * These static layout values are overwritten by each new adapter's constructor, so all
     * instances use the most recently computed size.
     */
    public static RelativeLayout.LayoutParams coverParamas1;
    public static int coverWidth, coverHeight;
    public final OnCoverDeleteListener deleteListener;


    public static long getCustomCoverId() {
        return mCustomCoverId;
    }

    /**
     * Set by deleteCustomCover when at least one notebook used the deleted cover; nothing in this
     * class clears it again.
     */
    public boolean isCustomCoverDelete = false;

    public boolean isCustomCoverDelete() {
        return isCustomCoverDelete;
    }


    public CoversFlowAdapter(Context mContext, List<ZCover> items, long noteCoverID, int marginPerc, View.OnTouchListener touchListener, OnCoverDeleteListener deleteListener) {
        this.mContext = mContext;
        this.coverItems = items;
        this.noteCoverID = noteCoverID;
        this.marginPerc = marginPerc;
        this.deleteListener = deleteListener;
        setWidthAndHeight();
        setParamsForView();


    }

    public void setCustomCoverId(long customCoverId) {
        if (customCoverId != mCustomCoverId)
            mCustomCoverId = customCoverId;
    }

    /**
     * Does nothing for a null item. With a preview path the image is loaded from that path.
     * Without one, the current custom cover gets status 8005 and is still loaded with its empty
     * path, while any other cover shows the grey camera icon centred on a bordered background,
     * with the shadow turned off on a ShadowImageView.
     */
    public static void loadCovers(ImageView coverImage, ZCover item) {
        if(item != null) {
            if (!TextUtils.isEmpty(item.getPreviewPath())) {
                ImageCacheUtils.Companion.loadNotebookCovers(item.getPreviewPath(), coverImage);
            } else {
                if (item.getId() == CoversFlowAdapter.getCustomCoverId()) {
                    item.setStatus(8005);
                    ImageCacheUtils.Companion.loadNotebookCovers(item.getPreviewPath(), coverImage);
                } else {
                    if (coverImage instanceof ShadowImageView) {
                        ((ShadowImageView) coverImage).setDoNotAddShadow(true);
                    }
                    coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    coverImage.setBackgroundResource(R.drawable.layout_border);
                    coverImage.setImageResource(R.drawable.ic_photo_camera_grey600_24dp);
                }
            }
        }
    }
    
    /**
     * Storing the new id and refreshing lets getCoverFlowItem move the tick to the chosen cover on
     * the next bind.
     */
    public void setChangedNoteBookCover(final long coverID) {
        noteCoverID = coverID;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coverItems.size();
    }

    @Override
    public ZCover getItem(int arg0) {
        return coverItems.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return coverItems.get(arg0).getId();
    }

    /**
     * Returns 0 when no cover has the id, which looks the same as a match at the first position.
     */
    public int getPositionForId(long id) {
        for (ZCover clauseItem : coverItems) {
            if (clauseItem.getId() == id) {
                return coverItems.indexOf(clauseItem);
            }
        }
        return 0;
    }

    public long getSelectedCoverID() {
        return noteCoverID;
    }
    
    /**
     * The int id is widened to long for the comparison; returns null when no cover matches.
     */
    public ZCover getItemForId(int id) {
        for(ZCover clauseItem : coverItems) {
            if(clauseItem.getId() == id) {
                return clauseItem;
            }
        }
        return null;
    }


    /**
     * Remove a cover from the adapter.
     *
     * @param position
     * Position of the cover item.
     */
    public void remove(final int position) {
        // Negative positions are ignored; a position at or beyond the list size throws from
        // getItem.
        if(position < 0) {
            return;
        }
        // If the selected cover is removed, selection moves to the next item, or to the previous
        // item when the last item is removed.
        if(noteCoverID == getItem(position).getId()) {
            deletedCoverIsSelected = true;
            // When the list holds only the selected cover, neither branch runs and noteCoverID
            // keeps the id of the removed cover.
            if (position + 1 < getCount()) {
                noteCoverID = getItem(position + 1).getId();
            } else if (position > 0) {
                noteCoverID = getItem(position - 1).getId();
            }
        }
        coverItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * True from the removal of the selected cover until undoCover or deleteCustomCover clears it.
     */
    public boolean deletedCoverIsSelected;
    
    public void undoCover(final int position, ZCover clauseItem) {
        if(position < 0){
            return;
        }
        // Reinserts at the original index, and the cover becomes selected again only if it had
        // been the selection when removed.
        coverItems.add(position, clauseItem);
        if(deletedCoverIsSelected) {
            noteCoverID = clauseItem.getId();
            deletedCoverIsSelected = false;
        }
        notifyDataSetChanged();
    }
    
    /**
     * Inserts at index 1, after the first entry, and selects the new cover. The list must already
     * hold at least one item, or the insert throws.
     */
    public void addCover(ZCover coverItem) {
        addCover(1, coverItem);

    }

    private void addCover(int postion, ZCover coverItem) {
        coverItems.add(postion, coverItem);
        setChangedNoteBookCover(coverItem.getId());
    }


    /**
     * Finds the notebooks that use the cover before deleting it from the data helper. The cover is
     * not removed from coverItems here, so the caller has to drop it from the list.
     */
    public void deleteCustomCover(ZCover coverItem) {
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        List<ZNotebook> notebooks = zNoteDataHelper.getNotebooksThatUseThisCover(coverItem);
        zNoteDataHelper.deleteNoteBookCover(coverItem);
        if (notebooks.size() >= 1) {
            isCustomCoverDelete = true;
        }
        deletedCoverIsSelected = false;
    }
    

    @SuppressLint("NewApi")
    public View getCoverFlowItem(int position, View convertView1,
                                 ViewGroup parent) {

        CoverFlowViewHolder viewHolder;
        ZCover selectedCover = getItem(position);
        View coverItemView;
        // A new row builds its holder from note_book_cover_item and stores it as the view's tag; a
        // recycled row reuses the holder from that tag.
        if (convertView1 == null) {

            NoteBookCoverItemBinding dataBindCoverView = (NoteBookCoverItemBinding) f_2.a(LayoutInflater.from(mContext),
                    R.layout.note_book_cover_item, parent,
                    false);
            coverItemView = dataBindCoverView.getRoot();

            viewHolder = new CoverFlowViewHolder();
            viewHolder.view = coverItemView;
            viewHolder.noteCoverParentLayout = (RelativeLayout) coverItemView.findViewById(R.id.noteCoverParentLayout);
            viewHolder.testLayout = (RelativeLayout) coverItemView.findViewById(R.id.testLayout);
            viewHolder.deleteImage = (ImageView) coverItemView.findViewById(R.id.settings_cover_image_delete);
            coverItemView.setTag(viewHolder);
        } else {
            coverItemView = convertView1;
            viewHolder = (CoverFlowViewHolder) coverItemView.getTag();
        }


        // The sizes are applied on every bind because the static dimensions may have been
        // recomputed by another adapter since this view was created.
        Gallery.LayoutParams params = new Gallery.LayoutParams(coverWidth, coverHeight);
        viewHolder.noteCoverParentLayout.setLayoutParams(params);
        viewHolder.testLayout.setLayoutParams(coverParamas1);

        // The click listener is replaced on each bind so it captures the position this view now
        // shows.
        setDeleteClickListener(viewHolder.deleteImage, position);

        // The tick state is stored on the ZCover model itself, which the binding reads to show or
        // hide the tick.
        if (selectedCover.getId() == noteCoverID) {
            selectedCover.setIsShowTick(true);
        } else {
            selectedCover.setIsShowTick(false);
        }

        NoteBookCoverItemBinding binding = (NoteBookCoverItemBinding) f_2.a(viewHolder.view);
        binding.setCover(selectedCover);
        binding.executePendingBindings();

        return coverItemView;
    }


    private void setDeleteClickListener(final ImageView deleteImage, final int position) {
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    // The icon fades to 0.7 alpha over 500 ms, and only then is the position
                    // reported; with no listener the tap does nothing.
                    view.animate().setDuration(500).alpha(0.7f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            deleteListener.onCoverDelete(position);
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes false for the last size argument, where CoversFlowFeatureAdapter passes the
     * multi-window state. setParamsForView must run after this to refresh the static params, as
     * the constructor does.
     */
    public void setWidthAndHeight() {
        mDefaultWidth = DisplayUtils.getNoteBookWidth(marginPerc, mContext, false);
        mDefaultHeight = DisplayUtils.getmNoteBookHeight(marginPerc, mContext, false);
    }


    private void setParamsForView() {
        // Covers are 85% of the notebook size. For example, a width of 400 gives a coverWidth of
        // 340 and a right margin of (400 - 340) / 2 = 30, and the bottom margin is derived from
        // the height the same way.
        coverWidth = (int) ((mDefaultWidth) * 8.5 / 10);
        coverHeight = (int) ((mDefaultHeight) * 8.5 / 10);
        coverParamas1 = new RelativeLayout.LayoutParams(coverWidth, coverHeight);

        coverParamas1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        int sampleNoteBookAdditionalPading = (int) (mDefaultWidth - coverWidth) / 2;
        int sampleNoteBookAdditionalBottoPading = (int) (mDefaultHeight - coverHeight) / 2;

        coverParamas1.setMargins(0, 0, sampleNoteBookAdditionalPading, sampleNoteBookAdditionalBottoPading);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCoverFlowItem(position, convertView, parent);

    }


    public class CoverFlowViewHolder {
        public View view;
        public RelativeLayout noteCoverParentLayout;
        public RelativeLayout testLayout;
        public ImageView deleteImage;

        private CoverFlowViewHolder() {}
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    public static void setViewVisibleStatus(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}

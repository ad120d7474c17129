/*
 * Supplies notebook cover views where position 0 is a camera placeholder and every later position
 * shows a cover preview. Each bind derives cover sizes from the notebook size measured in the
 * constructor. setTickView then marks the cover whose id equals noteCoverID, and setDeleteBtn
 * offers a delete icon on non-stock covers. Deleting a cover removes it from the data helper and
 * from coverItems, then moves the selection through setChangedNoteBookCover, which refreshes all
 * rows. addCover inserts right after the placeholder and selects the new cover.
 */
package com.zoho.notebook.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.ShadowImageView;

import java.util.List;

public class CoversFlowFeatureAdapter extends BaseAdapter {


    public Context mContext;
    public List<ZCover> coverItems;
    public long noteCoverID;
    public LayoutInflater inflater;
    public int mDefaultWidth, mDefaultHeight;
    public int marginPerc;


    public CoversFlowFeatureAdapter(Context mContext, List<ZCover> items, long noteCoverID, int marginPerc) {
        this.mContext = mContext;
        this.coverItems = items;
        this.noteCoverID = noteCoverID;
        this.marginPerc = marginPerc;
        setWidthAndHeight();
        inflater = LayoutInflater.from(mContext);


    }


    public void setChangedNoteBookCover(final long coverID) {
        noteCoverID = coverID;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coverItems.size();
    }

    @Override
    public ZCover getItem(int position) {
        return coverItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return coverItems.get(position).getId();
    }

    /**
     * Returns 0, the placeholder's position, when no cover matches the id.
     */
    public int getPositionForId(int id) {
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
     * Index 1 keeps the new cover directly after the placeholder; the list must already hold at
     * least one item, or the insert throws.
     */
    public void addCover(ZCover clauseItem) {
        coverItems.add(1, clauseItem);
        setChangedNoteBookCover(clauseItem.getId());
    }

    @SuppressLint("NewApi")
    public View getCoverFlowItem(final int position, View convertView1,
                                 ViewGroup parent) {
        View result;

        CoverFlowViewHolder viewHolder;
        if (convertView1 == null) {
            viewHolder = new CoverFlowViewHolder();
            result = inflater.inflate(R.layout.note_book_cover_item, parent, false);
            if (result != null) {


                viewHolder.noteCoverParentLayout = (RelativeLayout) result.findViewById(R.id.noteCoverParentLayout);
                viewHolder.testLayout = (RelativeLayout) result.findViewById(R.id.testLayout);
                viewHolder.coverImage = (ShadowImageView) result.findViewById(R.id.settings_cover_image);
                viewHolder.tickImage = (ImageView) result.findViewById(R.id.settings_cover_image_select);
                viewHolder.deleteImage = (ImageView) result.findViewById(R.id.settings_cover_image_delete);

            }
            result.setTag(viewHolder);
        } else {
            result = convertView1;
            viewHolder = (CoverFlowViewHolder) result.getTag();
        }

        // Covers are 85% of the notebook size. For example, a 400 by 600 notebook gives a 340 by
        // 510 cover, with a right margin of 30 and a bottom margin of 45.
        int coverWidth = (int) ((mDefaultWidth) * 8.5 / 10);
        int coverHeight = (int) ((mDefaultHeight) * 8.5 / 10);

        Gallery.LayoutParams params = new Gallery.LayoutParams(coverWidth, coverHeight);
        viewHolder.noteCoverParentLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams coverParamas = new RelativeLayout.LayoutParams(coverWidth, coverHeight);

        coverParamas.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        int sampleNoteBookAdditionalPading = (mDefaultWidth - coverWidth) / 2;
        int sampleNoteBookAdditionalBottoPading = (mDefaultHeight - coverHeight) / 2;

        coverParamas.setMargins(0, 0, sampleNoteBookAdditionalPading, sampleNoteBookAdditionalBottoPading);
        viewHolder.testLayout.setLayoutParams(coverParamas);
        // Position 0 is the camera slot for adding a custom cover
        if (position != 0) {
            if (getItem(position) != null) {
                ImageCacheUtils.Companion.loadNotebookCovers(getItem(position).getPreviewPath(), viewHolder.coverImage);
            }
            // The tick is hidden first so a recycled row does not keep it; setTickView shows it
            // again only for the selected cover.
            viewHolder.tickImage.setVisibility(View.GONE);
            setTickView(position, viewHolder.coverImage, viewHolder.tickImage);
            setDeleteBtn(position, viewHolder.coverImage, viewHolder.deleteImage);

        } else {
            viewHolder.tickImage.setVisibility(View.GONE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.coverImage.setDoNotAddShadow(true);
            viewHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.coverImage.setBackgroundResource(R.drawable.layout_border);
            viewHolder.coverImage.setImageResource(R.drawable.ic_photo_camera_grey600_24dp);
        }


        return result;
    }



    /**
     * Only non-stock covers get a visible icon and a click handler here. The handler uses the
     * position captured at bind time and deletes the cover from the data helper before removing it
     * from the list.
     */
    private void setDeleteBtn(final int position, final ImageView coverImage, ImageView deleteImage) {

        if(!getItem(position).getStock()){
            deleteImage.setVisibility(View.VISIBLE);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoteBookApplication.getInstance().getzNoteDataHelper().deleteNoteBookCover(getItem(position));
                    int newPosition = position;
                    // If the last item is deleted, selection steps back one place. Otherwise the
                    // item that slides into the same index becomes selected.
                    if(position == coverItems.size() - 1) {
                        newPosition = position - 1;
                    }
                    // The cover is removed before the new selection is read, so
                    // getItem(newPosition) works on the shortened list. For example, with five
                    // items, deleting index 2 selects the cover that was at index 3, and deleting
                    // index 4 selects index 3.
                    coverItems.remove(position);
                    setChangedNoteBookCover(getItem(newPosition).getId());
                }
            });
        }

    }

    public void setWidthAndHeight() {
        // Passes the multi-window state so the measured notebook size follows the current window.
        mDefaultWidth = DisplayUtils.getNoteBookWidth(marginPerc, mContext, NBUtil.isMultiWindow(mContext));
        mDefaultHeight = DisplayUtils.getmNoteBookHeight(marginPerc, mContext, NBUtil.isMultiWindow(mContext));
    }

    /**
     * Acts only when the cover image already has a drawable and this is the selected cover. A flat
     * colour drawable gets a white tick. Otherwise the bitmap's centre pixel decides: a bright
     * pixel gets a black tick and a dark one a white tick.
     */
    public void setTickView(int position, ImageView coverImage, ImageView tickImage) throws Resources.NotFoundException {
        if (coverImage.getDrawable() != null && getItem(position).getId() == noteCoverID) {
            if (coverImage.getDrawable() instanceof ColorDrawable) {
                tickImage.setImageResource(R.drawable.ic_done_white_24dp);
            } else {
                BitmapDrawable drawable = (BitmapDrawable) coverImage.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    if (ColorUtil.isBrightColor(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2))) {
                        tickImage.setImageResource(R.drawable.ic_done_black_24dp);
                    } else {
                        tickImage.setImageResource(R.drawable.ic_done_white_24dp);
                    }
                }
            }

            if (noteCoverID == getItem(position).getId()) {
                tickImage.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCoverFlowItem(position, convertView, parent);

    }


    /**
     * Caches the row's child views once per inflated row; it is stored as the row view's tag.
     */
    public class CoverFlowViewHolder {

        public ShadowImageView coverImage;
        public ImageView tickImage,deleteImage;
        public RelativeLayout noteCoverParentLayout;
        public RelativeLayout testLayout;

        private CoverFlowViewHolder() {}
    }
}

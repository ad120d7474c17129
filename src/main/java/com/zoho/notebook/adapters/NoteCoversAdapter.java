package com.zoho.notebook.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZCover;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * NoteCoversAdapter class manages cover images.
 */
public class NoteCoversAdapter extends BaseAdapter {

    /**
     * Must be set before setCovers to take effect; the constructor calls setCovers while this is
     * still false.
     */
    public boolean isCustomCoverEnabled = false;

    public List<ZCover> covers;

    public Context context;

    public final LayoutInflater inflater;

    public boolean isEditable = false;

    /**
     * Id of the cover that shows the tick when not in edit mode; 0 by default.
     */
    public long mSelectedId = 0;

    /**
     * Holds row positions, not cover ids.
     */
    public List<Integer> selectedList = null;

    public NoteCoversAdapter(Context context, List<ZCover> list) {
        this.setCovers(list);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        selectedList = new ArrayList<>();
    }

    /**
     * Replaces the selected list with a new empty one.
     */
    public void emptySelectedList() {
        selectedList = new ArrayList<>();
    }

    /**
     * To get default image from the asset folder for cover images.
     * @param fileName path of the default image
     * @return decoded bitmap of the asset, or null if it could not be read
     */
    public Bitmap getBitmapFromAsset(String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Get cover list
     * @return returns size of the cover list
     */
    @Override
    public int getCount() {
        return covers.size();
    }

    /**
     * Get particular cover
     * @param position index of the cover list
     * @return a particular cover
     */
    @Override
    public ZCover getItem(int position) {
        return covers.get(position);
    }

    /**
     * Get ID of particular cover
     * @param position int value of particular cover index
     * @return position of particular cover index
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get row selected list
     * @return selectedList the list of rows in which items are selected
     */
    public List<Integer> getSelectedList() {
        return selectedList;
    }

    /**
     * Adds cover image to the cover view.
     * @param position index of the cover list
     * @param convertedView view
     * @param parent viewGroup
     * @return view
     */
    @Override
    public View getView(int position, View convertedView, ViewGroup parent) {
        View contentView = convertedView;
        CoverViewHolder holder;
        ZCover listItem = covers.get(position);
        if (convertedView == null) {
            holder = new CoverViewHolder();

            contentView = inflater.inflate(R.layout.defaul_note_cover_grid_item, parent, false);
            if (contentView != null) {
                holder.coverImg = contentView.findViewById(R.id.cover_view);
                holder.tickView = contentView.findViewById(R.id.item_tick);
                contentView.setTag(holder);
            }
        } else {
            holder = (CoverViewHolder) convertedView.getTag();

        }

        // In edit mode, default and stock covers are shown at half alpha because selectItem
        // refuses to select them.
        if (holder != null) {

            if (isEditable) {

                if (selectedList.contains(position)) {
                    holder.coverImg.setBackgroundResource(R.drawable.note_book_selected_background_shadow);
                } else {
                    holder.coverImg.setBackground(context.getResources().getDrawable(R.drawable.note_book_background_shadow));
                }

                if (getItem(position).getId() != UserPreferences.getInstance().getDefaultCoverID()
                        && !getItem(position).getStock()) {
                    holder.coverImg.setAlpha(1.0f);
                } else {
                    holder.coverImg.setAlpha(0.50f);
                }

                holder.tickView.setVisibility(View.GONE);

            } else {
                holder.coverImg.setBackground(context.getResources().getDrawable(R.drawable.note_book_background_shadow));
                holder.coverImg.setAlpha(1.0f);
            }

            ImageCacheUtils.Companion.loadNotebookCovers(listItem.getPreviewPath(), holder.coverImg);

            // The tick is hidden on every bind so a recycled view never shows it for the wrong
            // cover; setTickView reshows it.
            holder.tickView.setVisibility(View.GONE);

            setTickView(position, holder.coverImg, holder.tickView);
        }
        return contentView;
    }

    /**
     * To determine whether cover view can be edited.
     * @return cover view state
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Adds the row to the selection unless it is the default or a stock cover.
     * @param position index of the cover list
     */
    public void selectItem(int position) {

        // Default and stock covers cannot be selected; duplicates are not checked, so one position
        // may be added twice.
        if (getItem(position).getId() != UserPreferences.getInstance().getDefaultCoverID()
                && !getItem(position).getStock()) {
            this.selectedList.add(position);
        }

    }

    /**
     * Adds covers to the list of cover view.
     * @param list cover list
     */
    public void setCovers(List<ZCover> list) {
        if (isCustomCoverEnabled) {
            // Inserts an empty placeholder cover at index 0 into the caller's own list, shifting
            // every position by one.
            list.add(0, new ZCover());
            this.covers = list;
        } else {
            this.covers = list;
        }
    }

    /**
     * Sets custom cover to be enabled.
     * @param customCoverEnabled true if cover customization is to be enabled
     */
    public void setCustomCoverEnabled(boolean customCoverEnabled) {
        isCustomCoverEnabled = customCoverEnabled;
    }

    /**
     * Sets the state of the cover view, editable or not.
     * @param isEditable true if editable
     */
    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * View that tick when we select the cover.
     * @param position index of the cover list
     * @param coverImg Image view
     * @param tickView tick view
     * @throws Resources.NotFoundException
     */
    public void setTickView(int position, ImageView coverImg, ImageView tickView) throws Resources.NotFoundException {
        // Ticks are shown only outside edit mode and only once an image has loaded into the view.
        if (!isEditable && coverImg.getDrawable() != null) {
            if (covers.get(position).getId() == mSelectedId) {
                // Animated drawables have no single bitmap to sample, so the white tick is used.
                if (coverImg.getDrawable() instanceof AnimationDrawable) {
                    tickView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_check_white));
                } else {
                    // Assumes any other drawable is a BitmapDrawable; a different type throws
                    // ClassCastException.
                    Bitmap bmp = ((BitmapDrawable) coverImg.getDrawable()).getBitmap();
                    if (bmp != null) {
                        // The centre pixel decides tick colour: a bright cover gets a black tick,
                        // a dark one a white tick.
                        int pixel = bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
                        if (ColorUtil.isBrightColor(pixel)) {
                            tickView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_check_black));
                        } else {
                            tickView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_check_white));
                        }
                    }
                }

                if (covers.get(position).getId() == mSelectedId) {
                    tickView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets ID of selected cover image.
     * @param mSelectedId particular cover ID
     */
    public void setmSelectedId(long mSelectedId) {
        this.mSelectedId = mSelectedId;
    }

    /**
     * Removes the row from the selection.
     * @param position index of the cover list
     */
    public void unSelectItem(int position) {
        // The cast makes this remove the value, not the element at that index; only the first
        // occurrence is removed.
        this.selectedList.remove((Object) position);
    }

    /**
     * Contains reference to the objects of particular view, in order to avoid looking up the same again and again.
     */
    public class CoverViewHolder {
        public ImageView coverImg;
        public ImageView tickView;

        private CoverViewHolder() {}
    }

}

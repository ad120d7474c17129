package com.zoho.notebook.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * NoteBookInfoCoverAdapter class manages the cover images shown in notebook info.
 */
public class NoteBookInfoCoverAdapter extends BaseAdapter {

    /**
     * Context supplying the inflater, asset manager and resources used when rows are built.
     */
    public Context mContext;

    public LayoutInflater inflater;

    public List<ZCover> mCoversList;

    /**
     * Zero means no cover chosen yet; the first default row drawn then takes the notebook's
     * current cover id.
     */
    public long noteBookCoverId;

    public ZNotebook noteBook;

    public NoteBookInfoCoverAdapter(Context context, List<ZCover> coversList, ZNotebook noteBook){
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);

        this.mCoversList = coversList;
        this.noteBook = noteBook;
    }

    /**
     * To get default image from the asset folder for notebook cover images.
     * @param fileName path of the default image
     * @return decoded bitmap of the asset, or null if it could not be read
     */
    public Bitmap getBitmapFromAsset(String fileName) {
        // If opening the asset fails, the stream stays null and the decode below receives null.
        AssetManager assetManager = mContext.getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Get number of notebook covers
     * @return size of cover list
     */
    @Override
    public int getCount() {
        return mCoversList.size();
    }

    /**
     * Get particular cover
     * @param position index of the cover list
     * @return a particular cover
     */
    @Override
    public ZCover getItem(int position) {
        return mCoversList.get(position);
    }

    /**
     * Get ID of particular cover
     * @param id int value of particular cover index
     * @return always 0
     */
    @Override
    public long getItemId(int id) {
        // Every row reports the same id, so row ids cannot tell covers apart.
        return 0;
    }

    /**
     * Returns the cover list of notebook.
     * @return ZCover list
     */
    public List<ZCover> getNotebookCoverList() {
        return mCoversList;
    }

    /**
     * Returns the view showing the cover bitmap image
     * @param position index of the cover list
     * @param convertView view
     * @param parent viewGroup
     * @return view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertedView = convertView;
        GridViewHolder holder;
        // A new row is inflated only when no recycled view is offered; a recycled view must carry
        // a GridViewHolder tag set here.
        if (convertView == null) {

            holder = new GridViewHolder();

            convertedView = inflater.inflate(R.layout.note_book_info_cover, parent, false);
            if (convertedView != null) {

                holder.coverImage = convertedView
                        .findViewById(R.id.cover_image);

                holder.coverImageSelect = convertedView
                        .findViewById(R.id.cover_image_select);
            }

            convertedView.setTag(holder);

        } else {
            holder = (GridViewHolder) convertedView.getTag();
        }

        // Nothing in this class assigns container, so this clear runs only if it is set elsewhere.
        if (holder.container != null) {
            holder.container.removeAllViews();
        }
        Bitmap bitmap = null;

        // Row 0 always shows the fixed selection drawable whatever cover sits at index 0; every
        // other row shows its cover bitmap.
        if (position != 0) {
            if (getItem(position).getIsDefault()) {
                // Paths with this prefix name bundled assets under CoverImages; any other path is
                // decoded as a file on disk.
                if (getItem(position).getPath().startsWith("note_book_cover")) {
                    bitmap = getBitmapFromAsset("CoverImages/" + getItem(position).getPath());
                } else {
                    bitmap = BitmapFactory.decodeFile(getItem(position).getPath());
                }

                // Fills the selected id lazily on the first default row drawn, so a value set
                // through the setters is kept.
                if (noteBookCoverId == 0) {
                    noteBookCoverId = noteBook.getZCover().getId();
                }

                if (noteBookCoverId == (getItem(position).getId())) {
                    holder.coverImageSelect.setVisibility(View.VISIBLE);
                } else {
                    holder.coverImageSelect.setVisibility(View.GONE);
                }
            } else {
                holder.coverImageSelect.setVisibility(View.GONE);
            }

            // Non-default covers leave bitmap null, so a recycled view shows no image and has
            // its tick hidden.
            holder.coverImage.setImageBitmap(bitmap);
            holder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.coverImageSelect.setVisibility(View.GONE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.note_book_cover_select);
            holder.coverImage.setImageDrawable(drawable);
        }
        return convertedView;
    }

    /**
     * Notifies that notebook cover was changed
     * @param zCover the particular cover to be changed
     */
    public void setChangedNoteBookCover(ZCover zCover) {
        // Redraws every row so the tick moves to the newly chosen cover.
        this.noteBookCoverId = zCover.getId();
        notifyDataSetChanged();
    }


    /**
     * Sets list of covers and notebook cover ID.
     * @param zCoverList notebook cover List
     * @param noteBookCoverId ID of particular notebook cover
     */
    public void setNotebookCoverList(List<ZCover> zCoverList, int noteBookCoverId) {
        // Unlike setChangedNoteBookCover, this does not notify, so callers must refresh the view
        // themselves.
        this.noteBookCoverId = noteBookCoverId;
        this.mCoversList = zCoverList;
    }

    /**
     * Contains reference to the objects of particular view, in order to avoid looking up the same again and again.
     */
    public class GridViewHolder {
        public ImageView coverImage;
        public ImageView coverImageSelect;
        public LinearLayout container;

        private GridViewHolder() {}
    }
}

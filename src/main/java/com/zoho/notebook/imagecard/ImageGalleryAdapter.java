/*
 * Backs a grid for picking gallery images. It keeps every row in one list and the picked models in
 * a second list, and it matches the two by system path rather than by object identity. A null
 * entry in the row list marks a loading row: getItemViewType maps it to type 1, onCreateViewHolder
 * inflates a progress layout for it, and binding leaves it alone. Taps go to the registered
 * listener with the bound position, and callers then toggle that row through changeSelection,
 * which redraws only that cell.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageGalleryAdapter extends RecyclerView.Adapter {
    /**
     * gallery_image_list holds every shown row, with null standing for the loading row;
     * selectedImageList holds the picked models in the order they were picked.
     */
    private ArrayList<PhotoCardImageModel> gallery_image_list, selectedImageList;
    /**
     * Edge in pixels of each square thumbnail, computed once here, so it reflects the multi-window
     * state at construction time only.
     */
    private int mWidthHeight;
    private Toast toast;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ImageGalleryAdapter(Context context, ArrayList<PhotoCardImageModel> gallery_image_list) {
        this.context = context;
        this.gallery_image_list = gallery_image_list;
        selectedImageList = new ArrayList<>();
        mWidthHeight = DisplayUtils.getNoteCardWidthHeightWithoutMarginForGallery(context, NBUtil.isMultiWindow(context));
    }


    /**
     * Appends into whichever list the adapter currently holds, which is the constructor argument
     * or the last list given to updateAdapterList, then redraws every row.
     */
    public void addData(ArrayList<PhotoCardImageModel> items) {
        gallery_image_list.addAll(items);
        notifyDataSetChanged();
    }

    public void addLoadingView() {
        //Add loading item
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                gallery_image_list.add(null);
                notifyItemInserted(gallery_image_list.size() - 1);
            }
        });
    }

    /**
     * Toggles the row at position. If its system path is already selected, the model is removed
     * from the selection, its path and thumbnail path are blanked, and false is returned.
     * Otherwise it is added, with true returned, only when FileCardUtils accepts the file size. A
     * rejected file also returns false, with no redraw, so the result alone does not tell a
     * deselect from a rejection.
     */
    public boolean changeSelection(int position, int displayWidth) {
        boolean item_added;
        PhotoCardImageModel photoCardImageModel;

        int selectedItemPos = isPathAvailableInSelectionArray(gallery_image_list.get(position));
        if (selectedItemPos >= 0) { //if item available in the selected list
            gallery_image_list.get(position).setPath("");
            gallery_image_list.get(position).setThumbnailPath("");
            selectedImageList.remove(selectedItemPos);
            item_added = false;
            notifyItemChanged(position);
        } else {
            boolean isValidFileSize = FileCardUtils.isValidFileSize(new File(gallery_image_list.get(position).getSystemPath()));
            if (isValidFileSize) {
                selectedImageList.add(gallery_image_list.get(position));
                item_added = true;
                notifyItemChanged(position);
            } else {
                item_added = false;
            }
        }
        return item_added;
    }

    public ArrayList<PhotoCardImageModel> getGallery_image_list() {
        return gallery_image_list;
    }

    public PhotoCardImageModel getItem(int position) {
        return gallery_image_list.get(position);
    }

    public PhotoCardImageModel getItemAtPosition(int position) {
        return this.gallery_image_list.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return gallery_image_list == null ? 0 : gallery_image_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading row and type 0 is an image cell; onCreateViewHolder relies on
        // these two values.
        return gallery_image_list.get(position) == null ? 1 : 0;
    }

    /**
     * Performs the same lookup as isPathAvailableInSelectionArray and returns an index into the
     * selection list, not the gallery list, or -1.
     */
    public int getPositionofModel(PhotoCardImageModel photoCardImageModel) {
        for (int index = 0; index < selectedImageList.size(); index++) {
            if (selectedImageList.get(index).getSystemPath().equalsIgnoreCase(photoCardImageModel.getSystemPath())) {
                return index;
            }
        }
        return -1;
    }

    public PhotoCardImageModel getSelItemAtPosition(int position) {
        return this.selectedImageList.get(position);
    }

    public ArrayList<PhotoCardImageModel> getSelectedList() {
        return selectedImageList;
    }

    /**
     * Linear search comparing system paths case-insensitively, so "/Pictures/A.JPG" and
     * "/pictures/a.jpg" count as one image. It returns the first matching index in
     * selectedImageList, or -1, and it runs on every bind.
     */
    public int isPathAvailableInSelectionArray(PhotoCardImageModel photoCardImageModel) {
        for (int index = 0; index < selectedImageList.size(); index++) {
            if (selectedImageList.get(index).getSystemPath().equalsIgnoreCase(photoCardImageModel.getSystemPath())) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GalleryViewHolder) {
            final GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
            galleryViewHolder.imgQueueMultiSelected.setVisibility(View.VISIBLE);
            PhotoCardImageModel photoCardImageModel = this.gallery_image_list.get(position);

            // Thumbnail source, in order of preference: the model's own thumbnail path, then the
            // system thumbnail, then the full system image.
            if (!TextUtils.isEmpty(photoCardImageModel.getThumbnailPath())) {
                ImageCacheUtils.Companion.loadImage(photoCardImageModel.getThumbnailPath(), galleryViewHolder.iv_thumbnail);
            } else if (!TextUtils.isEmpty(photoCardImageModel.getSystemThumbPath())) {
                ImageCacheUtils.Companion.loadImage(photoCardImageModel.getSystemThumbPath(), galleryViewHolder.iv_thumbnail);
            } else {
                ImageCacheUtils.Companion.loadImage(photoCardImageModel.getSystemPath(), galleryViewHolder.iv_thumbnail);
            }

            int selectedItemPosition = isPathAvailableInSelectionArray(this.gallery_image_list.get(position));
            // The check mark's selected state and the badge's visibility both follow membership in
            // the selection list, so rebinding after a selection change is enough to update them.
            galleryViewHolder.imgQueueMultiSelected.setSelected(selectedItemPosition >= 0);
            if (selectedItemPosition >= 0) {
                galleryViewHolder.tv_selected_num.setVisibility(View.VISIBLE);
            } else {
                galleryViewHolder.tv_selected_num.setVisibility(View.GONE);
            }
            galleryViewHolder.itemView.setTag(galleryViewHolder);
            if (this.onItemClickListener != null) {
                // The listener captures the position from bind time, so it stays correct only
                // while rows are rebound after any insert or removal above them.
                galleryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            return;
        } else if (holder instanceof LoadingViewHolder) {
            return;
        } else {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            // Image cells get a square thumbnail of mWidthHeight by mWidthHeight pixels.
            View menuItemView = View.inflate(context, R.layout.gallery_picker_grid_item, null);
            viewHolder = new GalleryViewHolder(menuItemView);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(mWidthHeight, mWidthHeight);
            ((GalleryViewHolder) viewHolder).iv_thumbnail.setLayoutParams(layoutParams);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_dialog, parent, false);
            // Clears the background of the progress layout's container so only its contents show
            // within the grid.
            v.findViewById(R.id.loading_container).setBackground(null);
            viewHolder = new LoadingViewHolder(v);
        }
        // Any view type other than 0 or 1 yields null.
        return viewHolder;
    }

    /**
     * Blanks only the path of each selected model, then swaps in a new empty list, so a list
     * obtained earlier from getSelectedList still holds the old entries.
     */
    public void removeAllSelectedImages() {
        for (PhotoCardImageModel photoCardImageModel : selectedImageList) {
            photoCardImageModel.setPath("");
        }
        selectedImageList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void removeLoadingView() {
        //Remove loading item
        gallery_image_list.remove(gallery_image_list.size() - 1);
        notifyItemRemoved(gallery_image_list.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAdapterList(ArrayList<PhotoCardImageModel> updatedArrayList) {
        // Keeps the caller's list by reference, so later addData and addLoadingView calls change
        // updatedArrayList itself.
        gallery_image_list = updatedArrayList;
        notifyDataSetChanged();
    }

    public void updateSelectedImageUriList(ArrayList<PhotoCardImageModel> updatedSelectionList) {
        // clear() empties the previous list object, which any holder of an earlier getSelectedList
        // result will see.
        selectedImageList.clear();
        // Shallow clone: the adapter gets its own list holding the same model objects, so later
        // adds or removes on the caller's list leave the selection unchanged.
        selectedImageList = (ArrayList<PhotoCardImageModel>) updatedSelectionList.clone();
        notifyDataSetChanged();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        CustomFrameLayout root;
        ImageView
                iv_thumbnail,
                imgQueueMultiSelected,
                tv_selected_num;

        public GalleryViewHolder(View view) {
            super(view);
            this.root = (CustomFrameLayout) view.findViewById(R.id.root);
            this.iv_thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            this.imgQueueMultiSelected = (ImageView) view.findViewById(R.id.imgQueueMultiSelected);
            this.tv_selected_num = (ImageView) view.findViewById(R.id.sel_num);
        }
    }

    /**
     * Receives the tapped item view and the position captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View v) {
            super(v);
        }
    }
}

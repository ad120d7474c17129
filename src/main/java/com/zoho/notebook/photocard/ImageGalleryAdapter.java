/*
 * Backs a grid of gallery images with multi-selection. gallery_image_list holds the rows shown,
 * and a null entry in it is a loading row at the end. selectedImageList holds the picked models,
 * matched to rows by system path ignoring case. changeSelection toggles a row and enforces the
 * selection cap. onBindViewHolder reads both lists to draw each thumbnail and its selected marks,
 * and taps reach the OnItemClickListener.
 */
package com.zoho.notebook.PhotoCard;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zoho.notebook.R;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageGalleryAdapter extends RecyclerView.a_2 {

    private final static int ITEM = 0;
    /**
     * A real model gets ITEM from getItemViewType and a null entry gets LOADING.
     */
    private final static int LOADING = 1;
    private ArrayList<PhotoCardImageModel> gallery_image_list = new ArrayList<>();
    private ArrayList<PhotoCardImageModel> selectedImageList = new ArrayList<>();
    /**
     * Checked in changeSelection against the count the caller passes in, not against the size of
     * selectedImageList.
     */
    private int maxNoOfImagesCanAdd;
    private CacheUtils cacheUtils;
    /**
     * Stays non-null while the limit toast's 2-second window is open.
     */
    private Toast toast;
    private Context context;
    private int mWidthHeight;

    class GalleryViewHolder extends RecyclerView.v {

        CustomFrameLayout root;
        SimpleDraweeView iv_thumbnail;
        ImageView imgQueueMultiSelected;
        /**
         * Shown only while its row's model is in selectedImageList.
         */
        ImageView tv_selected_num;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            root = (CustomFrameLayout) itemView.findViewById(R.id.root);
            iv_thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.iv_thumbnail);
            imgQueueMultiSelected = (ImageView) itemView.findViewById(R.id.imgQueueMultiSelected);
            tv_selected_num = (ImageView) itemView.findViewById(R.id.sel_num);
        }
    }

    class LoadingViewHolder extends RecyclerView.v {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public ImageGalleryAdapter(Context context, ArrayList<PhotoCardImageModel> gallery_image_list, int maxNoOfImagesCanAdd) {
        this.context = context;
        // Keeps the caller's list object itself, so loading rows and addData appends change the
        // caller's list too.
        this.gallery_image_list = gallery_image_list;
        this.selectedImageList = new ArrayList<>();
        this.cacheUtils = CacheUtils.getInstance(context);
        mWidthHeight = DisplayUtils.getNoteCardWidthHeightWithoutMarginForGallery(context);
        this.maxNoOfImagesCanAdd = maxNoOfImagesCanAdd;
    }

    /**
     * Appends the null loading row on a later message of the current thread's Looper rather than
     * at once. removeLoadingView must not run before that message is handled, or it removes the
     * last real row instead.
     */
    public void addLoadingView() {

        //add loading item by making add item on handler
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                gallery_image_list.add(null);
                notifyItemInserted(gallery_image_list.size() - 1);
            }
        });
    }

    /**
     * Removes the last entry whatever it is, so the loading row must be last; on an empty list,
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingView() {
        //Remove loading item
        gallery_image_list.remove(gallery_image_list.size() - 1);
        // After removal the size equals the old last index: 11 entries lose index 10 and the size
        // becomes 10.
        notifyItemRemoved(gallery_image_list.size());
    }

    public void updateAdapterList(ArrayList<PhotoCardImageModel> gallery_image_list){
        this.gallery_image_list = gallery_image_list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<PhotoCardImageModel> list) {
        // Appends after any loading row still present, so removeLoadingView should run first to
        // keep the null row from ending up in the middle of the list.
        gallery_image_list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; removeAllSelectedImages replaces it with a new one and
     * updateSelectedImageUriList empties it.
     */
    public ArrayList<PhotoCardImageModel> getSelectedList() {
        return selectedImageList;
    }

    public ArrayList<PhotoCardImageModel> getGallery_image_list() {
        return gallery_image_list;
    }

    public PhotoCardImageModel getItemAtPosition(int pos) {
        return gallery_image_list.get(pos);

    }

    public PhotoCardImageModel getSelItemAtPosition(int pos) {
        return selectedImageList.get(pos);

    }

    public boolean changeSelection(int position, int initialSelectionSize) {
        boolean isSelected = false;
        int i = isPathAvailableInSelectionArray(gallery_image_list.get(position));
        // If the model is already selected, it is deselected: its path and thumbnail path are
        // blanked and false is returned.
        if (i >= 0) {
            gallery_image_list.get(position).setPath("");
            gallery_image_list.get(position).setThumbnailPath("");
            selectedImageList.remove(i);
            notifyItemChanged(position);
        } else {
            // The cap is tested against initialSelectionSize from the caller: with a cap of 10, a
            // value of 9 lets the row be added and 10 shows the toast.
            if (initialSelectionSize < maxNoOfImagesCanAdd) {
                File file = new File(gallery_image_list.get(position).getSystemPath());
                // A file that FileCardUtils.isValidFileSize rejects stays unselected, with no
                // message, and false is returned.
                if (FileCardUtils.isValidFileSize(file)) {
                    selectedImageList.add(gallery_image_list.get(position));
                    notifyItemChanged(position);
                    isSelected = true;
                }
            } else {
                /**
                 * selection limit reached; show the toast at most once every 2 seconds
                 */
                if (toast == null) {
                    toast = Toast.makeText(context, R.string.photocard_maxlimit, Toast.LENGTH_SHORT);
                    toast.show();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            toast = null;
                        }
                    }, 2000);
                }
            }
        }
        return isSelected;
    }

    /**
     * A linear scan for the first selected model whose system path matches the given one ignoring
     * case; returns -1 when none does. getPositionofModel runs the same search.
     */
    public int isPathAvailableInSelectionArray(PhotoCardImageModel path) {
        for (int i = 0; i < selectedImageList.size(); i++) {
            if (selectedImageList.get(i).getSystemPath().equalsIgnoreCase(path.getSystemPath())) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionofModel(PhotoCardImageModel model) {
        for (int i = 0; i < selectedImageList.size(); i++) {
            if (selectedImageList.get(i).getSystemPath().equalsIgnoreCase(model.getSystemPath())) {
                return i;
            }
        }
        return -1;
    }

    public void removeAllSelectedImages() {
        // Blanks only the path here, while deselecting in changeSelection also blanks the
        // thumbnail path.
        for (PhotoCardImageModel imageModel : selectedImageList) {
            imageModel.setPath("");
        }
        // This is a new list, so a list fetched earlier through getSelectedList keeps the old
        // models.
        selectedImageList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void updateSelectedImageUriList(ArrayList<PhotoCardImageModel> uriList) {
        // clear() empties the old list object, which earlier getSelectedList callers see. clone()
        // then makes a shallow copy, so later changes to uriList don't alter the selection, though
        // the models themselves are shared.
        selectedImageList.clear();
        selectedImageList = (ArrayList<PhotoCardImageModel>) uriList.clone();
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.v onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View view = null;
        RecyclerView.v viewHolder = null;
        if (viewType == ITEM) {
            // Inflated with no parent, so the XML root's layout params aren't applied; the
            // thumbnail is sized to an mWidthHeight square by hand instead.
            view = View.inflate(context, R.layout.gallery_picker_grid_item, null);
            GalleryViewHolder vh = new GalleryViewHolder(view);
            viewHolder = vh;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidthHeight, mWidthHeight);
            vh.iv_thumbnail.setLayoutParams(params);
        } else if (viewType == LOADING) {
            // Inflated against the parent without attaching, so its XML layout params apply; the
            // container's background is then cleared.
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_dialog, parent, false);
            v2.findViewById(R.id.loading_container).setBackground(null);
            viewHolder = new LoadingViewHolder(v2);
        }


        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.v holder, final int position) {

        if (holder instanceof GalleryViewHolder) {

            final GalleryViewHolder holder1 = (GalleryViewHolder) holder;
            holder1.imgQueueMultiSelected.setVisibility(View.VISIBLE);

            PhotoCardImageModel image = gallery_image_list.get(position);

            // The image source is the first non-empty one of thumbnail path, system thumbnail path
            // and system path. A deselected model has a blank thumbnail path, so it falls back to
            // the system paths.
            if (!TextUtils.isEmpty(image.getThumbnailPath())) {
                holder1.iv_thumbnail.setImageURI(Uri.fromFile(new File(image.getThumbnailPath())));
            } else if (!TextUtils.isEmpty(image.getSystemThumbPath())) {
                holder1.iv_thumbnail.setImageURI(Uri.fromFile(new File(image.getSystemThumbPath())));
            } else {
                holder1.iv_thumbnail.setImageURI(Uri.fromFile(new File(image.getSystemPath())));
            }

            //Get Selection Position the image is selected
            int position1 = isPathAvailableInSelectionArray(gallery_image_list.get(position));

            // The marker's selected state and the visibility of tv_selected_num both follow
            // whether the model is in selectedImageList.
            holder1.imgQueueMultiSelected.setSelected(position1 >= 0);

            if (position1 >= 0) {
                holder1.tv_selected_num.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_selected_num.setVisibility(View.GONE);
            }
            holder1.itemView.setTag(holder1);
            // The click listener captures the position at bind time, and it is attached only if a
            // listener was set before binding.
            if (onItemClickListener != null) {
                holder1.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder1.itemView, position);
                    }
                });
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        }

    }

    public PhotoCardImageModel getItem(int position) {
        return gallery_image_list.get(position);
    }

    @Override
    public int getItemCount() {
        return (gallery_image_list == null) ? 0 : gallery_image_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row.
        return gallery_image_list.get(position) == null ? LOADING : ITEM;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

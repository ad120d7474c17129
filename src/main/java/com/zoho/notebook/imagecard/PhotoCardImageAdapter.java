package com.zoho.notebook.imagecard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.bottombar.ItemListener;
import com.zoho.notebook.imagecard.bottombar.OnStartDragListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Horizontal tray of the images picked or captured on the photo card screen. The adapter shows
 * the list it is given, so the caller notifies it after changing that list.
 */
public class PhotoCardImageAdapter extends RecyclerView.Adapter<PhotoCardImageAdapter.MyView> {

    private final Context mContext;
    private ArrayList<PhotoCardImageModel> list;
    private final Drawable imageViewBackground;
    private int mCurrentTabPosition = 1;
    private final OnSwipeListener onSwipeListener;

    public PhotoCardImageAdapter(ArrayList<PhotoCardImageModel> list, ItemListener listener, Context context,
                                 OnStartDragListener dragListener, OnSwipeListener swipeListener) {
        mContext = context;
        this.list = list;
        imageViewBackground = ContextCompat.getDrawable(mContext, R.drawable.photocard_image_border);
        onSwipeListener = swipeListener;
    }

    public void setCurrentTabPosition(int mCurrentTabPosition) {
        this.mCurrentTabPosition = mCurrentTabPosition;
    }

    public ArrayList<PhotoCardImageModel> getCurrentItemList() {
        return list;
    }

    public class MyView extends RecyclerView.ViewHolder {

        public ImageView imgView;
        public ProgressBar progressBar;
        public View mRootView;

        public MyView(View view) {
            super(view);
            imgView = view.findViewById(R.id.item_image);
            progressBar = view.findViewById(R.id.progress_circle);
            mRootView = view;
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item, parent, false);
        MyView holder = new MyView(itemView);
        int width = (int) mContext.getResources().getDimension(R.dimen.photo_card_images_width);
        int height = (int) mContext.getResources().getDimension(R.dimen.photo_card_images_height);
        holder.imgView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        holder.imgView.setBackground(imageViewBackground);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyView holder, int position) {
        // An empty or null list binds nothing, so a recycled holder keeps whatever it showed
        // before.
        if (list == null || list.size() == 0) {
            return;
        }
        holder.mRootView.setVisibility(View.VISIBLE);
        holder.imgView.setVisibility(View.VISIBLE);
        PhotoCardImageModel element = list.get(position);
        // The image id follows the current list position.
        element.setImageId(position);

        String path;
        // Tab 0 falls back through four sources, thumbnail first; other tabs try the
        // processed thumbnail and path before the system ones.
        if (mCurrentTabPosition == 0) {
            if (!TextUtils.isEmpty(element.getThumbnailPath())) {
                path = element.getThumbnailPath();
            } else if (!TextUtils.isEmpty(element.getSystemThumbPath())) {
                path = element.getSystemThumbPath();
            } else if (!TextUtils.isEmpty(element.getPath())) {
                path = element.getPath();
            } else if (!TextUtils.isEmpty(element.getSystemPath())) {
                path = element.getSystemPath();
            } else {
                path = null;
            }
        } else {
            if (!TextUtils.isEmpty(element.getThumbnailPath())) {
                path = element.getThumbnailPath();
            } else if (!TextUtils.isEmpty(element.getPath())) {
                path = element.getPath();
            } else if (!TextUtils.isEmpty(element.getSystemThumbPath())) {
                // A photo picked with the camera screen's gallery button carries only its system paths.
                path = element.getSystemThumbPath();
            } else {
                path = element.getSystemPath();
            }
        }

        // With no path, or while its document scan runs, the cell shows a spinner instead of an image.
        if (TextUtils.isEmpty(path) || element.getLoaderStatus() == PhotoCardImageModel.Status.LOADING) {
            holder.imgView.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.imgView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.imgView.setImageURI(Uri.fromFile(new File(path)));
            if (onSwipeListener != null) {
                onSwipeListener.showSaveButton();
            }
        }
        holder.imgView.setId(position);
    }

    /**
     * Position must be within the list, or set throws IndexOutOfBoundsException.
     */
    public void replaceModifiedObject(PhotoCardImageModel model, int position) {
        list.set(position, model);
        notifyItemChanged(position);
    }

    /** Marks the item's document scan as running; callable from any thread. */
    public void setDocumentLoading(int index) {
        setDocumentStatus(index, PhotoCardImageModel.Status.LOADING);
    }

    /** Marks the item's document scan as done; callable from any thread. */
    public void setDocumentLoaded(int index) {
        setDocumentStatus(index, PhotoCardImageModel.Status.LOADED);
    }

    /** Marks the item's document scan as failed (no document found); callable from any thread. */
    public void setDocumentFailed(int index, Object document) {
        setDocumentStatus(index, PhotoCardImageModel.Status.FAILED);
    }

    private void setDocumentStatus(final int index, final PhotoCardImageModel.Status status) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (list == null || index < 0 || index >= list.size()) {
                return;
            }
            list.get(index).setLoaderStatus(status);
            notifyItemChanged(index);
        });
    }

    /**
     * The argument is ignored; only the list already held is redrawn.
     */
    public void refreshAdapter(ArrayList<PhotoCardImageModel> list) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != list ? list.size() : 0);
    }
}

/*
 * Feeds a horizontal RecyclerView of photo-card images, one fixed-size, bordered SimpleDraweeView
 * per PhotoCardImageModel. Binding picks a file path for each item, with a longer fallback chain
 * when the tab position is 0. While an item has no path, a progress spinner shows in place of the
 * image; once an image is shown, the swipe listener is notified. The list is held by reference:
 * callers swap it with setCurrentItemsList, change it through removeItem and
 * replaceModifiedObject, and look items up by path or system path.
 */
package com.zoho.notebook.PhotoCard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.d_2;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zoho.notebook.PhotoCard.bottombar.ItemListener;
import com.zoho.notebook.R;
import com.zoho.notebook.utils.CacheUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoCardImageAdapter extends RecyclerView.Adapter<PhotoCardImageAdapter.MyView> {

    private Context mContext;

    private ArrayList<PhotoCardImageModel> list;
    private Drawable drawable;
    private Drawable imageViewBackground;
    private boolean isUpExecuted = true;
    private CacheUtils cacheUtils;
    /**
     * Selects the path fallback in onBindViewHolder: 0 uses the four-step chain, and any other
     * value tries only the thumbnail and then the path. Starts at 1.
     */
    private int mCurrentTabPosition = 1;
    /**
     * Optional; every call in onBindViewHolder is guarded by a null check.
     */
    private OnSwipeListener onSwipeListener;

    public void setCurrentTabPosition(int mCurrentTabPosition) {
        this.mCurrentTabPosition = mCurrentTabPosition;
    }

    /**
     * Keeps the caller's list by reference and redraws every row, so later edits to that list
     * appear at the next bind.
     */
    public void setCurrentItemsList(ArrayList<PhotoCardImageModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the caller must notify it, or the RecyclerView keeps showing
     * rows and positions from before the removal.
     */
    public void removeItem(int position) {
        list.remove(position);
    }

    public ArrayList<PhotoCardImageModel> getCurrentItemList() {
        return list;
    }

    public interface ImageTouchListener {
        void onDragStart(int position);
        void onDragEnd();
    }

    /**
     * The border drawable is loaded once, and every item view made in onCreateViewHolder is given
     * that same instance.
     */
    public PhotoCardImageAdapter(ArrayList<PhotoCardImageModel> list, ItemListener listener, Context context, d_2 dragListener, OnSwipeListener swipeListener) {
        mContext = context;
        this.list = list;
        cacheUtils = CacheUtils.getInstance(mContext);
        drawable = mContext.getResources().getDrawable(R.drawable.broken_image_black);
        imageViewBackground = ContextCompat.getDrawable(mContext, R.drawable.photocard_image_border);
        onSwipeListener = swipeListener;
    }

    public class MyView extends RecyclerView.ViewHolder {

        public SimpleDraweeView imgView;
        public ProgressBar progressBar;
        public View mRootView;
        public MyView(View view) {
            super(view);
            imgView = (SimpleDraweeView) view.findViewById(R.id.item_image);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_circle);
            mRootView = view;
        }
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item, parent, false);
        MyView holder = new MyView(itemView);
        // getDimension returns pixels as a float and the cast truncates; 120.6px becomes 120.
        int width = (int) mContext.getResources().getDimension(R.dimen.photo_card_images_width);
        int height = (int) mContext.getResources().getDimension(R.dimen.photo_card_images_height);
        holder.imgView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        holder.imgView.setBackground(imageViewBackground);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyView holder, int position) {
        // Nothing is bound while the list is null or empty.
        if (list == null || list.size() == 0) {
            return;
        }

        // Holders are recycled, so visibility left from an earlier bind, such as an INVISIBLE
        // image, has to be reset every time.
        holder.mRootView.setVisibility(View.VISIBLE);
        holder.imgView.setVisibility(View.VISIBLE);
        PhotoCardImageModel element = list.get(position);
        // Writes the row position into the model, so its image id matches the row it was last
        // bound at.
        element.setImageId(position);

        String path;

        // Tab 0 takes the first non-empty value of thumbnail, system thumbnail, path and system
        // path; an item with only a system path set is shown from that path. On other tabs the
        // same item gets null and shows the spinner.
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
            } else {
                path = element.getPath();
            }
        }

        // With no path the image stays INVISIBLE, so it keeps its space, and the spinner is shown
        // instead.
        if (TextUtils.isEmpty(path)) {
            holder.imgView.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.imgView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            // Paths are treated as local files and turned into file URIs.
            holder.imgView.setImageURI(Uri.fromFile(new File(path)));
            // These callbacks run on every bind that shows an image, so scrolling can trigger them
            // many times.
            if (onSwipeListener != null) {
                onSwipeListener.changeCameraMode();
            }

            // showSaveButton is also gated by isFirstImage.
            if (onSwipeListener != null && !isFirstImage) {
                onSwipeListener.showSaveButton();
            }
        }
        // The view id is set to the row position, so row 3's image gets id 3; the holder keeps its
        // own reference, so its later lookups are unaffected.
        holder.imgView.setId(position);
    }

    private boolean isFirstImage = false;

    private void clipItem(View view) {

        Handler handler = new Handler();
        final View v = view;
        Runnable r = new Runnable() {
            public void run() {
                v.setTag(v.getId());
                notifyDataSetChanged();
            }
        };
        handler.postDelayed(r, 10);
    }

    /**
     * Replaces the item in place and redraws only that row; position must be within the list, or
     * set throws IndexOutOfBoundsException.
     */
    public void replaceModifiedObject(PhotoCardImageModel model, int position) {
        list.set(position, model);
        notifyItemChanged(position);
    }

    /**
     * Linear search comparing system paths without regard to case; returns the first matching
     * index or -1. Every stored item needs a non-null system path, or the comparison throws.
     */
    public int getPositionbasedOnSystemPath(PhotoCardImageModel model) {
        for( int position=0; position<list.size(); position++){
            if(list.get(position).getSystemPath().equalsIgnoreCase(model.getSystemPath()))
                return position;
        }
        return -1;
    }
    /**
     * Same search as above on getPath; returns the first match or -1, and every stored path must
     * be non-null.
     */
    public int getPositionbasedOnPath(PhotoCardImageModel model) {
        for( int position=0; position<list.size(); position++){
            if(list.get(position).getPath().equalsIgnoreCase(model.getPath()))
                return position;
        }
        return -1;
    }

    public void refreshAdapter(ArrayList<PhotoCardImageModel> list) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (null != list ? list.size() : 0);
    }

}

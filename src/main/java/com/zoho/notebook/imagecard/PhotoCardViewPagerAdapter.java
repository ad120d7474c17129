/*
 * Shows the photos of a photo card as swipeable pages, one inflated PhotoView per EditImageModel,
 * with the cropped path used when present and the original path otherwise. Each page's tap, zoom
 * and long-press events are sent to listeners that the host sets. Tap and zoom events share two
 * flags: a tap flips the visibility state that goes to the focus listener, and it also marks the
 * next matrix change so that change is not reported as a zoom. The list of models is kept by
 * reference. addView and removeView change it in place, and getItemPosition makes the pager
 * rebuild every page after each change.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages the full-size photos of a photo card with pinch zoom, tap to toggle focus, and long press
 * callbacks (the photocard package's pager, for PhotoCardImageNoteFragment).
 */
public class PhotoCardViewPagerAdapter extends PagerAdapter {
    /**
     * Kept by reference, not copied, so addView and removeView also change the list the caller
     * passed in or last handed to refresh.
     */
    private List<EditImageModel> mImageResourceList;
    private final Context mContext;
    private final ImageZoomOutListener imageZoomOutListener;
    private View currentView;
    /**
     * One flag shared by all pages. It starts false, so the first tap on any page reports true and
     * the next tap reports false.
     */
    private boolean optionViewVisible;
    /**
     * Optional, and calls to it are skipped while it is null; the same holds for the long-press
     * listener below.
     */
    private ImageViewAdapterListener mImageFocusListener;
    private ImageLongPressListener imageLongPressListener;

    /**
     * Set by a tap and cleared by the next matrix change, so that change is not sent to the zoom
     * listener.
     */
    private boolean onTapCalled = false;

    public PhotoCardViewPagerAdapter(Context context, List<EditImageModel> images,
                                     ImageZoomOutListener zoomOutListener, View.OnClickListener editClickListener) {
        mContext = context;
        imageZoomOutListener = zoomOutListener;
        mImageResourceList = images;
    }

    public void setImageFocusListener(ImageViewAdapterListener mImageFocusListener) {
        this.mImageFocusListener = mImageFocusListener;
    }

    public void setImageLongPressListener(ImageLongPressListener imageLongPressListener) {
        this.imageLongPressListener = imageLongPressListener;
    }

    /** Prefers the cropped image over the original; null for an out-of-range position. */
    private String getPathAtIndex(int position) {
        // Only the upper bound is checked: a position equal to the size or larger gives null.
        if (position < mImageResourceList.size()) {
            EditImageModel model = mImageResourceList.get(position);
            // For example, an empty crop path with an original path of "a.jpg" gives "a.jpg".
            return !TextUtils.isEmpty(model.getCropImagePath()) ? model.getCropImagePath() : model.getOriginalImagePath();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mImageResourceList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup viewItem = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.photocard_viewpager_item, container, false);
        PhotoView photoView = viewItem.findViewById(R.id.photo_view);
        String path = getPathAtIndex(position);
        // With no path, the page has an empty PhotoView and no listeners, so taps, zooms and long
        // presses on it report nothing.
        if (!TextUtils.isEmpty(path)) {
            ImageCacheUtils.Companion.loadImage(path, photoView, false);
            setListenerForImageView(photoView);
        }
        // The tag stores the page's index in the list at the time the page was built.
        photoView.setTag(position);
        container.addView(viewItem);
        // Holds the container, whose size and animation the fragment uses.
        currentView = container;
        return viewItem;
    }

    private void setListenerForImageView(final PhotoView photoView) {
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Set before the focus work because the tap's own matrix change comes after this
                // callback.
                onTapCalled = true;
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                optionViewVisible = !optionViewVisible;
                if (mImageFocusListener != null) {
                    mImageFocusListener.onImageFocus(optionViewVisible);
                }
            }
        });
        photoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // a tap also changes the matrix; skip reporting the zoom once
                if (onTapCalled) {
                    onTapCalled = false;
                    return;
                }
                // Every matrix change that does not follow a tap sends the current scale, for
                // zooming in as well as out.
                imageZoomOutListener.onMaxZoomOutReached(photoView.getScale());
            }
        });
        photoView.setOnLongClickListener(view -> {
            if (imageLongPressListener != null) {
                imageLongPressListener.onImageLongPress();
            }
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches because instantiateItem returns the inflated page itself as the key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged rebuilds all pages, so inserts and removals show at once.
        return POSITION_NONE;
    }

    public void refresh(List<EditImageModel> imageResourceList) {
        mImageResourceList = imageResourceList;
        notifyDataSetChanged();
    }

    public View getView() {
        return currentView;
    }

    /** addAbove inserts at position; otherwise the model goes right after it. */
    public void addView(ViewPager mViewPager, EditImageModel model, int position, boolean addAbove) {
        // For position 2, addAbove true inserts at index 2 and false inserts at index 3. The
        // resulting index must be between 0 and size, or add throws.
        mImageResourceList.add(addAbove ? position : position + 1, model);
        notifyDataSetChanged();
    }

    public void removeView(ViewPager mViewPager, int position) {
        // The position must be a valid index, or remove throws.
        mImageResourceList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter uses, not a copy.
     */
    public List<EditImageModel> getImageResourceList() {
        return mImageResourceList;
    }

    public interface ImageZoomOutListener {
        void onMaxZoomOutReached(float scale);
    }

    public interface ImageViewAdapterListener {
        void onImageFocus(boolean isImageFocused);
    }

    public interface ImageLongPressListener {
        void onImageLongPress();
    }
}

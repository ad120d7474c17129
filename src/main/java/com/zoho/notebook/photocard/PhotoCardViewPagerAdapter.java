/*
 * Pager adapter that shows zoomable PhotoView pages, one per EditImageModel, using the crop path
 * when it is set and the original path otherwise. Each page loads its bitmap through CacheUtils
 * and attaches tap, matrix-change and long-press listeners. Taps toggle a shared focus flag that
 * is reported to ImageViewAdapterListener, and zoom changes report the current scale to
 * ImageZoomOutListener. The list is shared by reference: addView, removeView and refresh change it
 * or swap it and then notify. Because getItemPosition returns POSITION_NONE, the pager rebuilds
 * every page on each notify. Paths and URIs are also handed out through IconPagerAdapter.
 */
package com.zoho.notebook.PhotoCard;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zoho.notebook.R;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.widgets.IconPagerAdapter;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoCardViewPagerAdapter extends PagerAdapter implements Animation.AnimationListener, IconPagerAdapter {
    private List<EditImageModel> mImageResourceList;
    private Context mContext;
    /**
     * Must be non-null whenever a page has an image, because matrix changes call it without a
     * check.
     */
    private ImageZoomOutListener imageZoomOutListener;
    private final ZNoteDataHelper noteDataHelper;
    private View mOptionView;
    /**
     * One flag for all pages, so a tap on any page flips the same state.
     */
    private boolean optionViewVisible;
    private View.OnClickListener editClickListener;
    /**
     * Each animation reports to this adapter, but onAnimationEnd acts only on the two bottom
     * animations.
     */
    private Animation viewInTopAnim, viewOutTopAnim, viewInBottomAnim, viewOutBottomAnim;
    private Drawable drawable;
    private View currentView;
    private CacheUtils cacheUtils;
    /**
     * These hold the page created most recently, which is not necessarily the page on screen,
     * since the pager builds neighbouring pages ahead of time.
     */
    private ViewGroup viewItem;
    private PhotoView photoView;
    private ImageViewAdapterListener mImageFocusListener;
    private ImageLongPressListener imageLongPressListener;

    public void setImageFocusListener(ImageViewAdapterListener mImageFocusListener) {
        this.mImageFocusListener = mImageFocusListener;
    }

    public void setImageLongPressListener(ImageLongPressListener imageLongPressListener) {
        this.imageLongPressListener = imageLongPressListener;
    }

    public PhotoCardViewPagerAdapter(Context context, List<EditImageModel> images,
                                     ImageZoomOutListener zoomOutListener, View.OnClickListener editClickListener) {

        mContext = context;
        imageZoomOutListener = zoomOutListener;
        setImageResourceList(images);
        noteDataHelper = new ZNoteDataHelper(context);
        this.editClickListener = editClickListener;
        viewInTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_top);
        viewOutTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_top);
        viewInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom);
        viewOutBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom);
        viewInTopAnim.setAnimationListener(this);
        viewOutTopAnim.setAnimationListener(this);
        viewInBottomAnim.setAnimationListener(this);
        viewOutBottomAnim.setAnimationListener(this);
        drawable = context.getResources().getDrawable(R.drawable.broken_image_black);
        cacheUtils = CacheUtils.getInstance(mContext);
    }

    @Override
    public String getPath(int position) {
        return getPathAtIndex(position);
    }

    @Override
    public Uri getUri(int position) {
        // Position must be in range; otherwise getPathAtIndex returns null and new File(null)
        // throws NullPointerException.
        return Uri.fromFile(new File(getPathAtIndex(position)));
    }

    /**
     * A non-empty crop path wins; with crop "" and an original path set, the original is returned.
     * Positions at or past the end give null, while a negative position throws from get.
     */
    public String getPathAtIndex(int position) {
        if (position < getImageResourceList().size()) {
            if (!TextUtils.isEmpty(getImageResourceList().get(position).getCropImagePath())) {
                return getImageResourceList().get(position).getCropImagePath();
            } else {
                return getImageResourceList().get(position).getOriginalImagePath();
            }
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return getImageResourceList().size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false and added explicitly below, so the returned view is the
        // page itself and can serve as its key.
        viewItem = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.photocard_viewpager_item, container, false);
        photoView = (PhotoView) viewItem.findViewById(R.id.photo_view);

        // Pages without a path get no bitmap and no listeners, so taps and zooms on them report
        // nothing.
        if (!TextUtils.isEmpty(getPathAtIndex(position))) {
            cacheUtils.loadBitmapFromPath(getPathAtIndex(position), photoView, drawable);
            setListenerForImageView(photoView);
        }
        // The position tag lets getCurrentView find this page from the ViewPager's current item.
        photoView.setTag(position);
        container.addView(viewItem);
        // Stores the container, not the page, so getView returns the pager.
        currentView = container;
        return viewItem;
    }

    /**
     * Shared between the tap and matrix listeners of all pages, so the skip it triggers applies to
     * the next matrix change on any page.
     */
    private boolean onTapCalled = false;

    private void setListenerForImageView(final PhotoView photoView) {
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Set before the matrix change the tap causes, so that change is ignored once.
                onTapCalled = true;
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                // mImageFocusListener is used without a null check, so it must be set before any
                // tap. The first tap reports true, the next one false, and so on.
                if (optionViewVisible) {
                    mImageFocusListener.onImageFocus(false);
                    optionViewVisible = false;
                } else {
                    mImageFocusListener.onImageFocus(true);
                    optionViewVisible = true;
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
                // Uses the parameter photoView, which shadows the field, so this reads the scale
                // of this page's own view. The scale is reported on every non-tap matrix change,
                // and the listener decides what counts as fully zoomed out.
                float scale = photoView.getScale();
                imageZoomOutListener.onMaxZoomOutReached(scale);
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (imageLongPressListener != null) {
                    imageLongPressListener.onImageLongPress();
                }
                // Returning false leaves the long press unconsumed, so other handling of it still
                // runs.
                return false;
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    /**
     * Swaps the list reference, and POSITION_NONE makes the pager rebuild every page from the new
     * list.
     */
    public void refresh(List<EditImageModel> imageResourceList) {
        setImageResourceList(imageResourceList);
        notifyDataSetChanged();
    }

    public interface ImageZoomOutListener {
        void onMaxZoomOutReached(float scale);
    }

    public View getView() {
        return currentView;
    }

    public View getCurrentView(ViewPager mViewPager) {
        // findViewWithTag compares with equals, so the boxed current item matches the Integer tag
        // set in instantiateItem.
        return mViewPager.findViewWithTag(mViewPager.getCurrentItem());
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and recreated on each notify, so per-page state such as zoom is
        // reset.
        return POSITION_NONE;
    }

    /**
     * With list [A,B] and position 0, addAbove gives [M,A,B] and otherwise [A,M,B]. Position must
     * be within the list for the chosen index, or add throws.
     */
    public void addView(ViewPager mViewPager, EditImageModel model, int position, boolean addAbove) {
        if (addAbove)
            getImageResourceList().add(position, model);
        else
            getImageResourceList().add(position + 1, model);

        setImageResourceList(getImageResourceList());
        notifyDataSetChanged();
    }

    /**
     * Removes by index from the shared list and rebuilds the pages; position must be in range.
     */
    public void removeView(ViewPager mViewPager, int position) {
        getImageResourceList().remove(position);
        notifyDataSetChanged();
    }

    public interface ImageViewAdapterListener {
        void onImageFocus(boolean isImageFocused);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the bottom animations change the option view: it is shown after sliding in and gone
        // after sliding out.
        if (animation == viewInBottomAnim) {
            mOptionView.setVisibility(View.VISIBLE);
        } else if (animation == viewOutBottomAnim) {
            mOptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public List<EditImageModel> getImageResourceList() {
        return mImageResourceList;
    }

    public void setImageResourceList(List<EditImageModel> imageResourceList) {
        this.mImageResourceList = imageResourceList;
    }

    public interface ImageLongPressListener {
        void onImageLongPress();
    }
}

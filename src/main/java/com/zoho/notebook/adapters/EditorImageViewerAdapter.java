/*
 * Pages through a list of image file paths, building one zoomable PhotoView per position and
 * removing it when its page is destroyed. Each new page loads the path at its position through
 * ImageCacheUtils once an AsyncTask posts back to the UI thread. A tap on any page flips the
 * single optionViewVisible flag and reports the new value to the registered
 * ImageViewAdapterListener, so all pages share one visibility state. The four slide animations are
 * loaded once and report to this adapter, which shows or hides mOptionView when a bottom animation
 * ends.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;

import d.f0.a.a;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class EditorImageViewerAdapter extends a implements Animation.AnimationListener {
    /**
     * Held by reference, not copied, so edits made through the caller's list are seen on the next
     * getCount or page load.
     */
    public List<String> mImagePathList;

    public Context mContext;
    public boolean optionViewVisible;
    public Animation viewInTopAnim;
    public Animation viewOutTopAnim;
    public Animation viewInBottomAnim;
    public Animation viewOutBottomAnim;

    public ImageViewAdapterListener mImageFocusListener;
    /**
     * Holds the container from the latest instantiateItem call, not the page itself; getView
     * returns it.
     */
    public View currentView;
    public View mOptionView;

    public EditorImageViewerAdapter(Context context, List<String> imagePathList){
        mContext = context;
        setImageResourceList(imagePathList);

        viewInTopAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_top);
        viewOutTopAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_to_top);
        viewInBottomAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_bottom);
        viewOutBottomAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_to_bottom);

        // All four animations report to this adapter, but onAnimationEnd acts only on the two
        // bottom ones.
        viewInTopAnim.setAnimationListener(this);
        viewOutTopAnim.setAnimationListener(this);
        viewInBottomAnim.setAnimationListener(this);
        viewOutBottomAnim.setAnimationListener(this);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return getImageResourceList().size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final PhotoView photoView = new PhotoView(container.getContext());

        // doInBackground does no work, so the load in onPostExecute runs later on the UI thread,
        // after this method has returned and the page has been added.
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ImageCacheUtils.Companion.loadImage(getImageResourceList().get(position), photoView);
                photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }.execute();

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

                // Making the view focusable in touch mode lets requestFocus succeed for a touch
                // tap.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                // Example: from false, the first tap on any page sends true and the next tap sends
                // false. setImageFocusListener must be called before the first tap, because the
                // listener is called without a null check.
                if(optionViewVisible){
                    mImageFocusListener.onImageFocus(false);
                    optionViewVisible = false;
                }else{
                    mImageFocusListener.onImageFocus(true);
                    optionViewVisible = true;
                }
            }
        });

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        currentView = container;
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity because instantiateItem returns the page view itself as
        // its key.
        return view == o;
    }

    public List<String> getImageResourceList() {
        return mImagePathList;
    }

    public View getView() {
        return currentView;
    }

    public void setImageResourceList(List<String> imagePathList) {
        mImagePathList = imagePathList;
    }

    public void setImageFocusListener(ImageViewAdapterListener imageFocusListener){
        mImageFocusListener = imageFocusListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Slide-in from the bottom makes mOptionView VISIBLE when it ends, and slide-out makes it
        // GONE. The top animations change nothing. mOptionView must be set before either bottom
        // animation ends.
        if (animation == viewInBottomAnim) {
            mOptionView.setVisibility(View.VISIBLE);
        } else if (animation == viewOutBottomAnim) {
            mOptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Receives true when a tap turns the options on, and false when a tap turns them off.
     */
    public interface ImageViewAdapterListener {
        void onImageFocus(boolean visibility);
    }
}

/*
 * Loads local image files through Fresco's global image pipeline and provides shared helpers to
 * subclasses. Each path is turned into a file Uri, both to build requests and to look up or evict
 * cached entries. The Context stored at construction is used for resource lookups, as the
 * pipeline's caller context, and to choose how work reaches the UI thread. Callers get results
 * either by a listener callback (getBitmapFromCacheOrPath) or by installing a controller on a
 * DraweeView (setImageToView). Pause and resume act on the process-wide pipeline, so they affect
 * every load in the app, not just this instance.
 */
package com.zoho.notebook.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.CacheListener;
import com.zoho.notebook.utils.UserPreferences;

import java.io.File;

abstract class FrescoUtils {

    /**
     * Created lazily by getAsyncColorDrawable and reused afterwards.
     */
    private AsyncColorDrawable mAsyncColorDrawable;

    /**
     * Held for the object's lifetime; when it is an Activity, checkCurrentThread uses it to reach
     * the UI thread.
     */
    private Context mContext;

    /**
     * Created lazily by getFailureDrawable and reused afterwards.
     */
    private Drawable mFailureDrawable;

    FrescoUtils (Context context) {
        mContext = context;
    }

    /**
     * Fresco's evictFromCache removes the Uri from both the memory and disk caches. Empty paths
     * are ignored, and any exception is printed and swallowed.
     */
    private void evictImageFromCache(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(path)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the decoded-bitmap memory cache, not the disk cache, so a file cached only on
     * disk reports false.
     */
    private boolean isBitmapAvailableInMemCache(String path) {
        return !TextUtils.isEmpty(path) && Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.fromFile(new File(path)));
    }

    /**
     * Uses one drawable as both the placeholder and the failure image, so the view shows it
     * whether or not a load succeeds. A null drawable or a null hierarchy leaves the view
     * untouched.
     */
    void setPlaceholderOnly(ImageView view, Drawable drawable,int overrideWidth,int overrideHeight) {
        if (drawable != null) {
            GenericDraweeHierarchy hierarchy = setHierarchyForDraweeView(view, 150,drawable);
            if (hierarchy != null) {
                hierarchy.setPlaceholderImage(drawable);
                hierarchy.setFailureImage(drawable);
            }
        }
    }

    /**
     * With an Activity context, runOnUiThread runs the action at once when already on the UI
     * thread. Otherwise the action is queued on the view's message loop, so it always runs later,
     * and only while the view can deliver posts.
     */
    protected void checkCurrentThread(ImageView view, ThreadInterface threadInterface) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (threadInterface != null) {
                        threadInterface.performAction();
                    }
                }
            });
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (threadInterface != null) {
                        threadInterface.performAction();
                    }
                }
            });
        }
    }

    public void clearFerscoCache(String path) {
        evictImageFromCache(path);
    }

    @SuppressWarnings("all")
    private GenericDraweeHierarchy setHierarchyForDraweeView(
            ImageView         mImageView,
            int               radius,
            Drawable          placeHolder
    ) {
        return null;
    }

    /**
     * The color is picked from the dark-mode preference on the first call only; later changes to
     * that preference do not affect the cached drawable.
     */
    protected AsyncColorDrawable getAsyncColorDrawable() {
        if (mAsyncColorDrawable == null) {
            int color = mContext.getResources().getColor(UserPreferences.getInstance().isDarkModeEnabled() ? R.color.application_bg_dark_color : R.color.application_container_background_color);
            mAsyncColorDrawable = new AsyncColorDrawable(color);
        }
        return mAsyncColorDrawable;
    }

    /**
     * An empty url is reported through onAvailableBitmap(null), while every other outcome goes
     * through onAvailableCloseableReference.
     */
    protected void getBitmapFromCacheOrPath(final String url, final CacheListener cacheListener) {
        if (TextUtils.isEmpty(url)) {
            if (cacheListener != null) {
                cacheListener.onAvailableBitmap(null);
            }
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(url))).setRequestPriority(Priority.HIGH).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build();
        DataSource<CloseableReference<CloseableImage>> imageDataSource;
        // Images already decoded in memory are read only from the bitmap cache; all others go
        // through a full decode of the file.
        if (isBitmapAvailableInMemCache(url)) {
            imageDataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest,mContext);
        } else {
            imageDataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest,mContext);
        }
        if (imageDataSource != null) {
            // CallerThreadExecutor runs these callbacks on whichever thread the pipeline delivers
            // them, so listeners must not assume the UI thread.
            imageDataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (cacheListener != null) {
                        cacheListener.onAvailableCloseableReference(null);
                    }
                }

                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // An unfinished data source is delivering an intermediate result, and the
                    // listener is sent null for it. This means one request can reach the listener
                    // more than once.
                    if (!dataSource.isFinished()) {
                        if (cacheListener != null) {
                            cacheListener.onAvailableCloseableReference(null);
                        }
                        return;
                    }
                    if (cacheListener != null) {
                        CloseableReference<CloseableImage> closeableReferences = dataSource.getResult();
                        // A missing file with a null result falls through and the listener gets
                        // null. Nothing here closes the reference handed to the listener.
                        if (closeableReferences == null) {
                            // The file exists but nothing was decoded: drop the stale cache entry and retry
                            if (new File(url).exists()) {
                                clearFerscoCache(url);
                                getBitmapFromCacheOrPath(url, cacheListener);
                                return;
                            }
                        }
                        cacheListener.onAvailableCloseableReference(closeableReferences);
                    }
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            if (cacheListener != null) {
                cacheListener.onAvailableCloseableReference(null);
            }
        }
    }

    /**
     * Bitmap.copy produces a separate mutable ARGB_8888 bitmap, which does not depend on the
     * reference staying open; the reference itself is not closed here. A null reference, a
     * non-bitmap image or any exception yields null.
     */
    public android.graphics.Bitmap getBitmapFromCloseableReference(CloseableReference<CloseableImage> closeableImage) {

        android.graphics.Bitmap bitmap = null;

        try {
            if (closeableImage != null && closeableImage.get() instanceof CloseableBitmap)
                bitmap = ((CloseableBitmap) closeableImage.get()).getUnderlyingBitmap().copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    public Drawable getFailureDrawable() {
        if (mFailureDrawable == null) {
            mFailureDrawable = mContext.getResources().getDrawable(R.drawable.broken_image_black);
        }
        return mFailureDrawable;
    }

    /**
     * Both checks make pause and resume safe to call repeatedly; because the pipeline is global,
     * pausing here stops submissions for all callers until a resume.
     */
    public void pauseFresco() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        if (!imagePipeline.isPaused()) {
            imagePipeline.pause();
        }
    }

    public void resumeFresco() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        if (imagePipeline.isPaused()) {
            imagePipeline.resume();
        }
    }

    /**
     * Only the Uri's path is used, and it is rebuilt as a file Uri, so the Uri must point to a
     * local file.
     */
    protected void setImageToView(final ImageView mImageView, Uri uri, Drawable placeholder, int overrideWidth, int overrideHeight) {

        try {
            final String mPath = uri.getPath();
            // A bitmap already in memory is shown at once, so the placeholder and failure images
            // are set only when a real load is expected.
            if (!isBitmapAvailableInMemCache(mPath)) {
                GenericDraweeHierarchy hierarchy = setHierarchyForDraweeView(mImageView, 0,getAsyncColorDrawable());
                hierarchy.setFailureImage(getFailureDrawable());
                hierarchy.setPlaceholderImage(placeholder);
            }
            ImageRequest request;
            // Resize options apply only to paths ending in lowercase ".jpg"; for example, 200 by
            // 200 asks the decoder to downsample large JPEGs toward that size. Other files,
            // including ".JPG", decode at full size.
            if (mPath.endsWith(".jpg")) {
                request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(mPath))).setLocalThumbnailPreviewsEnabled(true).setRequestPriority(Priority.HIGH).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).setResizeOptions(new ResizeOptions(overrideWidth, overrideHeight)).build();
            } else {
                request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(mPath))).setLocalThumbnailPreviewsEnabled(true).setRequestPriority(Priority.HIGH).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build();
            }
            ((DraweeView) mImageView).setController(Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                // After a failed load, the cached entry is dropped and the file Uri is passed
                // straight to the view as a second attempt.
                @Override
                public void onFailure(String id, Throwable throwable) {
                    clearFerscoCache(mPath);
                    mImageView.setImageURI(Uri.fromFile(new File(mPath)));
                }

                @Override
                public void onRelease(String id) {

                }

            }).setImageRequest(request).setAutoPlayAnimations(true).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action passed to checkCurrentThread, which skips it when null.
     */
    protected interface ThreadInterface {
        void performAction();
    }

    /**
     * A ColorDrawable subclass with its own type, holding the background color from
     * getAsyncColorDrawable.
     */
    private class AsyncColorDrawable extends ColorDrawable {
        AsyncColorDrawable(int color) {
            super(color);
        }
    }
}

/*
 * Pages through a note's ZResource list. Each image resource gets a black-backed zoomable
 * PhotoView, and any other type gets a centred "unsupported image" text view. An image page uses
 * the original file if it is small enough on releases before Android O, or a converted RGBA_F16
 * decode on later releases, and otherwise falls back to the preview path. When a resource with no
 * remote id has no file, the page shows a broken-image placeholder sized by
 * getPlaceholderWidthAndHeight. The list can be sorted by order, edited in place, or replaced,
 * with each change announced. Deletion goes through ZNoteDataHelper, and the remaining orders are
 * then renumbered and saved.
 */
package com.zoho.notebook.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.IconPagerAdapter;

import d.f0.a.a;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

public class ImageViewerAdapter extends a implements Animation.AnimationListener, IconPagerAdapter {
    public List<ZResource> mImageResourceList;
    public Context mContext;
    /**
     * Fetched once from the application in the constructor and used for the delete and the saves
     * in deleteResourceFrmDevice.
     */
    public final ZNoteDataHelper noteDataHelper;
    public EditorHelper mEditorHelper;
    /**
     * A tap sets this flag and the next matrix change clears it, so that change is told apart from
     * matrix changes that have another cause.
     */
    public boolean onTapCalled = false;
    public boolean optionViewVisible;
    public Animation viewInTopAnim;
    public Animation viewOutTopAnim;
    public Animation viewInBottomAnim;
    public Animation viewOutBottomAnim;
    /**
     * Container from the latest instantiateItem call; getView returns it.
     */
    public ViewGroup currentView;
    public View mOptionView;

    public ImageViewerAdapter(Context context, List<ZResource> imageResourceList,
                              boolean requireSortOrder) {
        mContext = context;
        setImageResourceList(imageResourceList);
        // The sort runs before anything reads the list. It reorders the caller's list in place,
        // because only the reference is kept.
        if (requireSortOrder) {
            sortResourceOrder();
        }
        noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        viewInTopAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_top);
        viewOutTopAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_to_top);
        viewInBottomAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_bottom);
        viewOutBottomAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_to_bottom);

        viewInTopAnim.setAnimationListener(this);
        viewOutTopAnim.setAnimationListener(this);
        viewInBottomAnim.setAnimationListener(this);
        viewOutBottomAnim.setAnimationListener(this);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as POSITION_NONE, so after each of the inserts, removals and
        // replacements below no page keeps its old position.
        return POSITION_NONE;
    }

    private Bitmap getPlaceholderBitmap(int originalImgWidth, int originalImgHeight, String errorPlaceholderType,
                                        String errorText, Activity activity) {
        // Only the first two entries of the computed size are used. Example: a resource whose
        // stored width and height are both 0 comes back as 0 by 0 and is drawn at 400 by 400.
        int[] dimenArr = getPlaceholderWidthAndHeight(originalImgWidth, originalImgHeight, activity);
        int width = dimenArr[0];
        int height = dimenArr[1];
        if (width == 0) {
            width = 400;
        }
        if (height == 0) {
            height = 400;
        }

        return BitmapUtils.getPlaceholderBitmap(mContext, width, height, errorPlaceholderType,
                errorText, false);
    }

    private void loadImgBasedOnPreviewPath(ZResource zResource, final PhotoView photoView, Activity activity) {
        // With a preview path, an existing file is loaded and the tap listeners are attached
        // either way. A missing file gets the placeholder only when the resource has no remote id,
        // so a remote-backed resource with no local preview stays blank. With no preview path, no
        // listeners are attached.
        if (!TextUtils.isEmpty(zResource.getPreviewPath())) {
            if (new File(zResource.getPreviewPath()).exists()) {
                ImageCacheUtils.Companion.loadImage(zResource.getPreviewPath(), photoView, false);
            } else if (TextUtils.isEmpty(zResource.getRemoteId())) {

                String errorText = "";
                // The SD-card message depends on the resource's main path, not its preview path.
                if (StorageUtils.isSDCardMounted(zResource.getPath())) {
                    errorText = mContext.getResources().getString(R.string.sd_card_file_error_for_media);
                }

                photoView.setImageBitmap(getPlaceholderBitmap(zResource.getImageWidth(), zResource.getImageHeight(), "placeholderBrokenImage", errorText, activity));
            }
            setListenerForImageView(photoView);
        } else if (TextUtils.isEmpty(zResource.getRemoteId())) {
            String errorText = "";
            if (StorageUtils.isSDCardMounted(zResource.getPath())) {
                errorText = mContext.getResources().getString(R.string.sd_card_file_error_for_media);
            }

            photoView.setImageBitmap(getPlaceholderBitmap(zResource.getImageWidth(), zResource.getImageHeight(), "placeholderBrokenImage", errorText, activity));
        }

    }

    /**
     * Unlike EditorImageViewerAdapter, a tap here toggles optionViewVisible for all pages but
     * reports to no listener.
     */
    private void setListenerForImageView(final PhotoView photoView) {
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onTapCalled = true;

                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                if (optionViewVisible) {
                    optionViewVisible = false;
                } else {
                    optionViewVisible = true;
                }
            }
        });


        photoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // When a tap came first, this matrix change only clears the flag. Every other
                // matrix change calls getScale.
                if (onTapCalled) {
                    onTapCalled = false;
                } else {
                    photoView.getScale();
                }
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so other handling still
                // receives it.
                return false;
            }
        });
    }

    private void sortResourceOrder() {
        // Sorts the held list in place, ascending by order. Collections.sort is stable, so entries
        // with equal orders keep their relative positions.
        Collections.sort(getImageResourceList(), new Comparator<ZResource>() {
            public int compare(ZResource o1, ZResource o2) {
                return o1.getOrder().compareTo(o2.getOrder());
            }
        });
    }

    public void addResourceInList(ZResource zResource) {
        // The new resource goes to index 0, shifting every existing page one place to the right.
        getImageResourceList().add(0, zResource);
        notifyDataSetChanged();
    }

    public void refresh(ViewPager viewpager, List<ZResource> zResources) {
        // Replaces the whole list without sorting, unlike sortAndUpdateList.
        setImageResourceList(zResources);
        notifyDataSetChanged();
    }

    public void addView(ViewPager viewpager, ZResource zResource, int position, boolean isImgBeforePos) {
        // Example: with position 2, true inserts at index 2 and false inserts at index 3. An index
        // past the list size throws from List.add.
        if (isImgBeforePos) {
            getImageResourceList().add(position, zResource);
        } else {
            getImageResourceList().add(position + 1, zResource);
        }
        getImageResourceList();
        setImageResourceList(getImageResourceList());
        notifyDataSetChanged();
    }

    public void removeView(ViewPager viewpager, int position) {
        ZResource zResource = getImageResourceList().get(position);

        // Later resources shift down by one. Nothing is deleted from storage here;
        // deleteResourceFrmDevice does that.
        getImageResourceList().remove(position);
        notifyDataSetChanged();
    }

    public void sortAndUpdateList(List<ZResource> zResourceList) {
        setImageResourceList(zResourceList);
        // The new list is sorted by order before the change is announced.
        sortResourceOrder();
        notifyDataSetChanged();
    }

    public void deleteResourceFrmDevice(ZResource zResource) {
        // After the delete, every entry still in the held list is renumbered from 1 in sorted
        // order and saved; for example, orders 2, 5, 9 become 1, 2, 3. This method neither removes
        // the resource from the held list nor calls notifyDataSetChanged; removeView handles the
        // list.
        noteDataHelper.deleteResource(zResource);
        sortResourceOrder();
        int order = 0;
        for (ZResource zResource1 : getImageResourceList()) {
            order++;
            zResource1.setOrder(order);
            noteDataHelper.saveResource(zResource1);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return getImageResourceList().size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        ZResource zResource = getImageResourceList().get(position);
        // The MIME type alone decides the page type: image types get a PhotoView, and every other
        // type gets the text view below.
        if (ZResource.isImage(zResource.getMimeType())) {
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundColor(Color.BLACK);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Example: a 400 KiB original is loaded directly, while a 600 KiB original or an
                // empty path goes to the preview. File.length() is 0 for a missing file, so a
                // missing original passes the size test and reaches the exists check.
                if (!TextUtils.isEmpty(zResource.getPath()) && new File(getImageResourceList().get(position).getPath()).length() < 500 * 1024) {
                    if (new File(zResource.getPath()).exists()) {
                        ImageCacheUtils.Companion.loadImage(getImageResourceList().get(position).getPath(), photoView, false);
                    } else if (TextUtils.isEmpty(zResource.getRemoteId())) {
                        String errorText = "";
                        if (StorageUtils.isSDCardMounted(zResource.getPath())) {
                            errorText = mContext.getResources().getString(R.string.sd_card_file_error_for_media);
                        }

                        photoView.setImageBitmap(getPlaceholderBitmap(zResource.getImageWidth(), zResource.getImageHeight(), "placeholderBrokenImage", errorText, (Activity) mContext));
                    }
                    // The scale type and listeners are set on this path whether the original
                    // loaded, the placeholder was shown, or neither happened.
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    setListenerForImageView(photoView);
                } else {
                    loadImgBasedOnPreviewPath(zResource, photoView, (Activity) mContext);
                }
            } else {
                // Wide-gamut (RGBA_F16) bitmaps are converted to ARGB_8888 before display
                Bitmap myBitmap = StorageUtils.getInstance().getImageFromPath(zResource.getPath());
                // Only an RGBA_F16 result is shown from the original here. Any other config, a
                // null config or a null bitmap falls back to the preview path.
                if (myBitmap != null && myBitmap.getConfig() != null && myBitmap.getConfig().equals(Bitmap.Config.RGBA_F16)) {
                    Bitmap convertedBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // The exists check runs after the decode. This branch sets no scale type and
                    // attaches no tap listeners.
                    if (new File(zResource.getPath()).exists()) {
                        photoView.setImageBitmap(convertedBitmap);
                    } else if (TextUtils.isEmpty(zResource.getRemoteId())) {
                        String errorText = "";
                        if (StorageUtils.isSDCardMounted(zResource.getPath())) {
                            errorText = mContext.getResources().getString(R.string.sd_card_file_error_for_media);
                        }

                        photoView.setImageBitmap(getPlaceholderBitmap(zResource.getImageWidth(), zResource.getImageHeight(), "placeholderBrokenImage", errorText, (Activity) mContext));
                    }
                } else {
                    loadImgBasedOnPreviewPath(zResource, photoView, (Activity) mContext);
                }
            }


            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Both page types record the container here, so getView always reflects the latest
            // page built.
            currentView = container;
            return photoView;
        } else {
            CustomTextView textView = new CustomTextView(container.getContext());
            textView.setTextColor(container.getContext().getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            // Only the text page is tagged with its position; image pages carry no tag.
            textView.setTag(position);
            textView.setText(mContext.getResources().getString(R.string.unsupported_image));
            container.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            currentView = container;
            return textView;
        }


    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public List<ZResource> getImageResourceList() {
        return mImageResourceList;
    }

    public ViewGroup getView() {
        return currentView;
    }

    public void setImageResourceList(List<ZResource> imageResourceList) {
        mImageResourceList = imageResourceList;
    }

    public void updateImageResourceList(List<ZResource> imageResourceList) {
        // Same as setImageResourceList but announces the change; it does not sort.
        mImageResourceList = imageResourceList;
        notifyDataSetChanged();
    }

    public void updateTempResourceInList(ZResource zResource) {
        for (int i = 0; i < getImageResourceList().size(); i++) {
            // Matches by remote id; an entry with a null remote id is skipped.
            // Only the first match is replaced, and nothing is added if none matches.
            if (getImageResourceList().get(i).getRemoteId() != null && getImageResourceList().get(i).getRemoteId().equals(zResource.getRemoteId())) {
                getImageResourceList().set(i, zResource);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void updateResourceInList(ZResource zResource) {
        // Replaces the first entry with an equal id and returns. If no entry matches,
        // addResourceInList puts the resource at the front, so the pages are refreshed in both
        // cases. Each entry's getId() must be non-null.
        for (int i = 0; i < getImageResourceList().size(); i++) {
            if (getImageResourceList().get(i).getId().equals(zResource.getId())) {
                getImageResourceList().set(i, zResource);
                notifyDataSetChanged();
                return;
            }
        }
        addResourceInList(zResource);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Slide-in from the bottom ends with mOptionView VISIBLE and slide-out ends with it GONE.
        // mOptionView must be set before either ends.
        if (animation == viewInBottomAnim) {
            mOptionView.setVisibility(View.VISIBLE);
        } else if (animation == viewOutBottomAnim) {
            mOptionView.setVisibility(View.GONE);
        }
    }

    public int[] getPlaceholderWidthAndHeight(int originalImgWidth, int originalImgHeight, Activity activity) {
        // Entries 0 and 1 hold the placeholder size after the 300dp cap, and entries 2 and 3 hold
        // the size before it.
        int[] displayDimen = new int[4];
        double modifierForFullScreen = 0.85;
        if (mContext.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
            // In portrait the target is 85% of the display width, and a narrower image is scaled
            // up by target/width with its ratio kept. Example: a target of 900 and a 300 by 200
            // image give a multiplier of 3 and a size of 900 by 600. An image at least as wide as
            // the target keeps its own size.
            int targetWidth = (int) (DisplayUtils.getDisplayWidth(mContext, NBUtil.isMultiWindow(activity)) * modifierForFullScreen);

            int targetHeight = DisplayUtils.getDisplayHeight(mContext);

            float widthMultiplier = targetWidth / (float) originalImgWidth;
            if (originalImgWidth < targetWidth) {
                originalImgWidth = (int) (originalImgWidth * widthMultiplier);
                originalImgHeight = (int) (originalImgHeight * widthMultiplier);
                displayDimen[0] = originalImgWidth;
                displayDimen[1] = originalImgHeight;
                displayDimen[2] = originalImgWidth;
                displayDimen[3] = originalImgHeight;
            } else {
                displayDimen[0] = originalImgWidth;
                displayDimen[1] = originalImgHeight;
                displayDimen[2] = originalImgWidth;
                displayDimen[3] = originalImgHeight;
            }
        } else {
            // In landscape the target is 85% of the display height, but the image width is what
            // gets compared with it. Example: a target of 600 and a 200 by 100 image give a
            // multiplier of 3 and a size of 600 by 300.
            int targetHeight = (int) (DisplayUtils.getDisplayHeight(mContext) * modifierForFullScreen);

            int targetWidth = DisplayUtils.getDisplayWidth(mContext, NBUtil.isMultiWindow(activity));

            float widthMultiplier = targetHeight / (float) originalImgWidth;
            if (originalImgWidth < targetHeight) {
                originalImgWidth = (int) (originalImgWidth * widthMultiplier);
                originalImgHeight = (int) (originalImgHeight * widthMultiplier);
                displayDimen[0] = originalImgWidth;
                displayDimen[1] = originalImgHeight;
                displayDimen[2] = originalImgWidth;
                displayDimen[3] = originalImgHeight;
            } else {
                displayDimen[0] = originalImgWidth;
                displayDimen[1] = originalImgHeight;
                displayDimen[2] = originalImgWidth;
                displayDimen[3] = originalImgHeight;
            }
        }
        // Placeholder width is capped at 300dp, keeping the aspect ratio
        int displayWidth = displayDimen[0];
        if (displayWidth > DisplayUtils.dpToPx(mContext, 300)) {
            int newPlaceholderImgWidth = DisplayUtils.dpToPx(mContext, 300);
            // Example: if 300dp is 900 px and the size is 1200 by 800, the ratio is 1200/900 ≈
            // 1.333, so the height becomes 800 / 1.333 = 600 and the result is 900 by 600.
            int newPlaceholderImgHeight = (int) (displayDimen[1] / ((float) displayWidth / newPlaceholderImgWidth));
            displayDimen[0] = newPlaceholderImgWidth;
            displayDimen[1] = newPlaceholderImgHeight;
        }
        return displayDimen;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public EditorHelper getEditorHelper() {
        // Created on first use and reused by later calls.
        if (mEditorHelper == null) {
            mEditorHelper = new EditorHelper(mContext, NoteBookApplication.getInstance().getzNoteDataHelper());
        }
        return mEditorHelper;
    }

    @Override
    public String getPath(int index) {
        // Returns the preview path, not the original path, of the resource at index.
        return getImageResourceList().get(index).getPreviewPath();
    }

    @Override
    public Uri getUri(int index) {
        return null;
    }
}

/*
 * Shows one thumbnail per image in a horizontal scroller and keeps the framed thumbnail in step
 * with a ViewPager2. Each thumbnail is loaded with Glide from the preview path, falling back to
 * the file path. Selection flows through setCurrentItem from both sides: a thumbnail tap and the
 * pager's page callback each call it. It moves the main pager, and an optional OCR pager, when
 * they are on another page, then redraws the frame and scrolls the thumbnail to the centre. Images
 * come from setItemList when given, otherwise from a PhotoPagerAdapter on the pager.
 * notifyDataSetChanged rebuilds the strip after the list changes.
 */
package com.zoho.notebook.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.zoho.notebook.imagecard.PhotoPagerAdapter;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.io.File;
import java.util.List;

/**
 * Strip of page thumbnails under a pager; the current page's thumbnail is framed and tapping a
 * thumbnail turns to its page.
 */
public class IconPageIndicator extends HorizontalScrollView {

    private final LinearLayout iconsLayout;
    private final int thumbSize;
    private final int thumbMargin;
    private Activity activity;
    private List<ZResource> itemList;
    private ViewPager2 viewPager;
    private ViewPager2 ocrPager;
    private boolean smoothScroll;
    private int selectedBorderColor = Color.WHITE;
    /**
     * Index of the framed thumbnail. It can point past the strip until notifyDataSetChanged clamps
     * it.
     */
    private int currentItem;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp converted to pixels: at density 2.0 a thumbnail is 96 px square with an 8
        // px margin.
        thumbSize = (int) (48 * density);
        thumbMargin = (int) (4 * density);
        iconsLayout = new LinearLayout(context);
        iconsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(iconsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setItemList(List<ZResource> itemList) {
        this.itemList = itemList;
    }

    public void setSelectedBorderColor(int color) {
        selectedBorderColor = color;
        updateSelection();
    }

    public void setViewPager2(ViewPager2 viewPager, boolean smoothScroll) {
        // Unregisters from the previous pager first, so a replaced pager no longer drives the
        // selection; the strip is then rebuilt for the new pager.
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        notifyDataSetChanged();
    }

    public void setOcrPager(ViewPager2 ocrPager) {
        this.ocrPager = ocrPager;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        // The pager is moved only when it shows another page. This stops the loop where the
        // pager's page callback calls back into this method.
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item, smoothScroll);
        }
        // The OCR pager follows only for indices it has pages for; with fewer pages it stays where
        // it is.
        if (ocrPager != null && ocrPager.getAdapter() != null && item < ocrPager.getAdapter().getItemCount()
                && ocrPager.getCurrentItem() != item) {
            ocrPager.setCurrentItem(item, smoothScroll);
        }
        updateSelection();
    }

    private List<ZResource> getItems() {
        if (itemList != null) {
            return itemList;
        }
        // An explicit list takes precedence. Otherwise only a PhotoPagerAdapter supplies images,
        // and any other adapter leaves the strip empty.
        if (viewPager != null && viewPager.getAdapter() instanceof PhotoPagerAdapter) {
            return ((PhotoPagerAdapter) viewPager.getAdapter()).getImageList();
        }
        return null;
    }

    public void notifyDataSetChanged() {
        iconsLayout.removeAllViews();
        List<ZResource> items = getItems();
        if (items == null) {
            return;
        }
        Context context = activity != null ? activity : getContext();
        for (int i = 0; i < items.size(); i++) {
            ZResource resource = items.get(i);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setPadding(thumbMargin / 2, thumbMargin / 2, thumbMargin / 2, thumbMargin / 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
            params.setMargins(thumbMargin, 0, thumbMargin, 0);
            final int position = i;
            icon.setOnClickListener(v -> setCurrentItem(position));
            iconsLayout.addView(icon, params);
            String path = !TextUtils.isEmpty(resource.getPreviewPath()) ? resource.getPreviewPath() : resource.getPath();
            // Loading is skipped once the activity is destroyed. A thumbnail with neither path
            // stays blank but can still be tapped.
            if (!TextUtils.isEmpty(path) && (activity == null || !activity.isDestroyed())) {
                Glide.with(context).load(new File(path)).centerCrop().into(icon);
            }
        }
        // Clamp example: with 5 images and currentItem 7 it becomes 4, and an empty list gives 0.
        // An attached pager's own current page then overrides the clamp.
        if (currentItem >= items.size()) {
            currentItem = Math.max(0, items.size() - 1);
        }
        if (viewPager != null) {
            currentItem = viewPager.getCurrentItem();
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < iconsLayout.getChildCount(); i++) {
            ImageView icon = (ImageView) iconsLayout.getChildAt(i);
            if (i == currentItem) {
                GradientDrawable border = new GradientDrawable();
                // The stroke is as wide as the icon padding (thumbMargin / 2), so the frame sits
                // in the padding ring around the image.
                border.setStroke(thumbMargin / 2, selectedBorderColor);
                icon.setBackground(border);
                // Posted so the thumbnail is laid out first; it scrolls so the thumbnail's centre
                // meets the strip's centre. Example: left 300, strip width 400, icon width 96
                // gives 300 - (400 - 96) / 2 = 148, never below 0.
                icon.post(() -> smoothScrollTo(Math.max(0, icon.getLeft() - (getWidth() - icon.getWidth()) / 2), 0));
            } else {
                icon.setBackground(null);
            }
        }
    }
}

/*
 * Adds no behaviour to ViewPager. Both constructors pass straight through, so layouts can name
 * this type for a photo card's image pager.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of a photo card's images.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

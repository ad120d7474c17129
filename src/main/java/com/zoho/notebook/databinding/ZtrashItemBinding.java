/*
 * Declares the typed binding for the ztrash_item layout. It holds the layout's seven views as
 * final fields, assigned once in the constructor, and keeps the trash model in mZtrash. The
 * inflate and bind overloads hand R.layout.ztrash_item to ViewDataBinding and cast the result to
 * this type, and the overloads without a component argument forward to the ones that take it.
 * setZtrash is abstract so the implementing subclass can record the model and schedule the view
 * update.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.ZTrash;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;

import d.m.f_2;

public abstract class ZtrashItemBinding extends ViewDataBinding {
    public final ShadowImageView fakeImage;
    public final ImageView lockedImage;
    public final RelativeLayout noteBookContainer;
    public final CustomTextView noteGroupTitle;
    public final ProgressBar progressCircle;
    public final ImageView tickImage;
    public final CustomTextView trashBookTitle;
    /**
     * Returned by getZtrash; it stays null until a model is assigned through setZtrash.
     */
    public ZTrash mZtrash;

    public ZtrashItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShadowImageView fakeImage, ImageView lockedImage, RelativeLayout noteBookContainer,
        CustomTextView noteGroupTitle, ProgressBar progressCircle, ImageView tickImage,
        CustomTextView trashBookTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fakeImage = fakeImage;
        this.lockedImage = lockedImage;
        this.noteBookContainer = noteBookContainer;
        this.noteGroupTitle = noteGroupTitle;
        this.progressCircle = progressCircle;
        this.tickImage = tickImage;
        this.trashBookTitle = trashBookTitle;
    }

    public abstract void setZtrash(ZTrash ztrash);

    public ZTrash getZtrash() {
        return mZtrash;
    }

    public static ZtrashItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, f_2.b);
    }

    @Deprecated
    public static ZtrashItemBinding inflate(LayoutInflater inflater,
        Object component) {
        // A null parent with attachToRoot false returns the root view unattached, and no parent
        // layout parameters are applied to it.
        return (ZtrashItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ztrash_item, null, false, component);
    }

    public static ZtrashItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, f_2.b);
    }

    @Deprecated
    public static ZtrashItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated layout is added to root.
        return (ZtrashItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ztrash_item, root, attachToRoot, component);
    }

    public static ZtrashItemBinding bind(View view) {
        return bind(view, f_2.b);
    }

    @Deprecated
    public static ZtrashItemBinding bind(View view, Object component) {
        // The cast depends on the bound view belonging to the ztrash_item layout that is passed
        // here.
        return (ZtrashItemBinding)bind(component, view, R.layout.ztrash_item);
    }
}

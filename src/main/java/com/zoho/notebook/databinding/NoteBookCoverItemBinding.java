/*
 * Declares the typed binding for the note_book_cover_item layout. The constructor receives views
 * that have already been located and exposes them as final fields, while the cover model is kept
 * in mCover. The static inflate and bind overloads hand the layout resource to ViewDataBinding and
 * cast the result to this type, and the shorter overloads forward to the longer ones with a fixed
 * component argument. setCover is abstract so that the implementing subclass can both store the
 * value and schedule the view update.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.widgets.ShadowImageView;

import d.m.f_2;

public abstract class NoteBookCoverItemBinding extends ViewDataBinding {
    public final RelativeLayout noteCoverParentLayout;
    public final ShadowImageView settingsCoverImage;
    public final ImageView settingsCoverImageDelete;
    public final ImageView settingsCoverImageSelect;
    public final RelativeLayout testLayout;
    /**
     * Holds the model that setCover last received; getCover returns it directly, so it stays null
     * until a cover is assigned.
     */
    public ZCover mCover;

    public NoteBookCoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout noteCoverParentLayout, ShadowImageView settingsCoverImage,
        ImageView settingsCoverImageDelete, ImageView settingsCoverImageSelect,
        RelativeLayout testLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteCoverParentLayout = noteCoverParentLayout;
        this.settingsCoverImage = settingsCoverImage;
        this.settingsCoverImageDelete = settingsCoverImageDelete;
        this.settingsCoverImageSelect = settingsCoverImageSelect;
        this.testLayout = testLayout;
    }

    public abstract void setCover(ZCover cover);

    public ZCover getCover() {
        return mCover;
    }

    public static NoteBookCoverItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, f_2.b);
    }

    @Deprecated
    public static NoteBookCoverItemBinding inflate(LayoutInflater inflater,
        Object component) {
        // A null parent with attachToRoot false returns the root view unattached, so the caller
        // must add it to a view hierarchy itself.
        return (NoteBookCoverItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.note_book_cover_item, null, false, component);
    }

    public static NoteBookCoverItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, f_2.b);
    }

    @Deprecated
    public static NoteBookCoverItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated layout is added to root as it is created.
        return (NoteBookCoverItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.note_book_cover_item, root, attachToRoot, component);
    }

    public static NoteBookCoverItemBinding bind(View view) {
        return bind(view, f_2.b);
    }

    @Deprecated
    public static NoteBookCoverItemBinding bind(View view, Object component) {
        // The cast depends on the given view belonging to the note_book_cover_item layout that is
        // passed in here.
        return (NoteBookCoverItemBinding)bind(component, view, R.layout.note_book_cover_item);
    }
}

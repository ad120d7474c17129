/*
 * Binds the photo_pager_item layout, whose RelativeLayout root holds a GestureImageView and a
 * CustomTextView, to two typed fields. inflate builds the tree and passes it to bind, which
 * returns an instance only when both ids are found and otherwise throws with the missing one.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PhotoPagerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GestureImageView imageView;

    @NonNull
    public final CustomTextView openInOtherAppBtn;

    private PhotoPagerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull GestureImageView imageView, @NonNull CustomTextView openInOtherAppBtn) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.openInOtherAppBtn = openInOtherAppBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, so the inflated root,
        // not the parent, reaches bind. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.photo_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPagerItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // imageView is searched before openInOtherAppBtn, so when both are absent the message
        // names only the imageView id.
        missingId: {
            id = R.id.imageView;
            GestureImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.openInOtherAppBtn;
            CustomTextView openInOtherAppBtn = ViewBindings.findChildViewById(rootView, id);
            if (openInOtherAppBtn == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type throws ClassCastException here.
            return new PhotoPagerItemBinding((RelativeLayout) rootView, imageView, openInOtherAppBtn);
        }
        // Builds the message from the full resource name of whichever id the break left behind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

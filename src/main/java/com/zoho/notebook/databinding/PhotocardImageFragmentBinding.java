/*
 * Holds typed references to seven children of the photocard_image_fragment layout, whose root is a
 * CoordinatorLayout: an ImageViewPager, crop and delete ImageViews, a CustomTextView and the
 * containers around them. Both inflate overloads create the view tree and pass it to bind. bind
 * searches the ids in a fixed order and constructs the binding only when every one is present, so
 * all public fields are non-null on any instance. Otherwise it throws with the first id it could
 * not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ImageViewPager;

public final class PhotocardImageFragmentBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which narrows the type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout imageNoteRootContainer;

    @NonNull
    public final ImageViewPager imageNoteViewPager;

    @NonNull
    public final LinearLayout imgBottomLayout;

    @NonNull
    public final ImageView ivCrop;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RelativeLayout rlMainlayout;

    @NonNull
    public final CustomTextView tvCurrentNum;

    /**
     * Called only from bind, after all seven lookups succeeded, so its arguments are stored
     * without checks.
     */
    private PhotocardImageFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout imageNoteRootContainer,
            @NonNull ImageViewPager imageNoteViewPager, @NonNull LinearLayout imgBottomLayout,
            @NonNull ImageView ivCrop, @NonNull ImageView ivDelete,
            @NonNull RelativeLayout rlMainlayout, @NonNull CustomTextView tvCurrentNum) {
        this.rootView = rootView;
        this.imageNoteRootContainer = imageNoteRootContainer;
        this.imageNoteViewPager = imageNoteViewPager;
        this.imgBottomLayout = imgBottomLayout;
        this.ivCrop = ivCrop;
        this.ivDelete = ivDelete;
        this.rlMainlayout = rlMainlayout;
        this.tvCurrentNum = tvCurrentNum;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotocardImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotocardImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even with a parent, because LayoutInflater would otherwise
        // return the parent instead of the inflated root that bind needs; the parent still
        // supplies layout params, and addView below attaches the root when requested.
        View root = inflater.inflate(R.layout.photocard_image_fragment, parent, false);
        // Requesting attachment with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also bind a tree inflated elsewhere, provided its root is a CoordinatorLayout and it
     * holds all seven ids.
     */
    @NonNull
    public static PhotocardImageFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are searched in the order written, from image_note_root_container to tv_currentNum.
        // Example: if only iv_delete is absent, the five earlier lookups succeed, the break leaves
        // id at R.id.iv_delete, and rlMainlayout and tv_currentNum are never searched.
        missingId: {
            id = R.id.image_note_root_container;
            // A view under this id that is not a RelativeLayout fails with ClassCastException on
            // assignment rather than breaking out.
            RelativeLayout imageNoteRootContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageNoteRootContainer == null) {
                break missingId;
            }

            id = R.id.image_note_view_pager;
            ImageViewPager imageNoteViewPager = ViewBindings.findChildViewById(rootView, id);
            if (imageNoteViewPager == null) {
                break missingId;
            }

            id = R.id.img_bottom_layout;
            LinearLayout imgBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomLayout == null) {
                break missingId;
            }

            id = R.id.iv_crop;
            ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.rlMainlayout;
            RelativeLayout rlMainlayout = ViewBindings.findChildViewById(rootView, id);
            if (rlMainlayout == null) {
                break missingId;
            }

            id = R.id.tv_currentNum;
            CustomTextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentNum == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout throws ClassCastException here, after every
            // child lookup has already succeeded.
            return new PhotocardImageFragmentBinding((CoordinatorLayout) rootView,
                    imageNoteRootContainer, imageNoteViewPager, imgBottomLayout, ivCrop, ivDelete,
                    rlMainlayout, tvCurrentNum);
        }
        // getResourceName turns the leftover id into its full resource name, throwing
        // Resources.NotFoundException if these resources do not define it.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported once, by name, at bind time, instead of surfacing later as a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated row layout and gives typed access to its root RelativeLayout and five child
 * views. Both inflate overloads end in bind, which looks up each child by id and returns a binding
 * only when all five are present. Otherwise it throws, naming the first id it could not find.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private, so every field holds a view
 * that was found during that single lookup.
 */
public final class BlockedCollabUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularImageView collaborationImg;

    @NonNull
    public final CustomTextView displayName;

    @NonNull
    public final CustomTextView emailOrPhone;

    @NonNull
    public final RelativeLayout fgView;

    @NonNull
    public final CustomTextView unblockBtn;

    private BlockedCollabUserBinding(@NonNull RelativeLayout rootView, @NonNull CircularImageView collaborationImg,
            @NonNull CustomTextView displayName, @NonNull CustomTextView emailOrPhone,
            @NonNull RelativeLayout fgView, @NonNull CustomTextView unblockBtn) {
        this.rootView = rootView;
        this.collaborationImg = collaborationImg;
        this.displayName = displayName;
        this.emailOrPhone = emailOrPhone;
        this.fgView = fgView;
        this.unblockBtn = unblockBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockedCollabUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockedCollabUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. The parent only supplies layout params here,
        // and attaching is done separately through addView, so a root that ends up attached is
        // still the one returned.
        View root = inflater.inflate(R.layout.blocked_collab_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockedCollabUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it missed.
        // Lookups run in a fixed order, so if displayName and fgView are both absent, displayName
        // is reported.
        missingId: {
            id = R.id.collaborationImg;
            CircularImageView collaborationImg = ViewBindings.findChildViewById(rootView, id);
            if (collaborationImg == null) {
                break missingId;
            }

            id = R.id.displayName;
            CustomTextView displayName = ViewBindings.findChildViewById(rootView, id);
            if (displayName == null) {
                break missingId;
            }

            id = R.id.emailOrPhone;
            CustomTextView emailOrPhone = ViewBindings.findChildViewById(rootView, id);
            if (emailOrPhone == null) {
                break missingId;
            }

            id = R.id.fgView;
            RelativeLayout fgView = ViewBindings.findChildViewById(rootView, id);
            if (fgView == null) {
                break missingId;
            }

            id = R.id.unblockBtn;
            CustomTextView unblockBtn = ViewBindings.findChildViewById(rootView, id);
            if (unblockBtn == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of any other type raises
            // ClassCastException here.
            return new BlockedCollabUserBinding((RelativeLayout) rootView, collaborationImg,
                    displayName, emailOrPhone, fgView, unblockBtn);
        }
        // This is reached only through a break, and getResourceName turns the stored numeric id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

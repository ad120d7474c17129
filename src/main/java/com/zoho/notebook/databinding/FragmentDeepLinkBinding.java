/*
 * Binds the two required children of the fragment_deep_link layout to fields. Both inflate
 * overloads build the tree and pass its root to bind, which either returns a filled instance or
 * throws with the resource name of the first id it could not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FragmentDeepLinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout statusContainer;

    @NonNull
    public final ImageView statusIcon;

    private FragmentDeepLinkBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout statusContainer, @NonNull ImageView statusIcon) {
        this.rootView = rootView;
        this.statusContainer = statusContainer;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeepLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached until the caller adds getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeepLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater returns the layout root rather than the parent; when
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_deep_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeepLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups stop at the first absent view, so if both are missing only statusContainer is
        // reported.
        missingId: {
            id = R.id.statusContainer;
            RelativeLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // The cast assumes the root view is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new FragmentDeepLinkBinding((ConstraintLayout) rootView, statusContainer,
                    statusIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

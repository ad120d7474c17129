/*
 * Binds the views of the fragment_flight_card layout, whose root is a RelativeLayout, to typed
 * fields. Both inflate overloads build the tree and pass its root to bind. bind checks the four
 * searched children in order and either returns a filled instance or throws, naming the first
 * absent id. The root appears both as the private rootView behind getRoot and as the public
 * container field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentFlightCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root view itself, taken by cast in bind, so it is never missing.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ComposeView flightCardComposeView;

    @NonNull
    public final CustomTextView idTapToUnlockView;

    @NonNull
    public final ImageView lockedView;

    @NonNull
    public final RelativeLayout lockedViewContainer;

    @NonNull
    public final CoordinatorLayout noteRootContainer;

    /**
     * Private so that every instance comes from bind with all views already found.
     */
    private FragmentFlightCardBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull ComposeView flightCardComposeView,
            @NonNull CustomTextView idTapToUnlockView, @NonNull ImageView lockedView,
            @NonNull RelativeLayout lockedViewContainer,
            @NonNull CoordinatorLayout noteRootContainer) {
        this.rootView = rootView;
        this.container = container;
        this.flightCardComposeView = flightCardComposeView;
        this.idTapToUnlockView = idTapToUnlockView;
        this.lockedView = lockedView;
        this.lockedViewContainer = lockedViewContainer;
        this.noteRootContainer = noteRootContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller must attach getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater returning the layout root instead of the parent; when
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_flight_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlightCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup first sets id, so a break leaves id naming the first view not found; the
        // cast of the root needs no id because it cannot be missing.
        missingId: {
            // The cast throws ClassCastException, not the missing-view error, if the root is not a
            // RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.flightCardComposeView;
            ComposeView flightCardComposeView = ViewBindings.findChildViewById(rootView, id);
            if (flightCardComposeView == null) {
                break missingId;
            }

            id = R.id.id_tap_to_unlock_view;
            CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
            if (idTapToUnlockView == null) {
                break missingId;
            }

            id = R.id.locked_view;
            ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
            if (lockedView == null) {
                break missingId;
            }

            id = R.id.locked_view_container;
            RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockedViewContainer == null) {
                break missingId;
            }

            id = R.id.note_root_container;
            CoordinatorLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
            if (noteRootContainer == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root is passed twice, as rootView
            // and as container.
            return new FragmentFlightCardBinding((RelativeLayout) rootView, container,
                    flightCardComposeView, idTapToUnlockView, lockedView, lockedViewContainer,
                    noteRootContainer);
        }
        // Only a break reaches here; getResourceName turns id into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

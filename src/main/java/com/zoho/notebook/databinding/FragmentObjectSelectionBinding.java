/*
 * Binds the views of the fragment_object_selection layout to typed fields. Both inflate overloads
 * build the tree and hand its root to bind, which searches five descendants by id in order. bind
 * returns an instance only if all five are found, and otherwise throws with the name of the first
 * absent id. The root view also fills the public snackbarPosition field, so it is reachable both
 * through that field and through getRoot.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ZCustomRecyclerView;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;

public final class FragmentObjectSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZCustomRelativeLayout idSearchNoResultFound;

    @NonNull
    public final ZCustomRecyclerView idSearchRecyclerview;

    @NonNull
    public final CustomTextView idTextView;

    @NonNull
    public final CustomTextView mergeBtn;

    @NonNull
    public final RelativeLayout mergeNotesContainer;

    /**
     * Same object as rootView; bind takes it by casting the root, so it is never missing.
     */
    @NonNull
    public final ConstraintLayout snackbarPosition;

    /**
     * Private so that instances come only from bind with every view already located.
     */
    private FragmentObjectSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZCustomRelativeLayout idSearchNoResultFound,
            @NonNull ZCustomRecyclerView idSearchRecyclerview, @NonNull CustomTextView idTextView,
            @NonNull CustomTextView mergeBtn, @NonNull RelativeLayout mergeNotesContainer,
            @NonNull ConstraintLayout snackbarPosition) {
        this.rootView = rootView;
        this.idSearchNoResultFound = idSearchNoResultFound;
        this.idSearchRecyclerview = idSearchRecyclerview;
        this.idTextView = idTextView;
        this.mergeBtn = mergeBtn;
        this.mergeNotesContainer = mergeNotesContainer;
        this.snackbarPosition = snackbarPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached until the caller adds getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the layout root and not the parent; when attachToParent
        // is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_object_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectSelectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each search, so a break leaves it at the first absent view. If both
        // mergeBtn and mergeNotesContainer are missing, only mergeBtn is reported.
        missingId: {
            id = R.id.id_search_no_result_found;
            ZCustomRelativeLayout idSearchNoResultFound = ViewBindings.findChildViewById(rootView, id);
            if (idSearchNoResultFound == null) {
                break missingId;
            }

            id = R.id.id_search_recyclerview;
            ZCustomRecyclerView idSearchRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (idSearchRecyclerview == null) {
                break missingId;
            }

            id = R.id.id_text_view;
            CustomTextView idTextView = ViewBindings.findChildViewById(rootView, id);
            if (idTextView == null) {
                break missingId;
            }

            id = R.id.mergeBtn;
            CustomTextView mergeBtn = ViewBindings.findChildViewById(rootView, id);
            if (mergeBtn == null) {
                break missingId;
            }

            id = R.id.mergeNotesContainer;
            RelativeLayout mergeNotesContainer = ViewBindings.findChildViewById(rootView, id);
            if (mergeNotesContainer == null) {
                break missingId;
            }

            // Placed after the lookups, the root cast runs only when all five were found; it
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout snackbarPosition = (ConstraintLayout) rootView;

            // The root is passed twice, as rootView and as snackbarPosition.
            return new FragmentObjectSelectionBinding((ConstraintLayout) rootView,
                    idSearchNoResultFound, idSearchRecyclerview, idTextView, mergeBtn,
                    mergeNotesContainer, snackbarPosition);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name of the
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

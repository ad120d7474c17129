/*
 * Holds typed references for the global_search_frag layout: a ZCustomRecyclerView, a
 * ZCustomRelativeLayout with id id_search_no_result_found and a CustomTextView. Inflation hands
 * the root to bind, which checks the three child ids in order and returns the holder. If an id is
 * not found, bind throws a NullPointerException naming the first one. snackbarPosition is the
 * FrameLayout root itself, so it and getRoot refer to one view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ZCustomRecyclerView;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;

public final class GlobalSearchFragBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZCustomRelativeLayout idSearchNoResultFound;

    @NonNull
    public final ZCustomRecyclerView idSearchRecyclerview;

    @NonNull
    public final CustomTextView idTextView;

    @NonNull
    public final FrameLayout snackbarPosition;

    /**
     * Private, with bind as the only caller, which passes the root twice: as rootView and as
     * snackbarPosition.
     */
    private GlobalSearchFragBinding(@NonNull FrameLayout rootView,
            @NonNull ZCustomRelativeLayout idSearchNoResultFound,
            @NonNull ZCustomRecyclerView idSearchRecyclerview,
            @NonNull CustomTextView idTextView, @NonNull FrameLayout snackbarPosition) {
        this.rootView = rootView;
        this.idSearchNoResultFound = idSearchNoResultFound;
        this.idSearchRecyclerview = idSearchRecyclerview;
        this.idTextView = idTextView;
        this.snackbarPosition = snackbarPosition;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalSearchFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects. addView then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.global_search_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchFragBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookup order decides the reported id: if both the recycler view and the text view are
        // missing, the message names id_search_recyclerview.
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

            // A cast of the root, not a lookup, so a root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout snackbarPosition = (FrameLayout) rootView;

            return new GlobalSearchFragBinding((FrameLayout) rootView, idSearchNoResultFound,
                    idSearchRecyclerview, idTextView, snackbarPosition);
        }
        // Reached only through a break, and the exception carries the full resource name of that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the note_info_map_view layout as typed fields. Inflation builds the view tree, then bind
 * looks up the status text and the map under the root and stores them with the root in one
 * immutable object. A missing view makes bind throw instead of returning a partial binding, so the
 * public fields are non-null once a binding exists.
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

import com.google.android.gms.maps.MapView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteInfoMapViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView locationStatus;

    @NonNull
    public final MapView map;

    private NoteInfoMapViewBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView locationStatus, @NonNull MapView map) {
        this.rootView = rootView;
        this.locationStatus = locationStatus;
        this.map = map;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteInfoMapViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means any layout_ attributes on the root get no matching
        // parent params, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteInfoMapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params. The view is
        // attached by hand afterwards so that the inflated root is returned, not the parent. The
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.note_info_map_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteInfoMapViewBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.locationStatus;
            // Each lookup sets id before searching, so a break reports exactly the view that
            // failed.
            CustomTextView locationStatus = ViewBindings.findChildViewById(rootView, id);
            if (locationStatus == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root fails here with
            // ClassCastException, after both children were found.
            return new NoteInfoMapViewBinding((RelativeLayout) rootView, locationStatus, map);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

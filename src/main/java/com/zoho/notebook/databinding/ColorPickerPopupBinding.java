/*
 * Binds the color_picker_popup layout: inflate loads it and passes its top view to bind. bind
 * requires that view to be a LinearLayout with a NoteColorView child whose ID is noteColorView1.
 * If the child is absent, bind throws a NullPointerException naming that ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.views.NoteColorView;

public final class ColorPickerPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView: the layout's top view is itself exposed as a public field.
     */
    @NonNull
    public final LinearLayout colorPickerPopup;

    @NonNull
    public final NoteColorView noteColorView1;

    private ColorPickerPopupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout colorPickerPopup, @NonNull NoteColorView noteColorView1) {
        this.rootView = rootView;
        this.colorPickerPopup = colorPickerPopup;
        this.noteColorView1 = noteColorView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorPickerPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated view rather than parent. Attaching happens
        // below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.color_picker_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorPickerPopupBinding bind(@NonNull View rootView) {
        // No lookup is needed because this is rootView itself. The cast throws ClassCastException
        // if the top view is not a LinearLayout.
        LinearLayout colorPickerPopup = (LinearLayout) rootView;

        int id = R.id.noteColorView1;
        NoteColorView noteColorView1 = ViewBindings.findChildViewById(rootView, id);
        if (noteColorView1 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ColorPickerPopupBinding((LinearLayout) rootView, colorPickerPopup,
            noteColorView1);
    }
}

/*
 * Gives typed access to the two views of the editable_chip layout: an edit field and a label
 * inside a LinearLayout root. inflate parses the layout and passes the root to bind, which looks
 * up chip_edit_text and then chip_label and throws naming whichever is missing first.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;

public final class EditableChipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomEditText chipEditText;

    @NonNull
    public final TextView chipLabel;

    /**
     * Private; bind calls it only after both lookups have returned non-null.
     */
    private EditableChipBinding(@NonNull LinearLayout rootView,
            @NonNull CustomEditText chipEditText, @NonNull TextView chipLabel) {
        this.rootView = rootView;
        this.chipEditText = chipEditText;
        this.chipLabel = chipLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditableChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditableChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's LayoutParams here; it is attached in the next step only
        // when requested, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.editable_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditableChipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // If both views are absent, only chip_edit_text is reported, because it is checked
            // first and the block exits at once.
            id = R.id.chip_edit_text;
            CustomEditText chipEditText = ViewBindings.findChildViewById(rootView, id);
            if (chipEditText == null) {
                break missingId;
            }

            id = R.id.chip_label;
            TextView chipLabel = ViewBindings.findChildViewById(rootView, id);
            if (chipLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new EditableChipBinding((LinearLayout) rootView, chipEditText, chipLabel);
        }
        // The id holds the lookup that failed and is turned into its package:id/name form, such as
        // one ending in id/chip_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the generate_password_option layout, so callers can skip
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * can also be called directly on a view inflated elsewhere. It looks up five child views by id and
 * builds the holder, whose fields are final. If a child is missing, construction stops with a
 * NullPointerException that names the resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class GeneratePasswordOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView errorDescription;

    @NonNull
    public final ImageView generatePasswordOption;

    @NonNull
    public final View optionDivider;

    @NonNull
    public final ImageView showHidePasswordOption;

    @NonNull
    public final TextInputLayout textInputLayout;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private GeneratePasswordOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView errorDescription, @NonNull ImageView generatePasswordOption,
            @NonNull View optionDivider, @NonNull ImageView showHidePasswordOption,
            @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.errorDescription = errorDescription;
        this.generatePasswordOption = generatePasswordOption;
        this.optionDivider = optionDivider;
        this.showHidePasswordOption = showHidePasswordOption;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneratePasswordOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneratePasswordOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here even when attaching, because with true LayoutInflater returns the
        // parent instead of the layout root that bind needs. The parent still supplies layout
        // params. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.generate_password_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneratePasswordOptionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order, so if several views are missing the error names the
        // earliest one, e.g. errorDescription before textInputLayout.
        missingId: {
            id = R.id.errorDescription;
            CustomTextView errorDescription = ViewBindings.findChildViewById(rootView, id);
            if (errorDescription == null) {
                break missingId;
            }

            id = R.id.generatePasswordOption;
            ImageView generatePasswordOption = ViewBindings.findChildViewById(rootView, id);
            if (generatePasswordOption == null) {
                break missingId;
            }

            id = R.id.optionDivider;
            View optionDivider = ViewBindings.findChildViewById(rootView, id);
            if (optionDivider == null) {
                break missingId;
            }

            id = R.id.showHidePasswordOption;
            ImageView showHidePasswordOption = ViewBindings.findChildViewById(rootView, id);
            if (showHidePasswordOption == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException
            // is thrown after all lookups succeed.
            return new GeneratePasswordOptionBinding((ConstraintLayout) rootView, errorDescription,
                    generatePasswordOption, optionDivider, showHidePasswordOption, textInputLayout);
        }
        // Reached only by a break, so id still holds the id that was not found, which is turned
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

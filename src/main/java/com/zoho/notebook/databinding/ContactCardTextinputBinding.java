/*
 * Wraps the contact_card_textinput layout, whose top view is a TextInputLayout with no required
 * children. bind only checks that the view is non-null and casts it, so rootView and
 * textInputLayout are the same object.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.notebook.R;

public final class ContactCardTextinputBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final TextInputLayout textInputLayout;

    private ContactCardTextinputBinding(@NonNull TextInputLayout rootView,
            @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactCardTextinputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactCardTextinputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contact_card_textinput, parent, false);
        // When attachToParent is true, parent must be non-null. Inflating with false first keeps
        // root as the TextInputLayout rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactCardTextinputBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
        // input fail at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the top view is any type other than TextInputLayout.
        TextInputLayout textInputLayout = (TextInputLayout) rootView;

        return new ContactCardTextinputBinding((TextInputLayout) rootView, textInputLayout);
    }
}

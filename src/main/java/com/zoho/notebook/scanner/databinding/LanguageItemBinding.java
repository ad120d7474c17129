/*
 * Binds the language_item layout, a LinearLayout root holding one caption text view. It follows
 * the same inflate-then-bind path as the other view bindings: inflate never lets the inflater
 * attach, adds the view to the parent itself when requested, and then bind looks up the caption.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.scanner.R;

public final class LanguageItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView idLanguageCaption;

    private LanguageItemBinding(@NonNull LinearLayout rootView,
        @NonNull CustomTextView idLanguageCaption) {
        this.rootView = rootView;
        this.idLanguageCaption = idLanguageCaption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.id_language_caption;
            CustomTextView idLanguageCaption = ViewBindings.findChildViewById(rootView, id);
            if (idLanguageCaption == null) {
                break missingId;
            }

            return new LanguageItemBinding((LinearLayout) rootView, idLanguageCaption);
        }
        // Reached only through the break, when the caption lookup found nothing; getResourceName
        // turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

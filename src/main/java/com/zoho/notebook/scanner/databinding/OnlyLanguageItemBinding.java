/*
 * Binds the only_language_item layout, a ConstraintLayout root with a tick image and a caption
 * text. The path matches the plain language item binding but adds one more required lookup. bind
 * checks the tick first and the caption second, and only when both exist does it build the
 * binding.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.scanner.R;

public final class OnlyLanguageItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icnTick;

    @NonNull
    public final CustomTextView idLanguageCaption;

    private OnlyLanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icnTick,
        @NonNull CustomTextView idLanguageCaption) {
        this.rootView = rootView;
        this.icnTick = icnTick;
        this.idLanguageCaption = idLanguageCaption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlyLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlyLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Even without attaching, the parent passed here lets the inflater size the root with that
        // container's layout params.
        View root = inflater.inflate(R.layout.only_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlyLanguageItemBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress: if icn_tick is missing, id is still icn_tick at the break
        // and the caption is never searched; if only the caption is missing, id has moved on to
        // id_language_caption.
        int id;
        missingId: {
            id = R.id.icn_tick;
            ImageView icnTick = ViewBindings.findChildViewById(rootView, id);
            if (icnTick == null) {
                break missingId;
            }

            id = R.id.id_language_caption;
            CustomTextView idLanguageCaption = ViewBindings.findChildViewById(rootView, id);
            if (idLanguageCaption == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout, matching the type getRoot
            // declares.
            return new OnlyLanguageItemBinding((ConstraintLayout) rootView, icnTick,
                idLanguageCaption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

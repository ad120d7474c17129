/*
 * Wraps the inflated upload/download settings layout in typed references to its text, container,
 * toolbar and list views. Both inflate overloads inflate the layout without attaching it and then
 * pass the root to bind. bind looks up each required child by ID and throws as soon as one is
 * missing. The included toolbar is wrapped in its own ToolBarBinding, and photoOptionsContainer is
 * the root view itself rather than a child.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class UploadDownloadSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView detailsTxt;

    @NonNull
    public final ConstraintLayout photoOptionsContainer;

    @NonNull
    public final ToolBarBinding photocardSettingsToolbar;

    @NonNull
    public final RecyclerView uploadOptionRecyclerView;

    private UploadDownloadSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView detailsTxt,
            @NonNull ConstraintLayout photoOptionsContainer, @NonNull ToolBarBinding photocardSettingsToolbar,
            @NonNull RecyclerView uploadOptionRecyclerView) {
        this.rootView = rootView;
        this.detailsTxt = detailsTxt;
        this.photoOptionsContainer = photoOptionsContainer;
        this.photocardSettingsToolbar = photocardSettingsToolbar;
        this.uploadOptionRecyclerView = uploadOptionRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadDownloadSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false so that the returned view is the layout
        // root and not the parent; when attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.upload_download_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadDownloadSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labeled block
        // leaves id naming the first view that was not found.
        missingId: {
            id = R.id.details_txt;
            CustomTextView detailsTxt = ViewBindings.findChildViewById(rootView, id);
            if (detailsTxt == null) {
                break missingId;
            }

            // The container is the root view cast directly, so bind needs a root that is a
            // ConstraintLayout; any other root type raises ClassCastException here.
            ConstraintLayout photoOptionsContainer = (ConstraintLayout) rootView;

            id = R.id.photocard_settings_toolbar;
            View photocardSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (photocardSettingsToolbar == null) {
                break missingId;
            }
            // The found toolbar view is passed to ToolBarBinding.bind, which wraps the included
            // layout in its own binding.
            ToolBarBinding binding_photocardSettingsToolbar = ToolBarBinding.bind(photocardSettingsToolbar);

            id = R.id.upload_option_recycler_view;
            RecyclerView uploadOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (uploadOptionRecyclerView == null) {
                break missingId;
            }

            return new UploadDownloadSettingBinding((ConstraintLayout) rootView, detailsTxt,
                    photoOptionsContainer, binding_photocardSettingsToolbar, uploadOptionRecyclerView);
        }
        // This is reached only through a break, and it turns the stored ID into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the color_picker_pager_item layout to typed view references. Either inflate loads the
 * layout and hands its top view to bind, or a caller passes an already inflated view straight to
 * bind. bind looks up eight required child views by resource ID in a fixed order, then builds a
 * holder whose final fields expose them. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, so no holder is built with a missing view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.CircularView;
import com.zoho.notebook.widgets.ColorPicker;

public final class ColorPickerPagerItemBinding implements ViewBinding {
    /**
     * The layout's top view. It stays private and is reached only through getRoot; bind stores the
     * same object it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout colorGridLayout;

    @NonNull
    public final GridView colorGridView;

    @NonNull
    public final ColorPicker colorPicker;

    @NonNull
    public final FrameLayout colorPickerLayout;

    @NonNull
    public final LinearLayout colorPickerLinearLayout;

    @NonNull
    public final GridView colorRecentlyUsedGrid;

    @NonNull
    public final CircularView defaultNoteColorPreview;

    @NonNull
    public final ImageView tickImage;

    /**
     * Private, so instances come only from bind, which null-checks every view before calling this.
     */
    private ColorPickerPagerItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout colorGridLayout, @NonNull GridView colorGridView,
            @NonNull ColorPicker colorPicker, @NonNull FrameLayout colorPickerLayout,
            @NonNull LinearLayout colorPickerLinearLayout, @NonNull GridView colorRecentlyUsedGrid,
            @NonNull CircularView defaultNoteColorPreview, @NonNull ImageView tickImage) {
        this.rootView = rootView;
        this.colorGridLayout = colorGridLayout;
        this.colorGridView = colorGridView;
        this.colorPicker = colorPicker;
        this.colorPickerLayout = colorPickerLayout;
        this.colorPickerLinearLayout = colorPickerLinearLayout;
        this.colorRecentlyUsedGrid = colorRecentlyUsedGrid;
        this.defaultNoteColorPreview = defaultNoteColorPreview;
        this.tickImage = tickImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorPickerPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-supplied layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerPagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here because LayoutInflater.inflate returns the parent instead of the new
        // view when it attaches. Adding the view by hand keeps root as the layout's own top view.
        View root = inflater.inflate(R.layout.color_picker_pager_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorPickerPagerItemBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // A break skips the return and falls through to the throw. Lookups run top to bottom, so
        // if color_grid_view and tick_image were both absent, only color_grid_view is reported.
        missingId: {
            id = R.id.color_grid_layout;
            // findChildViewById searches beneath rootView and returns null when no view has this
            // ID.
            LinearLayout colorGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (colorGridLayout == null) {
                break missingId;
            }

            id = R.id.color_grid_view;
            GridView colorGridView = ViewBindings.findChildViewById(rootView, id);
            if (colorGridView == null) {
                break missingId;
            }

            id = R.id.color_picker;
            ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
            if (colorPicker == null) {
                break missingId;
            }

            id = R.id.color_picker_layout;
            FrameLayout colorPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerLayout == null) {
                break missingId;
            }

            id = R.id.color_picker_linear_layout;
            LinearLayout colorPickerLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerLinearLayout == null) {
                break missingId;
            }

            id = R.id.color_recently_used_grid;
            GridView colorRecentlyUsedGrid = ViewBindings.findChildViewById(rootView, id);
            if (colorRecentlyUsedGrid == null) {
                break missingId;
            }

            id = R.id.default_note_color_preview;
            CircularView defaultNoteColorPreview = ViewBindings.findChildViewById(rootView, id);
            if (defaultNoteColorPreview == null) {
                break missingId;
            }

            id = R.id.tick_image;
            ImageView tickImage = ViewBindings.findChildViewById(rootView, id);
            if (tickImage == null) {
                break missingId;
            }

            // The cast requires the top view to be a LinearLayout; any other type throws
            // ClassCastException.
            return new ColorPickerPagerItemBinding((LinearLayout) rootView, colorGridLayout,
                    colorGridView, colorPicker, colorPickerLayout, colorPickerLinearLayout,
                    colorRecentlyUsedGrid, defaultNoteColorPreview, tickImage);
        }
        // getResourceName gives the full resource name, so a missing tick_image produces a message
        // ending in id/tick_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

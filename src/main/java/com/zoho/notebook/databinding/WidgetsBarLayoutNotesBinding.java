/*
 * Gives typed access to the views of the widgets_bar_layout_notes layout, so callers can use each
 * child without looking it up themselves. Both inflate methods build the tree from that layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order and hands them
 * all to the private constructor. The first lookup that returns null ends the chain, and bind
 * throws a NullPointerException naming that id, so no binding is ever built with a view missing.
 * The root must be a RelativeLayout, and it is stored both as the root and as bottomBarView.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetsBarLayoutNotesBinding implements ViewBinding {
    /**
     * Same object as bottomBarView; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addAudioNoteBb;

    @NonNull
    public final ImageView addCheckNoteBb;

    @NonNull
    public final ImageView addImageNoteBb;

    @NonNull
    public final ImageView addNotebookAiBb;

    @NonNull
    public final ImageView addSketchNoteBb;

    @NonNull
    public final ImageView addTextNoteBb;

    /**
     * Not found by id: it is the root view itself cast to RelativeLayout, so it always equals
     * rootView.
     */
    @NonNull
    public final RelativeLayout bottomBarView;

    @NonNull
    public final LinearLayout createOptionsBar;

    @NonNull
    public final FrameLayout headerBorder;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView widgetEmptyTxtview;

    @NonNull
    public final ListView widgetListview;

    @NonNull
    public final TextView widgetStatus;

    @NonNull
    public final TextView widgetTitle;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so every field holds a
     * non-null view.
     */
    private WidgetsBarLayoutNotesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView addAudioNoteBb, @NonNull ImageView addCheckNoteBb,
            @NonNull ImageView addImageNoteBb, @NonNull ImageView addNotebookAiBb,
            @NonNull ImageView addSketchNoteBb, @NonNull ImageView addTextNoteBb,
            @NonNull RelativeLayout bottomBarView, @NonNull LinearLayout createOptionsBar,
            @NonNull FrameLayout headerBorder, @NonNull LinearLayout headerContainer,
            @NonNull TextView widgetEmptyTxtview, @NonNull ListView widgetListview,
            @NonNull TextView widgetStatus, @NonNull TextView widgetTitle) {
        this.rootView = rootView;
        this.addAudioNoteBb = addAudioNoteBb;
        this.addCheckNoteBb = addCheckNoteBb;
        this.addImageNoteBb = addImageNoteBb;
        this.addNotebookAiBb = addNotebookAiBb;
        this.addSketchNoteBb = addSketchNoteBb;
        this.addTextNoteBb = addTextNoteBb;
        this.bottomBarView = bottomBarView;
        this.createOptionsBar = createOptionsBar;
        this.headerBorder = headerBorder;
        this.headerContainer = headerContainer;
        this.widgetEmptyTxtview = widgetEmptyTxtview;
        this.widgetListview = widgetListview;
        this.widgetStatus = widgetStatus;
        this.widgetTitle = widgetTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetsBarLayoutNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetsBarLayoutNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, because with true the call would return the
        // parent rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.widgets_bar_layout_notes, parent, false);
        // A true attachToParent requires a non-null parent, since the attach is done here with
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetsBarLayoutNotesBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // Each break jumps past the return to the error code below, with id still holding the
        // lookup that failed. For example, if header_border is absent, the six image lookups and
        // create_options_bar succeed, id is left as R.id.header_border, and the message ends with
        // that id's resource name.
        missingId: {
            id = R.id.add_audio_note_bb;
            ImageView addAudioNoteBb = ViewBindings.findChildViewById(rootView, id);
            if (addAudioNoteBb == null) {
                break missingId;
            }

            id = R.id.add_check_note_bb;
            ImageView addCheckNoteBb = ViewBindings.findChildViewById(rootView, id);
            if (addCheckNoteBb == null) {
                break missingId;
            }

            id = R.id.add_image_note_bb;
            ImageView addImageNoteBb = ViewBindings.findChildViewById(rootView, id);
            if (addImageNoteBb == null) {
                break missingId;
            }

            id = R.id.add_notebook_ai_bb;
            ImageView addNotebookAiBb = ViewBindings.findChildViewById(rootView, id);
            if (addNotebookAiBb == null) {
                break missingId;
            }

            id = R.id.add_sketch_note_bb;
            ImageView addSketchNoteBb = ViewBindings.findChildViewById(rootView, id);
            if (addSketchNoteBb == null) {
                break missingId;
            }

            id = R.id.add_text_note_bb;
            ImageView addTextNoteBb = ViewBindings.findChildViewById(rootView, id);
            if (addTextNoteBb == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here. If the six
            // images above were all found, this happens before any later missing id is reported.
            RelativeLayout bottomBarView = (RelativeLayout) rootView;

            id = R.id.create_options_bar;
            LinearLayout createOptionsBar = ViewBindings.findChildViewById(rootView, id);
            if (createOptionsBar == null) {
                break missingId;
            }

            id = R.id.header_border;
            FrameLayout headerBorder = ViewBindings.findChildViewById(rootView, id);
            if (headerBorder == null) {
                break missingId;
            }

            id = R.id.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.widget_empty_txtview;
            TextView widgetEmptyTxtview = ViewBindings.findChildViewById(rootView, id);
            if (widgetEmptyTxtview == null) {
                break missingId;
            }

            id = R.id.widget_listview;
            ListView widgetListview = ViewBindings.findChildViewById(rootView, id);
            if (widgetListview == null) {
                break missingId;
            }

            id = R.id.widgetStatus;
            TextView widgetStatus = ViewBindings.findChildViewById(rootView, id);
            if (widgetStatus == null) {
                break missingId;
            }

            id = R.id.widget_title;
            TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetTitle == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter and is the same object passed as
            // bottomBarView.
            return new WidgetsBarLayoutNotesBinding((RelativeLayout) rootView, addAudioNoteBb,
                    addCheckNoteBb, addImageNoteBb, addNotebookAiBb, addSketchNoteBb, addTextNoteBb,
                    bottomBarView, createOptionsBar, headerBorder, headerContainer,
                    widgetEmptyTxtview, widgetListview, widgetStatus, widgetTitle);
        }
        // The resource name is resolved only on this failure path, which keeps successful binds
        // free of resource lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

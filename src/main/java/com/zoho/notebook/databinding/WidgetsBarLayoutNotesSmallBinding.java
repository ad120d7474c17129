/*
 * Gives typed access to the views of the widgets_bar_layout_notes_small layout, which has only the
 * create bar, not the header and list of the larger layout. The inflate methods build the tree and
 * pass its root to bind. bind finds each required child by id in order and passes them to the
 * private constructor. The first missing child stops the chain with a NullPointerException naming
 * its id. The root must be a FrameLayout, and it is stored both as rootView and as bottomBarView.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetsBarLayoutNotesSmallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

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
     * The root view itself cast to FrameLayout, not a looked-up child, so it is the same object as
     * rootView.
     */
    @NonNull
    public final FrameLayout bottomBarView;

    @NonNull
    public final LinearLayout createOptionsBar;

    /**
     * Reached only from bind after all seven lookups succeed, so no field is null.
     */
    private WidgetsBarLayoutNotesSmallBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView addAudioNoteBb, @NonNull ImageView addCheckNoteBb,
            @NonNull ImageView addImageNoteBb, @NonNull ImageView addNotebookAiBb,
            @NonNull ImageView addSketchNoteBb, @NonNull ImageView addTextNoteBb,
            @NonNull FrameLayout bottomBarView, @NonNull LinearLayout createOptionsBar) {
        this.rootView = rootView;
        this.addAudioNoteBb = addAudioNoteBb;
        this.addCheckNoteBb = addCheckNoteBb;
        this.addImageNoteBb = addImageNoteBb;
        this.addNotebookAiBb = addNotebookAiBb;
        this.addSketchNoteBb = addSketchNoteBb;
        this.addTextNoteBb = addTextNoteBb;
        this.bottomBarView = bottomBarView;
        this.createOptionsBar = createOptionsBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetsBarLayoutNotesSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetsBarLayoutNotesSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout root rather than the parent,
        // which is what bind needs. The parent is attached below by addView if requested.
        View root = inflater.inflate(R.layout.widgets_bar_layout_notes_small, parent, false);
        // With attachToParent true, the parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetsBarLayoutNotesSmallBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // Each break leaves id set to the lookup that failed. For example, a missing
        // add_sketch_note_bb leaves id as R.id.add_sketch_note_bb and skips the return.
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

            // Throws ClassCastException if the root is not a FrameLayout. It runs after the six
            // image lookups, so a missing image is reported first.
            FrameLayout bottomBarView = (FrameLayout) rootView;

            id = R.id.create_options_bar;
            LinearLayout createOptionsBar = ViewBindings.findChildViewById(rootView, id);
            if (createOptionsBar == null) {
                break missingId;
            }

            return new WidgetsBarLayoutNotesSmallBinding((FrameLayout) rootView, addAudioNoteBb,
                    addCheckNoteBb, addImageNoteBb, addNotebookAiBb, addSketchNoteBb, addTextNoteBb,
                    bottomBarView, createOptionsBar);
        }
        // The id is turned into its resource name only when a lookup has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

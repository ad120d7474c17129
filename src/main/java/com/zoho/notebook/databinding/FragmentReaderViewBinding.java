/*
 * Binds the fragment_reader_view layout, whose root is a CoordinatorLayout, to typed final fields,
 * including a nested ToolBarBinding for the toolbar view. Either inflate overload inflates the
 * layout and passes its root to bind. bind finds each child by id in a fixed order and builds the
 * instance only when every one of them is present. The first missing child ends binding with a
 * NullPointerException naming its id. Every child field is required, so none of them is ever null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentReaderViewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout findViewContainer;

    /**
     * Refers to the ViewStub object itself, not to any view the stub later inflates.
     */
    @NonNull
    public final ViewStub findViewStub;

    @NonNull
    public final CustomTextView idTapToUnlockView;

    @NonNull
    public final ImageView lockedView;

    @NonNull
    public final RelativeLayout lockedViewContainer;

    @NonNull
    public final FrameLayout narratorBottomsheetContainer;

    @NonNull
    public final ViewStub narratorViewStub;

    @NonNull
    public final RelativeLayout noteRootContainer;

    @NonNull
    public final RichEditor readerView;

    /**
     * Wraps the view found under R.id.readerViewToolbar. bind builds it with ToolBarBinding.bind
     * instead of storing the plain View.
     */
    @NonNull
    public final ToolBarBinding readerViewToolbar;

    @NonNull
    public final RelativeLayout reminderBottomParent;

    /**
     * Only bind calls this, after every lookup and the nested toolbar binding have succeeded.
     */
    private FragmentReaderViewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout findViewContainer,
            @NonNull ViewStub findViewStub, @NonNull CustomTextView idTapToUnlockView,
            @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
            @NonNull FrameLayout narratorBottomsheetContainer, @NonNull ViewStub narratorViewStub,
            @NonNull RelativeLayout noteRootContainer, @NonNull RichEditor readerView,
            @NonNull ToolBarBinding readerViewToolbar, @NonNull RelativeLayout reminderBottomParent) {
        this.rootView = rootView;
        this.container = container;
        this.findViewContainer = findViewContainer;
        this.findViewStub = findViewStub;
        this.idTapToUnlockView = idTapToUnlockView;
        this.lockedView = lockedView;
        this.lockedViewContainer = lockedViewContainer;
        this.narratorBottomsheetContainer = narratorBottomsheetContainer;
        this.narratorViewStub = narratorViewStub;
        this.noteRootContainer = noteRootContainer;
        this.readerView = readerView;
        this.readerViewToolbar = readerViewToolbar;
        this.reminderBottomParent = reminderBottomParent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so that parent only supplies layout params and bind receives
        // the layout root rather than parent; the attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_reader_view, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReaderViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Labeled block: each failed lookup breaks out with id naming the missing view, and
        // success returns inside the block. Example: if container and find_view_container are
        // found but find_view_stub is not, the message names find_view_stub. Both stubs are
        // required, so bind expects them still in the hierarchy, as they are right after inflate;
        // a ViewStub removes itself from its parent once it is inflated.
        missingId: {
            id = R.id.container;
            // findChildViewById searches only the descendants of rootView and returns null when
            // none of them has this id.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.find_view_container;
            FrameLayout findViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (findViewContainer == null) {
                break missingId;
            }

            id = R.id.find_view_stub;
            ViewStub findViewStub = ViewBindings.findChildViewById(rootView, id);
            if (findViewStub == null) {
                break missingId;
            }

            id = R.id.id_tap_to_unlock_view;
            CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
            if (idTapToUnlockView == null) {
                break missingId;
            }

            id = R.id.locked_view;
            ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
            if (lockedView == null) {
                break missingId;
            }

            id = R.id.locked_view_container;
            RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockedViewContainer == null) {
                break missingId;
            }

            id = R.id.narratorBottomsheetContainer;
            FrameLayout narratorBottomsheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (narratorBottomsheetContainer == null) {
                break missingId;
            }

            id = R.id.narrator_view_stub;
            ViewStub narratorViewStub = ViewBindings.findChildViewById(rootView, id);
            if (narratorViewStub == null) {
                break missingId;
            }

            id = R.id.note_root_container;
            RelativeLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
            if (noteRootContainer == null) {
                break missingId;
            }

            id = R.id.readerView;
            RichEditor readerView = ViewBindings.findChildViewById(rootView, id);
            if (readerView == null) {
                break missingId;
            }

            id = R.id.readerViewToolbar;
            // Found as a plain View first, so the null check and the id in the error message
            // belong to this layout. The typed wrapping happens only after the view is known to
            // exist.
            View readerViewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (readerViewToolbar == null) {
                break missingId;
            }
            // Runs before reminder_bottom_parent is checked, so anything ToolBarBinding.bind
            // raises surfaces before a missing reminder_bottom_parent would.
            ToolBarBinding readerViewToolbarBinding = ToolBarBinding.bind(readerViewToolbar);

            id = R.id.reminder_bottom_parent;
            RelativeLayout reminderBottomParent = ViewBindings.findChildViewById(rootView, id);
            if (reminderBottomParent == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the root is a
            // CoordinatorLayout; any other root type throws ClassCastException here.
            return new FragmentReaderViewBinding((CoordinatorLayout) rootView, container,
                    findViewContainer, findViewStub, idTapToUnlockView, lockedView, lockedViewContainer,
                    narratorBottomsheetContainer, narratorViewStub, noteRootContainer, readerView,
                    readerViewToolbarBinding, reminderBottomParent);
        }
        // Runs only after a break. getResourceName gives a readable package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

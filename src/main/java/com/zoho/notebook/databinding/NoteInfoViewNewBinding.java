/*
 * Wraps the note_info_view_new layout, a note details panel with dates, notebook, tags, lock,
 * delete, location and map areas, as typed public fields. The two inflate overloads create the
 * view tree and hand it to bind. bind looks up 28 child views in a fixed order and passes them
 * with the root to the private constructor. If any lookup fails, it throws, naming the first
 * missing ID, so no binding ever holds a null field. Instances are immutable; callers read the
 * fields and getRoot but cannot replace views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ExpandableTextView;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the view
 * tree it was built from. Re-inflating gives a new binding rather than updating this one.
 */
public final class NoteInfoViewNewBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so bind accepts whatever root type the layout declares.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CustomTextView createdDate;

    @NonNull
    public final ImageView createdDateIcon;

    @NonNull
    public final CustomTextView delete;

    @NonNull
    public final RelativeLayout deleteContainer;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final RelativeLayout detailsView;

    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final RelativeLayout lockContainer;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final MaterialCardView mapCard;

    @NonNull
    public final RelativeLayout mapContainer;

    @NonNull
    public final CustomTextView modifiedDate;

    @NonNull
    public final ImageView modifiedDateIcon;

    @NonNull
    public final CustomTextView noteInfo;

    @NonNull
    public final ImageView noteInfoIcon;

    @NonNull
    public final ImageView noteSnap;

    @NonNull
    public final ExpandableTextView noteTitle;

    @NonNull
    public final ImageView notebookIcon;

    @NonNull
    public final CustomTextView notebookName;

    @NonNull
    public final CustomTextView removeLocation;

    @NonNull
    public final RelativeLayout removeLocationContainer;

    @NonNull
    public final ImageView removeLocationIcon;

    @NonNull
    public final CustomTextView tagCaption;

    @NonNull
    public final RelativeLayout tagContainer;

    /**
     * Typed as plain View because bind only needs its visibility and position, not any subclass
     * behaviour; the same holds for titleDivider.
     */
    @NonNull
    public final View tagDivider;

    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final View titleDivider;

    @NonNull
    public final CustomTextView unlockCaption;

    /**
     * Private, so new bindings come only from bind, which has already null-checked every argument.
     * Argument order must match the call in bind exactly; several parameters share a type, so
     * swapping two CustomTextView or ImageView arguments would compile yet wire the wrong views.
     */
    private NoteInfoViewNewBinding(@NonNull View rootView, @NonNull CustomTextView createdDate,
            @NonNull ImageView createdDateIcon, @NonNull CustomTextView delete,
            @NonNull RelativeLayout deleteContainer, @NonNull ImageView deleteIcon,
            @NonNull RelativeLayout detailsView, @NonNull RelativeLayout infoContainer,
            @NonNull RelativeLayout lockContainer, @NonNull ImageView lockIcon,
            @NonNull MaterialCardView mapCard, @NonNull RelativeLayout mapContainer,
            @NonNull CustomTextView modifiedDate, @NonNull ImageView modifiedDateIcon,
            @NonNull CustomTextView noteInfo, @NonNull ImageView noteInfoIcon,
            @NonNull ImageView noteSnap, @NonNull ExpandableTextView noteTitle,
            @NonNull ImageView notebookIcon, @NonNull CustomTextView notebookName,
            @NonNull CustomTextView removeLocation, @NonNull RelativeLayout removeLocationContainer,
            @NonNull ImageView removeLocationIcon, @NonNull CustomTextView tagCaption,
            @NonNull RelativeLayout tagContainer, @NonNull View tagDivider,
            @NonNull ImageView tagIcon, @NonNull View titleDivider,
            @NonNull CustomTextView unlockCaption) {
        this.rootView = rootView;
        this.createdDate = createdDate;
        this.createdDateIcon = createdDateIcon;
        this.delete = delete;
        this.deleteContainer = deleteContainer;
        this.deleteIcon = deleteIcon;
        this.detailsView = detailsView;
        this.infoContainer = infoContainer;
        this.lockContainer = lockContainer;
        this.lockIcon = lockIcon;
        this.mapCard = mapCard;
        this.mapContainer = mapContainer;
        this.modifiedDate = modifiedDate;
        this.modifiedDateIcon = modifiedDateIcon;
        this.noteInfo = noteInfo;
        this.noteInfoIcon = noteInfoIcon;
        this.noteSnap = noteSnap;
        this.noteTitle = noteTitle;
        this.notebookIcon = notebookIcon;
        this.notebookName = notebookName;
        this.removeLocation = removeLocation;
        this.removeLocationContainer = removeLocationContainer;
        this.removeLocationIcon = removeLocationIcon;
        this.tagCaption = tagCaption;
        this.tagContainer = tagContainer;
        this.tagDivider = tagDivider;
        this.tagIcon = tagIcon;
        this.titleDivider = titleDivider;
        this.unlockCaption = unlockCaption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteInfoViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must add the returned root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteInfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated view rather than the parent.
        // Passing parent still lets the inflater build layout params of the parent's type for the
        // root.
        View root = inflater.inflate(R.layout.note_info_view_new, parent, false);
        // Attaching here, after inflation, keeps the returned root correct. If attachToParent is
        // true, parent must be non-null or addView fails with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a failed lookup throws with the view already added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static NoteInfoViewNewBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // The labeled block acts as a single exit for failure: any null lookup breaks out to the
        // throw below, and only full success reaches the return inside the block.
        missingId: {
            // Lookups run in alphabetical ID order. The first missing one stops the search, so if
            // both createdDate and delete were absent, only createdDate would be reported.
            id = R.id.createdDate;
            // findChildViewById searches the views under rootView and returns null when nothing
            // carries the ID. The result is assigned straight to the declared type, so a view of
            // another class fails with ClassCastException rather than a null.
            CustomTextView createdDate = ViewBindings.findChildViewById(rootView, id);
            if (createdDate == null) {
                break missingId;
            }

            id = R.id.createdDateIcon;
            ImageView createdDateIcon = ViewBindings.findChildViewById(rootView, id);
            if (createdDateIcon == null) {
                break missingId;
            }

            id = R.id.delete;
            CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.deleteContainer;
            RelativeLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (deleteContainer == null) {
                break missingId;
            }

            id = R.id.deleteIcon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.detailsView;
            RelativeLayout detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.lockContainer;
            RelativeLayout lockContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockContainer == null) {
                break missingId;
            }

            id = R.id.lockIcon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            // mapCard and mapContainer are both required here, so a layout variant that removes
            // the map section would make bind throw on mapCard.
            id = R.id.mapCard;
            MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
            if (mapCard == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.modifiedDate;
            CustomTextView modifiedDate = ViewBindings.findChildViewById(rootView, id);
            if (modifiedDate == null) {
                break missingId;
            }

            id = R.id.modifiedDateIcon;
            ImageView modifiedDateIcon = ViewBindings.findChildViewById(rootView, id);
            if (modifiedDateIcon == null) {
                break missingId;
            }

            id = R.id.noteInfo;
            CustomTextView noteInfo = ViewBindings.findChildViewById(rootView, id);
            if (noteInfo == null) {
                break missingId;
            }

            id = R.id.noteInfoIcon;
            ImageView noteInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (noteInfoIcon == null) {
                break missingId;
            }

            id = R.id.noteSnap;
            ImageView noteSnap = ViewBindings.findChildViewById(rootView, id);
            if (noteSnap == null) {
                break missingId;
            }

            // noteTitle must be this project's ExpandableTextView. A plain TextView with the same
            // ID fails the assignment instead of returning null.
            id = R.id.noteTitle;
            ExpandableTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
            if (noteTitle == null) {
                break missingId;
            }

            id = R.id.notebookIcon;
            ImageView notebookIcon = ViewBindings.findChildViewById(rootView, id);
            if (notebookIcon == null) {
                break missingId;
            }

            id = R.id.notebookName;
            CustomTextView notebookName = ViewBindings.findChildViewById(rootView, id);
            if (notebookName == null) {
                break missingId;
            }

            id = R.id.removeLocation;
            CustomTextView removeLocation = ViewBindings.findChildViewById(rootView, id);
            if (removeLocation == null) {
                break missingId;
            }

            id = R.id.removeLocationContainer;
            RelativeLayout removeLocationContainer = ViewBindings.findChildViewById(rootView, id);
            if (removeLocationContainer == null) {
                break missingId;
            }

            id = R.id.removeLocationIcon;
            ImageView removeLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (removeLocationIcon == null) {
                break missingId;
            }

            id = R.id.tagCaption;
            CustomTextView tagCaption = ViewBindings.findChildViewById(rootView, id);
            if (tagCaption == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            RelativeLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            // Required even though it is only a View; removing the divider from the layout would
            // break bind just as much as removing a control.
            id = R.id.tagDivider;
            View tagDivider = ViewBindings.findChildViewById(rootView, id);
            if (tagDivider == null) {
                break missingId;
            }

            id = R.id.tagIcon;
            ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
            if (tagIcon == null) {
                break missingId;
            }

            id = R.id.titleDivider;
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.unlockCaption;
            CustomTextView unlockCaption = ViewBindings.findChildViewById(rootView, id);
            if (unlockCaption == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeeded, so every constructor argument is
            // non-null.
            return new NoteInfoViewNewBinding(rootView, createdDate, createdDateIcon, delete,
                    deleteContainer, deleteIcon, detailsView, infoContainer, lockContainer, lockIcon,
                    mapCard, mapContainer, modifiedDate, modifiedDateIcon, noteInfo, noteInfoIcon,
                    noteSnap, noteTitle, notebookIcon, notebookName, removeLocation,
                    removeLocationContainer, removeLocationIcon, tagCaption, tagContainer,
                    tagDivider, tagIcon, titleDivider, unlockCaption);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout that does not match this binding; callers get no
        // partial object to fall back on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout_check_note view tree to typed fields, giving callers the checklist
 * RecyclerView, the title text and the container without repeated findViewById calls. Either
 * inflate overload builds the tree and passes it to bind. bind resolves each child once and fails
 * fast if one is absent. The resulting object only holds the references and never queries the tree
 * again.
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

public final class LayoutCheckNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView checklistView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView noteTitle;

  private LayoutCheckNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView checklistView, @NonNull ConstraintLayout container,
      @NonNull CustomTextView noteTitle) {
    this.rootView = rootView;
    this.checklistView = checklistView;
    this.container = container;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so parent only
    // supplies layout params and the addView below does the attach; passing true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_check_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.checklistView;
      RecyclerView checklistView = ViewBindings.findChildViewById(rootView, id);
      if (checklistView == null) {
        break missingId;
      }

      // The container field is taken by casting the root rather than by lookup, because
      // findChildViewById searches only below the root; container and getRoot() return the same
      // object, and a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.noteTitle;
      CustomTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      return new LayoutCheckNoteBinding((ConstraintLayout) rootView, checklistView, container,
          noteTitle);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package-qualified name, such as package:id/noteTitle, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

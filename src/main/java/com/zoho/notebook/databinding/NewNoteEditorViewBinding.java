/*
 * Binds R.layout.new_note_editor_view, exposing its ConstraintLayout root, three ViewStub
 * placeholders and two FrameLayout containers. The inflate overloads create the tree and pass it
 * to bind, which finds the five children by id in order and throws NullPointerException naming the
 * first one missing. The stubs are bound as stubs, so bind must see the tree before any of them is
 * inflated.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class NewNoteEditorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub object itself; inflating a stub replaces it in its parent, so afterwards
   * this field no longer refers to a view in the tree, and the content has to be taken from the
   * stub's inflate() result.
   */
  @NonNull
  public final ViewStub editorStub;

  @NonNull
  public final FrameLayout findViewContainer;

  @NonNull
  public final ViewStub findViewStub;

  @NonNull
  public final ViewStub toolBarStub;

  @NonNull
  public final FrameLayout toolsContainer;

  private NewNoteEditorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub editorStub, @NonNull FrameLayout findViewContainer,
      @NonNull ViewStub findViewStub, @NonNull ViewStub toolBarStub,
      @NonNull FrameLayout toolsContainer) {
    this.rootView = rootView;
    this.editorStub = editorStub;
    this.findViewContainer = findViewContainer;
    this.findViewStub = findViewStub;
    this.toolBarStub = toolBarStub;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNoteEditorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNoteEditorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ConstraintLayout root, while the parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.new_note_editor_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNoteEditorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out to the throw after this block, with id left at the lookup that
    // failed, so no binding is ever built with an absent view.
    missingId: {
      id = R.id.editor_stub;
      // A stub that has already been inflated is gone from the tree under its own id, so binding a
      // tree after that point fails at this lookup or one of the other stub lookups.
      ViewStub editorStub = ViewBindings.findChildViewById(rootView, id);
      if (editorStub == null) {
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

      id = R.id.tool_bar_stub;
      ViewStub toolBarStub = ViewBindings.findChildViewById(rootView, id);
      if (toolBarStub == null) {
        break missingId;
      }

      id = R.id.tools_container;
      FrameLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new NewNoteEditorViewBinding((ConstraintLayout) rootView, editorStub,
          findViewContainer, findViewStub, toolBarStub, toolsContainer);
    }
    // For example, a missing tools_container leaves id at R.id.tools_container, giving a message
    // ending in a name of the form package:id/tools_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the note card info layout: a ConstraintLayout root with a frame layout and an included
 * toolbar. inflate builds the tree and calls bind, which finds the frame and then the toolbar by
 * id. If either is missing, bind throws a NullPointerException with the resource name of the first
 * one absent. The toolbar view is wrapped in a ToolBarBinding, so its children are reached through
 * that nested binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityNoteCardInfoNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding over the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolBarBinding infoToolbar;

  private ActivityNoteCardInfoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolBarBinding infoToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.infoToolbar = infoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteCardInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteCardInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the ConstraintLayout root itself; attaching, when asked, is the addView
    // below.
    View root = inflater.inflate(R.layout.activity_note_card_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteCardInfoNewBinding bind(@NonNull View rootView) {
    // A missing child view records its id and breaks out to the exception below.
    int id;
    missingId: {
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }

      View infoToolbar = ViewBindings.findChildViewById(rootView, R.id.infoToolbar);
      if (infoToolbar == null) {
        id = R.id.infoToolbar;
        break missingId;
      }
      // Only called after the null check, so the nested binding is built on a view that was found.
      ToolBarBinding binding_infoToolbar = ToolBarBinding.bind(infoToolbar);

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new ActivityNoteCardInfoNewBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_infoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

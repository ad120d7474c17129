/*
 * Binds the note color action bar layout, exposing its caption and done button text views beside
 * the RelativeLayout root. Either inflate overload builds the views and hands the root to bind,
 * which checks that both children exist before building the holder. Nothing is stored outside the
 * returned instance.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActionbarNoteColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final CustomTextView doneBtn;

  private ActionbarNoteColorBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView caption,
      @NonNull CustomTextView doneBtn) {
    this.rootView = rootView;
    this.caption = caption;
    this.doneBtn = doneBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNoteColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, which leaves the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarNoteColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_note_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarNoteColorBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      id = R.id.caption;
      CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // If caption is missing, done_btn is never looked up, so each call reports only one failure.
      id = R.id.done_btn;
      CustomTextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      // Both children were found here, but the root cast still throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ActionbarNoteColorBinding((RelativeLayout) rootView, caption, doneBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the note_grid_unknown layout, a RelativeLayout root with two CustomTextViews and three
 * ImageViews found by id, to final fields as an androidx ViewBinding. Both inflate overloads
 * inflate the layout and pass the root to bind. bind checks each id in turn, then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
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

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteGridUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so every instance comes from bind after all five lookups have returned non-null
   * views.
   */
  private NoteGridUnknownBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView description, @NonNull ImageView icon, @NonNull ImageView lockStatus,
      @NonNull ImageView lockedImage, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteGridUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteGridUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The manual addView below
    // runs only when attachToParent is set, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.note_grid_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteGridUnknownBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run in the order description, icon, lock_status, locked_image, title. If icon is
    // missing, id is still R.id.icon when the block is left, and that is the only name in the
    // message.
    missingId: {
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock_status;
      ImageView lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout gives
      // ClassCastException instead of the missing-view error.
      return new NoteGridUnknownBinding((RelativeLayout) rootView, description, icon, lockStatus,
          lockedImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

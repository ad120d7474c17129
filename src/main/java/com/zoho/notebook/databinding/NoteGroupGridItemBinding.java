/*
 * Wraps the note_group_grid_item layout, a RelativeLayout root holding one FrameLayout with id
 * note_group_container, as an androidx ViewBinding. Both entry points follow the same route: the
 * layout is inflated, optionally added to the parent, and passed to bind. bind looks up the
 * container and throws if it is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class NoteGroupGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout noteGroupContainer;

  private NoteGroupGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout noteGroupContainer) {
    this.rootView = rootView;
    this.noteGroupContainer = noteGroupContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteGroupGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteGroupGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent supplies only layout params. Attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.note_group_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteGroupGridItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.note_group_container;
      // With only one lookup, the labeled block either returns the binding or is left with id =
      // R.id.note_group_container for the error message.
      FrameLayout noteGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException, even when
      // the container was found.
      return new NoteGroupGridItemBinding((RelativeLayout) rootView, noteGroupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout root holding a ComposeView, activitiesComposeView, and exposes the root a
 * second time as notesSettingsContainer. Both inflate overloads inflate the layout and hand the
 * root to bind. bind resolves the ComposeView by id and throws a NullPointerException naming that
 * id if it is missing.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WhiteboardListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView activitiesComposeView;

  /**
   * Same object as the root: bind takes it by cast from rootView, not by lookup.
   */
  @NonNull
  public final LinearLayout notesSettingsContainer;

  private WhiteboardListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView activitiesComposeView, @NonNull LinearLayout notesSettingsContainer) {
    this.rootView = rootView;
    this.activitiesComposeView = activitiesComposeView;
    this.notesSettingsContainer = notesSettingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.whiteboard_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only activitiesComposeView is searched for, so it is the only id a failure can report.
   */
  @NonNull
  public static WhiteboardListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activitiesComposeView;
      ComposeView activitiesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesComposeView == null) {
        break missingId;
      }

      // findChildViewById only examines rootView's descendants, so the root is taken by cast; a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout notesSettingsContainer = (LinearLayout) rootView;

      return new WhiteboardListFragmentBinding((LinearLayout) rootView, activitiesComposeView,
          notesSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

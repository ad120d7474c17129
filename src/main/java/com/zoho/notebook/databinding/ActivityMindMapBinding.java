/*
 * Binds the mind map layout, whose content is a Compose view inside a LinearLayout root. bind
 * looks up only the Compose view by id. The snackbarPosition field is the root itself, so it needs
 * no lookup and cannot be missing. A missing Compose view throws a NullPointerException naming its
 * id.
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

public final class ActivityMindMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView mindMapComposeView;

  /**
   * Same object as the root view, exposed under its own name.
   */
  @NonNull
  public final LinearLayout snackbarPosition;

  private ActivityMindMapBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView mindMapComposeView, @NonNull LinearLayout snackbarPosition) {
    this.rootView = rootView;
    this.mindMapComposeView = mindMapComposeView;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMindMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMindMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the root itself; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_mind_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMindMapBinding bind(@NonNull View rootView) {
    // A missing child view records its id and breaks out to the exception below.
    int id;
    missingId: {
      ComposeView mindMapComposeView = ViewBindings.findChildViewById(rootView, R.id.mindMapComposeView);
      if (mindMapComposeView == null) {
        id = R.id.mindMapComposeView;
        break missingId;
      }

      // Taken from rootView directly rather than searched for, so both fields end up pointing to
      // one view; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout snackbarPosition = (LinearLayout) rootView;

      return new ActivityMindMapBinding((LinearLayout) rootView, mindMapComposeView,
          snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

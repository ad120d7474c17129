/*
 * Binds a RelativeLayout holding a single ComposeView, collaboratorsUI, through which Compose
 * content can sit inside this view-based layout. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up the ComposeView and throws a NullPointerException naming
 * its id if it is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WhiteboardCollaboratorsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView collaboratorsUI;

  private WhiteboardCollaboratorsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView collaboratorsUI) {
    this.rootView = rootView;
    this.collaboratorsUI = collaboratorsUI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardCollaboratorsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardCollaboratorsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so attachToParent true needs a non-null parent, while any
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.whiteboard_collaborators_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a break can only mean collaboratorsUI was not found, so the message
   * always names that id.
   */
  @NonNull
  public static WhiteboardCollaboratorsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.collaboratorsUI;
      ComposeView collaboratorsUI = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsUI == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // the lookup has succeeded.
      return new WhiteboardCollaboratorsLayoutBinding((RelativeLayout) rootView, collaboratorsUI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

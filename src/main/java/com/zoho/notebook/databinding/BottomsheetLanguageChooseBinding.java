/*
 * Wraps bottomsheet_language_choose, a ConstraintLayout holding a caption text view and a
 * ComposeView container. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, then pass it to bind. bind resolves caption before frame_container and returns a
 * binding only when both exist.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottomsheetLanguageChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final ComposeView frameContainer;

  private BottomsheetLanguageChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView caption, @NonNull ComposeView frameContainer) {
    this.rootView = rootView;
    this.caption = caption;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here and attachment is done by addView below, so the inflater always
    // returns the layout's own root rather than the parent; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.bottomsheet_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetLanguageChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.caption;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; an
      // element with this ID but another type throws ClassCastException rather than being treated
      // as missing.
      CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.frame_container;
      ComposeView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      return new BottomsheetLanguageChooseBinding((ConstraintLayout) rootView, caption,
          frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_view_note layout, whose RelativeLayout root is exposed both through getRoot
 * and as activityRoot. bind casts the root first and then checks container2, snackbarPosition and
 * viewNoteMainLayout in that order, throwing at the first one missing. inflate only builds the
 * tree and optionally attaches it before calling bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityViewNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, not a child, so it always refers to the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final FrameLayout container2;

  /**
   * A CoordinatorLayout placed under the root; its type is what callers get when they use it as a
   * snackbar anchor.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final FrameLayout viewNoteMainLayout;

  private ActivityViewNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull FrameLayout container2,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull FrameLayout viewNoteMainLayout) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.container2 = container2;
    this.snackbarPosition = snackbarPosition;
    this.viewNoteMainLayout = viewNoteMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_view_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewNoteBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is taken as activityRoot before any lookup, so a root that is not a
      // RelativeLayout throws ClassCastException before any missing child is reported.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.container2;
      // A null return means no view with this id was found under the root, and the break then
      // reports container2.
      FrameLayout container2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.viewNoteMainLayout;
      FrameLayout viewNoteMainLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewNoteMainLayout == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is passed for both the root and
      // activityRoot.
      return new ActivityViewNoteBinding((RelativeLayout) rootView, activityRoot, container2,
          snackbarPosition, viewNoteMainLayout);
    }
    // The id left in id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_train_card layout: a ConstraintLayout root holding one FragmentContainerView
 * that the caller reaches through trainCardContainer. inflate builds the view tree, optionally
 * attaches it, and hands it to bind. bind looks up the container and either returns a binding or
 * throws naming the missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityTrainCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so callers use it to host a fragment without calling findViewById
   * themselves.
   */
  @NonNull
  public final FragmentContainerView trainCardContainer;

  private ActivityTrainCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView trainCardContainer) {
    this.rootView = rootView;
    this.trainCardContainer = trainCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by the next lines when asked.
    View root = inflater.inflate(R.layout.activity_train_card, parent, false);
    if (attachToParent) {
      // With a null parent and a true flag, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id is set before the lookup, so if the break fires it still holds the id of the view
      // that was not found.
      id = R.id.trainCardContainer;
      FragmentContainerView trainCardContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (trainCardContainer == null) {
        break missingId;
      }

      return new ActivityTrainCardBinding((ConstraintLayout) rootView, trainCardContainer);
    }
    // getResourceName turns the numeric id into its resource name, for example a
    // "package:id/trainCardContainer" style string, so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

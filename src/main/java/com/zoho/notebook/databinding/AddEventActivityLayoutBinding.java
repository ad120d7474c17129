/*
 * Wraps the add-event screen layout, whose root is a LinearLayout, and exposes its single
 * FrameLayout child so callers avoid repeated view lookups. Callers get an instance from inflate,
 * which builds the view tree and passes it to bind, or call bind directly on a tree they already
 * have. bind checks that the child exists before the constructor stores both references.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class AddEventActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addEventsContainer;

  private AddEventActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addEventsContainer) {
    this.rootView = rootView;
    this.addEventsContainer = addEventsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEventActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEventActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // separately below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.add_event_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEventActivityLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.addEventsContainer;
      FrameLayout addEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addEventsContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AddEventActivityLayoutBinding((LinearLayout) rootView, addEventsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

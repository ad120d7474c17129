/*
 * Binds the events_activity_layout, whose LinearLayout root also serves as the events activity
 * container and holds a FrameLayout for the events list. inflate builds the tree and passes it to
 * bind. bind needs only one child lookup and throws with the missing view's resource name if that
 * lookup fails.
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

public final class EventsActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventsActivityContainer;

  @NonNull
  public final FrameLayout eventsListContainer;

  private EventsActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventsActivityContainer,
      @NonNull FrameLayout eventsListContainer) {
    this.rootView = rootView;
    this.eventsActivityContainer = eventsActivityContainer;
    this.eventsListContainer = eventsListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. When attaching
    // is asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.events_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and this step can never break out.
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout eventsActivityContainer = (LinearLayout) rootView;
      id = R.id.eventsListContainer;
      FrameLayout eventsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsListContainer == null) {
        break missingId;
      }

      return new EventsActivityLayoutBinding((LinearLayout) rootView, eventsActivityContainer,
          eventsListContainer);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

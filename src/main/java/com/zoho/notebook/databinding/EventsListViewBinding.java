/*
 * Binds the events_list_view layout: a ConstraintLayout root with a RecyclerView and a
 * CustomTextView. bind looks the two children up in order and stops at the first one missing. It
 * then throws an exception naming that view's resource, so any binding it returns has both views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EventsListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final CustomTextView noEventsView;

  private EventsListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRecyclerView, @NonNull CustomTextView noEventsView) {
    this.rootView = rootView;
    this.eventsRecyclerView = eventsRecyclerView;
    this.noEventsView = noEventsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the root gets no layout params from a
    // parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.events_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the throw below reports exactly the view
      // that was not found. eventsRecyclerView is checked before noEventsView, so if both are
      // absent, only eventsRecyclerView is named.
      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noEventsView;
      CustomTextView noEventsView = ViewBindings.findChildViewById(rootView, id);
      if (noEventsView == null) {
        break missingId;
      }

      // A ClassCastException here means the root of the layout is not a ConstraintLayout.
      return new EventsListViewBinding((ConstraintLayout) rootView, eventsRecyclerView,
          noEventsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

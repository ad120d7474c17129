/*
 * Binds widget_preview_note_tool, a RelativeLayout root holding a header container, a header
 * border and a components container, and exposes them as typed fields. bind looks each child up by
 * id in a fixed order, stops at the first one that is absent, and throws with that view's resource
 * name. Otherwise it builds the binding, in which bottomBarView is the root itself.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetPreviewNoteToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCompntsContainer;

  /**
   * Holds the same object as rootView, exposed publicly while rootView stays private.
   */
  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final FrameLayout headerBorder;

  @NonNull
  public final LinearLayout headerContainer;

  private WidgetPreviewNoteToolBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addCompntsContainer, @NonNull RelativeLayout bottomBarView,
      @NonNull FrameLayout headerBorder, @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.addCompntsContainer = addCompntsContainer;
    this.bottomBarView = bottomBarView;
    this.headerBorder = headerBorder;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewNoteToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreviewNoteToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_note_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewNoteToolBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.add_compnts_container;
      LinearLayout addCompntsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCompntsContainer == null) {
        break missingId;
      }

      // No lookup is needed here because the root view is the bottom bar. The cast fails with
      // ClassCastException, not a missing-id error, if the root is not a RelativeLayout.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      id = R.id.header_border;
      FrameLayout headerBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      return new WidgetPreviewNoteToolBinding((RelativeLayout) rootView, addCompntsContainer,
          bottomBarView, headerBorder, headerContainer);
    }
    // Reached only through a break, so id holds the lookup that returned null; for example, if
    // header_container is absent, the message ends with the full resource name of
    // header_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

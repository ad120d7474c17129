/*
 * Inflates the widget_list_item_audio layout and resolves five required children: a divider, a
 * content container, an image, a colour strip and a title. Both inflate overloads end in bind.
 * bind looks up each child in turn, stops at the first one missing, and only calls the private
 * constructor once every child is present. The root must be a LinearLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetListItemAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast fixes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final FrameLayout noteColorView;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, after all five lookups succeed.
   */
  private WidgetListItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomDivider, @NonNull LinearLayout container,
      @NonNull ImageView imgView, @NonNull FrameLayout noteColorView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.imgView = imgView;
    this.noteColorView = noteColorView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout parameters.
   */
  @NonNull
  public static WidgetListItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false for the inflater so the layout's own root comes back for bind; the
   * parent, if any, still supplies layout parameters before an optional manual addView.
   */
  @NonNull
  public static WidgetListItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_list_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id records each ID before its lookup, so a break leaves it on the missing view; e.g. with
    // bottomDivider present and container absent, the error names container.
    missingId: {
      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.container;
      // R.id.container is a LinearLayout here, and the typed local casts it, so a different class
      // under this ID throws ClassCastException.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.note_color_view;
      FrameLayout noteColorView = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetListItemAudioBinding((LinearLayout) rootView, bottomDivider, container,
          imgView, noteColorView, title);
    }
    // Builds a readable message from the failing ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

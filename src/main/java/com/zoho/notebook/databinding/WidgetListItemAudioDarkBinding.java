/*
 * Inflates the widget_list_item_audio_dark layout and resolves the same five child IDs, with the
 * same view types, as WidgetListItemAudioBinding. Only the layout resource differs. The flow runs
 * from inflate to bind to the private constructor, and bind throws on the first missing child.
 * Changing an ID or type in one of the two layouts leaves the two bindings out of step.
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

public final class WidgetListItemAudioDarkBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires a LinearLayout root.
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
   * Private so that only bind, after checking every child, can create an instance.
   */
  private WidgetListItemAudioDarkBinding(@NonNull LinearLayout rootView,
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
   * No parent is given, so the root comes back detached and without container layout parameters.
   */
  @NonNull
  public static WidgetListItemAudioDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the layout's own root reaches bind; the parent only informs
   * layout parameters, and addView runs by hand when attachToParent is true.
   */
  @NonNull
  public static WidgetListItemAudioDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_list_item_audio_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemAudioDarkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Because id is updated before every lookup, it still holds the failing ID when the block is
    // left; e.g. if only title is absent, all four earlier lookups pass and the message names
    // title.
    missingId: {
      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.container;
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
      // Typed assignment casts the found view, so a non-FrameLayout under this ID throws
      // ClassCastException.
      FrameLayout noteColorView = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetListItemAudioDarkBinding((LinearLayout) rootView, bottomDivider, container,
          imgView, noteColorView, title);
    }
    // Maps the numeric ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

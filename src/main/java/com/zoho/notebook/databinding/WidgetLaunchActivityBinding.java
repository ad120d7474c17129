/*
 * Inflates the widget_launch_activity layout and resolves six required children into typed final
 * fields: two text buttons, their container, an image preview with its container, and a waiting
 * message. Either inflate overload hands the new root to bind, and bind is the only path to the
 * private constructor. It checks each child in a fixed order and throws on the first one it cannot
 * find. As a result, every field of a returned instance is non-null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class WidgetLaunchActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts it to RelativeLayout, so the layout's root must be of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final ImageView imageNotePreview;

  @NonNull
  public final RelativeLayout imageNotePreviewContainer;

  @NonNull
  public final TextView pleaseWaitView;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private WidgetLaunchActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnCancel, @NonNull LinearLayout btnContainer,
      @NonNull CustomTextView btnSave, @NonNull ImageView imageNotePreview,
      @NonNull RelativeLayout imageNotePreviewContainer, @NonNull TextView pleaseWaitView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.btnSave = btnSave;
    this.imageNotePreview = imageNotePreview;
    this.imageNotePreviewContainer = imageNotePreviewContainer;
    this.pleaseWaitView = pleaseWaitView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container-supplied layout
   * parameters.
   */
  @NonNull
  public static WidgetLaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout's own root for bind; a given
   * parent only shapes the layout parameters, and attaching happens by hand when requested.
   */
  @NonNull
  public static WidgetLaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_launch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLaunchActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id on the failing
    // view; e.g. if btn_cancel and btn_container exist but btn_save does not, the message names
    // btn_save.
    missingId: {
      id = R.id.btn_cancel;
      // The typed local casts the found view, so an ID bound to an unexpected class fails with
      // ClassCastException instead.
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_note_preview;
      ImageView imageNotePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageNotePreview == null) {
        break missingId;
      }

      id = R.id.image_note_preview_container;
      RelativeLayout imageNotePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageNotePreviewContainer == null) {
        break missingId;
      }

      id = R.id.please_wait_view;
      TextView pleaseWaitView = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException for a
      // non-RelativeLayout root.
      return new WidgetLaunchActivityBinding((RelativeLayout) rootView, btnCancel, btnContainer,
          btnSave, imageNotePreview, imageNotePreviewContainer, pleaseWaitView);
    }
    // Turns the numeric ID into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

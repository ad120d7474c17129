/*
 * Binds the note-size-exceeded alert, a MaterialCardView holding a close icon, a description text,
 * an icon and two buttons, manageBtn and upgradeBtn. Each inflate overload inflates the layout and
 * passes the root to bind. bind fetches the five children by id in that order and builds the
 * holder only if all exist; otherwise it throws with the first missing id's name. Fields are set
 * once and only read afterwards.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteSizeExceededAlertBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as MaterialCardView, the type bind casts the root to.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomMaterialButton manageBtn;

  @NonNull
  public final CustomMaterialButton upgradeBtn;

  /**
   * Private constructor; bind is the only caller and passes references already known to be
   * non-null.
   */
  private NoteSizeExceededAlertBinding(@NonNull MaterialCardView rootView, @NonNull ImageView close,
      @NonNull CustomTextView description, @NonNull ImageView icon,
      @NonNull CustomMaterialButton manageBtn, @NonNull CustomMaterialButton upgradeBtn) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.icon = icon;
    this.manageBtn = manageBtn;
    this.upgradeBtn = upgradeBtn;
  }

  /**
   * Returns the same card on every call, so it can be added to or removed from a parent
   * repeatedly.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteSizeExceededAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteSizeExceededAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A given parent only supplies the layout params
    // type, and attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.note_size_exceeded_alert, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteSizeExceededAlertBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Only the first absent view is reported, because the break ends the search and leaves id at
    // that view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Example: if manageBtn is absent, close, description and icon have been found, id is
      // R.id.manageBtn, and the break carries it to the error message.
      id = R.id.manageBtn;
      CustomMaterialButton manageBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageBtn == null) {
        break missingId;
      }

      id = R.id.upgradeBtn;
      CustomMaterialButton upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, otherwise this cast throws ClassCastException before
      // any holder exists.
      return new NoteSizeExceededAlertBinding((MaterialCardView) rootView, close, description, icon,
          manageBtn, upgradeBtn);
    }
    // Turns the int id into its full resource name, ending in id/manageBtn in the example above.
    // An id these resources lack raises Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout notification item with two required ImageViews, either by inflating
 * R.layout.notification_item or by wrapping an existing root through bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so any ImageView subclass carrying this id satisfies bind.
   */
  @NonNull
  public final ImageView notificationSimpledraweeview;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Called only from bind, after both image lookups succeed.
   */
  private NotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationSimpledraweeview, @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.notificationSimpledraweeview = notificationSimpledraweeview;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is attached through parent.addView
   * rather than by the inflater.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only two lookups, a failure names either notification_simpledraweeview or selected_image.
   * A root that has both but is not a RelativeLayout throws ClassCastException during
   * construction.
   */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.notification_simpledraweeview;
      ImageView notificationSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (notificationSimpledraweeview == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      return new NotificationItemBinding((RelativeLayout) rootView, notificationSimpledraweeview,
          selectedImage);
    }
    // id holds whichever of the two ids was assigned last before the break, which is the one that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

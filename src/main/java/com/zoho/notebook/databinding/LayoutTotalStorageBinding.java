/*
 * Binds the total-storage banner layout, whose root is a MaterialCardView, to its closeIcon, icon
 * and storageTitle children. The root card is exposed twice: through getRoot and through the
 * storageBanner field, which bind fills by casting rather than by lookup. Both inflate overloads
 * end in bind, and bind throws for the first missing child before any binding is built.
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
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutTotalStorageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView icon;

  /**
   * The same object that getRoot returns, so both references point to one card.
   */
  @NonNull
  public final MaterialCardView storageBanner;

  @NonNull
  public final CustomTextView storageTitle;

  private LayoutTotalStorageBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView icon,
      @NonNull MaterialCardView storageBanner, @NonNull CustomTextView storageTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.icon = icon;
    this.storageBanner = storageBanner;
    this.storageTitle = storageTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTotalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTotalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens below so that the return value is the
    // card, not parent.
    View root = inflater.inflate(R.layout.layout_total_storage, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTotalStorageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The banner is the root card itself.
      MaterialCardView storageBanner = (MaterialCardView) rootView;

      // storageBanner needs no id, so id moves straight from icon to storageTitle, and only the
      // three child lookups can reach the throw.
      id = R.id.storageTitle;
      CustomTextView storageTitle = ViewBindings.findChildViewById(rootView, id);
      if (storageTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView never gets here, because the banner cast above
      // throws ClassCastException even before storageTitle is checked.
      return new LayoutTotalStorageBinding((MaterialCardView) rootView, closeIcon, icon,
          storageBanner, storageTitle);
    }
    // id names whichever of closeIcon, icon or storageTitle was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reader-view banner layout, whose root RelativeLayout is itself the bottom bar view.
 * bind takes the root by cast, then requires four children found by id (description, icon, title
 * and up icon) and stores them with it. The inflate overloads load the layout and delegate to
 * bind, so every instance, however it was created, has passed the same checks.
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
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutReaderViewBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by cast rather than by lookup, so it can
   * never be missing.
   */
  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final CustomTextView readerDescription;

  @NonNull
  public final ImageView readerIcon;

  @NonNull
  public final CustomTextView readerViewTitle;

  @NonNull
  public final ImageView upIcon;

  private LayoutReaderViewBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBarView, @NonNull CustomTextView readerDescription,
      @NonNull ImageView readerIcon, @NonNull CustomTextView readerViewTitle,
      @NonNull ImageView upIcon) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.readerDescription = readerDescription;
    this.readerIcon = readerIcon;
    this.readerViewTitle = readerViewTitle;
    this.upIcon = upIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reader_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException before any id is checked.
      RelativeLayout bottomBarView = (RelativeLayout) rootView;

      // From here each required view breaks out with id set to it; readerDescription is checked
      // first, then readerIcon, readerViewTitle and upIcon.
      id = R.id.readerDescription;
      CustomTextView readerDescription = ViewBindings.findChildViewById(rootView, id);
      if (readerDescription == null) {
        break missingId;
      }

      id = R.id.readerIcon;
      ImageView readerIcon = ViewBindings.findChildViewById(rootView, id);
      if (readerIcon == null) {
        break missingId;
      }

      id = R.id.readerViewTitle;
      CustomTextView readerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (readerViewTitle == null) {
        break missingId;
      }

      id = R.id.upIcon;
      ImageView upIcon = ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      // rootView is cast a second time and passed as rootView, while bottomBarView receives the
      // same object cast earlier.
      return new LayoutReaderViewBannerBinding((RelativeLayout) rootView, bottomBarView,
          readerDescription, readerIcon, readerViewTitle, upIcon);
    }
    // Example: if upIcon alone is missing, id equals R.id.upIcon and the message ends with
    // ":id/upIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

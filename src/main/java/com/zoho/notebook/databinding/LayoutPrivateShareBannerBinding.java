/*
 * Binds the private-share banner layout, whose root is a RelativeLayout. bind looks up the banner
 * image, its FrameLayout container and two text views, all required, and stores them with the
 * root. Both inflate overloads inflate without attaching, add the root to the parent only on
 * request, and then delegate to bind, so a missing view always surfaces as a NullPointerException
 * naming its resource id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutPrivateShareBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CustomTextView bannerTitle;

  @NonNull
  public final CustomTextView shareDescription;

  private LayoutPrivateShareBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView banner, @NonNull FrameLayout bannerContainer,
      @NonNull CustomTextView bannerTitle, @NonNull CustomTextView shareDescription) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.bannerTitle = bannerTitle;
    this.shareDescription = shareDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateShareBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateShareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the banner root rather than the parent;
    // attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.layout_private_share_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateShareBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run banner, bannerContainer, bannerTitle, shareDescription; a break leaves id on the
    // first one not found.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      CustomTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.shareDescription;
      CustomTextView shareDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareDescription == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new LayoutPrivateShareBannerBinding((RelativeLayout) rootView, banner, bannerContainer,
          bannerTitle, shareDescription);
    }
    // The resource name, not the field name, goes into the message, for example
    // "<package>:id/bannerTitle" when bannerTitle is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

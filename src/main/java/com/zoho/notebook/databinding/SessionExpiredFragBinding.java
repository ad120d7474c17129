/*
 * Binds session_expired_frag, a LinearLayout holding a banner container, a banner header text, an
 * image and a RecyclerView. inflate passes the tree to bind. bind finds the four children in the
 * order banner container, header, image, list, and builds the binding only when all are present.
 * The first missing id is named in a NullPointerException, and a root that is not a LinearLayout
 * fails with ClassCastException.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SessionExpiredFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout separate from the root, found by search rather than by cast.
   */
  @NonNull
  public final LinearLayout idBannerContainer;

  @NonNull
  public final CustomTextView idBannerHeader;

  @NonNull
  public final ImageView idEnvBanner;

  @NonNull
  public final RecyclerView idRecyclerview;

  private SessionExpiredFragBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idBannerContainer, @NonNull CustomTextView idBannerHeader,
      @NonNull ImageView idEnvBanner, @NonNull RecyclerView idRecyclerview) {
    this.rootView = rootView;
    this.idBannerContainer = idBannerContainer;
    this.idBannerHeader = idBannerHeader;
    this.idEnvBanner = idEnvBanner;
    this.idRecyclerview = idRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionExpiredFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionExpiredFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.session_expired_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionExpiredFragBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.id_banner_container;
      LinearLayout idBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (idBannerContainer == null) {
        break missingId;
      }

      // Searched from rootView, not from idBannerContainer, so the header is found anywhere under
      // the root, whether or not it sits inside the banner container.
      id = R.id.id_banner_header;
      CustomTextView idBannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (idBannerHeader == null) {
        break missingId;
      }

      id = R.id.id_env_banner;
      ImageView idEnvBanner = ViewBindings.findChildViewById(rootView, id);
      if (idEnvBanner == null) {
        break missingId;
      }

      // The list is checked last, so it is reported only when the three banner views have all been
      // found.
      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerview == null) {
        break missingId;
      }

      return new SessionExpiredFragBinding((LinearLayout) rootView, idBannerContainer,
          idBannerHeader, idEnvBanner, idRecyclerview);
    }
    // For example, if id_env_banner is missing, the container and header lookups have passed, id
    // holds R.id.id_env_banner, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the share link view layout to a holder of typed references: a RelativeLayout root that
 * holds text views for the link, the expiry date and its caption and deleting the link, two image
 * views, an expiry date row and a spacer. inflate always hands the inflated root to bind. bind
 * checks the eight child views one by one in a fixed order and constructs the holder only when
 * every one is found. The first missing view stops the checks and raises an exception carrying its
 * resource name, so the views after it are never looked up.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ShareLinkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView deleteLinkTv;

  @NonNull
  public final LinearLayout expiryDateBtn;

  @NonNull
  public final CustomTextView expiryDateCaption;

  @NonNull
  public final CustomTextView expiryDateTv;

  @NonNull
  public final ImageView idCopyBtn;

  @NonNull
  public final ImageView idShareBtn;

  @NonNull
  public final CustomTextView linkTv;

  /**
   * Typed as the androidx legacy Space widget, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space separation;

  /**
   * Called only from bind, once all eight references have passed their null checks.
   */
  private ShareLinkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView deleteLinkTv, @NonNull LinearLayout expiryDateBtn,
      @NonNull CustomTextView expiryDateCaption, @NonNull CustomTextView expiryDateTv,
      @NonNull ImageView idCopyBtn, @NonNull ImageView idShareBtn, @NonNull CustomTextView linkTv,
      @NonNull Space separation) {
    this.rootView = rootView;
    this.deleteLinkTv = deleteLinkTv;
    this.expiryDateBtn = expiryDateBtn;
    this.expiryDateCaption = expiryDateCaption;
    this.expiryDateTv = expiryDateTv;
    this.idCopyBtn = idCopyBtn;
    this.idShareBtn = idShareBtn;
    this.linkTv = linkTv;
    this.separation = separation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.share_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLinkViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Example: if expiry_date_tv is missing, id equals R.id.expiry_date_tv when the break runs,
    // the four later lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.delete_link_tv;
      CustomTextView deleteLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteLinkTv == null) {
        break missingId;
      }

      id = R.id.expiry_date_btn;
      LinearLayout expiryDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateBtn == null) {
        break missingId;
      }

      id = R.id.expiry_date_caption;
      CustomTextView expiryDateCaption = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateCaption == null) {
        break missingId;
      }

      id = R.id.expiry_date_tv;
      CustomTextView expiryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTv == null) {
        break missingId;
      }

      id = R.id.id_copy_btn;
      ImageView idCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (idCopyBtn == null) {
        break missingId;
      }

      id = R.id.id_share_btn;
      ImageView idShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (idShareBtn == null) {
        break missingId;
      }

      id = R.id.link_tv;
      CustomTextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.separation;
      Space separation = ViewBindings.findChildViewById(rootView, id);
      if (separation == null) {
        break missingId;
      }

      return new ShareLinkViewBinding((RelativeLayout) rootView, deleteLinkTv, expiryDateBtn,
          expiryDateCaption, expiryDateTv, idCopyBtn, idShareBtn, linkTv, separation);
    }
    // Reached only through a break, so the id left in the variable is the one whose lookup just
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

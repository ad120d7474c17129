/*
 * Binds the create_link_card layout, whose RelativeLayout root also serves as
 * tipLinkCardContainer, together with two text views and a close button. inflate builds the tree
 * and hands the root to bind. bind looks up the three child ids and throws, naming the first one
 * that is missing.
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

public final class CreateLinkCardBinding implements ViewBinding {
  /**
   * Same object as tipLinkCardContainer: bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView addLinkOpt;

  @NonNull
  public final CustomTextView copiedLink;

  @NonNull
  public final RelativeLayout tipLinkCardContainer;

  @NonNull
  public final ImageView tipLinkCloseBtn;

  private CreateLinkCardBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView addLinkOpt,
      @NonNull CustomTextView copiedLink, @NonNull RelativeLayout tipLinkCardContainer,
      @NonNull ImageView tipLinkCloseBtn) {
    this.rootView = rootView;
    this.addLinkOpt = addLinkOpt;
    this.copiedLink = copiedLink;
    this.tipLinkCardContainer = tipLinkCardContainer;
    this.tipLinkCloseBtn = tipLinkCloseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here; attaching happens separately below,
    // so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.create_link_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateLinkCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.add_link_opt;
      CustomTextView addLinkOpt = ViewBindings.findChildViewById(rootView, id);
      if (addLinkOpt == null) {
        break missingId;
      }

      id = R.id.copied_link;
      CustomTextView copiedLink = ViewBindings.findChildViewById(rootView, id);
      if (copiedLink == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast rather than by lookup, since
      // findChildViewById searches beneath the root. The cast runs before tip_link_close_btn is
      // checked, so a non-RelativeLayout root throws ClassCastException even if that button is
      // also missing.
      RelativeLayout tipLinkCardContainer = (RelativeLayout) rootView;

      id = R.id.tip_link_close_btn;
      ImageView tipLinkCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipLinkCloseBtn == null) {
        break missingId;
      }

      return new CreateLinkCardBinding((RelativeLayout) rootView, addLinkOpt, copiedLink,
          tipLinkCardContainer, tipLinkCloseBtn);
    }
    // id still holds whichever of add_link_opt, copied_link or tip_link_close_btn failed,
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of privacy_policy_popup_layout in typed fields: a container, an icon, a bottom
 * container, a description text, a security view and a privacy container that may be absent. bind
 * checks each child in the order written and throws, naming the first absent ID. The one exception
 * is idPrivacyContainer, which is stored as null when it is missing. inflate creates the layout
 * and passes its root to bind, and getRoot returns the RelativeLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PrivacyPolicyPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a child by ID, so it is a different object from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout idBottomContainer;

  /**
   * The only field that can be null: bind stores whatever the lookup returns without checking it,
   * so callers must test it before use.
   */
  @Nullable
  public final LinearLayout idPrivacyContainer;

  @NonNull
  public final CustomTextView idPrivacyDescTv;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View idPrivacySecurity;

  private PrivacyPolicyPopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView icon,
      @NonNull LinearLayout idBottomContainer, @Nullable LinearLayout idPrivacyContainer,
      @NonNull CustomTextView idPrivacyDescTv, @NonNull View idPrivacySecurity) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.idBottomContainer = idBottomContainer;
    this.idPrivacyContainer = idPrivacyContainer;
    this.idPrivacyDescTv = idPrivacyDescTv;
    this.idPrivacySecurity = idPrivacySecurity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the popup's own root rather than the parent.
    View root = inflater.inflate(R.layout.privacy_policy_popup_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyPopupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id still holding the
    // failed ID.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_bottom_container;
      LinearLayout idBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (idBottomContainer == null) {
        break missingId;
      }

      // Unlike every other lookup here, this one has no null check. If the view is absent, null is
      // kept and the next line reassigns id, so it is never reported as missing.
      id = R.id.id_privacy_container;
      LinearLayout idPrivacyContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.id_privacy_desc_tv;
      CustomTextView idPrivacyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (idPrivacyDescTv == null) {
        break missingId;
      }

      id = R.id.id_privacy_security;
      View idPrivacySecurity = ViewBindings.findChildViewById(rootView, id);
      if (idPrivacySecurity == null) {
        break missingId;
      }

      // The cast runs after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new PrivacyPolicyPopupLayoutBinding((RelativeLayout) rootView, container, icon,
          idBottomContainer, idPrivacyContainer, idPrivacyDescTv, idPrivacySecurity);
    }
    // getResourceName yields the package:type/entry name of the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

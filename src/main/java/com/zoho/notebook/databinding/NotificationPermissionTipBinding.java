/*
 * Binds a RelativeLayout-rooted prompt made of a MaterialCardView, two MaterialButtons, a close
 * ImageView, title and description texts, and a content LinearLayout. inflate builds
 * R.layout.notification_permission_tip and hands the root to bind, and bind can also wrap a root
 * obtained elsewhere. Seven children are resolved by id, and notPermissionBannerContainer is the
 * root itself, so every field is non-null once construction returns.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NotificationPermissionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MaterialButton, so the view with this id must be that class or a subclass, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton allowBtn;

  @NonNull
  public final MaterialButton cancelBtn;

  /**
   * Refers to the root RelativeLayout, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout notPermissionBannerContainer;

  @NonNull
  public final MaterialCardView notfPermissionIntro;

  @NonNull
  public final ImageView notificationPermClose;

  @NonNull
  public final CustomTextView perDesc;

  @NonNull
  public final CustomTextView perTitle;

  @NonNull
  public final LinearLayout permContentContainer;

  /**
   * Receives the views in the order bind finds them; rootView and notPermissionBannerContainer are
   * the same object.
   */
  private NotificationPermissionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton allowBtn, @NonNull MaterialButton cancelBtn,
      @NonNull RelativeLayout notPermissionBannerContainer,
      @NonNull MaterialCardView notfPermissionIntro,
      @NonNull ImageView notificationPermClose, @NonNull CustomTextView perDesc,
      @NonNull CustomTextView perTitle, @NonNull LinearLayout permContentContainer) {
    this.rootView = rootView;
    this.allowBtn = allowBtn;
    this.cancelBtn = cancelBtn;
    this.notPermissionBannerContainer = notPermissionBannerContainer;
    this.notfPermissionIntro = notfPermissionIntro;
    this.notificationPermClose = notificationPermClose;
    this.perDesc = perDesc;
    this.perTitle = perTitle;
    this.permContentContainer = permContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no container layout params are applied at inflate time.
   */
  @NonNull
  public static NotificationPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only addView attaches the root, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static NotificationPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from allowBtn to permContentContainer, and the first absent one stops the rest.
   */
  @NonNull
  public static NotificationPermissionTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.allowBtn;
      MaterialButton allowBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after both buttons
      // were already found.
      RelativeLayout notPermissionBannerContainer = (RelativeLayout) rootView;

      id = R.id.notfPermissionIntro;
      MaterialCardView notfPermissionIntro = ViewBindings.findChildViewById(rootView, id);
      if (notfPermissionIntro == null) {
        break missingId;
      }

      id = R.id.notificationPermClose;
      ImageView notificationPermClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermClose == null) {
        break missingId;
      }

      id = R.id.perDesc;
      CustomTextView perDesc = ViewBindings.findChildViewById(rootView, id);
      if (perDesc == null) {
        break missingId;
      }

      id = R.id.perTitle;
      CustomTextView perTitle = ViewBindings.findChildViewById(rootView, id);
      if (perTitle == null) {
        break missingId;
      }

      id = R.id.permContentContainer;
      LinearLayout permContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (permContentContainer == null) {
        break missingId;
      }

      return new NotificationPermissionTipBinding((RelativeLayout) rootView, allowBtn, cancelBtn,
          notPermissionBannerContainer, notfPermissionIntro, notificationPermClose, perDesc,
          perTitle, permContentContainer);
    }
    // Example: if perTitle is missing but allowBtn through perDesc exist, id equals R.id.perTitle
    // at the break, and the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

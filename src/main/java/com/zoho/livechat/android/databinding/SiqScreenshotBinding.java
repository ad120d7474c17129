/*
 * Gives typed access to the screenshot control layout from R.layout.siq_screenshot: a
 * RelativeLayout root with a LinearLayout parent and two RelativeLayout buttons for take and
 * cancel, each with its own icon. Inflation goes through inflate, which delegates to bind. bind
 * checks the five IDs in order and constructs the binding only when all are found; otherwise it
 * throws NullPointerException with the missing resource name. The root stays private and is
 * reached through getRoot.
 */
package com.zoho.livechat.android.databinding;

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

import com.zoho.livechat.android.R;

@SuppressWarnings("unused")
public final class SiqScreenshotBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, so getRoot can return that type without the caller
   * needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqScreenshotCancel;

  @NonNull
  public final ImageView siqScreenshotCancelIcon;

  @NonNull
  public final LinearLayout siqScreenshotParent;

  @NonNull
  public final RelativeLayout siqScreenshotTake;

  @NonNull
  public final ImageView siqScreenshotTakeIcon;

  private SiqScreenshotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqScreenshotCancel, @NonNull ImageView siqScreenshotCancelIcon,
      @NonNull LinearLayout siqScreenshotParent, @NonNull RelativeLayout siqScreenshotTake,
      @NonNull ImageView siqScreenshotTakeIcon) {
    this.rootView = rootView;
    this.siqScreenshotCancel = siqScreenshotCancel;
    this.siqScreenshotCancelIcon = siqScreenshotCancelIcon;
    this.siqScreenshotParent = siqScreenshotParent;
    this.siqScreenshotTake = siqScreenshotTake;
    this.siqScreenshotTakeIcon = siqScreenshotTakeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root pick up layout params for that container, even
    // though attachment, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.siq_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqScreenshotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks out to the shared
    // error path below with id still set to the view that was not found. For example, if the
    // cancel button, its icon and the parent are found but the take button is not,
    // siq_screenshot_take is reported.
    missingId: {
      id = R.id.siq_screenshot_cancel;
      RelativeLayout siqScreenshotCancel = ViewBindings.findChildViewById(rootView, id);
      if (siqScreenshotCancel == null) {
        break missingId;
      }

      id = R.id.siq_screenshot_cancel_icon;
      ImageView siqScreenshotCancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqScreenshotCancelIcon == null) {
        break missingId;
      }

      id = R.id.siq_screenshot_parent;
      LinearLayout siqScreenshotParent = ViewBindings.findChildViewById(rootView, id);
      if (siqScreenshotParent == null) {
        break missingId;
      }

      id = R.id.siq_screenshot_take;
      RelativeLayout siqScreenshotTake = ViewBindings.findChildViewById(rootView, id);
      if (siqScreenshotTake == null) {
        break missingId;
      }

      id = R.id.siq_screenshot_take_icon;
      ImageView siqScreenshotTakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqScreenshotTakeIcon == null) {
        break missingId;
      }

      return new SiqScreenshotBinding((RelativeLayout) rootView, siqScreenshotCancel,
          siqScreenshotCancelIcon, siqScreenshotParent, siqScreenshotTake, siqScreenshotTakeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

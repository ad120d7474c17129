/*
 * Holds typed references to the 28 child views of the detailed_feedback_view layout, under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass the root to bind; bind
 * can also wrap a view inflated elsewhere. bind resolves every child by ID in a fixed order. Only
 * when all are present does it call the private constructor, which stores each one in a final
 * field. The binding keeps no state beyond these view references, so values such as switch states
 * or typed text are read from the views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.AutofitEditTextView;

public final class DetailedFeedbackViewBinding implements ViewBinding {
  /**
   * The same RelativeLayout bind received, and the one getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields follow the alphabetical order of their layout IDs. The constructor parameters and the
   * lookups in bind use that same order.
   */
  @NonNull
  public final CustomTextView additionalInfoCaption;

  @NonNull
  public final CustomTextView appInfoCaption;

  @NonNull
  public final RelativeLayout appInfoLayout;

  @NonNull
  public final CustomTextView appName;

  @NonNull
  public final CustomTextView appNameCaption;

  @NonNull
  public final CustomTextView appVersionCaption;

  @NonNull
  public final RelativeLayout appVersionLayout;

  /**
   * Both SwitchCompat fields are plain view references, so their checked state lives only in the
   * widgets.
   */
  @NonNull
  public final SwitchCompat attachLogBtn;

  @NonNull
  public final SwitchCompat attachNameBtn;

  @NonNull
  public final ImageView attachScreenshotArrow;

  /**
   * Though named as a button, this is a RelativeLayout, so code using it gets View and ViewGroup
   * methods, not Button ones.
   */
  @NonNull
  public final RelativeLayout attachScreenshotBtn;

  @NonNull
  public final RelativeLayout attachUserLogLayout;

  @NonNull
  public final RelativeLayout attachUserNameLayout;

  @NonNull
  public final CustomTextView device;

  @NonNull
  public final CustomTextView deviceInfoCaption;

  @NonNull
  public final RelativeLayout deviceInfoLayout;

  @NonNull
  public final CustomTextView deviceNameCaption;

  /**
   * Typed as AutofitEditTextView, while userComment is a plain EditText. If a view's class changes
   * in the layout, the field type here must change too, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutofitEditTextView emailTxt;

  @NonNull
  public final CustomTextView feedbackAttachScreenshotCaption;

  @NonNull
  public final CustomTextView platform;

  @NonNull
  public final RelativeLayout platformLayout;

  @NonNull
  public final CustomTextView platformNameCaption;

  @NonNull
  public final CustomTextView screenshotAddedCount;

  @NonNull
  public final ImageView screenshotAddedImage;

  @NonNull
  public final EditText userComment;

  @NonNull
  public final CustomTextView version;

  @NonNull
  public final CustomTextView yourCommentCaption;

  @NonNull
  public final CustomTextView yourEmailCaption;

  /**
   * Takes the root and then the 28 views by position, in field order. Fifteen are CustomTextView
   * and seven are RelativeLayout, so swapping two arguments of the same type still compiles and
   * quietly wires the wrong view to a field. Callers outside this class cannot reach it and must
   * go through bind.
   */
  private DetailedFeedbackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView additionalInfoCaption, @NonNull CustomTextView appInfoCaption,
      @NonNull RelativeLayout appInfoLayout, @NonNull CustomTextView appName,
      @NonNull CustomTextView appNameCaption, @NonNull CustomTextView appVersionCaption,
      @NonNull RelativeLayout appVersionLayout, @NonNull SwitchCompat attachLogBtn,
      @NonNull SwitchCompat attachNameBtn, @NonNull ImageView attachScreenshotArrow,
      @NonNull RelativeLayout attachScreenshotBtn, @NonNull RelativeLayout attachUserLogLayout,
      @NonNull RelativeLayout attachUserNameLayout, @NonNull CustomTextView device,
      @NonNull CustomTextView deviceInfoCaption, @NonNull RelativeLayout deviceInfoLayout,
      @NonNull CustomTextView deviceNameCaption, @NonNull AutofitEditTextView emailTxt,
      @NonNull CustomTextView feedbackAttachScreenshotCaption, @NonNull CustomTextView platform,
      @NonNull RelativeLayout platformLayout, @NonNull CustomTextView platformNameCaption,
      @NonNull CustomTextView screenshotAddedCount, @NonNull ImageView screenshotAddedImage,
      @NonNull EditText userComment, @NonNull CustomTextView version,
      @NonNull CustomTextView yourCommentCaption, @NonNull CustomTextView yourEmailCaption) {
    this.rootView = rootView;
    this.additionalInfoCaption = additionalInfoCaption;
    this.appInfoCaption = appInfoCaption;
    this.appInfoLayout = appInfoLayout;
    this.appName = appName;
    this.appNameCaption = appNameCaption;
    this.appVersionCaption = appVersionCaption;
    this.appVersionLayout = appVersionLayout;
    this.attachLogBtn = attachLogBtn;
    this.attachNameBtn = attachNameBtn;
    this.attachScreenshotArrow = attachScreenshotArrow;
    this.attachScreenshotBtn = attachScreenshotBtn;
    this.attachUserLogLayout = attachUserLogLayout;
    this.attachUserNameLayout = attachUserNameLayout;
    this.device = device;
    this.deviceInfoCaption = deviceInfoCaption;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceNameCaption = deviceNameCaption;
    this.emailTxt = emailTxt;
    this.feedbackAttachScreenshotCaption = feedbackAttachScreenshotCaption;
    this.platform = platform;
    this.platformLayout = platformLayout;
    this.platformNameCaption = platformNameCaption;
    this.screenshotAddedCount = screenshotAddedCount;
    this.screenshotAddedImage = screenshotAddedImage;
    this.userComment = userComment;
    this.version = version;
    this.yourCommentCaption = yourCommentCaption;
    this.yourEmailCaption = yourEmailCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's layout_* attributes are not applied, since no
    // parent exists to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params. Attaching is left false so that
    // addView below is the only place the root joins the parent, and bind always gets the inflated
    // root.
    View root = inflater.inflate(R.layout.detailed_feedback_view, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedFeedbackViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it on the first absent ID in this
    // order. For example, if attach_log_btn and version are both missing, id stops at
    // attach_log_btn and version is never checked. Every view found before the break is dropped.
    missingId: {
      id = R.id.additional_info_caption;
      CustomTextView additionalInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoCaption == null) {
        break missingId;
      }

      id = R.id.app_info_caption;
      CustomTextView appInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (appInfoCaption == null) {
        break missingId;
      }

      id = R.id.app_info_layout;
      RelativeLayout appInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.app_name;
      CustomTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_name_caption;
      CustomTextView appNameCaption = ViewBindings.findChildViewById(rootView, id);
      if (appNameCaption == null) {
        break missingId;
      }

      id = R.id.app_version_caption;
      CustomTextView appVersionCaption = ViewBindings.findChildViewById(rootView, id);
      if (appVersionCaption == null) {
        break missingId;
      }

      id = R.id.app_version_layout;
      RelativeLayout appVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLayout == null) {
        break missingId;
      }

      id = R.id.attach_log_btn;
      SwitchCompat attachLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachLogBtn == null) {
        break missingId;
      }

      id = R.id.attach_name_btn;
      SwitchCompat attachNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachNameBtn == null) {
        break missingId;
      }

      id = R.id.attach_screenshot_arrow;
      ImageView attachScreenshotArrow = ViewBindings.findChildViewById(rootView, id);
      if (attachScreenshotArrow == null) {
        break missingId;
      }

      id = R.id.attach_screenshot_btn;
      RelativeLayout attachScreenshotBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachScreenshotBtn == null) {
        break missingId;
      }

      id = R.id.attach_user_log_layout;
      RelativeLayout attachUserLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachUserLogLayout == null) {
        break missingId;
      }

      id = R.id.attach_user_name_layout;
      RelativeLayout attachUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachUserNameLayout == null) {
        break missingId;
      }

      id = R.id.device;
      CustomTextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_info_caption;
      CustomTextView deviceInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCaption == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      RelativeLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.device_name_caption;
      CustomTextView deviceNameCaption = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameCaption == null) {
        break missingId;
      }

      id = R.id.email_txt;
      AutofitEditTextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.feedback_attach_screenshot_caption;
      CustomTextView feedbackAttachScreenshotCaption = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAttachScreenshotCaption == null) {
        break missingId;
      }

      id = R.id.platform;
      CustomTextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.platform_layout;
      RelativeLayout platformLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout == null) {
        break missingId;
      }

      id = R.id.platform_name_caption;
      CustomTextView platformNameCaption = ViewBindings.findChildViewById(rootView, id);
      if (platformNameCaption == null) {
        break missingId;
      }

      id = R.id.screenshot_added_count;
      CustomTextView screenshotAddedCount = ViewBindings.findChildViewById(rootView, id);
      if (screenshotAddedCount == null) {
        break missingId;
      }

      id = R.id.screenshot_added_image;
      ImageView screenshotAddedImage = ViewBindings.findChildViewById(rootView, id);
      if (screenshotAddedImage == null) {
        break missingId;
      }

      // Unlike the others, this ID is written in camelCase, and the field keeps that spelling, so
      // an error for it names userComment as written.
      id = R.id.userComment;
      EditText userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.version;
      CustomTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.your_comment_caption;
      CustomTextView yourCommentCaption = ViewBindings.findChildViewById(rootView, id);
      if (yourCommentCaption == null) {
        break missingId;
      }

      id = R.id.your_email_caption;
      CustomTextView yourEmailCaption = ViewBindings.findChildViewById(rootView, id);
      if (yourEmailCaption == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found views. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DetailedFeedbackViewBinding((RelativeLayout) rootView, additionalInfoCaption,
          appInfoCaption, appInfoLayout, appName, appNameCaption, appVersionCaption,
          appVersionLayout, attachLogBtn, attachNameBtn, attachScreenshotArrow, attachScreenshotBtn,
          attachUserLogLayout, attachUserNameLayout, device, deviceInfoCaption, deviceInfoLayout,
          deviceNameCaption, emailTxt, feedbackAttachScreenshotCaption, platform, platformLayout,
          platformNameCaption, screenshotAddedCount, screenshotAddedImage, userComment, version,
          yourCommentCaption, yourEmailCaption);
    }
    // Turns the int ID into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

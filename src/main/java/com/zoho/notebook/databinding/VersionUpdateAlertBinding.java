/*
 * Holds typed references to the eighteen views of the version_update_alert layout under a
 * RelativeLayout root: eight RelativeLayout containers, seven CustomTextView children, two
 * ImageView children and a ScrollView. Both inflate overloads build the tree and hand it to bind.
 * bind looks up seventeen children by ID in a fixed order and takes updateMaskView from the root
 * itself, so updateMaskView and getRoot() are the same object. Only bind calls the private
 * constructor, and it does so only once every lookup has returned a view; otherwise it throws,
 * naming the first ID it failed to find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class VersionUpdateAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnActionContainer;

  @NonNull
  public final CustomTextView idUpdateAlertMsg;

  @NonNull
  public final CustomTextView learnMoreBtn;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final CustomTextView skipOrUpdateBtn;

  @NonNull
  public final RelativeLayout updateAlertMsgContainer;

  @NonNull
  public final RelativeLayout updateContainer;

  @NonNull
  public final RelativeLayout updateContentView;

  /**
   * Not a looked-up child: bind assigns the root view here, so this field and rootView refer to
   * the same object.
   */
  @NonNull
  public final RelativeLayout updateMaskView;

  @NonNull
  public final CustomTextView updateMsgTitle;

  @NonNull
  public final CustomTextView whatsNew;

  @NonNull
  public final RelativeLayout whatsNewActionContainer;

  @NonNull
  public final ScrollView whatsNewMsgContainer;

  @NonNull
  public final RelativeLayout whatsNewRootView;

  @NonNull
  public final CustomTextView whatsNewSkipBtn;

  @NonNull
  public final CustomTextView whatsNewUpdateBtn;

  /**
   * Takes the root plus the eighteen views in field order; because updateMaskView is the root, the
   * same object arrives in two parameters.
   */
  private VersionUpdateAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnActionContainer, @NonNull CustomTextView idUpdateAlertMsg,
      @NonNull CustomTextView learnMoreBtn, @NonNull ImageView leftArrow,
      @NonNull RelativeLayout messageContainer, @NonNull ImageView rightArrow,
      @NonNull CustomTextView skipOrUpdateBtn, @NonNull RelativeLayout updateAlertMsgContainer,
      @NonNull RelativeLayout updateContainer, @NonNull RelativeLayout updateContentView,
      @NonNull RelativeLayout updateMaskView, @NonNull CustomTextView updateMsgTitle,
      @NonNull CustomTextView whatsNew, @NonNull RelativeLayout whatsNewActionContainer,
      @NonNull ScrollView whatsNewMsgContainer, @NonNull RelativeLayout whatsNewRootView,
      @NonNull CustomTextView whatsNewSkipBtn, @NonNull CustomTextView whatsNewUpdateBtn) {
    this.rootView = rootView;
    this.btnActionContainer = btnActionContainer;
    this.idUpdateAlertMsg = idUpdateAlertMsg;
    this.learnMoreBtn = learnMoreBtn;
    this.leftArrow = leftArrow;
    this.messageContainer = messageContainer;
    this.rightArrow = rightArrow;
    this.skipOrUpdateBtn = skipOrUpdateBtn;
    this.updateAlertMsgContainer = updateAlertMsgContainer;
    this.updateContainer = updateContainer;
    this.updateContentView = updateContentView;
    this.updateMaskView = updateMaskView;
    this.updateMsgTitle = updateMsgTitle;
    this.whatsNew = whatsNew;
    this.whatsNewActionContainer = whatsNewActionContainer;
    this.whatsNewMsgContainer = whatsNewMsgContainer;
    this.whatsNewRootView = whatsNewRootView;
    this.whatsNewSkipBtn = whatsNewSkipBtn;
    this.whatsNewUpdateBtn = whatsNewUpdateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionUpdateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionUpdateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. When attachToParent is
    // true, addView attaches it afterwards, and parent must then be non-null or a
    // NullPointerException is thrown.
    View root = inflater.inflate(R.layout.version_update_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionUpdateAlertBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names. If learn_more_btn and
      // whats_new_skip_btn are both absent, id still holds learn_more_btn when the block is left,
      // so only that name reaches the exception.
      id = R.id.btn_action_container;
      RelativeLayout btnActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnActionContainer == null) {
        break missingId;
      }

      id = R.id.id_update_alert_msg;
      CustomTextView idUpdateAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (idUpdateAlertMsg == null) {
        break missingId;
      }

      id = R.id.learn_more_btn;
      CustomTextView learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.message_container;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.skip_or_update_btn;
      CustomTextView skipOrUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipOrUpdateBtn == null) {
        break missingId;
      }

      id = R.id.update_alert_msg_container;
      RelativeLayout updateAlertMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateAlertMsgContainer == null) {
        break missingId;
      }

      id = R.id.update_container;
      RelativeLayout updateContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateContainer == null) {
        break missingId;
      }

      id = R.id.update_content_view;
      RelativeLayout updateContentView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentView == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as updateMaskView, and id is left unchanged. The
      // cast runs only after the ten lookups above succeed, so a root that is not a RelativeLayout
      // fails with ClassCastException only once those views exist.
      RelativeLayout updateMaskView = (RelativeLayout) rootView;

      id = R.id.update_msg_title;
      CustomTextView updateMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateMsgTitle == null) {
        break missingId;
      }

      id = R.id.whats_new;
      CustomTextView whatsNew = ViewBindings.findChildViewById(rootView, id);
      if (whatsNew == null) {
        break missingId;
      }

      id = R.id.whats_new_action_container;
      RelativeLayout whatsNewActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewActionContainer == null) {
        break missingId;
      }

      id = R.id.whats_new_msg_container;
      // The result is assigned to a ScrollView, so a view found under this ID with another type
      // fails with ClassCastException rather than the missing-view error.
      ScrollView whatsNewMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewMsgContainer == null) {
        break missingId;
      }

      id = R.id.whats_new_root_view;
      RelativeLayout whatsNewRootView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewRootView == null) {
        break missingId;
      }

      id = R.id.whats_new_skip_btn;
      CustomTextView whatsNewSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewSkipBtn == null) {
        break missingId;
      }

      id = R.id.whats_new_update_btn;
      CustomTextView whatsNewUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewUpdateBtn == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned non-null views, so every field of
      // the new holder is set.
      return new VersionUpdateAlertBinding((RelativeLayout) rootView, btnActionContainer,
          idUpdateAlertMsg, learnMoreBtn, leftArrow, messageContainer, rightArrow, skipOrUpdateBtn,
          updateAlertMsgContainer, updateContainer, updateContentView, updateMaskView,
          updateMsgTitle, whatsNew, whatsNewActionContainer, whatsNewMsgContainer, whatsNewRootView,
          whatsNewSkipBtn, whatsNewUpdateBtn);
    }
    // id holds the ID of the lookup that returned null; for example, R.id.whats_new_update_btn if
    // only the last lookup failed. getResourceName renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never gets a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

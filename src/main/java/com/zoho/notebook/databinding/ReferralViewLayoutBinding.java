/*
 * Gives typed access to the views of the referral layout: the referral code with its container,
 * copy control and title, the description, the social-share label, the share button row, and the
 * individual share targets. Inflating always goes through bind. bind resolves all fourteen child
 * views by id, in declaration order, before building the instance, so a partly populated binding
 * never exists. The root must be a RelativeLayout, and getRoot returns it with that type.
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

public final class ReferralViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView referralCode;

  @NonNull
  public final RelativeLayout referralCodeContainer;

  @NonNull
  public final CustomTextView referralCodeCopy;

  @NonNull
  public final CustomTextView referralCodeTitle;

  @NonNull
  public final CustomTextView referralDescriptionTxt;

  @NonNull
  public final CustomTextView referralShareSocialNetwork;

  @NonNull
  public final LinearLayout shareBtnContainer;

  @NonNull
  public final ImageView shareFbBtnOnly;

  /**
   * Typed as RelativeLayout, unlike the other share targets, which are ImageViews, so callers must
   * not treat it as an image.
   */
  @NonNull
  public final RelativeLayout shareMailBtn;

  @NonNull
  public final ImageView shareMailImg;

  @NonNull
  public final CustomTextView shareMailTxt;

  @NonNull
  public final ImageView shareMsgBtnOnly;

  @NonNull
  public final ImageView shareTwtBtnOnly;

  @NonNull
  public final ImageView shareWatsappBtnOnly;

  /**
   * Private so that only bind can create instances, after confirming that every view is present;
   * the parameter order must match the argument order in bind's return statement.
   */
  private ReferralViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView referralCode, @NonNull RelativeLayout referralCodeContainer,
      @NonNull CustomTextView referralCodeCopy, @NonNull CustomTextView referralCodeTitle,
      @NonNull CustomTextView referralDescriptionTxt,
      @NonNull CustomTextView referralShareSocialNetwork,
      @NonNull LinearLayout shareBtnContainer, @NonNull ImageView shareFbBtnOnly,
      @NonNull RelativeLayout shareMailBtn, @NonNull ImageView shareMailImg,
      @NonNull CustomTextView shareMailTxt, @NonNull ImageView shareMsgBtnOnly,
      @NonNull ImageView shareTwtBtnOnly, @NonNull ImageView shareWatsappBtnOnly) {
    this.rootView = rootView;
    this.referralCode = referralCode;
    this.referralCodeContainer = referralCodeContainer;
    this.referralCodeCopy = referralCodeCopy;
    this.referralCodeTitle = referralCodeTitle;
    this.referralDescriptionTxt = referralDescriptionTxt;
    this.referralShareSocialNetwork = referralShareSocialNetwork;
    this.shareBtnContainer = shareBtnContainer;
    this.shareFbBtnOnly = shareFbBtnOnly;
    this.shareMailBtn = shareMailBtn;
    this.shareMailImg = shareMailImg;
    this.shareMailTxt = shareMailTxt;
    this.shareMsgBtnOnly = shareMsgBtnOnly;
    this.shareTwtBtnOnly = shareTwtBtnOnly;
    this.shareWatsappBtnOnly = shareWatsappBtnOnly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller receives a detached root and is responsible for
    // placing it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added manually afterwards, so
    // a true flag requires a non-null parent or parent.addView fails.
    View root = inflater.inflate(R.layout.referral_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that when a lookup returns null the throw below
    // can name exactly that view.
    int id;
    missingId: {
      // Layout ids are snake_case while fields are camelCase, for example referral_code_copy is
      // stored as referralCodeCopy; renaming an id means changing both this lookup and the
      // matching field.
      id = R.id.referral_code;
      CustomTextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referral_code_container;
      RelativeLayout referralCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeContainer == null) {
        break missingId;
      }

      id = R.id.referral_code_copy;
      CustomTextView referralCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeCopy == null) {
        break missingId;
      }

      id = R.id.referral_code_title;
      CustomTextView referralCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTitle == null) {
        break missingId;
      }

      id = R.id.referral_description_txt;
      CustomTextView referralDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (referralDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.referral_share_social_network;
      CustomTextView referralShareSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (referralShareSocialNetwork == null) {
        break missingId;
      }

      id = R.id.share_btn_container;
      LinearLayout shareBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnContainer == null) {
        break missingId;
      }

      id = R.id.share_fb_btn_only;
      ImageView shareFbBtnOnly = ViewBindings.findChildViewById(rootView, id);
      if (shareFbBtnOnly == null) {
        break missingId;
      }

      id = R.id.share_mail_btn;
      RelativeLayout shareMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareMailBtn == null) {
        break missingId;
      }

      id = R.id.share_mail_img;
      ImageView shareMailImg = ViewBindings.findChildViewById(rootView, id);
      if (shareMailImg == null) {
        break missingId;
      }

      id = R.id.share_mail_txt;
      CustomTextView shareMailTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareMailTxt == null) {
        break missingId;
      }

      id = R.id.share_msg_btn_only;
      ImageView shareMsgBtnOnly = ViewBindings.findChildViewById(rootView, id);
      if (shareMsgBtnOnly == null) {
        break missingId;
      }

      id = R.id.share_twt_btn_only;
      ImageView shareTwtBtnOnly = ViewBindings.findChildViewById(rootView, id);
      if (shareTwtBtnOnly == null) {
        break missingId;
      }

      id = R.id.share_watsapp_btn_only;
      ImageView shareWatsappBtnOnly = ViewBindings.findChildViewById(rootView, id);
      if (shareWatsappBtnOnly == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found; a root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new ReferralViewLayoutBinding((RelativeLayout) rootView, referralCode,
          referralCodeContainer, referralCodeCopy, referralCodeTitle, referralDescriptionTxt,
          referralShareSocialNetwork, shareBtnContainer, shareFbBtnOnly, shareMailBtn, shareMailImg,
          shareMailTxt, shareMsgBtnOnly, shareTwtBtnOnly, shareWatsappBtnOnly);
    }
    // Reached only by a break, so id is the first missing one in lookup order; if the share icons
    // and the code view were all absent, only referral_code is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

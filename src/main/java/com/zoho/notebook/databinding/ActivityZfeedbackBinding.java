/*
 * Wraps the feedback screen's inflated view tree so that callers reach each child through a typed
 * final field instead of repeated lookups. Both inflate overloads build
 * R.layout.activity_zfeedback and pass its root to bind. bind walks the ids one after another and
 * fills the private constructor, and the object then keeps those references unchanged. Most
 * children must be present or bind throws, naming the first one it could not find; addAttachment,
 * hintDivider and scrollView may be absent. The toolbar is stored as its own ToolBarBinding, built
 * from the toolbar subtree.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivityZfeedbackBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it receives to ConstraintLayout, so
   * a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView addAttachment;

  @NonNull
  public final CustomTextView addInfoCaption;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CustomTextView appVersion;

  @NonNull
  public final SwitchCompat attachLogBtn;

  @NonNull
  public final CustomTextView attachLogCaption;

  @NonNull
  public final LinearLayout attachLogCaptionContainer;

  @NonNull
  public final View attachLogDivider;

  @NonNull
  public final CustomTextView attachmentCaption;

  @NonNull
  public final RelativeLayout attachmentContainer;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final CustomTextView deviceName;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final CustomTextView faqHint;

  /**
   * Holds a nested binding over the toolbar subtree rather than the toolbar view itself, so the
   * toolbar's children are reached through that object.
   */
  @NonNull
  public final ToolBarBinding feedbackToolbar;

  /**
   * Nullable for the same reason as addAttachment: bind keeps going when this id is absent.
   */
  @Nullable
  public final View hintDivider;

  @NonNull
  public final CustomTextView infoCaption;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * Like hintDivider, this is filled without a presence check and may be null.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final CustomEditText userComment;

  @NonNull
  public final CustomEditText userEmail;

  @NonNull
  public final Guideline verticalEndGuide;

  @NonNull
  public final Guideline verticalEndGuideList;

  @NonNull
  public final Guideline verticalStartGuide;

  @NonNull
  public final Guideline verticalStartGuideList;

  @NonNull
  public final CustomTextView viewLogBtn;

  private ActivityZfeedbackBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView addAttachment, @NonNull CustomTextView addInfoCaption,
      @NonNull ImageView appIcon, @NonNull CustomTextView appVersion,
      @NonNull SwitchCompat attachLogBtn, @NonNull CustomTextView attachLogCaption,
      @NonNull LinearLayout attachLogCaptionContainer, @NonNull View attachLogDivider,
      @NonNull CustomTextView attachmentCaption, @NonNull RelativeLayout attachmentContainer,
      @NonNull RecyclerView attachmentList, @NonNull ImageView closeBtn,
      @NonNull ImageView deviceIcon, @NonNull CustomTextView deviceName, @NonNull View emailDivider,
      @NonNull CustomTextView faqHint, @NonNull ToolBarBinding feedbackToolbar,
      @Nullable View hintDivider, @NonNull CustomTextView infoCaption,
      @NonNull ConstraintLayout infoContainer, @Nullable ScrollView scrollView,
      @NonNull CustomEditText userComment, @NonNull CustomEditText userEmail,
      @NonNull Guideline verticalEndGuide, @NonNull Guideline verticalEndGuideList,
      @NonNull Guideline verticalStartGuide, @NonNull Guideline verticalStartGuideList,
      @NonNull CustomTextView viewLogBtn) {
    this.rootView = rootView;
    this.addAttachment = addAttachment;
    this.addInfoCaption = addInfoCaption;
    this.appIcon = appIcon;
    this.appVersion = appVersion;
    this.attachLogBtn = attachLogBtn;
    this.attachLogCaption = attachLogCaption;
    this.attachLogCaptionContainer = attachLogCaptionContainer;
    this.attachLogDivider = attachLogDivider;
    this.attachmentCaption = attachmentCaption;
    this.attachmentContainer = attachmentContainer;
    this.attachmentList = attachmentList;
    this.closeBtn = closeBtn;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.emailDivider = emailDivider;
    this.faqHint = faqHint;
    this.feedbackToolbar = feedbackToolbar;
    this.hintDivider = hintDivider;
    this.infoCaption = infoCaption;
    this.infoContainer = infoContainer;
    this.scrollView = scrollView;
    this.userComment = userComment;
    this.userEmail = userEmail;
    this.verticalEndGuide = verticalEndGuide;
    this.verticalEndGuideList = verticalEndGuideList;
    this.verticalStartGuide = verticalStartGuide;
    this.verticalStartGuideList = verticalStartGuideList;
    this.viewLogBtn = viewLogBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attach. With no parent, the inflater ignores the root's own
   * layout_ attributes from the XML.
   */
  @NonNull
  public static ActivityZfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent, and bind receives the right view. parent is still passed so the root
    // gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_zfeedback, parent, false);
    if (attachToParent) {
      // Attaches by hand afterwards. If attachToParent is true and parent is null, this call fails
      // with a NullPointerException, so that combination cannot be used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZfeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup. When a required view is missing, the break leaves id set
    // to that view's id, so the message after the block names exactly the one that failed.
    int id;
    // Labeled block that gives failures a single exit: each required lookup that returns null does
    // break missingId, which skips the constructor and falls through to the throw. The checks run
    // in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.addAttachment;
      // No null check here because addAttachment is optional. A missing view just leaves the field
      // null and the walk continues.
      ImageView addAttachment = ViewBindings.findChildViewById(rootView, id);
      id = R.id.addInfoCaption;
      CustomTextView addInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (addInfoCaption == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appVersion;
      CustomTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.attach_log_btn;
      SwitchCompat attachLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachLogBtn == null) {
        break missingId;
      }

      id = R.id.attachLogCaption;
      CustomTextView attachLogCaption = ViewBindings.findChildViewById(rootView, id);
      if (attachLogCaption == null) {
        break missingId;
      }

      id = R.id.attachLogCaptionContainer;
      LinearLayout attachLogCaptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachLogCaptionContainer == null) {
        break missingId;
      }

      id = R.id.attachLogDivider;
      View attachLogDivider = ViewBindings.findChildViewById(rootView, id);
      if (attachLogDivider == null) {
        break missingId;
      }

      id = R.id.attachmentCaption;
      CustomTextView attachmentCaption = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCaption == null) {
        break missingId;
      }

      id = R.id.attachmentContainer;
      RelativeLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.attachmentList;
      RecyclerView attachmentList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      CustomTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.emailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.faqHint;
      CustomTextView faqHint = ViewBindings.findChildViewById(rootView, id);
      if (faqHint == null) {
        break missingId;
      }

      id = R.id.feedbackToolbar;
      // Taken as a plain View, because its contents are bound separately just below.
      View feedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbar == null) {
        break missingId;
      }
      // Passes the toolbar subtree to ToolBarBinding.bind and keeps the result in place of the raw
      // view.
      ToolBarBinding binding_feedbackToolbar = ToolBarBinding.bind(feedbackToolbar);

      id = R.id.hintDivider;
      // Optional like addAttachment; a null result is accepted and stored.
      View hintDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.infoCaption;
      CustomTextView infoCaption = ViewBindings.findChildViewById(rootView, id);
      if (infoCaption == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Also unchecked, so scrollView may be null in the result.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.userComment;
      CustomEditText userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.userEmail;
      CustomEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.verticalEndGuide;
      Guideline verticalEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndGuide == null) {
        break missingId;
      }

      id = R.id.verticalEndGuideList;
      Guideline verticalEndGuideList = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndGuideList == null) {
        break missingId;
      }

      id = R.id.verticalStartGuide;
      Guideline verticalStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartGuide == null) {
        break missingId;
      }

      id = R.id.verticalStartGuideList;
      Guideline verticalStartGuideList = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartGuideList == null) {
        break missingId;
      }

      id = R.id.viewLogBtn;
      CustomTextView viewLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLogBtn == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. The cast here is where a root of
      // the wrong type is detected.
      return new ActivityZfeedbackBinding((ConstraintLayout) rootView, addAttachment,
          addInfoCaption, appIcon, appVersion, attachLogBtn, attachLogCaption,
          attachLogCaptionContainer, attachLogDivider, attachmentCaption, attachmentContainer,
          attachmentList, closeBtn, deviceIcon, deviceName, emailDivider, faqHint,
          binding_feedbackToolbar, hintDivider, infoCaption, infoContainer, scrollView, userComment,
          userEmail, verticalEndGuide, verticalEndGuideList, verticalStartGuide,
          verticalStartGuideList, viewLogBtn);
    }
    // Example: if no view has the id attachmentList, id still holds R.id.attachmentList when the
    // block exits. getResourceName turns it into the full "package:type/entry" name, and the
    // message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with a required field
    // left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the privacy settings screen into one immutable holder. These are text
 * views named as buttons (blocked collaborators, passcode settings, privacy policy, terms of
 * service), five SwitchCompat toggles, caption and description texts, dividers, spacers, a
 * ScrollView and a nested toolbar binding. inflate builds privacy_settings_view and delegates to
 * bind. bind requires all twenty-three looked-up children and stops at the first absent one by
 * throwing its resource name. The ConstraintLayout root is shared by rootView and
 * privacyContainer, and the toolbar subtree is handed to ToolBarBinding.bind rather than stored as
 * a raw view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PrivacySettingsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as privacyContainer; both fields refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView blockedCollabBtn;

  @NonNull
  public final CustomTextView crashDescription;

  /**
   * Typed as plain View, like divider and divider20, so callers get only generic View methods such
   * as visibility changes without a cast.
   */
  @NonNull
  public final View crashReportBottomDivider;

  /**
   * An androidx.legacy Space, not android.widget.Space, so any code that casts or checks its type
   * must use the legacy class.
   */
  @NonNull
  public final Space crashReportBottomSeparation;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider20;

  @NonNull
  public final CustomTextView passcodeSettingsBtn;

  /**
   * Assigned from the root in bind rather than found among the children, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout privacyContainer;

  @NonNull
  public final CustomTextView privacyPolicyBtn;

  /**
   * Holds the object returned by ToolBarBinding.bind for the toolbar subtree, not the toolbar view
   * itself; the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolBarBinding privacySettingsToolbar;

  @NonNull
  public final CustomTextView saveContactToZohoContact;

  /**
   * One of five SwitchCompat fields; bind looks each toggle up under its own ID, separately from
   * any caption text, so a missing toggle or a missing caption fails the whole bind.
   */
  @NonNull
  public final SwitchCompat saveContactToZohoContactBtn;

  /**
   * Found as a child by ID, so it is a descendant of the ConstraintLayout root rather than the
   * root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat sendAnonymousBtn;

  @NonNull
  public final CustomTextView sendAnonymousCaption;

  @NonNull
  public final SwitchCompat sendCrashReportBtn;

  @NonNull
  public final CustomTextView sendCrashReportCaption;

  @NonNull
  public final SwitchCompat sendUsageReportBtn;

  @NonNull
  public final CustomTextView sendUsageReportCaption;

  @NonNull
  public final Space separation2;

  @NonNull
  public final CustomTextView termsOfServiceBtn;

  @NonNull
  public final CustomTextView textCopy;

  @NonNull
  public final SwitchCompat textCopyBtn;

  @NonNull
  public final CustomTextView textCopyDescription;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null before calling.
   */
  private PrivacySettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView blockedCollabBtn, @NonNull CustomTextView crashDescription,
      @NonNull View crashReportBottomDivider, @NonNull Space crashReportBottomSeparation,
      @NonNull View divider, @NonNull View divider20, @NonNull CustomTextView passcodeSettingsBtn,
      @NonNull ConstraintLayout privacyContainer, @NonNull CustomTextView privacyPolicyBtn,
      @NonNull ToolBarBinding privacySettingsToolbar,
      @NonNull CustomTextView saveContactToZohoContact,
      @NonNull SwitchCompat saveContactToZohoContactBtn, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat sendAnonymousBtn, @NonNull CustomTextView sendAnonymousCaption,
      @NonNull SwitchCompat sendCrashReportBtn, @NonNull CustomTextView sendCrashReportCaption,
      @NonNull SwitchCompat sendUsageReportBtn, @NonNull CustomTextView sendUsageReportCaption,
      @NonNull Space separation2, @NonNull CustomTextView termsOfServiceBtn,
      @NonNull CustomTextView textCopy, @NonNull SwitchCompat textCopyBtn,
      @NonNull CustomTextView textCopyDescription) {
    this.rootView = rootView;
    this.blockedCollabBtn = blockedCollabBtn;
    this.crashDescription = crashDescription;
    this.crashReportBottomDivider = crashReportBottomDivider;
    this.crashReportBottomSeparation = crashReportBottomSeparation;
    this.divider = divider;
    this.divider20 = divider20;
    this.passcodeSettingsBtn = passcodeSettingsBtn;
    this.privacyContainer = privacyContainer;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.privacySettingsToolbar = privacySettingsToolbar;
    this.saveContactToZohoContact = saveContactToZohoContact;
    this.saveContactToZohoContactBtn = saveContactToZohoContactBtn;
    this.scrollView = scrollView;
    this.sendAnonymousBtn = sendAnonymousBtn;
    this.sendAnonymousCaption = sendAnonymousCaption;
    this.sendCrashReportBtn = sendCrashReportBtn;
    this.sendCrashReportCaption = sendCrashReportCaption;
    this.sendUsageReportBtn = sendUsageReportBtn;
    this.sendUsageReportCaption = sendUsageReportCaption;
    this.separation2 = separation2;
    this.termsOfServiceBtn = termsOfServiceBtn;
    this.textCopy = textCopy;
    this.textCopyBtn = textCopyBtn;
    this.textCopyDescription = textCopyDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root, which bind needs, even when the caller
    // asked to attach.
    View root = inflater.inflate(R.layout.privacy_settings_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order written, so the reported ID depends on that order; for example,
    // with both termsOfServiceBtn and textCopy absent, the message names termsOfServiceBtn,
    // because its check comes first.
    missingId: {
      id = R.id.blockedCollabBtn;
      CustomTextView blockedCollabBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockedCollabBtn == null) {
        break missingId;
      }

      id = R.id.crashDescription;
      CustomTextView crashDescription = ViewBindings.findChildViewById(rootView, id);
      if (crashDescription == null) {
        break missingId;
      }

      id = R.id.crashReportBottomDivider;
      View crashReportBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (crashReportBottomDivider == null) {
        break missingId;
      }

      id = R.id.crashReportBottomSeparation;
      Space crashReportBottomSeparation = ViewBindings.findChildViewById(rootView, id);
      if (crashReportBottomSeparation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.passcodeSettingsBtn;
      CustomTextView passcodeSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSettingsBtn == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the first seven children were found and before the
      // rest are checked.
      ConstraintLayout privacyContainer = (ConstraintLayout) rootView;

      id = R.id.privacyPolicyBtn;
      CustomTextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      // Uses the snake_case ID privacy_settings_toolbar, which differs from the camelCase field
      // name.
      id = R.id.privacy_settings_toolbar;
      // Kept as a plain View because it only serves as the root passed to ToolBarBinding.bind on
      // the next step.
      View privacySettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolBarBinding.bind is never given a null view
      // from this lookup.
      ToolBarBinding binding_privacySettingsToolbar = ToolBarBinding.bind(privacySettingsToolbar);

      id = R.id.saveContactToZohoContact;
      CustomTextView saveContactToZohoContact = ViewBindings.findChildViewById(rootView, id);
      if (saveContactToZohoContact == null) {
        break missingId;
      }

      id = R.id.saveContactToZohoContactBtn;
      SwitchCompat saveContactToZohoContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveContactToZohoContactBtn == null) {
        break missingId;
      }

      // Looked up like any other child, so a ScrollView missing from the layout is reported by its
      // ID just like a missing text view.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendAnonymousBtn;
      SwitchCompat sendAnonymousBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymousBtn == null) {
        break missingId;
      }

      id = R.id.sendAnonymousCaption;
      CustomTextView sendAnonymousCaption = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymousCaption == null) {
        break missingId;
      }

      id = R.id.sendCrashReportBtn;
      SwitchCompat sendCrashReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCrashReportBtn == null) {
        break missingId;
      }

      id = R.id.sendCrashReportCaption;
      CustomTextView sendCrashReportCaption = ViewBindings.findChildViewById(rootView, id);
      if (sendCrashReportCaption == null) {
        break missingId;
      }

      id = R.id.sendUsageReportBtn;
      SwitchCompat sendUsageReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendUsageReportBtn == null) {
        break missingId;
      }

      id = R.id.sendUsageReportCaption;
      CustomTextView sendUsageReportCaption = ViewBindings.findChildViewById(rootView, id);
      if (sendUsageReportCaption == null) {
        break missingId;
      }

      id = R.id.separation2;
      Space separation2 = ViewBindings.findChildViewById(rootView, id);
      if (separation2 == null) {
        break missingId;
      }

      id = R.id.termsOfServiceBtn;
      CustomTextView termsOfServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceBtn == null) {
        break missingId;
      }

      id = R.id.textCopy;
      CustomTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textCopyBtn;
      SwitchCompat textCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (textCopyBtn == null) {
        break missingId;
      }

      id = R.id.textCopyDescription;
      CustomTextView textCopyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCopyDescription == null) {
        break missingId;
      }

      // The root is cast again, having already been cast successfully as privacyContainer, and the
      // nested binding is passed in place of the raw toolbar view.
      return new PrivacySettingsViewBinding((ConstraintLayout) rootView, blockedCollabBtn,
          crashDescription, crashReportBottomDivider, crashReportBottomSeparation, divider, divider20,
          passcodeSettingsBtn, privacyContainer, privacyPolicyBtn, binding_privacySettingsToolbar,
          saveContactToZohoContact, saveContactToZohoContactBtn, scrollView, sendAnonymousBtn,
          sendAnonymousCaption, sendCrashReportBtn, sendCrashReportCaption, sendUsageReportBtn,
          sendUsageReportCaption, separation2, termsOfServiceBtn, textCopy, textCopyBtn,
          textCopyDescription);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

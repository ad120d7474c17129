/*
 * Binds the reminder settings screen: an email-notification switch with its caption, two further
 * text views and an included toolbar. bind finds each view in a fixed order. For the toolbar, it
 * wraps the found view in a ToolBarBinding, so the toolbar's own children are reached through
 * reminderSettingsToolbar. Any missing required view stops bind with an exception naming that
 * view's resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ReminderSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat notifyViaEmailBtn;

  @NonNull
  public final CustomTextView notifyViaEmailCaption;

  /**
   * A nested binding rather than a view; its root is the view found under
   * reminder_settings_toolbar.
   */
  @NonNull
  public final ToolBarBinding reminderSettingsToolbar;

  @NonNull
  public final CustomTextView thirdPartyDescription;

  @NonNull
  public final CustomTextView thirdPartyLearnMore;

  private ReminderSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat notifyViaEmailBtn, @NonNull CustomTextView notifyViaEmailCaption,
      @NonNull ToolBarBinding reminderSettingsToolbar,
      @NonNull CustomTextView thirdPartyDescription,
      @NonNull CustomTextView thirdPartyLearnMore) {
    this.rootView = rootView;
    this.notifyViaEmailBtn = notifyViaEmailBtn;
    this.notifyViaEmailCaption = notifyViaEmailCaption;
    this.reminderSettingsToolbar = reminderSettingsToolbar;
    this.thirdPartyDescription = thirdPartyDescription;
    this.thirdPartyLearnMore = thirdPartyLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params during inflation; adding to it happens below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_settings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSettingsViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of the blocks below fixes which view an error names. For example, with
    // notify_via_email_caption and third_party_learn_more both absent, id still holds the
    // caption's ID when the break fires.
    missingId: {
      id = R.id.notify_via_email_btn;
      SwitchCompat notifyViaEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifyViaEmailBtn == null) {
        break missingId;
      }

      id = R.id.notify_via_email_caption;
      CustomTextView notifyViaEmailCaption = ViewBindings.findChildViewById(rootView, id);
      if (notifyViaEmailCaption == null) {
        break missingId;
      }

      id = R.id.reminder_settings_toolbar;
      // Kept as a plain View because only the nested binding is stored in the new instance.
      View reminderSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reminderSettingsToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside ToolBarBinding.bind surfaces
      // before third_party_description and third_party_learn_more are checked.
      ToolBarBinding binding_reminderSettingsToolbar = ToolBarBinding.bind(reminderSettingsToolbar);

      id = R.id.third_party_description;
      CustomTextView thirdPartyDescription = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDescription == null) {
        break missingId;
      }

      id = R.id.third_party_learn_more;
      CustomTextView thirdPartyLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLearnMore == null) {
        break missingId;
      }

      return new ReminderSettingsViewBinding((ConstraintLayout) rootView, notifyViaEmailBtn,
          notifyViaEmailCaption, binding_reminderSettingsToolbar, thirdPartyDescription,
          thirdPartyLearnMore);
    }
    // id still holds the ID whose lookup returned null, so the resource name in the message
    // identifies that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

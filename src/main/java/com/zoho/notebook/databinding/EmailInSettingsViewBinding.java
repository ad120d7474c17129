/*
 * Holds direct references to every view of the email-in settings screen, so callers skip repeated
 * lookups. Either inflate method builds the view tree from R.layout.email_in_settings_view and
 * hands the root to bind. bind looks up each child by id and fails fast, naming the first one it
 * cannot find. The toolbar is wrapped in its own ToolBarBinding rather than kept as a raw view.
 * All fields are final and set once by the private constructor, which only bind calls.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EmailInSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addSecondaryEmail;

  @NonNull
  public final View defaultDivider;

  @NonNull
  public final CustomTextView emailInDescription;

  @NonNull
  public final CustomTextView emailInLearnMore;

  @NonNull
  public final ConstraintLayout emailInSettingsContainer;

  @NonNull
  public final ToolBarBinding emailInSettingsToolbar;

  @NonNull
  public final SwitchCompat emailInSwitch;

  @NonNull
  public final RecyclerView emailList;

  @NonNull
  public final CustomTextView emailListDescription;

  @NonNull
  public final CustomTextView emailTip1;

  @NonNull
  public final CustomTextView emailTip2;

  @NonNull
  public final CustomTextView emailTip3;

  @NonNull
  public final ImageView emailTipCloseBtn;

  @NonNull
  public final Group emailTipGroup;

  @NonNull
  public final AppCompatImageView emailTipImageView;

  @NonNull
  public final View emailTipTextBg;

  @NonNull
  public final CustomTextView emailTipTitle;

  @NonNull
  public final CustomTextView enableEmailIn;

  @NonNull
  public final ProgressBar progressBar;

  private EmailInSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addSecondaryEmail, @NonNull View defaultDivider,
      @NonNull CustomTextView emailInDescription, @NonNull CustomTextView emailInLearnMore,
      @NonNull ConstraintLayout emailInSettingsContainer,
      @NonNull ToolBarBinding emailInSettingsToolbar, @NonNull SwitchCompat emailInSwitch,
      @NonNull RecyclerView emailList, @NonNull CustomTextView emailListDescription,
      @NonNull CustomTextView emailTip1, @NonNull CustomTextView emailTip2,
      @NonNull CustomTextView emailTip3, @NonNull ImageView emailTipCloseBtn,
      @NonNull Group emailTipGroup, @NonNull AppCompatImageView emailTipImageView,
      @NonNull View emailTipTextBg, @NonNull CustomTextView emailTipTitle,
      @NonNull CustomTextView enableEmailIn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addSecondaryEmail = addSecondaryEmail;
    this.defaultDivider = defaultDivider;
    this.emailInDescription = emailInDescription;
    this.emailInLearnMore = emailInLearnMore;
    this.emailInSettingsContainer = emailInSettingsContainer;
    this.emailInSettingsToolbar = emailInSettingsToolbar;
    this.emailInSwitch = emailInSwitch;
    this.emailList = emailList;
    this.emailListDescription = emailListDescription;
    this.emailTip1 = emailTip1;
    this.emailTip2 = emailTip2;
    this.emailTip3 = emailTip3;
    this.emailTipCloseBtn = emailTipCloseBtn;
    this.emailTipGroup = emailTipGroup;
    this.emailTipImageView = emailTipImageView;
    this.emailTipTextBg = emailTipTextBg;
    this.emailTipTitle = emailTipTitle;
    this.enableEmailIn = enableEmailIn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, already typed as ConstraintLayout so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static EmailInSettingsViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_secondary_email;
      CustomTextView addSecondaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (addSecondaryEmail == null) {
        break missingId;
      }

      id = R.id.default_divider;
      View defaultDivider = ViewBindings.findChildViewById(rootView, id);
      if (defaultDivider == null) {
        break missingId;
      }

      id = R.id.email_in_description;
      CustomTextView emailInDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailInDescription == null) {
        break missingId;
      }

      id = R.id.email_in_learn_more;
      CustomTextView emailInLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (emailInLearnMore == null) {
        break missingId;
      }

      // There is no lookup here, because the container is the root itself. This step cannot break
      // out, and id keeps its previous value.
      ConstraintLayout emailInSettingsContainer = (ConstraintLayout) rootView;

      id = R.id.email_in_settings_toolbar;
      // Found as a plain View because only its ToolBarBinding is kept. The null check comes first
      // so that ToolBarBinding.bind is never handed null.
      View emailInSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (emailInSettingsToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_emailInSettingsToolbar = ToolBarBinding.bind(emailInSettingsToolbar);

      id = R.id.email_in_switch;
      SwitchCompat emailInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailInSwitch == null) {
        break missingId;
      }

      id = R.id.emailList;
      RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      id = R.id.email_list_description;
      CustomTextView emailListDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailListDescription == null) {
        break missingId;
      }

      id = R.id.emailTip1;
      CustomTextView emailTip1 = ViewBindings.findChildViewById(rootView, id);
      if (emailTip1 == null) {
        break missingId;
      }

      id = R.id.emailTip2;
      CustomTextView emailTip2 = ViewBindings.findChildViewById(rootView, id);
      if (emailTip2 == null) {
        break missingId;
      }

      id = R.id.emailTip3;
      CustomTextView emailTip3 = ViewBindings.findChildViewById(rootView, id);
      if (emailTip3 == null) {
        break missingId;
      }

      id = R.id.emailTipCloseBtn;
      ImageView emailTipCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailTipCloseBtn == null) {
        break missingId;
      }

      id = R.id.emailTipGroup;
      Group emailTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailTipGroup == null) {
        break missingId;
      }

      id = R.id.emailTipImageView;
      AppCompatImageView emailTipImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailTipImageView == null) {
        break missingId;
      }

      id = R.id.emailTipTextBg;
      View emailTipTextBg = ViewBindings.findChildViewById(rootView, id);
      if (emailTipTextBg == null) {
        break missingId;
      }

      id = R.id.emailTipTitle;
      CustomTextView emailTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTipTitle == null) {
        break missingId;
      }

      id = R.id.enable_email_in;
      CustomTextView enableEmailIn = ViewBindings.findChildViewById(rootView, id);
      if (enableEmailIn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as emailInSettingsContainer.
      return new EmailInSettingsViewBinding((ConstraintLayout) rootView, addSecondaryEmail,
          defaultDivider, emailInDescription, emailInLearnMore, emailInSettingsContainer,
          binding_emailInSettingsToolbar, emailInSwitch, emailList, emailListDescription, emailTip1,
          emailTip2, emailTip3, emailTipCloseBtn, emailTipGroup, emailTipImageView, emailTipTextBg,
          emailTipTitle, enableEmailIn, progressBar);
    }
    // Reached only after a break, when id still holds the id whose lookup returned null.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops a required view therefore fails here, at bind time, rather than at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmailInSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailInSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies layout params for the
    // root. Attaching is done below so that bind receives the layout's own root and not the parent
    // that inflate would otherwise return.
    View root = inflater.inflate(R.layout.email_in_settings_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

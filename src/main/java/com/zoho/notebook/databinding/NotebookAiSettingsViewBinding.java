/*
 * Gives typed, non-null handles to every view of the notebook_ai_settings_view layout, including a
 * nested binding for its toolbar. The inflate overloads load the layout and pass the root to bind.
 * bind looks up each required child by id in field order, wraps the toolbar view with
 * ToolBarBinding.bind, and only then calls the private constructor. A missing child stops bind at
 * the first gap with a NullPointerException naming that id, so callers never receive a partly
 * filled binding. The root itself is exposed both through getRoot and as
 * notebookAiSettingsContainer.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NotebookAiSettingsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in notebookAiSettingsContainer, since bind
   * passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat autoTranscribeBtn;

  @NonNull
  public final LinearLayout autoTranscribeCaption;

  @NonNull
  public final CustomTextView autoTranscribeDescription;

  /**
   * This Space is the androidx.legacy class, unlike onDeviceAiSectionSpace, which is
   * android.widget.Space. The view declared in the layout must match each field's class, or bind
   * fails with ClassCastException at that lookup.
   */
  @NonNull
  public final Space autoTranscribeSectionSpace;

  @NonNull
  public final CustomTextView autoTranscribeTxt;

  @NonNull
  public final SwitchCompat enableNotebookAiBtn;

  @NonNull
  public final LinearLayout enableNotebookAiCaption;

  @NonNull
  public final CustomTextView enableNotebookAiDescription;

  @NonNull
  public final Space enableNotebookAiSectionSpace;

  @NonNull
  public final CustomTextView enableNotebookAiTxt;

  /**
   * A child ConstraintLayout found by id, distinct from the root container below.
   */
  @NonNull
  public final ConstraintLayout notebookAiOptionsContainer;

  @NonNull
  public final ConstraintLayout notebookAiSettingsContainer;

  /**
   * Holds the toolbar's own binding, not its view. It is built from the view found under
   * notebook_ai_settings_toolbar, and callers reach the toolbar's inner views through it.
   */
  @NonNull
  public final ToolBarBinding notebookAiSettingsToolbar;

  @NonNull
  public final ImageView notebookAiSubscriptionHeaderImage;

  @NonNull
  public final SwitchCompat onDeviceAiBtn;

  @NonNull
  public final LinearLayout onDeviceAiCaption;

  @NonNull
  public final CustomTextView onDeviceAiDescription;

  @NonNull
  public final android.widget.Space onDeviceAiSectionSpace;

  @NonNull
  public final CustomTextView onDeviceAiTxt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView subscribedToZiaCaption;

  @NonNull
  public final CustomTextView subscriptionExpiresOn;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ziaBottomDivider;

  /**
   * A ComposeView from the layout displays nothing until content is set on it with setContent.
   */
  @NonNull
  public final ComposeView ziaSettings;

  @NonNull
  public final LinearLayout ziaSubscriptionContainer;

  @NonNull
  public final ConstraintLayout ziaSubscriptionHeaderRow;

  @NonNull
  public final LinearLayout ziaSubscriptionInfoContainer;

  @NonNull
  public final CustomTextView ziaSubscriptionViewDetails;

  /**
   * Private, with one argument per field in field order. Only bind calls it, after every lookup
   * and the toolbar binding have succeeded.
   */
  private NotebookAiSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat autoTranscribeBtn, @NonNull LinearLayout autoTranscribeCaption,
      @NonNull CustomTextView autoTranscribeDescription, @NonNull Space autoTranscribeSectionSpace,
      @NonNull CustomTextView autoTranscribeTxt, @NonNull SwitchCompat enableNotebookAiBtn,
      @NonNull LinearLayout enableNotebookAiCaption,
      @NonNull CustomTextView enableNotebookAiDescription,
      @NonNull Space enableNotebookAiSectionSpace, @NonNull CustomTextView enableNotebookAiTxt,
      @NonNull ConstraintLayout notebookAiOptionsContainer,
      @NonNull ConstraintLayout notebookAiSettingsContainer,
      @NonNull ToolBarBinding notebookAiSettingsToolbar,
      @NonNull ImageView notebookAiSubscriptionHeaderImage, @NonNull SwitchCompat onDeviceAiBtn,
      @NonNull LinearLayout onDeviceAiCaption, @NonNull CustomTextView onDeviceAiDescription,
      @NonNull android.widget.Space onDeviceAiSectionSpace, @NonNull CustomTextView onDeviceAiTxt,
      @NonNull ScrollView scrollView, @NonNull CustomTextView subscribedToZiaCaption,
      @NonNull CustomTextView subscriptionExpiresOn, @NonNull View ziaBottomDivider,
      @NonNull ComposeView ziaSettings, @NonNull LinearLayout ziaSubscriptionContainer,
      @NonNull ConstraintLayout ziaSubscriptionHeaderRow,
      @NonNull LinearLayout ziaSubscriptionInfoContainer,
      @NonNull CustomTextView ziaSubscriptionViewDetails) {
    this.rootView = rootView;
    this.autoTranscribeBtn = autoTranscribeBtn;
    this.autoTranscribeCaption = autoTranscribeCaption;
    this.autoTranscribeDescription = autoTranscribeDescription;
    this.autoTranscribeSectionSpace = autoTranscribeSectionSpace;
    this.autoTranscribeTxt = autoTranscribeTxt;
    this.enableNotebookAiBtn = enableNotebookAiBtn;
    this.enableNotebookAiCaption = enableNotebookAiCaption;
    this.enableNotebookAiDescription = enableNotebookAiDescription;
    this.enableNotebookAiSectionSpace = enableNotebookAiSectionSpace;
    this.enableNotebookAiTxt = enableNotebookAiTxt;
    this.notebookAiOptionsContainer = notebookAiOptionsContainer;
    this.notebookAiSettingsContainer = notebookAiSettingsContainer;
    this.notebookAiSettingsToolbar = notebookAiSettingsToolbar;
    this.notebookAiSubscriptionHeaderImage = notebookAiSubscriptionHeaderImage;
    this.onDeviceAiBtn = onDeviceAiBtn;
    this.onDeviceAiCaption = onDeviceAiCaption;
    this.onDeviceAiDescription = onDeviceAiDescription;
    this.onDeviceAiSectionSpace = onDeviceAiSectionSpace;
    this.onDeviceAiTxt = onDeviceAiTxt;
    this.scrollView = scrollView;
    this.subscribedToZiaCaption = subscribedToZiaCaption;
    this.subscriptionExpiresOn = subscriptionExpiresOn;
    this.ziaBottomDivider = ziaBottomDivider;
    this.ziaSettings = ziaSettings;
    this.ziaSubscriptionContainer = ziaSubscriptionContainer;
    this.ziaSubscriptionHeaderRow = ziaSubscriptionHeaderRow;
    this.ziaSubscriptionInfoContainer = ziaSubscriptionInfoContainer;
    this.ziaSubscriptionViewDetails = ziaSubscriptionViewDetails;
  }

  /**
   * Returns the same view that bind received, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookAiSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookAiSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root. With true, LayoutInflater would
    // return parent, and bind would then search from the parent instead of this layout.
    View root = inflater.inflate(R.layout.notebook_ai_settings_view, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookAiSettingsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a check breaks out of this block, id still names
    // the failed lookup for the single throw after it.
    missingId: {
      id = R.id.auto_transcribe_btn;
      // findChildViewById is generic, so this assignment casts the result to SwitchCompat. A view
      // of another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      SwitchCompat autoTranscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoTranscribeBtn == null) {
        break missingId;
      }

      id = R.id.auto_transcribe_caption;
      LinearLayout autoTranscribeCaption = ViewBindings.findChildViewById(rootView, id);
      if (autoTranscribeCaption == null) {
        break missingId;
      }

      id = R.id.auto_transcribe_description;
      CustomTextView autoTranscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (autoTranscribeDescription == null) {
        break missingId;
      }

      id = R.id.auto_transcribe_section_space;
      Space autoTranscribeSectionSpace = ViewBindings.findChildViewById(rootView, id);
      if (autoTranscribeSectionSpace == null) {
        break missingId;
      }

      id = R.id.auto_transcribe_txt;
      CustomTextView autoTranscribeTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoTranscribeTxt == null) {
        break missingId;
      }

      id = R.id.enable_notebook_ai_btn;
      SwitchCompat enableNotebookAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableNotebookAiBtn == null) {
        break missingId;
      }

      id = R.id.enable_notebook_ai_caption;
      LinearLayout enableNotebookAiCaption = ViewBindings.findChildViewById(rootView, id);
      if (enableNotebookAiCaption == null) {
        break missingId;
      }

      id = R.id.enable_notebook_ai_description;
      CustomTextView enableNotebookAiDescription = ViewBindings.findChildViewById(rootView, id);
      if (enableNotebookAiDescription == null) {
        break missingId;
      }

      id = R.id.enable_notebook_ai_section_space;
      Space enableNotebookAiSectionSpace = ViewBindings.findChildViewById(rootView, id);
      if (enableNotebookAiSectionSpace == null) {
        break missingId;
      }

      id = R.id.enable_notebook_ai_txt;
      CustomTextView enableNotebookAiTxt = ViewBindings.findChildViewById(rootView, id);
      if (enableNotebookAiTxt == null) {
        break missingId;
      }

      id = R.id.notebook_ai_options_container;
      ConstraintLayout notebookAiOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notebookAiOptionsContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this happens before the toolbar lookup. If the root
      // is not a ConstraintLayout, ClassCastException is thrown and the remaining ids are never
      // checked.
      ConstraintLayout notebookAiSettingsContainer = (ConstraintLayout) rootView;

      id = R.id.notebook_ai_settings_toolbar;
      // Looked up as a plain View because only ToolBarBinding.bind, called next, needs to work
      // with its contents.
      View notebookAiSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notebookAiSettingsToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind always receives a view. Any
      // exception thrown inside it leaves this method directly, bypassing the missing-id message
      // below.
      ToolBarBinding binding_notebookAiSettingsToolbar = ToolBarBinding.bind(notebookAiSettingsToolbar);

      id = R.id.notebook_ai_subscription_header_image;
      ImageView notebookAiSubscriptionHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (notebookAiSubscriptionHeaderImage == null) {
        break missingId;
      }

      id = R.id.on_device_ai_btn;
      SwitchCompat onDeviceAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (onDeviceAiBtn == null) {
        break missingId;
      }

      id = R.id.on_device_ai_caption;
      LinearLayout onDeviceAiCaption = ViewBindings.findChildViewById(rootView, id);
      if (onDeviceAiCaption == null) {
        break missingId;
      }

      id = R.id.on_device_ai_description;
      CustomTextView onDeviceAiDescription = ViewBindings.findChildViewById(rootView, id);
      if (onDeviceAiDescription == null) {
        break missingId;
      }

      id = R.id.on_device_ai_section_space;
      // Fully qualified because the import of Space already names the androidx.legacy class in
      // this file.
      android.widget.Space onDeviceAiSectionSpace = ViewBindings.findChildViewById(rootView, id);
      if (onDeviceAiSectionSpace == null) {
        break missingId;
      }

      id = R.id.on_device_ai_txt;
      CustomTextView onDeviceAiTxt = ViewBindings.findChildViewById(rootView, id);
      if (onDeviceAiTxt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribed_to_zia_caption;
      CustomTextView subscribedToZiaCaption = ViewBindings.findChildViewById(rootView, id);
      if (subscribedToZiaCaption == null) {
        break missingId;
      }

      id = R.id.subscription_expires_on;
      CustomTextView subscriptionExpiresOn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExpiresOn == null) {
        break missingId;
      }

      id = R.id.zia_bottom_divider;
      View ziaBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (ziaBottomDivider == null) {
        break missingId;
      }

      id = R.id.zia_settings;
      ComposeView ziaSettings = ViewBindings.findChildViewById(rootView, id);
      if (ziaSettings == null) {
        break missingId;
      }

      id = R.id.zia_subscription_container;
      LinearLayout ziaSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ziaSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.zia_subscription_header_row;
      ConstraintLayout ziaSubscriptionHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (ziaSubscriptionHeaderRow == null) {
        break missingId;
      }

      id = R.id.zia_subscription_info_container;
      LinearLayout ziaSubscriptionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ziaSubscriptionInfoContainer == null) {
        break missingId;
      }

      id = R.id.zia_subscription_view_details;
      CustomTextView ziaSubscriptionViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (ziaSubscriptionViewDetails == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since several
      // neighbouring parameters share a type and a swap would still compile. The cast rootView is
      // the same object as notebookAiSettingsContainer.
      return new NotebookAiSettingsViewBinding((ConstraintLayout) rootView, autoTranscribeBtn,
          autoTranscribeCaption, autoTranscribeDescription, autoTranscribeSectionSpace,
          autoTranscribeTxt, enableNotebookAiBtn, enableNotebookAiCaption,
          enableNotebookAiDescription, enableNotebookAiSectionSpace, enableNotebookAiTxt,
          notebookAiOptionsContainer, notebookAiSettingsContainer, binding_notebookAiSettingsToolbar,
          notebookAiSubscriptionHeaderImage, onDeviceAiBtn, onDeviceAiCaption,
          onDeviceAiDescription, onDeviceAiSectionSpace, onDeviceAiTxt, scrollView,
          subscribedToZiaCaption, subscriptionExpiresOn, ziaBottomDivider, ziaSettings,
          ziaSubscriptionContainer, ziaSubscriptionHeaderRow, ziaSubscriptionInfoContainer,
          ziaSubscriptionViewDetails);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if
    // on_device_ai_txt is absent but every earlier lookup succeeded, id equals
    // R.id.on_device_ai_txt and the message ends in :id/on_device_ai_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a bot message item that offers a file-upload button: a connector view, a background image,
 * an icon, button text, a button view and a ConstraintLayout Group tying parts of the button
 * together. bind finds the six child views in order. The root serves both as rootView and as
 * siqBotFileUploadLayoutParent. A missing id raises a NullPointerException carrying its resource
 * name, and the ConstraintLayout cast is reached only when all six are found.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMessageBotFileUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqBotFileUploadBackgroundImage;

  /**
   * ConstraintLayout Group, a helper whose visibility setting applies to the views it references.
   * It has its own id and is found like any other child.
   */
  @NonNull
  public final Group siqBotFileUploadButtonGroup;

  @NonNull
  public final MobilistenTextView siqBotFileUploadButtonText;

  @NonNull
  public final View siqBotFileUploadButtonView;

  @NonNull
  public final ImageView siqBotFileUploadIconImageView;

  /**
   * The same object as rootView. bind takes it from the root itself instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout siqBotFileUploadLayoutParent;

  private SiqItemMessageBotFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqBotFileUploadBackgroundImage,
      @NonNull Group siqBotFileUploadButtonGroup,
      @NonNull MobilistenTextView siqBotFileUploadButtonText,
      @NonNull View siqBotFileUploadButtonView, @NonNull ImageView siqBotFileUploadIconImageView,
      @NonNull ConstraintLayout siqBotFileUploadLayoutParent) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqBotFileUploadBackgroundImage = siqBotFileUploadBackgroundImage;
    this.siqBotFileUploadButtonGroup = siqBotFileUploadButtonGroup;
    this.siqBotFileUploadButtonText = siqBotFileUploadButtonText;
    this.siqBotFileUploadButtonView = siqBotFileUploadButtonView;
    this.siqBotFileUploadIconImageView = siqBotFileUploadIconImageView;
    this.siqBotFileUploadLayoutParent = siqBotFileUploadLayoutParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMessageBotFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMessageBotFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Attaching waits for addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_message_bot_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMessageBotFileUploadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // The six lookups run in this order, and the first null stops the block with id still set to
    // that view's id. For example, if the button group is missing, the message names
    // siq_bot_file_upload_button_group even if later views are also absent.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_bot_file_upload_background_image;
      ImageView siqBotFileUploadBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (siqBotFileUploadBackgroundImage == null) {
        break missingId;
      }

      id = R.id.siq_bot_file_upload_button_group;
      Group siqBotFileUploadButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (siqBotFileUploadButtonGroup == null) {
        break missingId;
      }

      id = R.id.siq_bot_file_upload_button_text;
      MobilistenTextView siqBotFileUploadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (siqBotFileUploadButtonText == null) {
        break missingId;
      }

      id = R.id.siq_bot_file_upload_button_view;
      View siqBotFileUploadButtonView = ViewBindings.findChildViewById(rootView, id);
      if (siqBotFileUploadButtonView == null) {
        break missingId;
      }

      id = R.id.siq_bot_file_upload_icon_image_view;
      ImageView siqBotFileUploadIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (siqBotFileUploadIconImageView == null) {
        break missingId;
      }

      // The root is not looked up. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, and it is reached only after the six lookups succeed.
      ConstraintLayout siqBotFileUploadLayoutParent = (ConstraintLayout) rootView;

      return new SiqItemMessageBotFileUploadBinding((ConstraintLayout) rootView, connectorView,
          siqBotFileUploadBackgroundImage, siqBotFileUploadButtonGroup,
          siqBotFileUploadButtonText, siqBotFileUploadButtonView, siqBotFileUploadIconImageView,
          siqBotFileUploadLayoutParent);
    }
    // Converts the id left by the break into its full resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

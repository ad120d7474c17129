/*
 * Provides typed references for an image card item from R.layout.siq_widget_images_item. Its
 * LinearLayout root also serves as the type image container and holds an image, its progress bar,
 * a CardView layout and an inner LinearLayout parent. The inflate overloads build the tree and
 * defer to bind, which resolves the four child IDs in order and reuses the root for the container
 * field. bind either returns a fully populated binding or throws NullPointerException with the
 * missing ID's resource name.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

@SuppressWarnings("unused")
public final class SiqWidgetImagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final ProgressBar siqChatCardImageProgressBar;

  /**
   * Refers to the same view as rootView, so changes made through either reference affect the same
   * layout.
   */
  @NonNull
  public final LinearLayout siqChatCardTypeImage;

  @NonNull
  public final CardView siqChatCardTypeImageLayout;

  @NonNull
  public final LinearLayout siqChatCardTypeImageParent;

  private SiqWidgetImagesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView siqChatCardImage, @NonNull ProgressBar siqChatCardImageProgressBar,
      @NonNull LinearLayout siqChatCardTypeImage, @NonNull CardView siqChatCardTypeImageLayout,
      @NonNull LinearLayout siqChatCardTypeImageParent) {
    this.rootView = rootView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardImageProgressBar = siqChatCardImageProgressBar;
    this.siqChatCardTypeImage = siqChatCardTypeImage;
    this.siqChatCardTypeImageLayout = siqChatCardTypeImageLayout;
    this.siqChatCardTypeImageParent = siqChatCardTypeImageParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqWidgetImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqWidgetImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_widget_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqWidgetImagesItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is image, progress bar, card layout, inner parent. For example, if only the
    // card layout and inner parent are absent, id is left at siq_chat_card_type_image_layout and
    // that name is reported.
    missingId: {
      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image_progressBar;
      ProgressBar siqChatCardImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImageProgressBar == null) {
        break missingId;
      }

      // The type image container is the root view itself.
      LinearLayout siqChatCardTypeImage = (LinearLayout) rootView;

      // The root cast just above has already run, so a root that is not a LinearLayout throws
      // ClassCastException before this lookup is tried.
      id = R.id.siq_chat_card_type_image_layout;
      CardView siqChatCardTypeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardTypeImageLayout == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_type_image_parent;
      LinearLayout siqChatCardTypeImageParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardTypeImageParent == null) {
        break missingId;
      }

      return new SiqWidgetImagesItemBinding((LinearLayout) rootView, siqChatCardImage,
          siqChatCardImageProgressBar, siqChatCardTypeImage, siqChatCardTypeImageLayout,
          siqChatCardTypeImageParent);
    }
    // The id here is always one of the four child IDs, since only their failed lookups break to
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

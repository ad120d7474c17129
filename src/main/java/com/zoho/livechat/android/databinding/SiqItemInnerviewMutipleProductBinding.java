/*
 * Binds the card layout used for one entry of a multiple-product message, which has nine required
 * child views, from a padding wrapper and an actions RecyclerView to title, subtitle and image
 * views. Both inflate overloads produce a root and pass it to bind. bind checks each id in a fixed
 * order and stops at the first absent one. Only when all nine are present is the root cast to
 * LinearLayout and the binding built, so an instance never holds a null field.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

/**
 * Every view reference is final and set once by the private constructor. When the views are
 * inflated again, a new bind call is needed to refer to them.
 */
public final class SiqItemInnerviewMutipleProductBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paddingLayer;

  /**
   * Only located here. This class sets no adapter or layout manager on it, so the caller must
   * supply both.
   */
  @NonNull
  public final RecyclerView siqChatCardActionsList;

  @NonNull
  public final LinearLayout siqChatCardDescriptionTextParent;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final LinearLayout siqChatCardImagesParent;

  @NonNull
  public final TextView siqChatCardSubtitleText;

  @NonNull
  public final TextView siqChatCardTitleText;

  @NonNull
  public final CardView siqChatCardTypeImageLayout;

  @NonNull
  public final LinearLayout siqChatCardTypeImageParent;

  private SiqItemInnerviewMutipleProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paddingLayer, @NonNull RecyclerView siqChatCardActionsList,
      @NonNull LinearLayout siqChatCardDescriptionTextParent, @NonNull ImageView siqChatCardImage,
      @NonNull LinearLayout siqChatCardImagesParent, @NonNull TextView siqChatCardSubtitleText,
      @NonNull TextView siqChatCardTitleText, @NonNull CardView siqChatCardTypeImageLayout,
      @NonNull LinearLayout siqChatCardTypeImageParent) {
    this.rootView = rootView;
    this.paddingLayer = paddingLayer;
    this.siqChatCardActionsList = siqChatCardActionsList;
    this.siqChatCardDescriptionTextParent = siqChatCardDescriptionTextParent;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardImagesParent = siqChatCardImagesParent;
    this.siqChatCardSubtitleText = siqChatCardSubtitleText;
    this.siqChatCardTitleText = siqChatCardTitleText;
    this.siqChatCardTypeImageLayout = siqChatCardTypeImageLayout;
    this.siqChatCardTypeImageParent = siqChatCardTypeImageParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemInnerviewMutipleProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout width and height
    // attributes against, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemInnerviewMutipleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. A true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.siq_item_innerview_mutiple_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemInnerviewMutipleProductBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // The first missing id wins. If both siq_chat_card_image and siq_chat_card_title_text are
    // absent, id still holds siq_chat_card_image at the break, so only that name is reported.
    missingId: {
      id = R.id.paddingLayer;
      LinearLayout paddingLayer = ViewBindings.findChildViewById(rootView, id);
      if (paddingLayer == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_actions_list;
      RecyclerView siqChatCardActionsList = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardActionsList == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_description_text_parent;
      LinearLayout siqChatCardDescriptionTextParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDescriptionTextParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_images_parent;
      LinearLayout siqChatCardImagesParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImagesParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_subtitle_text;
      TextView siqChatCardSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardSubtitleText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_title_text;
      TextView siqChatCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardTitleText == null) {
        break missingId;
      }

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

      // The LinearLayout cast happens only after every lookup succeeds. A root of another type
      // with all children present therefore yields ClassCastException, not the missing-view error.
      return new SiqItemInnerviewMutipleProductBinding((LinearLayout) rootView, paddingLayer,
          siqChatCardActionsList, siqChatCardDescriptionTextParent, siqChatCardImage,
          siqChatCardImagesParent, siqChatCardSubtitleText, siqChatCardTitleText,
          siqChatCardTypeImageLayout, siqChatCardTypeImageParent);
    }
    // getResourceName gives the package:type/entry form of the failing id, and that string is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single product message card layout to typed fields. The layout holds two
 * RecyclerViews, a PagerScrollingIndicator with its parent, nested text containers, two connector
 * views and a spacer. inflate turns the layout resource into a view tree and hands its root to
 * bind. bind finds the twelve required children one by one, stopping at the first missing one with
 * an exception that names it, and passes them with the root to the private constructor. Every
 * lookup is checked before construction, so all fields of a returned binding are non-null.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.commons.PagerScrollingIndicator;
import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetSingleProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  /**
   * A second connector, looked up under its own id. bind requires it to exist alongside
   * connectorView.
   */
  @NonNull
  public final View connectorViewAlternative;

  @NonNull
  public final PagerScrollingIndicator scrollingIndicator;

  @NonNull
  public final LinearLayout scrollingIndicatorParent;

  /**
   * This list and siqChatCardImagesList are RecyclerViews found by distinct ids. bind only
   * collects them and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView siqChatCardActionsList;

  @NonNull
  public final ConstraintLayout siqChatCardDescriptionTextParent;

  @NonNull
  public final RecyclerView siqChatCardImagesList;

  /**
   * The images list, this FrameLayout and the LinearLayout parent are three separate required ids.
   * Removing any of these wrappers from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout siqChatCardImagesListLayout;

  @NonNull
  public final LinearLayout siqChatCardImagesListParent;

  @NonNull
  public final ConstraintLayout siqChatCardTextParent;

  @NonNull
  public final TextView siqChatCardTitleText;

  /**
   * This is not a child: it holds the root passed to bind, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeSingleProduct;

  @NonNull
  public final View spacer;

  /**
   * Only bind reaches this, so each of the fourteen arguments is either a checked lookup or the
   * cast root.
   */
  private SiqItemMsgWidgetSingleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull View connectorViewAlternative,
      @NonNull PagerScrollingIndicator scrollingIndicator,
      @NonNull LinearLayout scrollingIndicatorParent, @NonNull RecyclerView siqChatCardActionsList,
      @NonNull ConstraintLayout siqChatCardDescriptionTextParent,
      @NonNull RecyclerView siqChatCardImagesList,
      @NonNull FrameLayout siqChatCardImagesListLayout,
      @NonNull LinearLayout siqChatCardImagesListParent,
      @NonNull ConstraintLayout siqChatCardTextParent, @NonNull TextView siqChatCardTitleText,
      @NonNull ConstraintLayout siqChatCardTypeSingleProduct, @NonNull View spacer) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.connectorViewAlternative = connectorViewAlternative;
    this.scrollingIndicator = scrollingIndicator;
    this.scrollingIndicatorParent = scrollingIndicatorParent;
    this.siqChatCardActionsList = siqChatCardActionsList;
    this.siqChatCardDescriptionTextParent = siqChatCardDescriptionTextParent;
    this.siqChatCardImagesList = siqChatCardImagesList;
    this.siqChatCardImagesListLayout = siqChatCardImagesListLayout;
    this.siqChatCardImagesListParent = siqChatCardImagesListParent;
    this.siqChatCardTextParent = siqChatCardTextParent;
    this.siqChatCardTitleText = siqChatCardTitleText;
    this.siqChatCardTypeSingleProduct = siqChatCardTypeSingleProduct;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetSingleProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetSingleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only guides layout params here. Attaching is done by addView below,
    // which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_single_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetSingleProductBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.connector_view;
      // The twelve lookups run in this fixed order and only the first absent id is reported.
      // Restoring one missing view can therefore reveal the next.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.connector_view_alternative;
      View connectorViewAlternative = ViewBindings.findChildViewById(rootView, id);
      if (connectorViewAlternative == null) {
        break missingId;
      }

      id = R.id.scrollingIndicator;
      // A found view of another class throws ClassCastException at this cast instead of the
      // missing-view exception.
      PagerScrollingIndicator scrollingIndicator = (PagerScrollingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (scrollingIndicator == null) {
        break missingId;
      }

      id = R.id.scrollingIndicatorParent;
      LinearLayout scrollingIndicatorParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollingIndicatorParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_actions_list;
      RecyclerView siqChatCardActionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardActionsList == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_description_text_parent;
      ConstraintLayout siqChatCardDescriptionTextParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDescriptionTextParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_images_list;
      RecyclerView siqChatCardImagesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImagesList == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_images_list_layout;
      FrameLayout siqChatCardImagesListLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImagesListLayout == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_images_list_parent;
      LinearLayout siqChatCardImagesListParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImagesListParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_text_parent;
      ConstraintLayout siqChatCardTextParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardTextParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_title_text;
      TextView siqChatCardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardTitleText == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException, leaving id at the title text's id.
      ConstraintLayout siqChatCardTypeSingleProduct = (ConstraintLayout) rootView;

      id = R.id.spacer;
      // spacer is a plain View, so a view of any type under this id is accepted.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetSingleProductBinding((ConstraintLayout) rootView, connectorView,
          connectorViewAlternative, scrollingIndicator, scrollingIndicatorParent,
          siqChatCardActionsList, siqChatCardDescriptionTextParent, siqChatCardImagesList,
          siqChatCardImagesListLayout, siqChatCardImagesListParent, siqChatCardTextParent,
          siqChatCardTitleText, siqChatCardTypeSingleProduct, spacer);
    }
    // Reached only after a break. A layout without the spacer, for example, leaves id at
    // R.id.spacer, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

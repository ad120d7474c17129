/*
 * Inflates or binds siq_item_msg_widget_links and holds seven final view fields, two of them
 * RecyclerViews. The inflate overloads lead into bind, and only bind calls the private
 * constructor. bind checks six child IDs in order and throws a NullPointerException naming the
 * first one it cannot find, so any instance has all fields set. siqChatCardTypeLinks comes from
 * casting the root, not from a lookup, so it equals rootView.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetLinksBinding implements ViewBinding {
  /**
   * The view getRoot returns. It is identical to siqChatCardTypeLinks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  /**
   * Typed as AppCompatImageView, so the child with this ID must be that class or a subclass for
   * the binding to hold it.
   */
  @NonNull
  public final AppCompatImageView siqChatCardImage;

  @NonNull
  public final RecyclerView siqChatCardLinksActionlist;

  @NonNull
  public final LinearLayout siqChatCardLinksActionlistLayout;

  @NonNull
  public final LinearLayout siqChatCardLinksActionlistParent;

  @NonNull
  public final RecyclerView siqChatCardLinksList;

  @NonNull
  public final ConstraintLayout siqChatCardTypeLinks;

  /**
   * Private; the only construction path is bind, after its null checks.
   */
  private SiqItemMsgWidgetLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull AppCompatImageView siqChatCardImage,
      @NonNull RecyclerView siqChatCardLinksActionlist,
      @NonNull LinearLayout siqChatCardLinksActionlistLayout,
      @NonNull LinearLayout siqChatCardLinksActionlistParent,
      @NonNull RecyclerView siqChatCardLinksList, @NonNull ConstraintLayout siqChatCardTypeLinks) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardLinksActionlist = siqChatCardLinksActionlist;
    this.siqChatCardLinksActionlistLayout = siqChatCardLinksActionlistLayout;
    this.siqChatCardLinksActionlistParent = siqChatCardLinksActionlistParent;
    this.siqChatCardLinksList = siqChatCardLinksList;
    this.siqChatCardTypeLinks = siqChatCardTypeLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root and leaves attaching to the next line.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_links, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetLinksBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The label lets any failed lookup skip the rest of the block with id still set to the ID that
    // failed.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      AppCompatImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist;
      RecyclerView siqChatCardLinksActionlist = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlist == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist_layout;
      LinearLayout siqChatCardLinksActionlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlistLayout == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist_parent;
      LinearLayout siqChatCardLinksActionlistParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlistParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_list;
      RecyclerView siqChatCardLinksList = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksList == null) {
        break missingId;
      }

      // The root is cast, not searched for. A non-ConstraintLayout root throws ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout siqChatCardTypeLinks = (ConstraintLayout) rootView;

      // Reached only after all six lookups returned a view. rootView is passed twice, once per
      // root-backed field.
      return new SiqItemMsgWidgetLinksBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardLinksActionlist, siqChatCardLinksActionlistLayout,
          siqChatCardLinksActionlistParent, siqChatCardLinksList, siqChatCardTypeLinks);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

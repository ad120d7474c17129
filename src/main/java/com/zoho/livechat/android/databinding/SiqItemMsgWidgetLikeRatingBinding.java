/*
 * Inflates or binds siq_item_msg_widget_like_rating and exposes eleven of its views as final,
 * non-null fields. Control always runs from an inflate overload, or from a direct bind call, into
 * bind. bind finds ten children by ID, one after another, and ends the first time a lookup returns
 * null. In that case it throws a NullPointerException carrying the resource name of that ID, so no
 * partly filled binding can exist. siqChatCardTypeRatingLike is the root view cast to
 * ConstraintLayout rather than a looked-up child, so it and rootView share one object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetLikeRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardDislikeIcon;

  @NonNull
  public final LinearLayout siqChatCardDislikeParent;

  @NonNull
  public final TextView siqChatCardDislikeText;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final ImageView siqChatCardLikeIcon;

  @NonNull
  public final LinearLayout siqChatCardLikeParent;

  @NonNull
  public final LinearLayout siqChatCardLikeRatingParent;

  @NonNull
  public final TextView siqChatCardLikeText;

  @NonNull
  public final ConstraintLayout siqChatCardTypeRatingLike;

  @NonNull
  public final TextView siqWidgetLikeTimeView;

  /**
   * Only bind calls this constructor, and only after all ten lookups have succeeded. The first and
   * the eleventh arguments are the same view.
   */
  private SiqItemMsgWidgetLikeRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardDislikeIcon,
      @NonNull LinearLayout siqChatCardDislikeParent, @NonNull TextView siqChatCardDislikeText,
      @NonNull ImageView siqChatCardImage, @NonNull ImageView siqChatCardLikeIcon,
      @NonNull LinearLayout siqChatCardLikeParent, @NonNull LinearLayout siqChatCardLikeRatingParent,
      @NonNull TextView siqChatCardLikeText, @NonNull ConstraintLayout siqChatCardTypeRatingLike,
      @NonNull TextView siqWidgetLikeTimeView) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardDislikeIcon = siqChatCardDislikeIcon;
    this.siqChatCardDislikeParent = siqChatCardDislikeParent;
    this.siqChatCardDislikeText = siqChatCardDislikeText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardLikeIcon = siqChatCardLikeIcon;
    this.siqChatCardLikeParent = siqChatCardLikeParent;
    this.siqChatCardLikeRatingParent = siqChatCardLikeRatingParent;
    this.siqChatCardLikeText = siqChatCardLikeText;
    this.siqChatCardTypeRatingLike = siqChatCardTypeRatingLike;
    this.siqWidgetLikeTimeView = siqWidgetLikeTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetLikeRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The root's layout params are then
    // left to whoever adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLikeRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching the view itself, so the call returns the inflated
    // root rather than the parent. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_like_rating, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetLikeRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup assigns id first. The code after the block can then name the child that was
    // missing without tracking which check failed.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dislike_icon;
      ImageView siqChatCardDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDislikeIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dislike_parent;
      LinearLayout siqChatCardDislikeParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDislikeParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_dislike_text;
      TextView siqChatCardDislikeText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDislikeText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_icon;
      ImageView siqChatCardLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeIcon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_parent;
      LinearLayout siqChatCardLikeParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_rating_parent;
      LinearLayout siqChatCardLikeRatingParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeRatingParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_like_text;
      TextView siqChatCardLikeText = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLikeText == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for it. A root of any other class raises
      // ClassCastException here, after the earlier children were already found.
      ConstraintLayout siqChatCardTypeRatingLike = (ConstraintLayout) rootView;

      // This is the last required child. Once it is found, control leaves the block through the
      // return and never reaches the throw.
      id = R.id.siq_widget_like_timeView;
      TextView siqWidgetLikeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (siqWidgetLikeTimeView == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetLikeRatingBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardDislikeIcon, siqChatCardDislikeParent, siqChatCardDislikeText,
          siqChatCardImage, siqChatCardLikeIcon, siqChatCardLikeParent, siqChatCardLikeRatingParent,
          siqChatCardLikeText, siqChatCardTypeRatingLike, siqWidgetLikeTimeView);
    }
    // Reached only through a break. getResourceName resolves the ID using the root's resources so
    // the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

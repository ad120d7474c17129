/*
 * Binds the views of the siq_item_msg_widget_happiness_rating layout to typed final fields for a
 * rating card with five levels. Each level has an icon, a parent and a text view, alongside a
 * connector view, a header image and parent, and a time text view. Callers either inflate the
 * layout through one of the two inflate overloads, both of which delegate to bind, or call bind on
 * a view they already hold. bind checks each child in declaration order and stops at the first
 * absent one with a NullPointerException carrying its resource name. The instance it returns holds
 * non-null references that never change.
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

public final class SiqItemMsgWidgetHappinessRatingBinding implements ViewBinding {
  /**
   * This is private and reachable only through getRoot; the public siqChatCardTypeRatingHappy
   * field points at the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardHappinessImage;

  @NonNull
  public final LinearLayout siqChatCardHappinessParent;

  @NonNull
  public final TextView siqChatCardHappinessTimetextview;

  /**
   * The level fields come in trios, an icon, a parent and a text view for each of levels 1 to 5.
   * bind looks up each trio in that order before it moves on to the next level.
   */
  @NonNull
  public final ImageView siqChatCardLevel1Icon;

  @NonNull
  public final LinearLayout siqChatCardLevel1Parent;

  @NonNull
  public final TextView siqChatCardLevel1Text;

  @NonNull
  public final ImageView siqChatCardLevel2Icon;

  @NonNull
  public final LinearLayout siqChatCardLevel2Parent;

  @NonNull
  public final TextView siqChatCardLevel2Text;

  @NonNull
  public final ImageView siqChatCardLevel3Icon;

  @NonNull
  public final LinearLayout siqChatCardLevel3Parent;

  @NonNull
  public final TextView siqChatCardLevel3Text;

  @NonNull
  public final ImageView siqChatCardLevel4Icon;

  @NonNull
  public final LinearLayout siqChatCardLevel4Parent;

  @NonNull
  public final TextView siqChatCardLevel4Text;

  @NonNull
  public final ImageView siqChatCardLevel5Icon;

  @NonNull
  public final LinearLayout siqChatCardLevel5Parent;

  @NonNull
  public final TextView siqChatCardLevel5Text;

  /**
   * This is the root itself cast to ConstraintLayout, not a child found by id, so it is identical
   * to the object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeRatingHappy;

  /**
   * This is private and called only from bind once every lookup has succeeded, so it never
   * receives a null view.
   */
  private SiqItemMsgWidgetHappinessRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardHappinessImage,
      @NonNull LinearLayout siqChatCardHappinessParent,
      @NonNull TextView siqChatCardHappinessTimetextview,
      @NonNull ImageView siqChatCardLevel1Icon, @NonNull LinearLayout siqChatCardLevel1Parent,
      @NonNull TextView siqChatCardLevel1Text, @NonNull ImageView siqChatCardLevel2Icon,
      @NonNull LinearLayout siqChatCardLevel2Parent, @NonNull TextView siqChatCardLevel2Text,
      @NonNull ImageView siqChatCardLevel3Icon, @NonNull LinearLayout siqChatCardLevel3Parent,
      @NonNull TextView siqChatCardLevel3Text, @NonNull ImageView siqChatCardLevel4Icon,
      @NonNull LinearLayout siqChatCardLevel4Parent, @NonNull TextView siqChatCardLevel4Text,
      @NonNull ImageView siqChatCardLevel5Icon, @NonNull LinearLayout siqChatCardLevel5Parent,
      @NonNull TextView siqChatCardLevel5Text,
      @NonNull ConstraintLayout siqChatCardTypeRatingHappy) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardHappinessImage = siqChatCardHappinessImage;
    this.siqChatCardHappinessParent = siqChatCardHappinessParent;
    this.siqChatCardHappinessTimetextview = siqChatCardHappinessTimetextview;
    this.siqChatCardLevel1Icon = siqChatCardLevel1Icon;
    this.siqChatCardLevel1Parent = siqChatCardLevel1Parent;
    this.siqChatCardLevel1Text = siqChatCardLevel1Text;
    this.siqChatCardLevel2Icon = siqChatCardLevel2Icon;
    this.siqChatCardLevel2Parent = siqChatCardLevel2Parent;
    this.siqChatCardLevel2Text = siqChatCardLevel2Text;
    this.siqChatCardLevel3Icon = siqChatCardLevel3Icon;
    this.siqChatCardLevel3Parent = siqChatCardLevel3Parent;
    this.siqChatCardLevel3Text = siqChatCardLevel3Text;
    this.siqChatCardLevel4Icon = siqChatCardLevel4Icon;
    this.siqChatCardLevel4Parent = siqChatCardLevel4Parent;
    this.siqChatCardLevel4Text = siqChatCardLevel4Text;
    this.siqChatCardLevel5Icon = siqChatCardLevel5Icon;
    this.siqChatCardLevel5Parent = siqChatCardLevel5Parent;
    this.siqChatCardLevel5Text = siqChatCardLevel5Text;
    this.siqChatCardTypeRatingHappy = siqChatCardTypeRatingHappy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which is also siqChatCardTypeRatingHappy.
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetHappinessRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetHappinessRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent shape the layout params while this method decides on
    // attaching; passing true with a null parent would make the addView call throw.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_happiness_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetHappinessRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes id before it searches, so any break leaves id pointing at the failed child.
    // Checks after a failure never run, so a layout missing both level 2 and level 4 views reports
    // only the level 2 one.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_happiness_image;
      ImageView siqChatCardHappinessImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardHappinessImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_happiness_parent;
      LinearLayout siqChatCardHappinessParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardHappinessParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_happiness_timetextview;
      TextView siqChatCardHappinessTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardHappinessTimetextview == null) {
        break missingId;
      }

      // The level views are checked from level 1 upward, icon, then parent, then text. A missing
      // siq_chat_card_level3_parent is therefore reported even if the level 3 text and later views
      // are present.
      id = R.id.siq_chat_card_level1_icon;
      ImageView siqChatCardLevel1Icon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel1Icon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level1_parent;
      LinearLayout siqChatCardLevel1Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel1Parent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level1_text;
      TextView siqChatCardLevel1Text = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel1Text == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level2_icon;
      ImageView siqChatCardLevel2Icon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel2Icon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level2_parent;
      LinearLayout siqChatCardLevel2Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel2Parent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level2_text;
      TextView siqChatCardLevel2Text = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel2Text == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level3_icon;
      ImageView siqChatCardLevel3Icon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel3Icon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level3_parent;
      LinearLayout siqChatCardLevel3Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel3Parent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level3_text;
      TextView siqChatCardLevel3Text = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel3Text == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level4_icon;
      ImageView siqChatCardLevel4Icon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel4Icon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level4_parent;
      LinearLayout siqChatCardLevel4Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel4Parent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level4_text;
      TextView siqChatCardLevel4Text = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel4Text == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level5_icon;
      ImageView siqChatCardLevel5Icon = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel5Icon == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level5_parent;
      LinearLayout siqChatCardLevel5Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel5Parent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_level5_text;
      TextView siqChatCardLevel5Text = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLevel5Text == null) {
        break missingId;
      }

      // The cast assigns no id, so a root of any other type throws ClassCastException here after
      // all the child lookups have already passed.
      ConstraintLayout siqChatCardTypeRatingHappy = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as siqChatCardTypeRatingHappy, so the
      // two fields always share one object.
      return new SiqItemMsgWidgetHappinessRatingBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardHappinessImage, siqChatCardHappinessParent, siqChatCardHappinessTimetextview,
          siqChatCardLevel1Icon, siqChatCardLevel1Parent, siqChatCardLevel1Text, siqChatCardLevel2Icon,
          siqChatCardLevel2Parent, siqChatCardLevel2Text, siqChatCardLevel3Icon,
          siqChatCardLevel3Parent, siqChatCardLevel3Text, siqChatCardLevel4Icon,
          siqChatCardLevel4Parent, siqChatCardLevel4Text, siqChatCardLevel5Icon,
          siqChatCardLevel5Parent, siqChatCardLevel5Text, siqChatCardTypeRatingHappy);
    }
    // Only a break reaches this point. getResourceName turns the failed id into its
    // package:id/entry name; for example, a null result for the level 5 icon yields a message
    // ending in siq_chat_card_level5_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

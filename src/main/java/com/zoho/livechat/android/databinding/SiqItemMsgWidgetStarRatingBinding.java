/*
 * Binds the views of the star-rating message layout to typed final fields, so callers can reach
 * each view without looking it up again. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id, uses the root ConstraintLayout itself as one
 * field, and hands everything to the private constructor. The binding holds nothing but these
 * references. A view missing from the layout makes bind throw instead of returning a partly filled
 * object. Ten star ImageViews each come with a matching RelativeLayout field.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetStarRatingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also exposed as
   * siqChatCardTypeRatingStar.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final LinearLayout siqChatCardStarParent;

  /**
   * Not found by id: bind sets this to the root view itself, so it and getRoot refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeRatingStar;

  /**
   * siqStar1 to siqStar10 hold the ten star images, and each siqStarNParent field holds the
   * RelativeLayout found under the matching _parent id.
   */
  @NonNull
  public final ImageView siqStar1;

  @NonNull
  public final ImageView siqStar10;

  @NonNull
  public final RelativeLayout siqStar10Parent;

  @NonNull
  public final RelativeLayout siqStar1Parent;

  @NonNull
  public final ImageView siqStar2;

  @NonNull
  public final RelativeLayout siqStar2Parent;

  @NonNull
  public final ImageView siqStar3;

  @NonNull
  public final RelativeLayout siqStar3Parent;

  @NonNull
  public final ImageView siqStar4;

  @NonNull
  public final RelativeLayout siqStar4Parent;

  @NonNull
  public final ImageView siqStar5;

  @NonNull
  public final RelativeLayout siqStar5Parent;

  @NonNull
  public final ImageView siqStar6;

  @NonNull
  public final RelativeLayout siqStar6Parent;

  @NonNull
  public final ImageView siqStar7;

  @NonNull
  public final RelativeLayout siqStar7Parent;

  @NonNull
  public final ImageView siqStar8;

  @NonNull
  public final RelativeLayout siqStar8Parent;

  @NonNull
  public final ImageView siqStar9;

  @NonNull
  public final RelativeLayout siqStar9Parent;

  @NonNull
  public final LinearLayout siqStarWidgetStatusLayout;

  @NonNull
  public final TextView siqStarWidgetTimetextview;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every field is non-null
   * once the object exists; arguments come in field-name order, which puts siqStar10 right after
   * siqStar1.
   */
  private SiqItemMsgWidgetStarRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull LinearLayout siqChatCardStarParent,
      @NonNull ConstraintLayout siqChatCardTypeRatingStar, @NonNull ImageView siqStar1,
      @NonNull ImageView siqStar10, @NonNull RelativeLayout siqStar10Parent,
      @NonNull RelativeLayout siqStar1Parent, @NonNull ImageView siqStar2,
      @NonNull RelativeLayout siqStar2Parent, @NonNull ImageView siqStar3,
      @NonNull RelativeLayout siqStar3Parent, @NonNull ImageView siqStar4,
      @NonNull RelativeLayout siqStar4Parent, @NonNull ImageView siqStar5,
      @NonNull RelativeLayout siqStar5Parent, @NonNull ImageView siqStar6,
      @NonNull RelativeLayout siqStar6Parent, @NonNull ImageView siqStar7,
      @NonNull RelativeLayout siqStar7Parent, @NonNull ImageView siqStar8,
      @NonNull RelativeLayout siqStar8Parent, @NonNull ImageView siqStar9,
      @NonNull RelativeLayout siqStar9Parent, @NonNull LinearLayout siqStarWidgetStatusLayout,
      @NonNull TextView siqStarWidgetTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardStarParent = siqChatCardStarParent;
    this.siqChatCardTypeRatingStar = siqChatCardTypeRatingStar;
    this.siqStar1 = siqStar1;
    this.siqStar10 = siqStar10;
    this.siqStar10Parent = siqStar10Parent;
    this.siqStar1Parent = siqStar1Parent;
    this.siqStar2 = siqStar2;
    this.siqStar2Parent = siqStar2Parent;
    this.siqStar3 = siqStar3;
    this.siqStar3Parent = siqStar3Parent;
    this.siqStar4 = siqStar4;
    this.siqStar4Parent = siqStar4Parent;
    this.siqStar5 = siqStar5;
    this.siqStar5Parent = siqStar5Parent;
    this.siqStar6 = siqStar6;
    this.siqStar6Parent = siqStar6Parent;
    this.siqStar7 = siqStar7;
    this.siqStar7Parent = siqStar7Parent;
    this.siqStar8 = siqStar8;
    this.siqStar8Parent = siqStar8Parent;
    this.siqStar9 = siqStar9;
    this.siqStar9Parent = siqStar9Parent;
    this.siqStarWidgetStatusLayout = siqStarWidgetStatusLayout;
    this.siqStarWidgetTimetextview = siqStarWidgetTimetextview;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no parent to build
   * params from; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static SiqItemMsgWidgetStarRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only to build layout params, and attachment is done here with
   * addView rather than by the inflater; with attachToParent true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static SiqItemMsgWidgetStarRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_msg_widget_star_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, such as a reused item view; rootView must be a
   * ConstraintLayout or the casts throw ClassCastException, and the first lookup that returns null
   * stops the block.
   */
  @NonNull
  public static SiqItemMsgWidgetStarRatingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Finishing every lookup reaches the return inside the block; any break skips it and falls
    // through to the error path, where id still holds the id of the failed lookup.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_star_parent;
      LinearLayout siqChatCardStarParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardStarParent == null) {
        break missingId;
      }

      // No lookup and no id assignment here; a wrong root type fails with ClassCastException,
      // never with the missing-view error below.
      ConstraintLayout siqChatCardTypeRatingStar = (ConstraintLayout) rootView;

      // Stars are checked in the order 1, 10, 10 parent, 1 parent, then 2 through 9, so with both
      // siq_star_2 and siq_star_10 absent the error names siq_star_10.
      id = R.id.siq_star_1;
      ImageView siqStar1 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar1 == null) {
        break missingId;
      }

      id = R.id.siq_star_10;
      ImageView siqStar10 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar10 == null) {
        break missingId;
      }

      id = R.id.siq_star_10_parent;
      RelativeLayout siqStar10Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar10Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_1_parent;
      RelativeLayout siqStar1Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar1Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_2;
      ImageView siqStar2 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar2 == null) {
        break missingId;
      }

      id = R.id.siq_star_2_parent;
      RelativeLayout siqStar2Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar2Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_3;
      ImageView siqStar3 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar3 == null) {
        break missingId;
      }

      id = R.id.siq_star_3_parent;
      RelativeLayout siqStar3Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar3Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_4;
      ImageView siqStar4 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar4 == null) {
        break missingId;
      }

      id = R.id.siq_star_4_parent;
      RelativeLayout siqStar4Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar4Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_5;
      ImageView siqStar5 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar5 == null) {
        break missingId;
      }

      id = R.id.siq_star_5_parent;
      RelativeLayout siqStar5Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar5Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_6;
      ImageView siqStar6 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar6 == null) {
        break missingId;
      }

      id = R.id.siq_star_6_parent;
      RelativeLayout siqStar6Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar6Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_7;
      ImageView siqStar7 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar7 == null) {
        break missingId;
      }

      id = R.id.siq_star_7_parent;
      RelativeLayout siqStar7Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar7Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_8;
      ImageView siqStar8 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar8 == null) {
        break missingId;
      }

      id = R.id.siq_star_8_parent;
      RelativeLayout siqStar8Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar8Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_9;
      ImageView siqStar9 = ViewBindings.findChildViewById(rootView, id);
      if (siqStar9 == null) {
        break missingId;
      }

      id = R.id.siq_star_9_parent;
      RelativeLayout siqStar9Parent = ViewBindings.findChildViewById(rootView, id);
      if (siqStar9Parent == null) {
        break missingId;
      }

      id = R.id.siq_star_widget_status_layout;
      LinearLayout siqStarWidgetStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqStarWidgetStatusLayout == null) {
        break missingId;
      }

      id = R.id.siq_star_widget_timetextview;
      TextView siqStarWidgetTimetextview = ViewBindings.findChildViewById(rootView, id);
      if (siqStarWidgetTimetextview == null) {
        break missingId;
      }

      // rootView is cast again here, though siqChatCardTypeRatingStar already holds the same cast
      // reference.
      return new SiqItemMsgWidgetStarRatingBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardStarParent, siqChatCardTypeRatingStar, siqStar1, siqStar10,
          siqStar10Parent, siqStar1Parent, siqStar2, siqStar2Parent, siqStar3, siqStar3Parent,
          siqStar4, siqStar4Parent, siqStar5, siqStar5Parent, siqStar6, siqStar6Parent, siqStar7,
          siqStar7Parent, siqStar8, siqStar8Parent, siqStar9, siqStar9Parent,
          siqStarWidgetStatusLayout, siqStarWidgetTimetextview);
    }
    // Example: if siq_star_3 is the first missing view, id still equals R.id.siq_star_3 here,
    // getResourceName gives a name of the form package:id/siq_star_3, and the message ends with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

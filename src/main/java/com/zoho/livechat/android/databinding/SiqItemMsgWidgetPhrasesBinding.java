/*
 * Binds the phrases message card layout to typed fields. inflate builds the view tree from its
 * layout resource and hands the root to bind. bind finds four required children under the root,
 * checks each one, and passes them with the root to the private constructor. Because any absent
 * child ends bind with an exception that names it, every field of a returned binding is non-null.
 * The root ConstraintLayout is stored twice, as rootView and as siqChatCardTypePhrases.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetPhrasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ImageView siqChatCardImage;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypePhrases;

  @NonNull
  public final ConstraintLayout siqPhrasesCardContentLayout;

  @NonNull
  public final FlexboxLayout siqPhrasesFlowlayout;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private SiqItemMsgWidgetPhrasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ImageView siqChatCardImage,
      @NonNull ConstraintLayout siqChatCardTypePhrases,
      @NonNull ConstraintLayout siqPhrasesCardContentLayout,
      @NonNull FlexboxLayout siqPhrasesFlowlayout) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardTypePhrases = siqChatCardTypePhrases;
    this.siqPhrasesCardContentLayout = siqPhrasesCardContentLayout;
    this.siqPhrasesFlowlayout = siqPhrasesFlowlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build fitting layout params, and attaching is left to
    // the next step. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_phrases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.connector_view;
      // Each lookup searches below rootView, and the first id missing in this order is the one
      // reported.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      // No lookup happens here because the root is the card itself. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout siqChatCardTypePhrases = (ConstraintLayout) rootView;

      id = R.id.siq_phrases_card_content_layout;
      ConstraintLayout siqPhrasesCardContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqPhrasesCardContentLayout == null) {
        break missingId;
      }

      id = R.id.siq_phrases_flowlayout;
      FlexboxLayout siqPhrasesFlowlayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqPhrasesFlowlayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetPhrasesBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardImage, siqChatCardTypePhrases, siqPhrasesCardContentLayout,
          siqPhrasesFlowlayout);
    }
    // Reached only through a break, with id naming the failed child. A missing flow layout, for
    // example, puts the name of R.id.siq_phrases_flowlayout, in package:type/entry form, into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

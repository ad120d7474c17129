/*
 * Binds the selection message card layout to typed fields. inflate builds the view tree from its
 * layout resource and passes the root to bind. bind finds six required children under the root,
 * checks each for null, and gives them with the root to the private constructor. Any absent child
 * stops bind with an exception naming it, so a returned binding has every field set. The root
 * ConstraintLayout is stored both as rootView and as siqChatCardTypeSelection.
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

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final LinearLayout siqChatCardButton;

  @NonNull
  public final TextView siqChatCardButtonText;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final FlexboxLayout siqChatCardOptions;

  /**
   * This is not a child lookup: bind assigns the root itself here, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeSelection;

  @NonNull
  public final TextView siqSelectionWidgetTimetextview;

  /**
   * Only bind calls this, once all children are known to be non-null.
   */
  private SiqItemMsgWidgetSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull LinearLayout siqChatCardButton,
      @NonNull TextView siqChatCardButtonText, @NonNull ImageView siqChatCardImage,
      @NonNull FlexboxLayout siqChatCardOptions,
      @NonNull ConstraintLayout siqChatCardTypeSelection,
      @NonNull TextView siqSelectionWidgetTimetextview) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardButton = siqChatCardButton;
    this.siqChatCardButtonText = siqChatCardButtonText;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardOptions = siqChatCardOptions;
    this.siqChatCardTypeSelection = siqChatCardTypeSelection;
    this.siqSelectionWidgetTimetextview = siqSelectionWidgetTimetextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which gives a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still shapes the layout
    // params. The addView below then attaches by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetSelectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.connector_view;
      // The lookup order decides which id is reported. If both the connector and the button are
      // absent, only connector_view appears in the message.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button;
      // A view found under this id but of another class throws ClassCastException at the cast, not
      // the missing-view exception.
      LinearLayout siqChatCardButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButton == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_button_text;
      TextView siqChatCardButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardButtonText == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_options;
      FlexboxLayout siqChatCardOptions = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardOptions == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException and id is left unchanged.
      ConstraintLayout siqChatCardTypeSelection = (ConstraintLayout) rootView;

      id = R.id.siq_selection_widget_timetextview;
      TextView siqSelectionWidgetTimetextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqSelectionWidgetTimetextview == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetSelectionBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardButton, siqChatCardButtonText, siqChatCardImage, siqChatCardOptions,
          siqChatCardTypeSelection, siqSelectionWidgetTimetextview);
    }
    // Only a break reaches here. getResourceName turns the last id assigned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

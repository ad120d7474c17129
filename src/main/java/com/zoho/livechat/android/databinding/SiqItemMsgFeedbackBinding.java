/*
 * Gives typed access to the siq_item_msg_feedback layout. The inflate overloads create the layout
 * and pass its root to bind. bind looks up three required children in order, wraps them together
 * with the root, and throws a NullPointerException carrying the resource name of the first child
 * it cannot find.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final TextView siqFeedbackButtonText;

  @NonNull
  public final CardView siqFeedbackCardView;

  /**
   * Same object as rootView, because bind assigns it from the cast root and not from a lookup.
   */
  @NonNull
  public final ConstraintLayout siqMsgFeedbackLayoutParent;

  /**
   * Private, so every instance comes from bind with all three children already confirmed present.
   */
  private SiqItemMsgFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull TextView siqFeedbackButtonText,
      @NonNull CardView siqFeedbackCardView,
      @NonNull ConstraintLayout siqMsgFeedbackLayoutParent) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqFeedbackButtonText = siqFeedbackButtonText;
    this.siqFeedbackCardView = siqFeedbackCardView;
    this.siqMsgFeedbackLayoutParent = siqMsgFeedbackLayoutParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root. parent only supplies layout
    // params, and attaching happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.siq_item_msg_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means one of the three lookups failed. id then still names that
    // view, for example R.id.siq_feedback_card_view when the card is absent.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_feedback_button_text;
      TextView siqFeedbackButtonText = ViewBindings.findChildViewById(rootView, id);
      if (siqFeedbackButtonText == null) {
        break missingId;
      }

      id = R.id.siq_feedback_card_view;
      CardView siqFeedbackCardView = ViewBindings.findChildViewById(rootView, id);
      if (siqFeedbackCardView == null) {
        break missingId;
      }

      // Casting rather than finding the root means a root of another ViewGroup type fails with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout siqMsgFeedbackLayoutParent = (ConstraintLayout) rootView;

      return new SiqItemMsgFeedbackBinding((ConstraintLayout) rootView, connectorView,
          siqFeedbackButtonText, siqFeedbackCardView, siqMsgFeedbackLayoutParent);
    }
    // Converts the failing numeric id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

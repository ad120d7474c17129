/*
 * Binds one action item row from R.layout.siq_widget_actions_item, whose LinearLayout root
 * contains a label, a progress bar, a divider and a LinearLayout parent. Callers either inflate a
 * new row, optionally attaching it to a parent, or call bind on an existing view tree. Both paths
 * end in bind, which looks up the four children in order and builds the binding only when every
 * one is present.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

@SuppressWarnings("unused")
public final class SiqWidgetActionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siqChatCardActionLabel;

  @NonNull
  public final ProgressBar siqChatCardActionProgressbar;

  @NonNull
  public final View siqChatCardActionsDivider;

  @NonNull
  public final LinearLayout siqChatCardActionsParent;

  /**
   * Private; bind is its only caller here and passes only non-null views.
   */
  private SiqWidgetActionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView siqChatCardActionLabel, @NonNull ProgressBar siqChatCardActionProgressbar,
      @NonNull View siqChatCardActionsDivider, @NonNull LinearLayout siqChatCardActionsParent) {
    this.rootView = rootView;
    this.siqChatCardActionLabel = siqChatCardActionLabel;
    this.siqChatCardActionProgressbar = siqChatCardActionProgressbar;
    this.siqChatCardActionsDivider = siqChatCardActionsDivider;
    this.siqChatCardActionsParent = siqChatCardActionsParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqWidgetActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqWidgetActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment is left to the check below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.siq_widget_actions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqWidgetActionsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order label, progress bar, divider, parent. If the label and divider are
    // both missing, the block stops at the label, so the label's resource name is the one
    // reported.
    missingId: {
      id = R.id.siq_chat_card_action_label;
      TextView siqChatCardActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardActionLabel == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_action_progressbar;
      ProgressBar siqChatCardActionProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardActionProgressbar == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_actions_divider;
      View siqChatCardActionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardActionsDivider == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_actions_parent;
      LinearLayout siqChatCardActionsParent = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardActionsParent == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the inflated or supplied root is
      // any other view type.
      return new SiqWidgetActionsItemBinding((LinearLayout) rootView, siqChatCardActionLabel,
          siqChatCardActionProgressbar, siqChatCardActionsDivider, siqChatCardActionsParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

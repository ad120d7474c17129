/*
 * Binds the siq_item_bot_skip layout to final fields. Its CardView root holds a LinearLayout, a
 * text view and a RelativeLayout. inflate builds the tree and passes its root to bind. bind casts
 * the root first, then checks the three children in order, throwing on the first that is absent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemBotSkipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView and getRoot, so changes made through either name
   * affect one view.
   */
  @NonNull
  public final CardView siqChatCardBotSkipLayout;

  @NonNull
  public final LinearLayout siqSkipParent;

  @NonNull
  public final MobilistenTextView siqSkipText;

  @NonNull
  public final RelativeLayout siqSkipView;

  private SiqItemBotSkipBinding(@NonNull CardView rootView,
      @NonNull CardView siqChatCardBotSkipLayout, @NonNull LinearLayout siqSkipParent,
      @NonNull MobilistenTextView siqSkipText, @NonNull RelativeLayout siqSkipView) {
    this.rootView = rootView;
    this.siqChatCardBotSkipLayout = siqChatCardBotSkipLayout;
    this.siqSkipParent = siqSkipParent;
    this.siqSkipText = siqSkipText;
    this.siqSkipView = siqSkipView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBotSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemBotSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Adding to it is done separately when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.siq_item_bot_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBotSkipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // The cast runs before the child checks, so a root that is not a CardView fails with
      // ClassCastException rather than a missing-view error.
      CardView siqChatCardBotSkipLayout = (CardView) rootView;

      id = R.id.siq_skip_parent;
      LinearLayout siqSkipParent = ViewBindings.findChildViewById(rootView, id);
      if (siqSkipParent == null) {
        break missingId;
      }

      id = R.id.siq_skip_text;
      MobilistenTextView siqSkipText = ViewBindings.findChildViewById(rootView, id);
      if (siqSkipText == null) {
        break missingId;
      }

      id = R.id.siq_skip_view;
      RelativeLayout siqSkipView = ViewBindings.findChildViewById(rootView, id);
      if (siqSkipView == null) {
        break missingId;
      }

      return new SiqItemBotSkipBinding((CardView) rootView, siqChatCardBotSkipLayout, siqSkipParent,
          siqSkipText, siqSkipView);
    }
    // getResourceName gives the full package:id/name form; for example, a missing siq_skip_text
    // yields a message ending in id/siq_skip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

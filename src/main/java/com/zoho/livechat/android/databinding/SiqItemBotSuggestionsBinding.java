/*
 * Binds the siq_item_bot_suggestions layout to final fields. Its CardView root holds a
 * LinearLayout, a text view and a RelativeLayout. inflate produces the tree and hands its root to
 * bind, which looks up the three children in order and builds the holder only when all are
 * present.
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

public final class SiqItemBotSuggestionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout siqSuggestionParent;

  @NonNull
  public final MobilistenTextView siqSuggestionText;

  @NonNull
  public final RelativeLayout siqSuggestionView;

  private SiqItemBotSuggestionsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout siqSuggestionParent, @NonNull MobilistenTextView siqSuggestionText,
      @NonNull RelativeLayout siqSuggestionView) {
    this.rootView = rootView;
    this.siqSuggestionParent = siqSuggestionParent;
    this.siqSuggestionText = siqSuggestionText;
    this.siqSuggestionView = siqSuggestionView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBotSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented, unattached inflation; the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemBotSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_item_bot_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBotSuggestionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // The CardView root has no public field of its own; callers reach it through getRoot. Its
      // cast happens only after all three lookups succeed, so a missing child is reported before a
      // wrong root type.
      id = R.id.siq_suggestion_parent;
      LinearLayout siqSuggestionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqSuggestionParent == null) {
        break missingId;
      }

      id = R.id.siq_suggestion_text;
      MobilistenTextView siqSuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (siqSuggestionText == null) {
        break missingId;
      }

      id = R.id.siq_suggestion_view;
      RelativeLayout siqSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (siqSuggestionView == null) {
        break missingId;
      }

      return new SiqItemBotSuggestionsBinding((CardView) rootView, siqSuggestionParent,
          siqSuggestionText, siqSuggestionView);
    }
    // Example: with siq_suggestion_parent and siq_suggestion_text present but siq_suggestion_view
    // absent, id is R.id.siq_suggestion_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

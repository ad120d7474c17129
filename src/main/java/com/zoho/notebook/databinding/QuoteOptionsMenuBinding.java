/*
 * Wraps the quote options popup: an arrow image and three text actions under a LinearLayout root.
 * That root also serves as the popup field. inflate creates the tree, and bind looks up the arrow
 * and the three actions in order before calling the private constructor. No field is null, and
 * popup and getRoot refer to the same view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class QuoteOptionsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bulletPopupArrow;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up among the children.
   */
  @NonNull
  public final LinearLayout popup;

  @NonNull
  public final CustomTextView popupAddNote;

  @NonNull
  public final CustomTextView popupCopyQuote;

  @NonNull
  public final CustomTextView popupShareQuote;

  private QuoteOptionsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bulletPopupArrow, @NonNull LinearLayout popup,
      @NonNull CustomTextView popupAddNote, @NonNull CustomTextView popupCopyQuote,
      @NonNull CustomTextView popupShareQuote) {
    this.rootView = rootView;
    this.bulletPopupArrow = bulletPopupArrow;
    this.popup = popup;
    this.popupAddNote = popupAddNote;
    this.popupCopyQuote = popupCopyQuote;
    this.popupShareQuote = popupShareQuote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the popup tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated popup root, not the parent, is passed to bind,
    // which casts it to LinearLayout.
    View root = inflater.inflate(R.layout.quote_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteOptionsMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.bullet_popup_arrow;
      ImageView bulletPopupArrow = ViewBindings.findChildViewById(rootView, id);
      if (bulletPopupArrow == null) {
        break missingId;
      }

      // The popup is the root itself, so there is no lookup and no null check here; the cast
      // throws ClassCastException if the root is not a LinearLayout, and that happens before the
      // remaining text views are looked up.
      LinearLayout popup = (LinearLayout) rootView;

      id = R.id.popup_add_note;
      CustomTextView popupAddNote = ViewBindings.findChildViewById(rootView, id);
      if (popupAddNote == null) {
        break missingId;
      }

      id = R.id.popup_copy_quote;
      CustomTextView popupCopyQuote = ViewBindings.findChildViewById(rootView, id);
      if (popupCopyQuote == null) {
        break missingId;
      }

      id = R.id.popup_share_quote;
      CustomTextView popupShareQuote = ViewBindings.findChildViewById(rootView, id);
      if (popupShareQuote == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as popup, so popup and getRoot() are the
      // same view.
      return new QuoteOptionsMenuBinding((LinearLayout) rootView, bulletPopupArrow, popup,
          popupAddNote, popupCopyQuote, popupShareQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the arrow and popup_add_note present but popup_copy_quote absent, id holds
    // R.id.popup_copy_quote at the break, and that resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

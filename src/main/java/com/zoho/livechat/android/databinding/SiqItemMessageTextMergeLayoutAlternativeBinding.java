/*
 * Binds a merge layout holding the alternative message text and its time text. A merge layout has
 * no root of its own, so inflate adds its views straight into the given parent, and bind uses that
 * parent as the root. getRoot therefore returns the caller's container, typed as View. bind
 * requires both text views and reports the first missing id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMessageTextMergeLayoutAlternativeBinding implements ViewBinding {
  /**
   * The parent the merged views were added to, not a view declared in this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MobilistenTextView siqMessageAlternativeText;

  @NonNull
  public final MobilistenTextView siqMessageAlternativeTimeTextView;

  private SiqItemMessageTextMergeLayoutAlternativeBinding(@NonNull View rootView,
      @NonNull MobilistenTextView siqMessageAlternativeText,
      @NonNull MobilistenTextView siqMessageAlternativeTimeTextView) {
    this.rootView = rootView;
    this.siqMessageAlternativeText = siqMessageAlternativeText;
    this.siqMessageAlternativeTimeTextView = siqMessageAlternativeTimeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMessageTextMergeLayoutAlternativeBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a
    // NullPointerException whose message is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires. The children are
    // added directly, with no wrapper view.
    inflater.inflate(R.layout.siq_item_message_text_merge_layout_alternative, parent);
    return bind(parent);
  }

  @NonNull
  public static SiqItemMessageTextMergeLayoutAlternativeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // The lookups search all of parent's children in child order. If parent already contains a
    // view with one of these ids, for example from an earlier inflate, the first match found is
    // the one bound.
    missingId: {
      id = R.id.siq_message_alternative_text;
      MobilistenTextView siqMessageAlternativeText = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageAlternativeText == null) {
        break missingId;
      }

      id = R.id.siq_message_alternative_time_text_view;
      MobilistenTextView siqMessageAlternativeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageAlternativeTimeTextView == null) {
        break missingId;
      }

      return new SiqItemMessageTextMergeLayoutAlternativeBinding(rootView, siqMessageAlternativeText,
          siqMessageAlternativeTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the siq_item_dept_selection layout, whose root is a CardView, and exposes its status view,
 * text view and two inner layouts as typed final fields. The inflate overloads create the tree,
 * and bind then checks that every required child is present before the holder is built. The root
 * is passed to the constructor twice: once as the private rootView returned by getRoot, and once
 * as the public siqDeptSuggestionCardParent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemDeptSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView siqDeptSuggestionCardParent;

  @NonNull
  public final LinearLayout siqDeptSuggestionParent;

  @NonNull
  public final View siqDeptSuggestionStatus;

  @NonNull
  public final MobilistenTextView siqDeptSuggestionText;

  @NonNull
  public final LinearLayout siqDeptSuggestionView;

  private SiqItemDeptSelectionBinding(@NonNull CardView rootView,
      @NonNull CardView siqDeptSuggestionCardParent,
      @NonNull LinearLayout siqDeptSuggestionParent, @NonNull View siqDeptSuggestionStatus,
      @NonNull MobilistenTextView siqDeptSuggestionText,
      @NonNull LinearLayout siqDeptSuggestionView) {
    this.rootView = rootView;
    this.siqDeptSuggestionCardParent = siqDeptSuggestionCardParent;
    this.siqDeptSuggestionParent = siqDeptSuggestionParent;
    this.siqDeptSuggestionStatus = siqDeptSuggestionStatus;
    this.siqDeptSuggestionText = siqDeptSuggestionText;
    this.siqDeptSuggestionView = siqDeptSuggestionView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemDeptSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemDeptSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_dept_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemDeptSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup, so it never changes id. A root of the wrong type
      // throws a ClassCastException before any child is searched for.
      CardView siqDeptSuggestionCardParent = (CardView) rootView;

      // The lookups run in a fixed order, and each one sets id first. For example, if the parent
      // and status views exist but siq_dept_suggestion_text does not, the break leaves id equal to
      // R.id.siq_dept_suggestion_text. Only the first missing view is ever reported.
      id = R.id.siq_dept_suggestion_parent;
      LinearLayout siqDeptSuggestionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionParent == null) {
        break missingId;
      }

      id = R.id.siq_dept_suggestion_status;
      // Typed as plain View, so any widget carrying this id satisfies the lookup.
      View siqDeptSuggestionStatus = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionStatus == null) {
        break missingId;
      }

      id = R.id.siq_dept_suggestion_text;
      MobilistenTextView siqDeptSuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionText == null) {
        break missingId;
      }

      id = R.id.siq_dept_suggestion_view;
      LinearLayout siqDeptSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionView == null) {
        break missingId;
      }

      // The same root object fills both rootView and siqDeptSuggestionCardParent, so changes made
      // through either field affect one view.
      return new SiqItemDeptSelectionBinding((CardView) rootView, siqDeptSuggestionCardParent,
          siqDeptSuggestionParent, siqDeptSuggestionStatus, siqDeptSuggestionText,
          siqDeptSuggestionView);
    }
    // Converts the numeric id back into its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

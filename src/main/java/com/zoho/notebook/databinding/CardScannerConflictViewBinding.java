/*
 * Inflates or wraps the card_scanner_conflict_view tree and holds six view fields. They are
 * conflictLayoutParentView, which is the root itself, plus a RecyclerView, two RelativeLayouts and
 * two CustomTextViews. The five non-root children are looked up and null-checked in bind, which
 * every inflate path reaches and which alone calls the private constructor.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CardScannerConflictViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conflictLayoutParentView;

  @NonNull
  public final RecyclerView conflictRecyclerView;

  @NonNull
  public final RelativeLayout llConflictViewHolder;

  @NonNull
  public final RelativeLayout rlButtons;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvPrevious;

  /**
   * rootView and conflictLayoutParentView are passed the same object, so both fields name one
   * view.
   */
  private CardScannerConflictViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conflictLayoutParentView,
      @NonNull RecyclerView conflictRecyclerView, @NonNull RelativeLayout llConflictViewHolder,
      @NonNull RelativeLayout rlButtons, @NonNull CustomTextView tvNext,
      @NonNull CustomTextView tvPrevious) {
    this.rootView = rootView;
    this.conflictLayoutParentView = conflictLayoutParentView;
    this.conflictRecyclerView = conflictRecyclerView;
    this.llConflictViewHolder = llConflictViewHolder;
    this.rlButtons = rlButtons;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScannerConflictViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScannerConflictViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.card_scanner_conflict_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScannerConflictViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Taken by cast rather than by lookup, so this field is never the source of a missing-view
      // error. A root that is not a RelativeLayout throws ClassCastException here, before any
      // child is sought.
      RelativeLayout conflictLayoutParentView = (RelativeLayout) rootView;

      id = R.id.conflict_recycler_view;
      RecyclerView conflictRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (conflictRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_conflict_view_holder;
      RelativeLayout llConflictViewHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConflictViewHolder == null) {
        break missingId;
      }

      id = R.id.rl_buttons;
      RelativeLayout rlButtons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlButtons == null) {
        break missingId;
      }

      // tv_Next is tried before tv_Previous, so if both are absent, the error names tv_Next.
      id = R.id.tv_Next;
      CustomTextView tvNext = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_Previous;
      CustomTextView tvPrevious = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the earlier cast of the same object has
      // already shown this one succeeds.
      return new CardScannerConflictViewBinding((RelativeLayout) rootView,
          conflictLayoutParentView, conflictRecyclerView, llConflictViewHolder, rlButtons, tvNext,
          tvPrevious);
    }
    // id is the one whose lookup returned null, rendered by getResourceName as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the checklist_checked_caption layout: a LinearLayout
 * root, a RelativeLayout container and a CustomTextView title. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent themselves only when asked, and then hand the
 * root to bind. bind looks up each child by ID and builds the binding only when every lookup
 * succeeds.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ChecklistCheckedCaptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkedItemsContainer;

  @NonNull
  public final CustomTextView checkedItemsTitle;

  /**
   * Private, so instances come only from bind, which has already checked that both child views are
   * non-null.
   */
  private ChecklistCheckedCaptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkedItemsContainer, @NonNull CustomTextView checkedItemsTitle) {
    this.rootView = rootView;
    this.checkedItemsContainer = checkedItemsContainer;
    this.checkedItemsTitle = checkedItemsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistCheckedCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistCheckedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root view itself so it can be bound;
    // attaching is done separately below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.checklist_checked_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistCheckedCaptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the code after the block can report it.
    missingId: {
      id = R.id.checked_items_container;
      RelativeLayout checkedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkedItemsContainer == null) {
        break missingId;
      }

      id = R.id.checked_items_title;
      CustomTextView checkedItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkedItemsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChecklistCheckedCaptionBinding((LinearLayout) rootView, checkedItemsContainer,
          checkedItemsTitle);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

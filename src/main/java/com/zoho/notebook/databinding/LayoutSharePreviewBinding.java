/*
 * Wraps the share-preview layout, whose root is a RelativeLayout, and exposes its fourteen child
 * views as final fields so callers avoid repeated id lookups. A caller either inflates the layout
 * through an inflate overload or hands an existing view tree to bind, and both paths end in bind.
 * bind finds each child by id and only then calls the private constructor. Because bind throws as
 * soon as a child is absent, every instance it returns has all fields set. The fields are assigned
 * once and never change, so a binding stays tied to the one view tree it was built from.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutSharePreviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete RelativeLayout type rather than as a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView imagePreviewList;

  @NonNull
  public final FrameLayout linkPreviewContainer;

  @NonNull
  public final CustomTextView next;

  @NonNull
  public final ImageView notebookCover;

  @NonNull
  public final RelativeLayout notebookInfo;

  @NonNull
  public final CustomTextView notebookTitle;

  @NonNull
  public final MaterialCardView preview;

  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
  public final CustomEditText textContent;

  @NonNull
  public final NestedScrollView textScrollView;

  @NonNull
  public final CustomEditText title;

  /**
   * Private, so bind is the only path that builds a binding and its null checks cannot be skipped.
   */
  private LayoutSharePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull CustomTextView description, @NonNull ImageView icon,
      @NonNull RecyclerView imagePreviewList, @NonNull FrameLayout linkPreviewContainer,
      @NonNull CustomTextView next, @NonNull ImageView notebookCover,
      @NonNull RelativeLayout notebookInfo, @NonNull CustomTextView notebookTitle,
      @NonNull MaterialCardView preview, @NonNull RelativeLayout previewContainer,
      @NonNull CustomEditText textContent, @NonNull NestedScrollView textScrollView,
      @NonNull CustomEditText title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.description = description;
    this.icon = icon;
    this.imagePreviewList = imagePreviewList;
    this.linkPreviewContainer = linkPreviewContainer;
    this.next = next;
    this.notebookCover = notebookCover;
    this.notebookInfo = notebookInfo;
    this.notebookTitle = notebookTitle;
    this.preview = preview;
    this.previewContainer = previewContainer;
    this.textContent = textContent;
    this.textScrollView = textScrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to turn them into LayoutParams,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build LayoutParams from the root's
    // layout_ attributes. It also keeps the inflated root as the return value, because inflating
    // with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_share_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor; only a full set of views reaches the return.
    missingId: {
      // Lookups run in constructor-parameter order, so when several ids are missing, the first one
      // in this sequence is the one reported; findChildViewById searches below rootView, not
      // rootView itself.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imagePreviewList;
      RecyclerView imagePreviewList = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewList == null) {
        break missingId;
      }

      id = R.id.linkPreviewContainer;
      FrameLayout linkPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkPreviewContainer == null) {
        break missingId;
      }

      id = R.id.next;
      CustomTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.notebookCover;
      ImageView notebookCover = ViewBindings.findChildViewById(rootView, id);
      if (notebookCover == null) {
        break missingId;
      }

      id = R.id.notebookInfo;
      RelativeLayout notebookInfo = ViewBindings.findChildViewById(rootView, id);
      if (notebookInfo == null) {
        break missingId;
      }

      id = R.id.notebookTitle;
      CustomTextView notebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (notebookTitle == null) {
        break missingId;
      }

      id = R.id.preview;
      MaterialCardView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      RelativeLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.textContent;
      CustomEditText textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textScrollView;
      NestedScrollView textScrollView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.title;
      CustomEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout, for example
      // a view from another layout that happens to hold the same ids.
      return new LayoutSharePreviewBinding((RelativeLayout) rootView, bottomDivider, description,
          icon, imagePreviewList, linkPreviewContainer, next, notebookCover, notebookInfo,
          notebookTitle, preview, previewContainer, textContent, textScrollView, title);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

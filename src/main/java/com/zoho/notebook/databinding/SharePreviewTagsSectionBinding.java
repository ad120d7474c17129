/*
 * Binds the share_preview_tags_section layout, whose RelativeLayout root contains a tag chip group
 * inside a frame, a divider and a choose-tag row made of a caption and an arrow. The inflate
 * overloads build the view tree and pass it to bind. bind resolves six child views by id and
 * reuses the root for the seventh field. A missing child stops binding with a NullPointerException
 * carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SharePreviewTagsSectionBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseTagArrow;

  @NonNull
  public final CustomTextView chooseTagCaption;

  @NonNull
  public final RelativeLayout chooseTagContainer;

  @NonNull
  public final View dividerAboveChooseTags;

  @NonNull
  public final ChipGroup tagChipContainer;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final RelativeLayout tagSectionRoot;

  /**
   * bind passes the same object for rootView and tagSectionRoot, so code may use either field or
   * getRoot interchangeably.
   */
  private SharePreviewTagsSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseTagArrow, @NonNull CustomTextView chooseTagCaption,
      @NonNull RelativeLayout chooseTagContainer, @NonNull View dividerAboveChooseTags,
      @NonNull ChipGroup tagChipContainer, @NonNull FrameLayout tagContainer,
      @NonNull RelativeLayout tagSectionRoot) {
    this.rootView = rootView;
    this.chooseTagArrow = chooseTagArrow;
    this.chooseTagCaption = chooseTagCaption;
    this.chooseTagContainer = chooseTagContainer;
    this.dividerAboveChooseTags = dividerAboveChooseTags;
    this.tagChipContainer = tagChipContainer;
    this.tagContainer = tagContainer;
    this.tagSectionRoot = tagSectionRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePreviewTagsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePreviewTagsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and the returned view is the section root that bind expects. Attaching to a non-null parent
    // happens afterward.
    View root = inflater.inflate(R.layout.share_preview_tags_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePreviewTagsSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left at the first null lookup, with id still holding the id just
    // searched. For example, a layout without tagChipContainer breaks after the fifth lookup, and
    // the message names tagChipContainer even if tagContainer is also missing.
    missingId: {
      id = R.id.chooseTagArrow;
      ImageView chooseTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagArrow == null) {
        break missingId;
      }

      id = R.id.chooseTagCaption;
      CustomTextView chooseTagCaption = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagCaption == null) {
        break missingId;
      }

      id = R.id.chooseTagContainer;
      RelativeLayout chooseTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagContainer == null) {
        break missingId;
      }

      id = R.id.dividerAboveChooseTags;
      View dividerAboveChooseTags = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveChooseTags == null) {
        break missingId;
      }

      id = R.id.tagChipContainer;
      ChipGroup tagChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagChipContainer == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The section root is not searched for by id; rootView is cast directly, which requires it
      // to be a RelativeLayout.
      RelativeLayout tagSectionRoot = (RelativeLayout) rootView;

      return new SharePreviewTagsSectionBinding((RelativeLayout) rootView, chooseTagArrow,
          chooseTagCaption, chooseTagContainer, dividerAboveChooseTags, tagChipContainer,
          tagContainer, tagSectionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

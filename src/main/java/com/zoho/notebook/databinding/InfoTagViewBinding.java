/*
 * Binds the info tag layout, a RelativeLayout root with tag and suggestion chip groups, captions,
 * an error view and several views that a given layout may not contain. bind looks up every id in
 * field order. Views marked @Nullable are stored even when absent, while a missing @NonNull view
 * aborts with a NullPointerException naming its id. inflate always routes through bind, so callers
 * get the same checks whether they inflate a new view or bind an existing one. Code reading the
 * @Nullable fields has to check for null each time.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class InfoTagViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * May be null, because bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final LinearLayout actionNewBadge;

  @NonNull
  public final CustomTextView chooseTagCaption;

  @NonNull
  public final RelativeLayout chooseTagContainer;

  /**
   * Typed only as View, so callers need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View chooseTagIcon;

  @NonNull
  public final CustomTextView errorView;

  /**
   * Optional like the badge, premium and upgrade fields; each is null when the inflated layout
   * lacks that id.
   */
  @Nullable
  public final CustomTextView generateTags;

  @Nullable
  public final CustomTextView paidDescription;

  @Nullable
  public final ImageView premiumBadge;

  @Nullable
  public final RelativeLayout progressDialog;

  @NonNull
  public final CustomTextView suggestionCaption;

  /**
   * Optional, unlike the caption and chip group next to it, which bind requires.
   */
  @Nullable
  public final RelativeLayout suggestionCaptionContainer;

  /**
   * Required; only the group container is bound here, and any chips inside it are not created by
   * this class.
   */
  @NonNull
  public final ChipGroup suggestionChipContainer;

  @Nullable
  public final FrameLayout suggestionChipGroupContainer;

  @NonNull
  public final CustomTextView tagCaption;

  @NonNull
  public final ChipGroup tagChipContainer;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final ScrollView tagScrollView;

  /**
   * Typed as plain View, as are chooseTagIcon and tagSuggestionContainer, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View tagSuggestionChipContainer;

  @NonNull
  public final View tagSuggestionContainer;

  @Nullable
  public final CustomTextView upgrade;

  private InfoTagViewBinding(@NonNull RelativeLayout rootView,
      @Nullable LinearLayout actionNewBadge, @NonNull CustomTextView chooseTagCaption,
      @NonNull RelativeLayout chooseTagContainer, @NonNull View chooseTagIcon,
      @NonNull CustomTextView errorView, @Nullable CustomTextView generateTags,
      @Nullable CustomTextView paidDescription, @Nullable ImageView premiumBadge,
      @Nullable RelativeLayout progressDialog, @NonNull CustomTextView suggestionCaption,
      @Nullable RelativeLayout suggestionCaptionContainer,
      @NonNull ChipGroup suggestionChipContainer,
      @Nullable FrameLayout suggestionChipGroupContainer, @NonNull CustomTextView tagCaption,
      @NonNull ChipGroup tagChipContainer, @NonNull FrameLayout tagContainer,
      @NonNull ScrollView tagScrollView, @NonNull View tagSuggestionChipContainer,
      @NonNull View tagSuggestionContainer, @Nullable CustomTextView upgrade) {
    this.rootView = rootView;
    this.actionNewBadge = actionNewBadge;
    this.chooseTagCaption = chooseTagCaption;
    this.chooseTagContainer = chooseTagContainer;
    this.chooseTagIcon = chooseTagIcon;
    this.errorView = errorView;
    this.generateTags = generateTags;
    this.paidDescription = paidDescription;
    this.premiumBadge = premiumBadge;
    this.progressDialog = progressDialog;
    this.suggestionCaption = suggestionCaption;
    this.suggestionCaptionContainer = suggestionCaptionContainer;
    this.suggestionChipContainer = suggestionChipContainer;
    this.suggestionChipGroupContainer = suggestionChipGroupContainer;
    this.tagCaption = tagCaption;
    this.tagChipContainer = tagChipContainer;
    this.tagContainer = tagContainer;
    this.tagScrollView = tagScrollView;
    this.tagSuggestionChipContainer = tagSuggestionChipContainer;
    this.tagSuggestionContainer = tagSuggestionContainer;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.info_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTagViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The optional badge lookup assigns id but never breaks, and the next line overwrites id. A
      // missing optional view therefore never appears in the error message.
      id = R.id.action_new_badge;
      LinearLayout actionNewBadge = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.chooseTagIcon;
      View chooseTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagIcon == null) {
        break missingId;
      }

      id = R.id.errorView;
      CustomTextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Four optional lookups in a row, none of which breaks. id ends on progressDialog's id but
      // is replaced by the required suggestion caption's id before any check.
      id = R.id.generateTags;
      CustomTextView generateTags = ViewBindings.findChildViewById(rootView, id);
      id = R.id.paidDescription;
      CustomTextView paidDescription = ViewBindings.findChildViewById(rootView, id);
      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      id = R.id.progressDialog;
      RelativeLayout progressDialog = ViewBindings.findChildViewById(rootView, id);
      id = R.id.suggestionCaption;
      CustomTextView suggestionCaption = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCaption == null) {
        break missingId;
      }

      id = R.id.suggestionCaptionContainer;
      RelativeLayout suggestionCaptionContainer = ViewBindings.findChildViewById(rootView, id);
      id = R.id.suggestionChipContainer;
      ChipGroup suggestionChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionChipContainer == null) {
        break missingId;
      }

      // Optional again; if the required tag caption below is missing, id has already moved on to
      // it, so the message stays accurate.
      id = R.id.suggestionChipGroupContainer;
      FrameLayout suggestionChipGroupContainer = ViewBindings.findChildViewById(rootView, id);
      id = R.id.tagCaption;
      CustomTextView tagCaption = ViewBindings.findChildViewById(rootView, id);
      if (tagCaption == null) {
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

      id = R.id.tagScrollView;
      ScrollView tagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagScrollView == null) {
        break missingId;
      }

      id = R.id.tagSuggestionChipContainer;
      View tagSuggestionChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagSuggestionChipContainer == null) {
        break missingId;
      }

      id = R.id.tagSuggestionContainer;
      View tagSuggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagSuggestionContainer == null) {
        break missingId;
      }

      // The last lookup is optional and has no check after it, so reaching the constructor means
      // every required view was found.
      id = R.id.upgrade;
      CustomTextView upgrade = ViewBindings.findChildViewById(rootView, id);

      // The cast requires the layout root to be a RelativeLayout; the twenty looked-up views
      // follow in field order.
      return new InfoTagViewBinding((RelativeLayout) rootView, actionNewBadge, chooseTagCaption,
          chooseTagContainer, chooseTagIcon, errorView, generateTags, paidDescription, premiumBadge,
          progressDialog, suggestionCaption, suggestionCaptionContainer, suggestionChipContainer,
          suggestionChipGroupContainer, tagCaption, tagChipContainer, tagContainer, tagScrollView,
          tagSuggestionChipContainer, tagSuggestionContainer, upgrade);
    }
    // For example, a layout missing errorView but having every earlier required view breaks with
    // id equal to errorView's id. getResourceName turns that id into the resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

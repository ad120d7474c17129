/*
 * Binds the insert-hyperlink panel inside a RelativeLayout root. The panel has a URL field and a
 * description field, a link card preview with image, title and caption, and cancel, close and
 * insert controls. inflate creates the tree from the layout resource and passes it to bind, which
 * looks up every required child before the private constructor stores them. Callers then read the
 * public fields directly instead of searching the tree, and getRoot returns the top view.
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

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class AddHyperlinkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final ImageView close;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it rather than looking
   * it up.
   */
  @NonNull
  public final RelativeLayout createLinkContainer;

  @NonNull
  public final CustomTextView insert;

  @NonNull
  public final CustomTextView linkCard;

  @NonNull
  public final RelativeLayout linkCardCaption;

  @NonNull
  public final RelativeLayout linkCardContainer;

  @NonNull
  public final ImageView linkCardImage;

  @NonNull
  public final CustomTextView linkCardTitle;

  @NonNull
  public final FrameLayout linkContainer;

  @NonNull
  public final CustomEditText linkDescription;

  @NonNull
  public final CustomEditText linkURL;

  @NonNull
  public final RelativeLayout linkUrlContainer;

  /**
   * Takes the root twice, once as rootView and once as createLinkContainer, so getRoot and the
   * public field both reach the same view.
   */
  private AddHyperlinkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancel, @NonNull ImageView close,
      @NonNull RelativeLayout createLinkContainer, @NonNull CustomTextView insert,
      @NonNull CustomTextView linkCard, @NonNull RelativeLayout linkCardCaption,
      @NonNull RelativeLayout linkCardContainer, @NonNull ImageView linkCardImage,
      @NonNull CustomTextView linkCardTitle, @NonNull FrameLayout linkContainer,
      @NonNull CustomEditText linkDescription, @NonNull CustomEditText linkURL,
      @NonNull RelativeLayout linkUrlContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.createLinkContainer = createLinkContainer;
    this.insert = insert;
    this.linkCard = linkCard;
    this.linkCardCaption = linkCardCaption;
    this.linkCardContainer = linkCardContainer;
    this.linkCardImage = linkCardImage;
    this.linkCardTitle = linkCardTitle;
    this.linkContainer = linkContainer;
    this.linkDescription = linkDescription;
    this.linkURL = linkURL;
    this.linkUrlContainer = linkUrlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddHyperlinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddHyperlinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params sized for that
    // parent. addView then attaches it, so attachToParent true with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.add_hyperlink_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddHyperlinkLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Views are checked in field order and id is reassigned before each lookup, so the first
      // check that fails decides the id reported below. If cancel and close exist but insert does
      // not, the message names insert.
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The container is the root view itself, so no search is made and no null check can fail
      // here. The cast throws ClassCastException if the root is some other view type.
      RelativeLayout createLinkContainer = (RelativeLayout) rootView;

      id = R.id.insert;
      CustomTextView insert = ViewBindings.findChildViewById(rootView, id);
      if (insert == null) {
        break missingId;
      }

      // Some ids use underscores (link_card, link_container, link_url_container) while their
      // fields are camel case, so renaming a field does not change the id it is looked up by.
      id = R.id.link_card;
      CustomTextView linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.linkCardCaption;
      RelativeLayout linkCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (linkCardCaption == null) {
        break missingId;
      }

      id = R.id.link_card_container;
      RelativeLayout linkCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkCardContainer == null) {
        break missingId;
      }

      id = R.id.linkCardImage;
      ImageView linkCardImage = ViewBindings.findChildViewById(rootView, id);
      if (linkCardImage == null) {
        break missingId;
      }

      id = R.id.linkCardTitle;
      CustomTextView linkCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkCardTitle == null) {
        break missingId;
      }

      id = R.id.link_container;
      FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.linkDescription;
      CustomEditText linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.linkURL;
      CustomEditText linkURL = ViewBindings.findChildViewById(rootView, id);
      if (linkURL == null) {
        break missingId;
      }

      id = R.id.link_url_container;
      RelativeLayout linkUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkUrlContainer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so no field is null.
      return new AddHyperlinkLayoutBinding((RelativeLayout) rootView, cancel, close,
          createLinkContainer, insert, linkCard, linkCardCaption, linkCardContainer, linkCardImage,
          linkCardTitle, linkContainer, linkDescription, linkURL, linkUrlContainer);
    }
    // getResourceName renders the failing id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

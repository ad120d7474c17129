/*
 * Binds the book_cover_item layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up six required child views by id and stores them, with the
 * FrameLayout root, in a new instance. Every field is final and set once in the private
 * constructor, so an instance only comes from bind or inflate. If any required child is absent,
 * bind throws a NullPointerException naming that id and returns no partial binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.ShadowImageView;

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImageDelete;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final FrameLayout premiumBadgeContainer;

  @NonNull
  public final FrameLayout selectedBgContainer;

  @NonNull
  public final ImageView settingsCoverImageSelect;

  private BookCoverItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImageDelete, @NonNull ShadowImageView fakeImage,
      @NonNull ImageView premiumBadge, @NonNull FrameLayout premiumBadgeContainer,
      @NonNull FrameLayout selectedBgContainer, @NonNull ImageView settingsCoverImageSelect) {
    this.rootView = rootView;
    this.coverImageDelete = coverImageDelete;
    this.fakeImage = fakeImage;
    this.premiumBadge = premiumBadge;
    this.premiumBadgeContainer = premiumBadgeContainer;
    this.selectedBgContainer = selectedBgContainer;
    this.settingsCoverImageSelect = settingsCoverImageSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // the next step. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block ends either at the return, when all six lookups succeed, or at a break,
    // which jumps to the throw with id still holding the id that was not found.
    missingId: {
      id = R.id.cover_image_delete;
      ImageView coverImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (coverImageDelete == null) {
        break missingId;
      }

      id = R.id.fake_image;
      ShadowImageView fakeImage = ViewBindings.findChildViewById(rootView, id);
      if (fakeImage == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.premiumBadgeContainer;
      FrameLayout premiumBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadgeContainer == null) {
        break missingId;
      }

      id = R.id.selected_bg_container;
      FrameLayout selectedBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedBgContainer == null) {
        break missingId;
      }

      id = R.id.settings_cover_image_select;
      ImageView settingsCoverImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (settingsCoverImageSelect == null) {
        break missingId;
      }

      return new BookCoverItemBinding((FrameLayout) rootView, coverImageDelete, fakeImage,
          premiumBadge, premiumBadgeContainer, selectedBgContainer, settingsCoverImageSelect);
    }
    // Turns the int id into its package:type/entry name. For example, if cover_image_delete is
    // absent, id equals R.id.cover_image_delete at the break and the message ends with
    // id/cover_image_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

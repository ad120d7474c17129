/*
 * Holds typed references to the views of the premium_tip layout so callers can reach the close
 * image, the learn-more button, the two banner texts, the icon surface and the intro card without
 * repeated lookups. Both inflate overloads build the view tree and then hand its root to bind.
 * bind finds each child by ID and either builds the holder or throws, naming the first ID it could
 * not find. Every field is final and is set once in the private constructor. getRoot returns the
 * top RelativeLayout, and that same object is also exposed as paidBannerContainer.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PremiumTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton learnMoreBtn;

  /**
   * This is the same object as rootView: bind assigns it from the root itself rather than
   * searching the children for it.
   */
  @NonNull
  public final RelativeLayout paidBannerContainer;

  @NonNull
  public final CustomTextView premiumBannerDesc;

  @NonNull
  public final CustomTextView premiumBannerTitle;

  /**
   * Typed as TextureView, not ImageView, so callers cannot set a drawable on it and must work with
   * it as a rendering surface.
   */
  @NonNull
  public final TextureView premiumIcon;

  @NonNull
  public final MaterialCardView premiumIntro;

  @NonNull
  public final ConstraintLayout premiumIntroContainer;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private PremiumTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull MaterialButton learnMoreBtn, @NonNull RelativeLayout paidBannerContainer,
      @NonNull CustomTextView premiumBannerDesc, @NonNull CustomTextView premiumBannerTitle,
      @NonNull TextureView premiumIcon, @NonNull MaterialCardView premiumIntro,
      @NonNull ConstraintLayout premiumIntroContainer) {
    this.rootView = rootView;
    this.close = close;
    this.learnMoreBtn = learnMoreBtn;
    this.paidBannerContainer = paidBannerContainer;
    this.premiumBannerDesc = premiumBannerDesc;
    this.premiumBannerTitle = premiumBannerTitle;
    this.premiumIcon = premiumIcon;
    this.premiumIntro = premiumIntro;
    this.premiumIntroContainer = premiumIntroContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching, because with true LayoutInflater returns the parent
    // rather than the inflated root, and bind needs the layout's own root. The parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.premium_tip, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the ID that
    // failed; only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.learnMoreBtn;
      MaterialButton learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      // The root is cast instead of searched for. A root that is not a RelativeLayout fails here
      // with ClassCastException, after close and learnMoreBtn have already been found.
      RelativeLayout paidBannerContainer = (RelativeLayout) rootView;

      id = R.id.premiumBannerDesc;
      CustomTextView premiumBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (premiumBannerDesc == null) {
        break missingId;
      }

      id = R.id.premiumBannerTitle;
      CustomTextView premiumBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumBannerTitle == null) {
        break missingId;
      }

      id = R.id.premiumIcon;
      TextureView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premiumIntro;
      MaterialCardView premiumIntro = ViewBindings.findChildViewById(rootView, id);
      if (premiumIntro == null) {
        break missingId;
      }

      id = R.id.premiumIntroContainer;
      ConstraintLayout premiumIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumIntroContainer == null) {
        break missingId;
      }

      return new PremiumTipBinding((RelativeLayout) rootView, close, learnMoreBtn,
          paidBannerContainer, premiumBannerDesc, premiumBannerTitle, premiumIcon, premiumIntro,
          premiumIntroContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

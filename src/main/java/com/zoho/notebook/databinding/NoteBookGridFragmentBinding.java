/*
 * Binds the views of the note_book_grid_fragment layout into one object, so callers reach each
 * widget through a typed final field instead of looking it up each time. Both inflate overloads
 * end in bind, which looks up every child ID under the root in a fixed order and hands the results
 * to the private constructor. bind is also the entry point when the layout was inflated elsewhere.
 * The root must be a RelativeLayout: it is cast to one and stored twice, as the getRoot value and
 * as noteBookFragmentRelativeLayout. Any absent child stops binding with a NullPointerException
 * naming that ID.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;

/**
 * Only bind constructs instances, so every public field refers to a view that was present when
 * binding ran, and none of the fields is ever reassigned.
 */
public final class NoteBookGridFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as
   * noteBookFragmentRelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView close;

  /**
   * Holds the stub itself; once a ViewStub is inflated it is replaced in the hierarchy, so the
   * inflated view must be taken from the stub's inflate result rather than from this field.
   */
  @NonNull
  public final ViewStub deleteTipViewVS;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout noteBookContainer;

  /**
   * Not found by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout noteBookFragmentRelativeLayout;

  @NonNull
  public final ZNGridView noteBookGridView;

  @NonNull
  public final MaterialCardView notebookShareIntro;

  @NonNull
  public final CustomTextView notebookShareIntroTitle;

  @NonNull
  public final LinearLayout notebookShareText;

  @NonNull
  public final ViewStub notificationPermViewVS;

  @NonNull
  public final ViewStub notifierViewStub;

  @NonNull
  public final ViewStub premiumBannerViewVS;

  @NonNull
  public final ConstraintLayout privateShareIntroContainer;

  @NonNull
  public final CustomTextView shareDescription;

  @NonNull
  public final ConstraintLayout tipsContainer;

  /**
   * Only stores references; the views must already belong to rootView's hierarchy, which bind
   * ensures by finding each one under it.
   */
  private NoteBookGridFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView close,
      @NonNull ViewStub deleteTipViewVS, @NonNull LottieAnimationView lottieView,
      @NonNull RelativeLayout noteBookContainer,
      @NonNull RelativeLayout noteBookFragmentRelativeLayout,
      @NonNull ZNGridView noteBookGridView, @NonNull MaterialCardView notebookShareIntro,
      @NonNull CustomTextView notebookShareIntroTitle, @NonNull LinearLayout notebookShareText,
      @NonNull ViewStub notificationPermViewVS, @NonNull ViewStub notifierViewStub,
      @NonNull ViewStub premiumBannerViewVS,
      @NonNull ConstraintLayout privateShareIntroContainer,
      @NonNull CustomTextView shareDescription, @NonNull ConstraintLayout tipsContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.close = close;
    this.deleteTipViewVS = deleteTipViewVS;
    this.lottieView = lottieView;
    this.noteBookContainer = noteBookContainer;
    this.noteBookFragmentRelativeLayout = noteBookFragmentRelativeLayout;
    this.noteBookGridView = noteBookGridView;
    this.notebookShareIntro = notebookShareIntro;
    this.notebookShareIntroTitle = notebookShareIntroTitle;
    this.notebookShareText = notebookShareText;
    this.notificationPermViewVS = notificationPermViewVS;
    this.notifierViewStub = notifierViewStub;
    this.premiumBannerViewVS = premiumBannerViewVS;
    this.privateShareIntroContainer = privateShareIntroContainer;
    this.shareDescription = shareDescription;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBookGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBookGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that parent only supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.note_book_grid_fragment, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but passing attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBookGridFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // id always holds the ID being tried, so the error path reports the first lookup that
      // failed; if both close and lottieView were absent, only close would be named.
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.deleteTipViewVS;
      ViewStub deleteTipViewVS = ViewBindings.findChildViewById(rootView, id);
      if (deleteTipViewVS == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.note_book_container;
      RelativeLayout noteBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteBookContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      RelativeLayout noteBookFragmentRelativeLayout = (RelativeLayout) rootView;
      id = R.id.noteBookGridView;
      ZNGridView noteBookGridView = ViewBindings.findChildViewById(rootView, id);
      if (noteBookGridView == null) {
        break missingId;
      }

      id = R.id.notebookShareIntro;
      MaterialCardView notebookShareIntro = ViewBindings.findChildViewById(rootView, id);
      if (notebookShareIntro == null) {
        break missingId;
      }

      id = R.id.notebookShareIntroTitle;
      CustomTextView notebookShareIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (notebookShareIntroTitle == null) {
        break missingId;
      }

      id = R.id.notebookShareText;
      LinearLayout notebookShareText = ViewBindings.findChildViewById(rootView, id);
      if (notebookShareText == null) {
        break missingId;
      }

      id = R.id.notificationPermViewVS;
      ViewStub notificationPermViewVS = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermViewVS == null) {
        break missingId;
      }

      id = R.id.notifierViewStub;
      ViewStub notifierViewStub = ViewBindings.findChildViewById(rootView, id);
      if (notifierViewStub == null) {
        break missingId;
      }

      id = R.id.premiumBannerViewVS;
      ViewStub premiumBannerViewVS = ViewBindings.findChildViewById(rootView, id);
      if (premiumBannerViewVS == null) {
        break missingId;
      }

      id = R.id.privateShareIntroContainer;
      ConstraintLayout privateShareIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateShareIntroContainer == null) {
        break missingId;
      }

      id = R.id.shareDescription;
      CustomTextView shareDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareDescription == null) {
        break missingId;
      }

      id = R.id.tips_container;
      ConstraintLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views; the root cast repeats the one made
      // for noteBookFragmentRelativeLayout, so both fields share one object.
      return new NoteBookGridFragmentBinding((RelativeLayout) rootView, bannerContainer, close,
          deleteTipViewVS, lottieView, noteBookContainer, noteBookFragmentRelativeLayout,
          noteBookGridView, notebookShareIntro, notebookShareIntroTitle, notebookShareText,
          notificationPermViewVS, notifierViewStub, premiumBannerViewVS,
          privateShareIntroContainer, shareDescription, tipsContainer);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutContactCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout backSide;

  /**
   * Refers to the same RelativeLayout object as rootView, so changes made through it also apply to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardImageBack;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout idDummyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CoordinatorLayout noteRootContainer;

  @NonNull
  public final CustomTextView textViewBackSide;

  @NonNull
  public final RelativeLayout topViewContainer;

  /**
   * Called only from bind, after every view has been found, which keeps the non-null annotations
   * true for every field.
   */
  private LayoutContactCardBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout backSide, @NonNull RelativeLayout cardContainer,
      @NonNull ImageView cardImage, @NonNull ImageView cardImageBack,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout detailsContainer,
      @NonNull LinearLayout idDummyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull CoordinatorLayout noteRootContainer, @NonNull CustomTextView textViewBackSide,
      @NonNull RelativeLayout topViewContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backSide = backSide;
    this.cardContainer = cardContainer;
    this.cardImage = cardImage;
    this.cardImageBack = cardImageBack;
    this.collapsingToolbar = collapsingToolbar;
    this.detailsContainer = detailsContainer;
    this.idDummyView = idDummyView;
    this.nestedScrollView = nestedScrollView;
    this.noteRootContainer = noteRootContainer;
    this.textViewBackSide = textViewBackSide;
    this.topViewContainer = topViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets parent supply layout
    // params while the attach happens separately; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // The lookups run in field order, so when several views are absent only the first in that
    // order is reported, for example appbar before backSide. id is assigned before every break,
    // which lets Java's definite-assignment rule allow reading it after the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backSide;
      FrameLayout backSide = ViewBindings.findChildViewById(rootView, id);
      if (backSide == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below the
      // root. The cast runs after the appbar and backSide lookups, so a missing appbar is reported
      // before a wrong root type would throw ClassCastException.
      RelativeLayout cardContainer = (RelativeLayout) rootView;

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardImageBack;
      ImageView cardImageBack = ViewBindings.findChildViewById(rootView, id);
      if (cardImageBack == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields: id_dummy_view becomes idDummyView, and the same
      // holds for note_root_container and top_view_container. Search by the id name when tracing a
      // field back to the layout.
      id = R.id.id_dummy_view;
      LinearLayout idDummyView = ViewBindings.findChildViewById(rootView, id);
      if (idDummyView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note_root_container;
      CoordinatorLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.textViewBackSide;
      CustomTextView textViewBackSide = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackSide == null) {
        break missingId;
      }

      id = R.id.top_view_container;
      // The returned type is inferred from the assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException here instead of yielding null.
      RelativeLayout topViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewContainer == null) {
        break missingId;
      }

      return new LayoutContactCardBinding((RelativeLayout) rootView, appbar, backSide,
          cardContainer, cardImage, cardImageBack, collapsingToolbar, detailsContainer,
          idDummyView, nestedScrollView, noteRootContainer, textViewBackSide, topViewContainer);
    }
    // The numeric id is resolved to its resource name, such as package:id/textViewBackSide, so the
    // message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

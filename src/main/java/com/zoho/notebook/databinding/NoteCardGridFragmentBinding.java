/*
 * Binds the note_card_grid_fragment layout: its root RelativeLayout plus fifteen children found by
 * ID, among them a grid view, an expandable list, empty-state and quote text, a loading bar, a
 * mask, two ViewStubs and a CoordinatorLayout. Both inflate overloads finish in bind, which looks
 * up each child under the root in a fixed order and passes the results to the private constructor.
 * The root is cast to RelativeLayout and shared by rootView and noteCardFragmentRelativeLayout. A
 * missing child stops binding with a NullPointerException naming the first ID that could not be
 * found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ZCustomRelativeLayout;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;

/**
 * Only bind constructs it, so each public field refers to a view that existed in the hierarchy
 * when binding ran.
 */
public final class NoteCardGridFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView authorText;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CustomTextView deletedText;

  @NonNull
  public final ZCustomRelativeLayout emptyContainerGrid;

  @NonNull
  public final RelativeLayout emptyNoteMsgContainer;

  @NonNull
  public final CustomTextView emptyText;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout maskView;

  /**
   * The root view itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout noteCardFragmentRelativeLayout;

  @NonNull
  public final ZNGridView noteCardGridView;

  @NonNull
  public final AnimatedExpandableListView noteListView;

  /**
   * Holds the stub itself; after the stub is inflated it is replaced in the hierarchy, and this
   * field no longer points at a view inside it.
   */
  @NonNull
  public final ViewStub notificationPermViewVS;

  @NonNull
  public final ViewStub premiumBannerViewVS;

  @NonNull
  public final LinearLayout quoteContainer;

  /**
   * Required like every other child: if the layout lacks it, bind fails even when nothing uses
   * this field.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  /**
   * Stores references in the order bind passes them. Many arguments share a type, such as the four
   * FrameLayouts, so swapping two of them would still compile but bind the wrong widgets.
   */
  private NoteCardGridFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView authorText, @NonNull FrameLayout bannerContainer,
      @NonNull CustomTextView deletedText,
      @NonNull ZCustomRelativeLayout emptyContainerGrid,
      @NonNull RelativeLayout emptyNoteMsgContainer, @NonNull CustomTextView emptyText,
      @NonNull FrameLayout listContainer, @NonNull ProgressBar loadingView,
      @NonNull FrameLayout maskView, @NonNull RelativeLayout noteCardFragmentRelativeLayout,
      @NonNull ZNGridView noteCardGridView, @NonNull AnimatedExpandableListView noteListView,
      @NonNull ViewStub notificationPermViewVS, @NonNull ViewStub premiumBannerViewVS,
      @NonNull LinearLayout quoteContainer, @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.bannerContainer = bannerContainer;
    this.deletedText = deletedText;
    this.emptyContainerGrid = emptyContainerGrid;
    this.emptyNoteMsgContainer = emptyNoteMsgContainer;
    this.emptyText = emptyText;
    this.listContainer = listContainer;
    this.loadingView = loadingView;
    this.maskView = maskView;
    this.noteCardFragmentRelativeLayout = noteCardFragmentRelativeLayout;
    this.noteCardGridView = noteCardGridView;
    this.noteListView = noteListView;
    this.notificationPermViewVS = notificationPermViewVS;
    this.premiumBannerViewVS = premiumBannerViewVS;
    this.quoteContainer = quoteContainer;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCardGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCardGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params. The addView below does the
    // attaching and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.note_card_grid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCardGridFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: author_text is checked
      // first and snackbarPosition last.
      id = R.id.author_text;
      CustomTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.deleted_text;
      CustomTextView deletedText = ViewBindings.findChildViewById(rootView, id);
      if (deletedText == null) {
        break missingId;
      }

      id = R.id.empty_container_grid;
      ZCustomRelativeLayout emptyContainerGrid = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainerGrid == null) {
        break missingId;
      }

      id = R.id.empty_note_msg_container;
      RelativeLayout emptyNoteMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyNoteMsgContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      CustomTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      FrameLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout noteCardFragmentRelativeLayout = (RelativeLayout) rootView;

      id = R.id.note_card_grid_view;
      ZNGridView noteCardGridView = ViewBindings.findChildViewById(rootView, id);
      if (noteCardGridView == null) {
        break missingId;
      }

      id = R.id.note_list_view;
      AnimatedExpandableListView noteListView = ViewBindings.findChildViewById(rootView, id);
      if (noteListView == null) {
        break missingId;
      }

      id = R.id.notificationPermViewVS;
      ViewStub notificationPermViewVS = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermViewVS == null) {
        break missingId;
      }

      id = R.id.premiumBannerViewVS;
      ViewStub premiumBannerViewVS = ViewBindings.findChildViewById(rootView, id);
      if (premiumBannerViewVS == null) {
        break missingId;
      }

      id = R.id.quote_container;
      LinearLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteContainer == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views.
      return new NoteCardGridFragmentBinding((RelativeLayout) rootView, authorText, bannerContainer,
          deletedText, emptyContainerGrid, emptyNoteMsgContainer, emptyText, listContainer,
          loadingView, maskView, noteCardFragmentRelativeLayout, noteCardGridView, noteListView,
          notificationPermViewVS, premiumBannerViewVS, quoteContainer, snackbarPosition);
    }
    // id still holds the ID of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

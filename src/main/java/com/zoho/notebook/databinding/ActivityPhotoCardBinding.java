/*
 * Gives typed access to the photo-card screen's views: a row of text tabs, a CameraOverlay, a
 * horizontal RecyclerView, install texts and button, a premium badge and several RelativeLayout
 * bars inside a CoordinatorLayout root. The inflate overloads create the tree and hand it to bind.
 * bind resolves 19 children by ID in a fixed order and feeds them to the private constructor. Any
 * absent child aborts binding with an exception that names the first missing ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.CameraOverlay;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CustomButton;

public final class ActivityPhotoCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarControls;

  @NonNull
  public final CustomTextView cameraTab;

  @NonNull
  public final CustomTextView cardScannerTab;

  @NonNull
  public final CameraOverlay containerOverlay;

  @NonNull
  public final CustomTextView docScannerTab;

  /**
   * Unlike the container fields that alias the root in other bindings, this is a child
   * RelativeLayout found by the fragment_container ID.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final CustomTextView galleryTab;

  @NonNull
  public final RecyclerView horizontalRecyclerview;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final CustomButton installBtn;

  @NonNull
  public final CustomTextView installDesc;

  @NonNull
  public final CustomTextView installTitle;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final RelativeLayout scannerBanner;

  @NonNull
  public final RelativeLayout selectionBottombar;

  @NonNull
  public final RelativeLayout tabSlider;

  @NonNull
  public final CustomTextView tableScannerTab;

  @NonNull
  public final CustomTextView tvSelNum;

  /**
   * Takes the root plus 19 children in the order bind resolves them. Many share a type, such as
   * the seven CustomTextView parameters, so swapping two arguments would still compile but attach
   * views to the wrong fields.
   */
  private ActivityPhotoCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomBarControls, @NonNull CustomTextView cameraTab,
      @NonNull CustomTextView cardScannerTab, @NonNull CameraOverlay containerOverlay,
      @NonNull CustomTextView docScannerTab, @NonNull RelativeLayout fragmentContainer,
      @NonNull CustomTextView galleryTab, @NonNull RecyclerView horizontalRecyclerview,
      @NonNull ImageView imageMore, @NonNull CustomButton installBtn,
      @NonNull CustomTextView installDesc, @NonNull CustomTextView installTitle,
      @NonNull FrameLayout photoContainer, @NonNull ImageView premiumBadge,
      @NonNull RelativeLayout scannerBanner, @NonNull RelativeLayout selectionBottombar,
      @NonNull RelativeLayout tabSlider, @NonNull CustomTextView tableScannerTab,
      @NonNull CustomTextView tvSelNum) {
    this.rootView = rootView;
    this.bottomBarControls = bottomBarControls;
    this.cameraTab = cameraTab;
    this.cardScannerTab = cardScannerTab;
    this.containerOverlay = containerOverlay;
    this.docScannerTab = docScannerTab;
    this.fragmentContainer = fragmentContainer;
    this.galleryTab = galleryTab;
    this.horizontalRecyclerview = horizontalRecyclerview;
    this.imageMore = imageMore;
    this.installBtn = installBtn;
    this.installDesc = installDesc;
    this.installTitle = installTitle;
    this.photoContainer = photoContainer;
    this.premiumBadge = premiumBadge;
    this.scannerBanner = scannerBanner;
    this.selectionBottombar = selectionBottombar;
    this.tabSlider = tabSlider;
    this.tableScannerTab = tableScannerTab;
    this.tvSelNum = tvSelNum;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only shapes the layout params during inflation; attaching is done afterwards, so bind
   * sees the same unattached root either way.
   */
  @NonNull
  public static ActivityPhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_card, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCardBinding bind(@NonNull View rootView) {
    int id;
    // The 19 lookups run top to bottom, and each first records its ID in id. The first null breaks
    // out of the block with that ID still stored. For example, if installBtn, the tenth check, is
    // absent, nine views have been found and the error names installBtn; later views are never
    // searched.
    missingId: {
      id = R.id.bottom_bar_controls;
      RelativeLayout bottomBarControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarControls == null) {
        break missingId;
      }

      id = R.id.camera_tab;
      CustomTextView cameraTab = ViewBindings.findChildViewById(rootView, id);
      if (cameraTab == null) {
        break missingId;
      }

      id = R.id.card_scanner_tab;
      CustomTextView cardScannerTab = ViewBindings.findChildViewById(rootView, id);
      if (cardScannerTab == null) {
        break missingId;
      }

      id = R.id.container_overlay;
      CameraOverlay containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = R.id.doc_scanner_tab;
      CustomTextView docScannerTab = ViewBindings.findChildViewById(rootView, id);
      if (docScannerTab == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gallery_tab;
      CustomTextView galleryTab = ViewBindings.findChildViewById(rootView, id);
      if (galleryTab == null) {
        break missingId;
      }

      id = R.id.horizontal_recyclerview;
      RecyclerView horizontalRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerview == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.installBtn;
      CustomButton installBtn = ViewBindings.findChildViewById(rootView, id);
      if (installBtn == null) {
        break missingId;
      }

      id = R.id.install_desc;
      CustomTextView installDesc = ViewBindings.findChildViewById(rootView, id);
      if (installDesc == null) {
        break missingId;
      }

      id = R.id.install_title;
      CustomTextView installTitle = ViewBindings.findChildViewById(rootView, id);
      if (installTitle == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.scannerBanner;
      RelativeLayout scannerBanner = ViewBindings.findChildViewById(rootView, id);
      if (scannerBanner == null) {
        break missingId;
      }

      id = R.id.selection_bottombar;
      RelativeLayout selectionBottombar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBottombar == null) {
        break missingId;
      }

      id = R.id.tab_slider;
      RelativeLayout tabSlider = ViewBindings.findChildViewById(rootView, id);
      if (tabSlider == null) {
        break missingId;
      }

      id = R.id.table_scanner_tab;
      CustomTextView tableScannerTab = ViewBindings.findChildViewById(rootView, id);
      if (tableScannerTab == null) {
        break missingId;
      }

      id = R.id.tv_sel_num;
      CustomTextView tvSelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      // It is reached only after all 19 checks pass, so no field of the returned holder is null.
      return new ActivityPhotoCardBinding((CoordinatorLayout) rootView, bottomBarControls, cameraTab,
          cardScannerTab, containerOverlay, docScannerTab, fragmentContainer, galleryTab,
          horizontalRecyclerview, imageMore, installBtn, installDesc, installTitle, photoContainer,
          premiumBadge, scannerBanner, selectionBottombar, tabSlider, tableScannerTab, tvSelNum);
    }
    // The numeric ID is turned into a resource name so the message identifies the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the sync activity layout, built either by inflating that
 * layout or by looking up children of an existing root. Both inflate overloads end in bind, which
 * finds each required child by id in a fixed order and fails on the first one that is absent. The
 * root must be a RelativeLayout, and every field is non-null once an instance exists.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CircleImageView;

public final class SyncActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView detailsTxt;

  @NonNull
  public final ViewStub deviceListContainerViewStub;

  @NonNull
  public final CustomTextView initializeTxt;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressCircle1;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final RelativeLayout syncContainer;

  @NonNull
  public final CustomTextView tryAgainButton;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private SyncActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView detailsTxt, @NonNull ViewStub deviceListContainerViewStub,
      @NonNull CustomTextView initializeTxt, @NonNull CircleImageView profilePic,
      @NonNull ProgressBar progressCircle1, @NonNull ImageView statusImg,
      @NonNull CustomTextView statusText, @NonNull RelativeLayout syncContainer,
      @NonNull CustomTextView tryAgainButton) {
    this.rootView = rootView;
    this.detailsTxt = detailsTxt;
    this.deviceListContainerViewStub = deviceListContainerViewStub;
    this.initializeTxt = initializeTxt;
    this.profilePic = profilePic;
    this.progressCircle1 = progressCircle1;
    this.statusImg = statusImg;
    this.statusText = statusText;
    this.syncContainer = syncContainer;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.sync_activity_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncActivityLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.details_txt;
      CustomTextView detailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailsTxt == null) {
        break missingId;
      }

      id = R.id.deviceListContainerViewStub;
      // The stub is found while it is still in place; once a ViewStub is inflated it removes
      // itself from the hierarchy, so bind must run before that.
      ViewStub deviceListContainerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (deviceListContainerViewStub == null) {
        break missingId;
      }

      id = R.id.initialize_txt;
      CustomTextView initializeTxt = ViewBindings.findChildViewById(rootView, id);
      if (initializeTxt == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progress_circle1;
      ProgressBar progressCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle1 == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_text;
      CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.sync_container;
      RelativeLayout syncContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncContainer == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      CustomTextView tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SyncActivityLayoutBinding((RelativeLayout) rootView, detailsTxt,
          deviceListContainerViewStub, initializeTxt, profilePic, progressCircle1, statusImg,
          statusText, syncContainer, tryAgainButton);
    }
    // Turns the numeric id into its resource name for the exception message; if status_text were
    // absent, id would still hold R.id.status_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

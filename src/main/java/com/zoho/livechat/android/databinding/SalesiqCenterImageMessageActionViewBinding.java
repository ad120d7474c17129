/*
 * Binds the salesiq_center_image_message_action_view layout to typed fields: a circular progress
 * indicator, an image view and a RelativeLayout inside a ConstraintLayout root. inflate builds the
 * tree unattached, adds it to the parent only on request, then calls bind. bind checks the three
 * children in a fixed order and throws, naming the first one missing. The root is exposed through
 * both getRoot and siqMsgAttImgMiddleview.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;

public final class SalesiqCenterImageMessageActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator siqImgProgressbar;

  @NonNull
  public final ImageView siqImgactionimage;

  @NonNull
  public final RelativeLayout siqImgactionview;

  /**
   * Same instance as rootView, filled from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout siqMsgAttImgMiddleview;

  private SalesiqCenterImageMessageActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator siqImgProgressbar, @NonNull ImageView siqImgactionimage,
      @NonNull RelativeLayout siqImgactionview, @NonNull ConstraintLayout siqMsgAttImgMiddleview) {
    this.rootView = rootView;
    this.siqImgProgressbar = siqImgProgressbar;
    this.siqImgactionimage = siqImgactionimage;
    this.siqImgactionview = siqImgactionview;
    this.siqMsgAttImgMiddleview = siqMsgAttImgMiddleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. With attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.salesiq_center_image_message_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run as siq_img_progressbar, siq_imgactionimage, then siq_imgactionview, and the
      // first null stops the rest.
      id = R.id.siq_img_progressbar;
      CircularProgressIndicator siqImgProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (siqImgProgressbar == null) {
        break missingId;
      }

      id = R.id.siq_imgactionimage;
      ImageView siqImgactionimage = ViewBindings.findChildViewById(rootView, id);
      if (siqImgactionimage == null) {
        break missingId;
      }

      id = R.id.siq_imgactionview;
      RelativeLayout siqImgactionview = ViewBindings.findChildViewById(rootView, id);
      if (siqImgactionview == null) {
        break missingId;
      }

      // Cast only after all three lookups pass, so a missing child is always reported ahead of a
      // wrong root type.
      ConstraintLayout siqMsgAttImgMiddleview = (ConstraintLayout) rootView;

      return new SalesiqCenterImageMessageActionViewBinding((ConstraintLayout) rootView,
          siqImgProgressbar, siqImgactionimage, siqImgactionview, siqMsgAttImgMiddleview);
    }
    // id names the first failed lookup. For example, if the progress bar and image are found but
    // siq_imgactionview is not, the message carries siq_imgactionview's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

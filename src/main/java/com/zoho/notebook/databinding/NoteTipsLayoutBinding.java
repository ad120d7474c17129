/*
 * Wraps the note tips layout so callers get typed references to its views instead of looking each
 * one up by ID. Either inflate overload builds the view tree from R.layout.note_tips_layout and
 * hands it to bind. bind resolves each required child and builds the immutable holder, or throws
 * naming the first ID it could not find. The root LinearLayout is exposed through both getRoot and
 * multiSelectTipLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class NoteTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dontShowAgainTv;

  @NonNull
  public final ImageView multiSelectTipCloseBtn;

  @NonNull
  public final LinearLayout multiSelectTipLayout;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final TextView tipMsg;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private NoteTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dontShowAgainTv,
      @NonNull ImageView multiSelectTipCloseBtn, @NonNull LinearLayout multiSelectTipLayout,
      @NonNull LinearLayout tipContainer, @NonNull ImageView tipImg, @NonNull TextView tipMsg,
      @NonNull TextView tipTitle, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.dontShowAgainTv = dontShowAgainTv;
    this.multiSelectTipCloseBtn = multiSelectTipCloseBtn;
    this.multiSelectTipLayout = multiSelectTipLayout;
    this.tipContainer = tipContainer;
    this.tipImg = tipImg;
    this.tipMsg = tipMsg;
    this.tipTitle = tipTitle;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets the inflater give the root LayoutParams
    // suited to parent but defers the attach; parent must be non-null whenever attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.note_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTipsLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below; checking stops at the first missing view in the order written.
    missingId: {
      id = R.id.dont_show_again_tv;
      TextView dontShowAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgainTv == null) {
        break missingId;
      }

      id = R.id.multi_select_tip_close_btn;
      ImageView multiSelectTipCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectTipCloseBtn == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as this view, so rootView must be a LinearLayout or
      // the cast throws ClassCastException.
      LinearLayout multiSelectTipLayout = (LinearLayout) rootView;

      id = R.id.tip_container;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tip_msg;
      TextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new NoteTipsLayoutBinding((LinearLayout) rootView, dontShowAgainTv,
          multiSelectTipCloseBtn, multiSelectTipLayout, tipContainer, tipImg, tipMsg, tipTitle,
          tipTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing tip_img is reported by a name ending in id/tip_img rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

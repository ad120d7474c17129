/*
 * Exposes the views of the sync pending panel: a title row with an image, a title, sync-now text
 * and an expand icon, a text line for pending items, and a contact support button. bind looks up
 * each child by id and throws on the first one missing. The exception is pendingItemContainer,
 * which is the root view itself. inflate builds the layout and passes its root to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SyncPendingBinding implements ViewBinding {
  /**
   * Same object as pendingItemContainer; both refer to the root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactSupportBtn;

  @NonNull
  public final LinearLayout pendingItemContainer;

  @NonNull
  public final CustomTextView pendingItemText;

  @NonNull
  public final ImageView syncPendingExpandView;

  @NonNull
  public final ImageView syncPendingImg;

  @NonNull
  public final CustomTextView syncPendingSyncNow;

  @NonNull
  public final CustomTextView syncPendingTitle;

  @NonNull
  public final RelativeLayout syncPendingTitleContainer;

  /**
   * Private so that instances are created only by bind after every lookup has succeeded.
   */
  private SyncPendingBinding(@NonNull LinearLayout rootView, @NonNull Button contactSupportBtn,
      @NonNull LinearLayout pendingItemContainer, @NonNull CustomTextView pendingItemText,
      @NonNull ImageView syncPendingExpandView, @NonNull ImageView syncPendingImg,
      @NonNull CustomTextView syncPendingSyncNow, @NonNull CustomTextView syncPendingTitle,
      @NonNull RelativeLayout syncPendingTitleContainer) {
    this.rootView = rootView;
    this.contactSupportBtn = contactSupportBtn;
    this.pendingItemContainer = pendingItemContainer;
    this.pendingItemText = pendingItemText;
    this.syncPendingExpandView = syncPendingExpandView;
    this.syncPendingImg = syncPendingImg;
    this.syncPendingSyncNow = syncPendingSyncNow;
    this.syncPendingTitle = syncPendingTitle;
    this.syncPendingTitleContainer = syncPendingTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the panel's own LinearLayout, which bind
    // then casts.
    View root = inflater.inflate(R.layout.sync_pending, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncPendingBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.contact_support_btn;
      Button contactSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportBtn == null) {
        break missingId;
      }

      // No lookup is made for the container; the root is reused. A root that is not a LinearLayout
      // fails here with ClassCastException before the remaining views are checked.
      LinearLayout pendingItemContainer = (LinearLayout) rootView;

      id = R.id.pending_item_text;
      // If contact_support_btn was found but this lookup fails, id is R.id.pending_item_text and
      // the break reports that name.
      CustomTextView pendingItemText = ViewBindings.findChildViewById(rootView, id);
      if (pendingItemText == null) {
        break missingId;
      }

      id = R.id.sync_pending_expand_view;
      ImageView syncPendingExpandView = ViewBindings.findChildViewById(rootView, id);
      if (syncPendingExpandView == null) {
        break missingId;
      }

      id = R.id.sync_pending_img;
      ImageView syncPendingImg = ViewBindings.findChildViewById(rootView, id);
      if (syncPendingImg == null) {
        break missingId;
      }

      id = R.id.sync_pending_sync_now;
      CustomTextView syncPendingSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (syncPendingSyncNow == null) {
        break missingId;
      }

      id = R.id.sync_pending_title;
      CustomTextView syncPendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncPendingTitle == null) {
        break missingId;
      }

      id = R.id.sync_pending_title_container;
      // This is the last required view; if it is found, all seven looked-up views plus the root
      // are known to be non-null.
      RelativeLayout syncPendingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncPendingTitleContainer == null) {
        break missingId;
      }

      return new SyncPendingBinding((LinearLayout) rootView, contactSupportBtn, pendingItemContainer,
          pendingItemText, syncPendingExpandView, syncPendingImg, syncPendingSyncNow, syncPendingTitle,
          syncPendingTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name obtained just above, appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

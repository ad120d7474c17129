/*
 * Binds the views of the item_message_loading_dialog layout to typed fields, so callers can reach
 * the loader, its container, the modal background and the loading text without repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind casts the root, looks up
 * each required child by id and fails fast, naming the first id it cannot find. The root
 * ConstraintLayout is exposed both through getRoot and as layoutMessageLoadingDialog, so both
 * refer to one object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemMessageLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same instance as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout layoutMessageLoadingDialog;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final View modalBackground;

  @NonNull
  public final MobilistenTextView textLoadingMessages;

  private ItemMessageLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMessageLoadingDialog, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout loadingLayout, @NonNull View modalBackground,
      @NonNull MobilistenTextView textLoadingMessages) {
    this.rootView = rootView;
    this.layoutMessageLoadingDialog = layoutMessageLoadingDialog;
    this.loader = loader;
    this.loadingLayout = loadingLayout;
    this.modalBackground = modalBackground;
    this.textLoadingMessages = textLoadingMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent, if given, still supplies
    // layout params, but the returned view is the layout's own root rather than the parent, and
    // bind relies on that.
    View root = inflater.inflate(R.layout.item_message_loading_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLoadingDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layoutMessageLoadingDialog = (ConstraintLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.modal_background;
      View modalBackground = ViewBindings.findChildViewById(rootView, id);
      if (modalBackground == null) {
        break missingId;
      }

      id = R.id.text_loading_messages;
      MobilistenTextView textLoadingMessages = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingMessages == null) {
        break missingId;
      }

      return new ItemMessageLoadingDialogBinding((ConstraintLayout) rootView,
          layoutMessageLoadingDialog, loader, loadingLayout, modalBackground, textLoadingMessages);
    }
    // id still holds the last id tried. For example, if loader is found but loading_layout is not,
    // the message shows loading_layout's full resource name, and modal_background and
    // text_loading_messages are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the children that a status-message merge layout places directly into a caller's container.
 * Those children are a barrier view, an edited label, a status icon, the message text and the time
 * text. inflate adds the layout into the given parent and binds that parent, so the parent becomes
 * getRoot. bind looks up all five children by id in a fixed order and throws on the first absent
 * one, so no binding exists with a missing field.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemMessageTextWithStatusMergeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View endBarrier;

  @NonNull
  public final MobilistenTextView siqMessageEdited;

  @NonNull
  public final ImageView siqMessageStatusIcon;

  @NonNull
  public final MobilistenTextView siqMessageText;

  @NonNull
  public final MobilistenTextView siqMessageTimeTextView;

  private SiqItemMessageTextWithStatusMergeLayoutBinding(@NonNull View rootView,
      @NonNull View endBarrier, @NonNull MobilistenTextView siqMessageEdited,
      @NonNull ImageView siqMessageStatusIcon, @NonNull MobilistenTextView siqMessageText,
      @NonNull MobilistenTextView siqMessageTimeTextView) {
    this.rootView = rootView;
    this.endBarrier = endBarrier;
    this.siqMessageEdited = siqMessageEdited;
    this.siqMessageStatusIcon = siqMessageStatusIcon;
    this.siqMessageText = siqMessageText;
    this.siqMessageTimeTextView = siqMessageTimeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMessageTextWithStatusMergeLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. When several ids are absent, the earliest in
      // that order is the one named in the exception.
      id = R.id.end_barrier;
      View endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.siq_message_edited;
      MobilistenTextView siqMessageEdited = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageEdited == null) {
        break missingId;
      }

      id = R.id.siq_message_status_icon;
      // A child with this id that is not an ImageView throws ClassCastException at this
      // assignment, not the missing-view error.
      ImageView siqMessageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageStatusIcon == null) {
        break missingId;
      }

      id = R.id.siq_message_text;
      MobilistenTextView siqMessageText = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageText == null) {
        break missingId;
      }

      id = R.id.siq_message_time_text_view;
      MobilistenTextView siqMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (siqMessageTimeTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new SiqItemMessageTextWithStatusMergeLayoutBinding(rootView, endBarrier,
          siqMessageEdited, siqMessageStatusIcon, siqMessageText, siqMessageTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SiqItemMessageTextWithStatusMergeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent cannot be omitted. Merged children need an existing container, and that container
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches automatically, which is why bind can then find the
    // children under parent.
    inflater.inflate(R.layout.siq_item_message_text_with_status_merge_layout, parent);
    return bind(parent);
  }
}

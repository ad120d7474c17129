/*
 * Binds the siq_item_msg_info layout, holding two text views and a ConstraintLayout Group next to
 * the root. inflate creates the layout and calls bind, which finds the three children in order. If
 * any child is missing, bind throws a NullPointerException naming the first one it could not find.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

/**
 * Unlike the other message bindings in this package shown here, no public field refers to the root
 * itself. Only getRoot exposes it.
 */
public final class SiqItemMsgInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobilistenTextView siqInfoMsg;

  @NonNull
  public final MobilistenTextView siqTimeMiddleLayoutTextview;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references together through its
   * own visibility.
   */
  @NonNull
  public final Group timeGroup;

  private SiqItemMsgInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobilistenTextView siqInfoMsg,
      @NonNull MobilistenTextView siqTimeMiddleLayoutTextview, @NonNull Group timeGroup) {
    this.rootView = rootView;
    this.siqInfoMsg = siqInfoMsg;
    this.siqTimeMiddleLayoutTextview = siqTimeMiddleLayoutTextview;
    this.timeGroup = timeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned. Attaching, when asked for, is done
    // by addView afterwards.
    View root = inflater.inflate(R.layout.siq_item_msg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.siq_info_msg;
      MobilistenTextView siqInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (siqInfoMsg == null) {
        break missingId;
      }

      id = R.id.siq_time_middle_layout_textview;
      MobilistenTextView siqTimeMiddleLayoutTextview = ViewBindings.findChildViewById(rootView, id);
      if (siqTimeMiddleLayoutTextview == null) {
        break missingId;
      }

      // Looked up last, so it is reported only if both text views were found.
      id = R.id.time_group;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      // The root is cast only at this point, after all three lookups have succeeded.
      return new SiqItemMsgInfoBinding((ConstraintLayout) rootView, siqInfoMsg,
          siqTimeMiddleLayoutTextview, timeGroup);
    }
    // Turns the failing id into its package:id/entry name, for example package:id/time_group when
    // the group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

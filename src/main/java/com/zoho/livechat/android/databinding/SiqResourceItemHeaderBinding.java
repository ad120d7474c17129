/*
 * Binds the header row from R.layout.siq_resource_item_header, a ConstraintLayout with a
 * background view, an expand-or-collapse image and a title, to typed fields. inflate creates the
 * tree without attaching it during inflation, optionally adds it to the parent, then passes it to
 * bind. bind resolves the three children or throws, naming the first one not found. The resulting
 * object only holds view references and keeps no other state.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

@SuppressWarnings("unused")
public final class SiqResourceItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View siqResourceHeaderBackgroundView;

  @NonNull
  public final AppCompatImageView siqResourceHeaderExpandOrCollapse;

  @NonNull
  public final TextView siqResourceHeaderTitle;

  /**
   * Reached only from bind, after each child lookup returned a non-null view.
   */
  private SiqResourceItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View siqResourceHeaderBackgroundView,
      @NonNull AppCompatImageView siqResourceHeaderExpandOrCollapse,
      @NonNull TextView siqResourceHeaderTitle) {
    this.rootView = rootView;
    this.siqResourceHeaderBackgroundView = siqResourceHeaderBackgroundView;
    this.siqResourceHeaderExpandOrCollapse = siqResourceHeaderExpandOrCollapse;
    this.siqResourceHeaderTitle = siqResourceHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqResourceItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call and the root is added with addView
   * afterwards, so the same root is returned whether or not it was attached. Attaching requires a
   * non-null parent.
   */
  @NonNull
  public static SiqResourceItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_resource_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqResourceItemHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.siq_resource_header_background_view;
      View siqResourceHeaderBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceHeaderBackgroundView == null) {
        break missingId;
      }

      id = R.id.siq_resource_header_expand_or_collapse;
      AppCompatImageView siqResourceHeaderExpandOrCollapse = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceHeaderExpandOrCollapse == null) {
        break missingId;
      }

      id = R.id.siq_resource_header_title;
      TextView siqResourceHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqResourceHeaderTitle == null) {
        break missingId;
      }

      return new SiqResourceItemHeaderBinding((ConstraintLayout) rootView,
          siqResourceHeaderBackgroundView, siqResourceHeaderExpandOrCollapse,
          siqResourceHeaderTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the bottom_sheet_access_level layout: a title plus co-owner, read-write and
 * read-only groups. Each group has a container, a text, a description and a tick view, and only
 * the co-owner and read-write groups add a premium badge. inflate produces the view tree and
 * passes it to bind, which resolves all fifteen children before building the instance. Every child
 * is required. The first missing one aborts with a NullPointerException carrying its resource
 * name, and no partial binding is returned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BottomSheetAccessLevelBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The readOnly and readWrite fields below follow this same grouping, except that read-only has
   * no premium badge field.
   */
  @NonNull
  public final LinearLayout coOwnerContainer;

  @NonNull
  public final CustomTextView coOwnerDes;

  @NonNull
  public final ImageView coOwnerPremiumBadge;

  @NonNull
  public final CustomTextView coOwnerText;

  @NonNull
  public final ImageView coOwnerTick;

  @NonNull
  public final LinearLayout readOnlyContainer;

  @NonNull
  public final CustomTextView readOnlyDes;

  @NonNull
  public final CustomTextView readOnlyText;

  @NonNull
  public final ImageView readOnlyTick;

  @NonNull
  public final LinearLayout readWriteContainer;

  @NonNull
  public final CustomTextView readWriteDes;

  @NonNull
  public final ImageView readWritePremiumBadge;

  @NonNull
  public final CustomTextView readWriteText;

  @NonNull
  public final ImageView readWriteTick;

  @NonNull
  public final CustomTextView title;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null, so
   * each public field is set once and is never null.
   */
  private BottomSheetAccessLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout coOwnerContainer, @NonNull CustomTextView coOwnerDes,
      @NonNull ImageView coOwnerPremiumBadge, @NonNull CustomTextView coOwnerText,
      @NonNull ImageView coOwnerTick, @NonNull LinearLayout readOnlyContainer,
      @NonNull CustomTextView readOnlyDes, @NonNull CustomTextView readOnlyText,
      @NonNull ImageView readOnlyTick, @NonNull LinearLayout readWriteContainer,
      @NonNull CustomTextView readWriteDes, @NonNull ImageView readWritePremiumBadge,
      @NonNull CustomTextView readWriteText, @NonNull ImageView readWriteTick,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.coOwnerContainer = coOwnerContainer;
    this.coOwnerDes = coOwnerDes;
    this.coOwnerPremiumBadge = coOwnerPremiumBadge;
    this.coOwnerText = coOwnerText;
    this.coOwnerTick = coOwnerTick;
    this.readOnlyContainer = readOnlyContainer;
    this.readOnlyDes = readOnlyDes;
    this.readOnlyText = readOnlyText;
    this.readOnlyTick = readOnlyTick;
    this.readWriteContainer = readWriteContainer;
    this.readWriteDes = readWriteDes;
    this.readWritePremiumBadge = readWritePremiumBadge;
    this.readWriteText = readWriteText;
    this.readWriteTick = readWriteTick;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAccessLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAccessLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the parent given but false passed here, the inflater still creates layout params
    // fitting that parent. The root is attached by hand below, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_access_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAccessLevelBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view not found. For example,
    // if coOwnerText is absent, the message names coOwnerText even if later views are absent too.
    int id;
    // Breaks out with the id of the first missing required view.
    missingId: {
      // Lookups run in this order, so reordering them changes which missing id gets reported.
      id = R.id.coOwnerContainer;
      LinearLayout coOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerContainer == null) {
        break missingId;
      }

      id = R.id.coOwnerDes;
      CustomTextView coOwnerDes = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerDes == null) {
        break missingId;
      }

      id = R.id.coOwnerPremiumBadge;
      ImageView coOwnerPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerPremiumBadge == null) {
        break missingId;
      }

      id = R.id.coOwnerText;
      CustomTextView coOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerText == null) {
        break missingId;
      }

      id = R.id.coOwnerTick;
      ImageView coOwnerTick = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerTick == null) {
        break missingId;
      }

      id = R.id.readOnlyContainer;
      LinearLayout readOnlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyContainer == null) {
        break missingId;
      }

      id = R.id.readOnlyDes;
      CustomTextView readOnlyDes = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyDes == null) {
        break missingId;
      }

      id = R.id.readOnlyText;
      CustomTextView readOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyText == null) {
        break missingId;
      }

      id = R.id.readOnlyTick;
      ImageView readOnlyTick = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyTick == null) {
        break missingId;
      }

      id = R.id.readWriteContainer;
      LinearLayout readWriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (readWriteContainer == null) {
        break missingId;
      }

      id = R.id.readWriteDes;
      CustomTextView readWriteDes = ViewBindings.findChildViewById(rootView, id);
      if (readWriteDes == null) {
        break missingId;
      }

      id = R.id.readWritePremiumBadge;
      ImageView readWritePremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (readWritePremiumBadge == null) {
        break missingId;
      }

      id = R.id.readWriteText;
      CustomTextView readWriteText = ViewBindings.findChildViewById(rootView, id);
      if (readWriteText == null) {
        break missingId;
      }

      id = R.id.readWriteTick;
      ImageView readWriteTick = ViewBindings.findChildViewById(rootView, id);
      if (readWriteTick == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point rather than a missing-view error.
      return new BottomSheetAccessLevelBinding((ConstraintLayout) rootView, coOwnerContainer,
          coOwnerDes, coOwnerPremiumBadge, coOwnerText, coOwnerTick, readOnlyContainer, readOnlyDes,
          readOnlyText, readOnlyTick, readWriteContainer, readWriteDes, readWritePremiumBadge,
          readWriteText, readWriteTick, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

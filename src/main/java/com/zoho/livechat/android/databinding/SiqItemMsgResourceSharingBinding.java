/*
 * Wraps the resource-sharing message item layout, siq_item_msg_resource_sharing, which shows a
 * creator name and icon, a resource title and type, a status row and a time label. inflate creates
 * the views and hands the root to bind. bind resolves eight children by id in a fixed sequence and
 * fills the holder through a single constructor call. All fields are final and non-null once
 * construction succeeds, so code using the holder never checks its views for null. The first
 * lookup that returns null stops binding with an exception that names the missing id.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgResourceSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final ImageView creatorProfileIcon;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final TextView resourceType;

  @NonNull
  public final LinearLayout resourceviewLayout;

  /**
   * Refers to the root ConstraintLayout, the same object getRoot returns, rather than a separately
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout resourceviewParent;

  @NonNull
  public final LinearLayout siqResourceSharingStatusLayout;

  @NonNull
  public final TextView siqResourceSharingTimetextview;

  /**
   * Has the plain View type, so only generic View operations such as visibility or sizing apply to
   * it without a cast.
   */
  @NonNull
  public final View topSpacerViewCard;

  private SiqItemMsgResourceSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creatorName, @NonNull ImageView creatorProfileIcon,
      @NonNull TextView resourceTitle, @NonNull TextView resourceType,
      @NonNull LinearLayout resourceviewLayout, @NonNull ConstraintLayout resourceviewParent,
      @NonNull LinearLayout siqResourceSharingStatusLayout,
      @NonNull TextView siqResourceSharingTimetextview, @NonNull View topSpacerViewCard) {
    this.rootView = rootView;
    this.creatorName = creatorName;
    this.creatorProfileIcon = creatorProfileIcon;
    this.resourceTitle = resourceTitle;
    this.resourceType = resourceType;
    this.resourceviewLayout = resourceviewLayout;
    this.resourceviewParent = resourceviewParent;
    this.siqResourceSharingStatusLayout = siqResourceSharingStatusLayout;
    this.siqResourceSharingTimetextview = siqResourceSharingTimetextview;
    this.topSpacerViewCard = topSpacerViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgResourceSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgResourceSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps every binding path on the same sequence:
    // create, optionally attach, then bind. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.siq_item_msg_resource_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgResourceSharingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run in the order the fields are declared. If several children are missing, only the
    // first in this sequence appears in the error; for example, with resource_type and
    // top_spacer_view_card both absent, the error names resource_type.
    missingId: {
      id = R.id.creator_name;
      TextView creatorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.creator_profile_icon;
      ImageView creatorProfileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creatorProfileIcon == null) {
        break missingId;
      }

      id = R.id.resource_title;
      TextView resourceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = R.id.resource_type;
      TextView resourceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resourceType == null) {
        break missingId;
      }

      id = R.id.resourceview_layout;
      LinearLayout resourceviewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resourceviewLayout == null) {
        break missingId;
      }

      // The root is assigned here with no lookup, between the other children, so it cannot trigger
      // the missing-id path. A root of any other type than ConstraintLayout throws
      // ClassCastException instead.
      ConstraintLayout resourceviewParent = (ConstraintLayout) rootView;

      id = R.id.siq_resource_sharing_status_layout;
      LinearLayout siqResourceSharingStatusLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqResourceSharingStatusLayout == null) {
        break missingId;
      }

      id = R.id.siq_resource_sharing_timetextview;
      TextView siqResourceSharingTimetextview =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqResourceSharingTimetextview == null) {
        break missingId;
      }

      id = R.id.top_spacer_view_card;
      View topSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerViewCard == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several share the type
      // TextView or LinearLayout, so swapping two of them would still compile but bind the wrong
      // view to a field.
      return new SiqItemMsgResourceSharingBinding((ConstraintLayout) rootView, creatorName,
          creatorProfileIcon, resourceTitle, resourceType, resourceviewLayout, resourceviewParent,
          siqResourceSharingStatusLayout, siqResourceSharingTimetextview, topSpacerViewCard);
    }
    // id holds whichever lookup failed last before the break. It is converted to its resource name
    // so that the exception identifies the child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one call history list item's views to typed fields. inflate builds the item_call_history
 * tree and passes its root to bind. bind looks up eleven descendants by id, in a fixed order, and
 * stops at the first one absent. The root ConstraintLayout is both the private root and
 * siqCallItemParent. A fully bound instance holds twelve non-null views and never changes them, so
 * an adapter can keep one per item and reuse its fields without further lookups.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemCallHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView siqCalendarIcon;

  @NonNull
  public final MobilistenTextView siqCallDateAndTime;

  @NonNull
  public final MobilistenTextView siqCallDepartmentName;

  @NonNull
  public final View siqCallDivider;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references. bind finds it
   * by id like the plain views.
   */
  @NonNull
  public final Group siqCallExpandableViewsGroup;

  /**
   * Same object as getRoot(). bind casts the root into this field rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout siqCallItemParent;

  @NonNull
  public final ImageView siqCallStatus;

  @NonNull
  public final MobilistenTextView siqCallSubTitleContent;

  @NonNull
  public final MobilistenTextView siqCallTitleContent;

  @NonNull
  public final ImageView siqDepartmentIcon;

  @NonNull
  public final MobilistenTextView siqLastModifiedTime;

  @NonNull
  public final ImageView siqUserDp;

  private ItemCallHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView siqCalendarIcon, @NonNull MobilistenTextView siqCallDateAndTime,
      @NonNull MobilistenTextView siqCallDepartmentName, @NonNull View siqCallDivider,
      @NonNull Group siqCallExpandableViewsGroup, @NonNull ConstraintLayout siqCallItemParent,
      @NonNull ImageView siqCallStatus, @NonNull MobilistenTextView siqCallSubTitleContent,
      @NonNull MobilistenTextView siqCallTitleContent, @NonNull ImageView siqDepartmentIcon,
      @NonNull MobilistenTextView siqLastModifiedTime, @NonNull ImageView siqUserDp) {
    this.rootView = rootView;
    this.siqCalendarIcon = siqCalendarIcon;
    this.siqCallDateAndTime = siqCallDateAndTime;
    this.siqCallDepartmentName = siqCallDepartmentName;
    this.siqCallDivider = siqCallDivider;
    this.siqCallExpandableViewsGroup = siqCallExpandableViewsGroup;
    this.siqCallItemParent = siqCallItemParent;
    this.siqCallStatus = siqCallStatus;
    this.siqCallSubTitleContent = siqCallSubTitleContent;
    this.siqCallTitleContent = siqCallTitleContent;
    this.siqDepartmentIcon = siqDepartmentIcon;
    this.siqLastModifiedTime = siqLastModifiedTime;
    this.siqUserDp = siqUserDp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is attached separately below, which keeps
    // inflation and attachment as two steps.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent does not get
    // past this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The eleven searches run from siq_calendar_icon to siq_user_dp. If, say, the first five are
    // found and siq_call_status is absent, id holds siq_call_status, the last four are never
    // searched, and the exception names siq_call_status.
    missingId: {
      id = R.id.siq_calendar_icon;
      ImageView siqCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqCalendarIcon == null) {
        break missingId;
      }

      id = R.id.siq_call_date_and_time;
      MobilistenTextView siqCallDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (siqCallDateAndTime == null) {
        break missingId;
      }

      id = R.id.siq_call_department_name;
      MobilistenTextView siqCallDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (siqCallDepartmentName == null) {
        break missingId;
      }

      id = R.id.siq_call_divider;
      View siqCallDivider = ViewBindings.findChildViewById(rootView, id);
      if (siqCallDivider == null) {
        break missingId;
      }

      id = R.id.siq_call_expandable_views_group;
      Group siqCallExpandableViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (siqCallExpandableViewsGroup == null) {
        break missingId;
      }

      // Not a lookup: id keeps its previous value and no null check applies. A root that is not a
      // ConstraintLayout throws ClassCastException here, before siq_call_status is searched.
      ConstraintLayout siqCallItemParent = (ConstraintLayout) rootView;

      id = R.id.siq_call_status;
      ImageView siqCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (siqCallStatus == null) {
        break missingId;
      }

      id = R.id.siq_call_sub_title_content;
      MobilistenTextView siqCallSubTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (siqCallSubTitleContent == null) {
        break missingId;
      }

      id = R.id.siq_call_title_content;
      MobilistenTextView siqCallTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (siqCallTitleContent == null) {
        break missingId;
      }

      id = R.id.siq_department_icon;
      ImageView siqDepartmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqDepartmentIcon == null) {
        break missingId;
      }

      id = R.id.siq_last_modified_time;
      MobilistenTextView siqLastModifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (siqLastModifiedTime == null) {
        break missingId;
      }

      id = R.id.siq_user_dp;
      ImageView siqUserDp = ViewBindings.findChildViewById(rootView, id);
      if (siqUserDp == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views, which is what lets every
      // field carry @NonNull.
      return new ItemCallHistoryBinding((ConstraintLayout) rootView, siqCalendarIcon,
          siqCallDateAndTime, siqCallDepartmentName, siqCallDivider, siqCallExpandableViewsGroup,
          siqCallItemParent, siqCallStatus, siqCallSubTitleContent, siqCallTitleContent,
          siqDepartmentIcon, siqLastModifiedTime, siqUserDp);
    }
    // getResourceName turns the integer id into its package:id/name form for the message. The
    // exception type is NullPointerException, even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

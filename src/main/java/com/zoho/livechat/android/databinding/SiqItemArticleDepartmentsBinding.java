/*
 * Binds the siq_item_article_departments layout to typed fields: the one-argument inflate
 * delegates to the three-argument one, which inflates the layout and hands the root to bind. bind
 * casts the root, looks up the icon and title children, and builds the holder through the private
 * constructor. Every field is final and set once, so a holder reflects the view tree it was bound
 * to. bind is public, so it also works on a root inflated elsewhere, provided that root is a
 * ConstraintLayout holding both children.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemArticleDepartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root itself, because the child lookup
   * searches only below the root.
   */
  @NonNull
  public final ConstraintLayout siqArticleDepartmentParent;

  @NonNull
  public final ImageView siqDepartmentIcon;

  @NonNull
  public final MobilistenTextView siqDepartmentTitle;

  private SiqItemArticleDepartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout siqArticleDepartmentParent, @NonNull ImageView siqDepartmentIcon,
      @NonNull MobilistenTextView siqDepartmentTitle) {
    this.rootView = rootView;
    this.siqArticleDepartmentParent = siqArticleDepartmentParent;
    this.siqDepartmentIcon = siqDepartmentIcon;
    this.siqDepartmentTitle = siqDepartmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemArticleDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemArticleDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add happens below only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_article_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemArticleDepartmentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      ConstraintLayout siqArticleDepartmentParent = (ConstraintLayout) rootView;

      id = R.id.siq_department_icon;
      ImageView siqDepartmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqDepartmentIcon == null) {
        break missingId;
      }

      id = R.id.siq_department_title;
      MobilistenTextView siqDepartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqDepartmentTitle == null) {
        break missingId;
      }

      return new SiqItemArticleDepartmentsBinding((ConstraintLayout) rootView,
          siqArticleDepartmentParent, siqDepartmentIcon, siqDepartmentTitle);
    }
    // Example: if the icon is found but the title is not, id still holds
    // R.id.siq_department_title, so the message ends with id/siq_department_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the signin_option_bottom_sheet layout: a LinearLayout root and two
 * RelativeLayout containers, idChinaLoginContainer and idUsLoginContainer. inflate creates the
 * view tree and passes it to bind, which requires both containers.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class SigninOptionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idChinaLoginContainer;

  @NonNull
  public final RelativeLayout idUsLoginContainer;

  private SigninOptionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idChinaLoginContainer, @NonNull RelativeLayout idUsLoginContainer) {
    this.rootView = rootView;
    this.idChinaLoginContainer = idChinaLoginContainer;
    this.idUsLoginContainer = idUsLoginContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninOptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninOptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true. A null
    // parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.signin_option_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninOptionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, with idChinaLoginContainer first, and id keeps the one that failed, so
    // the NullPointerException names the first container not found. The root is cast to
    // LinearLayout only after both are found.
    missingId: {
      id = R.id.id_china_login_container;
      RelativeLayout idChinaLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (idChinaLoginContainer == null) {
        break missingId;
      }

      id = R.id.id_us_login_container;
      RelativeLayout idUsLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (idUsLoginContainer == null) {
        break missingId;
      }

      return new SigninOptionBottomSheetBinding((LinearLayout) rootView, idChinaLoginContainer,
          idUsLoginContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the paid_bottom_sheet layout, so callers reach the web
 * view, its container and two loading footers without repeated lookups. Either inflate overload
 * creates the layout and hands its root to bind, which can also be called on a root inflated
 * elsewhere. bind resolves each required id in a fixed order and fails fast with the resource name
 * of the first one missing. The two loading entries are nested FooterViewBinding objects built
 * from the found child views rather than raw views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomWebView;

public final class PaidBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both loading fields wrap a child view in FooterViewBinding instead of exposing the View
   * itself, so that view's inner views are reached through the nested binding.
   */
  @NonNull
  public final FooterViewBinding loadingView;

  @NonNull
  public final FooterViewBinding loadingViewCenter;

  @NonNull
  public final CustomWebView paidWebView;

  @NonNull
  public final FrameLayout webViewContainer;

  private PaidBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterViewBinding loadingView, @NonNull FooterViewBinding loadingViewCenter,
      @NonNull CustomWebView paidWebView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.loadingViewCenter = loadingViewCenter;
    this.paidWebView = paidWebView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so parent only supplies layout params and attaching happens on the
    // next line; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.paid_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      FooterViewBinding bindingLoadingView = FooterViewBinding.bind(loadingView);

      id = R.id.loading_view_center;
      View loadingViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewCenter == null) {
        break missingId;
      }
      FooterViewBinding bindingLoadingViewCenter = FooterViewBinding.bind(loadingViewCenter);

      id = R.id.paid_web_view;
      CustomWebView paidWebView = ViewBindings.findChildViewById(rootView, id);
      if (paidWebView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new PaidBottomSheetBinding((ConstraintLayout) rootView, bindingLoadingView,
          bindingLoadingViewCenter, paidWebView, webViewContainer);
    }
    // id still holds the value set before the failed lookup: if loading_view is found but
    // loading_view_center is not, the message names loading_view_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

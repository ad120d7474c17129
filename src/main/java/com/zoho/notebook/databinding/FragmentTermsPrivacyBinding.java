/*
 * Wraps the terms and privacy layout: a ConstraintLayout root that holds a CustomWebView, its
 * FrameLayout container, and a loading footer exposed as a nested FooterViewBinding. Each inflate
 * call funnels into bind, which resolves the children by id in order and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentTermsPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FooterViewBinding rather than as a View, with its root being the view found under
   * R.id.loading_view2.
   */
  @NonNull
  public final FooterViewBinding loadingView2;

  @NonNull
  public final CustomWebView paidWebView2;

  @NonNull
  public final FrameLayout webViewContainer2;

  private FragmentTermsPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterViewBinding loadingView2, @NonNull CustomWebView paidWebView2,
      @NonNull FrameLayout webViewContainer2) {
    this.rootView = rootView;
    this.loadingView2 = loadingView2;
    this.paidWebView2 = paidWebView2;
    this.webViewContainer2 = webViewContainer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. Attaching is done separately so that bind
    // receives the inflated root, not the parent. A parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_terms_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_view2;
      // Looked up as a plain View because the typed access comes from FooterViewBinding.bind
      // below. If that call throws, paid_web_view2 and webViewContainer2 are never checked.
      View loadingView2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView2 == null) {
        break missingId;
      }
      FooterViewBinding binding_loadingView2 = FooterViewBinding.bind(loadingView2);

      id = R.id.paid_web_view2;
      CustomWebView paidWebView2 = ViewBindings.findChildViewById(rootView, id);
      if (paidWebView2 == null) {
        break missingId;
      }

      id = R.id.webViewContainer2;
      FrameLayout webViewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer2 == null) {
        break missingId;
      }

      return new FragmentTermsPrivacyBinding((ConstraintLayout) rootView, binding_loadingView2,
          paidWebView2, webViewContainer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

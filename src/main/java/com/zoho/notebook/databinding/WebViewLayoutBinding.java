/*
 * Binds a LinearLayout root whose descendants include two CustomTextView buttons, a WebView and a
 * RelativeLayout container. The root is also exposed as snackbarPosition. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves the four descendants in field order
 * and throws a NullPointerException naming the first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class WebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView gotItBtn;

  @NonNull
  public final CustomTextView learnMoreBtn;

  /**
   * Same object as the root; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout snackbarPosition;

  @NonNull
  public final WebView termsWebview;

  @NonNull
  public final RelativeLayout whatsNewContainer;

  private WebViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView gotItBtn,
      @NonNull CustomTextView learnMoreBtn, @NonNull LinearLayout snackbarPosition,
      @NonNull WebView termsWebview, @NonNull RelativeLayout whatsNewContainer) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
    this.learnMoreBtn = learnMoreBtn;
    this.snackbarPosition = snackbarPosition;
    this.termsWebview = termsWebview;
    this.whatsNewContainer = whatsNewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and id is set before each one. If terms_webview is missing,
   * gotItBtn and learnMoreBtn are found and snackbarPosition is taken from the root. id is then
   * R.id.terms_webview at the break, and the message names it.
   */
  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gotItBtn;
      CustomTextView gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.learnMoreBtn;
      CustomTextView learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast here; a root of
      // another type throws ClassCastException.
      LinearLayout snackbarPosition = (LinearLayout) rootView;

      id = R.id.terms_webview;
      WebView termsWebview = ViewBindings.findChildViewById(rootView, id);
      if (termsWebview == null) {
        break missingId;
      }

      id = R.id.whatsNewContainer;
      RelativeLayout whatsNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewContainer == null) {
        break missingId;
      }

      return new WebViewLayoutBinding((LinearLayout) rootView, gotItBtn, learnMoreBtn,
          snackbarPosition, termsWebview, whatsNewContainer);
    }
    // Only reached through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of privacy_policy_layout into final fields: a WebView, a Toolbar with an
 * AppBarLayout, a second AppBarLayout, and the agree and exit text views. Callers get an instance
 * through inflate or bind. inflate builds the view tree and delegates to bind, which requires all
 * six children and throws, naming the first absent ID. The ConstraintLayout root is returned by
 * getRoot and has no public field of its own.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PrivacyPolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView agreeBtn;

  /**
   * A separate AppBarLayout from toolBarLayout; each is found under its own ID, and neither is
   * nested inside the other as far as bind can tell.
   */
  @NonNull
  public final AppBarLayout bottonBar;

  @NonNull
  public final CustomTextView exitBtn;

  /**
   * Found under R.id.tool_bar, so this field name differs from its ID; renaming the ID in the
   * layout also requires changing the lookup in bind.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppBarLayout toolBarLayout;

  @NonNull
  public final WebView webView;

  private PrivacyPolicyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView agreeBtn, @NonNull AppBarLayout bottonBar,
      @NonNull CustomTextView exitBtn, @NonNull Toolbar toolBar, @NonNull AppBarLayout toolBarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.bottonBar = bottonBar;
    this.exitBtn = exitBtn;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here so that the inflater returns the inflated root rather than the parent;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.privacy_policy_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw after this block, while id still holds the ID being
    // searched for.
    missingId: {
      id = R.id.agreeBtn;
      CustomTextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.bottonBar;
      AppBarLayout bottonBar = ViewBindings.findChildViewById(rootView, id);
      if (bottonBar == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      CustomTextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      AppBarLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout passes all six lookups and then fails here with ClassCastException.
      return new PrivacyPolicyLayoutBinding((ConstraintLayout) rootView, agreeBtn, bottonBar,
          exitBtn, toolBar, toolBarLayout, webView);
    }
    // Converts the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

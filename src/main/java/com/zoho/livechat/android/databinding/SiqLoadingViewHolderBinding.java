/*
 * Wraps an inflated loading-row layout whose root is a ConstraintLayout holding a progress bar and
 * a message text view, so callers get typed references without repeated lookups. Both inflate
 * overloads build the view tree from R.layout.siq_loading_view_holder and hand it to bind, which
 * resolves both children once. A caller may also call bind directly on a view tree it already has.
 * All fields are final and set once in the constructor.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

@SuppressWarnings("unused")
public final class SiqLoadingViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MobilistenTextView textLoadingMessages;

  /**
   * Private, so every instance comes through bind, which has already checked that none of these
   * arguments is null.
   */
  private SiqLoadingViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull MobilistenTextView textLoadingMessages) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textLoadingMessages = textLoadingMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to that container;
   * attaching is done separately below. With attachToParent true, a null parent makes the addView
   * call throw NullPointerException.
   */
  @NonNull
  public static SiqLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_loading_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqLoadingViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_loading_messages;
      MobilistenTextView textLoadingMessages = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingMessages == null) {
        break missingId;
      }

      return new SiqLoadingViewHolderBinding((ConstraintLayout) rootView, progressBar,
          textLoadingMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

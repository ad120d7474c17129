/*
 * Holds typed references to the load-more row inflated from
 * R.layout.siq_message_load_more_view_holder: a ConstraintLayout root with two side lines, a
 * background view, a loader and a text label. Both inflate overloads end in bind, which finds the
 * five children in a fixed order and only then builds the binding, so a returned instance always
 * has every field set. getRoot exposes the private root with its concrete ConstraintLayout type.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

@SuppressWarnings("unused")
public final class SiqMessageLoadMoreViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View loadMoreBackground;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView textLoadMore;

  private SiqMessageLoadMoreViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftLine, @NonNull View loadMoreBackground, @NonNull ProgressBar loader,
      @NonNull View rightLine, @NonNull TextView textLoadMore) {
    this.rootView = rootView;
    this.leftLine = leftLine;
    this.loadMoreBackground = loadMoreBackground;
    this.loader = loader;
    this.rightLine = rightLine;
    this.textLoadMore = textLoadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container-supplied layout
    // params until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siq_message_load_more_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // When control breaks out, id holds the ID of the lookup that just failed, so the error names
    // that view. The check order left line, background, loader, right line, text decides which ID
    // is reported when several are missing: if both the loader and the text are absent, the
    // loader's name is thrown.
    missingId: {
      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.load_more_background;
      View loadMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreBackground == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.text_load_more;
      TextView textLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadMore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new SiqMessageLoadMoreViewHolderBinding((ConstraintLayout) rootView, leftLine,
          loadMoreBackground, loader, rightLine, textLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

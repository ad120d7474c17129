/*
 * Binds the bookmark_card layout to typed fields: a LinearLayout root holding a toolbar, a
 * swipe-refresh container, a web view, a progress bar and title and description text views.
 * inflate builds the tree from the layout and hands the root to bind, which resolves seven
 * required children by id in a fixed order and passes them to the private constructor. A missing
 * child stops bind at the first failed lookup with a NullPointerException carrying that id's
 * resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class BookmarkCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bookmarkDescriptionContainer;

  @NonNull
  public final TextView bookmarkDescriptionText;

  @NonNull
  public final ProgressBar bookmarkProgress;

  @NonNull
  public final SwipeRefreshLayout bookmarkSwipeRefresh;

  @NonNull
  public final TextView bookmarkTitleText;

  @NonNull
  public final Toolbar bookmarkToolbar;

  @NonNull
  public final WebView bookmarkWebview;

  private BookmarkCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bookmarkDescriptionContainer,
      @NonNull TextView bookmarkDescriptionText, @NonNull ProgressBar bookmarkProgress,
      @NonNull SwipeRefreshLayout bookmarkSwipeRefresh, @NonNull TextView bookmarkTitleText,
      @NonNull Toolbar bookmarkToolbar, @NonNull WebView bookmarkWebview) {
    this.rootView = rootView;
    this.bookmarkDescriptionContainer = bookmarkDescriptionContainer;
    this.bookmarkDescriptionText = bookmarkDescriptionText;
    this.bookmarkProgress = bookmarkProgress;
    this.bookmarkSwipeRefresh = bookmarkSwipeRefresh;
    this.bookmarkTitleText = bookmarkTitleText;
    this.bookmarkToolbar = bookmarkToolbar;
    this.bookmarkWebview = bookmarkWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater, so the root is added to the
    // parent only after inflation finishes; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The lookups run in field order, so when several views are missing the one tried first is
    // reported, for example bookmark_description_container before bookmark_webview.
    missingId: {
      id = R.id.bookmark_description_container;
      FrameLayout bookmarkDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.bookmark_description_text;
      TextView bookmarkDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDescriptionText == null) {
        break missingId;
      }

      id = R.id.bookmark_progress;
      ProgressBar bookmarkProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkProgress == null) {
        break missingId;
      }

      id = R.id.bookmark_swipe_refresh;
      SwipeRefreshLayout bookmarkSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.bookmark_title_text;
      TextView bookmarkTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleText == null) {
        break missingId;
      }

      id = R.id.bookmark_toolbar;
      Toolbar bookmarkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkToolbar == null) {
        break missingId;
      }

      id = R.id.bookmark_webview;
      WebView bookmarkWebview = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkWebview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new BookmarkCardBinding((LinearLayout) rootView, bookmarkDescriptionContainer,
          bookmarkDescriptionText, bookmarkProgress, bookmarkSwipeRefresh, bookmarkTitleText,
          bookmarkToolbar, bookmarkWebview);
    }
    // id still holds the id of the lookup that returned null, so getResourceName reports the view
    // that was absent, not the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

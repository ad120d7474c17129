/*
 * Binds the siq_activity_articles layout to typed fields: a ConstraintLayout root holding a frame
 * container, a toolbar, an app bar, a progress indicator and a separator. inflate builds the tree,
 * attaches it only on request and passes it to bind. bind casts the root, then checks the five
 * children in a fixed order and throws, naming the first one absent. The root is exposed through
 * both getRoot and parentLayout, which hold the same object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;

public final class SiqActivityArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same instance as rootView; bind passes the single cast root for both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout siqArticlesFramelayout;

  @NonNull
  public final MaterialToolbar siqArticlesToolbar;

  @NonNull
  public final AppBarLayout siqChatAppBarLayout;

  @NonNull
  public final CircularProgressIndicator siqChatProgress;

  @NonNull
  public final View siqToolbarSeparator;

  private SiqActivityArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout,
      @NonNull FrameLayout siqArticlesFramelayout, @NonNull MaterialToolbar siqArticlesToolbar,
      @NonNull AppBarLayout siqChatAppBarLayout, @NonNull CircularProgressIndicator siqChatProgress,
      @NonNull View siqToolbarSeparator) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.siqArticlesFramelayout = siqArticlesFramelayout;
    this.siqArticlesToolbar = siqArticlesToolbar;
    this.siqChatAppBarLayout = siqChatAppBarLayout;
    this.siqChatProgress = siqChatProgress;
    this.siqToolbarSeparator = siqToolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqActivityArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree that the caller must place in a hierarchy, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than the parent. When
    // attachToParent is true a non-null parent is required by the addView below.
    View root = inflater.inflate(R.layout.siq_activity_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqActivityArticlesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Children are checked as siq_articles_framelayout, siq_articles_toolbar,
      // siq_chat_app_bar_layout, siq_chat_progress, then siq_toolbar_separator, and the first null
      // ends the search.
      id = R.id.siq_articles_framelayout;
      FrameLayout siqArticlesFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (siqArticlesFramelayout == null) {
        break missingId;
      }

      id = R.id.siq_articles_toolbar;
      MaterialToolbar siqArticlesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (siqArticlesToolbar == null) {
        break missingId;
      }

      id = R.id.siq_chat_app_bar_layout;
      AppBarLayout siqChatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqChatAppBarLayout == null) {
        break missingId;
      }

      id = R.id.siq_chat_progress;
      CircularProgressIndicator siqChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (siqChatProgress == null) {
        break missingId;
      }

      id = R.id.siq_toolbar_separator;
      View siqToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqToolbarSeparator == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, so every public field is non-null as
      // annotated.
      return new SiqActivityArticlesBinding((ConstraintLayout) rootView, parentLayout,
          siqArticlesFramelayout, siqArticlesToolbar, siqChatAppBarLayout, siqChatProgress,
          siqToolbarSeparator);
    }
    // id holds the last id tried. For example, if the frame, toolbar and app bar are found but
    // siq_chat_progress is not, the message names siq_chat_progress and siq_toolbar_separator is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

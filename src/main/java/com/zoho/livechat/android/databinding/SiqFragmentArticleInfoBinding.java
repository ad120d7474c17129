/*
 * Binds the views of the article info layout to typed, non-null fields so callers can reach them
 * without looking each one up. Either inflate overload builds the layout and passes its root to
 * bind, while bind on its own wraps a root that already exists. In both paths bind looks up every
 * required child by ID in a fixed order, and only then calls the private constructor. The first
 * child it cannot find ends the lookup with a NullPointerException naming that ID, so a binding is
 * only built when all fourteen child views are present. Instances hold nothing beyond these final
 * references.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.ArticleWebView;

public final class SiqFragmentArticleInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers reach it through getRoot, which returns
   * it as its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqArticleBottomView;

  @NonNull
  public final View siqArticleBottomViewShadow;

  @NonNull
  public final LinearLayout siqArticleContentParent;

  @NonNull
  public final ArticleWebView siqArticleWebview;

  @NonNull
  public final ProgressBar siqArticlesProgress;

  @NonNull
  public final ImageView siqDislikeIcon;

  @NonNull
  public final ImageView siqDislikeIconSelected;

  @NonNull
  public final LinearLayout siqDislikeLayout;

  @NonNull
  public final TextView siqDislikeText;

  @NonNull
  public final ImageView siqLikeIcon;

  @NonNull
  public final ImageView siqLikeIconSelected;

  @NonNull
  public final LinearLayout siqLikeLayout;

  @NonNull
  public final TextView siqLikeText;

  @NonNull
  public final TextView siqThanksFeedback;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, which is
   * what keeps the NonNull marks on the fields true.
   */
  private SiqFragmentArticleInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqArticleBottomView, @NonNull View siqArticleBottomViewShadow,
      @NonNull LinearLayout siqArticleContentParent, @NonNull ArticleWebView siqArticleWebview,
      @NonNull ProgressBar siqArticlesProgress, @NonNull ImageView siqDislikeIcon,
      @NonNull ImageView siqDislikeIconSelected, @NonNull LinearLayout siqDislikeLayout,
      @NonNull TextView siqDislikeText, @NonNull ImageView siqLikeIcon,
      @NonNull ImageView siqLikeIconSelected, @NonNull LinearLayout siqLikeLayout,
      @NonNull TextView siqLikeText, @NonNull TextView siqThanksFeedback) {
    this.rootView = rootView;
    this.siqArticleBottomView = siqArticleBottomView;
    this.siqArticleBottomViewShadow = siqArticleBottomViewShadow;
    this.siqArticleContentParent = siqArticleContentParent;
    this.siqArticleWebview = siqArticleWebview;
    this.siqArticlesProgress = siqArticlesProgress;
    this.siqDislikeIcon = siqDislikeIcon;
    this.siqDislikeIconSelected = siqDislikeIconSelected;
    this.siqDislikeLayout = siqDislikeLayout;
    this.siqDislikeText = siqDislikeText;
    this.siqLikeIcon = siqLikeIcon;
    this.siqLikeIconSelected = siqLikeIconSelected;
    this.siqLikeLayout = siqLikeLayout;
    this.siqLikeText = siqLikeText;
    this.siqThanksFeedback = siqThanksFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching always off, so parent only supplies layout parameters. Passing true
    // would make inflate return the parent instead of the layout's root, and bind would then
    // search and cast the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.siq_fragment_article_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentArticleInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it and skips the return. Because id is set
    // before each lookup, it still holds the ID that failed.
    missingId: {
      id = R.id.siq_article_bottom_view;
      // findChildViewById searches the children of rootView and returns null when none has this
      // ID. The cast throws ClassCastException if the view found is not a RelativeLayout.
      RelativeLayout siqArticleBottomView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqArticleBottomView == null) {
        break missingId;
      }

      id = R.id.siq_article_bottom_view_shadow;
      View siqArticleBottomViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (siqArticleBottomViewShadow == null) {
        break missingId;
      }

      id = R.id.siq_article_content_parent;
      LinearLayout siqArticleContentParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqArticleContentParent == null) {
        break missingId;
      }

      id = R.id.siq_article_webview;
      ArticleWebView siqArticleWebview = (ArticleWebView) ViewBindings.findChildViewById(rootView, id);
      if (siqArticleWebview == null) {
        break missingId;
      }

      id = R.id.siq_articles_progress;
      ProgressBar siqArticlesProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (siqArticlesProgress == null) {
        break missingId;
      }

      id = R.id.siq_dislike_icon;
      ImageView siqDislikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqDislikeIcon == null) {
        break missingId;
      }

      id = R.id.siq_dislike_icon_selected;
      ImageView siqDislikeIconSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqDislikeIconSelected == null) {
        break missingId;
      }

      id = R.id.siq_dislike_layout;
      LinearLayout siqDislikeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqDislikeLayout == null) {
        break missingId;
      }

      id = R.id.siq_dislike_text;
      TextView siqDislikeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqDislikeText == null) {
        break missingId;
      }

      id = R.id.siq_like_icon;
      ImageView siqLikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqLikeIcon == null) {
        break missingId;
      }

      id = R.id.siq_like_icon_selected;
      ImageView siqLikeIconSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqLikeIconSelected == null) {
        break missingId;
      }

      id = R.id.siq_like_layout;
      LinearLayout siqLikeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqLikeLayout == null) {
        break missingId;
      }

      id = R.id.siq_like_text;
      TextView siqLikeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqLikeText == null) {
        break missingId;
      }

      id = R.id.siq_thanks_feedback;
      TextView siqThanksFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqThanksFeedback == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new SiqFragmentArticleInfoBinding((RelativeLayout) rootView, siqArticleBottomView,
          siqArticleBottomViewShadow, siqArticleContentParent, siqArticleWebview,
          siqArticlesProgress, siqDislikeIcon, siqDislikeIconSelected, siqDislikeLayout,
          siqDislikeText, siqLikeIcon, siqLikeIconSelected, siqLikeLayout, siqLikeText,
          siqThanksFeedback);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its resource name, so
    // a layout lacking siq_like_text gives a message ending in id/siq_like_text, naming the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

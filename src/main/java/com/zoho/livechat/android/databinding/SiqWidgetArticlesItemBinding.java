/*
 * Wraps an article list item from R.layout.siq_widget_articles_item: a RelativeLayout root holding
 * an image and a name text view. bind is the single place that resolves views. It is reached from
 * both inflate overloads or called directly on an existing tree, and it throws
 * NullPointerException naming the first missing child. The item parent field and the root field
 * refer to the same view object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

@SuppressWarnings("unused")
public final class SiqWidgetArticlesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView siqChatCardArticleImage;

  /**
   * Same object as rootView; it is public while the root field itself is private.
   */
  @NonNull
  public final RelativeLayout siqChatCardArticleItemParent;

  @NonNull
  public final TextView siqChatCardArticleName;

  private SiqWidgetArticlesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView siqChatCardArticleImage,
      @NonNull RelativeLayout siqChatCardArticleItemParent,
      @NonNull TextView siqChatCardArticleName) {
    this.rootView = rootView;
    this.siqChatCardArticleImage = siqChatCardArticleImage;
    this.siqChatCardArticleItemParent = siqChatCardArticleItemParent;
    this.siqChatCardArticleName = siqChatCardArticleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqWidgetArticlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqWidgetArticlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Adding to it depends on attachToParent, and
    // a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.siq_widget_articles_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqWidgetArticlesItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.siq_chat_card_article_image;
      ImageView siqChatCardArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardArticleImage == null) {
        break missingId;
      }

      // The item parent is the root view itself.
      RelativeLayout siqChatCardArticleItemParent = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException even if the name view is also missing.
      id = R.id.siq_chat_card_article_name;
      TextView siqChatCardArticleName = ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardArticleName == null) {
        break missingId;
      }

      return new SiqWidgetArticlesItemBinding((RelativeLayout) rootView, siqChatCardArticleImage,
          siqChatCardArticleItemParent, siqChatCardArticleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

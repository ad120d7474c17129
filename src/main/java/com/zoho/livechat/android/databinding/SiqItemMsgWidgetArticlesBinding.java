/*
 * Wraps the articles widget message item layout, siq_item_msg_widget_articles. This card combines
 * an image, title, description and text with two scrolling lists, one for articles and one for
 * link actions, each with its own container. inflate creates the view tree and delegates to bind.
 * bind resolves ten children by id, one after another, and uses the root itself as the card
 * container. The holder exposes these as final fields, so an adapter can set list adapters and
 * texts directly. Binding is all or nothing: any absent child throws before a holder exists.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView siqArticleWidgetTimetextview;

  /**
   * This list is bound by id like the other children. Setting its adapter and layout manager is
   * left to the code that uses the holder.
   */
  @NonNull
  public final RecyclerView siqChatCardArticlesList;

  /**
   * Wraps siqChatCardArticlesList, so hiding this container also hides the list inside it.
   */
  @NonNull
  public final LinearLayout siqChatCardArticlesListParent;

  @NonNull
  public final LinearLayout siqChatCardArticlesParent;

  @NonNull
  public final TextView siqChatCardArticlesTitle;

  @NonNull
  public final TextView siqChatCardDescription;

  @NonNull
  public final ImageView siqChatCardImage;

  @NonNull
  public final RecyclerView siqChatCardLinksActionlist;

  /**
   * Holds siqChatCardLinksActionlist in the same way as the articles list parent holds its list.
   */
  @NonNull
  public final LinearLayout siqChatCardLinksActionlistParent;

  @NonNull
  public final TextView siqChatCardText;

  /**
   * Refers to the root ConstraintLayout, the same object returned by getRoot, rather than a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout siqChatCardTypeArticles;

  private SiqItemMsgWidgetArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView siqArticleWidgetTimetextview,
      @NonNull RecyclerView siqChatCardArticlesList,
      @NonNull LinearLayout siqChatCardArticlesListParent,
      @NonNull LinearLayout siqChatCardArticlesParent,
      @NonNull TextView siqChatCardArticlesTitle, @NonNull TextView siqChatCardDescription,
      @NonNull ImageView siqChatCardImage, @NonNull RecyclerView siqChatCardLinksActionlist,
      @NonNull LinearLayout siqChatCardLinksActionlistParent, @NonNull TextView siqChatCardText,
      @NonNull ConstraintLayout siqChatCardTypeArticles) {
    this.rootView = rootView;
    this.siqArticleWidgetTimetextview = siqArticleWidgetTimetextview;
    this.siqChatCardArticlesList = siqChatCardArticlesList;
    this.siqChatCardArticlesListParent = siqChatCardArticlesListParent;
    this.siqChatCardArticlesParent = siqChatCardArticlesParent;
    this.siqChatCardArticlesTitle = siqChatCardArticlesTitle;
    this.siqChatCardDescription = siqChatCardDescription;
    this.siqChatCardImage = siqChatCardImage;
    this.siqChatCardLinksActionlist = siqChatCardLinksActionlist;
    this.siqChatCardLinksActionlistParent = siqChatCardLinksActionlistParent;
    this.siqChatCardText = siqChatCardText;
    this.siqChatCardTypeArticles = siqChatCardTypeArticles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but stays detached here. It is added only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetArticlesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step first stores the id it is about to look up, so that a break leaves id pointing at
    // the missing child.
    missingId: {
      id = R.id.siq_article_widget_timetextview;
      TextView siqArticleWidgetTimetextview =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqArticleWidgetTimetextview == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_articles_list;
      // Each cast assumes the layout declares this id with a compatible type. A mismatch raises
      // ClassCastException here rather than the missing-view error.
      RecyclerView siqChatCardArticlesList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardArticlesList == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_articles_list_parent;
      LinearLayout siqChatCardArticlesListParent =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardArticlesListParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_articles_parent;
      LinearLayout siqChatCardArticlesParent =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardArticlesParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_articles_title;
      TextView siqChatCardArticlesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardArticlesTitle == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_description;
      TextView siqChatCardDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardDescription == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_image;
      ImageView siqChatCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardImage == null) {
        break missingId;
      }

      // Both RecyclerView lookups use separate ids. Mixing up the articles list and the links list
      // ids would bind each field to the other list without any error.
      id = R.id.siq_chat_card_links_actionlist;
      RecyclerView siqChatCardLinksActionlist =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlist == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_links_actionlist_parent;
      LinearLayout siqChatCardLinksActionlistParent =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardLinksActionlistParent == null) {
        break missingId;
      }

      id = R.id.siq_chat_card_text;
      TextView siqChatCardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqChatCardText == null) {
        break missingId;
      }

      // No lookup is needed because the root is the card container; any root that is not a
      // ConstraintLayout fails at this cast.
      ConstraintLayout siqChatCardTypeArticles = (ConstraintLayout) rootView;

      // Arguments must follow the constructor's parameter order. Many have the same type, so a
      // swapped pair would compile and then bind the wrong view silently.
      return new SiqItemMsgWidgetArticlesBinding((ConstraintLayout) rootView,
          siqArticleWidgetTimetextview, siqChatCardArticlesList, siqChatCardArticlesListParent,
          siqChatCardArticlesParent, siqChatCardArticlesTitle, siqChatCardDescription,
          siqChatCardImage, siqChatCardLinksActionlist, siqChatCardLinksActionlistParent,
          siqChatCardText, siqChatCardTypeArticles);
    }
    // For example, if every lookup before siq_chat_card_text succeeds and that one returns null,
    // id is R.id.siq_chat_card_text here, and its resource name is included in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the at_mention_chip layout, a CardView root holding a display-name text view and a round
 * profile image. inflate creates the tree and passes it to bind. bind looks up both children by id
 * and builds the holder only when both exist; otherwise it throws, naming the missing id's
 * resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CircleImageView;

public final class AtMentionChipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView displayName;

  @NonNull
  public final CircleImageView profileIcon;

  private AtMentionChipBinding(@NonNull CardView rootView, @NonNull CustomTextView displayName,
      @NonNull CircleImageView profileIcon) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.profileIcon = profileIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AtMentionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtMentionChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so the view passed to bind
    // is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.at_mention_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtMentionChipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump to one shared error path. Falling off its end
    // is impossible, because the last step returns.
    missingId: {
      id = R.id.displayName;
      CustomTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      CircleImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      return new AtMentionChipBinding((CardView) rootView, displayName, profileIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

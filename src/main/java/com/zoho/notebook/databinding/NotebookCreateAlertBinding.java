/*
 * Gives typed, non-null handles to the title, message, message container and two button views of
 * the notebook_create_alert layout, whose root is a RelativeLayout. inflate loads the layout and
 * delegates to bind, which checks the five children in order and throws at the first missing one,
 * so a returned binding has every field set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.AdapterTitleTextView;

public final class NotebookCreateAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdapterTitleTextView message;

  /**
   * A child container distinct from the root, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout msgContainer;

  /**
   * A plain TextView, unlike title and message, which use the custom text view classes.
   */
  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final CustomTextView title;

  private NotebookCreateAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AdapterTitleTextView message, @NonNull RelativeLayout msgContainer,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.message = message;
    this.msgContainer = msgContainer;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookCreateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookCreateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching is done separately below, so the view passed to
    // bind stays the layout root.
    View root = inflater.inflate(R.layout.notebook_create_alert, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookCreateAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the throw after this block can name whichever child was
    // missing first.
    missingId: {
      id = R.id.message;
      AdapterTitleTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msg_container;
      RelativeLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new NotebookCreateAlertBinding((RelativeLayout) rootView, message, msgContainer,
          negativeBtn, positiveBtn, title);
    }
    // Example: if positive_btn is absent while message, msg_container and negative_btn were found,
    // id is R.id.positive_btn and the exception text ends in :id/positive_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

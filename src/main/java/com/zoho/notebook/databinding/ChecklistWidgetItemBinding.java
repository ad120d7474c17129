package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ChecklistWidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final ImageView todoStatus;

  @NonNull
  public final TextView todoText;

  /**
   * Called only from bind, after all four looked-up views are confirmed to exist; rootView and
   * itemContainer receive the same object.
   */
  private ChecklistWidgetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout itemContainer,
      @NonNull FrameLayout separator, @NonNull ImageView todoStatus, @NonNull TextView todoText) {
    this.rootView = rootView;
    this.container = container;
    this.itemContainer = itemContainer;
    this.separator = separator;
    this.todoStatus = todoStatus;
    this.todoText = todoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself so it can be bound; when attachToParent
    // is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.checklist_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistWidgetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks out with id still set to that view's ID, for the
    // message below.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken directly from the root by cast, so no ID lookup can fail for it; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.todoStatus;
      ImageView todoStatus = ViewBindings.findChildViewById(rootView, id);
      if (todoStatus == null) {
        break missingId;
      }

      id = R.id.todoText;
      TextView todoText = ViewBindings.findChildViewById(rootView, id);
      if (todoText == null) {
        break missingId;
      }

      return new ChecklistWidgetItemBinding((RelativeLayout) rootView, container, itemContainer,
          separator, todoStatus, todoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

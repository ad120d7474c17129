/*
 * Binds zreminder_bottom_sheet to typed fields: a ConstraintLayout root holding a
 * NestedScrollView, three FrameLayout containers, a plain View and a WebView. inflate builds the
 * tree and calls bind, which finds the six ids in a fixed order. It returns a holder with every
 * field set, or throws naming the first id it could not find.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_reminder.R;

/**
 * Immutable holder; every field is final and is set once, from bind, through the private
 * constructor.
 */
public final class ZreminderBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final FrameLayout reminderCustomRepeatViewContainer;

  @NonNull
  public final FrameLayout reminderDetailsContainer;

  @NonNull
  public final FrameLayout reminderPickerContainer;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View touchToDismiss;

  /**
   * Found by id like the rest; its lookup is last, so it is reported missing only when all five
   * earlier views were found.
   */
  @NonNull
  public final WebView webView;

  /**
   * Reached only after all six lookups have succeeded, so every argument is non-null.
   */
  private ZreminderBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView container,
      @NonNull FrameLayout reminderCustomRepeatViewContainer,
      @NonNull FrameLayout reminderDetailsContainer,
      @NonNull FrameLayout reminderPickerContainer, @NonNull View touchToDismiss,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.reminderCustomRepeatViewContainer = reminderCustomRepeatViewContainer;
    this.reminderDetailsContainer = reminderDetailsContainer;
    this.reminderPickerContainer = reminderPickerContainer;
    this.touchToDismiss = touchToDismiss;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZreminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZreminderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the lines below attach manually, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zreminder_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZreminderBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Any failed lookup breaks out with id holding the id just tried; the code after the block
    // uses it to build the message.
    missingId: {
      // Order: container, reminderCustomRepeatViewContainer, reminderDetailsContainer,
      // reminderPickerContainer, touchToDismiss, webView; with the details container and webView
      // both absent, the details container is reported.
      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.reminderCustomRepeatViewContainer;
      FrameLayout reminderCustomRepeatViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderCustomRepeatViewContainer == null) {
        break missingId;
      }

      id = R.id.reminderDetailsContainer;
      FrameLayout reminderDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderDetailsContainer == null) {
        break missingId;
      }

      id = R.id.reminderPickerContainer;
      FrameLayout reminderPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderPickerContainer == null) {
        break missingId;
      }

      id = R.id.touchToDismiss;
      View touchToDismiss = ViewBindings.findChildViewById(rootView, id);
      if (touchToDismiss == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZreminderBottomSheetBinding((ConstraintLayout) rootView, container,
          reminderCustomRepeatViewContainer, reminderDetailsContainer, reminderPickerContainer,
          touchToDismiss, webView);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the failure names the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

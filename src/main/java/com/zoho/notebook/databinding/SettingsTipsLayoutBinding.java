/*
 * Wires the settings_tips_layout to typed fields for its feedback button, its containers, the note
 * card delete button and the scroll view. The inflate overloads build the tree and hand its root
 * to bind, which looks up six children in a fixed order and builds one immutable holder. The root
 * must be a LinearLayout because it fills two fields, the root and tipsView. The first required
 * child not found ends binding with a NullPointerException that names that child's resource.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SettingsTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView feedbackBtn;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final FrameLayout noteBookContainer;

  @NonNull
  public final LinearLayout noteCardControls;

  @NonNull
  public final ImageButton noteCardDeleteBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the same object as rootView, so getRoot() and tipsView return one view.
   */
  @NonNull
  public final LinearLayout tipsView;

  private SettingsTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView feedbackBtn, @NonNull LinearLayout feedbackContainer,
      @NonNull FrameLayout noteBookContainer, @NonNull LinearLayout noteCardControls,
      @NonNull ImageButton noteCardDeleteBtn, @NonNull ScrollView scrollView,
      @NonNull LinearLayout tipsView) {
    this.rootView = rootView;
    this.feedbackBtn = feedbackBtn;
    this.feedbackContainer = feedbackContainer;
    this.noteBookContainer = noteBookContainer;
    this.noteCardControls = noteCardControls;
    this.noteCardDeleteBtn = noteCardDeleteBtn;
    this.scrollView = scrollView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added explicitly only when asked, so the root passed to
    // bind is always the inflated layout's own root. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.settings_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTipsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first absence. If both note_card_controls
    // and scrollView are missing, only note_card_controls is reported, because the break happens
    // before scrollView is searched.
    missingId: {
      id = R.id.feedback_btn;
      CustomTextView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.note_book_container;
      FrameLayout noteBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteBookContainer == null) {
        break missingId;
      }

      id = R.id.note_card_controls;
      LinearLayout noteCardControls = ViewBindings.findChildViewById(rootView, id);
      if (noteCardControls == null) {
        break missingId;
      }

      id = R.id.note_card_delete_btn;
      ImageButton noteCardDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteCardDeleteBtn == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike the other ids in this method.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root layout itself is the tips view.
      LinearLayout tipsView = (LinearLayout) rootView;

      // Both casts throw ClassCastException if the root is not a LinearLayout, even after all six
      // lookups succeed.
      return new SettingsTipsLayoutBinding((LinearLayout) rootView, feedbackBtn, feedbackContainer,
          noteBookContainer, noteCardControls, noteCardDeleteBtn, scrollView, tipsView);
    }
    // Here id still holds the lookup that broke the block. getResourceName turns it into its
    // package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

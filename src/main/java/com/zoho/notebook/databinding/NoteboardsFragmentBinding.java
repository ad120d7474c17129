/*
 * Gives typed, non-null handles to the views of the noteboards_fragment layout, so callers avoid
 * repeated lookups. Both inflate overloads load the layout and pass its root to bind. bind finds
 * each required child by id in a fixed order and only then calls the private constructor, and it
 * can also be called directly on a view that is already inflated. If a required child is absent,
 * bind stops at the first gap and throws, naming that id, so a binding never exists with a null
 * field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CustomButton;

public final class NoteboardsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public rootView field holds the same ConstraintLayout, because bind
   * passes the one root view for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CustomTextView authorText;

  @NonNull
  public final CustomTextView emptyText;

  @NonNull
  public final CustomButton installBtn;

  @NonNull
  public final CustomTextView installDesc;

  @NonNull
  public final CustomTextView installTitle;

  @NonNull
  public final RecyclerView noteboardsList;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final LinearLayout quoteContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRevealLayout;

  @NonNull
  public final RelativeLayout whiteboardModuleBanner;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private NoteboardsFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CustomTextView authorText, @NonNull CustomTextView emptyText,
      @NonNull CustomButton installBtn, @NonNull CustomTextView installDesc,
      @NonNull CustomTextView installTitle, @NonNull RecyclerView noteboardsList,
      @NonNull ImageView premiumBadge, @NonNull LinearLayout quoteContainer,
      @NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRevealLayout,
      @NonNull RelativeLayout whiteboardModuleBanner) {
    this.rootView_ = rootView_;
    this.authorText = authorText;
    this.emptyText = emptyText;
    this.installBtn = installBtn;
    this.installDesc = installDesc;
    this.installTitle = installTitle;
    this.noteboardsList = noteboardsList;
    this.premiumBadge = premiumBadge;
    this.quoteContainer = quoteContainer;
    this.rootView = rootView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.whiteboardModuleBanner = whiteboardModuleBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NoteboardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteboardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attaching: parent here only supplies LayoutParams.
    // With true, LayoutInflater would return the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.noteboards_fragment, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteboardsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break the variable still holds the id
    // that failed. The labeled block lets every failure share the single throw below.
    missingId: {
      id = R.id.author_text;
      CustomTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      CustomTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.installBtn;
      CustomButton installBtn = ViewBindings.findChildViewById(rootView, id);
      if (installBtn == null) {
        break missingId;
      }

      id = R.id.install_desc;
      CustomTextView installDesc = ViewBindings.findChildViewById(rootView, id);
      if (installDesc == null) {
        break missingId;
      }

      id = R.id.install_title;
      CustomTextView installTitle = ViewBindings.findChildViewById(rootView, id);
      if (installTitle == null) {
        break missingId;
      }

      id = R.id.noteboardsList;
      RecyclerView noteboardsList = ViewBindings.findChildViewById(rootView, id);
      if (noteboardsList == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.quote_container;
      LinearLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteContainer == null) {
        break missingId;
      }

      // The root is cast here and reused as the rootView field. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error,
      // and the lookups after this line never run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.swipeRevealLayout;
      SwipeRefreshLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.whiteboardModuleBanner;
      RelativeLayout whiteboardModuleBanner = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardModuleBanner == null) {
        break missingId;
      }

      return new NoteboardsFragmentBinding((ConstraintLayout) rootView, authorText, emptyText,
          installBtn, installDesc, installTitle, noteboardsList, premiumBadge, quoteContainer,
          rootView2, swipeRevealLayout, whiteboardModuleBanner);
    }
    // getResourceName gives the package:type/entry form. For example, if author_text is found but
    // empty_text is absent, id holds R.id.empty_text and the message ends in :id/empty_text,
    // naming the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

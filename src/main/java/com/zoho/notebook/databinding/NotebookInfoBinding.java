/*
 * Gives final typed fields for the root FrameLayout and eighteen child views of the notebook_info
 * layout. inflate always inflates detached, adds the root to the parent itself when asked, and
 * then calls bind. bind looks up each required child by id in a fixed order and builds the holder
 * only when all eighteen are found. A missing view aborts with a NullPointerException naming that
 * view's resource, so the layout and this class must keep the same ids and view types.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.EllipsizeEndTextView;
import com.zoho.notebook.widgets.ExpandableTextView;
import com.zoho.notebook.widgets.ShadowImageView;

public final class NotebookInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final RecyclerView coverList;

  @NonNull
  public final CustomTextView createdDate;

  @NonNull
  public final LinearLayout createdDateContainer;

  @NonNull
  public final ImageView editCover;

  @NonNull
  public final ImageButton editTitle;

  /**
   * A Guideline only positions other views in its ConstraintLayout. It is still held like the
   * other views and must exist for bind to succeed.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ConstraintLayout infoHead;

  @NonNull
  public final CustomTextView modifiedDate;

  @NonNull
  public final LinearLayout modifiedDateContainer;

  @NonNull
  public final CustomTextView noteCount;

  @NonNull
  public final LinearLayout noteCountContainer;

  @NonNull
  public final ShadowImageView notebookCover;

  @NonNull
  public final EllipsizeEndTextView notebookTitle;

  @NonNull
  public final ExpandableTextView notebookTitleExpand;

  @NonNull
  public final CustomTextView removeLock;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final LinearLayout uploadContainer;

  /**
   * Private, so instances come only from bind, which passes every view only after finding it
   * non-null.
   */
  private NotebookInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coverContainer,
      @NonNull RecyclerView coverList, @NonNull CustomTextView createdDate,
      @NonNull LinearLayout createdDateContainer, @NonNull ImageView editCover,
      @NonNull ImageButton editTitle, @NonNull Guideline guideline1,
      @NonNull ConstraintLayout infoHead, @NonNull CustomTextView modifiedDate,
      @NonNull LinearLayout modifiedDateContainer, @NonNull CustomTextView noteCount,
      @NonNull LinearLayout noteCountContainer, @NonNull ShadowImageView notebookCover,
      @NonNull EllipsizeEndTextView notebookTitle,
      @NonNull ExpandableTextView notebookTitleExpand, @NonNull CustomTextView removeLock,
      @NonNull FrameLayout titleContainer, @NonNull LinearLayout uploadContainer) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.coverList = coverList;
    this.createdDate = createdDate;
    this.createdDateContainer = createdDateContainer;
    this.editCover = editCover;
    this.editTitle = editTitle;
    this.guideline1 = guideline1;
    this.infoHead = infoHead;
    this.modifiedDate = modifiedDate;
    this.modifiedDateContainer = modifiedDateContainer;
    this.noteCount = noteCount;
    this.noteCountContainer = noteCountContainer;
    this.notebookCover = notebookCover;
    this.notebookTitle = notebookTitle;
    this.notebookTitleExpand = notebookTitleExpand;
    this.removeLock = removeLock;
    this.titleContainer = titleContainer;
    this.uploadContainer = uploadContainer;
  }

  /**
   * Returns the FrameLayout given to the constructor. The caller adds this view to a hierarchy
   * when inflate was not told to attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params that depend on a parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root rather than
    // the parent. When parent is non-null it still supplies the layout params.
    View root = inflater.inflate(R.layout.notebook_info, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first view that was not found, and the lookup order decides which
    // missing view gets reported.
    missingId: {
      id = R.id.coverContainer;
      // A view with a matching id but an incompatible class fails the assignment with
      // ClassCastException instead of reaching the null check.
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.coverList;
      RecyclerView coverList = ViewBindings.findChildViewById(rootView, id);
      if (coverList == null) {
        break missingId;
      }

      id = R.id.createdDate;
      CustomTextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.createdDateContainer;
      LinearLayout createdDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (createdDateContainer == null) {
        break missingId;
      }

      id = R.id.editCover;
      ImageView editCover = ViewBindings.findChildViewById(rootView, id);
      if (editCover == null) {
        break missingId;
      }

      id = R.id.editTitle;
      ImageButton editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.infoHead;
      ConstraintLayout infoHead = ViewBindings.findChildViewById(rootView, id);
      if (infoHead == null) {
        break missingId;
      }

      id = R.id.modifiedDate;
      CustomTextView modifiedDate = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDate == null) {
        break missingId;
      }

      id = R.id.modifiedDateContainer;
      LinearLayout modifiedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifiedDateContainer == null) {
        break missingId;
      }

      id = R.id.noteCount;
      CustomTextView noteCount = ViewBindings.findChildViewById(rootView, id);
      if (noteCount == null) {
        break missingId;
      }

      id = R.id.noteCountContainer;
      LinearLayout noteCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteCountContainer == null) {
        break missingId;
      }

      id = R.id.notebookCover;
      ShadowImageView notebookCover = ViewBindings.findChildViewById(rootView, id);
      if (notebookCover == null) {
        break missingId;
      }

      id = R.id.notebookTitle;
      EllipsizeEndTextView notebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (notebookTitle == null) {
        break missingId;
      }

      id = R.id.notebookTitleExpand;
      ExpandableTextView notebookTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (notebookTitleExpand == null) {
        break missingId;
      }

      id = R.id.removeLock;
      CustomTextView removeLock = ViewBindings.findChildViewById(rootView, id);
      if (removeLock == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.uploadContainer;
      LinearLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast requires the root of
      // notebook_info to be a FrameLayout.
      return new NotebookInfoBinding((FrameLayout) rootView, coverContainer, coverList,
          createdDate, createdDateContainer, editCover, editTitle, guideline1, infoHead,
          modifiedDate, modifiedDateContainer, noteCount, noteCountContainer, notebookCover,
          notebookTitle, notebookTitleExpand, removeLock, titleContainer, uploadContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a file note layout whose root is a ConstraintLayout that
 * doubles as the file container. Either inflate overload ends in bind, which casts the root, looks
 * up the remaining ids under it, and builds the binding only when all are present. A missing id
 * makes bind throw with that id's resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.GifImageView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

import uk.co.senab.photoview.PhotoView;

/**
 * Only bind creates instances, so every public field is a non-null view from one tree.
 */
public final class FileNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind fills it from the root itself rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout fileContainer;

  @NonNull
  public final CustomTextView fileName;

  @NonNull
  public final CustomTextView fileSize;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final PhotoView imageFile;

  @NonNull
  public final CustomTextView noteTitle;

  @NonNull
  public final CustomTextView pageNumber;

  @NonNull
  public final WebView pdfView;

  @NonNull
  public final CustomTextView tapToView;

  private FileNoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fileContainer, @NonNull CustomTextView fileName,
      @NonNull CustomTextView fileSize, @NonNull GifImageView gifView,
      @NonNull PhotoView imageFile, @NonNull CustomTextView noteTitle,
      @NonNull CustomTextView pageNumber, @NonNull WebView pdfView,
      @NonNull CustomTextView tapToView) {
    this.rootView = rootView;
    this.fileContainer = fileContainer;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.gifView = gifView;
    this.imageFile = imageFile;
    this.noteTitle = noteTitle;
    this.pageNumber = pageNumber;
    this.pdfView = pdfView;
    this.tapToView = tapToView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not parent, is returned; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.file_note_layout, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView is a ConstraintLayout and every id below is found beneath it.
   */
  @NonNull
  public static FileNoteLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is the container, so it is cast, not looked up, and can never be reported
      // missing; a root of another type throws ClassCastException here before any lookup runs.
      ConstraintLayout fileContainer = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that a break leaves it naming the absent view; for
      // example, if gif_view is missing, id holds R.id.gif_view and the message ends in
      // id/gif_view.
      id = R.id.file_name;
      CustomTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      CustomTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.gif_view;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.image_file;
      PhotoView imageFile = ViewBindings.findChildViewById(rootView, id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.note_title;
      CustomTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      CustomTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pdfView;
      WebView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tap_to_view;
      CustomTextView tapToView = ViewBindings.findChildViewById(rootView, id);
      if (tapToView == null) {
        break missingId;
      }

      // fileContainer and the cast root are the same object, passed twice so the binding exposes
      // both getRoot and a named field.
      return new FileNoteLayoutBinding((ConstraintLayout) rootView, fileContainer, fileName,
          fileSize, gifView, imageFile, noteTitle, pageNumber, pdfView, tapToView);
    }
    // Turns the id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

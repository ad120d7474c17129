/*
 * Binds a layout made of a single RichEditor, which is both the root and the noteEditor field.
 * bind checks for null and casts, with no child lookups. It therefore throws only when the root is
 * null or is not a RichEditor.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.web.RichEditor;

public final class RichEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final RichEditor rootView;

  @NonNull
  public final RichEditor noteEditor;

  private RichEditorLayoutBinding(@NonNull RichEditor rootView, @NonNull RichEditor noteEditor) {
    this.rootView = rootView;
    this.noteEditor = noteEditor;
  }

  @Override
  @NonNull
  public RichEditor getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEditorLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same cast as in the constructor call, so noteEditor and getRoot return one object, and code
    // holding either sees the same editor state.
    RichEditor noteEditor = (RichEditor) rootView;

    return new RichEditorLayoutBinding((RichEditor) rootView, noteEditor);
  }
}

/*
 * Binds the note text font layout: a RelativeLayout root containing a control row, a font list, a
 * font size seek bar and a scrolling preview with its text. Each inflate overload inflates the
 * layout and passes the root to bind. bind locates the five children by id in a fixed order and
 * either returns a holder with every reference set, or throws with the first missing id's name.
 * The holder is immutable once built.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.seekbar.SeekBarCompat;

public final class NoteTextFontLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fontControl;

  @NonNull
  public final ListView fontListView;

  @NonNull
  public final SeekBarCompat fontSizeSeekBar;

  @NonNull
  public final ScrollView preview;

  @NonNull
  public final CustomTextView previewTxt;

  /**
   * Only bind constructs the holder, after confirming each of the five children is present.
   */
  private NoteTextFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fontControl, @NonNull ListView fontListView,
      @NonNull SeekBarCompat fontSizeSeekBar, @NonNull ScrollView preview,
      @NonNull CustomTextView previewTxt) {
    this.rootView = rootView;
    this.fontControl = fontControl;
    this.fontListView = fontListView;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.preview = preview;
    this.previewTxt = previewTxt;
  }

  /**
   * Returns the stored root; the same object comes back on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: no parent, no attachment and no parent-derived layout params.
   */
  @NonNull
  public static NoteTextFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTextFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still yields layout params of its type
    // for the root, and the block below decides whether to attach.
    View root = inflater.inflate(R.layout.note_text_font_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTextFontLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id naming that view, so views later in the order go
    // unchecked.
    missingId: {
      id = R.id.font_control;
      LinearLayout fontControl = ViewBindings.findChildViewById(rootView, id);
      if (fontControl == null) {
        break missingId;
      }

      id = R.id.font_list_view;
      ListView fontListView = ViewBindings.findChildViewById(rootView, id);
      if (fontListView == null) {
        break missingId;
      }

      // Example: if font_size_seek_bar is missing, font_control and font_list_view are found
      // first, id becomes R.id.font_size_seek_bar, and the break takes that id to the error
      // message.
      id = R.id.font_size_seek_bar;
      SeekBarCompat fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.preview;
      ScrollView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_txt;
      CustomTextView previewTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewTxt == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here.
      return new NoteTextFontLayoutBinding((RelativeLayout) rootView, fontControl, fontListView,
          fontSizeSeekBar, preview, previewTxt);
    }
    // Looks up the readable resource name for the failing id, ending in id/font_size_seek_bar in
    // the example above. Resources.NotFoundException is thrown if these resources do not define
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

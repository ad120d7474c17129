/*
 * Inflates or wraps the default_color_view_layout layout and exposes eight typed final fields: an
 * ImageView, a NoteColorView, a SwitchCompat, a CustomTextView and several layouts. Both inflate
 * overloads lead to bind. bind looks up seven children by id in a fixed order, reuses the root
 * itself for the eighth field, and throws on the first child it cannot find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.NoteColorView;

public final class DefaultColorViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout colorLayout;

  /**
   * Always the same object as rootView, since bind assigns the root itself to this field.
   */
  @NonNull
  public final RelativeLayout colorPreview;

  @NonNull
  public final ImageView noteColor;

  @NonNull
  public final NoteColorView noteColorView1;

  /**
   * A RelativeLayout here but a LinearLayout in DefaultColorViewLayoutNewBinding for the same id.
   */
  @NonNull
  public final RelativeLayout rlRandomColors;

  /**
   * Typed FrameLayout here, while DefaultColorViewLayoutNewBinding types the same id as
   * RelativeLayout. Code using both bindings cannot treat these fields as one type.
   */
  @NonNull
  public final FrameLayout setColorViewContainer;

  @NonNull
  public final SwitchCompat settingsRandomNoteColorBtn;

  @NonNull
  public final CustomTextView tvRandomColorString;

  /**
   * Private. It is reached only from bind, once all seven looked-up views are non-null.
   */
  private DefaultColorViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout colorLayout, @NonNull RelativeLayout colorPreview,
      @NonNull ImageView noteColor, @NonNull NoteColorView noteColorView1,
      @NonNull RelativeLayout rlRandomColors, @NonNull FrameLayout setColorViewContainer,
      @NonNull SwitchCompat settingsRandomNoteColorBtn,
      @NonNull CustomTextView tvRandomColorString) {
    this.rootView = rootView;
    this.colorLayout = colorLayout;
    this.colorPreview = colorPreview;
    this.noteColor = noteColor;
    this.noteColorView1 = noteColorView1;
    this.rlRandomColors = rlRandomColors;
    this.setColorViewContainer = setColorViewContainer;
    this.settingsRandomNoteColorBtn = settingsRandomNoteColorBtn;
    this.tvRandomColorString = tvRandomColorString;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultColorViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultColorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the inflater returns the layout root, not the
    // parent. It is then added manually when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.default_color_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultColorViewLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // Example: with color_layout, note_color and noteColorView1 present but rlRandomColors absent,
    // the block breaks with id equal to R.id.rlRandomColors, and that name appears in the
    // exception. Lookups after it are never made.
    missingId: {
      id = R.id.color_layout;
      RelativeLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root itself fills colorPreview. id
      // keeps its previous value, so this step can never be the one reported missing.
      RelativeLayout colorPreview = (RelativeLayout) rootView;

      id = R.id.note_color;
      ImageView noteColor = ViewBindings.findChildViewById(rootView, id);
      if (noteColor == null) {
        break missingId;
      }

      id = R.id.noteColorView1;
      NoteColorView noteColorView1 = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView1 == null) {
        break missingId;
      }

      id = R.id.rlRandomColors;
      RelativeLayout rlRandomColors = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomColors == null) {
        break missingId;
      }

      id = R.id.set_color_view_container;
      FrameLayout setColorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (setColorViewContainer == null) {
        break missingId;
      }

      id = R.id.settings_random_note_color_btn;
      SwitchCompat settingsRandomNoteColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsRandomNoteColorBtn == null) {
        break missingId;
      }

      id = R.id.tvRandomColorString;
      CustomTextView tvRandomColorString = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomColorString == null) {
        break missingId;
      }

      return new DefaultColorViewLayoutBinding((RelativeLayout) rootView, colorLayout, colorPreview,
          noteColor, noteColorView1, rlRandomColors, setColorViewContainer,
          settingsRandomNoteColorBtn, tvRandomColorString);
    }
    // The message carries the full resource name of the first missing id, as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

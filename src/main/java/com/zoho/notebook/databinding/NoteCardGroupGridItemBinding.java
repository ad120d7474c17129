/*
 * Holds the views and the bindable ZNote of one grid card layout, together with static factories
 * that inflate or bind note_card_group_grid_item and cast the result to this type. The view fields
 * are final and set once by the constructor. The note lives in mZNote, whose setter is left to a
 * subclass, so instances come from the factories and never from this abstract class directly.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

public abstract class NoteCardGroupGridItemBinding extends ViewDataBinding {
  /**
   * Each field is the view with the matching id in note_card_group_grid_item, cast to its declared
   * type by the subclass constructor.
   */
  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ImageView fakeImage;

  @NonNull
  public final LinearLayout noteCardControls;

  @NonNull
  public final ImageButton noteCardDeleteBtn;

  @NonNull
  public final ImageButton noteCardInfoBtn;

  @NonNull
  public final FrameLayout noteCardItemContainer;

  @NonNull
  public final ImageButton noteCardLockBtn;

  @NonNull
  public final AppCompatImageView progressImageView;

  @NonNull
  public final FrameLayout progressParent;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final FrameLayout syncStatusContainer;

  /**
   * Starts as null and is written by a subclass's setZNote. getZNote returns it as last stored.
   */
  @Bindable
  protected ZNote mZNote;

  /**
   * Receives views that the subclass constructor has already located and cast. Because the fields
   * are final, a binding's views never change afterwards.
   */
  public NoteCardGroupGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ImageView fakeImage, LinearLayout noteCardControls,
      ImageButton noteCardDeleteBtn, ImageButton noteCardInfoBtn,
      FrameLayout noteCardItemContainer, ImageButton noteCardLockBtn,
      AppCompatImageView progressImageView, FrameLayout progressParent, ImageView selectedImage,
      FrameLayout syncStatusContainer) {
    // _localFieldCount tells the runtime how many observable fields this layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.fakeImage = fakeImage;
    this.noteCardControls = noteCardControls;
    this.noteCardDeleteBtn = noteCardDeleteBtn;
    this.noteCardInfoBtn = noteCardInfoBtn;
    this.noteCardItemContainer = noteCardItemContainer;
    this.noteCardLockBtn = noteCardLockBtn;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.selectedImage = selectedImage;
    this.syncStatusContainer = syncStatusContainer;
  }

  /**
   * NoteCardGroupGridItemBindingImpl implements this by storing the note, setting its dirty bit,
   * notifying property id 6 and scheduling a rebind.
   */
  public abstract void setZNote(@Nullable ZNote zNote);

  @Nullable
  public ZNote getZNote() {
    return mZNote;
  }

  /**
   * The usual entry point: forwards to the deprecated four-argument form with a null binding
   * component.
   */
  @NonNull
  public static NoteCardGroupGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NoteCardGroupGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout attributes on the layout's root get
    // no parent to resolve against.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static NoteCardGroupGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NoteCardGroupGridItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.note_card_group_grid_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static NoteCardGroupGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Passing root while attachToRoot is false still lets the parent supply layout params to the
    // inflated view.
    return (NoteCardGroupGridItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.note_card_group_grid_item, root, attachToRoot, bindingComponent);
  }

  public static NoteCardGroupGridItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from note_card_group_grid_item, using a null binding
    // component.
    return bind(view, null);
  }

  @Deprecated
  public static NoteCardGroupGridItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from note_card_group_grid_item, the layout id passed
    // here.
    return (NoteCardGroupGridItemBinding)bind(bindingComponent, view, R.layout.note_card_group_grid_item);
  }
}

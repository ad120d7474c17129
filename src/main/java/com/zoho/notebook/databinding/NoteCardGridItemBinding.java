/*
 * Declares the typed view fields and the bindable ZNoteGroup variable for the note_card_grid_item
 * data-binding layout, and leaves setNoteGroup to a concrete subclass. Callers get instances
 * through the static inflate and bind methods, which pass the layout ID to ViewDataBinding and let
 * data binding create the concrete class. The non-deprecated overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads, which take a component explicitly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.widgets.CircleImageView;
import com.zoho.notebook.widgets.GroupTitleTextView;

/**
 * Abstract, so a usable instance, one that implements setNoteGroup, comes only from the static
 * factories below.
 */
public abstract class NoteCardGridItemBinding extends ViewDataBinding {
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
  public final CircleImageView noteCardMoreOptions;

  @NonNull
  public final GroupTitleTextView noteGroupTitle;

  @NonNull
  public final AppCompatImageView progressImageView;

  @NonNull
  public final FrameLayout progressParent;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final FrameLayout syncStatusContainer;

  /**
   * Backing value for the noteGroup layout variable, read by getNoteGroup. It is protected so the
   * implementing subclass can assign it, and it stays null until a value is stored.
   */
  @Bindable
  protected ZNoteGroup mNoteGroup;

  public NoteCardGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ImageView fakeImage, LinearLayout noteCardControls,
      ImageButton noteCardDeleteBtn, ImageButton noteCardInfoBtn,
      FrameLayout noteCardItemContainer, ImageButton noteCardLockBtn,
      CircleImageView noteCardMoreOptions, GroupTitleTextView noteGroupTitle,
      AppCompatImageView progressImageView, FrameLayout progressParent, ImageView selectedImage,
      FrameLayout syncStatusContainer) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; it is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.fakeImage = fakeImage;
    this.noteCardControls = noteCardControls;
    this.noteCardDeleteBtn = noteCardDeleteBtn;
    this.noteCardInfoBtn = noteCardInfoBtn;
    this.noteCardItemContainer = noteCardItemContainer;
    this.noteCardLockBtn = noteCardLockBtn;
    this.noteCardMoreOptions = noteCardMoreOptions;
    this.noteGroupTitle = noteGroupTitle;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.selectedImage = selectedImage;
    this.syncStatusContainer = syncStatusContainer;
  }

  /**
   * Implemented by the concrete binding. Null is accepted, matching the nullable result of
   * getNoteGroup.
   */
  public abstract void setNoteGroup(@Nullable ZNoteGroup noteGroup);

  @Nullable
  public ZNoteGroup getNoteGroup() {
    // Returns null if no group has been stored yet.
    return mNoteGroup;
  }

  @NonNull
  public static NoteCardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteCardGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoteCardGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteCardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.note_card_grid_item through data binding, which creates
    // the concrete subclass registered for that layout and returns it typed as this class.
    return ViewDataBinding.<NoteCardGridItemBinding>inflateInternal(inflater, R.layout.note_card_grid_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoteCardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<NoteCardGridItemBinding>inflateInternal(inflater, R.layout.note_card_grid_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static NoteCardGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind maps the view to the binding for note_card_grid_item; the cast
    // narrows its ViewDataBinding result to this type.
    return (NoteCardGridItemBinding)bind(component, view, R.layout.note_card_grid_item);
  }
}

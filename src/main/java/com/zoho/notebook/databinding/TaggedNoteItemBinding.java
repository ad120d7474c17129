/*
 * Holds typed references to the views of the tagged note card layout plus a bindable TagModel, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in the data binding library's inflateInternal or bind with the same layout
 * resource, and the library then builds the concrete binding, such as TaggedNoteItemBindingImpl,
 * which fills these fields. Callers hand the model to setModel, which the concrete class
 * implements; getModel only returns the last value set.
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
import com.zoho.notebook.tags.TagModel;

public abstract class TaggedNoteItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ImageView fakeImage;

  @NonNull
  public final FrameLayout noteBookContainer;

  @NonNull
  public final LinearLayout noteCardControls;

  @NonNull
  public final ImageButton noteCardDeleteBtn;

  @NonNull
  public final ImageButton noteCardInfoBtn;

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
   * Last model passed to setModel, null until one is set; the Bindable annotation exposes it as a
   * bindable property that setModel announces with notifyPropertyChanged.
   */
  @Bindable
  protected TagModel mModel;

  /**
   * Stores each view reference exactly as passed in; _localFieldCount tells the base class how
   * many observable fields it must track listeners for.
   */
  public TaggedNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ImageView fakeImage, FrameLayout noteBookContainer,
      LinearLayout noteCardControls, ImageButton noteCardDeleteBtn, ImageButton noteCardInfoBtn,
      ImageButton noteCardLockBtn, AppCompatImageView progressImageView, FrameLayout progressParent,
      ImageView selectedImage, FrameLayout syncStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.fakeImage = fakeImage;
    this.noteBookContainer = noteBookContainer;
    this.noteCardControls = noteCardControls;
    this.noteCardDeleteBtn = noteCardDeleteBtn;
    this.noteCardInfoBtn = noteCardInfoBtn;
    this.noteCardLockBtn = noteCardLockBtn;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.selectedImage = selectedImage;
    this.syncStatusContainer = syncStatusContainer;
  }

  /**
   * Implemented by the concrete binding, which stores the model, marks it dirty and requests a
   * rebind, so the views change on a later pass rather than inside this call.
   */
  public abstract void setModel(@Nullable TagModel model);

  @Nullable
  public TagModel getModel() {
    return mModel;
  }

  @NonNull
  public static TaggedNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the inflated root.
    return inflate(inflater, null);
  }

  @NonNull
  public static TaggedNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static TaggedNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater ignores attachToRoot when root is null, so nothing is attached in that case.
    return ViewDataBinding.<TaggedNoteItemBinding>inflateInternal(inflater, R.layout.tagged_note_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TaggedNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaggedNoteItemBinding>inflateInternal(inflater, R.layout.tagged_note_item, null, false, component);
  }

  /**
   * The library resolves the binding from the view itself, so the view must have been inflated
   * from tagged_note_item.
   */
  public static TaggedNoteItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static TaggedNoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TaggedNoteItemBinding)bind(component, view, R.layout.tagged_note_item);
  }
}

/*
 * A data-binding base class for the linked-notes item layout: it extends ViewDataBinding and
 * carries a bindable MixedModel alongside five child views. It is abstract, so setZmixedmodel is
 * left to a subclass. Instances come from ViewDataBinding's inflateInternal or bind, keyed by
 * R.layout.linked_notes_item. Each non-deprecated inflate and bind overload passes a null
 * component down to a deprecated overload that takes one.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class LinkedNotesItemBinding extends ViewDataBinding {
  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final RelativeLayout noteBookContainer;

  @NonNull
  public final AppCompatImageView progressImageView;

  @NonNull
  public final FrameLayout progressParent;

  @NonNull
  public final FrameLayout syncStatusContainer;

  /**
   * Starts as null; nothing in this class assigns it, so getZmixedmodel returns null until
   * something sets it.
   */
  @Bindable
  protected MixedModel mZmixedmodel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the five views are stored as given with
   * no null checks here.
   */
  public LinkedNotesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowImageView fakeImage, RelativeLayout noteBookContainer,
      AppCompatImageView progressImageView, FrameLayout progressParent,
      FrameLayout syncStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeImage = fakeImage;
    this.noteBookContainer = noteBookContainer;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.syncStatusContainer = syncStatusContainer;
  }

  public abstract void setZmixedmodel(@Nullable MixedModel zmixedmodel);

  @Nullable
  public MixedModel getZmixedmodel() {
    return mZmixedmodel;
  }

  @NonNull
  public static LinkedNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component, which is the common case.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LinkedNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload with a null component, which inflates with no
    // parent and without attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LinkedNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates linked_notes_item against root and returns its binding cast to this
    // type.
    return ViewDataBinding.<LinkedNotesItemBinding>inflateInternal(inflater, R.layout.linked_notes_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LinkedNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LinkedNotesItemBinding>inflateInternal(inflater, R.layout.linked_notes_item, null, false, component);
  }

  public static LinkedNotesItemBinding bind(@NonNull View view) {
    // Delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static LinkedNotesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the cast narrows
    // the result to this type.
    return (LinkedNotesItemBinding)bind(component, view, R.layout.linked_notes_item);
  }
}

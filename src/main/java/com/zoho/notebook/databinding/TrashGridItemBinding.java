/*
 * Declares the data-binding holder for one trash grid cell of the trash_grid_item layout, exposing
 * seven views and one bindable MixedModel. Callers create it through the inflate or bind
 * factories, which go to ViewDataBinding and cast the result here. They then hand the cell's model
 * to setZtrash. The subclass TrashGridItemBindingImpl stores the model in mZtrash and updates the
 * tick image and the title from it.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class TrashGridItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final FrameLayout noteCardItemContainer;

  @NonNull
  public final CustomTextView noteGroupTitle;

  @NonNull
  public final ImageView tickImage;

  @NonNull
  public final CustomTextView trashBookTitle;

  /**
   * Written only by the subclass setter and read during executeBindings. It is null until
   * setZtrash is called, and null is accepted.
   */
  @Bindable
  protected MixedModel mZtrash;

  public TrashGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ShadowImageView fakeImage, ImageView lockedImage,
      FrameLayout noteCardItemContainer, CustomTextView noteGroupTitle, ImageView tickImage,
      CustomTextView trashBookTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.fakeImage = fakeImage;
    this.lockedImage = lockedImage;
    this.noteCardItemContainer = noteCardItemContainer;
    this.noteGroupTitle = noteGroupTitle;
    this.tickImage = tickImage;
    this.trashBookTitle = trashBookTitle;
  }

  /**
   * Implemented in TrashGridItemBindingImpl, which also marks the binding dirty and schedules a
   * rebind. Call it again after changing isSelected or isShowTitle on the same model, since those
   * fields are not observed.
   */
  public abstract void setZtrash(@Nullable MixedModel ztrash);

  @Nullable
  public MixedModel getZtrash() {
    return mZtrash;
  }

  @NonNull
  public static TrashGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through inflate(inflater, null), which inflates unattached with no binding component.
    return inflate(inflater, null);
  }

  @NonNull
  public static TrashGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TrashGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrashGridItemBinding>inflateInternal(inflater, R.layout.trash_grid_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrashGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrashGridItemBinding>inflateInternal(inflater, R.layout.trash_grid_item, null, false, component);
  }

  public static TrashGridItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static TrashGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding result for trash_grid_item back to this type.
    return (TrashGridItemBinding)bind(component, view, R.layout.trash_grid_item);
  }
}

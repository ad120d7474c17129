/*
 * Declares the data-binding class for the favourite_item layout, which holds eleven child views
 * and a ZGridItemModel variable. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.favourite_item. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The class
 * is abstract and setModel has no body here, so the concrete subclass returned by those calls
 * decides how a new model reaches the views.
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
import com.zoho.notebook.models.ZGridItemModel;

public abstract class FavouriteItemBinding extends ViewDataBinding {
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

  @Bindable
  protected ZGridItemModel mModel;

  /**
   * Can only be reached through a subclass, since the class is abstract. The view references are
   * stored exactly as given, with no null checks. _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding.
   */
  public FavouriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ImageView fakeImage, FrameLayout noteBookContainer,
      LinearLayout noteCardControls, ImageButton noteCardDeleteBtn, ImageButton noteCardInfoBtn,
      ImageButton noteCardLockBtn, AppCompatImageView progressImageView,
      FrameLayout progressParent, ImageView selectedImage, FrameLayout syncStatusContainer) {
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
   * Implemented by the concrete binding. getModel below reads mModel, so an implementation that
   * does not store into mModel leaves getModel returning null.
   */
  public abstract void setModel(@Nullable ZGridItemModel model);

  @Nullable
  public ZGridItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths end in
    // inflateInternal with R.layout.favourite_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavouriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component. The non-deprecated ones above
   * forward to them with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavouriteItemBinding>inflateInternal(inflater, R.layout.favourite_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FavouriteItemBinding>inflateInternal(inflater, R.layout.favourite_item, null, false, component);
  }

  @Deprecated
  public static FavouriteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic ViewDataBinding that comes back for favourite_item to this type.
    return (FavouriteItemBinding)bind(component, view, R.layout.favourite_item);
  }
}

/*
 * Declares the data-binding class for the shared_with_me_item layout, with final references to its
 * title texts, progress and sync-status views and tick image, plus a bindable ZGridItemModel.
 * setModel is abstract and left to a subclass; this class only reads mModel back through getModel.
 * The inflate and bind helpers all funnel into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the shared_with_me_item layout id. They pass a null binding component
 * unless the caller gives one.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.models.ZGridItemModel;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class SharedWithMeItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView bookTitle;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final RelativeLayout noteBookContainer;

  @NonNull
  public final CustomTextView noteGroupTitle;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final AppCompatImageView progressImageView;

  @NonNull
  public final FrameLayout progressParent;

  @NonNull
  public final FrameLayout syncStatusContainer;

  @NonNull
  public final ImageView tickImage;

  @Bindable
  protected ZGridItemModel mModel;

  /**
   * Public, unlike the constructors of the ViewBinding classes, so a subclass can call it; the
   * first three arguments go straight to ViewDataBinding and the views are stored as given.
   */
  public SharedWithMeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView bookTitle, ShadowImageView fakeImage, RelativeLayout noteBookContainer,
      CustomTextView noteGroupTitle, ProgressBar progressCircle,
      AppCompatImageView progressImageView, FrameLayout progressParent,
      FrameLayout syncStatusContainer, ImageView tickImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookTitle = bookTitle;
    this.fakeImage = fakeImage;
    this.noteBookContainer = noteBookContainer;
    this.noteGroupTitle = noteGroupTitle;
    this.progressCircle = progressCircle;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.syncStatusContainer = syncStatusContainer;
    this.tickImage = tickImage;
  }

  public abstract void setModel(@Nullable ZGridItemModel model);

  @Nullable
  public ZGridItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static SharedWithMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SharedWithMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static SharedWithMeItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static SharedWithMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal, which inflates
    // R.layout.shared_with_me_item and returns the binding typed to this class; attaching to root
    // is handled inside that call.
    return ViewDataBinding.<SharedWithMeItemBinding>inflateInternal(inflater, R.layout.shared_with_me_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SharedWithMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SharedWithMeItemBinding>inflateInternal(inflater, R.layout.shared_with_me_item, null, false, component);
  }

  @Deprecated
  public static SharedWithMeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind, keyed by the shared_with_me_item layout id, is cast to
    // this type.
    return (SharedWithMeItemBinding)bind(component, view, R.layout.shared_with_me_item);
  }
}

/*
 * Declares the data-binding base for photocard_grid_item: two view fields, the bindable ZResource
 * variable and the static factories. Every inflate and bind overload ends in one of the deprecated
 * component-taking forms, which hand this layout id to ViewDataBinding. Storing the variable is
 * left to the subclass through the abstract setter.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

public abstract class PhotocardGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageGrid;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected so the subclass setter can store it; getZResource returns it, null until a value is
   * set.
   */
  @Bindable
  protected ZResource mZResource;

  public PhotocardGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageGrid, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGrid = imageGrid;
    this.progressBar = progressBar;
  }

  public abstract void setZResource(@Nullable ZResource zResource);

  @Nullable
  public ZResource getZResource() {
    return mZResource;
  }

  @NonNull
  public static PhotocardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means no DataBindingComponent is supplied to the binding.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PhotocardGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Returns whatever the deprecated form produces for this view, with no component.
   */
  public static PhotocardGridItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static PhotocardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it.
    return ViewDataBinding.<PhotocardGridItemBinding>inflateInternal(inflater, R.layout.photocard_grid_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhotocardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotocardGridItemBinding>inflateInternal(inflater, R.layout.photocard_grid_item, null, false, component);
  }

  @Deprecated
  public static PhotocardGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind returns the general binding type, hence the cast to this class.
    return (PhotocardGridItemBinding)bind(component, view, R.layout.photocard_grid_item);
  }
}

/*
 * Declares the data-binding holder for support_option_item, which carries a bindable
 * SupportOptions model. A concrete subclass supplies setModel; this class stores mModel for
 * getModel. Every inflate overload is routed into ViewDataBinding's inflateInternal, and every
 * bind overload into ViewDataBinding's bind, each with this layout id. The overloads without a
 * component argument pass a null component.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.SupportOptions;

public abstract class SupportOptionItemBinding extends ViewDataBinding {
  /**
   * Read by getModel and written only through a subclass's setModel, so it stays null until a
   * model is set.
   */
  @Bindable
  protected SupportOptions mModel;

  public SupportOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SupportOptions model);

  @Nullable
  public SupportOptions getModel() {
    return mModel;
  }

  @NonNull
  public static SupportOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated (inflater, component) overload with null, which inflates with no
    // parent and no attach.
    return inflate(inflater, null);
  }

  @NonNull
  public static SupportOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static SupportOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view-binding classes in this package, attachToParent is passed straight to
    // inflateInternal, so any attaching happens during inflation rather than through a separate
    // addView.
    return ViewDataBinding.<SupportOptionItemBinding>inflateInternal(inflater, R.layout.support_option_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SupportOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupportOptionItemBinding>inflateInternal(inflater, R.layout.support_option_item, null, false, component);
  }

  public static SupportOptionItemBinding bind(@NonNull View view) {
    // A null component is passed on, the same as in the inflate overloads that take no component.
    return bind(view, null);
  }

  @Deprecated
  public static SupportOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must be the root of a support_option_item layout for the
    // cast to succeed.
    return (SupportOptionItemBinding)bind(component, view, R.layout.support_option_item);
  }
}

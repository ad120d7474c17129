/*
 * Base for the list_item layout binding. It holds a bindable ZNote, declares setNote for
 * subclasses and offers inflate and bind factories. All the factories resolve to
 * R.layout.list_item through ViewDataBinding and cast the result to this type. Unlike
 * ListChildItemBinding it exposes no view fields; the nested row is kept privately by its
 * implementation.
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
import com.zoho.notebook.nb_data.zusermodel.ZNote;

public abstract class ListItemBinding extends ViewDataBinding {

  /**
   * Set by implementations of setNote and read back through getNote.
   */
  @Bindable
  protected ZNote mNote;

  /**
   * No views are passed up, only the component, root and observable field count.
   */
  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNote(@Nullable ZNote note);

  @Nullable
  public ZNote getNote() {
    return mNote;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with no parent and no attachment, through the deprecated overload with a null
    // component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, null, false, component);
  }

  public static ListItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of list_item, since the base lookup uses that layout ID.
    return (ListItemBinding)bind(component, view, R.layout.list_item);
  }
}

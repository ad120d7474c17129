/*
 * Declares the data-binding contract for the checklist_configure_widget_item layout: two bound
 * views, the animatingView RelativeLayout and the fakeImage ImageView, plus a bindable ZNote
 * model. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout's ID, passing a null binding component when the caller gives none. The concrete
 * subclass supplies setModel and the actual view updates.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

public abstract class ChecklistConfigureWidgetItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ImageView fakeImage;

  /**
   * Written by the subclass's setModel and read by getModel; may be null, and the subclass still
   * binds when it is.
   */
  @Bindable
  protected ZNote mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  public ChecklistConfigureWidgetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout animatingView, ImageView fakeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.fakeImage = fakeImage;
  }

  @Nullable
  public ZNote getModel() {
    return mModel;
  }

  /**
   * The implementation stores the model and schedules a rebind rather than updating the views at
   * once.
   */
  public abstract void setModel(@Nullable ZNote model);

  @NonNull
  public static ChecklistConfigureWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChecklistConfigureWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static ChecklistConfigureWidgetItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ChecklistConfigureWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and maps its views into the binding class registered for
    // this layout ID; the result is typed as this class.
    return ViewDataBinding.<ChecklistConfigureWidgetItemBinding>inflateInternal(inflater, R.layout.checklist_configure_widget_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChecklistConfigureWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChecklistConfigureWidgetItemBinding>inflateInternal(inflater, R.layout.checklist_configure_widget_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChecklistConfigureWidgetItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view by looking up the binding class for this layout ID, then
    // casts the result to this type.
    return (ChecklistConfigureWidgetItemBinding)bind(component, view, R.layout.checklist_configure_widget_item);
  }
}

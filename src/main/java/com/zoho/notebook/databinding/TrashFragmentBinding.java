/*
 * Declares the data-binding holder for the trash_fragment layout: eight public final view fields
 * filled through the constructor, plus static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the trash_fragment layout id, and every bind overload ends
 * in ViewDataBinding.bind. The fields are supplied by a subclass constructor, as
 * TrashFragmentBindingImpl does from its mapped view array, so this type only fixes the field set
 * and the entry points.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.TrashView;

public abstract class TrashFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBarControls;

  @NonNull
  public final View bottomBarDivider;

  @NonNull
  public final CustomTextView deleteBtn;

  @NonNull
  public final CustomTextView emptyTrashBtn;

  @NonNull
  public final RelativeLayout noteBookFragmentRelativeLayout;

  @NonNull
  public final RelativeLayout trashBottombar;

  @NonNull
  public final CustomTextView trashPutBackBtn;

  @NonNull
  public final TrashView trashView;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * watches; TrashFragmentBindingImpl passes 0.
   */
  public TrashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBarControls, View bottomBarDivider, CustomTextView deleteBtn,
      CustomTextView emptyTrashBtn, RelativeLayout noteBookFragmentRelativeLayout,
      RelativeLayout trashBottombar, CustomTextView trashPutBackBtn, TrashView trashView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarControls = bottomBarControls;
    this.bottomBarDivider = bottomBarDivider;
    this.deleteBtn = deleteBtn;
    this.emptyTrashBtn = emptyTrashBtn;
    this.noteBookFragmentRelativeLayout = noteBookFragmentRelativeLayout;
    this.trashBottombar = trashBottombar;
    this.trashPutBackBtn = trashPutBackBtn;
    this.trashView = trashView;
  }

  @NonNull
  public static TrashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflate(inflater, null), the component-taking overload, so the root is inflated
    // unattached and with no binding component.
    return inflate(inflater, null);
  }

  @NonNull
  public static TrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrashFragmentBinding>inflateInternal(inflater, R.layout.trash_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrashFragmentBinding>inflateInternal(inflater, R.layout.trash_fragment, null, false, component);
  }

  public static TrashFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static TrashFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the trash_fragment layout id together with the view and casts the general
    // ViewDataBinding result back to this type; a binding of another type would fail the cast.
    return (TrashFragmentBinding)bind(component, view, R.layout.trash_fragment);
  }
}

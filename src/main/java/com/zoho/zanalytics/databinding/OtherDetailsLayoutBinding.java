/*
 * Typed access to the views of other_details_layout: a RecyclerView, a ProgressBar and a
 * LinearLayout frame, which the constructor stores in final fields. The static inflate overloads
 * all end in ViewDataBinding.inflateInternal with R.layout.other_details_layout. They fill in a
 * null parent, false attachToRoot or a null component where omitted, and bind wraps a view that
 * already holds the layout.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;

public abstract class OtherDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView diagnosticInfoList;

  @NonNull
  public final ProgressBar logProgress;

  @NonNull
  public final LinearLayout otherDetailsFrame;

  /**
   * Arguments come in the order the subclass casts its bindings slots. The three types differ, so
   * a slot mix-up fails with ClassCastException in the subclass instead of binding the wrong view.
   */
  public OtherDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView diagnosticInfoList, ProgressBar logProgress, LinearLayout otherDetailsFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diagnosticInfoList = diagnosticInfoList;
    this.logProgress = logProgress;
    this.otherDetailsFrame = otherDetailsFrame;
  }

  @NonNull
  public static OtherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the (LayoutInflater, Object) overload with a null component, no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static OtherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static OtherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherDetailsLayoutBinding>inflateInternal(inflater, R.layout.other_details_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OtherDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OtherDetailsLayoutBinding>inflateInternal(inflater, R.layout.other_details_layout, null, false, component);
  }

  public static OtherDetailsLayoutBinding bind(@NonNull View view) {
    // Uses no binding component; the cast holds for a view bound from
    // R.layout.other_details_layout.
    return (OtherDetailsLayoutBinding)bind(null, view, R.layout.other_details_layout);
  }
}

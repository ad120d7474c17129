/*
 * Typed handle for the report_bug_layout layout: it holds the views the binding needs as final
 * fields and a bindable SupportModel variable. The static inflate and bind factories pass the
 * layout id to ViewDataBinding and return the binding it builds for that layout. Callers inflate
 * or bind first, then hand a SupportModel to setDefaultImpl so the subclass can wire buttons and
 * icons from it.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportModel;
import com.zoho.zanalytics.TouchView;

public abstract class ReportBugLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bArrow;

  @NonNull
  public final ImageView bBlur;

  @NonNull
  public final ImageView bScribble;

  @NonNull
  public final LinearLayout cardFace;

  @NonNull
  public final ImageView ivBin;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final FrameLayout toolkit;

  @NonNull
  public final TouchView touchview;

  /**
   * Model last given to setDefaultImpl; the subclass reads it on each rebind, and it may be null,
   * in which case icons and click listeners are cleared.
   */
  @Bindable
  public SupportModel mDefaultImpl;

  /**
   * _localFieldCount is how many observable objects the binding tracks; the subclass passes 1, for
   * the SupportModel.
   */
  public ReportBugLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bArrow, ImageView bBlur, ImageView bScribble, LinearLayout cardFace,
      ImageView ivBin, ImageView ivMask, FrameLayout toolkit, TouchView touchview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bArrow = bArrow;
    this.bBlur = bBlur;
    this.bScribble = bScribble;
    this.cardFace = cardFace;
    this.ivBin = ivBin;
    this.ivMask = ivMask;
    this.toolkit = toolkit;
    this.touchview = touchview;
  }

  /**
   * Setting the model only marks it dirty and schedules a rebind; views change when the pending
   * pass runs.
   */
  public abstract void setDefaultImpl(@Nullable SupportModel defaultImpl);

  @NonNull
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no binding component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method; the layout id picks which layout
    // ViewDataBinding inflates and binds.
    return ViewDataBinding.<ReportBugLayoutBinding>inflateInternal(inflater, R.layout.report_bug_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportBugLayoutBinding>inflateInternal(inflater, R.layout.report_bug_layout, null, false, component);
  }

  public static ReportBugLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating one, with no binding component.
    return (ReportBugLayoutBinding)bind(null, view, R.layout.report_bug_layout);
  }
}

/*
 * Gives typed access to the support screen's toolbar, its title and three action icons, and
 * declares the bindable SupportModel that a concrete subclass applies through setDefaultImpl.
 * Inflation goes through inflateInternal with the support_layout id, either under a given parent
 * or detached. bind wraps a view inflated elsewhere.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.SupportModel;

public abstract class SupportLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivNavigateNext;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView mainToolbarTitle;

  @NonNull
  public final Toolbar sentimentToolbar;

  /**
   * Current model; setDefaultImpl is the only setter declared here, and subclasses use it to keep
   * this field and the views in step.
   */
  @Bindable
  public SupportModel mDefaultImpl;

  public SupportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAttach, ImageView ivNavigateNext, ImageView ivSend,
      RelativeLayout progressBarContainer, TextView mainToolbarTitle,
      ProgressBar replyProgressBar, FrameLayout rootLin, Toolbar sentimentToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttach = ivAttach;
    this.ivNavigateNext = ivNavigateNext;
    this.ivSend = ivSend;
    this.mainToolbarTitle = mainToolbarTitle;
    this.sentimentToolbar = sentimentToolbar;
  }

  /**
   * Implemented by the concrete binding, which stores the model and applies it to the views; null
   * is accepted.
   */
  public abstract void setDefaultImpl(@Nullable SupportModel defaultImpl);

  /**
   * Supplies the default binding component; with attachToRoot true the root view is added to the
   * given parent.
   */
  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupportLayoutBinding>inflateInternal(inflater, R.layout.support_layout, root, attachToRoot, component);
  }

  /**
   * Detached inflation with no parent, so the caller must place the returned root view.
   */
  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SupportLayoutBinding>inflateInternal(inflater, R.layout.support_layout, null, false, component);
  }

  /**
   * The cast requires the view to have been inflated from support_layout.
   */
  public static SupportLayoutBinding bind(@NonNull View view) {
    return (SupportLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.support_layout);
  }
}

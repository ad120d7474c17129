/*
 * Data-binding class for a recent-tweet list item, exposing its description and time text views.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * item_recent_tweet layout. The overloads without a component use DataBindingUtil's default
 * component. The class is abstract, and results are cast back to this type from a subclass such as
 * ItemRecentTweetBindingImpl.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public abstract class ItemRecentTweetBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView descriptionTv;

  @NonNull
  public final CustomTextView timeLine;

  /**
   * The subclass passes 0 as the local field count and supplies both text views already cast from
   * its bindings array.
   */
  public ItemRecentTweetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView descriptionTv, CustomTextView timeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.timeLine = timeLine;
  }

  @NonNull
  public static ItemRecentTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecentTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding to build for
    // it.
    return ViewDataBinding.<ItemRecentTweetBinding>inflateInternal(inflater, R.layout.item_recent_tweet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecentTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root is created unattached and without parent
    // layout params.
    return ViewDataBinding.<ItemRecentTweetBinding>inflateInternal(inflater, R.layout.item_recent_tweet, null, false, component);
  }

  public static ItemRecentTweetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentTweetBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this view and layout id, then narrows the result to this type with
    // a cast.
    return (ItemRecentTweetBinding)bind(component, view, R.layout.item_recent_tweet);
  }
}

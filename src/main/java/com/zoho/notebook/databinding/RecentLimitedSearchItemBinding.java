/*
 * Declares the typed data-binding holder for the recent_limited_search_item layout: ten public
 * view references plus a bindable SearchModel, with applying the model left to the abstract
 * setSearchModel that RecentLimitedSearchItemBindingImpl implements. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout, and bind goes through ViewDataBinding.bind,
 * so instances come from the data binding library rather than from calling the constructor here.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.search.SearchModel;
import com.zoho.notebook.widgets.CustomChip;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class RecentLimitedSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final RelativeLayout noteBookContainer;

  @NonNull
  public final LinearLayout rootItemContainer;

  @NonNull
  public final CustomTextView searchSectionHeader;

  @NonNull
  public final CustomTextView showMoreCaption;

  @NonNull
  public final CustomChip smartSearchChip;

  @NonNull
  public final RelativeLayout snapContainer;

  @NonNull
  public final CustomTextView title;

  /**
   * Read by getSearchModel and by the subclass, both when it binds views and when the header text
   * listener writes edited text back; it stays null until setSearchModel is called.
   */
  @Bindable
  protected SearchModel mSearchModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the view
   * arguments are views the subclass has already located.
   */
  public RecentLimitedSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView description, ShadowImageView fakeImage, ImageView lockedImage,
      RelativeLayout noteBookContainer, LinearLayout rootItemContainer,
      CustomTextView searchSectionHeader, CustomTextView showMoreCaption, CustomChip smartSearchChip,
      RelativeLayout snapContainer, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.fakeImage = fakeImage;
    this.lockedImage = lockedImage;
    this.noteBookContainer = noteBookContainer;
    this.rootItemContainer = rootItemContainer;
    this.searchSectionHeader = searchSectionHeader;
    this.showMoreCaption = showMoreCaption;
    this.smartSearchChip = smartSearchChip;
    this.snapContainer = snapContainer;
    this.title = title;
  }

  /**
   * The implementation in RecentLimitedSearchItemBindingImpl stores the model, marks it dirty and
   * schedules a rebind instead of updating views at once.
   */
  public abstract void setSearchModel(@Nullable SearchModel searchModel);

  @Nullable
  public SearchModel getSearchModel() {
    return mSearchModel;
  }

  @NonNull
  public static RecentLimitedSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflated view's layout params be resolved against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentLimitedSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentLimitedSearchItemBinding>inflateInternal(inflater, R.layout.recent_limited_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecentLimitedSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentLimitedSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container until it is
    // added somewhere.
    return ViewDataBinding.<RecentLimitedSearchItemBinding>inflateInternal(inflater, R.layout.recent_limited_search_item, null, false, component);
  }

  public static RecentLimitedSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentLimitedSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library builds the binding registered for this layout id over view; the cast assumes
    // view was inflated from recent_limited_search_item.
    return (RecentLimitedSearchItemBinding)bind(component, view, R.layout.recent_limited_search_item);
  }
}

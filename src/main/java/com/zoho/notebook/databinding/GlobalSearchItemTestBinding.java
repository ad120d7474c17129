/*
 * Declares the data-binding holder for the global_search_item_test layout: eleven view references
 * plus a bindable SearchModel variable. Each static inflate and bind resolves through
 * ViewDataBinding, which finds the binding class mapped to this layout id. The result is cast to
 * this type. Overloads without a component argument use DataBindingUtil's default component.
 * setSearchModel is left to the concrete binding. getSearchModel only reads mSearchModel, so it
 * returns whatever was stored there, or null until then.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.search.SearchModel;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class GlobalSearchItemTestBinding extends ViewDataBinding {
  @Bindable
  protected SearchModel mSearchModel;

  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ImageView deletedItem;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView nbIcon;

  @NonNull
  public final CustomTextView nbNameTv;

  @NonNull
  public final FrameLayout noteBookContainer;

  @NonNull
  public final CustomTextView noteGroupTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootItemContainer;

  @NonNull
  public final CustomTextView searchSectionHeader;

  /**
   * _localFieldCount is passed on to ViewDataBinding for its tracking of observable fields. The
   * view arguments are only stored.
   */
  public GlobalSearchItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ImageView deletedItem, ShadowImageView fakeImage,
      LinearLayout headerContainer, ImageView nbIcon, CustomTextView nbNameTv,
      FrameLayout noteBookContainer, CustomTextView noteGroupTitle, ProgressBar progressBar,
      LinearLayout rootItemContainer, CustomTextView searchSectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.deletedItem = deletedItem;
    this.fakeImage = fakeImage;
    this.headerContainer = headerContainer;
    this.nbIcon = nbIcon;
    this.nbNameTv = nbNameTv;
    this.noteBookContainer = noteBookContainer;
    this.noteGroupTitle = noteGroupTitle;
    this.progressBar = progressBar;
    this.rootItemContainer = rootItemContainer;
    this.searchSectionHeader = searchSectionHeader;
  }

  /**
   * Abstract, so the concrete binding for this layout supplies the body. Null is an allowed
   * argument.
   */
  public abstract void setSearchModel(@Nullable SearchModel searchModel);

  @Nullable
  public SearchModel getSearchModel() {
    return mSearchModel;
  }

  @NonNull
  public static GlobalSearchItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GlobalSearchItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching. The result is cast, so the binding mapped to
    // this layout id must extend this type.
    return (GlobalSearchItemTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.global_search_item_test, null, false, bindingComponent);
  }

  @NonNull
  public static GlobalSearchItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GlobalSearchItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Works like the overload above but uses root and attachToRoot, with the same cast
    // requirement.
    return (GlobalSearchItemTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.global_search_item_test, root, attachToRoot, bindingComponent);
  }

  public static GlobalSearchItemTestBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlobalSearchItemTestBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding class to create for the given view.
    return (GlobalSearchItemTestBinding)bind(bindingComponent, view, R.layout.global_search_item_test);
  }
}

/*
 * Holds the views of the object_selection_item layout and a bindable SearchModel, and leaves
 * setSearchModel to a subclass, which must record the model and refresh the views. Every inflate
 * and bind factory delegates to one of the two deprecated overloads. Those pass either no binding
 * component or the given one to ViewDataBinding, together with R.layout.object_selection_item. The
 * usual pattern is to inflate a row once and then set a new model each time the row shows another
 * item.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.search.SearchModel;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class ObjectSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout animatingView;

  @NonNull
  public final ImageView deletedItem;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final FrameLayout noteBookContainer;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootItemContainer;

  @NonNull
  public final ImageView selectedImage;

  /**
   * The model last passed to setSearchModel. It is null until one is set, and getSearchModel
   * returns this field directly.
   */
  @Bindable
  protected SearchModel mSearchModel;

  /**
   * Takes views the caller has already located. _localFieldCount is the number of observable
   * fields the binding tracks, and it is passed to ViewDataBinding unchanged.
   */
  public ObjectSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animatingView, ImageView deletedItem, ShadowImageView fakeImage,
      FrameLayout noteBookContainer, TextView orderNumber, ProgressBar progressBar,
      LinearLayout rootItemContainer, ImageView selectedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.deletedItem = deletedItem;
    this.fakeImage = fakeImage;
    this.noteBookContainer = noteBookContainer;
    this.orderNumber = orderNumber;
    this.progressBar = progressBar;
    this.rootItemContainer = rootItemContainer;
    this.selectedImage = selectedImage;
  }

  /**
   * An implementation must store the model and mark the binding dirty, so the next binding pass
   * updates the views.
   */
  public abstract void setSearchModel(@Nullable SearchModel searchModel);

  @Nullable
  public SearchModel getSearchModel() {
    return mSearchModel;
  }

  @NonNull
  public static ObjectSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ObjectSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null);
  }

  public static ObjectSelectionItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ObjectSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so this line alone ties the class to
    // R.layout.object_selection_item.
    return ViewDataBinding.<ObjectSelectionItemBinding>inflateInternal(inflater, R.layout.object_selection_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ObjectSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ObjectSelectionItemBinding>inflateInternal(inflater, R.layout.object_selection_item, null, false, component);
  }

  @Deprecated
  public static ObjectSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ObjectSelectionItemBinding)bind(component, view, R.layout.object_selection_item);
  }
}

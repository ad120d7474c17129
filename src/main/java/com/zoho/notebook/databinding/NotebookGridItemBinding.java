/*
 * Holds typed references to ten views of the notebook_grid_item layout and a bindable ZNotebook,
 * and offers static factories that inflate or bind that layout. The shorter factories fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take an
 * explicit component. Those overloads hand the layout id to the ViewDataBinding machinery and cast
 * the result to this type. The concrete subclass that comes back implements setNoteBook and copies
 * the notebook's values into the views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.widgets.AdapterTitleTextView;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class NotebookGridItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout animatingView;

  @NonNull
  public final ShadowImageView fakeImage;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final FrameLayout noteBookContainer;

  @NonNull
  public final AdapterTitleTextView noteBookTitleEdittext;

  @NonNull
  public final LinearLayout noteCardControls;

  @NonNull
  public final ImageButton noteCardDeleteBtn;

  @NonNull
  public final ImageButton noteCardInfoBtn;

  @NonNull
  public final ImageButton noteCardLockBtn;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Notebook whose values feed the views. It is written by the subclass's setNoteBook and stays
   * null until a notebook is set.
   */
  @Bindable
  protected ZNotebook mNoteBook;

  /**
   * The view arguments are views the subclass has already located; they are stored as given.
   * _localFieldCount tells ViewDataBinding how many observable fields to watch.
   */
  public NotebookGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout animatingView, ShadowImageView fakeImage, ImageView lockedImage,
      FrameLayout noteBookContainer, AdapterTitleTextView noteBookTitleEdittext,
      LinearLayout noteCardControls, ImageButton noteCardDeleteBtn, ImageButton noteCardInfoBtn,
      ImageButton noteCardLockBtn, ImageView selectedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
    this.fakeImage = fakeImage;
    this.lockedImage = lockedImage;
    this.noteBookContainer = noteBookContainer;
    this.noteBookTitleEdittext = noteBookTitleEdittext;
    this.noteCardControls = noteCardControls;
    this.noteCardDeleteBtn = noteCardDeleteBtn;
    this.noteCardInfoBtn = noteCardInfoBtn;
    this.noteCardLockBtn = noteCardLockBtn;
    this.selectedImage = selectedImage;
  }

  /**
   * In the shown implementation null is accepted: the views then receive zero resource ids, false
   * flags and a null notebook for the cover.
   */
  public abstract void setNoteBook(@Nullable ZNotebook noteBook);

  @Nullable
  public ZNotebook getNoteBook() {
    return mNoteBook;
  }

  @NonNull
  public static NotebookGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotebookGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params from a parent are not applied
    // until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NotebookGridItemBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotebookGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.notebook_grid_item and returns the binding created for
    // that layout, typed as this class.
    return ViewDataBinding.<NotebookGridItemBinding>inflateInternal(inflater, R.layout.notebook_grid_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotebookGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotebookGridItemBinding>inflateInternal(inflater, R.layout.notebook_grid_item, null, false, component);
  }

  @Deprecated
  public static NotebookGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the layout id; the cast assumes view was inflated from
    // notebook_grid_item.
    return (NotebookGridItemBinding)bind(component, view, R.layout.notebook_grid_item);
  }
}

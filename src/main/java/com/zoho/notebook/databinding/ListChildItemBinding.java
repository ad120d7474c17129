/*
 * Declares the typed views of the list_child_item layout and a bindable ZNote, and offers static
 * factories that inflate or bind that layout through ViewDataBinding. Subclasses supply setNote
 * and the binding logic. The constructor only stores the views handed to it. Each inflate overload
 * ends in inflateInternal with R.layout.list_child_item, and each bind overload ends in the base
 * bind with the same layout. Both cast the result to this type.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

/**
 * Holds the fourteen views as public final fields that are fixed at construction; the note itself
 * is kept in a protected field.
 */
public abstract class ListChildItemBinding extends ViewDataBinding {
  /**
   * The subclass binding pass hands this view the whole note through
   * AnimatedExpandableAdapter.loadListNote.
   */
  @NonNull
  public final ImageView fakeImageListGroup;

  @NonNull
  public final View groupIndicatorContainer;

  @NonNull
  public final RelativeLayout listItemContainer;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageButton noteCardDeleteListBtn;

  /**
   * The subclass sets its image from the note's favourite resource ID, or 0 when there is no note.
   */
  @NonNull
  public final ImageButton noteCardInfoListBtn;

  @NonNull
  public final FrameLayout noteCardListGroupContainer;

  @NonNull
  public final LinearLayout noteCardListGroupControls;

  @NonNull
  public final ImageView noteCardListMoreOptions;

  /**
   * The subclass sets its image from the note's lock resource ID, or 0 when there is no note.
   */
  @NonNull
  public final ImageButton noteCardLockListBtn;

  @NonNull
  public final ImageButton noteCardShareListBtn;

  @NonNull
  public final AppCompatImageView progressImageView;

  @NonNull
  public final FrameLayout progressParent;

  @NonNull
  public final FrameLayout syncStatusContainer;

  @Bindable
  protected ZNote mNote;

  /**
   * Takes every view already located by the caller; the component, root and field count go
   * unchanged to ViewDataBinding.
   */
  public ListChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fakeImageListGroup, View groupIndicatorContainer,
      RelativeLayout listItemContainer, View maskView, ImageButton noteCardDeleteListBtn,
      ImageButton noteCardInfoListBtn, FrameLayout noteCardListGroupContainer,
      LinearLayout noteCardListGroupControls, ImageView noteCardListMoreOptions,
      ImageButton noteCardLockListBtn, ImageButton noteCardShareListBtn,
      AppCompatImageView progressImageView, FrameLayout progressParent,
      FrameLayout syncStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeImageListGroup = fakeImageListGroup;
    this.groupIndicatorContainer = groupIndicatorContainer;
    this.listItemContainer = listItemContainer;
    this.maskView = maskView;
    this.noteCardDeleteListBtn = noteCardDeleteListBtn;
    this.noteCardInfoListBtn = noteCardInfoListBtn;
    this.noteCardListGroupContainer = noteCardListGroupContainer;
    this.noteCardListGroupControls = noteCardListGroupControls;
    this.noteCardListMoreOptions = noteCardListMoreOptions;
    this.noteCardLockListBtn = noteCardLockListBtn;
    this.noteCardShareListBtn = noteCardShareListBtn;
    this.progressImageView = progressImageView;
    this.progressParent = progressParent;
    this.syncStatusContainer = syncStatusContainer;
  }

  /**
   * Implementations store the note, set a dirty bit and request a rebind; null is accepted.
   */
  public abstract void setNote(@Nullable ZNote note);

  @Nullable
  public ZNote getNote() {
    return mNote;
  }

  @NonNull
  public static ListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListChildItemBinding>inflateInternal(inflater, R.layout.list_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null component, which leads to inflation with no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the layout's root element are not applied against
    // any container.
    return ViewDataBinding.<ListChildItemBinding>inflateInternal(inflater, R.layout.list_child_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view is expected to come from list_child_item.
   */
  public static ListChildItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ListChildItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, which the base bind looks up for the given layout ID.
    return (ListChildItemBinding)bind(component, view, R.layout.list_child_item);
  }
}

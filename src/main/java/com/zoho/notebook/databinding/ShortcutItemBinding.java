/*
 * Declares the data-binding holder for the shortcut_item layout: eight view fields and a bindable
 * ShortcutModel in mZshortcut, whose setter is left to a subclass. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.shortcut_item. The non-deprecated ones pass a null binding component.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.settings.models.ShortcutModel;

public abstract class ShortcutItemBinding extends ViewDataBinding {
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View defaultDivider;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final RelativeLayout shortcutItem;

  @NonNull
  public final Space topSpace;

  /**
   * Set by the subclass's setZshortcut; getZshortcut returns it unchanged, and it is null until a
   * value is set.
   */
  @Bindable
  protected ShortcutModel mZshortcut;

  /**
   * Takes the views already located by the subclass; _localFieldCount is the number of observable
   * fields the base class tracks for this binding.
   */
  public ShortcutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space bottomSpace, RelativeLayout container, View defaultDivider,
      CustomTextView description, ImageView reorderIcon, ImageView shortcutIcon,
      RelativeLayout shortcutItem, Space topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.container = container;
    this.defaultDivider = defaultDivider;
    this.description = description;
    this.reorderIcon = reorderIcon;
    this.shortcutIcon = shortcutIcon;
    this.shortcutItem = shortcutItem;
    this.topSpace = topSpace;
  }

  public abstract void setZshortcut(@Nullable ShortcutModel zshortcut);

  @Nullable
  public ShortcutModel getZshortcut() {
    return mZshortcut;
  }

  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static ShortcutItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Overload with an explicit binding component; the non-deprecated inflate methods delegate here
   * with a null component.
   */
  @Deprecated
  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortcutItemBinding>inflateInternal(inflater, R.layout.shortcut_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShortcutItemBinding>inflateInternal(inflater, R.layout.shortcut_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ShortcutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the shortcut_item layout.
    return (ShortcutItemBinding)bind(component, view, R.layout.shortcut_item);
  }
}

/*
 * Binds one editor option row layout, whose views cover an icon, a toggle button, a label, a font
 * color block, a status area, a badge and a separator. inflate inflates the layout and passes the
 * root to bind. bind looks up eight child views in order and throws naming the first one not
 * found. It then uses the root itself as the tool container, so no row view is reached by its own
 * lookup. A returned instance has every field set and unchanging.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EditorOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fontColor;

  @NonNull
  public final ImageView fontIcon;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final MaterialButton itemIconToggle;

  @NonNull
  public final LinearLayout itemStatus;

  @NonNull
  public final CustomTextView itemText;

  @NonNull
  public final LinearLayout newBadge;

  /**
   * Typed as plain View, so any view class placed at this id in the layout satisfies the binding
   * without a cast failure.
   */
  @NonNull
  public final View separator;

  /**
   * Not looked up by id; bind fills it with the root view, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout toolContainer;

  private EditorOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fontColor, @NonNull ImageView fontIcon, @NonNull ImageView itemIcon,
      @NonNull MaterialButton itemIconToggle, @NonNull LinearLayout itemStatus,
      @NonNull CustomTextView itemText, @NonNull LinearLayout newBadge, @NonNull View separator,
      @NonNull RelativeLayout toolContainer) {
    this.rootView = rootView;
    this.fontColor = fontColor;
    this.fontIcon = fontIcon;
    this.itemIcon = itemIcon;
    this.itemIconToggle = itemIconToggle;
    this.itemStatus = itemStatus;
    this.itemText = itemText;
    this.newBadge = newBadge;
    this.separator = separator;
    this.toolContainer = toolContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; a true attachToParent attaches it
    // afterwards, so bind still receives the row's root.
    View root = inflater.inflate(R.layout.editor_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share this exit. The first null breaks out with id still naming that view, so
    // later views are not checked and only one missing view is reported per call.
    missingId: {
      id = R.id.fontColor;
      FrameLayout fontColor = ViewBindings.findChildViewById(rootView, id);
      if (fontColor == null) {
        break missingId;
      }

      id = R.id.fontIcon;
      ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_icon_toggle;
      MaterialButton itemIconToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemIconToggle == null) {
        break missingId;
      }

      id = R.id.item_status;
      LinearLayout itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_text;
      CustomTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.new_badge;
      LinearLayout newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.separator;
      // A lookup result assigned to a narrower type would throw ClassCastException on a type
      // mismatch. Declaring View here means only absence can fail this step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Taken from the root after all lookups succeed. findChildViewById does not return the root
      // itself, so a lookup by id would not find it.
      RelativeLayout toolContainer = (RelativeLayout) rootView;

      // Both root parameters receive the same view cast twice. A root that is not a RelativeLayout
      // throws ClassCastException here, after all eight lookups have passed.
      return new EditorOptionItemBinding((RelativeLayout) rootView, fontColor, fontIcon, itemIcon,
          itemIconToggle, itemStatus, itemText, newBadge, separator, toolContainer);
    }
    // Converts the failed id to its resource name for the exception text. It runs only after a
    // break, never after a successful build.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

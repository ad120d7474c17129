/*
 * Declares the data-binding base for the item_whats_new layout: two CustomTextViews for a
 * feature's title and description, three Guidelines, and a bindable WhatsNewModel. The subclass
 * implements setModel and pushes model values into the views. Every static factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_whats_new; the overloads without a
 * component pass null for it.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.whatsnew.WhatsNewModel;

public abstract class ItemWhatsNewBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView featureDescription;

  @NonNull
  public final CustomTextView featureTitle;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline leftMargin;

  @NonNull
  public final Guideline rightMargin;

  /**
   * Protected so that the subclass's setModel can store the model, which getModel then returns;
   * the field stays null until setModel is called.
   */
  @Bindable
  protected WhatsNewModel mModel;

  public ItemWhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView featureDescription, CustomTextView featureTitle, Guideline guideLeft,
      Guideline leftMargin, Guideline rightMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureDescription = featureDescription;
    this.featureTitle = featureTitle;
    this.guideLeft = guideLeft;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
  }

  @Nullable
  public WhatsNewModel getModel() {
    return mModel;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind instead of updating
   * views right away.
   */
  public abstract void setModel(@Nullable WhatsNewModel model);

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means no DataBindingComponent is supplied.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemWhatsNewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view hierarchy is inflated with R.layout.item_whats_new, and ViewDataBinding builds the
    // binding object registered for that layout.
    return ViewDataBinding.<ItemWhatsNewBinding>inflateInternal(inflater, R.layout.item_whats_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWhatsNewBinding>inflateInternal(inflater, R.layout.item_whats_new, null, false, component);
  }

  @Deprecated
  public static ItemWhatsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.item_whats_new, because
    // ViewDataBinding picks the binding class by that layout id.
    return (ItemWhatsNewBinding)bind(component, view, R.layout.item_whats_new);
  }
}

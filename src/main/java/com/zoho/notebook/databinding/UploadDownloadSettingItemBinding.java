/*
 * Provides the abstract data-binding base for one upload option row, holding the tick icon, the
 * caption text view and the bound UploadOptions model. A concrete subclass implements setModel and
 * applies the model to the views on rebind. The static inflate and bind helpers all end in
 * ViewDataBinding calls for the upload_download_setting_item layout, and the non-deprecated ones
 * pass a null component.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.settings.support.UploadOptions;

public abstract class UploadDownloadSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icnTick;

  @NonNull
  public final CustomTextView itemName;

  /**
   * setModel in the subclass assigns this field, so getModel returns the last model set, or null
   * before any call.
   */
  @Bindable
  protected UploadOptions mModel;

  public UploadDownloadSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icnTick, CustomTextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icnTick = icnTick;
    this.itemName = itemName;
  }

  public abstract void setModel(@Nullable UploadOptions model);

  @Nullable
  public UploadOptions getModel() {
    return mModel;
  }

  @NonNull
  public static UploadDownloadSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static UploadDownloadSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This resolves to the two-argument overload with a null component, which inflates with no
    // parent and without attaching.
    return inflate(inflater, null);
  }

  public static UploadDownloadSettingItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static UploadDownloadSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UploadDownloadSettingItemBinding>inflateInternal(inflater, R.layout.upload_download_setting_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UploadDownloadSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UploadDownloadSettingItemBinding>inflateInternal(inflater, R.layout.upload_download_setting_item, null, false, component);
  }

  @Deprecated
  public static UploadDownloadSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of upload_download_setting_item, because the
    // layout ID decides which binding class is created.
    return (UploadDownloadSettingItemBinding)bind(component, view, R.layout.upload_download_setting_item);
  }
}

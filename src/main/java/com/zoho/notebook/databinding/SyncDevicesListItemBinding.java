/*
 * Wraps one row of the sync devices list, giving typed access to its two checkbox images, its
 * device icon and its three text views. inflate creates the row from its layout and optionally
 * attaches it, then hands the root to bind. bind looks up each view by id and throws if any is
 * missing.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SyncDevicesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView checkBoxSelected;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final CustomTextView deviceName;

  @NonNull
  public final CustomTextView lastSyncTime;

  @NonNull
  public final CustomTextView osNameTxt;

  /**
   * Only bind calls this, after confirming that all six child views exist.
   */
  private SyncDevicesListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull ImageView checkBoxSelected, @NonNull ImageView deviceIcon,
      @NonNull CustomTextView deviceName, @NonNull CustomTextView lastSyncTime,
      @NonNull CustomTextView osNameTxt) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxSelected = checkBoxSelected;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.lastSyncTime = lastSyncTime;
    this.osNameTxt = osNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDevicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDevicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so bind always receives
    // the row root, not the parent.
    View root = inflater.inflate(R.layout.sync_devices_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDevicesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null; if device_icon is absent, id still
      // equals R.id.device_icon when the block is left.
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_selected;
      ImageView checkBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      CustomTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.last_sync_time;
      CustomTextView lastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncTime == null) {
        break missingId;
      }

      id = R.id.os_name_txt;
      CustomTextView osNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (osNameTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new SyncDevicesListItemBinding((LinearLayout) rootView, checkBox, checkBoxSelected,
          deviceIcon, deviceName, lastSyncTime, osNameTxt);
    }
    // The message names the missing view by its resource name, which is resolved from the id left
    // by the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

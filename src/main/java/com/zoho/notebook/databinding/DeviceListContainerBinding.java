/*
 * Wraps the device_list_container layout: four children found by ID, plus the RelativeLayout root.
 * The inflate overloads inflate the layout and call bind. bind returns a binding only if every
 * lookup succeeds, and otherwise throws naming the first missing ID. devicesListContainer is the
 * root itself, so that field and getRoot give the same view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class DeviceListContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView deregisterBtn;

  @NonNull
  public final CustomTextView deregisterDescriptionTxt;

  @NonNull
  public final CustomTextView deregisterTitleTxt;

  @NonNull
  public final ListView devicesList;

  @NonNull
  public final RelativeLayout devicesListContainer;

  private DeviceListContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView deregisterBtn, @NonNull CustomTextView deregisterDescriptionTxt,
      @NonNull CustomTextView deregisterTitleTxt, @NonNull ListView devicesList,
      @NonNull RelativeLayout devicesListContainer) {
    this.rootView = rootView;
    this.deregisterBtn = deregisterBtn;
    this.deregisterDescriptionTxt = deregisterDescriptionTxt;
    this.deregisterTitleTxt = deregisterTitleTxt;
    this.devicesList = devicesList;
    this.devicesListContainer = devicesListContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent without attach leaves the root's layout_* attributes unapplied, as there is no
    // parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent sets layout params; addView below does the attaching, so bind
    // always wraps the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the first absent child. For
    // example, with devices_list missing and the three before it present, the message names
    // devices_list.
    missingId: {
      id = R.id.deregister_btn;
      CustomTextView deregisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (deregisterBtn == null) {
        break missingId;
      }

      id = R.id.deregister_description_txt;
      CustomTextView deregisterDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (deregisterDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.deregister_title_txt;
      CustomTextView deregisterTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (deregisterTitleTxt == null) {
        break missingId;
      }

      id = R.id.devices_list;
      ListView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      // No lookup is done here, so id is left unchanged. The root doubles as this field, and the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout devicesListContainer = (RelativeLayout) rootView;

      return new DeviceListContainerBinding((RelativeLayout) rootView, deregisterBtn,
          deregisterDescriptionTxt, deregisterTitleTxt, devicesList, devicesListContainer);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

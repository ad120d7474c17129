/*
 * Wraps the device list screen's RelativeLayout root and gives typed fields for its deregister
 * texts and button, its list, its progress bar and the root itself. The inflate overloads build
 * the tree from R.layout.device_list_layout and pass it to bind. bind looks up each required child
 * and either returns a filled instance or throws, naming the first id it could not find. Once
 * constructed, every field is final and non-null, so callers can use them without further lookups.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class DeviceListLayoutBinding implements ViewBinding {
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

  /**
   * Refers to the same object as rootView. bind takes it from the cast root rather than from an id
   * lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout devicesListContainer;

  @NonNull
  public final ProgressBar progressBar;

  private DeviceListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView deregisterBtn, @NonNull CustomTextView deregisterDescriptionTxt,
      @NonNull CustomTextView deregisterTitleTxt, @NonNull ListView devicesList,
      @NonNull RelativeLayout devicesListContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.deregisterBtn = deregisterBtn;
    this.deregisterDescriptionTxt = deregisterDescriptionTxt;
    this.deregisterTitleTxt = deregisterTitleTxt;
    this.devicesList = devicesList;
    this.devicesListContainer = devicesListContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give back a root with no parent and no layout params derived from
    // one, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params that match it, and
    // attaching is done separately below. If attachToParent is true while parent is null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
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

      RelativeLayout devicesListContainer = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not checked, so a layout whose top element is not a RelativeLayout
      // throws ClassCastException here even when every child was found.
      return new DeviceListLayoutBinding((RelativeLayout) rootView, deregisterBtn,
          deregisterDescriptionTxt, deregisterTitleTxt, devicesList, devicesListContainer,
          progressBar);
    }
    // id still holds the last value assigned before the break. For example, if deregister_btn is
    // found but deregister_description_txt is not, the message names deregister_description_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

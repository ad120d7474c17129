/*
 * Binds the views of the view_gdrivebackup_settings layout to typed fields, so callers reach the
 * switches, progress views and captions without their own lookups. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up each of the twelve child views by id and
 * passes them all to the private constructor. The finished object only holds references to the
 * root and its children and keeps no shared state.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * View binding for view_gdrivebackup_settings: the Google Drive backup row of the settings.
 */
public final class ViewGdrivebackupSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot; every public field below is one of
   * its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView backupData;

  @NonNull
  public final LinearLayout backupDataContainer;

  @NonNull
  public final ImageView backupProgress;

  @NonNull
  public final SwitchCompat backupSwitch;

  @NonNull
  public final LinearLayout driveCaptionContainer;

  @NonNull
  public final CustomTextView gDriveCaption;

  @NonNull
  public final CustomTextView lastSyncedTime;

  @NonNull
  public final CustomTextView restoreCaption;

  @NonNull
  public final ProgressBar restoreProgress;

  @NonNull
  public final LinearLayout syncUsingWifi;

  @NonNull
  public final SwitchCompat syncUsingWifiSwitch;

  @NonNull
  public final CustomTextView userEmail;

  private ViewGdrivebackupSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView backupData, @NonNull LinearLayout backupDataContainer,
      @NonNull ImageView backupProgress, @NonNull SwitchCompat backupSwitch,
      @NonNull LinearLayout driveCaptionContainer, @NonNull CustomTextView gDriveCaption,
      @NonNull CustomTextView lastSyncedTime, @NonNull CustomTextView restoreCaption,
      @NonNull ProgressBar restoreProgress, @NonNull LinearLayout syncUsingWifi,
      @NonNull SwitchCompat syncUsingWifiSwitch, @NonNull CustomTextView userEmail) {
    this.rootView = rootView;
    this.backupData = backupData;
    this.backupDataContainer = backupDataContainer;
    this.backupProgress = backupProgress;
    this.backupSwitch = backupSwitch;
    this.driveCaptionContainer = driveCaptionContainer;
    this.gDriveCaption = gDriveCaption;
    this.lastSyncedTime = lastSyncedTime;
    this.restoreCaption = restoreCaption;
    this.restoreProgress = restoreProgress;
    this.syncUsingWifi = syncUsingWifi;
    this.syncUsingWifiSwitch = syncUsingWifiSwitch;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGdrivebackupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root in the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGdrivebackupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: inflating with attach true would return the parent rather
    // than the layout root, and bind needs the root. Passing parent still lets layout params be
    // generated for it.
    View root = inflater.inflate(R.layout.view_gdrivebackup_settings, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated root, which must be the layout's LinearLayout or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewGdrivebackupSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing only the first one in this
      // order is named in the exception.
      id = R.id.backupData;
      CustomTextView backupData = ViewBindings.findChildViewById(rootView, id);
      if (backupData == null) {
        break missingId;
      }

      id = R.id.backupDataContainer;
      LinearLayout backupDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupDataContainer == null) {
        break missingId;
      }

      id = R.id.backupProgress;
      ImageView backupProgress = ViewBindings.findChildViewById(rootView, id);
      if (backupProgress == null) {
        break missingId;
      }

      id = R.id.backupSwitch;
      SwitchCompat backupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backupSwitch == null) {
        break missingId;
      }

      id = R.id.driveCaptionContainer;
      LinearLayout driveCaptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveCaptionContainer == null) {
        break missingId;
      }

      id = R.id.gDriveCaption;
      CustomTextView gDriveCaption = ViewBindings.findChildViewById(rootView, id);
      if (gDriveCaption == null) {
        break missingId;
      }

      id = R.id.lastSyncedTime;
      CustomTextView lastSyncedTime = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncedTime == null) {
        break missingId;
      }

      id = R.id.restoreCaption;
      CustomTextView restoreCaption = ViewBindings.findChildViewById(rootView, id);
      if (restoreCaption == null) {
        break missingId;
      }

      id = R.id.restoreProgress;
      ProgressBar restoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (restoreProgress == null) {
        break missingId;
      }

      id = R.id.syncUsingWifi;
      LinearLayout syncUsingWifi = ViewBindings.findChildViewById(rootView, id);
      if (syncUsingWifi == null) {
        break missingId;
      }

      id = R.id.syncUsingWifiSwitch;
      SwitchCompat syncUsingWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncUsingWifiSwitch == null) {
        break missingId;
      }

      id = R.id.userEmail;
      CustomTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new ViewGdrivebackupSettingsBinding((LinearLayout) rootView, backupData,
          backupDataContainer, backupProgress, backupSwitch, driveCaptionContainer, gDriveCaption,
          lastSyncedTime, restoreCaption, restoreProgress, syncUsingWifi, syncUsingWifiSwitch,
          userEmail);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recording_participant_item layout, whose root must be a RelativeLayout, to typed
 * references to five required children: three CustomTextViews, a LinearLayout and a
 * CircularImageView. The inflate overloads build the hierarchy and delegate to bind, which
 * resolves the children in declaration order and builds the binding only when all five are found.
 * The first absent child stops binding with a NullPointerException that carries that child's
 * resource name. The constructor is private, so no instance exists with a null field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class RecordingParticipantItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView accessLevel;

  @NonNull
  public final LinearLayout accessModeContainer;

  /**
   * Typed as CircularImageView, so the view with this id must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView collaborationImg;

  @NonNull
  public final CustomTextView displayName;

  @NonNull
  public final CustomTextView emailOrPhone;

  private RecordingParticipantItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView accessLevel, @NonNull LinearLayout accessModeContainer,
      @NonNull CircularImageView collaborationImg, @NonNull CustomTextView displayName,
      @NonNull CustomTextView emailOrPhone) {
    this.rootView = rootView;
    this.accessLevel = accessLevel;
    this.accessModeContainer = accessModeContainer;
    this.collaborationImg = collaborationImg;
    this.displayName = displayName;
    this.emailOrPhone = emailOrPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The root is then added
    // by hand when attachToParent is set, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.recording_participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingParticipantItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // These ids use camelCase entry names, so the error message shows them as spelled in R.id,
      // for example ending in id/accessLevel.
      id = R.id.accessLevel;
      CustomTextView accessLevel = ViewBindings.findChildViewById(rootView, id);
      if (accessLevel == null) {
        break missingId;
      }

      id = R.id.accessModeContainer;
      LinearLayout accessModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessModeContainer == null) {
        break missingId;
      }

      id = R.id.collaborationImg;
      CircularImageView collaborationImg = ViewBindings.findChildViewById(rootView, id);
      if (collaborationImg == null) {
        break missingId;
      }

      id = R.id.displayName;
      CustomTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.emailOrPhone;
      CustomTextView emailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a missing child is reported before
      // a wrong root type would be noticed.
      return new RecordingParticipantItemBinding((RelativeLayout) rootView, accessLevel,
          accessModeContainer, collaborationImg, displayName, emailOrPhone);
    }
    // id still holds the failed lookup's value. For example, it is R.id.displayName when
    // accessLevel, accessModeContainer and collaborationImg were found but displayName was not, so
    // emailOrPhone is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

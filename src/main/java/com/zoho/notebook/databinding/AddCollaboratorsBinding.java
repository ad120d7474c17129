/*
 * Holds typed references to the views of the add-collaborators form, which is rooted at a
 * LinearLayout. inflate builds R.layout.add_collaborators without attaching it, optionally adds it
 * to parent, then calls bind. bind resolves each of the fifteen child ids in order and passes them
 * to the private constructor. Every child is required: the first lookup that returns null ends the
 * walk, and bind throws a NullPointerException carrying that view's resource name. Any binding
 * that is returned therefore has all fields set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class AddCollaboratorsBinding implements ViewBinding {
  /**
   * Root of the form. bind casts the given view to LinearLayout only after all lookups pass, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView accessLevelCaption;

  @NonNull
  public final LinearLayout accessLevelContainer;

  @NonNull
  public final CustomTextView accessLevelValue;

  @NonNull
  public final ScrollView addMemberFieldContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final CustomTextView importContactBtn;

  /**
   * Held as found. The chips inside it are not bound by this class, so code that adds or reads
   * chips works on this group directly.
   */
  @NonNull
  public final ChipGroup memberChipContainer;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final CustomEditText messageEditText;

  @NonNull
  public final CustomTextView notifyCaption;

  @NonNull
  public final RelativeLayout notifyEmailContainer;

  @NonNull
  public final SwitchCompat notifySwitch;

  /**
   * Called only from bind, once all fifteen lookups are non-null. It stores the references and
   * does nothing else.
   */
  private AddCollaboratorsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView accessLevelCaption, @NonNull LinearLayout accessLevelContainer,
      @NonNull CustomTextView accessLevelValue, @NonNull ScrollView addMemberFieldContainer,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull CustomTextView importContactBtn,
      @NonNull ChipGroup memberChipContainer, @NonNull RelativeLayout messageContainer,
      @NonNull CustomEditText messageEditText, @NonNull CustomTextView notifyCaption,
      @NonNull RelativeLayout notifyEmailContainer, @NonNull SwitchCompat notifySwitch) {
    this.rootView = rootView;
    this.accessLevelCaption = accessLevelCaption;
    this.accessLevelContainer = accessLevelContainer;
    this.accessLevelValue = accessLevelValue;
    this.addMemberFieldContainer = addMemberFieldContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.importContactBtn = importContactBtn;
    this.memberChipContainer = memberChipContainer;
    this.messageContainer = messageContainer;
    this.messageEditText = messageEditText;
    this.notifyCaption = notifyCaption;
    this.notifyEmailContainer = notifyEmailContainer;
    this.notifySwitch = notifySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the root's own layout_ attributes from the
   * XML.
   */
  @NonNull
  public static AddCollaboratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCollaboratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the form root for bind. parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.add_collaborators, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCollaboratorsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure message after the block names the view that
    // was missing.
    int id;
    // Every lookup below ends with a null check that leaves this block. The checks follow field
    // order, so if both divider2 and notifySwitch are absent, only divider2 is reported.
    missingId: {
      id = R.id.accessLevelCaption;
      CustomTextView accessLevelCaption = ViewBindings.findChildViewById(rootView, id);
      if (accessLevelCaption == null) {
        break missingId;
      }

      id = R.id.accessLevelContainer;
      LinearLayout accessLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessLevelContainer == null) {
        break missingId;
      }

      id = R.id.accessLevelValue;
      CustomTextView accessLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (accessLevelValue == null) {
        break missingId;
      }

      id = R.id.addMemberFieldContainer;
      ScrollView addMemberFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMemberFieldContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.importContactBtn;
      CustomTextView importContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (importContactBtn == null) {
        break missingId;
      }

      id = R.id.memberChipContainer;
      ChipGroup memberChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberChipContainer == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      CustomEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.notifyCaption;
      CustomTextView notifyCaption = ViewBindings.findChildViewById(rootView, id);
      if (notifyCaption == null) {
        break missingId;
      }

      id = R.id.notifyEmailContainer;
      RelativeLayout notifyEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyEmailContainer == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found.
      return new AddCollaboratorsBinding((LinearLayout) rootView, accessLevelCaption,
          accessLevelContainer, accessLevelValue, addMemberFieldContainer, divider1, divider2,
          divider3, divider4, importContactBtn, memberChipContainer, messageContainer,
          messageEditText, notifyCaption, notifyEmailContainer, notifySwitch);
    }
    // Example: with messageEditText missing, the block exits with id equal to
    // R.id.messageEditText. The exception text is "Missing required view with ID: " plus that id's
    // full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

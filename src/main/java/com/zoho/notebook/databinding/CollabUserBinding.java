/*
 * Binds the views of the collab_user layout to typed fields, so callers reach them without their
 * own lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each of the seventeen child views by id, casts it to its declared type and hands them
 * all to the private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a binding is either complete or never created.
 * The fields are final and public, set once, and seen by every holder of the binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CustomMaterialToggleButton;

public final class CollabUserBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it receives to RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the descendant of the root whose id matches the field's name, as
   * found in bind; none is null once the binding exists.
   */
  @NonNull
  public final CustomTextView accessLevel;

  @NonNull
  public final LinearLayout accessLevelContainer;

  @NonNull
  public final MaterialButtonToggleGroup accessLevelControl;

  @NonNull
  public final CustomTextView accessLevelTitle;

  @NonNull
  public final LinearLayout accessModeContainer;

  @NonNull
  public final CustomTextView addToPhoneContacts;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final CircularImageView collaborationImg;

  @NonNull
  public final MaterialButton coownerOption;

  @NonNull
  public final CustomTextView deleteBtn;

  @NonNull
  public final CustomTextView displayName;

  @NonNull
  public final CustomTextView emailOrPhone;

  @NonNull
  public final RelativeLayout fgView;

  @NonNull
  public final CustomMaterialToggleButton readOption;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final MaterialButton writeOption;

  /**
   * Private so instances come only from bind, which has already checked every view; the
   * constructor just stores the references and checks nothing itself.
   */
  private CollabUserBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView accessLevel,
      @NonNull LinearLayout accessLevelContainer,
      @NonNull MaterialButtonToggleGroup accessLevelControl,
      @NonNull CustomTextView accessLevelTitle, @NonNull LinearLayout accessModeContainer,
      @NonNull CustomTextView addToPhoneContacts, @NonNull ImageView arrow,
      @NonNull RelativeLayout bgView, @NonNull CircularImageView collaborationImg,
      @NonNull MaterialButton coownerOption, @NonNull CustomTextView deleteBtn,
      @NonNull CustomTextView displayName, @NonNull CustomTextView emailOrPhone,
      @NonNull RelativeLayout fgView, @NonNull CustomMaterialToggleButton readOption,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull MaterialButton writeOption) {
    this.rootView = rootView;
    this.accessLevel = accessLevel;
    this.accessLevelContainer = accessLevelContainer;
    this.accessLevelControl = accessLevelControl;
    this.accessLevelTitle = accessLevelTitle;
    this.accessModeContainer = accessModeContainer;
    this.addToPhoneContacts = addToPhoneContacts;
    this.arrow = arrow;
    this.bgView = bgView;
    this.collaborationImg = collaborationImg;
    this.coownerOption = coownerOption;
    this.deleteBtn = deleteBtn;
    this.displayName = displayName;
    this.emailOrPhone = emailOrPhone;
    this.fgView = fgView;
    this.readOption = readOption;
    this.swipeRevealLayout = swipeRevealLayout;
    this.writeOption = writeOption;
  }

  /**
   * Returns the same root instance on every call, typed as RelativeLayout rather than View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes get no parent
   * to build layout params from; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CollabUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollabUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: passing parent still lets the
    // inflater build layout params from it, and with false the call returns the inflated layout
    // root instead of parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.collab_user, parent, false);
    // Attaching with addView after inflating gives the same returned view in both cases; the new
    // view joins parent at the end of its child list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from collab_user, not only one made by inflate above;
   * rootView must be that layout's RelativeLayout root.
   */
  @NonNull
  public static CollabUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives every check one shared exit: a failed check breaks out with id still
    // holding the id that failed, and only a full pass reaches the return inside the block.
    // Lookups run in field-name order, so the first missing view is the one reported: if arrow and
    // deleteBtn were both absent, the break at arrow fires and deleteBtn is never searched.
    missingId: {
      id = R.id.accessLevel;
      // findChildViewById searches beneath rootView for the id; the cast assumes the view with
      // that id is a CustomTextView, and a view of another type throws ClassCastException before
      // the null check is reached.
      CustomTextView accessLevel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (accessLevel == null) {
        break missingId;
      }

      id = R.id.accessLevelContainer;
      LinearLayout accessLevelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessLevelContainer == null) {
        break missingId;
      }

      id = R.id.accessLevelControl;
      MaterialButtonToggleGroup accessLevelControl = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (accessLevelControl == null) {
        break missingId;
      }

      id = R.id.accessLevelTitle;
      CustomTextView accessLevelTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (accessLevelTitle == null) {
        break missingId;
      }

      id = R.id.accessModeContainer;
      LinearLayout accessModeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessModeContainer == null) {
        break missingId;
      }

      id = R.id.addToPhoneContacts;
      CustomTextView addToPhoneContacts = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (addToPhoneContacts == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bgView;
      RelativeLayout bgView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.collaborationImg;
      CircularImageView collaborationImg = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
      if (collaborationImg == null) {
        break missingId;
      }

      id = R.id.coownerOption;
      MaterialButton coownerOption = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (coownerOption == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      CustomTextView deleteBtn = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.displayName;
      CustomTextView displayName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.emailOrPhone;
      CustomTextView emailOrPhone = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      id = R.id.fgView;
      RelativeLayout fgView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fgView == null) {
        break missingId;
      }

      id = R.id.readOption;
      CustomMaterialToggleButton readOption = (CustomMaterialToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (readOption == null) {
        break missingId;
      }

      id = R.id.swipeRevealLayout;
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.writeOption;
      MaterialButton writeOption = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (writeOption == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root is cast here, after its
      // children were found.
      return new CollabUserBinding((RelativeLayout) rootView, accessLevel, accessLevelContainer,
          accessLevelControl, accessLevelTitle, accessModeContainer, addToPhoneContacts, arrow,
          bgView, collaborationImg, coownerOption, deleteBtn, displayName, emailOrPhone, fgView,
          readOption, swipeRevealLayout, writeOption);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so the message ends
    // in something like id/arrow rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, so no partly filled binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

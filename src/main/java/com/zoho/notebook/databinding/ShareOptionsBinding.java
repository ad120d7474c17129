/*
 * Wraps the share_options layout, a MaterialCardView root holding back, co-owner, read, write and
 * unshare controls plus tick and badge images, and keeps a final reference to each of those views.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated root to bind. Both paths end in bind, which looks up every child by id and throws a
 * NullPointerException naming the first one it cannot find.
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

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ShareOptionsBinding implements ViewBinding {

  /**
   * Kept private and typed as MaterialCardView so getRoot can return the card type instead of a
   * plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout coOwnerOption;

  @NonNull
  public final ImageView coOwnerPremiumBadge;

  @NonNull
  public final ImageView coOwnerTick;

  @NonNull
  public final CustomTextView collaboratorName;

  @NonNull
  public final LinearLayout readOption;

  @NonNull
  public final ImageView readTick;

  @NonNull
  public final CustomTextView unshareOption;

  @NonNull
  public final LinearLayout writeOption;

  @NonNull
  public final ImageView writeTick;

  /**
   * Private, and only bind calls it, after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private ShareOptionsBinding(@NonNull MaterialCardView rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout coOwnerOption, @NonNull ImageView coOwnerPremiumBadge,
      @NonNull ImageView coOwnerTick, @NonNull CustomTextView collaboratorName,
      @NonNull LinearLayout readOption, @NonNull ImageView readTick,
      @NonNull CustomTextView unshareOption, @NonNull LinearLayout writeOption,
      @NonNull ImageView writeTick) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.coOwnerOption = coOwnerOption;
    this.coOwnerPremiumBadge = coOwnerPremiumBadge;
    this.coOwnerTick = coOwnerTick;
    this.collaboratorName = collaboratorName;
    this.readOption = readOption;
    this.readTick = readTick;
    this.unshareOption = unshareOption;
    this.writeOption = writeOption;
    this.writeTick = writeTick;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent while still returning the layout's own root instead of parent, which is what bind
    // expects; attaching is done by hand below. A true attachToParent needs a non-null parent, or
    // the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.share_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so when a lookup returns null the break leaves id
    // holding the missing view's id. Checks run in the listed order: if both readTick and
    // writeTick are absent, the error names readTick.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.coOwnerOption;
      LinearLayout coOwnerOption = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerOption == null) {
        break missingId;
      }

      id = R.id.coOwnerPremiumBadge;
      ImageView coOwnerPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerPremiumBadge == null) {
        break missingId;
      }

      id = R.id.coOwnerTick;
      ImageView coOwnerTick = ViewBindings.findChildViewById(rootView, id);
      if (coOwnerTick == null) {
        break missingId;
      }

      id = R.id.collaboratorName;
      CustomTextView collaboratorName = ViewBindings.findChildViewById(rootView, id);
      if (collaboratorName == null) {
        break missingId;
      }

      id = R.id.readOption;
      LinearLayout readOption = ViewBindings.findChildViewById(rootView, id);
      if (readOption == null) {
        break missingId;
      }

      id = R.id.readTick;
      ImageView readTick = ViewBindings.findChildViewById(rootView, id);
      if (readTick == null) {
        break missingId;
      }

      id = R.id.unshareOption;
      CustomTextView unshareOption = ViewBindings.findChildViewById(rootView, id);
      if (unshareOption == null) {
        break missingId;
      }

      id = R.id.writeOption;
      LinearLayout writeOption = ViewBindings.findChildViewById(rootView, id);
      if (writeOption == null) {
        break missingId;
      }

      id = R.id.writeTick;
      ImageView writeTick = ViewBindings.findChildViewById(rootView, id);
      if (writeTick == null) {
        break missingId;
      }

      // The cast requires the passed root to be a MaterialCardView; any other root type throws
      // ClassCastException here even when all children were found.
      return new ShareOptionsBinding((MaterialCardView) rootView, backIcon, coOwnerOption,
          coOwnerPremiumBadge, coOwnerTick, collaboratorName, readOption, readTick, unshareOption,
          writeOption, writeTick);
    }
    // Reached only through a break; the resource name of the missing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wires the session_expired_item layout to typed fields so callers reach its arrow image and two
 * text views without their own id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id and wraps the children, with the root, in an
 * immutable holder. The root given to bind must be a RelativeLayout, and every required child must
 * be present, or no binding is returned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SessionExpiredItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idSideArrow;

  @NonNull
  public final CustomTextView preparationStep;

  @NonNull
  public final CustomTextView preparationStepDesc;

  private SessionExpiredItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idSideArrow, @NonNull CustomTextView preparationStep,
      @NonNull CustomTextView preparationStepDesc) {
    this.rootView = rootView;
    this.idSideArrow = idSideArrow;
    this.preparationStep = preparationStep;
    this.preparationStepDesc = preparationStepDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionExpiredItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionExpiredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater uses parent only for layout params; the explicit
    // addView below attaches the same root that bind then receives. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.session_expired_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionExpiredItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, leaving id on the
    // view that was not found. If only preparation_step is absent, the message names that id.
    missingId: {
      id = R.id.id_side_arrow;
      ImageView idSideArrow = ViewBindings.findChildViewById(rootView, id);
      if (idSideArrow == null) {
        break missingId;
      }

      id = R.id.preparation_step;
      CustomTextView preparationStep = ViewBindings.findChildViewById(rootView, id);
      if (preparationStep == null) {
        break missingId;
      }

      id = R.id.preparation_step_desc;
      CustomTextView preparationStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (preparationStepDesc == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even when all children
      // were found.
      return new SessionExpiredItemBinding((RelativeLayout) rootView, idSideArrow, preparationStep,
          preparationStepDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

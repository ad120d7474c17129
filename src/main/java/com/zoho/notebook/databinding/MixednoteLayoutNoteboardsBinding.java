/*
 * Binds R.layout.mixednote_layout_noteboards, whose root CardView is also exposed as the field
 * cardViewNotecard, next to an ImageView and a RelativeLayout found by id. Both inflate overloads
 * funnel into bind, which either returns the binding or throws NullPointerException naming the
 * first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class MixednoteLayoutNoteboardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewNotecard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout notecard;

  /**
   * The root is passed twice, once as rootView and once as cardViewNotecard, so both fields refer
   * to the same CardView object.
   */
  private MixednoteLayoutNoteboardsBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewNotecard, @NonNull ImageView imageView,
      @NonNull RelativeLayout notecard) {
    this.rootView = rootView;
    this.cardViewNotecard = cardViewNotecard;
    this.imageView = imageView;
    this.notecard = notecard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MixednoteLayoutNoteboardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixednoteLayoutNoteboardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.mixednote_layout_noteboards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixednoteLayoutNoteboardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card field is the root itself, so no lookup by id is made for it; the cast throws
      // ClassCastException before any lookup if the root is not a CardView.
      CardView cardViewNotecard = (CardView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notecard;
      RelativeLayout notecard = ViewBindings.findChildViewById(rootView, id);
      if (notecard == null) {
        break missingId;
      }

      // Reached only when both lookups found their views; the root cast here cannot fail, because
      // the same cast already succeeded above.
      return new MixednoteLayoutNoteboardsBinding((CardView) rootView, cardViewNotecard, imageView,
          notecard);
    }
    // For example, a missing notecard leaves id at R.id.notecard, giving a message that ends in a
    // name of the form package:id/notecard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

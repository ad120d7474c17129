/*
 * Gives callers typed, non-null references to the nine children of the private-share intro layout,
 * so each child is a field read instead of a repeated lookup. Both inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind finds every child, stops at the
 * first one that is absent, and only then calls the private constructor. As a result, every public
 * field points into the same tree, and getRoot returns the RelativeLayout that contains them.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PrivateShareIntroLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; the cast in bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final CustomMaterialButton gotItBtn;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final CustomTextView replayBtn;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so bind is the only caller, and bind has already checked every argument against null;
   * the constructor only stores references.
   */
  private PrivateShareIntroLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView closeIcon,
      @NonNull CustomTextView description, @NonNull LinearLayout endLayout,
      @NonNull CustomMaterialButton gotItBtn, @NonNull MotionLayout motionLayout,
      @NonNull CustomTextView replayBtn, @NonNull ImageView shareImage,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.closeIcon = closeIcon;
    this.description = description;
    this.endLayout = endLayout;
    this.gotItBtn = gotItBtn;
    this.motionLayout = motionLayout;
    this.replayBtn = replayBtn;
    this.shareImage = shareImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateShareIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateShareIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asked to attach, because inflating with true
    // would return the parent instead of the layout's own root, and bind needs the layout root;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.private_share_intro_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException
      // before any child is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateShareIntroLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the resource just
    // tried, so the code after the block runs only on failure.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.gotItBtn;
      CustomMaterialButton gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.replayBtn;
      CustomTextView replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new PrivateShareIntroLayoutBinding((RelativeLayout) rootView, animationView,
          closeIcon, description, endLayout, gotItBtn, motionLayout, replayBtn, shareImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if animationView and closeIcon are found but description is absent, id is
    // R.id.description at the break, and the message ends in its full package:id/description name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

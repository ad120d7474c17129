/*
 * Holds eleven child views of the generate password content layout under a ConstraintLayout root:
 * a Guideline, an AppCompatSeekBar, four MaterialButtons, two inner ConstraintLayouts, two
 * CustomTextViews and an ImageView. bind resolves them by id in the order the fields are declared
 * and throws on the first id that is absent, so only a fully resolved set reaches the private
 * constructor. The inflate overloads inflate the layout, optionally add it to a parent, then hand
 * off to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class GeneratePasswordContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View subclass, so it is looked up and null-checked like the others even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final AppCompatSeekBar lengthSeekBar;

  @NonNull
  public final MaterialButton mixedPassword;

  @NonNull
  public final ConstraintLayout newPasswordContainer;

  @NonNull
  public final CustomTextView newPasswordTV;

  @NonNull
  public final MaterialButton numberPassword;

  @NonNull
  public final ConstraintLayout passwordLengthContainer;

  @NonNull
  public final CustomTextView passwordLengthTV;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final MaterialButton specialCharacter;

  @NonNull
  public final MaterialButton startWithAlphabet;

  /**
   * Four MaterialButton, two ConstraintLayout and two CustomTextView parameters share types, so
   * the arguments in bind must stay in this exact order. A swap would compile and put views in the
   * wrong fields.
   */
  private GeneratePasswordContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull AppCompatSeekBar lengthSeekBar,
      @NonNull MaterialButton mixedPassword, @NonNull ConstraintLayout newPasswordContainer,
      @NonNull CustomTextView newPasswordTV, @NonNull MaterialButton numberPassword,
      @NonNull ConstraintLayout passwordLengthContainer, @NonNull CustomTextView passwordLengthTV,
      @NonNull ImageView refresh, @NonNull MaterialButton specialCharacter,
      @NonNull MaterialButton startWithAlphabet) {
    this.rootView = rootView;
    this.center = center;
    this.lengthSeekBar = lengthSeekBar;
    this.mixedPassword = mixedPassword;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordTV = newPasswordTV;
    this.numberPassword = numberPassword;
    this.passwordLengthContainer = passwordLengthContainer;
    this.passwordLengthTV = passwordLengthTV;
    this.refresh = refresh;
    this.specialCharacter = specialCharacter;
    this.startWithAlphabet = startWithAlphabet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static GeneratePasswordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratePasswordContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. If attachToParent is true and the parent is
    // null, the call fails at addView.
    View root = inflater.inflate(R.layout.generate_password_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratePasswordContentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Example: if R.id.refresh is absent, the first eight lookups succeed, id becomes
    // R.id.refresh, the null result breaks out, and the exception names that resource.
    // specialCharacter and startWithAlphabet are never looked up.
    missingId: {
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.lengthSeekBar;
      AppCompatSeekBar lengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lengthSeekBar == null) {
        break missingId;
      }

      id = R.id.mixedPassword;
      MaterialButton mixedPassword = ViewBindings.findChildViewById(rootView, id);
      if (mixedPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordContainer;
      ConstraintLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.newPasswordTV;
      CustomTextView newPasswordTV = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTV == null) {
        break missingId;
      }

      id = R.id.numberPassword;
      MaterialButton numberPassword = ViewBindings.findChildViewById(rootView, id);
      if (numberPassword == null) {
        break missingId;
      }

      id = R.id.passwordLengthContainer;
      ConstraintLayout passwordLengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordLengthContainer == null) {
        break missingId;
      }

      id = R.id.passwordLengthTV;
      CustomTextView passwordLengthTV = ViewBindings.findChildViewById(rootView, id);
      if (passwordLengthTV == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.specialCharacter;
      MaterialButton specialCharacter = ViewBindings.findChildViewById(rootView, id);
      if (specialCharacter == null) {
        break missingId;
      }

      id = R.id.startWithAlphabet;
      MaterialButton startWithAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (startWithAlphabet == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what lets every field
      // carry @NonNull. The root cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new GeneratePasswordContentBinding((ConstraintLayout) rootView, center, lengthSeekBar,
          mixedPassword, newPasswordContainer, newPasswordTV, numberPassword,
          passwordLengthContainer, passwordLengthTV, refresh, specialCharacter, startWithAlphabet);
    }
    // The message joins a fixed prefix with the package-qualified resource name, so it shows which
    // layout entry is absent rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

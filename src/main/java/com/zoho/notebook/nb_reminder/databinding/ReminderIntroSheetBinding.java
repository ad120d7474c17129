/*
 * Binds reminder_intro_sheet to typed fields: a ConstraintLayout root holding three CustomTextView
 * children and one LottieAnimationView. inflate builds the view and calls bind, which resolves the
 * four ids in order. It builds the holder only when all four are present, and otherwise throws
 * naming the first id that is absent.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_reminder.R;

/**
 * Immutable holder for the four views; each final field is set once by the private constructor.
 */
public final class ReminderIntroSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView gotItBtn;

  @NonNull
  public final CustomTextView introDesc;

  @NonNull
  public final CustomTextView introTitle;

  /**
   * The only view here from the Lottie library; its lookup is last, so it is reported only when
   * the three text views were all found.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ReminderIntroSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView gotItBtn, @NonNull CustomTextView introDesc,
      @NonNull CustomTextView introTitle, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
    this.introDesc = introDesc;
    this.introTitle = introTitle;
    this.lottieView = lottieView;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the interface's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderIntroSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderIntroSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the next lines attach it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.reminder_intro_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderIntroSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Breaking out leaves id holding the failed lookup, which the code after the block turns into
    // the error message.
    missingId: {
      // Lookups run alphabetically: gotItBtn, introDesc, introTitle, lottieView; if introDesc and
      // lottieView were both absent, introDesc is reported.
      id = R.id.gotItBtn;
      CustomTextView gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.introDesc;
      CustomTextView introDesc = ViewBindings.findChildViewById(rootView, id);
      if (introDesc == null) {
        break missingId;
      }

      id = R.id.introTitle;
      CustomTextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ReminderIntroSheetBinding((ConstraintLayout) rootView, gotItBtn, introDesc,
          introTitle, lottieView);
    }
    // Maps the failed numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ten child views of smart_card_alert_layout under its RelativeLayout
 * root: the title, description and note texts, the ScrollView with id sv_alert_note, two
 * FrameLayouts, the options RelativeLayout and three further CustomTextViews. Both inflate
 * overloads inflate the layout and hand its root to bind, which does every lookup. bind checks the
 * ten ids in a fixed order and returns only when all are found; otherwise it throws, so a caller
 * gets either a complete binding or none.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SmartCardAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout divLayout1;

  @NonNull
  public final FrameLayout divLayout2;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final CustomTextView scAlertDesc;

  @NonNull
  public final CustomTextView scAlertNote;

  @NonNull
  public final CustomTextView scAlertTitle;

  @NonNull
  public final ScrollView svAlertNote;

  @NonNull
  public final CustomTextView tvEnable;

  @NonNull
  public final CustomTextView tvLearnMore;

  @NonNull
  public final CustomTextView tvNotNow;

  /**
   * Takes all eleven views already resolved; being private, it is reached only from bind, which
   * has checked each argument against null first.
   */
  private SmartCardAlertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout divLayout1, @NonNull FrameLayout divLayout2,
      @NonNull RelativeLayout optionsLayout, @NonNull CustomTextView scAlertDesc,
      @NonNull CustomTextView scAlertNote, @NonNull CustomTextView scAlertTitle,
      @NonNull ScrollView svAlertNote, @NonNull CustomTextView tvEnable,
      @NonNull CustomTextView tvLearnMore, @NonNull CustomTextView tvNotNow) {
    this.rootView = rootView;
    this.divLayout1 = divLayout1;
    this.divLayout2 = divLayout2;
    this.optionsLayout = optionsLayout;
    this.scAlertDesc = scAlertDesc;
    this.scAlertNote = scAlertNote;
    this.scAlertTitle = scAlertTitle;
    this.svAlertNote = svAlertNote;
    this.tvEnable = tvEnable;
    this.tvLearnMore = tvLearnMore;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartCardAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartCardAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which is what bind
    // expects to search.
    View root = inflater.inflate(R.layout.smart_card_alert_layout, parent, false);
    // Adding by hand after inflating keeps the return value the layout root; inflating with attach
    // true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartCardAlertLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order and the first failure wins: if both sc_alert_note and tv_enable
    // are absent, the exception names sc_alert_note, since the block is left before tv_enable is
    // searched.
    missingId: {
      id = R.id.div_layout1;
      FrameLayout divLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (divLayout1 == null) {
        break missingId;
      }

      id = R.id.div_layout2;
      FrameLayout divLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (divLayout2 == null) {
        break missingId;
      }

      id = R.id.options_layout;
      RelativeLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.sc_alert_desc;
      CustomTextView scAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (scAlertDesc == null) {
        break missingId;
      }

      id = R.id.sc_alert_note;
      CustomTextView scAlertNote = ViewBindings.findChildViewById(rootView, id);
      if (scAlertNote == null) {
        break missingId;
      }

      id = R.id.sc_alert_title;
      CustomTextView scAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (scAlertTitle == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so a view with this id but of another
      // class fails with ClassCastException at this assignment rather than giving null.
      id = R.id.sv_alert_note;
      ScrollView svAlertNote = ViewBindings.findChildViewById(rootView, id);
      if (svAlertNote == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      CustomTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      CustomTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      CustomTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new SmartCardAlertLayoutBinding((RelativeLayout) rootView, divLayout1, divLayout2,
          optionsLayout, scAlertDesc, scAlertNote, scAlertTitle, svAlertNote, tvEnable, tvLearnMore,
          tvNotNow);
    }
    // Converts the failing int id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

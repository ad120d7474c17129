/*
 * Wraps the shape-format layout and holds a typed reference to each of its named child views, so
 * callers reach them as fields instead of repeated lookups. Control runs from inflate to bind to
 * the private constructor. inflate builds the view tree from R.layout.shape_format_layout,
 * optionally adds it to a parent, and passes the root to bind. bind resolves every required child
 * id and throws on the first one it cannot find. The resulting object never changes: every field
 * is final and set once, and getRoot returns the root that bind received.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.notebook.R;

/**
 * Callers can get an instance only through bind or the inflate overloads, because the constructor
 * is private; that guarantees every field was checked as non-null first.
 */
public final class ShapeFormatLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the root to that class, so a layout whose top
   * element is another type cannot produce a binding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeFormatView;

  @NonNull
  public final AppCompatImageView deleteShape;

  /**
   * Both guidelines are required like any visible child; if either id is removed from the layout,
   * bind throws even though nothing else here uses them.
   */
  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  /**
   * Eight RelativeLayout containers, one to eight, each paired by name with one of the eight plain
   * Views declared after them.
   */
  @NonNull
  public final RelativeLayout msColorEight;

  @NonNull
  public final RelativeLayout msColorFive;

  @NonNull
  public final RelativeLayout msColorFour;

  @NonNull
  public final RelativeLayout msColorOne;

  @NonNull
  public final RelativeLayout msColorSeven;

  @NonNull
  public final RelativeLayout msColorSix;

  @NonNull
  public final RelativeLayout msColorThree;

  @NonNull
  public final RelativeLayout msColorTwo;

  @NonNull
  public final View msColorViewEight;

  @NonNull
  public final View msColorViewFive;

  @NonNull
  public final View msColorViewFour;

  @NonNull
  public final View msColorViewOne;

  @NonNull
  public final View msColorViewSeven;

  @NonNull
  public final View msColorViewSix;

  @NonNull
  public final View msColorViewThree;

  @NonNull
  public final View msColorViewTwo;

  @NonNull
  public final RadioButton msFill;

  @NonNull
  public final RadioGroup msFillTab;

  @NonNull
  public final RadioButton msOutline;

  @NonNull
  public final View msSeparator;

  @NonNull
  public final ConstraintLayout msTabSelectorLayout;

  /**
   * Eight plain selector Views, one to eight, matching the container and colour-view groups above.
   */
  @NonNull
  public final View msViewEightSelector;

  @NonNull
  public final View msViewFiveSelector;

  @NonNull
  public final View msViewFourSelector;

  @NonNull
  public final View msViewOneSelector;

  /**
   * The only selector typed as ShapeableImageView rather than View, so callers can use image and
   * shape APIs on it without a cast.
   */
  @NonNull
  public final ShapeableImageView msViewRgbSelector;

  @NonNull
  public final View msViewSevenSelector;

  @NonNull
  public final View msViewSixSelector;

  @NonNull
  public final View msViewThreeSelector;

  @NonNull
  public final View msViewTwoSelector;

  /**
   * The two SeekBars (opacity and thickness) each have a TextView and a ConstraintLayout with the
   * matching prefix.
   */
  @NonNull
  public final SeekBar opacityBar;

  @NonNull
  public final ConstraintLayout opacityLayout;

  @NonNull
  public final TextView opacityTv;

  @NonNull
  public final RelativeLayout tabsContainer;

  @NonNull
  public final SeekBar thicknessBar;

  @NonNull
  public final ConstraintLayout thicknessLayout;

  @NonNull
  public final TextView thicknessTv;

  /**
   * Stores the arguments unchanged; the parameter order must match the argument order in bind
   * exactly, since many parameters share the type View and a swap would still compile.
   */
  private ShapeFormatLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeFormatView, @NonNull AppCompatImageView deleteShape,
      @NonNull Guideline guideline12, @NonNull Guideline guideline13,
      @NonNull RelativeLayout msColorEight, @NonNull RelativeLayout msColorFive,
      @NonNull RelativeLayout msColorFour, @NonNull RelativeLayout msColorOne,
      @NonNull RelativeLayout msColorSeven, @NonNull RelativeLayout msColorSix,
      @NonNull RelativeLayout msColorThree, @NonNull RelativeLayout msColorTwo,
      @NonNull View msColorViewEight, @NonNull View msColorViewFive, @NonNull View msColorViewFour,
      @NonNull View msColorViewOne, @NonNull View msColorViewSeven, @NonNull View msColorViewSix,
      @NonNull View msColorViewThree, @NonNull View msColorViewTwo, @NonNull RadioButton msFill,
      @NonNull RadioGroup msFillTab, @NonNull RadioButton msOutline, @NonNull View msSeparator,
      @NonNull ConstraintLayout msTabSelectorLayout, @NonNull View msViewEightSelector,
      @NonNull View msViewFiveSelector, @NonNull View msViewFourSelector,
      @NonNull View msViewOneSelector, @NonNull ShapeableImageView msViewRgbSelector,
      @NonNull View msViewSevenSelector, @NonNull View msViewSixSelector,
      @NonNull View msViewThreeSelector, @NonNull View msViewTwoSelector,
      @NonNull SeekBar opacityBar, @NonNull ConstraintLayout opacityLayout,
      @NonNull TextView opacityTv, @NonNull RelativeLayout tabsContainer,
      @NonNull SeekBar thicknessBar, @NonNull ConstraintLayout thicknessLayout,
      @NonNull TextView thicknessTv) {
    this.rootView = rootView;
    this.closeFormatView = closeFormatView;
    this.deleteShape = deleteShape;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.msColorEight = msColorEight;
    this.msColorFive = msColorFive;
    this.msColorFour = msColorFour;
    this.msColorOne = msColorOne;
    this.msColorSeven = msColorSeven;
    this.msColorSix = msColorSix;
    this.msColorThree = msColorThree;
    this.msColorTwo = msColorTwo;
    this.msColorViewEight = msColorViewEight;
    this.msColorViewFive = msColorViewFive;
    this.msColorViewFour = msColorViewFour;
    this.msColorViewOne = msColorViewOne;
    this.msColorViewSeven = msColorViewSeven;
    this.msColorViewSix = msColorViewSix;
    this.msColorViewThree = msColorViewThree;
    this.msColorViewTwo = msColorViewTwo;
    this.msFill = msFill;
    this.msFillTab = msFillTab;
    this.msOutline = msOutline;
    this.msSeparator = msSeparator;
    this.msTabSelectorLayout = msTabSelectorLayout;
    this.msViewEightSelector = msViewEightSelector;
    this.msViewFiveSelector = msViewFiveSelector;
    this.msViewFourSelector = msViewFourSelector;
    this.msViewOneSelector = msViewOneSelector;
    this.msViewRgbSelector = msViewRgbSelector;
    this.msViewSevenSelector = msViewSevenSelector;
    this.msViewSixSelector = msViewSixSelector;
    this.msViewThreeSelector = msViewThreeSelector;
    this.msViewTwoSelector = msViewTwoSelector;
    this.opacityBar = opacityBar;
    this.opacityLayout = opacityLayout;
    this.opacityTv = opacityTv;
    this.tabsContainer = tabsContainer;
    this.thicknessBar = thicknessBar;
    this.thicknessLayout = thicknessLayout;
    this.thicknessTv = thicknessTv;
  }

  /**
   * Returns the same root object that bind was given, not a copy or a re-lookup.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflation: there is no parent, so the root's own layout attributes
   * are resolved without a parent's LayoutParams.
   */
  @NonNull
  public static ShapeFormatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeFormatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build the
    // root's LayoutParams and does not add the root to it.
    View root = inflater.inflate(R.layout.shape_format_layout, parent, false);
    // Attaching happens here as a separate step, after inflation, so the same bind path serves
    // both the attached and the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a LinearLayoutCompat. It searches the root's
   * descendants for each id in alphabetical order of the id names, not in layout order. For
   * example, if both delete_shape and thickness_tv are absent, the exception names delete_shape,
   * because it is checked earlier.
   */
  @NonNull
  public static ShapeFormatLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed and the code below the block can name it.
      id = R.id.close_format_view;
      // findChildViewById is generic, so a view that has this id but is of another class fails
      // with a ClassCastException at this assignment rather than returning null.
      AppCompatImageView closeFormatView = ViewBindings.findChildViewById(rootView, id);
      if (closeFormatView == null) {
        break missingId;
      }

      id = R.id.delete_shape;
      AppCompatImageView deleteShape = ViewBindings.findChildViewById(rootView, id);
      if (deleteShape == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.ms_color_eight;
      RelativeLayout msColorEight = ViewBindings.findChildViewById(rootView, id);
      if (msColorEight == null) {
        break missingId;
      }

      id = R.id.ms_color_five;
      RelativeLayout msColorFive = ViewBindings.findChildViewById(rootView, id);
      if (msColorFive == null) {
        break missingId;
      }

      id = R.id.ms_color_four;
      RelativeLayout msColorFour = ViewBindings.findChildViewById(rootView, id);
      if (msColorFour == null) {
        break missingId;
      }

      id = R.id.ms_color_one;
      RelativeLayout msColorOne = ViewBindings.findChildViewById(rootView, id);
      if (msColorOne == null) {
        break missingId;
      }

      id = R.id.ms_color_seven;
      RelativeLayout msColorSeven = ViewBindings.findChildViewById(rootView, id);
      if (msColorSeven == null) {
        break missingId;
      }

      id = R.id.ms_color_six;
      RelativeLayout msColorSix = ViewBindings.findChildViewById(rootView, id);
      if (msColorSix == null) {
        break missingId;
      }

      id = R.id.ms_color_three;
      RelativeLayout msColorThree = ViewBindings.findChildViewById(rootView, id);
      if (msColorThree == null) {
        break missingId;
      }

      id = R.id.ms_color_two;
      RelativeLayout msColorTwo = ViewBindings.findChildViewById(rootView, id);
      if (msColorTwo == null) {
        break missingId;
      }

      id = R.id.ms_color_view_eight;
      View msColorViewEight = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewEight == null) {
        break missingId;
      }

      id = R.id.ms_color_view_five;
      View msColorViewFive = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewFive == null) {
        break missingId;
      }

      id = R.id.ms_color_view_four;
      View msColorViewFour = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewFour == null) {
        break missingId;
      }

      id = R.id.ms_color_view_one;
      View msColorViewOne = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewOne == null) {
        break missingId;
      }

      id = R.id.ms_color_view_seven;
      View msColorViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewSeven == null) {
        break missingId;
      }

      id = R.id.ms_color_view_six;
      View msColorViewSix = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewSix == null) {
        break missingId;
      }

      id = R.id.ms_color_view_three;
      View msColorViewThree = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewThree == null) {
        break missingId;
      }

      id = R.id.ms_color_view_two;
      View msColorViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (msColorViewTwo == null) {
        break missingId;
      }

      id = R.id.ms_fill;
      RadioButton msFill = ViewBindings.findChildViewById(rootView, id);
      if (msFill == null) {
        break missingId;
      }

      id = R.id.ms_fill_tab;
      RadioGroup msFillTab = ViewBindings.findChildViewById(rootView, id);
      if (msFillTab == null) {
        break missingId;
      }

      id = R.id.ms_outline;
      RadioButton msOutline = ViewBindings.findChildViewById(rootView, id);
      if (msOutline == null) {
        break missingId;
      }

      id = R.id.ms_separator;
      View msSeparator = ViewBindings.findChildViewById(rootView, id);
      if (msSeparator == null) {
        break missingId;
      }

      id = R.id.ms_tab_selector_layout;
      ConstraintLayout msTabSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (msTabSelectorLayout == null) {
        break missingId;
      }

      id = R.id.ms_view_eight_selector;
      View msViewEightSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewEightSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_five_selector;
      View msViewFiveSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewFiveSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_four_selector;
      View msViewFourSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewFourSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_one_selector;
      View msViewOneSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewOneSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_rgb_selector;
      ShapeableImageView msViewRgbSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewRgbSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_seven_selector;
      View msViewSevenSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewSevenSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_six_selector;
      View msViewSixSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewSixSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_three_selector;
      View msViewThreeSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewThreeSelector == null) {
        break missingId;
      }

      id = R.id.ms_view_two_selector;
      View msViewTwoSelector = ViewBindings.findChildViewById(rootView, id);
      if (msViewTwoSelector == null) {
        break missingId;
      }

      id = R.id.opacity_bar;
      SeekBar opacityBar = ViewBindings.findChildViewById(rootView, id);
      if (opacityBar == null) {
        break missingId;
      }

      id = R.id.opacity_layout;
      ConstraintLayout opacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (opacityLayout == null) {
        break missingId;
      }

      id = R.id.opacity_tv;
      TextView opacityTv = ViewBindings.findChildViewById(rootView, id);
      if (opacityTv == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      RelativeLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.thickness_bar;
      SeekBar thicknessBar = ViewBindings.findChildViewById(rootView, id);
      if (thicknessBar == null) {
        break missingId;
      }

      id = R.id.thickness_layout;
      ConstraintLayout thicknessLayout = ViewBindings.findChildViewById(rootView, id);
      if (thicknessLayout == null) {
        break missingId;
      }

      id = R.id.thickness_tv;
      TextView thicknessTv = ViewBindings.findChildViewById(rootView, id);
      if (thicknessTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ShapeFormatLayoutBinding((LinearLayoutCompat) rootView, closeFormatView,
          deleteShape, guideline12, guideline13, msColorEight, msColorFive, msColorFour, msColorOne,
          msColorSeven, msColorSix, msColorThree, msColorTwo, msColorViewEight, msColorViewFive,
          msColorViewFour, msColorViewOne, msColorViewSeven, msColorViewSix, msColorViewThree,
          msColorViewTwo, msFill, msFillTab, msOutline, msSeparator, msTabSelectorLayout,
          msViewEightSelector, msViewFiveSelector, msViewFourSelector, msViewOneSelector,
          msViewRgbSelector, msViewSevenSelector, msViewSixSelector, msViewThreeSelector,
          msViewTwoSelector, opacityBar, opacityLayout, opacityTv, tabsContainer, thicknessBar,
          thicknessLayout, thicknessTv);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

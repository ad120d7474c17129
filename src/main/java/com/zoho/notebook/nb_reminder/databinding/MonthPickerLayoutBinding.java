/*
 * Binds the month_picker_layout resource to typed fields: a GridLayout root holding twelve
 * ToggleButton children, one per month id. Callers either use inflate, which inflates the layout
 * and then calls bind, or call bind directly on a view that is already inflated. bind resolves
 * every id before it builds the holder, so a returned binding never has an unset field. A missing
 * id stops binding with an exception that names that id.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_reminder.R;

/**
 * Holds references that are found once, at bind time, so callers read fields instead of repeating
 * view lookups; every field is final and is set only by the private constructor.
 */
public final class MonthPickerLayoutBinding implements ViewBinding {
  /**
   * The inflated top view; getRoot returns it, and monthGridLayout points to the same object.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final ToggleButton aprGrid;

  @NonNull
  public final ToggleButton augGrid;

  @NonNull
  public final ToggleButton decGrid;

  @NonNull
  public final ToggleButton febGrid;

  @NonNull
  public final ToggleButton janGrid;

  @NonNull
  public final ToggleButton julGrid;

  @NonNull
  public final ToggleButton junGrid;

  @NonNull
  public final ToggleButton marGrid;

  @NonNull
  public final ToggleButton mayGrid;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same GridLayout.
   */
  @NonNull
  public final GridLayout monthGridLayout;

  @NonNull
  public final ToggleButton novGrid;

  @NonNull
  public final ToggleButton octGrid;

  @NonNull
  public final ToggleButton sepGrid;

  /**
   * Private, so the only way in is bind, which calls it only after every lookup has succeeded; no
   * argument can be null here.
   */
  private MonthPickerLayoutBinding(@NonNull GridLayout rootView, @NonNull ToggleButton aprGrid,
      @NonNull ToggleButton augGrid, @NonNull ToggleButton decGrid, @NonNull ToggleButton febGrid,
      @NonNull ToggleButton janGrid, @NonNull ToggleButton julGrid, @NonNull ToggleButton junGrid,
      @NonNull ToggleButton marGrid, @NonNull ToggleButton mayGrid,
      @NonNull GridLayout monthGridLayout, @NonNull ToggleButton novGrid,
      @NonNull ToggleButton octGrid, @NonNull ToggleButton sepGrid) {
    this.rootView = rootView;
    this.aprGrid = aprGrid;
    this.augGrid = augGrid;
    this.decGrid = decGrid;
    this.febGrid = febGrid;
    this.janGrid = janGrid;
    this.julGrid = julGrid;
    this.junGrid = junGrid;
    this.marGrid = marGrid;
    this.mayGrid = mayGrid;
    this.monthGridLayout = monthGridLayout;
    this.novGrid = novGrid;
    this.octGrid = octGrid;
    this.sepGrid = sepGrid;
  }

  /**
   * Returns the root as its concrete GridLayout type, narrowing the View return type declared by
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a container and
   * stays detached until the caller adds it.
   */
  @NonNull
  public static MonthPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params; attaching is
    // done by hand below, which gives one path to bind whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.month_picker_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthPickerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the id of the first missing one is reported below.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just tried and falls
    // through to the throw; success returns from inside and never reaches it.
    missingId: {
      // Lookups run in field-name order, not calendar order: if febGrid and janGrid were both
      // absent, febGrid is checked first and is the one reported.
      id = R.id.aprGrid;
      ToggleButton aprGrid = ViewBindings.findChildViewById(rootView, id);
      if (aprGrid == null) {
        break missingId;
      }

      id = R.id.augGrid;
      ToggleButton augGrid = ViewBindings.findChildViewById(rootView, id);
      if (augGrid == null) {
        break missingId;
      }

      id = R.id.decGrid;
      ToggleButton decGrid = ViewBindings.findChildViewById(rootView, id);
      if (decGrid == null) {
        break missingId;
      }

      id = R.id.febGrid;
      ToggleButton febGrid = ViewBindings.findChildViewById(rootView, id);
      if (febGrid == null) {
        break missingId;
      }

      id = R.id.janGrid;
      ToggleButton janGrid = ViewBindings.findChildViewById(rootView, id);
      if (janGrid == null) {
        break missingId;
      }

      id = R.id.julGrid;
      ToggleButton julGrid = ViewBindings.findChildViewById(rootView, id);
      if (julGrid == null) {
        break missingId;
      }

      id = R.id.junGrid;
      ToggleButton junGrid = ViewBindings.findChildViewById(rootView, id);
      if (junGrid == null) {
        break missingId;
      }

      id = R.id.marGrid;
      ToggleButton marGrid = ViewBindings.findChildViewById(rootView, id);
      if (marGrid == null) {
        break missingId;
      }

      id = R.id.mayGrid;
      ToggleButton mayGrid = ViewBindings.findChildViewById(rootView, id);
      if (mayGrid == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a GridLayout fails here with ClassCastException
      // instead of the missing-view error.
      GridLayout monthGridLayout = (GridLayout) rootView;

      id = R.id.novGrid;
      ToggleButton novGrid = ViewBindings.findChildViewById(rootView, id);
      if (novGrid == null) {
        break missingId;
      }

      id = R.id.octGrid;
      ToggleButton octGrid = ViewBindings.findChildViewById(rootView, id);
      if (octGrid == null) {
        break missingId;
      }

      id = R.id.sepGrid;
      ToggleButton sepGrid = ViewBindings.findChildViewById(rootView, id);
      if (sepGrid == null) {
        break missingId;
      }

      return new MonthPickerLayoutBinding((GridLayout) rootView, aprGrid, augGrid, decGrid, febGrid,
          janGrid, julGrid, junGrid, marGrid, mayGrid, monthGridLayout, novGrid, octGrid, sepGrid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the reminder_new_layout resource into a set of typed references to its views, so callers
 * can reach each widget without their own lookups. inflate builds the view tree and hands its root
 * to bind. bind looks up every required child id in a fixed sequence. Only when all of them are
 * found does it call the private constructor, which stores each view in a public final field. The
 * first id that cannot be found stops the lookup and raises a NullPointerException naming that id,
 * so a returned instance never holds a null view.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_reminder.R;
import com.zoho.notebook.nb_reminder.reminder.widgets.CustomTimePicker;
import com.zoho.notebook.nb_reminder.reminder.widgets.DayGrid;

/**
 * Holds one reference per id it requires from the layout, plus the root. Instances come only from
 * bind, directly or through inflate, so every field is filled before a caller sees the object. The
 * fields are final, so the references never change, but the views they point to stay mutable. They
 * belong to one inflated tree, and a second inflate call yields a separate tree and a separate
 * binding.
 */
public final class ReminderNewLayoutBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. The same object is also stored in
   * reminderRootView, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Fields are declared in alphabetical order of name, not in layout order. The twelve
   * ToggleButton fields ending in Grid are therefore scattered through the list rather than kept
   * together.
   */
  @NonNull
  public final ToggleButton aprGrid;

  @NonNull
  public final ToggleButton augGrid;

  @NonNull
  public final RelativeLayout dateOptions;

  /**
   * datePicker and endDatePicker are both CalendarView fields bound from different ids, so each
   * has its own selection state.
   */
  @NonNull
  public final CalendarView datePicker;

  @NonNull
  public final CustomTextView dateStatus;

  /**
   * One of five NumberPicker fields, each bound to its own id. A value set on one does not affect
   * the others.
   */
  @NonNull
  public final NumberPicker dayNumberPicker;

  @NonNull
  public final ToggleButton decGrid;

  @NonNull
  public final CustomTextView deleteReminder;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast. The lookup
   * in bind never checks for a narrower type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView done;

  /**
   * endDate and endNever are RadioButton fields, and endOptions is a RadioGroup field. All three
   * are bound separately, so the group's selection can be read or set either through the group or
   * through the individual buttons.
   */
  @NonNull
  public final RadioButton endDate;

  @NonNull
  public final CalendarView endDatePicker;

  @NonNull
  public final FrameLayout endDatePickerContainer;

  @NonNull
  public final RadioButton endNever;

  @NonNull
  public final RadioGroup endOptions;

  @NonNull
  public final CustomTextView endRepeatCaption;

  @NonNull
  public final ConstraintLayout endRepeatGroup;

  @NonNull
  public final CustomTextView endRepeatStatus;

  @NonNull
  public final CustomTextView everyCaption;

  /**
   * everyDay and onDay are MaterialButton fields, and monthlyFrequencyToggle is a
   * MaterialButtonToggleGroup field. The binding only stores the three references and says nothing
   * about how they relate in the layout.
   */
  @NonNull
  public final MaterialButton everyDay;

  @NonNull
  public final ConstraintLayout everyGroup;

  @NonNull
  public final CustomTextView everyStatus;

  @NonNull
  public final ToggleButton febGrid;

  @NonNull
  public final CustomTextView frequencyCaption;

  @NonNull
  public final ConstraintLayout frequencyContainer;

  @NonNull
  public final NumberPicker frequencyPicker;

  @NonNull
  public final ToggleButton janGrid;

  @NonNull
  public final ToggleButton julGrid;

  @NonNull
  public final ToggleButton junGrid;

  @NonNull
  public final ToggleButton marGrid;

  @NonNull
  public final CustomTextView markAsDone;

  @NonNull
  public final ToggleButton mayGrid;

  /**
   * Declared with the project type DayGrid. The lookup in bind assigns whatever view carries this
   * id to that type, so the layout must declare this exact class or a subclass.
   */
  @NonNull
  public final DayGrid monthDayGridLayout;

  @NonNull
  public final GridLayout monthGridLayout;

  @NonNull
  public final MaterialButtonToggleGroup monthlyFrequencyToggle;

  @NonNull
  public final ConstraintLayout monthlyOptions;

  @NonNull
  public final ToggleButton novGrid;

  @NonNull
  public final ToggleButton octGrid;

  @NonNull
  public final CustomTextView onCaption;

  @NonNull
  public final MaterialButton onDay;

  @NonNull
  public final ConstraintLayout paidOptions;

  @NonNull
  public final FrameLayout paidOverlay;

  /**
   * A NestedScrollView field exposed as its own reference, separate from the root and from the
   * inner ConstraintLayout fields.
   */
  @NonNull
  public final NestedScrollView parentScrollView;

  @NonNull
  public final CustomTextView reminderCaption;

  @NonNull
  public final ConstraintLayout reminderGroup;

  /**
   * Holds the same object as rootLayout, the root passed to bind, and not a separate child lookup.
   * Changes made through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout reminderRootView;

  @NonNull
  public final CustomTextView reminderStatus;

  @NonNull
  public final CustomTextView reminderTitle;

  @NonNull
  public final CustomTextView repeatCaption;

  @NonNull
  public final RadioButton repeatDaily;

  @NonNull
  public final ConstraintLayout repeatGroup;

  @NonNull
  public final RadioButton repeatMonthly;

  @NonNull
  public final RadioButton repeatNever;

  /**
   * The RadioGroup bound from its own id. The five repeat RadioButton fields are each bound
   * separately as well.
   */
  @NonNull
  public final RadioGroup repeatOptions;

  @NonNull
  public final CustomTextView repeatStatus;

  @NonNull
  public final RadioButton repeatWeekly;

  @NonNull
  public final RadioButton repeatYearly;

  /**
   * The ConstraintLayout bound from the id rootView, which is a view beneath the root. Inside
   * bind, the parameter named rootView is the whole tree instead, and this view is held there in
   * the local innerRootView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton sepGrid;

  /**
   * Typed as the project class CustomTimePicker, so the layout must use that class or a subclass
   * for this id. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomTimePicker timePicker;

  @NonNull
  public final CustomTextView timeStatus;

  @NonNull
  public final ConstraintLayout updateOptions;

  @NonNull
  public final NumberPicker weekdayPicker;

  @NonNull
  public final FrameLayout weeklyOptions;

  @NonNull
  public final ConstraintLayout yearlyOnOptions;

  /**
   * A SwitchMaterial field. Like every other field, it is required, so a layout without this id
   * cannot be bound at all.
   */
  @NonNull
  public final SwitchMaterial yearlyOnSwitch;

  @NonNull
  public final ConstraintLayout yearlyOptions;

  @NonNull
  public final NumberPicker yearlyWeekdayCountPicker;

  @NonNull
  public final NumberPicker yearlyWeekdayPicker;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. Many
   * parameters share a type, such as twelve ToggleButtons and five NumberPickers. Swapping two
   * same-typed arguments at the call in bind would still compile but would silently wire fields to
   * the wrong views, so the order here, the order of assignments and the argument order at that
   * call must stay aligned.
   */
  private ReminderNewLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ToggleButton aprGrid, @NonNull ToggleButton augGrid,
      @NonNull RelativeLayout dateOptions, @NonNull CalendarView datePicker,
      @NonNull CustomTextView dateStatus, @NonNull NumberPicker dayNumberPicker,
      @NonNull ToggleButton decGrid, @NonNull CustomTextView deleteReminder, @NonNull View divider,
      @NonNull CustomTextView done, @NonNull RadioButton endDate,
      @NonNull CalendarView endDatePicker, @NonNull FrameLayout endDatePickerContainer,
      @NonNull RadioButton endNever, @NonNull RadioGroup endOptions,
      @NonNull CustomTextView endRepeatCaption, @NonNull ConstraintLayout endRepeatGroup,
      @NonNull CustomTextView endRepeatStatus, @NonNull CustomTextView everyCaption,
      @NonNull MaterialButton everyDay, @NonNull ConstraintLayout everyGroup,
      @NonNull CustomTextView everyStatus, @NonNull ToggleButton febGrid,
      @NonNull CustomTextView frequencyCaption, @NonNull ConstraintLayout frequencyContainer,
      @NonNull NumberPicker frequencyPicker, @NonNull ToggleButton janGrid,
      @NonNull ToggleButton julGrid, @NonNull ToggleButton junGrid, @NonNull ToggleButton marGrid,
      @NonNull CustomTextView markAsDone, @NonNull ToggleButton mayGrid,
      @NonNull DayGrid monthDayGridLayout, @NonNull GridLayout monthGridLayout,
      @NonNull MaterialButtonToggleGroup monthlyFrequencyToggle,
      @NonNull ConstraintLayout monthlyOptions, @NonNull ToggleButton novGrid,
      @NonNull ToggleButton octGrid, @NonNull CustomTextView onCaption, @NonNull MaterialButton onDay,
      @NonNull ConstraintLayout paidOptions, @NonNull FrameLayout paidOverlay,
      @NonNull NestedScrollView parentScrollView, @NonNull CustomTextView reminderCaption,
      @NonNull ConstraintLayout reminderGroup, @NonNull ConstraintLayout reminderRootView,
      @NonNull CustomTextView reminderStatus, @NonNull CustomTextView reminderTitle,
      @NonNull CustomTextView repeatCaption, @NonNull RadioButton repeatDaily,
      @NonNull ConstraintLayout repeatGroup, @NonNull RadioButton repeatMonthly,
      @NonNull RadioButton repeatNever, @NonNull RadioGroup repeatOptions,
      @NonNull CustomTextView repeatStatus, @NonNull RadioButton repeatWeekly,
      @NonNull RadioButton repeatYearly, @NonNull ConstraintLayout rootView,
      @NonNull ToggleButton sepGrid, @NonNull CustomTimePicker timePicker,
      @NonNull CustomTextView timeStatus, @NonNull ConstraintLayout updateOptions,
      @NonNull NumberPicker weekdayPicker, @NonNull FrameLayout weeklyOptions,
      @NonNull ConstraintLayout yearlyOnOptions, @NonNull SwitchMaterial yearlyOnSwitch,
      @NonNull ConstraintLayout yearlyOptions, @NonNull NumberPicker yearlyWeekdayCountPicker,
      @NonNull NumberPicker yearlyWeekdayPicker) {
    this.rootLayout = rootLayout;
    this.aprGrid = aprGrid;
    this.augGrid = augGrid;
    this.dateOptions = dateOptions;
    this.datePicker = datePicker;
    this.dateStatus = dateStatus;
    this.dayNumberPicker = dayNumberPicker;
    this.decGrid = decGrid;
    this.deleteReminder = deleteReminder;
    this.divider = divider;
    this.done = done;
    this.endDate = endDate;
    this.endDatePicker = endDatePicker;
    this.endDatePickerContainer = endDatePickerContainer;
    this.endNever = endNever;
    this.endOptions = endOptions;
    this.endRepeatCaption = endRepeatCaption;
    this.endRepeatGroup = endRepeatGroup;
    this.endRepeatStatus = endRepeatStatus;
    this.everyCaption = everyCaption;
    this.everyDay = everyDay;
    this.everyGroup = everyGroup;
    this.everyStatus = everyStatus;
    this.febGrid = febGrid;
    this.frequencyCaption = frequencyCaption;
    this.frequencyContainer = frequencyContainer;
    this.frequencyPicker = frequencyPicker;
    this.janGrid = janGrid;
    this.julGrid = julGrid;
    this.junGrid = junGrid;
    this.marGrid = marGrid;
    this.markAsDone = markAsDone;
    this.mayGrid = mayGrid;
    this.monthDayGridLayout = monthDayGridLayout;
    this.monthGridLayout = monthGridLayout;
    this.monthlyFrequencyToggle = monthlyFrequencyToggle;
    this.monthlyOptions = monthlyOptions;
    this.novGrid = novGrid;
    this.octGrid = octGrid;
    this.onCaption = onCaption;
    this.onDay = onDay;
    this.paidOptions = paidOptions;
    this.paidOverlay = paidOverlay;
    this.parentScrollView = parentScrollView;
    this.reminderCaption = reminderCaption;
    this.reminderGroup = reminderGroup;
    this.reminderRootView = reminderRootView;
    this.reminderStatus = reminderStatus;
    this.reminderTitle = reminderTitle;
    this.repeatCaption = repeatCaption;
    this.repeatDaily = repeatDaily;
    this.repeatGroup = repeatGroup;
    this.repeatMonthly = repeatMonthly;
    this.repeatNever = repeatNever;
    this.repeatOptions = repeatOptions;
    this.repeatStatus = repeatStatus;
    this.repeatWeekly = repeatWeekly;
    this.repeatYearly = repeatYearly;
    this.rootView = rootView;
    this.sepGrid = sepGrid;
    this.timePicker = timePicker;
    this.timeStatus = timeStatus;
    this.updateOptions = updateOptions;
    this.weekdayPicker = weekdayPicker;
    this.weeklyOptions = weeklyOptions;
    this.yearlyOnOptions = yearlyOnOptions;
    this.yearlyOnSwitch = yearlyOnSwitch;
    this.yearlyOptions = yearlyOptions;
    this.yearlyWeekdayCountPicker = yearlyWeekdayCountPicker;
    this.yearlyWeekdayPicker = yearlyWeekdayPicker;
  }

  /**
   * Satisfies ViewBinding by returning the tree root, the same object held in reminderRootView,
   * rather than the inner view held in rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * apply the root's layout_ attributes, so a caller that later adds the root to a container has
   * to supply layout params itself.
   */
  @NonNull
  public static ReminderNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is called
   * directly. With a null parent and false, this behaves like the single-argument overload.
   */
  @NonNull
  public static ReminderNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is passed even when attaching is wanted. With true, LayoutInflater returns
    // the parent rather than the inflated root, and bind needs the root. Passing parent still lets
    // the root pick up layout params that match that container.
    View root = inflater.inflate(R.layout.reminder_new_layout, parent, false);
    // The view is attached by hand only after inflation, so the root is already in the parent when
    // bind runs. A missing id then throws while the partly bound view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated, for example by a fragment or an adapter. It does not
   * inflate anything itself and does not change the tree, and it either returns a complete binding
   * or throws.
   */
  @NonNull
  public static ReminderNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, and the
    // variable id still holds the id that failed. Returning from inside the block is the only path
    // that skips the throw.
    missingId: {
      id = R.id.aprGrid;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // carries the id. Its generic result is cast at this assignment, so a view with the right id
      // but an incompatible class throws ClassCastException here rather than being reported as
      // missing.
      ToggleButton aprGrid = ViewBindings.findChildViewById(rootView, id);
      if (aprGrid == null) {
        break missingId;
      }

      id = R.id.augGrid;
      ToggleButton augGrid = ViewBindings.findChildViewById(rootView, id);
      if (augGrid == null) {
        break missingId;
      }

      id = R.id.dateOptions;
      RelativeLayout dateOptions = ViewBindings.findChildViewById(rootView, id);
      if (dateOptions == null) {
        break missingId;
      }

      id = R.id.datePicker;
      CalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dateStatus;
      CustomTextView dateStatus = ViewBindings.findChildViewById(rootView, id);
      if (dateStatus == null) {
        break missingId;
      }

      id = R.id.dayNumberPicker;
      NumberPicker dayNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberPicker == null) {
        break missingId;
      }

      id = R.id.decGrid;
      ToggleButton decGrid = ViewBindings.findChildViewById(rootView, id);
      if (decGrid == null) {
        break missingId;
      }

      id = R.id.deleteReminder;
      CustomTextView deleteReminder = ViewBindings.findChildViewById(rootView, id);
      if (deleteReminder == null) {
        break missingId;
      }

      id = R.id.divider;
      // Assigned to View, so any class carrying this id is accepted. This is the one lookup that
      // cannot fail on type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done;
      CustomTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.endDate;
      RadioButton endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      CalendarView endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.endDatePickerContainer;
      FrameLayout endDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.endNever;
      RadioButton endNever = ViewBindings.findChildViewById(rootView, id);
      if (endNever == null) {
        break missingId;
      }

      id = R.id.endOptions;
      RadioGroup endOptions = ViewBindings.findChildViewById(rootView, id);
      if (endOptions == null) {
        break missingId;
      }

      id = R.id.endRepeatCaption;
      CustomTextView endRepeatCaption = ViewBindings.findChildViewById(rootView, id);
      if (endRepeatCaption == null) {
        break missingId;
      }

      id = R.id.endRepeatGroup;
      ConstraintLayout endRepeatGroup = ViewBindings.findChildViewById(rootView, id);
      if (endRepeatGroup == null) {
        break missingId;
      }

      id = R.id.endRepeatStatus;
      CustomTextView endRepeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (endRepeatStatus == null) {
        break missingId;
      }

      id = R.id.everyCaption;
      CustomTextView everyCaption = ViewBindings.findChildViewById(rootView, id);
      if (everyCaption == null) {
        break missingId;
      }

      id = R.id.everyDay;
      MaterialButton everyDay = ViewBindings.findChildViewById(rootView, id);
      if (everyDay == null) {
        break missingId;
      }

      id = R.id.everyGroup;
      ConstraintLayout everyGroup = ViewBindings.findChildViewById(rootView, id);
      if (everyGroup == null) {
        break missingId;
      }

      id = R.id.everyStatus;
      CustomTextView everyStatus = ViewBindings.findChildViewById(rootView, id);
      if (everyStatus == null) {
        break missingId;
      }

      id = R.id.febGrid;
      ToggleButton febGrid = ViewBindings.findChildViewById(rootView, id);
      if (febGrid == null) {
        break missingId;
      }

      id = R.id.frequencyCaption;
      CustomTextView frequencyCaption = ViewBindings.findChildViewById(rootView, id);
      if (frequencyCaption == null) {
        break missingId;
      }

      id = R.id.frequencyContainer;
      ConstraintLayout frequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.frequencyPicker;
      NumberPicker frequencyPicker = ViewBindings.findChildViewById(rootView, id);
      if (frequencyPicker == null) {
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

      id = R.id.markAsDone;
      CustomTextView markAsDone = ViewBindings.findChildViewById(rootView, id);
      if (markAsDone == null) {
        break missingId;
      }

      id = R.id.mayGrid;
      ToggleButton mayGrid = ViewBindings.findChildViewById(rootView, id);
      if (mayGrid == null) {
        break missingId;
      }

      id = R.id.monthDayGridLayout;
      DayGrid monthDayGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthDayGridLayout == null) {
        break missingId;
      }

      id = R.id.monthGridLayout;
      GridLayout monthGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthGridLayout == null) {
        break missingId;
      }

      id = R.id.monthlyFrequencyToggle;
      MaterialButtonToggleGroup monthlyFrequencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFrequencyToggle == null) {
        break missingId;
      }

      id = R.id.monthlyOptions;
      ConstraintLayout monthlyOptions = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOptions == null) {
        break missingId;
      }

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

      id = R.id.onCaption;
      CustomTextView onCaption = ViewBindings.findChildViewById(rootView, id);
      if (onCaption == null) {
        break missingId;
      }

      id = R.id.onDay;
      MaterialButton onDay = ViewBindings.findChildViewById(rootView, id);
      if (onDay == null) {
        break missingId;
      }

      id = R.id.paidOptions;
      ConstraintLayout paidOptions = ViewBindings.findChildViewById(rootView, id);
      if (paidOptions == null) {
        break missingId;
      }

      id = R.id.paidOverlay;
      FrameLayout paidOverlay = ViewBindings.findChildViewById(rootView, id);
      if (paidOverlay == null) {
        break missingId;
      }

      id = R.id.parentScrollView;
      NestedScrollView parentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollView == null) {
        break missingId;
      }

      id = R.id.reminderCaption;
      CustomTextView reminderCaption = ViewBindings.findChildViewById(rootView, id);
      if (reminderCaption == null) {
        break missingId;
      }

      id = R.id.reminderGroup;
      ConstraintLayout reminderGroup = ViewBindings.findChildViewById(rootView, id);
      if (reminderGroup == null) {
        break missingId;
      }

      // Casts the whole tree root, which must itself be a ConstraintLayout, or a
      // ClassCastException is thrown here. The cast sits between the reminderGroup and
      // reminderStatus lookups, so it runs only after every earlier id was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.reminderStatus;
      CustomTextView reminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatus == null) {
        break missingId;
      }

      id = R.id.reminderTitle;
      CustomTextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.repeatCaption;
      CustomTextView repeatCaption = ViewBindings.findChildViewById(rootView, id);
      if (repeatCaption == null) {
        break missingId;
      }

      id = R.id.repeatDaily;
      RadioButton repeatDaily = ViewBindings.findChildViewById(rootView, id);
      if (repeatDaily == null) {
        break missingId;
      }

      id = R.id.repeatGroup;
      ConstraintLayout repeatGroup = ViewBindings.findChildViewById(rootView, id);
      if (repeatGroup == null) {
        break missingId;
      }

      id = R.id.repeatMonthly;
      RadioButton repeatMonthly = ViewBindings.findChildViewById(rootView, id);
      if (repeatMonthly == null) {
        break missingId;
      }

      id = R.id.repeatNever;
      RadioButton repeatNever = ViewBindings.findChildViewById(rootView, id);
      if (repeatNever == null) {
        break missingId;
      }

      id = R.id.repeatOptions;
      RadioGroup repeatOptions = ViewBindings.findChildViewById(rootView, id);
      if (repeatOptions == null) {
        break missingId;
      }

      id = R.id.repeatStatus;
      CustomTextView repeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (repeatStatus == null) {
        break missingId;
      }

      id = R.id.repeatWeekly;
      RadioButton repeatWeekly = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeekly == null) {
        break missingId;
      }

      id = R.id.repeatYearly;
      RadioButton repeatYearly = ViewBindings.findChildViewById(rootView, id);
      if (repeatYearly == null) {
        break missingId;
      }

      // Named innerRootView to keep it apart from the parameter rootView. It ends up in the field
      // rootView, while the parameter ends up in rootLayout and reminderRootView.
      id = R.id.rootView;
      ConstraintLayout innerRootView = ViewBindings.findChildViewById(rootView, id);
      if (innerRootView == null) {
        break missingId;
      }

      id = R.id.sepGrid;
      ToggleButton sepGrid = ViewBindings.findChildViewById(rootView, id);
      if (sepGrid == null) {
        break missingId;
      }

      id = R.id.timePicker;
      CustomTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timeStatus;
      CustomTextView timeStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeStatus == null) {
        break missingId;
      }

      id = R.id.updateOptions;
      ConstraintLayout updateOptions = ViewBindings.findChildViewById(rootView, id);
      if (updateOptions == null) {
        break missingId;
      }

      id = R.id.weekdayPicker;
      NumberPicker weekdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (weekdayPicker == null) {
        break missingId;
      }

      id = R.id.weeklyOptions;
      FrameLayout weeklyOptions = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOptions == null) {
        break missingId;
      }

      id = R.id.yearlyOnOptions;
      ConstraintLayout yearlyOnOptions = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOnOptions == null) {
        break missingId;
      }

      id = R.id.yearlyOnSwitch;
      SwitchMaterial yearlyOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOnSwitch == null) {
        break missingId;
      }

      id = R.id.yearlyOptions;
      ConstraintLayout yearlyOptions = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOptions == null) {
        break missingId;
      }

      id = R.id.yearlyWeekdayCountPicker;
      NumberPicker yearlyWeekdayCountPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearlyWeekdayCountPicker == null) {
        break missingId;
      }

      // The final required lookup. Reaching the return below means every required id was found.
      id = R.id.yearlyWeekdayPicker;
      NumberPicker yearlyWeekdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearlyWeekdayPicker == null) {
        break missingId;
      }

      // The first argument casts rootView again for the rootLayout field. The local rootLayout
      // from the earlier cast fills the reminderRootView slot, and innerRootView fills the
      // rootView slot. Both casts refer to one object.
      return new ReminderNewLayoutBinding((ConstraintLayout) rootView, aprGrid, augGrid, dateOptions,
          datePicker, dateStatus, dayNumberPicker, decGrid, deleteReminder, divider, done, endDate,
          endDatePicker, endDatePickerContainer, endNever, endOptions, endRepeatCaption,
          endRepeatGroup, endRepeatStatus, everyCaption, everyDay, everyGroup, everyStatus, febGrid,
          frequencyCaption, frequencyContainer, frequencyPicker, janGrid, julGrid, junGrid, marGrid,
          markAsDone, mayGrid, monthDayGridLayout, monthGridLayout, monthlyFrequencyToggle,
          monthlyOptions, novGrid, octGrid, onCaption, onDay, paidOptions, paidOverlay,
          parentScrollView, reminderCaption, reminderGroup, rootLayout, reminderStatus,
          reminderTitle, repeatCaption, repeatDaily, repeatGroup, repeatMonthly, repeatNever,
          repeatOptions, repeatStatus, repeatWeekly, repeatYearly, innerRootView, sepGrid, timePicker,
          timeStatus, updateOptions, weekdayPicker, weeklyOptions, yearlyOnOptions, yearlyOnSwitch,
          yearlyOptions, yearlyWeekdayCountPicker, yearlyWeekdayPicker);
    }
    // Reached only by a break, so id is the first id in lookup order that could not be found.
    // getResourceName yields the package:type/entry form. For example, if dateOptions is absent
    // while aprGrid and augGrid exist, the message ends in id/dateOptions.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a checked exception, so
    // callers are not forced to handle it. Any later id that might also be absent goes unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

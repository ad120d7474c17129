/*
 * Binds the views of the zreminder_custom_repeat_view layout to typed, final fields so callers can
 * reach them without their own lookups. inflate builds the view tree with a LayoutInflater, can
 * add it to a parent, and hands the root to bind. bind looks up each required descendant by
 * resource id, wraps the view found by month_picker_include_id in its own
 * MonthPickerLayoutBinding, and only then calls the private constructor, which stores every
 * reference. The first id that is not found stops binding and raises a NullPointerException naming
 * that id, so a returned binding never holds a null field. Fields are never reassigned after
 * construction and hold references to the live views, so changes made through them show in the
 * inflated layout.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.shawnlin.numberpicker.NumberPicker;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_reminder.R;
import com.zoho.notebook.nb_reminder.reminder.widgets.DayGrid;

/**
 * Implements androidx ViewBinding, whose one required method is getRoot. Once bind returns, every
 * public field is final and non-null, so callers need no null checks on them.
 */
public final class ZreminderCustomRepeatViewBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the same rootView object for this field
     * and for sheetContainer, so the two always refer to one instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final CustomTextView customRepeatTitle;

    @NonNull
    public final View dateTimePickerBg;

    /**
     * The seventeen divider fields (divider, and divider1 to divider16) are typed as plain View
     * because bind looks them up without a narrower type. Their ids only have to exist somewhere
     * below the root.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider10;

    @NonNull
    public final View divider11;

    @NonNull
    public final View divider12;

    @NonNull
    public final View divider13;

    @NonNull
    public final View divider14;

    @NonNull
    public final View divider15;

    @NonNull
    public final View divider16;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final View divider7;

    @NonNull
    public final View divider8;

    @NonNull
    public final View divider9;

    @NonNull
    public final CustomTextView doneBtn;

    @NonNull
    public final MaterialButton everyDay;

    @NonNull
    public final CustomTextView everyLabel;

    /**
     * NumberPicker here is the com.shawnlin.numberpicker widget, not android.widget.NumberPicker,
     * so its methods come from that library. The same holds for the other five NumberPicker fields
     * in this class.
     */
    @NonNull
    public final NumberPicker everyNumberPicker;

    @NonNull
    public final NumberPicker everyTimeUnitPicker;

    /**
     * Each of the seven ...WeekDayToggle text views has a matching ...WeekDayToggleTick image
     * view. bind requires both ids of every pair, so dropping either one from the layout makes
     * binding fail.
     */
    @NonNull
    public final CustomTextView fifthWeekDayToggle;

    @NonNull
    public final AppCompatImageView fifthWeekDayToggleTick;

    @NonNull
    public final CustomTextView firstWeekDayToggle;

    @NonNull
    public final AppCompatImageView firstWeekDayToggleTick;

    @NonNull
    public final CustomTextView fourthWeekDayToggle;

    @NonNull
    public final AppCompatImageView fourthWeekDayToggleTick;

    /**
     * Guideline is a ConstraintLayout helper that only serves as an anchor for other constraints
     * and draws nothing. bind still requires its id like any other view.
     */
    @NonNull
    public final Guideline frequencyGuideline;

    @NonNull
    public final View monthCustomOptionBg;

    /**
     * Group is a ConstraintLayout helper whose visibility is applied to all the views it
     * references. The four Group fields let callers show or hide a set of views with one call
     * instead of touching each member.
     */
    @NonNull
    public final Group monthCustomOptionContainer;

    @NonNull
    public final DayGrid monthDayGridLayout;

    /**
     * Holds a nested binding, not a View. bind finds the included layout's root by
     * month_picker_include_id and passes it to MonthPickerLayoutBinding.bind, so the included
     * views are reached through that object's fields.
     */
    @NonNull
    public final MonthPickerLayoutBinding monthPickerIncludeId;

    /**
     * MaterialButtonToggleGroup tracks the checked state of the MaterialButton children it
     * contains. everyDay and onDay are MaterialButton fields bound separately, by their own ids.
     */
    @NonNull
    public final MaterialButtonToggleGroup monthlyFrequencyToggle;

    @NonNull
    public final MaterialButton onDay;

    @NonNull
    public final CustomTextView secondWeekDayToggle;

    @NonNull
    public final AppCompatImageView secondWeekDayToggleTick;

    @NonNull
    public final CustomTextView seventhWeekDayToggle;

    @NonNull
    public final AppCompatImageView seventhWeekDayToggleTick;

    /**
     * Not looked up by id in bind. It is the root cast to ConstraintLayout, so it and getRoot
     * return the same instance.
     */
    @NonNull
    public final ConstraintLayout sheetContainer;

    @NonNull
    public final CustomTextView sixthWeekDayToggle;

    @NonNull
    public final AppCompatImageView sixthWeekDayToggleTick;

    @NonNull
    public final CustomTextView thirdWeekDayToggle;

    @NonNull
    public final AppCompatImageView thirdWeekDayToggleTick;

    @NonNull
    public final Group weekDayContainer;

    /**
     * weekDayPickerContainerForMonth and weekDayPickerContainerForYear are FrameLayouts looked up
     * independently of weekDayPickerForMonth and weekDayPickerForYear. The binding does not check
     * that a picker sits inside its container.
     */
    @NonNull
    public final FrameLayout weekDayPickerContainerForMonth;

    @NonNull
    public final FrameLayout weekDayPickerContainerForYear;

    @NonNull
    public final NumberPicker weekDayPickerForMonth;

    @NonNull
    public final NumberPicker weekDayPickerForYear;

    @NonNull
    public final NumberPicker weekNumberPickerForMonth;

    @NonNull
    public final NumberPicker weekNumberPickerForYear;

    @NonNull
    public final View weekOnBg;

    @NonNull
    public final CustomTextView weekOnLabel;

    /**
     * yearCustomOptionBg1 to yearCustomOptionBg3 are held as plain View, like the other ...Bg
     * fields, because nothing narrower is needed to bind them.
     */
    @NonNull
    public final View yearCustomOptionBg1;

    @NonNull
    public final View yearCustomOptionBg2;

    @NonNull
    public final View yearCustomOptionBg3;

    @NonNull
    public final Group yearCustomOptionContainer;

    @NonNull
    public final CustomTextView yearMonthEveryLabel;

    @NonNull
    public final CustomTextView yearMonthOnLabel;

    @NonNull
    public final Group yearMonthOnOptionsContainer;

    @NonNull
    public final SwitchCompat yearMonthOnSwitch;

    /**
     * Private, so instances exist only through bind, directly or via inflate, after every argument
     * has been found non-null. Many parameters share a type (the seventeen View dividers alone),
     * so the compiler cannot catch two swapped arguments. This parameter order must match the call
     * at the end of bind.
     */
    private ZreminderCustomRepeatViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backBtn, @NonNull CustomTextView customRepeatTitle,
            @NonNull View dateTimePickerBg, @NonNull View divider, @NonNull View divider1,
            @NonNull View divider10, @NonNull View divider11, @NonNull View divider12,
            @NonNull View divider13, @NonNull View divider14, @NonNull View divider15,
            @NonNull View divider16, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
            @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
            @NonNull CustomTextView doneBtn, @NonNull MaterialButton everyDay,
            @NonNull CustomTextView everyLabel, @NonNull NumberPicker everyNumberPicker,
            @NonNull NumberPicker everyTimeUnitPicker, @NonNull CustomTextView fifthWeekDayToggle,
            @NonNull AppCompatImageView fifthWeekDayToggleTick,
            @NonNull CustomTextView firstWeekDayToggle,
            @NonNull AppCompatImageView firstWeekDayToggleTick,
            @NonNull CustomTextView fourthWeekDayToggle,
            @NonNull AppCompatImageView fourthWeekDayToggleTick,
            @NonNull Guideline frequencyGuideline, @NonNull View monthCustomOptionBg,
            @NonNull Group monthCustomOptionContainer, @NonNull DayGrid monthDayGridLayout,
            @NonNull MonthPickerLayoutBinding monthPickerIncludeId,
            @NonNull MaterialButtonToggleGroup monthlyFrequencyToggle, @NonNull MaterialButton onDay,
            @NonNull CustomTextView secondWeekDayToggle,
            @NonNull AppCompatImageView secondWeekDayToggleTick,
            @NonNull CustomTextView seventhWeekDayToggle,
            @NonNull AppCompatImageView seventhWeekDayToggleTick,
            @NonNull ConstraintLayout sheetContainer, @NonNull CustomTextView sixthWeekDayToggle,
            @NonNull AppCompatImageView sixthWeekDayToggleTick,
            @NonNull CustomTextView thirdWeekDayToggle,
            @NonNull AppCompatImageView thirdWeekDayToggleTick, @NonNull Group weekDayContainer,
            @NonNull FrameLayout weekDayPickerContainerForMonth,
            @NonNull FrameLayout weekDayPickerContainerForYear,
            @NonNull NumberPicker weekDayPickerForMonth, @NonNull NumberPicker weekDayPickerForYear,
            @NonNull NumberPicker weekNumberPickerForMonth,
            @NonNull NumberPicker weekNumberPickerForYear, @NonNull View weekOnBg,
            @NonNull CustomTextView weekOnLabel, @NonNull View yearCustomOptionBg1,
            @NonNull View yearCustomOptionBg2, @NonNull View yearCustomOptionBg3,
            @NonNull Group yearCustomOptionContainer, @NonNull CustomTextView yearMonthEveryLabel,
            @NonNull CustomTextView yearMonthOnLabel, @NonNull Group yearMonthOnOptionsContainer,
            @NonNull SwitchCompat yearMonthOnSwitch) {
        // Only assignments. No view is configured or changed when the binding is built.
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.customRepeatTitle = customRepeatTitle;
        this.dateTimePickerBg = dateTimePickerBg;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider13 = divider13;
        this.divider14 = divider14;
        this.divider15 = divider15;
        this.divider16 = divider16;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.doneBtn = doneBtn;
        this.everyDay = everyDay;
        this.everyLabel = everyLabel;
        this.everyNumberPicker = everyNumberPicker;
        this.everyTimeUnitPicker = everyTimeUnitPicker;
        this.fifthWeekDayToggle = fifthWeekDayToggle;
        this.fifthWeekDayToggleTick = fifthWeekDayToggleTick;
        this.firstWeekDayToggle = firstWeekDayToggle;
        this.firstWeekDayToggleTick = firstWeekDayToggleTick;
        this.fourthWeekDayToggle = fourthWeekDayToggle;
        this.fourthWeekDayToggleTick = fourthWeekDayToggleTick;
        this.frequencyGuideline = frequencyGuideline;
        this.monthCustomOptionBg = monthCustomOptionBg;
        this.monthCustomOptionContainer = monthCustomOptionContainer;
        this.monthDayGridLayout = monthDayGridLayout;
        this.monthPickerIncludeId = monthPickerIncludeId;
        this.monthlyFrequencyToggle = monthlyFrequencyToggle;
        this.onDay = onDay;
        this.secondWeekDayToggle = secondWeekDayToggle;
        this.secondWeekDayToggleTick = secondWeekDayToggleTick;
        this.seventhWeekDayToggle = seventhWeekDayToggle;
        this.seventhWeekDayToggleTick = seventhWeekDayToggleTick;
        this.sheetContainer = sheetContainer;
        this.sixthWeekDayToggle = sixthWeekDayToggle;
        this.sixthWeekDayToggleTick = sixthWeekDayToggleTick;
        this.thirdWeekDayToggle = thirdWeekDayToggle;
        this.thirdWeekDayToggleTick = thirdWeekDayToggleTick;
        this.weekDayContainer = weekDayContainer;
        this.weekDayPickerContainerForMonth = weekDayPickerContainerForMonth;
        this.weekDayPickerContainerForYear = weekDayPickerContainerForYear;
        this.weekDayPickerForMonth = weekDayPickerForMonth;
        this.weekDayPickerForYear = weekDayPickerForYear;
        this.weekNumberPickerForMonth = weekNumberPickerForMonth;
        this.weekNumberPickerForYear = weekNumberPickerForYear;
        this.weekOnBg = weekOnBg;
        this.weekOnLabel = weekOnLabel;
        this.yearCustomOptionBg1 = yearCustomOptionBg1;
        this.yearCustomOptionBg2 = yearCustomOptionBg2;
        this.yearCustomOptionBg3 = yearCustomOptionBg3;
        this.yearCustomOptionContainer = yearCustomOptionContainer;
        this.yearMonthEveryLabel = yearMonthEveryLabel;
        this.yearMonthOnLabel = yearMonthOnLabel;
        this.yearMonthOnOptionsContainer = yearMonthOnOptionsContainer;
        this.yearMonthOnSwitch = yearMonthOnSwitch;
    }

    /**
     * Satisfies ViewBinding by returning the stored root: the view inflate created, or the view a
     * caller passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. With a null parent, LayoutInflater has nothing to
     * build LayoutParams from, so the root's layout_ attributes are not turned into layout params.
     * Use the three-argument form with a parent when those attributes matter.
     */
    @NonNull
    public static ZreminderCustomRepeatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZreminderCustomRepeatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. Passing the
        // parent still lets LayoutInflater build LayoutParams from it. With true, inflate would
        // return the parent rather than the layout root that bind needs, so attaching is done by
        // the explicit addView below.
        View root = inflater.inflate(R.layout.zreminder_custom_repeat_view, parent, false);
        // attachToParent true needs a non-null parent; with a null parent the addView call throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree carries every required id. The root itself must be a
     * ConstraintLayout: it is cast to that type for both rootView and sheetContainer. A root of
     * another type that has all the ids throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public static ZreminderCustomRepeatViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // Labeled block. Every failed lookup breaks out of it to the error path below, and full
        // success returns from inside it, so the code after the block runs only when a view is
        // missing.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself. If the root is not a ViewGroup, every lookup returns null, so
            // the first id, backBtn, would be the one reported.
            id = R.id.backBtn;
            // The result is cast to the declared type on assignment. An id that exists on a view
            // of another type therefore throws ClassCastException rather than taking the
            // missing-id path.
            AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.customRepeatTitle;
            CustomTextView customRepeatTitle = ViewBindings.findChildViewById(rootView, id);
            if (customRepeatTitle == null) {
                break missingId;
            }

            id = R.id.dateTimePickerBg;
            View dateTimePickerBg = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerBg == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider10;
            View divider10 = ViewBindings.findChildViewById(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            id = R.id.divider11;
            View divider11 = ViewBindings.findChildViewById(rootView, id);
            if (divider11 == null) {
                break missingId;
            }

            id = R.id.divider12;
            View divider12 = ViewBindings.findChildViewById(rootView, id);
            if (divider12 == null) {
                break missingId;
            }

            id = R.id.divider13;
            View divider13 = ViewBindings.findChildViewById(rootView, id);
            if (divider13 == null) {
                break missingId;
            }

            id = R.id.divider14;
            View divider14 = ViewBindings.findChildViewById(rootView, id);
            if (divider14 == null) {
                break missingId;
            }

            id = R.id.divider15;
            View divider15 = ViewBindings.findChildViewById(rootView, id);
            if (divider15 == null) {
                break missingId;
            }

            id = R.id.divider16;
            View divider16 = ViewBindings.findChildViewById(rootView, id);
            if (divider16 == null) {
                break missingId;
            }

            // Lookups run in the order shown, so divider10 to divider16 come before divider2. If
            // both divider2 and doneBtn are absent, only divider2 is reported, because the break
            // leaves the block at the first miss.
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.divider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            id = R.id.divider7;
            View divider7 = ViewBindings.findChildViewById(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            CustomTextView doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            // everyDay and onDay are bound as MaterialButton, so a plain Button with either id
            // would fail the cast on assignment.
            id = R.id.everyDay;
            MaterialButton everyDay = ViewBindings.findChildViewById(rootView, id);
            if (everyDay == null) {
                break missingId;
            }

            id = R.id.everyLabel;
            CustomTextView everyLabel = ViewBindings.findChildViewById(rootView, id);
            if (everyLabel == null) {
                break missingId;
            }

            id = R.id.everyNumberPicker;
            NumberPicker everyNumberPicker = ViewBindings.findChildViewById(rootView, id);
            if (everyNumberPicker == null) {
                break missingId;
            }

            id = R.id.everyTimeUnitPicker;
            NumberPicker everyTimeUnitPicker = ViewBindings.findChildViewById(rootView, id);
            if (everyTimeUnitPicker == null) {
                break missingId;
            }

            id = R.id.fifthWeekDayToggle;
            CustomTextView fifthWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (fifthWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.fifthWeekDayToggleTick;
            AppCompatImageView fifthWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (fifthWeekDayToggleTick == null) {
                break missingId;
            }

            id = R.id.firstWeekDayToggle;
            CustomTextView firstWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (firstWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.firstWeekDayToggleTick;
            AppCompatImageView firstWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (firstWeekDayToggleTick == null) {
                break missingId;
            }

            id = R.id.fourthWeekDayToggle;
            CustomTextView fourthWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (fourthWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.fourthWeekDayToggleTick;
            AppCompatImageView fourthWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (fourthWeekDayToggleTick == null) {
                break missingId;
            }

            id = R.id.frequencyGuideline;
            Guideline frequencyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (frequencyGuideline == null) {
                break missingId;
            }

            id = R.id.monthCustomOptionBg;
            View monthCustomOptionBg = ViewBindings.findChildViewById(rootView, id);
            if (monthCustomOptionBg == null) {
                break missingId;
            }

            id = R.id.monthCustomOptionContainer;
            Group monthCustomOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (monthCustomOptionContainer == null) {
                break missingId;
            }

            id = R.id.monthDayGridLayout;
            DayGrid monthDayGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthDayGridLayout == null) {
                break missingId;
            }

            // The include's id is looked up like any other view. Its view is kept only long enough
            // to build the nested binding on the next step.
            id = R.id.month_picker_include_id;
            View monthPickerIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (monthPickerIncludeId == null) {
                break missingId;
            }
            // Built at once, before the remaining lookups. No exception from this call is caught
            // here, so it reaches the caller of bind unchanged, ahead of any later missing id.
            MonthPickerLayoutBinding binding_monthPickerIncludeId = MonthPickerLayoutBinding.bind(monthPickerIncludeId);

            id = R.id.monthlyFrequencyToggle;
            MaterialButtonToggleGroup monthlyFrequencyToggle = ViewBindings.findChildViewById(rootView, id);
            if (monthlyFrequencyToggle == null) {
                break missingId;
            }

            id = R.id.onDay;
            MaterialButton onDay = ViewBindings.findChildViewById(rootView, id);
            if (onDay == null) {
                break missingId;
            }

            id = R.id.secondWeekDayToggle;
            CustomTextView secondWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (secondWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.secondWeekDayToggleTick;
            AppCompatImageView secondWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (secondWeekDayToggleTick == null) {
                break missingId;
            }

            id = R.id.seventhWeekDayToggle;
            CustomTextView seventhWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (seventhWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.seventhWeekDayToggleTick;
            AppCompatImageView seventhWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (seventhWeekDayToggleTick == null) {
                break missingId;
            }

            // No lookup here: the root is used directly, since findChildViewById never returns the
            // root itself. This is the first of two casts of rootView; the constructor call
            // repeats it for the root field.
            ConstraintLayout sheetContainer = (ConstraintLayout) rootView;

            id = R.id.sixthWeekDayToggle;
            CustomTextView sixthWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (sixthWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.sixthWeekDayToggleTick;
            AppCompatImageView sixthWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (sixthWeekDayToggleTick == null) {
                break missingId;
            }

            id = R.id.thirdWeekDayToggle;
            CustomTextView thirdWeekDayToggle = ViewBindings.findChildViewById(rootView, id);
            if (thirdWeekDayToggle == null) {
                break missingId;
            }

            id = R.id.thirdWeekDayToggleTick;
            AppCompatImageView thirdWeekDayToggleTick = ViewBindings.findChildViewById(rootView, id);
            if (thirdWeekDayToggleTick == null) {
                break missingId;
            }

            // Group helpers are looked up by id like ordinary views, because they are View
            // subclasses placed in the ConstraintLayout tree.
            id = R.id.weekDayContainer;
            Group weekDayContainer = ViewBindings.findChildViewById(rootView, id);
            if (weekDayContainer == null) {
                break missingId;
            }

            id = R.id.weekDayPickerContainerForMonth;
            FrameLayout weekDayPickerContainerForMonth = ViewBindings.findChildViewById(rootView, id);
            if (weekDayPickerContainerForMonth == null) {
                break missingId;
            }

            id = R.id.weekDayPickerContainerForYear;
            FrameLayout weekDayPickerContainerForYear = ViewBindings.findChildViewById(rootView, id);
            if (weekDayPickerContainerForYear == null) {
                break missingId;
            }

            id = R.id.weekDayPickerForMonth;
            NumberPicker weekDayPickerForMonth = ViewBindings.findChildViewById(rootView, id);
            if (weekDayPickerForMonth == null) {
                break missingId;
            }

            id = R.id.weekDayPickerForYear;
            NumberPicker weekDayPickerForYear = ViewBindings.findChildViewById(rootView, id);
            if (weekDayPickerForYear == null) {
                break missingId;
            }

            id = R.id.weekNumberPickerForMonth;
            NumberPicker weekNumberPickerForMonth = ViewBindings.findChildViewById(rootView, id);
            if (weekNumberPickerForMonth == null) {
                break missingId;
            }

            id = R.id.weekNumberPickerForYear;
            NumberPicker weekNumberPickerForYear = ViewBindings.findChildViewById(rootView, id);
            if (weekNumberPickerForYear == null) {
                break missingId;
            }

            id = R.id.weekOnBg;
            View weekOnBg = ViewBindings.findChildViewById(rootView, id);
            if (weekOnBg == null) {
                break missingId;
            }

            id = R.id.weekOnLabel;
            CustomTextView weekOnLabel = ViewBindings.findChildViewById(rootView, id);
            if (weekOnLabel == null) {
                break missingId;
            }

            // The three yearCustomOptionBg views are separate required ids. Removing any one of
            // them from the layout stops binding with that id's name.
            id = R.id.yearCustomOptionBg1;
            View yearCustomOptionBg1 = ViewBindings.findChildViewById(rootView, id);
            if (yearCustomOptionBg1 == null) {
                break missingId;
            }

            id = R.id.yearCustomOptionBg2;
            View yearCustomOptionBg2 = ViewBindings.findChildViewById(rootView, id);
            if (yearCustomOptionBg2 == null) {
                break missingId;
            }

            id = R.id.yearCustomOptionBg3;
            View yearCustomOptionBg3 = ViewBindings.findChildViewById(rootView, id);
            if (yearCustomOptionBg3 == null) {
                break missingId;
            }

            id = R.id.yearCustomOptionContainer;
            Group yearCustomOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (yearCustomOptionContainer == null) {
                break missingId;
            }

            id = R.id.yearMonthEveryLabel;
            CustomTextView yearMonthEveryLabel = ViewBindings.findChildViewById(rootView, id);
            if (yearMonthEveryLabel == null) {
                break missingId;
            }

            id = R.id.yearMonthOnLabel;
            CustomTextView yearMonthOnLabel = ViewBindings.findChildViewById(rootView, id);
            if (yearMonthOnLabel == null) {
                break missingId;
            }

            id = R.id.yearMonthOnOptionsContainer;
            Group yearMonthOnOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (yearMonthOnOptionsContainer == null) {
                break missingId;
            }

            // Last required id. Reaching the return below means every lookup above succeeded and
            // the nested binding was built.
            id = R.id.yearMonthOnSwitch;
            SwitchCompat yearMonthOnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (yearMonthOnSwitch == null) {
                break missingId;
            }

            // Arguments are positional and must line up with the constructor's parameters. The
            // nested binding, not the raw include view, is passed for monthPickerIncludeId, and
            // sheetContainer is the same object as the first argument.
            return new ZreminderCustomRepeatViewBinding((ConstraintLayout) rootView, backBtn,
                    customRepeatTitle, dateTimePickerBg, divider, divider1, divider10, divider11,
                    divider12, divider13, divider14, divider15, divider16, divider2, divider3,
                    divider4, divider5, divider6, divider7, divider8, divider9, doneBtn, everyDay,
                    everyLabel, everyNumberPicker, everyTimeUnitPicker, fifthWeekDayToggle,
                    fifthWeekDayToggleTick, firstWeekDayToggle, firstWeekDayToggleTick,
                    fourthWeekDayToggle, fourthWeekDayToggleTick, frequencyGuideline,
                    monthCustomOptionBg, monthCustomOptionContainer, monthDayGridLayout,
                    binding_monthPickerIncludeId, monthlyFrequencyToggle, onDay, secondWeekDayToggle,
                    secondWeekDayToggleTick, seventhWeekDayToggle, seventhWeekDayToggleTick,
                    sheetContainer, sixthWeekDayToggle, sixthWeekDayToggleTick, thirdWeekDayToggle,
                    thirdWeekDayToggleTick, weekDayContainer, weekDayPickerContainerForMonth,
                    weekDayPickerContainerForYear, weekDayPickerForMonth, weekDayPickerForYear,
                    weekNumberPickerForMonth, weekNumberPickerForYear, weekOnBg, weekOnLabel,
                    yearCustomOptionBg1, yearCustomOptionBg2, yearCustomOptionBg3,
                    yearCustomOptionContainer, yearMonthEveryLabel, yearMonthOnLabel,
                    yearMonthOnOptionsContainer, yearMonthOnSwitch);
        }
        // Reached only through a break, while id still holds the id of the view that was not
        // found. getResourceName returns the full package:type/entry form, so an absent doneBtn
        // gives a name ending in id/doneBtn.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        // The message carries the resource name, so the missing view can be traced to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds a typed reference to each required view of the reminder picker layout, so callers reach
 * them as fields instead of looking each one up by id. There are two ways to get an instance:
 * inflate builds the layout from R.layout.zreminder_picker_view and then hands its root to bind,
 * or bind is called directly on a root that was inflated elsewhere. bind looks up each id in a
 * fixed order inside a labeled block. At the first lookup that returns null it leaves the block
 * and throws a NullPointerException naming that id. Only when all lookups succeed does it call the
 * private constructor, which stores each reference in a final field, so a binding never points at
 * different views later.
 */
package com.zoho.notebook.nb_reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.shawnlin.numberpicker.NumberPicker;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_reminder.R;
import com.zoho.notebook.nb_reminder.reminder.widgets.CustomTimePicker;

public final class ZreminderPickerViewBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. bind also passes this same object in as
     * sheetContainer, so the two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View afterBg;

    @NonNull
    public final CustomTextView afterEndDateOption;

    @NonNull
    public final CustomTextView afterEndDateOptionDoneBtn;

    @NonNull
    public final AppCompatImageView afterEndDateOptionTick;

    @NonNull
    public final CustomTextView afterEndDateOptionValue;

    /**
     * A ConstraintLayout Guideline, a helper that other views can be constrained to. Like every
     * other field it is non-null, because bind rejects a layout that lacks it.
     */
    @NonNull
    public final Guideline afterGuideline;

    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final CustomTextView customOption;

    @NonNull
    public final AppCompatImageView customOptionInfo;

    @NonNull
    public final CustomTextView dailyOption;

    @NonNull
    public final CustomTextView dateCaption;

    @NonNull
    public final CustomTextView dateLabel;

    /**
     * Calendar widget from the material calendar view library. endDatePicker is a second, separate
     * instance of the same class, so selection state on one is not seen by the other.
     */
    @NonNull
    public final MaterialCalendarView datePicker;

    @NonNull
    public final View dateTimePickerBg;

    /**
     * Group is a ConstraintLayout helper whose visibility setting applies to every view it
     * references. Changing one Group's visibility therefore shows or hides a whole set of views in
     * one call, overriding their individual visibility.
     */
    @NonNull
    public final Group dateTimePickerCollapsed;

    /**
     * A ConstraintLayout nested under the root. bind finds it by id like any other child, unlike
     * the root itself, which it casts.
     */
    @NonNull
    public final ConstraintLayout dateTimePickerContainer;

    @NonNull
    public final Group dateTimePickerExpanded;

    @NonNull
    public final CustomTextView dateTimeValue;

    @NonNull
    public final CustomTextView dateTitle;

    @NonNull
    public final CustomTextView dateValue;

    @NonNull
    public final View divider;

    /**
     * The divider fields are 21 plain Views, divider plus divider1 through divider20. Fields,
     * parameters and arguments are ordered as strings sort, so divider10 to divider19 sit between
     * divider1 and divider2.
     */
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
    public final View divider17;

    @NonNull
    public final View divider18;

    @NonNull
    public final View divider19;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider20;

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
    public final CustomTextView doneDate;

    /**
     * Both this field and endDateOptionsContainer are Groups rather than layouts: they hold no
     * children and only reference other views for shared visibility.
     */
    @NonNull
    public final Group emailNotificationContainer;

    /**
     * AppCompat switch. The binding holds no state of its own, so its checked state is read and
     * changed only through this reference.
     */
    @NonNull
    public final SwitchCompat emailNotificationSwitch;

    @NonNull
    public final CustomTextView endDateLabel;

    @NonNull
    public final Group endDateOptionsContainer;

    /**
     * Second calendar view, looked up separately from datePicker, so each keeps its own selection
     * and listeners.
     */
    @NonNull
    public final MaterialCalendarView endDatePicker;

    @NonNull
    public final CustomTextView endDateValue;

    @NonNull
    public final CustomTextView monthlyOption;

    @NonNull
    public final CustomTextView neverEndDateOption;

    @NonNull
    public final AppCompatImageView neverEndDateOptionTick;

    @NonNull
    public final CustomTextView neverOption;

    /**
     * NumberPicker here is the class imported from the third-party number picker package, not
     * android.widget.NumberPicker.
     */
    @NonNull
    public final NumberPicker noOfOccurencePicker;

    @NonNull
    public final CustomTextView occurenceCaption;

    @NonNull
    public final View onADateBg;

    @NonNull
    public final CustomTextView onADateEndDateOption;

    @NonNull
    public final AppCompatImageView onADateOptionTick;

    @NonNull
    public final CustomTextView onADateOptionValue;

    @NonNull
    public final ConstraintLayout reminderConfigContainer;

    @NonNull
    public final CustomTextView reminderEmail;

    @NonNull
    public final View reminderEmailBg;

    @NonNull
    public final AppCompatImageView reminderPremiumOption;

    @NonNull
    public final CustomTextView reminderSet;

    @NonNull
    public final CustomTextView reminderTitle;

    /**
     * Declared as ImageView rather than AppCompatImageView, so any ImageView subclass under this
     * id satisfies bind. The icon fields typed AppCompatImageView need that class or a subclass.
     */
    @NonNull
    public final ImageView repeatOptionArrow;

    @NonNull
    public final ConstraintLayout repeatOptionContainer;

    @NonNull
    public final CustomTextView repeatOptionLabel;

    @NonNull
    public final CustomTextView repeatValue;

    @NonNull
    public final Group repeatValueCollapsed;

    @NonNull
    public final Group repeatValueExpanded;

    @NonNull
    public final CustomTextView rruleStringLabel;

    /**
     * Not looked up by id: bind casts the root itself, so this is the same object as rootView and
     * as getRoot().
     */
    @NonNull
    public final ConstraintLayout sheetContainer;

    @NonNull
    public final AppCompatImageView tickImageRepeatOption;

    @NonNull
    public final CustomTextView timeLabel;

    /**
     * Time picker widget from this module's own widgets package. It is found and cast like the
     * library views.
     */
    @NonNull
    public final CustomTimePicker timePicker;

    @NonNull
    public final CustomTextView timeValue;

    @NonNull
    public final CustomTextView weeklyOption;

    @NonNull
    public final CustomTextView yearlyOption;

    /**
     * Private, so instances come only from bind, which has already null-checked every view. The
     * parameter order must match the argument list at the end of bind: many neighbouring
     * parameters share a type, so a swap would still compile but bind views to the wrong fields.
     */
    private ZreminderPickerViewBinding(@NonNull ConstraintLayout rootView, @NonNull View afterBg,
            @NonNull CustomTextView afterEndDateOption,
            @NonNull CustomTextView afterEndDateOptionDoneBtn,
            @NonNull AppCompatImageView afterEndDateOptionTick,
            @NonNull CustomTextView afterEndDateOptionValue, @NonNull Guideline afterGuideline,
            @NonNull AppCompatImageView backBtn, @NonNull CustomTextView customOption,
            @NonNull AppCompatImageView customOptionInfo, @NonNull CustomTextView dailyOption,
            @NonNull CustomTextView dateCaption, @NonNull CustomTextView dateLabel,
            @NonNull MaterialCalendarView datePicker, @NonNull View dateTimePickerBg,
            @NonNull Group dateTimePickerCollapsed,
            @NonNull ConstraintLayout dateTimePickerContainer, @NonNull Group dateTimePickerExpanded,
            @NonNull CustomTextView dateTimeValue, @NonNull CustomTextView dateTitle,
            @NonNull CustomTextView dateValue, @NonNull View divider, @NonNull View divider1,
            @NonNull View divider10, @NonNull View divider11, @NonNull View divider12,
            @NonNull View divider13, @NonNull View divider14, @NonNull View divider15,
            @NonNull View divider16, @NonNull View divider17, @NonNull View divider18,
            @NonNull View divider19, @NonNull View divider2, @NonNull View divider20,
            @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
            @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
            @NonNull View divider9, @NonNull CustomTextView doneDate,
            @NonNull Group emailNotificationContainer,
            @NonNull SwitchCompat emailNotificationSwitch, @NonNull CustomTextView endDateLabel,
            @NonNull Group endDateOptionsContainer, @NonNull MaterialCalendarView endDatePicker,
            @NonNull CustomTextView endDateValue, @NonNull CustomTextView monthlyOption,
            @NonNull CustomTextView neverEndDateOption,
            @NonNull AppCompatImageView neverEndDateOptionTick,
            @NonNull CustomTextView neverOption, @NonNull NumberPicker noOfOccurencePicker,
            @NonNull CustomTextView occurenceCaption, @NonNull View onADateBg,
            @NonNull CustomTextView onADateEndDateOption,
            @NonNull AppCompatImageView onADateOptionTick,
            @NonNull CustomTextView onADateOptionValue,
            @NonNull ConstraintLayout reminderConfigContainer,
            @NonNull CustomTextView reminderEmail, @NonNull View reminderEmailBg,
            @NonNull AppCompatImageView reminderPremiumOption, @NonNull CustomTextView reminderSet,
            @NonNull CustomTextView reminderTitle, @NonNull ImageView repeatOptionArrow,
            @NonNull ConstraintLayout repeatOptionContainer,
            @NonNull CustomTextView repeatOptionLabel, @NonNull CustomTextView repeatValue,
            @NonNull Group repeatValueCollapsed, @NonNull Group repeatValueExpanded,
            @NonNull CustomTextView rruleStringLabel, @NonNull ConstraintLayout sheetContainer,
            @NonNull AppCompatImageView tickImageRepeatOption, @NonNull CustomTextView timeLabel,
            @NonNull CustomTimePicker timePicker, @NonNull CustomTextView timeValue,
            @NonNull CustomTextView weeklyOption, @NonNull CustomTextView yearlyOption) {
        // Each assignment only stores the reference. No view is configured here, so every view
        // keeps whatever state the layout gave it.
        this.rootView = rootView;
        this.afterBg = afterBg;
        this.afterEndDateOption = afterEndDateOption;
        this.afterEndDateOptionDoneBtn = afterEndDateOptionDoneBtn;
        this.afterEndDateOptionTick = afterEndDateOptionTick;
        this.afterEndDateOptionValue = afterEndDateOptionValue;
        this.afterGuideline = afterGuideline;
        this.backBtn = backBtn;
        this.customOption = customOption;
        this.customOptionInfo = customOptionInfo;
        this.dailyOption = dailyOption;
        this.dateCaption = dateCaption;
        this.dateLabel = dateLabel;
        this.datePicker = datePicker;
        this.dateTimePickerBg = dateTimePickerBg;
        this.dateTimePickerCollapsed = dateTimePickerCollapsed;
        this.dateTimePickerContainer = dateTimePickerContainer;
        this.dateTimePickerExpanded = dateTimePickerExpanded;
        this.dateTimeValue = dateTimeValue;
        this.dateTitle = dateTitle;
        this.dateValue = dateValue;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider13 = divider13;
        this.divider14 = divider14;
        this.divider15 = divider15;
        this.divider16 = divider16;
        this.divider17 = divider17;
        this.divider18 = divider18;
        this.divider19 = divider19;
        this.divider2 = divider2;
        this.divider20 = divider20;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.doneDate = doneDate;
        this.emailNotificationContainer = emailNotificationContainer;
        this.emailNotificationSwitch = emailNotificationSwitch;
        this.endDateLabel = endDateLabel;
        this.endDateOptionsContainer = endDateOptionsContainer;
        this.endDatePicker = endDatePicker;
        this.endDateValue = endDateValue;
        this.monthlyOption = monthlyOption;
        this.neverEndDateOption = neverEndDateOption;
        this.neverEndDateOptionTick = neverEndDateOptionTick;
        this.neverOption = neverOption;
        this.noOfOccurencePicker = noOfOccurencePicker;
        this.occurenceCaption = occurenceCaption;
        this.onADateBg = onADateBg;
        this.onADateEndDateOption = onADateEndDateOption;
        this.onADateOptionTick = onADateOptionTick;
        this.onADateOptionValue = onADateOptionValue;
        this.reminderConfigContainer = reminderConfigContainer;
        this.reminderEmail = reminderEmail;
        this.reminderEmailBg = reminderEmailBg;
        this.reminderPremiumOption = reminderPremiumOption;
        this.reminderSet = reminderSet;
        this.reminderTitle = reminderTitle;
        this.repeatOptionArrow = repeatOptionArrow;
        this.repeatOptionContainer = repeatOptionContainer;
        this.repeatOptionLabel = repeatOptionLabel;
        this.repeatValue = repeatValue;
        this.repeatValueCollapsed = repeatValueCollapsed;
        this.repeatValueExpanded = repeatValueExpanded;
        this.rruleStringLabel = rruleStringLabel;
        this.sheetContainer = sheetContainer;
        this.tickImageRepeatOption = tickImageRepeatOption;
        this.timeLabel = timeLabel;
        this.timePicker = timePicker;
        this.timeValue = timeValue;
        this.weeklyOption = weeklyOption;
        this.yearlyOption = yearlyOption;
    }

    /**
     * Fulfils the ViewBinding contract by returning the ConstraintLayout root. This is the view a
     * caller attaches to a window or parent; the typed fields below it are reached through the
     * binding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against.
     * The caller must attach getRoot() somewhere itself.
     */
    @NonNull
    public static ZreminderPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. When
     * it is false, parent only supplies layout parameters for the root.
     */
    @NonNull
    public static ZreminderPickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching. Inflating with attach set to true
        // would return the parent instead of the new root, and bind would then receive the wrong
        // view. Attaching by hand on the next lines keeps the root as the value handed to bind.
        View root = inflater.inflate(R.layout.zreminder_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs every id checked below to exist somewhere under rootView and rootView itself to be a
     * ConstraintLayout. Either failure ends in an exception rather than a partly filled binding.
     */
    @NonNull
    public static ZreminderPickerViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, for the error message at the end.
        int id;
        // Each step sets id first and then breaks at the first null. So only the earliest missing
        // view in this order is reported, and views after it are never looked up.
        missingId: {
            id = R.id.afterBg;
            // findChildViewById searches the views under the root and returns null when nothing
            // matches, including when rootView is not a ViewGroup at all. A plain View passed as
            // root therefore fails right here, reported as a missing afterBg.
            View afterBg = ViewBindings.findChildViewById(rootView, id);
            if (afterBg == null) {
                break missingId;
            }

            id = R.id.afterEndDateOption;
            // The return type is inferred from the variable, so a view that exists under this id
            // but is not a CustomTextView fails with a ClassCastException at this assignment, not
            // with the missing-id message.
            CustomTextView afterEndDateOption = ViewBindings.findChildViewById(rootView, id);
            if (afterEndDateOption == null) {
                break missingId;
            }

            id = R.id.afterEndDateOptionDoneBtn;
            CustomTextView afterEndDateOptionDoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (afterEndDateOptionDoneBtn == null) {
                break missingId;
            }

            id = R.id.afterEndDateOptionTick;
            AppCompatImageView afterEndDateOptionTick = ViewBindings.findChildViewById(rootView, id);
            if (afterEndDateOptionTick == null) {
                break missingId;
            }

            id = R.id.afterEndDateOptionValue;
            CustomTextView afterEndDateOptionValue = ViewBindings.findChildViewById(rootView, id);
            if (afterEndDateOptionValue == null) {
                break missingId;
            }

            id = R.id.afterGuideline;
            // Guideline is a View subclass, so this layout helper is found and null-checked
            // through the same lookup as the visible widgets.
            Guideline afterGuideline = ViewBindings.findChildViewById(rootView, id);
            if (afterGuideline == null) {
                break missingId;
            }

            id = R.id.backBtn;
            AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.customOption;
            CustomTextView customOption = ViewBindings.findChildViewById(rootView, id);
            if (customOption == null) {
                break missingId;
            }

            id = R.id.customOptionInfo;
            AppCompatImageView customOptionInfo = ViewBindings.findChildViewById(rootView, id);
            if (customOptionInfo == null) {
                break missingId;
            }

            id = R.id.dailyOption;
            CustomTextView dailyOption = ViewBindings.findChildViewById(rootView, id);
            if (dailyOption == null) {
                break missingId;
            }

            id = R.id.dateCaption;
            CustomTextView dateCaption = ViewBindings.findChildViewById(rootView, id);
            if (dateCaption == null) {
                break missingId;
            }

            id = R.id.dateLabel;
            CustomTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.datePicker;
            MaterialCalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.dateTimePickerBg;
            View dateTimePickerBg = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerBg == null) {
                break missingId;
            }

            id = R.id.dateTimePickerCollapsed;
            // Groups are checked like ordinary children: a layout that drops one fails here, even
            // though a Group draws nothing itself.
            Group dateTimePickerCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerCollapsed == null) {
                break missingId;
            }

            id = R.id.dateTimePickerContainer;
            // The search descends through all levels under the root, not only its direct children.
            // So views inside nested containers like this one are still found by the lookups that
            // follow.
            ConstraintLayout dateTimePickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerContainer == null) {
                break missingId;
            }

            id = R.id.dateTimePickerExpanded;
            Group dateTimePickerExpanded = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerExpanded == null) {
                break missingId;
            }

            id = R.id.dateTimeValue;
            CustomTextView dateTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeValue == null) {
                break missingId;
            }

            id = R.id.dateTitle;
            CustomTextView dateTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateTitle == null) {
                break missingId;
            }

            id = R.id.dateValue;
            CustomTextView dateValue = ViewBindings.findChildViewById(rootView, id);
            if (dateValue == null) {
                break missingId;
            }

            id = R.id.divider;
            // Each divider is fetched as a plain View, so any view class under these ids satisfies
            // the lookup. Only a missing id fails.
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

            id = R.id.divider17;
            View divider17 = ViewBindings.findChildViewById(rootView, id);
            if (divider17 == null) {
                break missingId;
            }

            id = R.id.divider18;
            View divider18 = ViewBindings.findChildViewById(rootView, id);
            if (divider18 == null) {
                break missingId;
            }

            id = R.id.divider19;
            View divider19 = ViewBindings.findChildViewById(rootView, id);
            if (divider19 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider20;
            View divider20 = ViewBindings.findChildViewById(rootView, id);
            if (divider20 == null) {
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

            id = R.id.doneDate;
            CustomTextView doneDate = ViewBindings.findChildViewById(rootView, id);
            if (doneDate == null) {
                break missingId;
            }

            id = R.id.emailNotificationContainer;
            Group emailNotificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (emailNotificationContainer == null) {
                break missingId;
            }

            id = R.id.emailNotificationSwitch;
            SwitchCompat emailNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (emailNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.endDateLabel;
            CustomTextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (endDateLabel == null) {
                break missingId;
            }

            id = R.id.endDateOptionsContainer;
            Group endDateOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (endDateOptionsContainer == null) {
                break missingId;
            }

            id = R.id.endDatePicker;
            MaterialCalendarView endDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (endDatePicker == null) {
                break missingId;
            }

            id = R.id.endDateValue;
            CustomTextView endDateValue = ViewBindings.findChildViewById(rootView, id);
            if (endDateValue == null) {
                break missingId;
            }

            id = R.id.monthlyOption;
            CustomTextView monthlyOption = ViewBindings.findChildViewById(rootView, id);
            if (monthlyOption == null) {
                break missingId;
            }

            id = R.id.neverEndDateOption;
            CustomTextView neverEndDateOption = ViewBindings.findChildViewById(rootView, id);
            if (neverEndDateOption == null) {
                break missingId;
            }

            id = R.id.neverEndDateOptionTick;
            AppCompatImageView neverEndDateOptionTick = ViewBindings.findChildViewById(rootView, id);
            if (neverEndDateOptionTick == null) {
                break missingId;
            }

            id = R.id.neverOption;
            CustomTextView neverOption = ViewBindings.findChildViewById(rootView, id);
            if (neverOption == null) {
                break missingId;
            }

            id = R.id.noOfOccurencePicker;
            // The cast target is the third-party NumberPicker, so a platform
            // android.widget.NumberPicker under this id would fail with ClassCastException.
            NumberPicker noOfOccurencePicker = ViewBindings.findChildViewById(rootView, id);
            if (noOfOccurencePicker == null) {
                break missingId;
            }

            id = R.id.occurenceCaption;
            CustomTextView occurenceCaption = ViewBindings.findChildViewById(rootView, id);
            if (occurenceCaption == null) {
                break missingId;
            }

            id = R.id.onADateBg;
            View onADateBg = ViewBindings.findChildViewById(rootView, id);
            if (onADateBg == null) {
                break missingId;
            }

            id = R.id.onADateEndDateOption;
            CustomTextView onADateEndDateOption = ViewBindings.findChildViewById(rootView, id);
            if (onADateEndDateOption == null) {
                break missingId;
            }

            id = R.id.onADateOptionTick;
            AppCompatImageView onADateOptionTick = ViewBindings.findChildViewById(rootView, id);
            if (onADateOptionTick == null) {
                break missingId;
            }

            id = R.id.onADateOptionValue;
            CustomTextView onADateOptionValue = ViewBindings.findChildViewById(rootView, id);
            if (onADateOptionValue == null) {
                break missingId;
            }

            id = R.id.reminderConfigContainer;
            ConstraintLayout reminderConfigContainer = ViewBindings.findChildViewById(rootView, id);
            if (reminderConfigContainer == null) {
                break missingId;
            }

            id = R.id.reminderEmail;
            CustomTextView reminderEmail = ViewBindings.findChildViewById(rootView, id);
            if (reminderEmail == null) {
                break missingId;
            }

            id = R.id.reminderEmailBg;
            View reminderEmailBg = ViewBindings.findChildViewById(rootView, id);
            if (reminderEmailBg == null) {
                break missingId;
            }

            id = R.id.reminderPremiumOption;
            AppCompatImageView reminderPremiumOption = ViewBindings.findChildViewById(rootView, id);
            if (reminderPremiumOption == null) {
                break missingId;
            }

            id = R.id.reminderSet;
            CustomTextView reminderSet = ViewBindings.findChildViewById(rootView, id);
            if (reminderSet == null) {
                break missingId;
            }

            id = R.id.reminderTitle;
            CustomTextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
            if (reminderTitle == null) {
                break missingId;
            }

            id = R.id.repeatOptionArrow;
            // Typed as ImageView, so this check accepts an AppCompatImageView or any other
            // ImageView under the id.
            ImageView repeatOptionArrow = ViewBindings.findChildViewById(rootView, id);
            if (repeatOptionArrow == null) {
                break missingId;
            }

            id = R.id.repeatOptionContainer;
            ConstraintLayout repeatOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (repeatOptionContainer == null) {
                break missingId;
            }

            id = R.id.repeatOptionLabel;
            CustomTextView repeatOptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (repeatOptionLabel == null) {
                break missingId;
            }

            id = R.id.repeatValue;
            CustomTextView repeatValue = ViewBindings.findChildViewById(rootView, id);
            if (repeatValue == null) {
                break missingId;
            }

            id = R.id.repeatValueCollapsed;
            Group repeatValueCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (repeatValueCollapsed == null) {
                break missingId;
            }

            id = R.id.repeatValueExpanded;
            Group repeatValueExpanded = ViewBindings.findChildViewById(rootView, id);
            if (repeatValueExpanded == null) {
                break missingId;
            }

            id = R.id.rruleStringLabel;
            CustomTextView rruleStringLabel = ViewBindings.findChildViewById(rootView, id);
            if (rruleStringLabel == null) {
                break missingId;
            }

            // The root is not among the views findChildViewById searches, so sheetContainer comes
            // from a cast rather than a lookup. A root that is a ViewGroup but not a
            // ConstraintLayout passes every check above and fails here with ClassCastException.
            ConstraintLayout sheetContainer = (ConstraintLayout) rootView;

            id = R.id.tickImageRepeatOption;
            AppCompatImageView tickImageRepeatOption = ViewBindings.findChildViewById(rootView, id);
            if (tickImageRepeatOption == null) {
                break missingId;
            }

            id = R.id.timeLabel;
            CustomTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            id = R.id.timePicker;
            // CustomTimePicker is this module's own widget, so only that class or a subclass under
            // this id passes the cast.
            CustomTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.timeValue;
            CustomTextView timeValue = ViewBindings.findChildViewById(rootView, id);
            if (timeValue == null) {
                break missingId;
            }

            id = R.id.weeklyOption;
            CustomTextView weeklyOption = ViewBindings.findChildViewById(rootView, id);
            if (weeklyOption == null) {
                break missingId;
            }

            id = R.id.yearlyOption;
            CustomTextView yearlyOption = ViewBindings.findChildViewById(rootView, id);
            if (yearlyOption == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. rootView is cast again for the first
            // parameter and sheetContainer carries the same object, so getRoot() and
            // sheetContainer are always identical.
            return new ZreminderPickerViewBinding((ConstraintLayout) rootView, afterBg,
                    afterEndDateOption, afterEndDateOptionDoneBtn, afterEndDateOptionTick,
                    afterEndDateOptionValue, afterGuideline, backBtn, customOption, customOptionInfo,
                    dailyOption, dateCaption, dateLabel, datePicker, dateTimePickerBg,
                    dateTimePickerCollapsed, dateTimePickerContainer, dateTimePickerExpanded,
                    dateTimeValue, dateTitle, dateValue, divider, divider1, divider10, divider11,
                    divider12, divider13, divider14, divider15, divider16, divider17, divider18,
                    divider19, divider2, divider20, divider3, divider4, divider5, divider6, divider7,
                    divider8, divider9, doneDate, emailNotificationContainer, emailNotificationSwitch,
                    endDateLabel, endDateOptionsContainer, endDatePicker, endDateValue, monthlyOption,
                    neverEndDateOption, neverEndDateOptionTick, neverOption, noOfOccurencePicker,
                    occurenceCaption, onADateBg, onADateEndDateOption, onADateOptionTick,
                    onADateOptionValue, reminderConfigContainer, reminderEmail, reminderEmailBg,
                    reminderPremiumOption, reminderSet, reminderTitle, repeatOptionArrow,
                    repeatOptionContainer, repeatOptionLabel, repeatValue, repeatValueCollapsed,
                    repeatValueExpanded, rruleStringLabel, sheetContainer, tickImageRepeatOption,
                    timeLabel, timePicker, timeValue, weeklyOption, yearlyOption);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns it into a name of the form package:type/entry, which reads better in a crash
        // report than the raw integer. getResourceName itself throws Resources.NotFoundException
        // if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if every view is present except timeLabel, the block is left with id equal to
        // R.id.timeLabel, and the message ends with a name ending in id/timeLabel. The exception
        // is a NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

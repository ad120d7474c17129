/*
 * Binds the views of the fragment_pin_new layout to typed final fields, so callers reach each view
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order and builds the instance through the
 * private constructor. A missing required child stops binding with a NullPointerException naming
 * that view's id, so a partly filled instance is never returned. The root ConstraintLayout is
 * exposed twice, through getRoot and through pinFrgRootContainer, and topMarginView is the one
 * child allowed to be absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentPinNewBinding implements ViewBinding {
    /**
     * Holds the same object as pinFrgRootContainer, because bind casts rootView once for each of
     * them.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final CustomTextView forgotPasscodeCaption;

    @NonNull
    public final LinearLayout forgotPasscodeContainer;

    @NonNull
    public final LinearLayout fourDigitPinLayout;

    @NonNull
    public final LinearLayout hintContainer;

    @NonNull
    public final CustomTextView hintTitle;

    @NonNull
    public final CustomTextView hintTxt;

    @NonNull
    public final FloatingActionButton nextFAB;

    @NonNull
    public final CustomEditText pin1;

    @NonNull
    public final CustomEditText pin2;

    @NonNull
    public final CustomEditText pin3;

    @NonNull
    public final CustomEditText pin4;

    @NonNull
    public final ConstraintLayout pinFrgRootContainer;

    @NonNull
    public final FrameLayout pinLayoutContainer;

    @NonNull
    public final RelativeLayout pinPasscodeContainer;

    @NonNull
    public final CustomEditText pinPwdEt;

    @NonNull
    public final CustomTextView resetBtn;

    /**
     * The only nullable view. bind looks it up without a presence check, so this field is null
     * when the inflated hierarchy has no top_margin_view child, and callers must check it before
     * use.
     */
    @Nullable
    public final FrameLayout topMarginView;

    @NonNull
    public final CustomTextView unlockTxt;

    private FragmentPinNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
            @NonNull CustomTextView forgotPasscodeCaption, @NonNull LinearLayout forgotPasscodeContainer,
            @NonNull LinearLayout fourDigitPinLayout, @NonNull LinearLayout hintContainer,
            @NonNull CustomTextView hintTitle, @NonNull CustomTextView hintTxt,
            @NonNull FloatingActionButton nextFAB, @NonNull CustomEditText pin1, @NonNull CustomEditText pin2,
            @NonNull CustomEditText pin3, @NonNull CustomEditText pin4,
            @NonNull ConstraintLayout pinFrgRootContainer, @NonNull FrameLayout pinLayoutContainer,
            @NonNull RelativeLayout pinPasscodeContainer, @NonNull CustomEditText pinPwdEt,
            @NonNull CustomTextView resetBtn, @Nullable FrameLayout topMarginView,
            @NonNull CustomTextView unlockTxt) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.forgotPasscodeCaption = forgotPasscodeCaption;
        this.forgotPasscodeContainer = forgotPasscodeContainer;
        this.fourDigitPinLayout = fourDigitPinLayout;
        this.hintContainer = hintContainer;
        this.hintTitle = hintTitle;
        this.hintTxt = hintTxt;
        this.nextFAB = nextFAB;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
        this.pinFrgRootContainer = pinFrgRootContainer;
        this.pinLayoutContainer = pinLayoutContainer;
        this.pinPasscodeContainer = pinPasscodeContainer;
        this.pinPwdEt = pinPwdEt;
        this.resetBtn = resetBtn;
        this.topMarginView = topMarginView;
        this.unlockTxt = unlockTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is neither attached nor given layout params from a parent; the
     * caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentPinNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPinNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, so parent only supplies layout params.
        // Inflating with true would return parent instead of the layout root, and bind needs the
        // layout root; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_pin_new, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPinNewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Labeled block: each failed lookup breaks out with id already naming the missing view and
        // skips the constructor. Success returns from inside the block, so the code after it runs
        // only on failure. Example: if app_icon is found but forgot_passcode_caption is not, id
        // holds R.id.forgot_passcode_caption when the break fires.
        missingId: {
            id = R.id.app_icon;
            // findChildViewById searches the descendants of rootView and returns null when none of
            // them has this id.
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.forgot_passcode_caption;
            CustomTextView forgotPasscodeCaption = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasscodeCaption == null) {
                break missingId;
            }

            id = R.id.forgot_passcode_container;
            LinearLayout forgotPasscodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasscodeContainer == null) {
                break missingId;
            }

            id = R.id.four_digit_pin_layout;
            LinearLayout fourDigitPinLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourDigitPinLayout == null) {
                break missingId;
            }

            id = R.id.hint_container;
            LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
            if (hintContainer == null) {
                break missingId;
            }

            id = R.id.hint_title;
            CustomTextView hintTitle = ViewBindings.findChildViewById(rootView, id);
            if (hintTitle == null) {
                break missingId;
            }

            id = R.id.hint_txt;
            CustomTextView hintTxt = ViewBindings.findChildViewById(rootView, id);
            if (hintTxt == null) {
                break missingId;
            }

            id = R.id.nextFAB;
            FloatingActionButton nextFAB = ViewBindings.findChildViewById(rootView, id);
            if (nextFAB == null) {
                break missingId;
            }

            id = R.id.pin_1;
            CustomEditText pin1 = ViewBindings.findChildViewById(rootView, id);
            if (pin1 == null) {
                break missingId;
            }

            id = R.id.pin_2;
            CustomEditText pin2 = ViewBindings.findChildViewById(rootView, id);
            if (pin2 == null) {
                break missingId;
            }

            id = R.id.pin_3;
            CustomEditText pin3 = ViewBindings.findChildViewById(rootView, id);
            if (pin3 == null) {
                break missingId;
            }

            id = R.id.pin_4;
            CustomEditText pin4 = ViewBindings.findChildViewById(rootView, id);
            if (pin4 == null) {
                break missingId;
            }

            // The root is not looked up, because findChildViewById only searches below rootView.
            // It is rootView itself, cast, so it cannot be missing; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout pinFrgRootContainer = (ConstraintLayout) rootView;

            id = R.id.pin_layout_container;
            FrameLayout pinLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (pinLayoutContainer == null) {
                break missingId;
            }

            id = R.id.pin_passcode_container;
            RelativeLayout pinPasscodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (pinPasscodeContainer == null) {
                break missingId;
            }

            id = R.id.pin_pwd_et;
            CustomEditText pinPwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pinPwdEt == null) {
                break missingId;
            }

            id = R.id.reset_btn;
            CustomTextView resetBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetBtn == null) {
                break missingId;
            }

            // Passes the id directly and leaves id untouched, with no null check, so a missing
            // view never throws and only leaves topMarginView null.
            FrameLayout topMarginView = ViewBindings.findChildViewById(rootView, R.id.top_margin_view);

            id = R.id.unlock_txt;
            CustomTextView unlockTxt = ViewBindings.findChildViewById(rootView, id);
            if (unlockTxt == null) {
                break missingId;
            }

            // Reached only when all required lookups succeeded. rootView is cast a second time for
            // the private root field.
            return new FragmentPinNewBinding((ConstraintLayout) rootView, appIcon,
                    forgotPasscodeCaption, forgotPasscodeContainer, fourDigitPinLayout, hintContainer,
                    hintTitle, hintTxt, nextFAB, pin1, pin2, pin3, pin4, pinFrgRootContainer,
                    pinLayoutContainer, pinPasscodeContainer, pinPwdEt, resetBtn, topMarginView,
                    unlockTxt);
        }
        // Runs only after a break. getResourceName turns the numeric id into a readable name of
        // the form package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Styles a RadioGroup of Button children as one joined segmented control. Each child gets a
 * text-color state list and a two-state background chosen by its place in the row (first, middle,
 * last, or the only child), tinted with mTintColor. Styling runs after inflation and again from
 * each setTintColor call, so colors take effect only through those calls. Every segment except the
 * last gets a negative right margin of one dp, so the borders of neighbouring segments overlap.
 */
package com.zoho.notebook.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zoho.notebook.R;

@SuppressWarnings("ALL")
public class ZohoSegmentRadioButton extends RadioGroup {

    /**
     * Field initializers run before the constructor bodies, so resources is ready for oneDP below
     * and for the tint lookups in the constructors.
     */
    public Resources resources = getResources();
    public int mTintColor;
    /**
     * Text color for checked segments; it stays at this initial value unless the two-argument
     * setTintColor is called.
     */
    public int mCheckedTextColor = -1;
    /**
     * One density-independent pixel in screen pixels, truncated by the cast; e.g. 2 on a
     * 2.0-density display. It is used both as the stroke width and as the overlap margin.
     */
    public int oneDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());

    public ZohoSegmentRadioButton(Context context) {
        super(context);
        // The code-only constructor defaults the tint to the selected color, while the XML
        // constructor below uses the unselected color.
        mTintColor = resources.getColor(R.color.trash_radio_button_selected_color);
    }

    public ZohoSegmentRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTintColor = resources.getColor(R.color.trash_radio_button_unselected_color);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only from this point, so this is the first time there is
        // anything to style.
        updateBackground();
    }

    /**
     * <p>Sets the tint color of the radio buttons.</p>
     *
     * @param color color value (not a resource ID).
     */
    public void setTintColor(int color) {
        mTintColor = color;
        updateBackground();
    }

    public void updateBackground() {

        int count = super.getChildCount();

        // With two or more children the first gets the left shapes, the last gets the right
        // shapes, and any between get the middle shapes; e.g. three children yield left, middle,
        // right.
        if (count > 1) {
            //First
            final View temp_left = getChildAt(0);
            // The cast requires RadioGroup.LayoutParams. The replacement keeps only width, height
            // and weight, so any other margins set on the child are dropped.
            RadioGroup.LayoutParams params = ((RadioGroup.LayoutParams) temp_left.getLayoutParams());
            RadioGroup.LayoutParams params_left = new RadioGroup.LayoutParams(params.width, params.height, params.weight);
            params_left.setMargins(0, 0, -oneDP, 0);
            temp_left.setLayoutParams(params_left);

            updateBackground(getChildAt(0), R.drawable.radio_checked_left, R.drawable.radio_unchecked_left);
            // With exactly two children this loop does not run, and the control is just left plus
            // right.
            for (int i = 1; i < count - 1; i++) {
                updateBackground(getChildAt(i), R.drawable.radio_checked_middle, R.drawable.radio_unchecked_middle);
                final View temp = getChildAt(i);
                params = ((RadioGroup.LayoutParams) temp.getLayoutParams());
                RadioGroup.LayoutParams params_temp = new RadioGroup.LayoutParams(params.width, params.height, params.weight);
                params_temp.setMargins(0, 0, -oneDP, 0);
                temp.setLayoutParams(params_temp);
            }
            //Last
            updateBackground(getChildAt(count - 1), R.drawable.radio_checked_right, R.drawable.radio_unchecked_right);
        } else if (count == 1) {
            // A lone child uses the default shapes and gets no margin change.
            updateBackground(getChildAt(0), R.drawable.radio_checked_default, R.drawable.radio_unchecked_default);
        }
    }

    /**
     * Unlike the one-argument form, this also sets the checked-state text color before restyling.
     */
    public void setTintColor(int uncheckedBgColor, int checkedTextColor) {
        mTintColor = uncheckedBgColor;
        mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    @SuppressLint("NewApi")
    private void updateBackground(View v, int checked, int unchecked) {
        // The first matching state set wins. Pressed text is therefore gray whether or not the
        // segment is checked; otherwise unchecked text uses the tint and checked text uses
        // mCheckedTextColor.
        final ColorStateList textColors = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
                new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked}},
                new int[]{Color.GRAY, mTintColor, mCheckedTextColor});

        ((Button) v).setTextColor(textColors);

        // mutate() lets these drawables be recolored without changing other users of the same
        // resources. The casts below require both resources to be GradientDrawable shapes.
        final Drawable checkedBG = resources.getDrawable(checked).mutate();
        final Drawable uncheckedBG = resources.getDrawable(unchecked).mutate();

        ((GradientDrawable) checkedBG).setColor(mTintColor);
        ((GradientDrawable) uncheckedBG).setStroke(oneDP, mTintColor);

        //Prepare new drawables
        StateListDrawable background = new StateListDrawable();
        // The checked segment is filled with the tint, and the unchecked one is only outlined with
        // a one-dp tint stroke.
        background.addState(new int[]{-android.R.attr.state_checked}, uncheckedBG);
        background.addState(new int[]{android.R.attr.state_checked}, checkedBG);

        //Set background to buttons
        int sdk = Build.VERSION.SDK_INT;
        // v must be a Button, as enforced by the cast above.
        v.setBackground(background);
    }
}

/*
 * An ImageView that acts as a two-state check box: each tap flips isChecked, swaps the image
 * between the checked and unchecked drawable ids, then notifies the listener. Both drawable ids
 * start at 0 and must be set, directly or through applyColors, before the image reflects the
 * state.
 */
package com.zoho.notebook.widgets.checklist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zoho.notebook.R;

public class CheckBox extends ImageView {

    public int checkedDrawable;
    public OnCheckedChangeListener listener;
    public int uncheckedDrawable;
    public boolean isChecked = false;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This constructor also runs init, so a box built through it toggles on tap.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Updates the state and the image before calling the listener, so onCheckedChanged sees
        // the new value both in its argument and through isChecked().
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked) {
                    isChecked = false;
                    setImageResource(uncheckedDrawable);
                } else {
                    isChecked = true;
                    setImageResource(checkedDrawable);
                }

                if (listener != null) {
                    listener.onCheckedChanged(CheckBox.this, isChecked);
                }
            }
        });
    }

    /**
     * Dark theme picks the black icon pair and light theme the white pair. The checked id is set
     * first, so while isChecked is false the image briefly keeps the old unchecked id until the
     * second setter runs.
     */
    public void applyColors(boolean isDarkTheme){
        int checkedDrawable;
        int unCheckedDrawable;
        if(isDarkTheme){
            checkedDrawable = R.drawable.ic_check_box_black_24dp;
            unCheckedDrawable = R.drawable.ic_check_box_outline_blank_black_24dp;
        } else {
            checkedDrawable = R.drawable.ic_check_box_white_24dp;
            unCheckedDrawable = R.drawable.ic_check_box_outline_blank_white_24dp;
        }
        setCheckedDrawable(checkedDrawable);
        setUncheckedDrawable(unCheckedDrawable);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Unlike a tap, this does not call the listener, so restoring a saved state fires no change
     * callback.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (isChecked) {
            setImageResource(checkedDrawable);
        } else {
            setImageResource(uncheckedDrawable);
        }
    }

    /**
     * Reapplies the image for the current state at once; while uncheckedDrawable is still 0, an
     * unchecked box is given resource 0.
     */
    public void setCheckedDrawable(int checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        if(isChecked){
            setImageResource(checkedDrawable);
        } else {setImageResource(uncheckedDrawable);}
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }


    public void setUncheckedDrawable(int uncheckedDrawable) {
        this.uncheckedDrawable = uncheckedDrawable;
        if(isChecked){
            setImageResource(checkedDrawable);
        } else {setImageResource(uncheckedDrawable);}
    }

    /**
     * Receives the CheckBox itself as v, together with its new state after each tap.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View v, boolean isChecked);
    }
}

/*
 * A plus/minus counter view that inflates its own layout and shows the value as an integer beside
 * a unit label. Limits, step, repeat interval, initial value, unit and text styling are read from
 * XML attributes. A tap on the increase or decrease button moves the value by one step. A long
 * press starts a Handler loop of RepeatRunnable that keeps stepping every update interval until
 * the touch ends. Each step is clamped to the min/max range and then reported to the listener,
 * while initValue only clamps and redraws without notifying.
 */
package com.zoho.whiteboardeditor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.notebook.Whiteboard.R;

public class NumberPicker extends LinearLayout {

    /**
     * Marks a text size or appearance that was not set; initValueView skips styling while the
     * field still equals it.
     */
    private static final int INVALID_RES = -1;

    protected TextView mValueTextView;
    protected TextView mUnitvalue;
    protected String mUnit;

    private boolean mAutoDecrement;
    private boolean mAutoIncrement;
    private Handler mUpdateIntervalHandler;
    private int mUpdateIntervalMillis;
    private int mMinValue;
    private int mMaxValue;
    /**
     * Taken as read from XML at init; later writes go through setValueWithinRange, which clamps
     * it.
     */
    protected double mValue;
    private Float mStepSize;
    private int mOrientation;
    private float mValueTextSize;

    private int mValueTextColor;
    private int mValueTextAppearanceResId;

    private NumberPickerListener mListener;

    public interface NumberPickerListener {
        void onNumberChanged(double value);
    }

    public NumberPicker(Context context) {
        super(context);
        init(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // In the layout editor preview nothing is inflated and no attributes are read, so every
        // field keeps its Java default.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_number_picker, this);

        TypedArray attributes
                = context.obtainStyledAttributes(attrs, com.example.whiteboardeditor.R.styleable.NumberPicker);
        Resources resources = getResources();

        // Styleable indices of the NumberPicker attributes
        mMinValue = attributes.getInt(11, resources.getInteger(R.integer.default_minValue));
        mMaxValue = attributes.getInt(10, resources.getInteger(R.integer.default_maxValue));

        mStepSize = (float) attributes.getInt(14, resources.getInteger(R.integer.default_stepSize));

        mUpdateIntervalMillis = attributes
                .getInt(16, resources.getInteger(R.integer.default_updateInterval));

        mValue = attributes.getInt(17, resources.getInteger(R.integer.default_value));

        mUnit =  attributes.getString(15);

        mValueTextSize = attributes.getDimension(22, INVALID_RES);
        // Color.TRANSPARENT also means "not set", so an explicitly transparent text color is never
        // applied.
        mValueTextColor = attributes.getColor(21, Color.TRANSPARENT);
        mValueTextAppearanceResId = attributes.getResourceId(20, INVALID_RES);

        TypedValue buttonScaleFactor = new TypedValue();
        resources.getValue(R.dimen.default_button_scale_factor, buttonScaleFactor, true);

        // Recycled only after every value is copied into fields; initViews reads those fields, not
        // the TypedArray.
        attributes.recycle();

        initViews();

        mAutoIncrement = false;
        mAutoDecrement = false;
        // new Handler() binds to the looper of the constructing thread, so RepeatRunnable steps
        // run on that thread.
        mUpdateIntervalHandler = new Handler();
    }

    public void initViews() {
        initValueView();
        initListeners();
    }

    /**
     * Clamps and redraws but never calls the listener, unlike setValue.
     */
    public void initValue(int value) {
        setValueWithinRange(value);
    }

    public void initValue(Float value) {
        setValueWithinRange(value);
    }

    public void initValueView() {
        mValueTextView = findViewById(R.id.text_value);
        mUnitvalue = findViewById(R.id.unit_value);
        mUnitvalue.setText(mUnit);
        if (mValueTextAppearanceResId != INVALID_RES) {
            mValueTextView.setTextAppearance(mValueTextAppearanceResId);
        }
        if (mValueTextColor != Color.TRANSPARENT) {
            mValueTextView.setTextColor(mValueTextColor);
        }
        if (mValueTextSize != INVALID_RES) {
            mValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextSize);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        findViewById(R.id.button_increase).setOnClickListener(view -> increment());

        findViewById(R.id.button_increase).setOnLongClickListener(view -> {
            mAutoIncrement = true;
            mUpdateIntervalHandler.post(new RepeatRunnable());
            return false;
        });

        // Stops a scrolling parent from taking over the touch mid-press; ACTION_UP or ACTION_CANCEL
        // clears the flag, which is what ends the repeat loop.
        findViewById(R.id.button_increase).setOnTouchListener((view, event) -> {
            getParent().requestDisallowInterceptTouchEvent(true);

            if ((event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                mAutoIncrement = false;
            }
            return false;
        });

        findViewById(R.id.button_decrease).setOnClickListener(view -> decrement());

        findViewById(R.id.button_decrease).setOnLongClickListener(view -> {
            mAutoDecrement = true;
            mUpdateIntervalHandler.post(new RepeatRunnable());
            return false;
        });

        findViewById(R.id.button_decrease).setOnTouchListener((view, event) -> {
            getParent().requestDisallowInterceptTouchEvent(true);

            if ((event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
                mAutoDecrement = false;
            }
            return false;
        });
    }

    public void increment() {
        // The guard checks the current value only, and an overshooting step is clamped later.
        // Example: value 9, step 2, max 10 gives 11, which becomes 10.
        if (mValue < mMaxValue) {
            setValue((float) (mValue + mStepSize));
        }
    }

    public void decrement() {
        if (mValue > mMinValue) {
            setValue((float) (mValue - mStepSize));
        }
    }

    public void setValue(Float i) {
        setValueWithinRange(i);
        setValue();
    }

    /**
     * Example with min 0 and max 10: 12 becomes 10, -3 becomes 0, and 4.5 stays 4.5.
     */
    public void setValueWithinRange(float inputValue) {

        float validValue = inputValue > mMaxValue ? mMaxValue : inputValue;
        validValue = validValue < mMinValue ? mMinValue : validValue;

        mValue = validValue;

        updateUIValue();
    }

    public void updateUIValue() {

        // The int cast truncates, so a value of 4.5 from a non-integer step shows as 4.
        mValueTextView.setText(String.valueOf((int) mValue));
    }

    public void setStepSize(Float stepSize) {
        mStepSize = stepSize;
    }

    public void setListener(NumberPickerListener listener) {
        mListener = listener;
    }

    public void setDisabled(Boolean status) {
        findViewById(R.id.button_increase).setEnabled(!status);
        findViewById(R.id.button_decrease).setEnabled(!status);
        findViewById(R.id.text_value).setEnabled(!status);
        findViewById(R.id.unit_value).setEnabled(!status);
    }

    public void setDecreaseViewDisabled(Boolean status){
        findViewById(R.id.button_decrease).setEnabled(!status);
    }

    /**
     * Runs after the value is clamped and shown; does nothing when no listener is set or after
     * disposeView.
     */
    private void setValue() {
        if (mListener != null) {
            mListener.onNumberChanged(mValue);
        }
    }

    /**
     * Clearing both flags makes any RepeatRunnable already posted return without stepping or
     * rescheduling; callbacks already queued are not removed.
     */
    public void disposeView() {
        mAutoDecrement = false;
        mAutoIncrement = false;
        mListener = null;
    }

    public class RepeatRunnable implements Runnable {

        private RepeatRunnable() {
        }

        @Override
        public void run() {
            // Each run does one step and posts a fresh instance, so the loop lasts only while its
            // flag holds; increment wins if both flags are set.
            if (mAutoIncrement) {
                increment();
                mUpdateIntervalHandler.postDelayed(new RepeatRunnable(), mUpdateIntervalMillis);
            } else if (mAutoDecrement) {
                decrement();
                mUpdateIntervalHandler.postDelayed(new RepeatRunnable(), mUpdateIntervalMillis);
            }
        }
    }

}

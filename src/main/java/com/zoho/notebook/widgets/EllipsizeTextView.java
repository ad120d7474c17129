/*
 * Provides an EditText that acts as a non-editable, single-line, ellipsized label until it is
 * activated, and as an editable field while it has focus. init saves the original KeyListener and
 * removes it. Calling onclick, or gaining focus, restores the listener and clears the ellipsis,
 * while losing focus strips the listener again, re-ellipsizes the text and hides the keyboard.
 * Touches are reported to an optional OnTouchViewListener, double taps and long presses are
 * consumed, and a released back key is passed to an EditTextImeBackListener before the IME sees
 * it.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.EditTextImeBackListener;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;

public class EllipsizeTextView extends EditText {

	/**
	 * The original key listener, captured before it is removed; restoring it is what makes the
	 * text editable again, so it must be saved before the first setKeyListener(null).
	 */
	private KeyListener keyListener;
	private EditTextImeBackListener  mOnImeBack;

    public OnTouchViewListener getOnTouchViewListener() {
        return mOnTouchViewListener;
    }

    public void setOnTouchViewListener(OnTouchViewListener onTouchViewListener) {
        mOnTouchViewListener = onTouchViewListener;
    }

    public OnTouchViewListener mOnTouchViewListener;

    public interface OnTouchViewListener{
        void OnTouchView();
    }

	public EllipsizeTextView(Context context) {
		super(context);
		init(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setCustomFont(context, attrs);
		init(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setCustomFont(context, attrs);
		init(context);

	}

	private void init(Context context) {

		if (keyListener == null) {
			keyListener = getKeyListener();
		}

        // Not editable by default
		setKeyListener(null);
		setEllipsize(TextUtils.TruncateAt.END);
		setSingleLine();

        // Double taps are consumed by the gesture detector
        final GestureDetector gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchViewListener!=null){
                    mOnTouchViewListener.OnTouchView();
                }
                // Returning the detector's result consumes the event when it completes a double
                // tap, so double taps never reach the EditText's own handling.
                return gesture.onTouchEvent(event);
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

               // Reporting the long click as handled stops the default long-press handling from
               // running.
               return true;
            }
        });
	}

    /**
     * Switches into edit mode only when the view is not already focused: it restores the saved key
     * listener, makes the view focusable, and requests focus, which runs onFocusChanged, before
     * opening the keyboard.
     */
    public void onclick(){
        try{
            if (!this.isFocused()) {
                this.selectAll();
                this.setSelectAllOnFocus(true);
                // Places the cursor after the last character, for example at index 5 for "Notes".
                this.setSelection(this.getText().length());

                if(keyListener != null) {
                    setKeyListener(keyListener);
                }
                this.setFocusable(true);
                this.setFocusableInTouchMode(true);
                this.requestFocus();
                KeyBoardUtil.showSoftKeyboard(getContext(), this);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setmOnImeBack(EditTextImeBackListener onImeBack) {
        this.mOnImeBack = onImeBack;
    }

	public void setCursorColor(boolean bright){

    }

	private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        if (ta == null) {
            return;
        }

        // Index 0 is the first attribute of the CustomEditText styleable, read as a font file name
        // under assets/fonts.
        String customFont = ta.getString(0);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    /**
     * Returns false without touching the typeface when the asset cannot be loaded; a null name,
     * for example, becomes the path "fonts/null".
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + asset);
        } catch (Exception e) {
            return false;
        }

        setTypeface(tf);
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of the back key notifies the listener, so one press gives one callback.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP && mOnImeBack != null) {
            mOnImeBack.onImeBack(EllipsizeTextView.this);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack= listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            // On gaining focus, the listener is put back, the view is enabled and ellipsizing is
            // cleared so the full text can be edited.
            if (focused) {
                if (keyListener == null) {
                    keyListener = getKeyListener();
                }
                if(getKeyListener() == null) {
                    setKeyListener(keyListener);
                }
                setEnabled(true);
                setEllipsize(null);
            }else{
                // On losing focus, the listener is captured first if it is still unknown, then
                // removed, so a later focus can restore it.
                if (keyListener == null) {
                    keyListener = getKeyListener();
                }

                if (getKeyListener() != null) {
                    setKeyListener(null);
                }

                setEllipsize(TextUtils.TruncateAt.END);
                setSingleLine();
               KeyBoardUtil.hideSoftKeyboard(getContext(),this);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The superclass runs last, after the key listener and ellipsize state have been switched.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}

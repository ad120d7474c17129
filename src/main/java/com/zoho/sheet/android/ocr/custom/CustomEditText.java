/*
 * Edit text that controls when it may take focus and reports back-key presses to a listener. Focus
 * requests succeed only after setAcceptFocus(true) and while TextLayoutManager reports edit mode;
 * otherwise requestFocus returns false. On a back key, dispatchKeyEventPreIme first calls
 * onEditTextBackPressed when the view has focus, then always lets the default handling run.
 */
package com.zoho.sheet.android.ocr.custom;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.sheet.android.ocr.sheetview.TextLayoutManager;

public class CustomEditText extends AppCompatEditText {
    public static final String TAG = "CustomEditText";

    /**
     * Turns every line break in incoming text into a space, so entered text stays on one line.
     * Because it returns a plain String, any spans on the source are dropped.
     */
    InputFilter[] filter = new InputFilter[]{
            new InputFilter(){
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    return (source.toString()).replace('\n',' ');
                }
            }
    };

    /**
     * Empty filter array; setting it leaves input unfiltered.
     */
    static final InputFilter[] NO_FILTER = new InputFilter[0];

    EventListener eventListener;
    /**
     * Starts false, so the view refuses focus until setAcceptFocus(true) is called.
     */
    boolean acceptFocus = false;

    public CustomEditText(Context context){
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setEventListener(EventListener eventListener){
        this.eventListener = eventListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id){
        return super.onTextContextMenuItem(id);
    }


    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int code = event.getKeyCode();
        Log.d(TAG, "dispatchKeyEventPreIme: " + code);
        if(code == KeyEvent.KEYCODE_BACK){
            if(hasFocus()) {
                if (eventListener != null) eventListener.onEditTextBackPressed();
                return super.dispatchKeyEventPreIme(event);
            }
            else{
                return super.dispatchKeyEventPreIme(event);
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "requestFocus: " + acceptFocus);
        if(acceptFocus && TextLayoutManager.isInEditMode())
            return super.requestFocus(direction, previouslyFocusedRect);
        return false;
    }

    public void setAcceptFocus(boolean canRequestFocus) {
        this.acceptFocus = canRequestFocus;
    }

    /**
     * Callbacks for the host view; within this class, only the back-key callback is invoked.
     */
    public interface EventListener{
        void onEnterPressed();
        void onTextPasted();
        void onEditTextBackPressed();
    }
}

/*
 * Shows read-only text that becomes editable only when the user taps or focus arrives, and goes
 * read-only again on focus loss. The original key listener is saved at construction and then
 * removed; onFocusChanged and onclick put it back, and focus loss removes it again and hides the
 * soft keyboard. A vertical scroll sets a shared flag that makes the next focus gain or onclick do
 * nothing except clear it, so a scroll does not open the keyboard. Paste from the context menu is
 * handled here rather than by the default menu handling.
 */
package com.zoho.notebook.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener;
import com.zoho.notebook.nb_core.utils.FontUtil;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;

public class AudioContentEditTextView extends EditText {

    /**
     * Key listener the widget was created with, kept so input can be switched off and back on;
     * captured on first use if still null.
     */
    private KeyListener keyListener;
    private EditTextImeBackListener mOnImeBack;
    /**
     * Set by any vertical offset above zero and cleared by the next focus gain or onclick call,
     * which then skip their usual work.
     */
    private boolean isScrollChanged;
    public OnTouchViewListener mOnTouchViewListener;

    private void init(Context context) {
        if (keyListener == null)
            keyListener = getKeyListener(); // Save original key listener

        setKeyListener(null); // Disable keyboard for this EditText

        // Long text ends in an ellipsis while unfocused; a normal focus gain removes it.
        setEllipsize(TextUtils.TruncateAt.END);
    }



    /**
     * Inserts the first clipboard item's text and always returns true, so the paste item counts as
     * handled even when the clipboard is empty.
     */
    private boolean pasteClipBoardData() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount()>=1 && clip.getItemAt(0) != null && TextUtils.isEmpty(clip.getItemAt(0).getText()) == false) {
            // Ordering start and end handles a selection made backwards, and -1 means no cursor.
            // Example: selection 7..3 becomes 3..7, pasting "abc" replaces those four characters
            // and puts the cursor at 6.
            int startSelection = Math.min(getSelectionStart(), getSelectionEnd());
            int endSelection = Math.max(getSelectionStart(), getSelectionEnd());
            if(endSelection - startSelection >= 0 && startSelection != -1 && endSelection != -1) {
                Editable text = getText();
                text.replace(startSelection, endSelection, clip.getItemAt(0).getText().toString());
                setText(text);
                setSelection(startSelection + clip.getItemAt(0).getText().length());
            } else {
                // With no usable selection, the text is appended after a single space. The cursor
                // then lands at the end of the text.
                Editable text = getText();
                text = text.append(" ");
                text = text.append(clip.getItemAt(0).getText().toString());
                setText(text);
                setSelection(getText().length());

            }
        }
        return true;
    }

    /**
     * Reads the font name from the first attribute of the CustomEditText styleable and recycles
     * the array after use.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        if (ta == null) {
            return;
        }
        String customFont = ta.getString(0);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    /**
     * Returns false for an empty name or when FontUtil throws, leaving the current typeface; true
     * once the typeface is set.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        if (TextUtils.isEmpty(asset)) {
            return false;
        }
        try {
            Typeface tf = FontUtil.Companion.getFontUtil().getFont(getContext(), asset);
            setTypeface(tf);
        } catch (Exception e) {
            Log.e("Notes", "Could not get typeface: " + e.getMessage() + " for " + getText());
            return false;
        }
        return true;
    }

    public AudioContentEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
        init(context);
    }

    public AudioContentEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
        init(context);
    }

    /**
     * Unlike the other constructors this one applies no custom font, since there are no attributes
     * to read it from.
     */
    public AudioContentEditTextView(Context context) {
        super(context);
        init(context);
    }

    public OnTouchViewListener getOnTouchViewListener() {
        return mOnTouchViewListener;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A focus gained right after a scroll does not open the keyboard.
        try {
            if (focused) {
                if (keyListener == null)
                    keyListener = getKeyListener(); // Save original key listener

                // Putting the saved listener back on each focus gain makes the text editable
                // again.
                if (getKeyListener() == null)
                    setKeyListener(keyListener);

                // After a scroll the view is made unfocusable and the method returns before the
                // superclass sees the focus change; a later onclick makes it focusable again.
                if (isScrollChanged) {
                    setFocusable(false);
                    isScrollChanged = false;
                    return;
                }
                // While focused the view is enabled and shows its full text with no ellipsis.
                setEnabled(true);
                setEllipsize(null);
            } else {
                if (keyListener == null)
                    keyListener = getKeyListener(); // Save original key listener

                // Losing focus turns input off again and hides the soft keyboard, undoing what
                // onclick and focus gain set up.
                if (getKeyListener() != null)
                    setKeyListener(null);
                KeyBoardUtil.hideSoftKeyboard(getContext(), AudioContentEditTextView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyPreIme ( int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Back key released: let the listener handle it if one is set
            if (mOnImeBack != null) {
                mOnImeBack.onImeBack(this);
                return true;
            }
            // With no listener set, the back event goes through the normal dispatch path instead
            // of being consumed here.
            return super.dispatchKeyEvent(event);
        }
        else if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            return super.onKeyPreIme(keyCode,event);
        }
        else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        // vert is the current vertical offset, not a change, so any scroll that leaves the content
        // below the top sets the flag.
        if (vert > 0) {
            isScrollChanged = true;
        }
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted; cut, copy and other items keep the default handling.
        if (id == android.R.id.paste) {
            return pasteClipBoardData();
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Meant to run on a tap: the first tap after a scroll only clears the flag, while a tap on an
     * unfocused view restores the listener, takes focus and shows the keyboard.
     */
    public void onclick() {
        try {

            if (isScrollChanged) {
                isScrollChanged = false;
                return;
            }
            if (!isFocused()) {
                if (keyListener != null)
                    setKeyListener(keyListener);
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                KeyBoardUtil.showSoftKeyboard(getContext(), AudioContentEditTextView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void setOnEditTextImeBackListener(EditTextImeBackListener editTextImeBackListener){
        mOnImeBack = editTextImeBackListener;
    }

    public void setOnTouchViewListener(OnTouchViewListener onTouchViewListener){
        this.mOnTouchViewListener = onTouchViewListener;
    }

    /**
     * Same effect as setOnEditTextImeBackListener; both write mOnImeBack.
     */
    public void setmOnImeBack(EditTextImeBackListener mOnImeBack) {
        this.mOnImeBack = mOnImeBack;
    }

    public interface OnTouchViewListener {
        void OnTouchView();
    }

}

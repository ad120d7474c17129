package com.zoho.notebook.widgets.checklistView;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;

/**
 * Text field of a checklist row; it is edited only after a tap puts it in write mode.
 */
public class RecycleTextView extends CustomEditText {

    public RecycleTextView(Context context) {
        super(context);
    }

    public RecycleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the field in write mode: focusable, focused, cursor at the end, keyboard shown.
     */
    public void onclick() {
        if (isFocused()) {
            return;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        if (getText() != null) {
            setSelection(getText().length());
        }
        showKeyboard();
    }

    public void showKeyboard() {
        KeyBoardUtil.showSoftKeyboard(getContext(), this);
    }
}

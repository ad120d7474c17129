package com.zoho.notebook.interfaces;

import android.widget.EditText;

/**
 * Told when the keyboard is closed with the back key while the edit text has focus.
 */
public interface ActionEditTextListener {
    void onImeBack(EditText editText, int keyCode);
}

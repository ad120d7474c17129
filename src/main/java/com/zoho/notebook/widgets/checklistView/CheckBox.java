package com.zoho.notebook.widgets.checklistView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The checklist item check box of the checklist views.
 */
public class CheckBox extends com.zoho.notebook.widgets.checklist.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.zoho.notebook.editor;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

/**
 * Description text drawn into a text note's snapshot.
 */
public class SnapView extends ZNoteThumpTextView {

    public SnapView(Context context) {
        super(context);
    }

    public SnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Renders the note's description; the title, helper, layout and image flag are those of the
     * snapshot being drawn.
     */
    public void setDescription(String title, ZNote note, ZNoteDataHelper zNoteDataHelper, int layout, boolean hasImage) {
        setDescriptionText(note);
    }
}

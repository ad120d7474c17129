/*
 * A view that handles a set of note-group options: each click on one of four option buttons is
 * forwarded to the GroupMoreOptionsListener, and then the popup holding the view is closed. The
 * listener, popup and button fields are public and not assigned here, so they must be set from
 * outside before clicks arrive, and dismiss does nothing while popup is null. At construction it
 * also measures the landscape navigation bar height into paddingBottom.
 */
package com.zoho.notebook.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.GroupMoreOptionsListener;

public class SlideViewPopup extends RelativeLayout implements View.OnClickListener {

    public FrameLayout moreOptionsLayout;

    public Context mContext;
    public Button btnDismiss;
    public GroupMoreOptionsListener mSlideViewListener;
    public PopupWindow popup;
    public int paddingBottom;

    public SlideViewPopup(Context context) {
        super(context);
        mContext = context;
        paddingBottom = getNavigationBarHeight(context);
    }

    /**
     * Looks up the platform's landscape navigation bar dimension by name. getIdentifier returns 0
     * when the dimension is absent, which leaves the height at 0.
     */
    private int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();

        int resourceId = resources.getIdentifier("navigation_bar_height_landscape", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public LinearLayout editNoteGroupTitleBtn, moveNoteBtn, copyNoteBtn, deleteNoteBtn;

    public void dismiss() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    /**
     * Prefers the platform's config_showNavigationBar flag. Without that flag, a device with
     * neither a hardware back key nor a home key is taken to have an on-screen bar.
     */
    public boolean hasNavBar (Context context)
    {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        } else {    // Check for keys
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
            return !hasHomeKey && !hasBackKey;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener call runs before dismiss, so the action starts while the popup is still
        // showing. mSlideViewListener must be non-null for these four ids, and any other id is
        // ignored.
        switch (v.getId()) {

            case R.id.edit_note_group_title_btn:
                mSlideViewListener.onEditNoteGroupTitle();
                dismiss();
                break;

            case R.id.note_group_copy_btn:
                mSlideViewListener.onCopy();
                dismiss();
                break;

            case R.id.note_group_delete_btn:
                mSlideViewListener.onDeleteGroup();
                dismiss();
                break;

            case R.id.note_group_move_btn:
                mSlideViewListener.onMove();
                dismiss();
                break;

        }
    }
}

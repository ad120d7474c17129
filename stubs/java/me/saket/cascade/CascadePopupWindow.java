// Stand-in for the cascade popup-menu library (me.saket.cascade), which no registry here serves: a plain
// PopupWindow whose content view is a view group that callers add their views to (BoardListAdapter,
// AddNoteFragment's at-mention list), shown and dismissed as a PopupWindow.
package me.saket.cascade;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class CascadePopupWindow extends PopupWindow {
    public CascadePopupWindow(Context context) {
        super(context);
        setContentView(new FrameLayout(context));
    }
}

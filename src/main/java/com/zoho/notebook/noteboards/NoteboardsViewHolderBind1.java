/*
 * Keeps one open swipe row in the adapter's shared companion field. Opening a row animates the
 * previously stored row closed and stores the new row after 600 ms; with nothing stored, it stores
 * the new row at once. Closing any row clears the field.
 */
package com.zoho.notebook.noteboards;

import android.os.Handler;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class NoteboardsViewHolderBind1 implements SwipeRevealLayout.SwipeListener {
    @Override
    public void onClosed(SwipeRevealLayout view) {
        NoteboardsListAdapter.Companion.setCurrentSwipeRevealLayout(null);
    }

    @Override
    public void onOpened(SwipeRevealLayout view) {
        if (NoteboardsListAdapter.Companion.getCurrentSwipeRevealLayout() != null) {
            SwipeRevealLayout currentSwipeRevealLayout = NoteboardsListAdapter.Companion.getCurrentSwipeRevealLayout();
            if (currentSwipeRevealLayout != null) {
                currentSwipeRevealLayout.close(true);
            }
            // Track the newly opened row only after the previous one has closed
            new Handler().postDelayed(() -> {
                // Runs on the looper of the thread that called onOpened, since the Handler was
                // created there.
                onOpenedLambda(view);
            }, 600);
        } else {
            onOpenedLambda(view);
        }
    }

    private static void onOpenedLambda(SwipeRevealLayout view) {
        NoteboardsListAdapter.Companion.setCurrentSwipeRevealLayout(view);
    }

    /**
     * Slide progress is not used.
     */
    @Override
    public void onSlide(SwipeRevealLayout view, float slideOffset) {
    }
}

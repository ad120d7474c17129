/*
 * One View.OnClickListener serves seven click handlers spread across several fragments. classId
 * picks the handler, target and argument are cast to the types that handler needs, and the clicked
 * view is passed along. For example, id 0 with a FileCardFragment and a ZResource calls
 * FileCardFragment.onResourceClick, while id 6 or any other id above 5 goes to the
 * StorageOptionsFragment adapter.
 */
package com.zoho.notebook.fragments;

import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

public final class FileCardFragmentClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int classId;
    /**
     * Typed as Object because its class depends on classId; for id 3 it is a MotionLayout rather
     * than a fragment.
     */
    public final Object target;
    /**
     * Fixed at construction, so the same menu item, note, title or adapter is reused on every
     * click.
     */
    public final Object argument;

    public FileCardFragmentClickListener(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The casts run at click time, so a listener built with types that don't match its classId
        // fails only when the view is clicked, with ClassCastException.
        switch (this.classId) {
            case 0:
                FileCardFragment.onResourceClick((FileCardFragment) this.target,
                        (ZResource) this.argument, view);
                break;
            case 1:
                AddNoteFragmentExtensionKt.onTitleClick((AddNoteFragment) this.target,
                        (String) this.argument, view);
                break;
            case 2:
                BaseCardFragmentKotlin.onMenuItemClick((BaseCardFragmentKotlin) this.target,
                        (MenuItem) this.argument, view);
                break;
            case 3:
                BaseCardFragmentKotlin.onAnimationClick((MotionLayout) this.target,
                        (LottieAnimationView) this.argument, view);
                break;
            case 4:
                CheckNoteFragment.onNoteClick((CheckNoteFragment) this.target,
                        (ZNote) this.argument, view);
                break;
            case 5:
                SortOptionsFragment.SortOptionsAdapter.onOptionClick(
                        (SortOptionsFragment) this.target,
                        (SortOptionsFragment.SortOptionsAdapter) this.argument, view);
                break;
            default:
                StorageOptionsFragment.SortOptionsAdapter.onOptionClick(
                        (StorageOptionsFragment) this.target,
                        (StorageOptionsFragment.SortOptionsAdapter) this.argument, view);
                break;
        }
    }
}

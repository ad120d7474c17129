package com.zoho.notebook.interfaces;

import android.view.Menu;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

/**
 * What the fragments of the main screen ask of the activity hosting them: the drawer, the bottom
 * bar, the toolbar, the lock screen and the switches between fragments.
 */
public interface AllFragInterface {
    void onShowSaveSnackbar();

    /**
     * The object is what the lock screen is shown for: a notebook, a note group, a note, or null.
     */
    void onShowLockActivity(Object noteBook, int requestCode);

    void onLockDrawer();

    void onUnLockDrawer();

    void onShowDrawer(boolean needToAnimate);

    void onCloseDrawer();

    void onHideDrawerIcon();

    void onSetHomeUp();

    void onDisplayHamburgerToArrow(ZNAnimationListener animationListener, int delay);

    void onShowBottomBar();

    void onHideBottomBar();

    void onHideBottomBarWithAnimation(ZNAnimationListener animationListener);

    void onRefreshHeaderImage();

    void onHideToolBookTitle();

    void onHideToolTitle();

    void onSetDraggingState(boolean isDragging);

    void onSetNavigationMenu();

    void onShowAllNotesNavMenu();

    void onHideAllNotesNavMenu();

    void onListenMenuItem(Menu menu, ZNAnimationListener animationListener);

    void onAnimateMenuItems(ZNAnimationListener animationListener);

    void onShowNoteBookFragAndDeleteNoteBookBook(ZNotebook noteBook, boolean isDataModified);

    void onShowNBFragFromNGFrag(long noteBookId, boolean isDataModified);

    void onShowNoteGroupFragment(long noteBookId);

    void onShowNotificationFragment(int mode, long noteBookId);

    void onCreateNewTextNote();

    void onCreateNewAudioNote();

    void onCreateNewImageNote();

    void onCreateNewCheckNote();

    void onCreateNewSketchNote();

    void onCreateNewPasswordNote();

    void onAddNBShortCut(ZNotebook noteBook, String title);

    void onSyncMerge(Object deletedObject);

    void onDeviceUnRegistered();

    void refreshAllNoteBooks(boolean isNotebookCoverUpdated);

    void showZiaSuggestion(String mode, ZNote zNote, ZNotebook suggestedNoteBook);

    void onHideZiaSuggestionSnackBar();

    void onShowLinkSuggestionSnackBar();

    void onHideConflictSnackBar();
}

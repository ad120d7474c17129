/*
 * Shows one bookmark note as a card: a custom toolbar with the page title and a short description,
 * and a WebView that loads the note's resolved URL. The lifecycle runs in this order: onCreateView
 * reads the arguments, onViewCreated binds the views and sets up the toolbar, WebView and
 * description, and onActivityCreated snapshots the title, loads the URL and registers for sync
 * events. When the URL cannot be resolved yet, a delayed poll, a one-shot retry and the sync
 * callbacks each re-read the note and try again. mLoadedUrl is the shared marker that stops these
 * paths from loading the same page twice. The description is capped, aligned under the title and
 * cut to two lines with a highlighted "view more" tail. On every resume the note is re-read, and
 * the screen closes when the note was deleted, moved or renamed elsewhere.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.SmartCardActivity;
import com.zoho.notebook.bookmarkcard.BookmarkCardActionDispatcher;
import com.zoho.notebook.bookmarkcard.BookmarkNotesBottomSheet;
import com.zoho.notebook.bookmarkcard.utils.BookmarkLinkUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.utils.ThemeUtils;

import java.util.List;

/**
 * Bookmark note card: custom toolbar, URL resolution, WebView, sync refresh, and menu actions.
 */
public class BookmarkFragment extends BaseCardFragmentKotlin {

    /** Maximum number of description characters shown on the card. */
    private static final int BOOKMARK_DESCRIPTION_MAX_LENGTH = 300;

    /**
     * Extra space between description and the screen/card end, in dp.
     */
    private static final int BOOKMARK_DESCRIPTION_END_MARGIN_DP = 48;

    /** Max {@link ViewTreeObserver.OnGlobalLayoutListener} callbacks while waiting for toolbar metrics for the description column. */
    private static final int DESCRIPTION_LAYOUT_MAX_GLOBAL_ATTEMPTS = 24;

    /**
     * View references are set in onViewCreated and cleared in onDestroyView. Posted runnables and
     * sync events can still run after the view is gone, so every user checks them for null.
     */
    @Nullable private ProgressBar mProgressBar;
    @Nullable private SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable private Toolbar mToolbar;
    @Nullable private TextView mTitleText;
    @Nullable private View mDescriptionContainer;
    @Nullable private TextView mDescriptionText;
    @Nullable private WebView mWebView;
    /** Resolved URL last passed to {@link WebView#loadUrl}. */
    @Nullable private String mLoadedUrl;
    /**
     * Title captured in onActivityCreated and again at the end of each onResume; onResume compares
     * the stored note's title against it to detect a rename made on another screen.
     */
    @Nullable private String mTitleSnapshotForChangeDetection;
    /**
     * Notebook id copied from the note in onCreateView and onResume; isMoved uses it to list the
     * valid notegroups. It stays 0 while the note has no notebook id.
     */
    private long mNoteBookId;
    /**
     * Set from the "comeFromRecipe" argument or setComeFromRecipe. It hides reader view, adds a
     * recipe step to back handling and is passed to the external URL check.
     */
    private boolean isComeFromRecipe = false;

    /**
     * Timing for the URL poll. The first attempt runs after one interval and up to 10 attempts
     * follow, so the poll gives up about 20 s after it starts.
     */
    private static final long SMART_CONTENT_RETRY_DELAY_MS = 2000L;
    private static final long SMART_CONTENT_POLL_INTERVAL_MS = 2000L;
    private static final int SMART_CONTENT_POLL_MAX_ATTEMPTS = 10;

    /**
     * Attempt counter that also works as a started flag. startSmartContentPollIfNeeded refuses to
     * start once it is above zero, and nothing resets it, so after one attempt has run the poll
     * can never start again for this fragment instance.
     */
    private int mSmartContentPollAttempt = 0;
    /**
     * Each run is posted on the WebView, so it executes on the main thread. It re-reads the note,
     * tries to resolve the URL, and either loads the URL, schedules itself again or stops.
     */
    private final Runnable mSmartContentPollRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops silently when the view was torn down or the activity is closing; nothing is
            // rescheduled in that case.
            if (mWebView == null || mActivity == null || mActivity.isFinishing()) {
                return;
            }
            mSmartContentPollAttempt++;
            android.util.Log.d("BOOKMARK_LOG_TEST", "smartContentPoll attempt=" + mSmartContentPollAttempt
                    + "/" + SMART_CONTENT_POLL_MAX_ATTEMPTS + " mLoadedUrl=" + mLoadedUrl);
            // Another path (sync, retry or swipe refresh) already loaded a page, so the poll ends
            // without rescheduling.
            if (mLoadedUrl != null && !mLoadedUrl.isEmpty()) {
                android.util.Log.d("BOOKMARK_LOG_TEST", "smartContentPoll: URL already loaded, stopping poll");
                return;
            }
            // Clearing the cached note forces getZNote to reload it from the data helper, so
            // freshly synced fields are used for resolution.
            mZNote = null;
            ZNote note = getZNote();
            // A note that no longer exists ends the poll for good.
            if (note == null) return;
            String resolvedUrl = BookmarkLinkUtil.resolveBookmarkUrl(mActivity, note);
            android.util.Log.d("BOOKMARK_LOG_TEST", "smartContentPoll: resolvedUrl=" + resolvedUrl);
            if (resolvedUrl != null && !resolvedUrl.isEmpty()) {
                mLoadedUrl = resolvedUrl;
                refreshToolbarTitle();
                android.util.Log.d("BOOKMARK_LOG_TEST", "smartContentPoll: loading url=" + resolvedUrl);
                mWebView.loadUrl(resolvedUrl);
            } else if (mSmartContentPollAttempt < SMART_CONTENT_POLL_MAX_ATTEMPTS) {
                mWebView.postDelayed(this, SMART_CONTENT_POLL_INTERVAL_MS);
            } else {
                android.util.Log.d("BOOKMARK_LOG_TEST", "smartContentPoll: max attempts reached, giving up");
            }
        }
    };

    /**
     * Retries loading the bookmark URL after a short delay if it is still missing.
     */
    final void scheduleSmartContentRetry() {
        android.util.Log.d("BOOKMARK_LOG_TEST", "scheduleSmartContentRetry: mWebView=" + (mWebView != null) +
                " mLoadedUrl=" + mLoadedUrl);
        // Unlike the poll, this retry is a single delayed run, and nothing cancels it; it checks
        // mLoadedUrl itself when it fires.
        if (mWebView == null || mActivity == null) {
            return;
        }
        // Use the WebView handler so the task runs on the main thread.
        mWebView.postDelayed(() -> {
            android.util.Log.d("BOOKMARK_LOG_TEST", "scheduleSmartContentRetry FIRED: mLoadedUrl=" + mLoadedUrl);
            // Only retry if URL is still missing.
            if (mLoadedUrl != null && !mLoadedUrl.isEmpty()) {
                android.util.Log.d("BOOKMARK_LOG_TEST", "scheduleSmartContentRetry: URL already loaded, skipping retry");
                return;
            }
            mZNote = null;
            // reloadBookmarkIfNeeded compares against mLoadedUrl, so a retry that fires after the
            // URL appeared elsewhere only refreshes an empty title.
            reloadBookmarkIfNeeded();
        }, SMART_CONTENT_RETRY_DELAY_MS);
    }

    /**
     * Refreshes the bookmark WebView if the resolved URL changed (e.g. after API sync). Cheap check:
     * no reload when URL is unchanged.
     */
    final void reloadBookmarkIfNeeded() {
        // getZNote returns the cached note. Callers that need storage-fresh data clear mZNote
        // first, as the retry, poll and sync paths do.
        ZNote note = getZNote();
        if (note == null) {
            android.util.Log.d("BOOKMARK_LOG_TEST", "reloadBookmarkIfNeeded: note is null");
            return;
        }
        String resolvedUrl = BookmarkLinkUtil.resolveBookmarkUrl(mActivity, note);
        android.util.Log.d("BOOKMARK_LOG_TEST", "reloadBookmarkIfNeeded: resolvedUrl=" + resolvedUrl +
                " mLoadedUrl=" + mLoadedUrl);
        // An unresolved URL leaves the current page and mLoadedUrl untouched. Unlike
        // loadBookmarkInWebView, no poll is started from here.
        if (resolvedUrl == null || resolvedUrl.isEmpty()) {
            return;
        }
        // resolvedUrl is non-null at this point, so calling equals on it also covers mLoadedUrl
        // being null; a first successful resolution always counts as a change.
        if (!resolvedUrl.equals(mLoadedUrl)) {
            mLoadedUrl = resolvedUrl;
            // mLoadedUrl must be set before this call, because refreshToolbarTitle does nothing
            // while it is null.
            refreshToolbarTitle();
            if (mWebView != null) {
                android.util.Log.d("BOOKMARK_LOG_TEST", "reloadBookmarkIfNeeded: loading new url=" + resolvedUrl);
                mWebView.loadUrl(resolvedUrl);
            }
        } else if (mTitleText != null && (mTitleText.getText() == null || mTitleText.getText().length() == 0)) {
            // Same URL, but the title line is still empty.
            refreshToolbarTitle();
        }
    }

    /** Starts a short poll to load the bookmark URL when it cannot be resolved yet. */
    private void startSmartContentPollIfNeeded() {
        // Returns when there is no WebView to post on, or when the poll already ran at least one
        // attempt.
        if (mWebView == null || mSmartContentPollAttempt > 0) {
            return;
        }
        android.util.Log.d("BOOKMARK_LOG_TEST", "startSmartContentPollIfNeeded: starting poll");
        mSmartContentPollAttempt = 0;
        // The first attempt is delayed by one interval rather than run at once, which gives an
        // in-flight sync a chance to finish first.
        mWebView.postDelayed(mSmartContentPollRunnable, SMART_CONTENT_POLL_INTERVAL_MS);
    }

    /**
     * Removes only the pending poll runnable and leaves the attempt counter as it is. It is called
     * from onDestroyView and after every sync refresh.
     */
    final void cancelSmartContentPoll() {
        if (mWebView != null) {
            mWebView.removeCallbacks(mSmartContentPollRunnable);
        }
    }

    /**
     * Listens for sync events on this note and refreshes the description and the WebView URL.
     */
    private void registerSyncCallback() {
        // Every handler below acts only when the event's note id equals the cached note's id, and
        // always returns true. The trailing 0 is passed to executeSyncResponse unchanged.
        executeSyncResponse(new CloudAdapter() {

            /** Invalidate and refresh both title/description + WebView. */
            private void invalidateAndRefreshAll() {
                // The cache is cleared on the calling thread, and the view work is moved to the UI
                // thread with runOnUiThread. The lambda's getZNote calls then reload the note from
                // storage.
                mZNote = null;
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        // Description first, then the URL check. The poll is cancelled last
                        // because the sync just delivered fresh data to both.
                        refreshBookmarkDescription();
                        reloadBookmarkIfNeeded();
                        cancelSmartContentPoll();
                    });
                }
            }

            @Override
            public boolean onSmartContentDownload(ZNote zNote) {
                android.util.Log.d("BOOKMARK_LOG_TEST", "onSmartContentDownload: noteId=" +
                        (zNote != null ? zNote.getId() : "null") + " isMatch=" +
                        (zNote != null && mZNote != null && zNote.getId() != null &&
                        zNote.getId().equals(mZNote.getId())));
                // A match needs a non-null event note, a non-null cached note and equal ids. Ids
                // are compared with equals on the boxed values, so an event that arrives while
                // mZNote is still cleared does not match.
                if (zNote != null && mZNote != null && zNote.getId() != null
                        && zNote.getId().equals(mZNote.getId())) {
                    invalidateAndRefreshAll();
                }
                return true;
            }

            @Override
            public boolean onNoteDetailFetch(ZNote zNote) {
                android.util.Log.d("BOOKMARK_LOG_TEST", "onNoteDetailFetch: noteId=" +
                        (zNote != null ? zNote.getId() : "null") + " isMatch=" +
                        (zNote != null && mZNote != null && zNote.getId() != null &&
                        zNote.getId().equals(mZNote.getId())));
                if (zNote != null && mZNote != null && zNote.getId() != null
                        && zNote.getId().equals(mZNote.getId())) {
                    // Only a note-detail fetch also schedules the deferred retry, which covers a
                    // URL that is still unresolvable right after the fetch.
                    invalidateAndRefreshAll();
                    // Schedule a deferred retry in case the URL cannot be resolved yet.
                    scheduleSmartContentRetry();
                }
                return true;
            }

            @Override
            public boolean onNoteDownload(int downloadType, ZNote zNote) {
                if (zNote != null && mZNote != null && zNote.getId() != null
                        && zNote.getId().equals(mZNote.getId())) {
                    invalidateAndRefreshAll();
                }
                return true;
            }

            @Override
            public boolean onNoteUpdate(ZNote zNote, VersionNote versionNote) {
                if (zNote != null && mZNote != null && zNote.getId() != null
                        && zNote.getId().equals(mZNote.getId())) {
                    invalidateAndRefreshAll();
                }
                return true;
            }
        }, 0);
    }

    /** Overflow toolbar menu: move/copy/export are hidden when this note (or a parent notegroup) is shared in. */
    private void prepareBookmarkMenu(@Nullable Menu menu) {
        // Does nothing before the toolbar exists. onViewCreated, setComeFromRecipe and onResume
        // each call it again to rebuild visibility from current state.
        if (menu == null || mToolbar == null) {
            return;
        }
        ZNote note = getZNote();
        if (note == null || note.getId() == null) {
            return;
        }
        // One share query decides whether move, copy and export are shown.
        boolean isShared = new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedWithMe(note.getId());
        MenuItem moveItem = menu.findItem(R.id.action_move_bookmark);
        MenuItem copyItem = menu.findItem(R.id.action_copy_bookmark);
        MenuItem exportItem = menu.findItem(R.id.action_export_bookmark);
        MenuItem readerViewItem = menu.findItem(R.id.action_reader_view);
        if (moveItem != null) {
            moveItem.setVisible(!isShared);
        }
        if (copyItem != null) {
            copyItem.setVisible(!isShared);
        }
        // Hide reader view when readerable status is 0 or 2, or when opened from a recipe.
        Long readerableStatus = note.getReaderableStatus();
        // Trace: a null status on a non-recipe screen keeps reader view visible. A status of 2, or
        // isComeFromRecipe set to true, hides it.
        boolean isReaderUnavailable = (readerableStatus != null && (readerableStatus == 0L || readerableStatus == 2L)) || isComeFromRecipe;
        if (readerViewItem != null) {
            readerViewItem.setVisible(!isReaderUnavailable);

            // Samsung: keep reader view in the overflow menu.
            String manufacturer = Build.MANUFACTURER;
            // The vendor check uses a case-sensitive contains on Build.MANUFACTURER, so only that
            // exact capitalisation keeps the item in the overflow menu.
            if (manufacturer != null && manufacturer.contains("Samsung")) {
                readerViewItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            } else {
                readerViewItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        if (exportItem != null) {
            exportItem.setVisible(!isShared);
        }
    }

    /**
     * Returns true when the note no longer sits where the screen expects it. Groups whose
     * createdBy is 1 must still list the note, and any other group must still be among the
     * notebook's valid notegroups. A missing note or a missing group gives false.
     */
    private boolean isMoved() {
        ZNote zNote = getZNote();
        if (zNote == null) {
            return false;
        }
        ZNoteGroup zNoteGroup = getZNoteDataHelper().getNoteGroupForId(zNote.getNotegroupId());
        if (zNoteGroup == null) {
            return false;
        } else if (zNoteGroup.getCreatedBy() == 1) {
            List<ZNote> zNotes = zNoteGroup.getNotes();
            if (zNotes != null && zNotes.size() > 0) {
                // The note id is unboxed once, so the loop compares each listed id by value.
                long noteId = zNote.getId();
                for (ZNote note : zNotes) {
                    if (note.getId() == noteId) {
                        return false;
                    }
                }
            }
        } else {
            // Trace: the note's group id is 7 and the valid groups are 3 and 5. No compareTo
            // returns 0, so the loop finishes and the method returns true.
            List<ZNoteGroup> notegroupList = getZNoteDataHelper().getValidNotegroups(mNoteBookId);
            if (notegroupList != null && notegroupList.size() > 0) {
                for (ZNoteGroup zNoteGroup1 : notegroupList) {
                    if (zNoteGroup1.getId().compareTo(zNote.getNotegroupId()) == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lazily loads the note from the "id" argument, with -1 when the argument is absent, and
     * caches it in mZNote until a caller clears it.
     */
    public ZNote getZNote() {
        if (mZNote == null) {
            long id = getArguments().getLong("id", -1L);
            mZNote = getZNoteDataHelper().getNoteForId(id);
        }
        return mZNote;
    }

    /**
     * Maps a null note or a null title to the empty string, so snapshots and comparisons never see
     * null.
     */
    private static String safeTitle(@Nullable ZNote note) {
        if (note == null || note.getTitle() == null) {
            return "";
        }
        return note.getTitle();
    }

    /**
     * Reports a change only when both titles are non-empty and differ. "A" to "B" is a rename,
     * while "" to "B" and "A" to "" are not, so a first-time or cleared title is not treated as a
     * rename.
     */
    private boolean isTitleChangedAgainstSnapshot(@Nullable String snapshot, @NonNull ZNote current) {
        if (snapshot == null) {
            return false;
        }
        String now = safeTitle(current);
        if (TextUtils.isEmpty(now) || TextUtils.isEmpty(snapshot)) {
            return false;
        }
        return !snapshot.equals(now);
    }

    private void onBookmarkTitleClicked() {
        ZNote zNote = getZNote();
        if (zNote == null || zNote.getId() == null || mTitleText == null) {
            return;
        }
        // The title tap does nothing in these four access modes.
        if (mAccessMode == 256
                || mAccessMode == 65536
                || mAccessMode == 16
                || mAccessMode == 273) {
            return;
        }
        PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
        // For notes shared with the user, result codes 1000 and 1001 each show their alert and
        // stop. Any other code falls through to the dispatch below.
        if (helper.isNoteOrParentSharedWithMe(zNote.getId())) {
            SharedEditPaidCheckResult result = NotegroupFragmentExtension.evaluateSharedEditPaidStatus(zNote);
            if (result.getCode() == 1000) {
                NotegroupFragmentExtension.onShowReceiverNotPaidAlert(this);
                return;
            }
            if (result.getCode() == 1001) {
                NotegroupFragmentExtension.onShowOwnerNotPaidAlert(
                        this, result.getOwnerAlertModelId(), result.getOwnerAlertModelType());
                return;
            }
        }
        // The displayed title text goes into the shareImgPath argument, and is empty when the
        // TextView holds no text.
        CharSequence titleCharSequence = mTitleText.getText();
        String shareImgPath = titleCharSequence != null ? titleCharSequence.toString() : "";
        BookmarkCardActionDispatcher.dispatch(
                mActivity,
                28,
                zNote.getId(),
                shareImgPath,
                null);
    }

    // --- Toolbar navigation, menu, and bottom-sheet helpers ---

    /** Toolbar back: lets the WebView history or recipe screen handle it first, otherwise closes the screen. */
    private void onBookmarkToolbarBackClicked() {
        // Back order: WebView history first, then the recipe screen, and only then the screen is
        // closed.
        if (consumeBookmarkBackPress()) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Inside SmartCardActivity its own close routine is used; any other host activity is
        // simply finished.
        if (mActivity instanceof SmartCardActivity) {
            ((SmartCardActivity) mActivity).closeSmartCardScreen();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Returns false when the note or its id is missing, or for an unknown item, so the event is
     * left unhandled. Each known item maps to a fixed dispatcher code with the note id.
     */
    private boolean onToolbarMenuItemSelected(@NonNull MenuItem item) {
        ZNote zNote = getZNote();
        if (zNote == null || zNote.getId() == null) {
            return false;
        }
        long id = zNote.getId();
        int itemId = item.getItemId();
        if (itemId == R.id.action_move_bookmark) {
            BookmarkCardActionDispatcher.dispatch(mActivity, 12, id, null, null);
            return true;
        }
        if (itemId == R.id.action_copy_bookmark) {
            BookmarkCardActionDispatcher.dispatch(mActivity, 13, id, null, null);
            return true;
        }
        if (itemId == R.id.action_info_bookmark) {
            BookmarkCardActionDispatcher.dispatch(mActivity, 2, id, null, null);
            return true;
        }
        if (itemId == R.id.action_bookmark_notes_menu) {
            openBookmarkNotesBottomSheet(id);
            return true;
        }
        if (itemId == R.id.action_reader_view) {
            // Reader view opens the URL currently shown in the WebView, falling back to the loaded URL.
            String urlToUse = (mWebView != null && mWebView.getUrl() != null) ? mWebView.getUrl() : mLoadedUrl;
            BookmarkCardActionDispatcher.dispatch(mActivity, 80, id, null, urlToUse);
            return true;
        }
        if (itemId == R.id.action_export_bookmark) {
            BookmarkCardActionDispatcher.dispatch(mActivity, 29, id, null, null);
            return true;
        }
        return false;
    }

    /**
     * Opens {@link BookmarkNotesBottomSheet} for this bookmark unless the shared-edit paid check blocks it;
     * the description is refreshed after save.
     */
    private void openBookmarkNotesBottomSheet(long noteId) {
        // The host is used both as an AppCompatActivity and, below, as a FragmentActivity for its
        // fragment manager.
        AppCompatActivity compatActivity = (AppCompatActivity) mActivity;
        if (mActivity == null || compatActivity == null) {
            return;
        }
        // Runs the same shared-edit paid check as the title tap. It is skipped when the note or
        // its id is missing, in which case the sheet still opens.
        ZNote bookmarkSheetSourceNote = getZNote();
        if (bookmarkSheetSourceNote != null && bookmarkSheetSourceNote.getId() != null) {
            PrivateShareDataHelper helper = new PrivateShareDataHelper(getZNoteDataHelper());
            if (helper.isNoteOrParentSharedWithMe(bookmarkSheetSourceNote.getId())) {
                SharedEditPaidCheckResult result = NotegroupFragmentExtension.evaluateSharedEditPaidStatus(bookmarkSheetSourceNote);
                if (result.getCode() == 1000) {
                    NotegroupFragmentExtension.onShowReceiverNotPaidAlert(this);
                    return;
                }
                if (result.getCode() == 1001) {
                    NotegroupFragmentExtension.onShowOwnerNotPaidAlert(
                            this, result.getOwnerAlertModelId(), result.getOwnerAlertModelType());
                    return;
                }
            }
        }
        FragmentActivity activity = mActivity;
        // The note id and mAccessMode are passed through, along with the two fixed flags false and
        // true.
        BookmarkNotesBottomSheet sheet = BookmarkNotesBottomSheet.newInstance(noteId, false, true, mAccessMode);
        // After a save the cache is dropped so the description is redrawn from the stored note.
        sheet.onAfterSaveDismissRunnable = () -> {
            mZNote = null;
            refreshBookmarkDescription();
        };
        sheet.show(activity.getSupportFragmentManager(), "BookmarkNotesBottomSheet");
    }

    /** Keeps the description column under the title: start margin from the title position, end margin from the fixed end inset. */
    private boolean trySyncDescriptionLayoutOnce(@NonNull String trimmed, long noteId) {
        // Returns false when a view is missing or the metrics are not ready yet. The caller then
        // retries on later layout passes.
        if (mToolbar == null || mTitleText == null || mDescriptionContainer == null) {
            return false;
        }
        // Filled by computeBookmarkDescriptionContainerLayout as: column width, absolute title
        // left, parent start padding, end margin.
        int[] bounds = new int[4];
        if (!computeBookmarkDescriptionContainerLayout(bounds)) {
            return false;
        }
        int descriptionTextWidthPx = bounds[0];
        int contentAbsoluteLeftPx = bounds[1];
        int contentBlockAbsoluteLeftPx = bounds[2];
        int contentEdgePaddingEndPx = bounds[3];
        // Trace: title at 168 px with a parent start padding of 48 px gives a start margin of 120
        // px. The value is clamped at zero if the title sits inside the padding.
        int descriptionContainerMarginStartForTitleAlignmentPx =
                Math.max(0, contentAbsoluteLeftPx - contentBlockAbsoluteLeftPx);
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) mDescriptionContainer.getLayoutParams();
        marginLayoutParams.setMarginStart(descriptionContainerMarginStartForTitleAlignmentPx);
        // bounds[3] is the fixed dp end margin, not the parent's end padding.
        marginLayoutParams.setMarginEnd(contentEdgePaddingEndPx);
        marginLayoutParams.width = descriptionTextWidthPx;
        mDescriptionContainer.setLayoutParams(marginLayoutParams);
        // The width is set before the text is shortened. applyDescriptionWithViewMoreIfNeeded
        // measures against the same computed column.
        applyDescriptionWithViewMoreIfNeeded(trimmed);
        setDescriptionClickToOpenSheet(noteId);
        return true;
    }

    /**
     * Removing a listener from a ViewTreeObserver that is no longer alive throws, hence the
     * isAlive check.
     */
    private static void removeBookmarkDescriptionLayoutListener(
            @Nullable View appBar,
            @NonNull ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (appBar == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = appBar.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Written to out-params (4 ints): {@code outWidth, absTitleLeftPx, parentPaddingStart, endMarginPx}.
     * Absolute title left = {@code toolbarLeftInParent + titleLeftOffset} (title is a Toolbar child).
     */
    private boolean computeBookmarkDescriptionContainerLayout(@NonNull int[] outWH) {
        // The array must hold at least four ints. Nothing is written unless the method returns
        // true.
        if (outWH.length < 4 || mToolbar == null || mTitleText == null || mDescriptionContainer == null) {
            return false;
        }
        // The description container's parent is treated as the app bar that holds both the toolbar
        // and the description.
        View appBar = (View) mDescriptionContainer.getParent();
        if (appBar == null) {
            return false;
        }
        int appBarWidthPx = appBar.getWidth();
        // The width is 0 before the first layout pass. Returning false here is what sends callers
        // to the global-layout retry.
        if (appBarWidthPx <= 0) {
            return false;
        }
        int toolbarLeftInParent = mToolbar.getLeft();
        int titleLeftOffset = mTitleText.getLeft();
        // The title's getLeft is relative to the toolbar, so the toolbar's own left is added to
        // place it in the app bar's coordinates.
        int absTitleLeftPx = toolbarLeftInParent + titleLeftOffset;
        int contentBlockAbsoluteLeftPx = appBar.getPaddingStart();
        int contentEdgePaddingEndPx = appBar.getPaddingEnd();
        // The 48 dp inset becomes pixels for the current density: 144 px at density 3.0.
        int endMarginPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                BOOKMARK_DESCRIPTION_END_MARGIN_DP,
                appBar.getResources().getDisplayMetrics());
        // Trace: an app bar 1080 px wide, end padding 0, end margin 144 and title left 168 give a
        // width of 768 px. A result of 0 or less fails the call.
        int outWidth = Math.max(0, appBarWidthPx - contentEdgePaddingEndPx - endMarginPx - absTitleLeftPx);
        if (outWidth <= 0) {
            return false;
        }
        outWH[0] = outWidth;
        outWH[1] = absTitleLeftPx;
        outWH[2] = contentBlockAbsoluteLeftPx;
        outWH[3] = endMarginPx;
        return true;
    }

    /**
     * Overload with no arguments, used as a posted method reference; it reads the current
     * description from the note.
     */
    private void syncDescriptionWidthWithTitleAndApplyViewMore() {
        ZNote zNote = getZNote();
        if (zNote == null || zNote.getId() == null) {
            return;
        }
        String raw = zNote.getAdditionalNotes();
        // The description is trimmed and then capped at 300 characters, the same way
        // refreshBookmarkDescription does it.
        String trimmed = raw != null ? capBookmarkDescriptionLength(raw.trim()) : "";
        syncDescriptionWidthWithTitleAndApplyViewMore(trimmed, zNote.getId());
    }

    private void syncDescriptionWidthWithTitleAndApplyViewMore(@NonNull String trimmed, long noteId) {
        if (mToolbar == null || mTitleText == null || mDescriptionContainer == null) {
            return;
        }
        // Tries once right away. Only if the metrics are not ready does it register a listener
        // that retries on later layout passes.
        if (trySyncDescriptionLayoutOnce(trimmed, noteId)) {
            return;
        }
        final View appBar = (View) mDescriptionContainer.getParent();
        if (appBar == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = appBar.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            return;
        }
        // A one-element array gives the anonymous listener a counter it can change, since captured
        // locals must be effectively final.
        final int[] attempts = new int[1];
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mDescriptionContainer == null || mToolbar == null || mTitleText == null) {
                    removeBookmarkDescriptionLayoutListener(appBar, this);
                    return;
                }
                if (trySyncDescriptionLayoutOnce(trimmed, noteId)) {
                    removeBookmarkDescriptionLayoutListener(appBar, this);
                    return;
                }
                attempts[0]++;
                // After 24 failed passes it stops waiting for alignment, but still sets the text
                // and the click handler using the TextView's own width.
                if (attempts[0] >= DESCRIPTION_LAYOUT_MAX_GLOBAL_ATTEMPTS) {
                    removeBookmarkDescriptionLayoutListener(appBar, this);
                    if (mDescriptionText != null) {
                        applyDescriptionWithViewMoreIfNeeded(trimmed);
                        setDescriptionClickToOpenSheet(noteId);
                    }
                }
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(listener);
    }

    /**
     * Compacts long descriptions to 2 lines and appends a highlighted "view more" suffix.
     */
    private void applyDescriptionWithViewMoreIfNeeded(@NonNull String description) {
        // There is no Context once the fragment is detached, and both the string resource and the
        // color lookup need one.
        if (mDescriptionText == null || getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(description)) {
            mDescriptionText.setText("");
            return;
        }

        // Width preference: the computed column minus the TextView's horizontal padding, then the
        // TextView's own width. If neither is positive, the full text is shown unshortened.
        int widthForLayout = 0;
        int[] layoutFromTitle = new int[4];
        if (computeBookmarkDescriptionContainerLayout(layoutFromTitle)) {
            widthForLayout = layoutFromTitle[0]
                    - mDescriptionText.getPaddingLeft() - mDescriptionText.getPaddingRight();
        }
        if (widthForLayout <= 0) {
            widthForLayout = mDescriptionText.getWidth() - mDescriptionText.getPaddingLeft() - mDescriptionText.getPaddingRight();
        }
        if (widthForLayout <= 0) {
            mDescriptionText.setText(description);
            return;
        }

        // A copy of the paint is used, so measuring does not touch the TextView's own paint.
        TextPaint paint = new TextPaint(mDescriptionText.getPaint());
        float lineSpacingMultiplier = mDescriptionText.getLineSpacingMultiplier();
        float lineSpacingExtra = mDescriptionText.getLineSpacingExtra();
        // The leading space separates the suffix from the cut text; the span below covers it too.
        String viewMore = " " + getString(R.string.bookmark_card_description_view_more);

        StaticLayout fullLayout = new StaticLayout(
                description,
                paint,
                widthForLayout,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
        );
        // Text that fits in two lines is shown in full, without the suffix.
        if (fullLayout.getLineCount() <= 2) {
            mDescriptionText.setText(description);
            return;
        }

        // Binary search for the longest prefix that still fits in 2 lines with the suffix.
        int left = 0;
        int right = description.length();
        while (left < right) {
            int mid = (left + right + 1) / 2;
            String candidate = description.substring(0, mid) + viewMore;
            StaticLayout candidateLayout = new StaticLayout(
                    candidate,
                    paint,
                    widthForLayout,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    true
            );
            if (candidateLayout.getLineCount() <= 2) {
                left = mid;
            } else {
                right = mid - 1;
            }
        }
        int best = left;

        // The highlight runs from the cut point to the end, covering the space and the "view more"
        // label.
        String compact = description.substring(0, best) + viewMore;
        SpannableString spannable = new SpannableString(compact);
        int highlightColor = ContextCompat.getColor(getContext(), R.color.blue_selection_color);
        spannable.setSpan(new ForegroundColorSpan(highlightColor), best, compact.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Ellipsizing is turned off so the TextView does not cut the already shortened span a
        // second time.
        mDescriptionText.setEllipsize(null);
        mDescriptionText.setText(spannable);
    }

    private void refreshToolbarTitle() {
        if (mTitleText == null) {
            return;
        }
        ZNote zNote = getZNote();
        if (zNote == null) {
            return;
        }
        // The title is only resolved once a URL has been loaded.
        if (mLoadedUrl == null) {
            return;
        }
        // The URL is resolved again so the title follows the note's current link, falling back to
        // the URL that was actually loaded.
        String effectiveUrl = BookmarkLinkUtil.resolveBookmarkUrl(mActivity, zNote);
        if (effectiveUrl == null || effectiveUrl.isEmpty()) {
            effectiveUrl = mLoadedUrl != null ? mLoadedUrl : "";
        }
        // The title is hydrated before it is resolved, so the resolution below can use the
        // hydrated note.
        BookmarkLinkUtil.ensureBookmarkTitleHydrated(mActivity, zNote, effectiveUrl);
        String title = BookmarkLinkUtil.resolveBookmarkToolbarTitle(mActivity, zNote, effectiveUrl);
        mTitleText.setText(title);
        if (mToolbar != null) {
            // The Toolbar's built-in title is blanked, so only the custom title TextView is shown.
            mToolbar.setTitle("");
        }
        if (mDescriptionContainer != null) {
            // Posted, so the description is realigned after the new title text has been laid out.
            mDescriptionContainer.post(this::syncDescriptionWidthWithTitleAndApplyViewMore);
        }
    }

    /**
     * Shows the raw capped text at once, then posts the alignment and two-line shortening until
     * the views have been measured.
     */
    final void refreshBookmarkDescription() {
        if (mDescriptionText == null) {
            return;
        }
        ZNote zNote = getZNote();
        if (zNote == null || zNote.getId() == null) {
            return;
        }
        long noteId = zNote.getId();
        String description = zNote.getAdditionalNotes() != null
                ? capBookmarkDescriptionLength(zNote.getAdditionalNotes().trim())
                : "";

        // The hint and its color are shown when the note has no description.
        mDescriptionText.setHint(getString(R.string.bookmark_card_description_hint));
        mDescriptionText.setHintTextColor(ContextCompat.getColor(mDescriptionText.getContext(), R.color.hint_text_color));
        mDescriptionText.setText(description);

        mDescriptionText.post(() -> syncDescriptionWidthWithTitleAndApplyViewMore(description, noteId));
    }

    @NonNull
    private String capBookmarkDescriptionLength(@NonNull String description) {
        // Trace: a 450-character description keeps its first 300 characters. This cap applies
        // before the two-line "view more" shortening.
        if (description.length() <= BOOKMARK_DESCRIPTION_MAX_LENGTH) {
            return description;
        }
        return description.substring(0, BOOKMARK_DESCRIPTION_MAX_LENGTH);
    }

    /**
     * Tapping the description (including the "view more" tail) or its container opens notes for this bookmark.
     * The title area does not use this (see {@link #onBookmarkTitleClicked()}).
     */
    private void setDescriptionClickToOpenSheet(long noteId) {
        // One listener is shared by the container and the text, so a tap anywhere on the
        // description opens the same notes sheet.
        View.OnClickListener openSheet = v -> openBookmarkNotesBottomSheet(noteId);
        if (mDescriptionContainer != null) {
            mDescriptionContainer.setOnClickListener(openSheet);
        }
        if (mDescriptionText != null) {
            mDescriptionText.setOnClickListener(openSheet);
        }
    }

    private void setupToolbar() {
        if (mToolbar == null) {
            return;
        }
        // Icon and popup theme follow the app's dark mode setting, which is read once here when
        // the view is set up.
        if (ThemeUtils.isDarkMode()) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            mToolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            mToolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }
        mToolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);
        mToolbar.setNavigationOnClickListener(v -> onBookmarkToolbarBackClicked());

        mToolbar.inflateMenu(R.menu.menu_bookmark_card);
        mToolbar.setOnMenuItemClickListener(this::onToolbarMenuItemSelected);
        // The menu is prepared right after inflating, so move, copy, export and reader view have
        // the right visibility before the first display.
        prepareBookmarkMenu(mToolbar.getMenu());

        if (mTitleText != null) {
            mTitleText.setOnClickListener(v -> onBookmarkTitleClicked());
        }
    }

    /**
     * May be called before or after the view exists. Once the toolbar is present, the menu is
     * rebuilt so reader view reflects the new flag.
     */
    public void setComeFromRecipe(boolean comeFromRecipe) {
        this.isComeFromRecipe = comeFromRecipe;
        if (mToolbar != null) {
            prepareBookmarkMenu(mToolbar.getMenu());
        }
    }

    @Override
    public boolean isValidateNote() {
        return true;
    }

    private void setupWebView() {
        if (mWebView == null) {
            return;
        }
        if (mSwipeRefreshLayout != null) {
            // Pull to refresh runs the full load path again, including external handling and
            // starting the poll.
            mSwipeRefreshLayout.setOnRefreshListener(() -> loadBookmarkInWebView());
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setWebViewClient(new WebViewClient() {

            /**
             * Non-http(s)/about: URLs (e.g. market:, tel:) are launched via an intent instead of
             * being loaded inside the WebView.
             */
            private boolean shouldOverrideUrlLoadingCompat(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // Lower-casing is only used for the scheme check; the intent receives the URL
                // unchanged.
                String lowercase = url.toLowerCase();
                if (!lowercase.startsWith("http://") && !lowercase.startsWith("https://")
                        && !lowercase.startsWith("about:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        // No handler installed for this scheme; swallow the error
                    }
                    // true is returned even when no activity handles the scheme, so the WebView
                    // never tries to load these URLs itself.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Loading indicators are cleared on finish, which also stops a pull-to-refresh
                // spinner.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures stop the indicators; a failed image or script leaves
                // them running until the page finishes.
                if (request.isForMainFrame()) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    return shouldOverrideUrlLoadingCompat(view, request.getUrl().toString());
                }
                return false;
            }

            // Older overload that takes a String, kept next to the request-based one; both go
            // through the same scheme check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrlLoadingCompat(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar == null) {
                    return;
                }
                // The bar is visible while progress is below 100 and hidden at 100.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    private void stopSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /** @return true when the WebView history or the recipe screen consumed back navigation. */
    public boolean consumeBookmarkBackPress() {
        // Steps back through the WebView history first, one page per back press.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        // The recipe step applies only inside SmartCardActivity; in any other host the press is
        // not consumed.
        if (isComeFromRecipe) {
            if (mActivity instanceof SmartCardActivity) {
                ((SmartCardActivity) mActivity).showRecipeFromBookMark();
                return true;
            }
        }

        return false;
    }

    /**
     * Main load entry point, used by onActivityCreated and pull to refresh. On every early exit
     * the refresh spinner is stopped.
     */
    public void loadBookmarkInWebView() {
        android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: mWebView=" + (mWebView != null) +
                " mLoadedUrl=" + mLoadedUrl);
        if (mWebView == null) {
            android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: mWebView is null, aborting");
            stopSwipeRefresh();
            return;
        }
        ZNote zNote = getZNote();
        if (zNote == null) {
            android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: note is null, aborting");
            stopSwipeRefresh();
            return;
        }
        android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: noteId=" + zNote.getId() +
                " smartContentAvailable=" + zNote.getSmartContentAvailable() +
                " isDownloaded=" + zNote.isDownloaded());
        String resolvedUrl = BookmarkLinkUtil.resolveBookmarkUrl(mActivity, zNote);
        android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: resolvedUrl=" + resolvedUrl);
        // With no URL yet, the poll is started. It can run only once per fragment instance, so
        // later calls here just stop the spinner.
        if (resolvedUrl == null || resolvedUrl.isEmpty()) {
            android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: url is null/empty, starting smart content poll");
            stopSwipeRefresh();
            startSmartContentPollIfNeeded();
            return;
        }
        // Some URLs are opened outside the WebView; mLoadedUrl is still recorded, so the poll,
        // retry and sync paths do not load the same URL inside the WebView.
        if (BookmarkLinkUtil.tryHandleBookmarkUrlExternally(mActivity, resolvedUrl, isComeFromRecipe)) {
            mLoadedUrl = resolvedUrl;
            stopSwipeRefresh();
            return;
        }
        // The same order as the other load paths: record the URL, then fill the title, which needs
        // mLoadedUrl, then load the page.
        mLoadedUrl = resolvedUrl;
        refreshToolbarTitle();
        android.util.Log.d("BOOKMARK_LOG_TEST", "loadBookmarkInWebView: loading url=" + resolvedUrl);
        mWebView.loadUrl(resolvedUrl);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The snapshot is taken before loading, so onResume compares against the title as it was
        // when the screen opened.
        mTitleSnapshotForChangeDetection = safeTitle(getZNote());
        loadBookmarkInWebView();
        // Sync registration follows the first load attempt, so a sync event can only refine a URL
        // this screen has already tried.
        registerSyncCallback();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing note is skipped here; onResume closes the screen in that case.
        ZNote zNote = getZNote();
        // Notebook id and secure settings are applied only when the note exists and has a notebook
        // id.
        if (zNote != null && zNote.getNotebookId() != null) {
            mNoteBookId = zNote.getNotebookId();
            applySecureSettings();
        }
        Bundle args = getArguments();
        if (args != null) {
            isComeFromRecipe = args.getBoolean("comeFromRecipe", false);
        }
        // Without arguments isLinkCard is false; it is later passed to finishOnDelete.
        isLinkCard = args != null && args.getBoolean("isLinkCard", false);
        return inflater.inflate(R.layout.bookmark_card, container, false);
    }

    @Override
    public void onDestroyView() {
        // The poll is cancelled first, while mWebView is still set, because removing the callback
        // goes through the WebView.
        cancelSmartContentPoll();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            // The WebView is detached from its parent before destroy is called.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        mProgressBar = null;
        mSwipeRefreshLayout = null;
        mToolbar = null;
        mTitleText = null;
        if (mDescriptionContainer != null) {
            mDescriptionContainer.setOnClickListener(null);
            mDescriptionContainer = null;
        }
        if (mDescriptionText != null) {
            mDescriptionText.setOnClickListener(null);
            mDescriptionText = null;
        }
        // The base class is torn down last, after every view reference held here has been
        // released.
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("BOOKMARK");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("BOOKMARK");
        // The cache is dropped so the note is re-read after returning from another screen. A
        // deleted note finishes the activity.
        mZNote = null;
        ZNote newZNote = getZNote();
        if (newZNote == null) {
            mActivity.finish();
            return;
        }
        if (newZNote.getNotebookId() != null) {
            mNoteBookId = newZNote.getNotebookId();
        }
        if (isMoved()) {
            // Note left its group: record the move (and a rename, if any) and close.
            mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, 5000);
            if (isTitleChangedAgainstSnapshot(mTitleSnapshotForChangeDetection, newZNote)) {
                mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, 5001);
            }
            // isGroupNotes and finishOnDelete receive the note, isLinkCard and the screen helper.
            isGroupNotes(newZNote);
            finishOnDelete(newZNote, true, isLinkCard, getScreenHelper());
        } else if (isTitleChangedAgainstSnapshot(mTitleSnapshotForChangeDetection, newZNote)) {
            // No move; only title changed from snapshot — report a rename and close.
            mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, 5001);
            // The rename is recorded with the screen helper, and the result intent carries the
            // note id, the score and the helper itself.
            getScreenHelper().addNoteAction(newZNote.getId(), 5001);
            Intent intent = new Intent();
            intent.putExtra("noteId", newZNote.getId());
            intent.putExtra("score", mScore);
            intent.putExtra("screenHelper", getScreenHelper());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
        // Neither closing branch returns early, so the snapshot is still updated and the views
        // refreshed while the activity finishes.
        mTitleSnapshotForChangeDetection = safeTitle(newZNote);
        refreshToolbarTitle();
        refreshBookmarkDescription();
        // The menu is rebuilt with the current share state, since sharing can change while the
        // screen is paused.
        prepareBookmarkMenu(mToolbar != null ? mToolbar.getMenu() : null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are bound before setup runs: setupToolbar needs mTitleText, and setupWebView
        // needs the progress bar and the swipe layout.
        mToolbar = view.findViewById(R.id.bookmark_toolbar);
        mTitleText = view.findViewById(R.id.bookmark_title_text);
        mDescriptionContainer = view.findViewById(R.id.bookmark_description_container);
        mDescriptionText = view.findViewById(R.id.bookmark_description_text);
        mProgressBar = view.findViewById(R.id.bookmark_progress);
        mSwipeRefreshLayout = view.findViewById(R.id.bookmark_swipe_refresh);
        mWebView = view.findViewById(R.id.bookmark_webview);
        setupToolbar();
        setupWebView();
        // The description is shown right away. The title waits for mLoadedUrl, which is set by the
        // load in onActivityCreated.
        refreshBookmarkDescription();
    }
}

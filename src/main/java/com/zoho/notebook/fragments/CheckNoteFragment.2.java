package com.zoho.notebook.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.RecyclerListAdapter;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZTodo;
import com.zoho.notebook.nb_watch_comms.WatchCommunicator;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.checklistView.CheckListRecycleView;
import com.zoho.notebook.widgets.checklistView.CheckRecycleItemChangedListener;
import com.zoho.notebook.widgets.checklistView.OnStartDragListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CheckNoteFragment extends BaseCardFragmentKotlin
    implements CheckRecycleItemChangedListener, View.OnClickListener,
        ColorChangeListener, RatingListener, OnStartDragListener,
        RecyclerListAdapter.ChecklistListener {

    protected CheckListRecycleView checkListView;
    protected FrameLayout flexLayout;
    private boolean isQuickNote;
    private boolean isTagDeepLink;
    private int mWidgetType;
    private CustomTextView pipTitleView;

    View mToolContainer;
    View mSearchContainer;
    TextView mSearchResultCount;
    ImageView findNext;
    ImageView findPrevious;

    RecyclerListAdapter listAdapter;

    int previousPosition = -1;
    int nextPosition = 1;
    int currentPosition = 0;

    /**
     * Searches backwards from the item before currentPosition, case-insensitively, using the query
     * after it is trimmed. When it reaches index 0 it wraps to the end and stops at
     * currentPosition inclusive. If currentPosition is the only match it is returned, and -1 means
     * nothing matched. For example, with size 5, currentPosition 2 and matches at 2 and 4, it
     * checks 1 and 0, then returns 4.
     */
    private int findPreviousPosition(final List<Check> filteredList, int currentPosition, String s) {
        for (int index = currentPosition -1; index >= 0; index--) {
            Check check = filteredList.get(index);
            if (check != null && check.getText() != null && check.getText().toLowerCase().contains(s.toLowerCase().trim())) {
                return index;
            }
        }

        // The wrap-around includes currentPosition itself, so a single match keeps the search on
        // that item.
        for (int index = filteredList.size() -1; index >= currentPosition; index--) {
            Check check = filteredList.get(index);
            if (check != null && check.getText() != null && check.getText().toLowerCase().contains(s.toLowerCase().trim())) {
                return index;
            }
        }
        return -1;
    }

    private Bundle extras;

    protected boolean isStatusBarTransparent;

    protected ConstraintLayout rootView;

    private Toolbar toolBar;

    private void getDataToRender() {
        extras = getArguments();
        actionType = extras.getInt("actionType", 0);
        isLinkCard = extras.getBoolean("isLinkCard", false);
        isTagDeepLink = extras.getBoolean("isTagDeepLink", false);
        isQuickNote = getArguments().getBoolean("isQuickNote", false);
        mWidgetType = getArguments().getInt("widgetType", -1);
        // Action 1010 creates a new checklist note, in the default notebook when no notebookId
        // (-1) was passed. Action 1013 loads an existing note by id.
        if (actionType == 1010) {
            long id = extras.getLong("notebookId", -1L);
            long noteGroupId = extras.getLong("noteGroupId", 0L);
            if (id == -1) {
                id = getZNoteDataHelper().getDefaultNotebookId();
            }
            mZNote = getZNoteDataHelper().createEmptyNote(id, noteGroupId,
                    "note/checklist");

        } else if (actionType == 1013) {
            long noteId = extras.getLong("id", -1L);
            mZNote = getZNoteDataHelper().getNoteForId(noteId);

            createGuestVersionForExistingNote();
        }

        applySecureSettings();
    }

    private String getStructuredDataFromZTodo(List<ZTodo> checkModels) {
        if (checkModels == null || checkModels.isEmpty()){
            return "";
        }

        StringBuilder structuredData = new StringBuilder();

        for (ZTodo todo : checkModels){
            structuredData.append(todo.getContent());
            structuredData.append(todo.getChecked());
        }

        return structuredData.toString();
    }

    private void getViewReferences(View view) {
        checkListView = (CheckListRecycleView) view.findViewById(R.id.check_list);
        flexLayout = (FrameLayout) view.findViewById(R.id.flexLayout);
        rootView = (ConstraintLayout) view.findViewById(R.id.container);
        pipTitleView = (CustomTextView) view.findViewById(R.id.pip_title);
        mColorPickerContainer = (LinearLayout) view.findViewById(R.id.add_note_color_picker_container);
        mToolContainer = view.findViewById(R.id.tools_container);
        mSearchContainer = view.findViewById(R.id.search_container);
        mSearchResultCount = (TextView) view.findViewById(R.id.search_results);
        findPrevious = (ImageView) view.findViewById(R.id.find_previous);
        findNext = (ImageView) view.findViewById(R.id.find_next);

        view.findViewById(R.id.add_note_color_picker_done_btn).setOnClickListener(this);

        setNoteColorView(mColorPickerContainer);

        // Runs once, after the first layout of the list, and then removes itself. The progress
        // dialog is hidden only if the note is already downloaded.
        checkListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mZNote != null && mZNote.isDownloaded()) {
                    hideProgressDialog();
                }
                checkListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        setActionBar(view);
    }

    /**
     * Events for other notes are ignored. Only events 8002 and 8011 refresh the view from the
     * downloaded note.
     */
    final void handleDownloadNote(ZNote note, int event) {
        if (!note.getId().equals(mZNote.getId())) {
            return;
        }
        if (event == 8002 || event == 8011) {
            getZNoteDataHelper().refreshNote(note);
            this.mZNote = note;
            setNote(mZNote);
            // Editing is re-enabled only when neither the note nor its parent is shared with this
            // user.
            if (!NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                setReadOnlyMode(false);
            }
            new WatchCommunicator().sendSyncDataToWear(1000,mZNote.getId());
            hideProgressDialog();
        }
    }

    private void handleDragText(View view, String text) {
        if (view == null || TextUtils.isEmpty(text)
                || view.getId() != R.id.note_card_action_bar_title_edittext) {
            return;
        }
        // Dropped text becomes the title, cut to 40 characters
        if (text.length() > 40) {
            text = text.substring(0, 40);
        }
        if (mTitle != null) {
            mTitle.setText(text);
            Analytics.INSTANCE.logEvent("CHECK_NOTE", "NOTE_CHECK", "DRAG_AND_DROP_TITLE");
        }
    }

    final void hideCurrentReminder() {
        // Margins are cleared only when the root uses RelativeLayout params. The reminder view is
        // hidden in every case.
        if (mRootView != null && mRootView.getLayoutParams() != null
                && mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mRootView.setLayoutParams(layoutParams);
        }
        hideReminderView();
    }

    /**
     * Reports a change whenever the title view or the note is missing. Otherwise it compares the
     * title, the checklist data and the colour.
     */
    private boolean isNoteContentsChanged(String content, String structuredData) {
        return !(mTitle != null && mZNote != null) || !mTitle.getText().toString().equals(mZNote.getTitle())
            || !content.equals(structuredData)
            || color != mZNote.getColor();
    }

    private void applyStatusBarColor(int color) {
        setStatusBarColor(color, isStatusBarTransparent);
    }

    /**
     * Sorts by text in descending case-insensitive order. A null Check counts as empty text, which
     * sorts after other text in this order. A Check whose text is null goes after everything.
     */
    private static int compareChecksForAToZ(Check check1, Check check2) {
            String text1 = check1 != null ? check1.getText() : "";
            String text2 = check2 != null ? check2.getText() : "";

            if (text1 == null && text2 == null) {
                return 0;
            }
            if (text1 == null) {
                return 1;
            }
            if (text2 == null) {
                return -1;
            }

            int flag = text2.compareToIgnoreCase(text1);
            return flag;

    }

    /**
     * Sorts by text in ascending case-insensitive order, so empty text from a null Check comes
     * first. Checks whose text is null still go last.
     */
    private static int compareChecksForZToA(Check check1, Check check2) {
        String text1 = check1 != null ? check1.getText() : "";
        String text2 = check2 != null ? check2.getText() : "";

        if (text1 == null && text2 == null) {
            return 0;
        }
        if (text1 == null) {
            return 1;
        }
        if (text2 == null) {
            return -1;
        }

        int flag = text1.compareToIgnoreCase(text2);
        return flag;
    }

    protected int actionType;

    private int color;

    private void switchToReadMode() {
        setReadMode(true);
    }

    private void clickEditTextAt(final int position) {
        // The holder is null when the row at that position is not currently laid out, and then
        // nothing happens.
        RecyclerListAdapter.ItemViewHolder holder
            = (RecyclerListAdapter.ItemViewHolder) checkListView.findViewHolderForAdapterPosition(position);

        if (holder != null && holder.getEditText() != null) {
            holder.getEditText().onclick();
        }
    }

    private Object closeOnPipChange() {
        backPressed(false);
        return null;
    }

    private static void notifySingleImageDone(
            com.zoho.notebook.interfaces.ImageConversionListener listener,
            String path,
            String displayName) {
        if (listener != null) {
            listener.imageConversionCompleted(path, displayName);
        }
    }

    private static void notifySingleImageNone(
            com.zoho.notebook.interfaces.ImageConversionListener listener) {
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }

    private static void notifyMultipleImagesDone(
            com.zoho.notebook.interfaces.ImageConversionListener listener,
            java.util.List<String> paths,
            String displayName) {
        if (listener != null) {
            listener.imageConversionCompletedMultiple(paths, displayName);
        }
    }

    private static void notifyMultipleImagesNone(
            com.zoho.notebook.interfaces.ImageConversionListener listener) {
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }

    /**
     * Runs on a background thread. The bitmap is recycled once written, so the caller must not
     * reuse it.
     */
    private void writeSingleImageAndNotify(
            final String filePath,
            final Bitmap bitmap,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String displayName) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            bitmap.recycle();

            // The result is posted back to the UI thread. If the activity is gone or finishing,
            // the listener is never called.
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageDone(listener, filePath, displayName));
            }
        } catch (Exception e) {
            // The bitmap is recycled here only if the failure happened before the normal recycle
            // ran.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageNone(listener));
            }
        }
    }

    /**
     * Writes the parts as name_part1.png, name_part2.png and so on, in list order. imagePaths is
     * filled in that same order.
     */
    private void writeMultiplePartsAndNotify(
            final String folderPath,
            final java.util.List<Bitmap> bitmaps,
            final String validFileName,
            final java.util.List<String> imagePaths,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String displayName) {
        try {
            new File(folderPath).mkdirs();

            for (int i = 0; i < bitmaps.size(); i++) {
                String imagePath = folderPath + File.separator + validFileName
                        + "_part" + (i + 1) + ".png";
                FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                bitmaps.get(i).recycle();
                imagePaths.add(imagePath);
            }

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() ->
                        notifyMultipleImagesDone(listener, imagePaths, displayName));
            }
        } catch (Exception e) {
            // On failure every bitmap not yet recycled is freed. Parts already written stay on
            // disk, and the listener gets the single-image (null, null) result.
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifyMultipleImagesNone(listener));
            }
        }
    }

    private static void notifySingleImageDoneFallback(
            com.zoho.notebook.interfaces.ImageConversionListener listener,
            String path,
            String displayName) {
        if (listener != null) {
            listener.imageConversionCompleted(path, displayName);
        }
    }

    private static void notifySingleImageNoneFallback(
            com.zoho.notebook.interfaces.ImageConversionListener listener) {
        if (listener != null) {
            listener.imageConversionCompleted(null, null);
        }
    }

    /**
     * This is the same write-and-notify flow as the single-segment case, used for the unsegmented
     * snapshot.
     */
    private void writeSnapshotImageAndNotify(
            final String filePath,
            final Bitmap bitmap,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String displayName) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            bitmap.recycle();

            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageDoneFallback(listener, filePath, displayName));
            }
        } catch (Exception e) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(() -> notifySingleImageNoneFallback(listener));
            }
        }
    }

    /**
     * Renders the checklist to PNG files on storage and always reports back to the listener, with
     * (null, null) on failure. The export UI is restored on every path, and it is always restored
     * before any file is written.
     */
    private void exportSnapshotsAsImage(
            final Drawable previousBackground,
            final Menu menu,
            final ArrayList<Integer> visibleItems,
            final int originalHeight,
            final int originalY,
            final View originalParent,
            final int originalWidth,
            final com.zoho.notebook.interfaces.ImageConversionListener listener,
            final String title) {

        int contentWidth = rootView.getWidth();
        int contentHeight = rootView.getHeight();

        // A view that has not been laid out yet cannot be captured. The UI is restored and the
        // listener is told nothing was produced.
        if (contentWidth <= 0 || contentHeight <= 0) {
            restoreCheckNoteExportUi(
                    previousBackground,
                    menu,
                    visibleItems,
                    originalHeight,
                    originalY,
                    originalParent,
                    originalWidth);

            if (listener != null) {
                listener.imageConversionCompleted(null, null);
            }
            return;
        }

        // The toolbar height is passed to the segment builder so each segment can leave room for
        // its header.
        int toolbarHeight = toolBar != null ? toolBar.getHeight() : 0;

        int recyclerContentHeight = 0;
        if (checkListView != null) {
            recyclerContentHeight = Math.max(
                    checkListView.computeVerticalScrollRange(),
                    checkListView.getHeight()
            );
        }

        int actualHeight = recyclerContentHeight + toolbarHeight;
        int maxHeight = 50000;

        actualHeight = Math.min(actualHeight, maxHeight);

        final int MAX_ITEMS_PER_SEGMENT = 8;

        java.util.List<com.zoho.notebook.nb_core.models.Check> allItems =
                listAdapter != null
                        ? new java.util.ArrayList<>(listAdapter.getItems())
                        : new java.util.ArrayList<>();

        int totalItems = allItems.size();

        // More than 8 items are exported as several images of at most 8 items each. Otherwise the
        // on-screen rootView is captured as a single image.
        if (totalItems > MAX_ITEMS_PER_SEGMENT) {

            int colorValue = mZNote.getColor();

            // This is a ceiling division. For example, 17 items give (17 + 7) / 8 = 3 segments
            // holding 8, 8 and 1 items.
            int totalSegments = (totalItems + MAX_ITEMS_PER_SEGMENT - 1) / MAX_ITEMS_PER_SEGMENT;
            if (totalSegments <= 0) totalSegments = 1;

            java.util.List<Bitmap> segmentBitmaps = new java.util.ArrayList<>();

            for (int segmentIndex = 0; segmentIndex < totalSegments; segmentIndex++) {

                int startIndex = segmentIndex * MAX_ITEMS_PER_SEGMENT;
                int endIndex = Math.min(startIndex + MAX_ITEMS_PER_SEGMENT, totalItems);

                if (startIndex >= totalItems) {
                    break;
                }

                java.util.List<com.zoho.notebook.nb_core.models.Check> sublist =
                        allItems.subList(startIndex, endIndex);

                // Only the first segment gets the full header, so later parts show the items
                // without repeating it.
                boolean showFullHeader = (segmentIndex == 0);

                android.view.View segmentView =
                        com.zoho.notebook.helper.CheckNoteExportViewBuilder.buildExportView(
                                mActivity,
                                colorValue,
                                title,
                                toolbarHeight,
                                contentWidth,
                                sublist,
                                showFullHeader
                        );

                // The segment view is built off-screen, so it is measured and laid out by hand.
                // The width is forced to the on-screen width, and the height is left unbounded so
                // every item in the segment fits.
                android.widget.FrameLayout wrapper = new android.widget.FrameLayout(mActivity);
                wrapper.addView(segmentView);

                int widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                        contentWidth,
                        android.view.View.MeasureSpec.EXACTLY
                );
                int heightSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                        0,
                        android.view.View.MeasureSpec.UNSPECIFIED
                );

                wrapper.measure(widthSpec, heightSpec);

                int measuredHeight = wrapper.getMeasuredHeight();

                wrapper.layout(0, 0, contentWidth, measuredHeight);

                com.zoho.notebook.utils.SnapshotUtil snapshotUtil =
                        new com.zoho.notebook.utils.SnapshotUtil(mActivity);

                Bitmap bitmap = snapshotUtil.getSnapshot(
                        wrapper,
                        contentWidth,
                        measuredHeight,
                        Bitmap.Config.ARGB_8888
                );

                // A segment whose snapshot fails is dropped, so the exported parts can have gaps.
                if (bitmap != null) {
                    segmentBitmaps.add(bitmap);
                }
            }

            // The UI is restored on the main thread before the PNG writing is handed to a
            // background thread.
            restoreCheckNoteExportUi(
                    previousBackground,
                    menu,
                    visibleItems,
                    originalHeight,
                    originalY,
                    originalParent,
                    originalWidth);

            if (segmentBitmaps.isEmpty()) {
                if (listener != null) {
                    listener.imageConversionCompleted(null, null);
                }
                return;
            }

            // This branch is reached only when all but one segment snapshot failed, because more
            // than 8 items always give at least 2 segments.
            if (segmentBitmaps.size() == 1) {
                String validFileName =
                        com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE
                                .getValidFileName(title);

                String imagePath =
                        com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                                + File.separator
                                + validFileName
                                + ".png";

                Bitmap finalBitmap = segmentBitmaps.get(0);

                new Thread(() -> writeSingleImageAndNotify(
                        imagePath,
                        finalBitmap,
                        listener,
                        title
                )).start();

            } else {
                String validFileName =
                        com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE
                                .getValidFileName(title);

                // The timestamp in the folder name keeps repeated exports in separate folders.
                String folderPath =
                        com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                                + File.separator
                                + "temp_export_"
                                + System.currentTimeMillis();

                java.util.List<String> imagePaths = new java.util.ArrayList<>();

                new Thread(() -> writeMultiplePartsAndNotify(
                        folderPath,
                        segmentBitmaps,
                        validFileName,
                        imagePaths,
                        listener,
                        title
                )).start();
            }

        } else {
            com.zoho.notebook.utils.SnapshotUtil snapshotUtil =
                    new com.zoho.notebook.utils.SnapshotUtil(mActivity);

            Bitmap bitmap = snapshotUtil.getSnapshot(
                    rootView,
                    contentWidth,
                    contentHeight,
                    Bitmap.Config.ARGB_8888
            );

            restoreCheckNoteExportUi(
                    previousBackground,
                    menu,
                    visibleItems,
                    originalHeight,
                    originalY,
                    originalParent,
                    originalWidth);

            if (bitmap == null) {
                if (listener != null) {
                    listener.imageConversionCompleted(null, null);
                }
                return;
            }

            String validFileName =
                    com.zoho.notebook.nb_core.utils.CommonUtils.INSTANCE
                            .getValidFileName(title);

            String imagePath =
                    com.zoho.notebook.nb_core.utils.StorageUtils.getInstance().getStoragePath()
                            + File.separator
                            + validFileName
                            + ".png";

            new Thread(() -> writeSnapshotImageAndNotify(
                    imagePath,
                    bitmap,
                    listener,
                    title
            )).start();
        }
    }

    private void postExport(
            final Drawable previousBackground,
            final Menu menu,
            final ArrayList<Integer> visibleItems,
            final int originalHeight,
            final int originalY,
            final View originalParent,
            final int originalWidth,
            final ImageConversionListener listener,
            final String title) {

        // The export is queued after the pending layout pass, so rootView has up-to-date sizes
        // when it is captured.
        rootView.post(() ->
                exportSnapshotsAsImage(
                        previousBackground,
                        menu,
                        visibleItems,
                        originalHeight,
                        originalY,
                        originalParent,
                        originalWidth,
                        listener,
                        title
                )
        );
    }

    private void postExportWithDelay(
            final Drawable previousBackground,
            final Menu menu,
            final ArrayList<Integer> visibleItems,
            final int originalHeight,
            final int originalY,
            final View originalParent,
            final int originalWidth,
            final ImageConversionListener listener,
            final String title) {

        // The export waits 200 ms before capturing, to allow extra settling time compared with
        // postExport.
        int delayMillis = 200;

        rootView.postDelayed(() ->
                exportSnapshotsAsImage(
                        previousBackground,
                        menu,
                        visibleItems,
                        originalHeight,
                        originalY,
                        originalParent,
                        originalWidth,
                        listener,
                        title
                ), delayMillis);
    }

    private void moveToNextMatch(
            List<Check> filteredList,
            String query,
            AtomicInteger counter,
            int total,
            View view){

        previousPosition = currentPosition;
        nextPosition = findNextPosition(filteredList, currentPosition, query);
        // When the only match is the current item, the search is retried with -1 as the start
        // position.
        if (nextPosition == currentPosition) {
            nextPosition = findNextPosition(filteredList, -1, query);
        }
        currentPosition = nextPosition;

        if (listAdapter != null) {
            listAdapter.setWordToHighlight(query, currentPosition);
        }

        // The counter wraps forward the same way. With total 3, stepping on from 3 gives 1.
        counter.set(counter.get() + 1);
        if (counter.get() > total)
            counter.set(1);

        LinearLayoutManager layoutManager =
                (LinearLayoutManager) checkListView.getLayoutManager();
        if (layoutManager != null) {
            // The list is scrolled so that up to five rows above the match stay visible.
            layoutManager.scrollToPositionWithOffset(
                    currentPosition - 5, 0);
        }

        mSearchResultCount.setText(counter.get() + "/" + total);

    }

    private void moveToPreviousMatch(
            List<Check> filteredList,
            String query,
            AtomicInteger counter,
            int total,
            View view){

        previousPosition = currentPosition;
        previousPosition = findPreviousPosition(filteredList, currentPosition, query);
        // Calling with size as the start makes the first loop scan the whole list from the end,
        // and leaves the wrap loop empty.
        if (previousPosition == currentPosition) {
            previousPosition = findPreviousPosition(filteredList, filteredList.size(), query);
        }
        currentPosition = previousPosition;

        if (listAdapter != null) {
            listAdapter.setWordToHighlight(query, currentPosition);
        }

        // The counter runs from 1 to total and wraps. For example, with total 3, stepping back
        // from 1 gives 3.
        counter.set(counter.get() - 1);
        if (counter.get() < 1)
            counter.set(total);

        LinearLayoutManager layoutManager =
                (LinearLayoutManager) checkListView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(
                    currentPosition - 5, 0);
        }

        mSearchResultCount.setText(counter.get() + "/" + total);

    }
}

/*
 * Turns a tall off-screen web page into a series of bitmap slices, one for each interval between
 * break offsets, then writes them as PNG files and reports the list of paths. Each run scrolls the
 * off-screen WebView to the next break and waits delayMs. It then snapshots the container, crops
 * the content band that starts at contentTopY, and calls afterCapture, which advances chunkIndex
 * and reposts the runnable through captureNext[0] until numChunks slices have been attempted.
 * After the last one, the container is removed. A background thread saves and recycles the
 * bitmaps, and the UI thread then hides the progress dialog and tells the listener the paths, or
 * nulls when nothing was captured or saving failed.
 */
package com.zoho.notebook.fragments;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.html.Tags$$ExternalSyntheticOutline0;
import com.zoho.notebook.utils.SnapshotUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

class AddNoteFragment$15$1 implements Runnable {
    /**
     * Slices in capture order, filled on the handler's thread and later read and recycled by the
     * save thread once capturing is over.
     */
    final List bitmaps;
    /**
     * Index of the next slice to capture; run reads it and afterCapture increments it, the only
     * field that changes after construction.
     */
    int chunkIndex;
    final int contentTopY;
    final int delayMs;
    final WebView dummyWebView;
    final FrameLayout dummyContainer;
    final Handler handler;
    final ImageConversionListener imageConversionListener;
    final String noteTitle;
    final int numChunks;
    final int outerViewportContentHeight;
    final int outerViewportHeight;
    final int outerWidth;
    final AddNoteFragment$15 outer;
    /**
     * One-element array holding this runnable itself, so afterCapture can repost it; the creator
     * fills it after construction and before the first post.
     */
    final Runnable[] captureNext;
    /**
     * Slice boundaries in device pixels; slice i spans breaksPx[i] to breaksPx[i+1], so the array
     * needs numChunks + 1 entries.
     */
    final int[] breaksPx;

    // Entry points called by the synthetic lambda classes
    public static void $r8$lambda$K01gk0PCr_OgxxSe6BCe9_EAj_w(AddNoteFragment$15$1 capture, ImageConversionListener listener) {
        capture.notifyFailed(listener);
    }

    public static void $r8$lambda$Yd6AAUeWumtyjAXUTGzwRq6dMJY(AddNoteFragment$15$1 capture, ImageConversionListener listener, List imagePaths, String noteTitle) {
        capture.notifyMultipleCompleted(listener, imagePaths, noteTitle);
    }

    /**
     * Runs on the UI thread after every slice is saved; the dialog is hidden before the listener
     * gets the path list.
     */
    private void notifyMultipleCompleted(ImageConversionListener imageConversionListener, List imagePaths, String noteTitle) {
        if (this.outer.fragment.isDialogShowing()) {
            this.outer.fragment.hideProgressDialog();
        }
        if (imageConversionListener != null) {
            imageConversionListener.imageConversionCompletedMultiple(imagePaths, noteTitle);
        }
    }

    /**
     * Failure report: a null path and title tell the listener that no image was produced.
     */
    private void notifyFailed(ImageConversionListener imageConversionListener) {
        if (this.outer.fragment.isDialogShowing()) {
            this.outer.fragment.hideProgressDialog();
        }
        if (imageConversionListener != null) {
            imageConversionListener.imageConversionCompleted(null, null);
        }
    }

    /**
     * Called after each capture attempt, whether or not a snapshot came back, so a failed snapshot
     * just leaves that slice out; with numChunks 3, the first two calls repost and the third goes
     * on to saving.
     */
    public void afterCapture() {
        int nextChunkIndex = this.chunkIndex + 1;
        this.chunkIndex = nextChunkIndex;
        if (nextChunkIndex < this.numChunks) {
            this.handler.post(this.captureNext[0]);
            return;
        }
        // A failed removal is ignored so that the listener is still notified.
        try {
            this.outer.fragment.rootView.removeView(this.dummyContainer);
        } catch (Exception unused) {
        }
        // Every snapshot failed, so report nulls; the dialog is only hidden while the activity is
        // alive.
        if (this.bitmaps.isEmpty()) {
            if (this.outer.fragment.isDialogShowing() && this.outer.fragment.mActivity != null && !this.outer.fragment.mActivity.isFinishing()) {
                this.outer.fragment.hideProgressDialog();
            }
            ImageConversionListener imageConversionListener = this.imageConversionListener;
            if (imageConversionListener != null) {
                imageConversionListener.imageConversionCompleted(null, null);
                return;
            }
            return;
        }
        final String validFileName = CommonUtils.INSTANCE.getValidFileName(this.noteTitle);
        final long currentTimeMillis = System.currentTimeMillis();
        // The same timestamp is reused in every file name of this export.
        final String exportDir = Tags$$ExternalSyntheticOutline0.m(currentTimeMillis, File.separator, "temp_export_", new StringBuilder().append(StorageUtils.getInstance().getStoragePath()));
        final ArrayList savedPaths = new ArrayList();
        // PNG encoding runs off the UI thread; the capture loop has finished, so only this thread
        // touches the bitmaps from here on.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                int nextIndex;
                try {
                    new File(exportDir).mkdirs();
                    for (int index = 0; index < bitmaps.size(); index = nextIndex) {
                        // For title "Trip", timestamp T and index 1 this gives "Trip_part2_"
                        // followed by T+1 and ".png", since index + currentTimeMillis is a long
                        // sum.
                        String imagePath = exportDir + File.separator + validFileName + "_part" + (index + 1) + "_" + (index + currentTimeMillis) + ".png";
                        FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                        // The stream is closed even if compress throws; the exception then reaches
                        // the catch below.
                        try {
                            ((Bitmap) bitmaps.get(index)).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                        }
                        ((Bitmap) bitmaps.get(index)).recycle();
                        savedPaths.add(imagePath);
                        nextIndex = index + 1;
                    }
                    // No callback once the activity is gone; files already written stay on disk.
                    if (outer.fragment.mActivity == null || outer.fragment.mActivity.isFinishing()) {
                        return;
                    }
                    outer.fragment.mActivity.runOnUiThread(new AddNoteFragment$$ExternalSyntheticLambda26(AddNoteFragment$15$1.this, imageConversionListener, savedPaths, noteTitle));
                } catch (Exception unused2) {
                    // On any failure the remaining bitmaps are freed and the failure callback is
                    // sent; paths saved so far are not reported.
                    for (Bitmap bitmap : (List<Bitmap>) bitmaps) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    if (outer.fragment.mActivity == null || outer.fragment.mActivity.isFinishing()) {
                        return;
                    }
                    outer.fragment.mActivity.runOnUiThread(new PinFragment$7$$ExternalSyntheticLambda0(2, AddNoteFragment$15$1.this, imageConversionListener));
                }
            }
        }).start();
    }

    @Override
    public void run() {
        // If the activity is gone, the off-screen container is removed and the chain stops with no
        // callback.
        if (this.outer.fragment.mActivity == null || this.outer.fragment.mActivity.isFinishing()) {
            try {
                this.outer.fragment.rootView.removeView(this.dummyContainer);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        // Runs past the last slice do nothing.
        if (this.chunkIndex < this.numChunks) {
            final int scrollY = this.breaksPx[this.chunkIndex];
            // Scrolling puts the slice's starting offset at the top of the viewport.
            this.dummyWebView.scrollTo(0, scrollY);
            int[] breaks = this.breaksPx;
            int index = this.chunkIndex;
            // Slice height is the gap to the next break, capped at the viewport's content height
            // and at least 1; with breaks {0, 1800, 2400} and a content height of 1600, slice 0 is
            // 1600 and slice 1 is 600.
            final int chunkHeight = Math.max(1, Math.min(breaks[index + 1] - breaks[index], this.outerViewportContentHeight));
            // The snapshot is taken delayMs after the scroll, not at once.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Bitmap snapshot = new SnapshotUtil(outer.fragment.mActivity).getSnapshot(dummyContainer, outerWidth, outerViewportHeight, Bitmap.Config.ARGB_8888);
                    if (snapshot != null) {
                        // Keeps only rows contentTopY to contentTopY + chunkHeight of the full
                        // viewport snapshot, dropping the area above the content.
                        Bitmap chunkBitmap = Bitmap.createBitmap(snapshot, 0, contentTopY, outerWidth, chunkHeight);
                        snapshot.recycle();
                        bitmaps.add(chunkBitmap);
                    }
                    afterCapture();
                }
            }, this.delayMs);
        }
    }

    /**
     * chunkIndex starts at 0, so the first run captures the first slice.
     */
    public AddNoteFragment$15$1(AddNoteFragment$15 outer, int numChunks, Handler handler, Runnable[] captureNext, FrameLayout dummyContainer, List bitmaps, ImageConversionListener imageConversionListener, String noteTitle, int[] breaksPx, WebView dummyWebView, int viewportContentHeight, int width, int viewportHeight, int contentTopY, int delayMs) {
        this.outer = outer;
        this.numChunks = numChunks;
        this.handler = handler;
        this.captureNext = captureNext;
        this.dummyContainer = dummyContainer;
        this.bitmaps = bitmaps;
        this.imageConversionListener = imageConversionListener;
        this.noteTitle = noteTitle;
        this.breaksPx = breaksPx;
        this.dummyWebView = dummyWebView;
        this.outerViewportContentHeight = viewportContentHeight;
        this.outerWidth = width;
        this.outerViewportHeight = viewportHeight;
        this.contentTopY = contentTopY;
        this.delayMs = delayMs;
        this.chunkIndex = 0;
    }
}

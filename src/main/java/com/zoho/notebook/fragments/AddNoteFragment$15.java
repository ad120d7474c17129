/*
 * Once the off-screen note page has loaded, this WebViewClient turns it into one or more PNG
 * images. onPageFinished measures the page's scroll height with JavaScript and converts it to
 * device pixels. postCapture then queues captureWithBreaks on the container, and captureWithBreaks
 * asks page script for slice boundaries. A single slice is snapshotted once and saved on a new
 * thread through saveBitmap. Several slices go to a self-reposting capture runnable on the main
 * looper. Completion hides the progress dialog and calls the listener with the path or paths, or
 * with nulls on failure, while the activity is still alive.
 */
package com.zoho.notebook.fragments;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.utils.SnapshotUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class AddNoteFragment$15 extends WebViewClient {
    final FrameLayout dummyContainer;
    final WebView dummyWebView;
    final AddNoteFragment fragment;
    final ImageConversionListener imageConversionListener;
    final String noteTitle;
    /**
     * Toolbar height to fall back on when the container's toolbar view can't be found; together
     * with the viewport height and width it sizes every snapshot.
     */
    final int outerToolbarHeight;
    final int outerViewportHeight;
    final int outerWidth;

    // Entry points called by the synthetic lambda classes
    public static void $r8$lambda$SixGNRtbKCqFzF4xjqbc6OmoR4U(AddNoteFragment$15 client, FrameLayout dummyContainer, int toolbarHeight, int viewportHeight, float density, WebView webView, int contentHeight, int width, ImageConversionListener imageConversionListener, String noteTitle, WebView dummyWebView) {
        client.postCapture(dummyContainer, toolbarHeight, viewportHeight, density, webView, contentHeight, width, imageConversionListener, noteTitle, dummyWebView);
    }

    public static void $r8$lambda$gBIbsfjBjHCgblyH_4XtQ_ST_ck(AddNoteFragment$15 client, FrameLayout dummyContainer, int toolbarHeight, int viewportHeight, float density, WebView webView, int contentHeight, int width, ImageConversionListener imageConversionListener, String noteTitle, WebView dummyWebView) {
        client.captureWithBreaks(dummyContainer, toolbarHeight, viewportHeight, density, webView, contentHeight, width, imageConversionListener, noteTitle, dummyWebView);
    }

    public static void $r8$lambda$q35hC9msg0MEAWbOKocKbRu_teM(AddNoteFragment$15 client, String imagePath, Bitmap bitmap, ImageConversionListener imageConversionListener, String noteTitle) {
        client.saveBitmap(imagePath, bitmap, imageConversionListener, noteTitle);
    }

    public static void $r8$lambda$vwdLa1UiPDOcWjZ9VEhnwtEijzI(AddNoteFragment$15 client, ImageConversionListener imageConversionListener, String imagePath, String noteTitle) {
        client.notifyCompleted(imageConversionListener, imagePath, noteTitle);
    }

    public static void $r8$lambda$wd_BI5nLI4gmmC74iZ7mh8e1_4M(AddNoteFragment$15 client, ImageConversionListener imageConversionListener) {
        client.notifyCompletedEmpty(imageConversionListener);
    }

    /**
     * Works out where content starts below the toolbar, asks the page for break offsets in CSS
     * pixels that fit that content height, converts them to device pixels and picks a single or
     * sliced capture.
     */
    private void captureWithBreaks(final FrameLayout dummyContainer, final int toolbarHeight, final int viewportHeight, final float density, WebView webView, final int contentHeight, final int width, final ImageConversionListener imageConversionListener, final String noteTitle, final WebView dummyWebView) {
        View childAt = dummyContainer.getChildAt(0);
        // The toolbar is expected as the first child of the container's first child.
        View toolbarView = childAt instanceof ViewGroup ? ((ViewGroup) childAt).getChildAt(0) : null;
        // Content starts below the toolbar; the expected toolbar height is used when it isn't available
        final int contentTopY = dummyContainer.getPaddingTop() + (toolbarView != null ? toolbarView.getHeight() : toolbarHeight);
        // At least 1, so the script input and later slice heights stay positive; a viewport of
        // 2000 with contentTopY 200 gives 1800, passed as 600 CSS pixels at density 3.
        final int viewportContentHeight = Math.max(1, viewportHeight - contentTopY);
        webView.evaluateJavascript(AddNoteFragment.getExportPageBreaksJs(viewportContentHeight / density), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String resultBreaks) {
                int[] breaks;
                try {
                    // The script's result arrives as a quoted string; null, empty or "null" means
                    // no breaks, otherwise one leading and one trailing quote are stripped to
                    // leave the array text.
                    String cleaned = (resultBreaks == null || resultBreaks.isEmpty() || resultBreaks.equals("null")) ? null : resultBreaks.replaceAll("^\"|\"$", "");
                    if (cleaned == null || cleaned.equals("null")) {
                        // Fallback: one slice covering the whole measured content height.
                        breaks = new int[]{0, contentHeight};
                    } else {
                        JSONArray jsonArray = new JSONArray(cleaned);
                        breaks = new int[jsonArray.length()];
                        for (int n = 0; n < breaks.length; n++) {
                            // CSS to device pixels, rounded to nearest: 600.4 at density 3 is
                            // 1801.2, plus 0.5 truncates to 1801; missing or non-numeric entries
                            // become 0.
                            breaks[n] = (int) ((jsonArray.optDouble(n, 0.0d) * density) + 0.5d);
                        }
                        // Fewer than two offsets can't bound a slice, so the single-slice fallback
                        // is used.
                        if (breaks.length < 2) {
                            breaks = new int[]{0, contentHeight};
                        }
                    }
                } catch (Exception e) {
                    breaks = new int[]{0, contentHeight};
                }
                final int[] chunkBreaks = breaks;
                // n boundaries give n - 1 slices; since breaks always has at least two entries
                // here, numChunks is at least 1.
                final int numChunks = breaks.length - 1;
                // Without an activity nothing is captured or reported.
                if (fragment.mActivity == null) {
                    return;
                }
                fragment.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<Bitmap> bitmaps;
                        // One slice means a single viewport snapshot with no scrolling.
                        if (numChunks <= 1) {
                            Bitmap snapshot = new SnapshotUtil(fragment.mActivity).getSnapshot(dummyContainer, width, viewportHeight, Bitmap.Config.ARGB_8888);
                            try {
                                // The container is removed right after the one snapshot, since
                                // nothing else captures from it; removal errors are ignored.
                                fragment.rootView.removeView(dummyContainer);
                            } catch (Exception unused) {
                            }
                            if (snapshot == null) {
                                if (fragment.isDialogShowing() && fragment.mActivity != null && !fragment.mActivity.isFinishing()) {
                                    fragment.hideProgressDialog();
                                }
                                ImageConversionListener listener = imageConversionListener;
                                if (listener != null) {
                                    listener.imageConversionCompleted(null, null);
                                    return;
                                }
                                return;
                            }
                            // The single image goes straight into the storage folder, named after
                            // the cleaned title, and overwrites any file of that name.
                            String imgPath = StorageUtils.getInstance().getStoragePath() + File.separator + (CommonUtils.INSTANCE.getValidFileName(noteTitle) + ".png");
                            // Saving runs on a new thread, so PNG encoding doesn't block the UI
                            // thread.
                            new Thread(new AddNoteFragment$$ExternalSyntheticLambda23(AddNoteFragment$15.this, imgPath, snapshot, imageConversionListener, noteTitle, 1)).start();
                            return;
                        }
                        bitmaps = new ArrayList();
                        // A main-looper handler keeps every scroll, delay and snapshot on the UI
                        // thread, where the views may be touched.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        final Runnable[] captureNext = new Runnable[1];
                        // 400 is the delay in milliseconds between scrolling and snapshotting each
                        // slice; captureNext[0] is set before the post so the runnable can repost
                        // itself.
                        captureNext[0] = new AddNoteFragment$15$1(AddNoteFragment$15.this, numChunks, handler, captureNext, dummyContainer, bitmaps, imageConversionListener, noteTitle, chunkBreaks, dummyWebView, viewportContentHeight, width, viewportHeight, contentTopY, 400);
                        handler.post(captureNext[0]);
                    }
                });
            }
        });
    }

    /**
     * Single-image success callback; the dialog is hidden first.
     */
    private void notifyCompleted(ImageConversionListener imageConversionListener, String imagePath, String noteTitle) {
        if (this.fragment.isDialogShowing()) {
            this.fragment.hideProgressDialog();
        }
        if (imageConversionListener != null) {
            imageConversionListener.imageConversionCompleted(imagePath, noteTitle);
        }
    }

    /**
     * Reports that no image was produced, with a null path and title.
     */
    private void notifyCompletedEmpty(ImageConversionListener imageConversionListener) {
        if (this.fragment.isDialogShowing()) {
            this.fragment.hideProgressDialog();
        }
        if (imageConversionListener != null) {
            imageConversionListener.imageConversionCompleted(null, null);
        }
    }

    /**
     * Queued on the container rather than run at once, so it follows the UI work already pending
     * for that view.
     */
    private void postCapture(final FrameLayout dummyContainer, final int toolbarHeight, final int viewportHeight, final float density, final WebView webView, final int contentHeight, final int width, final ImageConversionListener imageConversionListener, final String noteTitle, final WebView dummyWebView) {
        dummyContainer.post(new Runnable() {
            @Override
            public final void run() {
                captureWithBreaks(dummyContainer, toolbarHeight, viewportHeight, density, webView, contentHeight, width, imageConversionListener, noteTitle, dummyWebView);
            }
        });
    }

    /**
     * Runs on a background thread: writes a full-quality PNG, closes the stream, recycles the
     * bitmap, then reports on the UI thread.
     */
    private void saveBitmap(String imagePath, Bitmap bitmap, final ImageConversionListener imageConversionListener, String noteTitle) {
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(imagePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            bitmap.recycle();
            // No callback once the activity is gone; the written file stays.
            if (this.fragment.mActivity != null && !this.fragment.mActivity.isFinishing()) {
                this.fragment.mActivity.runOnUiThread(new AddNoteFragment$$ExternalSyntheticLambda26(this, imageConversionListener, imagePath, noteTitle, 1));
            }
        } catch (Exception unused) {
            // Guarded so that a bitmap already recycled before the failure isn't recycled again.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (this.fragment.mActivity != null && !this.fragment.mActivity.isFinishing()) {
                // The failure is reported on the UI thread with nulls after hiding the dialog.
                this.fragment.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.isDialogShowing()) {
                            fragment.hideProgressDialog();
                        }
                        ImageConversionListener listener = imageConversionListener;
                        if (listener != null) {
                            listener.imageConversionCompleted(null, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPageFinished(final WebView webView, String url) {
        // Takes the larger of the body's and the document element's scroll heights in CSS pixels;
        // the callback runs on the UI thread.
        webView.evaluateJavascript("javascript:(function(){ return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight); })();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String scrollHeightCss) {
                final float density = fragment.getResources().getDisplayMetrics().density;
                int scaledHeight = 0;
                if (scrollHeightCss != null && !scrollHeightCss.isEmpty()) {
                    float scrollHeightCssValue = 0.0f;
                    try {
                        // Quotes are stripped before parsing; an unparseable result leaves 0,
                        // while "1200" at density 2.5 gives 3000 pixels.
                        scrollHeightCssValue = Float.parseFloat(scrollHeightCss.replaceAll("\"", "").trim());
                    } catch (NumberFormatException unused) {
                    }
                    scaledHeight = (int) (scrollHeightCssValue * density);
                }
                // Never negative; a height of 0 only matters for the single-slice fallback, which
                // still snapshots the full viewport.
                final int contentHeightPx = Math.max(0, scaledHeight);
                // When the activity is gone, the container is removed instead and no callback is
                // sent.
                if (fragment.mActivity != null && !fragment.mActivity.isFinishing()) {
                    fragment.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postCapture(dummyContainer, outerToolbarHeight, outerViewportHeight, density, webView, contentHeightPx, outerWidth, imageConversionListener, noteTitle, dummyWebView);
                        }
                    });
                    return;
                }
                try {
                    fragment.rootView.removeView(dummyContainer);
                } catch (Exception unused2) {
                }
            }
        });
    }

    /**
     * These values stay fixed for the whole export and are passed unchanged to each capture step.
     */
    public AddNoteFragment$15(AddNoteFragment addNoteFragment, FrameLayout dummyContainer, int toolbarHeight, int viewportHeight, int width, ImageConversionListener imageConversionListener, String noteTitle, WebView dummyWebView) {
        this.fragment = addNoteFragment;
        this.dummyContainer = dummyContainer;
        this.outerToolbarHeight = toolbarHeight;
        this.outerViewportHeight = viewportHeight;
        this.outerWidth = width;
        this.imageConversionListener = imageConversionListener;
        this.noteTitle = noteTitle;
        this.dummyWebView = dummyWebView;
    }
}

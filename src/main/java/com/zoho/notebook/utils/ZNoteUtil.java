package com.zoho.notebook.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Note export helpers used by the text note screen.
 */
public final class ZNoteUtil {

    /**
     * Told once per export, on the main thread: the PNG path, or null when the export failed, and
     * the image info (the title passed in).
     */
    public interface ExportImageListener {
        void onImageExported(String imagePath, String imageInfo);
    }

    private ZNoteUtil() {
    }

    /**
     * Draws {@code view} into a PNG under the storage folder, named after {@code title}. The view is
     * captured from {@code top} down over {@code fullHeight} pixels (at least its own height): a
     * taller capture first stretches the view to that height and puts its height back afterwards.
     * The capture sits on a {@code viewerBackground} margin of 16 dp ({@code scale} is the display
     * density).
     */
    public static void exportAsImage(final View view, final int top, final float scale, final float fullHeight,
                                     final String title, final int viewerBackground,
                                     final ExportImageListener listener) {
        final int width = view.getWidth();
        final int captureHeight = Math.max(view.getHeight() - top, (int) fullHeight);
        if (width <= 0 || captureHeight <= 0) {
            notifyListener(view, listener, null, title);
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int neededHeight = top + captureHeight;
        if (params == null || neededHeight <= view.getHeight()) {
            capture(view, top, width, captureHeight, scale, title, viewerBackground, listener);
            return;
        }
        final int originalHeight = params.height;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    capture(view, top, width, captureHeight, scale, title, viewerBackground, listener);
                } finally {
                    params.height = originalHeight;
                    view.post(() -> view.setLayoutParams(params));
                }
            }
        });
        params.height = neededHeight;
        view.setLayoutParams(params);
    }

    private static void capture(View view, int top, int width, int captureHeight, float scale, String title,
                                int viewerBackground, ExportImageListener listener) {
        final Bitmap bitmap;
        try {
            int margin = (int) (16 * scale);
            bitmap = Bitmap.createBitmap(width + 2 * margin, captureHeight + 2 * margin, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(viewerBackground);
            canvas.translate(margin, margin - top);
            canvas.clipRect(0, top, width, top + captureHeight);
            view.draw(canvas);
        } catch (Throwable t) {
            // A very tall note can exceed the memory for one bitmap; the export then fails.
            Log.logException(t);
            notifyListener(view, listener, null, title);
            return;
        }
        final String path = StorageUtils.getInstance().getStoragePath() + File.separator
                + CommonUtils.INSTANCE.getValidFileName(title) + ".png";
        // The PNG is written off the main thread; the listener hears back on it.
        new Thread(() -> {
            String result = null;
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                result = path;
            } catch (Exception e) {
                Log.logException(e);
            } finally {
                bitmap.recycle();
            }
            notifyListener(view, listener, result, title);
        }).start();
    }

    private static void notifyListener(View view, ExportImageListener listener, String path, String title) {
        if (listener != null) {
            view.post(() -> listener.onImageExported(path, title));
        }
    }
}

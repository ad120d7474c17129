package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Bitmap helpers of the app: decoding, thumbnails, placeholders and file copies of images. The
 * helpers the core shares are in the core's BitmapUtils, reached through the same names here.
 */
public class BitmapUtils {
    private static final int JPEG_QUALITY = 90;
    private static final int COVER_ICON_SIZE_DP = 48;

    private Context mContext;

    public BitmapUtils() {
    }

    public BitmapUtils(Context context) {
        this.mContext = context;
    }

    /**
     * A size x size image holding the given one scaled into a circle of diameter size - 2 * border,
     * centred; the ring of width border and the corners stay transparent.
     */
    public Bitmap getCircleCroppedBitmap(Bitmap bitmap, int size, int border) {
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        int diameter = Math.max(1, size - 2 * Math.max(0, border));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float offset = (size - diameter) / 2f;
        canvas.drawCircle(size / 2f, size / 2f, diameter / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, offset, offset, paint);
        return output;
    }

    public static Bitmap rotateImage(Bitmap bitmap, String path) {
        return com.zoho.notebook.nb_core.utils.BitmapUtils.rotateImage(bitmap, path);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float topLeftX, float topLeftY, float topRightX,
                                                float topRightY, float bottomRightX, float bottomRightY,
                                                float bottomLeftX, float bottomLeftY) {
        return com.zoho.notebook.nb_core.utils.BitmapUtils.getRoundedCornerBitmap(bitmap, topLeftX, topLeftY,
                topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY);
    }

    public static int getNearestInSampleSize(int inSampleSize) {
        return com.zoho.notebook.nb_core.utils.BitmapUtils.getNearestInSampleSize(inSampleSize);
    }

    public static Bitmap drawLoadingBitmap(Context context, int width, int height, String text) {
        return com.zoho.notebook.nb_core.utils.BitmapUtils.drawLoadingBitmap(context, width, height, text);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes the image sampled down to about the requested size; null when it can't be read.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int requiredWidth, int requiredHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = ImageUtil.calculateInSampleSize(options, requiredWidth, requiredHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.logException(e);
            return null;
        }
    }

    /**
     * Writes the bitmap as png when the file name ends in .png, else as jpeg.
     */
    public static void writeBitmapIntoFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean isPng = file.getName().toLowerCase(Locale.US).endsWith(".png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, isPng ? 100 : JPEG_QUALITY, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Copies the image to the given path and writes its thumbnail beside it.
     */
    public static void copyImageFile(String fromPath, String toPath, int thumbWidth, int thumbHeight, String thumbPath) {
        try {
            StorageUtils.copyFile(new File(fromPath), new File(toPath));
            writeBitmapIntoFile(decodeSampledBitmapFromFile(toPath, thumbWidth, thumbHeight), new File(thumbPath));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public static void copyImageFileToGallery(String path, Context context) {
        ImageUtil.addImageToGallery(path, context);
    }

    /**
     * Writes a thumbnail of the image into temporary storage and returns its path; null when the
     * image can't be read.
     */
    public static String getThumbnailPath(Context context, String path, int width, int height) {
        Bitmap thumbnail = decodeSampledBitmapFromFile(path, width, height);
        if (thumbnail == null) {
            return null;
        }
        File thumbFile = StorageUtils.getInstance().getTempThumbFile();
        writeBitmapIntoFile(thumbnail, thumbFile);
        return thumbFile.getAbsolutePath();
    }

    /**
     * The image with a stroke of the given width and colour drawn around it.
     */
    public static Bitmap setBorderToBitmap(Bitmap bitmap, int borderSize, int borderColor) {
        if (bitmap == null) {
            return null;
        }
        Bitmap bordered = Bitmap.createBitmap(bitmap.getWidth() + borderSize * 2, bitmap.getHeight() + borderSize * 2, bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
        Canvas canvas = new Canvas(bordered);
        canvas.drawColor(borderColor);
        canvas.drawBitmap(bitmap, borderSize, borderSize, null);
        return bordered;
    }

    /**
     * A small square icon cut from the middle of a notebook cover image.
     */
    public static Bitmap getCoverIcon(Context context, String coverPath) {
        int size = Math.round(COVER_ICON_SIZE_DP * context.getResources().getDisplayMetrics().density);
        Bitmap cover = decodeSampledBitmapFromFile(coverPath, size, size);
        if (cover == null) {
            return null;
        }
        int side = Math.min(cover.getWidth(), cover.getHeight());
        Bitmap square = Bitmap.createBitmap(cover, (cover.getWidth() - side) / 2, (cover.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    /**
     * Decodes an image to fit a pdf page; a sketch, which has no background, is drawn on white.
     */
    public static Bitmap decodeImageforPdf(Context context, String path, int pageWidth, int pageHeight, boolean isSketchNote) {
        Bitmap bitmap = decodeSampledBitmapFromFile(path, pageWidth, pageHeight);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min(pageWidth / (float) bitmap.getWidth(), pageHeight / (float) bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (isSketchNote) {
            canvas.drawColor(Color.WHITE);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), 0, 0, paint);
        return result;
    }

    /**
     * A box of the given size showing the icon of the placeholder type (broken, offline, to
     * download) and the text, in the light colours of a text note or the dark ones otherwise.
     */
    public static Bitmap getPlaceholderBitmap(Context context, int width, int height, String placeholderType, String text, boolean isTextNote) {
        View layout = LayoutInflater.from(context).inflate(R.layout.editor_image_placeholder_layout, null);
        TextView placeholderTxt = layout.findViewById(R.id.placeholderTxt);
        ImageView placeholderIcn = layout.findViewById(R.id.placeholderIcn);
        View placeholderContainer = layout.findViewById(R.id.placeholderContainer);
        int icon;
        if ("placeholderNetworkImage".equals(placeholderType)) {
            icon = isTextNote ? R.drawable.ic_baseline_cloud_off_24_black : R.drawable.ic_baseline_cloud_off_24_white;
        } else if ("placeholderDownloadImage".equals(placeholderType)) {
            icon = isTextNote ? R.drawable.icn_media_download_black : R.drawable.icn_media_download;
        } else {
            icon = isTextNote ? R.drawable.icn_image_broken_black : R.drawable.icn_image_broken_white;
        }
        placeholderIcn.setImageResource(icon);
        placeholderTxt.setText(text);
        placeholderTxt.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        placeholderTxt.setTextColor(isTextNote ? Color.BLACK : Color.WHITE);
        placeholderContainer.setBackgroundColor(context.getResources().getColor(isTextNote ? R.color.placeholder_background : R.color.placeholder_background_dark));
        int bitmapWidth = Math.max(width, 1);
        int bitmapHeight = Math.max(height, 1);
        layout.measure(View.MeasureSpec.makeMeasureSpec(bitmapWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmapHeight, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, bitmapWidth, bitmapHeight);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Loads profile photos with Coil and picks new ones from the camera or the gallery, reporting both
 * through PhotoFetchCallback. A load builds an ImageRequest keyed by the caller's cache key, adds
 * the headers and an optional transformation, and queues it on Coil's shared loader; a Target
 * turns Coil's start, error and success events into callback calls. The camera and gallery pickers
 * start an activity for a result, so the host activity must pass its onActivityResult and
 * onRequestPermissionsResult calls to handleActivityResult and handleRequestPermissionResult. The
 * clearCache methods remove images stored under the same keys that enqueue set.
 */
package com.zoho.accounts.zohoutil.coillib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import coil.Coil;
import coil.ImageLoader;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;
import coil.target.Target;
import coil.transform.Transformation;

/**
 * Loads profile photos through Coil and picks new ones from the camera or the gallery.
 */
public class ImageLoadingLibrary {
    /**
     * handleActivityResult tells camera and gallery results apart by these codes; results with any
     * other code are ignored.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1100;
    private static final int CHOOSE_FROM_GALLERY_REQUEST_CODE = 1101;

    /**
     * Receives a loaded or picked photo. isProfileChanged tells whether the photo differs from the
     * one cached before.
     */
    public interface PhotoFetchCallback {
        /**
         * Receives the loading drawable for a Coil load, or null when a camera or gallery pick
         * starts.
         */
        void photoFetchInitiated(Drawable preExistingPhoto);

        /**
         * For loads, isProfileChanged is the value given to getImage; picks always pass true.
         */
        void photoFetchComplete(Bitmap photo, boolean isProfileChanged);

        /**
         * Always PHOTO_FETCH_FAILED, with the trace set just before the call.
         */
        void photoFetchFailed(ImageErrorCodes errorCode);
    }

    public void getImage(Context context, ImageData imageData, Map<String, String> headers, PhotoFetchCallback callback, String cacheKey, boolean isProfileChanged) {
        enqueue(context, imageData, headers, null, callback, cacheKey, isProfileChanged);
    }

    /**
     * Takes a transformation, such as the circular crop ImageUtilConfig holds.
     */
    public void getImage(Context context, ImageData imageData, Map<String, String> headers, Transformation transformation, PhotoFetchCallback callback, String cacheKey, boolean isProfileChanged) {
        enqueue(context, imageData, headers, transformation, callback, cacheKey, isProfileChanged);
    }

    /**
     * Returns once the request is queued; the callback fires later through the Target.
     */
    private void enqueue(Context context, ImageData imageData, Map<String, String> headers, Transformation transformation, final PhotoFetchCallback callback, String cacheKey, final boolean isProfileChanged) {
        // The same key names the memory and the disk entry, so clearCache(context, cacheKey) can
        // evict both. allowHardware(false) asks Coil for a bitmap that is not a hardware bitmap.
        ImageRequest.Builder builder = new ImageRequest.Builder(context)
                .data(imageData.getUrl())
                .memoryCacheKey(cacheKey)
                .diskCacheKey(cacheKey)
                .placeholder(imageData.getPlaceholder())
                .error(imageData.getErrorDrawable())
                .allowHardware(false);
        // headers must not be null; an empty map adds no headers.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Without a transformation the image is delivered as decoded.
        if (transformation != null) {
            builder.transformations(transformation);
        }
        builder.target(new Target() {
            @Override
            public void onStart(Drawable placeholder) {
                // The drawable Coil shows while loading, taken from the ImageData placeholder; it
                // may be null.
                callback.photoFetchInitiated(placeholder);
            }

            @Override
            public void onError(Drawable error) {
                // The enum constant is a single shared instance, so this trace replaces the trace
                // of any earlier failure.
                ImageErrorCodes errorCode = ImageErrorCodes.PHOTO_FETCH_FAILED;
                errorCode.setTrace(new Exception("Photo could not be loaded from " + imageData.getUrl()));
                callback.photoFetchFailed(errorCode);
            }

            @Override
            public void onSuccess(Drawable result) {
                // toBitmap hands over a BitmapDrawable's own bitmap and draws any other drawable
                // into a new one.
                callback.photoFetchComplete(toBitmap(result), isProfileChanged);
            }
        });
        // Coil.imageLoader returns the app's shared loader, so any key removed later is removed
        // for all of its users.
        Coil.imageLoader(context).enqueue(builder.build());
    }

    /**
     * Empties the whole memory and disk cache of the shared loader, not only the entries loaded
     * here.
     */
    public void clearCache(Context context) {
        ImageLoader imageLoader = Coil.imageLoader(context);
        // Either cache may be absent from the loader, so each one is checked before use.
        if (imageLoader.getMemoryCache() != null) {
            imageLoader.getMemoryCache().clear();
        }
        if (imageLoader.getDiskCache() != null) {
            imageLoader.getDiskCache().clear();
        }
    }

    public void clearCache(Context context, String cacheKey) {
        ImageLoader imageLoader = Coil.imageLoader(context);
        if (imageLoader.getMemoryCache() != null) {
            // memoryCacheKey(cacheKey) stores its entry under a key with no extras, so an empty
            // extras map matches that entry.
            imageLoader.getMemoryCache().remove(new MemoryCache.Key(cacheKey, java.util.Collections.emptyMap()));
        }
        if (imageLoader.getDiskCache() != null) {
            imageLoader.getDiskCache().remove(cacheKey);
        }
    }

    /**
     * Asks for the permission when it is missing; the answer comes to handleRequestPermissionResult.
     */
    public boolean checkPermission(Activity activity, int requestCode, String permission) {
        // Returns true at once when the permission is held. Otherwise it starts the system prompt
        // and returns false, and the answer arrives later in the activity.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public void handleRequestPermissionResult(Activity activity, int requestCode, int[] grantResults, PhotoFetchCallback callback) {
        // An empty grantResults, as when the prompt is interrupted, counts as a denial. Only the
        // first result is read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity, callback);
        } else {
            ImageErrorCodes errorCode = ImageErrorCodes.PHOTO_FETCH_FAILED;
            // The trace names the camera permission, since a grant leads straight to takePhoto.
            errorCode.setTrace(new SecurityException(Manifest.permission.CAMERA + " denied"));
            callback.photoFetchFailed(errorCode);
        }
    }

    public void takePhoto(Activity activity, PhotoFetchCallback callback) {
        // A pick has no earlier photo to show, hence null.
        callback.photoFetchInitiated(null);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST_CODE);
    }

    public void chooseFromGallery(Activity activity, PhotoFetchCallback callback) {
        callback.photoFetchInitiated(null);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CHOOSE_FROM_GALLERY_REQUEST_CODE);
    }

    /**
     * Other request codes are left alone; a cancelled pick reports nothing.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, PhotoFetchCallback callback) {
        // A cancelled or empty result reports nothing, so the earlier photoFetchInitiated gets no
        // completion or failure.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == TAKE_PHOTO_REQUEST_CODE && data.getExtras() != null) {
                // Without an output location, the camera app returns a small bitmap in the "data"
                // extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == CHOOSE_FROM_GALLERY_REQUEST_CODE && data.getData() != null) {
                Uri uri = data.getData();
                // The stream is closed on exit; decodeStream gives null for data it cannot decode,
                // which is reported as a failure below.
                try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } else {
                // Reached for an unknown request code, or for a known one whose extras or data are
                // missing.
                return;
            }
        } catch (Exception e) {
            // The exception is kept as the trace; bitmap stays null, so the failure path below
            // reports it.
            ImageErrorCodes.PHOTO_FETCH_FAILED.setTrace(e);
        }
        if (bitmap != null) {
            callback.photoFetchComplete(bitmap, true);
        } else {
            callback.photoFetchFailed(ImageErrorCodes.PHOTO_FETCH_FAILED);
        }
    }

    /**
     * PNG bytes of the bitmap.
     */
    public byte[] getByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes below 1,
        // so each side is at least 1; for example, a ColorDrawable gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Without bounds the drawable would paint into an empty area.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}

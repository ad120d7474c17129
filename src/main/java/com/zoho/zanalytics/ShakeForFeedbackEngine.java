/*
 * Watches the media store for newly added images and remembers the path of the latest one that
 * looks like a screenshot. ScreenshotObserver reacts to each change URI whose last segment is a
 * numeric image id. It queries that row through contentResolver, tests the display name and file
 * path, and writes a match into the static SupportUtils.screenShotPath. contentResolver must be
 * set before a change arrives, or the query throws and the exception is ignored.
 */
package com.zoho.zanalytics;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.zoho.zanalytics.corePackage.Engine;

class ShakeForFeedbackEngine extends Engine{

    public ContentResolver contentResolver;
    public boolean bugObserverEnabled = false;
    public HandlerThread handlerThread = new HandlerThread("Stop-Watch");

    /**
     * Used as a regex prefix. For example, ".../images/media/42" matches, while the bare media URI
     * or ".../media/42/thumb" does not.
     */
    public String mediaExternalUriString = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(); // "content://media/external/images/media"

    public class ScreenshotObserver extends ContentObserver {
        protected ScreenshotObserver() {
            // No Handler is passed, so onChange is delivered directly instead of being posted to a
            // Handler.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Declared outside the try so the finally block can close it.
            Cursor cursor = null;
            // Check if user uri contains images/data
            if (uri.toString().matches(mediaExternalUriString + "/[0-9]+")) {
                try {
                	
                    String[] mProjection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};

                    // Query the Images DB to retrieve details of image added on this URI
                    cursor = contentResolver.query(uri,
                            mProjection,
                            null, null, null);

                    // An empty result, or a null cursor, skips the checks entirely.
                    if (cursor != null && cursor.moveToFirst()) {

                        // Retrieve Image Name and path
                        String imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                        // The DATA column holds the image's file path, which is the value stored
                        // on a match.
                        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                        // If Image name matches known name formats used for naming screenshots, remember its path.
                        if (imageName.toLowerCase().startsWith("screenshot") && imagePath.toLowerCase().contains("screenshots/") && Validator.INSTANCE.isValidImagePath(imageName.toLowerCase()) && !Utils.getDeviceName().toLowerCase().contains("oneplus")) {
                        	// Each match overwrites the static path, so only the latest qualifying
                        	// screenshot is kept. A name starting "Screenshot_" under a
                        	// "Screenshots/" folder passes the first two tests because both are
                        	// compared in lower case. A device name containing the excluded
                        	// substring never records anything.
                        	SupportUtils.screenShotPath = imagePath;
                        }

                    }
                } catch (Exception ignored) {

                } finally {
                    // Runs on every path, including after a swallowed query exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }
}

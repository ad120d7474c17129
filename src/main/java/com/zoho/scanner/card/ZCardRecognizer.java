/*
 * Runs business-card recognition through a native card engine held in a process-wide singleton.
 * init starts a background task that copies two template data files from the app assets into a
 * private folder, initializes the engine with the configured API key, and reports the outcome to a
 * listener, setting a static flag on success. recognizeCard takes a request carrying either a
 * bitmap or a file path. A bitmap is first written to a uniquely named JPEG in the files
 * directory, and each path is then handed to a RecognitionThread started on a new thread, together
 * with the image ID held in a shared field.
 */
package com.zoho.scanner.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelrofen.nativelib.BCREngine;
import com.pelrofen.sdk.BCRSDK;
import com.zoho.scanner.card.utils.Components;
import com.zoho.scanner.card.utils.RecognitionThread;
import com.zoho.scanner.listeners.RecognizerInitListener;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.utils.StorageUtil;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.ZohoScanEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

public class ZCardRecognizer {

    private static final String TAG = "ZCardRecognizer";
    private static final int DEFAULT_LANG_SIZE = 3;
    /**
     * Lazily created by getInstance on its first call and then shared by every caller.
     */
    private static ZCardRecognizer cardScanner;
    /**
     * Image ID of the latest request. recognizeCard overwrites it, and each RecognitionThread
     * copies whatever value is current when that thread is constructed.
     */
    private Long cardImageID = 0L;
    /**
     * Set to true only by a successful init. RecognitionThread reads it to choose between
     * reporting an engine error and falling back to on-device OCR.
     */
    public static boolean hasBCRInitSuccess;

    /**
     * Writes the bitmap to a card_*.jpg file in the files dir, then recognizes that path.
     * Each bitmap request uses its own file.
     */
    private void recognizeText(final Bitmap croppedbitmap, final Context context, final int[] mLanguages) {
        // On success the stored path goes through the path overload. On failure only a debug log
        // is written, and no recognition result is sent for this request.
        StorageUtil.storeBitmapInFilePath(croppedbitmap,
                context.getFilesDir().getAbsolutePath() + File.separator + "card_" + UUID.randomUUID() + ".jpg", new StorageUtil.ImageStoreInFileCallBack() {
            @Override
            public void storeImageFileInSuccess(String path, Long imageID) {
                recognizeText(path, context, mLanguages);
            }

            @Override
            public void storeImageFileInFailure(String errorMesg) {
                Log.d("ScanTracker", "Card Mode storeImageFileInFailure");
            }
        }, 0L);
    }

    /**
     * Starts a new thread for each request. The thread runs RecognitionThread.run with the path
     * and the current cardImageID.
     */
    private void startCardRecognize(String path, Context context, int[] mLanguages) {
        Thread thread = new Thread(new RecognitionThread(context, path, cardImageID, mLanguages));
        thread.start();
    }

    private void recognizeText(String path, Context context, int[] languages) {
        startCardRecognize(path, context, languages);
    }

    /**
     * Same as the path variant, but passes raw image bytes, which RecognitionThread sends to the
     * engine's byte-array overload.
     */
    private void startCardRecognize(byte[] imgArr, Context context, int[] mLanguages) {
        Thread thread = new Thread(new RecognitionThread(context, imgArr, cardImageID, mLanguages));
        thread.start();
    }

    /**
     * Delegates to the native engine's static release. The singleton and hasBCRInitSuccess are
     * left unchanged.
     */
    public static void ReleaseEngine() {
        BCREngine.ReleaseEngine();
    }

    public static ZCardRecognizer getInstance() {
        if (cardScanner == null) {
            cardScanner = new ZCardRecognizer();
        }
        return cardScanner;
    }

    /**
     * Runs as an AsyncTask, so the listener is called from onPostExecute on the main thread.
     */
    public void init(Context context, RecognizerInitListener mListener) {
        new CardEngineInitTask(mListener).execute(context);
    }

    /**
     * Dispatches on the runtime type of the request object: a Bitmap is saved to disk first, and a
     * String is treated as a file path. A null object or any other type matches neither branch, so
     * nothing is started and no callback is sent.
     */
    public void recognizeCard(RecognitionIntent intent) {
        Log.d("ScanTracker", "Recongnition request start");
        int[] mLanguages = intent.getLanguages();
        if (intent.getObjectToRecognize() instanceof Bitmap) {
            Bitmap croppedbitmap = (Bitmap) intent.getObjectToRecognize();
            cardImageID = intent.getImageID();
            if (croppedbitmap != null) {
                recognizeText(croppedbitmap, intent.getContext(), mLanguages);
            }
        } else if (intent.getObjectToRecognize() instanceof String) {
            String mFilePath = (String) intent.getObjectToRecognize();
            cardImageID = intent.getImageID();
            if (mFilePath != null) {
                recognizeText(mFilePath, intent.getContext(), mLanguages);
            }
        }
    }

    /**
     * Background task whose result is an engine status code. 0 means success, and any other value
     * is looked up in Components.initError.
     */
    public static class CardEngineInitTask extends AsyncTask<Context, Void, Integer> {

        /**
         * Returned when the native library cannot be linked. Components.initError maps it to a
         * message.
         */
        private static final int ERROR_NATIVE_LIB_NOT_FOUND = 207;
        private final RecognizerInitListener mListener;

        public CardEngineInitTask(RecognizerInitListener mListener) {
            this.mListener = mListener;
        }

        // Copies an asset to the given path unless a non-empty file already exists
        private String copyTmpData(String destinationPath, String assetName, Context context) {

            // The destination's absolute path is returned whether or not the copy worked, because
            // exceptions are only printed.
            File outputFile = new File(destinationPath);
            InputStream inputStream = null;
            // The asset is written to a temporary file and renamed into place only when complete,
            // so a non-empty existing file is a finished copy and is reused.
            if (outputFile.exists() && outputFile.length() > 0) {
                return outputFile.getAbsolutePath();
            }

            FileOutputStream outputStream = null;

            if (!outputFile.exists() || outputFile.length() == 0) {
                try {

                    //allocate buffer
                    byte[] buffer = new byte[1024];
                    inputStream = context.getResources().getAssets().open(assetName);
                    File tmpFile = new File(destinationPath + ".tmp");
                    outputStream = new FileOutputStream(tmpFile);

                    //copy data into outputFile
                    int bytesRead = 0;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // The streams are closed before the rename so the temporary file is complete
                    // on disk. The finally block closes them again, which does nothing for streams
                    // that are already closed.
                    outputStream.close();
                    inputStream.close();
                    tmpFile.renameTo(outputFile);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (null != outputStream) {
                            outputStream.close();
                        }
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return outputFile.getAbsolutePath();
        }

        @Override
        public Integer doInBackground(Context... contexts) {

            // Without an API key the engine is not touched and 101 is returned, which initError
            // reports as an app key error.
            if (ZohoScanEngine.bcrApiKey != null) {
                Context context = contexts[0];
                int ret = ERROR_NATIVE_LIB_NOT_FOUND;
                // The template files and the engine's working folder both live in filesDir/bcrsdk,
                // which is created on first run.
                File file = Components.getBcrSdkFolder(context);
                try {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String allTemplate = file.getAbsolutePath() + File.separator + "IS_BCRAllTemplete.dat";
                    allTemplate = copyTmpData(allTemplate, "IS_BCRAllTemplete.dat", context);

                    String addressTemplate = file.getAbsolutePath() + File.separator + "IS_BCRTemplete_AddressParse.dat";
                    addressTemplate = copyTmpData(addressTemplate, "IS_BCRTemplete_AddressParse.dat", context);

                    //Set api key and init engine
                    ret = BCRSDK.getInstance().InitEngine(context, file, allTemplate, addressTemplate, ZohoScanEngine.bcrApiKey, new BCRSDK.OnUpdateCallback() {
                        // Engine update notifications are ignored.
                        @Override
                        public void onEngineUpdate(String s, String s1) {
                        }
                    });
                    Log.d(TAG, ret + "");

                } catch (UnsatisfiedLinkError e) {
                    // Both linkage errors mean the engine classes or its native library could not
                    // be used on this device, so both report code 207.
                    ret = ERROR_NATIVE_LIB_NOT_FOUND;
                    Log.e(TAG, "BCR native library not found", e);
                } catch (NoSuchMethodError e) {
                    ret = ERROR_NATIVE_LIB_NOT_FOUND;
                    Log.e(TAG, "BCR native library or ABI mismatch", e);
                }
                return ret;
            } else {
                return 101;
            }
        }

        @Override
        public void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // With no listener the outcome is dropped, and hasBCRInitSuccess is not set even when
            // init succeeds.
            if (mListener != null) {
                    if (integer != 0) {
                       // A fresh Components is built for each lookup, and codes missing from
                       // initError fall back to a generic message. Example: code 204 gives
                       // 'ZCardRecognizer: auth info un-reachable, network error'.
                       String error = (String) new Components().initError.get(integer);
                       if (error == null) error = "Init BCR failed";
                       mListener.onInitError(TAG + ": " + error, integer);
                    } else {
                        hasBCRInitSuccess = true;
                        String msg = "Bcr Initiated success";
                        mListener.onInitSuccess(msg);
                    }
            }
        }
    }

}

/*
 * Runs text recognition on a bitmap or an image file and reports the outcome through the callback
 * held by RecognitionManagerImpl. init must run first: it stores the context and, on a background
 * thread, sets up the native engine, and the shared flag hasInitSuccess it sets decides each
 * request's route. With the native engine ready, a ZOcrRecognitionProcess task saves the image to
 * a cache file, runs OCREngine.PageRecognize and turns its blocks, lines and words into a
 * ZDocument. Without it, the image goes to MlKitOcrDetection, and sendResultsFromMlKit accepts
 * that route's answer. Results reach the callback through sendSuccessResult or sendFailureResult,
 * each tagged with the request's image ID.
 */
package com.zoho.scanner.ocr;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelrofen.nativelib.OCREngine;
import com.pelrofen.ocrreg.sdk.OcrRegCardUtil;
import com.zoho.scanner.listeners.RecognizerInitListener;
import com.zoho.scanner.ocr.gmlkit.MlKitOcrDetection;
import com.zoho.scanner.ocr.model.Line;
import com.zoho.scanner.ocr.model.Paragraph;
import com.zoho.scanner.ocr.model.Position;
import com.zoho.scanner.ocr.model.Word;
import com.zoho.scanner.ocr.model.ZDocument;
import com.zoho.scanner.ocr.utils.ErrorInformation;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.RecognitionError;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.RecognitionManagerImpl;
import com.zoho.scanner.zocr.RecognitionResult;
import com.zoho.scanner.zocr.ZohoScanEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ZOcrRecognizer {

    private final static String TAG = "ZDocRecognizer";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ZOcrRecognizer docScanner;
    /**
     * Static and shared by all requests. It is true only after native init returned 0, and it is
     * read at request time to pick the native or the ML Kit route, then again in the background
     * task.
     */
    private static boolean hasInitSuccess;
    /**
     * Set by init; the bitmap fallback route reads its cache directory, so a bitmap request before
     * init has no context to use.
     */
    private Context mContext;
    private final static int DEFAULT_LANG_SIZE = 3;

    /**
     * Bitmap route. The fallback branch writes the bitmap to a full-quality JPEG file first,
     * because MlKitOcrDetection is only handed a file path here.
     */
    private void recognizeText(Bitmap mBitmap, Context context, Long imageID, int[] languages) {
        if (hasInitSuccess) {
            ZOcrRecognitionProcess recoProcess = new ZOcrRecognitionProcess(this, mBitmap, null, imageID, languages);
            // The context passed to execute becomes contexts[0] in doInBackground, where its cache
            // directory holds the temp file.
            recoProcess.execute(context);
        } else {
            File tempImg = new File(mContext.getCacheDir(), "temp_ocr.jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(tempImg);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                String docPath = tempImg.getAbsolutePath();
                MlKitOcrDetection ocrDetection = new MlKitOcrDetection(this, languages);
                ocrDetection.recognizeTextFromPath(docPath, imageID);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                // Any failure while writing the file or starting detection goes straight to the
                // callback, keyed by the same image ID.
                sendFailureResult(new RecognitionError(e.getMessage(), "No data found"), imageID);
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
                // The bitmap is recycled whether or not detection started, so the caller must not
                // draw or reuse it after this call.
                clearBitmap(mBitmap);
            }
        }
    }

    /**
     * Entry point for callers. An empty or missing language list becomes {11} before dispatch.
     * Only Bitmap and String objects are routed; any other object type returns without a callback.
     */
    public void recognizeText(RecognitionIntent recognitionIntent) {
        Log.d("ScanTracker","Recongnition request start");
        int[] languages = recognitionIntent.getLanguages();
        if(languages==null || languages.length==0){
            languages = new int[]{11};
        }
        if (recognitionIntent.getObjectToRecognize() instanceof Bitmap) {
            if ((Bitmap) recognitionIntent.getObjectToRecognize() != null) {
                recognizeText((Bitmap) recognitionIntent.getObjectToRecognize(), recognitionIntent.getContext(), recognitionIntent.getImageID(), languages);
            }
        } else if (recognitionIntent.getObjectToRecognize() instanceof String) {
            if ((String) recognitionIntent.getObjectToRecognize() != null) {
                recognizeText((String) recognitionIntent.getObjectToRecognize(), recognitionIntent.getContext(), recognitionIntent.getImageID(), languages);
            }
        }
    }

    /**
     * Path route: the file path is passed on unchanged, either to the native task or to ML Kit.
     */
    private void recognizeText(String mPath, Context context, Long imageID, int[] languages) {
        if (hasInitSuccess) {
            ZOcrRecognitionProcess recoProcess = new ZOcrRecognitionProcess(this, null, mPath, imageID, languages);
            recoProcess.execute(context);
        } else {
            MlKitOcrDetection ocrDetection = new MlKitOcrDetection(this, languages);
            ocrDetection.recognizeTextFromPath(mPath, imageID);
        }
    }

    private ZOcrRecognizer() {
    }

    private void clearBitmap(Bitmap mBitmap) {
        if (mBitmap != null)
            mBitmap.recycle();
    }

    public static ZOcrRecognizer getInstance() {
        if (docScanner == null)
            docScanner = new ZOcrRecognizer();
        return docScanner;
    }


    /**
     * Failure and success are both wrapped in a RecognitionResult carrying the request's image ID,
     * so the callback can match each answer to its request.
     */
    private void sendFailureResult(RecognitionError error, Long imageID) {
        RecognitionResult recognitionResult = new RecognitionResult(error, false);
        recognitionResult.setImageID(imageID);
        RecognitionManagerImpl.getInstance().getCallBack().onRecognitionCompleted(recognitionResult);
    }

    private void sendSuccessResult(ZDocument zDoc, Long imageID) {
        RecognitionResult recognitionResult = new RecognitionResult(zDoc, true);
        recognitionResult.setImageID(imageID);
        RecognitionManagerImpl.getInstance().getCallBack().onRecognitionCompleted(recognitionResult);
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * The context is cast to Application in the background run, so a non-Application context fails
     * there. The work runs off the calling thread, so callers must wait for the listener before
     * relying on the native route. A missing API key reports code 102 and leaves hasInitSuccess as
     * it was.
     */
    public void init(Context context, RecognizerInitListener initListener) {
        this.mContext = context;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String ocrKey = ZohoScanEngine.ocrApiKey;
                if (ocrKey == null) {
                    String message = (String) ErrorInformation.INIT_ERROR.get(102);
                    if (initListener != null) {
                        initListener.onInitError("OCR: " + message, 102);
                    }
                    return;
                }
                int err = 0;
                // Native init runs only once. On a repeat call err stays 0, so hasInitSuccess
                // stays true and the listener is told init succeeded.
                if (!hasInitSuccess) {
                    err = OcrRegCardUtil.initOcrRecognizer((Application) context, ocrKey);
                    hasInitSuccess = !(err != 0);
                    if (initListener !=null) {
                        if (err != 0) {
                            // Native codes not listed in INIT_ERROR fall back to a generic
                            // message, but the raw code is still passed to the listener.
                            String message = (String) ErrorInformation.INIT_ERROR.get(err);
                            if (message == null) {
                                message = "Init OCR failed";
                            }
                            initListener.onInitError("OCR: " + message, err);
                        } else {
                            initListener.onInitSuccess("Ocr initiated success");
                        }
                    }
                } else if (initListener != null) {
                    initListener.onInitSuccess("Ocr initiated success");
                }
                // Set before the listener call as well, so a listener that starts recognition
                // right away sees the new value.
                hasInitSuccess = !(err != 0);
            }
        });
    }

    /**
     * Frees the native recognizer created by init.
     */
    public void release() {
        OcrRegCardUtil.releaseOcrRecognizer();
    }

    /**
     * Takes the ML Kit route's answer, which is either a ZDocument or an error message string.
     * Document width and height are set to 0, as on the native route.
     */
    public void sendResultsFromMlKit(Object result, long imageID) {
        if (result instanceof ZDocument) {
            ZDocument document = (ZDocument) result;
            document.setDocWidth(0);
            document.setDocHeight(0);
            ZOcrRecognizer.getInstance().sendSuccessResult(document, imageID);
        } else {
            RecognitionError error = new RecognitionError((String) result, "No data found");
            ZOcrRecognizer.getInstance().sendFailureResult(error, imageID);
        }
    }

    /**
     * Background task for the native route. It holds the recognizer only weakly and reports from
     * onPostExecute on the main thread. resultCode stays -1 unless PageRecognize ran, which tells
     * the error callback whether a native code exists.
     */
    public static class ZOcrRecognitionProcess extends AsyncTask<Context, Void, Object> {

        private Bitmap mBitmap;
        private String imgPath;
        private int[] mLanguages;
        private int resultCode = -1;
        private Long mImageID;
        WeakReference<ZOcrRecognizer> weakReference;

        public ZOcrRecognitionProcess(ZOcrRecognizer docScanner, Bitmap mBitmap, String mPath, Long imageID, int[] mLanguages) {
            weakReference = new WeakReference<>(docScanner);
            this.mBitmap = mBitmap;
            this.imgPath = mPath;
            this.mImageID = imageID;
            this.mLanguages = mLanguages;
        }

        @Override
        public Object doInBackground(Context... contexts) {
            Object result = null;
            if (!hasInitSuccess)
                result = ErrorInformation.REC_ERROR.get(-9);
            if (!hasInitSuccess)
                return result;
            OCREngine.SetLang(mLanguages);
            OCREngine.ResultPage page = new OCREngine.ResultPage();

            // The same cache file name is used for every request, and the file is deleted at the
            // end even when the input was a path.
            File tempImg = new File(contexts[0].getCacheDir(), "temp_ocr.jpg");
            FileOutputStream out = null;
            if (mBitmap != null) {
                try {
                    out = new FileOutputStream(tempImg);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // imgPath is set only after the stream opens and the bitmap is written, so a
                    // failed open leaves it null and leads to the -10 message below.
                    imgPath = tempImg.getAbsolutePath();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                } finally {
                    try {
                        if (out != null)
                            out.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    // The bitmap is recycled here in every case, whether or not it was written.
                    mBitmap.recycle();
                }
            }

            if (imgPath != null) {
                // A result code of zero or more means the page was filled; a negative code is
                // looked up in REC_ERROR for its message.
                resultCode = OCREngine.PageRecognize(imgPath, null, page);
                if (resultCode >= 0)
                    result = parseDocument(page);
                else
                    result = ErrorInformation.REC_ERROR.get(resultCode);
            } else
                result = ErrorInformation.REC_ERROR.get(-10);

            //Delete temp File
            if (tempImg.exists())
                tempImg.delete();
            return result;
        }

        /**
         * Copies the native page into the ZDocument tree in native order: one Paragraph per block,
         * one Line per line and one Word per word. Each native rect is read as top, bottom, right,
         * left at indices 0 to 3 and reordered into Position(left, top, right, bottom); for
         * example, a rect {10, 40, 200, 5} becomes Position(5, 10, 200, 40).
         */
        private ZDocument parseDocument(OCREngine.ResultPage page) {
            ZDocument document = new ZDocument();
            ArrayList<Paragraph> paragraphs = new ArrayList<>();
            for (int i = 0; i < page.Blocks.length; i++) {
                Paragraph paragraph = new Paragraph();
                paragraph.setParagraphText(page.Blocks[i].getBlock());
                int top = page.Blocks[i].blkRect[0];
                int right = page.Blocks[i].blkRect[2];
                int bottom = page.Blocks[i].blkRect[1];
                int left = page.Blocks[i].blkRect[3];
                Position position = new Position(left, top, right, bottom);
                paragraph.setPosition(position);

                ArrayList<Line> lines = new ArrayList<>();
                for (int j = 0; j < page.Blocks[i].Lines.length; j++) {
                    Line line = new Line();
                    line.setLineText(page.Blocks[i].Lines[j].getLine());
                    int top1 = page.Blocks[i].Lines[j].Rect[0];
                    int right1 = page.Blocks[i].Lines[j].Rect[2];
                    int bottom1 = page.Blocks[i].Lines[j].Rect[1];
                    int left1 = page.Blocks[i].Lines[j].Rect[3];
                    Position position1 = new Position(left1, top1, right1, bottom1);
                    line.setPosition(position1);
                    ArrayList<Word> words = new ArrayList<>();
                    for (int k = 0; k < page.Blocks[i].Lines[j].Words.length; k++) {
                        Word word = new Word();
                        word.setWordText(page.Blocks[i].Lines[j].Words[k].getWord());
                        int top2 = page.Blocks[i].Lines[j].Words[k].Rect[0];
                        int right2 = page.Blocks[i].Lines[j].Words[k].Rect[2];
                        int bottom2 = page.Blocks[i].Lines[j].Words[k].Rect[1];
                        int left2 = page.Blocks[i].Lines[j].Words[k].Rect[3];
                        Position position2 = new Position(left2, top2, right2, bottom2);
                        word.setPosition(position2);
                        words.add(word);
                    }
                    line.setWords(words);
                    lines.add(line);
                }
                paragraph.setLines(lines);
                paragraphs.add(paragraph);
            }
            document.setParagraphs(paragraphs);
            return document;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread. Any result that is not a ZDocument is taken as an error message
         * string and sent with resultCode, which is -1 when recognition never ran.
         */
        @Override
        public void onPostExecute(Object result) {
            if (result instanceof ZDocument) {
                ZDocument document = (ZDocument) result;
                document.setDocWidth(0);
                document.setDocHeight(0);
                weakReference.get().sendSuccessResult(document, mImageID);
            } else {
                RecognitionError error = new RecognitionError(resultCode, (String) result, "zocr init failed");
                weakReference.get().sendFailureResult(error, mImageID);
            }
        }
    }


}

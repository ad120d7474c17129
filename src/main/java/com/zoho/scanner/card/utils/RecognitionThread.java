/*
 * Runs one card recognition request on a worker thread and posts the outcome to the registered
 * recognition callback on the main thread. run hands the file path or the image bytes to the
 * native card engine and passes itself as the engine's result callback. onRecognize keeps the
 * parsed contact info, and onImageProcessed turns it into a BCRContact result. If the engine call
 * returns a nonzero code, an error result is sent when engine init had succeeded; otherwise a path
 * request falls back to on-device text recognition, whose text is parsed with regular expressions.
 */
package com.zoho.scanner.card.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.pelrofen.sdk.BCRSDK;
import com.pelrofen.sdk.ContactInfo;
import com.zoho.scanner.card.ZCardRecognizer;
import com.zoho.scanner.model.BCRContact;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.utils.StorageUtil;
import com.zoho.scanner.zocr.RecognitionError;
import com.zoho.scanner.zocr.RecognitionManagerImpl;
import com.zoho.scanner.zocr.RecognitionResult;

import java.io.File;
import java.io.IOException;

public class RecognitionThread implements BCRSDK.ResultCallback, Runnable {
    /**
     * Written by onRecognize and read by onImageProcessed. While it is null, no success result is
     * produced.
     */
    private ContactInfo mContactInfo = null;
    private Long cardImageID;
    private Context mContext;
    private String mPath;
    private int[] mLanguages;
    private byte[] mImgArr;
    /**
     * Created only in runGoogleOcr, and closed once recognition finishes or the image cannot be
     * loaded.
     */
    private TextRecognizer recognizer;

    public RecognitionThread(Context context, String path, Long cardImageID, int[] mLanguages) {
        mContext = context;
        mPath = path;
        this.cardImageID = cardImageID;
        this.mLanguages = mLanguages;
    }

    public RecognitionThread(Context context, byte[] imgArr, Long cardImageID, int[] mLanguages) {
        mContext = context;
        mImgArr = imgArr;
        this.cardImageID = cardImageID;
        this.mLanguages = mLanguages;
    }

    /**
     * Asynchronous: process returns at once, and a listener later sends either a regex-parsed
     * contact or error 404 carrying the 'No text line' message.
     */
    private void recognizeText(InputImage image, final File file) {
        Log.d("ScanTracker", "Google ocr started");
        recognizer.process(image)
                .addOnSuccessListener(new OnSuccessListener<Text>() {
                    @Override
                    public void onSuccess(Text visionText) {
                        Log.d("ScanTracker", "Google ocr onSuccess");
                        // The client is closed before parsing because it serves only this request.
                        recognizer.close();
                        BCRContact bcrContact = BusinessCardParser.parseCardWithRegex(visionText.getText());
                        bcrContact.setImgPath(file.getPath());
                        final RecognitionResult objectRecognitionResults = new RecognitionResult(bcrContact, true);
                        objectRecognitionResults.setImageID(cardImageID);
                        sendResult(objectRecognitionResults);
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                recognizer.close();
                                RecognitionError recognitionError = new RecognitionError(404, (String) new Components().recError.get(-8));
                                final RecognitionResult objectRecognitionResults = new RecognitionResult(recognitionError, false);
                                objectRecognitionResults.setImageID(cardImageID);
                                objectRecognitionResults.setSuccess(false);
                                sendResult(objectRecognitionResults);

                            }
                        });
    }

    /**
     * A missing file ends the request silently, and no callback is sent.
     */
    private void runGoogleOcr(String path) {
        File file = new File(path);
        if (file.exists()) {
            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
            try {
                InputImage image =
                        InputImage.fromFilePath(mContext, Uri.fromFile(file));
                recognizeText(image, file);
            } catch (IOException e) {
                e.printStackTrace();
                recognizer.close();
                RecognitionError recognitionError = new RecognitionError(404, (String) new Components().recError.get(-8));
                final RecognitionResult objectRecognitionResults = new RecognitionResult(recognitionError, false);
                objectRecognitionResults.setImageID(cardImageID);
                objectRecognitionResults.setSuccess(false);
                sendResult(objectRecognitionResults);
            }
        }
    }

    /**
     * Posting to the main looper makes the callback run on the UI thread, whichever thread
     * produced the result.
     */
    private void sendResult(final RecognitionResult result) {
        Log.d("ScanTracker", "Card Result sent");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RecognitionManagerImpl.getInstance().getCallBack().onRecognitionCompleted(result);
            }
        });
    }

    @Override
    public boolean onImageProcessed(int ret, String filePath) {
        Log.d("ScanTracker", "onImageProcessed " + ret + " " + filePath);
        if (ret >= 0 && mContactInfo != null) {
            BCRContact bcrContact = BusinessCardParser.parseCard(mContactInfo, StorageUtil.copyTo(mContext, new File(filePath)));
            final RecognitionResult objectRecognitionResults = new RecognitionResult(bcrContact, true);
            objectRecognitionResults.setImageID(cardImageID);
            sendResult(objectRecognitionResults);
        }
        return true;
    }

    @Override
    public boolean onReceivePrecisedResult(int ret, ContactInfo info) {
        Log.d("ScanTracker", "ePrecisedResult " + ret + " " + info);
        return false;
    }


    @Override
    public boolean onRecognize(int ret, ContactInfo contactInfo) {
        // Negative codes leave any earlier contact info in place.
        if (ret >= 0) {
            mContactInfo = contactInfo;
        }
        return true;
    }

    @Override
    synchronized public void run() {
        Log.d("ScanTracker", "Recognition start");
        int recCode = 0;
        // Fall back to the default language when none is given
        int[] languages = mLanguages;
        if (languages == null || languages.length == 0) {
            languages = new int[]{11};
        }
        // The path is tried first, and the constructors set only one of the two. If both are null,
        // recCode stays 0 and nothing is sent.
        if (mPath != null) {
            recCode = BCRSDK.getInstance().RecognizeCard(mPath, languages, true, false, this);
        } else if (mImgArr != null) {
            recCode = BCRSDK.getInstance().RecognizeCard(mImgArr, languages, true, false, this);
        }

        // Codes not in recError give an error with a null message. When init never succeeded, only
        // path requests fall back to ML Kit, and byte-array requests end without a result.
        if (recCode != 0) {
            if (ZCardRecognizer.hasBCRInitSuccess) {
                RecognitionError recognitionError = new RecognitionError(recCode, (String) new Components().recError.get(recCode));
                final RecognitionResult objectRecognitionResults = new RecognitionResult(recognitionError, false);
                objectRecognitionResults.setImageID(cardImageID);
                objectRecognitionResults.setSuccess(false);
                sendResult(objectRecognitionResults);
            } else {
                if (mPath != null) runGoogleOcr(mPath);
            }

        }
    }
}

/*
 * Static facade over one shared OcrRegCardUtil instance: init and release go through ISBaseSDK's
 * guarded initialisation, and recognizeOcr runs a blocking native page recognition. The result is
 * delivered synchronously to the listener on the calling thread.
 */
package com.pelrofen.ocrreg.sdk;

import android.app.Application;
import android.util.Log;

import com.pelrofen.nativelib.OCREngine;

/**
 * OCR识别的工具类
 */
public class OcrRegCardUtil extends ISBaseSDK {

    static OcrRegCardUtil ocrRegCardUtil = new OcrRegCardUtil();
    private static String TAG = OcrRegCardUtil.class.getSimpleName();

    public static int initOcrRecognizer(Application application, String auth_code) {
        return ocrRegCardUtil.initRecognizer(application, auth_code);
    }

    /**
     * 调用该方法要在子线程中调用
     * 
     * @param imageFilePath
     *            图片路径
     * @param language
     *            识别语言
     */
    public static void recognizeOcr(String imageFilePath, int[] language,
            IRecogStatusListener listener) {
        // With no listener, nothing is recognized and no language is set.
        if (listener == null) {
            return;
        }
        long begin = System.currentTimeMillis();

        OCREngine.SetLang(language);
        Log.d(TAG, " decode begin " + imageFilePath + OCREngine.GetVersion());
        OCREngine.ResultPage result = new OCREngine.ResultPage();
        int res = OCREngine.PageRecognize(imageFilePath, null, result);
        Log.e(TAG, "ret " + res);

        long end = System.currentTimeMillis();
        Log.e("XXXX", "XXXX recognize " + (end - begin) + "ms");

        // A non-negative engine code counts as success; a negative code is passed unchanged to
        // onRecognizeError.
        if (res >= 0) {
            OcrRegEntity entity = new OcrRegEntity();
            entity.setPageContent(result.getPage());
            // Elapsed time is measured again here, so it includes the logging after recognition;
            // for example, it might read "350ms".
            entity.setTimevalue((System.currentTimeMillis() - begin) + "ms");
            listener.onRecognizeOcrReg(entity);
        } else {
            listener.onRecognizeError(res);
        }
    }

    public static void releaseOcrRecognizer() {
        ocrRegCardUtil.releaseRecognizer();
    }

    @Override
    public void release() {
        // Called by releaseRecognizer before the init flag is cleared.
        OCREngine.CloseEngine();
    }
}

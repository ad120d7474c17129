package com.pelrofen.ocrreg.sdk;

/**
 * 识别回调接口
 */
public interface IRecogStatusListener {
    /**
     * 识别成功, 返回识别结果和耗时
     * 
     * @param entity
     */
    void onRecognizeOcrReg(OcrRegEntity entity);

    /**
     * 识别失败
     */
    void onRecognizeError(int err);
}

/*
 * Java face of the native business-card recognition libraries, which load when the class
 * initialises. InitEngine forwards its arguments to the native initialiser. Each RecognizeCard
 * overload creates a Result, hands it to a native recogniser and stores the returned status in it.
 * The constants give attribute codes to compare with ResultItem.getType, language option codes and
 * negative status codes. One static progress callback is shared by the whole process and read
 * through onBCRProgress.
 */
package com.pelrofen.nativelib;

import android.content.Context;

import com.pelrofen.sdk.BCRSDK;

import java.io.FileDescriptor;
import java.util.Arrays;

/**
 * 包含native代码库，用于处理SDK的加载、初始化、识别过程
 */
public class BCREngine {

	/**
	 * Attribute codes for ResultItem.AttrbStyle, numbered 0 to 19 without gaps; 0 to 18 carry the
	 * same names and values in OCREngine, and 19 exists only here.
	 */
	public static final int AttrbStyle_NONE = 0;
	public static final int AttrbStyle_NAME = 1;
	public static final int AttrbStyle_FIRST_NAME = 2;
	public static final int AttrbStyle_LAST_NAME = 3;
	public static final int AttrbStyle_WORKTEL = 4;
	public static final int AttrbStyle_HOMETEL = 5;
	public static final int AttrbStyle_FAX = 6;
	public static final int AttrbStyle_MOBILE = 7;
	public static final int AttrbStyle_EMAIL = 8;
	public static final int AttrbStyle_WEB = 9;
	public static final int AttrbStyle_JOBTITLE = 10;
	public static final int AttrbStyle_COMPANY = 11;
	public static final int AttrbStyle_ADDRESS = 12;
	public static final int AttrbStyle_POSTCODE = 13;
	public static final int AttrbStyle_NOTE = 14;
	public static final int AttrbStyle_IM = 15;
	public static final int AttrbStyle_SNS = 16;
	public static final int AttrbStyle_DEPARTMENT = 17;
	public static final int AttrbStyle_OTHERNAME = 18;
	public static final int AttrbStyle_COMPANY_REGISTER_CODE = 19;

	/**
	 * Language option codes; the numbering is sparse, and each name here has the same value in
	 * OCREngine.
	 */
	public static final int ISLangOpt_Chinese_Simp = 5;
	public static final int ISLangOpt_Chinese_Trad = 6;
	public static final int ISLangOpt_English = 11;
	public static final int ISLangOpt_Japanese = 22;
	public static final int ISLangOpt_Korean = 23;

	public static final int ISLangOpt_Danish = 46;
	public static final int ISLangOpt_Dutch = 47;
	public static final int ISLangOpt_Finnish = 48;
	public static final int ISLangOpt_French = 49;
	public static final int ISLangOpt_German = 50;
	public static final int ISLangOpt_Italian = 52;
	public static final int ISLangOpt_Norwegian = 53;
	public static final int ISLangOpt_Portuguese = 54;
	public static final int ISLangOpt_Russia = 59;
	public static final int ISLangOpt_Spanish = 55;
	public static final int ISLangOpt_Swedish = 56;

	public static final int ISLangOpt_Hungarian = 61;

	/**
	 * Negative status codes; each name shared with OCREngine has the same value there, and
	 * OCR_CANCELED_BY_USER exists only here.
	 */
	public static final int OCR_ERROR_MEMORY_POINTER = -1;
	public static final int OCR_ERROR_MEMORY_ALIGHMENT = -2;
	public static final int OCR_ERROR_MEMORY_ALLOCATION = -3;
	public static final int OCR_LOSE_FOCUS = -4;
	public static final int OCR_LIGHT_TOO_WEAK = -5;
	public static final int OCR_ERROR_ILLEGAL_POINT_OR_RECT = -6;
	public static final int OCR_NO_TEXT_LINE_IN_PAGE = -8;
	public static final int OCR_ERROR_INITIALIZE = -9;
	public static final int OCR_ERROR_BADINPUTDATA = -10;
	public static final int OCR_CANCELED_BY_USER = -11;
	
	public static final int OCR_NOT_RECOGNIZABLE = -7;
	public static final int OCR_LANGUAGE_CONFICT = -90;
	public static final int OCR_LANGUAGE_NOT_SUPPORTED = -100;
	
	static{
		// The two libraries load once, in this order, when the class initialises. If either cannot
		// be found, loadLibrary throws UnsatisfiedLinkError and the class fails to initialise, so
		// none of its native methods can be reached.
		System.loadLibrary("BCREngine");
		System.loadLibrary("mainstone");
	}

	/**
	 * Holds one recognition outcome: result holds the status from the native call and is what
	 * getResultCode returns, and items is what getContactInfo returns.
	 */
	public static class Result{
		public int result;
		public int rotateAngle;
		public byte[] feature;
		
		/**
		 * May be null; Arrays.toString in toString then prints "null" for the list.
		 */
		public ResultItem[] items;
		
		public int getResultCode(){
			return result;
		}
		
		public int getRotateAngle(){
			return rotateAngle;
		}
		public ResultItem[] getContactInfo(){
			return items;
		}
		@Override
		public String toString() {
			return "Result [rotateAngle=" + rotateAngle + ", items=\n"
					+ Arrays.toString(items) + ", result=" + result + "]";
		}
		
	}
	
	public static class ResultItem{
		/**
		 * Preallocated with eight ints, while the rectangles in OCREngine hold four.
		 */
		public int[] Rect = new int[8];
		public int AttrbStyle;
		public String Content;
		public String[] extraData;
		
		public String getContent() {
			return Content;
		}
		
		public int getType(){
			return AttrbStyle;
		}

		@Override
		public String toString() {
			// The trailing newline puts each item on its own line inside the list that
			// Result.toString prints.
			return "ResultItem [AttrbStyle=" + AttrbStyle + ", Content="
					+ Content + "]\n";
		}
		
	}
	
	/**
	 * Private, so callers reach it only through InitEngine.
	 */
	private static native int InitEngineByPath(Context context, String name, String user, String signature, String dictionaryPath, String path2, String path3);
	@Deprecated
	private static native int InitEngineByFD(FileDescriptor fd, long offset, long length);
	
	/**
	 * 识别图片文件
	 * @param image
	 * @return
	 */
	public static Result RecognizeCard(String image){
		// The same Result object goes into the native call, so anything the call sets on it comes
		// back together with the status code stored in result.
		Result result = new Result();
		// The rotate argument is fixed at 1 in both public overloads.
		result.result = RecognizeCard(image, result, 1);
		return result;
	}
	
	private static native int RecognizeCard(String image, Result result, int rotate);

	/**
	 * 识别图片数据
	 * @param data
	 * @return
	 */
	public static Result RecognizeCard(byte[] data){
		// Same flow as the file-path overload, but the image arrives as an in-memory byte array.
		Result result = new Result();
		result.result = RecognizeCardData(data, result, 1);
		return result;
	}
	private static native int RecognizeCardData(byte[] data, Result result, int rotate);
	private static native int RecognizeCardYUV(byte[] data, int width, int height, Result result);

	/**
	 * 解码YUV图像中的二维码
	 * @param data
	 * @param width
	 * @param height
	 * @return 返回二维码中的内容
	 */
	public static native String DecodeQRYUV(byte[] data, int width, int height);
	
	/**
	 * 缩放图片文件并保存到destImage
	 */
	public static native int ScaleImage(String srcImage, int destWidth, float destHeight, int quality, String destImage);

	/**
	 * 加密qrcode数据
	 * @param content
	 * @return
	 */
	public static native String GenToken(String content);

	/**
	 * 生成签名
	 * @return
	 */
	public static native String GenerateSignature(Context context, String key, String sn);

	public static native String GetVendor();
	
	public static native String GetVersion();
	
	public static native void ReleaseEngine();

	public static native int DetectImageType(byte[] dataBuffer,int width,int height);
	public static native int DetectCardEdge(byte[] dataBuffer,int width,int height,int[] rect);
	public static native int DetectCardEdgeArray(byte[] dataBuffer,int width,int height,int[] rect,int count);

	/**
	 * 检测图片文件的名片类型
	 * @param imgFilePath
	 * @return 图片类型
	 */
	public static native int DetectImagePathType(String imgFilePath);

	/**
	 * 处理图片文件，结果保存到imgProcPath
	 * @param imgFilePath
	 * @param imgProcPath
	 */
	public static native int ImageProcess(String imgFilePath,String imgProcPath);

	/**
	 * 处理图片数据，结果保存到imgProcPath
	 * @param dataBuffer
	 * @param imgProcPath
	 */
	public static native int ImageProcessData(byte[] dataBuffer,String imgProcPath);
	/**
	 * 处理图片数据并返回名片边框，结果保存到imgProcPath
	 * @param dataBuffer
	 * @param imgProcPath
	 * @param pCardRect 名片的角点
	 */
	public static native int ImageProcessDataWithBorder(byte[] dataBuffer,String imgProcPath,int[] pCardRect);
	public static native int SetLanguage(int[] languageOption);
	
	/**
	 * Process-wide state shared by every caller: setting a new callback replaces the previous one,
	 * and setting null removes it.
	 */
	public static BCRSDK.ProgressCallback sCallback;
	public static void SetProgressCallback(BCRSDK.ProgressCallback callback) {
		sCallback = callback;
	}
	
	/**
	 * Passes the percentage to the registered callback and returns its answer, or returns 1 when
	 * no callback is set.
	 */
	public static int onBCRProgress(int percentage) {
		int cancel = 1;  //默认为1
		if (sCallback != null) {
			cancel = sCallback.onProgress(percentage);
		}
		
		return cancel;
	}

	public static void analytis(Context context) {
	}
	
	/**
	 * Calls analytis first. It then passes sn, name, signature and the three paths to
	 * InitEngineByPath in that order and returns its status unchanged.
	 */
	public static int InitEngine(Context context, String sn, String name, String signature, String dictPath, String path2, String path3) {
		analytis(context);
		return InitEngineByPath(context, sn, name, signature, dictPath, path2, path3);
	}
}

/*
 * Declares the native OCR entry points and the Java result types they work with. Results form a
 * tree of page, block, line, word and character. getPage, getBlock, getLine and getWord walk it by
 * the count fields rather than by array lengths. They join blocks and lines with newlines and
 * words by each word's own space flag. The library loads when the class initialises, and the
 * private constructor prevents instances, so every member is used statically.
 */
package com.pelrofen.nativelib;

import android.content.Context;

import java.util.Arrays;

public class OCREngine{
	//区域识别属性
	public final static int AttrbStyleNONE  = 0  ;
	/**
	 * Together with AttrbStyleNONE these are the codes kept in the AttrbStyle fields of ResultWord
	 * and ResultLine, 0 through 18 without gaps.
	 */
	public final static int AttrbStyleNAME  = 1  ;
	public final static int AttrbStyleFIRST_NAME  = 2  ;
	public final static int AttrbStyleLAST_NAME  = 3  ;
	public final static int AttrbStyleWORKTEL  = 4  ;
	public final static int AttrbStyleHOMETEL  = 5  ;
	public final static int AttrbStyleFAX  = 6  ;
	public final static int AttrbStyleMOBILE  = 7  ;
	public final static int AttrbStyleEMAIL  = 8  ;
	public final static int AttrbStyleWEB  = 9  ;
	public final static int AttrbStyleJOBTITLE  = 10  ;
	public final static int AttrbStyleCOMPANY  = 11  ;
	public final static int AttrbStyleADDRESS  = 12  ;
	public final static int AttrbStylePOSTCODE  = 13 ;
	public final static int AttrbStyleNOTE  = 14  ;
	public final static int AttrbStyleIM  = 15  ;
	public final static int AttrbStyleSNS  = 16  ;
	public final static int AttrbStyleDEPARTMENT  = 17  ;
	public final static int AttrbStyleOTHERNAME  = 18  ;
	
	// 返回值：
	public final static int OCR_ERROR_MEMORY_POINTER =           -1;
	public final static int OCR_ERROR_MEMORY_ALIGHMENT=          -2;
	public final static int OCR_ERROR_MEMORY_ALLOCATION=         -3;
	public final static int OCR_LOSE_FOCUS=                      -4;
	public final static int OCR_LIGHT_TOO_WEAK=				     -5;
	public final static int OCR_ERROR_ILLEGAL_POINT_OR_RECT=     -6;
	public final static int OCR_NOT_RECOGNIZABLE=				 -7;
	public final static int OCR_NO_TEXT_LINE_IN_PAGE=            -8;
	public final static int OCR_ERROR_INITIALIZE=                -9;
	public final static int OCR_ERROR_BADINPUTDATA=              -10;
	public final static int OCR_LANGUAGE_CONFICT=                -90;
	public final static int OCR_LANGUAGE_NOT_SUPPORTED=          -100;
	/**
	 * The only code here with no counterpart in BCREngine.
	 */
	public final static int OCR_ERROR_TIME_LIMIT=                -200;
	
	//语言属性
	public final static int ISLangOpt_Vietnamese       = 45;
	/**
	 * Codes from 45 to 96 skip 51 and 84; the Chinese, Japanese, Korean and English codes below
	 * sit apart at 5, 6, 11, 22 and 23.
	 */
	public final static int ISLangOpt_Danish           = 46;
	public final static int ISLangOpt_Dutch            = 47;
	public final static int ISLangOpt_Finnish          = 48;
	public final static int ISLangOpt_French           = 49;
	public final static int ISLangOpt_German           = 50;
	public final static int ISLangOpt_Italian          = 52;
	public final static int ISLangOpt_Norwegian        = 53;
	public final static int ISLangOpt_Portuguese       = 54;
	public final static int ISLangOpt_Spanish          = 55;
	public final static int ISLangOpt_Swedish          = 56;
	public final static int ISLangOpt_Malay            = 57;
	public final static int ISLangOpt_Indonesian       = 58;
	public final static int ISLangOpt_Russia           = 59;
	public final static int ISLangOpt_Greek            = 60;
	public final static int ISLangOpt_Hungarian        = 61;
	public final static int ISLangOpt_Bulgarian        = 62;
	public final static int ISLangOpt_Czech            = 63;
	public final static int ISLangOpt_Icelandic        = 64;
	public final static int ISLangOpt_Irish            = 65;
	public final static int ISLangOpt_Afrikaans        = 66;
	public final static int ISLangOpt_Albanian         = 67;
	public final static int ISLangOpt_Basque           = 68;
	public final static int ISLangOpt_Catalan          = 69;
	public final static int ISLangOpt_Croatian         = 70;
	public final static int ISLangOpt_Estobnian        = 71;
	public final static int ISLangOpt_Latin            = 72;
	public final static int ISLangOpt_Latvian          = 73;
	public final static int ISLangOpt_Lithuanian       = 74;
	public final static int ISLangOpt_Polish           = 75;
	public final static int ISLangOpt_Macedonian       = 76;
	public final static int ISLangOpt_Ukrainian        = 77;
	public final static int ISLangOpt_SerbianLatin     = 78;
	public final static int ISLangOpt_SerbianCyrillic  = 79;
	public final static int ISLangOpt_Romanian         = 80;
	public final static int ISLangOpt_Slovak           = 81;
	public final static int ISLangOpt_Slovenian        = 82;
	public final static int ISLangOpt_Swanhili         = 83;
	public final static int ISLangOpt_Turkish          = 85;
	public final static int ISLangOpt_Welsh            = 86;
	public final static int ISLangOpt_Maltese          = 87;
	public final static int ISLangOpt_HaitianCreole    = 88;
	public final static int ISLangOpt_Galician         = 89;
	public final static int ISLangOpt_Filipino         = 90;
	public final static int ISLangOpt_BelarussianLatin = 91;
	public final static int ISLangOpt_BelarussianCyrillic     = 92;
	public final static int ISLangOpt_AzerbaijaniLatin = 93;
	public final static int ISLangOpt_AzerbaijaniCyrillic     = 94;
	public final static int ISLangOpt_Armenian = 95;
	public final static int ISLangOpt_Esperanto        = 96;
	public final static int ISLangOpt_Japanese    = 22   ;
	public final static int ISLangOpt_Korean      = 23   ;
	public final static int ISLangOpt_Chinese_Simp = 5   ;
	public final static int ISLangOpt_Chinese_Trad   = 6   ;
	public final static int ISLangOpt_English     = 11   ;
	
	//共享库加载：
	static {
		// Loaded once when the class initialises; if loading fails, UnsatisfiedLinkError leaves
		// every native method here unusable.
		System.loadLibrary("OCREngine");
	}
	
	/**
	 * Private so the class cannot be instantiated.
	 */
	private OCREngine() {}

	// 初始化OCR引擎
	public native static int InitialEngine(String str1 , Context context, String SerialNum);


   // 关闭OCR 引擎
	public native static int CloseEngine();
	 
    // 设置识别语言
	public native static int SetLang(int[] lang);


	//数据结构：行块页
	
	//Unicode 字符，坐标和可信度
	public static class CharResult{
		/**
		 * A Java char is a single UTF-16 unit, so a character outside the Basic Multilingual Plane
		 * cannot fit in one CharResult.
		 */
		public char Unicode;          //Unicode编码
		public int[] cRect = new int[4];           //字符矩形框
		public int Conf;  	// 字符可信度
		
		@Override
		public String toString() {
			return "CharResult [Unicode=" + Unicode + ", cRect="
					+ Arrays.toString(cRect) + ", Conf=" + Conf + "]";
		}
		
	}

	//词：Unicode字符序列
	public static class ResultWord{
		/**
		 * Five slots are preallocated; within this class they are only read by toString.
		 */
		public int[] LangType = new int[5];           //语言选项
		public int[] Rect = new int[4];           //坐标
		public int AttrbStyle;                //属性
		/**
		 * Only the exact value 1 adds a space in getWordWithSpace; any other value adds none.
		 */
		public int hasSpaceSuffix; 			  // 是否带有空格
		/**
		 * The text builders use CharCount rather than Chars.length, so Chars must hold at least
		 * CharCount entries; a count of 0 gives an empty word.
		 */
		public int CharCount;                 //字符个数
		public CharResult[] Chars; 			  //Unicode数组

		public int getAttrbStyle() {
			return AttrbStyle;
		}
		
		/**
		 * Example: Chars holding 'T', 'e', 'l' with CharCount 3 give "Tel".
		 */
		public String getWord() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < CharCount; i++) {
				sb.append(Chars[i].Unicode);
			}
			return sb.toString();
		}

		/**
		 * Gives the same text as getWord plus one space when the flag is 1, so the word above with
		 * the flag set becomes "Tel ".
		 */
		public String getWordWithSpace() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < CharCount; i++) {
				sb.append(Chars[i].Unicode);
			}
			
			if (hasSpaceSuffix == 1)  { sb.append(" "); }
			return sb.toString();
		}

		@Override
		public String toString() {
			// LangType is an int[], so it is formatted with Arrays.toString and %s.
			return String.format("[%s], LangType:%s , AttrbStyle:%d, Rect[%d, %d, %d, %d]\n", getWord(), Arrays.toString(LangType), AttrbStyle, Rect[0], Rect[1],Rect[2],Rect[3]);
		}
		
	}

	//行：词的序列
	public static class ResultLine{
		public int[] LangType = new int[5];           //语言选项
		public int[] Rect = new int[4];			//行矩形框
		public int AttrbStyle; 					//属性（姓名、邮箱、职位、电话等）
		public int WordCount;                 	// 词的个数
		public ResultWord[] Words;        				// 词数组

		/**
		 * Adds no separator of its own, so spacing comes only from each word's flag. For example,
		 * "Tel" flagged 1 followed by "123" flagged 0 gives "Tel 123". A flagged last word leaves
		 * a trailing space.
		 */
		public String getLine() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < WordCount; i++) {
				sb.append(Words[i].getWordWithSpace());
			}
			return sb.toString();
		}

		@Override
		public String toString() {
			// Returns only the text, leaving out LangType, AttrbStyle and Rect, unlike
			// ResultWord.toString.
			return getLine();
		}

	}


	//块，多行的组合
	public static class ResultBlock{
		public int LineCount;                  //行的个数
		public int blockID; 	                 //块ID
		public int[] blkRect = new int[4];			//块矩形框

		public ResultLine[] Lines;

		/**
		 * Puts a newline between the first LineCount lines and none after the last; LineCount 0
		 * gives an empty string.
		 */
		public String getBlock() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < LineCount; i++) {
				sb.append(Lines[i].getLine());
				if (i < LineCount - 1) sb.append("\n");
			}
			return sb.toString();
		}

		@Override
		public String toString() {
			// Prints the block id and its four rectangle values on a header line, followed by the
			// block text.
			return String.format(" [Block:%d], Rect[%d, %d, %d, %d]\n%s", blockID,  blkRect[0], blkRect[1],blkRect[2],blkRect[3], getBlock());
		}

		
	}

	//页
	public static class ResultPage{
		public int BlockCount;                  //块的个数
		public int DocuType; 	                 //版面类型
		public int rotateAngle;
		public int code;
		public ResultBlock[] Blocks;
		
		/**
		 * Joins blocks with the same single newline used between lines, so block boundaries don't
		 * show. Two blocks of two lines each give four lines separated by three newlines.
		 */
		public String getPage() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < BlockCount; i++) {
				sb.append(Blocks[i].getBlock());
				if (i < BlockCount - 1) sb.append("\n");
			}
			return sb.toString();
		}
		
		/**
		 * Returns code unchanged; nothing in this class sets it.
		 */
		public int getResultCode(){
			return code;
		}
		
		public int getRotateAngle(){
			return rotateAngle;
		}
	}


	//解码图片文件，得到灰度图片数据
	public native static byte[] DecodeImageToGray(String ImageName, int[] sizes);

	//使用图片文件整页识别
	public native static int PageRecognize(String ImageName, int[] pGroundPoint, ResultPage pResultPage);
	
	//使用整页图片识别
	public native static int PageRecognizeGray(byte[] ImageData,int Width,int Height, int[] pGroundPoint, ResultPage pResultPage);
	
	//使用直线点识别，选一行识别
	public native static int PointRecognizeGray(byte[] ImageData,int Width,int Height, int[] pGroundPoint, ResultLine pResultLine);

	//使用直线区域识别
	public native static int LineRecognizeGray(byte[] ImageData,int Width,int Height, int[] pGroundPoint, ResultLine pResultLine);

	//返回SDK版本号
	public native static String GetVersion();

}

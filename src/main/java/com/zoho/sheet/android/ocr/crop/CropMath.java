/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zoho.sheet.android.ocr.crop;

public class CropMath {

}

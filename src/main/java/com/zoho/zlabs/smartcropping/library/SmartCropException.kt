/*
 * Exception that carries a text message for smart-cropping failures.
 */
package com.zoho.zlabs.smartcropping.library

class SmartCropException(message: String) : Exception(message)

package com.zoho.scanner.model;

/**
 * Contact details decoded from a barcode; carried by BarcodeDataModel beside its content and format.
 */
public class BarcodeContactInfoData {
}

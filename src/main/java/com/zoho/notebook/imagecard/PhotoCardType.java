package com.zoho.notebook.imagecard;

/**
 * Kind of card an image from the photocard screen was processed into.
 */
public enum PhotoCardType {
    DOCUMENT_SCANNER
}

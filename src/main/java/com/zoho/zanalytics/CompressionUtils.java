/*
 * Single-value enum that only declares an empty CompressionCallback interface.
 */
package com.zoho.zanalytics;

enum CompressionUtils {
    INSTANCE;


     public interface CompressionCallback {
     }


}

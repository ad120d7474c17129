/*
 * Single-constant enum whose only value, INSTANCE, gives a one-instance singleton.
 */
package com.zoho.zanalytics;

public enum CompressionUtil {
	INSTANCE;
}

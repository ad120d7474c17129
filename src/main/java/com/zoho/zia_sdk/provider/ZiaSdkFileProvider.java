/*
 * Extends the AndroidX FileProvider unchanged, inheriting all its behavior under this class name.
 */
package com.zoho.zia_sdk.provider;

import androidx.core.content.FileProvider;

public class ZiaSdkFileProvider extends FileProvider {
}

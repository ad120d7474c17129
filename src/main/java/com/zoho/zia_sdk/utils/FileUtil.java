/*
 * Picks where the SDK keeps its files: a zia_sdk folder with a files subfolder under the external
 * cache directory, or under the internal cache directory when the external one is null.
 * getInstance builds one shared instance on first call, and getFilesDirectory recreates the files
 * folder if it has been removed before returning it.
 */
package com.zoho.zia_sdk.utils;

import com.zoho.zia_sdk.InternalAccess;

import java.io.File;

public final class FileUtil {

    public File cacheDirectory;
    public File filesDirectory;
    public static FileUtil fileUtil;

    public FileUtil() {

        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback.
        if (InternalAccess.getContext().getExternalCacheDir() != null) {

            cacheDirectory = new File(InternalAccess.getContext().getExternalCacheDir(), "zia_sdk");
            File imagesDirectory = new File(InternalAccess.getContext().getExternalCacheDir(), "zia_sdk/images");
            File videosDirectory = new File(InternalAccess.getContext().getExternalCacheDir(), "zia_sdk/videos");
            filesDirectory = new File(InternalAccess.getContext().getExternalCacheDir(), "zia_sdk/files");

        } else {

            cacheDirectory = new File(InternalAccess.getContext().getCacheDir(), "zia_sdk");
            File imagesDirectory = new File(InternalAccess.getContext().getCacheDir(), "zia_sdk/images");
            File videosDirectory = new File(InternalAccess.getContext().getCacheDir(), "zia_sdk/videos");
            filesDirectory = new File(InternalAccess.getContext().getCacheDir(), "zia_sdk/files");

        }

        if (!cacheDirectory.exists()) {
            // mkdirs also creates missing parent folders.
            cacheDirectory.mkdirs();
        }

        if (!filesDirectory.exists()) {
            filesDirectory.mkdirs();
        }
    }

    public static FileUtil getInstance() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        return fileUtil;
    }


    public File getFilesDirectory() {
        if (!filesDirectory.exists()) {
            filesDirectory.mkdirs();
        }
        return filesDirectory;
    }

}

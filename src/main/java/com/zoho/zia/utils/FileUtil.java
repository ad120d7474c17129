/*
 * Keeps one shared instance that resolves the SDK's cache tree: a zia_sdk root with images, videos
 * and files folders beneath it. The tree sits under the external cache directory when the platform
 * reports one, and under the internal cache directory otherwise. The constructor creates the root
 * and files folders; the image and video folders, and the files folder after a deletion, are
 * created on demand by their getters. clearCacheDirectory() deletes the whole tree and drops the
 * instance, so the next getInstance() resolves paths and creates folders again.
 */
package com.zoho.zia.utils;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * ZIA SDK File Utility
 */
public final class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();
    /**
     * <value>false</value>
     */
    private static final boolean DEBUG = false;
    private static final String ZIA_SDK_CACHE_DIRECTORY = "zia_sdk";
    private static final String ZIA_SDK_IMAGE_DIRECTORY = ZIA_SDK_CACHE_DIRECTORY + "/images";
    private static final String ZIA_SDK_VIDEO_DIRECTORY = ZIA_SDK_CACHE_DIRECTORY + "/videos";
    private static final String ZIA_SDK_FILES_DIRECTORY = ZIA_SDK_CACHE_DIRECTORY + "/files";
    /**
     * Created on the first getInstance() and reset to null by clearCacheDirectory().
     */
    private static FileUtil fileUtil;
    private File cacheDirectory;
    private File imageDirectory;
    private File videoDirectory;
    private File filesDirectory;

    private FileUtil() {
        // getExternalCacheDir() returns null when shared storage is unavailable, which moves every
        // folder to the internal cache.
        if (CommonUtil.getContext().getExternalCacheDir() != null) {
            cacheDirectory = new File(CommonUtil.getContext().getExternalCacheDir(), ZIA_SDK_CACHE_DIRECTORY);
            imageDirectory = new File(CommonUtil.getContext().getExternalCacheDir(), ZIA_SDK_IMAGE_DIRECTORY);
            videoDirectory = new File(CommonUtil.getContext().getExternalCacheDir(), ZIA_SDK_VIDEO_DIRECTORY);
            filesDirectory = new File(CommonUtil.getContext().getExternalCacheDir(), ZIA_SDK_FILES_DIRECTORY);
        } else {
            cacheDirectory = new File(CommonUtil.getContext().getCacheDir(), ZIA_SDK_CACHE_DIRECTORY);
            imageDirectory = new File(CommonUtil.getContext().getCacheDir(), ZIA_SDK_IMAGE_DIRECTORY);
            videoDirectory = new File(CommonUtil.getContext().getCacheDir(), ZIA_SDK_VIDEO_DIRECTORY);
            filesDirectory = new File(CommonUtil.getContext().getCacheDir(), ZIA_SDK_FILES_DIRECTORY);
        }
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        if (!filesDirectory.exists()) {
            filesDirectory.mkdirs();
        }
    }

    private File getCacheDirectory() {
        return cacheDirectory;
    }

    public static FileUtil getInstance() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        return fileUtil;
    }

    /**
     * Writes the decoded image to files/<fileName>.png and returns it; if that file already exists
     * it is returned as is, with no decoding. For a data URI such as "data:image/png;base64,AAAA",
     * only the part after the first comma is decoded. Any exception, including bad base64, yields
     * null.
     */
    public File base64ToPNG(String base64File, String fileName) {
        File file = null;
        try {
            file = new File(getFilesDirectory() + "/" + fileName + ".png");
            if (file.exists()) {
                return file;
            }
            if(base64File.contains("data:")){
                base64File = base64File.split(",")[1];
            }
            if (base64File != null) {
                FileOutputStream imageOutFile = new FileOutputStream(new File(getFilesDirectory() + "/" + fileName + ".png"), true);
                try {
                    imageOutFile.write(Base64.decode(base64File, Base64.DEFAULT));
                    imageOutFile.flush();
                } finally {
                    imageOutFile.close();
                }
            }
            return (new File(getFilesDirectory() + "/" + fileName + ".png"));
        } catch (Exception ex) {
            ZiaLog.e(TAG, ex.getMessage());
            return null;
        }
    }

    /**
     * Empties the cache root one level deep: each subfolder loses its direct children before the
     * folder itself is deleted, since a non-empty folder cannot be deleted. A subfolder whose
     * listing is null ends the whole method early.
     */
    public void clear() {
        File[] files = cacheDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                File[] images = file.listFiles();
                if (images == null) {
                    return;
                }
                for (File image : images) {
                    image.delete();
                }
            }
            file.delete();
        }
        // Lists the temp folder again and deletes its direct children; a missing folder gives a
        // null listing and ends the method.
        File[] tempFiles = new File(cacheDirectory, "temp").listFiles();
        if (tempFiles == null) {
            return;
        }
        for (File file : tempFiles) {
            file.delete();
        }
    }

    public void clearCacheDirectory() {
        clearCacheDirectory(getCacheDirectory());
        fileUtil = null;
    }

    /**
     * Resolves against the cache root, not the files folder; the file need not exist.
     */
    @Nullable
    public File getFile(String fileName) {
        if (fileName == null) {
            return null;
        }
        return new File(cacheDirectory, fileName);
    }

    public File getFilesDirectory() {
        if (!filesDirectory.exists()) {
            filesDirectory.mkdirs();
        }
        return filesDirectory;
    }

    public File getImageDirectory() {
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }
        return imageDirectory;
    }

    public File getVideoDirectory() {
        if (!videoDirectory.exists()) {
            videoDirectory.mkdirs();
        }
        return videoDirectory;
    }

    /**
     * Deletes depth-first, children before their folder, because a folder can only be deleted once
     * it is empty.
     */
    private void clearCacheDirectory(File dir) {
        if (dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                clearCacheDirectory(child);
            }
        }
        dir.delete();
    }
}

/*
 * Zips a directory tree into a single archive. The two-argument constructor walks the directory
 * tree and records the absolute path of each regular file, and zip() then writes each recorded
 * file into the archive under its last path segment only, so the tree is flattened. zip() needs
 * the two-argument constructor, because the output path is set only there. Errors while zipping
 * are printed and rethrown as RuntimeException.
 */
package com.zoho.notebook.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CompressUtil {

    /**
     * Absolute paths of the regular files found by prepareFileList, in listing order.
     */
    private List<String> files = new ArrayList<String>();
    /**
     * Size in bytes of each chunk copied from a file into the archive.
     */
    private static final int  BUFFER = 2048;
    private String zipFile;

    public CompressUtil() {

    }

    public CompressUtil(String directory, String zipDirectory) {
        prepareFileList(directory);
        this.zipFile = zipDirectory;
    }

    private void prepareFileList(String directory) {
        File file = new File(directory);
        // listFiles returns null for a missing or unreadable directory, and the loop then throws
        // NullPointerException.
        File[] list = file.listFiles();

        for (File children : list) {
            if (children.isDirectory()) {
                // Subdirectories are walked recursively, and only regular files are recorded.
                prepareFileList(directory + File.separator + children.getName());
            } else {
                files.add(children.getAbsolutePath());
            }
        }
    }

    public void zip() {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(this.zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            for (String filePath : this.files) {
                // An empty parent means the recorded absolute path is opened as is.
                createZipEntry("", filePath, out);
            }
            // Closing the zip stream writes the archive's central directory, and it also closes
            // the wrapped file stream. The close in finally then also covers the paths where an
            // exception skipped these lines.
            out.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void createZipEntry(String parent, String fileName, ZipOutputStream zos) {
        byte buffer[] = new byte[BUFFER];
        File file = new File(fileName);

        if (file.isDirectory()) {

            for (String directoryChildren : file.list()) {
                createZipEntry(parent + File.separator + file.getName(), directoryChildren, zos);
            }
        }

        String entryName = "";
        if (entryName.contains("/")) {
            entryName = entryName.substring(0, entryName.lastIndexOf("/") + 1);
        }

        BufferedInputStream origin = null;
        FileInputStream fis = null;
        try {
            // The parent and fileName are joined with no separator between them.
            fis = new FileInputStream(parent + fileName);
            origin = new BufferedInputStream(fis, BUFFER);
            ZipEntry entry;
            if (entryName.contains("/")) {
                entry = new ZipEntry(entryName + fileName.substring(fileName.lastIndexOf("/") + 1));
            } else {
                // The entry name is the text after the last "/", e.g. "/a/b/photo.jpg" becomes
                // "photo.jpg".
                entry = new ZipEntry(fileName.substring(fileName.lastIndexOf("/") + 1));
            }
            zos.putNextEntry(entry);
            int count;
            // The file is copied in BUFFER-sized chunks until read returns -1 at end of file.
            while ((count = origin.read(buffer, 0, BUFFER)) != -1) {
                zos.write(buffer, 0, count);
            }
            origin.close();
        }catch (IOException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            try {
                // Closing again here covers the exception path; a second close on the normal path
                // does nothing.
                if (origin != null) {
                    origin.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public boolean unzip(String extractPath, String extarctDirectory, String zipFileName) {
        try{
            File file = new File(extarctDirectory);
            // The target directory is created with its parents when it is not already a directory.
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            // extractPath and zipFileName are joined with no separator, so extractPath must end
            // with one.
            ZipInputStream zis = new ZipInputStream(new FileInputStream(extractPath+zipFileName));
            new ZipInputStream(new FileInputStream(extractPath + zipFileName)).close();
            zis.close();
        }catch (Exception e) {
            // Exceptions such as a missing archive are printed and swallowed, and the method
            // returns false on every path.
            e.printStackTrace();
        }
        return false;
    }

}

package com.zoho.notebook.interfaces;

import java.util.List;

/**
 * Told where a note exported as an image (or one image per page) was written; a null path means
 * the export failed.
 */
public interface ImageConversionListener {
    void imageConversionCompleted(String imagePath, String noteTitle);

    void imageConversionCompletedMultiple(List<String> imagePaths, String noteTitle);
}

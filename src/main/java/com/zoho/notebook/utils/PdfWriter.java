/*
 * Builds one A4 PDF with PdfBox-Android from note content: single images, image or sketch note
 * resources, checklists, password card fields and rich text notes whose editor style JSON is split
 * into styled runs. A pen position (currentX, currentY) in PDF points, origin bottom-left, moves
 * down line by line, and a new page starts when the next line would drop below zero. The
 * constructor makes the document with one page; initializeFonts or createDocumentPagePDF must open
 * the content stream before anything is drawn, and saveAndCloseDocument closes the stream, saves
 * and closes the document. Text goes through word wrap (setParagraphAlignment or
 * setStrAsParagraphForCheckList), then a per-character split when one piece still overflows, and
 * finally addText or addLink, which record missing glyphs for checkForUndefinedCharacters.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.passwordcard.ZPassword;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.EditorJSONOptimizer;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.HtmlSpanner;
import com.zoho.notebook.nb_data.html.models.EditorStyle;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import com.tom_roush.harmony.awt.AWTColor;

/**
 * Holds one PDDocument and draws only onto its most recently added page; all layout state lives in
 * the fields below, so one instance serves one export.
 */
public class PdfWriter {

    /**
     * page is the page being drawn on; addNewPage replaces it and addLink adds annotations to it.
     * contentStream stays null until initializeFonts or createDocumentPagePDF opens it.
     */
    private PDDocument document;
    private PDPage page;
    private PDPageContentStream contentStream;

    /**
     * Loaded by initializeFonts. fontRegular is loaded for every type; the other three are loaded
     * only for checklist, mixed and text notes and stay null otherwise.
     */
    private PDType0Font fontRegular = null;
    private PDType0Font fontBold = null;
    private PDType0Font fontItalic = null;
    private PDType0Font fontBoldItalic = null;
    /**
     * Font used for every width measurement and every text draw; setPdfFontStyle picks it from a
     * run's style codes.
     */
    private PDFont currentFont;
    /** Set when showText met a character the current font has no glyph for. */
    private boolean isUndefinedChar = false;

    /**
     * pdfMargin is the page margin in points; lineSpacing is added below each line and after each
     * checkbox, number or bullet marker.
     */
    private int pdfMargin = 20;
    private int lineSpacing = 10;

    /**
     * Drop below the baseline for the underline of style 3 runs.
     */
    private int underline_spacing = 3;
    private int titleFontSize = 20;
    /**
     * Used only by createImageOrSketchNoteAsPdf to stack images: topPosition is the summed height
     * of images placed on the current page and noOfMargins is how many margins to leave above the
     * next one.
     */
    private int topPosition = 0, noOfMargins = 1;
    /**
     * Index into the editor style list where getPdfFormatedStyles resumes; it advances once per
     * style examined and is reset to 1 for each note by setTextNoteStrAsParagraph.
     */
    private int startIndex = 1;
    private float defaultFont = 30;
    /**
     * A4 page size in PDF points.
     */
    public static final int A4_WIDTH = 595;
    public static final int A4_HEIGHT = 842;

    /**
     * text_completed_display keeps the "Completed" label to one per checklist. isStriketrough is
     * set by a checked checklist style and cleared per paragraph. While isCheckBulletNumbering is
     * set, new lines start indented by fontSize + lineSpacing past the margin.
     */
    private boolean text_completed_display = false;
    private boolean isStriketrough = false;
    private boolean isCheckBulletNumbering = false;

    /**
     * Pen position in points. For text notes currentY is the baseline; checklist and password
     * layout draw their baseline 5/6 of the font size below it.
     */
    private int currentX, currentY;


    /**
     * Starts the pen at the top-left inside the margin, which is (20, 822) with the default
     * values.
     */
    public PdfWriter() {
        this.currentX = this.pdfMargin;
        this.currentY = A4_HEIGHT - this.pdfMargin;
        this.document = new PDDocument();
        this.page = new PDPage(PDRectangle.A4);
        this.document.addPage(page);
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and embeds the bytes as a DCT-decoded RGB image
     * with 8 bits per component; it is drawn at its pixel size in points with its lower-left
     * corner at (x, y). Failures are logged and the image is left out.
     */
    private void addImage(float x, float y, Bitmap mImage, File imgFile) {
        try {
            if (contentStream != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                mImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                PDImageXObject ximage = new PDImageXObject(document,
                        new ByteArrayInputStream(stream.toByteArray()), COSName.DCT_DECODE, mImage.getWidth(), mImage.getHeight(), 8, PDDeviceRGB.INSTANCE);
                contentStream.drawImage(ximage, x, y);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Strokes one straight segment in the given colour; the path is built first and the stroke
     * colour set just before stroke.
     */
    private void addLine(float xStart, float yStart, float xEnd, float yEnd, com.tom_roush.harmony.awt.AWTColor color) {
        if (contentStream != null) {
            try {
                contentStream.moveTo(xStart, yStart);
                contentStream.lineTo(xEnd, yEnd);
                contentStream.setStrokingColor(color);
                contentStream.stroke();
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Width comes from font units, which are thousandths of the font size: a string of 5000 units
     * at size 12 is 60 points wide. The text and an underline 3 points below the baseline are
     * drawn in blue, then an invisible link annotation covers from 5 points below the baseline to
     * fontSize above it.
     */
    private void addLink(PDPage page, float xLeft, float yLeft, String linkText, String linkUrl, int fontSize) {
        float widthOfLink = 0;
        List<PDAnnotation> annotations = null;
        try {
            widthOfLink = ((getCurrentFont().getStringWidth(linkText) / 1000f) * fontSize);
            annotations = page.getAnnotations();
        } catch (IOException e) {
            Log.logException(e);
        }

        float pady = 3;
        float xRight = xLeft + widthOfLink;
        float yTop = yLeft + fontSize;
        float yBottom = yLeft - pady;

        addText(linkText, xLeft, yLeft, fontSize, AWTColor.BLUE);
        // add Underline
        addLine(xLeft, yBottom, xRight, yBottom, AWTColor.BLUE);
        // add transparent link on top of text
        PDBorderStyleDictionary underline = new PDBorderStyleDictionary();
        underline.setStyle(PDBorderStyleDictionary.STYLE_UNDERLINE);
        // A border width of 0 keeps the annotation from drawing anything over the text.
        underline.setWidth(0);  // 0 = no border
        PDAnnotationLink txtLink = new PDAnnotationLink();
        txtLink.setBorderStyle(underline);
        PDRectangle position = new PDRectangle();

        position.setLowerLeftX(xLeft);
        position.setLowerLeftY(yLeft - pady - 2);
        position.setUpperRightX(xRight);
        position.setUpperRightY(yTop);
        txtLink.setRectangle(position);
        // add the URI
        PDActionURI action = new PDActionURI();
        action.setURI(linkUrl);
        txtLink.setAction(action);
        annotations.add(txtLink);

    }

    /**
     * A content stream writes to a single page, so the old one is closed before the new page gets
     * its own stream. The pen is not moved here; callers reset currentX and currentY.
     */
    private void addNewPage() {
        try {
            contentStream.close();
            this.page = new PDPage(new PDRectangle(A4_WIDTH, A4_HEIGHT));
            document.addPage(page);
            contentStream = new PDPageContentStream(document, page);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Outlines a square of side width with its lower-left corner at (fromX, fromY); fill is called
     * as well when flag is set.
     */
    private void addRectangle(float fromX, float fromY, int width, com.tom_roush.harmony.awt.AWTColor color, boolean flag) {
        try {
            contentStream.addRect(fromX, fromY, width, width);
            contentStream.setStrokingColor(color);
            contentStream.setNonStrokingColor(color);
            contentStream.stroke();
            if (flag)
                contentStream.fill();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Draws txt with its baseline starting at (fromX, fromY) in the current font. beginText resets
     * the text matrix, so newLineAtOffset places the text at that absolute point.
     */
    private void addText(String txt, float fromX, float fromY, float fontSize, com.tom_roush.harmony.awt.AWTColor color) {
        if (txt != null) {
            // U+FFFC marks an embedded object in spanned text; it becomes a space before the text
            // reaches the font.
            txt = txt.replace("\uFFFC", " ");
        }
        if (contentStream != null) {
            try {
                contentStream.beginText();
                contentStream.setNonStrokingColor(color);
                contentStream.setFont(getCurrentFont(), fontSize);
                contentStream.newLineAtOffset(fromX, fromY);
                try {
                    contentStream.showText(txt);
                } catch (IllegalArgumentException e) {
                    // The font has no glyph for a character of txt; the line is left out and
                    // checkForUndefinedCharacters tells the user.
                    isUndefinedChar = true;
                }
                contentStream.endText();
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Finds the resource by file name within the note, then by remote id. The original file is
     * used when under 512000 bytes, otherwise the preview. The decoded bitmap fits within the page
     * minus margins (555 by 802), moves to a new page when taller than the space left above
     * currentY, and is centred: a 400-wide image lands at x = (595 - 400) / 2 = 97.
     */
    private void addTextNoteImgToPdf(Context context, String filename, long noteId) {
        if (filename == null)
            return;
        try {
            ZResource boundResourceObj = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForName(filename, noteId);
            if (boundResourceObj == null)
                boundResourceObj = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForRemoteId(filename);
            if (boundResourceObj == null)
                return;
            File imgFile;
            if (boundResourceObj.getPath() != null && new File(boundResourceObj.getPath()).length() < 512000) {
                imgFile = new File(boundResourceObj.getPath());
            } else {
                if (boundResourceObj.getPreviewPath() != null) {
                    imgFile = new File(boundResourceObj.getPreviewPath());
                } else {
                    imgFile = null;
                }
            }
            if (imgFile != null && imgFile.exists()) {
                Bitmap ditheredImage = BitmapUtils.decodeImageforPdf(context, imgFile.getPath(), A4_WIDTH - (pdfMargin * 2), A4_HEIGHT - (pdfMargin * 2), false);
                if (ditheredImage == null)
                    return;
                if (ditheredImage.getHeight() > currentY) {
                    addNewPage();
                    currentX = pdfMargin;
                    currentY = A4_HEIGHT - currentX;
                }
                // currentY ends at the image's bottom edge, so the next line starts just below it.
                currentY -= ditheredImage.getHeight();
                addImage((A4_WIDTH - ditheredImage.getWidth())/2, currentY, ditheredImage, imgFile);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Draws checklist or password text, leaving room for a checkbox when at the margin and putting
     * the baseline 5/6 of the font size below currentY. Returns true when the text fits, with
     * currentX unchanged so the caller moves to the next line. Otherwise it splits by average
     * character width and returns false, leaving currentX just after the last chunk.
     */
    private boolean checkAndAddStringToPdf(String text, int fontSize, boolean isStriketrough) {

        float len = getStrWidthForCurrentFont(text, fontSize);
        // Room left on this line. At currentX 20, font size 12 and spacing 10 this is 595 - 20 -
        // 12 - 10 = 553.
        int marginWidth = A4_WIDTH - currentX - fontSize - lineSpacing;
        if (len > marginWidth) {
            // Average width per character, so each split point is an estimate. Example: 100
            // characters 1106 points wide give 11.06 per character and 553 / 11.06 = 50 characters
            // per chunk.
            float strLength = len / text.length();
            int noOfChars = (int) (marginWidth / strLength);

            for (int startFrom = 0; startFrom < text.length(); ) {
                createNewPageIfRequired(fontSize);


                if (noOfChars > text.length())
                    noOfChars = text.length();

                // A single average character wider than the space left forces a drop to the next
                // line before drawing.
                if (strLength > marginWidth) {
                    currentY -= fontSize + lineSpacing;
                }
                // startFrom equals noOfChars when not even one character fitted after a mid-line
                // start; the line restarts at the margin and the count is taken again from the
                // full width.
                if (startFrom == noOfChars || strLength > marginWidth) {
                    currentX = pdfMargin;
                    marginWidth = A4_WIDTH - currentX - fontSize - lineSpacing;
                    noOfChars = (int) (marginWidth / strLength);
                    if (noOfChars > text.length())
                        noOfChars = text.length();
                }
                // noOfChars acts as an end index here, not a count. After each chunk it moves on
                // by the number of characters that fit on a full line.
                String substr = text.substring(startFrom, noOfChars);
                int alignMarginWidth = currentX == pdfMargin ? currentX + fontSize + lineSpacing : currentX;
                if (isStriketrough) {
                    addText(substr, alignMarginWidth, currentY - ((5 * fontSize) / 6), fontSize, AWTColor.LIGHT_GRAY);
                    setStringStrikeThrough(substr, fontSize, AWTColor.LIGHT_GRAY);
                } else
                    addText(substr, alignMarginWidth, currentY - ((5 * fontSize) / 6), fontSize, AWTColor.BLACK);
                startFrom = noOfChars;
                // Later lines start at the margin, so their capacity uses the full width; with the
                // numbers above the next end index is 50 + 50 = 100.
                int charsPerLine = (int) ((A4_WIDTH - pdfMargin - fontSize - lineSpacing) / strLength);
                noOfChars += charsPerLine;
                // More text left means the next chunk goes on a new line at the margin; after the
                // last chunk currentX moves past the indent and the chunk width so following text
                // would continue on this line.
                if (startFrom != text.length()) {
                    currentY -= (fontSize + lineSpacing);
                    currentX = pdfMargin;
                } else {
                    if (currentX == pdfMargin) {
                        currentX += fontSize + lineSpacing;
                    }
                    currentX += getStrWidthForCurrentFont(substr, fontSize);
                }
            }
            return false;
        } else {
            int alignMarginWidth = currentX == pdfMargin ? currentX + fontSize + lineSpacing : currentX;
            if (isStriketrough) {
                addText(text, alignMarginWidth, currentY - ((5 * fontSize) / 6), fontSize, AWTColor.LIGHT_GRAY);
                setStringStrikeThrough(text, fontSize, AWTColor.LIGHT_GRAY);
            } else
                addText(text, alignMarginWidth, currentY - ((5 * fontSize) / 6), fontSize, AWTColor.BLACK);
            return true;
        }
    }

    /**
     * Same split as checkAndAddStringToPdf for text notes, but widths are truncated to int, x
     * comes from getAlignmentMargin and drawing goes through setFontStylesToText with currentY as
     * baseline. When the text fits it is drawn, currentX moves past it and true is returned.
     */
    private boolean checkAndAddTextNoteStringToPdf(String lineContent, int fontSize, int alignStyleCode, Context context, TextIndex textIndex, boolean isStriketrough, String stringContent, int startIndex1) {
        int strLength = (int) getStrWidthForCurrentFont(lineContent, fontSize);
        int marginWidth = A4_WIDTH - currentX - fontSize - lineSpacing;
        if (strLength > marginWidth) {
            float len = (float) strLength / lineContent.length();
            // Example: 120 characters 720 points wide at currentX 20 and size 12 give 6 per
            // character and 553 / 6 = 92 characters for the first chunk.
            int noOfChars = (int) (marginWidth / len);
            for (int startFrom = 0; startFrom < lineContent.length(); ) {
                if (noOfChars > lineContent.length())
                    noOfChars = lineContent.length();

                // An average character wider than the space left drops the pen one line, adding a
                // page if needed.
                if (len > marginWidth) {
                    currentY -= fontSize + lineSpacing;
                    createNewPageIfRequired(fontSize);

                }
                // The line restarts at the margin, or at the list indent while a list marker is
                // active, and the count is taken again.
                if (startFrom == noOfChars || len > marginWidth) {
                    if (isCheckBulletNumbering)
                        currentX = pdfMargin + fontSize + lineSpacing;
                    else
                        currentX = pdfMargin;
                    marginWidth = A4_WIDTH - currentX - fontSize - lineSpacing;
                    noOfChars = (int) (marginWidth / len);
                    if (noOfChars > lineContent.length())
                        noOfChars = lineContent.length();
                }

                String substr = lineContent.substring(startFrom, noOfChars);

                int strLen = (int) getStrWidthForCurrentFont(substr, fontSize);
                setFontStylesToText(textIndex, getAlignmentMargin(alignStyleCode, strLen, fontSize), fontSize, substr, strLen, context, isStriketrough);

                startFrom = noOfChars;
                // After the first chunk the end index jumps by every remaining character, so the
                // rest is drawn whole on the next line: with the example above, 92 + 28 = 120.
                int remainingChars = lineContent.substring(noOfChars).length();
                noOfChars += remainingChars;
                if (startFrom != lineContent.length()) {
                    currentY -= (fontSize + lineSpacing);
                    if (isCheckBulletNumbering)
                        currentX = pdfMargin + fontSize + lineSpacing;
                    else
                        currentX = pdfMargin;
                } else
                    currentX += strLen;
            }
            return false;
        } else {
            setFontStylesToText(textIndex, getAlignmentMargin(alignStyleCode, strLength, fontSize), fontSize, lineContent, strLength, context, isStriketrough);
            currentX += strLength;
            return true;
        }
    }

    /**
     * A new page starts when a line of fontSize height would cross y = 0; the check uses the page
     * edge, not the bottom margin. The pen returns to (20, 822).
     */
    private void createNewPageIfRequired(int fontSize) {
        if (currentY - fontSize < 0) {
            addNewPage();
            currentX = pdfMargin;
            currentY = A4_HEIGHT - currentX;
        }

    }

    /**
     * Splits the run [startIndex, endIndex) carrying commonStyle against a new style range
     * [changedStartIndex, changedEndIndex) and writes the pieces into list, in place of text when
     * given. Example: bold run [0,10) and italic [3,6) become [0,3) bold, [3,6) bold+italic,
     * [6,10) bold. Only ranges whose start lies inside the run are handled. Returns true only when
     * the new range runs past the run's end.
     */
    private boolean divideBasedOnStyles(int startIndex, int endIndex, ArrayList<Integer> commonStyle, int changedStartIndex, int changedEndIndex, EditorStyle editorStyle, ArrayList<TextIndex> list, TextIndex text, ChangedIndex selectedText, boolean isSelectedTextAdded) {
        int listItemPosition = -1;
        if (changedStartIndex >= startIndex && changedStartIndex < endIndex && changedStartIndex != changedEndIndex) {
            // An exact range match just adds the new style to the existing run.
            if (startIndex == changedStartIndex && endIndex == changedEndIndex && text != null) {
                text.style.add(editorStyle.getStyle());
                return false;
            }
            if (text != null)
                listItemPosition = list.indexOf(text);
            boolean isFirstPartAdded = false;
            // Leading piece before the new range keeps only the run's own styles and takes the
            // run's place in the list.
            if (changedStartIndex > startIndex) {
                TextIndex firstPartText = new TextIndex();
                firstPartText.startIndex = startIndex;
                firstPartText.endIndex = changedStartIndex;
                firstPartText.style.addAll(commonStyle);
                firstPartText.styleCode = editorStyle.getStyleCode();
                if (listItemPosition != -1) {
                    list.remove(listItemPosition);
                    list.add(listItemPosition, firstPartText);
                    listItemPosition++;
                } else {
                    list.add(firstPartText);
                }
                isFirstPartAdded = true;
            }

            // The new range reaches or passes the run's end. Example: bold [0,10) with italic
            // [4,15) gives [4,10) bold+italic, then [10,15) italic only.
            if (changedEndIndex >= endIndex) {
                TextIndex firstPart = new TextIndex();
                firstPart.startIndex = changedStartIndex;
                firstPart.endIndex = endIndex;
                firstPart.style.addAll(commonStyle);
                firstPart.style.add(editorStyle.getStyle());
                firstPart.styleCode = editorStyle.getStyleCode();

                // 8: hyperlink
                if (editorStyle.getStyle() == 8)
                    firstPart.linkUrl = editorStyle.getEditorUrl().getUrl();

                if (listItemPosition != -1) {
                    if (isFirstPartAdded) {
                        list.add(listItemPosition, firstPart);
                    } else {
                        list.remove(listItemPosition);
                        if (!(startIndex == changedStartIndex && endIndex == changedEndIndex))
                            list.add(listItemPosition, firstPart);
                        else
                            return false;
                    }

                    listItemPosition++;
                } else {
                    list.add(firstPart);
                }

                // The overflow part past the run's end carries only the new style. Moving
                // selectedText's start to endIndex means later runs in the caller's loop see only
                // what is left of the range.
                TextIndex secondPart = new TextIndex();
                secondPart.startIndex = endIndex;
                secondPart.endIndex = changedEndIndex;
                if (selectedText != null) {
                    selectedText.changedStartIndex = endIndex;
                }
                secondPart.style.add(editorStyle.getStyle());
                secondPart.styleCode = editorStyle.getStyleCode();
                if (editorStyle.getStyle() == 8)
                    secondPart.linkUrl = editorStyle.getEditorUrl().getUrl();

                if (listItemPosition != -1) {
                    list.add(listItemPosition, secondPart);
                } else {
                    list.add(secondPart);
                }
                return true;

            }

            // The styled middle piece is added only if an earlier run has not already taken this
            // range.
            if (!isSelectedTextAdded) {
                TextIndex wholeTextText = new TextIndex();
                wholeTextText.startIndex = changedStartIndex;
                wholeTextText.endIndex = changedEndIndex;
                if (startIndex == changedStartIndex || changedStartIndex < endIndex)
                    wholeTextText.style.addAll(commonStyle);
                wholeTextText.style.add(editorStyle.getStyle());
                wholeTextText.styleCode = editorStyle.getStyleCode();
                if (editorStyle.getStyle() == 8)
                    wholeTextText.linkUrl = editorStyle.getEditorUrl().getUrl();

                if (listItemPosition != -1) {
                    if (isFirstPartAdded) {
                        list.add(listItemPosition, wholeTextText);
                        listItemPosition++;
                    } else {
                        list.remove(listItemPosition);
                        list.add(listItemPosition, wholeTextText);
                        listItemPosition++;
                    }
                } else {
                    list.add(wholeTextText);
                }
                isFirstPartAdded = true;
            }


            // Trailing piece after the new range keeps the run's own styles.
            TextIndex lastPart = new TextIndex();
            lastPart.startIndex = changedEndIndex;
            lastPart.endIndex = endIndex;
            lastPart.style.addAll(commonStyle);
            lastPart.styleCode = editorStyle.getStyleCode();
            if (listItemPosition != -1) {
                // When the range was already added and no piece replaced the original run here,
                // the original is removed before the trailing piece takes its slot.
                if (isSelectedTextAdded && !isFirstPartAdded)
                    list.remove(listItemPosition);
                list.add(listItemPosition, lastPart);
            } else {
                list.add(lastPart);
            }

        }
        return false;
    }

    /**
     * Only at the start of a line (currentX at the margin) does the alignment code move the pen: 0
     * left, 1 the list indent when a marker is active, 2 centred, so a 195-point line starts at
     * (595 - 195) / 2 = 200, and 3 right, ending 20 points from the edge. Mid-line the current x
     * is returned unchanged, so a run continues after the previous one.
     */
    private int getAlignmentMargin(int alignStyleCode, int strLen, int fontSize) {
        if (currentX == pdfMargin) {
            switch (alignStyleCode) {
                case 0:
                    currentX = pdfMargin;
                    break;
                case 1:
                    if (isCheckBulletNumbering)
                        currentX = pdfMargin + fontSize + lineSpacing;
                    break;
                case 2:
                    currentX = (A4_WIDTH - strLen) / 2;
                    break;

                case 3:
                    currentX = A4_WIDTH - strLen - pdfMargin;
                    break;
            }
        }
        return currentX;
    }

    private PDFont getCurrentFont() {
        return this.currentFont;
    }

    /**
     * Walks editor styles from index i until one starts after endIndex and turns those overlapping
     * the paragraph into non-overlapping runs, each with its style codes. Images and drawings
     * become standalone runs. The first non-image style also resets the font to regular and may
     * draw a list marker, once per call.
     */
    private ArrayList<TextIndex> getPdfFormatedStyles(List<EditorStyle> editorStyles, String noteContent, int startIndex, int endIndex, int i, int fontSize) {

        boolean isCheckBulletNumberingAdded = false;
        int changedStartIndex = 0, changedEndIndex = 0;
        ArrayList<TextIndex> tempStyledItems = new ArrayList<>();
        ArrayList<TextIndex> finalStyledItems = new ArrayList<>();
        for (; i < editorStyles.size(); i++) {
            EditorStyle editorStyle = editorStyles.get(i);
            if (editorStyle.getStartIndex() > endIndex) {
                break;
            }
            // Counts every style looked at, including empty ones, so the next paragraph resumes at
            // the style that ended this loop.
            this.startIndex++;
            if (editorStyle.getStartIndex() == editorStyle.getEndIndex())
                continue;
            // 5: image, 11: hand drawing; both are kept as separate items
            if (editorStyle.getStyle() != 5 && editorStyle.getStyle() != 11) {

                if (!isCheckBulletNumberingAdded) {
                    setPdfFontStyle(null);
                    isCheckBulletNumberingAdded = setCheckboxBulletNumbering(editorStyle, fontSize);
                }


                ChangedIndex selectedText = new ChangedIndex();
                selectedText.changedStartIndex = editorStyle.getStartIndex();
                selectedText.changedEndIndex = editorStyle.getEndIndex();

                // True until the first non-empty text style has been recorded; that style seeds
                // the run list by splitting the whole paragraph with no inherited styles.
                if (changedStartIndex <= 0 && changedEndIndex <= 0) {
                    changedStartIndex = editorStyle.getStartIndex();
                    changedEndIndex = editorStyle.getEndIndex();
                    divideBasedOnStyles(startIndex, endIndex, new ArrayList<Integer>(), selectedText.changedStartIndex, selectedText.changedEndIndex, editorStyle, tempStyledItems, null, null, false);
                    finalStyledItems.addAll(tempStyledItems);
                } else {
                    // Each later style re-splits every run found so far; the pieces replace their
                    // run in finalStyledItems.
                    if (tempStyledItems.size() > 0) {
                        boolean isSelectedTextAdded = false;
                        for (TextIndex text : tempStyledItems
                        ) {

                            // list styles (6, 7, 10) are not split further
                            if (!text.style.contains(5) && !text.style.contains(11) && editorStyle.getStyle() != 10 && editorStyle.getStyle() != 6 && editorStyle.getStyle() != 7) {

                                isSelectedTextAdded = divideBasedOnStyles(text.startIndex, text.endIndex, text.style, selectedText.changedStartIndex, selectedText.changedEndIndex, editorStyle, finalStyledItems, text, selectedText, isSelectedTextAdded);
                            }
                        }
                        // ArrayList.clone is shallow, so the copy shares the TextIndex objects and
                        // indexOf in divideBasedOnStyles finds them in finalStyledItems on the
                        // next pass.
                        tempStyledItems = (ArrayList<TextIndex>) finalStyledItems.clone();
                    }
                }
            } else {
                TextIndex textIndex = new TextIndex();
                textIndex.startIndex = editorStyle.getStartIndex();
                textIndex.endIndex = editorStyle.getEndIndex();
                textIndex.style.add(editorStyle.getStyle());
                textIndex.styleCode = editorStyle.getStyleCode();
                // An image without a local file name falls back to its remote id, which
                // addTextNoteImgToPdf also accepts.
                if (editorStyle.getStyle() == 5) {
                    if (editorStyle.getImage().getImageFileName() != null)
                        textIndex.imageFileName = editorStyle.getImage().getImageFileName();
                    else
                        textIndex.imageFileName = editorStyle.getImage().getImageRemoteId();
                } else if (editorStyle.getStyle() == 11)
                    textIndex.imageFileName = editorStyle.getHandDrawImage().getImageFileName();

                finalStyledItems.add(textIndex);
            }

        }

        return finalStyledItems;
    }

    /**
     * Font widths are in thousandths of the font size: 2500 units at size 12 give 30 points. An
     * IOException is logged and reported as width 0.
     */
    private float getStrWidthForCurrentFont(String str, int fontSize) {
        try {
            return (getCurrentFont().getStringWidth(str) / 1000f) * fontSize;
        } catch (IOException e) {
            Log.logException(e);
            return 0f;
        }
    }

    /**
     * Splits after every non-word character with a lookbehind, so each space or punctuation mark
     * stays with the piece before it, and returns cumulative end offsets. Example: "ab cd,e"
     * splits into "ab ", "cd,", "e" and gives [3, 6, 7]; the last entry is the text length.
     */
    private int[] possibleWrapPoints(String text) {
        String[] s1 = text.split("(?<=\\W)");
        int[] s1LineEnd = new int[s1.length];
        s1LineEnd[0] = s1[0].length();
        for (int i = 1; i < s1.length; i++) {
            s1LineEnd[i] = s1LineEnd[i - 1] + s1[i].length();
        }
        return s1LineEnd;
    }

    private List<EditorStyle> prepareEditorStyles(Spanned content, String arr, boolean isWebContent, String noteContent) {
        Type type = new TypeToken<ArrayList<EditorStyle>>() {
        }.getType();
        // Parses the editor JSON into EditorStyle objects with Gson, then has EditorJSONOptimizer
        // apply rule codes 2, 3, 1 and 4 in that order with PDF export set.
        List<EditorStyle> editorStyles = new Gson().fromJson(arr, type);
        EditorJSONOptimizer optimizer = new EditorJSONOptimizer();
        ArrayList<Integer> rules = new ArrayList<>();
        optimizer.setExportAsPdf(true);
        rules.add(2);
        rules.add(3);
        rules.add(1);
        rules.add(4);

        editorStyles = optimizer.applyRule(editorStyles, rules, content);
        // Web content styles may not cover all text with paragraph styles, so gaps are filled with
        // left-aligned paragraphs, paragraphs are split around images and by lines, and the rules
        // are applied again.
        if (isWebContent) {
            ArrayList<EditorStyle> firstItems = new ArrayList<>();
            firstItems.addAll(editorStyles);
            int prevEndIndex = 0;
            EditorStyle previousItem = null;
            for (int i = 0; i < firstItems.size(); i++) {
                EditorStyle currentItem = firstItems.get(i);
                // 4: paragraph alignment
                if (currentItem.getStyle() == 4) {
                    // Text before the first paragraph style gets paragraphs from 0 up to that
                    // style's start.
                    if (i == 0 && currentItem.getStartIndex() != 0) {
                        setWebContentAlignmentStyle(0, currentItem.getStartIndex() - 1, noteContent, i, firstItems);
                    } else if (currentItem.getStartIndex() > prevEndIndex + 1) {
                        setWebContentAlignmentStyle(prevEndIndex + 1, currentItem.getStartIndex() - 1, noteContent, i, firstItems);
                    }

                    // Text after the last style gets paragraphs up to the end of the note text.
                    if (i == (firstItems.size() - 1) && currentItem.getEndIndex() < (noteContent.length() - 1)) {
                        setWebContentAlignmentStyle(currentItem.getEndIndex() + 1, noteContent.length() - 1, noteContent, i + 1, firstItems);
                    }
                    // A paragraph ending on the object placeholder is shortened by one so the
                    // placeholder is not part of its text.
                    if (currentItem.getEndIndex() < content.length() && String.valueOf(content.charAt(currentItem.getEndIndex())).equalsIgnoreCase("\uFFFC")) {
                        firstItems.get(i).setEndIndex(currentItem.getEndIndex() - 1);
                    }
                    prevEndIndex = currentItem.getEndIndex();
                    previousItem = currentItem;
                } else if (currentItem.getStyle() == 5) {
                    // An image met before any paragraph gets a left-aligned paragraph from 0 to
                    // the image's end inserted ahead of it; i is bumped past the shifted image.
                    if (previousItem == null && prevEndIndex == 0) {
                        EditorStyle editorStyle = new EditorStyle();
                        editorStyle.setStartIndex(0);
                        editorStyle.setEndIndex(currentItem.getEndIndex());
                        editorStyle.setStyle(4);
                        editorStyle.setStyleCode(1);
                        firstItems.add(0, editorStyle);
                        i++;
                    } else if (previousItem != null && currentItem.getStartIndex() > previousItem.getStartIndex() && currentItem.getEndIndex() < prevEndIndex) {
                        int previousStyleIndex = firstItems.indexOf(previousItem);
                        int imageItemIndex = firstItems.indexOf(currentItem);
                        EditorStyle editorStyle = new EditorStyle();
                        editorStyle.setStartIndex(previousItem.getStartIndex());
                        editorStyle.setEndIndex(currentItem.getStartIndex() - 1);
                        editorStyle.setStyle(4);
                        editorStyle.setStyleCode(1);
                        firstItems.remove(previousItem);
                        firstItems.add(previousStyleIndex, editorStyle);

                        EditorStyle imgItem = new EditorStyle();
                        imgItem.setStartIndex(currentItem.getStartIndex());
                        imgItem.setEndIndex(currentItem.getEndIndex());
                        imgItem.setStyle(4);
                        imgItem.setStyleCode(1);
                        firstItems.add(imageItemIndex, imgItem);

                        EditorStyle afterImgItem = new EditorStyle();
                        afterImgItem.setStartIndex(currentItem.getEndIndex() + 1);
                        afterImgItem.setEndIndex(previousItem.getEndIndex());
                        afterImgItem.setStyle(4);
                        afterImgItem.setStyleCode(1);
                        firstItems.add(imageItemIndex + 2, afterImgItem);
                        i++;
                    }

                }
            }

            resetStylesIfNextLineExists(firstItems, content);
            editorStyles = optimizer.applyRule(firstItems, rules, content);
        }
        return editorStyles;
    }


    /**
     * Splits each paragraph style whose text has several newline-separated lines and no object
     * placeholder into one left-aligned paragraph per line. Example: "hello\nworld" at [10,21)
     * becomes [10,15) and [16,21); each start skips the newline. String.split drops trailing empty
     * strings, so a final newline adds no paragraph.
     */
    private void resetStylesIfNextLineExists(List<EditorStyle> firstItems, Spanned content) {
        for (int h = 0; h < firstItems.size(); h++) {

            EditorStyle alignmentItem = firstItems.get(h);
            if (alignmentItem.getStyle() == 4) {

                String lineContent = String.valueOf(content).substring(alignmentItem.getStartIndex(), alignmentItem.getEndIndex());
                String[] splitItems = lineContent.split("\n");
                if (!lineContent.contains("\uFFFC") && splitItems.length >= 2) {
                    int index = firstItems.indexOf(alignmentItem);
                    int startIndex = alignmentItem.getStartIndex();
                    int endIndex = alignmentItem.getEndIndex();
                    for (int i = 0; i < splitItems.length; i++) {
                        String item = splitItems[i];
                        EditorStyle tempStyleItem = new EditorStyle();
                        tempStyleItem.setStartIndex(startIndex);
                        tempStyleItem.setEndIndex(startIndex + item.length());
                        tempStyleItem.setStyle(4);
                        tempStyleItem.setStyleCode(1);
                        // The first line replaces the original item; later ones are inserted after
                        // it and h is bumped so the loop does not visit them again.
                        if (i == 0)
                            firstItems.remove(alignmentItem);
                        else
                            h++;
                        firstItems.add(index++, tempStyleItem);
                        startIndex = startIndex + item.length() + 1;
                    }
                }
            }

        }
    }


    /**
     * Draws the list marker for checklist (10), numbered (7) or bulleted (6) styles at the pen,
     * then indents the pen by fontSize + lineSpacing. Returns true when a marker was drawn so the
     * caller draws at most one per paragraph.
     */
    private boolean setCheckboxBulletNumbering(EditorStyle style, int fontSize) {
        switch (style.getStyle()) {
            case 10:
                // checklist item
                createNewPageIfRequired(fontSize);
                addRectangle(currentX, currentY, fontSize, AWTColor.BLACK, false);
                // Style code 1 marks a checked item: a tick is drawn and the paragraph's text is
                // struck through.
                if (style.getStyleCode() == 1) {
                    setTickInsideRect(currentX, currentY, fontSize, fontSize, AWTColor.BLACK);
                    isStriketrough = true;
                }
                isCheckBulletNumbering = true;
                currentX += fontSize + lineSpacing;
                return true;
            case 7:
                // numbered list item
                createNewPageIfRequired(fontSize);
                // The style code is the item number, so code 3 prints "3.".
                addText(style.getStyleCode() + ".", currentX, currentY, fontSize, AWTColor.BLACK);
                currentX += fontSize + lineSpacing;
                isCheckBulletNumbering = true;
                return true;
            case 6:
                // bulleted list item
                createNewPageIfRequired(fontSize);
                // The bullet is a full stop at three times the font size, raised a quarter of the
                // font size.
                addText(".", currentX, currentY + (fontSize / 4), 3 * fontSize, AWTColor.BLACK);
                currentX += fontSize + lineSpacing;
                isCheckBulletNumbering = true;
                return true;
        }
        return false;
    }


    private void setCurrentFont(PDFont font) {
        this.currentFont = font;
    }

    /**
     * Draws one run at x = width with its baseline at currentY: style 8 as a link, otherwise plain
     * black text, then an underline for style 3 and a strike line at half the font size above the
     * baseline.
     */
    private void setFontStylesToText(TextIndex glIndex, int width, int textSize, String str, int strLen, Context context, boolean isStriketrough) {
        if (glIndex != null && glIndex.style.contains(8)) {
            addLink(page, width, currentY, str, glIndex.linkUrl, textSize);
        } else
            addText(str, width, currentY, textSize, AWTColor.BLACK);
        if (glIndex != null && glIndex.style.contains(3))
            addLine(width, currentY - underline_spacing, width + strLen, currentY - underline_spacing, AWTColor.BLACK);

        if (isStriketrough)
            addLine(width, currentY + (textSize / 2), width + strLen, currentY + (textSize / 2), AWTColor.BLACK);
    }


    /**
     * Other codes are ignored: [1, 3] gives bold and [3] alone gives regular; 1 and 2 together
     * give bold italic.
     */
    private void setPdfFontStyle(ArrayList<Integer> style) {
        // 1: bold, 2: italic
        if (style == null || style.size() == 0) {
            setCurrentFont(fontRegular);
        } else if (style.size() == 1) {
            switch (style.get(0)) {
                case 1:
                    setCurrentFont(fontBold);
                    break;
                case 2:
                    setCurrentFont(fontItalic);
                    break;
                default:
                    setCurrentFont(fontRegular);
            }
        } else if (style.size() >= 2) {
            if (style.contains(1) && style.contains(2)) {
                setCurrentFont(fontBoldItalic);
            } else if (style.contains(1))
                setCurrentFont(fontBold);
            else if (style.contains(2))
                setCurrentFont(fontItalic);
            else
                setCurrentFont(fontRegular);
        }
    }


    private void setStringStrikeThrough(String str, int fontSize, com.tom_roush.harmony.awt.AWTColor color) {
        float strWidth = getStrWidthForCurrentFont(str, fontSize);
        // Matches checkAndAddStringToPdf's layout: x starts past the checkbox indent and y is half
        // the font size above a baseline 5/6 of the font size below currentY; at size 12 the
        // baseline is currentY - 10 and the line currentY - 4.
        addLine(currentX + fontSize + lineSpacing, (currentY) - ((5 * fontSize) / 6) + (fontSize / 2), currentX + fontSize + lineSpacing + strWidth, (currentY) - ((5 * fontSize) / 6) + (fontSize / 2), color);

    }

    /**
     * Two segments make a check mark inside the square whose lower-left corner is (currentX,
     * currentY): from a quarter across and half up, down to half across and a quarter up, then up
     * to 85% across and three quarters up. The parameters hide the pen fields.
     */
    private void setTickInsideRect(int currentX, int currentY, int width, int height, com.tom_roush.harmony.awt.AWTColor color) {
        addLine(currentX + (width / 4), currentY + (height / 2), currentX + (width / 2), currentY + (height / 4), color);
        addLine(currentX + (width / 2), currentY + (height / 4), currentX + ((85 * width) / 100), currentY + ((3 * height) / 4), color);
    }

    /**
     * Covers noteContent[prevEndIndex, contentEnd) with one left-aligned paragraph per newline-separated
     * line, inserted from position insertAt onwards. Each start advances by the line length plus 1 for
     * the newline, or by 1 for an empty line.
     */
    private void setWebContentAlignmentStyle(int prevEndIndex, int contentEnd, String noteContent, int insertAt, List<EditorStyle> firstItems) {
        String webContent = noteContent.substring(prevEndIndex, contentEnd);
        String[] splitItems = webContent.split("\n");
        int startIndex_forWebContent = prevEndIndex;
        for (int k = 0; k < splitItems.length; k++) {
            String item = splitItems[k];
            EditorStyle editorStyle = new EditorStyle();
            editorStyle.setStartIndex(startIndex_forWebContent);
            editorStyle.setEndIndex(startIndex_forWebContent + item.length());
            editorStyle.setStyle(4);
            editorStyle.setStyleCode(1);
            firstItems.add(insertAt ++, editorStyle);
            if (TextUtils.isEmpty(item)) {
                startIndex_forWebContent += 1;
            } else {
                startIndex_forWebContent = startIndex_forWebContent + item.length() + 1;
            }

        }
    }

    /**
     * The undefined-character flag is set by addText when the current font has no glyph for a
     * character. Call this after the text has been drawn.
     */
    public void checkForUndefinedCharacters(Context context) {
        // Nothing is shown when the regular font failed to load.
        if (fontRegular != null && isUndefinedChar) {
            Toast.makeText(context, context.getResources().getString(R.string.pdf_undefined_char), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the content stream for the first page, then draws one image scaled to at most the full
     * page, centred horizontally at the top. An image shorter than the page minus both margins
     * drops by the top margin: a 600-point image goes from y = 242 to 222.
     */
    public void createDocumentPagePDF(String filepathPdf, Context context) {
        try {
            contentStream = new PDPageContentStream(document, page);
            File imgFile = filepathPdf != null ? new File(filepathPdf) : null;
            if (imgFile != null && imgFile.exists()) {
                Bitmap ditheredImage = BitmapUtils.decodeImageforPdf(context, imgFile.getPath(), A4_WIDTH, A4_HEIGHT, false);
                float y = A4_HEIGHT - ditheredImage.getHeight();
                if (ditheredImage.getHeight() < A4_HEIGHT - (pdfMargin * 2)) {
                    y -= pdfMargin;
                }
                addImage((A4_WIDTH - ditheredImage.getWidth())/2, y, ditheredImage, imgFile);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Stacks the note's resources down the pages, skipping resource type 1. Each image's bottom is
     * 842 - height - topPosition - 20 * noOfMargins. With 300-point images the first lands at 522,
     * the second at 202, and the third would be at -118, so it starts a new page at 522 and the
     * counters restart.
     */
    public void createImageOrSketchNoteAsPdf(ZNote note, Context context, boolean isSketchNote) {
        try {
            if (note != null) {
                if (note.getResources().size() > 0) {
                    int size = note.getResources().size();
                    for (int i = 0; i < size; i++) {
                        ZResource resource = note.getResources().get(i);
                        if (Integer.valueOf(1).equals(resource.getResourceType()))
                            continue;
                        File imgFile;
                        // The original file is used when under 512000 bytes, otherwise the preview
                        // image.
                        if (resource.getPath() != null && new File(resource.getPath()).length() < 512000) {
                            imgFile = new File(resource.getPath());
                        } else {
                            if (resource.getPreviewPath() != null) {
                                imgFile = new File(resource.getPreviewPath());
                            } else {
                                imgFile = null;
                            }
                        }
                        if (imgFile != null && imgFile.exists()) {
                            Bitmap ditheredImage = BitmapUtils.decodeImageforPdf(context, imgFile.getPath(), A4_WIDTH - (pdfMargin * 2), A4_HEIGHT - (pdfMargin * 2), isSketchNote);
                            if (ditheredImage == null)
                                continue;
                            currentY = A4_HEIGHT - ditheredImage.getHeight() - topPosition - (pdfMargin * noOfMargins);
                            // For "note/document" notes every resource except the first and last
                            // starts a new page, where i counts skipped resources too.
                            if (currentY <= 0 || (note.getZNoteTypeTemplate().getType().equals("note/document") && i != 0 && (i != size - 1))) {
                                topPosition = 0;
                                noOfMargins = 1;
                                currentY = A4_HEIGHT - ditheredImage.getHeight() - pdfMargin;
                                addNewPage();
                            }
                            addImage((A4_WIDTH - ditheredImage.getWidth())/2, currentY, ditheredImage, imgFile);
                            // Remember the stacked height and one more margin for the next image's
                            // position.
                            topPosition += ditheredImage.getHeight();
                            noOfMargins++;
                        }

                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * Draws each file as one image scaled to at most the page, centred at the top, with a new page
     * after each drawn image except the last file. The content stream must already be open.
     */
    public void createPdfAsSingleImagePerPage(ArrayList<String> selectedFiles, Context context) {
        try {
            for (int i = 0; i < selectedFiles.size(); i++) {
                String filepathPdf = selectedFiles.get(i);
                File imgFile = filepathPdf != null ? new File(filepathPdf) : null;
                if (imgFile != null && imgFile.exists()) {
                    Bitmap ditheredImage = BitmapUtils.decodeImageforPdf(context, imgFile.getPath(), A4_WIDTH, A4_HEIGHT, false);
                    if (ditheredImage == null)
                        continue;
                    float y = A4_HEIGHT - ditheredImage.getHeight();
                    if (ditheredImage.getHeight() < A4_HEIGHT - (pdfMargin * 2)) {
                        y -= pdfMargin;
                    }
                    addImage((A4_WIDTH - ditheredImage.getWidth())/2, y, ditheredImage, imgFile);
                    // No page is added after the last file, so no blank page ends the document.
                    if (i != selectedFiles.size() - 1) {
                        addNewPage();
                    }
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Draws each check item as a square whose top is at currentY, followed by its wrapped text.
     * Checked items get a filled grey square with a tick and grey struck-through text. The pen
     * then drops one line per item and one more after the list.
     */
    public void createPdfUsingChecklist(ZNote note, int fontSize, Context context) {
        List<Check> checkList = note.getChecks();
        for (Check checkItem : checkList
        ) {
            createNewPageIfRequired(fontSize);

            // The grey "Completed" label, 3 points smaller, is drawn once, before the first
            // checked item in list order.
            if (checkItem.isChecked() && !text_completed_display) {
                addText("Completed", currentX + fontSize + lineSpacing, currentY - ((5 * fontSize) / 6), fontSize - 3, AWTColor.LIGHT_GRAY);
                currentX = pdfMargin;
                currentY -= fontSize + lineSpacing;
                text_completed_display = true;
                createNewPageIfRequired(fontSize);
            }

            if (checkItem.isChecked()) {
                addRectangle(currentX, currentY - fontSize, fontSize, AWTColor.LIGHT_GRAY, true);
                setTickInsideRect(currentX, currentY - fontSize, fontSize, fontSize, AWTColor.LIGHT_GRAY);
                setStrAsParagraphForCheckList(checkItem.getText(), fontSize, true);
            } else {
                addRectangle(currentX, currentY - fontSize, fontSize, AWTColor.BLACK, false);
                setStrAsParagraphForCheckList(checkItem.getText(), fontSize, false);
            }
            currentX = pdfMargin;
            currentY -= fontSize + lineSpacing;
        }
        currentX = pdfMargin;
        currentY -= fontSize + lineSpacing;
    }

    /**
     * Draws each non-empty field (user name, password, URL, notes) as an empty square followed by
     * its wrapped text, one line apart, then leaves a blank line.
     */
    public void createPdfUsingPasswordCard(ZPassword cardPassword, int fontSize) {
        createNewPageIfRequired(fontSize);
        if (!TextUtils.isEmpty(cardPassword.getUserName())) {
            addRectangle(currentX, currentY - fontSize, fontSize, AWTColor.BLACK, false);
            setStrAsParagraphForCheckList(cardPassword.getUserName(), fontSize, false);
            currentX = pdfMargin;
            currentY -= fontSize + lineSpacing;
        }
        if (!TextUtils.isEmpty(cardPassword.getPassword())) {
            addRectangle(currentX, currentY - fontSize, fontSize, AWTColor.BLACK, false);
            setStrAsParagraphForCheckList(cardPassword.getPassword(), fontSize, false);
            currentX = pdfMargin;
            currentY -= fontSize + lineSpacing;
        }
        if (!TextUtils.isEmpty(cardPassword.getUrl())) {
            addRectangle(currentX, currentY - fontSize, fontSize, AWTColor.BLACK, false);
            setStrAsParagraphForCheckList(cardPassword.getUrl(), fontSize, false);
            currentX = pdfMargin;
            currentY -= fontSize + lineSpacing;
        }
        if (!TextUtils.isEmpty(cardPassword.getNotes())) {
            addRectangle(currentX, currentY - fontSize, fontSize, AWTColor.BLACK, false);
            setStrAsParagraphForCheckList(cardPassword.getNotes(), fontSize, false);
            currentX = pdfMargin;
            currentY -= fontSize + lineSpacing;
        }
        currentX = pdfMargin;
        currentY -= fontSize + lineSpacing;
    }

    /**
     * Must run before any text is drawn: it sets up PdfBox resources, opens the first page's
     * content stream and embeds Roboto Regular from the assets. Failures are logged, which leaves
     * fonts null.
     */
    public void initializeFonts(Context context, String type) {
        try {
            PDFBoxResourceLoader.init(context.getApplicationContext());
            this.contentStream = new PDPageContentStream(document, page);


            InputStream fontstreamRegular = context.getAssets().open("fonts/Roboto-Regular.ttf");
            fontRegular = PDType0Font.load(document, fontstreamRegular);
            setCurrentFont(fontRegular);
            // Only these note types use the bold, italic and bold italic faces.
            if (type != null && (type.equalsIgnoreCase("note/checklist")
                    || type.equalsIgnoreCase("note/mixed")
                    || type.equalsIgnoreCase("note/text"))) {
                InputStream fontstreamBold = context.getAssets().open("fonts/Roboto-Bold.ttf");
                fontBold = PDType0Font.load(document, fontstreamBold);
                InputStream fontstreamItalic = context.getAssets().open("fonts/NotoSans-Italic.ttf");
                fontItalic = PDType0Font.load(document, fontstreamItalic);
                InputStream fontstreamBoldItalic = context.getAssets().open("fonts/NotoSans-BoldItalic.ttf");
                fontBoldItalic = PDType0Font.load(document, fontstreamBoldItalic);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }


    /**
     * The stream is closed first so the last page's content is written before save; errors are
     * logged and the file may not be written.
     */
    public void saveAndCloseDocument(String file) {
        try {
            contentStream.close();
            document.save(file);
            document.close();
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Word-wraps str from the pen at the given alignment. At each wrap point it measures the text
     * since the last break; once that no longer fits, the text up to the previous wrap point goes
     * out as one line. Example: "aaa bbb ccc" has points [4, 8, 11]; if only "aaa bbb " fits,
     * [0,8) is drawn, then "ccc" starts the next line.
     */
    public void setParagraphAlignment(String str, int fontSize, int alignStyleCode, Context context, TextIndex textIndex, boolean isStriketrough) {

        // A lone placeholder, newline or space draws nothing and leaves the pen as it is.
        if (str.equalsIgnoreCase("\uFFFC") || str.equalsIgnoreCase("\n") || str.equalsIgnoreCase(" ")) {
            return;
        }
        int lastWrapped = 0;
        int prevWrapPoint = 0;
        float strLen;

        int[] wrapPoints = possibleWrapPoints(str);
        for (int w : wrapPoints
        ) {
            createNewPageIfRequired(fontSize);

            strLen = getStrWidthForCurrentFont(str.substring(lastWrapped, w), fontSize);

            int marginWidth = A4_WIDTH - currentX - fontSize - lineSpacing;
            // Requiring an earlier wrap point past lastWrapped stops an empty line; a single word
            // wider than the line is carried on and split by characters in
            // checkAndAddTextNoteStringToPdf.
            if (lastWrapped < prevWrapPoint && strLen > marginWidth) {
                if (checkAndAddTextNoteStringToPdf(str.substring(lastWrapped, prevWrapPoint), fontSize, alignStyleCode, context, textIndex, isStriketrough, str, lastWrapped)) {
                    // Only a piece that fitted whole moves to a new line here; after a character
                    // split the pen already sits past the last chunk.
                    currentY -= fontSize + lineSpacing;
                    currentX = pdfMargin;
                }
                lastWrapped = prevWrapPoint;

            }
            prevWrapPoint = w;
        }
        // The tail is drawn without a line advance, so the next run continues on the same line.
        createNewPageIfRequired(fontSize);
        checkAndAddTextNoteStringToPdf(str.substring(lastWrapped), fontSize, alignStyleCode, context, textIndex, isStriketrough, str, lastWrapped);
    }

    public void setPdfTitle(String title, Context context) {
        // Centres the title at size 20, then drops 20 + 2 * 10 = 40 points.
        setParagraphAlignment(title, titleFontSize, 2, context, null, false);
        currentX = pdfMargin;
        currentY -= titleFontSize + (lineSpacing * 2);
    }


    /**
     * Same word wrap as setParagraphAlignment, but through checkAndAddStringToPdf with the
     * checkbox indent and its lower baseline. Any exception is logged and the rest of the text is
     * left out.
     */
    public void setStrAsParagraphForCheckList(String text, int fontSize, boolean isStriketrough) {
        try{

        int lastWrapped = 0;
        int prevWrapPoint = 0;
        float strLen;

        int[] wrapPoints = possibleWrapPoints(text);
        for (int w : wrapPoints
        ) {
            createNewPageIfRequired(fontSize);

            strLen = getStrWidthForCurrentFont(text.substring(lastWrapped, w), fontSize);

            int marginWidth = A4_WIDTH - currentX - fontSize - lineSpacing;
            if (lastWrapped < prevWrapPoint && strLen > marginWidth) {
                if (checkAndAddStringToPdf(text.substring(lastWrapped, prevWrapPoint), fontSize, isStriketrough)) {
                    currentY -= fontSize + lineSpacing;
                    currentX = pdfMargin;
                }
                lastWrapped = prevWrapPoint;
            }
            prevWrapPoint = w;
        }
        createNewPageIfRequired(fontSize);
        checkAndAddStringToPdf(text.substring(lastWrapped), fontSize, isStriketrough);
        }catch (Exception e){
            Log.logException(e);
        }
    }

    /**
     * Renders a text note paragraph by paragraph, using the paragraph (style 4) items in style
     * list order. Each paragraph's runs come from getPdfFormatedStyles; runs that start past the
     * paragraph end are dropped and runs with the same range as the previous one are merged into
     * it. Images are drawn inline; text before the first run and after the last is drawn in the
     * regular font.
     */
    public void setTextNoteStrAsParagraph(ZNote note, int fontSize, Spanned content, Context context) {
        startIndex = 1;
        String arr;
        Spanned fromHtmlVal;
        String spannedText;
        List<EditorStyle> editorStyleListForPDF;
        ArrayList<EditorStyle> paragraphList = new ArrayList<>();
        ZNoteDataHelper dataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        // Web content is turned into plain text plus editor JSON by HtmlHelper and into spanned
        // text by HtmlSpanner; other notes read their stored editor JSON and use the given content
        // and the note text.
        if (note.getHasWebContent()) {
            String detailContent = note.getContent();
            // Adding a break after each closing paragraph tag keeps paragraphs on separate lines
            // in the converted text.
            detailContent = detailContent.replace("</p>", "</p><br>");
            String[] jsonForHTML = HtmlHelper.getJSONForHTML(context, detailContent, note.getId(), NoteBookApplication.getInstance().getzNoteDataHelper());
            String jsonStr = jsonForHTML[1];
            spannedText = jsonForHTML[0];
            HtmlSpanner spanner = new HtmlSpanner(context, note.getId());
            Spanned strWithoutHtml = spanner.fromHtml(detailContent);
            fromHtmlVal = new SpannableStringBuilder(strWithoutHtml);
            arr = jsonStr;
        } else {
            Object structuredObject = dataHelper.getStructuredContentByNoteIdAndType(note, "EDITOR_JSON").getStructureObject(context);
            arr = String.valueOf(structuredObject);
            fromHtmlVal = content;
            spannedText = note.getContent();
        }

        editorStyleListForPDF = prepareEditorStyles(fromHtmlVal, arr, note.getHasWebContent(), spannedText);
        for (EditorStyle style : editorStyleListForPDF) {
            if (style.getStyle() == 4)
                paragraphList.add(style);
        }

        for (int i = 0; i < paragraphList.size(); i++) {

            EditorStyle editorStyle = paragraphList.get(i);
            // Each paragraph after the first starts on a new line at the margin; list and strike
            // flags are cleared so they do not carry over.
            if (i != 0) {
                currentX = pdfMargin;
                currentY -= fontSize + lineSpacing;
            }
            isCheckBulletNumbering = false;
            isStriketrough = false;
            int localStartIndex = editorStyle.getStartIndex();
            int localEndIndex = editorStyle.getEndIndex();
            ArrayList<TextIndex> styledItems = getPdfFormatedStyles(editorStyleListForPDF, "", localStartIndex, localEndIndex, startIndex, fontSize);
            int prevStartIndex = 0, prevEndIndex = 0;
            for (int k = 0; k < styledItems.size(); k++) {
                TextIndex styledItem = styledItems.get(k);
                if (styledItem.startIndex > localEndIndex) {
                    styledItems.remove(k--);
                    continue;
                }
                // A run with the same range as the one before it is folded into that one, so its
                // text is drawn once with both sets of styles; k is stepped back after each
                // removal.
                if (prevStartIndex == styledItem.startIndex && prevEndIndex == styledItem.endIndex) {
                    styledItems.get(k - 1).style.addAll(styledItem.style);
                    styledItems.remove(k--);
                    continue;
                }
                prevStartIndex = styledItem.startIndex;
                prevEndIndex = styledItem.endIndex;
            }
            // A paragraph with no runs is drawn in the regular font with its own alignment code.
            if (styledItems.size() == 0) {
                setPdfFontStyle(null);
                if (localStartIndex != localEndIndex) {
                    String str = spannedText.substring(localStartIndex, localEndIndex);
                    setParagraphAlignment(str, fontSize, editorStyle.getStyleCode(), context, null, isStriketrough);
                }
            } else {
                for (int k = 0; k < styledItems.size(); k++) {
                    TextIndex styledItem = styledItems.get(k);
                    if (styledItem.startIndex != styledItem.endIndex) {
                        // Image and drawing runs are drawn as centred images between lines.
                        if (styledItem.style.contains(5) || styledItem.style.contains(11)) {
                            addTextNoteImgToPdf(context, styledItem.imageFileName, note.getId());
                        } else {
                            // Text between the paragraph start and the first run is drawn unstyled
                            // before it.
                            if (k == 0) {
                                if (localStartIndex < styledItem.startIndex) {
                                    setPdfFontStyle(null);
                                    String str = spannedText.substring(localStartIndex, styledItem.startIndex);
                                    setParagraphAlignment(str, fontSize, editorStyle.getStyleCode(), context, styledItem, isStriketrough);
                                }
                            }

                            setPdfFontStyle(styledItem.style);
                            String str = spannedText.substring(styledItem.startIndex, styledItem.endIndex);
                            setParagraphAlignment(str, fontSize, editorStyle.getStyleCode(), context, styledItem, isStriketrough);

                            // Text between the last run's end and the paragraph end is drawn
                            // unstyled after it.
                            if (k == styledItems.size() - 1) {
                                if (localEndIndex > styledItem.endIndex) {
                                    setPdfFontStyle(null);
                                    str = spannedText.substring(styledItem.endIndex, localEndIndex);
                                    setParagraphAlignment(str, fontSize, editorStyle.getStyleCode(), context, styledItem, isStriketrough);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Mutable range of the style being applied; divideBasedOnStyles moves its start past each run
     * it overflows, so the following runs see only the remainder.
     */
    public class ChangedIndex {
        public int changedStartIndex, changedEndIndex;
    }

    /**
     * One run [startIndex, endIndex) of the note text with its style codes; imageFileName is set
     * for image and drawing runs, linkUrl for style 8, and styleCode comes from the editor style
     * that made the run.
     */
    public class TextIndex {
        public int startIndex, endIndex;
        public ArrayList<Integer> style;
        public String imageFileName;
        public String linkUrl;
        public int styleCode;

        public TextIndex() {
            this.style = new ArrayList<>();
        }
    }
}

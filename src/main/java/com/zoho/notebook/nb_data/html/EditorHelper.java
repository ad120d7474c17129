/*
 * Turns note editor content into stored resources and preview data. It creates ZResource records
 * through ZNoteDataHelper and StorageUtils for images and audio named by HTML elements, whether
 * remote URLs, local files or base64 data URIs. It also builds a plain-text preview and a JSON
 * list of EditorStyle records from a SpannableStringBuilder's spans. One value,
 * shortContentLength, is fixed in the constructor and caps both the preview text and the style end
 * indices. getShortDescJSON changes the builder it is given, runs removeSpaces, and only then
 * reads span positions. setListStylesBound uses getBulletEndBound and getNumberEndBound to mark
 * where runs of adjacent list spans open and close.
 */
package com.zoho.notebook.nb_data.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.models.EditorAudio;
import com.zoho.notebook.nb_data.html.models.EditorStyle;
import com.zoho.notebook.nb_data.html.models.EditorUrl;
import com.zoho.notebook.nb_data.html.models.styles.EditorListBound;
import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan;
import com.zoho.notebook.nb_data.html.spans.CustomBulletSpan;
import com.zoho.notebook.nb_data.html.spans.CustomCheckBoxSpan;
import com.zoho.notebook.nb_data.html.spans.CustomImageSpan;
import com.zoho.notebook.nb_data.html.spans.CustomNumberSpan;
import com.zoho.notebook.nb_data.html.spans.CustomUnderlineSpan;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

public class EditorHelper {
    private Context mContext;
    private StorageUtils storageUtils;
    private SpannableUtils spannableUtil;
    private ZNoteDataHelper noteDataHelper;
    /**
     * Character limit for previews, used by getShortContent and getShortDescJSON for text
     * truncation and style end clamping; it is set once in the constructor and never reassigned.
     */
    private int shortContentLength;

    /**
     * Tablets get a 500-character preview and other devices 300, so the same note yields a longer
     * short description on a tablet.
     */
    public EditorHelper(Context mContext, ZNoteDataHelper noteDataHelper) {
        this.mContext = mContext;
        storageUtils = StorageUtils.getInstance();
        spannableUtil = new SpannableUtils(mContext);
        this.noteDataHelper = noteDataHelper;
        if (DisplayUtils.isTablet(mContext)) {
            shortContentLength = 500;
        } else {
            shortContentLength = 300;
        }
    }

    /**
     * Builds a data URI by PNG-encoding the bitmap and Base64-encoding the bytes with the DEFAULT
     * flags; the quality value 100 has no effect because PNG is lossless. With a null bitmap the
     * stream stays empty, so the result is just the fixed prefix with an empty payload.
     */
    public static String getBase64Bitmap(Bitmap srcBitmap) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        if (srcBitmap != null) {
            srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
        }
        String imageBase64 = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        return "data:image/bmp;base64," + imageBase64;
    }

    /**
     * Finds the end of a run of bullet spans that follow one another, starting at offset end, by
     * looking one character past it. If exactly one bullet span touches that point and it is
     * before the text end, the method recurses from that span's end and returns the larger end.
     * Example in 20 chars with bullets [0,5] and [6,12]: end=5 probes 6, finds [6,12], recurses
     * with 12, probes 13, finds none and returns 12, so the result is 12. If no span or several
     * spans touch the point, end comes back unchanged.
     */
    private int getBulletEndBound(SpannableStringBuilder spannableStringBuilder, int end) {
        int start = end + 1;
        CustomBulletSpan[] spans = spannableStringBuilder.getSpans(start, start, CustomBulletSpan.class);
        int tempEnd;
        // Only a single matching span continues the run; the probe point being inside the text is
        // what allows the recursion to go on.
        if (spans.length == 1 && start < spannableStringBuilder.length()) {
            tempEnd = spannableStringBuilder.getSpanEnd(spans[spans.length - 1]);
            int result = getBulletEndBound(spannableStringBuilder, tempEnd);
            return tempEnd > result ? tempEnd : result;
        } else if (spans.length == 1 && start == spannableStringBuilder.length()) {
            return start;
        } else if (spans.length == 0) {
            return end;
        }
        return end;
    }

    /**
     * Same run-walking as getBulletEndBound, but over CustomNumberSpan, so numbered items are
     * chained only to other numbered items.
     */
    private int getNumberEndBound(SpannableStringBuilder spannableStringBuilder, int end) {
        int start = end + 1;
        CustomNumberSpan[] spans = spannableStringBuilder.getSpans(start, start, CustomNumberSpan.class);
        int tempEnd;
        if (spans.length == 1 && start < spannableStringBuilder.length()) {
            tempEnd = spannableStringBuilder.getSpanEnd(spans[spans.length - 1]);
            int result = getNumberEndBound(spannableStringBuilder, tempEnd);
            return tempEnd > result ? tempEnd : result;
        } else if (spans.length == 1 && start == spannableStringBuilder.length()) {
            return start;
        } else if (spans.length == 0) {
            return end;
        }
        return end;
    }

    /**
     * Normalises whitespace in two passes. The first strips leading newlines and spaces one
     * character at a time, but stops if an audio span sits at offset 0, because stripping there
     * would cut into the audio placeholder. Each strip builds a new builder from subSequence, so
     * the caller must use the returned object. The second pass collapses every run of three or
     * more newlines down to two.
     */
    private SpannableStringBuilder removeSpaces(SpannableStringBuilder sb) {
        while (!TextUtils.isEmpty(sb.toString()) && spannableUtil.getAudioSpans(sb, 0, 0).length == 0 && (sb.charAt(0) == '\n' || sb.charAt(0) == ' ')) {
            sb = SpannableStringBuilder.valueOf(sb.subSequence(1, sb.length()));
        }
        while (sb.toString().contains("\n\n\n")) {
            // start points at the third newline of the first triple and end moves past every
            // further newline. Example: "a\n\n\n\nb" gives start=3 and end=5, removing [3,5) and
            // leaving "a\n\nb".
            int start = sb.toString().indexOf("\n\n\n") + 2;
            int end = start;
            while (end < sb.toString().length() && sb.charAt(end) == '\n') {
                end++;
            }
            if (start < end) {
                try {
                    // When a checkbox, bullet or number span overlaps the extra newlines, they are
                    // kept and a space is inserted instead. This breaks the triple so the loop
                    // moves on without deleting the empty list lines.
                    if (sb.getSpans(start, end, CustomCheckBoxSpan.class).length > 0 || sb.getSpans(start, end, CustomBulletSpan.class).length > 0 || sb.getSpans(start, end, CustomNumberSpan.class).length > 0) {
                        sb.insert(start, " ");
                    } else {
                        sb.replace(start, end, "");
                    }
                } catch (Exception e) {
                    Log.logException(e);
                    if (start < end) {
                        sb.replace(start, end, "");
                    } else {
                        break;
                    }
                }
            }
        }
        return sb;
    }

    /**
     * Registers a remote image only when src begins with "http", which covers https too; any other
     * src returns null and nothing is stored. The same URL is passed as both preview and web path.
     */
    public ZResource addImageLoaderForWebEditorBrowserImage(ZNote zNote, Element element, int sortIndex) {
        String path = element.attr("src");
        ZResource zResource = null;
        if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
            String previewPath = path;
            String webPath = path;
            int imageWith = 0;
            // A non-numeric width is logged and replaced by 400; a missing width stays 0 and is
            // turned into 400 below, so width="250" with no height gives 250x400.
            if (element.hasAttr("width")) {
                try {
                    imageWith = Integer.parseInt(element.attr("width"));
                } catch (Exception e) {
                    Log.logException(e);
                    Log.logException(e);
                    imageWith = 400;
                }
            }
            int imageHeight = 0;
            if (element.hasAttr("height")) {
                try {
                    imageHeight = Integer.parseInt(element.attr("height"));
                } catch (Exception e) {
                    Log.logException(e);
                    Log.logException(e);
                    imageHeight = 400;
                }
            }
            if (imageWith == 0) {
                imageWith = 400;
            }
            if (imageHeight == 0) {
                imageHeight = 400;
            }
            zResource = noteDataHelper.addImageResourceForNote(zNote, previewPath, webPath, StorageUtils.getFileName(), imageWith, imageHeight, sortIndex);
        }
        return zResource;
    }

    /**
     * Copies a locally referenced image, or an audio item with its image, into the note's storage
     * and registers it. The result is null when src is empty or when any copy fails before the
     * thumbnail exists.
     */
    public ZResource addLoaderForEditorLocalResource(ZNote mZNote, Element element, int sortIndex) {
        ZResource zResource = null;
        String path = element.attr("src");
        if (!TextUtils.isEmpty(path)) {
            boolean isAudio = false;
            String audioPath = null;
            long duration = 0;
            int audioHeight = 400;
            int audioWidth = 400;
            if (element.hasAttr("class")) {
                // Sketch sources may carry a query string, which is dropped so the path names a
                // real file, e.g. "a/b.png?v=2" becomes "a/b.png".
                if (element.attr("class").equalsIgnoreCase("sketch")) {
                    if (path.contains("?")) {
                        path = path.substring(0, path.indexOf("?"));
                    }
                } else if (element.attr("class").equalsIgnoreCase("audio") && element.hasAttr("data-resourcepath")) {
                    isAudio = true;
                    audioPath = element.attr("data-resourcepath");
                    String durationStr = element.attr("data-duration");
                    try {
                        if (!TextUtils.isEmpty(durationStr)) {
                            duration = Long.parseLong(durationStr);
                        }
                    } catch (NumberFormatException e) {
                        Log.logException(e);
                        Log.logException(e);
                    }
                }
            }
            String fileName = StorageUtils.getFileName();
            File rFile = storageUtils.getImageResourceFile(mZNote.getName(), fileName, fileName);
            String audioFileName = null;
            File audioRFile = null;
            File thumbFile = null;
            // All copies share one try block, so a failure in the audio copy skips the image
            // copies and leaves thumbFile null, which later stops resource creation.
            try {
                if (isAudio) {
                    audioFileName = StorageUtils.getFileName();
                    audioRFile = storageUtils.getResourceFile(mZNote.getName(), audioFileName, StorageUtils.getFileName(), "m4a");
                    StorageUtils.copyFile(new File(audioPath), audioRFile);
                }
                StorageUtils.copyFile(new File(path), rFile);
                String mFilePath = rFile.getAbsolutePath();
                String fileExt = mFilePath.substring(mFilePath.lastIndexOf(".") + 1);
                // The thumbnail is a second copy of the source named with "_thump" before the
                // extension, e.g. "/n/x.png" gives "/n/x_thump.png".
                String thumbFileName = mFilePath.substring(0, mFilePath.lastIndexOf(".")) + "_thump." + fileExt;
                thumbFile = StorageUtils.copyFile(new File(path), new File(thumbFileName));
            } catch (Exception e) {
                Log.logException(e);
                Log.logException(e);
            }
            // These dimensions apply only to the image branch; a bad number falls back to 400, and
            // an absent attribute keeps the initial 400.
            if (element.hasAttr("width")) {
                try {
                    audioWidth = Integer.parseInt(element.attr("width"));
                } catch (NumberFormatException e) {
                    audioWidth = 400;
                }
            }
            if (element.hasAttr("height")) {
                try {
                    audioHeight = Integer.parseInt(element.attr("height"));
                } catch (NumberFormatException e) {
                    audioHeight = 400;
                }
            }
            if (thumbFile != null && rFile != null) {
                if (!isAudio) {
                    zResource = noteDataHelper.addImageResourceForNote(mZNote, rFile.getAbsolutePath(), thumbFile.getAbsolutePath(), fileName, audioWidth, audioHeight, sortIndex);
                    if (!TextUtils.isEmpty(path)) {
                        // The MIME type comes from the source extension, compared in lower case;
                        // unlisted extensions keep whatever addImageResourceForNote set.
                        String fileExt = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
                        switch (fileExt) {
                            case "gif":
                                zResource.setMimeType("image/gif");
                                break;
                            case "jpg":
                            case "jpeg":
                                zResource.setMimeType("image/jpg");
                                break;
                            case "png":
                                zResource.setMimeType("image/png");
                                break;
                            case "svg":
                                zResource.setMimeType("image/svg+xml");
                                break;
                            default:
                                break;
                        }
                        zResource.setStatus(8002);
                        noteDataHelper.saveResource(zResource);
                    }
                } else if (audioRFile != null) {
                    // Audio resources reuse the copied image as both preview and thumbnail and
                    // ignore the width and height read above.
                    zResource = noteDataHelper.addAudioResourceForTextNote(mZNote, rFile.getAbsolutePath(), thumbFile.getAbsolutePath(), audioRFile.getAbsolutePath(), duration, audioFileName);
                }
            }
        }
        return zResource;
    }

    /**
     * Produces preview text from HTML by parsing it with jsoup and taking document.text(), which
     * strips tags and collapses whitespace. The text is cut to shortContentLength, so 650
     * characters on a phone become the first 300; null or empty input, or markup with no text,
     * returns "".
     */
    public String getShortContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            Document document = Parser.parse(content, "");
            document.outputSettings().prettyPrint(false);//makes html() preserve linebreaks
            String body = document.text();
            if (body.length() > shortContentLength) {
                body = body.substring(0, shortContentLength);
            }
            if (!TextUtils.isEmpty(body)) {
                return body;
            }
        }
        return "";
    }

    /**
     * Returns a pair: index 0 holds the preview text and index 1 a Gson JSON array of EditorStyle
     * built from the builder's spans. Positions are measured on the cleaned text, after
     * placeholders are removed, audio separators inserted and whitespace collapsed. The builder
     * passed in is changed in place.
     */
    public String[] getShortDescJSON(SpannableStringBuilder spannableStringBuilder) {
        String shortDescription;
        Object[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), AlignmentSpan.class);
        for (Object span : spans) {
            int i = spannableStringBuilder.getSpanStart(span);
            // A NUL character at the start of an alignment span is deleted so it does not show in
            // the preview or shift later indices.
            if (i < spannableStringBuilder.length() && Character.valueOf(spannableStringBuilder.charAt(i)).compareTo(Character.valueOf((char) 0)) == 0) {
                spannableStringBuilder.replace(i, i + 1, "");
            }
        }
        // This snapshot of every span is taken once; later edits do not refresh it. The neighbour
        // checks below index into this array and the style loop walks it.
        Object[] objects = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Object.class);
        for (int j = 0; j < objects.length; j++) {
            Object currentSpan = objects[j];
            // Audio spans lose the last alignment span and all underline spans they overlap, so
            // those styles are not emitted over the audio placeholder.
            if (objects[j] instanceof CustomAudioSpan) {
                int audioStart = spannableStringBuilder.getSpanStart(currentSpan);
                int audioEnd = spannableStringBuilder.getSpanEnd(currentSpan);
                AlignmentSpan[] alignmentSpans = spannableStringBuilder.getSpans(audioStart, audioEnd, AlignmentSpan.class);
                if (alignmentSpans.length > 0) {
                    spannableStringBuilder.removeSpan(alignmentSpans[alignmentSpans.length - 1]);
                }
                CustomUnderlineSpan[] underlineSpans = spannableStringBuilder.getSpans(audioStart, audioEnd, CustomUnderlineSpan.class);
                if (underlineSpans.length > 0) {
                    for (CustomUnderlineSpan underlineSpan : underlineSpans) {
                        spannableStringBuilder.removeSpan(underlineSpan);
                    }
                }
                AlignmentSpan[] newLayoutTagSpan = spannableStringBuilder.getSpans(audioEnd + 1, audioEnd + 1, AlignmentSpan.class);
                if (newLayoutTagSpan.length > 0) {
                    int end = spannableStringBuilder.getSpanEnd(newLayoutTagSpan[0]);
                    int start = spannableStringBuilder.getSpanStart(newLayoutTagSpan[0]);
                }
                boolean previousObjectIsAudio = false;
                boolean nextObjectIsAudio = false;
                // Neighbours are judged by the entries four positions before and after in the
                // snapshot array, not by text position.
                if ((j - 4 < 0 || !(objects[j - 4] instanceof CustomAudioSpan)) ? false : true) {
                    previousObjectIsAudio = true;
                }
                if ((j + 4 >= objects.length || !(objects[j + 4] instanceof CustomAudioSpan)) ? false : true) {
                    nextObjectIsAudio = true;
                }
                // The separator after the audio placeholder depends on those neighbours: a space
                // when both are audio, one newline when the next is not audio, and "\n \n" when
                // only the next is audio.
                if (previousObjectIsAudio && nextObjectIsAudio) {
                    spannableStringBuilder.insert(audioEnd, " ");
                } else if (!nextObjectIsAudio) {
                    spannableStringBuilder.insert(audioEnd, "\n");
                } else {
                    spannableStringBuilder.insert(audioEnd, "\n \n");
                }
            } else if (objects[j] instanceof CustomImageSpan) {
                int imageStart = spannableStringBuilder.getSpanStart(currentSpan);
                int imageEnd = spannableStringBuilder.getSpanEnd(currentSpan);
                spannableStringBuilder.removeSpan(currentSpan);
                // The span is removed before the check, so imageStart is the start it had before removal.
                // A value of -1 means the span was already gone from the builder.
                if (!(TextUtils.isEmpty(spannableStringBuilder.toString()) || imageStart == -1)) {
                    // Char 65532 is U+FFFC, the object replacement character that stands in for an
                    // inline image; deleting it keeps image placeholders out of the preview text.
                    if (Character.valueOf(spannableStringBuilder.charAt(imageStart)).compareTo(Character.valueOf((char) 65532)) == 0) {
                        spannableStringBuilder.replace(imageStart, imageStart + 1, "");
                    }
                    CustomUnderlineSpan[] underlineSpans = spannableStringBuilder.getSpans(imageStart, imageEnd, CustomUnderlineSpan.class);
                    if (underlineSpans.length > 0) {
                        for (CustomUnderlineSpan underlineSpan : underlineSpans) {
                            spannableStringBuilder.removeSpan(underlineSpan);
                        }
                    }
                }
            }
        }
        // Span positions are read from the builder removeSpaces returns, because leading
        // whitespace may have been stripped into a new builder.
        SpannableStringBuilder spannableStringBuilderNew = removeSpaces(spannableStringBuilder);
        ArrayList<EditorStyle> editorStyles = new ArrayList<>();
        for (Object object : objects) {
            EditorStyle editorStyle = null;
            if (object instanceof StyleSpan) {
                int spanStart = spannableStringBuilderNew.getSpanStart(object);
                int spanEnd = spannableStringBuilderNew.getSpanEnd(object);
                StyleSpan iSpan = (StyleSpan) object;
                // StyleSpan codes 1 and 2 are the Typeface BOLD and ITALIC constants; other style
                // values produce no entry.
                if (iSpan.getStyle() == 1) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(EditorStyle.Style.BOLD);
                    editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                    editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
                } else if (iSpan.getStyle() == 2) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(EditorStyle.Style.ITALIC);
                    editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                    editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
                }
            } else if (object instanceof CustomUnderlineSpan && spannableStringBuilderNew.getSpanStart(object) != -1) {
                int spanStart = spannableStringBuilderNew.getSpanStart(object);
                int spanEnd = spannableStringBuilderNew.getSpanEnd(object);
                editorStyle = new EditorStyle();
                editorStyle.setStyle(EditorStyle.Style.UNDERLINE);
                CustomUnderlineSpan iSpan = (CustomUnderlineSpan) object;
                editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
            } else if (object instanceof AlignmentSpan && spannableStringBuilderNew.getSpanStart(object) != -1) {
                AlignmentSpan.Standard iSpan = (AlignmentSpan.Standard) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(EditorStyle.Style.ALIGNMENT);
                editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
                // Alignment is stored as styleCode 1 for normal, 2 for center and 3 for opposite.
                if (iSpan.getAlignment().name().equals("ALIGN_NORMAL")) {
                    editorStyle.setStyleCode(1);
                } else if (iSpan.getAlignment().name().equals("ALIGN_CENTER")) {
                    editorStyle.setStyleCode(2);
                } else if (iSpan.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                    editorStyle.setStyleCode(3);
                }
            } else if (object instanceof CustomBulletSpan) {
                CustomBulletSpan iSpan = (CustomBulletSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(EditorStyle.Style.BULLET);
                editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
            } else if (object instanceof CustomNumberSpan) {
                CustomNumberSpan iSpan = (CustomNumberSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(EditorStyle.Style.BULLET_NUMBER);
                // For numbered items the styleCode carries the span's number, and for check boxes
                // it is 1 when checked and 0 otherwise.
                editorStyle.setStyleCode(iSpan.getNumber());
                editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
            } else if (object instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan iSpan = (CustomCheckBoxSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(EditorStyle.Style.CHECK_BOX);
                editorStyle.setStyleCode(iSpan.isChecked() ? 1 : 0);
                editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
            } else if (object instanceof URLSpan) {
                URLSpan iSpan = (URLSpan) object;
                EditorUrl editorUrl;
                String url = iSpan.getURL();
                ImageSpan[] imageSpan = spannableStringBuilderNew.getSpans(spannableStringBuilderNew.getSpanStart(iSpan), spannableStringBuilderNew.getSpanEnd(iSpan), ImageSpan.class);
                // A link that wraps an ImageSpan produces no URL style, so only text links reach
                // the JSON.
                if (imageSpan.length == 0) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(EditorStyle.Style.URL);
                    editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    editorStyle.setEditorUrl(editorUrl);
                    editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                    editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
                }
            } else if (object instanceof CustomAudioSpan) {
                CustomAudioSpan iSpan = (CustomAudioSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(EditorStyle.Style.AUDIO);
                EditorAudio mEditorAudio = new EditorAudio();
                mEditorAudio.setAudioFileName(iSpan.getName());
                mEditorAudio.setAudioPreviewPath(iSpan.getSource());
                mEditorAudio.setAudioThumpPath(iSpan.getAudioThumbPath());
                mEditorAudio.setAudioPath(iSpan.getAudioFilePath());
                mEditorAudio.setDuration(iSpan.getDuration());
                editorStyle.setAudio(mEditorAudio);
                editorStyle.setStartIndex(spannableStringBuilderNew.getSpanStart(iSpan));
                editorStyle.setEndIndex(spannableStringBuilderNew.getSpanEnd(iSpan));
            }
            if (editorStyle != null) {
                editorStyles.add(editorStyle);
            }
        }

        // Entries are ordered by start index; Collections.sort is stable, so styles with equal
        // starts keep their span order.
        Collections.sort(editorStyles, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle mEditorStyle0, EditorStyle mEditorStyle1) {
                return Integer.valueOf(mEditorStyle0.getStartIndex()).compareTo(Integer.valueOf(mEditorStyle1.getStartIndex()));
            }
        });

        Gson mGson = new Gson();

        ArrayList<EditorStyle> mEditorStylesNew = new ArrayList<>();

        for (EditorStyle mEditorStyle : editorStyles) {
            // Every style is kept, but any end at or past the limit is clamped to it, e.g. on a
            // phone [250,340] becomes [250,300], matching the truncated text below.
            if (mEditorStyle.getEndIndex() < shortContentLength) {
                mEditorStylesNew.add(mEditorStyle);
            } else if (mEditorStyle.getEndIndex() >= shortContentLength) {
                mEditorStyle.setEndIndex(shortContentLength);
                mEditorStylesNew.add(mEditorStyle);
            }
        }
        shortDescription = mGson.toJson(mEditorStylesNew);
        String shortContent = spannableStringBuilderNew.toString();
        if (spannableStringBuilderNew.toString().length() > shortContentLength) {
            shortContent = spannableStringBuilderNew.toString().substring(0, shortContentLength);
        }
        String[] stringArray = new String[2];
        stringArray[0] = shortContent;
        stringArray[1] = shortDescription;
        return stringArray;
    }

    /**
     * Stores an image given as a data URI. The MIME type is the text between the first ':' and the
     * first ';', so "data:image/png;base64,..." gives "image/png", and MimeTypeMap turns that into
     * the extension "png" for the file names. The resource is always recorded as 400x400.
     */
    public ZResource onSaveBrowserEncodedImageWebEditor(ZNote mZNote, String mPath) {
        ZResource mZResource = new ZResource();
        mZResource.setPath(mPath);
        mZResource.setName(StorageUtils.getFileName());
        mZResource.setConstructiveSyncStatus(2);
        // An unsaved note is saved first so the resource has a persisted note to point to.
        if (mZNote.getId() == null) {
            noteDataHelper.saveNote(mZNote);
        }
        mZResource.setZNote(mZNote);
        mZResource.setNoteName(mZNote.getName());
        String New_BASE = mPath.substring(mPath.indexOf(":") + 1, mPath.indexOf(";"));
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = mime.getExtensionFromMimeType(New_BASE);
        mZResource.setMimeType(New_BASE);
        mZResource.setImageWidth(400);
        mZResource.setImageHeight(400);

        boolean shouldCreateThumb = true;

        Bitmap origialBitmap = null;
        String filePath = null;
        //for gif and svg no need to preview
        if (ZResource.isGif(mZResource.getMimeType()) || ZResource.isSvg(mZResource.getMimeType())) {
            shouldCreateThumb = false;
        } else {
            origialBitmap = StorageUtils.getInstance().getImageFromPath(mZResource.getPath());
        }

        try {
            File rFile = storageUtils.getResourceFile(mZNote.getName(), mZResource.getName(), mZResource.getName() + "." + ext);
            // If bitmap decoding failed or was skipped for GIF or SVG, the raw bytes from
            // decodeGifAndSvg are written instead. Null bytes return null without saving a
            // resource, although a new note may already have been saved above.
            if (origialBitmap != null) {
                storageUtils.writeImage(rFile, origialBitmap);
            } else {
                byte[] bytes = ImageUtil.decodeGifAndSvg(mZResource.getPath());
                if (bytes == null) return null;
                storageUtils.writeImageFileFromBytes(bytes, rFile.getAbsolutePath());
            }
            filePath = rFile.getAbsolutePath();

            mZResource.setPath(filePath);

            // The thumbnail path is recorded even when no bitmap was written to it.
            if (shouldCreateThumb) {
                File rThumbFile = storageUtils.getResourceFile(mZNote.getName(), mZResource.getName(), mZResource.getName() + "_thump." + ext);
                if (origialBitmap != null) {
                    storageUtils.writeImage(rThumbFile, origialBitmap);
                }
                mZResource.setPreviewPath(rThumbFile.getAbsolutePath());
            }

        } catch (IOException e) {
            Log.logException(e);
        }
        mZResource.setStatus(8002);
        noteDataHelper.saveResource(mZResource);
        return mZResource;
    }

    @NonNull
    public List<EditorStyle> setListStylesBound(SpannableStringBuilder styledText, List<EditorStyle> noteEditorStyle) {
        // one flag is shared by bullet and number lists
        boolean isList = false;
        int closeStart = 0;
        List<EditorStyle> editorStyleList = new ArrayList<>();
        for (EditorStyle editorStyle : noteEditorStyle) {
            if (editorStyle.getStyle() == 6) {
                // Outside a run, closeStart is computed once from the item's end; if the run
                // reaches further, the item opens it with -1 as its end and the following items
                // are compared to closeStart.
                if (!isList) {
                    closeStart = getBulletEndBound(styledText, editorStyle.getEndIndex());
                    if (closeStart == editorStyle.getEndIndex()) {
                        editorStyle.setEditorListBound(new EditorListBound(editorStyle.getStartIndex(), editorStyle.getEndIndex()));
                    } else {
                        editorStyle.setEditorListBound(new EditorListBound(editorStyle.getStartIndex(), -1));
                        isList = true;
                    }
                } else {
                    // Inside a run, only the item ending at closeStart gets a bound and resets the
                    // flag; middle items are added with no bound set here.
                    if (closeStart == editorStyle.getEndIndex()) {
                        editorStyle.setEditorListBound(new EditorListBound(-1, editorStyle.getEndIndex()));
                        isList = false;
                    }
                }
                editorStyleList.add(editorStyle);

            } else if (editorStyle.getStyle() == 7) {
                if (!isList) {
                    closeStart = getNumberEndBound(styledText, editorStyle.getEndIndex());
                    if (closeStart == editorStyle.getEndIndex()) {
                        editorStyle.setEditorListBound(new EditorListBound(editorStyle.getStartIndex(), editorStyle.getEndIndex()));
                    } else {
                        editorStyle.setEditorListBound(new EditorListBound(editorStyle.getStartIndex(), -1));
                        isList = true;
                    }
                } else {
                    if (closeStart == editorStyle.getEndIndex()) {
                        editorStyle.setEditorListBound(new EditorListBound(-1, editorStyle.getEndIndex()));
                        isList = false;
                    }
                }
                editorStyleList.add(editorStyle);

            } else {
                editorStyleList.add(editorStyle);
            }
        }
        return editorStyleList;
    }
}

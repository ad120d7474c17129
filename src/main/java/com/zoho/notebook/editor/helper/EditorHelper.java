/*
 * Converts a rich-text note between the editor's spannable text and lists of EditorStyle records,
 * and manages the image, sketch, audio and file attachment spans inside an Editable. The export
 * methods read the spans of the text, map each known span class to a numeric style code with start
 * and end offsets, and pass the list to gson.a, which returns the string handed back to the
 * caller. The loading methods replace placeholder image and sketch spans one at a time. Each load
 * reports its position to an ImageLoadFinishListener, whose callback starts the next span, so
 * spans are handled in order. The last callback can post a refresh edit and saves the resource
 * order on a new thread. Other methods swap attachment spans for thumbnail drawables in different
 * states, split or remove style spans around a selection, and add the resources of removed
 * attachments to undoResourceList, which lives as long as the instance.
 */
package com.zoho.notebook.editor.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.a.c.a_2;
import com.google.a.f;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteEditor;
import com.zoho.notebook.editor.converters.SpannableConverter;
import com.zoho.notebook.editor.models.EditorAudio;
import com.zoho.notebook.editor.models.EditorFile;
import com.zoho.notebook.editor.models.EditorHandDraw;
import com.zoho.notebook.editor.models.EditorImage;
import com.zoho.notebook.editor.models.EditorStyle;
import com.zoho.notebook.editor.models.EditorUrl;
import com.zoho.notebook.editor.models.styles.EditorListBound;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomBulletSpan;
import com.zoho.notebook.editor.spans.CustomCheckBoxSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.spans.CustomLineHeightSpan;
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.editor.spans.CustomUnderlineSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.CacheListener;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.NetworkUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.c.c.h;

/**
 * The helper objects and all mutable state belong to the instance: the running TestAsyTask, the
 * undo resource list, the last resource order and the preview length. Only setCursorDrawableColor
 * and normalizeEditorJson are static, and neither touches this state. Many methods edit the
 * Editable or SpannableStringBuilder they are given in place instead of returning a copy, so
 * callers see the changes in their own text.
 */
public class EditorHelper {
    private Context mContext;
    /**
     * Holds the TestAsyTask most recently started by the note-based setLoadingImageSpan. The
     * finishers of the note-based load chains set it back to null each time a load reports in,
     * before the next span may start a new task.
     */
    private TestAsyTask testAsyTask = null;
    private StorageUtils storageUtils = null;
    private SpannableUtils spannableUtil = null;
    private ZNoteDataHelper noteDataHelper = null;
    /**
     * Resources of attachments removed by the remove...FromTextNote methods are appended here.
     * getUndoResourceList returns this same list object, so the caller and this helper share it.
     */
    private ArrayList<ZResource> undoResourceList = null;
    /**
     * Resource order most recently passed to setResourceOrderForAttachments, stored before that
     * method starts its background thread.
     */
    private int lastResourceOrder;
    /**
     * Length limit of the short preview. getEditorStyleJSON keeps only styles that end before it.
     * getShortDescJSON clamps styles to it and cuts the preview text at it.
     */
    private int shortContentLength;

    /**
     * The storage, span and note-data helpers are all built here from the same context, so every
     * other method can use them without null checks.
     */
    public EditorHelper(Context context) {
        mContext = context;
        storageUtils = new StorageUtils(mContext);
        spannableUtil = new SpannableUtils(mContext);
        noteDataHelper = new ZNoteDataHelper(mContext);
        undoResourceList = new ArrayList<>();
        // The tablet check runs once per instance: tablets get a 500-character preview limit and
        // other devices 300. A later change in the display does not change the limit of an
        // existing helper.
        if (DisplayUtils.isTablet()){
            shortContentLength = 500;
        } else {
            shortContentLength = 300;
        }
    }

    /**
     * Changes the cursor color through reflection on the TextView internals.
     */
    public static void setCursorDrawableColor(EditText editText, int color) {
        // Reads private TextView fields by their names. mCursorDrawableRes gives the cursor's
        // drawable resource id, mEditor gives the internal editor object, and that object's
        // mCursorDrawable array is replaced with tinted copies. Any Throwable, such as a field
        // that is missing on a given platform version, is caught and ignored, and the cursor keeps
        // its old look.
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // The array gets two slots, each loaded from the same resource. PorterDuff SRC_IN
            // keeps each drawable's alpha shape and paints it in the given color.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Clears resource ids, paths, sizes and durations from the style json.
     */
    public static  String normalizeEditorJson(String styleJson) {
        // The anonymous subclass built on the next line exists so that getType can return the
        // parameterized ArrayList<EditorStyle> type. A plain class literal cannot carry the type
        // argument.
        f gson = new f();
        Type editorStyleList = new a_2<ArrayList<EditorStyle>>() {
        }.getType();
        List<EditorStyle> styleList = (List<EditorStyle>) gson.a(styleJson, editorStyleList);
        // When the parse yields null, the input string is returned unchanged instead of an empty
        // result.
        if (styleList == null) {
            return styleJson;
        }
        // For every entry, the attachment ids, local paths, sizes and durations are blanked while
        // text offsets and style codes stay. Two style strings whose text styling matches but
        // whose attachments sit at different paths or ids therefore come out identical.
        for (EditorStyle editorStyle : styleList) {
            if (editorStyle.getImage() != null) {
                editorStyle.getImage().setImageRemoteId("");
                editorStyle.getImage().setSourceImagePath("");
                editorStyle.getImage().setThumpImagePath("");
                editorStyle.getImage().setImageHeight(0);
                editorStyle.getImage().setImageWidth(0);
            }
            if (editorStyle.getHandDrawImage() != null) {
                editorStyle.getHandDrawImage().setImageRemoteId("");
                editorStyle.getHandDrawImage().setSourceImagePath("");
                editorStyle.getHandDrawImage().setThumpImagePath("");
                editorStyle.getHandDrawImage().setImageHeight(0);
                editorStyle.getHandDrawImage().setImageWidth(0);
            }
            if (editorStyle.getEditorFile() != null) {
                editorStyle.getEditorFile().setRemoteId("");
                editorStyle.getEditorFile().setPath("");
            }
            if (editorStyle.getAudio() != null) {
                editorStyle.getAudio().setAudioPath("");
                editorStyle.getAudio().setAudioPreviewPath("");
                editorStyle.getAudio().setAudioThumpPath("");
                editorStyle.getAudio().setDuration(0L);
                editorStyle.getAudio().setAudioRemoteId("");
            }
        }
        // The cleaned list is passed to gson.a, and the string it returns replaces the parameter
        // and is returned.
        styleJson = gson.a(styleList);
        return styleJson;
    }

    /**
     * Only two inputs decide the result: the spell-check preference and the manufacturer string
     * compared below. With spell check on, 409601 is returned for every manufacturer. With spell
     * check off, the result is 933889, or 934033 when the manufacturer matches.
     */
    public int getDefaultNoteInputType() {
        int defaultNoteInputType = 409601;
        if (UserPreferences.getInstance().isEnableSpellCheck()) {
            if (Build.MANUFACTURER.equals("samsung")) {
                defaultNoteInputType = 409601;
            }
        } else {
            defaultNoteInputType = 933889;
            if (Build.MANUFACTURER.equals("samsung")) {
                defaultNoteInputType = 934033;
            }
        }
        return defaultNoteInputType;
    }
    /**
     * The two SDK branches set the same values on both sides of 21, so only spell check and the
     * manufacturer matter. Spell check on gives 397313. Spell check off gives 921601, or 921745
     * when the manufacturer matches. The starting 0 is never returned, because one of the two SDK
     * conditions always holds.
     */
    public int getCapCharactersInputType() {
        int defaultNoteInputType = 0;
        if (UserPreferences.getInstance().isEnableSpellCheck()) {
            if (Build.VERSION.SDK_INT >= 21) {
                defaultNoteInputType = 397313;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 397313;
                }
            } else if (Build.VERSION.SDK_INT < 21) {
                defaultNoteInputType = 397313;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 397313;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                defaultNoteInputType = 921601;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 921745;
                }
            } else if (Build.VERSION.SDK_INT < 21) {
                defaultNoteInputType = 921601;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 921745;
                }
            }
        }
        return defaultNoteInputType;
    }


    /**
     * Same shape as getCapCharactersInputType. Spell check on gives 409601; off gives 933889, or
     * 934033 when the manufacturer matches. For every input these equal the results of
     * getDefaultNoteInputType.
     */
    public int getCapSentencesInputType() {
        int defaultNoteInputType = 0;
        if (UserPreferences.getInstance().isEnableSpellCheck()) {
            if (Build.VERSION.SDK_INT >= 21) {
                defaultNoteInputType = 409601;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 409601;
                }
            } else if (Build.VERSION.SDK_INT < 21) {
                defaultNoteInputType = 409601;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 409601;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                defaultNoteInputType = 933889;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 934033;
                }
            } else if (Build.VERSION.SDK_INT < 21) {
                defaultNoteInputType = 933889;
                if (Build.MANUFACTURER.equals("samsung")) {
                    defaultNoteInputType = 934033;
                }
            }
        }
        return defaultNoteInputType;
    }

    /**
     * Builds the style json of the whole content and the style json of its short preview.
     */
    public String[] getEditorStyleJSON(SpannableStringBuilder spanBuilder) {
        AlignmentSpan[] spannableAlign;

        // Any alignment span that starts on a '\0' character has that character deleted from the
        // caller's builder before the spans are read, so the exported offsets refer to the text
        // without the marker. asStart < length guards charAt, because a span may start at the very
        // end. getSpanStart is read for each span inside the loop, so starts already reflect
        // earlier deletions.
        spannableAlign = spanBuilder.getSpans(0, spanBuilder.length(), AlignmentSpan.class);
        for (AlignmentSpan as : spannableAlign) {
            int asStart = spanBuilder.getSpanStart(as);
            if (asStart < spanBuilder.length()) {
                if (Character.valueOf(spanBuilder.charAt(asStart)).compareTo(Character.valueOf('\0')) == 0) {
                    spanBuilder.replace(asStart, asStart + 1, "");
                }
            }
        }

        // Spans of every type are fetched in one array. The branches below decide which become
        // EditorStyle entries. Spans of any other type leave editorStyle null and are skipped.
        Object[] spannables = spanBuilder.getSpans(0, spanBuilder.length(), Object.class);

        List<EditorStyle> list = new ArrayList<EditorStyle>();
        EditorStyle editorStyle;
        CustomUnderlineSpan customUnderLineSpan;
        CustomBulletSpan bullets;

        for (Object span : spannables) {
            editorStyle =null;
            // Only plain bold and plain italic are exported, as style 1 and style 2. Any other
            // StyleSpan style, such as bold-italic, yields no entry. Example: a bold span over
            // [0,5) becomes style 1 with start 0 and end 5.
            if (span instanceof StyleSpan) {
                spanBuilder.getSpanStart(span);
                spanBuilder.getSpanEnd(span);

                StyleSpan s = (StyleSpan) span;
                if (s.getStyle() == Typeface.BOLD) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanBuilder.getSpanStart(s));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(s));
                } else if (s.getStyle() == Typeface.ITALIC) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanBuilder.getSpanStart(s));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(s));
                } else {
                    editorStyle = null;
                }
            } else if (span instanceof CustomUnderlineSpan) {
                spanBuilder.getSpanStart(span);
                spanBuilder.getSpanEnd(span);

                // Underline spans are exported as style 3 with their own range. Unlike list spans,
                // they are exported even when empty.
                editorStyle = new EditorStyle();
                editorStyle.setStyle(3);
                customUnderLineSpan = (CustomUnderlineSpan) span;
                editorStyle.setStartIndex(spanBuilder.getSpanStart(customUnderLineSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(customUnderLineSpan));
            } else if (span instanceof AlignmentSpan) {
                // Precondition: every AlignmentSpan in the text is an AlignmentSpan.Standard. Any
                // other implementation makes this cast throw ClassCastException.
                AlignmentSpan.Standard alignSpans = (AlignmentSpan.Standard) span;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(4);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(alignSpans));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(alignSpans));

                // The alignment is written as the style code: 1 for ALIGN_NORMAL, 2 for
                // ALIGN_CENTER, 3 for ALIGN_OPPOSITE. Any other alignment leaves the style code at
                // the default of EditorStyle.
                if (alignSpans.getAlignment().name().equals("ALIGN_NORMAL")) {
                    editorStyle.setStyleCode(1);
                } else if (alignSpans.getAlignment().name().equals("ALIGN_CENTER")) {
                    editorStyle.setStyleCode(2);
                } else if (alignSpans.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                    editorStyle.setStyleCode(3);
                }
            }else if (span instanceof CustomBulletSpan) {
                bullets = (CustomBulletSpan) span;
                // Bullet, number and checkbox spans are exported only when their range is not
                // empty. A list marker collapsed to zero length after its text was deleted
                // produces no entry.
                if(spanBuilder.getSpanStart(bullets)!=spanBuilder.getSpanEnd(bullets)) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(6);
                    editorStyle.setStartIndex( spanBuilder.getSpanStart(bullets));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(bullets));
                }
            } else if (span instanceof CustomNumberSpan) {
                CustomNumberSpan number = (CustomNumberSpan) span;
                if(spanBuilder.getSpanStart(number)!=spanBuilder.getSpanEnd(number)) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(7);
                    // The number span's own item number goes into the style code, so the numbering
                    // is kept in the exported string.
                    editorStyle.setStyleCode(number.getNumber());
                    editorStyle.setStartIndex( spanBuilder.getSpanStart(number));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(number));
                }
            } else if (span instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBox = (CustomCheckBoxSpan) span;
                // The checkbox state becomes the style code: 1 when checked, 0 otherwise.
                boolean isChecked = checkBox.isChecked();
                int isCheckedValue = 0;
                if (isChecked) {
                    isCheckedValue = 1;
                }
                if(spanBuilder.getSpanStart(checkBox)!=spanBuilder.getSpanEnd(checkBox)) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(10);
                    editorStyle.setStyleCode(isCheckedValue);
                    editorStyle.setStartIndex(spanBuilder.getSpanStart(checkBox));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(checkBox));
                }
            } else if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                String spanText = urlSpan.getURL();
                // Image spans inside the link's range are looked up so that a linked image is not
                // exported a second time as a link.
                ImageSpan[] imageSpans = spanBuilder.getSpans(spanBuilder.getSpanStart(urlSpan), spanBuilder.getSpanEnd(urlSpan), ImageSpan.class);
                // A link is exported when the hyperlink preference is on. With the preference off,
                // it is exported only when its URL is non-null and the whole string matches
                // Patterns.WEB_URL. Example: with the preference off, a link whose URL is "hello
                // world" is dropped, because the space stops the full match.
                if (UserPreferences.getInstance().isEnableHyperlink() || (spanText!=null && Patterns.WEB_URL.matcher(spanText).matches())) {
                    if (imageSpans.length == 0) {
                        editorStyle = new EditorStyle();
                        editorStyle.setStyle(8);
                        EditorUrl url = new EditorUrl();
                        url.setUrl(spanText);
                        editorStyle.setEditorUrl(url);
                        editorStyle.setStartIndex(spanBuilder.getSpanStart(urlSpan));
                        editorStyle.setEndIndex(spanBuilder.getSpanEnd(urlSpan));
                    }
                }
            } else if (span instanceof CustomAudioSpan) {
                // Audio entries (style 9) carry only file name, remote id and duration. Unlike
                // getShortDescJSON and getCopiedContentStyleJson, no preview, thumbnail or file
                // path is written here.
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(9);
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setAudioFileName(audioSpan.getName());
                editorAudio.setAudioRemoteId(audioSpan.getRemoteId());
                editorAudio.setDuration(audioSpan.getDuration());
                editorStyle.setAudio(editorAudio);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(audioSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(audioSpan));
            } else if (span instanceof CustomImageSpan) {
                // Image entries (style 5) and, below, sketch entries (style 11) record file name,
                // remote id and display width and height, but no local path.
                CustomImageSpan customImageSpan = (CustomImageSpan) span;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(5);
                EditorImage image = new EditorImage();
                image.setImageFileName(customImageSpan.getName());
                image.setImageRemoteId(customImageSpan.getRemoteId());
                image.setImageWidth(customImageSpan.getImageWidth());
                image.setImageHeight(customImageSpan.getImageHeight());
                editorStyle.setImage(image);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(customImageSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(customImageSpan));
            } else if (span instanceof CustomHandDrawSpan) {
                CustomHandDrawSpan customHandDrawSpan = (CustomHandDrawSpan) span;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(11);
                EditorHandDraw handDraw = new EditorHandDraw();
                handDraw.setImageFileName(customHandDrawSpan.getName());
                handDraw.setImageRemoteId(customHandDrawSpan.getRemoteId());
                handDraw.setImageWidth(customHandDrawSpan.getImageWidth());
                handDraw.setImageHeight(customHandDrawSpan.getImageHeight());
                editorStyle.setHandDrawImage(handDraw);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(customHandDrawSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(customHandDrawSpan));
            } else if (span instanceof CustomFileSpan) {
                // File entries (style 12) differ from the other attachments: they keep the local
                // path and the type next to name and remote id.
                CustomFileSpan customFileSpan = (CustomFileSpan) span;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(12);
                EditorFile editorFile = new EditorFile();
                editorFile.setName(customFileSpan.getName());
                editorFile.setRemoteId(customFileSpan.getRemoteId());
                editorFile.setPath(customFileSpan.getPath());
                editorFile.setType(customFileSpan.getType());
                editorStyle.setEditorFile(editorFile);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(customFileSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(customFileSpan));
            }

            // Entries that were filtered out, such as empty list spans, links that failed the
            // check, or other styles, leave editorStyle null and are not added.
            if (editorStyle != null) {
                list.add(editorStyle);
            }
        }

        // The optimizer gets the entries, the style list [6, 3] (the bullet and underline codes
        // used above) and the builder. How it merges or drops entries is decided inside
        // EditorJSONOptimizer.applyRule.
        EditorJSONOptimizer editorJSONOptimizer=new EditorJSONOptimizer();
        List<Integer> styleList=new ArrayList<Integer>();
        styleList.add(6);
        styleList.add(3);

        list= editorJSONOptimizer.applyRule(list,styleList,spanBuilder);
        // List bounds are computed on the list returned by the optimizer and before the strings
        // are built, so both the full and the short string carry them.
        list = setListStylesBound(spanBuilder, list);


        String shortContentJson;
        String contentJson;
        f gson = new f();
        // gson.a is called twice: once on the whole list for the full string, and once below on
        // the filtered list.
        contentJson = gson.a(list);

        List<EditorStyle> shortList = new ArrayList<>();
        // The short list keeps only entries that end before shortContentLength. An entry that
        // crosses the limit is dropped, not clamped as in getShortDescJSON. Example with a limit
        // of 300: bold [10,40) is kept and bold [280,420) is left out.
        for (EditorStyle style : list) {
            if (style.getEndIndex() < shortContentLength) {
                shortList.add(style);
            }

        }
        shortContentJson = gson.a(shortList);

        // Index 0 holds the full style string and index 1 the short one.
        return new String[]{contentJson, shortContentJson};
    }


    /**
     * Bullet entries (style 6) and numbered entries (style 7) are tagged with list bounds; all
     * other entries pass through unchanged. A one-item list gets (start,end). The first item of a
     * longer run gets (start,-1), and the item whose end equals the run's end gets (-1,end); items
     * in between get no bound. isListStart records that a run is open, and currentEnd holds the
     * run's end found by getBulletEndBound or getNumberEndBound. Items are matched in list order,
     * so the items of a run have to appear in text order.
     */
    public List<EditorStyle> setListStylesBound(SpannableStringBuilder spanBuilder, List<EditorStyle> list) {
        List<EditorStyle> styleList = new ArrayList<EditorStyle>();
        Boolean isListStart = false;
        int currentEnd = 0;
        for (EditorStyle style : list) {
            // Example in a text longer than 15 characters with no bullet at 15: bullets [0,4),
            // [5,9) and [10,14). The first item finds run end 14, which differs from its end 4, so
            // it gets (0,-1) and opens the run. The second ends at 9 and gets no bound. The third
            // ends at 14 and gets (-1,14), closing the run.
            if (style.getStyle() == 6) {
                if (!isListStart) {
                    currentEnd = getBulletEndBound(spanBuilder, style.getEndIndex());
                    if (currentEnd == style.getEndIndex()) {
                        style.setEditorListBound(new EditorListBound(style.getStartIndex(), style.getEndIndex()));
                    } else {
                        style.setEditorListBound(new EditorListBound(style.getStartIndex(), -1));
                        isListStart = true;
                    }
                } else if (currentEnd == style.getEndIndex()) {
                    style.setEditorListBound(new EditorListBound(-1, style.getEndIndex()));
                    isListStart = false;
                }
                styleList.add(style);
            } else if (style.getStyle() == 7) {
                if (!isListStart) {
                    currentEnd = getNumberEndBound(spanBuilder, style.getEndIndex());
                    if (currentEnd == style.getEndIndex()) {
                        style.setEditorListBound(new EditorListBound(style.getStartIndex(), style.getEndIndex()));
                    } else {
                        style.setEditorListBound(new EditorListBound(style.getStartIndex(), -1));
                        isListStart = true;
                    }
                } else if (currentEnd == style.getEndIndex()) {
                    style.setEditorListBound(new EditorListBound(-1, style.getEndIndex()));
                    isListStart = false;
                }
                styleList.add(style);
            } else {
                styleList.add(style);
            }
        }
        return styleList;
    }

    /**
     * Follows a chain of bullet spans one character apart. If exactly one bullet touches index+1
     * and that position is inside the text, the method jumps to that span's end, recurses, and
     * keeps the larger result. If exactly one touches index+1 and that is the last position, it
     * returns index+1. In every other case, no bullet or more than one, index is returned
     * unchanged. Recursion depth grows with the number of items in the run.
     */
    private int getBulletEndBound(SpannableStringBuilder spanBuilder, int index) {
        CustomBulletSpan[] bulletSpans = spanBuilder.getSpans(index + 1, index + 1, CustomBulletSpan.class);
        // Example: for index 4 with a bullet over [5,9), the method continues from 9 and then
        // looks at position 10 for the next item.
        if (bulletSpans.length == 1 && index + 1 < spanBuilder.length()) {
            index = spanBuilder.getSpanEnd(bulletSpans[bulletSpans.length - 1]);
            int s = getBulletEndBound(spanBuilder, index);
            if (index <= s) {
                index = s;
            }
        } else if (bulletSpans.length == 1 && index + 1 == spanBuilder.length()) {
            index = index + 1;
        } else if (bulletSpans.length == 0) {
        }
        return index;
    }

    /**
     * Same walk as getBulletEndBound, over CustomNumberSpan, used for numbered runs.
     */
    private int getNumberEndBound(SpannableStringBuilder spanBuilder, int index) {
        CustomNumberSpan[] numberSpans = spanBuilder.getSpans(index + 1, index + 1, CustomNumberSpan.class);
        if (numberSpans.length == 1 && index + 1 < spanBuilder.length()) {
            index = spanBuilder.getSpanEnd(numberSpans[numberSpans.length - 1]);
            int s = getNumberEndBound(spanBuilder, index);
            if (index <= s) {
                index = s;
            }
        } else if (numberSpans.length == 1 && index + 1 == spanBuilder.length()) {
            index = index + 1;
        } else if (numberSpans.length == 0) {
        }
        return index;
    }

    /**
     * Builds the short description text and its style json.
     */
    public String[] getShortDescJSON(SpannableStringBuilder spanBuilder) {
        AlignmentSpan[] spannableAlign;

        // As in getEditorStyleJSON, a '\0' at the start of an alignment span is deleted from the
        // caller's builder before any span is read.
        spannableAlign = spanBuilder.getSpans(0, spanBuilder.length(), AlignmentSpan.class);
        for (AlignmentSpan as : spannableAlign) {
            int asStart = spanBuilder.getSpanStart(as);
            if (asStart < spanBuilder.length()) {
                if (Character.valueOf(spanBuilder.charAt(asStart)).compareTo(Character.valueOf('\0')) == 0) {
                    spanBuilder.replace(asStart, asStart + 1, "");
                }
            }
        }

        // This array is read once and used by both loops below. The second loop therefore visits
        // the same span objects that the first loop saw, including those the first loop changed.
        Object[] spannables = spanBuilder.getSpans(0, spanBuilder.length(), Object.class);

        // The first pass reshapes attachments for a plain-text preview. Audio spans lose their
        // alignment and underline spans and get a separator inserted after them. Image spans are
        // removed together with their U+FFFC character and any underline over them.
        for (int i = 0; i < spannables.length; i++) {
            Object span = spannables[i];
            if (span instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                // Offsets are read before any edit. The inserts below shift the text that follows
                // the audio span.
                int start = spanBuilder.getSpanStart(span);
                int end = spanBuilder.getSpanEnd(span);

                // Only the last alignment span found over the audio range is removed; any other
                // alignment spans in that range stay.
                AlignmentSpan[] audioSpans = spanBuilder.getSpans(start, end, AlignmentSpan.class);
                if (audioSpans.length > 0) {
                    spanBuilder.removeSpan(audioSpans[audioSpans.length - 1]);
                }
                CustomUnderlineSpan[] audioUnderlineSpans = spanBuilder.getSpans(start, end, CustomUnderlineSpan.class);
                if (audioUnderlineSpans.length > 0) {
                    for (CustomUnderlineSpan underlineSpan : audioUnderlineSpans) {
                        spanBuilder.removeSpan(underlineSpan);
                    }
                }
                int nextAlignmentLength = 0;
                AlignmentSpan[] nextAlignmentSpans = spanBuilder.getSpans(end + 1, end + 1, AlignmentSpan.class);
                if (nextAlignmentSpans.length > 0) {
                    nextAlignmentLength = spanBuilder.getSpanEnd(nextAlignmentSpans[0]) - spanBuilder.getSpanStart(nextAlignmentSpans[0]);

                }
                boolean isNextSpan = false;
                boolean isPrevSpan = false;
                // Neighbours are judged by their position in the span array, not by text position.
                // An audio span four slots earlier sets isNextSpan, and one four slots later sets
                // isPrevSpan. Example: with audio spans in slots 2 and 6, the one in slot 2 sees
                // slot 6 as isPrevSpan and the one in slot 6 sees slot 2 as isNextSpan.
                if (((i - 4) >= 0) && (spannables[i - 4] instanceof CustomAudioSpan)) {
                    isNextSpan = true;
                }

                if (((i + 4) < spannables.length) && (spannables[i + 4] instanceof CustomAudioSpan)) {
                    isPrevSpan = true;
                }

                // Separator after the audio: a single space when an audio span sits four slots
                // earlier; otherwise "\n \n" when one sits four slots later; otherwise a single
                // "\n". The insert at end shifts all later text right.
                if (!isNextSpan) {
                    if (!isPrevSpan) {
                        spanBuilder.insert(end, "\n");
                    } else {
                        spanBuilder.insert(end, "\n \n");
                    }
                } else {
                    spanBuilder.insert(end, " ");
                }
            } else if (span instanceof CustomImageSpan) {
                // Offsets are read before removeSpan, because a detached span reports -1
                // afterwards.
                int start = spanBuilder.getSpanStart(span);
                int end = spanBuilder.getSpanEnd(span);
                spanBuilder.removeSpan(span);
                // The emptiness check and start != -1 guard the charAt below. When the image
                // covered U+FFFC, the object-replacement character, that one character is cut, and
                // all later text moves left by one.
                if (!TextUtils.isEmpty(spanBuilder.toString()) && start != -1) {
                    if (Character.valueOf(spanBuilder.charAt(start)).compareTo(Character.valueOf('\uFFFC')) == 0) {
                        spanBuilder.replace(start, start + 1, "");
                    }
                    // The underline lookup reuses the offsets read before the cut, so it covers
                    // the image's old range in the shortened text.
                    CustomUnderlineSpan[] customUnderlineSpans = spanBuilder.getSpans(start, end, CustomUnderlineSpan.class);
                    if (customUnderlineSpans.length > 0) {
                        for (CustomUnderlineSpan underlineSpan : customUnderlineSpans) {
                            spanBuilder.removeSpan(underlineSpan);
                        }
                    }
                }
            }
        }

        // removeSpaces may return a new builder, so the result is assigned back. The second loop
        // and the returned text must read from the trimmed builder.
        spanBuilder = removeSpaces(spanBuilder);

        List<EditorStyle> list = new ArrayList<EditorStyle>();
        EditorStyle editorStyle;
        CustomUnderlineSpan customUnderLineSpan;
        CustomBulletSpan bullets;

        // The second pass builds entries against the trimmed builder. Unlike getEditorStyleJSON,
        // it keeps empty list spans, exports links whatever the hyperlink preference, and writes
        // audio preview, thumbnail and file paths. It produces no entry for image, sketch or file
        // spans.
        for (Object span1 : spannables) {
            editorStyle = null;
            if (span1 instanceof StyleSpan) {
                spanBuilder.getSpanStart(span1);
                spanBuilder.getSpanEnd(span1);

                StyleSpan s = (StyleSpan) span1;
                if (s.getStyle() == Typeface.BOLD) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanBuilder.getSpanStart(s));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(s));
                } else if (s.getStyle() == Typeface.ITALIC) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanBuilder.getSpanStart(s));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(s));
                } else {
                    editorStyle = null;
                }
            } else if (span1 instanceof CustomUnderlineSpan) {
                spanBuilder.getSpanStart(span1);
                spanBuilder.getSpanEnd(span1);

                editorStyle = new EditorStyle();
                editorStyle.setStyle(3);
                customUnderLineSpan = (CustomUnderlineSpan) span1;
                editorStyle.setStartIndex(spanBuilder.getSpanStart(customUnderLineSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(customUnderLineSpan));
            } else if (span1 instanceof AlignmentSpan) {
                AlignmentSpan.Standard alignSpans = (AlignmentSpan.Standard) span1;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(4);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(alignSpans));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(alignSpans));

                if (alignSpans.getAlignment().name().equals("ALIGN_NORMAL")) {
                    editorStyle.setStyleCode(1);
                } else if (alignSpans.getAlignment().name().equals("ALIGN_CENTER")) {
                    editorStyle.setStyleCode(2);
                } else if (alignSpans.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                    editorStyle.setStyleCode(3);
                }
            }else if (span1 instanceof CustomBulletSpan) {
                bullets = (CustomBulletSpan) span1;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(6);
                editorStyle.setStartIndex( spanBuilder.getSpanStart(bullets));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(bullets));
            } else if (span1 instanceof CustomNumberSpan) {
                CustomNumberSpan number = (CustomNumberSpan) span1;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(7);
                editorStyle.setStyleCode(number.getNumber());
                editorStyle.setStartIndex( spanBuilder.getSpanStart(number));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(number));
            } else if (span1 instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBox = (CustomCheckBoxSpan) span1;
                boolean isChecked = checkBox.isChecked();
                int isCheckedValue = 0;
                if (isChecked) {
                    isCheckedValue = 1;
                }
                editorStyle = new EditorStyle();
                editorStyle.setStyle(10);
                editorStyle.setStyleCode(isCheckedValue);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(checkBox));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(checkBox));
            } else if (span1 instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span1;
                String spanText = urlSpan.getURL();
                ImageSpan[] imageSpans = spanBuilder.getSpans(spanBuilder.getSpanStart(urlSpan), spanBuilder.getSpanEnd(urlSpan), ImageSpan.class);
                if (imageSpans.length == 0) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(8);
                    EditorUrl url = new EditorUrl();
                    url.setUrl(spanText);
                    editorStyle.setEditorUrl(url);
                    editorStyle.setStartIndex(spanBuilder.getSpanStart(urlSpan));
                    editorStyle.setEndIndex(spanBuilder.getSpanEnd(urlSpan));
                }
            } else if (span1 instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) span1;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(9);
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setAudioFileName(audioSpan.getName());
                editorAudio.setAudioPreviewPath(audioSpan.getSource());
                editorAudio.setAudioThumpPath(audioSpan.getAudioThumbPath());
                editorAudio.setAudioPath(audioSpan.getAudioFilePath());
                editorAudio.setDuration(audioSpan.getDuration());
                editorStyle.setAudio(editorAudio);
                editorStyle.setStartIndex(spanBuilder.getSpanStart(audioSpan));
                editorStyle.setEndIndex(spanBuilder.getSpanEnd(audioSpan));
            }

            if (editorStyle != null) {
                list.add(editorStyle);
            }
        }

        // Entries are sorted by start so the short list follows text order. Collections.sort is
        // stable, so entries with equal starts keep their array order.
        Collections.sort(list, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle lhs, EditorStyle rhs) {
                return Integer.valueOf(lhs.getStartIndex()).compareTo(rhs.getStartIndex());
            }
        });

        f gson = new f();
        String shortDescJson;

        List<EditorStyle> shortList = new ArrayList<>();
        // Styles that start before shortContentLength are kept, and ends at or beyond it are
        // clamped to it, so styles line up with the cut text. Example: with a limit of 300, a bold
        // [280,420) becomes [280,300).
        for (EditorStyle editorStyle1 : list) {
            if (editorStyle1.getEndIndex() < shortContentLength) {
                shortList.add(editorStyle1);
            } else if (editorStyle1.getStartIndex() < shortContentLength) {
                editorStyle1.setEndIndex(shortContentLength);
                shortList.add(editorStyle1);
            }

        }
        shortDescJson = gson.a(shortList);
        // Index 0 is the first shortContentLength characters of the trimmed text, or all of it
        // when it is shorter; index 1 is the clamped style string. Example with a limit of 300: a
        // 1,000-character text yields its first 300 characters.
        return new String[]{spanBuilder.toString().length() > shortContentLength ? spanBuilder.toString().substring(0, shortContentLength) : spanBuilder.toString().substring(0, spanBuilder.toString().length()), shortDescJson};
    }

    /**
     * Trims a preview builder in two steps. First, leading newlines and spaces are dropped one at
     * a time until a different character or an audio span at offset 0 is met. Second, every run of
     * three or more newlines is cut to two. If a checkbox, bullet or number span overlaps the
     * surplus newlines, a space is inserted instead of cutting.
     */
    private SpannableStringBuilder removeSpaces(SpannableStringBuilder builder) {
        while (!TextUtils.isEmpty(builder.toString())) {
            // An audio span touching offset 0 stops the leading trim at once, even when the
            // character there is blank.
            if (spannableUtil.getAudioSpans(builder, 0, 0).length == 0) {
                if (builder.charAt(0) == '\n' || builder.charAt(0) == ' ') {
                    // Each step builds a new builder from the text minus its first character. From
                    // the first removal on, later edits in this method no longer touch the
                    // caller's builder, so the caller must use the returned one.
                    builder = SpannableStringBuilder.valueOf(builder.subSequence(1, builder.length()));
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        while (builder.toString().contains("\n\n\n")) {
            // start points at the third newline of the first run. For "a\n\n\n\nb", indexOf gives
            // 1, so start is 3; the inner loop stops at 'b', so end is 5, and [3,5) is the
            // surplus. Cutting it leaves "a\n\nb".
            int start = builder.toString().indexOf("\n\n\n") + 2;
            int end = start;
            while (end < builder.toString().length() && builder.charAt(end) == '\n') {
                end++;
            }
            if (start < end) {
                try {
                    CustomCheckBoxSpan[] checkBoxSpans = builder.getSpans(start, end , CustomCheckBoxSpan.class);
                    CustomBulletSpan[] bulletSpans = builder.getSpans(start, end , CustomBulletSpan.class);
                    CustomNumberSpan[] numberSpans = builder.getSpans(start, end , CustomNumberSpan.class);
                    // A list span in the surplus range gets a space inserted at start instead of a
                    // cut. This breaks the run into two shorter runs, so the while condition is
                    // checked again against the new text.
                    if (checkBoxSpans.length > 0 || bulletSpans.length > 0 || numberSpans.length > 0) {
                        builder.insert(start, " ");
                    } else {
                        builder.replace(start, end, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (start < end) {
                        builder.replace(start, end, "");
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Builds the style json of the copied text. Unless the whole text is copied, indices are made relative to the selection.
     */
    public String getCopiedContentStyleJson(int selectionStart, int selectionEnd, Spannable text, CharSequence selectedText) {
        // Spans overlapping the selection are read from the full text, so the offsets read from
        // them are absolute until mapped below.
        Object[] spannables = text.getSpans(selectionStart, selectionEnd, Object.class);
        boolean fullCopy = false;
        int checkSpanStart = -1;
        int checkSpanEnd = -1;

        // A copy counts as full when the selected text is as long as the whole text; offsets are
        // then kept as they are. Otherwise both parameters are rewritten: selectionStart drops by
        // one, and selectionEnd becomes the old end minus the new start, minus one. Example:
        // selecting [10,30) gives selectionStart 9 and selectionEnd 30 - 9 - 1 = 20, the length of
        // the selection.
        if (text.length() == selectedText.length()) {
            fullCopy = true;
        } else {
            selectionStart = selectionStart - 1;
            selectionEnd = selectionEnd - selectionStart - 1;
        }

        int spanCount = 0;

        EditorStyle editorStyle;
        List<EditorStyle> list = new ArrayList<EditorStyle>();
        CustomUnderlineSpan customUnderLineSpan;
        CustomBulletSpan bullets;

        for (Object selectedTextSpan : spannables) {
            editorStyle = null;
            // Text styles and alignment are copied only below API 20 or on Samsung devices
            if (Build.VERSION.SDK_INT < 20 || Build.MANUFACTURER.equals("samsung")) {
                if (selectedTextSpan instanceof StyleSpan) {
                    // Empty bold, italic and underline spans are skipped, so a zero-length style
                    // left at the cursor does not become an entry.
                    if (text.getSpanStart(selectedTextSpan) != text.getSpanEnd(selectedTextSpan)) {

                        StyleSpan s = (StyleSpan) selectedTextSpan;
                        if (s.getStyle() == Typeface.BOLD) {
                            editorStyle = new EditorStyle();
                            editorStyle.setStyle(1);
                        } else if (s.getStyle() == Typeface.ITALIC) {
                            editorStyle = new EditorStyle();
                            editorStyle.setStyle(2);
                        }

                        if (editorStyle!= null) {
                            if (fullCopy) {
                                editorStyle.setStartIndex(text.getSpanStart(selectedTextSpan));
                                editorStyle.setEndIndex(text.getSpanEnd(selectedTextSpan));
                            } else {

                                // The start is made relative to the selection. A span starting
                                // exactly at the shifted start gives 0, one starting earlier is
                                // clamped to 0, and a later one gives spanStart - selectionStart -
                                // 1. Example with selection [10,30), so shifted start 9: a bold
                                // span at [15,25) starts at 15 - 9 - 1 = 5.
                                if (selectionStart == text.getSpanStart(selectedTextSpan)) {
                                    checkSpanStart = text.getSpanStart(selectedTextSpan) - selectionStart;
                                } else if (selectionStart > text.getSpanStart(selectedTextSpan)) {
                                    checkSpanStart = 0;
                                } else {
                                    checkSpanStart = text.getSpanStart(selectedTextSpan) - selectionStart - 1;
                                }

                                editorStyle.setStartIndex(checkSpanStart);
                                // The end is spanEnd - selectionStart - 1, then limited by the
                                // selection. In the example, 25 - 9 - 1 = 15, below selectionEnd
                                // 20, so the end is 15. A bold span running to 40 gives 30, above
                                // 20, so the end becomes 20. A value equal to selectionEnd is
                                // replaced by the selected text's length.
                                checkSpanEnd = text.getSpanEnd(selectedTextSpan) - selectionStart - 1;

                                if (selectionEnd == checkSpanEnd) {
                                    editorStyle.setEndIndex(selectedText.length());
                                } else if (selectionEnd < checkSpanEnd) {
                                    editorStyle.setEndIndex(selectionEnd);
                                } else {
                                    editorStyle.setEndIndex(checkSpanEnd);
                                }
                            }
                        }
                    }
                } else if (selectedTextSpan instanceof CustomUnderlineSpan) {
                    if (text.getSpanStart(selectedTextSpan) != text.getSpanEnd(selectedTextSpan)) {
                        editorStyle = new EditorStyle();
                        editorStyle.setStyle(3);
                        customUnderLineSpan = (CustomUnderlineSpan) selectedTextSpan;

                        // Underline uses the same start and end mapping as bold and italic.
                        if (fullCopy) {
                            editorStyle.setStartIndex(text.getSpanStart(customUnderLineSpan));
                            editorStyle.setEndIndex(text.getSpanEnd(customUnderLineSpan));
                        } else {

                            if (selectionStart == text.getSpanStart(customUnderLineSpan)) {
                                checkSpanStart = text.getSpanStart(customUnderLineSpan) - selectionStart;
                            } else if (selectionStart > text.getSpanStart(customUnderLineSpan)) {
                                checkSpanStart = 0;
                            } else {
                                checkSpanStart = text.getSpanStart(customUnderLineSpan) - selectionStart - 1;
                            }
                            editorStyle.setStartIndex(checkSpanStart);
                            checkSpanEnd = text.getSpanEnd(customUnderLineSpan) - selectionStart - 1;
                            if (selectionEnd == checkSpanEnd) {
                                editorStyle.setEndIndex(selectedText.length());
                            } else if (selectionEnd < checkSpanEnd) {
                                editorStyle.setEndIndex(selectionEnd);
                            } else {
                                editorStyle.setEndIndex(checkSpanEnd);
                            }
                        }
                    }
                } else if (selectedTextSpan instanceof AlignmentSpan) {
                    AlignmentSpan.Standard alignSpans = (AlignmentSpan.Standard) selectedTextSpan;
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(4);
                    // Alignment uses the same start and end mapping, and then gets the same style
                    // codes as in getEditorStyleJSON: 1 normal, 2 center, 3 opposite.
                    if (fullCopy) {
                        editorStyle.setStartIndex(text.getSpanStart(alignSpans));
                        editorStyle.setEndIndex(text.getSpanEnd(alignSpans));
                    } else {
                        if (selectionStart == text.getSpanStart(alignSpans)) {
                            editorStyle.setStartIndex(text.getSpanStart(alignSpans) - selectionStart);
                        } else if (selectionStart > text.getSpanStart(alignSpans)) {
                            editorStyle.setStartIndex(0);
                        } else {
                            editorStyle.setStartIndex(text.getSpanStart(alignSpans) - selectionStart - 1);
                        }

                        checkSpanEnd = text.getSpanEnd(alignSpans) - selectionStart - 1;

                        if (selectionEnd == checkSpanEnd) {
                            editorStyle.setEndIndex(selectedText.length());
                        } else if (selectionEnd < checkSpanEnd) {
                            editorStyle.setEndIndex(selectionEnd);
                        } else {
                            editorStyle.setEndIndex(checkSpanEnd);
                        }
                    }

                    if (alignSpans.getAlignment().name().equals("ALIGN_NORMAL")) {
                        editorStyle.setStyleCode(1);
                    } else if (alignSpans.getAlignment().name().equals("ALIGN_CENTER")) {
                        editorStyle.setStyleCode(2);
                    } else if (alignSpans.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                        editorStyle.setStyleCode(3);
                    }
                }
            }
            // From here on the branches run on every device and SDK level. List spans get the same
            // start and end mapping as the styles above.
            if (selectedTextSpan instanceof CustomBulletSpan) {
                bullets = (CustomBulletSpan) selectedTextSpan;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(6);
                if (fullCopy) {
                    editorStyle.setStartIndex(text.getSpanStart(bullets));
                    editorStyle.setEndIndex(text.getSpanEnd(bullets));
                } else {
                    if (selectionStart == text.getSpanStart(bullets)) {
                        editorStyle.setStartIndex(text.getSpanStart(bullets) - selectionStart);
                    } else if (selectionStart > text.getSpanStart(bullets)) {
                        editorStyle.setStartIndex(0);
                    } else {
                        editorStyle.setStartIndex(text.getSpanStart(bullets) - selectionStart - 1);
                    }

                    checkSpanEnd = text.getSpanEnd(bullets) - selectionStart - 1;

                    if (selectionEnd == checkSpanEnd) {
                        editorStyle.setEndIndex(selectedText.length());
                    } else if (selectionEnd < checkSpanEnd) {
                        editorStyle.setEndIndex(selectionEnd);
                    } else {
                        editorStyle.setEndIndex(checkSpanEnd);
                    }
                }

                // The list bounds stored on the span are copied only when at least one of them is
                // set, that is, not -1. Otherwise the entry carries no bound.
                if(bullets.getStartBound() != -1 || bullets.getEndBound() != -1){
                    EditorListBound editorListBound = new EditorListBound();
                    editorListBound.setStartBound(bullets.getStartBound());
                    editorListBound.setEndBound(bullets.getEndBound());
                    editorStyle.setEditorListBound(editorListBound);
                }
            } else if (selectedTextSpan instanceof CustomNumberSpan) {
                CustomNumberSpan number = (CustomNumberSpan) selectedTextSpan;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(7);
                editorStyle.setStyleCode(number.getNumber());
                if (fullCopy) {
                    editorStyle.setStartIndex(text.getSpanStart(number));
                    editorStyle.setEndIndex(text.getSpanEnd(number));
                } else {
                    if (selectionStart == text.getSpanStart(number)) {
                        editorStyle.setStartIndex(text.getSpanStart(number) - selectionStart);
                    } else if (selectionStart > text.getSpanStart(number)) {
                        editorStyle.setStartIndex(0);
                    } else {
                        editorStyle.setStartIndex(text.getSpanStart(number) - selectionStart - 1);
                    }

                    checkSpanEnd = text.getSpanEnd(number) - selectionStart - 1;

                    if (selectionEnd == checkSpanEnd) {
                        editorStyle.setEndIndex(selectedText.length());
                    } else if (selectionEnd < checkSpanEnd) {
                        editorStyle.setEndIndex(selectionEnd);
                    } else {
                        editorStyle.setEndIndex(checkSpanEnd);
                    }
                }

                // Number spans also carry their item number as the style code, as in the other
                // export methods.
                if(number.getStartBound() != -1 || number.getEndBound() != -1){
                    EditorListBound editorListBound = new EditorListBound();
                    editorListBound.setStartBound(number.getStartBound());
                    editorListBound.setEndBound(number.getEndBound());
                    editorStyle.setEditorListBound(editorListBound);
                }
            } else if (selectedTextSpan instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBox = (CustomCheckBoxSpan) selectedTextSpan;
                boolean isChecked = checkBox.isChecked();
                int isCheckedValue = 0;
                if (isChecked) {
                    isCheckedValue = 1;
                }
                editorStyle = new EditorStyle();
                editorStyle.setStyle(10);
                editorStyle.setStyleCode(isCheckedValue);
                if (fullCopy) {
                    editorStyle.setStartIndex(text.getSpanStart(checkBox));
                    editorStyle.setEndIndex(text.getSpanEnd(checkBox));
                } else {
                    if (selectionStart == text.getSpanStart(checkBox)) {
                        editorStyle.setStartIndex(text.getSpanStart(checkBox) - selectionStart);
                    } else if (selectionStart > text.getSpanStart(checkBox)) {
                        editorStyle.setStartIndex(0);
                    } else {
                        editorStyle.setStartIndex(text.getSpanStart(checkBox) - selectionStart - 1);
                    }

                    checkSpanEnd = text.getSpanEnd(checkBox) - selectionStart - 1;

                    if (selectionEnd == checkSpanEnd) {
                        editorStyle.setEndIndex(selectedText.length());
                    } else if (selectionEnd < checkSpanEnd) {
                        editorStyle.setEndIndex(selectionEnd);
                    } else {
                        editorStyle.setEndIndex(checkSpanEnd);
                    }
                }

                // Checkbox spans keep their checked state as style code 1 or 0, and copy their
                // stored list bounds under the same rule as bullets.
                if(checkBox.getStartBound() != -1 || checkBox.getEndBound() != -1){
                    EditorListBound editorListBound = new EditorListBound();
                    editorListBound.setStartBound(checkBox.getStartBound());
                    editorListBound.setEndBound(checkBox.getEndBound());
                    editorStyle.setEditorListBound(editorListBound);
                }
            } else if (selectedTextSpan instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) selectedTextSpan;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(9);
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setAudioFileName(audioSpan.getName());
                // Copied audio keeps its preview, thumbnail and file paths, so a paste can point
                // at the same local files.
                editorAudio.setAudioPreviewPath(audioSpan.getSource());
                editorAudio.setAudioThumpPath(audioSpan.getAudioThumbPath());
                editorAudio.setAudioPath(audioSpan.getAudioFilePath());
                editorAudio.setDuration(audioSpan.getDuration());
                editorStyle.setAudio(editorAudio);

                if (fullCopy) {
                    editorStyle.setStartIndex(text.getSpanStart(audioSpan));
                    editorStyle.setEndIndex(text.getSpanEnd(audioSpan));
                } else {
                    // Attachments use the plain shift with no clamping. Example with selection
                    // [10,30): an audio, image or sketch span at [12,13) becomes [2,3).
                    int tempStart = text.getSpanStart(audioSpan) - selectionStart - 1;
                    editorStyle.setStartIndex(tempStart);
                    int tempEnd = text.getSpanEnd(audioSpan) - selectionStart - 1;
                    editorStyle.setEndIndex(tempEnd);
                }
            } else if (selectedTextSpan instanceof CustomImageSpan) {
                CustomImageSpan customImageSpan = (CustomImageSpan) selectedTextSpan;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(5);
                EditorImage image = new EditorImage();
                image.setImageFileName(customImageSpan.getName());
                // Copied images and, below, sketches keep their source and thumbnail paths next to
                // name and size, unlike getEditorStyleJSON.
                image.setSourceImagePath(customImageSpan.getPath());
                image.setThumpImagePath(customImageSpan.getThumpImageFile());
                image.setImageWidth(customImageSpan.getImageWidth());
                image.setImageHeight(customImageSpan.getImageHeight());
                editorStyle.setImage(image);
                if (fullCopy) {
                    editorStyle.setStartIndex(text.getSpanStart(customImageSpan));
                    editorStyle.setEndIndex(text.getSpanEnd(customImageSpan));
                } else {
                    int tempStart = text.getSpanStart(customImageSpan) - selectionStart - 1;
                    editorStyle.setStartIndex(tempStart);
                    int tempEnd = text.getSpanEnd(customImageSpan) - selectionStart - 1;
                    editorStyle.setEndIndex(tempEnd);
                }
            } else if (selectedTextSpan instanceof CustomHandDrawSpan) {
                CustomHandDrawSpan customHandDrawSpan = (CustomHandDrawSpan) selectedTextSpan;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(11);
                EditorHandDraw handDraw = new EditorHandDraw();
                handDraw.setImageFileName(customHandDrawSpan.getName());
                handDraw.setSourceImagePath(customHandDrawSpan.getPath());
                handDraw.setThumpImagePath(customHandDrawSpan.getThumpImageFile());
                handDraw.setImageWidth(customHandDrawSpan.getImageWidth());
                handDraw.setImageHeight(customHandDrawSpan.getImageHeight());
                editorStyle.setHandDrawImage(handDraw);
                if (fullCopy) {
                    editorStyle.setStartIndex(text.getSpanStart(customHandDrawSpan));
                    editorStyle.setEndIndex(text.getSpanEnd(customHandDrawSpan));
                } else {
                    int tempStart = text.getSpanStart(customHandDrawSpan) - selectionStart - 1;
                    editorStyle.setStartIndex(tempStart);
                    int tempEnd = text.getSpanEnd(customHandDrawSpan) - selectionStart - 1;
                    editorStyle.setEndIndex(tempEnd);
                }
            }
            if (editorStyle != null) {
                list.add(editorStyle);
                spanCount++;
            }
        }

        // Entries are sorted by start so the copied style string follows text order.
        Collections.sort(list, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle lhs, EditorStyle rhs) {
                return Integer.valueOf(lhs.getStartIndex()).compareTo(rhs.getStartIndex());
            }
        });

        f gson = new f();

        gson.a(list);
        return gson.a(list);
    }

    /**
     * Starts a chain that loads the note's image spans one after another. Only spans[0] is started
     * here; the listener starts spans[position + 1] each time a load reports in. The array is a
     * snapshot taken now, so spans added to the text later are not part of this chain.
     */
    public void getLoadingImages(final Editable s, final ZNote note, final Activity act) {
        final CustomImageSpan[] spans = (CustomImageSpan[]) s.getSpans(0, s.length(), CustomImageSpan.class);
        boolean isNetworkImage = false;
        if (spans.length > 0) {
            for (CustomImageSpan sp : spans) {
                String fileUrl = sp.getThumpImageFile();
                if (!TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http")) {
                    isNetworkImage = true;
                    break;
                }
            }

            ImageLoadFinishListener loadFinisher = new ImageLoadFinishListener() {
                @Override
                public void onImageLoadFinish(int position) {

                    // Cleared each time a load reports in, before the next span may start a new
                    // task.
                    testAsyTask = null;

                    if (position + 1 < spans.length) {
                        setLoadingImageSpan(s, note, spans[position + 1], position + 1, this, act);
                    } else if ((position + 1) == spans.length && act != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                s.insert(0, " ");
                                s.delete(0, 1);
                            }
                        });
                        // The resource order is saved on a new Thread, away from the calling
                        // thread. It reads the same Editable s and the note's id.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                long noteId = note.getId();
                                noteDataHelper.setResourceOrder(s, noteId);
                            }
                        });
                        thread.start();
                    }
                }
            };
            // setLoadingImageSpan either calls the finisher at once, for an empty path, or later
            // from TestAsyTask or the cache callback.
            setLoadingImageSpan(s, note, spans[0], 0, loadFinisher, act);
        }
    }

    /**
     * Same chain as the note-based getLoadingImages, over CustomHandDrawSpan and
     * setLoadingHandDrawImageSpan, with the same refresh edit and resource-order save after the
     * last span.
     */
    public void getLoadingHandDrawImages(final Editable s, final ZNote note, final Activity act) {
        final CustomHandDrawSpan[] spans = s.getSpans(0, s.length(), CustomHandDrawSpan.class);
        ImageLoadFinishListener loadFinisher;
        boolean isNetworkImage = false;
        if (spans.length > 0) {
            for (CustomHandDrawSpan sp : spans) {
                String fileUrl = sp.getThumpImageFile();
                if (!TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http")) {
                    isNetworkImage = true;
                    break;
                }
            }

            loadFinisher = new ImageLoadFinishListener() {
                @Override
                public void onImageLoadFinish(int position) {

                    testAsyTask = null;

                    if (position + 1 < spans.length) {
                        setLoadingHandDrawImageSpan(s, note, spans[position + 1], position + 1, this, act);
                    } else if ((position + 1) == spans.length && act != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                s.insert(0, " ");
                                s.delete(0, 1);
                            }
                        });
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                long noteId = note.getId();
                                noteDataHelper.setResourceOrder(s, noteId);
                            }
                        });
                        thread.start();
                    }
                }
            };
            setLoadingHandDrawImageSpan(s, note, spans[0], 0, loadFinisher, act);
        }

    }

    /**
     * Chain keyed by note id, with no note object for storing new resources. The note-less
     * setLoadingImageSpan skips missing files instead of fetching them.
     */
    public void getLoadingImages(final Editable s, final long noteId, final Activity act) {
        final CustomImageSpan[] spans = (CustomImageSpan[]) s.getSpans(0, s.length(), CustomImageSpan.class);
        ImageLoadFinishListener loadFinisher;
        boolean isNetworkImage = false;
        if (spans.length > 0) {
            for (CustomImageSpan sp : spans) {
                String fileUrl = sp.getThumpImageFile();
                if (!TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http")) {
                    isNetworkImage = true;
                    break;
                }
            }

            // Copied into a final local so the anonymous listener can read it.
            final boolean browserImage = isNetworkImage;

            loadFinisher = new ImageLoadFinishListener() {
                @Override
                public void onImageLoadFinish(int position) {
                    if (position + 1 < spans.length) {
                        setLoadingImageSpan(s, spans[position + 1], position + 1, this, act);
                    } else if ((position + 1) == spans.length) {
                        // The refresh edit at offset 0 runs only when at least one thumbnail path
                        // starts with "http". In that case a null activity makes the finisher
                        // return before the resource order is saved. Without such a path, the
                        // order is saved whether or not there is an activity.
                        if (browserImage) {
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    s.insert(0, " ");
                                    s.delete(0, 1);
                                }
                            });
                        }
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                noteDataHelper.setResourceOrder(s, noteId);
                            }
                        });
                        thread.start();
                    }
                }
            };
            setLoadingImageSpan(s, spans[0], 0, loadFinisher, act);
        }
    }

    /**
     * Sketch chain keyed by note id. After the last span it only saves the resource order; no
     * refresh edit is made.
     */
    public void getLoadingHandDrawImages(final Editable s, final long noteId, final Activity act) {
        final CustomHandDrawSpan[] spans = s.getSpans(0, s.length(), CustomHandDrawSpan.class);
        ImageLoadFinishListener loadFinisher;
        if (spans.length > 0) {
            loadFinisher = new ImageLoadFinishListener() {
                @Override
                public void onImageLoadFinish(int position) {
                    // Hand drawings follow the same one-after-another chain.
                    // setLoadingHandDrawImageSpan calls the finisher for an empty path or a
                    // missing file at once, so the chain moves on past such a span.
                    if (position + 1 < spans.length) {
                        setLoadingHandDrawImageSpan(s, spans[position + 1], position + 1, this, act);
                    } else if ((position + 1) == spans.length) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                noteDataHelper.setResourceOrder(s, noteId);
                            }
                        });
                        thread.start();
                    }
                }
            };
            setLoadingHandDrawImageSpan(s, spans[0], 0, loadFinisher, act);
        }
    }

    /**
     * Stores the order and then, on a new thread, collects image spans from start to the end of
     * the text and saves their names in text order together with resourceOrder.
     */
    public void setResourceOrderForAttachments(final Editable s, final int start, final long noteId, final int resourceOrder) {
        this.lastResourceOrder = resourceOrder;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ImageSpan[] lastResources = s.getSpans(start, s.length(), ImageSpan.class);
                // getSpans gives no ordering by position, so the array is sorted by each span's
                // current start in s.
                Arrays.sort(lastResources, new Comparator<Object>() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return Integer.valueOf(s.getSpanStart(lhs)).compareTo(s.getSpanStart(rhs));
                    }
                });

                ArrayList<String> resourceNames = new ArrayList<String>();

                // Only image, audio and sketch spans add a name, and a null name is added as it
                // is. Any other ImageSpan subclass is skipped.
                for (ImageSpan span : lastResources) {
                    if (span instanceof CustomImageSpan) {
                        resourceNames.add(((CustomImageSpan) span).getName());
                    } else if (span instanceof CustomAudioSpan) {
                        resourceNames.add(((CustomAudioSpan) span).getName());
                    } else if (span instanceof CustomHandDrawSpan) {
                        resourceNames.add(((CustomHandDrawSpan) span).getName());
                    }
                }
                noteDataHelper.setResourceOrder(resourceNames, noteId, resourceOrder);
            }
        });
        thread.start();
    }

    /**
     * Loads the image of the span from the local cache, or through TestAsyTask when the file is missing or remote.
     */
    public void setLoadingImageSpan(Editable s, ZNote note, CustomImageSpan span, int position, ImageLoadFinishListener loadFinisher, Activity act) {
        // An empty thumbnail path is skipped and the finisher is called at once, so the chain on
        // the note-based path moves on past such a span.
        if (!TextUtils.isEmpty(span.getThumpImageFile())) {
            String fileUrl = span.getThumpImageFile();
            // A local path whose file is missing goes to TestAsyTask; one whose file exists is
            // read through the cache by getLocalImages. A path starting with "http" always goes to
            // TestAsyTask.
            if (!fileUrl.startsWith("http")) {
                boolean isFileExits = storageUtils.checkFileExist(span.getThumpImageFile());
                if (!isFileExits) {
                    testAsyTask = new TestAsyTask(span, note, s, loadFinisher, position);
                    testAsyTask.execute();
                } else {
                    getLocalImages(span, s, position, loadFinisher, act);
                }
            } else if (fileUrl.startsWith("http")) {
                testAsyTask = new TestAsyTask(span, note, s, loadFinisher, position);
                testAsyTask.execute();
            }
        } else {
            loadFinisher.onImageLoadFinish(position);
        }
    }

    /**
     * Without a note, only thumbnails whose local file exists are loaded. An empty path or a
     * missing file calls the finisher at once, and the chain moves on.
     */
    public void setLoadingImageSpan(Editable s, CustomImageSpan span, int position, ImageLoadFinishListener loadFinisher, Activity act) {
        if (TextUtils.isEmpty(span.getThumpImageFile())) {
            loadFinisher.onImageLoadFinish(position);
        } else {
            boolean isFileExist = storageUtils.checkFileExist(span.getThumpImageFile());
            if (isFileExist) {
                getLocalImages(span, s, position, loadFinisher, act);
            } else {
                loadFinisher.onImageLoadFinish(position);
            }
        }
    }


    /**
     * Empty paths, remote paths and missing files are not loaded here; the finisher is called at
     * once, so the chain moves on.
     */
    public void setLoadingHandDrawImageSpan(Editable s, ZNote note, CustomHandDrawSpan span, int position, ImageLoadFinishListener loadFinisher, Activity act) {
        if (TextUtils.isEmpty(span.getThumpImageFile())) {
            loadFinisher.onImageLoadFinish(position);
        } else {
            String fileUrl = span.getThumpImageFile();
            // Sketches are loaded only from existing local files. Remote paths are passed straight
            // to the finisher, and no TestAsyTask is started for them.
            if (!fileUrl.startsWith("http")) {
                boolean isFileExits = storageUtils.checkFileExist(span.getThumpImageFile());
                if (isFileExits) {
                    getLocalHandDrawImages(span, s, position, loadFinisher, act);
                } else {
                    loadFinisher.onImageLoadFinish(position);
                }
            } else {
                loadFinisher.onImageLoadFinish(position);
            }
        }
    }

    /**
     * Same rule as the note-less setLoadingImageSpan, applied to sketch spans.
     */
    public void setLoadingHandDrawImageSpan(Editable s, CustomHandDrawSpan span, int position, ImageLoadFinishListener loadFinisher, Activity act) {
        if (TextUtils.isEmpty(span.getThumpImageFile())) {
            loadFinisher.onImageLoadFinish(position);
        } else {
            boolean isFileExist = storageUtils.checkFileExist(span.getThumpImageFile());
            if (isFileExist) {
                getLocalHandDrawImages(span, s, position, loadFinisher, act);
            } else {
                loadFinisher.onImageLoadFinish(position);
            }
        }
    }

    /**
     * Background load for one image span. doInBackground builds a replacement CustomImageSpan from
     * a URL, from Base64 text held in the path field, or from the local file. onPostExecute then
     * swaps it in at the offsets recorded earlier and calls the finisher, so the chain goes on.
     */
    private class TestAsyTask extends AsyncTask<Void, Void, CustomImageSpan> {
        CustomImageSpan imgSpan;
        ZNote note;
        Editable s;
        ImageLoadFinishListener loadFinisher;
        int position;
        /**
         * Offsets of imgSpan are read in doInBackground and reused in onPostExecute. Edits made to
         * the text in between are not reflected in them.
         */
        int start;
        int end;

        public TestAsyTask(CustomImageSpan span, ZNote note, Editable s, ImageLoadFinishListener loadFinisher, int position) {
            this.imgSpan = span;
            this.note = note;
            this.s = s;
            this.loadFinisher = loadFinisher;
            this.position = position;
        }

        @Override
        protected CustomImageSpan doInBackground(Void... params) {
            // Stays null unless one of the helpers below builds a span. A null result leaves the
            // old span in place.
            CustomImageSpan customImgSpan = null;
            String thumpImageFile = imgSpan.getThumpImageFile();
            // Offsets are read before any slow work. A span already removed from s reports -1,
            // which onPostExecute checks.
            start = s.getSpanStart(imgSpan);
            end = s.getSpanEnd(imgSpan);
            // A null thumbnail path yields a null span; onPostExecute then skips the swap.
            if (thumpImageFile != null) {
                if (!thumpImageFile.startsWith("http")) {
                    // The file check is repeated when the task runs. When the local path names no
                    // file, the path text itself is decoded as Base64 image data by
                    // getOtherAppCustomImageSpan.
                    boolean isFileExits = storageUtils.checkFileExist(imgSpan.getThumpImageFile());
                    if (!isFileExits) {
                        customImgSpan = getOtherAppCustomImageSpan(customImgSpan);
                    } else {
                        customImgSpan = getLocalCustomImageSpan();
                    }
                } else if (thumpImageFile.startsWith("http")) {
                    customImgSpan = getPastedContentImageSpan(customImgSpan);
                }
            }
            return customImgSpan;
        }

        @Override
        protected void onPostExecute(CustomImageSpan customImgSpan) {
            super.onPostExecute(customImgSpan);
            // The swap needs a built span and valid offsets; -1 marks a span that has left the
            // text. The new span is set before the old one is removed.
            if (customImgSpan != null && start <= end && start != -1 && end != -1) {
                s.setSpan(customImgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.removeSpan(imgSpan);
            }

            // Called whether or not the swap happened, so a failed load still moves the chain to
            // the next span.
            loadFinisher.onImageLoadFinish(position);
        }

        /**
         * Downloads the bitmap at the URL, writes it under the note's name with a fresh file name,
         * records it as an image resource of the note, and builds a span that points at the stored
         * file. On any exception the stack trace is printed and the argument, null from
         * doInBackground, is returned.
         */
        private CustomImageSpan getPastedContentImageSpan(CustomImageSpan customImgSpan) {
            int imgWidth = 0;
            int imgHeight = 0;
            Bitmap copiedBitmap;
            try {
                copiedBitmap = storageUtils.getResourceFromUrl(imgSpan.getThumpImageFile());
                // The new file name is used for both the stored file and the span's name, so the
                // two stay matched.
                String newName = StorageUtils.getFileName();
                File file = storageUtils.writeImage(note.getName(), copiedBitmap, newName);
                if (file.exists()) {
                    // scaleFactor is the span width divided by the bitmap width, so the width
                    // comes out equal to the span width and the height keeps the bitmap's ratio.
                    // Example: span width 600 and bitmap 1200x800 give a factor of 0.5 and a size
                    // of 600x400.
                    float scaleFactor = (float) imgSpan.getImageWidth() / copiedBitmap.getWidth();
                    imgWidth = (int) (scaleFactor * copiedBitmap.getWidth());
                    imgHeight = (int) (scaleFactor * copiedBitmap.getHeight());
                    // The stored file's absolute path is passed for both path arguments of the
                    // resource.
                    noteDataHelper.addImageResourceForNote(note,
                            file.getAbsolutePath(), file.getAbsolutePath(), newName, imgWidth, imgHeight);

                    Drawable d = new BitmapDrawable(mContext.getResources(), copiedBitmap);
                    d.setBounds(0, 0, imgWidth, imgHeight);
                    customImgSpan = new CustomImageSpan(d, CustomImageSpan.ALIGN_BASELINE);
                    customImgSpan.setThumpImageFile(file.getAbsolutePath());
                    customImgSpan.setPath(file.getAbsolutePath());
                    customImgSpan.setName(newName);
                    customImgSpan.setImageWidth(imgWidth);
                    customImgSpan.setImageHeight(imgHeight);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return customImgSpan;
        }

        /**
         * Decodes the path string as Base64 with DEFAULT flags into a bitmap, stores it as a new
         * file and resource of the note, and keeps the width and height already recorded on the
         * span. Any failure while decoding or writing is caught and returns the argument.
         */
        private CustomImageSpan getOtherAppCustomImageSpan(CustomImageSpan customImgSpan) {
            Bitmap bitmap = null;
            ByteArrayInputStream imageStream;
            try {
                imageStream = new ByteArrayInputStream(Base64.decode(imgSpan.getThumpImageFile().getBytes(), Base64.DEFAULT));
                bitmap = BitmapFactory.decodeStream(imageStream);

                String newName = StorageUtils.getFileName();
                File file = storageUtils.writeImage(note.getName(), bitmap, newName);
                if (file.exists()) {
                    noteDataHelper.addImageResourceForNote(note,
                            file.getAbsolutePath(), file.getAbsolutePath(), newName, imgSpan.getImageWidth(), imgSpan.getImageHeight());

                    Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);

                    int imgWidth = imgSpan.getImageWidth();
                    int imgHeight = imgSpan.getImageHeight();

                    // Bounds come from the span's recorded size, not from the decoded bitmap, so
                    // the image shows at the size the note already expects.
                    d.setBounds(0, 0, imgSpan.getImageWidth(), imgSpan.getImageHeight());
                    customImgSpan = new CustomImageSpan(d, CustomImageSpan.ALIGN_BASELINE);
                    customImgSpan.setThumpImageFile(file.getAbsolutePath());
                    customImgSpan.setPath(file.getAbsolutePath());
                    customImgSpan.setName(newName);
                    customImgSpan.setImageWidth(imgWidth);
                    customImgSpan.setImageHeight(imgHeight);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return customImgSpan;
        }

        private CustomImageSpan getLocalCustomImageSpan() {
            // Reads the existing local file at full resolution. No new resource is added, and
            // path, name and size are copied from the old span.
            Bitmap  bitmap = storageUtils.getResourceFromPathWithoutInSampleSize(imgSpan.getThumpImageFile());
            Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
            d.setBounds(0, 0, imgSpan.getImageWidth(), imgSpan.getImageHeight());
            int imgWidth = imgSpan.getImageWidth();
            int imgHeight = imgSpan.getImageHeight();
            CustomImageSpan customImgSpan = new CustomImageSpan(d, CustomImageSpan.ALIGN_BASELINE);
            customImgSpan.setThumpImageFile(imgSpan.getThumpImageFile());
            customImgSpan.setPath(imgSpan.getPath());
            customImgSpan.setName(imgSpan.getName());
            customImgSpan.setImageWidth(imgWidth);
            customImgSpan.setImageHeight(imgHeight);
            return customImgSpan;
        }
    }

    private void getLocalImages(final CustomImageSpan imgSpan, final Editable s, final int position, final ImageLoadFinishListener loadFinisher, final Activity act) {
        // The cache callback posts the span swap to the activity's UI thread. The closeable
        // reference is closed in the finally block after the bitmap has been used.
        CacheUtils.getInstance(mContext).getImageFromCache(imgSpan.getThumpImageFile(), new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> closeableReference) {
                // With no activity the reference is closed unread and the finisher is called, so
                // the load chain goes on.
                if (act != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The bitmap is obtained from the reference inside the try, so the
                                // reference stays open while the drawable is built.
                                final Bitmap bitmap = CacheUtils.getInstance(mContext).getBitmapFromCloseableReference(closeableReference);
                                if (bitmap != null) {
                                    Drawable image = new BitmapUtils(mContext).getImageDrawable(bitmap);
                                    int start = s.getSpanStart(imgSpan);
                                    int end = s.getSpanEnd(imgSpan);
                                    int imageWidth = imgSpan.getImageWidth();
                                    int imageHeight = imgSpan.getImageHeight();

                                    // Spans at the image's start are collected before setImageSpan
                                    // adds the new one, so the loop below removes only the old
                                    // spans. Each old span's bitmap is recycled before the span is
                                    // removed.
                                    CustomImageSpan[] customImageSpans = s.getSpans(s.getSpanStart(imgSpan), s.getSpanStart(imgSpan), CustomImageSpan.class);
                                    spannableUtil.setImageSpan(s, image, imgSpan.getThumpImageFile(), imgSpan.getPath(), imgSpan.getName(), imgSpan.getRemoteId(), start, end, imageWidth, imageHeight);
                                    for (CustomImageSpan span:customImageSpans) {
                                        if (span.getDrawable() instanceof BitmapDrawable) {
                                            Bitmap tempBitmap = ((BitmapDrawable) span.getDrawable()).getBitmap();
                                            if (tempBitmap != null) {
                                                tempBitmap.recycle();
                                            }
                                        }
                                        s.removeSpan(span);
                                    }
                                }
                                // Called also when no bitmap came back, so the chain advances
                                // either way.
                                loadFinisher.onImageLoadFinish(position);
                            } finally {
                                CloseableReference.closeSafely(closeableReference);
                            }
                        }
                    });
                } else {
                    CloseableReference.closeSafely(closeableReference);
                    loadFinisher.onImageLoadFinish(position);
                }
            }

            @Override
            public void onAvailableBitmap(Bitmap mBitmap) {

            }
        });
    }

    /**
     * Sketch version of getLocalImages. The cached bitmap gets a border of the sketch stroke size
     * and color before it is wrapped in a drawable and swapped in.
     */
    private void getLocalHandDrawImages(final CustomHandDrawSpan handDrawSpan, final Editable s, final int position, final ImageLoadFinishListener loadFinisher, final Activity act) {
        CacheUtils.getInstance(mContext).getImageFromCache(handDrawSpan.getThumpImageFile(), new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> closeableReference) {
                // Returning here closes the closeable reference but leaves the finisher uncalled.
                // Later hand-draw spans in the chain are not loaded.
                if(act==null){
                    CloseableReference.closeSafely(closeableReference);
                    return;
                }
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = CacheUtils.getInstance(mContext).getBitmapFromCloseableReference(closeableReference);
                            if (bitmap != null) {
                                bitmap = BitmapUtils.setBorderToBitmap(bitmap, (int) mContext.getResources().getDimension(R.dimen.textnote_sketch_bg_stroke_size), mContext.getResources().getColor(R.color.textnote_sketch_bg_color));
                                Drawable image = new BitmapUtils(mContext).getImageDrawable(bitmap);
                                int start = s.getSpanStart(handDrawSpan);
                                int end = s.getSpanEnd(handDrawSpan);
                                int imageWidth = handDrawSpan.getImageWidth();
                                int imageHeight = handDrawSpan.getImageHeight();

                                // As for images, the old sketch spans at the start are collected
                                // before the new one is set, then recycled and removed.
                                CustomHandDrawSpan[] customHandDrawSpans = s.getSpans(s.getSpanStart(handDrawSpan), s.getSpanStart(handDrawSpan), CustomHandDrawSpan.class);
                                spannableUtil.setHandDrawSpan(s, image, handDrawSpan.getThumpImageFile(), handDrawSpan.getPath(),
                                        handDrawSpan.getName(), handDrawSpan.getRemoteId(), start, end, imageWidth, imageHeight);
                                for (CustomHandDrawSpan span:customHandDrawSpans) {
                                    if (span.getDrawable() instanceof BitmapDrawable) {
                                        Bitmap tempBitmap = ((BitmapDrawable) span.getDrawable()).getBitmap();
                                        if (tempBitmap != null) {
                                            tempBitmap.recycle();
                                        }
                                    }
                                    s.removeSpan(span);
                                }
                            }
                            // Reached after the swap, or when no bitmap came back, inside the UI
                            // runnable.
                            loadFinisher.onImageLoadFinish(position);
                        } finally {
                            CloseableReference.closeSafely(closeableReference);
                        }
                    }
                });
            }
            @Override
            public void onAvailableBitmap(Bitmap mBitmap) {
            }
        });
    }

    /**
     * Replaces an image span from pasted HTML with a placeholder span. For http sources and
     * data:image Base64 sources, a new image resource is recorded on the note and returned. Any
     * other source keeps the text after its first comma as the span's path and records no
     * resource, so null is returned. An empty source leaves the span in place and returns null.
     */
    public ZResource addImageLoaderForBrowserImage(SpannableStringBuilder spanBuilder, ImageSpan span, ZNote note, int resourceOrder, String html) {
        ZResource res=null;
        String currentURL = span.getSource();
        AlignmentSpan[] alignments = spanBuilder.getSpans(spanBuilder.getSpanStart(span), spanBuilder.getSpanEnd(span), AlignmentSpan.class);
        for (AlignmentSpan alignSpan : alignments) {
            int alignSpanStart = spanBuilder.getSpanStart(alignSpan);
            int alignSpanEnd = spanBuilder.getSpanEnd(alignSpan);
            int imageStart = spanBuilder.getSpanStart(span);
            int imageEnd = spanBuilder.getSpanEnd(span);
            // An alignment span covering exactly the image's range is replaced by a center
            // alignment over the same range.
            if (alignSpanStart == imageStart && alignSpanEnd == imageEnd) {
                spanBuilder.removeSpan(alignSpan);
                spannableUtil.setCenterAlignment(spanBuilder, imageStart, imageEnd);
            }
        }

        if (!TextUtils.isEmpty(currentURL)) {
            if (currentURL.startsWith("http")) {
                Bitmap bmp;
                Drawable d;
                String newImageFileName;
                int imgWidth = 0;
                int imgHeight = 0;
                int bmpWidth = 0;
                int bmpHeight = 0;

                // Width and height are read from the HTML for this source; 0 means the HTML gave
                // no size.
                int[] widthAndHeight = HtmlHelper.getDimensionsFromHtml(html, currentURL);
                int width = widthAndHeight[0];
                int height = widthAndHeight[1];
                d = span.getDrawable();
                bmpWidth = d.getIntrinsicWidth();
                bmpHeight = d.getIntrinsicHeight();
                // ratio is the height of the span's drawable divided by its width. A drawable with
                // zero intrinsic width makes the float ratio infinite or NaN.
                float ratio = (float) bmpHeight / bmpWidth;

                // Wider-than-tall images get three quarters of the display pixel width, others
                // half; the width is then doubled, and the height follows the ratio. Example:
                // display width 1080 px and a 400x200 bitmap give (int) 810 * 2 = 1620 wide and
                // 1620 * 0.5 = 810 high.
                if (bmpWidth > bmpHeight) {
                    imgWidth = (int) (DisplayUtils.getDisplayPixelWidth(mContext) * 0.75);
                    imgWidth = imgWidth * 2 ;
                    imgHeight = (int) (imgWidth * ratio);
                } else {
                    imgWidth = (int) (DisplayUtils.getDisplayPixelWidth(mContext) * 0.5);
                    imgWidth = imgWidth * 2 ;
                    imgHeight = (int) (imgWidth * ratio);
                }

                newImageFileName = StorageUtils.getFileName();
                boolean isOnline = new NetworkUtil(mContext).isOnline();
                // When offline, a toast is shown and a different placeholder label is chosen. The
                // resource is still recorded.
                if (!isOnline) {
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                if (width != 0 && height != 0) {
                    // Integer division rounds imgWidth down to a multiple of the HTML width, and
                    // the height is scaled by the same multiple. Example: imgWidth 1620 and HTML
                    // size 500x300 give 1620 / 500 = 3, so newWidth 1500 and newHeight 300 * 3 =
                    // 900.
                    int newWidth = imgWidth / width * width;
                    int newHeight = height * (newWidth / width);
                    String loadingImage = !isOnline ? mContext.getResources().getString(R.string.image_download_notebook) : mContext.getResources().getString(R.string.image_downloading_notebook);
                    bmp = BitmapUtils.drawLoadingBitmap(mContext, newWidth, newHeight, loadingImage);
                    res = noteDataHelper.addImageResourceForNote(note, currentURL, currentURL, newImageFileName, newWidth, newHeight, resourceOrder);
                } else {
                    String loadingImage = !isOnline ? mContext.getResources().getString(R.string.image_download_notebook) : mContext.getResources().getString(R.string.image_downloading_notebook);
                    bmp = BitmapUtils.drawLoadingBitmap(mContext, imgWidth, imgHeight, loadingImage);
                    // Without an HTML size, the placeholder uses the computed size, but the
                    // resource is recorded with width and height 0.
                    res = noteDataHelper.addImageResourceForNote(note, currentURL, currentURL, newImageFileName, 0, 0, resourceOrder);
                }

                d = new BitmapDrawable(mContext.getResources(), bmp);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                // The placeholder span takes over the original span's range, read in this same
                // call, and only then is the original removed.
                spannableUtil.setImageSpan(spanBuilder, d, currentURL, currentURL, newImageFileName, null, spanBuilder.getSpanStart(span), spanBuilder.getSpanEnd(span), d.getIntrinsicWidth(), d.getIntrinsicHeight());
                spanBuilder.removeSpan(span);
            } else if (currentURL.matches("data:image.*base64.*")) {
                Bitmap bmp;
                currentURL.split(";")[0].split(":");
                Drawable d;
                String newImageFileName;
                int imgWidth = 0;
                int imgHeight = 0;
                int bmpWidth = 0;
                int bmpHeight = 0;

                int[] widthAndHeight = HtmlHelper.getDimensionsFromHtml(html, currentURL);
                int width = widthAndHeight[0];
                int height = widthAndHeight[1];
                d = span.getDrawable();
                bmpWidth = d.getIntrinsicWidth();
                bmpHeight = d.getIntrinsicHeight();
                float ratio = (float) bmpHeight / bmpWidth;
                if (bmpWidth > bmpHeight) {
                    imgWidth = (int) (DisplayUtils.getDisplayPixelWidth(mContext) * 0.75);
                    imgWidth = imgWidth * 2 ;
                    imgHeight = (int) (imgWidth * ratio);
                } else {
                    imgWidth = (int) (DisplayUtils.getDisplayPixelWidth(mContext) * 0.5);
                    imgWidth = imgWidth * 2 ;
                    imgHeight = (int) (imgWidth * ratio);
                }

                newImageFileName = StorageUtils.getFileName();
                if (width != 0 && height != 0) {
                    int newWidth = imgWidth / width * width;
                    int newHeight = height * (newWidth / width);
                    String loadingImage = mContext.getResources().getString(R.string.loading_image_notebook);
                    bmp = BitmapUtils.drawLoadingBitmap(mContext, newWidth, newHeight, loadingImage);
                    res=noteDataHelper.addImageResourceForNote(note, currentURL, currentURL, newImageFileName, newWidth, newHeight, resourceOrder);
                } else {
                    String loadingImage = mContext.getResources().getString(R.string.loading_image_notebook);
                    bmp = BitmapUtils.drawLoadingBitmap(mContext, imgWidth, imgHeight, loadingImage);
                    res=noteDataHelper.addImageResourceForNote(note, currentURL, currentURL, newImageFileName, 0, 0, resourceOrder);
                }

                d = new BitmapDrawable(mContext.getResources(), bmp);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                spannableUtil.setImageSpan(spanBuilder, d, currentURL, currentURL, newImageFileName, null, spanBuilder.getSpanStart(span), spanBuilder.getSpanEnd(span), d.getIntrinsicWidth(), d.getIntrinsicHeight());
                spanBuilder.removeSpan(span);
            } else {
                Bitmap bmp;
                int imgWidth = 0;
                int imgHeight = 0;
                int bmpWidth = 0;
                int bmpHeight;

                // For other sources, a square placeholder of 85% of the display width in portrait,
                // or of the height in landscape, is drawn.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    imgWidth = (int) (DisplayUtils.getDisplayWidth(mContext) * 0.85);
                } else {
                    imgWidth = (int) (DisplayUtils.getDisplayHeight(mContext) * 0.85);
                }

                String loadingImage = mContext.getResources().getString(R.string.loading_image_notebook);
                bmp = BitmapUtils.drawLoadingBitmap(mContext, imgWidth, imgWidth, loadingImage);
                Drawable d = new BitmapDrawable(mContext.getResources(), bmp);
                Drawable d2 = span.getDrawable();

                bmpWidth = d2.getIntrinsicWidth();
                bmpHeight = d2.getIntrinsicHeight();
                float ratio = (float) bmpHeight / bmpWidth;
                // The bounds are then set from the ratio, without the doubling used above.
                // Example: display pixel width 1080 and a 300x600 bitmap give width 540 and height
                // 540 * 2 = 1080.
                if (bmpWidth > bmpHeight) {
                    imgWidth = (int) (DisplayUtils.getDisplayPixelWidth(mContext) * 0.75);
                    imgHeight = (int) (imgWidth * ratio);
                } else {
                    imgWidth = (int) (DisplayUtils.getDisplayPixelWidth(mContext) * 0.5);
                    imgHeight = (int) (imgWidth * ratio);
                }
                d.setBounds(0, 0, imgWidth, imgHeight);

                // Everything after the first comma is kept. With no comma, indexOf gives -1 and
                // the whole source string is kept.
                String source = currentURL.substring(currentURL.indexOf(",") + 1);
                spannableUtil.setImageSpan(spanBuilder, d, source, source, null, null, spanBuilder.getSpanStart(span), spanBuilder.getSpanEnd(span), imgWidth, imgHeight);
                spanBuilder.removeSpan(span);
            }
        }
        return res;
    }

    /**
     * Records an image resource for an http image element, using the values under the "width" and
     * "height" keys, each defaulting to 400 when missing or 0. Other sources return null and
     * record nothing. A value that is not a whole number makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public ZResource addImageLoaderForWebEditorBrowserImage(ZNote note, h element, int resourceOrder) {
        ZResource res=null;
        String currentURL = element.d("src");
        if (!TextUtils.isEmpty(currentURL) && currentURL.startsWith("http")) {
            String newImageFileName;

            int width = 0;
            if (element.c("width")) {
                width = Integer.parseInt(element.d("width"));
            }
            int height = 0;
            if (element.c("height")) {
                height = Integer.parseInt(element.d("height"));
            }
            if (width == 0) {
                width = 400;
            }
            if (height == 0) {
                height = 400;
            }

            newImageFileName = StorageUtils.getFileName();
            res = noteDataHelper.addImageResourceForNote(note, currentURL, currentURL, newImageFileName, width, height, resourceOrder);
        }
        return res;
    }

    /**
     * Draws a placeholder of the given size with a label chosen by network state. It encodes the
     * bitmap as PNG at quality 100 and returns the Base64 text behind a data-URL prefix. When
     * offline, a toast is shown first.
     */
    public String processWebEditorBrowserImageDownloadThump(int width, int height) {
        String thumImage;
        boolean isOnline = new NetworkUtil(mContext).isOnline();
        if (!isOnline) {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        String loadingImage = !isOnline ? mContext.getResources().getString(R.string.image_download_notebook) : mContext.getResources().getString(R.string.image_downloading_notebook);
        Bitmap bmp = BitmapUtils.drawLoadingBitmap(mContext, width, height, loadingImage);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bmp != null) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        thumImage = "data:image/bmp;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
        return thumImage;
    }

    /**
     * Removes the underline span and, when there is a selection, underlines only the selected
     * range again. A selection that is exactly one '\0' marker character is left without an
     * underline.
     */
    public void removeUnderlineSpanOnCursor(Editable editable, CustomUnderlineSpan span, int selectionStart, int selectionEnd) {
        editable.removeSpan(span);
        if (selectionStart != selectionEnd) {
            CharSequence selectedText = editable.subSequence(selectionStart, selectionEnd);
            char space = '\0';
            if (!(Character.valueOf(editable.charAt(selectionStart)).compareTo(Character.valueOf(space)) == 0 && selectedText.length() == 1)) {
                spannableUtil.setUnderlineSpan(editable, selectionStart, selectionEnd);
            }
        }
    }

    /**
     * Cuts the selection out of every StyleSpan of the given style that overlaps it. The span is
     * removed, and its parts before selectionStart and after selectionEnd are added back. Example:
     * bold [0,20) with selection [5,10) leaves bold [0,5) and [10,20). Spans of other styles are
     * not touched.
     */
    public void removeStyleForSelectedText(Editable editable,int selectionStart, int selectionEnd, int style) {
        StyleSpan[] styleSpans = editable.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        for (StyleSpan span:styleSpans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (span.getStyle() == style) {
                editable.removeSpan(span);
                if (start <= selectionStart) {
                    if (start < selectionStart) {
                        spannableUtil.setStyleSpan(editable, style, start, selectionStart);
                    }
                }
                if (selectionEnd < end) {
                    spannableUtil.setStyleSpan(editable, style, selectionEnd, end);
                }
            }
        }
    }

    /**
     * Same split as removeStyleForSelectedText, but every AbsoluteSizeSpan in range is removed
     * whatever its size, and the outer parts are added back with the given size, not their old
     * one.
     */
    public void removeAbsoluteSizeSpanForSelectedText(Editable editable, int size, int selectionStart, int selectionEnd) {
        AbsoluteSizeSpan[] absoluteSizeSpans = editable.getSpans(selectionStart, selectionEnd, AbsoluteSizeSpan.class);
        for (AbsoluteSizeSpan absoluteSizeSpan:absoluteSizeSpans) {
            int start = editable.getSpanStart(absoluteSizeSpan);
            int end = editable.getSpanEnd(absoluteSizeSpan);
            editable.removeSpan(absoluteSizeSpan);
            if (start < selectionStart) {
                spannableUtil.setAbsoluteSizeSpan(editable, size, start, selectionStart);
            }
            if (selectionEnd < end) {
                spannableUtil.setAbsoluteSizeSpan(editable, size, selectionEnd, end);
            }
        }
    }


    /**
     * Same split for underline spans: the selected range loses its underline, and the parts
     * outside it keep theirs.
     */
    public void removeUnderlineForSelectedText(Editable editable, int selectionStart, int selectionEnd) {
        CustomUnderlineSpan[] customUnderlineSpans = editable.getSpans(selectionStart, selectionEnd, CustomUnderlineSpan.class);
        for (CustomUnderlineSpan span:customUnderlineSpans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (start <= selectionStart) {
                if (start < selectionStart) {
                    spannableUtil.setUnderlineSpan(editable, start, selectionStart);
                }
            }
            if (selectionEnd < end) {
                spannableUtil.setUnderlineSpan(editable, selectionEnd, end);
            }
        }
    }

    /**
     * For each audio, image or sketch span overlapping the range, removes it with the matching
     * remove...FromTextNote method and then asks the editor to add an undo step, once per
     * attachment. Spans of other types are not touched.
     */
    public void deleteAttachment(Editable editable, int selectionStart, int selectionEnd, ZNote note, ZNoteEditor zNoteEditor) {
        Object[] spannables = editable.getSpans(selectionStart, selectionEnd, Object.class);
        for (Object span:spannables) {
            if (span instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) span;
                removeAudioImageSpanFromTextNote(editable, audioSpan, note);
                zNoteEditor.addUndoList();
            } else if (span instanceof CustomImageSpan) {
                CustomImageSpan imageSpan = (CustomImageSpan) span;
                removeImageSpanFromTextNote(editable, imageSpan, note);
                zNoteEditor.addUndoList();
            } else if (span instanceof CustomHandDrawSpan) {
                CustomHandDrawSpan handDrawSpan = (CustomHandDrawSpan) span;
                removeHandDrawSpanFromTextNote(editable, handDrawSpan, note);
                zNoteEditor.addUndoList();
            }
        }
    }

    /**
     * Removes an image span, and its U+FFFC character when that is what the span covers. It then
     * clears the alignment and line-height spans over the image and carries the alignment of the
     * line before onto the freed range. Local images have their resource added to undoResourceList
     * first; http images do not. The resource order is saved at the end, also when imageSpan is
     * null.
     */
    public void removeImageSpanFromTextNote(Editable editable, CustomImageSpan imageSpan, ZNote note) {
        if (imageSpan != null) {
            // Alignment and line-height spans are collected while the image is still attached,
            // because after removal its offsets read -1.
            AlignmentSpan[] spansA = editable.getSpans(editable.getSpanStart(imageSpan), editable.getSpanEnd(imageSpan), AlignmentSpan.class);
            CustomLineHeightSpan[] lineHeightSpans = editable.getSpans(editable.getSpanStart(imageSpan), editable.getSpanEnd(imageSpan), CustomLineHeightSpan.class);
            int imgStart = editable.getSpanStart(imageSpan);
            int imgEnd = editable.getSpanEnd(imageSpan);
            // Precondition: imageSpan is attached to editable, since its start is passed to
            // charAt.
            Character character = editable.charAt(imgStart);
            if (imageSpan.getPath() != null) {
                if (imageSpan.getPath().startsWith("http")) {
                    if (character.compareTo(Character.valueOf('\uFFFC')) == 0) {
                        editable.replace(imgStart, imgEnd, "");
                        editable.removeSpan(imageSpan);
                    } else {
                        editable.removeSpan(imageSpan);
                    }
                } else {
                    // The resource is looked up by the span's path within the note; a null result
                    // adds nothing to the undo list.
                    ZResource resource = noteDataHelper.getResourceForName(imageSpan.getPath(), note.getId());
                    if (resource != null) {
                        undoResourceList.add(resource);
                    }
                    if (character.compareTo(Character.valueOf('\uFFFC')) == 0) {
                        editable.replace(imgStart, imgEnd, "");
                        editable.removeSpan(imageSpan);
                    } else {
                        editable.removeSpan(imageSpan);
                    }
                }
            } else {
                editable.removeSpan(imageSpan);
            }

            if (spansA.length > 0) {
                // Start and end come from the first alignment span after the character cut, so
                // they are the shifted range.
                int start = editable.getSpanStart(spansA[0]);
                int end = editable.getSpanEnd(spansA[0]);

                for (AlignmentSpan span : spansA) {
                    editable.removeSpan(span);
                }
                if (lineHeightSpans.length > 0) {
                    for (CustomLineHeightSpan lineHeightSpan : lineHeightSpans) {
                        editable.removeSpan(lineHeightSpan);
                    }
                }

                // Alignment touching start - 1, the line before, is looked up so its alignment can
                // be applied to the freed range.
                spansA = editable.getSpans(start - 1, start - 1, AlignmentSpan.class);
                for (AlignmentSpan span : spansA) {
                    editable.removeSpan(spansA);
                }

                if (spansA.length > 0) {
                    Layout.Alignment a = spansA[0].getAlignment();
                    spannableUtil.setAppropriateAlignment(editable, a, start, end);

                    // A leading space left at start is deleted after the alignment is set. The
                    // length check keeps charAt inside the text.
                    if (start < editable.length() && Character.isSpaceChar(Character.valueOf(editable.charAt(start)))) {
                        editable.replace(start, start + 1, "");
                    }
                }
            }
        }
        // The resource order is saved from the edited text whatever branch was taken above.
        noteDataHelper.setResourceOrder(editable, note.getId());
    }

    /**
     * Same steps as removeImageSpanFromTextNote, for sketch spans. Every sketch with a path is
     * looked up for undo; there is no separate http branch.
     */
    public void removeHandDrawSpanFromTextNote(Editable editable, CustomHandDrawSpan handDrawSpan, ZNote note) {
        if (handDrawSpan != null) {
            AlignmentSpan[] spansA = editable.getSpans(editable.getSpanStart(handDrawSpan), editable.getSpanEnd(handDrawSpan), AlignmentSpan.class);
            CustomLineHeightSpan[] lineHeightSpans = editable.getSpans(editable.getSpanStart(handDrawSpan), editable.getSpanEnd(handDrawSpan), CustomLineHeightSpan.class);
            int imgStart = editable.getSpanStart(handDrawSpan);
            int imgEnd = editable.getSpanEnd(handDrawSpan);
            Character character = editable.charAt(imgStart);
            if (handDrawSpan.getPath() != null) {
                ZResource resource = noteDataHelper.getResourceForName(handDrawSpan.getPath(), note.getId());
                if (resource != null) {
                    undoResourceList.add(resource);
                }
                if (character.compareTo(Character.valueOf('\uFFFC')) == 0) {
                    editable.replace(imgStart, imgEnd, "");
                    editable.removeSpan(handDrawSpan);
                } else {
                    editable.removeSpan(handDrawSpan);
                }
            } else {
                editable.removeSpan(handDrawSpan);
            }

            if (spansA.length > 0) {
                int start = editable.getSpanStart(spansA[0]);
                int end = editable.getSpanEnd(spansA[0]);

                for (AlignmentSpan span : spansA) {
                    editable.removeSpan(span);
                }
                if (lineHeightSpans.length > 0) {
                    for (CustomLineHeightSpan lineHeightSpan : lineHeightSpans) {
                        editable.removeSpan(lineHeightSpan);
                    }
                }

                spansA = editable.getSpans(start - 1, start - 1, AlignmentSpan.class);
                for (AlignmentSpan span : spansA) {
                    editable.removeSpan(spansA);
                }

                if (spansA.length > 0) {
                    Layout.Alignment a = spansA[0].getAlignment();
                    spannableUtil.setAppropriateAlignment(editable, a, start, end);

                    if (start < editable.length() && Character.isSpaceChar(Character.valueOf(editable.charAt(start)))) {
                        editable.replace(start, start + 1, "");
                    }
                }
            }
        }
        noteDataHelper.setResourceOrder(editable, note.getId());
    }

    /**
     * Audio removal needs an alignment span over the audio. With none, it returns at once, before
     * removing anything or saving the order. Only spans are removed: the audio's characters stay
     * in the text, unlike images, whose U+FFFC is cut. A named audio's resource is looked up by
     * name and added to undoResourceList.
     */
    public void removeAudioImageSpanFromTextNote(Editable editable, CustomAudioSpan audioSpan, ZNote note) {
        ZResource resource;
        if (audioSpan != null) {
            AlignmentSpan[] spansA = editable.getSpans(editable.getSpanStart(audioSpan), editable.getSpanEnd(audioSpan), AlignmentSpan.class);
            CustomLineHeightSpan[] lineHeightSpans = editable.getSpans(editable.getSpanStart(audioSpan), editable.getSpanEnd(audioSpan), CustomLineHeightSpan.class);
            if (spansA.length == 0) {
                return;
            }
            if (audioSpan.getName() != null) {
                resource = noteDataHelper.getResourceForName(audioSpan.getName(), note.getId());
                undoResourceList.add(resource);
                editable.removeSpan(audioSpan);
            } else {
                editable.removeSpan(audioSpan);
            }

            // The range is read from the first alignment span after the audio span is removed and
            // before the alignments are cleared.
            int start = editable.getSpanStart(spansA[0]);
            int end = editable.getSpanEnd(spansA[0]);

            if (spansA.length > 0) {
                for (AlignmentSpan span : spansA) {
                    editable.removeSpan(span);
                }
                if (lineHeightSpans.length > 0) {
                    for (CustomLineHeightSpan lineHeightSpan : lineHeightSpans) {
                        editable.removeSpan(lineHeightSpan);
                    }
                }

                spansA = editable.getSpans(start - 1, start - 1, AlignmentSpan.class);

                if (spansA.length > 0) {
                    Layout.Alignment a = spansA[0].getAlignment();
                    spannableUtil.setAppropriateAlignment(editable, a, start, end);
                    if (Character.isSpaceChar(Character.valueOf(editable.charAt(start)))) {
                        editable.replace(start, start + 1, "");
                    }
                }
            }
        }
        noteDataHelper.setResourceOrder(editable, note.getId());
    }

    /**
     * For each underline span in range, an alignment span touching selectionStart - 1 is needed.
     * With one, the underline is set again from its own start to the end of the last such
     * alignment span, the selection is underlined too when isCustom, and the old span is removed.
     * Without one, nothing changes.
     */
    public void addUnderlineSpan(Editable editable, int selectionStart, int selectionEnd, int spanStart, int spanEnd, boolean isCustom) {
        CustomUnderlineSpan[] entries = editable.getSpans(spanStart, spanEnd, CustomUnderlineSpan.class);
        if (entries.length > 0) {
            for (CustomUnderlineSpan span : entries) {
                int start = editable.getSpanStart(span);
                int end = 0;
                AlignmentSpan[] alignments = editable.getSpans(selectionStart - 1, selectionStart - 1, AlignmentSpan.class);
                if (alignments.length > 0) {
                    for (AlignmentSpan alignSpan : alignments) {
                        end = editable.getSpanEnd(alignSpan);
                    }
                    spannableUtil.setUnderlineSpan(editable, start, end);
                    if (isCustom) {
                        spannableUtil.setUnderlineSpan(editable, selectionStart, selectionEnd);
                    }
                    editable.removeSpan(span);
                }
            }
        }
    }

    /**
     * Same pattern for links. The link is set again from its start to the alignment end and over
     * the selection, with no flag, and the old link is removed.
     */
    public void addURLSpan(Editable editable, int selectionStart, int selectionEnd, int spanStart, int spanEnd) {
        URLSpan[] entries = editable.getSpans(spanStart, spanEnd, URLSpan.class);
        if (entries.length > 0) {
            for (URLSpan span : entries) {
                int start = editable.getSpanStart(span);
                AlignmentSpan[] alignments = editable.getSpans(selectionStart - 1, selectionStart - 1, AlignmentSpan.class);
                if (alignments.length > 0) {
                    int end = 0;
                    for (AlignmentSpan alignSpan : alignments) {
                        end = editable.getSpanEnd(alignSpan);
                    }
                    spannableUtil.setURLSpan(editable, span.getURL(), start, end);
                    spannableUtil.setURLSpan(editable, span.getURL(), selectionStart, selectionEnd);
                    editable.removeSpan(span);
                }
            }
        }
    }

    /**
     * Same pattern for bold (style 1, Typeface.BOLD) and italic (style 2, Typeface.ITALIC). Each
     * extra span over the selection is controlled by its own flag.
     */
    public void addStyleSpans(Editable editable, int selectionStart, int selectionEnd, int spanStart, int spanEnd, boolean isCustomBold, boolean isCustomItalic) {
        StyleSpan[] entries = editable.getSpans(spanStart, spanEnd, StyleSpan.class);
        if (entries.length > 0) {
            for (StyleSpan span : entries) {
                if (span.getStyle() == 1) {
                    int start = editable.getSpanStart(span);
                    int end = 0;
                    AlignmentSpan[] alignments = editable.getSpans(selectionStart - 1, selectionStart - 1, AlignmentSpan.class);
                    for (AlignmentSpan alignSpan : alignments) {
                        end = editable.getSpanEnd(alignSpan);
                    }
                    if (alignments.length > 0) {
                        spannableUtil.setStyleSpan(editable, Typeface.BOLD, start, end);
                        if (isCustomBold) {
                            spannableUtil.setStyleSpan(editable, Typeface.BOLD, selectionStart, selectionEnd);
                        }
                        editable.removeSpan(span);
                    }
                } else if (span.getStyle() == 2) {
                    int start = editable.getSpanStart(span);
                    int end = 0;
                    AlignmentSpan[] alignments = editable.getSpans(selectionStart - 1, selectionStart - 1, AlignmentSpan.class);
                    for (AlignmentSpan alignSpan : alignments) {
                        end = editable.getSpanEnd(alignSpan);
                    }
                    if (alignments.length > 0) {
                        spannableUtil.setStyleSpan(editable, Typeface.ITALIC, start, end);
                        if (isCustomItalic) {
                            spannableUtil.setStyleSpan(editable, Typeface.ITALIC, selectionStart, selectionEnd);
                        }
                        editable.removeSpan(span);
                    }
                }
            }
        }
    }

    /**
     * Makes each bullet, checkbox and number span start on a '\0' character. One is inserted at
     * the span start when the character there differs, or when the span starts at the text end.
     * getSpanStart is read for each span, so later starts already reflect earlier inserts.
     */
    public void insertEmptyChar(Editable editable) {
        CustomBulletSpan[] bulletSpans = editable.getSpans(0, editable.length(), CustomBulletSpan.class);
        for (CustomBulletSpan span : bulletSpans) {
            int start = editable.getSpanStart(span);
            if (start < editable.length()) {
                if (Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf((char) '\0')) != 0) {
                    editable.insert(start, "\0");
                }
            } else if (start <= editable.length()) {
                editable.insert(start, "\0");
            }
        }

        CustomCheckBoxSpan[] checkSpans = editable.getSpans(0, editable.length(), CustomCheckBoxSpan.class);
        for (CustomCheckBoxSpan span : checkSpans) {
            int start = editable.getSpanStart(span);
            if (start < editable.length()) {
                if (Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf((char) '\0')) != 0) {
                    editable.insert(start, "\0");
                }
            } else if (start <= editable.length()) {
                editable.insert(start, "\0");
            }
        }

        CustomNumberSpan[] numberSpans = editable.getSpans(0, editable.length(), CustomNumberSpan.class);
        for (CustomNumberSpan span : numberSpans) {
            int start = editable.getSpanStart(span);
            if (start < editable.length()) {
                if (Character.valueOf(editable.charAt(start)).compareTo(Character.valueOf((char) '\0')) != 0) {
                    editable.insert(start, "\0");
                }
            } else if (start <= editable.length()) {
                editable.insert(start, "\0");
            }
        }
    }


    /**
     * With hasImageSpan, left alignment goes on [start,end). Otherwise, if an image, or failing
     * that a link, lies in the span range, a newline is inserted after the first one, and an empty
     * alignment is set at end1 + 2 when that position is inside the text. With neither,
     * [spanStart,spanEnd) is aligned. Example: an image ending at 10 gets "\n" at 10, and
     * alignment at 12 if the text is longer than 12.
     */
    public void applyLeftAlignment(Editable editable, boolean hasImageSpan, int spanStart, int spanEnd, int start, int end, SpannableConverter converter) {
        CustomImageSpan[] customImageSpans = editable.getSpans(spanStart, spanEnd, CustomImageSpan.class);
        URLSpan[] urlSpans = editable.getSpans(spanStart, spanEnd, URLSpan.class);
        if (hasImageSpan) {
            spannableUtil.setLeftAlignment(editable, start, end);
        } else if (customImageSpans.length > 0) {
            int end1 = editable.getSpanEnd(customImageSpans[0]);
            editable.insert(end1, "\n");
            if (end1 + 2 < editable.length()) {
                spannableUtil.setLeftAlignment(editable, end1 + 2, end1 + 2);
            }
        } else if (urlSpans.length > 0) {
            int end1 = editable.getSpanEnd(urlSpans[0]);
            editable.insert(end1, "\n");
            if (end1 + 2 < editable.length()) {
                spannableUtil.setLeftAlignment(editable, end1 + 2, end1 + 2);
            }
        } else {
            spannableUtil.setLeftAlignment(editable, spanStart, spanEnd);
        }
    }

    /**
     * Same choice as applyLeftAlignment, but each aligned position also gets
     * converter.insertEmptyCharacter at its start.
     */
    public void applyCenterAlignment(Editable editable, boolean hasImageSpan, int spanStart, int spanEnd, int start, int end, SpannableConverter converter) {
        CustomImageSpan[] customImageSpans = editable.getSpans(spanStart, spanEnd, CustomImageSpan.class);
        URLSpan[] urlSpans = editable.getSpans(spanStart, spanEnd, URLSpan.class);
        if (hasImageSpan) {
            spannableUtil.setCenterAlignment(editable, start, end);
            converter.insertEmptyCharacter(editable, start);
        } else if (customImageSpans.length > 0) {
            int end1 = editable.getSpanEnd(customImageSpans[0]);
            editable.insert(end1, "\n");
            if (end1 + 2 < editable.length()) {
                spannableUtil.setCenterAlignment(editable, end1 + 2, end1 + 2);
                converter.insertEmptyCharacter(editable, end1 + 2);
            }
        } else if (urlSpans.length > 0) {
            int end1 = editable.getSpanEnd(urlSpans[0]);
            editable.insert(end1, "\n");
            if (end1 + 2 < editable.length()) {
                spannableUtil.setCenterAlignment(editable, end1 + 2, end1 + 2);
                converter.insertEmptyCharacter(editable, end1 + 2);
            }
        } else {
            spannableUtil.setCenterAlignment(editable, spanStart, spanEnd);
            converter.insertEmptyCharacter(editable, spanStart);
        }
    }

    /**
     * Same choice as applyCenterAlignment, with right alignment.
     */
    public void applyRightAlignment(Editable editable, boolean hasImageSpan, int spanStart, int spanEnd, int start, int end, SpannableConverter converter) {
        CustomImageSpan[] customImageSpans = editable.getSpans(spanStart, spanEnd, CustomImageSpan.class);
        URLSpan[] urlSpans = editable.getSpans(spanStart, spanEnd, URLSpan.class);
        if (hasImageSpan) {
            spannableUtil.setRightAlignment(editable, start, end);
            converter.insertEmptyCharacter(editable, start);
        } else if (customImageSpans.length > 0) {
            int end1 = editable.getSpanEnd(customImageSpans[0]);
            editable.insert(end1, "\n");
            if (end1 + 2 < editable.length()) {
                spannableUtil.setRightAlignment(editable, end1 + 2, end1 + 2);
                converter.insertEmptyCharacter(editable, end1 + 2);
            }
        } else if (urlSpans.length > 0) {
            int end1 = editable.getSpanEnd(urlSpans[0]);
            editable.insert(end1, "\n");
            if (end1 + 2 < editable.length()) {
                spannableUtil.setRightAlignment(editable, end1 + 2, end1 + 2);
                converter.insertEmptyCharacter(editable, end1 + 2);
            }
        } else {
            spannableUtil.setRightAlignment(editable, spanStart, spanEnd);
            converter.insertEmptyCharacter(editable, spanStart);
        }
    }

    /**
     * Only "left", "right" and "center" set an alignment; any other tag does nothing, and a null
     * tag makes equals throw.
     */
    public void setAlignmentForTag(String tag, Editable editable, int startBound, int end) {
        if (tag.equals("left")) {
            spannableUtil.setLeftAlignment(editable, startBound, end);
        } else if (tag.equals("right")) {
            spannableUtil.setRightAlignment(editable, startBound, end);
        } else if (tag.equals("center")) {
            spannableUtil.setCenterAlignment(editable, startBound, end);
        }
    }

    /**
     * "strong" and "em" both map to StyleSpan, so the class alone does not tell bold from italic;
     * the span's style must be checked. Unknown tags give null.
     */
    public Class assignStyleClass(String tag) {
        Class span = null;
        if (tag.equals("strong") || tag.equals("em")) {
            span = StyleSpan.class;
        } else if (tag.equals("u")) {
            span = CustomUnderlineSpan.class;
        } else if (tag.equals("left") || tag.equals("right") || tag.equals("center")) {
            span = AlignmentSpan.class;
        } else if (tag.equals("unordered_list")) {
            span = CustomBulletSpan.class;
        } else if (tag.equals("ordered_list")) {
            span = CustomNumberSpan.class;
        } else if (tag.equals("check_box")) {
            span = CustomCheckBoxSpan.class;
        } else if (tag.equals("anchor")) {
            span = URLSpan.class;
        }
        return span;
    }

    /**
     * Looks at the last alignment span touching the end of the text. When it covers at most one
     * character and spannableUtil reports a list style greater than 0 at its end, the spans at
     * that end are removed by removeUnwantedSpan. Empty text is skipped.
     */
    public void checkListStyleAtEnd(Editable editable) {
        if (editable.length() > 0) {
            int selStart = editable.length();
            int selEnd = editable.length();
            int listStart = 0;
            int listEnd = 0;
            int length = 0;
            AlignmentSpan[] listSpans = editable.getSpans(selStart, selEnd, AlignmentSpan.class);
            if (listSpans.length > 0) {
                listStart = editable.getSpanStart(listSpans[listSpans.length - 1]);
                listEnd = editable.getSpanEnd(listSpans[listSpans.length - 1]);
                length = listEnd - listStart;
                if (length == 1 || length == 0) {
                    int availableStyle = spannableUtil.getAvailableListStyle(editable, listEnd);
                    if (availableStyle > 0) {
                        spannableUtil.removeUnwantedSpan(editable, listEnd, listEnd);
                    }
                }
            }
        }
    }

    /**
     * Acts only when the resource has a preview file that exists. Each audio span named like the
     * resource is swapped for a mode-3 span built from the resource's preview, thumbnail, path and
     * duration, keeping the old span's remote id. The resource order is saved afterwards.
     */
    public void processAudioResource(ZResource zResource, Editable editable, long noteId) {
        if (!TextUtils.isEmpty(zResource.getPreviewPath()) && new File(zResource.getPreviewPath()).exists()) {
            CustomAudioSpan[] customTempAudioSpans = editable.getSpans(0, editable.length(), CustomAudioSpan.class);
            for (CustomAudioSpan span : customTempAudioSpans) {
                if (span.getName() != null) {
                    // Spans without a name are skipped. Every matching span is swapped, not only
                    // the first.
                    if (span.getName().equals(zResource.getName())) {
                        int sourceStart = editable.getSpanStart(span);
                        int sourceEnd = editable.getSpanEnd(span);
                        Drawable d = new BitmapUtils(mContext).setAudioBitmap(zResource.getPreviewPath());
                        spannableUtil.setAudioImageSpan(editable, d, zResource.getPreviewPath(), zResource.getThumbPath(), zResource.getPath(), zResource.getMediaDuration(), zResource.getName(), span.getRemoteId(), sourceStart, sourceEnd, 3);
                        editable.removeSpan(span);
                    }
                }
            }
            noteDataHelper.setResourceOrder(editable, noteId);
        }
    }

    /**
     * Each audio span in mode 2 is swapped for a mode-3 span with the same data and a drawable
     * built from its source. Spans in other modes stay.
     */
    public void processAudioPlayerThumpToAttachment(Editable editable) {
        CustomAudioSpan[] audioImageSpans;
        audioImageSpans = editable.getSpans(0, editable.length(), CustomAudioSpan.class);
        for (CustomAudioSpan span:audioImageSpans) {
            if (span.getSpanMode() == 2) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                Drawable d = new BitmapUtils(mContext).setAudioBitmap(span.getSource());
                spannableUtil.setAudioImageSpan(editable, d, span.getSource(), span.getAudioThumbPath(), span.getAudioFilePath(), span.getDuration(), span.getName(), span.getRemoteId(), start, end, 3);
                editable.removeSpan(span);
            }
        }
    }

    /**
     * Replaces the span with a mode-2 span whose drawable is the snapshot for dummy attachment 2,
     * sized to the audio attachment width and the height BitmapUtils derives from the drawable.
     * Offsets are read first because the old span is removed last.
     */
    public void processAudioPlayerThump(CustomAudioSpan span, Editable editable) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(2);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setAudioImageSpan(editable, drawable, span.getSource(), span.getAudioThumbPath(), span.getAudioFilePath(), span.getDuration(), span.getName(), span.getRemoteId(), start, end, 2);
        editable.removeSpan(span);
    }

    /**
     * File version of processAudioPlayerThump: a mode-2 file span with a snapshot built for the
     * file's type, keeping source, name, remote id and type.
     */
    public void processFileThump(CustomFileSpan span, Editable editable) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForFileDummyAttachment(9, "" , "", span.getType());
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setFileImageSpan(editable, drawable, span.getSource(), span.getName(), span.getRemoteId(), span.getType(), start, end, 2);
        editable.removeSpan(span);
    }

    /**
     * Same swap as processAudioPlayerThump, with snapshot 5 and mode 5.
     */
    public void processAudioDownloadingThump(CustomAudioSpan span, Editable editable) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(5);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setAudioImageSpan(editable, drawable, span.getSource(), span.getAudioThumbPath(), span.getAudioFilePath(), span.getDuration(), span.getName(), span.getRemoteId(), start, end, 5);
        editable.removeSpan(span);
    }

    /**
     * File span swap in mode 5. Its drawable is taken from the audio snapshot 5, not from a file
     * snapshot.
     */
    public void processFileDownloadingThump(CustomFileSpan span, Editable editable) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(5);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setFileImageSpan(editable, drawable, span.getSource(), span.getName(), span.getRemoteId(), span.getType(), start, end, 5);
        editable.removeSpan(span);
    }

    /**
     * Same swap as processAudioPlayerThump, with snapshot 6 and mode 6.
     */
    public void processAudioDownloadPendingThump(CustomAudioSpan span, Editable editable) {
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(6);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setAudioImageSpan(editable, drawable, span.getSource(), span.getAudioThumbPath(), span.getAudioFilePath(), span.getDuration(), span.getName(), span.getRemoteId(), start, end, 6);
        editable.removeSpan(span);
    }

    /**
     * Adds a mode-4 audio span at the style's indices, with null paths and the style's duration,
     * name and remote id. No existing span is removed.
     */
    public void processAudioDownloadThump(Editable editable, EditorStyle editorStyle) {
        Bitmap webAudioThump = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(4);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(webAudioThump);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setAudioImageSpan(editable, drawable, null, null, null, editorStyle.getAudio().getDuration(),
                editorStyle.getAudio().getAudioFileName(), editorStyle.getAudio().getAudioRemoteId(), editorStyle.getStartIndex(),
                editorStyle.getEndIndex(), 4);
    }

    /**
     * Adds a mode-4 file span at the style's indices with no source path, taking name, remote id
     * and type from the style's file.
     */
    public void processFileDownloadThump(Editable editable, EditorStyle editorStyle) {
        Bitmap webAudioThump = new SnapshotUtil(mContext).getSnapShotForFileDummyAttachment(4, "" , "", editorStyle.getEditorFile().getType());
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(webAudioThump);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setFileImageSpan(editable, drawable, null, editorStyle.getEditorFile().getName(), editorStyle.getEditorFile().getRemoteId(), editorStyle.getEditorFile().getType(),
                 editorStyle.getStartIndex(),
                editorStyle.getEndIndex(), 4);
    }

    /**
     * Adds a mode-9 file span at the style's indices, using the style's file path as the source.
     */
    public void processFileDownloadedThump(Editable editable,EditorStyle editorStyle) {
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForFileDummyAttachment(9, "" , "",editorStyle.getEditorFile().getType());
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setFileImageSpan(editable, drawable, editorStyle.getEditorFile().getPath(), editorStyle.getEditorFile().getName(), editorStyle.getEditorFile().getRemoteId(), editorStyle.getEditorFile().getType(),editorStyle.getStartIndex(), editorStyle.getEndIndex(), 9);
    }

    /**
     * Adds a mode-1 audio span over [start,end) carrying only the resource's duration; paths, name
     * and remote id are null.
     */
    public void processAudioRecordingThump(Editable editable, ZResource zResource, int start, int end) {
        Bitmap recordingBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(1);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(recordingBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setAudioImageSpan(editable, drawable, null, null, null, zResource.getMediaDuration(),
                null, null, start, end, 1);
    }

    /**
     * Uses the SpannableUtils passed in, not this helper's own, to set a mode-8 span with all of
     * the resource's paths, name, remote id and duration.
     */
    public void processBrokenAudioThump(SpannableStringBuilder spanBuilder, SpannableUtils spannableUtils, ZResource zResource, int start, int end) {
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(8);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtils.setAudioImageSpan(spanBuilder, drawable, zResource.getPreviewPath(), zResource.getThumbPath(), zResource.getPath(), zResource.getMediaDuration(), zResource.getName(), zResource.getRemoteId(), start, end, 8);
    }

    /**
     * Same as processBrokenAudioThump: the broken file placeholder is an audio span in mode 8
     * built from the audio snapshot 8.
     */
    public void processBrokenFileThump(SpannableStringBuilder spanBuilder, SpannableUtils spannableUtils, ZResource zResource, int start, int end) {
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(8);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtils.setAudioImageSpan(spanBuilder, drawable, zResource.getPreviewPath(), zResource.getThumbPath(), zResource.getPath(), zResource.getMediaDuration(), zResource.getName(), zResource.getRemoteId(), start, end, 8);
    }

    /**
     * Sets a mode-1 audio span with the resource's data through the given SpannableUtils, then
     * saves the resource order of the builder.
     */
    public void processDummyAudioThump(SpannableStringBuilder spanBuilder, SpannableUtils spannableUtils, ZResource zResource, int start, int end, long noteId) {
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(1);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtils.setAudioImageSpan(spanBuilder, drawable, zResource.getPreviewPath(), zResource.getThumbPath(), zResource.getPath(), zResource.getMediaDuration(), zResource.getName(), zResource.getRemoteId(), start, end, 1);
        noteDataHelper.setResourceOrder(spanBuilder, noteId);
    }

    /**
     * Marker span in mode 7 whose snapshot shows the duration; no paths or names are attached.
     */
    public void processAudioMarker(Editable editable, int start, int end, long duration) {
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForAudioMaker(duration);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setAudioImageSpan(editable, drawable, null, null, null, duration,
                null, null, start, end, 7);
    }

    /**
     * File marker span in mode 7, with only the type set.
     */
    public void processFileMarker(Editable editable, int start, int end, String type) {
        Bitmap audioPlayerBitmap = new SnapshotUtil(mContext).getSnapShotForFileMaker(type);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.bitmapToDrawable(audioPlayerBitmap);
        drawable.setBounds(0 ,0, bitmapUtils.getAudioAttachmentWidth(), bitmapUtils.getAudioAttachmentHeight(drawable));
        spannableUtil.setFileImageSpan(editable, drawable, null, null, null, type,
                start, end, 7);
    }

    /**
     * Draws an unsupported-type placeholder at the first two values of
     * getPlaceholderWidthAndHeight, the size capped to the preview width, and records the same
     * size on the span.
     */
    public void processUnsupportedImage(SpannableStringBuilder spanBuilder, EditorStyle editorStyle) {
        String loadingImage = mContext.getResources().getString(R.string.unsupported_type);
        int noteWidth, noteHeight, width, height;
        int[] sizeArray = getPlaceholderWidthAndHeight(editorStyle.getImage().getImageWidth(), editorStyle.getImage().getImageHeight());
        noteWidth = sizeArray[0];
        noteHeight = sizeArray[1];
        width = sizeArray[0];
        height = sizeArray[1];

        Bitmap downloadImage = BitmapUtils.drawLoadingBitmap(mContext, width, height, loadingImage);
        Drawable d = new BitmapUtils(mContext).getImageDrawable(downloadImage);
        spannableUtil.setImageSpan(spanBuilder, d, null, null, editorStyle.getImage().getImageFileName(),
                editorStyle.getImage().getImageRemoteId(), editorStyle.getStartIndex(), editorStyle.getEndIndex(), noteWidth, noteHeight);
    }

    /**
     * Draws the placeholder at the capped size (indices 0 and 1) but records the uncapped scaled
     * size (indices 2 and 3) on the span. Style 11 builds a sketch span; any other style builds an
     * image span.
     */
    public void processImageDownloadThump(SpannableStringBuilder spanBuilder, EditorStyle editorStyle) {
        if (editorStyle.getStyle() == 11) {
            String loadingImage = mContext.getResources().getString(R.string.image_download_notebook);
            int noteWidth, noteHeight, width, height;
            int[] sizeArray = getPlaceholderWidthAndHeight(editorStyle.getHandDrawImage().getImageWidth(), editorStyle.getHandDrawImage().getImageHeight());
            noteWidth = sizeArray[0];
            noteHeight = sizeArray[1];
            width = sizeArray[2];
            height = sizeArray[3];

            Bitmap downloadImage = BitmapUtils.drawLoadingBitmap(mContext, noteWidth, noteHeight, loadingImage);
            Drawable d = new BitmapUtils(mContext).getImageDrawable(downloadImage);
            spannableUtil.setHandDrawSpan(spanBuilder, d, null, null, editorStyle.getHandDrawImage().getImageFileName(), editorStyle.getHandDrawImage().getImageRemoteId(),
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        } else {
            String loadingImage = mContext.getResources().getString(R.string.image_download_notebook);
            int noteWidth, noteHeight, width, height;
            int[] sizeArray = getPlaceholderWidthAndHeight(editorStyle.getImage().getImageWidth(), editorStyle.getImage().getImageHeight());
            noteWidth = sizeArray[0];
            noteHeight = sizeArray[1];
            width = sizeArray[2];
            height = sizeArray[3];

            Bitmap downloadImage = BitmapUtils.drawLoadingBitmap(mContext, noteWidth, noteHeight, loadingImage);
            Drawable d = new BitmapUtils(mContext).getImageDrawable(downloadImage);
            spannableUtil.setImageSpan(spanBuilder, d, null, null, editorStyle.getImage().getImageFileName(), editorStyle.getImage().getImageRemoteId(),
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        }
    }

    /**
     * Returns only the Base64 text of a PNG placeholder, with no data-URL prefix. When drawing
     * returns null, the byte array is empty.
     */
    public String processWebImageDownloadThump(int width, int height) {
        String base64Image;
        String loadingImage = mContext.getResources().getString(R.string.image_download_notebook);
        Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, loadingImage);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return base64Image;
    }

    /**
     * Same as processWebImageDownloadThump, with the downloading label.
     */
    public String processWebImageDownloadStatusThump(int width, int height) {
        String base64Image;
        String loadingImage = mContext.getResources().getString(R.string.image_downloading_notebook);
        Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, loadingImage);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return base64Image;
    }

    /**
     * Returns {cappedWidth, cappedHeight, width, height}. The screen box is 85% of the display,
     * with width and height swapped in landscape. An image narrower than the box is scaled up to
     * the box width with its ratio kept; a wider one keeps its size. Indices 2 and 3 hold that
     * result. Indices 0 and 1 match it but are scaled down to 300 dp wide when larger.
     */
    public int[] getPlaceholderWidthAndHeight(int imageWidth, int imageHeight) {
        int screenWidth, screenHeight, noteWidth, noteHeight, width, height;
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = (int) (DisplayUtils.getDisplayWidth(mContext) * 0.85);
            screenHeight = (int) (DisplayUtils.getDisplayHeight(mContext) * 0.85);
        } else {
            screenWidth = (int) (DisplayUtils.getDisplayHeight(mContext) * 0.85);
            screenHeight = (int) (DisplayUtils.getDisplayWidth(mContext) * 0.85);
        }

        float scaleFactor;
        // Example: a portrait display 1000 px wide and an image of 400x300. The box width is 850
        // and the factor 2.125, so the size becomes 850x637. With 300 dp at 900 px, no cap
        // applies, and all four values are 850, 637, 850, 637.
        scaleFactor = (float) screenWidth / imageWidth;
        noteWidth = imageWidth;
        noteHeight = imageHeight;
        if (noteWidth < screenWidth) {
            noteWidth = (int) (noteWidth * scaleFactor);
            noteHeight = (int) (noteHeight * scaleFactor);
        }
        width = noteWidth;
        height = noteHeight;

        int imagePreviewWidth = DisplayUtils.dpToPx(mContext, 300);
        int[] sizeArray = {noteWidth, noteHeight, width, height};

        // Capping keeps the ratio. Example: a 1200x800 size with 300 dp at 900 px gives 900 by 800
        // / (1200 / 900) = 600.
        if (noteWidth > imagePreviewWidth) {
            sizeArray[0] = imagePreviewWidth;
            sizeArray[1] = (int) (noteHeight / ((float) noteWidth / imagePreviewWidth));
        }
        return sizeArray;
    }

    /**
     * The placeholder is drawn 300 dp wide. Its height is scaled from the span only when the span
     * is wider than 300 dp; otherwise it stays 0. Example: span 1200x800 with 300 dp at 900 px
     * gives height 600. The new span keeps the old span's width, height, name and remote id, and
     * empty paths are turned into null.
     */
    public void processImageDownloadStatusThump(Editable editable, CustomImageSpan imageSpan, int pendingMode) {
        int noteWidth, noteHeight, width, height;
        noteWidth = imageSpan.getImageWidth();
        noteHeight = imageSpan.getImageHeight();
        String downloadingImage = mContext.getResources().getString(R.string.image_downloading_notebook);
        width = DisplayUtils.dpToPx(mContext, 300);
        height = 0;
        if (noteWidth > width) {
            height = (int) (noteHeight/((float) noteWidth / width));
        }
        Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, downloadingImage);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.getImageDrawable(bitmap);
        String thumpPath = null;
        String path = null;
        if (!TextUtils.isEmpty(imageSpan.getThumpImageFile())) {
            thumpPath = imageSpan.getThumpImageFile();
        }
        if (!TextUtils.isEmpty(imageSpan.getPath())) {
            path = imageSpan.getPath();
        }
        spannableUtil.setImageSpan(editable, drawable, thumpPath, path, imageSpan.getName(), imageSpan.getRemoteId(),
                editable.getSpanStart(imageSpan), editable.getSpanEnd(imageSpan), noteWidth, noteHeight);
        editable.removeSpan(imageSpan);
    }

    /**
     * Sketch version of the image download-status placeholder, with the same sizing and the same
     * path handling.
     */
    public void processImageDownloadStatusThump(Editable editable, CustomHandDrawSpan handDrawSpan, int pendingMode) {
        int noteWidth, noteHeight, width, height;
        noteWidth = handDrawSpan.getImageWidth();
        noteHeight = handDrawSpan.getImageHeight();
        String downloadingImage = mContext.getResources().getString(R.string.image_downloading_notebook);
        width = DisplayUtils.dpToPx(mContext, 300);
        height = 0;
        if (noteWidth > width) {
            height = (int) (noteHeight/((float) noteWidth / width));
        }
        Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, downloadingImage);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        Drawable drawable = bitmapUtils.getImageDrawable(bitmap);

        String thumpPath = null;
        String path = null;
        if (!TextUtils.isEmpty(handDrawSpan.getThumpImageFile())) {
            thumpPath = handDrawSpan.getThumpImageFile();
        }
        if (!TextUtils.isEmpty(handDrawSpan.getPath())) {
            path = handDrawSpan.getPath();
        }
        spannableUtil.setHandDrawSpan(editable, drawable, thumpPath, path, handDrawSpan.getName(), handDrawSpan.getRemoteId(),
                editable.getSpanStart(handDrawSpan), editable.getSpanEnd(handDrawSpan), noteWidth, noteHeight);
        editable.removeSpan(handDrawSpan);
    }

    /**
     * Returns the live list, not a copy, so the caller's changes show here too.
     */
    public ArrayList<ZResource> getUndoResourceList() {
        return undoResourceList;
    }

    public void removeUndoResourceList() {
    }

    /**
     * Only code 8002 acts. The first image span and the first sketch span whose name equals the
     * resource name are swapped for the downloaded version. Any other code changes nothing.
     */
    public void processDownLoadedImageResponses(Editable editable, ZResource resource, int code, Activity act) {
        CustomImageSpan[] customImageSpans = editable.getSpans(0, editable.length(), CustomImageSpan.class);
        for (CustomImageSpan span:customImageSpans) {
            if (span.getName() != null && span.getName().equals(resource.getName()) && code == 8002) {
                setDownloadedImageSpan(editable, resource, span, act);
                break;
            }
        }

        CustomHandDrawSpan[] customHandDrawSpans = editable.getSpans(0, editable.length(), CustomHandDrawSpan.class);
        for (CustomHandDrawSpan span : customHandDrawSpans) {
            if (span.getName() != null && span.getName().equals(resource.getName()) && code == 8002) {
                setDownloadedHandDrawSpan(editable, resource, span, act);
                break;
            }
        }
    }

    /**
     * Code 8000 shows the downloading placeholder. Code 8002 swaps in the image read from
     * thumPath, with current_remoteId stored as its path. Other codes do nothing.
     */
    public void processDownLoadedVersionImageResponses(Editable editable, CustomImageSpan historyImageSpan, int code, String remoteId, String current_remoteId,String thumPath) {
        if (code == 8000) {
            processImageDownloadStatusThump(editable,historyImageSpan,code);
        } else if (code == 8002) {
            setDownloadedVersionImageSpan(editable, historyImageSpan, current_remoteId,thumPath);
        }
    }

    /**
     * Same dispatch as processDownLoadedVersionImageResponses, for sketch spans.
     */
    public void processDownLoadedVersionHandDrawResponses(Editable editable, CustomHandDrawSpan historyHandDrawSpan, int code, String remoteId, String current_remoteId, String thumPath) {
        if (code == 8000) {
            processImageDownloadStatusThump(editable,historyHandDrawSpan,code);
        } else if (code == 8002) {
            setDownloadedVersionHandDrawSpan(editable, historyHandDrawSpan, current_remoteId ,thumPath);
        }
    }

    /**
     * Reads the bitmap from the resource's preview file, or draws a blank bitmap at the span's
     * size when the preview path is null. If the resource has no stored size, the span width and a
     * height scaled by the bitmap ratio are saved on it, and a refresh edit is posted to the UI
     * thread after the swap. Nothing changes when no bitmap is obtained.
     */
    public void setDownloadedHandDrawSpan(final Editable editable, ZResource resource, CustomHandDrawSpan handDrawSpan, Activity act) {
        boolean isNeedResourceSync = false;
        Bitmap bitmap = null;
        if (resource.getPreviewPath() != null) {
            bitmap = storageUtils.getResourceFromPathWithoutInSampleSize(resource.getPreviewPath());
        } else {
            bitmap = BitmapUtils.drawLoadingBitmap(mContext, handDrawSpan.getImageWidth(), handDrawSpan.getImageHeight(), "");
        }

        if (bitmap != null) {
            int originalImageWidth;
            int originalImageHeight;
            int replacedImageWidth;
            if (resource.getImageWidth()==0 || resource.getImageHeight()==0) {
                isNeedResourceSync = true;
                replacedImageWidth = handDrawSpan.getImageWidth();
                // (w / bmpW) * bmpW gives back the span width, up to float rounding, and the
                // height is spanWidth * bmpH / bmpW. Example: span width 600 and bitmap 300x450
                // give 600x900.
                originalImageWidth = (int) ((float) replacedImageWidth / bitmap.getWidth() * bitmap.getWidth());
                originalImageHeight = (int) ((float) replacedImageWidth / bitmap.getWidth() * bitmap.getHeight());
                resource.setImageWidth(originalImageWidth);
                resource.setImageHeight(originalImageHeight);
                noteDataHelper.saveResource(resource);
            } else {
                originalImageWidth = handDrawSpan.getImageWidth();
                originalImageHeight = handDrawSpan.getImageHeight();
            }

            // The border is added after the size is worked out, so the stored size does not
            // include it; the drawable bounds clip it to that size.
            bitmap = BitmapUtils.setBorderToBitmap(bitmap, (int)mContext.getResources().getDimension(R.dimen.textnote_sketch_bg_stroke_size),mContext.getResources().getColor(R.color.textnote_sketch_bg_color));
                Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
                d.setBounds(0, 0, originalImageWidth, originalImageHeight);
                int start = editable.getSpanStart(handDrawSpan);
                int end = editable.getSpanEnd(handDrawSpan);

                CustomHandDrawSpan customHandDrawSpan = new CustomHandDrawSpan(d, CustomImageSpan.ALIGN_BASELINE);
                customHandDrawSpan.setName(resource.getName());
                customHandDrawSpan.setPath(resource.getPath());
                customHandDrawSpan.setThumpImageFile(resource.getPreviewPath());
                customHandDrawSpan.setImageWidth(originalImageWidth);
                customHandDrawSpan.setImageHeight(originalImageHeight);
                // The new span is set over the old span's range before the old one is removed,
                // since the range is read from it.
                spannableUtil.setHandDrawSpan(editable, customHandDrawSpan, start, end);
                editable.removeSpan(handDrawSpan);

                if (isNeedResourceSync) {
                    if (act != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editable.insert(0, " ");
                                editable.delete(0, 1);
                            }
                        });
                    }
                }
        }
    }

    /**
     * Same flow as setDownloadedHandDrawSpan, without the border. When the resource has no stored
     * size, the span width and a ratio-scaled height are saved on it.
     */
    public void setDownloadedImageSpan(final Editable editable, final ZResource resource, CustomImageSpan imageSpan, Activity act) {
        boolean isNeedResourceSync = false;
        int placeHolderWidth = 0;
        int placeHolderHeight = 0;
        Bitmap bitmap = null;
        if (resource.getPreviewPath() != null) {
            bitmap = storageUtils.getResourceFromPathWithoutInSampleSize(resource.getPreviewPath());
        } else {
            bitmap = BitmapUtils.drawLoadingBitmap(mContext, imageSpan.getImageWidth(), imageSpan.getImageHeight(), "");
        }
        if (bitmap != null) {
            int replacedImageWidth;
            if (resource.getImageWidth()==0 || resource.getImageHeight()==0) {
                isNeedResourceSync = true;
                replacedImageWidth = imageSpan.getImageWidth();
                placeHolderWidth = (int) ((float) replacedImageWidth / bitmap.getWidth() * bitmap.getWidth());
                placeHolderHeight = (int) ((float) replacedImageWidth / bitmap.getWidth() * bitmap.getHeight());
                resource.setImageWidth(placeHolderWidth);
                resource.setImageHeight(placeHolderHeight);
                noteDataHelper.saveResource(resource);
            } else {
                // When the resource has a stored size, the span's own size is used, capped to 300
                // dp wide with its ratio kept. Example: 1200x800 with 300 dp at 900 px gives
                // 900x600.
                placeHolderWidth = imageSpan.getImageWidth();
                placeHolderHeight = imageSpan.getImageHeight();
                int width = DisplayUtils.dpToPx(mContext, 300);
                if (placeHolderWidth > width) {
                    placeHolderHeight = (int) (placeHolderHeight/((float) placeHolderWidth / width));
                    placeHolderWidth = width;
                }
            }
            Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
            d.setBounds(0, 0, placeHolderWidth, placeHolderHeight);
            int start = editable.getSpanStart(imageSpan);
            int end = editable.getSpanEnd(imageSpan);

            CustomImageSpan customImageSpan = new CustomImageSpan(d, CustomImageSpan.ALIGN_BASELINE);
            customImageSpan.setName(resource.getName());
            customImageSpan.setPath(resource.getPath());
            customImageSpan.setThumpImageFile(resource.getPreviewPath());
            customImageSpan.setImageWidth(placeHolderWidth);
            customImageSpan.setImageHeight(placeHolderHeight);
            spannableUtil.setImageSpan(editable, customImageSpan, start, end);
            editable.removeSpan(imageSpan);

            // The refresh edit at offset 0 is posted only when the size was saved to the resource
            // and an activity is given.
            if (isNeedResourceSync) {
                if (act != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editable.insert(0, " ");
                            editable.delete(0, 1);
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads the version bitmap from path and adds the sketch border. The new span keeps the old
     * remote id and size, and stores remoteId as its path and path as its thumbnail. Without a
     * bitmap, nothing changes.
     */
    public void setDownloadedVersionHandDrawSpan(Editable editable, CustomHandDrawSpan imageSpan, String remoteId, String path) {
        Bitmap bitmap = null;
        bitmap = storageUtils.getResourceFromPathWithoutInSampleSize(path);
        int placeHolderWidth = 0;
        int placeHolderHeight = 0;
        placeHolderWidth = imageSpan.getImageWidth();
        placeHolderHeight = imageSpan.getImageHeight();

        if (bitmap != null) {
            bitmap = BitmapUtils.setBorderToBitmap(bitmap, (int)mContext.getResources().getDimension(R.dimen.textnote_sketch_bg_stroke_size),mContext.getResources().getColor(R.color.textnote_sketch_bg_color));
            Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
            d.setBounds(0, 0, placeHolderWidth, placeHolderHeight);
            int start = editable.getSpanStart(imageSpan);
            int end = editable.getSpanEnd(imageSpan);

            CustomHandDrawSpan customHandDrawSpan = new CustomHandDrawSpan(d, CustomImageSpan.ALIGN_BASELINE);
            customHandDrawSpan.setRemoteId(imageSpan.getRemoteId());
            customHandDrawSpan.setPath(remoteId);
            customHandDrawSpan.setThumpImageFile(path);
            customHandDrawSpan.setImageWidth(placeHolderWidth);
            customHandDrawSpan.setImageHeight(placeHolderHeight);
            spannableUtil.setHandDrawSpan(editable, customHandDrawSpan, start, end);
            editable.removeSpan(imageSpan);
        }
    }


    /**
     * Image version of setDownloadedVersionHandDrawSpan, without the border: the new span keeps
     * the old remote id and size, with remoteId as its path and path as its thumbnail.
     */
    public void setDownloadedVersionImageSpan(Editable editable, CustomImageSpan imageSpan, String remoteId, String path) {
        Bitmap bitmap;
        bitmap = storageUtils.getResourceFromPathWithoutInSampleSize(path);
        int placeHolderWidth = 0;
        int placeHolderHeight = 0;
        placeHolderWidth = imageSpan.getImageWidth();
        placeHolderHeight = imageSpan.getImageHeight();

        Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
        d.setBounds(0, 0, placeHolderWidth, placeHolderHeight);
        int start = editable.getSpanStart(imageSpan);
        int end = editable.getSpanEnd(imageSpan);

        CustomImageSpan customImageSpan = new CustomImageSpan(d, CustomImageSpan.ALIGN_BASELINE);
        customImageSpan.setRemoteId(imageSpan.getRemoteId());
        customImageSpan.setPath(remoteId);
        customImageSpan.setThumpImageFile(path);
        customImageSpan.setImageWidth(placeHolderWidth);
        customImageSpan.setImageHeight(placeHolderHeight);
        spannableUtil.setImageSpan(editable, customImageSpan, start, end);
        editable.removeSpan(imageSpan);
    }

    /**
     * Places a blank bitmap span at the style's indices. The currentTime string is passed as the
     * thumbnail path, next to the style's source path, file name and remote id. Style 11 gives a
     * sketch span; any other style an image span.
     */
    public void setBrokenImage(SpannableStringBuilder spanBuilder,SpannableUtils spannableUtils, EditorStyle editorStyle, String currentTime) {
        if (editorStyle.getStyle() == 11) {
            int width = editorStyle.getHandDrawImage().getImageWidth();
            int height = editorStyle.getHandDrawImage().getImageHeight();
            Bitmap sketchBitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, "");
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            Drawable drawable = bitmapUtils.getImageDrawable(sketchBitmap);

            spannableUtils.setHandDrawSpan(spanBuilder, drawable, currentTime, editorStyle.getHandDrawImage().getSourceImagePath(),
                    editorStyle.getHandDrawImage().getImageFileName(), editorStyle.getHandDrawImage().getImageRemoteId(),
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        } else {
            int width = editorStyle.getImage().getImageWidth();
            int height = editorStyle.getImage().getImageHeight();
            Bitmap sketchBitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, "");
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            Drawable drawable = bitmapUtils.getImageDrawable(sketchBitmap);

            spannableUtils.setImageSpan(spanBuilder, drawable, currentTime, editorStyle.getImage().getSourceImagePath(),
                    editorStyle.getImage().getImageFileName(), editorStyle.getImage().getImageRemoteId(),
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        }
    }

    /**
     * Sketch markers are skipped when the range is empty or reaches the text end. Image markers
     * are drawn 300 dp wide with the height scaled from the style's size. Example: 1200x800 with
     * 300 dp at 900 px gives 900x600. Markers carry no paths, names or ids.
     */
    public void setMarkerImage(SpannableStringBuilder spanBuilder, SpannableUtils spannableUtils, EditorStyle editorStyle) {
        if (editorStyle.getStyle() == 11) {
            int width = editorStyle.getHandDrawImage().getImageWidth();
            int height = editorStyle.getHandDrawImage().getImageHeight();
            Bitmap sketchBitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, "");
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            Drawable drawable = bitmapUtils.getImageDrawable(sketchBitmap);

            // The sketch range must be non-empty and end before the text length, or the method
            // returns without adding a span.
            if (editorStyle.getStartIndex() >= editorStyle.getEndIndex() || editorStyle.getStartIndex() >= spanBuilder.length() || editorStyle.getEndIndex() >= spanBuilder.length()) {
                return;
            }
            spannableUtils.setHandDrawSpan(spanBuilder, drawable, null, null, null, null,
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        } else {
            int width = editorStyle.getImage().getImageWidth();
            int height = editorStyle.getImage().getImageHeight();
            int defWidth = DisplayUtils.dpToPx(mContext, 300);
            int defHeight = (int) (height/((float) width / defWidth));
            Bitmap sketchBitmap = BitmapUtils.drawLoadingBitmap(mContext, defWidth, defHeight, "");
            BitmapUtils bitmapUtils = new BitmapUtils(mContext);
            Drawable drawable = bitmapUtils.getImageDrawable(sketchBitmap);

            spannableUtils.setImageSpan(spanBuilder, drawable, null, null, null, null,
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), defWidth, defHeight);
        }
    }

    /**
     * Places a loading placeholder span carrying the resource's paths and name and the style's
     * remote id, sized by the style. It returns without change when an index is -1, when the range
     * is reversed, or when it lies past the text end.
     */
    public void setImageThump(SpannableStringBuilder spanBuilder, EditorStyle editorStyle, ZResource resource) {
        if (editorStyle.getStyle() == 11) {
            int width = editorStyle.getHandDrawImage().getImageWidth();
            int height = editorStyle.getHandDrawImage().getImageHeight();
            String loading = mContext.getResources().getString(R.string.loading_image_notebook);
            Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, loading);
            Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            drawable.setBounds(0, 0, width, height);

            if (editorStyle.getStartIndex() > editorStyle.getEndIndex() || editorStyle.getStartIndex() == -1 || editorStyle.getEndIndex() == -1) {
                return;
            }
            if (editorStyle.getStartIndex() > spanBuilder.length() || editorStyle.getEndIndex() > spanBuilder.length()) {
                return;
            }
            spannableUtil.setHandDrawSpan(spanBuilder, drawable, resource.getPreviewPath(), resource.getPath(),
                    resource.getName(), editorStyle.getHandDrawImage().getImageRemoteId(),
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        } else {
            int width = editorStyle.getImage().getImageWidth();
            int height = editorStyle.getImage().getImageHeight();
            String loading = mContext.getResources().getString(R.string.loading_image_notebook);
            Bitmap bitmap = BitmapUtils.drawLoadingBitmap(mContext, width, height, loading);
            Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            drawable.setBounds(0, 0, width, height);

            if (editorStyle.getStartIndex() > editorStyle.getEndIndex() || editorStyle.getStartIndex() == -1 || editorStyle.getEndIndex() == -1) {
                return;
            }
            if (editorStyle.getStartIndex() > spanBuilder.length() || editorStyle.getEndIndex() > spanBuilder.length()) {
                return;
            }
            spannableUtil.setImageSpan(spanBuilder, drawable, resource.getPreviewPath(), resource.getPath(), resource.getName(), editorStyle.getImage().getImageRemoteId(),
                    editorStyle.getStartIndex(), editorStyle.getEndIndex(), width, height);
        }
    }

    public String processDownloadWebImageResponses(String htmlContent, ZResource resource, int respCode) {
        org.c.c.f doc = org.c.a_2.a(htmlContent);
        // The lookup key is the resource's remote id, or its name when the remote id is empty.
        // Changes are made only for code 8002 with a non-empty path: the path is passed with
        // "src", and the name with "id" when it is not empty.
        for (h element : doc.c("id", TextUtils.isEmpty(resource.getRemoteId())?resource.getName():resource.getRemoteId())) {
            if (respCode == 8002 && !TextUtils.isEmpty(resource.getPath())) {
                element.b("src", resource.getPath());
                if (!TextUtils.isEmpty(resource.getName())) {
                    element.b("id", resource.getName());
                }
            }
        }

        return doc.b().H();
    }

    /**
     * Callback of the load chains. position is the index, in the chain's snapshot array, of the
     * span just handled; the implementations in this class start the next index or finish after
     * the last.
     */
    public interface ImageLoadFinishListener {
        void onImageLoadFinish(int position);
    }
}

/*
 * Converts between a styled text buffer and a JSON list of EditorStyle records keyed by numeric
 * style codes (1 bold, 2 italic, 3 underline, 4 alignment, 5 image, 6 bullet, 7 numbered, 8 link,
 * 9 audio, 10 checkbox, 11 hand drawing, 12 file). The three loading methods read such a list and
 * add spans to the builder they are given, mutating and returning it. Media entries are resolved
 * against stored resources through noteDataHelper and drawn through editorHelper. The saving
 * methods walk the spans, turn the ones they recognise into records and serialize the list. The
 * context, host view and both helpers are fixed at construction and shared by all calls.
 */
package com.zoho.notebook.editor.converters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.google.a.c.a_2;
import com.google.a.f;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteEditor;
import com.zoho.notebook.editor.ZNoteEditorTextView;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.editor.helper.EditorJSONOptimizer;
import com.zoho.notebook.editor.html.spans.FontFamilySpan;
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
import com.zoho.notebook.editor.spans.CustomNumberSpan;
import com.zoho.notebook.editor.spans.CustomUnderlineSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance is bound to one context and host view. Fields are only assigned in the constructor,
 * so calls can be made in any order. Each loading method edits the builder passed to it rather
 * than a copy.
 */
public class SpannableConverter {

    /**
     * Looks up resources by file name within a note id. It also persists resources whose status or
     * preview path is changed while a note is loaded.
     */
    private ZNoteDataHelper noteDataHelper;
    private Context context;
    /**
     * Produces the placeholder spans for media: download, marker, broken, unsupported and dummy
     * thumbnails, plus the real image thumbnail and the downloaded-file placeholder.
     */
    private EditorHelper editorHelper;
    /**
     * Its runtime type decides what insertEmptyCharacter does, and it is passed along whenever
     * list spans are created. The paste path casts it to ZNoteEditor, so pasting list styles into
     * any other view type throws ClassCastException.
     */
    private View view;

    /**
     * Both helpers are built once from the same context and reused across loads instead of being
     * created per call. Nothing is read or parsed here.
     */
    public SpannableConverter(Context context, View view) {
        this.context = context;
        this.view = view;
        noteDataHelper = new ZNoteDataHelper(this.context);
        editorHelper = new EditorHelper(this.context);
    }

    /**
     * Inserts a single "\0" at cursorIndex. For ZNoteEditor this happens only while getColumn() is
     * 0; for ZNoteEditorTextView and ZNoteThumpTextView it always happens. Any other view, or a
     * null view, matches no instanceof test and leaves the text unchanged. cursorIndex must lie in
     * 0..sb.length(), or the Editable insert throws.
     */
    public void insertEmptyCharacter(Editable sb, int cursorIndex) {
        if (view instanceof ZNoteEditor) {
            if (((ZNoteEditor) view).getColumn() == 0) {
                sb.insert(cursorIndex, "\0");
            }
        } else if (view instanceof ZNoteEditorTextView) {
            sb.insert(cursorIndex, "\0");
        } else if (view instanceof ZNoteThumpTextView) {
            sb.insert(cursorIndex, "\0");
        }
    }

    /**
     * Builds a new builder over spanned and re-creates only the StyleSpan, AlignmentSpan and
     * URLSpan entries of spans through SpannableUtils; any other object in the list is dropped.
     * Offsets are read from original, not from spanned, so both must share the same character
     * positions. A span not attached to original yields -1 for its start and end. Neither input is
     * modified.
     */
    public Spanned applySpans(Spanned spanned, List<Object> spans, Spanned original) {
        SpannableStringBuilder sb = new SpannableStringBuilder(spanned);
        SpannableUtils spannableUtils = new SpannableUtils(this.context);
        for(Object object : spans) {
            if(object instanceof StyleSpan) {
                spannableUtils.setStyleSpan(sb, ((StyleSpan)object).getStyle(),
                        original.getSpanStart(object), original.getSpanEnd(object));
            } else if(object instanceof AlignmentSpan) {
                Layout.Alignment alignment = ((AlignmentSpan)object).getAlignment();
                // ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE map to left, center and right.
                // These are the same three alignments that style code 4 stores as 1, 2 and 3
                // elsewhere in this class.
                switch (alignment) {
                    case ALIGN_NORMAL:
                        spannableUtils.setLeftAlignment(sb, original.getSpanStart(object), original.getSpanEnd(object));
                        break;
                    case ALIGN_CENTER:
                        spannableUtils.setCenterAlignment(sb, original.getSpanStart(object), original.getSpanEnd(object));
                        break;
                    case ALIGN_OPPOSITE:
                        spannableUtils.setRightAlignment(sb, original.getSpanStart(object), original.getSpanEnd(object));
                        break;
                }
            } else if(object instanceof URLSpan) {
                // The URL string is passed through unchanged, and the new span covers the range it
                // had in original.
                spannableUtils.setURLSpan(sb, ((URLSpan)object).getURL(),
                        original.getSpanStart(object), original.getSpanEnd(object));
            }
        }
        return sb;
    }

    /**
     * Applies the JSON list of styles onto spna itself and returns it; spanCustomSB is the same
     * object. Entries are handled in list order, null entries are skipped and unknown style codes
     * add nothing. Media codes 5, 9, 11 and 12 first look up a stored resource by file name within
     * noteId. They fall back to a download placeholder when only a remote id exists, and otherwise
     * draw a marker. addMissingAlignmentSpan runs afterwards even for an empty list and may insert
     * newlines, so the returned text can be longer than the input.
     */
    public SpannableStringBuilder getSpannableStringForEditor(SpannableStringBuilder spna, String jsonString, String activeeditorFileName, long noteId){
        SpannableStringBuilder spanCustomSB = spna;
        // fooType is taken from the anonymous subclass's type argument, ArrayList<EditorStyle>,
        // and passed with jsonString on the next line. The result is cast to List<EditorStyle>
        // unchecked.
        Type fooType = new a_2<ArrayList<EditorStyle>>(){}.getType();
        List<EditorStyle> editorStylesList = (List<EditorStyle>) new f().a(jsonString, fooType);
        SpannableUtils spannableUtils = new SpannableUtils(context);
        // A null or empty list skips all span work, but the alignment pass at the end still runs.
        if (editorStylesList != null && editorStylesList.size() > 0) {
            for (EditorStyle editorStyle : editorStylesList) {
                if (editorStyle == null) {
                    continue;
                }
                switch (editorStyle.getStyle()) {
                    case 1:
                        spannableUtils.setStyleSpan(spanCustomSB, Typeface.BOLD, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 2:
                        spannableUtils.setStyleSpan(spanCustomSB, Typeface.ITALIC, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 3:
                        spannableUtils.setUnderlineSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 4:
                        // Style codes 1, 2 and 3 select left, center and right. Any other code
                        // leaves the range without an alignment span, which the final alignment
                        // pass may then fill with left alignment.
                        if (editorStyle.getStyleCode() == 1) {
                            spannableUtils.setLeftAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        } else if (editorStyle.getStyleCode() == 2) {
                            spannableUtils.setCenterAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        } else if (editorStyle.getStyleCode() == 3) {
                            spannableUtils.setRightAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        break;
                    case 5:
                        // getImage() must be non-null here. A local file name wins over a remote
                        // id. With a name, the resource is looked up in this note and
                        // setSyncedImageResource chooses the thumbnail. With only a remote id, a
                        // download placeholder is drawn; with neither, a marker image.
                        // TextUtils.isEmpty treats null and "" alike.
                        if (!TextUtils.isEmpty(editorStyle.getImage().getImageFileName())) {
                            ZResource resource = noteDataHelper.getResourceForName(editorStyle.getImage().getImageFileName(), noteId);
                            setSyncedImageResource(spanCustomSB, spannableUtils, editorStyle, resource);
                        } else if (!TextUtils.isEmpty(editorStyle.getImage().getImageRemoteId())) {
                            editorHelper.processImageDownloadThump(spanCustomSB, editorStyle);
                        } else {
                            editorHelper.setMarkerImage(spanCustomSB, spannableUtils, editorStyle);
                        }
                        break;
                    case 6:
                        EditorListBound audioListBound = editorStyle.getEditorListBound();
                        if (audioListBound != null) {
                            // A missing EditorListBound is passed as -1, -1. separateListGroup
                            // treats -1 as no bound, so such an item neither opens nor closes a
                            // list group.
                            spannableUtils.setBulletSpan(view, spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), audioListBound.getStartBound(), audioListBound.getEndBound());
                        } else {
                            spannableUtils.setBulletSpan(view, spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), -1, -1);
                        }
                        break;
                    case 7:
                        EditorListBound editorListBound = editorStyle.getEditorListBound();
                        if (editorListBound != null) {
                            // The style code goes to the number span unchanged. The serializers
                            // write numberSpan.getNumber() back into the same field.
                            spannableUtils.setNumberSpan(view, editorStyle.getStyleCode(), spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorListBound.getStartBound(), editorListBound.getEndBound());
                        } else {
                            spannableUtils.setNumberSpan(view, editorStyle.getStyleCode(), spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), -1, -1);
                        }
                        break;
                    case 8:
                        // getEditorUrl() must be non-null for code 8. The range is used as stored,
                        // with none of the length checks the sync path applies.
                        spannableUtils.setURLSpan(spanCustomSB, editorStyle.getEditorUrl().getUrl(), editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 9:
                        // Audio follows the same order as images: a stored audio file name first,
                        // then a remote id, then a marker carrying the saved duration.
                        // activeeditorFileName lets setAudioThumpForSyncedResource draw a dummy
                        // rather than a broken thumbnail for the audio named there.
                        if (editorStyle.getAudio().getAudioFileName() != null && !TextUtils.isEmpty(editorStyle.getAudio().getAudioFileName())) {
                            ZResource resource = noteDataHelper.getResourceForName(editorStyle.getAudio().getAudioFileName(), noteId);
                            setAudioThumpForSyncedResource(spanCustomSB, spannableUtils, editorStyle, resource, activeeditorFileName);
                        } else if (editorStyle.getAudio().getAudioRemoteId() != null && !TextUtils.isEmpty(editorStyle.getAudio().getAudioRemoteId())) {
                            editorHelper.processAudioDownloadThump(spanCustomSB, editorStyle);
                        } else {
                            editorHelper.processAudioMarker(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorStyle.getAudio().getDuration());
                        }
                        break;
                    case 10:
                        // Style code 1 marks a checked item: the range gets a strikethrough and
                        // the checkbox span is built checked. Any other code gives an unchecked
                        // box with no strikethrough. On save, isChecked() is written back as 1 or
                        // 0.
                        boolean isStrike = false;
                        if (editorStyle.getStyleCode() == 1) {
                            spannableUtils.setStrikethroughSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                            isStrike = true;
                        }
                        EditorListBound checkBoxListBound = editorStyle.getEditorListBound();
                        if (checkBoxListBound != null) {
                            spannableUtils.setCheckBoxSpan(view, spanCustomSB, isStrike, editorStyle.getStartIndex(), editorStyle.getEndIndex(), checkBoxListBound.getStartBound(), checkBoxListBound.getEndBound());
                        } else {
                            spannableUtils.setCheckBoxSpan(view, spanCustomSB, isStrike, editorStyle.getStartIndex(), editorStyle.getEndIndex(), -1, -1);
                        }
                        break;
                    case 11:
                        // Hand drawings reuse the image resolution steps, including
                        // setSyncedImageResource, with getHandDrawImage() in place of getImage().
                        // getHandDrawImage() must therefore be non-null.
                        if (!TextUtils.isEmpty(editorStyle.getHandDrawImage().getImageFileName())) {
                            ZResource resource = noteDataHelper.getResourceForName(editorStyle.getHandDrawImage().getImageFileName(), noteId);
                            setSyncedImageResource(spanCustomSB, spannableUtils, editorStyle, resource);
                        } else if (!TextUtils.isEmpty(editorStyle.getHandDrawImage().getImageRemoteId())) {
                            editorHelper.processImageDownloadThump(spanCustomSB, editorStyle);
                        } else {
                            editorHelper.setMarkerImage(spanCustomSB, spannableUtils, editorStyle);
                        }
                        break;
                    case 12:
                        // Unlike images and audio, a file record without an EditorFile object is
                        // skipped instead of being dereferenced. Otherwise the stored name is
                        // tried first, then the remote id, then a marker built from the file type.
                        if(editorStyle.getEditorFile() != null) {
                            if (!TextUtils.isEmpty(editorStyle.getEditorFile().getName())) {
                                ZResource resource = noteDataHelper.getResourceForName(editorStyle.getEditorFile().getName(), noteId);
                                setFileThumpForSyncedResource(spanCustomSB, spannableUtils, editorStyle, resource);
                            } else if (!TextUtils.isEmpty(editorStyle.getEditorFile().getRemoteId())) {
                                editorHelper.processFileDownloadThump(spanCustomSB, editorStyle);
                            } else {
                                editorHelper.processFileMarker(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorStyle.getEditorFile().getType());
                            }
                        }
                        break;
                }
            }
        }
        // Runs last so that it sees every alignment span the list produced and only fills the
        // stretches between them.
        addMissingAlignmentSpan(spanCustomSB, spannableUtils);
        return spanCustomSB;
    }

    /**
     * Chooses the image thumbnail from the stored resource. No resource gives a marker. An empty
     * path, or a resource not yet downloaded, gives a download placeholder. A downloaded resource
     * with an existing preview file gets the real thumbnail. Otherwise a non-image MIME type is
     * shown as unsupported, and an image with a missing preview is shown as broken, with
     * previewPath handed on.
     */
    private void setSyncedImageResource(SpannableStringBuilder spannableStringBuilder,
                                        SpannableUtils spannableUtils,
                                        EditorStyle editorStyle, ZResource resource) {
        if (resource != null) {
            if (TextUtils.isEmpty(resource.getPath()) || !resource.isDownloaded()) { //Stub
                editorHelper.processImageDownloadThump(spannableStringBuilder, editorStyle);
            } else {
                String previewPath = resource.getPreviewPath();
                if (!TextUtils.isEmpty(previewPath) && new File(previewPath).exists()) { //Actual
                    editorHelper.setImageThump(spannableStringBuilder, editorStyle, resource);
                } else {
                    if (!ZResource.isImage(resource.getMimeType())) {
                        editorHelper.processUnsupportedImage(spannableStringBuilder, editorStyle);
                    } else {
                        editorHelper.setBrokenImage(spannableStringBuilder, spannableUtils, editorStyle, previewPath);
                    }
                }
            }
        } else {
            editorHelper.setMarkerImage(spannableStringBuilder, spannableUtils, editorStyle);
        }
    }

    /**
     * Chooses the audio thumbnail. A missing resource falls back to a marker using the duration
     * from the style. A resource that is not downloaded gets status 8004 and is saved before the
     * download placeholder is drawn, so loading a note can write to storage. A downloaded resource
     * without a preview path has one generated. One whose preview file exists is shown directly,
     * and one whose preview file is gone is handled by the last branch.
     */
    private void setAudioThumpForSyncedResource(SpannableStringBuilder spannableStringBuilder,
                                                SpannableUtils spannableUtils, EditorStyle editorStyle,
                                                ZResource resource, String activeEditorImage) {
        if (resource != null) {
            // Captured before branching because the thumbnail calls below place their span on the
            // style's own range.
            int startIndex = editorStyle.getStartIndex();
            int endIndex = editorStyle.getEndIndex();
            if (TextUtils.isEmpty(resource.getPath()) || !resource.isDownloaded()) { //Stub
                resource.setStatus(8004);
                noteDataHelper.saveResource(resource);
                editorHelper.processAudioDownloadThump(spannableStringBuilder, editorStyle);
            } else {
                // The preview path is empty here. A preview path under the note's folder is set,
                // a snapshot bitmap is written there and the resource saved before the thumbnail
                // is shown, so the next load goes through the existing-file branch.
                if (TextUtils.isEmpty(resource.getPreviewPath())) { //Create thumb
                    // Example: storage path /s, note name n and resource name r.m4a give
                    // /s/n/r.m4a.png. getZNote() must be non-null on this branch.
                    resource.setPreviewPath(new StorageUtils(context).getStoragePath() + File.separator + resource.getZNote().getName() + File.separator + resource.getName() + ".png");
                    Bitmap resourceBitmap = new SnapshotUtil(context).getSnapShotForAudioAttachment(resource);
                    // A failed write is only printed. The resource is still saved with the new
                    // preview path and setActualAudioThump is still called. A later load then
                    // finds the path set and, if the file is absent, takes the last branch.
                    try {
                        new StorageUtils(context).writeBitmap(resourceBitmap, resource.getPreviewPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    noteDataHelper.saveResource(resource);
                    setActualAudioThump(spannableStringBuilder, spannableUtils, resource, startIndex, endIndex);
                } else if (!TextUtils.isEmpty(resource.getPreviewPath()) && new File(resource.getPreviewPath()).exists()) { //Actual
                    setActualAudioThump(spannableStringBuilder, spannableUtils, resource, startIndex, endIndex);
                } else if (!TextUtils.isEmpty(resource.getPreviewPath()) && !new File(resource.getPreviewPath()).exists()) { //Resource available, but thump got deleted
                    if (activeEditorImage != null && activeEditorImage.equals(resource.getName())) {
                        if(resource.getZNote() != null) {
                            editorHelper.processDummyAudioThump(spannableStringBuilder, spannableUtils, resource, startIndex, endIndex, resource.getZNote().getId());
                        }
                    } else {
                        editorHelper.processBrokenAudioThump(spannableStringBuilder, spannableUtils, resource, startIndex, endIndex);
                    }
                }
            }
        } else {
            editorHelper.processAudioMarker(spannableStringBuilder, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorStyle.getAudio().getDuration());
        }
    }

    /**
     * Only the download state matters for files. An empty path, or a resource not downloaded,
     * gives a download placeholder; anything else gives the downloaded placeholder. A missing
     * resource falls back to a marker built from the file type, so getEditorFile() must be
     * non-null.
     */
    private void setFileThumpForSyncedResource(SpannableStringBuilder spannableStringBuilder,
                                                SpannableUtils spannableUtils, EditorStyle editorStyle,
                                                ZResource resource) {
        if (resource != null) {
            int startIndex = editorStyle.getStartIndex();
            int endIndex = editorStyle.getEndIndex();
            if (TextUtils.isEmpty(resource.getPath()) || !resource.isDownloaded()) { //Stub
                editorHelper.processFileDownloadThump(spannableStringBuilder, editorStyle);
            } else {
                editorHelper.processFileDownloadedThump(spannableStringBuilder, editorStyle);
            }
        } else {
            editorHelper.processFileMarker(spannableStringBuilder, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorStyle.getEditorFile().getType());
        }
    }

    /**
     * Adds left alignment to stretches of text that lack an AlignmentSpan, inserting a newline
     * where such a stretch does not end in one. The text is walked in segments whose borders are
     * the points where an AlignmentSpan starts or ends. Inserting mutates sb, so the loop reads
     * sb.length() afresh on each pass.
     */
    private void addMissingAlignmentSpan(SpannableStringBuilder sb, SpannableUtils spannableUtils) {
        AlignmentSpan[] alignmentSpans = sb.getSpans(0, sb.length(), AlignmentSpan.class);
        for (int i = 0; i < sb.length(); ) {
            // next is the first position after i where some AlignmentSpan begins or ends, or
            // sb.length() when none does. getSpans on i..next then shows whether this segment is
            // already aligned.
            int next = sb.nextSpanTransition(i, sb.length(), AlignmentSpan.class);
            AlignmentSpan[] paragraphSpans = sb.getSpans(i, next, AlignmentSpan.class);
            if (paragraphSpans.length == 0) {
                // The check on next - 1 > 0 keeps charAt in range and sends a segment with next at
                // 1 or less to the else branch. Example: in "ab" with no spans, i is 0 and next is
                // 2. 'b' is not a newline, so "\n" is inserted at 2, 0..2 is left aligned and i
                // jumps to 3, ending the loop on the new length 3.
                if (next - 1 > 0 && next - 1 < sb.length()) {
                    Character ch = sb.charAt(next - 1);
                    if (ch != null) {
                        if(ch.compareTo('\n') != 0) {
                            sb.insert(next, "\n");
                            ImageSpan[] imageSpans = sb.getSpans(i, next, ImageSpan.class);
                            // A one-character segment holding exactly one ImageSpan is treated as
                            // a lone picture and centred. Longer segments, and text, are left
                            // aligned. i then moves past the inserted newline.
                            if (next - i == 1 && imageSpans.length == 1) {
                                spannableUtils.setCenterAlignment(sb, i, next);
                            } else {
                                spannableUtils.setLeftAlignment(sb, i, next);
                            }
                            i = next + 1;
                        } else {
                            // The segment already ends in a newline, so it is left aligned as is
                            // and the walk resumes at next.
                            spannableUtils.setLeftAlignment(sb, i, next);
                            i = next;
                        }
                    }
                } else {
                    // Reached when next is 1 or less, or past the end. The alignment is set on
                    // i..next - 1, which for i 0 and next 1 is the empty range 0..0.
                    spannableUtils.setLeftAlignment(sb, i, next - 1);
                    i = next;
                }
            } else {
                // An existing alignment span that starts inside the segment but not at i, starts
                // on a newline character and is not empty is removed. It is replaced by a left
                // alignment over the whole segment i..next.
                for (AlignmentSpan alignmentSpan : paragraphSpans) {
                    int paragraphSpanStart = sb.getSpanStart(alignmentSpan);
                    int paragraphSpanEnd = sb.getSpanEnd(alignmentSpan);
                    if (paragraphSpanStart != i && paragraphSpanStart < sb.length()) {
                        Character ch = sb.charAt(paragraphSpanStart);
                        if (ch != null && (paragraphSpanEnd - paragraphSpanStart) > 0) {
                            if(ch.compareTo('\n') == 0) {
                                sb.removeSpan(alignmentSpan);
                                spannableUtils.setLeftAlignment(sb, i, next);
                            }
                        }
                    }
                }
                // i moves one position past the transition whether or not anything was replaced.
                i = next + 1;
            }
        }
    }

    /**
     * Uses the same mapping as getSpannableStringForEditor, applied to spna in place, with these
     * differences. Bold, italic, underline, alignment and link ranges are checked against the text
     * length and stretched by one to cover a newline that sits exactly at their end. Null entries
     * are not skipped and file code 12 is ignored. Audio gets an empty active file name, and no
     * missing-alignment pass runs afterwards.
     */
    public SpannableStringBuilder getSpannableStringForSync(SpannableStringBuilder spna, String jsonString, long noteId) {
        SpannableStringBuilder spanCustomSB = spna;
        Type fooType = new a_2<ArrayList<EditorStyle>>() {
        }.getType();
        List<EditorStyle> editorStylesList = (List<EditorStyle>) new f().a(jsonString, fooType);
        SpannableUtils spannableUtils = new SpannableUtils(context);
        if (editorStylesList != null) {
            for (EditorStyle editorStyle : editorStylesList) {
                switch (editorStyle.getStyle()) {
                    case 1:
                        // Example with text "abc\nd" (length 5): an end of 3 points at the
                        // newline, so the span covers 0..4. An end of 5 equals the length and is
                        // used as is. An end of 6 lies past the text, and the style is dropped
                        // without an error.
                        if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                            Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                            if(ch != null) {
                                if(ch.compareTo('\n') == 0) {
                                    spannableUtils.setStyleSpan(spanCustomSB, Typeface.BOLD, editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setStyleSpan(spanCustomSB, Typeface.BOLD, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                }
                            }
                        } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                            spannableUtils.setStyleSpan(spanCustomSB, Typeface.BOLD, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        break;
                    case 2:
                        if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                            Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                            if(ch != null) {
                                if(ch.compareTo('\n') == 0) {
                                    spannableUtils.setStyleSpan(spanCustomSB, Typeface.ITALIC, editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setStyleSpan(spanCustomSB, Typeface.ITALIC, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                }
                            }
                        } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                            spannableUtils.setStyleSpan(spanCustomSB, Typeface.ITALIC, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        break;
                    case 3:
                        if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                            Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                            if(ch != null) {
                                if(ch.compareTo('\n') == 0) {
                                    spannableUtils.setUnderlineSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setUnderlineSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                }
                            }
                        } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                            spannableUtils.setUnderlineSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }


                        break;
                    case 4:
                        // Each alignment code uses the same end check as the character styles. A
                        // stored paragraph end that stops just before its newline is widened to
                        // include it.
                        if (editorStyle.getStyleCode() == 1) {
                            if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                                Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                                if(ch != null) {
                                    if(ch.compareTo('\n') == 0) {
                                        spannableUtils.setLeftAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                    } else {
                                        spannableUtils.setLeftAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                    }
                                }
                            } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                                spannableUtils.setLeftAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                            }
                        } else if (editorStyle.getStyleCode() == 2) {
                            if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                                Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                                if(ch != null) {
                                    if(ch.compareTo('\n') == 0) {
                                        spannableUtils.setCenterAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                    } else {
                                        spannableUtils.setCenterAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                    }
                                }
                            } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                                spannableUtils.setCenterAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                            }
                        } else if (editorStyle.getStyleCode() == 3) {
                            if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                                Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                                if(ch != null) {
                                    if(ch.compareTo('\n') == 0) {
                                        spannableUtils.setRightAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                    } else {
                                        spannableUtils.setRightAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                    }
                                }
                            } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                                spannableUtils.setRightAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                            }
                        }
                        break;
                    case 5:
                        if (editorStyle.getImage().getImageFileName() != null && !TextUtils.isEmpty(editorStyle.getImage().getImageFileName())) {
                            ZResource resource = noteDataHelper.getResourceForName(editorStyle.getImage().getImageFileName(), noteId);
                            setSyncedImageResource(spanCustomSB, spannableUtils, editorStyle, resource);
                        } else if (editorStyle.getImage().getImageRemoteId() != null && !TextUtils.isEmpty(editorStyle.getImage().getImageRemoteId())) {
                            editorHelper.processImageDownloadThump(spanCustomSB, editorStyle);
                        } else {
                            editorHelper.setMarkerImage(spanCustomSB, spannableUtils, editorStyle);
                        }
                        break;
                    case 6:
                        EditorListBound audioListBound = editorStyle.getEditorListBound();
                        if (audioListBound != null) {
                            spannableUtils.setBulletSpan(view, spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), audioListBound.getStartBound(), audioListBound.getEndBound());
                        } else {
                            spannableUtils.setBulletSpan(view, spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), -1, -1);
                        }
                        break;
                    case 7:
                        EditorListBound editorListBound = editorStyle.getEditorListBound();
                        if (editorListBound != null) {
                            spannableUtils.setNumberSpan(view, editorStyle.getStyleCode(), spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorListBound.getStartBound(), editorListBound.getEndBound());
                        } else {
                            spannableUtils.setNumberSpan(view, editorStyle.getStyleCode(), spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), -1, -1);
                        }
                        break;
                    case 8:
                        // Link ranges follow the same end rule. getEditorUrl() is only
                        // dereferenced once the end is known to be within the text.
                        if(editorStyle.getEndIndex() < spanCustomSB.length()) {
                            Character ch = spanCustomSB.charAt(editorStyle.getEndIndex());
                            if(ch != null) {
                                if(ch.compareTo('\n') == 0) {
                                    spannableUtils.setURLSpan(spanCustomSB, editorStyle.getEditorUrl().getUrl(), editorStyle.getStartIndex(), editorStyle.getEndIndex() + 1);
                                } else {
                                    spannableUtils.setURLSpan(spanCustomSB, editorStyle.getEditorUrl().getUrl(), editorStyle.getStartIndex(), editorStyle.getEndIndex());
                                }
                            }
                        } else if(editorStyle.getEndIndex() == spanCustomSB.length()) {
                            spannableUtils.setURLSpan(spanCustomSB, editorStyle.getEditorUrl().getUrl(), editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        break;
                    case 9:
                        if (editorStyle.getAudio().getAudioFileName() != null && !TextUtils.isEmpty(editorStyle.getAudio().getAudioFileName())) {
                            ZResource resource = noteDataHelper.getResourceForName(editorStyle.getAudio().getAudioFileName(), noteId);
                            // Debug log only; it has no effect on the spans.
                            Log.d("here","get spannable string for sync");
                            // Passing "" means the dummy-thumbnail branch only matches a resource
                            // whose name is empty. A stored audio whose preview file is gone is
                            // therefore drawn as broken.
                            setAudioThumpForSyncedResource(spanCustomSB, spannableUtils, editorStyle, resource, "");
                        } else if (editorStyle.getAudio().getAudioRemoteId() != null && !TextUtils.isEmpty(editorStyle.getAudio().getAudioRemoteId())) {
                            editorHelper.processAudioDownloadThump(spanCustomSB, editorStyle);
                        } else {
                            editorHelper.processAudioMarker(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex(), editorStyle.getAudio().getDuration());
                        }
                        break;
                    case 10:
                        boolean isChecked = false;
                        // As in the editor path, code 1 yields a strikethrough and a checked box.
                        if (editorStyle.getStyleCode() == 1) {
                            isChecked = true;
                            spannableUtils.setStrikethroughSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        EditorListBound checkboxListBound = editorStyle.getEditorListBound();
                        if (checkboxListBound != null) {
                            spannableUtils.setCheckBoxSpan(view, spanCustomSB, isChecked, editorStyle.getStartIndex(), editorStyle.getEndIndex(), checkboxListBound.getStartBound(), checkboxListBound.getEndBound());
                        } else {
                            spannableUtils.setCheckBoxSpan(view, spanCustomSB, isChecked, editorStyle.getStartIndex(), editorStyle.getEndIndex(), -1, -1);
                        }
                        break;
                    case 11:
                        if (editorStyle.getHandDrawImage().getImageFileName() != null && !TextUtils.isEmpty(editorStyle.getHandDrawImage().getImageFileName())) {
                            ZResource resource = noteDataHelper.getResourceForName(editorStyle.getHandDrawImage().getImageFileName(), noteId);
                            setSyncedImageResource(spanCustomSB, spannableUtils, editorStyle, resource);
                        } else if (editorStyle.getHandDrawImage().getImageRemoteId() != null && !TextUtils.isEmpty(editorStyle.getHandDrawImage().getImageRemoteId())) {
                            editorHelper.processImageDownloadThump(spanCustomSB, editorStyle);
                        } else {
                            editorHelper.setMarkerImage(spanCustomSB, spannableUtils, editorStyle);
                        }
                        break;
                }
            }
        }
        return spanCustomSB;
    }

    /**
     * Decodes the saved preview image through BitmapUtils. It then places an audio image span over
     * startIndex..endIndex carrying the preview, thumb and media paths, the duration, the name and
     * the remote id. The trailing 3 is passed through unchanged to SpannableUtils.
     */
    private void setActualAudioThump(SpannableStringBuilder spannableStringBuilder, SpannableUtils spannableUtils, ZResource resource, int startIndex, int endIndex) {
        Bitmap bmp = new BitmapUtils(context).setAudioBitmap(resource.getPreviewPath());
        spannableUtils.setAudioImageSpan(spannableStringBuilder, bmp, resource.getPreviewPath(), resource.getThumbPath(), resource.getPath(), resource.getMediaDuration(),
                resource.getName(), resource.getRemoteId(), startIndex, endIndex, 3);
    }

    /**
     * Follows the same pattern for files: a preview bitmap through BitmapUtils, then a file image
     * span over startIndex..endIndex. The span carries the preview, thumb and file paths plus the
     * MIME type, with 3 passed as the last argument.
     */
    private void setActualFileThump(SpannableStringBuilder spannableStringBuilder, SpannableUtils spannableUtils, ZResource resource, int startIndex, int endIndex) {
        Bitmap bmp = new BitmapUtils(context).setAudioBitmap(resource.getPreviewPath());
        spannableUtils.setFileImageSpan(spannableStringBuilder, bmp, resource.getPreviewPath(), resource.getThumbPath(), resource.getPath(), resource.getMimeType(),
                startIndex, endIndex, 3);
    }

    /**
     * Left-aligns each list group as a whole. Bullet, number and checkbox spans whose start bound
     * is not -1 contribute their start offset, and those whose end bound is not -1 contribute
     * their end offset. The n-th start is paired with the n-th end, and nothing happens unless
     * both lists have the same size. Example: a bullet at 0..5 marked as a group start and one at
     * 6..12 marked as a group end give the pair 0..12.
     */
    public void separateListGroup(final SpannableStringBuilder spannableStringBuilder, SpannableUtils spannableUtils) {
        Object[] objects = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Object.class);
        // Sorting by start puts the collected offsets in text order, so starts and ends pair up by
        // index. Arrays.sort on objects is stable, so spans with equal starts keep the order
        // getSpans returned.
        Arrays.sort(objects, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return Integer.valueOf(spannableStringBuilder.getSpanStart(o1)).compareTo(spannableStringBuilder.getSpanStart(o2));
            }
        });
        ArrayList<Integer> startBoundList = new ArrayList<>();
        ArrayList<Integer> endBoundList = new ArrayList<>();
        for (Object object : objects) {
            if (object instanceof CustomBulletSpan) {
                CustomBulletSpan bulletSpan = (CustomBulletSpan) object;
                if (bulletSpan.getStartBound() != -1) {
                    startBoundList.add(spannableStringBuilder.getSpanStart(bulletSpan));
                }
                if (bulletSpan.getEndBound() != -1) {
                    endBoundList.add(spannableStringBuilder.getSpanEnd(bulletSpan));
                }
            } else if (object instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) object;
                if (numberSpan.getStartBound() != -1) {
                    startBoundList.add(spannableStringBuilder.getSpanStart(numberSpan));
                }
                if (numberSpan.getEndBound() != -1) {
                    endBoundList.add(spannableStringBuilder.getSpanEnd(numberSpan));
                }
            } else if (object instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) object;
                if (checkBoxSpan.getStartBound() != -1) {
                    startBoundList.add(spannableStringBuilder.getSpanStart(checkBoxSpan));
                }
                if (checkBoxSpan.getEndBound() != -1) {
                    endBoundList.add(spannableStringBuilder.getSpanEnd(checkBoxSpan));
                }
            }
        }
        if (startBoundList.size() == endBoundList.size()) {
            for (int i = 0; i < startBoundList.size(); i++) {
                if (endBoundList.size() != 0) {
                    // The alignment spans in the range are collected before the new left alignment
                    // is set. The loop below therefore removes only the older ones and keeps the
                    // new one. getSpans returns spans that merely overlap the range, so an
                    // alignment reaching beyond the group is removed too.
                    AlignmentSpan[] ArrayAlignmentSpan = spannableStringBuilder.getSpans(startBoundList.get(i), endBoundList.get(i), AlignmentSpan.class);
                    spannableUtils.setLeftAlignment(spannableStringBuilder, startBoundList.get(i), endBoundList.get(i));
                    for (AlignmentSpan alignmentSpan : ArrayAlignmentSpan) {
                        spannableStringBuilder.removeSpan(alignmentSpan);
                    }
                }
            }
        }
    }

    /**
     * Applies pasted styles to spna in place without looking up stored resources. Images and hand
     * drawings get a freshly drawn loading bitmap of their saved size. Audio gets a span only if
     * its preview file exists, and file code 12 is not handled. List spans are constructed
     * directly with the view cast to ZNoteEditor, so the view must be of that type when codes 6, 7
     * or 10 occur. Unknown codes add nothing, and a null list returns spna unchanged.
     */
    public SpannableStringBuilder getSpannableStringForEditorPasteContent(SpannableStringBuilder spna, String jsonString) {
        SpannableStringBuilder spanCustomSB = spna;
        Type fooType = new a_2<ArrayList<EditorStyle>>() {
        }.getType();
        List<EditorStyle> editorStylesList = (List<EditorStyle>) new f().a(jsonString, fooType);
        SpannableUtils spannableUtils = new SpannableUtils(context);
        if (editorStylesList != null) {
            for (EditorStyle editorStyle : editorStylesList) {
                switch (editorStyle.getStyle()) {
                    case 1:
                        spannableUtils.setStyleSpan(spanCustomSB, Typeface.BOLD, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 2:
                        spannableUtils.setStyleSpan(spanCustomSB, Typeface.ITALIC, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 3:
                        spannableUtils.setUnderlineSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 4:
                        if (editorStyle.getStyleCode() == 1) {
                            spannableUtils.setLeftAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        } else if (editorStyle.getStyleCode() == 2) {
                            spannableUtils.setCenterAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        } else if (editorStyle.getStyleCode() == 3) {
                            spannableUtils.setRightAlignment(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        break;
                    case 5:
                        // Code 5 requires getImage() to be non-null. Width, height, source path,
                        // name and remote id are all read from it below.
                        String thumpImagePath = "";
                        if (editorStyle.getImage() != null) {
                            thumpImagePath = editorStyle.getImage().getThumpImagePath();
                        }
                        int imageWidth = editorStyle.getImage().getImageWidth();
                        int imageHeight = editorStyle.getImage().getImageHeight();
                        // The loading bitmap is drawn from the stored width and height with the
                        // localized loading text. The drawable's bounds are set to that same size,
                        // so the span takes that much space in layout until the real image
                        // replaces it.
                        String loadingMsg = context.getResources().getString(R.string.loading_image_notebook);
                        Bitmap bmp = BitmapUtils.drawLoadingBitmap(context, imageWidth,
                                imageHeight, loadingMsg);
                        Drawable drawable = new BitmapDrawable(context.getResources(), bmp);
                        drawable.setBounds(0, 0, imageWidth, imageHeight);
                        spannableUtils.setImageSpan(spanCustomSB, drawable, thumpImagePath,
                                editorStyle.getImage().getSourceImagePath(), editorStyle.getImage().getImageFileName(),
                                editorStyle.getImage().getImageRemoteId(), editorStyle.getStartIndex(),
                                editorStyle.getEndIndex(), imageWidth, imageHeight);
                        break;
                    case 6:
                        ZNoteEditor editor = (ZNoteEditor)view;
                        EditorListBound audioListBound = editorStyle.getEditorListBound();
                        if (audioListBound != null) {
                            CustomBulletSpan bulletSpan = new CustomBulletSpan(editor);
                            bulletSpan.setStartBound(audioListBound.getStartBound());
                            bulletSpan.setEndBound(audioListBound.getEndBound());
                            // SPAN_INCLUSIVE_INCLUSIVE lets text typed at either edge of the item
                            // join the list span. The bounds from the record are copied onto the
                            // span so that separateListGroup can later find group starts and ends.
                            // Without a record, the span keeps whatever bound values its
                            // constructor sets.
                            spanCustomSB.setSpan(bulletSpan, editorStyle.getStartIndex(), editorStyle.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        } else {
                            spanCustomSB.setSpan(new CustomBulletSpan(editor), editorStyle.getStartIndex(), editorStyle.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        break;
                    case 7:
                        EditorListBound editorListBound = editorStyle.getEditorListBound();
                        if (editorListBound != null) {
                            CustomNumberSpan customNumberSpan = new CustomNumberSpan((ZNoteEditor)view, editorStyle.getStyleCode());
                            customNumberSpan.setStartBound(editorListBound.getStartBound());
                            customNumberSpan.setEndBound(editorListBound.getEndBound());
                            spanCustomSB.setSpan(customNumberSpan, editorStyle.getStartIndex(), editorStyle.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        } else {
                            spanCustomSB.setSpan(new CustomNumberSpan((ZNoteEditor)view, editorStyle.getStyleCode()), editorStyle.getStartIndex(), editorStyle.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        break;
                    case 8:
                        spannableUtils.setURLSpan(spanCustomSB, editorStyle.getEditorUrl().getUrl(), editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        break;
                    case 9:
                        // getAudio() and its preview path must be non-null, since new File(null)
                        // throws NullPointerException. When the preview file is absent, the audio
                        // range is left without any span.
                        String audioPreviewPath = editorStyle.getAudio().getAudioPreviewPath();
                        File audioPreviewFile = new File(audioPreviewPath);
                        if (audioPreviewFile.exists()) {
                            Bitmap bmp2 = new BitmapUtils(context).setAudioBitmap(audioPreviewFile.getAbsolutePath());
                            spannableUtils.setAudioImageSpan(spanCustomSB, bmp2,
                                    audioPreviewFile.getAbsolutePath(),
                                    editorStyle.getAudio().getAudioThumpPath(),
                                    editorStyle.getAudio().getAudioPath(),
                                    editorStyle.getAudio().getDuration(),
                                    editorStyle.getAudio().getAudioFileName(),
                                    editorStyle.getAudio().getAudioRemoteId(),
                                    editorStyle.getStartIndex(),
                                    editorStyle.getEndIndex(), 3);
                        }

                        break;
                    case 10:
                        boolean isStrike = false;
                        if (editorStyle.getStyleCode() == 1) {
                            isStrike = true;
                            // Code 1 adds the strikethrough and builds the checkbox checked.
                            spannableUtils.setStrikethroughSpan(spanCustomSB, editorStyle.getStartIndex(), editorStyle.getEndIndex());
                        }
                        EditorListBound checkBoxListBound = editorStyle.getEditorListBound();
                        if (checkBoxListBound != null) {
                            CustomCheckBoxSpan checkBoxSpan = new CustomCheckBoxSpan((ZNoteEditor)view, isStrike);
                            checkBoxSpan.setStartBound(checkBoxListBound.getStartBound());
                            checkBoxSpan.setEndBound(checkBoxListBound.getEndBound());
                            spanCustomSB.setSpan(checkBoxSpan, editorStyle.getStartIndex(), editorStyle.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        } else {
                            spanCustomSB.setSpan(new CustomCheckBoxSpan((ZNoteEditor)view, isStrike), editorStyle.getStartIndex(), editorStyle.getEndIndex(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        break;
                    case 11:
                        String thumpHandDrawPath = "";
                        if (editorStyle.getHandDrawImage() != null) {
                            thumpHandDrawPath = editorStyle.getHandDrawImage().getThumpImagePath();
                        }
                        // Hand drawings follow the image steps. A loading bitmap is drawn at the
                        // stored size and the bounds are set to match. A hand-draw span then
                        // carries the thumb, source, name and remote id.
                        int handDrawWidth = editorStyle.getHandDrawImage().getImageWidth();
                        int handDrawHeight = editorStyle.getHandDrawImage().getImageHeight();
                        String loadingMsgHandDraw = context.getResources().getString(R.string.loading_image_notebook);
                        Bitmap bmpHandDraw = BitmapUtils.drawLoadingBitmap(context, handDrawWidth,
                                handDrawHeight, loadingMsgHandDraw);
                        Drawable drawableHandDraw = new BitmapDrawable(context.getResources(), bmpHandDraw);
                        drawableHandDraw.setBounds(0, 0, handDrawWidth, handDrawHeight);
                        spannableUtils.setHandDrawSpan(spanCustomSB, drawableHandDraw, thumpHandDrawPath,
                                editorStyle.getHandDrawImage().getSourceImagePath(), editorStyle.getHandDrawImage().getImageFileName(),
                                editorStyle.getHandDrawImage().getImageRemoteId(),
                                editorStyle.getStartIndex(),
                                editorStyle.getEndIndex(), handDrawWidth, handDrawHeight);
                        break;
                }
            }
        }
        return spanCustomSB;
    }

    /**
     * Maps each recognised span to a record. Most ranges lose one character from the end when the
     * last covered character is a newline, so a bold span over "ab\n" (0..3) is stored as 0..2.
     * Images, audio and files keep their exact range. Image and audio records carry no remote id,
     * and hand drawings are not written. The records pass through EditorJSONOptimizer with the
     * rule list 2, 3, 1, 3 before serialization.
     */
    @Deprecated
    public String getJSONFromSpannable(Spanned spanCustomSB) {
        List<EditorStyle> editorStylesList = new ArrayList<>();
        Object[] objects = spanCustomSB.getSpans(0, spanCustomSB.length(), Object.class);
        for (Object object : objects) {
            EditorStyle editorStyle = null;
            // FontFamilySpan is tested before StyleSpan, so a span matching both tests is read
            // through isBold() and isItalic(). When it is neither, editorStyle stays null and
            // nothing is recorded.
            if(object instanceof FontFamilySpan) {
                int index = spanCustomSB.getSpanStart(object);
                int index2 = spanCustomSB.getSpanEnd(object);
                FontFamilySpan fontFamilySpan = (FontFamilySpan) object;
                if(fontFamilySpan.isBold()) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(fontFamilySpan));
                } else if(fontFamilySpan.isItalic()) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(fontFamilySpan));
                }
                // The getSpanEnd - 1 >= 0 test keeps charAt in range for an empty span at 0. In
                // that case no end index is set on the record.
                if (editorStyle != null && spanCustomSB.getSpanEnd(fontFamilySpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(fontFamilySpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                    }
                }
            } else if (object instanceof StyleSpan) {
                int index = spanCustomSB.getSpanStart(object);
                int index2 = spanCustomSB.getSpanEnd(object);
                StyleSpan span = (StyleSpan) object;
                if (span.getStyle() == Typeface.BOLD) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(span));
                } else if (span.getStyle() == Typeface.ITALIC) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(span));
                }
                if (editorStyle != null && spanCustomSB.getSpanEnd(span)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(span) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                    }
                }
            }
            else if (object instanceof CustomUnderlineSpan) {
                int index = spanCustomSB.getSpanStart(object);
                int index2 = spanCustomSB.getSpanEnd(object);
                CustomUnderlineSpan underlineSpan = (CustomUnderlineSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(3);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(underlineSpan));
                if (spanCustomSB.getSpanEnd(underlineSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(underlineSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan));
                    }
                }
            } else if (object instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(4);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(alignmentSpan));
                if (spanCustomSB.getSpanEnd(alignmentSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(alignmentSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            Log.d("GetJsonForSpannable ", " getSpanEnd " + (spanCustomSB.getSpanEnd(alignmentSpan) - 1));
                            Log.d("GetJsonForSpannable ", " new line true ");
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan));

                    }
                }
                // The enum name picks the code: ALIGN_NORMAL gives 1, ALIGN_CENTER 2 and
                // ALIGN_OPPOSITE 3, the codes the loading methods read back.
                if (alignmentSpan.getAlignment().name().equals("ALIGN_NORMAL")) {
                    editorStyle.setStyleCode(1);
                } else if (alignmentSpan.getAlignment().name().equals("ALIGN_CENTER")) {
                    editorStyle.setStyleCode(2);
                } else if (alignmentSpan.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                    editorStyle.setStyleCode(3);
                }
            } else if (object instanceof CustomBulletSpan) {
                CustomBulletSpan bulletListSpan = (CustomBulletSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(6);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(bulletListSpan));
                if (spanCustomSB.getSpanEnd(bulletListSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(bulletListSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            Log.d("GetJsonForSpannable ", " getSpanEnd " + (spanCustomSB.getSpanEnd(bulletListSpan) - 1));
                            Log.d("GetJsonForSpannable ", " new line true ");
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan));
                    }
                }
            } else if (object instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(7);
                editorStyle.setStyleCode(numberSpan.getNumber());
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(numberSpan));
                if (spanCustomSB.getSpanEnd(numberSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(numberSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan));
                    }
                }
            } else if (object instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) object;
                // A checked box is stored as style code 1 and an unchecked one as 0. This is the
                // value the loaders test to add a strikethrough.
                int isStrikeChecked = 0;
                if (checkBoxSpan.isChecked()) {
                    isStrikeChecked = 1;
                }
                editorStyle = new EditorStyle();
                editorStyle.setStyle(10);
                editorStyle.setStyleCode(isStrikeChecked);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(checkBoxSpan));
                if (spanCustomSB.getSpanEnd(checkBoxSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(checkBoxSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan) - 1);
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan));
                    }
                }
            } else if (object instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) object;
                String url = urlSpan.getURL();
                // A link whose range covers any ImageSpan is not recorded as a link.
                ImageSpan[] imageSpan = spanCustomSB.getSpans(
                        spanCustomSB.getSpanStart(urlSpan),
                        spanCustomSB.getSpanEnd(urlSpan), ImageSpan.class);
                if (imageSpan.length == 0) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(8);
                    EditorUrl editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    editorStyle.setEditorUrl(editorUrl);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(urlSpan));
                    // The end is first set to the raw span end. It is then replaced by the trimmed
                    // value when the span is not empty.
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                    if (spanCustomSB.getSpanEnd(urlSpan)-1 >= 0) {
                        Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(urlSpan) - 1);
                        if(ch != null) {
                            if (ch.compareTo('\n') == 0) {
                                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan) - 1);
                            } else {
                                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                            }
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                        }
                    }
                }
            } else if (object instanceof CustomImageSpan) {
                // Image records store the size, name, source path and thumb path taken from the
                // span, and the range is kept exactly.
                CustomImageSpan customImageSpan = (CustomImageSpan) object;
                EditorImage editorImage = new EditorImage();
                editorImage.setImageHeight(customImageSpan.getImageHeight());
                editorImage.setImageWidth(customImageSpan.getImageWidth());
                editorImage.setImageFileName(customImageSpan.getName());
                editorImage.setSourceImagePath(customImageSpan.getPath());
                editorImage.setThumpImagePath(customImageSpan.getThumpImageFile());
                editorStyle = new EditorStyle();
                editorStyle.setStyle(5);
                editorStyle.setImage(editorImage);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customImageSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customImageSpan));
            } else if(object instanceof CustomAudioSpan) {
                CustomAudioSpan customAudioSpan = (CustomAudioSpan) object;
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setDuration(customAudioSpan.getDuration());
                editorAudio.setAudioFileName(customAudioSpan.getName());
                editorAudio.setAudioPath(customAudioSpan.getAudioFilePath());
                editorAudio.setAudioPreviewPath(customAudioSpan.getSource());
                editorAudio.setAudioThumpPath(customAudioSpan.getAudioThumbPath());
                editorStyle = new EditorStyle();
                editorStyle.setStyle(9);
                editorStyle.setAudio(editorAudio);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customAudioSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customAudioSpan));
            } else if(object instanceof CustomFileSpan) {
                CustomFileSpan customFileSpan = (CustomFileSpan) object;
                EditorFile editorFile = new EditorFile();
                editorFile.setName(customFileSpan.getName());
                editorFile.setPath(customFileSpan.getPath());
                editorFile.setRemoteId(customFileSpan.getRemoteId());
                editorFile.setType(customFileSpan.getType());
                editorStyle = new EditorStyle();
                editorStyle.setStyle(12);
                editorStyle.setEditorFile(editorFile);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customFileSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customFileSpan));
            }

            if (editorStyle != null) {
                editorStylesList.add(editorStyle);
            }
        }
        // The rule numbers are handed to applyRule in this order, together with the text; what
        // each number does is decided inside EditorJSONOptimizer.
        EditorJSONOptimizer jsonOptimizer = new EditorJSONOptimizer();
        List<Integer> rules = new ArrayList<>();
        rules.add(2);
        rules.add(3);
        rules.add(1);
        rules.add(3);
        List<EditorStyle> editorStyleList = jsonOptimizer.applyRule(editorStylesList, rules,
                spanCustomSB);
        f gson = new f();

        return gson.a(editorStyleList);
    }

    /**
     * Maps spans to records like getJSONFromSpannable, but keeps each range's full end and records
     * the last covered character through setLastCharacter instead of trimming. Image, audio and
     * hand-draw records include remote ids. After the optimizer, a trailing list or alignment
     * record that stops short of the text end may get an extra zero-width left-alignment record.
     * The builder may also lose a final newline through removeLastListStyleNewLine.
     * setListStylesBound then computes list bounds before serialization, so the builder passed in
     * can change.
     */
    public String getJSONFromSpannable1(SpannableStringBuilder spanCustomSB) {
        List<EditorStyle> editorStylesList = new ArrayList<>();
        Object[] objects = spanCustomSB.getSpans(0, spanCustomSB.length(), Object.class);
        for (Object object : objects) {
            EditorStyle editorStyle = null;
            if(object instanceof FontFamilySpan) {
                FontFamilySpan fontFamilySpan = (FontFamilySpan) object;
                if(fontFamilySpan.isBold()) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(fontFamilySpan));
                } else if(fontFamilySpan.isItalic()) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(fontFamilySpan));
                }
                if(editorStyle != null && spanCustomSB.getSpanEnd(fontFamilySpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(fontFamilySpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                    }
                    // Recorded only when the span is non-empty; ch is the character just before
                    // the span end.
                    editorStyle.setLastCharacter(ch);
                }
            } else if (object instanceof StyleSpan) {
                StyleSpan span = (StyleSpan) object;
                if (span.getStyle() == Typeface.BOLD) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(span));
                } else if (span.getStyle() == Typeface.ITALIC) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(span));
                }
                if (editorStyle != null && spanCustomSB.getSpanEnd(span)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(span) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                    }
                    editorStyle.setLastCharacter(ch);
                }

            }
            else if (object instanceof CustomUnderlineSpan) {
                CustomUnderlineSpan underlineSpan = (CustomUnderlineSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(3);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(underlineSpan));
                if (spanCustomSB.getSpanEnd(underlineSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(underlineSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan));
                    }
                    editorStyle.setLastCharacter(ch);
                }
            } else if (object instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(4);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(alignmentSpan));
                if (spanCustomSB.getSpanEnd(alignmentSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(alignmentSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan));
                        }
                        editorStyle.setLastCharacter(ch);
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan));

                    }
                }
                if (alignmentSpan.getAlignment().name().equals("ALIGN_NORMAL")) {
                    editorStyle.setStyleCode(1);
                } else if (alignmentSpan.getAlignment().name().equals("ALIGN_CENTER")) {
                    editorStyle.setStyleCode(2);
                } else if (alignmentSpan.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                    editorStyle.setStyleCode(3);
                }
            } else if (object instanceof CustomBulletSpan) {
                CustomBulletSpan bulletListSpan = (CustomBulletSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(6);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(bulletListSpan));
                if (spanCustomSB.getSpanEnd(bulletListSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(bulletListSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan));
                        }
                        editorStyle.setLastCharacter(ch);
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan));
                    }
                }
            } else if (object instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(7);
                editorStyle.setStyleCode(numberSpan.getNumber());
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(numberSpan));
                if (spanCustomSB.getSpanEnd(numberSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(numberSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan));
                    }
                    editorStyle.setLastCharacter(ch);
                }
            } else if (object instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) object;
                int isStrikeChecked = 0;
                if (checkBoxSpan.isChecked()) {
                    isStrikeChecked = 1;
                }
                editorStyle = new EditorStyle();
                editorStyle.setStyle(10);
                editorStyle.setStyleCode(isStrikeChecked);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(checkBoxSpan));
                if (spanCustomSB.getSpanEnd(checkBoxSpan)-1 >= 0) {
                    Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(checkBoxSpan) - 1);
                    if(ch != null) {
                        if (ch.compareTo('\n') == 0) {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan));
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan));
                        }
                    } else {
                        editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan));
                    }
                    editorStyle.setLastCharacter(ch);
                }
            } else if (object instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) object;
                String url = urlSpan.getURL();
                ImageSpan[] imageSpan = spanCustomSB.getSpans(
                        spanCustomSB.getSpanStart(urlSpan),
                        spanCustomSB.getSpanEnd(urlSpan), ImageSpan.class);
                // As in the deprecated serializer, links covering an ImageSpan are left out.
                if (imageSpan.length == 0) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(8);
                    EditorUrl editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    editorStyle.setEditorUrl(editorUrl);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(urlSpan));
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                    if (spanCustomSB.getSpanEnd(urlSpan)-1 >= 0) {
                        Character ch = spanCustomSB.charAt(spanCustomSB.getSpanEnd(urlSpan) - 1);
                        if(ch != null) {
                            if (ch.compareTo('\n') == 0) {
                                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                            } else {
                                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                            }
                        } else {
                            editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                        }
                        editorStyle.setLastCharacter(ch);
                    }
                }
            } else if (object instanceof CustomImageSpan) {
                CustomImageSpan customImageSpan = (CustomImageSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(5);
                EditorImage editorImage = new EditorImage();
                editorImage.setImageFileName(customImageSpan.getName());
                // The remote id is copied so that a later load can still show a download
                // placeholder for a record that has no local file name.
                editorImage.setImageRemoteId(customImageSpan.getRemoteId());
                editorImage.setSourceImagePath(customImageSpan.getPath());
                editorImage.setThumpImagePath(customImageSpan.getThumpImageFile());
                editorImage.setImageWidth(customImageSpan.getImageWidth());
                editorImage.setImageHeight(customImageSpan.getImageHeight());
                editorStyle.setImage(editorImage);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customImageSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customImageSpan));
            } else if(object instanceof CustomAudioSpan) {
                CustomAudioSpan customAudioSpan = (CustomAudioSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(9);
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setDuration(customAudioSpan.getDuration());
                editorAudio.setAudioFileName(customAudioSpan.getName());
                editorAudio.setAudioPath(customAudioSpan.getAudioFilePath());
                editorAudio.setAudioPreviewPath(customAudioSpan.getSource());
                editorAudio.setAudioThumpPath(customAudioSpan.getAudioThumbPath());
                editorAudio.setAudioRemoteId(customAudioSpan.getRemoteId());
                editorStyle.setAudio(editorAudio);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customAudioSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customAudioSpan));
            } else if(object instanceof CustomFileSpan) {
                CustomFileSpan customFileSpan = (CustomFileSpan) object;
                EditorFile editorFile = new EditorFile();
                editorFile.setPath(customFileSpan.getPath());
                editorFile.setName(customFileSpan.getName());
                editorFile.setRemoteId(customFileSpan.getRemoteId());
                editorFile.setType(customFileSpan.getType());
                editorStyle = new EditorStyle();
                editorStyle.setStyle(12);
                editorStyle.setEditorFile(editorFile);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customFileSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customFileSpan));
            } else if(object instanceof CustomHandDrawSpan) {
                // Hand drawings are written as code 11 with the same fields as images, stored
                // through setHandDrawImage.
                CustomHandDrawSpan customHandDrawSpan = (CustomHandDrawSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(11);
                EditorHandDraw editorImage = new EditorHandDraw();
                editorImage.setImageFileName(customHandDrawSpan.getName());
                editorImage.setImageRemoteId(customHandDrawSpan.getRemoteId());
                editorImage.setSourceImagePath(customHandDrawSpan.getPath());
                editorImage.setThumpImagePath(customHandDrawSpan.getThumpImageFile());
                editorImage.setImageWidth(customHandDrawSpan.getImageWidth());
                editorImage.setImageHeight(customHandDrawSpan.getImageHeight());
                editorStyle.setHandDrawImage(editorImage);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customHandDrawSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customHandDrawSpan));
            }

            if (editorStyle != null) {
                editorStylesList.add(editorStyle);
            }
        }

        EditorJSONOptimizer jsonOptimizer = new EditorJSONOptimizer();
        List<Integer> rules = new ArrayList<>();
        rules.add(2);
        rules.add(3);
        rules.add(1);
        rules.add(3);

        List<EditorStyle> editorStyleList = jsonOptimizer.applyRule(editorStylesList, rules,
                spanCustomSB);
        // Only the final record can qualify, and only for codes 4, 6, 7 and 10. Records are
        // appended inside the loop and the bound is re-read on each pass. An appended record
        // therefore becomes the new last entry and is examined on the next pass too.
        for(int i = 0; i < editorStyleList.size(); i++) {
            int styleExpression = editorStyleList.get(i).getStyle();
            if((styleExpression == 6
                    || styleExpression == 7
                    || styleExpression == 10
                    || styleExpression == 4)
                    && i == editorStyleList.size() - 1) {
                if(editorStyleList.get(i).getEndIndex() != spanCustomSB.length()) {
                    int endIndex = editorStyleList.get(i).getEndIndex();
                    // Example: text length 10 and an end of 8 with a newline at 9 add a
                    // left-alignment record at 9..9. An end of 9 with a newline at 9 adds one at
                    // 10..10, the very end of the text.
                    if(spanCustomSB.length() - endIndex == 2) {
                        if("\n".equals(spanCustomSB.charAt(endIndex + 1) + "")) {
                            EditorStyle s = new EditorStyle();
                            s.setStyle(4);
                            s.setStartIndex(endIndex+1);
                            s.setEndIndex(endIndex+1);
                            s.setStyleCode(1);
                            editorStyleList.add(s);
                        }
                    }

                    if(spanCustomSB.length() - endIndex == 1) {
                        if("\n".equals(spanCustomSB.charAt(endIndex) + "")) {
                            EditorStyle s = new EditorStyle();
                            s.setStyle(4);
                            s.setStartIndex(endIndex+1);
                            s.setEndIndex(endIndex+1);
                            s.setStyleCode(1);
                            editorStyleList.add(s);
                        }
                    }

                    // Called on each pass where the final list or alignment record ends before the
                    // text end, after any record is added. It may delete the last character of
                    // spanCustomSB.
                    removeLastListStyleNewLine(spanCustomSB);
                }
            }
        }
        EditorHelper editorHelper = new EditorHelper(context);
        // Bounds are computed on the possibly trimmed builder and the post-processed records, and
        // the returned list is the one serialized.
        List<EditorStyle> newEditorStyleList = editorHelper.setListStylesBound(spanCustomSB, editorStyleList);
        f gson = new f();

        return gson.a(newEditorStyleList);

    }

    /**
     * Deletes a trailing newline that belongs to a list item at the very end. Spans are looked up
     * at position length(). For bullets and numbers, the last span found wins, with number spans
     * read after bullet spans. The newline is removed only if that span is exactly one character
     * long, ends at the text end, and that character is a newline. Example: "a\n\n" with a bullet
     * over 2..3 becomes "a\n".
     */
    public void removeLastListStyleNewLine(SpannableStringBuilder spannableStringBuilder) {
        CustomBulletSpan[] bulletListSpan = spannableStringBuilder.getSpans(spannableStringBuilder.length(), spannableStringBuilder.length(), CustomBulletSpan.class);
        CustomNumberSpan[] numberListSpan = spannableStringBuilder.getSpans(spannableStringBuilder.length(), spannableStringBuilder.length(), CustomNumberSpan.class);
        CustomCheckBoxSpan[] checkBoxSpan = spannableStringBuilder.getSpans(spannableStringBuilder.length(), spannableStringBuilder.length(), CustomCheckBoxSpan.class);
        int startIndex = 0;
        int endIndex = 0;
        if (bulletListSpan.length > 0) {
            for (CustomBulletSpan span : bulletListSpan) {
                startIndex = spannableStringBuilder.getSpanStart(span);
                endIndex = spannableStringBuilder.getSpanEnd(span);
            }
        }
        if (numberListSpan.length > 0) {
            for (CustomNumberSpan span : numberListSpan) {
                startIndex = spannableStringBuilder.getSpanStart(span);
                endIndex = spannableStringBuilder.getSpanEnd(span);
            }
        }
        // With no bullet or number span found, both indices stay 0 and the difference is 0, so
        // nothing is removed; this also covers an empty builder.
        if((endIndex - startIndex) == 1) {
            if(spannableStringBuilder.length() == endIndex && "\n".equals(spannableStringBuilder.charAt(endIndex - 1) + "")) {
                spannableStringBuilder.replace(endIndex - 1, endIndex, "");
            }
        }
         // Checkbox spans overwrite the indices again. For them the one-character test is skipped,
         // so a checkbox item of any length that ends at the text end loses a final newline.
         if(checkBoxSpan.length > 0) {
             for (CustomCheckBoxSpan span : checkBoxSpan) {
                 startIndex = spannableStringBuilder.getSpanStart(span);
                 endIndex = spannableStringBuilder.getSpanEnd(span);
             }
             if(spannableStringBuilder.length() == endIndex && "\n".equals(spannableStringBuilder.charAt(endIndex - 1) + "")) {
                 spannableStringBuilder.replace(endIndex - 1, endIndex, "");
             }
         }
    }

    /**
     * Builds a compact record list after rewriting the text. The first pass edits spanCustomSB;
     * the second maps the remaining spans with their raw ranges and no newline trimming. Image
     * spans are gone by then, files and hand drawings are not mapped, and audio records carry an
     * empty preview path. Records are sorted by start before serialization, and the caller's
     * builder is changed.
     */
    public String getShortJSONFromSpannable(SpannableStringBuilder spanCustomSB) {
        List<EditorStyle> editorStylesList = new ArrayList<>();
        Object[] spans = spanCustomSB.getSpans(0, spanCustomSB.length(), Object.class);
        // Append the duration text after audio spans and drop image placeholders
        for (Object object : spans) {
            if (object instanceof CustomAudioSpan) {
                CustomAudioSpan customSpan = (CustomAudioSpan) object;
                int objectStart = spanCustomSB.getSpanStart(object);
                int objectEnd = spanCustomSB.getSpanEnd(object);
                // One AlignmentSpan over the audio range, the last one getSpans returned, is
                // removed before the duration text goes in.
                AlignmentSpan[] alignmentSpans = spanCustomSB.getSpans(objectStart, objectEnd, AlignmentSpan.class);
                if (alignmentSpans.length > 0) {
                    spanCustomSB.removeSpan(alignmentSpans[alignmentSpans.length - 1]);
                }
                long duration = customSpan.getDuration();
                // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so " [02 : 05]" is
                // inserted at the span end. Durations of an hour or more show minutes above 59:
                // 3665000 ms gives "61 : 05".
                long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
                String durationTxt = String.format("%02d", minutes)+ " : "+String.format("%02d", seconds);
                // Insertion shifts every later offset. The spans array was fetched before any
                // edit, but later entries are read at their current positions from the builder.
                spanCustomSB.insert(objectEnd, " ["+durationTxt+"]");
            } else if (object instanceof CustomImageSpan) {
                int objectStart = spanCustomSB.getSpanStart(object);
                int objectEnd = spanCustomSB.getSpanEnd(object);
                // The span is removed first. Then, when the character at the old start equals the
                // code unit 65532, that single character is deleted. The emptiness test keeps
                // charAt from running on empty text.
                spanCustomSB.removeSpan(object);
                if(!TextUtils.isEmpty(spanCustomSB.toString())) {
                    Character ch = Character.valueOf(spanCustomSB.charAt(objectStart));
                    if(ch.compareTo((char)65532) == 0) {
                        spanCustomSB.replace(objectStart, objectStart+1, "");
                    }
                }
            }
        }

        // getSpans is called again here so that the ranges reflect the inserted duration text and
        // the deleted characters.
        for (Object object : spanCustomSB.getSpans(0, spanCustomSB.length(), Object.class)) {
            EditorStyle editorStyle = null;
            if(object instanceof FontFamilySpan) {
                int index = spanCustomSB.getSpanStart(object);
                int index2 = spanCustomSB.getSpanEnd(object);
                FontFamilySpan fontFamilySpan = (FontFamilySpan) object;
                if(fontFamilySpan.isBold()) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(fontFamilySpan));
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                } else if(fontFamilySpan.isItalic()) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(fontFamilySpan));
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(fontFamilySpan));
                } else {
                    editorStyle = null;
                }
            } else if (object instanceof StyleSpan) {
                int index = spanCustomSB.getSpanStart(object);
                int index2 = spanCustomSB.getSpanEnd(object);
                StyleSpan span = (StyleSpan) object;
                if (span.getStyle() == Typeface.BOLD) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(1);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(span));
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                } else if (span.getStyle() == Typeface.ITALIC) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(2);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(span));
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(span));
                }
            }
            else if (object instanceof CustomUnderlineSpan) {
                int index = spanCustomSB.getSpanStart(object);
                int index2 = spanCustomSB.getSpanEnd(object);
                CustomUnderlineSpan underlineSpan = (CustomUnderlineSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(3);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(underlineSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(underlineSpan));

            } else if (object instanceof AlignmentSpan) {
                AlignmentSpan alignmentSpan = (AlignmentSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(4);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(alignmentSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(alignmentSpan));
                if (alignmentSpan.getAlignment().name().equals("ALIGN_NORMAL")) {
                    editorStyle.setStyleCode(1);
                } else if (alignmentSpan.getAlignment().name().equals("ALIGN_CENTER")) {
                    editorStyle.setStyleCode(2);
                } else if (alignmentSpan.getAlignment().name().equals("ALIGN_OPPOSITE")) {
                    editorStyle.setStyleCode(3);
                }
            } else if (object instanceof CustomBulletSpan) {
                CustomBulletSpan bulletListSpan = (CustomBulletSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(6);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(bulletListSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(bulletListSpan));
            } else if (object instanceof CustomNumberSpan) {
                CustomNumberSpan numberSpan = (CustomNumberSpan) object;
                editorStyle = new EditorStyle();
                editorStyle.setStyle(7);
                editorStyle.setStyleCode(numberSpan.getNumber());
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(numberSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(numberSpan));
            } else if (object instanceof CustomCheckBoxSpan) {
                CustomCheckBoxSpan checkBoxSpan = (CustomCheckBoxSpan) object;
                int isStrikeChecked = 0;
                if (checkBoxSpan.isChecked()) {
                    isStrikeChecked = 1;
                }
                editorStyle = new EditorStyle();
                editorStyle.setStyle(10);
                editorStyle.setStyleCode(isStrikeChecked);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(checkBoxSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(checkBoxSpan));
            } else if (object instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) object;
                String url = urlSpan.getURL();
                ImageSpan[] imageSpan = spanCustomSB.getSpans(
                        spanCustomSB.getSpanStart(urlSpan),
                        spanCustomSB.getSpanEnd(urlSpan), ImageSpan.class);
                if (imageSpan.length == 0) {
                    editorStyle = new EditorStyle();
                    editorStyle.setStyle(8);
                    EditorUrl editorUrl = new EditorUrl();
                    editorUrl.setUrl(url);
                    editorStyle.setEditorUrl(editorUrl);
                    editorStyle.setStartIndex(spanCustomSB.getSpanStart(urlSpan));
                    editorStyle.setEndIndex(spanCustomSB.getSpanEnd(urlSpan));
                }
            } else if (object instanceof CustomAudioSpan) {
                CustomAudioSpan customAudioSpan = (CustomAudioSpan) object;
                EditorAudio editorAudio = new EditorAudio();
                editorAudio.setDuration(customAudioSpan.getDuration());
                editorAudio.setAudioFileName(customAudioSpan.getName());
                editorAudio.setAudioPath(customAudioSpan.getAudioFilePath());
                // The preview path is blanked and no thumb path or remote id is copied. These
                // records carry only the duration, name and file path.
                editorAudio.setAudioPreviewPath("");
                editorStyle = new EditorStyle();
                editorStyle.setStyle(9);
                editorStyle.setAudio(editorAudio);
                editorStyle.setStartIndex(spanCustomSB.getSpanStart(customAudioSpan));
                editorStyle.setEndIndex(spanCustomSB.getSpanEnd(customAudioSpan));
            }
            if (editorStyle != null) {
                editorStylesList.add(editorStyle);
            }
        }
        // Records are sorted by start position. Collections.sort is stable, so records with equal
        // starts keep the order of the span walk.
        Collections.sort(editorStylesList, new Comparator<EditorStyle>() {
            @Override
            public int compare(EditorStyle o1, EditorStyle o2) {
                return Integer.valueOf(o1.getStartIndex()).compareTo(o2.getStartIndex());
            }
        });
        f gson = new f();
        return gson.a(editorStylesList);
    }
}

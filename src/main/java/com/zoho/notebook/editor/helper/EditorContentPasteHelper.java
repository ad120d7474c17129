/*
 * Moves pasted rich text into a note's own storage. Each audio, image or hand-drawn span in the
 * pasted SpannableStringBuilder is handled the same way: its local files are copied into new
 * resource files for the target note, and ZNoteDataHelper records them on the note. SpannableUtils
 * then lays a replacement span over the same range, and the old span is removed. Other methods
 * shape the pasted text: one aligns each line, one puts image spans on their own lines, and one
 * strips leading alignment spans and reports where they ended.
 */
package com.zoho.notebook.editor.helper;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;

import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.editor.utils.SpannableUtils;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.zusermodel.ZNote;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The StorageUtils, SpannableUtils and ZNoteDataHelper fields are built once from the same Context
 * and shared by every method, and the class keeps no other state between calls.
 */
public class EditorContentPasteHelper {

    private StorageUtils storageUtils;
    private SpannableUtils spannableUtil;
    private ZNoteDataHelper noteDataHelper;

    private Context mContext;

    public EditorContentPasteHelper(Context context) {
        this.mContext = context;
        storageUtils = new StorageUtils(mContext);
        spannableUtil = new SpannableUtils(mContext);
        noteDataHelper = new ZNoteDataHelper(mContext);
    }

    /**
     * Sends each ImageSpan to the handler for its concrete type and leaves spans of any other type
     * untouched. The array is taken before the loop, so handlers may add and remove spans while it
     * runs.
     */
    public void getCopiedContentAttachments(SpannableStringBuilder spannableStringBuilder,
                                             ZNote note, int pastableLength) {
        ImageSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);
        for (int n = 0; n < spans.length; n++) {
            // The audio test comes first, so a span matching more than one of these types is
            // handled as audio.
            if (spans[n] instanceof CustomAudioSpan) {
                CustomAudioSpan audioSpan = (CustomAudioSpan) spans[n];
                getAudioAttachmentForSpan(spannableStringBuilder, note, audioSpan);
            } else if (spans[n] instanceof CustomImageSpan) {
                CustomImageSpan imageSpan = (CustomImageSpan) spans[n];
                getImageAttachmentForSpan(spannableStringBuilder, note, imageSpan);
            } else if (spans[n] instanceof CustomHandDrawSpan) {
                CustomHandDrawSpan handDrawSpan = (CustomHandDrawSpan) spans[n];
                getHandDrawImageAttachmentForSpan(spannableStringBuilder, note, handDrawSpan);
            }
        }
    }

    /**
     * An empty thumbnail path leaves the span as it is. A thumbnail path starting with "http" is
     * reused together with the source path, with no copy and no resource record. Otherwise both
     * files are copied and registered.
     */
    public void getImageAttachmentForSpan(SpannableStringBuilder spannableStringBuilder, ZNote note, CustomImageSpan imageSpan) {
        String sourceUrl = imageSpan.getPath();
        String imageUrl = imageSpan.getThumpImageFile();
        int width = imageSpan.getImageWidth();
        int height = imageSpan.getImageHeight();
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.startsWith("http")) {
                spannableUtil.setImageSpan(spannableStringBuilder, imageSpan.getDrawable(),
                        imageUrl, sourceUrl, null, null, spannableStringBuilder.getSpanStart(imageSpan),
                        spannableStringBuilder.getSpanEnd(imageSpan), width, height);
            } else {
                // One generated name is used for the resource file, the base of the thumbnail path
                // (resource path plus "_thump") and the name saved in the record.
                String fileName = StorageUtils.getFileName();
                File imageResourceFile = storageUtils.getImageResourceFile(note.getName(), fileName);
                File thumpFile = null;
                try {
                    // If either copy throws, the method returns before any record or span is made,
                    // but a file copied before the failure stays on disk.
                    StorageUtils.copyFile(new File(sourceUrl), imageResourceFile);
                    thumpFile = StorageUtils.copyFile(new File(imageUrl),
                            new File(imageResourceFile.getAbsolutePath() + "_thump"));
                } catch (IOException e) {
                    // The exception is printed and the old span is left in place.
                    e.printStackTrace();
                    return;
                }
                // The record and the new span both point at the copied files, not at the pasted
                // paths.
                noteDataHelper.addImageResourceForNote(note, imageResourceFile.getAbsolutePath(),
                        thumpFile.getAbsolutePath(), fileName, width, height);
                // The bounds are read while the old span is still attached, because Android
                // returns -1 for a removed span, so this call must come before removeSpan.
                spannableUtil.setImageSpan(spannableStringBuilder, imageSpan.getDrawable(),
                        thumpFile.getAbsolutePath(), imageResourceFile.getAbsolutePath(), fileName, null,
                        spannableStringBuilder.getSpanStart(imageSpan),
                        spannableStringBuilder.getSpanEnd(imageSpan), width, height);
            }
            // Runs for both the remote and the copied case, leaving only the replacement span over
            // the range.
            spannableStringBuilder.removeSpan(imageSpan);
        }
    }

    /**
     * Follows the local image steps without the empty-path or "http" checks, so both paths are
     * always copied as local files and passed to setHandDrawSpan.
     */
    public void getHandDrawImageAttachmentForSpan(SpannableStringBuilder spannableStringBuilder, ZNote note, CustomHandDrawSpan imageSpan) {
        String sourceUrl = imageSpan.getPath();
        String imageUrl = imageSpan.getThumpImageFile();
        int width = imageSpan.getImageWidth();
        int height = imageSpan.getImageHeight();

        String fileName = StorageUtils.getFileName();
        File imageResourceFile = storageUtils.getImageResourceFile(note.getName(), fileName);
        File thumpImageFile = null;
        try {
            StorageUtils.copyFile(new File(sourceUrl), imageResourceFile);
            thumpImageFile = StorageUtils.copyFile(new File(imageUrl),
                    new File(imageResourceFile.getAbsolutePath() + "_thump"));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        noteDataHelper.addImageResourceForNote(note, imageResourceFile.getAbsolutePath(), thumpImageFile.getAbsolutePath(), fileName, width, height);
        spannableUtil.setHandDrawSpan(spannableStringBuilder, imageSpan.getDrawable(), thumpImageFile.getAbsolutePath(), imageResourceFile.getAbsolutePath(), fileName, null, spannableStringBuilder.getSpanStart(imageSpan), spannableStringBuilder.getSpanEnd(imageSpan), width, height);

        spannableStringBuilder.removeSpan(imageSpan);
    }

    /**
     * Copies three files: the recording into a new .m4a resource and the span image and audio
     * thumbnail into image resources. The image and thumbnail share one generated name, the
     * thumbnail adding "_thumb", and getResourceFile also gets a second freshly generated name.
     */
    public void getAudioAttachmentForSpan(SpannableStringBuilder spannableStringBuilder, ZNote note, CustomAudioSpan imageSpan) {
        String audioPath = imageSpan.getAudioFilePath();
        String imagePath = imageSpan.getSource();
        String audioThumbPath = imageSpan.getAudioThumbPath();
        String name = StorageUtils.getFileName();
        File resourceFile = storageUtils.getResourceFile(note.getName(), name, StorageUtils.getFileName(), "m4a");
        File imageFile = storageUtils.getImageResourceFile(note.getName(), name);
        File thumbFile = storageUtils.getImageResourceFile(note.getName(), name + "_thumb");
        // A failed copy returns with the old span in place, and files copied before the failure
        // are not deleted.
        try {
            StorageUtils.copyFile(new File(audioPath), resourceFile);
            StorageUtils.copyFile(new File(imagePath), imageFile);
            StorageUtils.copyFile(new File(audioThumbPath), thumbFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        noteDataHelper.addAudioResourceForTextNote(note, imageFile.getAbsolutePath(), thumbFile.getAbsolutePath(), resourceFile.getAbsolutePath(), imageSpan.getDuration(), name);
        // Duration comes from the old span, and the bounds are read before that span is removed.
        spannableUtil.setAudioImageSpan(spannableStringBuilder, imageSpan.getDrawable(), imageFile.getAbsolutePath(), thumbFile.getAbsolutePath(), resourceFile.getAbsolutePath(), imageSpan.getDuration(), name, null, spannableStringBuilder.getSpanStart(imageSpan), spannableStringBuilder.getSpanEnd(imageSpan), 3);

        spannableStringBuilder.removeSpan(imageSpan);
    }

    /**
     * Does getAudioAttachmentForSpan's work for every audio span, but a failed copy skips only
     * that span and the loop goes on.
     */
    public void getCopiedContentAudioFiles(SpannableStringBuilder spannableStringBuilder, ZNote note) {
        CustomAudioSpan[] audioSpans = spannableStringBuilder.getSpans(0,
                spannableStringBuilder.length(), CustomAudioSpan.class);
        for (CustomAudioSpan imageSpan : audioSpans) {
            String audioPath = imageSpan.getAudioFilePath();
            String imagePath = imageSpan.getSource();
            String audioThumbPath = imageSpan.getAudioThumbPath();
            String name = StorageUtils.getFileName();
            File resourceFile = storageUtils.getResourceFile(note.getName(), name,
                    StorageUtils.getFileName(), "m4a");
            File imageFile = storageUtils.getImageResourceFile(note.getName(), name);
            File thumbFile = storageUtils.getImageResourceFile(note.getName(), name + "_thumb");
            try {
                StorageUtils.copyFile(new File(audioPath), resourceFile);
                StorageUtils.copyFile(new File(imagePath), imageFile);
                StorageUtils.copyFile(new File(audioThumbPath), thumbFile);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            noteDataHelper.addAudioResourceForTextNote(note, imageFile.getAbsolutePath(),
                    thumbFile.getAbsolutePath(), resourceFile.getAbsolutePath(),
                    imageSpan.getDuration(), name);
            spannableUtil.setAudioImageSpan(spannableStringBuilder, imageSpan.getDrawable(),
                    imageFile.getAbsolutePath(), thumbFile.getAbsolutePath(),
                    resourceFile.getAbsolutePath(), imageSpan.getDuration(), name,
                    null, spannableStringBuilder.getSpanStart(imageSpan),
                    spannableStringBuilder.getSpanEnd(imageSpan), 3);
            spannableStringBuilder.removeSpan(imageSpan);
        }
    }

    /**
     * Does the same work as getImageAttachmentForSpan; a span with an empty thumbnail path is
     * left in place.
     */
    public void getCopiedContentImageFiles(SpannableStringBuilder spannableStringBuilder, ZNote note) {
        CustomImageSpan[] customImageSpans = spannableStringBuilder.getSpans(0,
                spannableStringBuilder.length(), CustomImageSpan.class);
        for (CustomImageSpan imageSpan : customImageSpans) {
            String sourceUrl = imageSpan.getPath();
            String imageUrl = imageSpan.getThumpImageFile();
            int width = imageSpan.getImageWidth();
            int height = imageSpan.getImageHeight();
            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }
            // A remote thumbnail gets a new span with the same URLs and no resource record.
            if (imageUrl.startsWith("http")) {
                spannableUtil.setImageSpan(spannableStringBuilder, imageSpan.getDrawable(),
                        imageUrl, sourceUrl, null, null,
                        spannableStringBuilder.getSpanStart(imageSpan),
                        spannableStringBuilder.getSpanEnd(imageSpan), width, height);
            } else {
                String fileName = StorageUtils.getFileName();
                File imageResourceFile = storageUtils.getImageResourceFile(note.getName(), fileName);
                File thumpFile = null;
                try {
                    StorageUtils.copyFile(new File(sourceUrl), imageResourceFile);
                    thumpFile = StorageUtils.copyFile(new File(imageUrl),
                            new File(imageResourceFile.getAbsolutePath() + "_thump"));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Leaves this span in place and moves on to the next one.
                    continue;
                }
                noteDataHelper.addImageResourceForNote(note, imageResourceFile.getAbsolutePath(),
                        thumpFile.getAbsolutePath(), fileName, width, height);
                spannableUtil.setImageSpan(spannableStringBuilder, imageSpan.getDrawable(),
                        thumpFile.getAbsolutePath(), imageResourceFile.getAbsolutePath(), fileName, null,
                        spannableStringBuilder.getSpanStart(imageSpan),
                        spannableStringBuilder.getSpanEnd(imageSpan), width, height);
            }
            spannableStringBuilder.removeSpan(imageSpan);
        }
    }

    /**
     * Aligns each line separately, advancing the start by the line length plus one for its
     * newline. Example: "ab\ncd" gives the ranges 0-2 and 3-5.
     */
    public void addAlignmentForpastableContent(SpannableStringBuilder pastableContent,
                                                Layout.Alignment mMergedAlignment) {
        // split drops trailing empty strings, so trailing line breaks get no range. Text made only
        // of line breaks gives an empty array and falls to the else branch, and empty text gives
        // one empty line and the range 0-0.
        String lines[] = pastableContent.toString().split("\n");
        if (lines.length >= 1) {
            int lineStart = 0;
            for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                spannableUtil.setAppropriateAlignment(pastableContent, mMergedAlignment, lineStart, lineStart + lines[lineIndex].length());
                lineStart += lines[lineIndex].length() + 1;
            }
        } else {
            spannableUtil.setAppropriateAlignment(pastableContent, mMergedAlignment, 0, pastableContent.length());
        }
    }

    // Puts every image span on a line of its own by inserting line breaks around it
    public void addSpaceBetweenImageSpan(final SpannableStringBuilder spannableStringBuilder, int pastePosition) {

        ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0,
                spannableStringBuilder.length(), ImageSpan.class);
        if(imageSpans.length > 0) {
            // Sorting by start makes the loop work left to right. Start and end are re-read for
            // each span because every insertion shifts the spans after it.
            Arrays.sort(imageSpans, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan ims1, ImageSpan ims2) {
                    return Integer.valueOf(spannableStringBuilder.getSpanStart(ims1)).compareTo(spannableStringBuilder.getSpanStart(ims2));
                }
            });
            for( int i = 0; i < imageSpans.length; i++){
                int start = spannableStringBuilder.getSpanStart(imageSpans[i]);
                int end = spannableStringBuilder.getSpanEnd(imageSpans[i]);

                // A break goes before the span unless the span starts at 0 or already follows a
                // newline. A break goes after it unless the span ends the text or is already
                // followed by a newline. Example: with an image at 2-3 in "ab", image, "cd", a
                // break goes in at 2, moving the image to 3-4, then another at 4, giving "ab\n",
                // image, "\ncd".
                if (start >= 1 && !"\n".equals(spannableStringBuilder.subSequence(start-1, start).toString())) {
                    // The span end moves forward with the inserted text, so end is moved by one
                    // as well.
                    spannableStringBuilder.insert(start, "\n");
                    end++;
                }

                if ((end+1) <= spannableStringBuilder.length() && !"\n".equals(spannableStringBuilder.subSequence(end, end+1).toString())) {
                    spannableStringBuilder.insert(end, "\n");
                }

            }
            // When the text is a single image character the loop adds nothing, because offset 0
            // and the text end both skip insertion, so breaks are added on both sides here.
            if(imageSpans.length == 1 && spannableStringBuilder.length() == 1){
                spannableStringBuilder.insert(0, "\n" );
                spannableStringBuilder.insert(spannableStringBuilder.length(), "\n" );
            }
        }
    }
    /**
     * Removes each AlignmentSpan over the first character and returns the end of the last one
     * removed, in getSpans order, or 0 when there is none.
     */
    public int getNewAlignmentSpanEnd(SpannableStringBuilder pastableSpannable) {
        int i = 0;
        AlignmentSpan[] currentAlspans2 = pastableSpannable.getSpans(0, 1, AlignmentSpan.class);
        Log.d("paste","currentAlspans23 :: " + currentAlspans2.length);
        if(currentAlspans2.length > 0){
            for(AlignmentSpan currentAlspans: currentAlspans2){
                i = pastableSpannable.getSpanEnd(currentAlspans);
                pastableSpannable.removeSpan(currentAlspans);
            }
        }
        return i;
    }
}
